/*
 * The dialog builds its whole view in code in onCreate: a title, a message, a check box and a text
 * that acts as the button. Because onCreate runs when the dialog is first shown, the check box
 * exists only from then on. A click on the button closes the dialog and passes the box's state to
 * the listener, if one is set.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that a followed match sends live score pushes. The button closes the dialog
 * and tells the listener whether "do not show again" was ticked.
 */
public class PushDialog extends Dialog implements View.OnClickListener {

    /** Hears the close: neverAgain is the state of the "do not show again" box. */
    public interface PushDialogListener {
        void onConfirm(boolean neverAgain);
    }

    private PushDialogListener listener;
    private CheckBox neverAgainBox;

    public PushDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below; a window feature asked for after content has been
        // added makes the window throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // 16 dp turned into pixels, e.g. 48 px at density 3. The button uses half of it above and
        // below its text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("赛事直播推送");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("关注的比赛开赛、进球和完场时，将推送比分通知。可在推送设置中修改。");
        message.setPadding(0, pad, 0, pad);
        // Kept as a field because onClick reads its state when the button is tapped.
        neverAgainBox = new CheckBox(context);
        neverAgainBox.setText("不再提示");
        TextView okButton = new TextView(context);
        okButton.setText("我知道了");
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(Color.RED);
        okButton.setPadding(0, pad / 2, 0, pad / 2);
        okButton.setOnClickListener(this);
        layout.addView(title);
        layout.addView(message);
        layout.addView(neverAgainBox);
        // Full width, so the whole row under the box takes the tap, not just the text.
        layout.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setListener(PushDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the button is wired to this method, so every click here closes the dialog before
        // the choice is reported.
        dismiss();
        if (listener != null) {
            listener.onConfirm(neverAgainBox.isChecked());
        }
    }
}
