/*
 * Registers a new account from a phone number, a password and an SMS verification code. Tapping
 * the send button runs SendCodeTask, which on success starts a 60-second countdown in
 * commonService tagged with bindPhoneActivityName; the ticks come back through
 * onUpdateDownCountTime and go on to handler. The Next button runs submitRegister, which checks
 * the fields in order and then starts RegisterTask. On success, RegisterTask saves the user and
 * the login preferences, may start FreeSettingTask, and closes the register screens through
 * qmcActivityManager. The phone, password and verifyCode fields are filled on the UI thread before
 * a task starts, and the task reads them from its background thread.
 */
package com.briderel.activity.common.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.diy.FormatSettingActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.MarketingCallback;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.util.List;

import roboguice.inject.InjectView;

public class RegisterActivityPhoneNumber extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, CountDownListener, AnalysisCallback2 {

    /**
     * Message codes for handler: VALUE_ONE when the countdown reports -1, VALUE_TWO for every
     * other tick.
     */
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private ProgressDialog progressDialog;
    @InjectView(R.id.topView)
    private RelativeLayout topView;

    @InjectView(R.id.relateive_service)
    private LinearLayout relateive_service;

    @InjectView(R.id.editPhone)
    EditText editPhone;
    @InjectView(R.id.btnNext)
    private TextView btnNext;

    @Inject
    private CommonService commonService;
    @Inject
    private Context context;
    @InjectView(R.id.editVerifyCode)
    private EditText editVerifyCode;
    /**
     * Filled by submitRegister just before RegisterTask runs, and read from that task's background
     * thread.
     */
    private String verifyCode;

    @InjectView(R.id.btnYanZhengMa)
    TextView btnYanZhengMa;
    @InjectView(R.id.countdownLayout)
    LinearLayout countDownLayout;
    @InjectView(R.id.textCountDown)
    TextView countDownTextView;

    @Inject
    private LotteryApi httpCommonInterfance;
    @InjectView(R.id.textResend)
    private TextView textResend;
    @InjectView(R.id.text_tip_r)
    private TextView text_tip_r;
    @InjectView(R.id.text_tip_ys)
    private TextView text_tip_ys;
    @InjectView(R.id.btn_check_agree)
    private CheckBox btnCheckAgree;
    @InjectView(R.id.marketTextMid)
    private TextView marketTextMid;
    @Inject
    private MarketingService marketingService;
    @InjectView(R.id.marketImageMid)
    private ImageView marketImageMid;
    @InjectView(R.id.marketTextbottom)
    private TextView marketTextbottom;
    @InjectView(R.id.marketImagebottom)
    private ImageView marketImagebottom;
    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.btn_back)
    private Button btn_back;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @InjectView(R.id.userNameRegister)
    private TextView registNameTextView;

    @InjectView(R.id.imgClearUsername)
    ImageView imgClearUsername;
    @Inject
    private ShellRW shelw;

    @InjectView(R.id.imgClearPassword)
    ImageView imgClearPassword;
    @InjectView(R.id.editPwd)
    EditText editPwd;

    @Inject
    private UserBean userBean;

    @Inject
    private UserUtils userUtils;
    @InjectView(R.id.showPwdBtn)
    private ImageView showPwdBtn;
    @InjectView(R.id.tipsText)
    TextView tispText;
    /**
     * Starts true to match the password field's default hidden input; togglePwdHideStatus keeps it
     * and the eye icon in step.
     */
    private boolean isPwdHide = true;

    /**
     * Both the key for the marketing request and the filter in onMarketData, so only replies for
     * this page are shown.
     */
    private String pageName = "RegisterActivityPhoneNumber";
    protected ResponseHandler marketPresenter = new ResponseHandler(this);

    /**
     * Tag for the verification countdown: startCountDown is given this name, and
     * onUpdateDownCountTime ignores ticks carrying any other name.
     */
    private String bindPhoneActivityName = "BindPhoneVerifyCodeActivity";

    /**
     * Refreshed by isPhoneValid every time the phone is checked, so the tasks always send the
     * number that passed the last check.
     */
    private String phone = "";
    private String password = "";
    /**
     * When true, onCreate hides the service-terms row, pre-ticks the agreement box and recolours
     * the title and buttons; toUserNameRegister passes the flag on.
     */
    private boolean isFromShenHeActivity = false;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.login_register_phonenumber);
            initView();

            // Read after initView, so the listeners are already attached when the views are
            // recoloured.
            isFromShenHeActivity = getIntent().getBooleanExtra("isFromShenHeActivity", false);
            if(isFromShenHeActivity){
                relateive_service.setVisibility(View.GONE);
                // The agreement row is hidden in this mode, so it is ticked here; otherwise
                // submitRegister could never get past its agreement check.
                btnCheckAgree.setChecked(true);
                topView.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                btnNext.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                btnYanZhengMa.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
            }
            // Registered as a register activity so that finishRegisterActivities, called by
            // RegisterTask, can close this screen.
            qmcActivityManager.addRegisterActivity(this);
            qmcActivityManager.addActivity(this);

            loadMarketing();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMarketing() {
        // Replies arrive in onMarketData, which keeps only those tagged with pageName.
        marketingService.setMarketingCallback((MarketingCallback) this);
        marketingService.requestMarketing(pageName, "10");
    }



    private void initView() {
        setListeners();
    }

    private void setListeners(){
        btnNext.setOnClickListener(this);
        btnYanZhengMa.setOnClickListener(this);
        countDownLayout.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        registNameTextView.setOnClickListener(this);
        imgClearUsername.setOnClickListener(this);
        imgClearPassword.setOnClickListener(this);
        showPwdBtn.setOnClickListener(this);
        text_tip_r.setOnClickListener(this);
        text_tip_ys.setOnClickListener(this);


        // The watchers and focus listeners are separate classes that get this activity, so they
        // can reach its package-visible views such as editPhone and the clear icons.
        editPhone.addTextChangedListener(new PhoneNumberTextWatcher(this));
        editPwd.addTextChangedListener(new PasswordTextWatcher(this));
        editPhone.setOnFocusChangeListener(new PhoneNumberClearFocusListener(this));
        editPwd.setOnFocusChangeListener(new PhoneCodeClearFocusListener(this));
        editVerifyCode.setOnFocusChangeListener(new PhoneNumberFocusHideListener(this));
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown: phone, empty password,
     * password rule, empty code, agreement. For example, an empty password with a valid phone
     * shows only the empty-password tip. The code and password are read before the checks so that
     * RegisterTask sends the same values that passed.
     */
    public void submitRegister() {
        verifyCode = editVerifyCode.getText().toString();
        password = editPwd.getText().toString();
        if (!isPhoneValid()) {
            showTip(getResources().getString(R.string.phone_number_invalid_warning));
        } else if (TextUtils.isEmpty(password)) {
            showTip(getResources().getString(R.string.register_password_isempty_warning));
        } else if (!CheckUtil.isPasswordValid(password,6,16)) {
            showTip(getResources().getString(R.string.password_mix_invalid_warning));
        } else if (verifyCode == null || "".equals(verifyCode)) {
            showTip(getResources().getString(R.string.null_vetify_code));
        } else if (!btnCheckAgree.isChecked()) { //检查是否同意
            showTip(getResources().getString(R.string.user_pro_warning));
        } else {
            progressDialog = publicMethod.showLoadingDialog(context);
            // The single empty string only fills the varargs; RegisterTask reads its inputs from
            // fields instead.
            new RegisterTask().execute(new String[]{""});
        }
    }

    /**
     * The tip view is reused; each new message replaces the last one.
     */
    private void showTip(String tip) {
        tispText.setVisibility(View.VISIBLE);
        tispText.setText(tip);
    }

    private boolean isPhoneValid() {
        phone = editPhone.getText().toString();
        return CheckUtil.isPhoneNumber(phone);
    }

    @Override
    public void onClick(View v) {
        // The first send button and the countdown layout both request a code; sendVerifyCode
        // disables the layout while a request is in flight.
        switch (v.getId()) {
            case R.id.btnYanZhengMa:
                sendVerifyCode();
                break;
            case R.id.countdownLayout:
                sendVerifyCode();
                break;
            case R.id.showPwdBtn:
                togglePwdHideStatus();
                break;
            case R.id.btnNext:
                submitRegister();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.imgClearUsername:
                editPhone.setText("");
                break;
            case R.id.imgClearPassword:
                editPwd.setText("");
                break;
            case R.id.text_tip_r: //用户协议
                showTreatyDialog(0);
                break;
            case R.id.text_tip_ys: //隐私协议
                showTreatyDialog(1);
                break;
            case R.id.userNameRegister://跳转之用户名注册
                toUserNameRegister();
                break;
            default:
                break;
        }
    }

    /**
     * Type 0 shows the user service agreement, and any other value shows the privacy agreement.
     * Both dialog buttons just dismiss it.
     */
    private void showTreatyDialog(int type){
        String title;
        String fileName;
        if(type == 0){
            title = "用户服务协议";
            fileName = "user_service_protocol.html";
        }else{
            title = "隐私协议";
            fileName = "user_privacy_protocol.html";
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(createClauseView(fileName))
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭窗口
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    public View createClauseView(String fileName) {
        LayoutInflater factory = LayoutInflater.from(this);
        View textEntryView = factory.inflate(R.layout.login_register_service_clause, null);
        WebView wv = (WebView)textEntryView.findViewById(R.id.serviceClauseWebView);
        StringBuffer url = new StringBuffer();
        url.append("file:///android_asset/").append(fileName);
        wv.loadUrl(url.toString());
        return textEntryView;
    }

    private void togglePwdHideStatus(){
        // 切换输入密码隐藏与明文状态

        if (isPwdHide == true) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdBtn.setBackgroundResource(R.drawable.pass_word_visible);
            isPwdHide = false;
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdBtn.setBackgroundResource(R.drawable.pass_word_unvisible);
            isPwdHide = true;
        }
        // Switching the transformation method can move the cursor, so it is put back at the end of
        // the text.
        Editable etable = editPwd.getText();
        Selection.setSelection(etable, etable.length());
    }

    /**
     * Opens the username-based registration screen, passes on the review-mode flag, and finishes
     * this one so only one register form stays open.
     */
    private void toUserNameRegister() {
        Intent intent = new Intent(RegisterActivityPhoneNumber.this, RegisterActivity.class);
        if(isFromShenHeActivity){
            intent.putExtra("isFromShenHeActivity", true);
        }
        startActivity(intent);
        finish();
    }

    private Handler handler = new PhoneNumberCountdownHandler(this);

    @Override
    public void onUpdateDownCountTime(long countDownNumber, String activityName) {
        if (bindPhoneActivityName.equals(activityName)) {
            Message msg = handler.obtainMessage();
            msg.obj = countDownNumber;
            if (countDownNumber == -1) {
                msg.what = VALUE_ONE;
            } else {
                msg.what = VALUE_TWO;
            }
            msg.sendToTarget();
        }
    }

    /**
     * An invalid number only shows the tip. Otherwise the countdown layout stops taking clicks
     * before the request is sent, so a repeat tap cannot send a second code; SendCodeTask turns
     * clicks back on only when the request fails.
     */
    private void sendVerifyCode() {
        if (!isPhoneValid()) {
            showTip(context.getResources().getString(R.string.phone_number_invalid_warning).toString());
        } else {
            countDownLayout.setClickable(false);
            progressDialog = publicMethod.showLoadingDialog(context);
            new SendCodeTask().execute(new String[]{""});
        }
    }

    @Override
    public void errorCallBack(String errorCodeStr, String errorCodeType, String messageCode, String dataCode) {

    }

    @Override
    public void onMarketData(List<MarketBean> list, String activityName) {
        // Other pages may share marketingService, so lists tagged for them are ignored.
        if(pageName.equals(activityName)){
            marketPresenter.handle(list, "", "list");
        }
    }

    @Override
    public void onResultReceived(ReturnBean baseBean, String activityName) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String messageCode) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String messageCode) {
        // The raw cast lets the presenter's BaseBean list be read as MarketBean entries.
        showMarketBanners((List) list);
    }

    @Override
    public void errorCode_ERROR(String title, String content, String messageCode, String dataCode) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * 展示广告条
     */
    public void showMarketBanners(List<MarketBean> list) {
        if (list != null) {
            try {
                for (MarketBean marketBean : list) {
                    if (marketBean != null) {
                        if ("1".equals(marketBean.getPosition())) {
                            if ("0".equals(marketBean.getType())) {
                                marketTextMid.setVisibility(View.VISIBLE);
                                marketTextMid.setText(Html.fromHtml(marketBean.getContent()));
                            } else if ("1".equals(marketBean.getType())) {
                                if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                    marketImageMid.setVisibility(View.VISIBLE);
                                    Picasso.with(this).load(marketBean.getUrl()).into(marketImageMid);
                                }
                            }
                        } else if ("2".equals(marketBean.getPosition())) {
                            if ("0".equals(marketBean.getType())) {
                                marketTextbottom.setVisibility(View.VISIBLE);
                                marketTextbottom.setText(Html.fromHtml(marketBean.getContent()));
                            } else if ("1".equals(marketBean.getType())) {
                                if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                    marketImagebottom.setVisibility(View.VISIBLE);
                                    Picasso.with(this).load(marketBean.getUrl()).into(marketImagebottom);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示显示形式设置弹窗
     */
    private void showFormatSetting() {
        // Opens FormatSettingActivity only when the stored formatSettingShowFlag is true; a
        // missing flag counts as false.
        if (shelw.getBoolean("formatSetting", "formatSettingShowFlag", false)) {
            Intent intent = new Intent();
            intent.setClass(context, FormatSettingActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 返回码为101时清空验证码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == 101){
            editVerifyCode.setText("");
        }
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors addActivity in onCreate.
        qmcActivityManager.removeActivity(this);
    }


    /**
     * 发送验证码，成功后开始倒计时
     */
    class SendCodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask passes Object[]; the cast works because execute is always given a
            // String[].
            return doInBackgroundReal((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            doPostExecuteReal((ReturnBean) result);
        }

        protected ReturnBean doInBackgroundReal(String... params) {
            // Sends the phone number cached by the last isPhoneValid call.
            String result = httpCommonInterfance.sendSecurityCode(phone);
            ReturnBean returnBean = null;
            // A null or empty response becomes an empty ReturnBean instead of being parsed.
            if (result != null && !"".equals(result)) {
                returnBean = JsonUtils.fromJson(result, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        protected void doPostExecuteReal(ReturnBean returnBean) {
            // Only "0000" counts as success; the countdown views replace the send button, and the
            // 60-second countdown is tagged so that onUpdateDownCountTime accepts its ticks.
            if ("0000".equals(returnBean.getErrorCode())) {// 状态为0000成功
                countDownLayout.setVisibility(View.VISIBLE);
                countDownTextView.setVisibility(View.VISIBLE);
                textResend.setText("后重发");
                commonService.setCountDownListener(RegisterActivityPhoneNumber.this);
                commonService.setCountDownEnabled(true);
                commonService.startCountDown(60L, bindPhoneActivityName);
                btnYanZhengMa.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast(RegisterActivityPhoneNumber.this, returnBean.getMessage());
                // On failure the layout takes clicks again so the user can retry.
                countDownLayout.setClickable(true);
            }
            // The loading dialog from sendVerifyCode is closed on both outcomes.
            publicMethod.dismissDialog(progressDialog);
        }
    }

    /**
     * 手机号注册
     */
    class RegisterTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackgroundReal((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            doPostExecuteReal((ReturnBean) result);
        }

        protected ReturnBean doInBackgroundReal(String... params) {
            // Sends the phone, verifyCode and password fields that submitRegister checked on the
            // UI thread.
            String result = httpCommonInterfance.registerByPhone(phone, verifyCode, password);
            ReturnBean returnBean = null;
            if (result != null && !"".equals(result)) {
                returnBean = JsonUtils.fromJson(result, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        protected void doPostExecuteReal(ReturnBean returnBean) {
            if ("0000".equals(returnBean.getErrorCode())) {// 状态为0000成功
                // Replaces the injected userBean with the parsed result. The server result has no
                // form credentials, so the name and password are copied in from the form.
                userBean = JsonUtils.fromJson(returnBean.getResult(), UserBean.class);
                userBean.setUserName(phone);
                userBean.setPassword(password);
                AppConstants.loginUserId = userBean.getAccessToken();
                //记录帐号密码
                shelw.putBoolean("addInfo", "rememberPassword", false);
                shelw.putBoolean("addInfo", "auto_login", true);
                shelw.putString("addInfo", "Account", phone);

                userUtils.saveUser(userBean);
                // FreeSettingTask and the statistics user id both need the user number, so both
                // are skipped when it is empty.
                if (!TextUtils.isEmpty(userBean.getUserno())) {
                    // 获取免密额度设置
                    new FreeSettingTask().execute(new String[]{userBean.getUserno()});
                    StatisticsUtils.setUserId(context, userBean.getUserno());
                }
                // Closes every activity registered with addRegisterActivity, this one included.
                qmcActivityManager.finishRegisterActivities();
            } else {
                if (!TextUtils.isEmpty(returnBean.getMessage())) {
                    showTip(returnBean.getMessage());
                }
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }


    class FreeSettingTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackgroundReal((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            doPostExecuteReal((ReturnBean) result);
        }

        /**
         * Network or parse errors are printed and give null, and doPostExecuteReal skips a null
         * bean.
         */
        protected ReturnBean doInBackgroundReal(String... params) {
            ReturnBean returnBean = null;
            try {
                String resultStr = httpCommonInterfance.queryFreePwdAmount(params[0]);
                returnBean = JsonUtils.fromJson(resultStr, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        protected void doPostExecuteReal(ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            try {
                if (returnBean != null) {
                    if ("0000".equals(returnBean.getErrorCode())) {
                        String cashStr = JsonUtils.getValue(AppConstants.freePwdAmtCashKey,
                                returnBean.getResult());
                        if (!TextUtils.isEmpty(cashStr)) {
                            // The cash amount is divided by 100 with integer division: for example
                            // "250" is stored as "2". The gold amount below is stored without
                            // change, and a value that is not a number is caught by the catch
                            // block.
                            int freeAmount = Integer.valueOf(cashStr) / 100;
                            shelw.putString("freeSecret", "currentFreeSetting",
                                    String.valueOf(freeAmount));
                        }
                        String goldStr = JsonUtils.getValue(AppConstants.freePwdAmtGoldKey,
                                returnBean.getResult());
                        if (!TextUtils.isEmpty(goldStr)) {
                            int freeAmount = Integer.valueOf(goldStr);
                            shelw.putString("freeSecret", "currentGoldFreeSetting",
                                    String.valueOf(freeAmount));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
