/*
 * Collects the identity, card and phone details needed to bind a new bank card, gets an SMS code,
 * and binds the card while paying the charge amount in one request. The ID number is pre-filled
 * from the stored UserBean and the isNameCheck extra can disable its editing; isRevise decides
 * whether the saved bank name and card number are pre-filled. Switching between the chuXuCard and
 * creditCard tabs clears the card fields, sets cardType and shows or hides the validity and
 * security-code rows. That visibility then decides which fields validateFields requires. A
 * successful SMS request starts a 60-second countdown in CommonService, whose updates come back
 * through onUpdateDownCountTime and are posted to CountDownHandler.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.List;

import app.dialogs.ToastUtils;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.DirectPayCallback;
import callbacks.UnionpayCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

public class BindBankCardAndPayActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, UnionpayCallback, CountDownListener, DirectPayCallback, AnalysisCallback2 {

    /**
     * Message codes for timerHandler. FINISHED is used when the countdown reports -1 seconds and
     * TICK for any other value.
     */
    private static final int MSG_COUNT_DOWN_FINISHED = 1;
    private static final int MSG_COUNT_DOWN_TICK = 2;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectView;
    @Inject
    private CommonService commonService;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @Inject
    private DirectionPayService directionPayService;
    @InjectView(R.id.topTitleText)
    private TextView titleText;
    @InjectView(R.id.chuXuCard)
    private TextView chuXuCardText;
    @InjectView(R.id.creditCard)
    private TextView creditCardText;
    @InjectView(R.id.selectMonth)
    private LinearLayout selectMonthLayout;
    @InjectView(R.id.monthText)
    private TextView monthText;
    @InjectView(R.id.selectYear)
    private LinearLayout selectYearLayout;
    @InjectView(R.id.yearText)
    private TextView yearText;
    @InjectView(R.id.cardValidityLine)
    private ImageView cardValidityLine;
    @InjectView(R.id.cardValidityLayout)
    private LinearLayout cardValidityLayout;
    @InjectView(R.id.safetyCodeLine)
    private ImageView safetyCodeLine;

    @Inject
    private NumberBasket numberBasket;

    @InjectView(R.id.safetyCodeLayout)
    private RelativeLayout safetyCodeLayout;
    @InjectView(R.id.identifyingCode)
    TextView identifyingCodeText;
    @Inject
    private PublicMethod publicMethod;
    @InjectView(R.id.realNameText)
    private TextView realNameText;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @InjectView(R.id.personIdCardEdit)
    private EditText personIdCardInput;

    @InjectView(R.id.bankCardIdEdit)
    private EditText bankCardIdInput;
    @Inject
    private SelectCardDateWindow selectCardDateWindow;
    @InjectView(R.id.bankNameText)
    private TextView bankNameText;
    @InjectView(R.id.userMobileId)
    private EditText mobileInput;
    @Inject
    private BindBankPopWindow bindBankPopWindow;
    @Inject
    private UnionpayLargePayService unionpayLargePayService;
    @Inject
    private UserUtils userUtils;
    private UserBean userBean;
    @InjectView(R.id.container)
    private LinearLayout rootContainer;
    @InjectView(R.id.bankName)
    private LinearLayout bankNameLayout;
    @InjectView(R.id.completeBinding)
    private Button completeBindingButton;
    private int chargeAmount;
    @InjectView(R.id.verificationCode)
    private EditText verificationCodeInput;
    private BetAndGiftPojo betPojo;
    @InjectView(R.id.safetyCodeText)
    private EditText safetyCodeInput;
    /**
     * Key under which the SMS countdown is started. It is also the only tag onUpdateDownCountTime
     * responds to.
     */
    private String countdownKey = "countDowm";
    /**
     * Tags for the SMS-code and bind-and-pay requests, used by errorCode_SUCCESS and
     * errorCode_ERROR to dispatch.
     */
    private String codeRequestTag = "codeRequestNo";

    private String bindAndPayTag = "bindAndPayNo";
    /**
     * Non-null while an SMS request or a binding submission is waiting for its response. The
     * completeBinding branch submits only when it is null.
     */
    private ProgressDialog progressDialog = null;
    @Inject
    private Context mContext = this;
    protected ResponseHandler responseHandler = new ResponseHandler(this);

    /**
     * Card type sent with the binding. It is "01" by default and after the chuXuCard tab is
     * chosen, and "02" after the creditCard tab is chosen.
     */
    private String cardType = "01";
    private boolean isDirectionPay = false;

    private boolean isNameCheck = false;
    /**
     * Unlike the other flags, this one defaults to true when the extra is absent. The saved bank
     * details are therefore pre-filled unless a caller such as BankCardListActivity passes false.
     */
    private boolean isRevise = true;

    /**
     * Receives the countdown messages built in onUpdateDownCountTime.
     */
    private Handler timerHandler = new CountDownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.bind_bank_card_and_pay_layout);
            // The countdown and payment listeners are registered before any request can be sent,
            // and onDestroy removes them.
            commonService.addCountDownListener((CountDownListener) this);
            commonService.setCountDownEnabled(true);
            unionpayLargePayService.addUnionpayCallback((UnionpayCallback) this);
            unionpayLargePayService.addCallback(this);
            directionPayService.addDirectPayCallback((DirectPayCallback) this);
            directionPayService.addCallback(this);
            // Read once here. fillUserInfo and every request after this use this reference.
            userBean = userUtils.getUserBean();
            readIntentExtras();
            initViews();
            fillUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);
        isRevise = getIntent().getBooleanExtra("isRevise", true);
        if (isDirectionPay) {
            betPojo = numberBasket.getBetAndGiftPojo();
        }
    }

    private void initViews() {
        completeBindingButton.setOnClickListener(this);
        bankNameLayout.setOnClickListener(this);
        identifyingCodeText.setOnClickListener(this);
        selectYearLayout.setOnClickListener(this);
        selectMonthLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        chuXuCardText.setBackgroundResource(R.drawable.change_type_left);
        chuXuCardText.setOnClickListener(this);
        creditCardText.setOnClickListener(this);
        titleText.setText("银行卡信息");
        topSelectView.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
    }

    /**
     * The real name and ID number always come from the account. With isNameCheck the ID field is
     * disabled, so the stored number is what gets validated and sent. isRevise false blanks the
     * card number and bank name; true copies in the saved values.
     */
    private void fillUserInfo() {
        realNameText.setText(userBean.getUserAccountBean().getName());
        personIdCardInput.setText(userBean.getUserAccountBean().getCertId());
        if (isNameCheck) {
            personIdCardInput.setEnabled(false);
        }
        if (!isRevise) {
            bankCardIdInput.setText("");
            bankNameText.setText("");
        } else {
            bankNameText.setText(userBean.getUserAccountBean().getBankName());
            bankCardIdInput.setText(userBean.getUserAccountBean().getBankNo());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.bankName:
                PublicMethod.hideKeyboard(v);
                showBankPicker(bankNameText, rootContainer);
                break;
            // Switching tabs wipes the card number, bank name, phone and SMS code, but month, year
            // and security code keep their values.
            case R.id.chuXuCard:
                clearBankFields();
                cardType = "01";
                // Hiding cardValidityLayout makes validateFields skip the month, year and security
                // code.
                cardValidityLine.setVisibility(View.GONE);
                cardValidityLayout.setVisibility(View.GONE);
                safetyCodeLine.setVisibility(View.GONE);
                safetyCodeLayout.setVisibility(View.GONE);
                chuXuCardText.setBackgroundResource(R.drawable.change_type_left);
                chuXuCardText.setTextColor(getResources().getColor(R.color.white));
                creditCardText.setTextColor(getResources().getColor(R.color.text_gray));
                creditCardText.setBackgroundResource(0);
                break;
            case R.id.creditCard:
                clearBankFields();
                cardType = "02";
                // With these rows visible, validateFields also requires the month, year and
                // security code.
                cardValidityLine.setVisibility(View.VISIBLE);
                cardValidityLayout.setVisibility(View.VISIBLE);
                safetyCodeLine.setVisibility(View.VISIBLE);
                safetyCodeLayout.setVisibility(View.VISIBLE);
                chuXuCardText.setBackgroundResource(0);
                creditCardText.setBackgroundResource(R.drawable.change_type_right);
                chuXuCardText.setTextColor(getResources().getColor(R.color.text_gray));
                creditCardText.setTextColor(getResources().getColor(R.color.white));

                break;

            case R.id.selectMonth:
                showDatePicker("月");
                break;

            case R.id.selectYear:
                showDatePicker("年");
                break;

            case R.id.identifyingCode:
                // The SMS code is requested only when the trimmed phone field is non-empty. The
                // same trimmed number is sent by requestVerificationCode.
                if (TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
                    publicMethod.showToast(BindBankCardAndPayActivity.this, "请输入预留手机号");
                } else {
                    requestVerificationCode();
                }
                break;

            case R.id.completeBinding:
                String user_identify = personIdCardInput.getText().toString().trim();
                String bank_no_id = bankCardIdInput.getText().toString().trim();
                String bank_no = bankNameText.getText().toString().trim();
                String mobile_id = mobileInput.getText().toString().trim();
                String sms_code_id = verificationCodeInput.getText().toString().trim();
                String m = monthText.getText().toString().trim();
                String y = yearText.getText().toString().trim();
                String security_code_id = safetyCodeInput.getText().toString().trim();
                // An uppercase X in the ID number is lowercased before validation and submission,
                // so an ID ending in "123X" is sent as ending in "123x".
                if (user_identify.contains("X")) {
                    user_identify = user_identify.replace("X", "x");
                }

                // Submission requires, in order: all visible fields filled, a valid ID and card
                // number, and no request already in flight. The dialog is created before
                // submitBinding, so repeated taps are dropped until a response clears it.
                if (validateFields(user_identify, bank_no_id, bank_no, mobile_id,
                        sms_code_id, m, y, security_code_id)) {
                    if (validateIdCard(user_identify, bank_no_id, bank_no, mobile_id,
                            sms_code_id, m, y, security_code_id)) {
                        if (progressDialog == null) {
                            progressDialog = publicMethod.showLoadingDialog(mContext);
                            submitBinding(user_identify, bank_no_id, bank_no, mobile_id,
                                    sms_code_id, m, y, security_code_id);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void clearBankFields() {
        bankCardIdInput.setText("");//银行卡号
        bankNameText.setText("");//银行名称
        mobileInput.setText("");//预留手机号
        verificationCodeInput.setText("");//验证码
    }

    /**
     * Builds the validity string from the chosen month and year; for example, month "05" and year
     * "2027" give "0527". On the direction path everything is sent under the "bindAndNowPay" tag
     * with the basket's BetAndGiftPojo. Otherwise it is sent under bindAndPayTag with chargeAmount
     * as a string. The cardholder name comes from the account bean rather than from realNameText.
     */
    private void submitBinding(String user_identify, String bank_no_id, String bank_no,
                               String mobile_id, String sms_code_id, String m, String y, String security_code_id) {
        // card validity: month followed by the year without its first two digits
        String validityString = m + y.substring(2);
        if (isDirectionPay) {
            directionPayService.pay("bindAndNowPay", betPojo, chargeAmount,
                    bank_no, cardType, bank_no_id, userBean.getUserAccountBean().getName(),
                    security_code_id, validityString, mobile_id, user_identify, sms_code_id, "", "");
        } else {
            unionpayLargePayService.bindCardAndPay(bindAndPayTag, userBean.getUserno(), bank_no, cardType, bank_no_id,
                    userBean.getUserAccountBean().getName(), security_code_id, validityString, mobile_id,
                    user_identify, sms_code_id, "" + chargeAmount);
        }
    }

    /**
     * Opens the window only if it is not already showing. onDatePicked compares against the same
     * two type strings, "年" and "月", to choose which text view to fill.
     */
    private void showDatePicker(String datePickerType) {
        if (!selectCardDateWindow.isShowing()) {
            selectCardDateWindow.show(rootContainer, mContext, datePickerType);
        }
    }

    /**
     * The required fields follow cardValidityLayout's visibility. When it is GONE, the ID, card
     * number, bank name, phone and SMS code must be non-empty; otherwise the month, year and
     * security code are required as well. Any missing field shows one toast and returns false.
     */
    private boolean validateFields(String user_identify, String bank_no_id, String bank_no, String mobile_id,
                                   String sms_code_id, String m, String y, String security_code_id) {
        if (cardValidityLayout.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(user_identify) || TextUtils.isEmpty(bank_no_id) || TextUtils.isEmpty(bank_no) || TextUtils.isEmpty(mobile_id) || TextUtils.isEmpty(sms_code_id)) {
                publicMethod.showToast(BindBankCardAndPayActivity.this, "请完善您的所有信息");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(user_identify) || TextUtils.isEmpty(bank_no_id) || TextUtils.isEmpty(bank_no) || TextUtils.isEmpty(mobile_id) || TextUtils.isEmpty(sms_code_id) || TextUtils.isEmpty(m) || TextUtils.isEmpty(y) || TextUtils.isEmpty(security_code_id)) {
                publicMethod.showToast(BindBankCardAndPayActivity.this, "请完善您的所有信息");
                return false;
            }
        }
        return true;

    }

    /**
     * The checks run in order and stop at the first failure: the ID is non-empty, it is exactly 18
     * characters, and CheckUtil.checkIdCard returns "YES" (any other return value is shown as the
     * message). Finally the card number must be 14 to 20 characters inclusive, so 16 passes while
     * 13 or 21 fails.
     */
    private boolean validateIdCard(String user_identify, String bank_no_id, String bank_no, String mobile_id,
                                   String sms_code_id, String m, String y, String security_code_id) {
        if (TextUtils.isEmpty(user_identify)) {
            ToastUtils.showMessage(this, R.string.person_idcard_isempty_warning);
            return false;
        } else if (!(user_identify.length() == 18)) {
            ToastUtils.showMessage(this, R.string.person_idcard_illegal_length);
            return false;
        } else if (!("YES".equals(CheckUtil.checkIdCard(user_identify)))) {
            ToastUtils.showMessage(this, CheckUtil.checkIdCard(user_identify));
            return false;
        } else if (!(bank_no_id.length() >= 14 && bank_no_id.length() <= 20)) {
            ToastUtils.showMessage(this, "卡号有误");
            return false;
        }
        return true;
    }

    /**
     * Does nothing while the picker is already open. Otherwise it shows the picker with the
     * current bank name and sets a new BankNameBinder for bankNameInput as the selection listener.
     */
    private void showBankPicker(TextView bankNameInput, View fatherLayout) {
        try {
            if (!bindBankPopWindow.isShowing()) {
                String originalBankName = bankNameInput.getText().toString();
                bindBankPopWindow.show(fatherLayout, originalBankName);
                bindBankPopWindow.setOnBankSelectedListener(new BankNameBinder(this, bankNameInput));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Disables the code button and sets progressDialog, which the success and error callbacks
     * clear. errorCode_ERROR makes the button clickable again if this request fails.
     */
    public void requestVerificationCode() {
        identifyingCodeText.setClickable(false);
        progressDialog = publicMethod.showLoadingDialog(mContext);
        unionpayLargePayService.requestSmsCode(codeRequestTag, userBean.getUserno(), mobileInput.getText().toString().trim());
    }

    /**
     * Fills the year or month text according to the type string. The date window is dismissed in
     * every case, including an unrecognised type.
     */
    public void onDatePicked(String datePickerType, String result) {
        if ("年".equals(datePickerType)) {
            yearText.setText(result);
        } else if ("月".equals(datePickerType)) {
            monthText.setText(result);
        }
        selectCardDateWindow.dismiss();
    }

    @Override
    public void onUpdateDownCountTime(long seconds, String tag) {
        if (countdownKey.equals(tag)) {
            Message message = timerHandler.obtainMessage();
            message.obj = seconds;
            if (seconds == -1) {
                message.what = MSG_COUNT_DOWN_FINISHED;
            } else {
                message.what = MSG_COUNT_DOWN_TICK;
            }
            message.sendToTarget();
        }
    }


    @Override
    public void onBankListFailed(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onUnionpayStarted(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onUnionpayQueried(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onUnionpayFailed(ReturnBean returnBean, String tag) {
    }

    @Override
    public void onDirectionPayFailed(ReturnBean returnBean, String tag) {
    }

    /**
     * In this activity, the direction payment's started and queried reports are passed to
     * ResponseHandler with the "single" argument.
     */
    @Override
    public void onDirectionPayStarted(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }

    @Override
    public void onDirectionPayQueried(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }

    /**
     * Registers this activity as qmcErrorHandler's callback before handling the error, then clears
     * progressDialog so a later submission is accepted.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMsg, String errorDetail, String tag) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorMsg, errorDetail, tag);
        progressDialog = null;
    }

    /**
     * The dialog is dismissed and cleared for every tag first. A successful SMS request starts a
     * 60-second countdown under countdownKey. Both binding tags show the server message and finish
     * with RESULT_OK, which BankCardListActivity picks up under request code 1000.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (codeRequestTag.equals(tag)) {
            commonService.startCountDown(60L, countdownKey);
        } else if (bindAndPayTag.equals(tag)) {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
            finishWithSuccess();
        } else if ("bindAndNowPay".equals(tag)) {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
            finishWithSuccess();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> resultBeans, String tag) {

    }

    /**
     * Only a failed SMS request is handled here. The button text is reset and the button made
     * clickable again, undoing what requestVerificationCode did.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String errorMsg, String errorDetail, String tag) {
        if (codeRequestTag.equals(tag)) {
            identifyingCodeText.setText("获取验证码");
            identifyingCodeText.setClickable(true);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Unregisters this activity from CommonService and both payment services, and releases the two
     * payment services.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        commonService.stopCountDown(codeRequestTag);
        commonService.removeCountDownListener(this);
        unionpayLargePayService.release();
        unionpayLargePayService.removeCallback(this);
        directionPayService.release();
        directionPayService.removeCallback(this);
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
     * Other failures reported by the payment services go to ResponseHandler with the "single"
     * argument, the same way as in BankCardListActivity.
     */
    @Override
    public void onOtherFailed(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }
}
