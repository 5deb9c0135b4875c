/*
 * Screen that covers a gold-coin shortfall before a bet is placed. It takes the order amount from
 * the intent and the balances from the logged-in user, then shows the missing coins and their cost
 * in yuan. It also asks goldConfigService for the exchange limit. Confirm checks that limit, then
 * submits the basket's BetAndGiftPojo with the charge amount through lotteryService. Both requests
 * carry the flag GoldOrderForCashActivity, which the callbacks check; a successful bet goes
 * through ResultHandler, which opens BetSuccessActivity and finishes this screen.
 */
package com.briderel.activity.gold;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.application.NumberBasket;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.TrackNumberService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.TrackResultListener;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import prefs.ShellRW;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

public class GoldOrderForCashActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, TrackResultListener, GoldConfigCallback, AnalysisCallback2 {

    @InjectView(R.id.orderAmount)
    private TextView orderAmountView;
    @InjectView(R.id.rechargeGoldAmount)
    private TextView rechargeGoldAmountView;
    @InjectView(R.id.rechargeAmount)
    private TextView rechargeAmountView;
    @InjectView(R.id.exchangeLimitAmount)
    private TextView exchangeLimitView;
    @InjectView(R.id.recharge_amount)
    private TextView rechargeAmountYuanView;
    @InjectView(R.id.personBalance)
    private TextView personBalanceView;
    @Inject
    private GoldConfigService goldConfigService;
    @InjectView(R.id.confirmLayout)
    private RelativeLayout confirmLayout;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    private TrackNumberService lotteryService;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.rechargeLimitExplain)
    private ImageView rechargeLimitExplainIcon;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.rechargeContainer)
    private RelativeLayout rechargeContainer;
    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    PublicMethod publicMethod;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    ShellRW shellRW;
    @Inject
    private UserUtils userUtils;

    private String orderAmount;
    private String userBalance;
    private String goldBalance;
    ProgressDialog progressDialog;
    protected ResponseHandler callbackHelper = new ResponseHandler(this);
    /**
     * -1 marks the limit as not loaded yet; handleBalanceResult replaces it with the limit in
     * yuan, and confirm refuses to submit while it is still -1.
     */
    private double exchangeLimit = -1;
    /**
     * Coins still missing: order amount minus gold balance, set by fillAmountViews and read again
     * on confirm and in submitExchange.
     */
    private double exchangeAmountDiff;
    private BetAndGiftPojo betAndGift;
    Context context = this;
    /**
     * Passed in by the caller and forwarded unchanged to the success page.
     */
    private boolean isTurnZhuiHao = false;

    private static final int MODE_ONE = 1;
    /**
     * MODE_TWO is the only code sent in this class, and it must match case 2 in ResultHandler,
     * which opens the success page.
     */
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;

    /**
     * Created while the activity is constructed, so it is bound to the UI thread's looper and
     * handleMessage runs there.
     */
    private Handler handler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in any step skips every step after it, such as the limit query and the
        // listener registration, while the screen stays open.
        try {
            setContentView(R.layout.gold_order_for_cash_layout);

            // 初始化参数
            initFromIntent();

            // 初始化视图
            initViews();

            // 填充视图内容
            fillAmountViews();

            // submitExchange writes the charge amount into this object, and openSuccessPage reads
            // its batch code and lottery number.
            betAndGift = numberBasket.getBetAndGiftPojo();

            // 初始化服务
            goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
            goldConfigService.addCallback(this);
            // 查询兑换额度
            goldConfigService.queryExchangeLimit(userUtils.getUserInfo().getUserno(), "GoldOrderForCashActivity");

            lotteryService.addTrackResultListener((TrackResultListener) this);
            lotteryService.addCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initFromIntent() {
        Intent intent = getIntent();
        // May carry a 金币 suffix; fillAmountViews strips it before parsing, while the order amount
        // view shows the string as given.
        orderAmount = intent.getStringExtra("orderAmount");
        isTurnZhuiHao = intent.getBooleanExtra("isTurnZhuiHao", false);

        userBalance = userUtils.getUserInfo().getUserAccountBean().getBalance();
        goldBalance = userUtils.getUserInfo().getUserAccountBean().getGoldBalance();
    }

    private void initViews() {
        topSelectBtn.setVisibility(View.GONE);
        containerAllKind.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("兑换金币");
        confirmLayout.setOnClickListener(this);
        backFinishBtn.setOnClickListener(this);
        rechargeLimitExplainIcon.setOnClickListener(this);
        orderAmountView.setText(orderAmount);
        personBalanceView.setText(goldBalance + "金币");
    }

    private void fillAmountViews() {
        try {
            // If any of the three strings is empty, the amount views are left as they are and
            // exchangeAmountDiff stays 0.
            if (!TextUtils.isEmpty(userBalance) && !TextUtils.isEmpty(goldBalance) && !TextUtils.isEmpty(orderAmount)) {
                double oa = Double.valueOf(orderAmount.replace("金币", ""));
                double gold = Double.valueOf(goldBalance);

                DecimalFormat df = new DecimalFormat("0.00");
                // Example: order 1234金币 and gold balance 200 give 1034, shown as 1034.00金币 and
                // costing 10.34元; a difference of 1034.5 rounds up to 1035 coins, 10.35元.
                exchangeAmountDiff = oa - gold;
                rechargeGoldAmountView.setText(df.format(exchangeAmountDiff) + "金币");

                rechargeAmountView.setText("(需花费" + df.format(roundUpToYuan(exchangeAmountDiff)) + "元兑换金币)");
                rechargeAmountYuanView.setText(df.format(roundUpToYuan(exchangeAmountDiff)) + "元");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 金币数向上取整后换算成元
    private double roundUpToYuan(double v) {
        // 100 coins make one yuan, so 250.2 coins become 251 / 100 = 2.51.
        double a = Math.ceil(v) / 100;
        return a;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.confirmLayout:
                    if (exchangeLimit == -1) {
                        ToastUtils.show(GoldOrderForCashActivity.this, "兑换额度加载中。");
                    } else if (exchangeLimit < exchangeAmountDiff / 100) {
                        ToastUtils.show(GoldOrderForCashActivity.this, "兑换额度不足。");
                    } else {
                        submitExchange();
                    }
                    break;
                case R.id.rechargeLimitExplain:
                    // The OK button is shown, so PopupActionCallback opens the discount details
                    // when it is pressed.
                    showPopWindow("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips), true, "优惠明细", "我知道了");
                    break;
                case R.id.backFinishBtn:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopWindow(String title, String content, boolean loginPhone, String okTxt, String cancleTxt) {

        // A popup already on screen is closed before it is set up again with the new texts.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }

        commonPopWindow.setShowOkButton(loginPhone);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setAnchorView(rechargeContainer);
        commonPopWindow.setOkText(okTxt);
        commonPopWindow.setCancelText(cancleTxt);
        commonPopWindow.show();

        // The listener is replaced on every call and carries the same flag that controls the OK
        // button.
        commonPopWindow.setListener(new PopupActionCallback(this, loginPhone));
    }

    /**
     * 兑换金币
     */
    public void submitExchange() {
        // A non-null progressDialog means a submission is pending, so further confirm clicks do
        // nothing until errorCallBack or ResultHandler clears it.
        if (progressDialog == null) {
            progressDialog = publicMethod.showLoadingDialog(context);
            double amount = roundUpToYuan(exchangeAmountDiff);
            // Turns the rounded yuan figure back into whole coins; rounding to the nearest
            // coin absorbs floating-point error.
            double a = amount * 100;
            betAndGift.setGolgChargeAmt("" + Math.round(a));
            lotteryService.submitBet(betAndGift, true, "GoldOrderForCashActivity");
        }
    }

    /**
     * 处理余额和额度查询结果
     */
    private void handleBalanceResult(final ReturnBean returnBean) {
        try {
            UserConsumptionBean userConsumptionBean = JsonUtils.fromJson(returnBean.getResult(), UserConsumptionBean.class);
            // The local exchangeLimit holds the raw balance; the field and the label get it
            // divided by 100, so 5000 becomes 50.00元.
            double exchangeLimit = Double.valueOf(userConsumptionBean.getBalance());

            DecimalFormat df = new DecimalFormat("0.00");
            this.exchangeLimit = exchangeLimit / 100;
            exchangeLimitView.setText(df.format(exchangeLimit / 100) + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openSuccessPage(ReturnBean returnBean, String ticketStatus) {
        // Detaches this activity from both services before moving on to the success page;
        // onDestroy does the same again.
        unregisterCallbacks();

        Intent intent = new Intent();
        // 期号
        intent.putExtra("Batchcode", betAndGift.getBatchcode());
        // 彩种
        intent.putExtra("Lotno", betAndGift.getLotno());
        // 订单
        intent.putExtra("orderId", JsonUtils.getJsonValue("id", returnBean.getResult()));
        // 是否转追号
        intent.putExtra("isTurnZhuiHao", isTurnZhuiHao);
        // 转向
        intent.putExtra("turnDirection", ticketStatus);
        // 金币
        intent.putExtra("goldLottery", true);


        // 是否是机选
        intent.putExtra("isMachineSelection", false);
        // 是否是连续购买
        intent.putExtra("isContinueBuy", false);
        intent.putExtra("isLotteryMoneyBuy", betAndGift.isLotteryMoneyBuy());
        // orderId and orderMessage are both read from the JSON in returnBean's result.
        intent.putExtra("orderMessage", JsonUtils.getJsonValue("orderMessage", returnBean.getResult()));
        intent.setClass(context, BetSuccessActivity.class);
        startActivity(intent);
        // RESULT_OK tells the calling screen the bet went through before this one finishes.
        setResult(RESULT_OK);
        finish();
    }

    private void unregisterCallbacks() {
        goldConfigService.removeCallback(this);
        lotteryService.removeCallback(this);
    }

    @Override
    public void onSecondResult(ReturnBean returnBean, String flag) {
    }

    @Override
    public void onSingleResult(ReturnBean returnBean, String flag) {
        // Single results go through callbackHelper, a ResponseHandler built on this activity,
        // tagged "single".
        callbackHelper.handleResult(returnBean, flag, "single");
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessages, String methodName, String flag) {
        // Dismissing and clearing the dialog lets the user submit again after a failed request.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;

        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorMessages, methodName, flag);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String flag) {
        try {
            // Results with any other flag are ignored; a matching one is cast to ReturnBean and
            // parsed as the limit.
            if ("GoldOrderForCashActivity".equals(flag)) {
                ReturnBean returnBean = (ReturnBean) baseBean;
                handleBalanceResult(returnBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeanLists, String flag) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessages, String methodName, String flag) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // betAndGift comes from numberBasket, so its charge amount is reset to 0 when this screen
        // goes away, whether or not anything was submitted.
        if (betAndGift != null) {
            betAndGift.setGolgChargeAmt("0");
        }
        unregisterCallbacks();
        super.onDestroy();
    }

    @Override
    public void onBatchCodesReceived(List<CurrentBatchCodeBean> list, String s, String flag) {

    }

    @Override
    public void handleRequestResult(String errorCode, ReturnBean returnBean, String flag) {
        // Only a result with this flag and error code 0000 counts as success; it goes to the
        // handler as MODE_TWO with the ReturnBean attached.
        if ("GoldOrderForCashActivity".equals(flag) && "0000".equals(returnBean.getErrorCode())) {
            Message getUserInfoMes = handler.obtainMessage();
            getUserInfoMes.obj = returnBean;
            getUserInfoMes.what = MODE_TWO;
            getUserInfoMes.sendToTarget();
        }
    }


}
