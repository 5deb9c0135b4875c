/*
 * Drives the account registration screen, where a user enters a username, a password and an image
 * check code, agrees to the terms and is signed up. Startup loads promotional banners through
 * MarketingService and fetches a check code image whose key is kept in keyString. Submitting
 * validates the fields locally, then RegisterTask sends them with that key on a background thread.
 * On success the returned user is saved, login preferences are set and RegisterSuccessActivity
 * opens; on failure a new check code is fetched. The AsyncTasks share the activity's fields, so
 * the code must load before registration.
 */
package com.briderel.activity.common.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.MarketingCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 注册
 */
public class RegisterActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, AnalysisCallback2 {

    /**
     * Hidden when the screen is opened with the isFromShenHeActivity flag.
     */
    @InjectView(R.id.topView)
    private RelativeLayout topView;
    @InjectView(R.id.relateive_service)
    private LinearLayout relateive_service;

    @InjectView(R.id.editUsername)
    EditText username_edit;

    @InjectView(R.id.editPassword)
    EditText password_edit;

    /**
     * Injected context used for dialogs, resources and the success Intent; the framework callbacks
     * below return the activity itself instead.
     */
    @Inject
    private Context context;
    @InjectView(R.id.editPasswordConfirm)
    private EditText confirm_code_edit;

    @InjectView(R.id.btn_register)
    private TextView register_btn;

    @InjectView(R.id.text_tip_r)
    private TextView agree_tip_btn;

    //中部推广图片文字
    @InjectView(R.id.marketTextMid)
    private TextView marketTextMid;

    @InjectView(R.id.marketImageMid)
    private ImageView marketImageMid;

    /**
     * Network API used by all three background tasks; its calls run inside doInBackground, off the
     * main thread.
     */
    @Inject
    LotteryApi httpCommonInterfance;

    @InjectView(R.id.marketTextbottom)
    private TextView marketTextBottom;

    @InjectView(R.id.marketImagebottom)
    private ImageView marketImageBottom;

    @InjectView(R.id.imgClearUsername)
    ImageView clearUserBtn;

    @InjectView(R.id.imgClearPassword)
    ImageView clearPassBtn;

    /**
     * Doubles as the check code picture and as the tap target that requests a new one.
     */
    @InjectView(R.id.check_code_btn)
    private ImageView refresh_code_btn;

    /**
     * Injected separately from marketingService below; onCreate registers the callback on
     * marketingService, while onDestroy removes it from and releases this field.
     */
    @Inject
    private MarketingService marketingActivitiesService;

    @Inject
    private MarketingService marketingService;

    @InjectView(R.id.btn_back)
    private Button btn_back;

    @InjectView(R.id.showPwdBtn)
    private ImageView showPwdBtn;

    @InjectView(R.id.tipsText)
    TextView showTipsLable;

    @Inject
    private PublicMethod publicMethod;

    @InjectView(R.id.text_tip_ys)
    private TextView privacy_tip_btn;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @InjectView(R.id.btn_check_agree)
    private CheckBox agreeCheckBox;

    @InjectView(R.id.phoneRegister)
    private TextView phoneRegisterLable;

    @Inject
    private ShellRW shellRW;

    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;

    /**
     * Holds the most recently shown loading dialog; each refresh or submit replaces it, and
     * dismissProgress and the error handler close whichever is current.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Starts true, so the first tap on showPwdBtn switches the field to plain text.
     */
    private boolean pwdVisible = true;
    /**
     * userName, userPwd and inputCode are captured on the main thread by regisCheck and read later
     * by RegisterTask on its worker thread.
     */
    private String userName = "";
    private String userPwd = "";
    private String inputCode = "";
    /**
     * Tag sent with the marketing request; onMarketListLoaded ignores lists that come back with
     * any other tag.
     */
    private String requestCmd = "RegisterActivity";
    private String bindPhoneFlag = "1";
    /**
     * Key returned with the latest check code image; it must be sent with the typed code, so a
     * submit before any image has loaded sends an empty key.
     */
    private String keyString = "";

    private boolean isFromShenHeActivity = false;
    /**
     * Receives marketing lists from onMarketListLoaded; the list success callback on this activity
     * then renders them.
     */
    protected ResponseHandler marketPresenter = new ResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step shares one try block, so an exception is only printed and the steps
        // after it are skipped, leaving the screen partly set up.
        try {
            setContentView(R.layout.login_register);
            // Listeners are attached only after setContentView, so the injected views are already
            // bound.
            init();
            isFromShenHeActivity = getIntent().getBooleanExtra("isFromShenHeActivity",
                    false);
            // In this mode the agreement row is hidden and the box is pre-checked, so the
            // agreement rule in isChecked always passes.
            if (isFromShenHeActivity){

                relateive_service.setVisibility(View.GONE);
                agreeCheckBox.setChecked(true);
                topView.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
                register_btn.setBackgroundColor(getResources().getColor(R.color.shenhe_title_bg));
            }
            // Registering as a login activity lets a successful registration close this screen
            // together with the other login screens.
            qmcActivityManager.addActivity(this);
            qmcActivityManager.addLoginActivity(this);
            marketingService.addMarketingCallback(this);
            // The result arrives later through onMarketListLoaded.
            marketingService.loadMarketing(requestCmd,"5");
            // Fetches the first check code, which also sets keyString for the first submit.
            refreshCheckCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        register();
    }

    private void register() {
        // 返回
        btn_back.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        agree_tip_btn.setOnClickListener(this);
        clearUserBtn.setOnClickListener(this);
        clearPassBtn.setOnClickListener(this);
        refresh_code_btn.setOnClickListener(this);
        showPwdBtn.setOnClickListener(this);
        phoneRegisterLable.setOnClickListener(this);
        privacy_tip_btn.setOnClickListener(this);
        username_edit.addTextChangedListener(new UsernameTextWatcher(this));
        password_edit.addTextChangedListener(new PasswordTextWatcher(this));
        username_edit.setOnFocusChangeListener(new UsernameFocusChangeListener(this));
        password_edit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        confirm_code_edit.setOnFocusChangeListener(new CheckCodeFocusChangeListener(this));
    }


    /**
     * Restores a given hint string and the standard hint color whenever the watched field's text
     * changes.
     */
    class HintResetWatcher implements TextWatcher {

        private EditText target;
        private int res;

        public HintResetWatcher(EditText target, int res) {
            this.target = target;
            this.res = res;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            target.setHint(res);
            target.setHintTextColor(context.getResources().getColor(R.color.user_name_hint_color));
        }
    }

    @Override
    public void onClick(View v) {
        // Exceptions thrown by any handler are caught and printed, so a failed tap leaves the
        // screen as it was.
        try {
            switch (v.getId()) {
                case R.id.btn_register:
                    regisCheck();
                    // The event is tracked on every tap, including taps that fail validation.
                    StatisticsUtil.trackEvent(this, "Yh_zhuce");
                    break;
                case R.id.showPwdBtn:
                    showOrClosePwd();
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.imgClearUsername:
                    username_edit.setText("");
                    break;
                case R.id.imgClearPassword:
                    password_edit.setText("");
                    break;
                case R.id.check_code_btn:
                    refreshCheckCode();
                    break;
                case R.id.text_tip_r:
                    // 0 opens the service agreement and 1 the privacy agreement; see
                    // showProtocolDialog.
                    showProtocolDialog(0);
                    break;
                case R.id.text_tip_ys:
                    showProtocolDialog(1);
                    break;
                case R.id.phoneRegister:
                    // Switches to phone number registration, passing the isFromShenHeActivity flag
                    // on, and finishes this screen so it is not left behind it.
                    Intent regePhone = new Intent(RegisterActivity.this,RegisterActivityPhoneNumber.class);
                    if (isFromShenHeActivity){
                        regePhone.putExtra("isFromShenHeActivity", true);
                    }
                    startActivity(regePhone);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog, loads a new image and key, and clears the typed code, which belonged
     * to the previous image.
     */
    private void refreshCheckCode() {
        progressDialog = publicMethod.showLoadingDialog(context);
        new CheckCodeLoadTask().execute("");
        confirm_code_edit.setText("");
    }

    // 显示或者关闭按钮密码
    private void showOrClosePwd() {
        if (pwdVisible) {
            password_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdBtn.setBackgroundResource(R.drawable.pass_word_visible);
            pwdVisible = false;

        } else {
            password_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdBtn.setBackgroundResource(R.drawable.pass_word_unvisible);
            pwdVisible = true;
        }
        // After the transformation changes, the cursor is placed after the last character so
        // typing continues at the end.
        CharSequence str = password_edit.getText();
        if (str instanceof Spannable) {
            Spannable spanText = (Spannable) str;
            Selection.setSelection(spanText, str.length());
        }
    }

    /**
     * Input is trimmed, so leading or trailing spaces never reach validation or the server.
     */
    private void regisCheck() {
        userName = username_edit.getText().toString().trim();
        userPwd = password_edit.getText().toString().trim();
        inputCode = confirm_code_edit.getText().toString().trim();

        // A failed check only shows a tip; no dialog or request starts.
        if (isChecked()) {
            progressDialog = publicMethod.showLoadingDialog(context);
            new RegisterTask().execute("");
        }
    }

    /**
     * Rules run in order and only the first failing one shows its tip, e.g. an empty password
     * together with an unticked box shows only the empty password tip. The bounds 4 to 10 and 6 to
     * 16 go to CheckUtil, and the password may not equal the username.
     */
    private boolean isChecked() {
        boolean bool = false;
        if (TextUtils.isEmpty(userName)) {
            showTips(getResources().getString(R.string.login_username_isempty_warning));
        } else if (!CheckUtil.isValidUsername(userName, 4, 10)) {
            showTips(getResources().getString(R.string.register_invalid_username_warning));
        } else if (TextUtils.isEmpty(userPwd)) {
            showTips(getResources().getString(R.string.register_password_isempty_warning));
        } else if (!CheckUtil.isValidPassword(userPwd, 6, 16)) {
            showTips(getResources().getString(R.string.password_mix_invalid_warning));
        } else if(userPwd.equals(userName)){
            showTips(getResources().getString(R.string.password_same_as_username));
        }else if (TextUtils.isEmpty(inputCode)) {
            showTips(getResources().getString(R.string.check_code_null));
        } else if (!agreeCheckBox.isChecked()) {
            showTips(getResources().getString(R.string.user_pro_warning));
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * Sends the captured fields and keyString on a worker thread and handles the reply on the main
     * thread.
     */
    class RegisterTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... paramArrayOfParams) {

            return reg(paramArrayOfParams);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            regResult(result);
        }

        protected ReturnBean reg(String... paramArrayOfParams) {
            // Sends the trimmed username, password, check code key and typed code in one call.
            String obj = httpCommonInterfance.verifyByCode(userName, userPwd, keyString, inputCode);
            ReturnBean returnBean;
            // A null or empty response gives an empty ReturnBean, so regResult always gets an
            // object and takes the failure path unless its error code equals "0000".
            if (obj != null && !"".equals(obj)) {
                returnBean = JsonUtils.parseObject(obj, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        /**
         * The "0000" error code is the only value treated as success; any other value, null
         * included, refreshes the check code and shows the server message.
         */
        protected void regResult(ReturnBean result) {
            dismissProgress();

            if ("0000".equals(result.getErrorCode())) {
                // The user parsed from the result gets the typed name and password, since they are
                // not taken from the response.
                userBean = JsonUtils.parseObject(result.getResult(), UserBean.class);
                userBean.setUserName(userName);
                userBean.setPassword(userPwd);
                // The access token is copied into the shared loginUserId constant before the user
                // is saved.
                AppConstants.loginUserId = userBean.getAccessToken();
                // Registration turns auto login on and password remembering off in the addInfo
                // preferences.
                shellRW.putBoolean("addInfo", "rememberPassword", false);
                shellRW.putBoolean("addInfo", "auto_login", true);
                userUtils.saveUser(userBean);
                // The free setting request and page tracking need a user number, so both are
                // skipped when it is empty.
                if (!TextUtils.isEmpty(userBean.getUserno())) {
                    new FreeSettingTask().execute(userBean.getUserno());
                    StatisticsUtils.trackPageEnd(context, userBean.getUserno());
                }
                shellRW.putString("addInfo", "Account", userName);

                // The bind phone type from the response is forwarded so the success screen
                // receives it.
                bindPhoneFlag = userBean.getBindPhoneType();

                Intent intent = new Intent(context, RegisterSuccessActivity.class);
                intent.putExtra("bindPhoneType", bindPhoneFlag);
                startActivity(intent);
                // Closes the login screens, which include this one since onCreate registered it.
                qmcActivityManager.finishLoginActivities();
            } else {
                // A check code is single use from the user's side: after a failure a new image and
                // key are fetched and the typed code is cleared.
                refreshCheckCode();
                showTips(result.getMessage());
            }
        }
    }

    // 验证码
    class CheckCodeLoadTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... paramArrayOfParams) {

            return loadcheckCode(paramArrayOfParams);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            loadCheckCodeResult(result);
        }

        /**
         * Any exception during the request or parsing becomes a null result, which
         * loadCheckCodeResult treats as "keep the current image".
         */
        protected ReturnBean loadcheckCode(String... paramArrayOfParams) {
            ReturnBean result;
            try {
                String str = httpCommonInterfance.getValidateCode();
                result = JsonUtils.parseObject(str, ReturnBean.class);
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
            return result;
        }

        /**
         * The dialog is dismissed first, so it closes on every outcome, including a null result.
         */
        protected void loadCheckCodeResult(ReturnBean result) {
            super.onPostExecute(result);
            dismissProgress();
            if (result != null) {
                try {
                    String base64Str = JsonUtils.getString("image", result.getResult());
                    // The key is stored even when the error code is not "0000", so the key follows
                    // the last reply received.
                    keyString = JsonUtils.getString("key", result.getResult());
                    if ("0000".equals(result.getErrorCode())) {
                        // On success the base64 image from the result is decoded and shown; on
                        // failure, or on any exception while reading it, a bundled error picture
                        // is shown.
                        refresh_code_btn.setImageBitmap(publicMethod.base64ToBitmap(base64Str));
                    } else {
                        Bitmap errBitmap = publicMethod.getBitmapFromResource(RegisterActivity.this, R.drawable.error_check_code_img);
                        refresh_code_btn.setImageBitmap(errBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap errBitmap = publicMethod.getBitmapFromResource(RegisterActivity.this, R.drawable.error_check_code_img);
                    refresh_code_btn.setImageBitmap(errBitmap);
                }
            }
        }
    }

    /**
     * Tips share one label, so each tip replaces the previous one and the label stays visible
     * afterwards.
     */
    private void showTips(String tip) {
        showTipsLable.setVisibility(View.VISIBLE);
        showTipsLable.setText(tip);
    }

    private void showProtocolDialog(int index) {

        String title;
        String fileAssets;
        // Any index other than 0 selects the privacy agreement.
        if (index == 0) {
            title = "用户服务协议";
            fileAssets = "user_service_protocol.html";
        } else {
            title = "隐私协议";
            fileAssets = "user_privacy_protocol.html";
        }

        // The dialog content is built from an HTML file in the app's assets; the two buttons get
        // separate listener objects.
        new AlertDialog.Builder(context).setTitle(title).setView(buildView(fileAssets))
                .setPositiveButton("取消", new ProtocolCancelListener(this))
                .setNegativeButton("确定", new ProtocolConfirmListener(this)).create().show();
    }

    public View buildView(String fileAssets) {
        View v_dialog_exrule = LayoutInflater.from(this).inflate(R.layout.login_register_service_clause, null);
        WebView webView = (WebView) v_dialog_exrule.findViewById(R.id.serviceClauseWebView);
        webView.loadUrl("file:///android_asset/" + fileAssets);
        return v_dialog_exrule;
    }

    private void dismissProgress() {
        // Skipped while the activity is finishing, since the window may already be gone.
        if (!isFinishing()) {
            publicMethod.dismissDialog(progressDialog);
        }
    }

    /**
     * Fetches the free setting amounts for a newly registered user number and stores them under
     * the freeSecret preferences.
     */
    class FreeSettingTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... paramArrayOfParams) {

            return getcheckCode(paramArrayOfParams);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            getcheckCodeResult(result);
        }

        protected ReturnBean getcheckCode(String... paramArrayOfParams) {
            ReturnBean result;
            try {
                // Only the first argument is used: the user number passed by regResult.
                String str = httpCommonInterfance.getFreePwdAmount(paramArrayOfParams[0]);
                result = JsonUtils.parseObject(str, ReturnBean.class);
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
            return result;
        }

        protected void getcheckCodeResult(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Only a "0000" reply writes values; other codes and a null result leave the
                    // stored settings unchanged.
                    if ("0000".equals(result.getErrorCode())) {
                        String freeAmt = JsonUtils.getString(AppConstants.freePwdAmtCashKey, result.getResult());
                        String freeGoldAmt = JsonUtils.getString(AppConstants.freePwdAmtGoldKey, result.getResult());
                        if (!TextUtils.isEmpty(freeAmt)) {
                            // The cash amount is parsed as an integer and divided by 10 twice with
                            // integer division, e.g. "250" gives 25 then 2 and stores "2"; a
                            // non-numeric value throws and is caught below.
                            shellRW.putString("freeSecret",
                                    "currentFreeSetting",
                                    String.valueOf(Integer.valueOf(freeAmt)
                                            / 10 / 10));
                        }
                        // The gold amount is stored as its parsed integer, so "0050" is stored as
                        // "50".
                        if (!TextUtils.isEmpty(freeGoldAmt)) {
                            shellRW.putString("freeSecret",
                                    "currentGoldFreeSetting",
                                    String.valueOf(Integer.valueOf(freeGoldAmt)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows text or image banners in the middle slot for position "1" and the bottom slot for
     * position "2"; a slot stays hidden unless an entry matches it.
     */
    private void showMarketBanners(List<MarketBean> marketList){
        if (marketList != null){
            try {
                // Entries are applied in list order, so a later entry for the same slot replaces
                // the earlier one's text or image.
                for (MarketBean marketingBean:marketList) {
                    if (marketingBean == null ){
                        continue;
                    }
                    // Type "0" renders the content as HTML text and type "1" loads the URL into
                    // the image; other types and positions are ignored.
                    if ("1".equals(marketingBean.getPosition())){
                        //中部
                        if ("0".equals(marketingBean.getType())){
                            //文字
                            marketTextMid.setVisibility(View.VISIBLE);
                            marketTextMid.setText(Html.fromHtml(marketingBean.getContent()));
                        } else if ("1".equals(marketingBean.getType())){
                            //图片
                            if (!TextUtils.isEmpty(marketingBean.getUrl())){
                                marketImageMid.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(marketingBean.getUrl()).into(marketImageMid);
                            }
                        }
                    } else if ("2".equals(marketingBean.getPosition())){
                        //底部
                        if ("0".equals(marketingBean.getType())){
                            //文字
                            marketTextBottom.setVisibility(View.VISIBLE);
                            marketTextBottom.setText(Html.fromHtml(marketingBean.getContent()));
                        } else if ("1".equals(marketingBean.getType())){
                            //图片
                            if (!TextUtils.isEmpty(marketingBean.getUrl())){
                                marketImageBottom.setVisibility(View.VISIBLE);
                                Picasso.with(this).load(marketingBean.getUrl()).into(marketImageBottom);
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean response, String requestCmd) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String message, String requestCmd, String predictionType) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> response, String requestCmd) {
        // Success path for the marketing list; the raw cast turns the BaseBean list back into the
        // MarketBean list that showMarketBanners expects.
        showMarketBanners((List) response);
    }

    @Override
    public void errorCallBack(String errorCode, String message, String requestCmd, String predictionType) {
        // The handler receives the current loading dialog and this activity before it handles the
        // error code.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, message, requestCmd, predictionType);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent measures time spent on this screen.
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and releases the marketing service and removes this activity from the
        // manager, so they no longer hold the destroyed screen.
        marketingActivitiesService.removeMarketingCallback(this);
        marketingActivitiesService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onMarketListLoaded(List<MarketBean> marketList, String requestCmd) {
        // Lists requested by other screens with a different tag are ignored.
        if(this.requestCmd.equals(requestCmd))
            marketPresenter.handleListResult(marketList,"","list");
    }

    @Override
    public void onReturnResult(ReturnBean returnBean, String requestCmd) {

    }
}
