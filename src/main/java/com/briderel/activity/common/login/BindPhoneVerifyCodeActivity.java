/*
 * Lets a user confirm binding a phone number by entering an SMS code. The number arrives in the
 * "phoneNumber" intent extra and is shown masked. onCreate starts a 60-second resend countdown
 * through CommonService straight away, and onUpdateDownCountTime turns each tick into a MSG_TICK
 * or MSG_FINISH message for a Handler. Bind and resend requests run in AsyncTasks that call
 * LotteryApi in the background, parse the JSON into a ReturnBean and treat error code "0000" as
 * success. A marketing banner is loaded in parallel through MarketingService and drawn by
 * PublicMethod.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.diy.FormatSettingActivity;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.MarketingCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

public class BindPhoneVerifyCodeActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, CountDownListener, AnalysisCallback2 {

    @InjectView(R.id.btn_back)
    private Button backButton;

    @InjectView(R.id.textPhone)
    private TextView phoneText;

    @Inject
    private Context context;

    @Inject
    private CommonService commonService;

    /**
     * 输入验证码的文本框
     */
    @InjectView(R.id.editTextCode)
    private EditText codeEdit;

    /**
     * 绑定按钮
     */
    @InjectView(R.id.btnBindComplete)
    private Button bindButton;

    // "后重发"和倒计时显示的容器
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;

    // 倒计时显示
    @InjectView(R.id.textCountDown)
    TextView countDownText;

    // "后重发"文本
    @InjectView(R.id.textResend)
    private TextView resendText;

    @Inject
    LotteryApi httpCommonInterfance;

    @InjectView(R.id.btnYanZhengMa)
    Button verifyCodeButton;

    @InjectView(R.id.marketImage)
    private ImageView marketImage;

    @InjectView(R.id.marketText)
    private TextView marketText;

    @Inject
    private MarketingService marketingService;

    @Inject
    private PublicMethod publicMethod;

    /**
     * Message codes sent to the countdown Handler: MSG_TICK carries the remaining count in obj,
     * and MSG_FINISH is used when the service reports -1.
     */
    private static final int MSG_TICK = 2;

    private static final int MSG_FINISH = 1;

    /**
     * Tag passed to startCountDown and stopCountDown; onUpdateDownCountTime ignores any callback
     * whose tag differs from this one.
     */
    private String countDownTag = "BindPhoneVerifyCodeActivity";

    /**
     * Tag sent with the marketing request and checked in onMarketingLoaded, so only results for
     * this request are rendered.
     */
    private String marketingTag = "BindPhoneVerifyCodeActivity";

    /**
     * Number being bound, read once from the intent; if the extra is absent it stays null, nothing
     * is shown, and null is passed to both requests.
     */
    private String phoneNumber;

    /**
     * Code typed by the user, captured on the UI thread in submitBind before BindPhoneTask reads
     * it in the background.
     */
    private String verifyCode;

    /**
     * 进度条
     */
    private ProgressDialog progressDialog;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private UserBean userBean;

    @Inject
    private UserUtils userUtils;

    @Inject
    private ShellRW shellRW;

    /**
     * Presenter built with this activity as its callback; onMarketingLoaded hands it the marketing
     * list.
     */
    protected ResponseHandler presenter = new ResponseHandler(this);

    /**
     * Target of the messages built in onUpdateDownCountTime.
     */
    private Handler handler = new BindPhoneCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_bind_phone);
        // Order matters: the layout must be set before any injected view is touched, and the phone
        // extra must be read before populatePhone masks it.
        readPhoneFromIntent();
        populatePhone();
        loadMarketing();
        // The listener is registered before the countdown starts so the first tick is not missed.
        // The countdown starts at 60 here without this screen sending a code, and onDestroy stops
        // it and unregisters.
        commonService.addCountDownListener(this);
        commonService.setCountDownRunning(true);
        commonService.startCountDown(60L, countDownTag);
        qmcActivityManager.addActivity(this);
    }

    /**
     * 加载营销活动
     */
    private void loadMarketing() {
        marketingService.setMarketingCallback(this);
        marketingService.requestMarketing(marketingTag, "6");
    }

    private void populatePhone() {
        if (phoneNumber != null && !"".equals(phoneNumber)) {
            phoneText.setText(maskPhone(phoneNumber));
        }
        // Replaces the injected UserBean with the one UserUtils holds. Its user number is sent
        // with both requests, and its account bean is updated after a successful bind.
        userBean = userUtils.getUserBean();
        bindListeners();
    }

    private void readPhoneFromIntent() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }


    private void bindListeners() {
        backButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        countdownLayout.setOnClickListener(this);
        // The countdown container starts non-clickable; only a failed send in SendCodeTask makes
        // it clickable again.
        countdownLayout.setClickable(false);
        verifyCodeButton.setOnClickListener(this);
    }

    /**
     * 将手机号中间5位做掩码处理，例如135*****789
     */
    private String maskPhone(String num) {
        // Needs at least 8 characters, or substring throws. Keeps everything before the last 8
        // characters, adds five asterisks and appends the last 3: 13512345789 becomes 135 + *****
        // + 789.
        String returnNum = num.substring(0, num.length() - 8);
        for (int i = 0; i < 5; i++) {
            returnNum += "*";
        }
        return returnNum + num.substring(num.length() - 3);
    }

    /**
     * 后退
     */
    public void back() {
        finish();
    }

    /**
     * 提交绑定码
     */
    public void submitBind() {
        verifyCode = codeEdit.getText().toString();
        // An empty code is rejected locally without a network call.
        if (verifyCode == null || "".equals(verifyCode)) {
            ToastUtils.showToastRes(this, R.string.null_vetify_code);
        } else {
            // Disabled so repeated taps cannot start a second BindPhoneTask; showBindResult
            // re-enables it only on failure, since success finishes the screen.
            bindButton.setClickable(false);
            progressDialog = publicMethod.showLoadingDialog(context);
            new BindPhoneTask().execute("");
        }
    }

    /**
     * 请手机发送验证码
     */
    public void requestVerifyCode() {
        // Blocks the countdown container while the request is in flight; showCodeResult makes it
        // clickable again if sending fails.
        countdownLayout.setClickable(false);
        progressDialog = publicMethod.showLoadingDialog(context);
        new SendCodeTask().execute("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYanZhengMa:
                this.requestVerifyCode();
                break;

            case R.id.btn_back:
                this.back();
                break;

            case R.id.btnBindComplete:
                this.submitBind();
                break;
        }
    }

    /**
     * 如果需要，显示版式设置界面。
     */
    private void openFormatSettingIfNeeded() {
        if (shellRW.getBoolean("formatSetting",
                "formatSettingShowFlag",
                false)) {
            Intent intent = new Intent();
            intent.setClass(context, FormatSettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 倒计时数字回调
     */
    @Override
    public void onUpdateDownCountTime(long time, String tag) {
        // Only countdowns started with this screen's tag are forwarded. A time of -1 marks the
        // end; any other value is a remaining count, so 42 becomes a MSG_TICK message with obj 42.
        if (countDownTag.equals(tag)) {
            Message m = handler.obtainMessage();
            m.obj = time;
            if (time == -1) {
                m.what = MSG_FINISH;
            } else {
                m.what = MSG_TICK;
            }
            m.sendToTarget();
        }
    }

    /**
     * Sends the bind request in the background and reports the outcome on the UI thread;
     * submitBind starts it after capturing the code and showing the loading dialog.
     */
    class BindPhoneTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestBind(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            showBindResult(result);
        }

        protected ReturnBean requestBind(String... params) {
            // The user number defaults to an empty string when no user bean is held.
            String useNo = "";
            if (userBean != null) {
                useNo = userBean.getUserno();
            }
            String resultJson = httpCommonInterfance.bindMobile(phoneNumber, useNo,
                    verifyCode, "bind");
            // A null or empty response becomes a default ReturnBean, so showBindResult always
            // receives an object; it counts as success only if its error code is "0000".
            if (resultJson != null && !"".equals(resultJson)) {
                return JsonUtils.fromJson(resultJson, ReturnBean.class);
            } else {
                return new ReturnBean();
            }
        }

        protected void showBindResult(ReturnBean rb) {
            // On success the server message is shown, the in-memory account's mobile id is set to
            // the bound number, and the screen closes. On failure a warning is shown and the bind
            // button can be tapped again.
            if ("0000".equals(rb.getErrorCode())) {
                ToastUtils.showToast(BindPhoneVerifyCodeActivity.this, rb.getMessage());
                if (userBean != null) {
                    userBean.getUserAccountBean().setMobileId(phoneNumber);
                }
                BindPhoneVerifyCodeActivity.this.finish();
            } else {
                ToastUtils.showWarning(BindPhoneVerifyCodeActivity.this, rb.getMessage());
                bindButton.setClickable(true);
            }
            // The loading dialog from submitBind is dismissed on both paths.
            publicMethod.dismissDialog(progressDialog);
        }
    }

    /**
     * Asks the server to send a new SMS code for the same number; requestVerifyCode starts it.
     */
    class SendCodeTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestVerifyCode(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            showCodeResult(result);
        }

        protected ReturnBean requestVerifyCode(String... params) {
            String useNo = "";
            if (userBean != null) {
                useNo = userBean.getUserno();
            }
            String resultJson = httpCommonInterfance.sendVerifyCode(phoneNumber, useNo, "securityCode");
            if (resultJson != null && !"".equals(resultJson)) {
                return JsonUtils.fromJson(resultJson, ReturnBean.class);
            } else {
                return new ReturnBean();
            }
        }

        protected void showCodeResult(ReturnBean rb) {
            // On success the send button is hidden and the countdown container is shown with the
            // resend label. This listener is re-registered and a fresh 60-second countdown starts
            // under the same tag.
            if ("0000".equals(rb.getErrorCode())) {
                countdownLayout.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.addCountDownListener(BindPhoneVerifyCodeActivity.this);
                commonService.setCountDownRunning(true);
                commonService.startCountDown(60L, countDownTag);
                verifyCodeButton.setVisibility(View.GONE);
            } else {
                // On failure the server message is shown and the container becomes clickable
                // again.
                ToastUtils.showWarning(BindPhoneVerifyCodeActivity.this, rb.getMessage());
                countdownLayout.setClickable(true);
                countdownLayout.setOnClickListener(BindPhoneVerifyCodeActivity.this);
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's countdown and unregisters, so CommonService no longer calls back
        // into a destroyed activity; also drops the screen from the activity manager it joined in
        // onCreate.
        commonService.stopCountDown(countDownTag);
        commonService.removeCountDownListener(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking; the onResume and onPause calls are paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> lb, String method) {
        // Draws a list of marketing entries into marketText and marketImage; the raw List cast
        // passes the BaseBean list on without a generic type check.
        publicMethod.showMarketing(this, (List) lb, marketText, marketImage);
    }

    @Override
    public void errorCallBack(String result, String CodeKey, String CodeValue, String method) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onMarketingLoaded(List<MarketBean> markets, String tag) {
        // Results carrying another tag are ignored; matching ones go to the presenter with the
        // method name "list".
        if (marketingTag.equals(tag)) {
            presenter.handleListResult(markets, "", "list");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String analysisCode) {

    }

    @Override
    public void errorCode_ERROR(String analysisStr, String errorCode, String errorMessage, String analysisCode) {

    }

    @Override
    public void onReturnResult(ReturnBean rb, String tag) {

    }
}
