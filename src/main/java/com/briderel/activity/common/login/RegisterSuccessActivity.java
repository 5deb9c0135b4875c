/*
 * Shown after registration to let the user bind a phone number. Confirm checks the number and runs
 * BindPhoneTask, which asks for a security code for that phone and the stored user's number. On
 * success it opens BindPhoneVerifyCodeActivity with the number and finishes; "later" just
 * finishes. The hardware back key is swallowed, and a marketing banner is loaded for this page.
 */
package com.briderel.activity.common.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.MarketingCallback;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.List;

import roboguice.inject.InjectView;

public class RegisterSuccessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback, AnalysisCallback2 {

    @InjectView(R.id.editPhone)
    private EditText editPhone;

    @InjectView(R.id.btn_confirm)
    private Button btn_confirm;
    @Inject
    private Context context;
    @InjectView(R.id.btn_later)
    private Button btn_later;
    @InjectView(R.id.marketImage)
    private ImageView marketImage;
    @InjectView(R.id.marketText)
    private TextView marketText;
    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    private MarketingService marketingService;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private UserBean userBean;

    @Inject
    private UserUtils userUtils;
    private ProgressDialog progressDialog = null;
    protected ResponseHandler marketPresenter = new ResponseHandler(this);

    private String phone = "";
    private String pageName = "RegisterSuccessActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_success);

        initUserState();
        loadMarketing();
        qmcActivityManager.addActivity(this);

    }

    private void loadMarketing() {
        marketingService.setMarketingCallback((MarketingCallback) this);
        marketingService.requestMarketing(pageName, "8");
    }

    private void initUserState() {
        // Replaces the injected userBean with the stored user, so BindPhoneTask sends that user's
        // number.
        userBean = userUtils.getUser();
        bindListeners();

        // When the caller passes bindPhoneType "1", the later button is hidden; since the back key
        // is also swallowed, confirm becomes the only way on.
        if ("1".equals(getIntent().getStringExtra("bindPhoneType"))) {
            btn_later.setVisibility(View.GONE);
        } else {
            btn_later.setVisibility(View.VISIBLE);
        }


    }

    private void bindListeners() {
        btn_confirm.setOnClickListener(this);
        btn_later.setOnClickListener(this);
    }

    public void submitBindPhone() {
        if (!validatePhone()) {
            ToastUtils.showToast(this, R.string.phone_number_invalid_warning);
        } else {
            progressDialog = publicMethod.showLoadingDialog(context);
            new BindPhoneTask().execute(new String[]{""});
        }
    }

    public void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitBindPhone();
                break;
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_later:
                back();
                break;

            default:
                break;

        }

    }

    /**
     * Trims the input and caches it in phone, which BindPhoneTask reads in the background.
     */
    private boolean validatePhone() {
        phone = editPhone.getText().toString().trim();
        return CheckUtil.isPhoneNumber(phone);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so back does not
        // close this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String messageCode) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String messageCode) {
        // Fills the single text-or-image banner through publicMethod.showMarketing.
        publicMethod.showMarketing(this, (List) list, marketText, marketImage);
    }

    @Override
    public void errorCallBack(String errorCodeStr, String errorCodeType, String messageCode, String dataCode) {
        // The error handler gets the current loading dialog, so it can act on the dialog that
        // BindPhoneTask opened.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCodeStr, errorCodeType, messageCode, dataCode);
    }

    @Override
    public void errorCode_ERROR(String title, String content, String messageCode, String dataCode) {

    }

    @Override
    public Context getContext() {
        return this;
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
        // Unregisters the callback before releasing the service, so no late reply reaches a
        // destroyed activity.
        marketingService.removeMarketingCallback(this);
        marketingService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onMarketData(List<MarketBean> list, String activityName) {
        if(pageName.equals(activityName)){
            marketPresenter.handle(list, "", "list");
        }
    }

    @Override
    public void onResultReceived(ReturnBean baseBean, String activityName) {

    }

    /**
     * 向手机号发送绑定验证码
     */
    class BindPhoneTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return doInBackgroundReal((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            doPostExecuteReal((ReturnBean) result);
        }

        protected ReturnBean doInBackgroundReal(String... params) {
            String resultStr = "";
            String userNo = "";
            // With no stored user, an empty user number is sent.
            if (userBean != null)
                userNo = userBean.getUserno();
            resultStr = httpCommonInterfance.sendVerifyCode(phone,
                    userNo, "securityCode");
            ReturnBean returnBean = null;
            // A null or empty response becomes an empty ReturnBean, so the check below never
            // parses an empty string.
            if (resultStr != null && !"".equals(resultStr)) {
                returnBean = JsonUtils.fromJson(resultStr, ReturnBean.class);
            } else {
                returnBean = new ReturnBean();
            }
            return returnBean;
        }

        protected void doPostExecuteReal(ReturnBean returnBean) {
            // On "0000" the verify screen gets the number as phoneNumber and this screen finishes;
            // any other code shows the server message and leaves the form open for another try.
            if ("0000".equals(returnBean.getErrorCode())) {// 状态为0000成功
                Intent intent = new Intent(context, BindPhoneVerifyCodeActivity.class);
                intent.putExtra("phoneNumber", phone);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast(RegisterSuccessActivity.this, returnBean.getMessage());
            }
            publicMethod.dismissDialog(progressDialog);
        }
    }

}
