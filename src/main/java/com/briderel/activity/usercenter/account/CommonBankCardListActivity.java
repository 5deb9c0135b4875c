/*
 * Lists the user's bound bank cards (parsed from the "cardListData" extra) and lets them pay with
 * a card, unbind one, or add a new one. onCreate sets up the views, registers this activity as the
 * callback for the quick-pay, recharge, direction-pay and system services, reads the extras, fills
 * the list, then asks for a description text. startRecharge sends either a direction pay or a
 * plain recharge, and a success tagged ecoQuickPayType hands the returned request to
 * UpPayLauncher. progressDialog is shared state: while it is non-null, new recharge requests are
 * ignored. Results from the add-card page (1000) and the result page (1001) are passed back to the
 * caller through returnResult.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.BankCardListAdapter;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.component.QmcListView;
import com.briderel.application.NumberBasket;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BankCardListBean;
import com.briderel.model.BaseBean;
import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.AnalysisCallback2;
import callbacks.DirectPayCallback;
import callbacks.EcoQuickPayCallback;
import callbacks.RechargeCallback;
import callbacks.RequestCallback;
import app.dialogs.ToastUtils;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;
import uppay.UpPayLauncher;

/**
 * Each service reports back through the interfaces this activity implements. Successes for pay,
 * unbind and the config query all arrive in errorCode_SUCCESS(BaseBean, String) and are told apart
 * by their tag.
 */
public class CommonBankCardListActivity extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, RequestCallback, RechargeCallback, DirectPayCallback, EcoQuickPayCallback, AnalysisCallback2 {

    @Inject
    private Context mContext = this;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @Inject
    private CommonPopWindow commonPopWindow;

    @InjectView(R.id.topImageViewUp)
    private ImageView topImageView;

    @Inject
    private DirectionPayService directionPayService;

    @InjectView(R.id.topTitleText)
    private TextView titleText;

    @Inject
    private EcoQuickPayService ecoQuickPayService;

    @InjectView(R.id.addNewBankCard)
    private RelativeLayout addNewBankCardLayout;

    @InjectView(R.id.bankCardListView)
    private QmcListView bankCardListView;

    @InjectView(R.id.chargeDescription)
    private TextView chargeDescriptionView;

    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;

    UserBean userBean;

    private BankCardListAdapter bankCardListAdapter;

    /**
     * Comes from the "chargeAmount" extra and defaults to 0. It is sent as a string, so 50 becomes
     * "50".
     */
    private int chargeAmount;

    @Inject
    private NumberBasket numberBasket;

    private String pendingValue;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @Inject
    private QmcSystemService qmcSystemService;

    @Inject
    private RechargeService rechargeService;

    @Inject
    private RechargeTypeConfig rechargeTypeManger;

    @Inject
    ShellRW shellRW;

    @Inject
    private UserUtils userUtils;

    private BetAndGiftPojo betAndGiftData;

    List<BankCardListBean> bankCardList;

    /**
     * Index into bankCardList that removeBankCard deletes when an unbind succeeds. It must still
     * point at the unbound card when that response arrives.
     */
    int selectedPosition;

    /**
     * Non-null while a recharge or pay request is pending. startRecharge does nothing while it is
     * set, and both success and error callbacks reset it to null.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Receives every bind, pay, recharge and order result with the mode "single".
     */
    protected ResponseHandler payResultHandler = new ResponseHandler(this);

    private String logTag = "BankCardListActivity";

    /**
     * When true, startRecharge uses directionPayService with the basket's bet data instead of
     * rechargeService.
     */
    private boolean isDirectionPay = false;
    private boolean isNameCheck = false;
    //二次密码输入窗口
    PayPwdDialog bindDialog = null;

    //是否是金币彩票
    private boolean isGoldLottery = false;
    //金币兑换金额
    private String goldExchangeAmount = "";
    /**
     * Used as the recharge type, as the pay request tag and as the unbind type. A success carrying
     * this tag starts the external pay flow.
     */
    private final String ecoQuickPayType = "ecoQuickPay";
    /**
     * Tag of the system-config query whose result fills chargeDescriptionView.
     */
    private String ecoQuickPayDesType = "ecoQuickPayDec";

    /**
     * Filled either from a pay success response or from a child activity's result, then handed
     * back to the caller by returnResult.
     */
    private String transactionId = "";
    private String orderId= "";

    //代金券id
    private String couponId = "";

    private String rechargeChannel = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. Listeners must be registered before requests are made, and extras
        // must be read before initListView because the adapter needs bankCardList. Any exception
        // is only printed, which leaves the later steps unrun.
        try {
            setContentView(R.layout.bank_card_common_list_activity);
            initViews();
            registerListeners();
            readIntentExtras();
            initListView();
            initSystemService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerListeners() {
        // Each service is registered twice: once with its specific result callback and once with
        // the general callback that carries successes and errors.
        ecoQuickPayService.registerEcoQuickPayCallback((EcoQuickPayCallback) this);
        ecoQuickPayService.registerCallback(this);
        rechargeService.registerRechargeCallback((RechargeCallback) this);
        rechargeService.registerCallback(this);
        directionPayService.registerDirectPayCallback((DirectPayCallback) this);
        directionPayService.registerCallback(this);
    }

    private void readIntentExtras() {
        // Missing extras fall back to 0 or false. The string extras can be null.
        chargeAmount = getIntent().getIntExtra("chargeAmount", 0);
        isDirectionPay = getIntent().getBooleanExtra("isDirectionPay", false);
        isNameCheck = getIntent().getBooleanExtra("isNameCheck", false);
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
        goldExchangeAmount = getIntent().getStringExtra("goldExchangeAmount");
        couponId = getIntent().getStringExtra("couponId");
        rechargeChannel = getIntent().getStringExtra("rechargeChannel");

        String thebankListData = getIntent().getStringExtra("cardListData");

        try {
            // If parsing fails, bankCardList stays null. The adapter then gets null, and
            // openAddBankCard checks for it.
            bankCardList = com.briderel.util.JsonUtils.parseList(thebankListData, BankCardListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isDirectionPay) {
            // Bet data is read only for a direction pay, and startRecharge passes it on.
            betAndGiftData = numberBasket.getBetAndGiftPojo();
        }
    }

    private void initSystemService() {
        qmcSystemService.registerRequestCallback((RequestCallback) this);
        // The answer comes back in errorCode_SUCCESS with tag ecoQuickPayDesType.
        qmcSystemService.querySystemConfig("ecoQuickPayDes", ecoQuickPayDesType);
    }


    private void initViews() {
        titleText.setText("我的银行卡");
        topSelectButton.setVisibility(View.GONE);
        topImageView.setVisibility(View.GONE);
        // One dialog is reused for every unbind. removeBankCard dismisses it and clears its input
        // afterwards.
        bindDialog = new PayPwdDialog(mContext);
        bindDialog.setTipsTitle("确认解绑", "确定");

        backFinishButton.setOnClickListener(this);
        addNewBankCardLayout.setOnClickListener(this);
    }

    private void initListView() {
        userBean = userUtils.getUserBean();
        bankCardListAdapter = new BankCardListAdapter(mContext);
        bankCardListAdapter.setBankCardList(bankCardList);
        bankCardListView.setAdapter(bankCardListAdapter);
        // Both listeners receive this activity so they can call back into it, for example into
        // showUnbindDialog or startRecharge.
        bankCardListView.setOnItemClickListener(new PopConfirmCallback(this));
        bankCardListView.setOnItemLongClickListener(new DelayedRunnable(this));
    }

    /**
     * The card tag and confirm listener are set after showAtParent, so they apply to the popup
     * that is already visible.
     */
    private void showPopWindow(String topTitle, String titleMsg, String cardTag, boolean isShowGoldLottery) {
        commonPopWindow.setGoldLotteryVisible(isShowGoldLottery);
        commonPopWindow.setTitle(topTitle, titleMsg);
        commonPopWindow.showAtParent(parentLayout);
        commonPopWindow.setCardTag(cardTag);
        commonPopWindow.setOnConfirmListener(new GoldPayCallback(this));
    }

    /**
     *  跳转绑定支付页面
     */
    final void openBindPayPage() {
        // A non-empty safe question sends the user to BindPayPwdActivity with initFlag
        // "betBindPayPassword". Otherwise BindPayInfoActivity opens.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intentChangePayPasswordActivity = new Intent(this, BindPayPwdActivity.class);
            intentChangePayPasswordActivity.putExtra("initFlag", "betBindPayPassword");
            startActivity(intentChangePayPasswordActivity);
        } else {
            Intent intentBindCard = new Intent(mContext, BindPayInfoActivity.class);
            startActivity(intentBindCard);
        }
    }

    /**
     * 显示解绑提示窗口
     *
     * @param cardBean 要解绑的卡
     */
    void showUnbindDialog(BankCardListBean cardBean) {
        // The dialog is shown first and then labelled. Its callback keeps cardBean so the password
        // step can call unbindCard for that card.
        bindDialog.show();
        bindDialog.showCustomLabel(buildUnbindMessage(cardBean));
        //二次密码输入窗口点击回调
        bindDialog.setCallback(new CustomProfitWatcher(this, cardBean));
    }

    /**
     * 解绑银行卡 发起解绑请求
     *
     * @param cardBean 解绑卡bean
     * @param pwd      二次密码
     */
    final void unbindCard(BankCardListBean cardBean, String pwd) {
        // The "UnBindRequest" tag is what errorCode_SUCCESS uses to remove the card from the list.
        ecoQuickPayService.unbindBankCard("UnBindRequest", userBean.getUserno(), ecoQuickPayType, cardBean.getBankCardNo(), pwd);
    }

    private String buildUnbindMessage(BankCardListBean cardBean) {
        //拼接解绑提示语
        String unbindMessage = "";
        // Shows only the last four digits, so card number 1234567890123456 gives "(尾号:3456)". A
        // null or shorter number throws, and the exception is caught, so the label is then an
        // empty string.
        try {
            unbindMessage = cardBean.getBankName() + "(尾号:" +
                    cardBean.getBankCardNo().substring(cardBean.getBankCardNo().length() - 4) + ")确认解除吗？";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unbindMessage;
    }

    /**
     * 发起快捷支付充值请求
     *
     * @param bankNo   卡号
     * @param msgId    手机号
     * @param bankName 银行名称
     */
    final void startRecharge(String bankNo, String msgId, String bankName) {
        // Prevents a second submission while one is pending. The dialog is cleared only by the
        // success or error callback.
        if (progressDialog == null) {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            if (isDirectionPay) {
                directionPayService.directionPay(betAndGiftData, rechargeTypeManger,
                        buildRechargeData(chargeAmount, msgId, bankNo, bankName), ecoQuickPayType);
            } else {
                rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmount, msgId, bankNo, bankName),
                        ecoQuickPayType);
            }
        }
    }

    /**
     * 封装充值RechargeDataBean
     */
    private RechargeDataBean buildRechargeData(int amount, String msgId, String cardNo, String cardType) {
        // The same goldExchangeAmount fills both the gold charge amount and the direction charge
        // amount. The bankName argument from startRecharge arrives here as cardType.
        RechargeDataBean mRechargeDataBean = new RechargeDataBean();
        mRechargeDataBean.setRechargeType(ecoQuickPayType);
        mRechargeDataBean.setUserNo(userBean.getUserno());
        // Turns the integer into text, so 100 becomes "100".
        mRechargeDataBean.setAmount(amount + "");

        mRechargeDataBean.setIsGoldLottery(isGoldLottery);
        mRechargeDataBean.setGoldChargeAmt(goldExchangeAmount);
        mRechargeDataBean.setName(userBean.getUserAccountBean().getName());
        mRechargeDataBean.setCertId(userBean.getUserAccountBean().getCertId());
        // msgId is the value documented on startRecharge as the phone number.
        mRechargeDataBean.setMobileId(msgId);
        mRechargeDataBean.setCardNo(cardNo);
        mRechargeDataBean.setBankName(cardType);

        mRechargeDataBean.setDirectionChargeAmount(goldExchangeAmount);

        mRechargeDataBean.setCouponId(couponId);
        mRechargeDataBean.setRechargeChannel(rechargeChannel);
        return mRechargeDataBean;
    }

    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }


    @Override
    public void onClick(View view) {
        try {
            // Exceptions from either action are only printed.
            switch (view.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.addNewBankCard:
                    openAddBankCard();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openAddBankCard() {
        // More than 4 means at least 5 cards are already bound, so the page refuses to open.
        if(bankCardList != null && bankCardList.size() > 4) {
            ToastUtils.showToast(this, "最多可绑定5张银行卡！");
             return;
        }
        // The payment context is forwarded so the bind page can carry out the same charge.
        // isRevise is false.
        Intent intentBinCard = new Intent();
        intentBinCard.setClass(mContext, CommonBindBankCardAndPayActivity.class);
        intentBinCard.putExtra("chargeAmount", chargeAmount);
        intentBinCard.putExtra("goldLottery", isGoldLottery);
        intentBinCard.putExtra("goldExchangeAmount", goldExchangeAmount);
        intentBinCard.putExtra("isDirectionPay", isDirectionPay);
        intentBinCard.putExtra("isNameCheck", isNameCheck);
        intentBinCard.putExtra("couponId", couponId);
        intentBinCard.putExtra("rechargeChannel", rechargeChannel);
        intentBinCard.putExtra("isRevise", false);
        // Request 1000. An OK result passes back through onActivityResult to the caller.
        startActivityForResult(intentBinCard, 1000);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for the add-card page or the result page end this activity. If
        // data is null, the ids already stored are returned.
        if(resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 1001)) {
            if(data != null) {
                transactionId = data.getStringExtra("transactionId");
                orderId = data.getStringExtra("orderId");
            }
            returnResult();
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("transactionId", transactionId);
        intent.putExtra("orderId", orderId);
        // The result must be set before finish so the caller receives the ids.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void errorCallBack(String errorNo, String errorMessage, String requestCode, String typeValue) {
        // The handler is given the current dialog. The field is then cleared so a later
        // startRecharge is not blocked.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorNo, errorMessage, requestCode, typeValue);
        progressDialog = null;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        // The pending state is cleared first, whatever the tag.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (this.ecoQuickPayType.equals(tag)) {
            // Responses that are not a ReturnBean are ignored on this branch.
            if (baseBean instanceof ReturnBean) {
                String result = ((ReturnBean) baseBean).getResult();
                // resJson holds the request for the external pay launcher. transactionId comes
                // from the result JSON and orderId from the bean itself.
                String upPayReq = JsonUtils.getString("resJson", result);
                transactionId = JsonUtils.getString("transactionId", result);
                orderId = ((ReturnBean) baseBean).getOrderId();
                PublicMethod.logKeyValue("TGA","transactionId:" + transactionId + "; orderId:" + orderId);
                submitUpPayRequest(upPayReq);

            }
        } else if ("UnBindRequest".equals(tag)) {
            //解绑银行卡成功
            removeBankCard();
        } else if (ecoQuickPayDesType.equals(tag)) {
            // Unlike the pay branch, this casts to ReturnBean without an instanceof check.
            String theDescribes = JsonUtils.getString("value",
                    ((ReturnBean) baseBean).getResult());
            if (!TextUtils.isEmpty(theDescribes)) {
                //支持银行列表描述
                chargeDescriptionView.setText(theDescribes);
            }
        }
    }

    /**
     * 从列表移除选中的卡信息
     */
    private void removeBankCard() {

        // Any exception is printed, so a failure leaves the list unchanged.
        try {
            bindDialog.dismiss();
            bindDialog.clearInput();

            // Removes by position, not by card, so selectedPosition decides which entry
            // disappears.
            bankCardList.remove(selectedPosition);
            bankCardListAdapter.setBankCardList(bankCardList);
            bankCardListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitUpPayRequest(String upPayReq) {
        // The map carries the request string and this app's package name. MultipleClickListener
        // receives this activity for the launcher's callback.
        Map<String, Object> reqParamsMap = new HashMap<String, Object>();
        reqParamsMap.put("Environment", "01");
        reqParamsMap.put("upPay.Req", upPayReq);
        reqParamsMap.put("thePackageName", this.getPackageName());
        UpPayLauncher.startPay(this, reqParamsMap, new MultipleClickListener(this));
    }

    /**
     * The list form of the success callback is a no-op here, as are the error, cancel and
     * ReturnBean callbacks below.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String tag)  {
    }

    @Override
    public void errorCode_ERROR(String nErrorCode, String sErrorMessage, String logTag, String tag) {
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onReturnBeanReceived(ReturnBean returnBean) {
    }

    @Override
    public void onBindResult(ReturnBean returnBean, String rechargeCategory) {
        // Bind, direction pay, recharge, pay and order results all go to the same handler with
        // "single".
        payResultHandler.handleResult(returnBean, rechargeCategory, "single");
    }

    @Override
    public void onDirectionPayResult(ReturnBean returnBean, String arg1) {
        payResultHandler.handleResult(returnBean, arg1, "single");
    }

    @Override
    public void onRechargeResult(ReturnBean returnBean, String arg1) {
        payResultHandler.handleResult(returnBean, arg1, "single");
    }

    @Override
    public void onPayResult(ReturnBean returnBean, String arg1) {
        payResultHandler.handleResult(returnBean, arg1, "single");
    }

    /**
     * Request 1001, so an OK result from the result page flows through onActivityResult into
     * returnResult. The orderId extra comes from the merchant order id.
     */
    void openPayResultPage(EcoQuickPayResultBean resultBean) {
        Intent intent = new Intent(this, EcoQuickPayResultActivity.class);
        intent.putExtra("amount", resultBean.getAmount());
        intent.putExtra("payTime", resultBean.getPayTime());
        intent.putExtra("orderId", resultBean.getMerchOrderId());
		startActivityForResult(intent, 1001);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onOrderResult(ReturnBean bean, String requestTag) {
        payResultHandler.handleResult(bean, requestTag, "single");
    }

    @Override
    public void onQueryResult(ReturnBean bean, String rechargeCategory) {    }

    @Override
    protected void onDestroy() {
        // Releases the direction and recharge services and drops this activity's registrations
        // with them and with the system service.
        super.onDestroy();
        directionPayService.release();
        directionPayService.unregisterCallback(this);
        rechargeService.unregisterCallback(this);
        rechargeService.release();
        qmcSystemService.unregisterCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can count the time this page is shown.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
