/*
 * Real-name verification and bank-card binding step inside the recharge flow. onCreate registers
 * this activity as callback with four services, loads the current user and the basket's bet/gift
 * data, reads the payment extras, pre-fills the form and wires listeners. Tapping complete-binding
 * validates the input and sends a bind request tagged requestTag. The service callbacks forward
 * responses to personalInfoUpdater, and errorCode_SUCCESS branches on the tag: a finished bind
 * triggers a fresh account query, and the account result is saved and routed by payType into a
 * recharge, a result for the caller or a follow-up binding screen. progressDialog doubles as the
 * in-flight marker: non-null means a request is outstanding.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.NumberBasket;
import com.briderel.component.BindBankPopWindow;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.RechargeService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.List;

import callbacks.AnalysisCallback2;
import callbacks.DirectPayCallback;
import callbacks.RechargeCallback;
import callbacks.UnionpayCallback;
import callbacks.UserCenterCallback;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

/**
 * 充值 -- 支付管理
 * <p/>
 * 绑定银行卡并修改实名认证(实名认证-绑卡激活)
 */
public class VerifiedRealNameActivity extends QmcBaseActivity
        implements View.OnClickListener, ErrorCallback, RechargeCallback, UnionpayCallback,
        UserCenterCallback, DirectPayCallback, AnalysisCallback2 {

    /**
     * The field initializer sets this to the activity itself; it serves toasts, dialogs and
     * intents, and getContext returns it.
     */
    @Inject
    private Context mContext = this;
    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    private UserUtils userUtils;
    @Inject
    private RechargeTypeConfig rechargeTypeManger;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private NumberBasket numberBasket;

    @Inject
    private UnionpayLargePayService unionpayLargePayService;
    @Inject
    private RechargeService rechargeService;
    @Inject
    private DirectionPayService directionPayService;
    @Inject
    private UserCenterService userCenterService;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectText;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;

    @InjectView(R.id.realNameEdit)
    EditText realNameEdit;
    @InjectView(R.id.personIdCardEdit)
    EditText personIdCardEdit;
    @InjectView(R.id.bankNameText)
    private TextView bankNameText;
    @InjectView(R.id.bankIdCardEdit)
    EditText bankIdCardEdit;
    @InjectView(R.id.completeBinding)
    private Button completeBindingButton;
    @InjectView(R.id.bankName)
    private LinearLayout bankNameLayout;
    @InjectView(R.id.container)
    private LinearLayout containerLayout;
    @InjectView(R.id.imgClearRealName1)
    ImageView clearRealNameImage;
    @InjectView(R.id.imgClearCertId1)
    ImageView clearCertIdImage;
    @InjectView(R.id.imgClearBankNum1)
    ImageView clearBankNumImage;
    @Inject
    private BindBankPopWindow bindBankPopWindow;

    /**
     * Loaded in onCreate and reloaded in startLlPay; buildRechargeData and the account helpers
     * dereference it and its account bean.
     */
    private UserBean currentUser;
    /**
     * Only sent when isDirectionPay is true, combining the pending bet with the recharge.
     */
    private BetAndGiftPojo betGiftInfo;
    private boolean isDirectionPay = false;
    /**
     * Tag of the bind request; errorCode_SUCCESS matches the same literal to start the account
     * refresh.
     */
    private String requestTag = "VerifiedRealNameActivity";
    protected ResponseHandler personalInfoUpdater = new ResponseHandler(this);
    /**
     * Reset to null after every dismissal or error so the next bind tap is not blocked.
     */
    private ProgressDialog progressDialog = null;

    private int chargeAmount;
    private String payType = "";
    boolean flagOne = false;
    boolean flagTwo = false;
    boolean flagThree = false;
    private boolean isGoldLottery = false;
    private boolean isDynamic;
    //传入金币的兑换金额
    private String goldExchangeAmount = "";
    //ecoQuickPay 充值返回的交易号和订单号
    private String transactionId = "";
    private String orderId = "";
    private String couponId = "";
    private String rechargeChannel = "";
    /**
     * Separate tag so the account-query success can be told apart from the bind success.
     */
    private String userInfoRequestTag = "VerifiedRealNameActivityUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try; an exception is only printed, leaving the screen with
        // whatever steps had already completed.
        try {
            setContentView(R.layout.verified_real_name);

            // Each service gets this activity both as callback and as registrant;
            // unregisterCallbacks undoes this from onDestroy.
            unionpayLargePayService.addCallback((UnionpayCallback) this);
            unionpayLargePayService.register(this);
            rechargeService.addCallback((RechargeCallback) this);
            rechargeService.register(this);
            directionPayService.addCallback((DirectPayCallback) this);
            directionPayService.register(this);
            userCenterService.addCallback((UserCenterCallback) this);
            userCenterService.register(this);

            // Must be set before fillUserAccountInfo, which dereferences it.
            currentUser = userUtils.getCurrentUser();
            betGiftInfo = numberBasket.getBetAndGiftPojo();

            readIntentExtras();
            fillUserAccountInfo();
            bindListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        // Missing int and boolean extras fall back to 0 and false; missing string extras make
        // payType and the others null, and later comparisons put the literal first so a null
        // payType just matches nothing.
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        payType = getIntent().getStringExtra("payType");
        goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
        couponId = getIntent().getStringExtra("couponId");
        rechargeChannel = getIntent().getStringExtra("rechargeChannel");
        isDynamic = getIntent().getBooleanExtra("isDynamic", false);
    }

    /**
     * 各个控件监听
     */
    private void bindListeners() {

        backButton.setOnClickListener(this);
        completeBindingButton.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);

        // Besides listeners, this also configures the title bar: top-right button and container
        // hidden, centred title shown.
        topSelectText.setVisibility(View.GONE);
        allKindContainer.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("实名认证");

        clearRealNameImage.setOnClickListener(this);
        clearCertIdImage.setOnClickListener(this);
        clearBankNumImage.setOnClickListener(this);

        realNameEdit.addTextChangedListener(new RealNameWatcher(this));
        realNameEdit.setOnFocusChangeListener(new RealNameFocusListener(this));
        personIdCardEdit.addTextChangedListener(new IdCardWatcher(this));
        personIdCardEdit.setOnFocusChangeListener(new IdCardFocusListener(this));
        bankIdCardEdit.addTextChangedListener(new BankNoWatcher(this));
        bankIdCardEdit.setOnFocusChangeListener(new BankNumFocusListener(this));

    }

    private void fillUserAccountInfo() {
        // A field is filled only when the stored value is non-empty, so blank saved data leaves
        // the layout's default text.
        if (!TextUtils.isEmpty(currentUser.getUserAccountBean().getName())) {
            realNameEdit.setText(currentUser.getUserAccountBean().getName());
        }
        if (!TextUtils.isEmpty(currentUser.getUserAccountBean().getCertId())) {
            personIdCardEdit.setText(currentUser.getUserAccountBean().getCertId());
        }
        if (!TextUtils.isEmpty(currentUser.getUserAccountBean().getBankName())) {
            bankNameText.setText(currentUser.getUserAccountBean().getBankName());
        }
        if (!TextUtils.isEmpty(currentUser.getUserAccountBean().getBankNo())) {
            bankIdCardEdit.setText(currentUser.getUserAccountBean().getBankNo());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn: //返回
                PublicMethod.hideKeyboard(v);
                finish();
                break;
            case R.id.bankName://银行名字
                PublicMethod.hideKeyboard(v);
                showBankPicker(bankNameText, containerLayout);
                break;
            case R.id.completeBinding: //绑定-并支付
                // All four inputs are trimmed before validation and sending.
                String realName = realNameEdit.getText().toString().trim();
                String certId = personIdCardEdit.getText().toString().trim();
                String bankName = bankNameText.getText().toString().trim();
                String bankNo = bankIdCardEdit.getText().toString().trim(); //14-20位
                // An uppercase X in the ID number is lowered before validation and binding, e.g.
                // "...123X" becomes "...123x".
                if (certId.contains("X")) {
                    certId = certId.replace("X", "x");
                }
                // The null check on progressDialog blocks a second bind while one is still
                // outstanding.
                if (validateBindingInput(bankName, bankNo, realName, certId) && progressDialog == null) {
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    // The response comes back through the service callbacks tagged with
                    // requestTag.
                    unionpayLargePayService.bindBankCard(requestTag, currentUser.getUserno(),
                            bankName, bankNo, realName, certId);
                }
                break;
            case R.id.imgClearRealName1:
                realNameEdit.setText("");
                break;
            case R.id.imgClearCertId1:
                personIdCardEdit.setText("");
                break;
            case R.id.imgClearBankNum1:
                bankIdCardEdit.setText("");
                break;
        }
    }

    /**
     * 验证实名认证-绑卡 需要的信息
     *
     * @param bankName
     * @param bankNo
     * @param realName
     * @param certId
     * @return
     */
    private boolean validateBindingInput(String bankName, String bankNo, String realName, String certId) {
        // Checks run in order; the first failure shows its own toast and falls through to return
        // false.
        if (TextUtils.isEmpty(realName)
                || TextUtils.isEmpty(certId)
                || TextUtils.isEmpty(bankNo)
                || TextUtils.isEmpty(bankName))
            ToastUtils.showToast(mContext, "请完善您的所有信息");
        else if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast(mContext, R.string.person_realname_isempty_warning);
        } else if (!CheckUtil.hasValidNameChars(realName)) {
            ToastUtils.showToast(mContext, R.string.person_realname_isnoright_warning);
        } else if (!CheckUtil.isAllChinese(realName)) {
            ToastUtils.showToast(mContext, R.string.person_realname_not_chinese);
        } else if (!CheckUtil.isNameLengthValid(realName, 4, 40)) {
            ToastUtils.showToast(mContext, R.string.person_realname_illegal_length);
        } else if (TextUtils.isEmpty(certId)) {
            ToastUtils.showToast(mContext, R.string.person_idcard_isempty_warning);
        } else if (certId.length() != 18) {
            ToastUtils.showToast(mContext, R.string.person_idcard_illegal_length);
        } else if (!"YES".equals(CheckUtil.checkIdCardNo(certId))) {
            ToastUtils.showToast(mContext, CheckUtil.checkIdCardNo(certId));
        } else if (bankNo.length() < 14 || bankNo.length() > 20) {
            ToastUtils.showToast(mContext, "卡号有误");
        } else
            return true;
        return false;
    }

    private void showBankPicker(TextView textView, View view) {
        // Opens only if the popup is not already showing; the current text is passed as the
        // default choice and the listener is re-set each time to the given TextView.
        if (!bindBankPopWindow.isShowing()) {
            String defaultPicker = textView.getText().toString();
            bindBankPopWindow.show(view, defaultPicker);
            bindBankPopWindow.setBankNameListener(new BankNameTextListener(this, textView));
        }
    }

    /**
     * ecoQuickPay uses CommonBindBankCardAndPayActivity, every other type
     * BindBankCardAndPayActivity; all payment extras are forwarded and the result comes back under
     * request code 1003.
     */
    private void startBindBankActivity() {
        Intent intent = new Intent();
        if ("ecoQuickPay".equals(payType)) {
            intent.setClass(mContext, CommonBindBankCardAndPayActivity.class);
        } else {
            intent.setClass(mContext, BindBankCardAndPayActivity.class);
        }
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("goldExchangeAmount", goldExchangeAmount);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("payType", payType);
        intent.putExtra("couponId", couponId);
        intent.putExtra("rechargeChannel", rechargeChannel);
        startActivityForResult(intent, 1003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // An OK result from 1003, 1004 or 1005 is passed to this screen's caller before
            // finishing; ecoQuickPay also forwards transactionId and orderId, which keep their
            // earlier values if data is null.
            if (resultCode == RESULT_OK) {
                if (requestCode == 1003
                        || requestCode == 1004
                        || requestCode == 1005) {
                    if ("ecoQuickPay".equals(payType)) {
                        if (data != null) {
                            transactionId = data.getStringExtra("transactionId");
                            orderId = data.getStringExtra("orderId");
                        }
                        Intent intent = new Intent();
                        intent.putExtra("transactionId", transactionId);
                        intent.putExtra("orderId", orderId);
                        setResult(RESULT_OK, intent);
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            } else {
                // A cancelled or failed child closes this screen too, except for ecoQuickPay,
                // which stays open so the user can try again.
                if (!"ecoQuickPay".equals(payType)) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新请求用户信息
     */
    private void requestUserInfo() {
        // Without a current user nothing is sent and no dialog is shown.
        if (currentUser != null) {
            progressDialog = publicMethod.showLoadingDialog(this);
            userCenterService.queryUserAccount(currentUser.getUserno(), userInfoRequestTag);
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String requestTag) {
        // Like the other service callbacks, this hands the response to personalInfoUpdater in
        // "single" mode.
        personalInfoUpdater.handleResponse(returnBean, requestTag, "single");
    }

    private void handleUserAccountResult(ReturnBean returnBean) {
        // The fresh account is saved before routing so buildRechargeData reads the newly bound
        // name and ID number.
        UserAccountBean userAccountBean = JsonUtils.fromJson(returnBean.getResult(), UserAccountBean.class);
        currentUser.setUserAccountBean(userAccountBean);
        userUtils.saveUser(currentUser);

        // Routing by payType: llPay and ucfPay start a recharge here; dynamic, payeco, jdSdkPay
        // and upmp return OK to the caller; anything else opens the binding-and-pay screen.
        if ("llPay".equals(payType)) {
            startLlPay();
        } else if ("ucfPay".equals(payType)) {
            startUcfPay();
        } else if (isDynamic
                || "payeco".equals(payType)
                || "jdSdkPay".equals(payType)
                || "upmp".equals(payType)) {
            setResult(RESULT_OK);
            finish();
        } else {
            startBindBankActivity();
        }
    }

    /**
     * Used only by the ucfPay route.
     */
    class RechargeTask extends AsyncTask<String, String, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return requestRecharge(params); // Perform network transaction off the UI thread
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleRechargeResult(returnBean); // Take result of the transaction and update the UI
        }

        /**
         * 请求充值接口
         */
        protected ReturnBean requestRecharge(String... params) {
            ReturnBean returnBean = null;

            // Returns null when the API or user is missing; handleRechargeResult then only
            // dismisses the dialog.
            if (httpCommonInterfance != null && currentUser != null) {
                String returnString = null;
                if (isDirectionPay) {
                    // Direction pay sends the bet and the recharge together; both branches use an
                    // empty support list and URL.
                    returnString = httpCommonInterfance.submitBetWithRecharge(betGiftInfo, rechargeTypeManger,
                            buildRechargeData(chargeAmount, "", ""));
                } else {
                    returnString = httpCommonInterfance.submitRecharge(rechargeTypeManger, buildRechargeData(chargeAmount, "", ""));
                }
                returnBean = JsonUtils.fromJson(returnString, ReturnBean.class);
            }
            return returnBean;
        }

        protected void handleRechargeResult(ReturnBean returnBean) {
            super.onPostExecute(returnBean);
            // Dismissed and cleared before the result is read, so a failure does not leave the
            // bind button blocked.
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            if (returnBean != null) {
                if ("0000".equals(returnBean.getErrorCode())) {
                    // Success opens the payment page with the returned bean.
                    PublicMethod.openPayPage(VerifiedRealNameActivity.this, returnBean, "银行卡大额支付", "ucfPay");
                } else {
                    ToastUtils.showToast(mContext, returnBean.getMessage());
                }
            }
        }
    }

    private void startUcfPay() {
        new RechargeTask().execute("");
    }

    private void startLlPay() {
        // Reloads the user from storage; the request tag becomes payType + "verified", which for
        // llPay is "llPayverified", matched in errorCode_SUCCESS.
        currentUser = userUtils.getCurrentUser();
        if (currentUser != null) {
            if (isDirectionPay) {
                directionPayService.directionRecharge(betGiftInfo, rechargeTypeManger,
                        buildRechargeData(chargeAmount, "", com.briderel.contansts.AppConstants.RECHARGE_URL),
                        payType + "verified");
            } else {
                rechargeService.recharge(rechargeTypeManger,
                        buildRechargeData(chargeAmount, "", com.briderel.contansts.AppConstants.RECHARGE_URL),
                        payType + "verified");
            }
        }
    }

    /**
     * 充值 Data
     */
    private RechargeDataBean buildRechargeData(int chargeAmount, String supportList, String url) {
        // Built from the current fields, e.g. chargeAmount 100 becomes amount "100";
        // goldExchangeAmount fills both the gold charge amount and the direction charge amount.
        RechargeDataBean rechargeDataBean = new RechargeDataBean();
        rechargeDataBean.setRechargeType(payType);
        rechargeDataBean.setUserNo(currentUser.getUserno());
        rechargeDataBean.setAmount(chargeAmount + "");
        rechargeDataBean.setIsGoldLottery(isGoldLottery);
        rechargeDataBean.setGoldChargeAmt(goldExchangeAmount);
        rechargeDataBean.setSupportList(supportList);
        rechargeDataBean.setName(currentUser.getUserAccountBean().getName());
        rechargeDataBean.setCertId(currentUser.getUserAccountBean().getCertId());
        rechargeDataBean.setUrl(url);
        rechargeDataBean.setMobileId(currentUser.getUserAccountBean().getMobileId());
        rechargeDataBean.setDirectionChargeAmount(goldExchangeAmount);
        rechargeDataBean.setCouponId(couponId);
        rechargeDataBean.setRechargeChannel(rechargeChannel);
        return rechargeDataBean;
    }

    private void unregisterCallbacks() {
        // Pending unionpay and user-center requests are cancelled and every service registration
        // from onCreate is dropped, so no callback reaches this screen after onDestroy.
        unionpayLargePayService.cancelRequests();
        unionpayLargePayService.unregister(this);
        rechargeService.unregister(this);
        directionPayService.unregister(this);
        userCenterService.unregister(this);
        userCenterService.cancelRequests();
    }

    @Override
    public void onPayResultPending(ReturnBean returnBean, String requestTag) {

    }

    @Override
    public void onRechargeInfoUpdated(ReturnBean returnBean, String requestTag) {
        personalInfoUpdater.handleResponse(returnBean, requestTag, "single");
    }

    @Override
    public void onQueryResultIgnored(ReturnBean bean, String s) {

    }

    @Override
    public void onBindResultIgnored(ReturnBean bean, String s) {

    }

    @Override
    public void onWithdrawResultIgnored(ReturnBean bean, String s) {

    }

    @Override
    public void onRechargeResultIgnored(ReturnBean returnBean, String s) {

    }

    @Override
    public void errorCallBack(String errorType, String errorMessage, String customContent, String requestAddressURL) {
        // The dialog is handed to the error handler and the local reference cleared, so a later
        // bind tap is not blocked.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorType, errorMessage, customContent, requestAddressURL);
        progressDialog = null;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String requestTag) {
        // Every success clears the dialog first; a tag matching none of the branches does nothing
        // else.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (userInfoRequestTag.equals(requestTag)) {
            handleUserAccountResult((ReturnBean) returnBean);
        } else if ("VerifiedRealNameActivity".equals(requestTag)) {//绑卡成功后重新获取用户信息
            requestUserInfo();
        } else if (new StringBuilder().append("llPay").append("verified").toString().equals(requestTag)) {//连连充值成功
            PublicMethod.openPayPage(this, returnBean, "银行卡一键支付", "llPay");
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String requestTag) {

    }


    @Override
    public void errorCode_ERROR(String errorType, String errorMessage, String customContent, String requestAddressURL) {

    }

    @Override
    public Context getContext() {
        return mContext;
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
        // Releases the service registrations made in onCreate.
        unregisterCallbacks();
    }

    @Override
    public void onUserInfoUpdated(ReturnBean returnBean, String requestTag) {
        personalInfoUpdater.handleResponse(returnBean, requestTag, "single");
    }

    @Override
    public void onBaseReturnIgnored(ReturnBean returnBean) {

    }

    @Override
    public void onBankInfoUpdated(ReturnBean returnBean, String requestTag) {
        personalInfoUpdater.handleResponse(returnBean, requestTag, "single");
    }

    @Override
    public void onDirectPayResultIgnored(ReturnBean returnBean, String requestTag) {

    }
}
