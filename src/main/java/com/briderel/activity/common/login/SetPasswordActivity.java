/*
 * Final step of phone registration. It reads the phone number and SMS code handed over by the
 * previous screen, collects a password entered twice, and registers the account on a background
 * task. A successful reply is saved as the current user along with login preferences, then a
 * second task stores free-password amounts. In parallel, the screen requests marketing entries at
 * creation and shows them in two slots, as text or as images.
 */
package com.briderel.activity.common.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.dialogs.ToastUtils;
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
 * This activity is the click handler for its three tappable views and the marketing and analysis
 * callback. The list form of errorCode_SUCCESS is where market entries become visible.
 */
public class SetPasswordActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, MarketingCallback, AnalysisCallback2{

    @InjectView(R.id.editPassword)
    private EditText passwordEdit;               //密码

    @InjectView(R.id.editConfirmPassword)
    EditText confirmPasswordEdit;         //确认密码

    @InjectView(R.id.btnConfirm)
    private TextView confirmButton;       //注册

    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topTitleText)
    private TextView topTitleText;

    @InjectView(R.id.topImageViewUp)
    private ImageView topBackImage;

    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @InjectView(R.id.text_tip_r)
    private TextView serviceClauseLink;

    @InjectView(R.id.marketTextMid)
    private TextView marketMidText;

    @Inject
    private MarketingService marketingActivitiesService;

    /**
     * Gets this activity as a callback and carries the market request made in onCreate.
     */
    @Inject
    private MarketingService marketingService;

    @InjectView(R.id.marketImageMid)
    private ImageView marketMidImage;

    @InjectView(R.id.marketTextbottom)
    private TextView marketBottomText;

    @InjectView(R.id.marketImagebottom)
    private ImageView marketBottomImage;

    protected ResponseHandler presenter = new ResponseHandler(this);

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    LotteryApi httpCommonInterfance;

    private ProgressDialog progressDialog;

    @Inject
    Context context;             //上下文

    @Inject
    private ShellRW shelw;

    @Inject
    private UserBean userBean;

    @Inject
    private UserUtils userUtils;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    /**
     * Sent with the market request and compared in onMarketListLoaded, so lists with any other tag
     * are ignored here.
     */
    private String requestTag = "SetPasswordActivity";

    /**
     * Both are read from the launching intent and are null when an extra is missing. Both are
     * passed unchanged to the register call.
     */
    private String phoneNumber;     //手机号
    private String verifyCode;      //短信验证码
    /**
     * Holds the trimmed password from the latest submit. SetPasswordTask reads it on its worker
     * thread and stores it on the user.
     */
    private String password = "";   //密码

    private String confirmPassword = "";  //再次输入的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If any setup step throws, the exception is printed and the remaining steps are skipped.
        try {
            setContentView(R.layout.login_set_password);


            readIntentExtras();     //读取上一页面数据

            // This also binds the click listeners, so no button responds if setup stops before
            // this point.
            setupTitleBar();

            // Added to the login group that closeLoginActivities acts on after a successful
            // registration, and to the general list that onDestroy removes it from.
            qmcActivityManager.addLoginActivity(this);
            qmcActivityManager.addActivity(this);

            loadMarketData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is added before the request goes out, so this activity is already listening
     * when the reply tagged with requestTag arrives.
     */
    private void loadMarketData(){
        marketingService.addCallback((MarketingCallback) this);
        marketingService.requestMarketData(requestTag, "11");
    }

    private void setupTitleBar() {
        topCenterLayout.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topBackImage.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);

        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("设置密码");

        bindClickListeners();
    }

    private void readIntentExtras(){
        final Intent intent = getIntent();

        phoneNumber = intent.getStringExtra("phoneNumber");
        verifyCode = intent.getStringExtra("code");
    }

    private void bindClickListeners(){
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        serviceClauseLink.setOnClickListener(this);
    }

    /**
     * Result code 101 is set before finish so the launching screen receives it.
     */
    public void back(){
        setResult(101);
        finish();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty password, length
     * outside 6–16, empty confirmation, then mismatch. Only when all pass is the loading dialog
     * shown and SetPasswordTask started.
     */
    public void validateAndSubmit(){

        passwordEdit.addTextChangedListener(new AnswerTextWatcher(this));

        password = passwordEdit.getText().toString().trim();
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // Emptiness is checked on the raw text, while the length check uses the trimmed value. So
        // three spaces pass this test and reach the range check as an empty string.
        if("".equals(passwordEdit.getText().toString())){
            ToastUtils.showToast(this, R.string.register_password_isempty_warning);
            return ;
        }else if(!CheckUtil.isLengthInRange(password, 6, 16)){
            ToastUtils.showToast(this, R.string.password_invalid_warning);
            return ;
        }else if("".equals(confirmPasswordEdit.getText().toString())){
            ToastUtils.showToast(this, R.string.confirm_password_null);
            return ;
        }else if(!passwordsMatch()){
            ToastUtils.showToast(this, R.string.password_diff_warning);
            return ;
        }else{
            // progressDialog is kept so onRegisterResult can dismiss it later. requestRegister
            // ignores the execute argument and reads the fields instead.
            progressDialog = publicMethod.showLoadingDialog(context);
            new SetPasswordTask().execute("");
        }
    }

    /**
     * Re-reads and trims the confirmation field, then compares it with the password captured just
     * before. For example, " abc123 " and "abc123" match.
     */
    private boolean passwordsMatch(){
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        return password.equals(confirmPassword);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                back();
                break;
            case R.id.text_tip_r:
                showServiceClauseDialog();
                break;
            case R.id.btnConfirm:
                validateAndSubmit();
                // This event is logged on every confirm tap, whether or not validation started the
                // request.
                StatisticsUtil.onEvent(this, "Sj_zhuce");
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons use listeners with empty onClick methods, so either one only closes the dialog.
     */
    private void showServiceClauseDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("用户服务协议")
                .setView(buildServiceClauseView()).setPositiveButton("取消", new ServiceClauseCancelListener(this))
                .setNegativeButton("确定", new ServiceClauseConfirmListener(this)).create();
        dialog.show();
    }

    /**
     * Inflates the clause layout and loads the bundled HTML agreement from the app assets into its
     * WebView.
     */
    public View buildServiceClauseView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View linearLayout = inflater.inflate(R.layout.login_register_service_clause, null);
        String serviceClause = "user_service_protocol.html";
        WebView serviceClauseWebView = (WebView) linearLayout.findViewById(R.id.serviceClauseWebView);
        serviceClauseWebView.loadUrl("file:///android_asset/" + serviceClause);
        return linearLayout;
    }

    @Override
    public void errorCallBack(String type, String url, String errorCode, String message) {

    }

    /**
     * Lists carrying any other tag are dropped; matching ones go to the presenter as a list
     * result.
     */
    @Override
    public void onMarketListLoaded(List<MarketBean> array, String tag) {
        if (requestTag.equals(tag)) {
            presenter.handleListResult(array, "", "list");
        }
    }

    @Override
    public void onReturnBeanResult(ReturnBean result, String tag) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String url) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String url) {
        // The beans are cast through List<?> without checking each element. A non-MarketBean
        // element would fail inside the loop of showMarketBanners and be caught there.
        showMarketBanners((List<MarketBean>)(List<?>) beans);
    }

    @Override
    public void errorCode_ERROR(String type, String url, String errorCode, String message) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Position "1" fills the middle views and "2" the bottom views. Type "0" renders the HTML
     * content as text; type "1" loads the URL as an image and is skipped if the URL is empty.
     * Views are only ever made visible, and a later entry for the same slot and type overwrites an
     * earlier one. Null lists and entries are skipped.
     */
    private void showMarketBanners(List<MarketBean> list) {
        try {
            if (null != list) {
                for (MarketBean marketBean : list) {
                    if (null != marketBean) {
                        if ("1".equals(marketBean.getPosition())) {
                            if ("0".equals(marketBean.getType())) {
                                marketMidText.setVisibility(View.VISIBLE);
                                marketMidText.setText(Html.fromHtml(marketBean.getContent()));
                            } else if ("1".equals(marketBean.getType())) {
                                if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                    marketMidImage.setVisibility(View.VISIBLE);
                                    Picasso.with(context).load(marketBean.getUrl()).into(marketMidImage);
                                }
                            }
                        } else if ("2".equals(marketBean.getPosition())) {
                            if ("0".equals(marketBean.getType())) {
                                marketBottomText.setVisibility(View.VISIBLE);
                                marketBottomText.setText(Html.fromHtml(marketBean.getContent()));
                            } else if ("1".equals(marketBean.getType())) {
                                if (!TextUtils.isEmpty(marketBean.getUrl())) {
                                    marketBottomImage.setVisibility(View.VISIBLE);
                                    Picasso.with(context).load(marketBean.getUrl()).into(marketBottomImage);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the register request off the UI thread and handles the reply back on it.
     */
    class SetPasswordTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestRegister(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            onRegisterResult(result);
        }

        // 注册
        protected ReturnBean requestRegister(String... params) {

            String result = httpCommonInterfance.registerByPhone(phoneNumber,verifyCode,password);

            // A null or empty response gives a new ReturnBean instead of being parsed, so
            // onRegisterResult still receives an object.
            if(result == null || "".equals(result)){
                return new ReturnBean();
            }


            return JsonUtils.parseObject(result, ReturnBean.class);
        }

        protected void onRegisterResult(ReturnBean registerResult){
            // Error code "0000" is the only success path; any other code shows the server message
            // as a toast.
            if("0000".equals(registerResult.getErrorCode())){

                // The result payload becomes the user record, completed with the phone number and
                // password entered here. Its access token becomes the global login user id.
                userBean = JsonUtils.parseObject(registerResult.getResult(), UserBean.class);
                userBean.setUserName(phoneNumber);
                userBean.setPassword(password);
                AppConstants.loginUserId = userBean.getAccessToken();
                // These preferences under "addInfo" turn off password remembering, turn on auto
                // login, and store the phone number as the account.
                shelw.putBoolean("addInfo", "rememberPassword", false);
                shelw.putBoolean("addInfo", "auto_login", true);
                shelw.putString("addInfo", "Account", phoneNumber);
                userUtils.saveUser(userBean);

                // Free-password settings are fetched, and the statistics user id set, only when a
                // user number is present.
                if(!TextUtils.isEmpty(userBean.getUserno())){
                    new FreeSettingsTask().execute(userBean.getUserno());

                    StatisticsUtils.setUserId(context, userBean.getUserno());
                }

                // This runs only after all state is saved. On failure it is skipped, so the user
                // stays on this screen to retry.
                qmcActivityManager.closeLoginActivities();
            }else{
                ToastUtils.showToastMessage(SetPasswordActivity.this, registerResult.getMessage());
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }


    /**
     * Fetches the free-password limits for the user number passed to execute and writes them to
     * the "freeSecret" preferences.
     */
    class FreeSettingsTask extends AsyncTask<String, Integer, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetchFreeSettings(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            applyFreeSettings(result);
        }

        protected ReturnBean fetchFreeSettings(String... params) {
            ReturnBean result = null;
            try {
                // params[0] is the user number. A network or parse exception is printed and null
                // is returned, which applyFreeSettings treats as nothing to store.
                String resultJson = httpCommonInterfance.getFreePwdAmount(params[0]);
                result = JsonUtils.parseObject(resultJson, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void applyFreeSettings(ReturnBean result) {
            super.onPostExecute(result);

            try {
                // Only a non-null "0000" result updates preferences. A non-numeric cash amount
                // throws in Integer.valueOf and is caught, so the gold amount is then not written
                // either.
                if (result != null && "0000".equals(result.getErrorCode())) {
                    String freePwdAmtCash = JsonUtils.getValue(AppConstants.freePwdAmtCashKey, result.getResult());
                    if(!TextUtils.isEmpty(freePwdAmtCash)){
                        // The cash amount uses integer division by 100; for example "1550" is
                        // stored as "15" and "99" as "0".
                        shelw.putString("freeSecret", "currentFreeSetting", String.valueOf(Integer.valueOf(freePwdAmtCash) / 100));
                    }

                    String freePwdAmtGold = JsonUtils.getValue(AppConstants.freePwdAmtGoldKey, result.getResult());
                    if(!TextUtils.isEmpty(freePwdAmtGold)){
                        // The gold amount is not scaled, but Integer.valueOf normalises it; for
                        // example "0050" is stored as "50".
                        shelw.putString("freeSecret", "currentGoldFreeSetting", String.valueOf(Integer.valueOf(freePwdAmtGold)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from marketingActivitiesService and releases that service before
        // the manager drops the screen.
        marketingActivitiesService.removeCallback(this);
        marketingActivitiesService.release();
        qmcActivityManager.removeActivity(this);
    }
}
