/*
 * Runs the basketball betting screen: two match-list pages, a join-purchase list page, a top bar
 * for picking the play and a bottom bar that counts selections and opens the order screen. Match
 * data is requested through AgainstDataService and comes back in onMatchesLoaded. It is then
 * posted to MessageHandler, which feeds handleResult, then applyMatches, then showPlay, where
 * filterMatches narrows it and an adapter chosen by playIndex is built. The current tab, playIndex
 * and danGuan together choose which cached match map, adapter slot and lottery number are used.
 * After each successful match load a user-configuration request is sent; its answer arrives in
 * errorCode_SUCCESS and marks award support on the cached matches.
 */
package com.briderel.activity.lottery.lq;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.JoinListAdapter;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.LqLotteryTopLayout;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.ViewHolders;
import com.briderel.component.NoNetView;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.controller.service.AgainstDataService;
import com.briderel.controller.service.JcUserConfigureService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.controller.service.MarketingService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JcLqAddView;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.jc.ZqAwardBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import callbacks.AnalysisCallback;
import callbacks.MarketingCallback;
import callbacks.AgainstDataCallback;
import callbacks.AnalysisCallback2;
import callbacks.UserConfigureCallback;
import callbacks.HeMaiListCallback;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import prefs.ShellRW;
import app.dialogs.ToastUtils;

import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;

import betting.basketball.adapter.BaseLotteryAdapter;
import betting.basketball.adapter.SizeAdapter;
import betting.basketball.adapter.BasketMixListAdapter;
import betting.basketball.adapter.BasketballRangAdapter;
import betting.basketball.adapter.BasketballWinLoseAdapter;
import betting.basketball.adapter.BasketballDetailAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 竞彩篮球投注界面.
 */
public class BasketBallActivity extends QmcBaseActivity implements
        ErrorCallback, PinnedHeaderExpandableListView.OnHeaderUpdateListener, PullRefreshLoadListView.RefreshLoadListener, AnalysisCallback, MarketingCallback, AnalysisCallback2, AgainstDataCallback, UserConfigureCallback, HeMaiListCallback {
    /**
     * Bundle key under which the league string from a match response travels from onMatchesLoaded
     * to handleResult.
     */
    private static String leagueKey = "leagues";
    /**
     * Static, so the league filter is shared by every instance of this screen; onMatchesLoaded
     * empties it whenever new match data arrives, and filterMatches reads it only when a filter is
     * requested.
     */
    public static List<String> selectedLeagues = new ArrayList<String>();   //联赛.
    LqLotteryTopLayout topLayout;
    private BetBottomLayout bottomLayout;   //底部按钮布局.
    @InjectView(R.id.buy_jc_main_framelayout)
    private RelativeLayout mainFrameLayout;
    @InjectView(R.id.goldLotteryImage)
    private ImageView goldLotteryImage;  //金彩中图标.
    /**
     * Set to "jclq" in initLotteryNames and passed to the top and bottom layouts; it is separate
     * from the per-play numbers in lotNos.
     */
    protected String lotNo;   //彩种编号.

    private ImageView defaultImageView1;
    private ImageView defaultImageView2;

    RelativeLayout noJoinDataLayout;  //没有合买数据显示界面.

    ProgressDialog progressDialog;

    @Inject
    private AnalysisDataService analysisDataService;
    @Inject
    protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    protected ImgPopWindow commonImgPopWindow;
    @Inject
    protected CommonPopWindow commonPopWindow;
    @InjectView(R.id.buyMainLayout)
    public LinearLayout buyMainLayout;

    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private JcLqAddView jcLqAddView;
    @Inject
    protected JcUserConfigureService jcUserConfigureService;      //用户竞彩配置服务.
    @Inject
    private JoinService joinService;
    protected RelativeLayout heMaiMainLayout;
    protected PullRefreshLoadListView joinListView; //合买列表.
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    protected JoinListAdapter mAdapter;
    @Inject
    private AgainstDataService mAgainstDataService;   //对阵服务.
    @Inject
    Context mContext;

    @Inject
    private MarketingService marketingService;

    @Inject
    private NumberBasket numberBasket;
    @Inject
    PublicMethod publicMethod;

    //竞彩活动管理
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    private UserUtils userUtils;

    /**
     * Lottery code sent with every join-purchase list request.
     */
    String lotCode = "";    //合买接口彩种编号.
    /**
     * True when the single-match mode is active; it decides which match map is read or written,
     * which bet type is requested, and how many matches an order needs (one instead of two).
     */
    private boolean danGuan = false; //是否是单关.

    /**
     * Sent as the bet type by requestMatches: singleBetType when danGuan is set, multipleBetType
     * otherwise.
     */
    protected final String singleBetType = "01";    //玩法投注类型：01：单关，02：过关.
    protected final String multipleBetType = "02";
    protected final String defaultPlayType = "1001";    //合买最新列表时默认玩法类型

    /**
     * Holds two titles: index 0 is the play title shown on the match tabs, index 1 is the title
     * shown on the join tab.
     */
    String[] titles = null; //标题默认.
    private String[] defaultTitles = new String[]{"混合过关", "全部合买",};

    /**
     * Its page order must follow tabTitles: createPullViews adds the two match pages first, then
     * createJoinLayout adds the join page, so page index equals tab index.
     */
    SlidingView slidingView = new SlidingView(this);    //滑动视图.
    private String[] tabTitles = new String[]{"全部", "高中奖", "合买"};  //tab标题.
    private List<View> pageViews = new ArrayList<View>();                  //页视图.
    private LayoutInflater inflater = null;    //布局填充.
    /**
     * One pull-to-refresh page for each match tab (indexes 0 and 1); the arrays below share this
     * indexing, and currentTab is the index into them.
     */
    PullToRefreshView[] pullViews = new PullToRefreshView[2];  //列表视图.
    private PinnedHeaderExpandableListView[] expandableListViews = new PinnedHeaderExpandableListView[2];
    private RelativeLayout[] noBetDataLayouts = new RelativeLayout[2]; //赛事处于非销售状态，显示该界面.
    protected RelativeLayout[] allNoBetDataLayouts = new RelativeLayout[2];  //没有数据时显示.
    protected String[] leagueNames = new String[2];         //联赛列表.
    /**
     * 0 and 1 are match tabs and 2 is the join tab; the match maps only have keys 0 and 1.
     */
    protected int currentTab = 0;  //当前tab索引.
    protected int selectedEventIndex = 0; //当前事件筛选索引.
    protected String queryString = "";                     //查询条件.
    /**
     * Created with this activity as its target, so the returns handed to it by onBetReturn and
     * onSingleReturn are processed against this screen.
     */
    protected ResponseHandler presenter = new ResponseHandler(this);       //数据返回结果.
    /**
     * One slot per playIndex value. Slots 0 to 4 are the multi-match plays and 5 to 9 their
     * single-match counterparts in the same order, with 4 and 9 being the mixed lists; a slot
     * stays null until showPlay builds it.
     */
    private BaseLotteryAdapter[] playAdapters = new BaseLotteryAdapter[10];
    /**
     * Join-list page number, one-based; a value of 1 makes the handler replace the adapter list
     * instead of appending to it.
     */
    protected int pageNo = 1;        //页面索引.
    /**
     * Set from the join response's total page count; while it is 0, onLoadMore stops at once.
     */
    protected int totalPages = 0;    //页数.
    protected List<HeMaiInfoBean> joinList = new ArrayList<HeMaiInfoBean>();    //合买列表.
    /**
     * Created while the activity is being constructed, which happens on the main thread, so
     * messages sent from service callbacks are handled on the UI thread.
     */
    protected MessageHandler handler = new MessageHandler();
    protected final int tabTypeOne = 1;
    protected final int tabTypeFour = 4;
    protected final int tabTypeTwo = 2;
    protected final int tabTypeThree = 3;
    protected final int tabTypeFive = 5;
    protected final int tabTypeSix = 6;
    /**
     * Lets showJoinTab request the first join page only once; later visits to the join tab rely on
     * the cached list, pull to refresh and load more.
     */
    protected boolean needsInitialLoad = true;  //关联到合买.
    /**
     * Sort field and order passed unchanged with every join-list request.
     */
    protected String sortField = "progress";
    protected String sortOrder = "DESC";
    /**
     * Set by onLoadMore so that the arriving page is added to joinList instead of replacing it;
     * the handler resets it once the page is shown.
     */
    protected boolean loadingMore = false; //是否在请求更多.
    private int betAddAwardState = 0; //奖金优化状态.
    private String betAddAwardUrl = ""; //奖金优化跳转连接.
    /**
     * Index into playAdapters and lotNos; 4 is the mixed multi-match list, and
     * initDanGuanFromIntent changes it to 9 for a single-match entry.
     */
    protected int playIndex = 4;    //默认玩法索引.
    /**
     * One flag per tab, all true at start. While a flag is true, selecting that tab sends a new
     * match request; the handler clears it after a response or error, so later visits draw from
     * the cached maps. While it is still true, showPlay may also switch to single mode
     * automatically.
     */
    protected boolean[] loadedFlags = new boolean[]{true, true, true};    //Tab是否需要请求比赛的标志.
    /**
     * Type value that marks analysis replies in onAnalysisLoaded, and request code that
     * errorCallBack turns into message 5.
     */
    public String analysisRequestCode = "mLqAnalysisRequestCode"; //分析请求code.
    private boolean isGoldForCash = false; //是否是金币兑换过来的用户.

    /**
     * Indexed by playIndex, so the second five entries repeat the first five; fillOrderIntent
     * reads lotNos[playIndex], which gives the single-match plays the same number as their
     * multi-match counterparts.
     */
    protected String[] lotNos = new String[]{"3001", "3002", "3003", "3004", "3005",
            "3001", "3002", "3003", "3004", "3005"};      //彩种号.

    protected boolean exitFlag = true;
    /**
     * Replaced by updateRequestPath before any match request; the gold flag chooses between the
     * two paths.
     */
    private String requestPath = "jclq"; //请求路径.
    /**
     * Extra parameter for each tab, indexed by currentTab in requestMatches; tab 1 sends "2".
     */
    private String[] extraParams = new String[]{"", "2", ""};      //子请求代参数.
    private final String errorCodeKey = "error_code";
    /**
     * Date-grouped matches for each match tab, one cache for single-match mode and one for
     * multi-match mode; applyMatches refills the cache that belongs to the current danGuan flag
     * and currentTab.
     */
    private Map<Integer, List<List<LqTeamsInfo>>> danGuanMatchMap = new HashMap<Integer, List<List<LqTeamsInfo>>>();    //单关比赛.
    private Map<Integer, List<List<LqTeamsInfo>>> matchMap = new HashMap<Integer, List<List<LqTeamsInfo>>>();            //所有比赛.
    private boolean lotteryMoneyBuy = false;  //是否是彩金购买.
    protected String couponMessage = "";  //彩票优惠信息.

    /**
     * The same object is handed to numberBasket in onCreate and again before an order is opened,
     * so settings made here (for example the gold flag) reach the order flow.
     */
    public BetAndGiftPojo betInfo = new BetAndGiftPojo();  //投注信息承载体.
    protected boolean isTurnInApp = false;

    /**
     * The first stored alert whose location is "jclq", or null; onWindowFocusChanged shows it and
     * handleBack marks it as dismissed.
     */
    private AlertMsgBean alertMsg = null;  //弹窗
    protected boolean goldLottery = false;  //是否跳转到金彩投注.
    /**
     * Business code for the user-configuration request; errorCode_SUCCESS checks for it to send
     * the reply to applyAwards.
     */
    protected String userConfigureKey = "jcLqUserConfigureServiceCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The steps below run in a fixed order: danGuan must be known before the titles are
        // chosen, the titles, reward state and gold flag before the top layout reads them, the
        // match maps and request path before initData sends the first match request, and the
        // bottom layout before updateTeamNum writes to it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_lq_main_layout);
        // Any exception here is only printed, so the steps after the failing one are skipped and
        // the screen stays partly set up.
        try {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            numberBasket.setBetAndGiftPojo(betInfo);
            initDanGuanFromIntent();  //获取单关标志.
            initMatchMaps();  //初始化数据容器.
            initLotteryNames(); //设置头部显示.
            lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent()); //是否是彩金购买.
            goldLottery = getIntent().getBooleanExtra("goldLottery", false); //是否是金彩专区
            betInfo.setGoldLottery(goldLottery);  //设置是否是金彩购买.
            updateRequestPath(); //更新请求地址.
            loadBetAddAward(); //加载奖金优化.
            initViews();      //创建TabView
            initData();  //初始化数据.
            isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
            publicMethod.initBetPojo(betInfo, getIntent());
            couponMessage = publicMethod.getCouponMessage(getIntent());  //优惠信息.
            // Registers the screen with the activity manager; onDestroy removes it again.
            qmcActivityManager.addActivity(this);
            requestMarketing(); //请求活动.
            loadAlertMsg();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化数据.-----------------------------------------------------------------------------------------------------------------------

    private void initDanGuanFromIntent() {
        // A single-match entry starts on the mixed single-match list (index 9) instead of the
        // mixed multi-match list (index 4).
        danGuan = getIntent().getBooleanExtra("isDanGuan", false); //判断是否是单关跳转过来.
        if (danGuan) {
            playIndex = 9;
        }
    }


    private void updateRequestPath() {
        // Gold-lottery mode loads its matches from a different path; both paths end with "?".
        if (goldLottery) {
            requestPath = "jclq/gold/against3?";
        } else {
            requestPath = "jclq/against?";
        }
    }

    private void loadAlertMsg() {
        try {
            // Reads a JSON list of alerts from preferences and keeps the first one located at
            // "jclq"; if the list is missing, empty or has no such entry, alertMsg stays null and
            // no alert is shown.
            String popMsgStr = shellRW.getString("popInfoState", "alertPopMsg", "");
            if (popMsgStr != "") {
                List<AlertMsgBean> alertMsgList = JsonUtils.parseList(popMsgStr, AlertMsgBean.class);
                if (alertMsgList == null || alertMsgList.size() == 0) {
                    return;
                }
                for (AlertMsgBean alertMsgBeanTemp : alertMsgList) {
                    if ("jclq".equals(alertMsgBeanTemp.getLocation())) {
                        alertMsg = alertMsgBeanTemp;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载奖金优化.
     */
    private void loadBetAddAward() {
        try {
            // When paying with lottery money, the reward-optimisation entry is hidden by resetting
            // the state to 0 and the link to empty.
            if (lotteryMoneyBuy) {  //彩金购买不需要显示该标志.
                betAddAwardState = 0;
                betAddAwardUrl = "";
            } else {
                // Otherwise the state and link come from the "jclq" hall entry; if that entry is
                // absent, the previous values stay.
                if (lotteryManager != null && lotteryManager.lotteryHallInfos != null) {
                    LotteryHallInfo hallInfo = lotteryManager.lotteryHallInfos.get("jclq");
                    if (hallInfo != null) {
                        betAddAwardState = hallInfo.getBetAddAwardState();
                        betAddAwardUrl = hallInfo.getBetAddAwardUrl();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when the activity is reused for a new intent. The selection is cleared first, then
        // the payment, gold and coupon settings are read again, and the top layout is set up again
        // so that it shows the new values.
        super.onNewIntent(intent);
        try {
            clearSelectedTeams();
            couponMessage = publicMethod.getCouponMessage(intent);  //优惠信息.
            lotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(intent);
            isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
            publicMethod.initBetPojo(betInfo, intent);
            goldLottery = intent.getBooleanExtra("goldLottery", false); // 是否是金彩购买.
            isGoldForCash = intent.getBooleanExtra("isGoldForCash", false);
            betInfo.setGoldLottery(goldLottery);  //设置是否是金彩购买.
            updateRequestPath();
            loadBetAddAward(); //加载奖金优化.
            requestMarketing(); //请求活动.
            initTopLayout(); //重新初始化顶部布局.
            // Resets the top layout's first-display flag after it has been set up again.
            topLayout.setFirst(true);
            updateGoldImage(); //更新金彩图标.
            handleGoldForCash(); //切换到金币兑换投注.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理金币兑换.
     */
    private void handleGoldForCash() {
        try {
            // A gold-for-cash entry forces the mixed multi-match play and sets every loadedFlags
            // entry back to true, so selectTab(0) sends a new match request instead of showing the
            // old cache.
            if (isGoldForCash) {

                playIndex = 4; //混合过关玩法.
                danGuan = false; //选择混合过关.
                titles[0] = "混合过关";
                topLayout.setTitle(titles[0]);
                topLayout.setGoldLottery(goldLottery, playIndex);
                topLayout.setDanGuan(danGuan);

                for (int i = 0; i < loadedFlags.length; i++) { //重置标志让其加载比赛.
                    loadedFlags[i] = true;
                }
                selectTab(0);
                slidingView.setCurrentItem(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initData() {
        try {
            // Builds the three pages and registers this activity with the match, join and
            // configuration services before initTabIndex may send the first request, so the first
            // response already has a listener.
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            createPages();
            mAgainstDataService.setAgainstDataCallback((AgainstDataCallback) this);
            mAgainstDataService.register(this);
            joinService.setHeMaiListCallback((HeMaiListCallback) this);
            joinService.register(this);
            jcUserConfigureService.setUserConfigureCallback((UserConfigureCallback) this);
            registerAnalysisListeners();  //初始化分析服务.
            initTabIndex(); //设置初始化下标.
            updateTeamNum(0); //显示已选择场次.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerAnalysisListeners() {
        analysisDataService.setAnalysisCallback((AnalysisCallback) this);
        analysisDataService.register(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Redraws the current adapter and re-syncs the bottom count with its selection list
            // when the screen comes back to the front; nothing happens before any adapter has been
            // built.
            if (playAdapters[playIndex] != null) {
                playAdapters[playIndex].notifyDataSetChanged();
                if (playAdapters[playIndex].getSelectedTeams() != null) {
                    updateTeamNum(playAdapters[playIndex].getSelectedTeams().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for marketing data under "jclq"; the result reaches errorCode_SUCCESS with business
     * code "jclq" and fills the bottom tip area.
     */
    protected void requestMarketing() {
        marketingService.setMarketingCallback((MarketingCallback) this);
        marketingService.queryMarketingInfo("jclq", marketingCode());
    }

    /**
     * 活动编码.
     */
    private String marketingCode() {
        // The gold check comes first, so a gold entry that is also a lottery-money purchase uses
        // the gold code.
        if (goldLottery) {
            return "10001000";
        } else if (lotteryMoneyBuy) {
            return "100010";
        } else {
            return "10001";
        }
    }

    /**
     * 初始化当前Tab的索引.
     */
    private void initTabIndex() {
        // The tab comes from a "tabIndex" URL parameter in queryString when that string is not
        // blank; with the empty queryString the field starts with, or a value that does not parse,
        // the tab is 0 and matches are requested at once.
        currentTab = 0; //默认全部.
        if (queryString != null && !"".equals(queryString.trim())) {
            String tabIndexStr = publicMethod.getUrlParam(queryString, "tabIndex");
            try {
                currentTab = Integer.valueOf(tabIndexStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        slidingView.setCurrentItem(currentTab);
        if (currentTab == tabTypeThree) { //合买.
            showJoinTab();
        } else if (currentTab == 0) {

            requestMatches();
        }
    }

    /**
     * 初始化彩种名称.
     */
    private void initLotteryNames() {
        // The join code and the lottery number are both "jclq".
        lotCode = "jclq";
        lotNo = "jclq";
        // In single-match mode the first title becomes "混合单关"; otherwise it stays "混合过关".
        if (!danGuan) {
            titles = defaultTitles;
        } else {
            titles = defaultTitles;
            titles[0] = "混合单关";
        }
    }

    private void initViews() {
        initTopLayout(); //顶部布局.
        initBottomLayout();  //底层布局.
        updateGoldImage();
    }

    private void updateGoldImage() {
        if (goldLottery) {
            goldLotteryImage.setVisibility(View.VISIBLE);
        } else {
            goldLotteryImage.setVisibility(View.GONE);
        }
    }

    private void createPages() {
        createPullViews();
        createJoinLayout();
        initSlidingView();         // Tab
    }

    private void initTopLayout() {
        topLayout = (LqLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        // The reward-optimisation values must already be loaded here, because the top layout only
        // reads them at this point.
        topLayout.setBetAddAwardState(betAddAwardState); //设置是否显示奖金优化.
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setLotNo(lotNo); //设置彩种编号.
        topLayout.setDanGuan(danGuan); //设置是否是单关.
        topLayout.setTitle(titles[0]); //默认玩法标题.
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setGoldLotteryManager(goldLotteryManager);
        topLayout.setGoldLottery(goldLottery, playIndex);
        topLayout.setIsLotteryMoneyBuy(lotteryMoneyBuy);
        topLayout.setSlidingView(slidingView);
        topLayout.setParentLayout(mainFrameLayout);
        // Clicks on the top bar go to a listener bound to this activity.
        topLayout.addCommonTopViewClickListener(new BasketBallTopLayoutListener(this));
    }


    /**
     * 底部布局操作.
     */
    private void initBottomLayout() {
        bottomLayout = (BetBottomLayout) this.findViewById(R.id.bottomLayout);
        // The tip area stays hidden until the marketing reply fills it in errorCode_SUCCESS.
        bottomLayout.setHideBottomTishiLayout();
        bottomLayout.setAmountShowState(View.GONE);  //默认组合隐藏.
        bottomLayout.setTiShiLayoutBg(lotNo);  //设置底部提示信息和背景.
        bottomLayout.addBetBottomLayoutClickListener(new BetBottomListener(this));
    }

    final void openOrder() {
        try {
            // The two checks express the minimum number of matches: multi-match mode needs at
            // least two selected and single-match mode at least one. For example, multi-match with
            // one selection fails the outer test and shows the two-match message, single-match
            // with none passes the outer test and fails the inner one, and single-match with one
            // opens the order.
            if ((playAdapters[playIndex].getSelectedTeams().size() > 1) || danGuan) {
                if ((playAdapters[playIndex].getSelectedTeams().size() >= 1) || !danGuan) {
                    Intent mIntent = new Intent(mContext, JcLqOrderActivity.class);
                    fillOrderIntent(mIntent);
                    startActivity(mIntent);
                } else {
                    ToastUtils.showCenterToast(this, "请至少选择一场比赛！");
                }
            } else {
                ToastUtils.showCenterToast(this, "请至少选择两场比赛！");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充Intent
     */
    private void fillOrderIntent(Intent mIntent) {
        try {
            if (playAdapters[playIndex] != null) {
                List<LqTeamsInfo> selectedTeams = playAdapters[playIndex].getSelectedTeams();
                // The selected teams are converted into a bet list and placed on the shared
                // jcLqAddView, which the order screen reads; only flags and numbers travel in the
                // intent.
                List<LqTeamsInfo> eventSelectedInfos = PublicMethod.toBetList(selectedTeams);
                jcLqAddView.setList(eventSelectedInfos);

                // The banker option is offered only for the four plain multi-match plays (indexes
                // 0 to 3); mixed and single-match plays get false.
                boolean isShowDan = playIndex <= 3;               //是否显示胆.
                int teamSize = selectedTeams.size();
                int maxTeamSize = playAdapters[playIndex].getMaxTeamCount();
                // The smaller of the selected count and the adapter's maximum; for example, 12
                // selected with a maximum of 8 sends 8.
                int playIndex_ = teamSize <= maxTeamSize ? teamSize : maxTeamSize;

                mIntent.putExtra("jc_play_is_show_dan", isShowDan);       //是否显示胆.
                mIntent.putExtra("jc_play_max_team_flag", playIndex_);  //最大投注场次.
                mIntent.putExtra("jc_play_index", playIndex);             //投注类型.
                mIntent.putExtra("jc_play_lotno", lotNos[playIndex]);
                mIntent.putExtra("jc_play_is_dan_guan", danGuan);         //是否是单关.
                mIntent.putExtra("isLotteryMoneyBuy", lotteryMoneyBuy);
                mIntent.putExtra("couponMessage", couponMessage);
                numberBasket.setBetAndGiftPojo(betInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed; it triggers handleBack. Other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                handleBack(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 滑动Tab的操作-----------------------------------------------------------------------------------------------------------------------

    /**
     * 初始化滑动视图.
     */
    private void initSlidingView() {
        // Tab text size 15 and the title colour come from resources; the pages are the list built
        // by createPages, in tab order.
        slidingView.initTabs(tabTitles, pageViews,
                buyMainLayout, 15, getResources().getColor(R.color.slidingView_title_color));
        initSlidingListener();
        slidingView.setTabHeight(40.0F);
        // Cursor width is an equal share of the screen; for example, 1080 pixels over three tabs
        // gives 360.
        slidingView.initCursor(publicMethod.getScreenWidth() / tabTitles.length, 0,
                R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);

    }

    /**
     * slidingView 相关事件监听
     */
    private void initSlidingListener() {
        slidingView.setOnPageChangeListener(new SlidingPageChangeListener(
                this));
    }

    void selectTab(int tabIndex) {
        // The selection is cleared first, because each tab gets a new adapter and the old
        // selection would otherwise still count.
        clearSelectedTeams(); //切换至别的玩法时清除选择.
        this.currentTab = tabIndex;
        switch (currentTab) {
            case 0:
            case 1:
                // On the first visit, or after loadedFlags has been set back, the list is drawn by
                // the response handler; otherwise it is rebuilt from the cached match map.
                if (loadedFlags[currentTab]) { //没有发出过请求,发出一次请求,显示界面在服务响应中设置.
                    requestMatches();
                } else {
                    showPlay(playIndex, false);
                }
                topLayout.setTitle(titles[0]);
                // The league-filter icon is shown only on the match tabs; showJoinTab hides it.
                topLayout.setEventFilterIconState(View.VISIBLE);
                break;
            case 2: //合买.
                showJoinTab();
                break;
            default:
                break;
        }
    }

    void updateTitleForTab(int tabIndex) {
        // The join tab has no betting, so the bet bottom bar is hidden there and the join title is
        // shown.
        if (tabIndex == tabTypeTwo) {
            bottomLayout.setBetBottomShowState(View.GONE);
            topLayout.setTitle(titles[1]);
        } else {
            bottomLayout.setBetBottomShowState(View.VISIBLE);
            topLayout.setTitle(titles[0]);
        }

    }

    /**
     * 创建竞彩比赛视图.
     */
    private void createPullViews() {
        // Builds the two match pages (tabs 0 and 1) from the same layout and keeps each page's
        // list and empty views at the same index.
        for (int i = 0; i < 2; i++) {
            pullViews[i] = (PullToRefreshView) inflater.inflate(R.layout.buy_jczq_bet_layout, null);
            expandableListViews[i] = (PinnedHeaderExpandableListView) pullViews[i].findViewById(R.id.buy_ruyi_guess_group_list);
            noBetDataLayouts[i] = (RelativeLayout) pullViews[i].findViewById(R.id.noBetDataLayout);
            defaultImageView1 = (ImageView) pullViews[i].findViewById(R.id.textView6);
            defaultImageView1.setBackgroundResource(R.drawable.basketball_defult);
            defaultImageView2 = (ImageView) pullViews[i].findViewById(R.id.textView7);
            defaultImageView2.setBackgroundResource(R.drawable.basketball_defult);
            allNoBetDataLayouts[i] = (RelativeLayout) pullViews[i].findViewById(R.id.allNoBetDataLayout);
            pullViews[i].setOnHeaderRefreshListener(new PullRefreshListener(this));
            // A blank footer 50 units high, converted with toPixels, adds trailing space below the
            // last match row.
            TextView textView = new TextView(mContext);
            textView.setHeight(publicMethod.toPixels(50.0F));
            expandableListViews[i].addFooterView(textView);
            pageViews.add(pullViews[i]);
        }
    }

    /**
     * 创建合买视图.
     */
    private void createJoinLayout() {
        View joinLayoutView = inflater.inflate(R.layout.buy_jczq_hemai_layout,
                null);

        noJoinDataLayout = (RelativeLayout) joinLayoutView.findViewById(R.id.noHeMaiDataLayout);
        heMaiMainLayout = (RelativeLayout) joinLayoutView.findViewById(R.id.heMaiMainlayout);
        joinListView = (PullRefreshLoadListView) joinLayoutView.findViewById(R.id.joinListView);
        joinListView.setXListViewListener(this);
        joinListView.setPullLoadEnable(true);
        // The injected adapter starts with an empty list before it is attached; the handler fills
        // it page by page.
        mAdapter.getList().clear();
        joinListView.setAdapter(mAdapter);
        pageViews.add(joinLayoutView);
        bindJoinItemClick();
    }

    private void bindJoinItemClick() {
        final HeMaiItemClickListener itemClickListener = new HeMaiItemClickListener(this);
        joinListView.setOnItemClickListener(itemClickListener);
    }


    final void requestMatches() {
        try {
            // Without a network connection no request is sent and the no-network view is shown in
            // the current page.
            if (PublicMethod.isNetworkAvailable(mContext)) {
                progressDialog = publicMethod.showLoadingDialog(this);
                if (danGuan) {
                    // The tab index is sent as a string along with that tab's extra parameter, so
                    // each tab gets its own match list.
                    mAgainstDataService.requestLqAgainstData(requestPath, singleBetType, "" + currentTab, extraParams[currentTab]);
                } else {
                    mAgainstDataService.requestLqAgainstData(requestPath, multipleBetType, "" + currentTab, extraParams[currentTab]);
                }
            } else {
                showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNetworkError() {
        final NoNetView noNetView = new NoNetView(mContext);
        final View noNetLayout = noNetView.createView(mContext);
        // Rebuilds the page's children in a fixed order (header, list, the two empty layouts, then
        // the no-network view last) and hides the list.
        pullViews[currentTab].removeAllViews();
        pullViews[currentTab].addHeaderView();
        pullViews[currentTab].addView(expandableListViews[currentTab]);
        pullViews[currentTab].addView(noBetDataLayouts[currentTab]);
        pullViews[currentTab].addView(allNoBetDataLayouts[currentTab]);
        pullViews[currentTab].addView(noNetLayout);
        expandableListViews[currentTab].setVisibility(View.GONE);
        // The retry listener receives the no-network view it was created with.
        noNetView.setOnRetryListener(new RemoveTabViewCallback(this, noNetLayout));
    }

    private void showJoinTab() {
        topLayout.setTitle(titles[1]);
        // The first page is requested only while no join data is held and the first load has not
        // yet been sent.
        if (joinList == null || joinList.size() == 0) {
            if (needsInitialLoad) {
                needsInitialLoad = false;
                requestJoinList();
            }
        }
        topLayout.setEventFilterIconState(View.GONE);
    }

    final void requestJoinList() {
        // The progress dialog is shown before the network check, so the offline branch has to
        // dismiss it again.
        progressDialog = publicMethod.showLoadingDialog(this);   //显示进度.
        if (!PublicMethod.isNetworkAvailable(mContext)) {
            publicMethod.dismissDialog(progressDialog);
            showJoinNetworkError();
        } else {
            // Requests one page of ten entries for pageNo; the reply arrives in onHeMaiList.
            joinService.requestHeMaiList(Integer.toString(pageNo), "10", lotCode, sortField, sortOrder, defaultPlayType);
        }
    }

    private void showJoinNetworkError() {
        final NoNetView noNetView = new NoNetView(mContext);
        final View view = noNetView.createView(mContext);
        // The no-network view is added over the join page, and both the list and its empty layout
        // are hidden.
        heMaiMainLayout.addView(view);
        joinListView.setVisibility(View.GONE);
        noJoinDataLayout.setVisibility(View.GONE);
        noNetView.setOnRetryListener(new RemoveLayoutCallback(this, view));
    }

    /**
     * Returns true after sending a request when the cache for the current mode and tab is missing
     * or empty; showPlay then stops, and the list is drawn later when the response reaches
     * applyMatches.
     */
    protected boolean requestIfNoData() {
        boolean shouldRequest = false;
        if (danGuan) {
            if (danGuanMatchMap.get(currentTab) == null || danGuanMatchMap.get(currentTab).size() == 0) { //默认第一次重新请求.
                requestMatches();
                shouldRequest = true;
            }
        } else {
            if (matchMap.get(currentTab) == null || matchMap.get(currentTab).size() == 0) { //默认第一次重新请求.
                requestMatches();
                shouldRequest = true;
            }
        }
        return shouldRequest;
    }

    private boolean matchesLeagueFilter(LqTeamsInfo teamInfo, boolean hasFilter) {
        if (!hasFilter) {
            return true;
        }
        // With a filter, a match passes only when its league is one of the entries in
        // selectedLeagues.
        return selectedLeagues.contains(teamInfo.getLeague()) && hasFilter;
    }

    /**
     * Returns a new date-grouped list; groups that become empty are dropped, and a null input
     * gives an empty list. For example, [[a, b], [c]] where only c fails gives [[a, b]].
     */
    protected List<List<LqTeamsInfo>> filterMatches(List<List<LqTeamsInfo>> matches, int playIndex, boolean hasFilter) {
        List<List<LqTeamsInfo>> filteredMatches = new ArrayList<List<LqTeamsInfo>>();
        if (matches != null) {
            for (int i = 0; i < matches.size(); i++) {
                List<LqTeamsInfo> filteredDateMatches = new ArrayList<LqTeamsInfo>();
                List<LqTeamsInfo> dateMatches = matches.get(i);
                if (dateMatches != null) {
                    for (int j = 0; j < dateMatches.size(); j++) {
                        LqTeamsInfo dateMatch = dateMatches.get(j);
                        // The mixed lists (4 and 9) drop matches whose mixed item is hidden for
                        // that play, while the other plays keep matches whose data is shown for
                        // the play.
                        if (playIndex == 4 || playIndex == 9) { //混合玩法按隐藏项过滤.
                            if (matchesLeagueFilter(dateMatch, hasFilter) && !dateMatch.isHideHunItem(playIndex)) {
                                filteredDateMatches.add(dateMatch);
                            }
                        } else if (matchesLeagueFilter(dateMatch, hasFilter) && dateMatch.isShowData(playIndex, -1)) { //其他比赛.
                            filteredDateMatches.add(dateMatch);
                        }
                    }
                    if (filteredDateMatches.size() > 0) {
                        filteredMatches.add(filteredDateMatches);
                    }
                }
            }
        }
        return filteredMatches;
    }

    private boolean warnSingleMatchLeft(List<List<LqTeamsInfo>> matches) {
        boolean hasShown = false;
        // Warns only in multi-match mode on tab 0 when exactly one group holding exactly one match
        // is left; callers do not use the returned flag.
        if (!danGuan && currentTab == 0 && matches != null && matches.size() == 1 && matches.get(0) != null && matches.get(0).size() == 1) {
            ToastUtils.showToastDuration(mContext, "剩余1场比赛，过关无法完成投注", Toast.LENGTH_SHORT);
            hasShown = true;
        }
        return hasShown;
    }

    /**
     * 自动切换到单关.
     */
    private boolean autoSwitchToDanGuan(List<List<LqTeamsInfo>> matches) {
        try {
            // Switches to the mixed single-match play when multi-match mode leaves exactly one
            // match, or when canAutoSwitchDanGuan finds the filtered list empty although
            // single-match data exists.
            if (!danGuan && matches != null && (matches.size() == 1 && matches.get(0) != null && matches.get(0).size() == 1 || canAutoSwitchDanGuan(matches))) { //玩法从过关切换到混合单关.
                danGuan = true;
                playIndex = 9;
                titles[0] = "混合单关";
                topLayout.setTitle(titles[0]);
                topLayout.setDanGuan(danGuan);
                topLayout.setGoldLottery(goldLottery, playIndex);
                // danGuan is already true here, so applyMatches copies the multi-match cache into
                // the single-match cache for this tab and then draws it through showPlay with play
                // 9.
                applyMatches(matchMap.get(currentTab));
                updateTeamNum(0); //显示已选择场次.
                ToastUtils.showToastDuration(mContext, "剩余比赛无法组成串关，自动切换至单关", Toast.LENGTH_SHORT);
                // Returning true ends the showPlay call that invoked this method, so that call
                // builds no mixed multi-match adapter.
                return true; //结束.

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean canAutoSwitchDanGuan(List<List<LqTeamsInfo>> matches) {
        if (isEmptyMatches(matches)) {
            // The single-match test runs the unfiltered multi-match cache through the play-9
            // filter; any match left makes the switch possible.
            List<List<LqTeamsInfo>> danGuanMatches = filterMatches(matchMap.get(currentTab), 9, false); //有比赛.
            if (!isEmptyMatches(danGuanMatches)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断比赛数据是否为空.
     */
    private boolean isEmptyMatches(List<List<LqTeamsInfo>> matches) {

        // Empty when there are no groups, or when every group is null or empty; for example, [[],
        // null] counts 0 filled groups and is empty.
        if (matches.size() == 0) {
            return true;
        }
        int count = 0;
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i) != null && matches.get(i).size() != 0) {
                count++;
            }
        }

        if (count == 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the list is empty so that callers stop before building an adapter. An
     * empty result keeps the "no data for this play" layout if it is already visible (set by
     * handler case 4); otherwise it shows the not-on-sale layout.
     */
    protected boolean updateListVisibility(List<List<LqTeamsInfo>> matches) {
        boolean hasDataShown;
        if (matches.size() > 0) {
            hasDataShown = false;
            noBetDataLayouts[currentTab].setVisibility(View.GONE);
            allNoBetDataLayouts[currentTab].setVisibility(View.GONE);
            expandableListViews[currentTab].setVisibility(View.VISIBLE);
        } else {
            hasDataShown = true;
            if (allNoBetDataLayouts[currentTab].getVisibility() == View.VISIBLE) {
                noBetDataLayouts[currentTab].setVisibility(View.GONE);
                allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
            } else {
                noBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                allNoBetDataLayouts[currentTab].setVisibility(View.GONE);
            }
            expandableListViews[currentTab].setVisibility(View.GONE);
        }
        return hasDataShown;
    }


    /**
     * 玩法类型切换.
     */
    public void showPlay(int playIndex, boolean isFilter) {
        try {
            boolean isReturn = false;
            // Runs before playIndex changes, so the selection on the previous play's adapter is
            // cleared.
            clearSelectedTeams();  //切换前先清除选择.
            this.playIndex = playIndex;
            // Each case sets danGuan for its play, makes sure data is cached, filters it and
            // builds the adapter for the slot. Cases 0 to 4 read matchMap and cases 5 to 9 read
            // danGuanMatchMap.
            switch (playIndex) {
                case 0:
                    danGuan = false;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(matchMap.get(currentTab), playIndex, isFilter);
                        warnSingleMatchLeft(teamInfos);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballWinLoseAdapter(mContext, teamInfos, lotNos[0]);
                        }
                    }
                    break;
                case 1:
                    danGuan = false;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(matchMap.get(currentTab), playIndex, isFilter);
                        warnSingleMatchLeft(teamInfos);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballRangAdapter(mContext, teamInfos, lotNos[1]);
                        }
                    }
                    break;
                case 2:
                    danGuan = false;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(matchMap.get(currentTab), playIndex, isFilter);
                        warnSingleMatchLeft(teamInfos);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballDetailAdapter(mContext, teamInfos, lotNos[2]);
                        }
                    }
                    break;
                case 3:
                    danGuan = false;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(matchMap.get(currentTab), playIndex, isFilter);
                        warnSingleMatchLeft(teamInfos);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new SizeAdapter(mContext, teamInfos, lotNos[3]);
                        }
                    }
                    break;
                case 4:
                    danGuan = false;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos_4 = filterMatches(matchMap.get(currentTab), playIndex, isFilter);
                        // Automatic switching is tried only while this tab's loadedFlags entry is
                        // still true, that is, while a fresh response is being shown; later
                        // switches back to the mixed play do not trigger it.
                        if (loadedFlags[currentTab]) {
                            isReturn = autoSwitchToDanGuan(teamInfos_4);
                            if (isReturn) {
                                break;
                            }
                        }
                        warnSingleMatchLeft(teamInfos_4);
                        isReturn = updateListVisibility(teamInfos_4);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketMixListAdapter(mContext, teamInfos_4, lotNos[4], false);
                        }
                    }
                    break;
                case 5:
                    danGuan = true;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(danGuanMatchMap.get(currentTab), playIndex, isFilter);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballWinLoseAdapter(mContext, teamInfos, lotNos[0]);
                        }
                    }
                    break;
                case 6:
                    danGuan = true;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(danGuanMatchMap.get(currentTab), playIndex, isFilter);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballRangAdapter(mContext, teamInfos, lotNos[1]);
                        }
                    }
                    break;
                case 7:
                    danGuan = true;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(danGuanMatchMap.get(currentTab), playIndex, isFilter);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketballDetailAdapter(mContext, teamInfos, lotNos[2]);
                        }
                    }
                    break;
                case 8:
                    danGuan = true;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(danGuanMatchMap.get(currentTab), playIndex, isFilter);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new SizeAdapter(mContext, teamInfos, lotNos[3]);
                        }
                    }
                    break;
                case 9:
                    danGuan = true;
                    isReturn = requestIfNoData();
                    if (!isReturn) {
                        List<List<LqTeamsInfo>> teamInfos = filterMatches(danGuanMatchMap.get(currentTab), playIndex, isFilter);
                        isReturn = updateListVisibility(teamInfos);
                        if (!isReturn) {
                            playAdapters[playIndex] = new BasketMixListAdapter(mContext, teamInfos, lotNos[4], true);
                        }
                    }
                    break;
            }
            // Any case that sent a request, switched modes or found no matches stops here, so the
            // code below only runs with a newly built adapter.
            if (isReturn) {
                return;
            }
            playAdapters[playIndex].setDanGuan(danGuan); //设置是否是单关.
            playAdapters[playIndex].setGoldLottery(goldLottery, lotteryMoneyBuy);  //设置是否是金彩.
            expandableListViews[currentTab].setAdapter(playAdapters[playIndex]);
            // Expands every date group so all matches are visible as soon as the list is shown.
            for (int i = 0; i < playAdapters[playIndex].getGroupCount(); i++) {
                expandableListViews[currentTab].expandGroup(i);
            }
            expandableListViews[currentTab].setOnHeaderUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<List<LqTeamsInfo>> buildSampleMatches() {
        List<List<LqTeamsInfo>> matches = new ArrayList<List<LqTeamsInfo>>();
        for (int i = 0; i < 2; i++) {
            List<LqTeamsInfo> subList = new ArrayList<LqTeamsInfo>();
            for (int j = 0; j < 4; j++) {
                LqTeamsInfo lqTeamsInfo = new LqTeamsInfo();
                lqTeamsInfo.setDay("20150113");
                lqTeamsInfo.setWeek("周二");
                subList.add(lqTeamsInfo);
            }
            matches.add(subList);
        }
        return matches;
    }

    /**
     * 处理退回.
     */
    void handleBack(boolean isGoHome) {
        // Back is handled in stages: with a selection it asks for confirmation; with an alert
        // popup open it closes the popups; otherwise it closes the screen.
        exitFlag = false;
        if (hasSelection()) {
            showExitConfirm(getResources().getString(
                    R.string.toast_touzhu_title), getResources().getString(
                    R.string.buy_jc_alert_exit));
        } else if (hasPopupShowing()) {
            commonPopWindow.dismiss();
            commonImgPopWindow.dismiss();
            commonImgAndTextPopWindow.dismiss();
            // Stores "1" under the alert's location key, and onWindowFocusChanged only shows an
            // alert while that value is "0", so a dismissed alert is not shown again.
            shellRW.putString("popInfoState", alertMsg.getLocation() + "MsgState", "1");
        } else {
            // The home screen is opened only when the screen was entered from inside the app and
            // the caller asks for it; the back key passes false.
            if (isTurnInApp && isGoHome) {  //返回到首页.
                PublicMethod.backToHome(this);
            }
            finish();
        }
    }

    private boolean hasPopupShowing() {
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    void showExitConfirm(String title, String message) {
        commonPopWindow.setCancelable(true);
        commonPopWindow.setShowCancelButton(true);
        commonPopWindow.setTitleAndMessage(title, message);
        commonPopWindow.show(mainFrameLayout);
        // "是" confirms and "否" cancels; the choice goes to a listener bound to this activity.
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setOnPopClickListener(new BasketBallDialogListener(this));
    }

    protected void clearSelectedTeams() {
        try {
            if (playAdapters[playIndex] != null) {
                List<LqTeamsInfo> selectedTeams = playAdapters[playIndex].getSelectedTeams();
                if (selectedTeams != null && selectedTeams.size() > 0) {
                    // Resets each selected team's own state before the list is emptied, so the
                    // rows draw as unselected; the count drops to 0 even when no adapter exists
                    // yet.
                    for (LqTeamsInfo teamsInfo : selectedTeams) {
                        teamsInfo.clearSelectedState();
                    }
                    selectedTeams.clear();
                    playAdapters[playIndex].notifyDataSetChanged();
                }
            }
            updateTeamNum(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有选择比赛·
     */
    final boolean hasSelection() {
        if (playAdapters[playIndex] == null || playAdapters[playIndex].getSelectedCount() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {  // 合买下拉刷新.
        // A pull refresh starts again from the first page, which makes the handler replace the
        // adapter's list.
        pageNo = 1;
        requestJoinList();
    }


    public void notifyAdapterChanged() {
        if (playAdapters[playIndex] != null) {
            playAdapters[playIndex].notifyDataSetChanged();
        }
    }

    public void onTeamChecked(QmcCheckBox qmcCheckBox, LqTeamsInfo teamInfo, String lotNo) {
        try {
            // Routes a checkbox change by lottery number: "3003" (lotNos[2]) goes to the detail
            // adapter and "3005" (lotNos[4]) to the mixed adapter, each only when the current
            // adapter has that type; other numbers are ignored.
            if ("3003".equals(lotNo)) {
                if (playAdapters[playIndex] instanceof BasketballDetailAdapter) {
                    ((BasketballDetailAdapter) playAdapters[playIndex]).onCheckChanged(qmcCheckBox, teamInfo);
                }
            } else if ("3005".equals(lotNo) && playAdapters[playIndex] instanceof BasketMixListAdapter) {
                ((BasketMixListAdapter) playAdapters[playIndex]).onPlayChecked(qmcCheckBox, teamInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // The next page is requested only while pages remain; for example, with 3 total pages,
        // page 3 stops with the last-page toast.
        if (pageNo < totalPages) {
            pageNo++;
            requestJoinList();
        } else {
            loadingMore = false;
            finishRefreshing();
            ToastUtils.showToast(this, "已至尾页");
        }
    }

    private void finishRefreshing() {
        joinListView.stopRefresh();
        joinListView.stopLoadMore();
        // Stamps the list header with the current time, formatted by publicMethod.
        joinListView.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    /**
     * 更新比赛数量.
     */
    public void updateTeamNum(int teamsNum) {
        // The checks run in order: below the minimum for the mode shows the minimum message, more
        // than 10 shows the maximum message, and anything else shows the count, for example 3 in
        // multi-match mode gives "已选择3场比赛".
        if (!danGuan && teamsNum < 2) {
            bottomLayout.setTeamNum("请至少选择2场比赛");
        } else if (danGuan && teamsNum < 1) {
            bottomLayout.setTeamNum("请至少选择1场比赛");
        } else if (teamsNum > 10) {
            bottomLayout.setTeamNum("最多选择10场比赛");
        } else {
            bottomLayout.setTeamNum("已选择" + teamsNum + "场比赛");
        }

    }

    /**
     * 处理结果.
     */
    private void handleResult(Message message) {
        try {
            Bundle bundle = message.getData();
            String errorCode = bundle.getString(errorCodeKey);
            // The league string is stored for the current tab whatever the error code.
            leagueNames[currentTab] = bundle.getString(leagueKey);
            // Only error code "0000" is treated as a successful load; other codes come through
            // errorCallBack instead.
            if ("0000".equals(errorCode)) {
                expandableListViews[currentTab].setVisibility(View.VISIBLE);
                clearSelectedTeams();//清空已选择.
                List<List<LqTeamsInfo>> matches = (List) message.obj;
                if (matches != null) {
                    applyMatches(matches);
                    // Not logged in sends an empty user number; the configuration reply is routed
                    // by userConfigureKey to applyAwards.
                    String userNo = "";
                    if (userUtils.isLogin()) {
                        userNo = userUtils.getUserBean().getUserno();
                    }
                    jcUserConfigureService.requestUserConfigure(userConfigureKey, userNo, "jclq");   //查询单个彩种相关配置信息.
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMatchMaps() {
        // Creates empty caches for tabs 0 and 1 so applyMatches and requestIfNoData always find a
        // list for a match tab.
        for (int i = 0; i < 2; i++) {
            List<List<LqTeamsInfo>> matches = new ArrayList<List<LqTeamsInfo>>();
            List<List<LqTeamsInfo>> danGuanMatches = new ArrayList<List<LqTeamsInfo>>();
            matchMap.put(i, matches);
            danGuanMatchMap.put(i, danGuanMatches);
        }
    }

    private void applyMatches(List<List<LqTeamsInfo>> matches) {
        List<List<LqTeamsInfo>> originalMatches;
        if (danGuan) {
            originalMatches = danGuanMatchMap.get(currentTab);
        } else {
            originalMatches = matchMap.get(currentTab);
        }
        // The cache list is emptied and refilled in place, so the list object in the map stays the
        // same.
        originalMatches.clear();
        originalMatches.addAll(matches);
        // An empty response only switches the page to its empty layout and builds no adapter.
        if (matches.size() == 0) {
            updateListVisibility(matches);
            return;
        }
        showPlay(playIndex, false);
    }

    private void finishHeaderRefresh() {
        pullViews[currentTab].onHeaderRefreshComplete();
        pullViews[currentTab].setLastUpdated(new Date().toLocaleString());
    }

    @Override
    public void onBetReturn(ReturnBean jcRqspfReturnBean, String returnCode) {
        presenter.handleReturn(jcRqspfReturnBean, returnCode, "single");
    }


    private void applyAwards(ReturnBean returnBean) {
        // Each award's event id is compared with a match's day followed by its team id; for
        // example, day "d1" with team id "7" matches event id "d17", and that match gets the
        // award's show location.
        List<ZqAwardBean> awards = JsonUtils.parseList(returnBean.getResult(), ZqAwardBean.class);
        if (awards != null) {
            List<List<LqTeamsInfo>> originalMatches;
            if (danGuan) {
                originalMatches = danGuanMatchMap.get(currentTab);
            } else {
                originalMatches = matchMap.get(currentTab);
            }
            // Nothing is marked or redrawn when the current cache is empty; otherwise the list is
            // rebuilt so the marks appear.
            if (originalMatches != null && originalMatches.size() > 0) {
                for (int i = 0; i < awards.size(); i++) {
                    ZqAwardBean zqAwardBean = awards.get(i);
                    if (zqAwardBean == null) {
                        continue;
                    }
                    for (int j = 0; j < originalMatches.size(); j++) {
                        List<LqTeamsInfo> singleList = originalMatches.get(j);
                        if (singleList != null) {
                            for (int k = 0; k < singleList.size(); k++) {
                                LqTeamsInfo lqTeamsInfo = singleList.get(k);
                                if (zqAwardBean.getEventId().equals(lqTeamsInfo.getDay() + lqTeamsInfo.getTeamId())) {
                                    lqTeamsInfo.setSupportAwards(zqAwardBean.getShowLocation());
                                }
                            }
                        }
                    }
                }
                showPlay(playIndex, false);
            }
        }
    }

    @Override
    public void onMarketData(List<MarketBean> mBean, String businessCode) {

    }

    @Override
    public void onSingleReturn(ReturnBean retBean, String businessCode) {
        if ("jclq".equals(businessCode)) {

            presenter.handleReturn(retBean, businessCode, "single");
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String businessCode) {
        try {
            // "jclq" carries the marketing reply, shown as tip messages in the bottom bar; the
            // configuration key carries award data.
            if ("jclq".equals(businessCode)) {
                bottomLayout.setAnalyseMark("jclq_gdt");
                List<MsgBean> msgBeans = publicMethod.parseMsgs(returnBean);
                bottomLayout.showBottomTishiLayout();
                bottomLayout.setPublicMethod(publicMethod);
                bottomLayout.setMutilTextLayout(msgBeans);
            } else if (userConfigureKey.equals(businessCode)) {
                applyAwards((ReturnBean) returnBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> returnBeans, String businessCode) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String businessCode, String customMsg) {


    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the services and cancels pending match requests, so callbacks stop
        // reaching this finished screen.
        marketingService.unregister(this);
        mAgainstDataService.unregister(this);
        mAgainstDataService.cancelRequests();
        joinService.removeListener(this);
        analysisDataService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * 合买列表返回.
     */
    @Override
    public void onHeMaiList(List<HeMaiInfoBean> heMaiInfoList, ReturnBean returnBean) {
        try {
            // A missing or unparsable total page count keeps the previous totalPages.
            if (returnBean != null && !TextUtils.isEmpty(returnBean.getTotalPage())) {
                totalPages = Integer.valueOf(returnBean.getTotalPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is passed as message 2 so that it is handled on the UI thread.
        Message msg = handler.obtainMessage();
        msg.obj = heMaiInfoList; //合买信息.
        msg.what = 2;
        msg.sendToTarget();
    }

    @Override
    public void onJoinDetail(JoinDetatilBean joinDetatilBean, String errorCode) {

    }

    @Override
    public void onReturn(ReturnBean returnBean) {

    }

    @Override
    public void errorCallBack(String errorType, String errorCode, String errorMessage, String requestCode) {
        try {
            Message msg = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", errorMessage);
            msg.setData(bundle);
            // Request codes "0" and "1" become match errors (message 4, carrying the error code),
            // "1001" a join error, the analysis code an analysis error, and error code "9999" is
            // checked only when none of these match. Anything else keeps what at 0, so the handler
            // only dismisses the dialog.
            if ("0".equals(requestCode) || "1".equals(requestCode)) {
                msg.what = 4;
                bundle.putString(errorCodeKey, errorCode);
            } else if ("1001".equals(requestCode)) { //合买查询失败.
                msg.what = 3;
            } else if (analysisRequestCode.equals(requestCode)) { //分析失败错误.
                msg.what = 5;
            } else if ("9999".equals(errorCode)) {
                msg.what = 6;
            }

            msg.setData(bundle);  //不论那种错误返回都赋值消息.
            msg.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAgainstData(List<List<JCAgainstDataBean>> dataBeans, String url, String error_code, String requestCode) {

    }

    @Override
    public void onMatchesLoaded(List<List<LqTeamsInfo>> matches, String leagues, String errorCode, String requestCode) {
        try {
            Message msg = handler.obtainMessage();
            msg.obj = matches;
            Bundle bundle = new Bundle();
            bundle.putString(errorCodeKey, errorCode);
            bundle.putString(leagueKey, leagues);
            msg.setData(bundle);
            msg.what = 1;
            // The request code must be numeric; otherwise the exception is caught and no message
            // is sent.
            msg.arg1 = Integer.valueOf(requestCode);
            selectedEventIndex = 0;
            // New match data resets the league filter and its index, so an earlier filter does not
            // apply to the new list.
            selectedLeagues.clear();
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 1:   //比赛数据.
                        // After the matches are shown, the tab's flag is cleared so that the next
                        // visit draws from the cache.
                        handleResult(msg);
                        finishHeaderRefresh();
                        loadedFlags[currentTab] = false; //设置为false
                        publicMethod.dismissDialog(progressDialog);
                        break;
                    case 2:   //合买加载
                        if (msg.obj != null && !"".equals(msg.obj)) {
                            joinListView.setVisibility(View.VISIBLE);
                            noJoinDataLayout.setVisibility(View.GONE);
                            // Without load-more the old page is dropped. The adapter list, not
                            // joinList, keeps all pages: page 1 replaces it and later pages are
                            // appended.
                            if (!loadingMore)
                                joinList.clear();
                            joinList = (List<HeMaiInfoBean>) msg.obj;
                            if (pageNo == 1) {
                                mAdapter.getList().clear();
                            }
                            mAdapter.getList().addAll(joinList);
                            mAdapter.notifyDataSetChanged();
                            loadingMore = false;
                            finishRefreshing();
                        }
                        break;
                    case 3://合买请求错误.
                        String errorMessage1 = msg.getData().getString("message");
                        ToastUtils.showToast(BasketBallActivity.this, errorMessage1);
                        finishRefreshing();
                        joinListView.setVisibility(View.GONE);
                        noJoinDataLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        loadedFlags[currentTab] = false;
                        Bundle bundle = msg.getData();
                        String errorMessage = bundle
                                .getString("message");
                        String errorCode = bundle
                                .getString(errorCodeKey);
                        // Error codes "1001" and "0" show the layout for a play with no data
                        // instead of the not-on-sale layout.
                        if ("1001".equals(errorCode) || "0".equals(errorCode)) {     //请求某玩法无数据.
                            allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                            noBetDataLayouts[currentTab].setVisibility(View.GONE);
                            expandableListViews[currentTab].setVisibility(View.GONE);
                        }
                        finishHeaderRefresh();
                        ToastUtils.showToast(BasketBallActivity.this, errorMessage);
                        break;
                    case 5:
                        String errorMessage2 = msg.getData().getString("message");
                        ToastUtils.showToast(BasketBallActivity.this, errorMessage2);
                        break;
                    case 6:
                        try {
                            String errorMessage3 = msg.getData().getString("message");
                            ToastUtils.showCenterToast(mContext, errorMessage3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The progress dialog is dismissed after every message, including errors and
                // unknown codes.
                publicMethod.dismissDialog(progressDialog);
            }
        }

    }


    /**
     * 处理返回数据.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) { //返回正确数据.
            // Code 1005 redraws the current play with the league filter, but only when at least
            // one league was chosen.
            if (requestCode == 1005 && selectedLeagues.size() > 0) {
                showPlay(playIndex, true);
                if (data != null) {
                    selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
                }
            } else if (requestCode == 1000) {     //重新查询合买.
                requestJoinList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求分析数据.
     */
    public void requestAnalysis(LqTeamsInfo lqTeamsInfo, ViewHolders.BetRowWideHolder betRowHolder, String type) {
        // The match key is the day followed by the team id, the same form applyAwards compares
        // against.
        String teamKey = lqTeamsInfo.getDay() + lqTeamsInfo.getTeamId();
        PublicMethod.logKeyValue("tag", "aa" + teamKey);
        progressDialog = publicMethod.showLoadingDialog(this);
        // The row's analysis layout and image are passed along and come back in onAnalysisLoaded
        // to be filled.
        analysisDataService.requestAnalysis(lqTeamsInfo, betRowHolder.analysisLayout, betRowHolder.analysisImage, type, teamKey);
    }

    /**
     * 分析结果返回.
     */
    @Override
    public void onAnalysisLoaded(BaseBean lotteryInfo, LqJCAnalysisBean lqAnalysisInfo, LinearLayout lotteryImage, ImageView lotteryLine, String type) {
        // Only analysis replies for a basketball match are handled. The league and season ids are
        // taken from the result's match id and match date, and the layout is drawn on the UI
        // thread.
        if (analysisRequestCode.equals(type) && lotteryInfo instanceof LqTeamsInfo) {
            LqTeamsInfo lqTeamsInfo = (LqTeamsInfo) lotteryInfo;
            publicMethod.dismissDialog(progressDialog);
            lqTeamsInfo.lqAnalysisInfo = lqAnalysisInfo;
            String leaugeId = lqAnalysisInfo.getResult().getMatchId();
            String seasonId = lqAnalysisInfo.getResult().getMatchDate();
            lqTeamsInfo.setLeagueId(leaugeId);
            lqTeamsInfo.setSeasonId(seasonId);
            runOnUiThread(new AnalysisLayoutRunnable(this, lqTeamsInfo, lotteryImage, lotteryLine));
        }
    }

    @Override
    public void onBaseResult(BaseBean base, String businessCode) {

    }

    @Override
    public void onBaseResultWithCode(BaseBean base, String errorCode, int index) {

    }


    @Override
    public View createHeaderView() {
        // The pinned header uses the same layout as the group rows, stretched to the list width.
        ViewGroup childView = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_jczq_item_layout, null);
        childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return childView;
    }


    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        try {
            // Tab 2 is the join list, which has no date groups.
            if (currentTab != tabTypeTwo) {
                BaseLotteryAdapter baseLotteryAdapter = (BaseLotteryAdapter) expandableListViews[currentTab].getExpandableListAdapter();
                if (baseLotteryAdapter != null) {
                    List<LqTeamsInfo> lqTeamsInfoList = (List<LqTeamsInfo>) baseLotteryAdapter.getGroup(groupPosition);
                    if (lqTeamsInfoList != null && lqTeamsInfoList.size() != 0) {
                        ImageView imageView = (ImageView) headerView.findViewById(R.id.buy_jczq_title_icon);
                        boolean isExpand = expandableListViews[currentTab].isGroupExpanded(groupPosition);
                        if (isExpand) {
                            imageView.setImageResource(R.drawable.buy_jczq_title_up);
                        } else {
                            imageView.setImageResource(R.drawable.buy_jczq_title_down);
                        }
                        TextView textView = (TextView) headerView.findViewById(R.id.buy_jc_textview);
                        String timeDate = PublicMethod.formatDay(lqTeamsInfoList.get(0).getDay());
                        // Header text is the formatted day, the weekday and the group size
                        // followed by a string resource; for example, a group of 5 matches shows
                        // the size 5.
                        String time = new StringBuffer().append(timeDate).append("  ").append(lqTeamsInfoList.get(0).getWeek()).append("  ").append(lqTeamsInfoList.size()).append(mContext.getString(R.string.jc_main_btn_text)).toString();
                        textView.setText(time);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            super.onWindowFocusChanged(hasFocus);
            // An alert is shown only when one exists for "jclq" and a user number is stored in
            // preferences. It also needs window focus, no open popup, a stored state of "0" (a
            // missing value counts as "1") and publicMethod reporting it has not been shown yet.
            if (alertMsg != null && !TextUtils.isEmpty(shellRW.getString("addInfo", "userno", ""))) {
                if (hasFocus && !hasPopupShowing() && "0".equals(shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1")) && !publicMethod.isAlertMsgShown(mContext, alertMsg)) {
                    // The alert type picks the popup: "0" text, "1" image, "2" image with text.
                    if ("0".equals(alertMsg.getType())) {
                        publicMethod.showAlertPop(mContext, mainFrameLayout, commonPopWindow, alertMsg);
                    } else if ("1".equals(alertMsg.getType())) {
                        publicMethod.showImgAlert(mContext, mainFrameLayout, commonImgPopWindow, alertMsg);
                    } else if ("2".equals(alertMsg.getType())) {
                        publicMethod.showImgAndTextAlert(mContext, mainFrameLayout, commonImgAndTextPopWindow, alertMsg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeanResult(BaseBean baseBean, String errorCode) {

    }
}
