/*
 * Resets a forgotten password in steps the user drives by tapping: request an SMS code for the
 * typed phone number, enter the code, then submit a new password of 6 to 16 characters. Each
 * network call runs in an AsyncTask that calls LotteryApi in the background, parses the JSON into
 * a ReturnBean and treats error code "0000" as success. After a code is sent, a 60-second
 * CommonService countdown reports ticks to onUpdateDownCountTime, which forwards them as Handler
 * messages. A successful reset clears the saved user and the stored password, opens the login
 * screen and closes the screens registered as temporary.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.controller.service.CommonService;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.CountDownListener;
import prefs.ShellRW;

import roboguice.inject.InjectView;

/**
 * Password reset screen. The user enters a phone number, an SMS code and a new password. The
 * "isFromShenHeActivity" extra switches to alternate colors, keeps the phone row shown, and is passed on
 * to the login screen.
 */
public class FindBackPasswordActivity extends QmcBaseActivity implements
        View.OnClickListener, CountDownListener {

    @InjectView(R.id.backFinishBtn)
    private Button backButton;// 返回按钮

    @Inject
    private CommonService commonService;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;

    @Inject
    private Context context;

    @InjectView(R.id.topCenterTitle)
    private TextView titleText;// 标题

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout titleLayout;// 标题并箭头

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;// 箭头

    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;// 标题后三角

    @InjectView(R.id.editPhone)
    private EditText phoneEdit;// 输入手机号文本

    @InjectView(R.id.btnNext)
    private TextView nextButton;// 提交

    @Inject
    private LotteryApi httpCommonInterfance;// http请求

    // 输入验证码的文本框
    @InjectView(R.id.editVerifyCode)
    private EditText verifyCodeEdit;

    private String verifyCode;

    // 发送验证码按钮
    @InjectView(R.id.btnYanZhengMa)
    TextView verifyCodeButton;

    // "后重发"和倒计时显示的容器
    @InjectView(R.id.countdownLayout)
    LinearLayout countdownLayout;

    // 倒计时显示
    @InjectView(R.id.textCountDown)
    TextView countDownText;

    // "后重发"文本
    @InjectView(R.id.textResend)
    private TextView resendText;

    @InjectView(R.id.editPwd)
    private EditText passwordEdit;// 密码

    @InjectView(R.id.showPwdBtn)
    private ImageView showPasswordButton;// 显示密码

    @Inject
    private PublicMethod publicMethod;// 公用方法

    /**
     * Handler message codes: MSG_TICK carries a remaining count in obj, and MSG_FINISH marks the
     * end (-1 from the service).
     */
    private static final int MSG_TICK = 2;

    private static final int MSG_FINISH = 1;

    /**
     * Tag used to start the countdown and to filter callbacks in onUpdateDownCountTime.
     */
    private String countDownTag = "BindPhoneVerifyCodeActivity";
    /**
     * activity管理类
     */
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private ShellRW shellRW;

    private ProgressDialog progressDialog;

    @Inject
    private UserBean userBean;

    @Inject
    private UserUtils userUtils;

    @InjectView(R.id.container_topbar)
    private RelativeLayout topBarLayout;//标题栏

    @InjectView(R.id.linear_phone)
    private LinearLayout phoneLayout;//手机布局

    /**
     * Set as a side effect of every checkPhone call, so the tasks send the number last validated,
     * not one typed afterwards.
     */
    private String phoneNumber = "";

    /**
     * Trimmed new password, captured in submitReset before ResetPasswordTask reads it.
     */
    private String password = "";// 密码

    /**
     * True while the field is masked. Toggling from true switches to plain text and sets it false;
     * the next toggle masks the field again.
     */
    private boolean passwordVisible = true;// 查看密码

    private boolean fromShenHeActivity = false;

    /**
     * Target of the messages built in onUpdateDownCountTime.
     */
    private Handler handler = new FindBackCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_find_back_password);

        // Views are set up before the extra is read, so the colors from initShenHeStyle override
        // the defaults.
        initViews();

        fromShenHeActivity = getIntent().getBooleanExtra("isFromShenHeActivity", false);

        if (fromShenHeActivity) {
            initShenHeStyle();
        }

        qmcActivityManager.addActivity(this);
        // Also registered as temporary, so the finishTemporaryActivities call after a successful
        // reset includes this screen.
        qmcActivityManager.addTemporaryActivity(this);
    }

    /**
     * Alternate style used when the screen is opened with "isFromShenHeActivity". The phone row
     * stays shown, because checkPhone reads phoneEdit.
     */
    private void initShenHeStyle() {
        topBarLayout.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
        nextButton.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
        verifyCodeButton.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
        phoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Configures the shared top bar for this screen: plain title shown, with no selector
        // arrow, no texture image and no category container.
        titleLayout.setVisibility(View.VISIBLE);
        containerAllKind.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        topTextureImage.setVisibility(View.GONE);
        titleText.setText("重置密码");
        topSelectButton.setVisibility(View.GONE);
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        // countdownLayout also acts as a resend button; requestVerifyCode makes it non-clickable
        // while a request runs.
        countdownLayout.setOnClickListener(this);
        showPasswordButton.setOnClickListener(this);
    }

    /**
     * 后退
     */
    public void back() {
        finish();
    }

    /**
     * 提交忘记的密码
     */
    public void submitReset() {
        verifyCode = verifyCodeEdit.getText().toString();
        password = passwordEdit.getText().toString().trim();
        // Checks run in the order phone, code, password. The first failure shows its warning and
        // stops; only when all pass is the dialog shown and the reset task started. The code is
        // not trimmed, but the password is.
        if (!checkPhone()) {
            ToastUtils.showWarningRes(this, R.string.phone_number_invalid_warning);
        } else if (verifyCode == null || "".equals(verifyCode)) {
            ToastUtils.showWarningRes(this, R.string.null_vetify_code);
        } else {
            // CheckUtil applies the rule, with a minimum of 6 and a maximum of 16 characters
            // passed in.
            if (!CheckUtil.isValidPassword(password, 6, 16)) {
                ToastUtils.showWarningRes(this, R.string.password_mix_invalid_warning);
            } else {
                progressDialog = publicMethod.showLoadingDialog(context);
                new ResetPasswordTask().execute();
            }
        }
    }

    /**
     * 检查电话号码是否符合规范
     */
    private boolean checkPhone() {
        // Stores the raw text in phoneNumber before validating, so the field changes even when the
        // number is rejected.
        phoneNumber = phoneEdit.getText().toString();
        return CheckUtil.isMobileNumber(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYanZhengMa:
                this.requestVerifyCode();
                break;

            case R.id.backFinishBtn:
                this.back();
                break;

            case R.id.btnNext:
                this.submitReset();
                break;

            case R.id.showPwdBtn:
                togglePasswordVisibility();
                break;

            case R.id.countdownLayout:
                // Tapping the countdown container resends the code the same way as the send
                // button.
                this.requestVerifyCode();
                break;

            default:
                break;
        }
    }

    /**
     * 切换密码的可视状态
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_visible);
            passwordVisible = false;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordButton.setBackgroundResource(R.drawable.pass_word_unvisible);
            passwordVisible = true;
        }
        // 光标移到末尾
        Editable etable = passwordEdit.getText();
        Selection.setSelection(etable, etable.length());
    }

    /**
     * 倒计时数字回调
     */
    @Override
    public void onUpdateDownCountTime(long time, String tag) {
        // Filters by tag. -1 becomes MSG_FINISH and any other value MSG_TICK with the count in
        // obj, so 15 is sent as MSG_TICK with obj 15.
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
     * 发送验证码
     */
    private void requestVerifyCode() {
        // The number is validated (and captured) before a code is requested, so an invalid number
        // never reaches the server.
        if (!this.checkPhone()) {
            ToastUtils.showWarningRes(this, R.string.phone_number_invalid_warning);
        } else {
            // Blocked while the request runs; showVerifyCodeResult makes it clickable again only
            // on failure.
            countdownLayout.setClickable(false);
            progressDialog = publicMethod.showLoadingDialog(context);
            new SendVerifyCodeTask().execute("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Submits the phone number, code and new password in the background; submitReset starts it
     * after all local checks pass.
     */
    class ResetPasswordTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestReset(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            showResetResult(result);
        }

        protected ReturnBean requestReset(String... params) {
            String jsonStr = httpCommonInterfance.resetPassword(
                    phoneNumber, verifyCode, password);
            // A null or empty response becomes a default ReturnBean, which counts as success only
            // if its error code is "0000".
            if (jsonStr != null && !"".equals(jsonStr)) {
                return JsonUtils.fromJson(jsonStr, ReturnBean.class);
            } else {
                return new ReturnBean();
            }
        }

        protected void showResetResult(ReturnBean rb) {
            if ("0000".equals(rb.getErrorCode())) {
                // A blank UserBean is saved over the current one and the stored password under
                // "addInfo" is cleared, so the user must sign in again with the new password.
                userBean = new UserBean();
                userUtils.saveUserBean(userBean);

                shellRW.putString("addInfo", "password", "");
                Intent intent = new Intent(context, UserLoginActivity.class);
                // The alternate-style flag is passed on so the login screen receives it too.
                if (fromShenHeActivity) {
                    intent.putExtra("isFromShenHeActivity", true);
                }
                startActivity(intent);
                // Runs after the login screen has been started and closes the screens registered
                // as temporary, this one among them.
                qmcActivityManager.finishTemporaryActivities();
            } else {
                ToastUtils.showToast(FindBackPasswordActivity.this, rb.getMessage());
            }
            // Dismissed on both success and failure.
            publicMethod.dismissDialog(progressDialog);
        }
    }

    /**
     * Requests a password-reset SMS for phoneNumber as last validated by checkPhone.
     */
    class SendVerifyCodeTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestVerifyCode(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            showVerifyCodeResult(result);
        }

        protected ReturnBean requestVerifyCode(String... params) {
            String jsonStr = httpCommonInterfance.sendFindPasswordCode(phoneNumber);
            if (jsonStr != null && !"".equals(jsonStr)) {
                return JsonUtils.fromJson(jsonStr, ReturnBean.class);
            } else {
                return new ReturnBean();
            }
        }

        protected void showVerifyCodeResult(ReturnBean rb) {
            if ("0000".equals(rb.getErrorCode())) {
                // On success the send button gives way to the countdown container and resend
                // label. This listener is registered and a 60-second countdown is started, which
                // then drives onUpdateDownCountTime.
                countdownLayout.setVisibility(View.VISIBLE);
                countDownText.setVisibility(View.VISIBLE);
                resendText.setText("后重发");
                commonService.addCountDownListener(FindBackPasswordActivity.this);
                commonService.setCountDownRunning(true);
                commonService.startCountDown(60L, countDownTag);
                verifyCodeButton.setVisibility(View.GONE);
            } else {
                // On failure the server message is shown and the container can be tapped to retry.
                ToastUtils.showWarning(FindBackPasswordActivity.this, rb.getMessage());
                countdownLayout.setClickable(true);
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen from the manager it joined in onCreate.
        qmcActivityManager.removeActivity(this);
    }

}
