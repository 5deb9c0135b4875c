/*
 * Final step of a quick bank-card payment: the user types the SMS code sent to the card's phone,
 * and the order is confirmed. onCreate reads the phone, the order id and the stored user, then
 * starts a 60-second countdown on commonService. That countdown reports each tick to
 * onUpdateDownCountTime, which forwards it to the handler. Asking for a new code runs SendCodeTask
 * and confirming runs PayTask2. Both call LotteryApi off the main thread, parse the JSON into a
 * ReturnBean and treat error code "0000" as success. Outcomes appear as toasts or through the
 * injected commonPopWindow configured by showPopup.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.CommonService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import callbacks.CountDownListener;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import roboguice.inject.InjectView;

public class UcfQuickPayConfirmActivity extends QmcBaseActivity implements View.OnClickListener, CountDownListener {

    @InjectView(R.id.btn_back)
    private Button backButton;


    @InjectView(R.id.textResend)
    private TextView resendText;

    @InjectView(R.id.btnYanZhengMa)
    Button getCodeButton;

    @InjectView(R.id.completeBinding)
    private Button completeButton;

    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;

    @InjectView(R.id.textCountDown)
    TextView countdownText;

    @InjectView(R.id.text_tip_r)
    private TextView tipText;
    @InjectView(R.id.phone_tips_text)
    private TextView phoneTipText;


    @InjectView(R.id.editTextCode)
    private EditText verifyCodeEdit;

    @InjectView(R.id.container)
    private RelativeLayout container;

    @Inject
    private CommonService commonService;
    @Inject
    private CommonPopWindow commonPopWindow;

    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private UserUtils userUtils;

    /**
     * Server message meaning the code was rejected; PayTask2 answers it with a toast instead of
     * the failure popup.
     */
    private String codeFailMessage = "code_fail";
    /**
     * Holds the outcome of the latest confirmation made by PayTask2.
     */
    boolean paymentSuccess = false;

    @Inject
    private Context mContext = this;

    /**
     * Given to startCountDown and checked in onUpdateDownCountTime, so ticks from other countdowns
     * are ignored.
     */
    private String countdownTag = "BindPhoneVerifyCode";
    private String bankPhone = "";
    private String orderId = "";


    private UserBean user;

    @Inject
    private LotteryApi httpCommonInterfance;

    private ProgressDialog progressDialog;

    /**
     * Written in submitPayment before PayTask2 starts, and read by that task on its worker thread.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucf_quick_pay_confirm_layout);
        readIntentExtras();
        initViews();

        commonService.setCountDownListener(this);
        // The countdown starts as soon as the screen opens, with the same tag and length used
        // after a successful resend.
        commonService.setCountDownRunning(true);
        commonService.startCountDown(60L, countdownTag);
        qmcActivityManager.addActivity(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        bankPhone = intent.getStringExtra("bankPhone");
        orderId = intent.getStringExtra("orderId");
        // Both tasks call user.getUserno() in the background, so user must be non-null by then.
        user = userUtils.getUserBean();
    }

    private void initViews() {
        // bankPhone passes through PublicMethod.maskMiddle with 3 and 4 before it appears in the
        // tip.
        phoneTipText.setText("请您输入手机号" + PublicMethod.maskMiddle(bankPhone, 3, 4) + "收到的支付验证码，如长时间未收到请重新获取。");
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        // The countdown row starts unclickable and becomes clickable only after a code request
        // fails.
        countdownLayout.setClickable(false);
        completeButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.completeBinding:
                submitPayment();
                break;
            case R.id.btnYanZhengMa:
                sendVerifyCode();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.text_tip_r:
                openAgreement();
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() {
        // The row is locked again while the request is running.
        countdownLayout.setClickable(false);
        progressDialog = publicMethod.showLoadingDialog(this);
        new SendCodeTask().execute("");
    }

    private void submitPayment() {
        verifyCode = verifyCodeEdit.getText().toString().trim();
        // trim turns a whitespace-only entry into an empty one, so it is refused with a toast and
        // no request is sent.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(UcfQuickPayConfirmActivity.this, "请输入手机验证码！");
        } else {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            new PayTask2().execute("");
        }

    }

    private void openAgreement() {
        Intent intent = new Intent(UcfQuickPayConfirmActivity.this, PlayDescriptionActivity.class);
        intent.putExtra("fileName", "ucf_quick_pay_agreement.html");
        intent.putExtra("title", "先锋支付协议");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addActivity in onCreate.
        qmcActivityManager.removeActivity(this);
    }

    /**
     * The countdown value -1 maps to message code 1; every other value maps to 2.
     */
    private final static int MSG_RESEND_ENABLED = 1;
    private final static int MSG_COUNTDOWN_TICK = 2;

    @Override
    public void onUpdateDownCountTime(long countdownTime, String _requestTag) {
        if (countdownTag.equals(_requestTag)) {
            // The remaining time travels as a boxed Long in obj. For example, 42 gives what 2, and
            // -1 gives what 1.
            Message msg = handler.obtainMessage();
            msg.obj = countdownTime;
            if (countdownTime == -1) {
                msg.what = MSG_RESEND_ENABLED;
            } else {
                msg.what = MSG_COUNTDOWN_TICK;
            }
            msg.sendToTarget();
        }
    }

    /**
     * As a field initializer it is created with the activity, so it exists before onCreate starts
     * the countdown.
     */
    private Handler handler = new CutoffDismissListener(this);

    /**
     * Sets the title, message, button text and cancelable flag on the injected popup, anchors it
     * on container, and attaches a ConfirmPopListener bound to this activity.
     */
    private void showPopup(String title, String message, String button, boolean isCancelable) {
        commonPopWindow.setCancelable(isCancelable);
        commonPopWindow.setTitleAndMessage(title, message);
        commonPopWindow.setParentView(container);
        commonPopWindow.setButtonText(button);
        commonPopWindow.setOnConfirmListener(new ConfirmPopListener(this));
    }

    class PayTask2 extends AsyncTask<String, Integer, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... strings) {
            // Blocking network call, run on the AsyncTask worker thread.
            String jsonResult = httpCommonInterfance.confirmUcfQuickPay(user.getUserno(), orderId, verifyCode);
            ReturnBean returnBean = null;
            // A null or empty response leaves returnBean null; onPostExecute then only closes the
            // dialog and shows nothing.
            if (!TextUtils.isEmpty(jsonResult)) {
                returnBean = JsonUtils.parseObject(jsonResult, ReturnBean.class);
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            publicMethod.dismissDialog(progressDialog);
            // Each request creates its own dialog; the reference is cleared once that dialog is
            // dismissed.
            progressDialog = null;
            if (returnBean == null) {
                return;
            }
            // Code "0000" shows the success popup. Any other code with message "code_fail" shows a
            // toast asking for a new code. Anything else shows the server message in a "支付失败"
            // popup.
            if ("0000".equals(returnBean.getErrorCode())) {
                paymentSuccess = true;
                showPopup("提示", "付款成功！", "确定", false);
            } else {
                paymentSuccess = false;
                if (codeFailMessage.equals(returnBean.getMessage())) {
                    ToastUtils.showToast(mContext, "验证码失败，重新获取！");
                } else {
                    showPopup("支付失败", returnBean.getMessage(), "确定", false);
                }
            }
        }
    }

    class SendCodeTask extends AsyncTask<String, Integer, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... strings) {
            String jsonResult = httpCommonInterfance.sendUcfQuickPayCode(user.getUserno(), orderId);
            ReturnBean returnBean = null;
            if (!TextUtils.isEmpty(jsonResult)) {
                returnBean = JsonUtils.parseObject(jsonResult, ReturnBean.class);
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            if (returnBean == null) {
                return;
            }
            // On success the countdown restarts for 60 seconds, and the get-code button is hidden
            // so the countdown row takes its place.
            if ("0000".equals(returnBean.getErrorCode())) {
                countdownLayout.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.setCountDownListener(UcfQuickPayConfirmActivity.this);
                commonService.setCountDownRunning(true);
                commonService.startCountDown(60L, countdownTag);
                getCodeButton.setVisibility(View.GONE);
            } else {
                // On failure the server message is shown as a toast and the countdown row becomes
                // clickable.
                ToastUtils.showToast(UcfQuickPayConfirmActivity.this, returnBean.getMessage());
                countdownLayout.setClickable(true);
                countdownLayout.setOnClickListener(UcfQuickPayConfirmActivity.this);
            }
        }
    }

}
