/*
 * Withdrawal screen: the user picks a bound bank card, types an amount and the pay password, and
 * submits a withdrawal in fen through RechargeService. initViews fills the withdrawable limit and
 * the masked card label from the cached UserBean. setupServices asks QmcSystemService for the
 * withdrawal description; onServiceSuccess passes the reply to the presenter, and
 * errorCode_SUCCESS writes the reply's value into rechargeDescriptionText. submitWithdraw checks
 * bank, card length, amount and password in order before calling the service. Results arrive as
 * onWithdrawSuccess or errorCallBack and are posted to a WithdrawHandler as messages 0 and 1. The
 * card-change, bonus and pay-info screens report back through onActivityResult under codes 1000,
 * 1001 and 1002.
 */
package com.talnotec.activity.usercenter;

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
import com.umeng.analytics.MobclickAgent;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindQuestionActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BindBankPopWindow;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.talnotec.information.R;
import com.briderel.model.BaseBean;
import com.briderel.model.BindCardBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import presenter.PersonalInfoCallback;
import presenter.PersonalInfoListener;
import app.dialogs.ToastUtils;
import callback.QmcErrorCallback;
import callbacks.RechargeCallback;
import callback.ServiceCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 提款
 */
public class WithdrawMoneyActivity extends QmcBaseActivity implements
        View.OnClickListener, PersonalInfoListener,  ServiceCallback,RechargeCallback, QmcErrorCallback {

    @InjectView(R.id.perfectSuccess)
    private TextView perfectSuccessText;
    @InjectView(R.id.container)
    private LinearLayout containerLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    private BindBankPopWindow bindBankPopWindow;
    // 提款额度
    @InjectView(R.id.text_drawBalance_value)
    TextView drawBalanceText;
    //银行卡
    @InjectView(R.id.bindBankLayout)
    private RelativeLayout bindBankLayout;
    @InjectView(R.id.text_bank_value)
    private TextView bankText;
    //输入金额
    @InjectView(R.id.edit_withdrawal_num)
    EditText withdrawalNumEdit;
    //密码
    @InjectView(R.id.edit_pay_password)
    EditText payPasswordEdit;
    //确认按钮
    @InjectView(R.id.btn_confirm)
    TextView confirmButton;
    //忘记密码
    @InjectView(R.id.textForgetPassword)
    private TextView forgetPasswordText;
    // 提款说明
    @InjectView(R.id.rechargeDescription)
    private TextView rechargeDescriptionText;

    //点击清空输入金额
    @InjectView(R.id.imgClearAmount)
    ImageView clearAmountImage;
    @Inject
    PublicMethod publicMethod;
    //点击清空密码
    @InjectView(R.id.imgClearPassWord)
    ImageView clearPasswordImage;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private QmcSystemService qmcSystemService;
    @Inject
    private RechargeService rechargeService;
    @Inject
    UserBean userBean;
    @Inject
    UserUtils userUtils;
    String amountText;
    // 余额
    String balance;
    // 提款额度
    String drawBalance;

    /**
     * Built in a field initializer, so it exists before onCreate runs; it is given this activity
     * at construction.
     */
    private PersonalInfoCallback presenter = new PersonalInfoCallback(this);

    /**
     * Tag sent with the description request and compared in onServiceSuccess and
     * errorCode_SUCCESS, so replies carrying any other code are ignored.
     */
    private String withdrawDescriptionCode = "WITHDRAW_DESCRIPTION_CODE";

    /**
     * Raised just before submitWithdraw rewrites the amount field with its two-decimal form.
     */
    boolean isAmountFormatting = false;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private String bankName;
    private String bankCardNo;
    private String bankCardTail;
    private String payPassword;
    DecimalFormat amountFormat;
    //银行卡信息对象
    private BindCardBean bindCard;
    private boolean bankChangePending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_withdrawal);
        initViews();
        qmcActivityManager.addActivity(this);
        // The service listeners registered here and below are removed again in onDestroy.
        setupServices();
        rechargeService.addListener((RechargeCallback) this);
        rechargeService.addListener(this);
    }

    private void setupServices() {
        qmcSystemService.addListener((ServiceCallback) this);
        // The second argument is the code that comes back in the callbacks, where it is compared
        // with withdrawDescriptionCode.
        qmcSystemService.getSystemInfo("withdrawDes", withdrawDescriptionCode);
    }

    private void initViews() {
        // The pattern "0.00" always prints two decimals, e.g. 7 becomes "7.00" and 12.5 becomes
        // "12.50"; submitWithdraw uses it to tidy the amount field.
        amountFormat = new DecimalFormat("0.00");
        userBean = userUtils.getUserBean();
        // After the first exception everything left in this try is skipped, including the click
        // and input listeners further down.
        try {
            topImageView.setVisibility(View.GONE);
            topSelectButton.setText("奖金增值");
            topSelectButton.setOnClickListener(this);
            topCenterLayout.setVisibility(View.VISIBLE);
            topCenterTitle.setVisibility(View.VISIBLE);
            topTitleText.setVisibility(View.GONE);
            topCenterTitle.setText("我要提款");
            // Without an account bean, the limit label keeps its layout text and bankName stays
            // null, so submitWithdraw stops at the bank check.
            if(userBean!=null&&userBean.getUserAccountBean()!=null){
                balance = userBean.getUserAccountBean()
                        .getBalance();
                drawBalance = userBean.getUserAccountBean()
                        .getDrawBalance();
                // The limit shown here is also the upper bound that submitWithdraw reads back from
                // this label.
                drawBalanceText.setText(drawBalance);
                //获取银行账户
                bankCardNo = loadBankNo();
                bankName=userBean.getUserAccountBean()
                        .getBankName();
                // The label is the bank name followed by the card's last four digits in brackets,
                // e.g. "(5678)" for a card ending in 5678.
                bankText.setText(bankName+maskBankNo(bankCardNo));}
            bindClickListeners();

            //输入金额的监听
            withdrawalNumEdit.addTextChangedListener(new AmountTextWatcher(this));
            withdrawalNumEdit.setOnFocusChangeListener(new AmountFocusListener(this));

            //输入密码的监听
            payPasswordEdit.addTextChangedListener(new PasswordTextWatcher(this));
            payPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        bindBankLayout.setOnClickListener(this);
        //清空输入金额
        clearAmountImage.setOnClickListener(this);
        //清空密码
        clearPasswordImage.setOnClickListener(this);
    }

    //点击返回
    public void back(View v) {
        finish();
    }

    /**
     * Only the first failing check shows a warning, and the withdrawal is sent only when all
     * checks pass and the user account is present.
     */
    public void submitWithdraw() {
        //输入金额
        amountText = withdrawalNumEdit.getText().toString();
        //输入密码
        payPassword = payPasswordEdit.getText().toString();
        if(TextUtils.isEmpty(bankName)) {
            ToastUtils.showWarning(this, "请选择银行");
        }else if(TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showWarning(this, R.string.bank_num_isempty_warning);
        }else if(!(bankCardNo.length()>=14&&bankCardNo.length()<=20)){
            ToastUtils.showWarning(this, "卡号有误");
        }else if (TextUtils.isEmpty(amountText)) {
            ToastUtils.showWarning(this, R.string.null_withdrawal_money);
        }else if (Double.parseDouble(amountText)<=0) {
            ToastUtils.showWarning(this, R.string.withdrawal_money_less);
        } else if (Double.parseDouble(amountText)>Double.parseDouble(drawBalanceText.getText().toString())) {
            ToastUtils.showWarning(this, R.string.over_balance);
        }else if(TextUtils.isEmpty(payPassword)){
            ToastUtils.showWarning(this, R.string.pay_password_isempty_warning);
        } else {
            //防止提款按钮重复点击
            confirmButton.setClickable(false);
            progressDialog = publicMethod.showLoadingDialog(this);
                // If the account bean is missing, no request is sent, and within this method the
                // dialog stays shown and the button stays unclickable.
                if (userBean != null && userBean.getUserAccountBean() != null){
                   // The amount is sent in fen: the text is multiplied by 100 with BigDecimal and
                   // truncated, so "12.5" goes as "1250" and "12.345" as "1234".
                   try{
            //提款金额换算成分
            rechargeService.withdraw(userBean.getUserno(),
                    "", bankName, bankCardNo,
                    userBean.getUserAccountBean().getBankUserName(),
                    new BigDecimal(amountText).multiply(new BigDecimal(String.valueOf(100))).toBigInteger().toString(),
                    userBean.getUserAccountBean().getBankUserName(), payPassword);
               }catch(Exception ex){
                   ex.printStackTrace();} }
        }
        // 金额做四舍五入处理
        if(!TextUtils.isEmpty(withdrawalNumEdit.getText().toString())){
            // This tidying runs after every submit attempt, whether or not validation passed, and
            // hides the clear-amount icon.
            clearAmountImage.setVisibility(View.GONE);
        Double num = Double.parseDouble(withdrawalNumEdit.getText()
                .toString());
        // Text of 13 characters or fewer is rewritten with two decimals, e.g. "7" becomes "7.00";
        // longer text is left as typed.
        if (withdrawalNumEdit.getText().toString().length() <= 13) {
            isAmountFormatting = true;
            withdrawalNumEdit.setText(amountFormat.format(num));                                            }}
    }
    /**
     * Callers must first make sure that userBean and its account bean are non-null.
     */
    private String loadBankNo(){
    return userBean.getUserAccountBean().getBankNo();
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode: RESULT_OK covers the bonus and pay-info screens, while the
        // card-change screen is recognised by a result code of 1000 together with request code
        // 1000.
        switch (resultCode) {
            case RESULT_OK:
                //奖金增值页面返回
                if (requestCode == 1001) {
                   // 通知调用页面结束自身
                    this.finish();
                }
                //绑定支付信息页面
              else  if (requestCode == 1002) {
                   //重新加载userbean对象中的数据
                    userBean = userUtils.getUserBean();
                    // Only the userBean field is refreshed here; the limit and bank labels keep
                    // their earlier text.
                    ToastUtils.show(this,"安全支付信息完善成功!");
                }
                break;
            //更换银行卡
            case 1000:
                if (requestCode == 1000) {
                    if (data != null) {
                        // A returned BindCardBean replaces the card used for the next submit and
                        // for the label; without one, the previous card stays.
                        bindCard = data.getParcelableExtra("bindCardBean");
                        if (bindCard != null) {
                             bankCardNo=bindCard.getBankNo();
                             bankName = bindCard.getBankName();
                             bankText.setText(bankName+maskBankNo(bankCardNo));

                        }
                    }
                }
               break;
                default:
             break; }}

    @Override
    public void onClick(View view) {
        // Any exception from a branch, such as from a null userBean, is caught and printed, and
        // the click does nothing further.
        try{
        switch (view.getId()) {
            case R.id.backFinishBtn:
                back(view);
                break;
            case R.id.topSelectBtn:
                //点击跳转到奖金增值页面
                Intent intent = new Intent(this, BonusIncreasedActivity.class);
                intent.putExtra("userNo", userBean.getUserno());
                // Request code 1001 makes onActivityResult finish this screen when the bonus
                // screen returns RESULT_OK.
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_confirm:
                submitWithdraw();
                // The event is logged for every confirm tap, including taps that fail validation.
                StatisticsUtils.onEvent(this, "withdraw_confirm");
                break;
            case R.id.bindBankLayout:
                //点击跳转设置银行卡
                openBindBankCard();
                bankChangePending=false;
                break;
            case R.id.imgClearAmount:
                withdrawalNumEdit.setText("");
                break;
            case R.id.imgClearPassWord:
                //清空文本
                payPasswordEdit.setText("");
                break;
            //如果用户未设置安全问题，则跳到绑定安全支付信息页面
            case R.id.textForgetPassword:
                Intent payInteent = new Intent();
                // Users with no safe question go to the pay-info screen and are awaited under
                // request code 1002; the others go to the question screen without awaiting a
                // result.
                if(TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion())){
                    payInteent.setClass(this, BindPayInfoActivity.class);
                    payInteent.putExtra("fromWithDrawMoney", true);
                    startActivityForResult(payInteent, 1002);}
                else{
                    payInteent.setClass(this, BindQuestionActivity.class);
                    payInteent.putExtra("isforgetpwd", true);
                    startActivity(payInteent);
                } break;
            default:
                break;
        }}
        catch(Exception ex){ex.printStackTrace();}
    }
    @Override
    public void onWithdrawSuccess(ReturnBean bean) {
            // The reply is posted to handler as message 0, with the bean itself as the message
            // object.
            Message msg=handler.obtainMessage();
            msg.obj=bean;
            msg.what=0;
            msg.sendToTarget();
    }

    @Override
    public void onRechargeResult(ReturnBean bean, String code) {
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String code) {
        try{
            // Reads the "value" key from the reply's JSON result; an empty value leaves the
            // description unchanged, and a bean that is not a ReturnBean throws and is caught
            // below.
            if (withdrawDescriptionCode.equals(code)) {
                String resultString = JsonUtils.getValue("value",
                        ((ReturnBean) bean).getResult());
                if (!TextUtils.isEmpty(resultString)) {
                    rechargeDescriptionText.setText(resultString);
                }}}catch(Exception e){
                        e.printStackTrace();}
    }

    @Override
    public void onServiceComplete() {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String code) {
    }

    @Override
    public void errorCode_ERROR(String error) {
    }

    @Override
    public void onServiceSuccess(final ReturnBean bean, String code) {
        // Only the description request is forwarded to the presenter, marked "single".
        if (withdrawDescriptionCode.equals(code)) {
            presenter.parseResult(bean, code, "single");
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Initialised along with the instance, so it already exists when any service callback posts to
     * it.
     */
    private Handler handler = new WithdrawHandler(this);

    /**
     * 发送请求，收到服务器返回参数后,发送消息给当前的Activity
     *
     * @param message 服务器返回的信息
     * @param code    返回的状态码
     */
    @Override
    public void errorCallBack(String function, String code, String message,
                              String type) {
        // Errors are posted as message 1 with the message and code in a Bundle, unlike successes,
        // which carry the bean in obj.
        Message msg = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("message", message);
        data.putString("code", code);
        msg.setData(data);

        msg.what = 1;
        msg.sendToTarget();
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
        // Undoes the registrations made in onCreate and setupServices so the services no longer
        // hold this activity as a listener.
        rechargeService.removeListener(this);
        rechargeService.release();
        qmcSystemService.unregisterCallback(this);
        qmcActivityManager.removeActivity(this);
    }

    ProgressDialog progressDialog = null;

    /**
     * 设置点击事件  跳转到 绑定银行卡界面
     */
    private void openBindBankCard(){
            // The card screen is seeded with the account's stored name, number and bank, not with
            // a card chosen earlier on this screen.
            BindCardBean bindCardBean=new BindCardBean();
            bindCardBean.setName(userBean.getUserAccountBean().getName());
            bindCardBean.setBankNo(userBean.getUserAccountBean().getBankNo());
            bindCardBean.setBankName(userBean.getUserAccountBean().getBankName());

        //绑定银行卡页面
        Intent intent = new Intent(this, ChangeBankCardActivity.class);
        intent.putExtra("bindCardBean", bindCardBean);
        // Request code 1000; onActivityResult also expects result code 1000 for this screen.
        startActivityForResult(intent, 1000);
    }

    /**
     * @param bankCardNo
     * @return String Description: mask bank card number
     */
    private String maskBankNo(String bankCardNo){
        // Input of four characters or fewer is bracketed whole; longer input keeps its last four,
        // e.g. "6222020012345678" gives "(5678)". The parameter shadows the field, so assigning to
        // it leaves the stored card number unchanged, while bankCardTail is updated.
        try{
        if (TextUtils.isEmpty(bankCardNo) || bankCardNo.length() <= 4) {
            return "(" + bankCardNo + ")";}
        bankCardTail = bankCardNo.substring(bankCardNo.length() - 4,
                (bankCardNo.length()));
        bankCardNo = "(" + bankCardTail + ")";}
        catch(Exception ex){
        ex.printStackTrace();}
        return bankCardNo;
    }
}
