/*
 * Builds the whole panel in code in its constructor: a title row with a close mark, four order
 * lines, a masked password field and a red confirm bar. setOrdermessage fills the order lines and
 * clears the field each time. onClick checks the typed text before passing it to the one
 * ConfirmListener, and the panel never hides itself.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Pay password panel shown over an order page: the order amount, the issue, the balance and a
 * password field. Confirm hands the typed password to the listener (an empty field only asks
 * for it); close reports a cancel.
 */
public class ConfirmPayPwdLayout extends LinearLayout implements View.OnClickListener {

    /** Hears the confirm with the typed password, and the close. */
    public interface ConfirmListener {
        void onConfirm(String password);

        void onCancel();
    }

    private final TextView amountText;
    private final TextView batchCodeText;
    private final TextView balanceText;
    private final TextView noteText;
    private final EditText passwordEdit;
    private final TextView closeButton;
    private final TextView okButton;
    private ConfirmListener listener;

    public ConfirmPayPwdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        LinearLayout titleRow = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setTextSize(17);
        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextSize(20);
        closeButton.setOnClickListener(this);
        // Weight 1 lets the title take the spare width, which pushes the close mark to the end of
        // the row.
        titleRow.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(closeButton);
        addView(titleRow);
        amountText = new TextView(context);
        batchCodeText = new TextView(context);
        balanceText = new TextView(context);
        noteText = new TextView(context);
        noteText.setTextColor(Color.GRAY);
        addView(amountText);
        addView(batchCodeText);
        addView(balanceText);
        addView(noteText);
        passwordEdit = new EditText(context);
        // The password variation masks the typed characters.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint("支付密码");
        addView(passwordEdit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        okButton = new TextView(context);
        okButton.setText("确认支付");
        okButton.setGravity(Gravity.CENTER);
        okButton.setTextColor(Color.WHITE);
        okButton.setBackgroundColor(Color.RED);
        okButton.setPadding(0, pad / 2, 0, pad / 2);
        okButton.setOnClickListener(this);
        addView(okButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The order lines: amount, issue, balance and a note; empty lines are hidden. */
    public void setOrdermessage(String amount, String batchCode, String balance, String note) {
        // For example, an amount of "20" shows the label followed by 20, while a null or empty
        // amount leaves the line hidden.
        showLine(amountText, "订单金额：", amount);
        showLine(batchCodeText, "投注期号：", batchCode);
        showLine(balanceText, "账户余额：", balance);
        showLine(noteText, "", note);
        // The field is cleared on every new order, so an earlier password never carries over.
        passwordEdit.setText("");
    }

    private static void showLine(TextView view, String label, String value) {
        view.setText(label + (value == null ? "" : value));
        // Visibility follows the raw value, so a line holding only its label is never shown; the
        // note line has no label at all.
        view.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public void setBatchCodeShowState(int visibility) {
        // This overrides the visibility setOrdermessage gave the issue line, so it must be called
        // after it; a later setOrdermessage shows the line again when the issue is non-empty.
        batchCodeText.setVisibility(visibility);
    }

    public void addConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // The text is trimmed first, so a field holding only spaces counts as empty: a toast
            // asks for the password and the listener hears nothing.
            String password = passwordEdit.getText().toString().trim();
            if (password.length() == 0) {
                Toast.makeText(getContext(), "请输入支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (listener != null) {
                listener.onConfirm(password);
            }
        } else if (v == closeButton && listener != null) {
            listener.onCancel();
        }
    }
}
