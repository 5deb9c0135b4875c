/*
 * Collects a user's bank card details for a quick-pay binding, checks them, and sends one
 * bind-and-pay request. The request goes through the direct-pay service when the launching intent
 * asks for it, and through the recharge service otherwise. Both services report back into the
 * ResponseHandler built in the constructor. A success for "bindEcoQuickPay" pulls a transaction id
 * and a request JSON out of the result and hands the JSON to the payment plugin. The
 * progressDialog field also works as an in-flight flag: a submit only starts while it is null, and
 * the success and error callbacks clear it. When the result screen opened for request 1001 returns
 * RESULT_OK, this screen closes and hands back the transaction and order ids.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.briderel.component.SelectCardDateWindow;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.RechargeService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.DirectPayCallback;
import callbacks.RechargeCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import pay.PayPluginHelper;
import roboguice.inject.InjectView;
import app.dialogs.ToastUtils;

/**
 * Acts as its own click listener and as the callback for both payment services, the error handler
 * and the countdown, so every request outcome comes back to this one object.
 */
public class CommonBindBankCardAndPayActivity extends QmcBaseActivity  implements View.OnClickListener, ErrorCallback,
        RechargeCallback ,CountDownListener,DirectPayCallback,AnalysisCallback2

{
    /**
     * Hidden at startup in bindListeners, along with lineTwo.
     */
    @InjectView(R.id.cardTypeList)
    private  RelativeLayout cardTypeLayout;
    /**
     * 验证码
     */
    @InjectView(R.id.verificationCodeLayout)
    private  RelativeLayout verificationCodeLayout;
    /**
     * 验证码 虚线
     */
    @InjectView(R.id.verificationCodeLine)
    private  ImageView verificationCodeLine;
    @InjectView(R.id.line_two)
    private ImageView lineTwo;

    @InjectView(R.id.imgClearBankNo)
    ImageView clearBankNoImage;
    @InjectView(R.id.imgClearPhoneNo)
    ImageView clearPhoneNoImage;

    /**
     * Read from the intent with a default of 0 and sent as text in the request, so 100 becomes
     * "100".
     */
    private int chargeAmount;
    private UserBean userBean;
    /**
     * Only loaded from the basket when isDirectionPay is set; only the direct-pay request uses it.
     */
    private BetAndGiftPojo betAndGiftPojo;

    /**
     * 返回按钮
     */
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @Inject
    private BindBankPopWindow bindBankPopWindow;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectText;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageUp;

    @Inject
    private DirectionPayService directionPayService;

    @InjectView(R.id.topTitleText)
    private TextView topTitleView;

    @InjectView(R.id.chuXuCard)
    private  TextView chuXuCardText;
    @InjectView(R.id.creditCard)
    private  TextView creditCardText;
    @InjectView(R.id.selectMonth)
    private  LinearLayout selectMonthLayout;
    @InjectView(R.id.monthText)
    private  TextView  monthText;
    @InjectView(R.id.selectYear)
    private  LinearLayout  selectYearLayout ;
    @InjectView(R.id.yearText)
    private  TextView  yearText;
    /**
     * 信用卡有效期 虚线
     */
    @InjectView(R.id.cardValidityLine)
    private  ImageView cardValidityLine;
    /**
     * 信用卡有效期
     */
    @InjectView(R.id.cardValidityLayout)
    private  LinearLayout cardValidityLayout;
    /**
     * 信用卡安全码 虚线
     */
    @InjectView(R.id.safetyCodeLine)
    private  ImageView safetyCodeLine;
    @Inject
    private NumberBasket numberBasket;
    /**
     * 信用卡安全码
     */
    @InjectView(R.id.safetyCodeLayout)
    private  RelativeLayout safetyCodeLayout;

    @InjectView(R.id.identifyingCode)
    TextView identifyingCodeText;


    @Inject
    private PublicMethod publicMethod;

    /**
     * 真实姓名
     */
    @InjectView(R.id.realNameText)
    private  TextView realNameText;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * 身份证
     */
    @InjectView(R.id.personIdCardEdit)
    private  EditText personIdCardEdit;

    @Inject
    private RechargeService rechargeService;
    @Inject
    private RechargeTypeConfig rechargeTypeManger;

    @InjectView(R.id.bankCardIdEdit)
    EditText bankCardIdEdit;
    @Inject
    private SelectCardDateWindow selectCardDateWiindow;
    /**
     * 银行名
     */
    @InjectView(R.id.bankNameText)
    private TextView bankNameText;
    /**
     * 手机号
     */
    @InjectView(R.id.userMobileId)
    EditText userMobileEdit;

    @Inject
    private UserUtils userUtils;
    /**
     * Filled from a successful bindEcoQuickPay response and returned to the caller by
     * returnResultAndFinish; stays empty if the screen closes before that.
     */
    private String transactionId = "";
    private String orderId = "";
    /**
     * Only countdown updates tagged with this key are forwarded to messageHandler.
     */
    private String countDownKey = "countDowm";
    /**
     * Request code whose failure restores the verification-code button's text and clickability in
     * errorCode_ERROR.
     */
    private String codeRequestKey = "codeRequestNo";
    private String bindAndPayKey = "bindAndPayNo";

    @InjectView(R.id.container)
    private LinearLayout container;

    /**
     * Non-null while a bind request is pending; the submit button ignores taps until a success or
     * error callback sets it back to null.
     */
    private ProgressDialog progressDialog = null;

    @Inject
    private Context mContext = this;

    protected ResponseHandler resultHandler;
    /**
     * Set to "01" by the debit tab and "02" by the credit tab; the debit tab is the one
     * highlighted at startup.
     */
    private String rechargeTypeCode = "01";
    /**
     * Chooses which service submitBindRequest uses, and whether the bet-and-gift data is read from
     * the basket.
     */
    private boolean isDirectionPay = false;
    private boolean nameCheck = false;
    private boolean revise = true;

    boolean verifiedFlag = false;
    boolean submittedFlag = false;

    @InjectView(R.id.bankName)
    private LinearLayout bankNameLayout;
    private boolean goldLottery = false;
    private String goldExchangeAmount="";

    private String couponId = "";
    private String rechargeChannel = "";

    private static final int FIRST_STEP = 1;
    private static final int SECOND_STEP = 2;

    @InjectView(R.id.completeBinding)
    private Button  completeBindingButton;

    @InjectView(R.id.verificationCode)
    private EditText verificationCodeEdit;

    @InjectView(R.id.safetyCodeText)
    private EditText safetyCodeEdit;

    /**
     * Builds the response handler at construction, so it exists before onCreate registers this
     * activity with the services whose results are passed to it.
     */
    public CommonBindBankCardAndPayActivity() {
        super();
        resultHandler = new ResponseHandler(CommonBindBankCardAndPayActivity.this);
        progressDialog = null;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen before any request is sent, because results come back through
        // onRechargeResult, onPayResult and onRequestResult; any setup error is only printed.
        try {
            setContentView(R.layout.bind_bank_card_and_pay_layout);
            rechargeService.setRechargeCallback((RechargeCallback) this);
            rechargeService.addListener(this);
            directionPayService.setDirectPayCallback((DirectPayCallback) this);
            directionPayService.addListener(this);

            // Must be read before fillUserInfo, which reads the account name, ID and bank data
            // from it.
            userBean = userUtils.getUserBean();

            readIntentExtras();

            bindListeners();
            fillUserInfo();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Absent extras fall back to defaults: 0 for the amount, and false for the flags except
     * isRevise, which defaults to true. Absent string extras come back as null and replace the
     * fields' empty-string initial values. Any exception is printed and leaves the remaining
     * fields unchanged.
     */
    private void readIntentExtras() {
        try {
            Intent mIntent = this.getIntent();
            chargeAmount = mIntent.getIntExtra("chargeAmount", 0);
            isDirectionPay = mIntent.getBooleanExtra("isDirectionPay", false);
            goldLottery = mIntent.getBooleanExtra("goldLottery", false);
            goldExchangeAmount = mIntent.getStringExtra("goldExchangeAmount");
            nameCheck = mIntent.getBooleanExtra("isNameCheck", false);
            revise = mIntent.getBooleanExtra("isRevise", true);
            couponId = mIntent.getStringExtra("couponId");
            rechargeChannel = mIntent.getStringExtra("rechargeChannel");

            // The basket's bet-and-gift data is only needed for direct-pay requests.
            if (isDirectionPay){
                betAndGiftPojo = numberBasket.getBetAndGiftPojo();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Routes every tappable view to onClick and puts the form into its debit-card layout: the
     * debit tab is highlighted, and the verification-code row, card-type row and top selector are
     * hidden.
     */
    private void bindListeners() {

        completeBindingButton.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        identifyingCodeText.setOnClickListener(this);

        selectYearLayout.setOnClickListener(this);
        selectMonthLayout.setOnClickListener(this);

        backFinishButton.setOnClickListener(this);
        clearBankNoImage.setOnClickListener(this);
        clearPhoneNoImage.setOnClickListener(this);

        chuXuCardText.setBackgroundResource(R.drawable.change_type_left);
        chuXuCardText.setOnClickListener(this);
        creditCardText.setOnClickListener(this);
        topTitleView.setText("添加银行卡");
        topSelectText.setVisibility(View.GONE);
        topImageUp.setVisibility(View.GONE);
        verificationCodeLayout.setVisibility(View.GONE);
        verificationCodeLine.setVisibility(View.GONE);

        cardTypeLayout.setVisibility(View.GONE);
        lineTwo.setVisibility(View.GONE);
        // The bank-number and phone fields each get a text watcher and a focus listener that are
        // built around this activity.
        bankCardIdEdit.addTextChangedListener(new BankNoTextWatcher(this));
        bankCardIdEdit.setOnFocusChangeListener(new BankNoFocusListener(this));
        userMobileEdit.addTextChangedListener(new IssueTextWatcher(this));
        userMobileEdit.setOnFocusChangeListener(new PhoneNoFocusListener(this));
    }

    /**
     * Name and ID come from the account, and the ID field is locked. When the account's
     * isNameCheck is "1", the bank fields start blank; otherwise they are prefilled with the saved
     * bank name and number.
     */
    private void fillUserInfo(){
        realNameText.setText(userBean.getUserAccountBean().getName());
        personIdCardEdit.setText(userBean.getUserAccountBean().getCertId());
        personIdCardEdit.setEnabled(false);
        if("1".equals(userBean.getUserAccountBean().getIsNameCheck())){
            bankCardIdEdit.setText("");
            bankNameText.setText("");
        }else {
            bankNameText.setText(userBean.getUserAccountBean().getBankName());
            bankCardIdEdit.setText(userBean.getUserAccountBean().getBankNo());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.bankName:
                PublicMethod.hideKeyboard(view);
                showBankPopup(bankNameText, container);
                break;
            case R.id.chuXuCard:
                // Switching card type clears the card number, bank name, phone and code, so
                // details typed for one type are not submitted under the other.
                clearBankFields();
                rechargeTypeCode="01";
                // Debit mode hides the expiry and security-code rows; validateForm reads the
                // expiry row's visibility to decide which fields are required.
                cardValidityLine.setVisibility(View.GONE);          // 信用卡有效 虚线
                cardValidityLayout.setVisibility(View.GONE);        // 信用卡有效
                safetyCodeLine.setVisibility(View.GONE);            // 安全码 虚线
                safetyCodeLayout.setVisibility(View.GONE);          // 安全码
                chuXuCardText.setBackgroundResource(R.drawable.change_type_left);
                chuXuCardText.setTextColor(getResources().getColor(R.color.white));
                creditCardText.setTextColor(getResources().getColor(R.color.text_gray));
                creditCardText.setBackgroundResource(0);
                break;
            case R.id.creditCard:
                clearBankFields();
                rechargeTypeCode="02";
                cardValidityLine.setVisibility(View.VISIBLE);          // 信用卡有效 虚线
                cardValidityLayout.setVisibility(View.VISIBLE);        // 信用卡有效
                safetyCodeLine.setVisibility(View.VISIBLE);            // 安全码 虚线
                safetyCodeLayout.setVisibility(View.VISIBLE);          // 安全码
                chuXuCardText.setBackgroundResource(0);
                creditCardText.setBackgroundResource(R.drawable.change_type_right);
                chuXuCardText.setTextColor(getResources().getColor(R.color.text_gray));
                creditCardText.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.imgClearBankNo:
                bankCardIdEdit.setText("");
                break;
            case R.id.selectMonth:
                showDatePicker("月");
                break;
            case R.id.selectYear:
                showDatePicker("年");
                break;
            case R.id.imgClearPhoneNo:
                userMobileEdit.setText("");
                break;
            case R.id.completeBinding:
                String idCardNum = personIdCardEdit.getText().toString().trim();
                String bankCardNum = bankCardIdEdit.getText().toString().trim();
                String bankName = bankNameText.getText().toString().trim();
                String userMobile = userMobileEdit.getText().toString().trim();
                String verificationCode = verificationCodeEdit.getText().toString().trim();
                String month =  monthText.getText().toString().trim();
                String year =  yearText.getText().toString().trim();
                String athedabnd =   safetyCodeEdit.getText().toString().trim();

                // An upper-case X in the ID becomes a lower-case x before validation, so an ID
                // ending in X is checked as ending in x.
                if(idCardNum.contains("X")){
                    idCardNum = idCardNum.replace("X","x");
                }
                // Shows a single "complete all fields" toast and returns false when any required
                // field is empty.
                boolean userContent = validateForm(idCardNum, bankCardNum, bankName, userMobile,month,year,athedabnd);
                // the ID and card check only runs once the form is complete
                boolean idCardCheck = userContent && checkIdAndCard(idCardNum, bankCardNum, userMobile);

                // The null check on progressDialog blocks a second submission while one is
                // pending; the dialog is assigned before the request goes out.
                if(userContent && idCardCheck && progressDialog == null){
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    submitBindRequest(bankCardNum, bankName, userMobile);
                }
                break;
            default:
                break;
        }
    }

    private void  clearBankFields(){
        bankCardIdEdit.setText("");
        bankNameText.setText("");
        userMobileEdit.setText("");
        verificationCodeEdit.setText("");
    };

    /**
     * Both paths send the same request data under the request code "bindEcoQuickPay", which
     * errorCode_SUCCESS matches; only the direct path also carries the basket's bet-and-gift data.
     */
    private void submitBindRequest(String bankCardNum, String bankName, String userMobile){
        if (isDirectionPay) {
            directionPayService.requestDirectionPay(betAndGiftPojo, rechargeTypeManger, buildRechargeData(chargeAmount, userMobile, bankCardNum, bankName), "bindEcoQuickPay");
        } else {
            rechargeService.requestRecharge(rechargeTypeManger, buildRechargeData(chargeAmount, userMobile, bankCardNum, bankName), "bindEcoQuickPay");
        }


    }

    /**
     * The name and cert id come from the stored account, not the form. goldExchangeAmount fills
     * both the gold charge field and the direction charge field. The amount is sent as text, so 50
     * becomes "50".
     */
    private RechargeDataBean buildRechargeData(int amount, String userMobile, String bankCardNum, String bankName){
        RechargeDataBean rechargeDataBean = new RechargeDataBean();
        rechargeDataBean.setRechargeType("ecoQuickPay");
        rechargeDataBean.setUserNo(userBean.getUserno());
        rechargeDataBean.setAmount(amount + "");
        rechargeDataBean.setIsGoldLottery(goldLottery);
        rechargeDataBean.setGoldChargeAmt(goldExchangeAmount);
        rechargeDataBean.setName(userBean.getUserAccountBean().getName());
        rechargeDataBean.setCertId(userBean.getUserAccountBean().getCertId());
        rechargeDataBean.setMobileId(userMobile);
        rechargeDataBean.setCardNo(bankCardNum);
        rechargeDataBean.setBankName(bankName);
        rechargeDataBean.setDirectionChargeAmount(goldExchangeAmount);
        rechargeDataBean.setCouponId(couponId);
        rechargeDataBean.setRechargeChannel(rechargeChannel);
        return rechargeDataBean;
    }

    /**
      * 信用卡有效期选择 MM/Y
     */
    private void showDatePicker(String dateStyle) {
        // Ignores taps while the picker is already showing, so only one picker is open at a time;
        // dateStyle is passed straight to the window.
        if(!selectCardDateWiindow.isShowing()){
            selectCardDateWiindow.show(container, mContext, dateStyle);
        }
    }

    /**
     * The required fields depend on the expiry row's visibility. In debit mode they are ID, card
     * number, bank name and phone; in credit mode they also include month, year and athedabnd.
     */
    private boolean validateForm(String userIdNo, String userBankNo, String bankName, String userMobile, String month, String year, String athedabnd) {
        boolean result = false;
        if(cardValidityLayout.getVisibility() == View.GONE){
            if (TextUtils.isEmpty(userIdNo) || TextUtils.isEmpty(userBankNo) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(userMobile)) {
                publicMethod.showToast((this), "请完善您的所有信息");

            } else {
                result = true;
            }
        }else {
            if (TextUtils.isEmpty(userIdNo) || TextUtils.isEmpty(userBankNo) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(userMobile)|| TextUtils.isEmpty(month)|| TextUtils.isEmpty(year)|| TextUtils.isEmpty(athedabnd)) {
                publicMethod.showToast((this), "请完善您的所有信息");

            } else {
                result = true;
            }
        }
        return result;

    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: ID present, ID
     * exactly 18 characters, CheckUtil.checkIdCard returning "YES" (otherwise its text is shown),
     * card number 14 to 20 characters, then a valid mobile number. A 19-digit card passes the
     * length check; a 13-digit one fails.
     */
    private boolean checkIdAndCard(String userIdNo, String userBankNo, String userMobile) {
        boolean result = false;
        if (TextUtils.isEmpty(userIdNo)) {
            ToastUtils.showToastRes(mContext, R.string.person_idcard_isempty_warning);
        } else if (userIdNo.length() != 18) {
            ToastUtils.showToastRes(mContext, R.string.person_idcard_illegal_length);
        } else {
            String IdcardValidate = CheckUtil.checkIdCard(userIdNo);
            if (!"YES".equals(IdcardValidate)) {
                ToastUtils.showToast(mContext, IdcardValidate);
            } else {
                if (userBankNo.length() < 14 || userBankNo.length() > 20) {
                    ToastUtils.showToast(mContext, "卡号有误");
                } else {
                    boolean isMobileNumber = CheckUtil.isMobileNumber(userMobile);
                    if (!isMobileNumber) {
                        ToastUtils.showToast(mContext, "手机号码不合法");
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;

    }


    /**
     * Opens the bank list only when it is not already showing, passing the current bank name as
     * the selected text; the selection listener is given textClick.
     */
    private void showBankPopup(TextView textClick, View view) {
        try {
            if(!bindBankPopWindow.isShowing()){
                String selectText = textClick.getText().toString();
                bindBankPopWindow.show(view, selectText);
                bindBankPopWindow.setOnBankSelectedListener(new BankSelectedListener(this, textClick));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Receives the countdown messages built in onUpdateDownCountTime.
     */
    private Handler messageHandler = new CountDownHandler(this);

    @Override
    public Context getContext() {
        return mContext;
    }


    /**
     * Undoes the registration with both services made in onCreate, so this activity is no longer
     * held as their listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rechargeService.shutdown();
        rechargeService.removeListener(this);
        directionPayService.shutdown();
        directionPayService.removeListener(this);
    }


    /**
     * Recharge, direct-pay and request results all go through the same handler with "single", so
     * errorCode_SUCCESS tells them apart by request code alone.
     */
    @Override
    public void onRechargeResult(ReturnBean returnBean, String requestCode) {

        resultHandler.handleResponse(returnBean, requestCode, "single");

    }


    @Override
    public void onResult(ReturnBean returnBean) {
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
    public void onPayResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handleResponse(returnBean, requestCode, "single");

    }

    @Override
    public void onRequestResult(ReturnBean returnBean, String requestCode) {
        resultHandler.handleResponse(returnBean, requestCode, "single");
    }

    /**
     * A startTime of -1 is sent as message 1 and any other value as message 2, with the time
     * attached; flags other than countDownKey are ignored.
     */
    @Override
    public void onUpdateDownCountTime(long startTime, String typeFlag) {
        if (countDownKey.equals(typeFlag)) {
            Message msg = messageHandler.obtainMessage();
            msg.obj = startTime;
            if (startTime == -1) {
                msg.what = 1;
            } else {
                msg.what = 2;
            }
            msg.sendToTarget();
        }
    }

    /**
     * Passes the current dialog to the error handler, then drops this activity's own reference, so
     * the submit button's null check allows a retry.
     */
    @Override
    public void errorCallBack(String code, String desc, String ex, String requestCode) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(code, desc, ex, requestCode);
        progressDialog = null;
    }

    /**
     * Dismisses the loading dialog first so that the next submit is allowed, then branches on the
     * request code.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;

        if ("bindEcoQuickPay".equals(requestCode)) {
            if (baseBean instanceof ReturnBean) {
                String result = ((ReturnBean) baseBean).getResult();
                // resJson and transactionId are both read from the result string: resJson is
                // handed to the payment plugin, while transactionId and the bean's orderId are
                // kept for returnResultAndFinish.
                String resJson = JsonUtils.getString("resJson", result);
                transactionId = JsonUtils.getString("transactionId", result);
                orderId = ((ReturnBean) baseBean).getOrderId();
                PublicMethod.logKeyValue("TGA", "transactionId:" + transactionId + "; orderId:" + orderId);
                launchUpPay(resJson);
            }
        } else if ("bindAndNowPay".equals(requestCode)) {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
            returnResultAndFinish();
        }
    }

    /**
     * Returns the stored transaction and order ids to the caller with RESULT_OK.
     */
    private  void returnResultAndFinish(){
        Intent intent = new Intent();
        intent.putExtra("transactionId", transactionId);
        intent.putExtra("orderId", orderId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1001 closes this screen; other codes leave it open.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 1001:

                    returnResultAndFinish();
                    break;
            }
        }
    }

    /**
     * Opens the result screen for request 1001. That screen sets RESULT_OK on every exit, so
     * onActivityResult then finishes this activity as well.
     */
    void openResultPage(EcoQuickPayResultBean ecoQuickPayResultBean){
        Intent intent = new Intent(CommonBindBankCardAndPayActivity.this, EcoQuickPayResultActivity.class);
        intent.putExtra("amount",ecoQuickPayResultBean.getAmount());
        intent.putExtra("payTime",ecoQuickPayResultBean.getPayTime());
        intent.putExtra("orderId",ecoQuickPayResultBean.getMerchOrderId());
        startActivityForResult(intent, 1001);
    }





    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String desc, String ex, String requestCode) {
        if (codeRequestKey.equals(requestCode)) {
            identifyingCodeText.setText("获取验证码");
            identifyingCodeText.setClickable(true);
        }
    }




    /**
     * Packs the server's request JSON, a fixed environment value and this app's package name into
     * the map for the payment plugin, with a BalanceCallback bound to this activity passed as the
     * callback.
     */
    public void launchUpPay(String resJsonStr) {
        Map<String, Object> serverReturnParam = new HashMap<>();
        serverReturnParam.put("Environment", "01");
        serverReturnParam.put("upPay.Req", resJsonStr);
        serverReturnParam.put("thePackageName", this.getPackageName());


		PayPluginHelper.startPay(CommonBindBankCardAndPayActivity.this, serverReturnParam, new BalanceCallback(CommonBindBankCardAndPayActivity.this));
	}
}
