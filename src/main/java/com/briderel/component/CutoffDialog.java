/*
 * Builds its title, message and two-button row in onCreate, which runs on the first show.
 * setMessage and setSingleButton therefore keep their values in fields, and applyState copies them
 * once the views exist. A click goes to the listener when there is one and otherwise just closes
 * the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Issue cut-off notice: the bet's issue has closed. With one button it only acknowledges
 * (confirm); with two the user may also cancel. Both buttons report to the listener, which
 * decides whether the dialog closes.
 */
public class CutoffDialog extends Dialog implements View.OnClickListener {

    /** Hears the two buttons. */
    public interface CutoffDialogListener {
        void onCancel();

        void onConfirm();
    }

    private CutoffDialogListener listener;
    private TextView messageText;
    private TextView cancelButton;
    private TextView confirmButton;
    private String message = "";
    private boolean singleButton = false;

    public CutoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the platform requires, so the dialog shows no system
        // title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("温馨提示");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        messageText = new TextView(context);
        messageText.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        confirmButton = new TextView(context);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.RED);
        // Both buttons share padding, click handling and weight 1, so each takes half the row, or
        // the full row once the cancel button is GONE.
        for (TextView button : new TextView[]{cancelButton, confirmButton}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setOnClickListener(this);
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(title);
        layout.addView(messageText);
        layout.addView(buttons);
        setContentView(layout);
        // Applies whatever was set before the first show.
        applyState();
    }

    private void applyState() {
        // Before onCreate the views are null, so the setters only store their values; the message
        // view stands for all three views, which onCreate makes together.
        if (messageText != null) {
            messageText.setText(message);
            cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
        applyState();
    }

    /** The notice for an issue that has closed, naming the issue. */
    public void setBatchMessage(String batchCode) {
        // For example, issue 105 gives the cut-off notice naming issue 105.
        setMessage("第" + batchCode + "期已截止，投注将自动转入下一期");
    }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        applyState();
    }

    public void setDialogListener(CutoffDialogListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(CutoffDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button closes the dialog; with one, nothing here closes it, so
        // the listener must call dismiss itself.
        if (listener == null) {
            dismiss();
        } else if (v == confirmButton) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
