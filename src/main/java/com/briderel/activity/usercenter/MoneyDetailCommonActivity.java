/*
 * Shows the detail page of one bet order. It fills the header from whichever bean the launching
 * intent carries, then loads the full detail through one of three services chosen by the
 * turnDirection extra. Service answers are matched against orderIdString and posted to the
 * handler, which renders either an order detail or a track (chase) detail and ends the
 * pull-to-refresh. For match-based lotteries, the rendered bets yield a comma-joined event id
 * string that drives a repeating score refresh: a named countdown expires, RefreshScoreTask
 * fetches scores, and the countdown restarts. Buttons reuse the loaded beans to rebuy numbers,
 * recommend the order, open game replay, or jump back into the matching betting screen.
 */
package com.briderel.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import betting.basketball.adapter.OrderDetailAdapter;
import football.single.adapter.LqTeamDetailAdapter;
import lottery.bet.select.BetSubmitter;
import callbacks.CountDownListener;
import callbacks.HeMaiListCallback;
import callbacks.LotteryAssistantCallback;
import callbacks.LotteryCallback;
import callbacks.MoneyTradeCallback;
import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.eurocup.EuroCupActivity;
import com.briderel.activity.lottery.eurocup.EuroCupDetailAdapter;
import com.briderel.activity.lottery.eurocup.EuroCupOrderDetatilBean;
import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.join.JoinWinExplainActivity;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.adapter.BetDetailAdapter;
import com.briderel.adapter.JcOrderDetailScoreAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.HappyPokerLayout;
import com.briderel.component.QmcListView;
import com.briderel.component.RecommendDialog;
import com.briderel.component.SharePopupWindow;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.LotteryAssistantService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MoneyTradeService;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.OrderDetailMatchScoreBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackDetailBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.model.ZcOrderDetailBean;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.quanminjiandan.model.JdReturnBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.talnotec.information.R;

import guess.InstantGuessDetailAdapter;
import app.http.LotteryApi;
import prefs.ShellRW;
import app.dialogs.ToastUtils;
import football.ZcDetailAdapter;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Registers itself as a listener with five injected services in onCreate and removes itself from
 * the same five in onDestroy. Only the order detail, track detail, countdown and game description
 * callbacks have bodies; the other interface methods are left empty.
 */
public class MoneyDetailCommonActivity extends QmcBaseActivity implements
        View.OnClickListener, LotteryCallback, MoneyTradeCallback,
        CountDownListener, HeMaiListCallback, LotteryAssistantCallback {

    /**
     * Message codes for the handler. onUpdateDownCountTime picks one of the two countdown codes by
     * which request number expired. The two detail codes are picked by which service answered.
     */
    private static final int MSG_ORDER_DETAIL = 3;
    private static final int MSG_TRACK_DETAIL = 4;
    private static final int MSG_COUNTDOWN = 1; // 倒计时
    private static final int MSG_GUNQIU_COUNTDOWN = 5;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;// 后退按钮
    @InjectView(R.id.shareButton)
    private Button shareBtn;// 分享 按钮
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;// 顶部标题文字
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout centerLayout;// 顶部标题文字布局
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;// 顶部标题文字
    @InjectView(R.id.imageTopTexture)
    private ImageView imageTopTexture;
    @InjectView(R.id.bottomBarLayout)
    private RelativeLayout bottomBarLayout;
    @InjectView(R.id.yujiWinLayout)
    private RelativeLayout yujiWinLayout;
    /**
     * Its header pull is handed to OrderRefreshListener in initRefreshView. refreshComplete ends
     * the header each time a detail response has been rendered.
     */
    @InjectView(R.id.pullToRefreshView)
    private PullToRefreshView refreshView;
    @InjectView(R.id.lotteryName)
    private TextView lotteryName;
    @InjectView(R.id.formMoney)
    private TextView formMoney;
    @InjectView(R.id.winMoney)
    private TextView winMoney;
    @InjectView(R.id.textDDZTValue)
    private TextView textDDZTValue; //订单状态
    @InjectView(R.id.discountDetailLayout)
    private LinearLayout discountDetailLayout;  //优惠券明细
    @InjectView(R.id.devide_line)
    private ImageView devide_line;
    @InjectView(R.id.discountDetailShow)
    private TextView discountDetailShow;
    @InjectView(R.id.predictKaiJiangTime)
    private TextView predictKaiJiangTime;
    @InjectView(R.id.textYJKJ)
    private TextView textYJKJ;
    @InjectView(R.id.orderCreatTime)
    private TextView orderCreatTime;
    @InjectView(R.id.orderId)
    private TextView orderId;
    @InjectView(R.id.lotteryImage)
    private ImageView lotteryImage;
    @InjectView(R.id.fangAnDetailLayout)
    private RelativeLayout fangAnDetailLayout;
    @InjectView(R.id.xuanHaoDetailImage)
    private ImageView xuanHaoDetailImage;
    @InjectView(R.id.fangAnDetail)
    private TextView fangAnDetail;
    @InjectView(R.id.pickNumDetailLayout)
    private RelativeLayout pickNumDetailLayout;
    @InjectView(R.id.wincodeText)
    private TextView wincodeText;
    @InjectView(R.id.kaijiang)
    private TextView kaijiang;
    @InjectView(R.id.oneSelfBetBtn)
    private TextView oneSelfBetBtn;
    @InjectView(R.id.backBetBtn)
    private TextView backBetBtn;
    /**
     * Replaces wincodeText for lot number 2009. Its children are removed before a new poker view
     * is added, so repeated renders do not stack views.
     */
    @InjectView(R.id.happyPokerLayout)
    private LinearLayout happyPokerLayout;
    @InjectView(R.id.batchCodeLayout)
    private RelativeLayout batchCodeLayout;
    /**
     * Holds the bet list. Each lottery type installs its own header and adapter here, and the list
     * is made non-focusable, non-clickable and disabled so it only displays rows.
     */
    @InjectView(R.id.pickNumberDetailList)
    private QmcListView pickNumberDetailList;
    @InjectView(R.id.winNumberLayout)
    private RelativeLayout winNumberLayout;
    @InjectView(R.id.betInfoLayout)
    private RelativeLayout betInfoLayout;
    @InjectView(R.id.currentBetInfo)
    private TextView currentBetInfo;
    @InjectView(R.id.lotteryBatchCode)
    private TextView lotteryBatchCode;
    /**
     * Shown and given a click listener only for jczq orders whose prizeOptimizeType is "1".
     */
    @InjectView(R.id.jcPrizeDetialLayout)
    private RelativeLayout jcPrizeDetialLayout;
    /**
     * Made visible after a successful score refresh. Tapping it runs changeBetData, which swaps
     * the bet list with the live score list.
     */
    @InjectView(R.id.topRightCustomLayout)
    LinearLayout topRightCustomLayout;
    @InjectView(R.id.changeIcon)
    private ImageView changeIcon;
    /**
     * Its Integer tag is set to 1 in initTitleView. The tag records which list changeBetData
     * shows: 1 for the bet list, 0 for the score list.
     */
    @InjectView(R.id.changeText)
    private TextView changeText;
    @InjectView(R.id.fangAnDetailContent)
    private LinearLayout fangAnDetailContent;
    @InjectView(R.id.winMoneyTitle)
    private TextView winMoneyTitle;
    @InjectView(R.id.formMoneyTitle)
    private TextView formMoneyTitle;
    /**
     * Used only for gold instant-guess orders. initGunQiuStateInfo shows it for a few settled
     * states and fills it from the state memo.
     */
    @InjectView(R.id.gunQiuStateLayout)
    private RelativeLayout gunQiuStateLayout;
    @InjectView(R.id.GunQiuInfoTitle)
    private TextView GunQiuInfoTitle;
    @InjectView(R.id.GunQiuInfo)
    private TextView GunQiuInfo;
    /**
     * Shown by openJdProtocolWindow when tradeFlag is "1", and hidden otherwise.
     */
    @InjectView(R.id.twoTransactionLayout)
    private LinearLayout twoTransactionLayout;
    @InjectView(R.id.transactionTitle)
    private TextView transactionTitle;
    @InjectView(R.id.contentTransactionTitle)
    private TextView contentTransactionTitle;
    @InjectView(R.id.transactionPrize)
    private TextView transactionPrize;
    @InjectView(R.id.transactionBtn)
    private TextView transactionBtn;
    @InjectView(R.id.transactionHelp)
    private RelativeLayout transactionHelp;
    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;
    @InjectView(R.id.img_help_state)
    private ImageView imgHelp;
    /**
     * Score list that sits beside pickNumberDetailList. showMatchScore fills it, and changeBetData
     * and refreshMatchScore decide which of the two lists is visible.
     */
    @InjectView(R.id.teamEventDetailList)
    private QmcListView teamEventDetailList;
    @InjectView(R.id.teamEventPromptMessage)
    private TextView qmcCustomPromptMessage;
    @InjectView(R.id.gameReplayLayout)
    private RelativeLayout gameReplayLayout;
    /**
     * Hidden unless checkRecommendLotteryHistory reveals it. It only gets a click listener when
     * the order has not been recommended already.
     */
    @InjectView(R.id.jianDanBtn)
    private TextView jianDanBtn;
    @InjectView(R.id.moreDetailLayout)
    private LinearLayout moreDetailLayout;
    @InjectView(R.id.lotteryOpenTime)
    private TextView lotteryOpen;
    @InjectView(R.id.openTimeLayout)
    private TextView openTimeLayout;
    @InjectView(R.id.failureReasonLayout)
    private RelativeLayout failureReasonLayout;  //失败原因
    @InjectView(R.id.failureReason)
    private TextView failureReason;              //失败原因
    @InjectView(R.id.betBuyTips)
    private LinearLayout betBuyTips;
    /**
     * Shown for cash chase orders, either from createNewOrder or once a track detail with a chase
     * type arrives.
     */
    @InjectView(R.id.chaseNumberLayout)
    private RelativeLayout chaseNumberLayout;
    @InjectView(R.id.textStopReason)
    private TextView textStopReason;
    @InjectView(R.id.stopReasonHelp)
    private ImageView stopReasonHelp;
    @InjectView(R.id.winPrizeIcon)
    private ImageView winPrizeIcon;
    /**
     * Gets the winning background in updateOrderState and is reset to white for states other than
     * win and half win.
     */
    @InjectView(R.id.container_main)
    private LinearLayout winMoneyDetailLayout;

    /**
     * Called directly by the AsyncTasks below, from their background threads, for score,
     * recommendation and transfer price requests.
     */
    @Inject
    private LotteryApi httpCommonInterfance;// http请求
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    CommonService commonService;
    /**
     * Its isContinueBuy gates the rebuy button, and submit resends an original bet code with its
     * note count.
     */
    @Inject
    private BetSubmitter currentSameBuy;
    @Inject
    private JoinService joinService;
    @Inject
    private LotteryAssistantService lotteryAssistantService;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private LotteryService lotteryService;
    @Inject
    private MoneyTradeService moneyTradeService;
    @Inject
    private NumberBasket numberBasket;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private SharePopupWindow sharePopupWindow;
    @Inject
    private ShellRW shellRW;
    @Inject
    private UserUtils userUtils;

    private Typeface typeface;
    /**
     * Created only after a successful recommendation that asks for a reason. updateRecommendReason
     * depends on it already existing.
     */
    RecommendDialog recommendDialog;
    /**
     * Sent with the recommendation reason by RecommendReasonTask. Nothing in this class assigns
     * it, so it holds 0 unless set elsewhere.
     */
    int jdResultState;

    /**
     * Header source when opened from the bet list. When present, the self-bet button simply closes
     * the page if rebuying is not allowed.
     */
    private BetQueryBean betQueryBean;
    /**
     * When present, the order id, lot number and batch code come from separate intent extras
     * rather than from this bean's fields. It is also forwarded to game replay.
     */
    private ReturnBean returnBean;
    /**
     * Present when opened from a chase list; createNewOrder fills the header from it.
     */
    private TrackListDetailBean trackListDetailBean;
    /**
     * Set once a track detail response has been rendered. continueBuyData reads its original bet
     * code and note count for chase orders.
     */
    private TrackDetailBean trackDetailBean;
    /**
     * Null until the first order detail response. Click handlers that need it either check for
     * null and show a loading toast, or run inside a catch.
     */
    private OrderDetailBean orderDetailBean;
    private boolean isLotteryMoneyBuy;

    /**
     * Used to look up colours and strings; it is the activity itself.
     */
    private Context mContext = this;
    private boolean isRefreshing = false;
    /**
     * Also serves as the request tag. Detail responses whose sourcesStr differs from it are
     * ignored, and it is the key sent to the transfer and recommendation requests.
     */
    private String orderIdString = "";
    /**
     * "JoinActivity" and "zhuiHaoBet" each select a query service. Any other value, including
     * null, queries a plain order.
     */
    private String turnDirection = "";  //判断从哪一页面进入
    /**
     * Empty until initData fills it from a bean or intent extra. Every lottery-type branch
     * compares against it, so if the intent carries none of the three beans, each check falls to
     * its default branch.
     */
    private String lotnoString = "";
    /**
     * Both values are filled from the track detail and reused as the title and body of the stop
     * reason tip.
     */
    private String chaseTypeCopy = "";
    private String chaseType = "";
    private boolean mIsGoldLottery = false; // 是否是金币购彩
    private boolean isMachineSelection = false;
    // 金额后缀
    private String amountUnit = "";
    /*记录赛事id*/
    private String eventIds = "";
    /**
     * Two distinct request numbers let the single countdown listener tell the score-refresh timer
     * apart from the instant-guess re-query timer.
     */
    String countDownRequestNo = "MoneyDetailCommonActivity";
    private String gunQiuTimeCountRequestNo = "gunQiuTimeCountRequestNo";
    /*所有赛事都已完场*/
    boolean isMatchStateFinishEvent = false;
    /**
     * Set to "jczq" or "jclq" for cash orders of those types and left empty otherwise. It is sent
     * along with a recommendation.
     */
    private String lotNoSpinner = "";
    /**
     * Both are built by ddztAction. actionLotNo is also what the game-description callback
     * compares the returned lot number with.
     */
    private String h5PlayExplainActionUrl = "";
    private String actionLotNo = "";

    /**
     * Created with the activity on the main thread, so detail and countdown messages posted here
     * run their UI work on that thread. Any exception while rendering is printed and dropped, so
     * one malformed response does not end the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MSG_COUNTDOWN:
                        getEventMsg();
                        break;
                    case MSG_ORDER_DETAIL:
                        // Render first so orderDetailBean exists before the recommendation check
                        // reads it, then stop the refresh spinner.
                        showOrderDetail((ReturnBean) msg.obj);
                        checkRecommendLotteryHistory();
                        refreshComplete();
                        break;
                    case MSG_TRACK_DETAIL:
                        showTrackDetail((ReturnBean) msg.obj);
                        refreshComplete();
                        break;
                    case MSG_GUNQIU_COUNTDOWN:
                        // The instant-guess timer expired. Re-query the whole order; rendering it
                        // restarts the timer if any match is still unfinished.
                        queryOrderDetailTask();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The @InjectView fields are filled when the content view is set, so title and data
            // setup must come after this call.
            setContentView(R.layout.personal_cash_query_common_detail);
            initTitleView();
            // initData must run before the query because it fills orderIdString and lotnoString,
            // which both the request and the response filter use.
            initData();
            // Listeners are added before the query is sent. commonService is added after it, which
            // is still in time: its countdown starts only when a response is rendered on the
            // handler, after onCreate has returned.
            lotteryService.addListener(this);
            joinService.addListener(this);
            moneyTradeService.addListener(this);
            queryOrderDetailTask();
            commonService.addListener(this);
            qmcActivityManager.addActivity(this);
            // Runs after initData so that both purchase flags have already been read from the
            // intent.
            isShowbetBuyTips();
            lotteryAssistantService.addListener((LotteryAssistantCallback) this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The purchase tips show only for plain cash orders. Gold and lottery-money purchases hide
     * them.
     */
    private void isShowbetBuyTips() {
        if (!mIsGoldLottery && !isLotteryMoneyBuy){
            betBuyTips.setVisibility(View.VISIBLE);
        }else {
            betBuyTips.setVisibility(View.GONE);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        betQueryBean = (BetQueryBean) intent
                .getParcelableExtra("betQueryBean");
        returnBean = (ReturnBean) intent.getSerializableExtra("ReturnBean");
        mIsGoldLottery = intent.getBooleanExtra("goldLottery", false);
        isMachineSelection = intent.getBooleanExtra("isMachineSelection", false);
        trackListDetailBean = (TrackListDetailBean) intent.getParcelableExtra("TrackListDetailBean");
        isLotteryMoneyBuy = intent.getBooleanExtra("isLotteryMoneyBuy", false);
        turnDirection = intent.getStringExtra("turnDirection");
        // The three beans are checked independently. If more than one is present, the later fill
        // overwrites the earlier header fields and lot number.
        if (betQueryBean != null) {
            setTextViewData(betQueryBean);
        }
        if (returnBean != null) {
            setTextViewData(returnBean);
        }
        if (trackListDetailBean != null) {
            createNewOrder();
        }
        // These three depend on lotnoString and turnDirection, so they must follow the bean fills.
        initSameBuyButton();
        hideLotteryBatchCode();
        initLotteryInfoTitle();
        // On the chase entry path, the bottom bar is hidden when the lottery is not in the rebuy
        // list or the order is gold. A gold chase order therefore never shows it.
        if ((!isTrackNumberLottery() || mIsGoldLottery) && "zhuiHaoBet".equals(turnDirection)) {
            bottomBarLayout.setVisibility(View.GONE);
        }
        // Gold orders relabel both amount titles and hide the tips. Instant-guess gold orders also
        // retitle the page, and digital or chart lotteries get the plain plan background.
        if (mIsGoldLottery) {
            if (PublicMethod.isInstantGuess(lotnoString)){
                backBetBtn.setText("竞猜投注");
                topCenterTitle.setText("即时竞猜投注详情");
            }else {
                backBetBtn.setText("现金来一注");
            }
            betBuyTips.setVisibility(View.GONE);
            formMoneyTitle.setText("订单金额(金币)");
            winMoneyTitle.setText("中奖金额(金币)");
            if (PublicMethod.isDigitalLotno(lotnoString) || PublicMethod.isNoticeChartLotno(lotnoString)){
                fangAnDetailLayout.setBackgroundResource(R.drawable.order_detail_other_status_bg_whilte);
            }
        } else {
            // For cash orders, the jczq, jclq, bjdc, 4001/4002 and 3012/3013 branches hide the
            // self-bet button and restyle the continue button. Every other lot number only changes
            // the plan background.
            backBetBtn.setText("继续投注");
            if (PublicMethod.isJczq(lotnoString)) {
                // Recorded here so that RecommendTask can send the lottery family with the
                // recommendation.
                lotNoSpinner = "jczq";
                oneSelfBetBtn.setVisibility(View.GONE);
                backBetBtn.setTextColor(mContext.getResources().getColor(
                        R.color.common_btn_buy_sure));
                backBetBtn.setBackgroundResource(R.drawable.comm_btn_short_new);

            } else if (PublicMethod.isJclq(lotnoString)) {
                lotNoSpinner = "jclq";
                oneSelfBetBtn.setVisibility(View.GONE);
                backBetBtn.setTextColor(mContext.getResources().getColor(
                        R.color.common_btn_buy_sure));
                backBetBtn.setBackgroundResource(R.drawable.comm_btn_short_new);
            } else if (PublicMethod.isBjdcLotno(lotnoString) || "4001".equals(lotnoString) || "4002".equals(lotnoString)) {
                oneSelfBetBtn.setVisibility(View.GONE);
                backBetBtn.setTextColor(mContext.getResources().getColor(
                        R.color.common_btn_buy_sure));
                backBetBtn.setBackgroundResource(R.drawable.comm_btn_short_new);
            } else if(lotnoString.equals("3012") || lotnoString.equals("3013")){  // 欧洲杯
                oneSelfBetBtn.setVisibility(View.GONE);
                backBetBtn.setTextColor(mContext.getResources().getColor(
                        R.color.common_btn_buy_sure));
                backBetBtn.setBackgroundResource(R.drawable.comm_btn_short_new);
            } else {
                fangAnDetailLayout
                        .setBackgroundResource(R.drawable.order_detail_other_status_bg_whilte);
            }
        }
    }

    /*追号详情*/
    private void createNewOrder() {
        // The stop-reason row appears only for cash chase orders.
        if (!mIsGoldLottery) {
            chaseNumberLayout.setVisibility(View.VISIBLE);
        }
        orderIdString = trackListDetailBean.getId();
        orderId.setText(orderIdString);
        lotnoString = trackListDetailBean.getLotNo();
        lotteryName.setText(lotteryManager.getLotteryName(lotnoString, mIsGoldLottery));
        lotteryImage.setBackgroundResource(lotteryManager.getLotteryIcon(trackListDetailBean
                .getLotNo()));
        setSmsDateText(lotteryBatchCode, trackListDetailBean.getBatchCode() + "期");
        String newPayFrom;
        // Gold amounts are shown as stored. Cash amounts are stored in hundredths, so "500"
        // becomes 5.0.
        if (mIsGoldLottery) {
            newPayFrom = Double.valueOf(trackListDetailBean.getAmount())
                    + amountUnit;
        } else {
            newPayFrom = Double.valueOf(trackListDetailBean.getAmount()) / 100.0
                    + amountUnit;
        }
        publicMethod.setSpanTextColor(formMoney, newPayFrom, 0, newPayFrom.length() - amountUnit.length(), getResources().getColor(R.color.common_item_text_red_color));
        if (isEmptyAmount(trackListDetailBean.getPrize())) {
            winMoney.setText("--");
            winMoney.setTextColor(getResources().getColor(R.color.common_item_text_red_color));
        } else {
            // Dividing by 1 or 100 follows the same gold/cash rule as the amount. DecimalFormat
            // "##.##" keeps at most two decimals and drops trailing zeros, so a cash prize of
            // "1250" shows as "12.5" and "1200" as "12".
            double prizeValue = Double.valueOf(trackListDetailBean.getPrize()) / (mIsGoldLottery ? 1 : 100);
            String winMoneyString = new DecimalFormat("##.##")
                    .format(prizeValue)
                    + amountUnit;
            publicMethod.setSpanTextColor(winMoney, winMoneyString, 0, winMoneyString.length() - amountUnit.length(),
                    getResources().getColor(R.color.common_item_text_red_color));
        }

    }

    /*订单状态显示*/
    private void updateOrderState(String orderState, String orderStateMemo){
        // Three independent passes: the win icon and background, then the label colour, then the
        // label text. Half win changes only the icon image and leaves the panel background as it
        // was.
        if (AppConstants.ORDER_STATE_WIN.equals(orderState)) {
            winPrizeIcon.setVisibility(View.VISIBLE);
            winMoneyDetailLayout.setBackgroundResource(R.drawable.order_win_prize_bg);
            textDDZTValue.setVisibility(View.GONE);
        }else if (AppConstants.ORDER_STATE_HALF_WIN.equals(orderState)) {
            winPrizeIcon.setVisibility(View.VISIBLE);
            winPrizeIcon.setImageResource(R.drawable.order_win_half_prize_bg);
            textDDZTValue.setVisibility(View.GONE);
        }else {
            winPrizeIcon.setVisibility(View.GONE);
            winMoneyDetailLayout.setBackgroundResource(R.color.white);
            textDDZTValue.setVisibility(View.VISIBLE);
        }
        // Push and waiting-for-draw states get red text on the waiting background. Every other
        // state gets gray text.
        if(AppConstants.ORDER_STATE_PUSH.equals(orderState) || AppConstants.ORDER_STATE_WAIT_DRAW.equals(orderState)){
            textDDZTValue.setTextColor(getResources().getColor(R.color.common_item_text_red_color));
            textDDZTValue.setBackgroundResource(R.drawable.order_detail_wait_open_bg);
        }else {
            textDDZTValue.setTextColor(getResources().getColor(R.color.gray_little_color));
            textDDZTValue.setBackgroundResource(R.drawable.order_detail_other_status_bg);
        }
        // Only transferred orders reveal the transfer help entry; nothing here hides it again.
        if (AppConstants.ORDER_STATE_TRANSFERRED.equals(orderState)) {
            transactionHelp.setVisibility(View.VISIBLE);
        }
        // Four states get fixed wording; any other state shows the server's memo as given.
        if (AppConstants.ORDER_STATE_NOT_WIN.equals(orderState)) {
            textDDZTValue.setText("再接再厉");
        } else if(AppConstants.ORDER_STATE_PUSH.equals(orderState)) {
            textDDZTValue.setText("走盘");
        }else if(AppConstants.ORDER_STATE_HALF_LOSE.equals(orderState)){
            textDDZTValue.setText("输半");
        }else if (AppConstants.ORDER_STATE_CANCELLED.equals(orderState)) {
            textDDZTValue.setText("已撤单");
        } else {
            textDDZTValue.setText(orderStateMemo);
        }
    }

    private void setTextViewData(BetQueryBean bean) {
        orderIdString = bean.getId();
        lotteryName.setText(lotteryManager.getLotteryName(bean.getLotNo(), mIsGoldLottery));
        String newPayFrom;
        // Cash amounts are hundredths, so "1200" shows as 12.0. Gold amounts are used undivided.
        if (mIsGoldLottery) {
            newPayFrom = Double.valueOf(bean.getAmount()) + amountUnit;
        } else {
            newPayFrom = "" + Double.valueOf(bean.getAmount()) / 100.0;
        }
        publicMethod.setSpanTextColor(formMoney, newPayFrom, 0, newPayFrom.length() - amountUnit.length(), getResources().getColor(R.color.common_item_text_red_color));
        orderCreatTime.setText(bean.getCreateTime());
        orderId.setText(orderIdString);
        lotnoString = bean.getLotNo();
        lotteryImage.setBackgroundResource(lotteryManager.getLotteryIcon(lotnoString));
        // 3012 and 3013 have no batch code, so the field is cleared and hidden instead of being
        // formatted.
        if (lotnoString.equals("3012") || lotnoString.equals("3013")) {  // 欧洲杯
            lotteryBatchCode.setText("");
            lotteryBatchCode.setVisibility(View.GONE);
        } else {
            setSmsDateText(lotteryBatchCode, bean.getBatchCode() + "期");
        }
    }

    /**
     * Only an empty value or the exact text "0.0" counts as empty. Values such as "0" or "0.00"
     * are formatted and shown as amounts.
     */
    private boolean isEmptyAmount(String amount) {
        if (TextUtils.isEmpty(amount) || "0.0".equals(amount)) {
            return true;
        }
        return false;
    }

    private void setSmsDateText(TextView textView, String dataString) {
        // The span stops one character short of the end, so in "12345期" only the digits turn gray
        // and the trailing suffix keeps its colour.
        RandomUtils.setColoredText(textView, dataString, 0,
                dataString.length() - 1,
                getResources().getColor(R.color.gray_little_color));
        // On screens at most 480 wide, both this text and the lottery name shrink to a scaled size
        // of 12.
        if(PublicMethod.getScreenWidthCached(this) <= 480) {
            textView.setTextSize(publicMethod.scaleTextSize(12.0F));
            lotteryName.setTextSize(publicMethod.scaleTextSize(12.0F));
        }
    }

    private void setTextViewData(ReturnBean bean) {
        // The bean's fields are not read. The order id, lot number and batch code all come from
        // intent extras, and the win amount shows "--" until the detail arrives.
        orderIdString = getIntent().getStringExtra("orderId");
        lotteryName.setText(lotteryManager.getLotteryName(getIntent().getStringExtra("lotNo"), mIsGoldLottery));
        orderId.setText(orderIdString);
        lotnoString = getIntent().getStringExtra("lotNo");
        lotteryImage
                .setBackgroundResource(lotteryManager.getLotteryIcon(lotnoString));
        winMoney.setText("--");
        winMoney.setTextColor(getResources().getColor(R.color.common_item_text_red_color));
        if (lotnoString.equals("3012") || lotnoString.equals("3013")) {  // 欧洲杯
            lotteryBatchCode.setText("");
            lotteryBatchCode.setVisibility(View.GONE);
        } else {
            setSmsDateText(lotteryBatchCode, getIntent().getStringExtra("Batchcode") + "期");
        }
    }

    final void queryOrderDetailTask() {
        // The JoinActivity path re-reads the order id extra before querying.
        if ("JoinActivity".equals(turnDirection)) {
            orderIdString = getIntent().getStringExtra("orderId");
            joinService.queryJoinDetail(orderIdString, userUtils.getUserBean().getUserno());
        } else if ("zhuiHaoBet".equals(turnDirection)) {
            moneyTradeService.queryTrackDetail(orderIdString, mIsGoldLottery);
        } else {
            // orderIdString is passed again as the last argument so the response comes back tagged
            // with it. onOrderDetailResult uses that tag to drop answers for other orders.
            lotteryService.queryOrderDetail(orderIdString, mIsGoldLottery, isLotteryMoneyBuy, orderIdString);
        }
    }

    // 竞彩订单显示游戏复盘入口
    private void initLotteryInfoTitle() {
        // Jczq orders other than 3014 show the game replay entry, revealing the surrounding block
        // first if it is hidden.
        if (PublicMethod.isJczq(lotnoString) && !"3014".equals(lotnoString)) {
            if (moreDetailLayout.getVisibility() == View.GONE) {
                moreDetailLayout.setVisibility(View.VISIBLE);
            }
            gameReplayLayout.setVisibility(View.VISIBLE);
            gameReplayLayout.setOnClickListener(this);
        }
    }

    private void hideLotteryBatchCode() {
        // Jczq, jclq and instant-guess orders have no batch code to show.
        if (PublicMethod.isJczq(lotnoString) || PublicMethod.isJclq(lotnoString)
                || PublicMethod.isInstantGuess(lotnoString)) {
            lotteryBatchCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the score-refresh countdown and then unregisters from each of the five services
        // added in onCreate.
        commonService.stopCountDown(countDownRequestNo);
        commonService.removeListener(this);
        lotteryService.removeListener(this);
        moneyTradeService.removeListener(this);
        joinService.removeListener(this);
        qmcActivityManager.removeActivity(this);
        lotteryAssistantService.removeListener(this);
    }

    private void initTitleView() {
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        imageTopTexture.setVisibility(View.GONE);
        centerLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topCenterTitle.setText("普通投注详情");
        topSelectBtn.setVisibility(View.GONE);
        // The tag must be an Integer before changeBetData casts it; 1 means the bet list is
        // showing.
        changeText.setTag(1);
        registerListener();
        initRefreshView();
    }

    /*追号进入且为支持再购的彩种*/
    private boolean isTrackNumberLottery() {
        // True only on the chase entry path and only for lot numbers in this fixed list or the
        // expanded group. isContinueBuy repeats the same list for other entry paths.
        return "zhuiHaoBet".equals(turnDirection) && ("2007".equals(lotnoString) || "2006".equals(lotnoString)
                || "2801".equals(lotnoString) || "2802".equals(lotnoString) || "1001".equals(lotnoString)
                || "2001".equals(lotnoString) || "2803".equals(lotnoString) || "2804".equals(lotnoString)
                || "2806".equals(lotnoString) || "2805".equals(lotnoString) || PublicMethod.isExpandedLottery(lotnoString)
                || "1002".equals(lotnoString));
    }

    private void initSameBuyButton() {
        if (isContinueBuy()) {
            oneSelfBetBtn.setText("再购此号");
        }
    }

    private boolean isContinueBuy() {
        // On the chase path, a supported lottery returns true with no further checks. Elsewhere,
        // the submitter must allow rebuying, the order must be a plain cash order, and the lot
        // number must be in the list. For example, a gold 1001 order opened from the bet list
        // returns false.
        boolean result = true;
        if (!isTrackNumberLottery()) {
            if (!currentSameBuy.isContinueBuy()){
                return false;
            }else if (mIsGoldLottery || isLotteryMoneyBuy) {
                return false;
            } else if ("2007".equals(lotnoString) || "2006".equals(lotnoString) || "2801".equals(lotnoString)
                    || "2802".equals(lotnoString)|| "1001".equals(lotnoString) || "2001".equals(lotnoString)
                    || "2803".equals(lotnoString) || "2804".equals(lotnoString) || "2806".equals(lotnoString)
                    || "2805".equals(lotnoString) || PublicMethod.isExpandedLottery(lotnoString) || "1002".equals(lotnoString)) {
                return true;
            } else {
                return false;
            }
        }
        return result;
    }

    private void initRefreshView() {
        // Focus is given to the lottery image and denied to the score list, so filling the score
        // list does not move focus onto it.
        lotteryImage.setFocusable(true);
        lotteryImage.setFocusableInTouchMode(true);
        lotteryImage.requestFocus();
        teamEventDetailList.setFocusable(false);
        teamEventDetailList.setFocusableInTouchMode(false);
        refreshView.setOnHeaderRefreshListener(new OrderRefreshListener(this));
        // Called once at setup so the header starts in its finished state.
        refreshView.onHeaderRefreshComplete();
    }

    final void refreshComplete() {
        refreshView.onHeaderRefreshComplete();
        // Runs from the handler after each detail render and stamps the header with the local time
        // of that render.
        refreshView.setLastUpdated(new Date().toLocaleString());
    }

    private void registerListener() {
        // The replay, prize detail, recommendation and transaction controls get their listeners
        // later, only when the code decides to show them.
        backFinishBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        transactionHelp.setOnClickListener(this);
        backBetBtn.setOnClickListener(this);
        oneSelfBetBtn.setOnClickListener(this);
        imgHelp.setOnClickListener(this);
        topRightCustomLayout.setOnClickListener(this);
        stopReasonHelp.setOnClickListener(this);
    }

    public void back() {
        this.finish();
    }

    private void showWinExplain() {
        // Opens the shared explain screen with the win calculation text and a fixed title.
        Intent intent = new Intent();
        intent.setClass(MoneyDetailCommonActivity.this, JoinWinExplainActivity.class);
        intent.putExtra(
                "content",
                getResources().getString(
                        R.string.join_hemai_zhongjiang_explain));
        intent.putExtra("title", "中奖怎么算");
        startActivity(intent);
    }

    private void ddztAction() {
        try {
            // 5006 keeps its own number. Other lot numbers are normalized to their group before
            // being used as cache and preference keys.
            if ("5006".equals(lotnoString)){
                actionLotNo = "5006";
            }else {
                actionLotNo = PublicMethod.normalizeLotnoGroup(lotnoString);
            }
            Intent intent = new Intent(this, ActionDetailActivity.class);
            // Game data is read from the file cache first, then from the "addInfo" preferences. It
            // is URL-encoded before being passed on, and if encoding throws, the raw text is kept.
            String lotteryGameData = FileUtil.readCacheData(this, actionLotNo + "lottery_game_data");
            if(TextUtils.isEmpty(lotteryGameData)){
                lotteryGameData = shellRW.getString("addInfo", actionLotNo + "lottery_game_data", "");
            }
            if (!TextUtils.isEmpty(lotteryGameData)) {
                try {
                    lotteryGameData = URLEncoder.encode(lotteryGameData, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                lotteryGameData = "";
            }
            String explainKey = shellRW.getString("addInfo", actionLotNo
                    + "leXuanShoworHideKey", "");
            intent.putExtra("linkUrl", PublicMethod.getAssetPageUrl(actionLotNo));
            // The first argument marks the purchase kind: 1 for gold, 2 for lottery money, 0 for
            // plain cash.
            if (mIsGoldLottery) {
                h5PlayExplainActionUrl = PublicMethod.buildH5ExplainParam(1, actionLotNo,
                        lotteryGameData, explainKey);
            } else if(isLotteryMoneyBuy) {
                h5PlayExplainActionUrl = PublicMethod.buildH5ExplainParam(2, actionLotNo,
                        lotteryGameData, explainKey);
            }else{
                h5PlayExplainActionUrl = PublicMethod.buildH5ExplainParam(0, actionLotNo,
                        lotteryGameData, explainKey);
            }

            intent.putExtra("h5PlayExplainParam", h5PlayExplainActionUrl);
            intent.putExtra("isLoadLocalHtml", true);
            // Also requests the game description, registering for its callback again first.
            queryLotteryGameDescription(actionLotNo);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String ticketHelpName() {
        // Maps the lot number to a bundled help page file name, testing the group checks in this
        // order. An unknown lot number gives an empty name. 5006 is tested inside the bjdc branch,
        // so it gets its own page only when isBjdcLotno accepts it.
        String name = "";
        if (PublicMethod.isExpandedLottery(lotnoString)){
            name = "setting_help_center_lottery_kind_k3.html";
        } else if ("2007".equals(lotnoString) || "2802".equals(lotnoString) || "2006".equals(lotnoString) || "2801".equals(lotnoString)
                || "2803".equals(lotnoString) || "2804".equals(lotnoString) || "2806".equals(lotnoString) || "2805".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_11x5.html";
        } else if ("1001".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_ssq.html";
        } else if ("2001".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_lotto.html";
        } else if ("2009".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_klpk.html";
        } else if ("1007".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_cqssc.html";
        } else if ("1013".equals(lotnoString) || "1014".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_ssc.html";
        } else if (PublicMethod.isJczq(lotnoString)) {
            name = "setting_help_center_lottery_kind_jczq.html";
        } else if ("1805".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_newjc10f.html";
        } else if ("1804".equals(lotnoString) || "1806".equals(lotnoString) || "1807".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_jc10f.html";
        } else if ("4001".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_sfc.html";
        } else if ("4002".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_rx9.html";
        } else if (PublicMethod.isJclq(lotnoString)) {
            name = "setting_help_center_lottery_kind_lq.html";
        } else if ("1002".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_fc3d.html";
        } else if ("2002".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_pl3.html";
        } else if ("2003".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_pl5.html";
        } else if ("2004".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_qxc.html";
        } else if ("1003".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_qlc.html";
        } else if (PublicMethod.isBjdcLotno(lotnoString)) {
            if("5006".equals(lotnoString)){
                name = "setting_help_center_lottery_kind_sfgg.html";
            }else{
                name = "setting_help_center_lottery_kind_bd.html";
            }
        } else if ("3012".equals(lotnoString) || "3013".equals(lotnoString)) {
            name = "setting_help_center_lottery_kind_eurocup.html";
        }  else {
            name = "";
        }
        return name;
    }

    private void buyActionDetail() {
        // Opens the money detail screen, passing only the gold flag.
        Intent intent = new Intent();
        intent.setClass(MoneyDetailCommonActivity.this, MoneyDetailActivity.class);
        intent.putExtra("goldLottery",mIsGoldLottery);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn://后退
                back();
                break;
            case R.id.shareButton://分享
                // The popup is anchored to the root layout and given publicMethod right after it
                // is shown.
                sharePopupWindow.showShareWindow(parentLayout, this, null, null, null, null);
                sharePopupWindow.setPublicMethod(publicMethod);
                break;
            case R.id.pickNumDetailLayout://投注号码详情点击
                // Toggles the plan detail block and flips the arrow image to match.
                if (fangAnDetailLayout.getVisibility() == View.GONE) {
                    xuanHaoDetailImage.setBackgroundResource(R.drawable.buy_jczq_title_up);
                    fangAnDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    xuanHaoDetailImage.setBackgroundResource(R.drawable.buy_jczq_title_down);
                    fangAnDetailLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.transactionHelp:
                showTips("询价转让", mContext.getString(R.string.transaction_value_statement),
                        "确认", false);
                break;
            case R.id.topRightCustomLayout:
                changeBetData();
                break;
            case R.id.stopReasonHelp:
                showTips(chaseType, chaseTypeCopy,
                        "我知道了", false);
                break;
            case R.id.img_help_state:
                showTips("理论奖金", "理论奖金是根据您下单时赔率进行计算的，仅供参考。投注过程中官方赔率会有上下波动，中奖算奖赔率以官方最终开奖赔率为准。",
                        "我知道了", false);
                break;
            case R.id.jianDanBtn:  //推荐点击事件
                if (orderDetailBean == null) {
                    ToastUtils.showToast(this, "数据加载中，请稍后重试");
                }else {
                    submitRecommend();
                }
                break;
            case R.id.transactionBtn:
                ddztValueAction();
                break;
            case R.id.jcPrizeDetialLayout: {
                // Reachable only after showOrderDetail has wired this entry for a prize-optimized
                // jczq order.
                Intent intent = new Intent(MoneyDetailCommonActivity.this, JCPrizeOptDetailActivity.class);
                intent.putExtra("orderId", orderIdString);
                intent.putExtra("goldLottery", mIsGoldLottery);
                startActivity(intent);
                break;
            }
            case R.id.gameReplayLayout: {
                if (orderDetailBean == null) {
                    ToastUtils.showToast(this, "数据加载中，请稍后重试");
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(MoneyDetailCommonActivity.this, GameReplayActivity.class);
                    intent1.putExtra("lotNo", lotnoString);
                    intent1.putExtra("orderDetailBean", orderDetailBean);
                    intent1.putExtra("orderId", orderIdString);
                    intent1.putExtra("returnBean", returnBean);
                    intent1.putExtra("isLotteryMoneyBuy", isLotteryMoneyBuy);
                    intent1.putExtra("goldLottery", mIsGoldLottery);
                    // Started for a result with request code 10000 so that onActivityResult can
                    // close this page when the replay asks it to.
                    startActivityForResult(intent1, 10000);
                    StatisticsUtil.onEvent(MoneyDetailCommonActivity.this, "Dd_fupan");
                }
                break;
            }
            case R.id.backBetBtn:
                // An order opened from a ReturnBean that is cash, not a machine pick and not
                // rebuyable goes back by closing the page. Every other case opens the betting
                // screen for this lottery.
                if (returnBean != null && !isMachineSelection && !mIsGoldLottery && !isContinueBuy()){
                    this.finish();
                }else {
                    switchActivity();
                }
                break;
            case R.id.oneSelfBetBtn: //投注按钮
                // Order of checks: rebuy when allowed; otherwise close if opened from the bet
                // list; otherwise open lottery-money records; otherwise open the money detail
                // screen.
                if (isContinueBuy()) {
                    continueBuyData();
                } else if (betQueryBean != null) {
                    this.finish();
                } else if (isLotteryMoneyBuy){
                    lotteryMoneyBetRecord();
                }else {
                    buyActionDetail();
                }
                break;
            default:
                break;
        }
    }

    /*转让详情*/
    private void ddztValueAction() {
        // Does nothing until the detail has loaded. The URL carries the order id and the stored
        // amount as query parameters, for example orderId=A1&amount=200.
        if (orderDetailBean != null){
            String transactionBaseUrl = AppConstants.TRANSACTION_URL + "orderId=" + orderIdString + "&amount=" + orderDetailBean.getAmount();
            Intent intent = new Intent(MoneyDetailCommonActivity.this,ActionDetailActivity.class);
            intent.putExtra("linkUrl",transactionBaseUrl);
            startActivity(intent);
        }
    }

    private void updateRecommendReason(String recommendLotteryId) {
        // Depends on recommendDialog already existing. The listener receives the recommendation id
        // returned by the server.
        recommendDialog.setOnRecommendListener(new RecommendReasonListener(this, recommendLotteryId));
    }

    /*荐单*/
    private void submitRecommend() {
        // Reached only after onClick has checked orderDetailBean for null, because the task reads
        // its bet code, multiple and amounts.
        PublicMethod.logKeyValue("orderDetailBean", "StateMemo :" + orderDetailBean.getStateMemo());
        new RecommendTask().execute("");
    }

    public void scaleOpenAnimation(float start, float end, View view) {
        // Slides the view horizontally from start to end over 500 ms with an overshoot at the end.
        // There is no vertical movement.
        TranslateAnimation mShowAction = new TranslateAnimation(start,
                end,0.0f,0.0f);
        mShowAction.setInterpolator(new OvershootInterpolator());
        mShowAction.setDuration(500L);
        mShowAction.setStartOffset(0L);
        mShowAction.setAnimationListener(new BankPopupListener(this));
        view.startAnimation(mShowAction);
    }

    private void changeBetData() {
        StatisticsUtil.onEvent(this, "Dd_jishibifen");
        // With tag 1, the bet list is hidden, the score list slides in from the right screen edge,
        // and the tag becomes 0. With any other tag value, the reverse happens and the tag becomes
        // 1.
        if ((int) changeText.getTag() == 1) {
            changeText.setText("订单");
            changeText.setTag(0);
            changeIcon.setBackgroundResource(R.drawable.money_detail_order_icon);
            pickNumberDetailList.setVisibility(View.GONE);
            teamEventDetailList.setVisibility(View.VISIBLE);
            qmcCustomPromptMessage.setVisibility(View.VISIBLE);
            scaleOpenAnimation(PublicMethod.getScreenWidthCached(this), 0, teamEventDetailList);
        } else {
            changeText.setText("直播");
            changeText.setTag(1);
            changeIcon.setBackgroundResource(R.drawable.money_detail_directer_icon);
            teamEventDetailList.setVisibility(View.GONE);
            qmcCustomPromptMessage.setVisibility(View.GONE);
            pickNumberDetailList.setVisibility(View.VISIBLE);
            scaleOpenAnimation(PublicMethod.getScreenWidthCached(this), 0, pickNumberDetailList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A GameReplay flag means the replay screen answered, and only a RESULT_OK answer to
            // request 10000 closes this page. Any other result goes to the share SDK. A null data
            // intent throws on getExtras and is caught, so neither branch runs.
            if (data.getExtras().getBoolean("GameReplay")) {
                if (resultCode == RESULT_OK && requestCode == 10000) {
                    finish();
                }
            }else {
                UMShareAPI.get( this ).onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showTips(String title, String content, String but, boolean showdia) {
        // Reuses the single injected popup. Cancel visibility, texts and the confirm label are
        // reset on each call, and a new listener is attached.
        commonPopWindow.setCancelVisible(showdia);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.showAtParent(parentLayout);
        commonPopWindow.setConfirmText(but);
        commonPopWindow.setPopWindowListener(new TipsPopWindowListener(this));
    }

    /*彩金购彩的投注记录*/
    private void lotteryMoneyBetRecord() {
        Intent intent = new Intent(this, ActionDetailActivity.class);
        // Appends the stored channel and h5ControlTitle=true to the record URL, and records the
        // "actionLotteryBuy" preference before opening the page.
        intent.putExtra("linkUrl", AppConstants.BET_RECORD_URL + "&channel="
                + shellRW.getString("addInfo", "channel", "") + "&h5ControlTitle=true");
        intent.putExtra("actionTitle", "投注记录查询");
        shellRW.putBoolean("addInfo", "actionLotteryBuy", true);
        startActivity(intent);
    }

    /*创建跳转的intent*/
    private void switchActivity() {
        Intent intent = new Intent();
        // Group checks come first; any other lot number is looked up in the registry's class map.
        // The target opens in cash mode, and CLEAR_TOP closes any activities above an existing
        // instance of it in the task.
        if (PublicMethod.isJczq(lotnoString)) {
            intent.setClass(MoneyDetailCommonActivity.this, ZqMainActivity.class);
        } else if (PublicMethod.isJclq(lotnoString)) {
            intent.setClass(MoneyDetailCommonActivity.this, BasketBallActivity.class);
        } else if (PublicMethod.isBjdcLotno(lotnoString)) {
            intent.setClass(MoneyDetailCommonActivity.this, FootBallSingleActivity.class);
        }else if (lotnoString.equals("3012") || lotnoString.equals("3013")) {
            intent.setClass(MoneyDetailCommonActivity.this, EuroCupActivity.class);
        }else if (PublicMethod.isInstantGuess(lotnoString)){
            intent.setClass(MoneyDetailCommonActivity.this, InstantQuessActivity.class);
        } else {
            intent.setClass(MoneyDetailCommonActivity.this, lotteryManager.lotteryClasses.get(lotnoString));
        }
        intent.putExtra("goldLottery",false);
        intent.putExtra("isGoldForCash",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /*再购此号*/
    private void continueBuyData() {
        try {
            // Chase orders resend the track's original bet code and note count; other orders
            // resend the order's. If the needed detail has not loaded yet, the exception is caught
            // and nothing is submitted.
            if ("zhuiHaoBet".equals(turnDirection)){
                currentSameBuy.submit(lotnoString,trackDetailBean.getOriginalBetCode(),trackDetailBean.getZhushu(), this);
            }else {
                currentSameBuy.submit(lotnoString,orderDetailBean.getOriginalBetCode(),orderDetailBean.getZhushu(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancelReasonAdd(String cancelReason) {
        try {
            // The literal text "null" is treated as no reason. This method never hides the layout,
            // so once shown it stays visible after later refreshes.
            if(!TextUtils.isEmpty(cancelReason) && !"null".equals(cancelReason)){
                failureReasonLayout.setVisibility(View.VISIBLE);
                failureReason.setText(cancelReason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*优惠券显示布局*/
    private void discountHandler(String discount){
        // The divider follows the coupon row, so both appear or vanish together.
        if (TextUtils.isEmpty(discount)){
            discountDetailLayout.setVisibility(View.GONE);
            devide_line.setVisibility(View.GONE);
        }else {
            discountDetailLayout.setVisibility(View.VISIBLE);
            devide_line.setVisibility(View.VISIBLE);
            discountDetailShow.setText(discount);
        }
    }

    /*订单详情*/
    private void showOrderDetail(ReturnBean returnBean) {
        // Sets the shared orderDetailBean first, because the list builders, the transfer block and
        // the later recommendation check all read it.
        orderDetailBean = JsonUtils.parseObject(returnBean.getResult(), OrderDetailBean.class);
        updateOrderState(orderDetailBean.getState(), orderDetailBean.getStateMemo());
        cancelReasonAdd(orderDetailBean.getCancelReason());
        orderCreatTime.setText(orderDetailBean.getCreateTime());
        //显示开奖时间
        isShowOpenTime(orderDetailBean.getDrawTime());
        String prize;
        // Gold amounts are used as stored, and cash amounts are divided from hundredths. An empty
        // amount falls back to amt times multiple: amt "200" with multiple "3" gives 600 / 100.0 =
        // 6.0 for cash.
        if (mIsGoldLottery) {
            if (!TextUtils.isEmpty(orderDetailBean.getAmount())) {
                prize = Double.valueOf(orderDetailBean.getAmount()) + amountUnit;
            } else {
                prize = Double.valueOf(orderDetailBean.getAmt()) * Double.valueOf(orderDetailBean.getMultiple()) + amountUnit;
            }
        } else if (!TextUtils.isEmpty(orderDetailBean.getAmount())) {
            prize = Double.valueOf(orderDetailBean.getAmount()) / 100.0 + amountUnit;
        } else {
            prize = Double.valueOf(orderDetailBean.getAmt()) * Double.valueOf(orderDetailBean.getMultiple()) / 100.0 + amountUnit;
        }
        // Generic bet info. The jczq, jclq and bjdc branches below overwrite it with the first
        // bet's play prefixed.
        currentBetInfo.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
        publicMethod.setSpanTextColor(formMoney, prize, 0, prize.length() - amountUnit.length(), getResources().getColor(R.color.common_item_text_red_color));
        if (orderDetailBean.getWinCode() != null && !"".equals(orderDetailBean.getWinCode())) {
            if ("2009".equals(lotnoString)) {
                wincodeText.setVisibility(View.GONE);
                happyPokerLayout.setVisibility(View.VISIBLE);
                happyPokerLayout.removeAllViews();
                HappyPokerLayout pokerLayout = new HappyPokerLayout(this);
                pokerLayout.setPokerShow(orderDetailBean.getWinCode());
                happyPokerLayout.addView(pokerLayout);
            } else if ("1001".equals(lotnoString) || "2001".equals(lotnoString) || "1003".equals(lotnoString)) {
                String winCode = orderDetailBean.getWinCode();
                // The two spans split at the first "|": the part before it is red and the rest is
                // blue. For example, "01 02|03" colours "01 02" red and "03" blue. The code relies
                // on a "|" being present.
                publicMethod.setTwoSpanTextColors(wincodeText, winCode, 0, winCode.indexOf("|"),
                        winCode.indexOf("|") + 1, winCode.length(),
                        getResources().getColor(R.color.common_item_text_red_color),
                        getResources().getColor(R.color.blue_lan1));
            } else {
                wincodeText.setText(orderDetailBean.getWinCode());
            }
        } else {
            wincodeText.setText("--");
        }
        discountHandler(orderDetailBean.getCouponsTypeMemo());
        // Transferred orders gray out the win amount in both the empty and the formatted branch.
        if (isEmptyAmount(orderDetailBean.getPrizeAmt())) {
            winMoney.setText("--");
            if (AppConstants.ORDER_STATE_TRANSFERRED.equals(orderDetailBean.getState())) {
                winMoney.setTextColor(mContext.getResources()
                        .getColor(R.color.gray2));
            }
        } else {
            double prizeValue = Double.valueOf(orderDetailBean.getPrizeAmt()) / (mIsGoldLottery ? 1 : 100);
            String winMoneyString = new DecimalFormat("##.##")
                    .format(prizeValue)
                    + amountUnit;
            winMoney.setText(winMoneyString);
            if (AppConstants.ORDER_STATE_TRANSFERRED.equals(orderDetailBean.getState())) {
                winMoney.setTextColor(mContext.getResources()
                        .getColor(R.color.gray2));
            }
        }
        // Each match-based type replaces the plain bet code and win number rows with its own list
        // adapter. The default branch renders the bet code as HTML.
        if (PublicMethod.isJczq(lotnoString)) {
            List<JcOrderDetatilBean> betDetailList = orderDetailBean.getBetDetailList();
            initBaseData(betDetailList);
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
            if (betDetailList != null && betDetailList.size() > 0 && betDetailList.get(0) != null) {
                currentBetInfo.setText(betDetailList.get(0).getPlay() + "  " + orderDetailBean.getZhushu() + "注  "
                        + orderDetailBean.getMultiple() + "倍");
            } else {
                currentBetInfo.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍  ");
            }
            // Prize-optimized orders get a prize detail entry; this is the only place it is wired.
            if ("1".equals(orderDetailBean.getPrizeOptimizeType())) {
                if (moreDetailLayout.getVisibility() == View.GONE) {
                    moreDetailLayout.setVisibility(View.VISIBLE);
                }
                jcPrizeDetialLayout.setVisibility(View.VISIBLE);
                jcPrizeDetialLayout.setOnClickListener(this);
            }
        } else if ("4001".equals(lotnoString) || "4002".equals(lotnoString)) {
            initZcData(orderDetailBean.getZcBetDetailList(), orderDetailBean.getWinCode());
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
        } else if (PublicMethod.isJclq(lotnoString)) {
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
            List<JcOrderDetatilBean> betDetailList = orderDetailBean.getBetDetailList();
            initLqData(betDetailList);
            if (betDetailList != null && betDetailList.size() > 0 && betDetailList.get(0) != null) {
                currentBetInfo.setText(betDetailList.get(0).getPlay() + "  " + orderDetailBean.getZhushu() + "注  "
                        + orderDetailBean.getMultiple() + "倍");
            } else {
                currentBetInfo.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }
        } else if (PublicMethod.isBjdcLotno(lotnoString)) {
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
            imgHelp.setVisibility(View.VISIBLE);
            List<JcOrderDetatilBean> betDetailList = orderDetailBean.getBetDetailList();
            initBdData(betDetailList);
            if (betDetailList != null && betDetailList.size() > 0 && betDetailList.get(0) != null) {
                currentBetInfo.setText(betDetailList.get(0).getPlay() + "  " + orderDetailBean.getZhushu() + "注  "
                        + orderDetailBean.getMultiple() + "倍");
            } else {
                currentBetInfo.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }
        } else if ("3012".equals(lotnoString) || "3013".equals(lotnoString)) {
            initEuroCupData(orderDetailBean.getBetDetailListEuro());
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
        } else if (PublicMethod.isInstantGuess(lotnoString)) {
            fangAnDetailContent.setVisibility(View.GONE);
            winNumberLayout.setVisibility(View.GONE);
            betInfoLayout.setVisibility(View.GONE);
            initBaseQuessData(orderDetailBean.getBetDetailList());
            // The state panel is filled after the guess list, which may already have started the
            // re-query timer.
            initGunQiuStateInfo(orderDetailBean);
        } else {
            fangAnDetail.setText(Html.fromHtml(orderDetailBean.getBetCode()));
        }
        // Cash jczq orders other than 3014 may show the transfer block, depending on tradeFlag.
        if (!isLotteryMoneyBuy && !mIsGoldLottery && PublicMethod.isJczq(lotnoString) && !"3014".equals(lotnoString)) {
            openJdProtocolWindow(orderDetailBean.getTradeFlag());
        }
    }

    /*滚球订单状态说明*/
    private void initGunQiuStateInfo(OrderDetailBean orderDetailBean) {
        try {
            // Only gold orders are handled. The panel is hidden except for half win, push, half
            // lose and cancelled. For those states, a memo "title:text" shows "title:" and "text";
            // with more colons only the second piece is shown, and a memo without a colon leaves
            // the panel unchanged.
            if (mIsGoldLottery) {
                if (!AppConstants.ORDER_STATE_HALF_WIN.equals(orderDetailBean.getState())
                        && !AppConstants.ORDER_STATE_PUSH.equals(orderDetailBean.getState())
                        && !AppConstants.ORDER_STATE_HALF_LOSE.equals(orderDetailBean.getState())
                        && !AppConstants.ORDER_STATE_CANCELLED.equals(orderDetailBean.getState())) {
                    gunQiuStateLayout.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(orderDetailBean.getStateMemo()) && orderDetailBean.getStateMemo().contains(":")) {
                    gunQiuStateLayout.setVisibility(View.VISIBLE);
                    GunQiuInfoTitle.setText(orderDetailBean.getStateMemo().split(":")[0] + ":");
                    GunQiuInfo.setText(orderDetailBean.getStateMemo().split(":")[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*转让信息显示*/
    private void openJdProtocolWindow(String tradeFlag){
        // A tradeFlag of "1" shows the transfer block, labels the price and button by order state,
        // and fetches the current price. Any other value hides the block.
        if ("1".equals(tradeFlag)){
            twoTransactionLayout.setVisibility(View.VISIBLE);
            transactionBtn.setOnClickListener(this);
            if (AppConstants.ORDER_STATE_TRANSFERRING.equals(orderDetailBean.getState())) {
                contentTransactionTitle.setText("交易价格");
                transactionBtn.setText("交易中");
            } else if (AppConstants.ORDER_STATE_TRANSFERRED.equals(orderDetailBean.getState())) {
                contentTransactionTitle.setText("成交价格");
                transactionBtn.setText("查看详情");
                // Transferred orders also gray out the win amount.
                winMoney.setTextColor(mContext.getResources().getColor(R.color.gray2));
            } else {
                contentTransactionTitle.setText("当前价格");
                transactionBtn.setText("询价查看");
            }
            new PrizeAmountTask().execute("");
        } else {
            twoTransactionLayout.setVisibility(View.GONE);
        }
    }

    /*追号详情*/
    private void showTrackDetail(ReturnBean returnBean) {
        // Follows the same shape as the order path but reads the track detail bean. The bet code
        // is set here for every lottery type.
        trackDetailBean = JsonUtils.parseObject(
                returnBean.getResult(),
                TrackDetailBean.class);
        isShowOpenTime(trackDetailBean.getDrawTime());
        orderCreatTime.setText(trackDetailBean.getCreateTime());
        fangAnDetail.setText(Html.fromHtml(trackDetailBean
                .getBetCode()));

        updateOrderState(trackDetailBean.getState(),
                trackDetailBean.getStateMemo());

        String winCodeString = trackDetailBean.getWinCode();

        String setBetCode = trackDetailBean.getZhushu()
                + "注  " + trackDetailBean.getMultiple()
                + "倍";
        currentBetInfo.setText(setBetCode);
        discountHandler(trackDetailBean.getCouponsTypeMemo());

        // A chase type reveals the stop-reason row for cash orders. For gold orders the method
        // returns here, so the win code below is not filled.
        if (!TextUtils.isEmpty(trackDetailBean.getChaseType())){
            if (mIsGoldLottery){
                return;
            }
            chaseNumberLayout.setVisibility(View.VISIBLE);
            chaseType = trackDetailBean.getChaseType();
            textStopReason.setText(chaseType);
            chaseTypeCopy = trackDetailBean.getChaseTypeCopy();
        }

        if (winCodeString != null
                && !"".equals(winCodeString)) {
            if ("2009".equals(lotnoString)) {
                wincodeText.setVisibility(View.GONE);
                happyPokerLayout.setVisibility(View.VISIBLE);
                happyPokerLayout.removeAllViews();
                HappyPokerLayout pokerLayout = new HappyPokerLayout(this);
                pokerLayout.setPokerShow(trackDetailBean.getWinCode());
                happyPokerLayout.addView(pokerLayout);
            } else if ("1001".equals(lotnoString) || "2001".equals(lotnoString) || "1003".equals(lotnoString)) {
                String winCode = trackDetailBean.getWinCode();
                // Same split as the order path: red before the first "|", blue after it. The code
                // relies on a "|" being present.
                publicMethod.setTwoSpanTextColors(wincodeText, winCode, 0, winCode.indexOf("|"),
                        winCode.indexOf("|") + 1, winCode.length(),
                        getResources().getColor(R.color.common_item_text_red_color),
                        getResources().getColor(R.color.blue_lan1));
            } else {
                wincodeText.setText(trackDetailBean.getWinCode());
            }
        } else {
            wincodeText.setText("--");
        }
    }

    /*判断用户是否可以进行推荐*/
    final void checkRecommendLotteryHistory(){
        // Runs after each order render. It needs the loaded order and the "historyLocation"
        // preference set to "1", and applies only to jczq and jclq.
        if (orderDetailBean != null && "1".equals(shellRW.getString("recommendLottery", "historyLocation", "0"))) {
            if (!PublicMethod.isJczq(lotnoString) && !PublicMethod.isJclq(lotnoString)) {
                return;
            }
            // The order must not be ATJDGD, must be waiting for the draw or recommendable, must
            // not be prize-optimized, and must be a plain cash order.
            if (!"ATJDGD".equals(orderDetailBean.getExtraType())
                    && (AppConstants.ORDER_STATE_WAIT_DRAW.equals(orderDetailBean.getState())
                    || AppConstants.ORDER_STATE_RECOMMENDABLE.equals(orderDetailBean.getState()))
                    && !"1".equals(orderDetailBean.getPrizeOptimizeType())
                    && !mIsGoldLottery && !isLotteryMoneyBuy) {
                // 3014 passes the checks but keeps the button hidden.
                if (!"3014".equals(lotnoString)){
                    jianDanBtn.setVisibility(View.VISIBLE);
                }
                // ATJDFD marks an order that was already recommended. The button gets the done
                // style and no click listener.
                if ("ATJDFD".equals(orderDetailBean.getExtraType())){
                    jianDanBtn.setText("已荐单");
                    jianDanBtn.setTextColor(getResources().getColor(R.color.gray_little_color));
                    jianDanBtn.setBackgroundResource(R.drawable.jian_dan_ok_bg);
                }else {
                    jianDanBtn.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onCurrentBatchCode(CurrentBatchCodeBean currentBatchCodeBean, int totalPage,
                  String sourcesStr) {
    }

    @Override
    public void onLotteryInfoResult(String lotNo, ReturnBean returnBean, String sourcesStr) {
    }

    @Override
    public void onCurrentBatchCodeLoaded(CurrentBatchCodeBean currentBatchCodeBean,
                  String sourcesStr) {
    }

    @Override
    public void onPrizeInfoList(List<PrizeInfoBean> list, String lotNo, String sourcesStr) {
    }

    /**
     * 订单详情
     */
    @Override
    public void onOrderDetailResult(ReturnBean returnBean, String sourcesStr) {
        // Drops responses that are untagged or tagged for another order. Matching responses go to
        // the handler, so rendering happens on its thread.
        if (!TextUtils.isEmpty(sourcesStr) && sourcesStr.equals(orderIdString)) {
            Message msg = handler.obtainMessage();
            msg.obj = returnBean;
            msg.what = MSG_ORDER_DETAIL;
            msg.sendToTarget();
        }
    }

    @Override
    public void onJoinInfoResult(String sourcesStr, ReturnBean returnBean) {
    }

    @Override
    public void onHeMaiInfoList(List<HeMaiInfoBean> heMaiInfoBeans,
                  ReturnBean returnBean) {
    }

    @Override
    public void onJoinDetail(JoinDetatilBean joinDetatilBean, String sourcesStr) {
    }

    @Override
    public void onRequestResult(ReturnBean returnBean) {
    }

    /**
     * 投注列表
     */
    @Override
    public void onBetQueryList(List<BetQueryBean> result, ReturnBean returnBean, String sourcesStr) {
    }

    @Override
    public void onRecentBetList(List<BetQueryBean> recentBetBeans,
                  ReturnBean returnBean, String sourcesStr) {
    }

    /**
     * 追号列表
     */
    @Override
    public void onTrackQueryList(List<TrackQueryBean> list, ReturnBean returnBean, String sourcesStr) {
    }

    @Override
    public void onAccountDetailList(List<AccountDetailQureyBean> list, ReturnBean returnBean, String sourcesStr) {
    }

    /**
     * 追号详情
     */
    @Override
    public void onTrackDetailResult(ReturnBean returnBean, String sourcesStr) {
        try {
            // Uses the same tag filter as onOrderDetailResult. The order id is on the left, so a
            // null tag just fails to match.
            if(orderIdString.equals(sourcesStr)){
                Message msg = handler.obtainMessage();
                msg.obj = returnBean;
                msg.what = MSG_TRACK_DETAIL;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrackListDetail(List<TrackListDetailBean> result, ReturnBean returnBean,
                  String sourcesStr) {
    }

    @Override
    public void onMoneyTradeResult(ReturnBean returnBean, String sourcesStr) {

    }

    @Override
    public void onMoneyTradeDetailResult(ReturnBean returnBean, String sourcesStr) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Re-queries on each resume, including the first one right after onCreate, so the page
        // reflects changes made on other screens.
        queryOrderDetailTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*刷新比分并保持当前列表的显示状态*/
    private void refreshMatchScore(ReturnBean resultBean) {
        // Rebinds the score list, then restores whichever of the two lists was showing. The score
        // prompt follows the score list.
        showMatchScore(resultBean);
        if (teamEventDetailList.getVisibility() != View.VISIBLE) {
            teamEventDetailList.setVisibility(View.GONE);
            qmcCustomPromptMessage.setVisibility(View.GONE);
            pickNumberDetailList.setVisibility(View.VISIBLE);
        } else {
            teamEventDetailList.setVisibility(View.VISIBLE);
            qmcCustomPromptMessage.setVisibility(View.VISIBLE);
            pickNumberDetailList.setVisibility(View.GONE);
        }
    }

    /*jc赛事详情*/
    private void showMatchScore(ReturnBean resultBean) {
        // The header is added only when the list has none, so repeated refreshes do not stack
        // headers.
        if (teamEventDetailList.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(this).inflate(R.layout.order_detail_score_item_title, null);
            teamEventDetailList.addHeaderView(headView);
        }
        List<OrderDetailMatchScoreBean> beans = JsonUtils.parseArray(resultBean.getResult(), OrderDetailMatchScoreBean.class);
        // The adapter receives the bet list with scores attached, not the raw score beans.
        JcOrderDetailScoreAdapter orderDetailMatchScoreAdapter = new JcOrderDetailScoreAdapter(this, beansCheck(beans), lotnoString);
        teamEventDetailList.setAdapter(orderDetailMatchScoreAdapter);
        teamEventDetailList.setOnScrollListener(null);
        teamEventDetailList.setFocusable(false);
        teamEventDetailList.setClickable(false);
        teamEventDetailList.setEnabled(false);
        matchScoreJudge(beans);
    }

    private void matchScoreJudge(List<OrderDetailMatchScoreBean> beans){
        // Counts matches in state "4" or "10" and sets the finished flag if every match counts. An
        // empty score list also counts as finished, since 0 equals 0.
        int state = 0;
        for (int  i = 0;i<beans.size();i++){
            if ("4".equals(beans.get(i).getState()) || "10".equals(beans.get(i).getState())){
                state += 1;
            }
        }
        /*所有赛事都已完场*/
        if (state == beans.size()){
            isMatchStateFinishEvent = true;
        }
    }

    /*将比分数据匹配到投注详情*/
    private List<JcOrderDetatilBean> beansCheck(List<OrderDetailMatchScoreBean> beans) {
        // Attaches each score bean to the bet whose day plus teamId equals the score's event key,
        // changing the beans inside orderDetailBean. With several matches the last one wins, and
        // unmatched bets keep what they had. Any exception is printed and the list is returned as
        // it stands.
        List<JcOrderDetatilBean> betDetailList = orderDetailBean.getBetDetailList();
        try {
            for (int i = 0; i < betDetailList.size(); i++) {
                for (int j = 0; j < beans.size(); j++) {
                    if ((betDetailList.get(i).getDay() + betDetailList.get(i).getTeamId()).equals(beans.get(j).getEvent())) {
                        betDetailList.get(i).setOrderDetailMatchScoreBean(beans.get(j));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return betDetailList;
    }

    /*竞彩球队信息数据Id合并*/
    private void getEventId(String date, String teamId) {
        // Appends day plus teamId with no separator; initBaseData adds the commas between entries.
        String eventId = date + teamId;
        eventIds = eventIds + eventId;
    }

    /*刷新赛果*/
    final void getEventMsg(){
        // Called directly after the jczq bet list is built and again on each score countdown
        // expiry. An empty id string ends the cycle.
        if (!TextUtils.isEmpty(eventIds)) {
            new RefreshScoreTask().execute(eventIds, "1");
        }
    }

    @Override
    public void onUpdateDownCountTime(long remainTime, String requestNo) {
        Message msg = handler.obtainMessage();
        msg.obj = remainTime;
        // Only a remaining time of -1 triggers a message, and the request number decides which
        // timer expired.
        if (countDownRequestNo.equals(requestNo) && remainTime == -1L){
            msg.what = MSG_COUNTDOWN;
            msg.sendToTarget();
        }else if(gunQiuTimeCountRequestNo.equals(requestNo) && remainTime == -1L){
            msg.what = MSG_GUNQIU_COUNTDOWN;
            msg.sendToTarget();
        }
    }

    /*竞彩足球赛事信息*/
    private void initBaseData(List<JcOrderDetatilBean> list) {
        if(pickNumberDetailList.getHeaderViewsCount() == 0){
            View headView = LayoutInflater.from(this).inflate(R.layout.jc_older_detail_item_title, null);
            // 3011 and 3014 show the extra teamPlay column in the header.
            if("3011".equals(lotnoString) || "3014".equals(lotnoString)){
                headView.findViewById(R.id.teamPlay).setVisibility(View.VISIBLE);
            }
            pickNumberDetailList.addHeaderView(headView);
        }
        winNumberLayout.setVisibility(View.GONE);
        String net = orderDetailBean.getExpectPrizeAmt();
        // The theoretical prize line is shown only when the order is not prize-optimized.
        if (!"1".equals(orderDetailBean.getPrizeOptimizeType())){
            textYJKJ.setText("理论奖金:");
            predictKaiJiangTime.setText(net);
            yujiWinLayout.setVisibility(View.VISIBLE);
        }
        BetDetailAdapter betDetailAdapter = new BetDetailAdapter(this, list, lotnoString);
        pickNumberDetailList.setAdapter(betDetailAdapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);
        // eventIds is rebuilt from scratch on each render. Two bets with day "A", team "001" and
        // day "B", team "002" give "A001,B002".
        eventIds = "";
        for (int i = 0; i < list.size(); i++) {
            getEventId(list.get(i).getDay(), list.get(i).getTeamId());
            if (i != list.size() - 1) {
                eventIds = eventIds + ",";
            }
        }
        // Starts the first score refresh immediately; later refreshes come from the countdown.
        getEventMsg();

    }

    /*足彩赛事信息*/
    private void initZcData(List<ZcOrderDetailBean> list,String winCode) {
        if(pickNumberDetailList.getHeaderViewsCount() == 0){
            View headView = LayoutInflater.from(this).inflate(R.layout.zc_older_detail_item_title, null);
            pickNumberDetailList.addHeaderView(headView);
        }
        ZcDetailAdapter zcDetailAdapter = new ZcDetailAdapter(this,list);
        // The adapter receives the win code so it can compare each pick against the result.
        zcDetailAdapter.setWinCode(winCode);
        pickNumberDetailList.setAdapter(zcDetailAdapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);

    }

    /*篮球赛事信息*/
    private void initLqData(List<JcOrderDetatilBean> list) {
        if(pickNumberDetailList.getHeaderViewsCount() == 0){
            View headView = LayoutInflater.from(this).inflate(R.layout.lq_older_detail_item_title, null);
            pickNumberDetailList.addHeaderView(headView);
        }
        // Basketball orders always show the theoretical prize line; there is no prize-optimize
        // check here.
        yujiWinLayout.setVisibility(View.VISIBLE);
        textYJKJ.setText("理论奖金:");
        predictKaiJiangTime.setText(orderDetailBean.getExpectPrizeAmt());
        OrderDetailAdapter orderDetailAdapter = new OrderDetailAdapter(this,list,lotnoString);
        pickNumberDetailList.setAdapter(orderDetailAdapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);

    }

    /*北单赛事信息*/
    private void initBdData(List<JcOrderDetatilBean> list) {
        if(pickNumberDetailList.getHeaderViewsCount() == 0){
            View headView = LayoutInflater.from(this).inflate(R.layout.lq_older_detail_item_title, null);
            // Reuses the basketball header but hides its teamPlay column.
            headView.findViewById(R.id.teamPlay).setVisibility(View.GONE);
            pickNumberDetailList.addHeaderView(headView);
        }

        yujiWinLayout.setVisibility(View.VISIBLE);
        textYJKJ.setText("理论奖金:");
        predictKaiJiangTime.setText(orderDetailBean.getExpectPrizeAmt());

        LqTeamDetailAdapter adapter = new LqTeamDetailAdapter(this, list, lotnoString);
        pickNumberDetailList.setAdapter(adapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);

    }

    /*欧洲杯赛事信息*/
    private void initEuroCupData(List<EuroCupOrderDetatilBean> list) {
        if (pickNumberDetailList.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(this).inflate(
                    R.layout.eurocup_older_detail_item_title, null);
            pickNumberDetailList.addHeaderView(headView);
        }
        kaijiang.setText("玩法信息：");
        // Switches the win number row to wrap its content. When there is at least one bet, its
        // text holds the lottery name rather than a win code.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) winNumberLayout.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        winNumberLayout.setLayoutParams(params);
        String net = orderDetailBean.getExpectPrizeAmt();
        if (!"1".equals(orderDetailBean.getPrizeOptimizeType())) {
            textYJKJ.setText("理论奖金:");
            predictKaiJiangTime.setText(net);
            yujiWinLayout.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() > 0 && list.get(0) != null) {
             wincodeText.setText(lotteryManager.getLotteryName(lotnoString,mIsGoldLottery));
        }
        EuroCupDetailAdapter euroCupDetailAdapter = new EuroCupDetailAdapter(
                MoneyDetailCommonActivity.this, list,lotnoString);
        pickNumberDetailList.setAdapter(euroCupDetailAdapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);
    }

    /*即时竞猜赛事信息*/
    private void initBaseQuessData(List<JcOrderDetatilBean> list) {
        if (pickNumberDetailList.getHeaderViewsCount() == 0) {
            View headView = LayoutInflater.from(this).inflate(
                    R.layout.instant_quess_detail_item_title, null);
            pickNumberDetailList.addHeaderView(headView);
        }
        String net = orderDetailBean.getExpectPrizeAmt();
        if (!"1".equals(orderDetailBean.getPrizeOptimizeType())) {
            textYJKJ.setText("理论奖金:");
            predictKaiJiangTime.setText(net);
            yujiWinLayout.setVisibility(View.VISIBLE);
        }
        // The win code text is set to the expected prize, although its row is hidden on the next
        // line.
        wincodeText.setText(orderDetailBean.getExpectPrizeAmt());
        winNumberLayout.setVisibility(View.GONE);
        InstantGuessDetailAdapter guessDetailAdapter = new InstantGuessDetailAdapter(this, list, lotnoString);
        pickNumberDetailList.setAdapter(guessDetailAdapter);
        pickNumberDetailList.setVisibility(View.VISIBLE);
        pickNumberDetailList.setOnScrollListener(null);
        pickNumberDetailList.setFocusable(false);
        pickNumberDetailList.setClickable(false);
        pickNumberDetailList.setEnabled(false);
        // May start the re-query timer, depending on the match states.
        baseGuessStateJudge(list);
    }

    private void baseGuessStateJudge(List<JcOrderDetatilBean> list){
        // Counts matches in state "4", "6", "7" or "8". If all count, the finished flag is set and
        // no timer starts. Otherwise a countdown of 60 starts under the instant-guess request
        // number; its expiry re-queries the order and brings control back here. An empty list
        // counts as finished.
        int state = 0;
        for (int  i = 0;i<list.size();i++){
            String matchState = list.get(i).getMatchState();
            if ("4".equals(matchState) || "6".equals(matchState)
                    || "7".equals(matchState) || "8".equals(matchState)){
                state += 1;
            }
        }
        /*未全部完场时继续倒计时刷新*/
        if (state == list.size()){
            isMatchStateFinishEvent = true;
        }else {
            commonService.setCountDownPaused(false);
            commonService.startCountDown(60L, gunQiuTimeCountRequestNo);
        }
    }

    private void isShowOpenTime(String openTime){
        try {
            // The draw time shows only for 1001 and 2001, and only when it is neither empty nor
            // the text "null".
            if(!TextUtils.isEmpty(openTime) && !"null".equals(openTime)){
                if(!"1001".equals(lotnoString) && !"2001".equals(lotnoString)){
                    lotteryOpen.setVisibility(View.GONE);
                    openTimeLayout.setVisibility(View.GONE);
                }else{
                    openTimeLayout.setVisibility(View.VISIBLE);
                    lotteryOpen.setVisibility(View.VISIBLE);
                    lotteryOpen.setText(openTime);
                }
            }else{
                lotteryOpen.setVisibility(View.GONE);
                openTimeLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryLotteryGameDescription(String lotNo) {
        try {
            lotteryAssistantService.addListener(this);
            // The lot number is passed as both arguments of the query.
            lotteryAssistantService.queryGameDescription(lotNo, lotNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLotteryGameDescription(String content, String lotNo) {
        try {
            actionLotNo.equals(lotNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back first closes an open tip popup, and closes the page only when no popup is
            // showing.
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (commonPopWindow != null && commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returns false for every key, including back.
        return false;
    }

    /**
     * Fetches live scores for eventIds on a background thread and renders them on the main thread
     * in onPostExecute.
     */
    class RefreshScoreTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            handleResult(returnBean);
        }

        protected ReturnBean request(String... params) {
            // params[0] is the comma-separated event id string built by initBaseData.
            String returnValue = httpCommonInterfance.queryMatchScore(params[0]);
            ReturnBean returnBean = JsonUtils.parseObject(returnValue, ReturnBean.class);
            return returnBean;
        }

        protected void handleResult(ReturnBean result) {
            try {
                // Success reveals the list switch, hides the plan arrow and refreshes the scores.
                // Whether or not the request succeeds, the countdown of 60 is restarted under the
                // score request number, which keeps the refresh cycle going.
                if ("0000".equals(result.getErrorCode())) {
                    topRightCustomLayout.setVisibility(View.VISIBLE);
                    xuanHaoDetailImage.setVisibility(View.GONE);
                    refreshMatchScore(result);
                    commonService.setCountDownPaused(false);
                    commonService.startCountDown(60L, countDownRequestNo);
                } else {
                    commonService.setCountDownPaused(false);
                    commonService.startCountDown(60L, countDownRequestNo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Submits this order as a recommendation, using the loaded detail, the lot number,
     * orderIdString and lotNoSpinner.
     */
    class RecommendTask extends AsyncTask<String, Void, JdReturnBean> {

        @Override
        protected JdReturnBean doInBackground(String... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(JdReturnBean result) {
            handleResult(result);
        }

        protected JdReturnBean request(String... params) {
            JdReturnBean bean = null;
            try {
                String returnValue = httpCommonInterfance.addJiandanOrder(userUtils.getUserBean().getUserno(), lotnoString, orderDetailBean.getOriginalBetCode(), orderDetailBean.getMultiple(),
                        orderDetailBean.getAmount(), orderDetailBean.getAmt(), orderDetailBean.getExpectPrizeAmt(), orderIdString, lotNoSpinner);
                // Network or parse failures give null, and a null result shows nothing.
                bean = JsonUtils.parseObject(returnValue, JdReturnBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            return bean;
        }

        protected void handleResult(final JdReturnBean result) {
            super.onPostExecute(result);
            if (result != null){
                // Success disables the button in the done style. A reply with isdashen 1 and
                // isShowDialog 0 also opens the reason dialog and hands it the returned
                // recommendation id.
                if ("0000".equals(result.getErrorCode())) {
                    ToastUtils.showToast(MoneyDetailCommonActivity.this,result.getMessage());
                    jianDanBtn.setText("已荐单");
                    jianDanBtn.setTextColor(getResources().getColor(R.color.gray_little_color));
                    jianDanBtn.setBackgroundResource(R.drawable.jian_dan_ok_bg);
                    jianDanBtn.setEnabled(false);
                    if (result.getIsdashen() == 1 && result.getIsShowDialog()==0 ) {
                        recommendDialog = new RecommendDialog(MoneyDetailCommonActivity.this);
                        recommendDialog.setCanceledOnTouchOutside(false);
                        recommendDialog.show();
                        updateRecommendReason(result.getRecommendLotteryId());
                    }
                }else if(!TextUtils.isEmpty(result.getMessage()) && result.getMessage().contains("荐单失败")){
                    ToastUtils.showToast(MoneyDetailCommonActivity.this, result.getMessage());
                }else{
                    ToastUtils.showToast(MoneyDetailCommonActivity.this, "荐单失败:" + result.getMessage());
                }
            }
        }
    }

    /**
     * Sends the recommendation reason. params[1] is sent before params[0], so callers must supply
     * them in that order.
     */
    class RecommendReasonTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        protected ReturnBean request(String... params) {
            ReturnBean bean = null;
            try {
                // jdResultState is read at the moment the request runs on the background thread.
                String returnValue = httpCommonInterfance.updateRecommendReason(userUtils.getUserBean().getUserno(), jdResultState, params[1], params[0]);
                bean = JsonUtils.parseObject(returnValue, ReturnBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            return bean;
        }

        protected void handleResult(final ReturnBean result) {
            super.onPostExecute(result);
            if (result != null){
                if ("0000".equals(result.getErrorCode())) {
                    ToastUtils.showToast(MoneyDetailCommonActivity.this, "评论成功，请在荐单详情中查看");
                }else{
                    ToastUtils.showToast(MoneyDetailCommonActivity.this, "推荐理由失败:" + result.getMessage());
                }
            }
        }

    }

    /**
     * Fetches the current transfer price for this order. The result is in hundredths, so "1234"
     * shows as 12.34元.
     */
    class PrizeAmountTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return request(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        protected ReturnBean request(String... params) {
            ReturnBean bean = null;
            try {
                String src = httpCommonInterfance.queryTransactionPrice(orderIdString);
                bean = JsonUtils.parseObject(src, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bean;
        }

        protected void handleResult(final ReturnBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                // An unparsable result leaves the previous price text. A non-success code shows
                // "--", and a null response changes nothing.
                if ("0000".equals(bean.getErrorCode())) {
                    try {
                        double prizeMoney = Double.valueOf(bean.getResult()).doubleValue() / 100.0;
                        transactionPrize.setText(prizeMoney + "元");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    transactionPrize.setText("--");
                }
            }
        }
    }
}
