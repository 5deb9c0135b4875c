/*
 * Runs the account top-up screen in one of three modes: a free top-up of the cash balance, paying
 * the shortfall of a pending bet order ("direction pay"), or turning money and balance into gold
 * coins for a gold-lottery order. onCreate reads the launching intent, fills the amount field and
 * balance rows, and loads the pay-type list. A confirm tap validates the amount. startPayByType
 * then sends a RechargeDataBean through RechargeService or DirectionPayService, or first detours
 * through login, real-name, phone or bank-card screens whose results resubmit it. Tagged service
 * replies are routed by tag in dispatchPaySuccess and errorCallBack, which open the matching
 * payment SDK or page and remember the new transactionId. onResume queries that id once, and the
 * outcome becomes a popup, a result returned to the caller, or a result screen; progressDialog is
 * shared by every request and doubles as the in-flight marker.
 */
package com.briderel.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.DirectionPaySuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.account.BankCardListActivity;
import com.briderel.activity.usercenter.account.BindBankCardAndPayActivity;
import com.briderel.activity.usercenter.account.BindingPhoneActivity;
import com.briderel.activity.usercenter.account.CommonBankCardListActivity;
import com.briderel.activity.usercenter.account.CommonBindBankCardAndPayActivity;
import com.briderel.activity.usercenter.account.VerifiedRealNameActivity;
import com.briderel.adapter.RechargeTypeAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcListView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.DirectionPayService;
import com.briderel.controller.service.EcoQuickPayService;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.GoldRechargeService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.RechargeService;
import com.briderel.controller.service.UnionpayLargePayService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.model.WeChatPayBean;
import com.briderel.model.recharge.CouponInfoBean;
import com.briderel.model.recharge.PayTypeBean;
import com.briderel.model.recharge.RechargeDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.quanminjiandan.model.JdBetAndGiftPojo;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ulopay.android.h5_library.manager.WebViewManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;
import com.unionpay.UPPayAssistEx;
import com.talnotec.information.R;

import app.dialogs.CommonAlertDialog;
import app.dialogs.ToastUtils;
import app.http.ApiActions;
import callbacks.AnalysisCallback2;
import callbacks.DirectPayCallback;
import callbacks.EcoQuickPayCallback;
import callbacks.GoldConfigCallback;
import callbacks.GoldRechargeCallback;
import callbacks.MarketingCallback;
import callbacks.RechargeCallback;
import callbacks.RequestCallback;
import callbacks.UnionpayCallback;
import callbacks.UserCenterCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

import roboguice.inject.InjectView;

/**
 * Implements twelve interfaces. Most result callbacks hand the bean and its tag to responseHandler
 * with "single", and several are left empty. The tag given to each request is the value that
 * dispatchPaySuccess, errorCallBack and errorCode_ERROR compare against.
 */
public class RechargeActivity extends QmcBaseActivity implements
        View.OnClickListener, ErrorCallback,
        MarketingCallback, RequestCallback, RechargeCallback,
        UnionpayCallback, UserCenterCallback, DirectPayCallback, EcoQuickPayCallback, GoldConfigCallback, GoldRechargeCallback, AnalysisCallback2 {

    /**
     * Request code for the quick-pay SDK call in startUmpQuickPay. It has no case in
     * onActivityResult's switch, so that result is only read by the "spay" branch of
     * handlePayReturn.
     */
    private final int requestCode = 1001;

    /**
     * Shared by every request. submitRecharge only starts a payment while this is null, so each
     * success, error or detour path must dismiss it and set it back to null, or later confirm taps
     * do nothing.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Tag for market-list results. The same string is sent with the exchange-limit query in
     * loadUserAccount, and dispatchPaySuccess maps that tag to showConsumptionBalance.
     */
    private String marketRequestTag = "RechargeActivity";

    // 参数
    private String currentRechargeType = "nowPay"; // 默认支付方式
    /**
     * Amount sent to the server: the whole number typed in the field multiplied by 100, so an
     * entry of 50 is stored as 5000. submitRecharge sets it before any pay path runs, and the
     * verification and card screens receive it as an extra.
     */
    private int chargeAmount;
    /**
     * When true, orders go through DirectionPayService with the bet held in betAndGift, and a
     * queried order is reported by handleDirectionPayResult instead of the top-up popup.
     */
    private boolean isDirectionPay = false; // 是否是直投支付
    /**
     * Coupon id from the launching intent. currentCouponId only forwards it while the entered
     * amount still reaches the coupon amount.
     */
    private String couponId = "";
    /**
     * Set by startSignedPayThread from the reply's signString just before payRunnable is started
     * on a new thread.
     */
    String pendingSignString = "";
    /**
     * Tag for the bank-card list query of the "nowPay" path. errorCallBack keeps it away from the
     * generic error handler so that error 1001 can lead to the bind-card screen instead.
     */
    private String cardListRequestCode = "cardListRequestCode";
    /**
     * Last known real-name state. checkNameVerified and handleNameCheckResult refresh it, and it
     * is forwarded to the card screens as isNameCheck.
     */
    private boolean isNameChecked = false;
    private String rechargePrompt;
    /**
     * Tag of the chargeDescription config query. Its reply replaces rechargePrompt, which the
     * recharge-question popup shows.
     */
    private String rechargeDescriptionCode = "RECHARGE_DESCRIPTION_CODE";
    private List<PayTypeBean> payTypeList = null;
    /**
     * True when no cached pay types exist and the defaults from RechargeTypeConfig are in use; the
     * adapter is told through setDefaultTypes.
     */
    private boolean usingDefaultPayTypes = false;
    /**
     * Preset amount from the intent. When present it fills the field, and validateAmount no longer
     * applies the 10-yuan minimum.
     */
    private String h5Amount = "";
    /**
     * Prepay URL plus "&type=android", opened in WebViewManager for the H5 variant of a
     * wechatPayPlus reply.
     */
    private String wechatH5Url = "";

    public boolean isFromJd = false;
    /**
     * Order id reported back to callers. It is set from the order reply in direction pay, or from
     * the card screen's result for ecoQuickPay.
     */
    public String orderId = "";
    /**
     * Id of the order last created. Non-empty means a status query is still due on resume. It
     * survives recreation through onSaveInstanceState and is cleared once a result is shown, so
     * the same order is not reported twice.
     */
    public String transactionId = "";
    /**
     * Read from the result of the card and verification screens. finishRechargeFlow requires it to
     * be true for dynamic H5 types ("2"), alipayPlus and qqPayPlus.
     */
    private boolean rechargeSuccess = false;
    /**
     * Taken from the intent and passed through unchanged to DirectionPaySuccessActivity.
     */
    private String turnDirection = "";
    /**
     * Status string from the latest order query. setOrderResult or finishWithStatus returns it to
     * the caller.
     */
    private String payStatus = "";
    /**
     * Set when an H5 page opened this screen for direction pay. The query outcome is then returned
     * through setResult instead of opening the result screen, and a failed query returns an empty
     * status.
     */
    private boolean isH5DirectionPayTurn = false;

    /**
     * Gold-lottery mode: amounts are shown in gold coins, and the field is locked to the computed
     * yuan shortfall.
     */
    private boolean isGoldLottery = false;
    /**
     * Yuan amount to exchange for gold, from the intent. When set, refreshAccountInfo uses
     * showGoldExchange, loadUserAccount also queries the exchange limit, and success leads to the
     * exchange-success screen.
     */
    private String goldExchangeAmount = "";
    /**
     * Exchange limit in yuan. -1 means the limit query has not answered yet, and
     * validateGoldExchange blocks payment until showConsumptionBalance replaces it.
     */
    private double exchangeLimit = -1;

    /**
     * Gold-mode total to charge in yuan: the rounded-up shortfall plus the cash balance, formatted
     * by calcGoldExchange. It is sent instead of goldExchangeAmount whenever isDirectionPay is
     * set.
     */
    private String directionChargeAmount = "";

    @InjectView(R.id.yueTextView)
    private TextView balanceLabelView;
    @InjectView(R.id.orderAmountHeadView)
    private TextView activityAmountLabelView;
    @InjectView(R.id.yueDiKouAmount)
    private TextView balanceDeductionAmountText;
    @InjectView(R.id.yueDiKou)
    private TextView balanceDeductionLabelText;
    @InjectView(R.id.rechargeGoldAmount)
    private TextView rechargeGoldAmountText;
    @InjectView(R.id.diKouExplain)
    private ImageView deductionExplainIcon;
    @InjectView(R.id.rechargeAmountExplain)
    private ImageView rechargeAmountExplainIcon;
    @InjectView(R.id.exchangeLimitExplain)
    private ImageView exchangeLimitExplainIcon;
    @InjectView(R.id.rechargeAmount)
    private TextView rechargeAmountText;
    @InjectView(R.id.exchangeLimitAmount)
    private TextView exchangeLimitAmountText;

    @InjectView(R.id.coupon_des_layout)
    private RelativeLayout couponDesLayout;
    @InjectView(R.id.text_coupon_des)
    private TextView couponDesText;

    @InjectView(R.id.textYuan)
    private TextView yuanText;
    @InjectView(R.id.recharge_question)
    private LinearLayout rechargeQuestionLayout;
    @InjectView(R.id.more_recharge_type)
    private FrameLayout moreRechargeTypeLayout;
    @InjectView(R.id.editTextLayout)
    private RelativeLayout editTextLayout;
    @InjectView(R.id.yueShowLayout)
    private RelativeLayout balanceShowLayout;

    @InjectView(R.id.gold_balance_layout)
    private LinearLayout goldBalanceLayout;
    @InjectView(R.id.balance_amount)
    private TextView balanceAmountText;
    @InjectView(R.id.gold_balance_amount)
    private TextView goldBalanceAmountText;
    @InjectView(R.id.exchange_amount)
    private TextView exchangeAmountText;
    @InjectView(R.id.gold_exchange_amount)
    private TextView goldExchangeAmountText;
    @InjectView(R.id.recharge_count)
    private TextView rechargeCountText;
    @InjectView(R.id.recharge_exchange_amount)
    private TextView rechargeExchangeAmountText;

    @InjectView(R.id.balance_arrow_down)
    private ImageView balanceArrowIcon;
    @InjectView(R.id.balance_layout)
    private RelativeLayout balanceLayout;
    @InjectView(R.id.imgClearRechargeAmount)
    private ImageView clearAmountIcon;
    @InjectView(R.id.rechargeContainer)
    private RelativeLayout rechargeContainer;
    @InjectView(R.id.pay_confirm)
    private TextView payConfirmButton;

    private String balance;
    private String goldBalance;
    /**
     * Yuan still to pay in gold mode: requiredGoldAmount divided by 100 and rounded up, never
     * below 0.
     */
    private double needRechargeAmount;
    /**
     * Gold coins still missing after both balances are deducted, or the exchange amount times 100
     * in exchange mode. validateGoldExchange treats it together with needRechargeAmount being 0 as
     * nothing left to pay.
     */
    private double requiredGoldAmount;

    /**
     * Built by applyCoupon from intent extras. It stays null when the intent carries no couponId,
     * which makes currentCouponId send an empty id.
     */
    CouponInfoBean couponInfo;
    @InjectView(R.id.exchange_view_layout)
    private RelativeLayout exchangeViewLayout;
    @InjectView(R.id.gold_balance_view_layout)
    private RelativeLayout goldBalanceViewLayout;
    private RechargeTypeAdapter payTypeAdapter;

    /**
     * 底部支付方式
     **/
    private PayTypeBean selectedPayType;

    /**
     * Bet for direction pay, read from numberBasket or copied from the JD pojo. After a successful
     * SDK payment, clearCouponInfo and clearChannel reset its coupon and channel.
     */
    private BetAndGiftPojo betAndGift;

    /**
     * Order amount text from the intent. It carries a unit suffix such as "30元", or "1500金币" in
     * gold mode, which showRemainingAmount, showGoldExchange and calcGoldExchange strip before
     * parsing.
     */
    private String orderAmount;
    private String couponAmount;

    private IWXAPI wxApi;// 微信支付
    private PayReq payReq;// 微信支付

    private String h5ChargeAmount = "";

    /**
     * Allows one order-status query per payment attempt. startPayByType sets it, and
     * queryOrderIfNeeded clears it before querying, so later resumes do not repeat the query.
     */
    private boolean needsOrderQuery = true;

    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    private DirectionPayService directionPayService;// 直投派付
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @Inject
    private EcoQuickPayService ecoQuickPayService;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageUp;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @Inject
    private GoldConfigService goldConfigService;
    @Inject
    private GoldRechargeService goldRechargeService;
    @InjectView(R.id.settingBtn)
    private ImageView settingIcon;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleText;
    @InjectView(R.id.frame_settingBtn)
    private RelativeLayout frameSettingLayout;
    @InjectView(R.id.cash_btn_50)
    TextView cashBtn50;

    @Inject
    Context mContext;
    @InjectView(R.id.cash_btn_100)
    TextView cashBtn100;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.cash_btn_200)
    TextView cashBtn200;
    @InjectView(R.id.cash_btn_500)
    TextView cashBtn500;
    @Inject
    private PublicMethod publicMethod; // 公共方法类
    @InjectView(R.id.edit_recharge_num)
    EditText rechargeNumEdit;//充值金额填写
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private QmcErrorHandler qmcErrorHandler;
    @Inject
    private QmcSystemService qmcSystemService;
    /**
     * Popup tags handed to RechargePopListener, so the popup's buttons can tell which dialog they
     * belong to.
     */
    String rechargeStateTag = "rechargestate";
    String dialPlateTag = "dial_plate";
    String h5TurnTag = "h5turn";
    @InjectView(R.id.text_jianMian)
    private TextView reductionText;//减免金额
    @Inject
    private RechargeService rechargeService;
    @Inject
    private RechargeTypeConfig rechargeTypeManger;
    @InjectView(R.id.personBalance)
    private TextView personBalanceText;//余额
    @Inject
    ShellRW shellRW;
    @InjectView(R.id.orderAmountLayout)
    private RelativeLayout orderAmountLayout;
    /**
     * When true, a user-account reply only stores the account and skips redrawing.
     * finishRechargeFlow sets it and loadUserAccount clears it.
     */
    private boolean isRefreshingUserInfo = false;
    @InjectView(R.id.fixedAmountView)
    private LinearLayout fixedAmountLayout;
    @Inject
    private UnionpayLargePayService unionpayLargePayService;
    @Inject
    private UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserUtils userUtils;
    /**
     * Overwritten in onCreate and after login with the value stored under addInfo/userno.
     */
    @Inject
    private String userno;
    @InjectView(R.id.tempImageView2)
    private ImageView tempImageView;
    @InjectView(R.id.orderAmount)
    private TextView orderAmountText;//订单金额
    @InjectView(R.id.rechargeTypeList)
    private QmcListView rechargeTypeListView;
    @InjectView(R.id.goldRechargeLayout)
    private LinearLayout goldRechargeLayout;
    @InjectView(R.id.rechargeGoldLayout)
    private RelativeLayout rechargeGoldLayout;
    /**
     * Only filled from the intent for H5 direction pay or JD launches; otherwise every order sends
     * it empty.
     */
    private String rechargeChannel = "";

    private String userInfoRequestTag = "RechargeActivityUserInfo";

    /**
     * Used in place of the pay type for dynamic H5 (type "2") and scanner (type "3") orders.
     * dispatchPaySuccess matches them to open a pay page or the scanner screen.
     */
    private String dynamicH5Code = "DYNAMIC_H5_CODE";
    private String scannerCode = "SCANNER_CODE";

    /**
     * Both objects are built with this activity. payRunnable is started on a fresh thread by
     * startSignedPayThread.
     */
    Runnable payRunnable = new SignedPayRunnable(this);
    Handler handler = new PayResultHandler(this);

    /**
     * Receives each tagged service reply forwarded from the callback methods.
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before any injected view field is used, because those fields
            // resolve against it.
            setContentView(R.layout.personal_recharge);
            userno = shellRW.getString("addInfo", "userno", "");
            rechargePrompt = getResources().getString(R.string.recharge_prompt);
            // Intent extras come first because they decide the mode the views and lists are set up
            // for. They may also already start the account query or open the login screen.
            readIntentExtras();
            // setupPayTypeList below depends on payTypeList being filled here.
            loadPayTypes();
            initViews();
            initWxApi();
            setupPayTypeList();
            registerCallbacks();
            // Registered with the activity manager; onDestroy removes it again.
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            // Keeps the selected pay type and pending transactionId across recreation, for example
            // while a payment app is in front. restoreState puts them back before onResume, so
            // queryOrderIfNeeded can still query that order.
            outState.putParcelable("payTypeBean", selectedPayType);
            outState.putString("transactionId",this.transactionId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                selectedPayType = savedInstanceState.getParcelable("payTypeBean");
                transactionId = savedInstanceState.getString("transactionId");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void registerCallbacks() {
        this.reserved();

        rechargeService.addRechargeCallback((RechargeCallback) this);
        rechargeService.setContext(this);
        directionPayService.addDirectPayCallback((DirectPayCallback) this);
        directionPayService.setContext(this);

        qmcSystemService.addRequestCallback((RequestCallback) this);

        goldRechargeService.addGoldRechargeCallback((GoldRechargeCallback) this);
        goldRechargeService.setContext(this);
        userCenterService.addUserCenterCallback((UserCenterCallback) this);
        userCenterService.setContext(this);
        // Asks for the chargeDescription config. The reply, tagged rechargeDescriptionCode, passes
        // the filter in onSystemConfigResult and replaces rechargePrompt.
        qmcSystemService.queryConfig("chargeDescription", rechargeDescriptionCode);
    }

    private void initWxApi() {
        try {
            // Created without an app id. startWechatSdkPay registers the id the server returns
            // before sending a request.
            wxApi = WXAPIFactory.createWXAPI(this, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reserved() {
    }

    public boolean isDirectionPay() {
        return isDirectionPay;
    }

    /**
     * 设置底部充值方式
     */
    private void setupPayTypeList() {
        // The first pay type starts checked and selected, so confirm works without a tap. With a
        // null or empty list, nothing is selected.
        if ((payTypeList != null) && (payTypeList.size() > 0)) {
            payTypeList.get(0).setChecked(true);
            selectedPayType = payTypeList.get(0);
            currentRechargeType = selectedPayType.getRechargeType();

            // Above four entries the more-types link is shown. Tapping it expands the adapter and
            // hides the link.
            if (payTypeList.size() > 4) {
                moreRechargeTypeLayout.setVisibility(View.VISIBLE);
            } else {
                moreRechargeTypeLayout.setVisibility(View.GONE);
            }
        }

        payTypeAdapter = new RechargeTypeAdapter(mContext, payTypeList);
        payTypeAdapter.setDefaultTypes(usingDefaultPayTypes);
        rechargeTypeListView.setAdapter(payTypeAdapter);
        payTypeAdapter.notifyDataSetChanged();
    }

    private void loadPayTypes() {
        // Cached pay types win when any exist. Otherwise the built-in defaults are used and
        // flagged as defaults.
        List<PayTypeBean> cachedTypes = rechargeTypeManger.loadPayTypes();
        if ((cachedTypes != null) && (cachedTypes.size() > 0)) {
            payTypeList = cachedTypes;
            usingDefaultPayTypes = false;
        } else {
            payTypeList = rechargeTypeManger.getDefaultPayTypes();
            usingDefaultPayTypes = true;
        }
    }

    /**
     * 页面返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            rechargeService.setContext(this);

            // Only RESULT_OK resumes a flow. The request code names the screen that was started,
            // and so what to do next.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1000: {
                        // 1000 is the login screen opened by checkLoginAndLoad. After login, the
                        // stored user number is read again and the account reloaded.
                        userno= shellRW.getString("addInfo", "userno", "");
                        loadUserAccount(userno);
                        break;
                    }
                    case 1003:
                    case 1004:
                    case 1009:
                    case 1012: {
                        if (data != null) {
                            // 1003 and 1012 come from the verification, bank-card and card-list
                            // screens started here. Their result says whether the payment went
                            // through.
                            rechargeSuccess = data.getBooleanExtra("rechargeSuccess", false);
                        }

                        // For ecoQuickPay the card screen created the order, so its ids replace
                        // the ones kept here, and the next resume can query them.
                        if ("ecoQuickPay".equals(currentRechargeType)) {
                            this.transactionId = data.getStringExtra("transactionId");
                            this.orderId = data.getStringExtra("orderId");
                        }

                        finishRechargeFlow();

                        break;
                    }
                    case 1005:
                        // 1005 is real-name verification for payeco; once verified, the voice-pay
                        // page opens directly.
                        startUnionVoicePay();
                        break;

                    case 1006:
                    case 1010:
                    case 1013:
                        // Verification finished for upmp (1006), jdSdkPay (1010) or a dynamic type
                        // (1013). The loading dialog is shown again and the order resubmitted with
                        // an empty support list.
                        progressDialog = publicMethod.showLoadingDialog(this);
                        submitPayWithSupport("");
                        break;
                    case 1011:
                        // 1011 is the direction-pay result screen; its OK is passed on to this
                        // screen's own caller.
                        setResult(RESULT_OK);
                        finish();
                        break;

                    case 1002: {
                        progressDialog = publicMethod.showLoadingDialog(this);
                        submitRechargeWithUrl(AppConstants.cooperationPayScheme);
                        break;
                    }

                    default:
                        break;
                }
            } else {
                // Leaving the login screen without logging in closes this screen, since no account
                // can then be loaded.
                if (requestCode == 1000) {
                    finish();
                }
            }

            // Runs for every result and every request code, so SDK results that arrive under codes
            // outside the switch are still read here.
            handlePayReturn(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the order outcome under orderInfo as a JSON string with status, orderId and
     * transactionId. Only status "4" also closes the screen; other statuses leave it open with the
     * result already set.
     */
    private void setOrderResult(String status) {
        try {
            Intent intent = new Intent();
            JSONObject orderInfoJsonObject = new JSONObject();

            try {
                orderInfoJsonObject.put("status", status);
                orderInfoJsonObject.put("orderId", orderId);
                orderInfoJsonObject.put("transactionId", this.transactionId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra("orderInfo", orderInfoJsonObject.toString());
            setResult(RESULT_OK, intent);

            if ("4".equals(status)) {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads SDK payment results by current pay type. The listed types and all dynamic types return
     * at once. upmp, spay and jdSdkPay each check their own success value, and on success refresh
     * the account and clear the bet's coupon and channel. Any other type closes the screen.
     */
    private void handlePayReturn(Intent data) {
        if ("nowPay".equals(currentRechargeType)
                || "ucfPay".equals(currentRechargeType)
                || "llPay".equals(currentRechargeType)
                || "payeco".equals(currentRechargeType)
                || "alipayPlus".equals(currentRechargeType)
                || "ecoQuickPay".equals(currentRechargeType)
                || "qqPayPlus".equals(currentRechargeType)
                || "wechatPayPlus".equals(currentRechargeType)
                || isDynamicPayType()) {
            return;
        } else if ("upmp".equals(currentRechargeType)) {
            if (data == null || data.getExtras() == null) {
                return;
            }

            Bundle bundle = data.getExtras();

            // UnionPay reports pay_result. Anything other than "success" (compared ignoring case)
            // leaves the screen as it is.
            String str = bundle.getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                finishRechargeFlow();
                clearCouponInfo();
                clearChannel();
            } else {
                return;
            }
        } else if ("spay".equals(currentRechargeType)) {
            if (data == null) {
                return;
            }

            // Quick-pay results use umpResultCode, and only "0000" counts as success.
            String resultCode = data.getStringExtra("umpResultCode");

            if ("0000".equals(resultCode)) {
                finishRechargeFlow();
                clearCouponInfo();
                clearChannel();
            }
        } else if ("jdSdkPay".equals(currentRechargeType)) {
            Bundle bundle = data.getExtras();
            // The JD result is a JSON string whose payStatus must equal JDP_PAY_SUCCESS.
            String result = bundle.get("jdpay_Result").toString();

            String status = JsonUtils.getString("payStatus", result);

            if ("JDP_PAY_SUCCESS".equals(status)) {
                finishRechargeFlow();
                clearCouponInfo();
                clearChannel();
            }
        } else {
            finish();
        }
    }

    /**
     * Resets coupon id, message and argument on the shared bet, so a used coupon is not sent with
     * a later order. Without a bet it does nothing.
     */
    public void clearCouponInfo() {
        if (betAndGift != null) {
            betAndGift.setCouponId("");
            betAndGift.setCouponMessage("");
            betAndGift.setArgument(0);
        }
    }

    private void clearChannel() {
        if (betAndGift != null) {
            betAndGift.setChannelStr("");
        }
    }

    /**
     * 处理订单金额
     */
    private void applyOrderAmount() {
        // Direction pay shows the order amount and locks the field, whose text becomes the
        // shortfall. The bet is read from numberBasket here, after readIntentExtras has copied any
        // JD bet into it. With no cached balance, the account is fetched first and the amount is
        // drawn when the reply arrives.
        orderAmountText.setText(orderAmount);
        orderAmountLayout.setVisibility(View.VISIBLE);
        rechargeNumEdit.setTextColor(Color.BLACK);
        rechargeNumEdit.setEnabled(false);
        betAndGift = numberBasket.getBetAndGift();
        if (publicMethod.hasCoupon(betAndGift)) {
            reductionText.setText("已减免" + couponAmount);
        }

        String balanceAmount = userUtils.getUserBean().getUserAccountBean().getBalance();
        if (TextUtils.isEmpty(balanceAmount)) {
            userno = shellRW.getString("addInfo", "userno", "");
            loadUserAccount(userno);
        } else {
            if (isGoldLottery) {
                showGoldExchangeAmount();
            } else {
                showRemainingAmount(balanceAmount);
            }
        }
    }

    private void applyDirectionPayUi() {
        try {
            if (isDirectionPay) {
                yuanText.setVisibility(View.INVISIBLE);
                rechargeNumEdit.setTextColor(getResources().getColor(R.color.text_orange));
                personBalanceText.setTextColor(getResources().getColor(R.color.jc_xi_data_text));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showGoldExchangeAmount() {
        try {
            // Truncates to whole yuan, so 8.0 is shown as "8元"; the field is then locked.
            double temp = needRechargeAmount;
            rechargeNumEdit.setText((int) temp + "元");
            rechargeNumEdit.setTextColor(getResources().getColor(R.color.text_orange));
            rechargeNumEdit.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRemainingAmount(String balance) {
        try {
            // Drops the unit suffix: one character for "元", or two for "金币" in gold mode. Example:
            // order "30元" and balance "12.5" give floor(30) − floor(12.5) = 18, shown as "18元". A
            // balance above the order amount gives 0.
            Double orderAmountValue = Math.floor(Double.valueOf(this.orderAmount.trim().substring(0, this.orderAmount.length() - (isGoldLottery ? 2 : 1))));
            Double balanceAmount = Math.floor(Double.valueOf(balance));

            double remainAmount = orderAmountValue - balanceAmount;
            remainAmount = remainAmount < 0 ? 0 : remainAmount;
            rechargeNumEdit.setText((int) remainAmount + "元");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Sets up the shared title bar. The help icon and its frame both open the limits page in
        // onClick.
        frameSettingLayout.setVisibility(View.VISIBLE);
        topImageUp.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        settingIcon.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleText.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        settingIcon.setBackgroundResource(R.drawable.buy_lottery_help);

        settingIcon.setOnClickListener(this);
        frameSettingLayout.setOnClickListener(this);

        topCenterTitleText.setText("账户充值");
        userBean = userUtils.getUserBean();
        bindClickListeners();
        addAmountWatcher();

        // The hint is drawn at 14sp, whatever the field's own text size.
        SpannableString ss = new SpannableString("请输入充值金额");
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rechargeNumEdit.setHint(new SpannedString(ss));

    }

    //读取页面参数
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Every extra is optional. Missing strings read as null, which TextUtils.isEmpty treats as
        // empty in the checks below.
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);

        orderAmount = intent.getStringExtra("orderAmount");
        isDirectionPay = intent.getBooleanExtra("isDirectionPay", false);
        h5Amount = intent.getStringExtra("h5Amount");
        isH5TurnRecharge = intent.getBooleanExtra("isH5TurnRecharge", false);
        turnDirection = intent.getStringExtra("turnDirection");
        goldExchangeAmount = intent.getStringExtra("goldExchangeAmount");
        couponAmount = intent.getStringExtra("couponAmount");
        isFromJd = intent.getBooleanExtra("isFromJd", false);
        partType = intent.getStringExtra("partType");
        h5ChargeAmount = intent.getStringExtra("h5ChargeAmt");

        isH5DirectionPayTurn = intent.getBooleanExtra("isH5DirectionPayTurn", false);

        // The channel is only taken for H5 direction pay or JD launches.
        if (isH5DirectionPayTurn || isFromJd) {
            rechargeChannel = intent.getStringExtra("rechargeChannel");
        }

        PublicMethod.logKeyValue("betAndGift == ", "isFromJd =" + isFromJd);
        couponId = intent.getStringExtra("couponId");
        // A coupon prefills the amount with the coupon amount and shows its description.
        if (!TextUtils.isEmpty(couponId)) {
            applyCoupon(intent);
        }

        // A JD launch brings its bet as a serialized pojo. It is copied into numberBasket before
        // applyOrderAmount reads the bet from there.
        if (isFromJd) {
            JdBetAndGiftPojo pojo = (JdBetAndGiftPojo) intent.getSerializableExtra("recommendBet");
            copyJdBetAndGift(pojo);
            PublicMethod.logKeyValue("betAndGift == ", "tUserno:" + pojo.getUserno() + "tAmount:" + pojo.getAmount() + "tBet_code" + pojo.getBet_code());
        }

        // Direction pay with a known order amount locks the field to the shortfall and hides the
        // preset buttons. Otherwise an H5 preset amount, if any, fills the field.
        if (!TextUtils.isEmpty(orderAmount) && isDirectionPay) {
            applyOrderAmount();
            applyDirectionPayUi();
            fixedAmountLayout.setVisibility(View.GONE);
            tempImageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(h5Amount)) {
            rechargeNumEdit.setText(h5Amount);
        }

        // Direction and gold modes compute the amount themselves, so the unit label, help link and
        // clear icon are hidden.
        if (isDirectionPay || isGoldLottery) {
            yuanText.setVisibility(View.INVISIBLE);
            rechargeQuestionLayout.setVisibility(View.GONE);
            clearAmountIcon.setVisibility(View.GONE);
        }
        // The login check and account query start here. refreshAccountInfo draws from the cached
        // account at once, and showH5ChargeDiff runs again when fresh account data arrives.
        checkLoginAndLoad();
        refreshAccountInfo();
        showH5ChargeDiff();
    }
    /**
     * Set from the intent. When non-empty, the amount is forced to the H5 charge minus the
     * balance, validateAmount skips the 10-yuan minimum, and the success popup hides its cancel
     * button.
     */
    private String partType = "";

    /**
     * Example: an H5 charge of 25 with a balance of 10.5 gives ceil(14.5) = 15 in the locked
     * field, with 25 shown as the activity amount. Parse errors are caught and leave the views
     * unchanged.
     */
    private void showH5ChargeDiff() {
        try {
            if (!TextUtils.isEmpty(partType)) {
                balance =  userUtils.getUserBean().getUserAccountBean().getBalance();
                double balanceAmount = Double.valueOf(balance);
                double chargeAmount = Double.valueOf(h5ChargeAmount);

                double amount = Math.ceil(chargeAmount - balanceAmount);
                rechargeNumEdit.setText("" + (int) amount);
                rechargeNumEdit.setEnabled(false);
                clearAmountIcon.setVisibility(View.GONE);
                rechargeQuestionLayout.setVisibility(View.GONE);

                fixedAmountLayout.setVisibility(View.GONE);
                tempImageView.setVisibility(View.GONE);

                orderAmountLayout.setVisibility(View.VISIBLE);
                balanceLabelView.setText("余额抵扣");
                orderAmountText.setText(h5ChargeAmount + "元");
                activityAmountLabelView.setText("活动金额");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void applyCoupon(Intent intent) {
        try {
            // Every coupon field comes from its own intent extra. The coupon amount also becomes
            // the starting entry, with the cursor placed after it.
            couponInfo = new CouponInfoBean();
            couponInfo.setCouponId(couponId);
            couponInfo.setCouponAmount(intent.getStringExtra("couponAmount"));
            couponInfo.setCouponType(intent.getStringExtra("couponType"));
            couponInfo.setCouponDes(intent.getStringExtra("couponDes"));
            couponInfo.setCouponRate(intent.getStringExtra("couponRate"));
            couponInfo.setUpLimit(intent.getStringExtra("upLimit"));

            rechargeNumEdit.setText(couponInfo.getCouponAmount());
            rechargeNumEdit.setSelection(rechargeNumEdit.getText().length());
            couponDesLayout.setVisibility(View.VISIBLE);

            String couponDes = buildCouponDescription(couponInfo, couponInfo.getCouponAmount());
            showCouponDescription(couponDes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void showCouponDescription(String description) {
        couponDesText.setText(description);
    }

    /**
     * The coupon amount serves as the threshold. The coupon applies when the entry, parsed as an
     * integer, is at least that amount; for example, an entry of 100 qualifies against a coupon
     * amount of 50. An empty entry never applies.
     */
    private boolean isCouponApplicable(String inputAmount, CouponInfoBean couponInfo) {
        String couponMinAmount = couponInfo.getCouponAmount();
        boolean flag = !TextUtils.isEmpty(inputAmount) && (Integer.valueOf(inputAmount) >= Integer.valueOf(couponMinAmount));
        return flag;
    }

    /**
     * Below the threshold, the text adds that nothing extra is given under couponAmount, the value
     * read from the intent. Type "0" shows the description alone, type "1" appends the bonus from
     * calcCouponBonusText, and any other type yields an empty string.
     */
    String buildCouponDescription(CouponInfoBean coupon, String inputAmount) {
        String description = "";

        if (!isCouponApplicable(inputAmount, coupon)) {
            description = coupon.getCouponDes() + "，<" + couponAmount + "不加送。";
        } else {
            if ("0".equals(coupon.getCouponType())) {
                description = coupon.getCouponDes() + "。";
            } else if ("1".equals(coupon.getCouponType())) {
                String suffix = calcCouponBonusText(coupon, inputAmount);
                description = coupon.getCouponDes() + suffix;
            }
        }

        return description;
    }

    /**
     * Bonus is amount × rate, capped by upLimit. Example: 100 at rate 0.05 with limit 10 gives
     * "，即5.00元彩金。", while 500 gives 25, so the capped "，最高加送10.00元。" is used. Unparseable fields
     * give an empty suffix.
     */
    private String calcCouponBonusText(CouponInfoBean coupon, String inputAmount) {
        String result = "";

        try {
            double amountValue = Double.valueOf(inputAmount);
            double rate = Double.valueOf(coupon.getCouponRate());
            double upLimit = Double.valueOf(coupon.getUpLimit());

            double calc = amountValue * rate;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            if (calc <= upLimit) {
                result = "，即" + decimalFormat.format(calc) + "元彩金。";
            } else {
                result = "，最高加送" + decimalFormat.format(upLimit) + "元。";
            }

        }catch (Exception e){
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    /**
     * Redraws the balance area from the cached account in one of three modes. Exchange mode uses
     * showGoldExchange, gold mode without an exchange amount shows the gold breakdown, and cash
     * mode shows the balance. Without a cached account nothing changes, and the explain icons stay
     * without listeners.
     */
    private void refreshAccountInfo() {
        userBean = userUtils.getUserBean();
        if ((userBean != null) && (userBean.getUserAccountBean() != null)) {
            balance = userUtils.getUserBean().getUserAccountBean().getBalance();
            goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            if (isGoldLottery) {
                goldRechargeLayout.setVisibility(View.VISIBLE);
                fixedAmountLayout.setVisibility(View.GONE);
                tempImageView.setVisibility(View.GONE);
                rechargeQuestionLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(goldExchangeAmount)) {
                    showGoldExchange();
                }else {
                    personBalanceText.setText(goldBalance + "金币");
                    balanceLabelView.setText("金币余额");
                    goldBalanceLayout.setVisibility(View.VISIBLE);
                    goldRechargeLayout.setVisibility(View.GONE);
                    balanceShowLayout.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.GONE);
                    calcGoldExchange();
                }
            } else {
                if (isDirectionPay) {
                    balanceLabelView.setText("余额抵扣");
                } else {
                    balanceLabelView.setText("账户余额");
                }
                personBalanceText.setText(balance + "元");
                goldRechargeLayout.setVisibility(View.GONE);
            }

            deductionExplainIcon.setOnClickListener(this);
            rechargeAmountExplainIcon.setOnClickListener(this);
            exchangeLimitExplainIcon.setOnClickListener(this);
        }
    }

    private void showGoldExchange() {
        // Exchange mode converts at 100 coins per yuan, so "12.5" gives 1250. The field shows the
        // order amount as a whole number without its unit.
        requiredGoldAmount = Double.valueOf(goldExchangeAmount) * 100;
        balanceLabelView.setText("兑换金额");
        rechargeGoldLayout.setVisibility(View.GONE);
        balanceDeductionLabelText.setVisibility(View.GONE);
        deductionExplainIcon.setVisibility(View.GONE);
        personBalanceText.setText(goldExchangeAmount + "元");
        balanceDeductionAmountText.setText(balance + "元");
        double temp = Double.valueOf(stripCurrencySuffix(orderAmount));
        rechargeNumEdit.setText((int) temp + "元");
        rechargeNumEdit.setTextColor(getResources().getColor(R.color.text_orange));
        rechargeNumEdit.setEnabled(false);
    }

    private void calcGoldExchange(){
        try{
            // Runs only when both balances and the order amount are known; otherwise the gold rows
            // keep their previous text.
            if(!TextUtils.isEmpty(balance) && !TextUtils.isEmpty(goldBalance) && !TextUtils.isEmpty(orderAmount)){
                String orderGoldAmount = orderAmount.replace("金币", "");
                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                double orderAmountValue = Double.valueOf(orderGoldAmount);
                double goldBalanceValue = Double.valueOf(goldBalance);
                double balanceValue = Double.valueOf(balance);

                // Gold still needed = order coins − gold balance − cash balance × 100. Example:
                // order "1500金币", gold balance 200 and balance 5 give 1500 − 200 − 500 = 800
                // coins. That makes needRechargeAmount ceil(8.00) = 8 yuan and
                // directionChargeAmount 8 + 5 = "13.00".
                requiredGoldAmount = orderAmountValue - goldBalanceValue - balanceValue * 100;
                requiredGoldAmount =  requiredGoldAmount > 0 ? requiredGoldAmount : 0;
                balanceDeductionAmountText.setText(decimalFormat.format(balanceValue * 100) + "金币");
                balanceDeductionLabelText.setText("=" + decimalFormat.format(balanceValue) + "元");
                rechargeGoldAmountText.setText(decimalFormat.format(requiredGoldAmount) + "金币");
                rechargeGoldLayout.setVisibility(View.VISIBLE);
                needRechargeAmount = centsToYuanCeil(requiredGoldAmount);

                needRechargeAmount = needRechargeAmount > 0 ? needRechargeAmount : 0;
                rechargeAmountText.setText("(需要充值" + decimalFormat.format(needRechargeAmount) + "元）");
                directionChargeAmount = "" + decimalFormat.format(centsToYuanCeil(requiredGoldAmount) + balanceValue);

                balanceAmountText.setText(decimalFormat.format(balanceValue * 100 + goldBalanceValue) + "金币");
                goldBalanceAmountText.setText(goldBalanceValue + "金币");
                exchangeAmountText.setText(balanceValue + "元");
                goldExchangeAmountText.setText("(可兑换" + decimalFormat.format(balanceValue * 100) + "金币)");
                rechargeCountText.setText(needRechargeAmount + "元");
                rechargeExchangeAmountText.setText("(可兑换" + decimalFormat.format(needRechargeAmount * 100) + "金币)");

                showGoldExchangeAmount();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Divides by 100 and rounds up, so 801 coins need 9 yuan and 800 need 8.
     */
    private double centsToYuanCeil(double goldAmountValue) {
        double result = 0;
        result = Math.ceil(goldAmountValue / 100);
        return result;
    }

    /**
     * Copies the JD bet field by field into a BetAndGiftPojo and makes it the basket's current
     * bet, replacing any earlier one.
     */
    private void copyJdBetAndGift(JdBetAndGiftPojo pojo) {
        betAndGift = new BetAndGiftPojo();
        betAndGift.setAmount(pojo.getAmount());
        betAndGift.setAmt(pojo.getAmt());
        betAndGift.setBatchcode(pojo.getBatchcode());
        betAndGift.setEncPassword(pojo.getEncPassword());
        betAndGift.setUserno(pojo.getUserno());
        betAndGift.setLotno(pojo.getLotno());
        betAndGift.setBet_code(pojo.getBet_code());
        betAndGift.setLotmulti(pojo.getLotmulti());
        betAndGift.setOneBeiMoney(pojo.getOneBeiMoney());
        betAndGift.setPredictMoney(pojo.getPredictMoney());
        betAndGift.setPrizeOptimizeType(pojo.getPrizeOptimizeType());

        numberBasket.setBetAndGift(betAndGift);
    }

    /**
     * When not logged in, the login screen opens with request code 1000 and the account is loaded
     * from onActivityResult. Otherwise the account query starts at once.
     */
    private void checkLoginAndLoad() {
        if (!userUtils.isLogin()) {
            Intent intent = new Intent(this, UserLoginActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            loadUserAccount(userno);
        }
    }

    private void bindClickListeners() {
        backFinishButton.setOnClickListener(this);
        cashBtn50.setOnClickListener(this);
        cashBtn100.setOnClickListener(this);
        cashBtn200.setOnClickListener(this);
        cashBtn500.setOnClickListener(this);
        clearAmountIcon.setOnClickListener(this);
        rechargeQuestionLayout.setOnClickListener(this);
        moreRechargeTypeLayout.setOnClickListener(this);
        payConfirmButton.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
    }

    /**
     * Public so the list can report a choice. Each entry whose rechargeType differs is unchecked;
     * entries sharing the chosen rechargeType keep their state.
     */
    public void selectPayType(PayTypeBean payTypeBean) {
        currentRechargeType = payTypeBean.getRechargeType();
        selectedPayType = payTypeBean;
        selectedPayType.setChecked(true);

        for (int i = 0; i < payTypeList.size(); i++) {
            PayTypeBean innerBean = payTypeList.get(i);
            if (!innerBean.getRechargeType().equals(payTypeBean.getRechargeType())) {
                innerBean.setChecked(false);
            }
        }

        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: a checked pay type, then transfer types (which only open an info page),
     * then the rule that scanner types ("3") cannot be used for direction pay. Only then does the
     * recharge flow start.
     */
    private void onPayConfirm() {
        try {
            if (!selectedPayType.isChecked()) {
                ToastUtils.show(this, "请选择充值方式");
                return;
            }

            if (!checkTransferPayType()) {
                return;
            }

            if (isDirectionPay() && (selectedPayType != null) && "3".equals(selectedPayType.getType())) {
                ToastUtils.show(this, "暂不支持连贯充值，请使用其他充值方式");
                return;
            }

            beginRechargeFlow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Transfer types create no order. They open their instruction page with the stored channel and
     * app version appended, and return false to stop the flow.
     */
    private boolean checkTransferPayType() {
        boolean result = true;
        if ("alipayTransfer".equals(currentRechargeType)) {
            openLinkPage(getString(R.string.zhifubao_tranfer_recharge), AppConstants.rechargeItrUrl);
            result = false;
        } else if ("bankcardTransfer".equals(currentRechargeType)) {
            openLinkPage(getString(R.string.yinlian_tranfer_recharge), AppConstants.rechargeRuleUrl);
            result = false;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open popup. With no popup showing, the screen finishes; other keys
        // pass through untouched.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                try {
                    //优先关闭弹窗
                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                        return false;
                    } else {
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Removes "元" if present, otherwise "金币", so "30元" becomes "30". At most one kind of suffix is
     * removed.
     */
    private String stripCurrencySuffix(String value) {
        if (value.contains("元")) {
            value = value.replace("元", "");
        } else if (value.contains("金币")) {
            value = value.replace("金币", "");
        }
        return value;
    }

    /**
     * Returns true when the payment must be skipped. Both gold figures at zero means the balance
     * has changed and nothing is left to pay. In exchange mode, a limit of -1 means it is still
     * loading, and a limit below the yuan needed also blocks: 800 coins need 8 yuan, so a limit of
     * 5 is refused.
     */
    private boolean validateGoldExchange() {
        boolean skip = false;

        if (isGoldLottery) {
            if ((requiredGoldAmount == 0.0) && (needRechargeAmount == 0.0)) {
                ToastUtils.showWarning(this, "您的账户余额发生变化，请重新投注.");
                skip = true;
            } else if (isGoldLottery && !TextUtils.isEmpty(goldExchangeAmount)) {
                if (exchangeLimit == -1) {
                    ToastUtils.showWarning(this, "兑换额度加载中。");
                    skip = true;
                } else {
                    if (exchangeLimit < requiredGoldAmount / 100) {
                        ToastUtils.showWarning(this, "兑换额度不足。");
                        skip = true;
                    }
                }
            }
        }

        return skip;
    }

    private boolean validateAmount(String chargeAmountText) {
        boolean result = false;

        if (TextUtils.isEmpty(chargeAmountText)) {
            ToastUtils.show(this, mContext.getResources().getString(R.string.null_money));
            return result;
        }

        chargeAmountText = stripCurrencySuffix(chargeAmountText);

        // The 10-yuan minimum applies only to free top-ups: not direction pay, no order or H5
        // amount, and not ucfPay. A partType launch passes at once. Example: 5 entered on a plain
        // top-up is refused.
        if (Integer.valueOf(chargeAmountText) < 10 && !isDirectionPay && TextUtils.isEmpty(orderAmount) && !"ucfPay".equals(currentRechargeType) && TextUtils.isEmpty(h5Amount)) {
            if (!TextUtils.isEmpty(partType)) {
                return true;
            }
            ToastUtils.show(this, "充值金额不能低于10元");
            return result;
        }

        // ucfPay needs at least 200 and payeco at least 100. So 150 is refused with ucfPay but
        // passes with payeco.
        if (Integer.valueOf(chargeAmountText) < 200) {
            if ("ucfPay".equals(currentRechargeType)) {
                ToastUtils.show(this, "限200元以上使用，你可以尝试其他充值方式。");
                return result;
            }
        }

        if (Integer.valueOf(chargeAmountText) < 100) {
            if ("payeco".equals(currentRechargeType)) {
                ToastUtils.show(this, "限100元以上使用，你可以尝试其他充值方式。");
                return result;
            }
        }

        return true;
    }

    public void submitRecharge() {
        try {
            if ("noChoose".equals(currentRechargeType)) {
                ToastUtils.show(this, "请选择一种充值方式");
            }

            // Gold checks run before the entry is read, so a stale gold state stops the payment
            // even with a valid amount.
            if (validateGoldExchange()) {
                return;
            }

            String chargeAmountText = rechargeNumEdit.getText().toString();

            if (!validateAmount(chargeAmountText)) {
                return;
            }

            chargeAmountText = stripCurrencySuffix(chargeAmountText);

            // A dialog still held means a request is in flight, so a repeated tap is ignored. Only
            // here is the entry turned into chargeAmount, for example "50" into 5000.
            if (progressDialog == null) {
                progressDialog = publicMethod.showLoadingDialog(mContext);
                chargeAmount = Integer.valueOf(chargeAmountText.trim()) * 100;
                rechargeService.addRechargeCallback((RechargeCallback) this);
                rechargeService.setContext(this);
                startPayByType();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches on the pay type. Each branch either sends the order now, or first opens a
     * verification or binding screen whose result resubmits it. needsOrderQuery is re-armed so the
     * new order is queried on the next resume.
     */
    private void startPayByType() {
        needsOrderQuery = true;
        if ("nowPay".equals(currentRechargeType)) {
            startUnionpayLargePay();
        } else if ("wechatPayPlus".equals(currentRechargeType)) {
            startWechatPay();
        } else if ("payeco".equals(currentRechargeType)) { //手机音频支付
            startPayeco();
        } else if ("upmp".equals(currentRechargeType)) {//银联支付
            startUpmpPay();
        } else if ("llPay".equals(currentRechargeType)) {
            payWithChannel(1004, AppConstants.weiboUrl);
        } else if ("ucfPay".equals(currentRechargeType)) {
            startUcfPay();
        } else if ("jdSdkPay".equals(currentRechargeType)) {
            startJdPay();
        } else if ("alipayPlus".equals(currentRechargeType)) {
            submitPayWithSupport("alipayWapNowPay");
        } else if ("ecoQuickPay".equals(currentRechargeType)) {
            startEcoQuickPay();
        } else if ("qqPayPlus".equals(currentRechargeType)) {
            submitPayWithSupport("qqPayZhongXinPay");
        } else {
            // Any other type is treated as dynamic. Types "2" and "3" may first require real-name
            // verification, with request code 1013, before the order is sent.
            if ("2".equals(selectedPayType.getType()) || "3".equals(selectedPayType.getType())) {
                if (checkNameCheckRequired()) {
                    return;
                }
            }
            submitPayWithSupport("");
        }

    }

    /**
     * Verified users get their card list, tagged ecoBankCardList. A reply opens the card list, and
     * error 1001 the bind-card screen. Unverified users go to verification with code 1012.
     */
    private void startEcoQuickPay() {
        if (checkNameVerified()) {
            queryEcoBankCards();
        } else {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            openVerifyRealName(1012);
        }
    }

    private void queryEcoBankCards() {
        ecoQuickPayService.addEcoQuickPayCallback((EcoQuickPayCallback) this);
        ecoQuickPayService.setContext(this);
        ecoQuickPayService.queryBankCardList("ecoBankCardList", userno, currentRechargeType);
    }

    /**
     * Unverified users are sent to verification with code 1010, whose OK result resubmits the
     * order.
     */
    private void startJdPay() {
        if (checkNameVerified() == false) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            openVerifyRealName(1010);
        } else {
            submitPayWithSupport("");
        }
    }

    /**
     * Needs a bound phone, then real-name verification, before the order is sent. The phone screen
     * is started without a request code, so nothing here resumes when it closes.
     */
    private void startUcfPay() {
        if (TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            Intent intent = new Intent();
            intent.setClass(mContext, BindingPhoneActivity.class);
            intent.putExtra("turnType", "recharge");
            intent.putExtra("chargeAmount", chargeAmount);
            intent.putExtra("isDirectionPay", isDirectionPay);
            intent.putExtra("payType", currentRechargeType);
            intent.putExtra("goldLottery", isGoldLottery);
            intent.putExtra("goldExchangeAmount", isDirectionPay ? directionChargeAmount : goldExchangeAmount);
            startActivity(intent);
        } else if (!checkNameVerified()) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            openVerifyRealName(1003);
        } else {
            submitDirectionOrRecharge();
        }
    }

    /**
     * Used by llPay: verification first, reporting under the given code, then the order is sent
     * with the given URL as its address.
     */
    private void payWithChannel(int requestCode, String supportList) {
        if (checkNameVerified() == false) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            openVerifyRealName(requestCode);
        } else {
            submitRechargeWithUrl(supportList);
        }
    }

    @Override
    public void onRechargeOrderResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");
    }

    @Override
    public void onRechargeQueryResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");
    }

    @Override
    public void onRechargeTypeResult(ReturnBean res, String tag) {
    }

    @Override
    public void onDirectionPayResult(ReturnBean json, String tag) {
        responseHandler.handleResult(json, tag, "single");
    }

    /**
     * In direction pay a non-positive chargeAmount is rejected with a toast. Like the other
     * early exits, this path dismisses progressDialog and resets it.
     */
    private void submitPayWithSupport(String supportList) {
        if (isDirectionPay) {
            if (chargeAmount <= 0) {
                publicMethod.dismissDialog(progressDialog);
                progressDialog = null;
                ToastUtils.show(this, "订单失效，请重新付款？");
            } else {
                directionPayWithCode(chargeAmount, supportList);
            }
        } else {
            rechargeWithCode(chargeAmount, supportList);
        }
    }

    /**
     * True only when the cached account's isNameCheck is "1", and a missing account counts as
     * unverified. It also updates isNameChecked, except when no account is cached.
     */
    private boolean checkNameVerified() {
        userBean = userUtils.getUserBean();
        if (userBean != null && userBean.getUserAccountBean() != null) {
            if ("1".equals(userBean.getUserAccountBean().getIsNameCheck())) {
                isNameChecked = true;
                return true;
            } else {
                isNameChecked = false;
            }
        }
        return false;
    }

    /**
     * Sends the order with no support list or URL. Direction pay goes through DirectionPayService
     * with the bet; otherwise RechargeService is used.
     */
    private void submitDirectionOrRecharge() {
        if (isDirectionPay) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmount,
                    "", ""), currentRechargeType);
        } else {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmount, "", ""), currentRechargeType);
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String tag) {
        responseHandler.handleResult(returnBean, tag, "single");
    }


    /**
     * Same routing as submitDirectionOrRecharge but with a URL. Nothing is sent when no user is
     * cached.
     */
    private void submitRechargeWithUrl(String url) {
        userBean = userUtils.getUserBean();
        if (userBean != null) {
            if (isDirectionPay) {
                directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(chargeAmount,
                        "", url), currentRechargeType);
            } else {
                rechargeService.recharge(rechargeTypeManger, buildRechargeData(chargeAmount, "", url), currentRechargeType);
            }
        }
    }

    private void startUpmpPay() {

        if (checkNameVerified() == false) {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            openVerifyRealName(1006);
        } else {
            submitPayWithSupport("");
        }
    }

    private void startPayeco() {
        // The dialog is dismissed first because both branches leave this screen without sending
        // any request.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;
        if (checkNameVerified() == false) {
            openVerifyRealName(1005);
        } else {
            startUnionVoicePay();
        }
    }

    private void startUnionVoicePay() {
        Intent intent = new Intent(RechargeActivity.this, ActionDetailActivity.class);
        // The amount appended is chargeAmount, already multiplied by 100.
        intent.putExtra("linkUrl", AppConstants.yilPayUrl + "&amount=" + chargeAmount);
        intent.putExtra("actionTitle", "银联语音支付");
        startActivity(intent);
    }

    private void startWechatPay() {
        if (isWeChatAvailable()) {
            // The order lists four WeChat variants. handleWechatResponse acts on whichever type
            // the reply names.
            submitPayWithSupport("dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay,wechatPayQianHaiH5");
        } else {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            ToastUtils.show(this, "请您安装微信或更新至最新版本");
        }
    }

    private boolean isWeChatAvailable() {
        // Requires both that the app is installed and that its API is supported.
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

    /**
     * On code "0000", the result is decoded as WeChatPayBean and dispatched on its type: the
     * unified plugin, the WeChat SDK, an H5 page in WebViewManager, or the third-party pay page.
     * An unknown type does nothing, and other codes show the server message.
     */
    private void handleWechatResponse(BaseBean bean) {
        try {
            if (bean instanceof ReturnBean) {
                ReturnBean returnBean = (ReturnBean) bean;
                publicMethod.dismissDialog(progressDialog);
                progressDialog = null;

                if (returnBean != null) {
                    if ("0000".equals(returnBean.getErrorCode())) {
                        WeChatPayBean wxPayBean = JsonUtils.parseObject(returnBean.getResult(), WeChatPayBean.class);
                        if ("dynamicZhongXinPay".equals(wxPayBean.getType())) {
                            startUnifiedPay(wxPayBean);
                        } else if ("dynamicWechatPay".equals(wxPayBean.getType())) {
                            startWechatSdkPay(wxPayBean);
                        } else if ("dynamicH5WechatPay".equals(wxPayBean.getType())) {
                            wechatH5Url = wxPayBean.getPrepayUrl() + "&type=android";
                            new WebViewManager(this, true).showWeiXinView(wechatH5Url);
                        } else if ("wechatPayQianHaiH5".equals(wxPayBean.getType())) {
                            PublicMethod.openThirdPartyPay(this, bean, "微信支付", "wechatPayQianHaiH5");
                        }
                    } else {
                        ToastUtils.show(this, returnBean.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the server's prepay fields into a PayReq. The app id is kept in
     * AppConstants.pendingAmount, static state also written by startUnifiedPay, and registered
     * before the request is sent.
     */
    private void startWechatSdkPay(WeChatPayBean wxPayBean) {
        payReq = new PayReq();
        AppConstants.pendingAmount = wxPayBean.getAppId();
        payReq.appId = AppConstants.pendingAmount;

        payReq.partnerId = wxPayBean.getPartnerId();
        payReq.prepayId = wxPayBean.getPrepayId();
        payReq.packageValue = wxPayBean.getPackageValue();
        payReq.nonceStr = wxPayBean.getNonceStr();
        payReq.timeStamp = wxPayBean.getTimeStamp();
        payReq.sign = wxPayBean.getSign();
        wxApi.registerApp(AppConstants.pendingAmount);
        wxApi.sendReq(payReq);
    }

    private void startUnifiedPay(WeChatPayBean wxPayBean) {
        try {
            RequestMsg msg = new RequestMsg();
            AppConstants.pendingAmount = wxPayBean.getAppId();

            msg.setTokenId(wxPayBean.getTokenId());
            msg.setTradeType(MainApplication.j);
            msg.setAppId(AppConstants.pendingAmount);
            PayPlugin.unifiedAppPay(this, msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The pay type's type field picks the tag. "2" sends cooperationPayScheme as URL under
     * dynamicH5Code, "3" sends the same URL under scannerCode, and other types send no URL under
     * the pay type itself.
     */
    private void directionPayWithCode(int amount, String supportList) {
        if ("2".equals(selectedPayType.getType())) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(amount, supportList,
                    AppConstants.cooperationPayScheme), dynamicH5Code);
        } else if ("3".equals(selectedPayType.getType())) {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(amount, supportList,
                    AppConstants.cooperationPayScheme), scannerCode);
        } else {
            directionPayService.directionPay(betAndGift, rechargeTypeManger, buildRechargeData(amount, supportList, "")
                    , currentRechargeType);
        }
    }

    /**
     * Same tag choice as directionPayWithCode, but through RechargeService and without a bet.
     */
    private void rechargeWithCode(int amount, String supportList) {
        if ("2".equals(selectedPayType.getType())) {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(amount, supportList,
                    AppConstants.cooperationPayScheme), dynamicH5Code);
        } else if ("3".equals(selectedPayType.getType())) {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(amount, supportList,
                    AppConstants.cooperationPayScheme), scannerCode);
        } else {
            rechargeService.recharge(rechargeTypeManger, buildRechargeData(amount, supportList, "")
                    , currentRechargeType);
        }
    }

    /**
     * Returns true when the pay type demands verification ("1") and the user is not verified,
     * after opening verification with code 1013. An OK from that screen resubmits the order in
     * onActivityResult.
     */
    private boolean checkNameCheckRequired() {
        try {
            if ("1".equals(selectedPayType.getIsNameCheck())) {
                if (!checkNameVerified()) {
                    publicMethod.dismissDialog(progressDialog);
                    progressDialog = null;
                    openVerifyRealName(1013);
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Collects everything an order needs. The amount is already multiplied by 100 and sent as a
     * string. Name, id number and phone come from the cached account, so a user must be loaded.
     * The coupon goes in only if still applicable, and a null partType becomes empty.
     */
    private RechargeDataBean buildRechargeData(int amount, String supportList, String url) {
        RechargeDataBean rechargeData = new RechargeDataBean();
        rechargeData.setRechargeType(currentRechargeType);
        rechargeData.setUserNo(userBean.getUserno());
        rechargeData.setAmount(amount + "");
        rechargeData.setIsGoldLottery(isGoldLottery);
        rechargeData.setGoldChargeAmt(goldExchangeAmount);
        rechargeData.setSupportList(supportList);
        rechargeData.setName(userBean.getUserAccountBean().getName());
        rechargeData.setCertId(userBean.getUserAccountBean().getCertId());
        rechargeData.setUrl(url);
        rechargeData.setMobileId(userBean.getUserAccountBean().getMobileId());
        rechargeData.setCardNo("");
        rechargeData.setDirectionChargeAmount(directionChargeAmount);
        rechargeData.setCouponId(currentCouponId());
        rechargeData.setRechargeChannel(rechargeChannel);
        rechargeData.setPartType(TextUtils.isEmpty(partType) ? "" : partType);
        rechargeData.setDynamicType(selectedPayType.getType());

        return rechargeData;
    }

    private String currentCouponId() {
        // The coupon is sent only when couponInfo exists, couponId is non-empty and the current
        // entry still reaches the coupon amount; otherwise the id is empty.
        return couponInfo != null && !TextUtils.isEmpty(couponId) && isCouponApplicable(rechargeNumEdit.getText().toString(), couponInfo) ? couponId : "";
    }

    final void updateClearIcon() {
        // In direction pay the clear icon keeps the visibility readIntentExtras gave it. Otherwise
        // it shows only while the field has text.
        if (!isDirectionPay) {
            String v = rechargeNumEdit.getText().toString();
            if (TextUtils.isEmpty(v)) {
                clearAmountIcon.setVisibility(View.GONE);
            } else {
                clearAmountIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addAmountWatcher() {
        rechargeNumEdit.addTextChangedListener(new RechargeAmountWatcher(this));
    }

    private void beginRechargeFlow() {
        // Stops with a toast when no pay types exist. Otherwise it submits and logs the confirm
        // event, whether or not the submit went on to send an order.
        if ((payTypeList == null) || (payTypeList.size() == 0)) {
            publicMethod.showToast(this, "无充值方式");
            return;
        }
        submitRecharge();
        StatisticsUtil.onEvent(RechargeActivity.this, "recharge_confirm");
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    finish();
                    break;
                case R.id.frame_settingBtn: {
                    Intent intent = new Intent(RechargeActivity.this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.daeUrl);
                    intent.putExtra("actionTitle", "限额说明");
                    startActivity(intent);
                    StatisticsUtil.onEvent(RechargeActivity.this, "Cz_xesm");
                    break;
                }
                case R.id.settingBtn: {
                    Intent intent = new Intent(RechargeActivity.this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.daeUrl);
                    intent.putExtra("actionTitle", "限额说明");
                    startActivity(intent);
                    StatisticsUtil.onEvent(RechargeActivity.this, "Cz_xesm");
                    break;
                }
                case R.id.imgClearRechargeAmount:
                    rechargeNumEdit.setText("");
                    break;
                // Toggles the gold and exchange detail rows together and flips the arrow to match.
                case R.id.balance_layout: {
                    if (goldBalanceViewLayout.getVisibility() == View.VISIBLE) {
                        goldBalanceViewLayout.setVisibility(View.GONE);
                        exchangeViewLayout.setVisibility(View.GONE);
                        balanceArrowIcon.setBackgroundResource(R.drawable.comm_arrow_down1);
                    } else {
                        goldBalanceViewLayout.setVisibility(View.VISIBLE);
                        exchangeViewLayout.setVisibility(View.VISIBLE);
                        balanceArrowIcon.setBackgroundResource(R.drawable.comm_arrow_up1);
                    }
                    break;
                }

                case R.id.diKouExplain: {
                    showPopup("余额抵扣", getResources().getString(R.string.yue_dikou_describe_tips),
                            false, "知道了", "知道了", "");
                    break;
                }
                case R.id.rechargeAmountExplain: {
                    showPopup("仍需金币", getResources().getString(R.string.echange_money_describe_tips),
                            false, "知道了", "知道了", "");
                    break;
                }
                case R.id.exchangeLimitExplain: {
                    showPopup("兑换额度说明", getResources().getString(R.string.gold_exchange_limit_tips),
                            true, "优惠明细", "我知道了",h5TurnTag);
                    break;
                }
                // The four preset buttons fill 50, 200, 500 and 1000, in that order.
                case R.id.cash_btn_50: {
                    highlightCashButton("50");
                    break;
                }
                case R.id.cash_btn_100: {
                    highlightCashButton("200");
                    break;
                }
                case R.id.cash_btn_200: {
                    highlightCashButton("500");
                    break;
                }
                case R.id.cash_btn_500: {
                    highlightCashButton("1000");
                    break;
                }
                case R.id.recharge_question: {
                    showPopup("充值说明", rechargePrompt, false
                    , "确定", "", "");
                    break;
                }
                case R.id.more_recharge_type: {
                    // Expands the adapter to show every pay type; the link is hidden since it has
                    // nothing more to reveal.
                    payTypeAdapter.setExpanded(true);
                    moreRechargeTypeLayout.setVisibility(View.GONE);
                    payTypeAdapter.notifyDataSetChanged();
                    break;
                }

                case R.id.pay_confirm: {
                    onPayConfirm();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void saveRechargeIndex(int position) {
        payTypeAdapter.setPayTypes(payTypeList);
        payTypeAdapter.notifyDataSetChanged();
        shellRW.putInt("addInfo", "rechargeListIndex", position);
    }

    /**
     * labels and cashButtons are parallel arrays. The button whose label equals the amount gets
     * the pressed look, the others the normal look, and the field takes the amount.
     */
    private void highlightCashButton(String amountToFill) {
        String[] labels = {"50", "200", "500", "1000"};
        TextView[] cashButtons = {cashBtn50, cashBtn100, cashBtn200, cashBtn500};

        for (int idx = 0; idx < labels.length; idx++) {
            String amountTag = labels[idx];
            TextView buttonRef = cashButtons[idx];

            if (amountToFill.equals(amountTag)) {
                buttonRef.setBackgroundResource(R.drawable.common_btn_click);
                buttonRef.setTextColor(mContext.getResources().getColor(R.color.common_btn_shot_def));
            } else {
                buttonRef.setBackgroundResource(R.drawable.common_btn_normal);
                buttonRef.setTextColor(mContext.getResources().getColor(R.color.jc_xi_data_text));
            }

        }
        rechargeNumEdit.setText(amountToFill);
    }

    /**
     * Starts the account query with redraw enabled. In exchange mode it also asks for the exchange
     * limit, tagged "RechargeActivity", which dispatchPaySuccess hands to showConsumptionBalance.
     */
    private void loadUserAccount(String userno) {
        progressDialog = publicMethod.showLoadingDialog(this);
        this.isRefreshingUserInfo = false;
        userCenterService.queryUserAccount(userno, userInfoRequestTag);
        if (isGoldLottery && !TextUtils.isEmpty(goldExchangeAmount)) {
            goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
            goldConfigService.setContext(this);
            goldConfigService.queryExchangeLimit(userno, "RechargeActivity");
        }
    }

    private void handleUserInfoResult(ReturnBean bean) {

        try {
            // The dialog is dismissed only on a live screen but always released. On "0000", the
            // account is parsed, stored on the user and saved. Unless this is the quiet refresh
            // after a payment, the balance label, the remaining amount and the H5 difference are
            // then redrawn; exchange mode keeps its own label.
            if (!isFinishing()) {
                publicMethod.dismissDialog(progressDialog);
            }
            progressDialog = null;

            if ("0000".equals(bean.getErrorCode())) {
                userBean = userUtils.getUserBean();
                if (userBean != null) {
                    UserAccountBean userAccountBean = JsonUtils.parseObject(bean.getResult(), UserAccountBean.class);
                    userBean.setUserAccountBean(userAccountBean);

                    userUtils.saveUserBean(userBean);

                    String balanceValue = userBean.getUserAccountBean().getBalance();
                    String goldBalanceValue = userBean.getUserAccountBean().getGoldBalance();
                    if (!isRefreshingUserInfo) {
                        if (TextUtils.isEmpty(goldExchangeAmount)) {
                            personBalanceText.setText(isGoldLottery ? goldBalanceValue + "金币" : balanceValue + "元");
                        }
                        refreshBalanceDisplay(balanceValue);
                        showH5ChargeDiff();
                    }
                }
            } else {
                ToastUtils.show(this, bean.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void refreshBalanceDisplay(String balance) {
        // Acts only when the order amount row is visible. Gold mode redraws the gold rows;
        // otherwise the shortfall is recomputed from the new balance.
        if (this.orderAmountLayout.getVisibility() == View.VISIBLE) {
            if (isGoldLottery) {
                refreshAccountInfo();
                showGoldExchangeAmount();
            } else {
                showRemainingAmount(balance);
            }
        }
    }

    private void startSignedPayThread(BaseBean bean) {
        pendingSignString = extractSignString(bean);
        // An empty signString starts no thread.
        if (!TextUtils.isEmpty(pendingSignString)) {
            new Thread(payRunnable).start();
        }
    }

    private void startUnionPay(BaseBean bean) {
        String tn = extractSignString(bean);
        // Passes the reply's signString as the transaction number, with AppConstants.defaultCode
        // as mode. The result arrives in onActivityResult and is read by the upmp branch of
        // handlePayReturn.
        UPPayAssistEx.startPay(this, null, null, tn, AppConstants.defaultCode);
    }

    private void startSpayPay(BaseBean bean) {
        String tn = extractSignString(bean);
        startUmpQuickPay(tn);
    }

    /**
     * Reads signString from the reply's result. Any failure while reading gives an empty string.
     */
    private String extractSignString(BaseBean bean) {
        String sign = "";
        try {
            sign = JsonUtils.getString("signString", ((ReturnBean) bean).getResult());
        }catch (Exception e){
            e.printStackTrace();
            sign = "";
        }
        return sign;
    }

    /**
     * Always refreshes the stored account quietly. Dynamic H5, alipayPlus and qqPayPlus continue
     * only when rechargeSuccess came back true. Outside direction pay, the exchange-success screen
     * may then open.
     */
    final void finishRechargeFlow() {
        updateUserAccountAfterPay();

        // 这几种方式只在回传充值成功时才继续
        if ("2".equals(selectedPayType.getType()) || "alipayPlus".equals(currentRechargeType) || "qqPayPlus".equals(currentRechargeType)) {
            if (!rechargeSuccess) {
                return;
            }
        }
        if (!isDirectionPay) {
            navigateToExchangeSuccess();
        }
    }

    private void updateUserAccountAfterPay() {
        userno = shellRW.getString("addInfo", "userno", "");
        isRefreshingUserInfo = true;
        userCenterService.queryUserAccount(userno, userInfoRequestTag);
    }

    /**
     * Acts only in exchange mode: it opens the exchange-success screen with the exchange amount
     * and balance, then closes this one.
     */
    public void navigateToExchangeSuccess() {
        if (isGoldLottery && !TextUtils.isEmpty(goldExchangeAmount)) {
            Intent intent = new Intent();
            intent.setClass(this, ExchangeSuccessActivity.class);
            intent.putExtra("exchangeIndex", 0);
            intent.putExtra("exchangeAmt", goldExchangeAmount);
            intent.putExtra("balance", balance);
            intent.putExtra("goldLotteryHall", false);
            startActivity(intent);
            finish();
        }
    }

    public void queryOrderStatus() {
        try {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            // The pending id is passed twice. dispatchPaySuccess and errorCode_ERROR recognise the
            // reply by comparing its tag with the same id.
            rechargeService.queryTransaction(ApiActions.transactionDetail, userno, this.transactionId, this.transactionId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands the whole payment context to verification. The request code decides what
     * onActivityResult does afterwards. The large-pay service is released once the screen is
     * launched.
     */
    private void openVerifyRealName(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, VerifiedRealNameActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("payType", currentRechargeType);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("isDynamic", isDynamicPayType());
        intent.putExtra("goldExchangeAmount", isDirectionPay ? directionChargeAmount : goldExchangeAmount);
        startActivityForResult(intent, requestCode);
        releaseUnionpayService();
    }

    /**
     * Types "2" and "3" count as dynamic; with no selection the answer is false.
     */
    private boolean isDynamicPayType() {
        return (selectedPayType != null) && ("2".equals(selectedPayType.getType()) || "3".equals(selectedPayType.getType()));
    }

    /**
     * Both card screens use request code 1003, whose OK result runs finishRechargeFlow.
     */
    private void openBankCardList() {
        Intent intent = new Intent();
        intent.setClass(mContext, BankCardListActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("isDirectionPay", isDirectionPay);
        startActivityForResult(intent, 1003);
        releaseUnionpayService();
    }

    private void openBindBankCard() {
        Intent intent = new Intent();
        intent.setClass(mContext, BindBankCardAndPayActivity.class);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("isNameCheck", isNameChecked);
        startActivityForResult(intent, 1003);
        releaseUnionpayService();
    }

    /**
     * Second step of nowPay. It records the verification flag (values other than "0" or "1" leave
     * it unchanged) and asks for the card list. A reply opens the card list; error 1001 opens the
     * bind-card screen.
     */
    private void handleNameCheckResult(BaseBean bean) {
        String isNameCheck = JsonUtils.getString("isNameCheck", ((ReturnBean) bean).getResult());
        if ("0".equals(isNameCheck)) {
            isNameChecked = false;
        } else if ("1".equals(isNameCheck)) {
            isNameChecked = true;
        }
        unionpayLargePayService.queryBankCardList(cardListRequestCode, userno);
    }

    @Override
    public void errorCallBack(String errorState, String errorCode, String msg, String tag) {
        // The dialog is handed to the error handler before this screen drops its reference.
        publicMethod.dismissDialog(progressDialog);
        qmcErrorHandler.setProgressDialog(progressDialog);
        progressDialog = null;

        // Card-list errors bypass the generic handler, since 1001 there leads to the bind-card
        // screens below.
        if (!cardListRequestCode.equals(tag) && !"ecoBankCardList".equals(tag)) {
            qmcErrorHandler.setContext((Context) this);
            qmcErrorHandler.handleError(errorState, errorCode, msg, tag);
        }

        // For nowPay, errors 1007 or 1008 send the user to verification under 1003. For the eco
        // list, 1005 shows the server message in an alert.
        if ("nowPay".equals(tag) && ("1007".equals(errorCode)
                || "1008".equals(errorCode))) {
            openVerifyRealName(1003);
        } else if (cardListRequestCode.equals(tag) && "1001".equals(errorCode)) {
            openBindBankCard();
        } else if ("ecoBankCardList".equals(tag) && "1001".equals(errorCode)) {
            openCommonBindCard();
        } else if ("ecoBankCardList".equals(tag) && "1005".equals(errorCode)) {
            CommonAlertDialog.getInstance(this, msg).show();
        }
    }

    @Override
    public void onRequestFinished(ReturnBean bean) {
    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;

            dispatchPaySuccess(bean, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the follow-up for each tag. Branches that return early skip the bookkeeping at the
     * end; every other reply falls through and records its transactionId, which the next resume
     * queries.
     */
    private void dispatchPaySuccess(BaseBean bean, String tag) {
        if ("alipaySecurity".equals(tag)) {
            startSignedPayThread(bean);
        } else if ("upmp".equals(tag)) {
            startUnionPay(bean);
        } else if ("spay".equals(tag)) {
            startSpayPay(bean);
        } else if ("nowPay".equals(tag)) {
            handleNameCheckResult(bean);
        } else if (cardListRequestCode.equals(tag)) {
            openBankCardList();
        } else if (rechargeDescriptionCode.equals(tag)) {
            // Config reply: only the prompt text is kept.
            rechargePrompt = JsonUtils.getString("value", ((ReturnBean) bean).getResult());
            return;
        } else if ("llPay".equals(tag)) {
            PublicMethod.openPayPage(this, bean, "银行卡一键支付", "llPay");
        } else if ("jdSdkPay".equals(tag)) {
            startJdSdkPay(bean);
        } else if (!TextUtils.isEmpty(transactionId) && transactionId.equals(tag)) {//查询的时候
            handleRechargeResult(bean);
            return;
        } else if ("RechargeActivity".equals(tag)) {
            showConsumptionBalance((ReturnBean) bean);
            return;
        } else if ("alipayPlus".equals(tag)) {
            // An saId in the reply is opened as a URI by whatever app handles it; without one, the
            // third-party pay page is used. A failure to start the view shows the install hint.
            try {
                String aliPayUrl = JsonUtils.getString("saId", ((ReturnBean) bean).getResult());
                if (!TextUtils.isEmpty(aliPayUrl)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(aliPayUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    PublicMethod.openThirdPartyPay(this, bean, "支付宝支付", "alipayPlus");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(this, "请检测是否安装支付宝客户端");
            }
        } else if ("wechatPayPlus".equals(tag)) {
            handleWechatResponse(bean);
        } else if ("ucfPay".equals(tag)) {
            PublicMethod.openPayPage(this, bean, "银行卡大额支付", "ucfPay");
        } else if (userInfoRequestTag.equals(tag)) {
            handleUserInfoResult(((ReturnBean)bean) );
            return;
        } else if ("ecoBankCardList".equals(tag)) {
            openCommonBankCardList((ReturnBean)bean);
            return;
        } else if ("qqPayPlus".equals(tag)) {
            // QQ wallet is used only when the QQ app is installed, as reported by the share API.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                PublicMethod.openThirdPartyPay(this, bean, "QQ钱包支付", "qqPayPlus");
            } else {
                ToastUtils.showResource(this, R.string.recharge_qq_no_install_title);
            }
        } else if (dynamicH5Code.equals(tag)) {
            PublicMethod.openPayPage(this, bean, selectedPayType.getChargeName(), selectedPayType.getRechargeType());
        } else if (scannerCode.equals(tag)) {
            handleScannerCode(bean);
        }

        // Records the new order: transactionId from the result JSON, and in direction pay the
        // orderId carried on the bean.
        try {
            ReturnBean result = (ReturnBean) bean;
            if (isDirectionPay) {
                this.orderId = result.getOrderId();
            }
            transactionId = JsonUtils.getString("transactionId", result.getResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the scanner pay screen with the code image URL and transaction. queryOrderIfNeeded
     * skips type "3", so this screen does not query that order on resume.
     */
    private void handleScannerCode(BaseBean bean) {
        try {
            ReturnBean returnBean = (ReturnBean) bean;
            String codeUrl = JsonUtils.getString("code_img_url", returnBean.getResult());
            String transactionId = JsonUtils.getString("transactionId", returnBean.getResult());
            Intent intent = new Intent(this, ScannerCodePayActivity.class);
            intent.putExtra("title", selectedPayType.getChargeName());
            intent.putExtra("codeUrl", codeUrl);
            intent.putExtra("transactionId", transactionId);
            startActivity(intent);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts the common card list with the raw list JSON and the full payment context. Request
     * code 1012 means its OK result runs finishRechargeFlow.
     */
    private void openCommonBankCardList(ReturnBean bean) {
        Intent intent = new Intent();
        intent.setClass(this, CommonBankCardListActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("payType", currentRechargeType);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", isDirectionPay ? this.directionChargeAmount : goldExchangeAmount);
        intent.putExtra("cardListData", bean.getResult().toString());
        startActivityForResult(intent, 1012);
    }

    private void openCommonBindCard() {
        Intent intent = new Intent(this, CommonBindBankCardAndPayActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("chargeAmount", chargeAmount);
        intent.putExtra("isDirectionPay", isDirectionPay);
        intent.putExtra("payType", currentRechargeType);
        intent.putExtra("isNameCheck", isNameChecked);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("rechargeChannel", rechargeChannel);
        intent.putExtra("goldExchangeAmount", isDirectionPay ? this.directionChargeAmount : goldExchangeAmount);
        startActivityForResult(intent, 1012);
    }

    /**
     * Turns the returned balance into the exchange limit in yuan by dividing by 100: 1250 gives
     * 12.5, shown as "12.50元". This ends the -1 loading state checked by validateGoldExchange.
     */
    private void showConsumptionBalance(ReturnBean bean) {
        UserConsumptionBean consumptionBean = JsonUtils.parseObject(bean.getResult(), UserConsumptionBean.class);
        double temp = Double.valueOf(consumptionBean.getBalance());

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        this.exchangeLimit = temp / 100;
        exchangeLimitAmountText.setText(decimalFormat.format(temp / 100) + "元");
    }

    /**
     * Routes the queried status of a direction pay. H5 launches get it back as JSON, JD launches
     * as extras, and others see the result screen under 1011. transactionId is cleared before that
     * screen opens, so the next resume does not query again.
     */
    private void handleDirectionPayResult(BaseBean bean) {
        try {
            if (bean instanceof ReturnBean) {
                payStatus = JsonUtils.getString("status", ((ReturnBean) bean).getResult());

                if (isH5DirectionPayTurn) {
                    setOrderResult(payStatus);
                } else if (isFromJd) {
                    finishWithStatus();
                } else {
                    Intent intent = new Intent(RechargeActivity.this, DirectionPaySuccessActivity.class);
                    intent.putExtra("status", payStatus);
                    intent.putExtra("orderId", orderId);
                    String v = transactionId;

                    transactionId = "";
                    intent.putExtra("transactionId", v);
                    intent.putExtra("turnDirection", turnDirection);
                    intent.putExtra("goldLottery", isGoldLottery);
                    startActivityForResult(intent, 1011);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads merchant, orderId, appId and signData from the reply and passes them, with this
     * activity, to payAuthor's a call.
     */
    private void startJdSdkPay(BaseBean bean) {
        try {
            com.jdpaysdk.author.b_2 payAuthor = new com.jdpaysdk.author.b_2();
            ReturnBean returnBean = (ReturnBean) bean;
            String merchant = JsonUtils.getString("merchant", returnBean.getResult());
            String orderId = JsonUtils.getString("orderId", returnBean.getResult());
            String appId = JsonUtils.getString("appId", returnBean.getResult());
            String signData = JsonUtils.getString("signData", returnBean.getResult());

            payAuthor.a(this, orderId, merchant, appId, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> list, String tag) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Checked before the service context is reset, so a payment app returning here
            // triggers the pending status query.
            queryOrderIfNeeded();
            rechargeService.setContext(this);
            MobclickAgent.onResume(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queries only when a transaction is pending, the query is still armed, and the type is not a
     * scanner type. Clearing the flag first means a second resume during the query does not send
     * it again.
     */
    private void queryOrderIfNeeded() {
        try {
            if (((selectedPayType == null) || !"3".equals(selectedPayType.getType())) && !TextUtils.isEmpty(transactionId) && needsOrderQuery) {
                needsOrderQuery = false;
                this.queryOrderStatus();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * First step of nowPay: asks whether the user is verified, tagged "nowPay". A reply continues
     * in handleNameCheckResult; errors 1007 or 1008 open verification instead.
     */
    private void startUnionpayLargePay() {
        unionpayLargePayService.addUnionpayCallback((UnionpayCallback) this);
        unionpayLargePayService.setContext(this);
        unionpayLargePayService.queryNameCheck(currentRechargeType, userno);
    }

    private void releaseUnionpayService() {
        unionpayLargePayService.unbind(this);
        unionpayLargePayService.release();
    }

    @Override
    protected void onDestroy() {
        // Releases the large-pay, recharge and user-center services and removes this screen from
        // the activity manager.
        super.onDestroy();

        releaseUnionpayService();
        rechargeService.unbind(this);
        rechargeService.release();

        qmcActivityManager.removeActivity(this);

        userCenterService.unbind(this);
        userCenterService.release();
    }

    @Override
    public void onMarketListResult(List<MarketBean> list, String tag) {
        if (marketRequestTag.equals(tag)) {
            responseHandler.handleListResult(list, "", "list");
        }
    }

    @Override
    public void onMarketDetailResult(ReturnBean json, String tag) {
    }

    @Override
    public void onUserAccountResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");
    }


    /**
     * Starts the quick-pay SDK with the signature and a bean with empty holder, identity and
     * phone. requestCode is the fixed 1001, and the result code is read in handlePayReturn.
     */
    private void startUmpQuickPay(String signature) {
        UmpPayInfoBean bean = new UmpPayInfoBean();
        bean.setCardHolder("");
        bean.setEditFlag("0");
        bean.setIdentityCode("");
        bean.setMobileId("");

        UmpayQuickPay.requestPayWithBind(this, signature, "", "",
                "", bean, requestCode);
    }

    @Override
    public void errorCode_ERROR(String errorState, String errorCode, String msg, String tag) {
        // Only a failed status query for an H5 direction-pay launch is reported back, with an
        // empty status. setOrderResult then leaves the screen open.
        if ((!TextUtils.isEmpty(transactionId) && transactionId.equals(tag))
                && isH5DirectionPayTurn) {
            setOrderResult("");
        }
    }

    @Override
    public void onBankCardResult(ReturnBean json, String tag) {
        responseHandler.handleResult(json, tag, "single");
    }

    @Override
    public void onNameCheckResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");
    }

    @Override
    public void onGoldRechargeResult(ReturnBean json, String tag) {
    }

    @Override
    public void onGoldExchangeResult(ReturnBean bean, String tag) {
    }

    @Override
    public void onGoldOrderResult(ReturnBean bean, String tag) {
    }

    @Override
    public void onGoldRecordResult(ReturnBean bean, String tag) {
    }

    @Override
    public void onGoldConfigResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");

    }

    @Override
    public void onEcoPayResult(ReturnBean bean, String tag) {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onSystemConfigResult(ReturnBean bean, String tag) {
        // Only the description and the two transfer tags are forwarded; any other config reply is
        // dropped.
        if (rechargeDescriptionCode.equals(tag) || "alipayTransfer".equals(tag) || "bankcardTransfer".equals(tag)) {
            responseHandler.handleResult(bean, tag, "single");
        }

    }

    /**
     * Returns the status and order id to a JD caller. As in setOrderResult, only status "4" also
     * closes the screen.
     */
    private void finishWithStatus() {
        Intent intent = new Intent();
        intent.putExtra("status", payStatus);
        intent.putExtra("orderId", orderId);
        setResult(RESULT_OK, intent);

        if ("4".equals(payStatus)) {
            finish();
        }
    }

    /**
     * From the intent. When set, the success popup's confirm button reads "返回上级" instead of
     * "查看余额".
     */
    private boolean isH5TurnRecharge = false;

    private void showPopup(String title, String content, boolean cancelBtnVisible,String rightBtn, String leftBtn, final String tag) {
        // Any open popup is dismissed first, so only one shows at a time. The listener is attached
        // after show with the tag that tells its buttons which popup they belong to.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setCancelVisible(cancelBtnVisible);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setParentView(rechargeContainer);
        commonPopWindow.setConfirmText(rightBtn);
        commonPopWindow.setCancelText(leftBtn);
        commonPopWindow.show();
        commonPopWindow.setPopListener(new RechargePopListener(this, tag));
    }

    @Override
    public void onEcoBankCardListResult(ReturnBean bean, String tag) {
        responseHandler.handleResult(bean, tag, "single");
    }

    @Override
    public void onEcoBindCardResult(ReturnBean json, String tag) {
    }

    /**
     * Shows the status of a plain top-up. Direction pay is passed to handleDirectionPayResult, and
     * gold top-ups outside direction pay show nothing. transactionId is cleared first so the order
     * is reported once.
     */
    private void handleRechargeResult(BaseBean bean) {
        try {
            if (isDirectionPay()) {
                handleDirectionPayResult(bean);
            } else if (!isGoldLottery) {
                this.transactionId = "";

                if (bean instanceof ReturnBean) {
                    String status = JsonUtils.getString("status", ((ReturnBean) bean).getResult());

                    // Status "4" shows the success text with the entered amount; any other status
                    // shows the failure popup with retry and service buttons.
                    if ("4".equals(status)) {
                        String v = rechargeNumEdit.getText().toString();
                        v = stripCurrencySuffix(v);
                        // With partType set, the cancel button is hidden and confirm reads "返回上级";
                        // an H5 launch also gets that label.
                        String buttonText = isH5TurnRecharge || !TextUtils.isEmpty(partType) ? "返回上级" : "查看余额";
                        boolean flag = TextUtils.isEmpty(partType) ? true : false;
                        showPopup("温馨提示", String.format(getResources().getString(R.string.recharge_success_pop_content), v + ""), flag
                                ,buttonText , "继续充值", rechargeStateTag);
                    } else {
                        showPopup("温馨提示", getResources().getString(R.string.recharge_fail_pop_content), true,
                                "再次尝试", "联系客服", dialPlateTag);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openLinkPage(String actionTitle,String url) {
        try {
            Intent intent = new Intent(RechargeActivity.this, ActionDetailActivity.class);
            // The stored channel and the app version are appended as query parameters to the given
            // page URL.
            intent.putExtra("linkUrl", url + "?channel=" + shellRW.getString(
                    "addInfo", "channel", "") + "&version="
                    + AppConstants.appVersion);
            intent.putExtra("actionTitle", actionTitle);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
