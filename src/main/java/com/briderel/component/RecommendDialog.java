/*
 * Builds its layout in code when the dialog is first created: a title, a reason field of at least
 * three lines, a "do not show again" box and two buttons that share one row. All clicks and box
 * changes go through this class to the single callback field. Submit passes the trimmed text and
 * cancel passes nothing. Neither of them closes the dialog; only with no callback set does a
 * button click close it.
 */
package com.briderel.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the reason of a recommended order (荐单理由). Submit hands the typed text to the
 * callback, cancel and the "do not show again" box report as they happen; the callback closes
 * the dialog.
 */
public class RecommendDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Hears submit, cancel and the box. Listeners name the box call onCheckedChanged or
     * onBatchChanged; the first hands on to the second.
     */
    public interface RecommendDialogCallback {
        void onSubmit(String reason);

        void onCancel();

        /**
         * A listener that overrides this replaces the hand-on, so its onBatchChanged is then not
         * called.
         */
        default void onCheckedChanged(boolean checked) {
            onBatchChanged(checked);
        }

        default void onBatchChanged(boolean checked) {
            // second name of the box call: a listener that overrides neither ignores the box
        }
    }

    /** The same calls as RecommendDialogCallback. */
    public interface RecommendListener extends RecommendDialogCallback {
    }

    private RecommendDialogCallback callback;
    private EditText reasonEdit;
    private TextView submitButton;
    private TextView cancelButton;

    public RecommendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because the platform rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp in pixels, e.g. 48 at density 3. Half of it pads the buttons top and bottom.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("荐单理由");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        reasonEdit = new EditText(context);
        reasonEdit.setHint("请输入荐单理由");
        reasonEdit.setMinLines(3);
        CheckBox notAgain = new CheckBox(context);
        notAgain.setText("不再提示");
        notAgain.setOnCheckedChangeListener(this);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        submitButton = new TextView(context);
        submitButton.setText("提交");
        submitButton.setTextColor(Color.RED);
        for (TextView button : new TextView[]{cancelButton, submitButton}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setOnClickListener(this);
            // Zero width with weight 1 gives cancel and submit half of the row each.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(title);
        layout.addView(reasonEdit);
        layout.addView(notAgain);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setCallback(RecommendDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Same field as setCallback; the later call wins.
     */
    public void setOnRecommendListener(RecommendDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, both buttons just close the dialog and the typed reason is dropped.
        if (callback == null) {
            dismiss();
        } else if (v == submitButton) {
            // Only the two buttons register this click listener, so any view other than
            // submitButton is cancel.
            callback.onSubmit(reasonEdit.getText().toString().trim());
        } else {
            callback.onCancel();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (callback != null) {
            callback.onCheckedChanged(isChecked);
        }
    }
}
