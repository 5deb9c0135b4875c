/*
 * Dialog for paying an order partly by exchanging gold coins. It is shown in one of three modes
 * that switch which rows and buttons are visible. The constructor inflates the layout, binds the
 * views and routes every button to one CashClickHandler. Each show method sets hasPwd, which
 * decides whether confirming requires a non-empty payment password, and fills the amounts with two
 * decimals. Confirm passes the trimmed password and hasPwd to CashCallback, while the cancel-type
 * ids clear the password and call onCancel.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.usercenter.account.BindQuestionActivity;
import com.talnotec.information.R;

import java.text.DecimalFormat;

public class GoldCashDialog extends Dialog {

    private Context context;

    private RelativeLayout orderAmountLayout;
    private RelativeLayout goldAmountLayout;
    private RelativeLayout payAmountLayout;
    private RelativeLayout exchangeLimitLayout;
    private RelativeLayout pwdLayout;
    private LinearLayout buttonLayout;

    private TextView orderAmountText;
    private TextView goldAmountText;
    private TextView payAmountText;
    private TextView goldExchangeText;
    private TextView exchangeLimitText;
    private TextView exchangeTipText;

    private TextView onlyOkButton;
    private TextView titleText;
    private TextView okButton;
    private TextView cancelButton;
    private TextView forgetPwdText;
    EditText payPasswordInput;
    ImageView clearPwdButton;

    /**
     * True only in password mode; the confirm branch of CashClickHandler reads it to decide
     * whether an empty password blocks the callback.
     */
    private boolean hasPwd;

    private CashCallback callback;

    public interface CashCallback {

        /**
         * password is the trimmed input text; passwordRequired tells whether the password row was
         * shown.
         */
        void onConfirm(String password, boolean passwordRequired);

        void onCancel();
    }

    public void setCallback(CashCallback callback) {
        this.callback = callback;
    }

    /**
     * Views and listeners are bound here rather than in onCreate, so the show methods can be
     * called before the dialog is first shown. clickHandler must exist before bindListeners, which
     * hands that instance to each button.
     */
    public GoldCashDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_gold_order_cash, null);
        clickHandler = new CashClickHandler();
        setContentView(view);
        bindViews(view);
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to the full display width and given an empty ColorDrawable,
        // which is transparent, so only the layout's own background shows.
        this.getWindow().setGravity(Gravity.CENTER);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = d.getWidth();
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    private void bindViews(View view) {
        orderAmountLayout = (RelativeLayout) view.findViewById(R.id.order_amount_layout);
        goldAmountLayout = (RelativeLayout) view.findViewById(R.id.gold_amount_layout);
        payAmountLayout = (RelativeLayout) view.findViewById(R.id.pay_amount_layout);
        exchangeLimitLayout = (RelativeLayout) view.findViewById(R.id.exchange_limit_layout);
        pwdLayout = (RelativeLayout) view.findViewById(R.id.pwd_layout);
        buttonLayout = (LinearLayout) view.findViewById(R.id.containOkAndCanclelayout);

        orderAmountText = (TextView) view.findViewById(R.id.order_amount);
        goldAmountText = (TextView) view.findViewById(R.id.gold_amount);
        payAmountText = (TextView) view.findViewById(R.id.pay_amount);
        goldExchangeText = (TextView) view.findViewById(R.id.gold_exchange_amount);
        exchangeLimitText = (TextView) view.findViewById(R.id.exchange_limit_amount);
        exchangeTipText = (TextView) view.findViewById(R.id.exchange_amount_tip);

        titleText = (TextView) view.findViewById(R.id.tips_title);
        okButton = (TextView) view.findViewById(R.id.window_ok);
        cancelButton = (TextView) view.findViewById(R.id.window_cancle);
        clearPwdButton = (ImageView) view.findViewById(R.id.imgClearPwd);
        forgetPwdText = (TextView) view.findViewById(R.id.findUserpayPwd);
        payPasswordInput = (EditText) view.findViewById(R.id.payPwdEdit);
        onlyOkButton = (TextView) view.findViewById(R.id.dialog_only_ok);
    }

    private CashClickHandler clickHandler;

    /**
     * Any exception thrown while handling a click, including one from the callback, is printed and
     * the click goes no further.
     */
    class CashClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    // The single OK button of the limit notice is handled as a cancel, as are the
                    // cancel button and the topViewLayout and bottomViewLayout ids. The password
                    // is cleared before onCancel runs.
                    case R.id.dialog_only_ok:
                    case R.id.window_cancle:
                    case R.id.topViewLayout:
                    case R.id.bottomViewLayout:
                        clearPassword();
                        callback.onCancel();
                        break;
                    case R.id.window_ok:
                        // In password mode, an empty or whitespace-only password shows a toast and
                        // returns without calling the callback. Nothing in this branch dismisses
                        // the dialog.
                        if (hasPwd && TextUtils.isEmpty(payPasswordInput.getText().toString().trim())) {
                            ToastUtils.showToast(context, "请输入支付密码");
                            return;
                        }
                        callback.onConfirm(payPasswordInput.getText().toString().trim(), hasPwd);
                        break;
                    case R.id.imgClearPwd:
                        payPasswordInput.setText("");
                        break;
                    case R.id.findUserpayPwd:
                        // Opens BindQuestionActivity with isforgetpwd set to true and leaves the
                        // dialog open.
                        Intent intent = new Intent();
                        intent.setClass(context, BindQuestionActivity.class);
                        intent.putExtra("isforgetpwd", true);
                        context.startActivity(intent);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindListeners() {
        okButton.setOnClickListener(clickHandler);
        cancelButton.setOnClickListener(clickHandler);
        clearPwdButton.setOnClickListener(clickHandler);
        forgetPwdText.setOnClickListener(clickHandler);
        onlyOkButton.setOnClickListener(clickHandler);
        payPasswordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * Notice mode: it hides the order, gold and password rows, shows the limit row and tip, and
     * offers only the single OK button. exchangePayFenNum is an amount in fen. For example, 1234.5
     * is rounded up to 1235, shown as 12.35 yuan, and 1235.00 is shown as the coin count.
     */
    public void showExchangeLimit(double exchangePayFenNum, double exchangeLimit) {
        hasPwd = false;

        orderAmountLayout.setVisibility(View.GONE);
        goldAmountLayout.setVisibility(View.GONE);
        pwdLayout.setVisibility(View.GONE);

        exchangeTipText.setVisibility(View.VISIBLE);
        forgetPwdText.setVisibility(View.GONE);
        exchangeLimitLayout.setVisibility(View.VISIBLE);

        onlyOkButton.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);

        DecimalFormat format = new DecimalFormat("0.00");
        payAmountText.setText(format.format(fenToYuan(exchangePayFenNum)) + "元");
        goldExchangeText.setText("(可兑" + format.format(Math.ceil(exchangePayFenNum)) + "金币)");
        // exchangeLimit is formatted as it is, without the fen-to-yuan conversion.
        exchangeLimitText.setText(format.format(exchangeLimit) + "元");

        titleText.setText("温馨提示");
    }

    /**
     * Exchange mode without a password: it shows the order and gold rows with OK and Cancel.
     * Confirming passes hasPwd as false, so an empty password is accepted.
     */
    public void showExchangePayment(double dipositGoldNum, double exchangeGoldNum, double exchangePayFenNum) {
        hasPwd = false;
        pwdLayout.setVisibility(View.GONE);
        exchangeTipText.setVisibility(View.GONE);
        exchangeLimitLayout.setVisibility(View.GONE);
        forgetPwdText.setVisibility(View.GONE);
        orderAmountLayout.setVisibility(View.VISIBLE);
        goldAmountLayout.setVisibility(View.VISIBLE);
        onlyOkButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);

        DecimalFormat format = new DecimalFormat("0.00");
        orderAmountText.setText(format.format(dipositGoldNum) + "金币");
        goldAmountText.setText(format.format(exchangeGoldNum) + "金币");
        payAmountText.setText(format.format(fenToYuan(exchangePayFenNum)) + "元");
        goldExchangeText.setText("(可兑" + format.format(Math.ceil(exchangePayFenNum)) + "金币)");

        titleText.setText("兑换支付");
    }

    /**
     * Password mode works like exchange mode but also shows the password row and the
     * forgot-password link. It sets hasPwd, so confirming requires a password. The amounts are
     * handled as in showExchangePayment.
     */
    public void showPasswordPayment(double orderAmount, double exchangeGoldAmount, double exchangePayAmount) {
        hasPwd = true;
        pwdLayout.setVisibility(View.VISIBLE);
        exchangeTipText.setVisibility(View.GONE);
        exchangeLimitLayout.setVisibility(View.GONE);
        forgetPwdText.setVisibility(View.VISIBLE);
        orderAmountLayout.setVisibility(View.VISIBLE);
        goldAmountLayout.setVisibility(View.VISIBLE);
        onlyOkButton.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);

        DecimalFormat format = new DecimalFormat("0.00");
        orderAmountText.setText(format.format(orderAmount) + "金币");
        goldAmountText.setText(format.format(exchangeGoldAmount) + "金币");
        payAmountText.setText(format.format(fenToYuan(exchangePayAmount)) + "元");
        goldExchangeText.setText("(可兑" + format.format(Math.ceil(exchangePayAmount)) + "金币)");

        titleText.setText("兑换支付");
    }

    public void clearPassword() {
        payPasswordInput.setText("");
    }

    /**
     * Rounds up to a whole fen before dividing by 100, so 99.1 becomes 100 and yields 1.0. Every
     * show method passes its pay amount through here.
     */
    private double fenToYuan(double fen) {
        return Math.ceil(fen) / 100;
    }
}
