/*
 * Runs a football lottery betting screen: onCreate reads the bet setup from the launching Intent,
 * stores the bet object in the basket and loads award and alert settings, and a subclass then
 * calls initialize() to build three match tabs and one joint-purchase list page. initialize()
 * registers this activity as a callback with the injected services, picks the starting tab and
 * requests marketing data. Service results and errors are wrapped into Messages for
 * MessageHandler, which updates views by the codes 1 to 6. Match lists are cached per tab in
 * danAgainstDataMap or normalAgainstDataMap, chosen by isDanGuan, and the subclass's loadTab draws
 * them through the adapter at adapters[currentPlayType]. currentTab, currentPlayType and the
 * static selectedLeagues list are shared by most methods, so the tab and the play type must be set
 * before requests or redraws run.
 */
package com.briderel.activity.lottery.jc;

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

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.jc.replay.GameBetCopy;
import com.briderel.adapter.JoinListAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonJCLotteryTopLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.NoNetView;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.AgainstDataService;
import com.briderel.controller.service.JcUserConfigureService;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JCAddViewMiss;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import adapters.AgainstAdapter;
import callbacks.AgainstDataCallback;
import callbacks.AnalysisCallback2;
import callbacks.HeMaiListCallback;
import callbacks.MarketingCallback;
import callbacks.UserConfigureCallback;
import callbacks.ZqAnalysisDataListener;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞彩足球投注界面基类
 */
public abstract class JCBaseActivity extends QmcBaseActivity implements ErrorCallback, PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        PullRefreshLoadListView.RefreshLoadListener, MarketingCallback, ZqAnalysisDataListener, AnalysisCallback2,
        AgainstDataCallback, UserConfigureCallback, HeMaiListCallback {
    /**
     * Bundle key for the league string: onAgainstDataLoaded writes it and handleJoinResult reads
     * it back into leagueNames.
     */
    public static String leaguesKey = "leagues";
    /**
     * Static, so every instance of every subclass shares one list. When filtering is asked for,
     * filterMatches keeps only matches whose league is in it. It is cleared whenever new match
     * data arrive and in onDestroy.
     */
    public static List<String> selectedLeagues = new ArrayList<String>();


    /**
     * The injected fields must be set by the time super.onCreate returns, because onCreate calls
     * numberBasket and publicMethod right after it.
     */
    @Inject
    protected UserUtils userUtils;
    @Inject
    protected PublicMethod publicMethod;
    @Inject
    public AgainstDataService mAgainstDataService;
    @Inject
    protected JcUserConfigureService jcUserConfigureService;
    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;
    @Inject
    protected JoinService joinService;
    @Inject
    private MarketingService marketingService;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    protected LotteryRegistry lotteryManager;
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    private NumberBasket numberBasket;
    @Inject
    protected GameBetCopy gameBetCopy;
    @Inject
    protected JCAddViewMiss mJCAddViewMiss;
    public RelativeLayout rootLayout;
    protected CommonJCLotteryTopLayout topLayout;
    protected BetBottomLayout bottomLayout;
    /**
     * Built during field initialization with the activity as its context, before onCreate runs. It
     * later receives the tab titles and the pages in pageViews.
     */
    protected SlidingView slidingView = new SlidingView(this);
    /**
     * Filled in tab order: the three match pages from initTabViews come first, then the
     * joint-purchase page from initHeMaiLayout, so the list index equals the tab index 0 to 3.
     */
    protected List<View> pageViews = new ArrayList<View>();
    protected LayoutInflater layoutInflater = null;
    protected Context context = this;
    protected LinearLayout contentLayout;
    protected String lotNo;
    protected String currentHeMaiLotNo;
    protected final String errorCodeKey = "error_code";
    /**
     * Indexed by currentTab 0 to 2. Each entry holds the league string of the latest match
     * response for that tab.
     */
    protected String[] leagueNames = new String[3];
    /**
     * Indexed by play type, not by tab: currentPlayType (8 by default) selects the slot, and there
     * are 11 slots. Subclasses fill the slots, and most methods here check the slot for null
     * before using it.
     */
    protected AgainstAdapter[] adapters = new AgainstAdapter[11];
    /**
     * Keyed by match tab 0, 1 and 2. Each value is a list of groups, and each group is a list of
     * matches. initAgainstDataMaps creates all three lists up front, so saveMatches can clear and
     * refill them in place.
     */
    protected Map<Integer, List<List<JCAgainstDataBean>>> danAgainstDataMap = new HashMap<Integer, List<List<JCAgainstDataBean>>>();//单关的对阵数据
    protected Map<Integer, List<List<JCAgainstDataBean>>> normalAgainstDataMap = new HashMap<Integer, List<List<JCAgainstDataBean>>>();//普通过关的对阵数据
    /**
     * isDanGuan selects the request type ("01" or "02"), the cache map, the award hall key and the
     * minimum number of matches (1 or 2).
     */
    protected boolean isDanGuan = false;  //标识为单关还是胆管
    protected final String danGuanType = "01";
    protected final String normalType = "02";
    protected RelativeLayout noHeMaiDataLayout,heMaiMainLayout; // ，合买数据为null时的页面
    protected @Inject
    JoinListAdapter mAdapter;// 合买数据的适配器
    /**
     * Sent as the request type of every joint-purchase request. errorCallBack matches it to route
     * failures to message 3, and message 4 also compares the error code with it.
     */
    protected final String joinRequestType = "1001";
    /**
     * errorCallBack matches this code to route failures to message 5. onUpdateZqBaseAnalysisData
     * accepts analysis results only when they carry this code.
     */
    public final String analysisRequestType = "1002";
    // 创建消息处理器实例
    protected MessageHandler uiHandler = new MessageHandler();
    protected ProgressDialog progressDialog = null;
    /**
     * Joint-purchase paging: onRefresh resets this to 1, and onLoadMore raises it only while it is
     * below totalPages. totalPages comes from onHeMaiListLoaded and stays 0 until a response
     * arrives.
     */
    protected int currentPage = 1;
    protected int totalPages = 0;
    protected List<HeMaiInfoBean> joinList = new ArrayList<HeMaiInfoBean>();
    protected final int tabIndexAll = 1;
    protected final int playTypeFour = 4;
    protected final int tabIndexHighWin = 2;
    protected final int tabIndexHeMai = 3;
    protected final int playTypeFive = 5;
    protected final int playTypeSix = 6;
    protected PullRefreshLoadListView joinListView;//合买列表
    @Inject
    protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    protected ImgPopWindow commonImgPopWindow;
    @Inject
    protected CommonPopWindow commonPopWindow;
    protected View guideView;
    /**
     * loadHeMaiTab requests the joint-purchase list only while this is true and the list is empty,
     * then sets it to false, so later tab visits do not reload.
     */
    protected boolean isFirstLoad = true;
    /**
     * Set by onLoadMore. While it is true, message 2 keeps the previous joinList instead of
     * clearing it. It goes back to false once a page is shown or when there are no more pages.
     */
    protected boolean isLoadingMore = false;
    protected int betAddAwardState = 0;
    protected String betAddAwardUrl = "";
    /**
     * One flag per tab 0 to 3. Message 1 clears the flag for the current tab, after which
     * selectTab redraws from the cache instead of requesting again.
     */
    protected boolean[] isTabDataNeedLoad = new boolean[]{true, true, true, true};
    /**
     * Indexed by currentPlayType. putOrderExtras sends the entry for the current play type as
     * "jc_play_lotno".
     */
    protected String[] playLotNos = null;  //当前lotNo
    /**
     * 0 is hot, 1 is all, 2 is high-win and 3 is joint purchase. The size-3 view arrays are
     * indexed by it, so they are only valid for tabs 0 to 2.
     */
    protected int currentTab = 0;
    protected PullToRefreshView[] pullRefreshViews = new PullToRefreshView[3];
    protected PinnedHeaderExpandableListView[] expandableListViews = new PinnedHeaderExpandableListView[3];
    protected RelativeLayout[] noBetDataLayouts = new RelativeLayout[3];    //部分没有比赛数据的展示界面
    protected RelativeLayout[] allNoBetDataLayouts = new RelativeLayout[3]; //全部没有比赛数据的展示界面
    /**
     * The last argument of fetchAgainstData for each tab: tab 0 sends "1", tab 2 sends "2", and
     * tabs 1 and 3 send "".
     */
    protected String[] tabKeys = new String[]{"1", "", "2", ""};
    protected boolean exitPending = true;
    protected String queryDate = "";  // 查询日期
    protected String sortField = "progress"; // 合买排序的条件，缺省根据进度排序
    protected String sortOrder = "DESC"; // 递减排序
    protected String[] titles = null;
    /**
     * Index into adapters and playLotNos, and the value passed to loadTab. filterMatches puts 8
     * and 9 in their own branch.
     */
    protected int currentPlayType = 8;             // 当前玩法类型
    protected ResponseHandler menuHelper = new ResponseHandler(this);
    // 统计事件名称,顺序为tab的默认顺序，分别为: 热门，全部，高中奖
    private String[] tabEventNames = new String[]{"Hot", "All", "High_SA"};
    private String[] analyticsIds = new String[]{"jczq_rm", "jczq_qb", "jczq_gzj", "jczq_hm"};
    private String[] jbpAnalyticsIds = new String[]{"jbpjczq_rm", "jbpjczq_qb", "jbpjczq_gzj", "jbpjczq_hm"};
    protected String[] tabTitles = {"热门", "全部", "高中奖", "合买"}; // 标题
    /**
     * Parsed by initCurrentTab for a "tabIndex" parameter that picks the starting tab.
     */
    protected String extraParams = ""; // 额外参数，可包含tabIndex
    protected int selectedEventIndex = 0;// 联赛选择框选中的index
    protected String couponMessage = "";
    protected boolean isLotteryMoneyBuy = false;
    /**
     * The same object is saved to numberBasket in onCreate and again in putOrderExtras before the
     * order screen opens. onDestroy blanks its channel string.
     */
    public BetAndGiftPojo betGiftData = new BetAndGiftPojo();
    protected boolean shouldClearCache = false;
    /**
     * Set by loadAlertMessage to the first stored alert whose location is "jczq".
     * onWindowFocusChanged shows it.
     */
    private AlertMsgBean alertMsg = null; //提示框
    protected boolean isGoldLottery = false;
    private ImageView goldLotteryImage;
    protected boolean isCanRefresh = false;
    protected boolean isFromJd = false;
    protected boolean isAutoFilterOn = false;
    protected boolean isSelectAllState = false;
    /**
     * Passed as the configuration key to saveUserConfigure after match data load successfully.
     */
    protected String userConfigureKey = "jcUserConfigureServiceCode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initAgainstDataMaps runs first so that later lookups by tab find lists.
        // isLotteryMoneyBuy must be read from the Intent before loadBetAddAwardInfo, which checks
        // it. isDanGuan is also read there, so a subclass must set it before calling this
        // onCreate.
        super.onCreate(savedInstanceState);
        initAgainstDataMaps();
        numberBasket.saveBetAndGift(betGiftData);
        // 从参数获取投注内容
        publicMethod.initBetPojo(betGiftData, getIntent());
        // 获取优惠券信息
        couponMessage = publicMethod.getCouponMessage(getIntent());
        // 是否为胜金彩
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);
        // Copies the gold flag into the bet object so that screens reading the basket see it too.
        betGiftData.setGoldLottery(isGoldLottery);
        // 获取返点的标示
        isLotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent());
        // Registers this screen with the activity manager. onDestroy removes it again.
        qmcActivityManager.addActivity(this);
        // 更新投注加奖信息
        loadBetAddAwardInfo();
        loadAlertMessage();
    }

    /**
     * 获取提示信息
     */
    private void loadAlertMessage() {
        try {
            // Reads a JSON list of alerts stored under popInfoState/alertPopMsg. Any parse error
            // is caught and logged, which leaves alertMsg null, and then no alert is ever shown.
            String alertMsg = shellRW.getString("popInfoState", "alertPopMsg", "");
            if (alertMsg != "") {
                List<AlertMsgBean> alertMsgList = JsonUtils.parseList(alertMsg, AlertMsgBean.class);
                if (alertMsgList != null && alertMsgList.size() != 0) {
                    // The first entry with location "jczq" wins. Later matches are ignored because
                    // of the break.
                    for (AlertMsgBean item : alertMsgList) {
                        if ("jczq".equals(item.getLocation())) {
                            this.alertMsg = item;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新投注加奖信息
     */
    protected void loadBetAddAwardInfo() {
        try {
            // Buying with lottery money turns the award banner off: the state becomes 0 and the
            // URL becomes empty.
            if (isLotteryMoneyBuy) {
                betAddAwardState = 0;
                betAddAwardUrl = "";
                return;
            }
            // When no hall info is available, the previous state and URL stay as they are.
            if (lotteryManager == null || lotteryManager.lotteryHallInfos == null) {
                return;
            }
            LotteryHallInfo lotteryHallInfo = null;
            // Single-match mode reads the hall entry "jzdg", and normal mode reads "jczq". A
            // missing entry leaves the values unchanged.
            if (isDanGuan) {
                lotteryHallInfo = lotteryManager.lotteryHallInfos.get("jzdg");
            } else {
                lotteryHallInfo = lotteryManager.lotteryHallInfos.get("jczq");
            }
            if (lotteryHallInfo != null) {
                betAddAwardState = lotteryHallInfo.getBetAddAwardState();
                betAddAwardUrl = lotteryHallInfo.getBetAddAwardUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates separate empty lists for tabs 0, 1 and 2 in both maps. Because the lists are never
     * replaced, saveMatches can always clear them without a null check.
     */
    private void initAgainstDataMaps() {
        for (int i = 0; i < 3; ++i) {
            List<List<JCAgainstDataBean>> againstDataList = new ArrayList<List<JCAgainstDataBean>>();
            List<List<JCAgainstDataBean>> dangAgainstDataList = new ArrayList<List<JCAgainstDataBean>>();
            normalAgainstDataMap.put(i, againstDataList);
            danAgainstDataMap.put(i, dangAgainstDataList);
        }
    }

    /**
     * 新手引导
     */
    private void showGuideIfNeeded() {
        // The flag is stored before the view is added, so the guide appears at most once for as
        // long as that stored value remains.
        if (!shellRW.getBoolean("addInfo", "jcLotteryGuid", false)) {
            shellRW.putBoolean("addInfo", "jcLotteryGuid", true);
            rootLayout.addView(createGuideView());
        }
    }

    /**
     * Inflates the first guide page and attaches its cancel, next and tap-anywhere listeners. The
     * view is stored in guideView, replacing any earlier guide view, and is also returned so the
     * caller can add it to rootLayout.
     */
    private View createGuideView() {

        guideView = LayoutInflater.from(this).inflate(R.layout.jc_guid_layout, null);

        ImageView cancel = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);

        cancel.setOnClickListener(new GuideCancelListener(this));

        nextLayout.setOnClickListener(new ViewReplaceListener(this));

        // 触摸屏幕让界面消失
        guideView.setOnClickListener(new GuideDismissListener(this));

        return guideView;
    }

    /**
     * Builds the second guide page the same way as createGuideView. It also overwrites guideView,
     * so the field always holds the page built last.
     */
    View createNextGuideView() {

        guideView = LayoutInflater.from(this).inflate(R.layout.jc_guid_next_layout, null);

        ImageView cancel = (ImageView) guideView.findViewById(R.id.cancelGuide);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);

        cancel.setOnClickListener(new NextGuideCancelListener(this));

        nextLayout.setOnClickListener(new NextGuideClickListener(this));

        // 触摸屏幕让界面消失
        guideView.setOnClickListener(new NextGuideDismissListener(this));

        return guideView;
    }

    /**
     * 初始化
     */
    protected void initialize() {
        // The order of these steps matters. initContentViews needs layoutInflater, and it creates
        // topLayout, bottomLayout, slidingView pages and goldLotteryImage, which initCurrentTab,
        // updateSelectedCount and updateGoldLotteryIcon then use. Callbacks are registered before
        // initCurrentTab, which may start requests. If any step throws, the remaining steps are
        // skipped and the error is only logged.
        try {
            layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 初始化界面
            initContentViews();
            // 注册listener
            mAgainstDataService.addAgainstDataCallback(this);
            mAgainstDataService.addErrorCallback(this);
            joinService.addHeMaiCallback(this);
            joinService.addErrorCallback(this);
            jcUserConfigureService.addUserConfigureCallback(this);
            // 初始化当前tab标签
            initCurrentTab();
            // 请求营销数据
            loadMarketingData();
            // 注册资讯分析
            registerAnalysisListeners();
            // 重置已选场次
            updateSelectedCount(0);
            //显示胜金彩的标识
            updateGoldLotteryIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示胜金彩图标
     */
    protected void updateGoldLotteryIcon() {
        // Needs goldLotteryImage, which initBottomLayout looks up. If this is called before that,
        // the call throws.
        if (isGoldLottery) {
            goldLotteryImage.setVisibility(View.VISIBLE);
        } else {
            goldLotteryImage.setVisibility(View.GONE);
        }
    }

    /**
     * 竞彩资讯 注册资讯的回调接口
     */
    protected void registerAnalysisListeners() {
        zqAnalysisDataService.addListener(this);
        zqAnalysisDataService.addErrorCallback(this);
    }

    /**
     * 初始化tab标签
     */
    private void initCurrentTab() {
        // Tab 1 (all) is the default. When extraParams yields a numeric tabIndex, that value is
        // used instead. A non-numeric value is logged and the default stays.
        currentTab = 1;
        if (extraParams != null && !"".equals(extraParams.trim())) {
            String tabIndexStr = publicMethod.getUrlParam(extraParams, "tabIndex");
            try {
                if (!TextUtils.isEmpty(tabIndexStr)) {
                    currentTab = Integer.valueOf(tabIndexStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        slidingView.setCurrentTab(currentTab);
        // This method sends requests only for tab 3 (the joint-purchase list) and tab 0. Tabs 1
        // and 2 get no request from it.
        if (currentTab == tabIndexHeMai) {
            loadHeMaiTab();
        } else if (currentTab == 0) {
            requestTabData();
        }
    }

    /**
     * 营销数据
     */
    protected void loadMarketingData() {
        marketingService.addMarketingCallback(this);
        marketingService.requestMarketing("jczq", getMarketingCode());

    }

    private String getMarketingCode() {
        // The gold flag takes precedence over lottery-money buying: if both are true, the code is
        // "10000000". If neither is true, the code is "10000".
        String marketingCode = "10000";
        if (isGoldLottery) {
            marketingCode = "10000000";
        } else if (isLotteryMoneyBuy) {
            marketingCode = "100000";
        }
        return marketingCode;
    }

    /**
     * 初始化顶部布局
     */
    protected void initTopLayout() {
        // Uses titles[0], so the subclass must fill titles before initialize. It also passes the
        // award values that loadBetAddAwardInfo set in onCreate.
        topLayout = (CommonJCLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        topLayout.setBetAddAwardState(betAddAwardState);
        topLayout.setBetAddAwardUrl(betAddAwardUrl);
        topLayout.setLotNo(lotNo);
        topLayout.setDanGuan(isDanGuan);
        topLayout.setTitle(titles[0]);
        topLayout.setLotteryManager(lotteryManager);
        topLayout.setGoldLotteryManager(goldLotteryManager);
        topLayout.setGoldLottery(isGoldLottery, currentPlayType);
        topLayout.setLotteryMoneyBuy(isLotteryMoneyBuy);
        topLayout.setSlidingView(slidingView);
        topLayout.setParentLayout(contentLayout);
        topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));
    }

    /**
     * 处理退出逻辑
     *
     * @param isFinishAll 是否清理缓存
     */
    void handleExit(boolean isFinishAll) {
        try {
            // There are three outcomes. If matches are selected, a confirm popup is shown.
            // Otherwise, if an alert popup is visible, all popups are closed. Otherwise the shared
            // selection lists are emptied and the screen finishes. The app cache is cleared only
            // when both shouldClearCache and isFinishAll are true, and the back key passes false.
            exitPending = false;
            // 有选择结果直接提示用户
            if (hasSelectedMatches()) {
                // 提示用户
                String title = getResources().getString(R.string.toast_touzhu_title);
                String content = getResources().getString(R.string.buy_jc_alert_exit);

                showAlertPopup(title, content);
            } else if (isPopupShowing()) {

                commonPopWindow.dismiss();
                commonImgPopWindow.dismiss();
                commonImgAndTextPopWindow.dismiss();
                // onWindowFocusChanged shows the alert only when "<location>MsgState" is "0". For
                // location "jczq" the key is "jczqMsgState", so storing "1" keeps the alert from
                // showing again.
                shellRW.putString("popInfoState", "jczqMsgState", "1");
            } else {
                if (mJCAddViewMiss.getBetList() != null) {
                    mJCAddViewMiss.getBetList().clear();
                }
                if (mJCAddViewMiss.getList() != null) {
                    mJCAddViewMiss.getList().clear();
                }
                if (shouldClearCache && isFinishAll) {
                    PublicMethod.clearAppCache(this);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True if any of the three injected popups is visible.
     */
    private boolean isPopupShowing() {
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * 初始化底部布局
     */
    private void initBottomLayout() {
        // goldLotteryImage is looked up here because it is part of the bottom-layout area.
        goldLotteryImage = (ImageView) findViewById(R.id.goldLotteryImage);
        bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
        bottomLayout.setHideBottomTishiLayout();
        bottomLayout.setAmountShowState(View.GONE);
        bottomLayout.setTiShiLayoutBg(lotNo);
        bottomLayout.setLotNo(lotNo);
        bottomLayout.addBetBottomLayoutClickListener(new BetBottomListener(this));
    }

    /**
     * 请求对阵数据
     */
    final void requestTabData() {
        // For example, in single-match mode on tab 2 this calls fetchAgainstData(queryDate, "01",
        // "2", "2"). errorCallBack treats the request codes "0", "1" and "2" as match-data
        // failures. Without a network, the no-network view replaces the tab instead.
        try {
            if (PublicMethod.isNetworkAvailable(context)) {
                progressDialog = publicMethod.showLoadingDialog(this);
                if (isDanGuan) {
                    mAgainstDataService.fetchAgainstData(queryDate, danGuanType, currentTab + "", tabKeys[currentTab]);
                } else {
                    mAgainstDataService.fetchAgainstData(queryDate, normalType, currentTab + "", tabKeys[currentTab]);
                }
            } else {
                showNoNetworkView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面
     */
    private void initContentViews() {
        // 初始化每个tab界面
        initTabViews();
        // The three match pages are built before the joint-purchase page, so their indexes in
        // pageViews are 0 to 2 and 3. initSlidingView needs the filled pageViews, and
        // initTopLayout passes slidingView on.
        initHeMaiLayout();
        initSlidingView();
        initTopLayout();
        initBottomLayout();
    }

    /**
     * 滑动View初始化
     */
    private void initSlidingView() {
        // Each of the four tabs gets an equal share of the screen width for the cursor. For
        // example, a screen 1080 pixels wide gives a cursor 270 pixels wide.
        slidingView.initTabs(tabTitles, pageViews, contentLayout, 15, getResources().getColor(R.color.slidingView_title_color));
        // 设置监听器
        setSlidingListener();
        slidingView.setTitleHeight(40f);
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
    }

    /**
     * 初始所有Tab
     */
    private void initTabViews() {
        // Builds the three match pages. Each one is a pull-to-refresh container holding an
        // expandable list and two empty-state layouts.
        for (int i = 0; i < 3; ++i) {
            // 创建tab界面
            pullRefreshViews[i] = (PullToRefreshView) layoutInflater.inflate(R.layout.buy_jczq_bet_layout, null);
            // 获得view中的listview
            expandableListViews[i] = (PinnedHeaderExpandableListView) pullRefreshViews[i]
                    .findViewById(R.id.buy_ruyi_guess_group_list);

            noBetDataLayouts[i] = (RelativeLayout) pullRefreshViews[i].findViewById(R.id.noBetDataLayout);
            allNoBetDataLayouts[i] = (RelativeLayout) pullRefreshViews[i].findViewById(R.id.allNoBetDataLayout);

            // 注册PullListView的刷新监听器
            PullRefreshListener listener = new PullRefreshListener(this);
            pullRefreshViews[i].setOnHeaderRefreshListener(listener);
            // 添加页脚
            TextView footView = new TextView(context);
            // toPixels converts the footer height of 50 into pixels for the blank footer row.
            footView.setHeight(publicMethod.toPixels(50f));// 像素转换
            expandableListViews[i].addFooterView(footView);
            // Puts each page's header into its finished state before the page is shown.
            pullRefreshViews[i].onHeaderRefreshComplete();
            pageViews.add(pullRefreshViews[i]);
        }
    }

    /**
     * 无网络View
     */
    private void showNoNetworkView() {
        // Rebuilds the current tab's children in this order: header, list, both empty layouts, and
        // the no-network view last so that it sits on top. The list is hidden, and the added view
        // is handed to the retry listener.
        try {
            // 获取没有网络展示界面
            NoNetView noNetView = new NoNetView(context);
            View childView = noNetView.createView(context);
            pullRefreshViews[currentTab].removeAllViews();
            pullRefreshViews[currentTab].addHeaderView();
            pullRefreshViews[currentTab].addView(expandableListViews[currentTab]);
            pullRefreshViews[currentTab].addView(noBetDataLayouts[currentTab]);
            pullRefreshViews[currentTab].addView(allNoBetDataLayouts[currentTab]);
            pullRefreshViews[currentTab].addView(childView);
            expandableListViews[currentTab].setVisibility(View.GONE);
            noNetView.setOnRetryListener(new RemoveViewCallback(this, childView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束刷新
     */
    private void onRefreshComplete() {
        // Works on currentTab, so it must run before the tab changes. The last-update label shows
        // the current local time.
        pullRefreshViews[currentTab].onHeaderRefreshComplete();
        pullRefreshViews[currentTab].setLastUpdated(new Date().toLocaleString());
    }

    /**
     * 初始化合买界面
     */
    private void initHeMaiLayout() {
        // Builds page 3, the joint-purchase list. The injected adapter is emptied before it is
        // attached, so it starts without leftover rows.
        View heMaiView = layoutInflater.inflate(R.layout.buy_jczq_hemai_layout, null);
        joinListView = (PullRefreshLoadListView) heMaiView.findViewById(R.id.joinListView);
        noHeMaiDataLayout = (RelativeLayout) heMaiView.findViewById(R.id.noHeMaiDataLayout);
        heMaiMainLayout = (RelativeLayout) heMaiView.findViewById(R.id.heMaiMainlayout);
        //注册监听器
        joinListView.setXListViewListener(this);
        joinListView.setPullLoadEnable(true);
        //先清除原来数据
        clearAdapter();
        joinListView.setAdapter(mAdapter);
        pageViews.add(heMaiView);
        // 设置合买界面item的监听器
        setItemClickListener();
    }

    /**
     * 清理数据
     */
    private void clearAdapter() {
        if (mAdapter != null) {
            mAdapter.getItems().clear();
        }
    }

    /**
     * 显示无网络界面
     */
    private void showHeMaiNoNetwork() {
        // Same approach as showNoNetworkView, but for the joint-purchase page. Both the list and
        // the no-data layout are hidden so that only the no-network view remains.
        try {
            NoNetView noNetView = new NoNetView(context);
            View childView = noNetView.createView(context);
            heMaiMainLayout.removeAllViews();
            heMaiMainLayout.addView(joinListView);
            heMaiMainLayout.addView(childView);
            joinListView.setVisibility(View.GONE);
            noHeMaiDataLayout.setVisibility(View.GONE);
            noNetView.setOnRetryListener(new HideViewCallback(this, childView));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置滑动监听
     */
    private void setSlidingListener() {
        slidingView.setOnTabChangeListener(new SlidingViewListener(this));
    }

    /**
     * 展示Tab
     */
    protected void selectTab(int tabIndex) {
        // clearSelection runs before currentTab changes, so selections on the current play type's
        // adapter are dropped on every tab switch. tabIndex must be 0 to 3, because the
        // page-tracking arrays have exactly four entries.
        clearSelection();
        currentTab = tabIndex;
        switch (tabIndex) {
            case 0: //热门
            case 1: //全部
            case 2: //高中奖
                // The first visit to a match tab requests data. Later visits redraw the cached
                // lists without the league filter, for example loadTab(currentPlayType, false) on
                // a second visit to tab 2.
                if (isTabDataNeedLoad[currentTab]) {
                    requestTabData();
                } else {
                    loadTab(currentPlayType, false);
                }
                topLayout.setEventFilterIconState(View.VISIBLE);
                StatisticsUtil.trackEvent(this, tabEventNames[tabIndex]);
                break;
            case 3: //合买
                loadHeMaiTab();
                break;
        }
        if (isGoldLottery) {
            StatisticsUtils.trackPageStart(this, jbpAnalyticsIds[tabIndex]);
        } else {
            StatisticsUtils.trackPageStart(this, analyticsIds[tabIndex]);
        }
    }

    /**
     * 根据tab更新底部区域与标题
     */
    final void updateTabUi(int tabIndex) {
        // Tab 3 hides the bottom bet bar and shows titles[1]. Every other tab shows the bar and
        // titles[0].
        if (tabIndex == 3) {
            // 隐藏底部操作区域
            bottomLayout.setBetBottomShowState(View.GONE);
            topLayout.setTitle(titles[1]);
        } else {
            // 显示底部操作区域
            bottomLayout.setBetBottomShowState(View.VISIBLE);
            topLayout.setTitle(titles[0]);
        }
    }

    /**
     * 合买数据
     */
    private void loadHeMaiTab() {
        // Requests the list only on the first visit while it is still empty. Afterwards new data
        // come only from pull-to-refresh, load-more or request code 1000 in onActivityResult.
        topLayout.setTitle(titles[1]);
        if ((joinList == null || joinList.size() == 0) && isFirstLoad) {
            isFirstLoad = false;
            currentHeMaiLotNo = lotNo;
            requestJoinList();
        }
        topLayout.setEventFilterIconState(View.GONE);
    }

    /**
     * 展示结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1005 (league choice) redraws the current play type with the league filter, but
        // only when at least one league was chosen; with an empty selection every match would be
        // filtered out. Request 1000 reloads the joint-purchase list.
        if (resultCode == RESULT_OK) {
            // 重新选择联赛后刷新当前玩法
            if (requestCode == 1005 && selectedLeagues.size() > 0) {
                loadTab(currentPlayType, true);
                if (data != null) {
                    selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
                }
            } else if (requestCode == 1000) {
                requestJoinList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void openOrders() {
        try {
            // Normal mode needs at least 2 selected matches and single-match mode at least 1. For
            // example, selecting 1 match in normal mode shows a toast and opens no order screen.
            if (adapters[currentPlayType].getItems().size() <= 1 && !isDanGuan) {
                ToastUtils.showErrorToast(context, "请至少选择2场比赛！");
                return;
            } else if (adapters[currentPlayType].getItems().size() < 1 && isDanGuan) {
                ToastUtils.showErrorToast(context, "请至少选择1场比赛！");
                return;
            }
            Intent intent = new Intent(context, JCOrdersActivity.class);
            putOrderExtras(intent);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putOrderExtras(Intent intent) {

        try {
            if (adapters[currentPlayType] != null) {
                // The selected matches are turned into a bet list and stored in the shared
                // mJCAddViewMiss, where handleExit clears them when the screen closes.
                List<JCAgainstDataBean> selectedList = PublicMethod.buildOptimizationBetList(adapters[currentPlayType].getItems());
                mJCAddViewMiss.setList(selectedList);
                // Only play types 0 and 4 ask the adapter whether bankers (dan) are allowed. Every
                // other play type sends true.
                boolean isShowDan = currentPlayType == 0 || currentPlayType == playTypeFour ? adapters[currentPlayType].isDanEnabled() : true;
                int matchCount = adapters[currentPlayType].getItems().size();
                int maxTeamFlage = adapters[currentPlayType].getMaxTeamFlag();
                intent.putExtra("jc_play_is_show_dan", isShowDan);
                // The largest combination count sent is the smaller of the selected count and the
                // adapter's limit. For example, 3 selected with a limit of 8 sends 3, and 10
                // selected with a limit of 8 sends 8.
                intent.putExtra("jc_play_max_team_flag", matchCount <= maxTeamFlage ? matchCount : maxTeamFlage);
                intent.putExtra("jc_play_index", currentPlayType);
                intent.putExtra("jc_play_lotno", playLotNos[currentPlayType]);
                intent.putExtra("jc_play_is_dan_guan", isDanGuan);
                intent.putExtra("isLotteryMoneyBuy", isLotteryMoneyBuy);
                intent.putExtra("couponMessage", couponMessage);
                intent.putExtra("isFromJd", isFromJd);
                numberBasket.saveBetAndGift(betGiftData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 是否请求数据
     */
    protected boolean needLoadData() {
        // Has a side effect: when the current tab's cached list is empty, this starts a request
        // and returns true. It returns false when cached data can be drawn directly.
        boolean reLoad = true;
        // 有数据时直接展示
        if (isDanGuan) {
            if (danAgainstDataMap.get(currentTab) == null || danAgainstDataMap.get(currentTab).size() == 0) {
                requestTabData();
                reLoad = true;
            } else {
                reLoad = false;
            }
        } else {
            if (normalAgainstDataMap.get(currentTab) == null || normalAgainstDataMap.get(currentTab).size() == 0) {
                requestTabData();
                reLoad = true;
            } else {
                reLoad = false;
            }
        }
        return reLoad;
    }

    /**
     * 刷新当前玩法列表
     */
    public void notifyAdapterChanged() {
        if (adapters[currentPlayType] != null) {
            adapters[currentPlayType].notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On return to the screen, the adapter is redrawn and the bottom count is recomputed
            // from the adapter's current items.
            if (adapters[currentPlayType] != null) {
                adapters[currentPlayType].notifyDataSetChanged();
                if (adapters[currentPlayType].getItems() != null) {
                    updateSelectedCount(adapters[currentPlayType].getItems().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理选择结果
     */
    protected void clearSelection() {
        // Clears the selected state of each match, empties the adapter's item list and redraws it.
        // The count resets to 0 even when there is no adapter for the play type.
        try {
            if (adapters[currentPlayType] != null) {
                List<JCAgainstDataBean> matches = adapters[currentPlayType].getItems();
                if (matches != null && matches.size() > 0) {
                    for (JCAgainstDataBean match : matches) {
                        match.clearSelectedState();
                    }
                    matches.clear();
                    adapters[currentPlayType].notifyDataSetChanged();
                }
            }
            updateSelectedCount(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts selections through the adapter's getSelectedCount, not through its item list.
     */
    final boolean hasSelectedMatches() {
        return adapters[currentPlayType] != null && adapters[currentPlayType].getSelectedCount() > 0;
    }

    @Override
    public void onAgainstDataLoaded(List<List<JCAgainstDataBean>> datas, String leagues, String errorCode, String tabIndex) {
        // Packs the data into message 1. arg1 holds the tab parsed from tabIndex; a non-numeric
        // value throws before anything is sent, and the error is logged. The league choice is
        // reset before posting. The handler itself works on currentTab, not arg1.
        try {
            Message msg = uiHandler.obtainMessage();
            msg.obj = datas;
            Bundle bundle = new Bundle();
            bundle.putString(errorCodeKey, errorCode);
            bundle.putString(leaguesKey, leagues);
            msg.setData(bundle);
            msg.what = 1;
            msg.arg1 = Integer.valueOf(tabIndex);
            selectedEventIndex = 0;
            selectedLeagues.clear();
            uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Basketball match data are not used by this screen.
     */
    @Override
    public void onLqAgainstDataLoaded(List<List<LqTeamsInfo>> datas, String leagues, String errorCode, String tabIndex) {

    }

    /**
     * Handles match data. The league string is saved even when the error code shows a failure.
     * Only "0000" replaces the cached matches and clears the selection.
     */
    private void handleJoinResult(Message msg) {
        try {
            Bundle bundle = msg.getData();
            String errorCode = bundle.getString(errorCodeKey);
            leagueNames[currentTab] = bundle.getString(leaguesKey);
            // 操作成功直接更新
            if ("0000".equals(errorCode)) {
                expandableListViews[currentTab].setVisibility(View.VISIBLE);
                clearSelection();
                // 该tab有数据
                List<List<JCAgainstDataBean>> matches = (List<List<JCAgainstDataBean>>) msg.obj;
                if (matches != null) {
                    // 保存到数据集中
                    saveMatches(matches);
                    // A logged-out user saves the configuration with an empty user id.
                    String userId = "";
                    if (userUtils.isLogin()) {
                        userId = userUtils.getCurrentUser().getUserno();
                    }
                    jcUserConfigureService.saveUserConfigure(userConfigureKey, userId, "jczq");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存比赛数据
     */
    private void saveMatches(List<List<JCAgainstDataBean>> againstDataBeans) {
        // Replaces the contents of the current tab's list in the map for the current mode, without
        // swapping the list object, and then redraws with loadTab without the league filter.
        List<List<JCAgainstDataBean>> againstDataList;
        if (isDanGuan) {
            againstDataList = danAgainstDataMap.get(currentTab);
        } else {
            againstDataList = normalAgainstDataMap.get(currentTab);
        }
        againstDataList.clear();
        againstDataList.addAll(againstDataBeans);
        loadTab(currentPlayType, false);
    }

    /**
     * 更新底部场次显示
     */
    public void updateSelectedCount(int count) {
        // The minimum check runs before the maximum check. Examples: normal mode with 1 selected
        // shows the at-least-2 hint; single-match mode with 0 shows the at-least-1 hint; 11
        // selected shows the at-most-10 hint; 5 selected shows "已选择5场比赛".
        if (!isDanGuan && count < 2) {
            bottomLayout.setTeamNum("请至少选择2场比赛");
        } else if (isDanGuan && count < 1) {
            bottomLayout.setTeamNum("请至少选择1场比赛");
        } else if (count > 10) {
            bottomLayout.setTeamNum("最多选择10场比赛");
        } else {
            bottomLayout.setTeamNum("已选择" + count + "场比赛");
        }
    }

    private void clearChannel() {
        // Empties the bet object's channel string when the screen is destroyed.
        if (betGiftData != null) {
            betGiftData.setChannelStr("");  // 清理标识
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters callbacks and releases the services, removes the screen from the activity
        // manager, and clears the static league list shared with other instances, the
        // joint-purchase rows and the channel string.
        super.onDestroy();
        try {
            mAgainstDataService.removeErrorCallback(this);
            mAgainstDataService.release();
            marketingService.removeMarketingCallback(this);
            joinService.removeErrorCallback(this);
            joinService.release();
            jcUserConfigureService.removeUserConfigureCallback(this);
            zqAnalysisDataService.removeErrorCallback(this);
            zqAnalysisDataService.release();
            qmcActivityManager.removeActivity(this);
            selectedLeagues.clear();
            clearAdapter();
            clearChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载合买数据
     */
    final void requestJoinList() {
        // Pages are 10 rows long. For example, the second page calls loadJoinList("2", "10",
        // currentHeMaiLotNo, "progress", "DESC", "1001") with the default sorting.
        if (PublicMethod.isNetworkAvailable(context)) {
            // 进度条开启
            progressDialog = publicMethod.showLoadingDialog(this);
            joinService.loadJoinList(Integer.toString(currentPage), "10", currentHeMaiLotNo, sortField, sortOrder, joinRequestType);
        } else {
            showHeMaiNoNetwork();
        }
    }

    /**
     * 合买列表item点击监听
     */
    private void setItemClickListener() {
        HeMaiItemClickListener itemClickListener = new HeMaiItemClickListener(this);
        joinListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so message 2 clears the adapter before adding the
        // new rows.
        currentPage = 1;
        requestJoinList();
    }

    @Override
    public void onLoadMore() {
        // For example, with currentPage 3 and totalPages 3 nothing is requested and a last-page
        // toast is shown. The same happens while totalPages is still 0, before any response has
        // arrived.
        this.isLoadingMore = true;
        if (currentPage < totalPages) {
            currentPage++;
            requestJoinList();
        } else {
            isLoadingMore = false;
            stopListRefresh();
            ToastUtils.showToast(this, "已至尾页");
        }
    }

    /**
     * Ends both pull animations and stamps the list with the current time.
     */
    private void stopListRefresh() {
        joinListView.stopRefresh();
        joinListView.stopLoadMore();
        joinListView.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
    }

    /**
     * 加载分析数据
     */
    public void loadAnalysis(JCAgainstDataBean bean, LinearLayout layout, String again) {
        // The match id is the day string followed by the team id. The progress dialog stays up
        // until MessageHandler handles a message, or is replaced by a later one.
        String matchId = bean.getDay() + bean.getTeamId();
        progressDialog = publicMethod.showLoadingDialog(this);
        zqAnalysisDataService.loadAnalysisData(bean, layout, null, again, AppConstants.typeCodeSix, matchId, true);
    }

    @Override
    public void errorCallBack(String source, String errorCode, String msg, String requestCode) {
        // Routing works as follows. Request codes "0", "1" and "2" become message 4 and carry the
        // error code. "1001" becomes message 3 and "1002" becomes message 5. Otherwise error code
        // "9999" becomes message 6. Any other failure keeps what at 0, which the handler ignores
        // apart from closing the progress dialog.
        try {
            PublicMethod.logMessage("MSG", "msg = " + msg + "requestCode = " + requestCode);
            Message message = uiHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", msg);
            message.setData(bundle);
            if ("0".equals(requestCode) || "1".equals(requestCode) || "2".equals(requestCode)) {
                message.what = 4;
                bundle.putString(errorCodeKey, errorCode);
            } else if (joinRequestType.equals(requestCode)) {
                message.what = 3;
            } else if (analysisRequestType.equals(requestCode)) {
                message.what = 5;
            } else if ("9999".equals(errorCode)) {
                message.what = 6;
            }
            message.setData(bundle);
            message.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Passes false, so backing out never clears the app cache.
            handleExit(false);
            // Back is consumed. It never closes the screen directly, only through handleExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹框提示
     */
    void showAlertPopup(String nameStr, String messageStr) {
        // Shows a yes/no popup anchored on rootLayout. ConfirmExitListener receives the button
        // clicks.
        commonPopWindow.setLeftButtonVisible(true);
        commonPopWindow.setRightButtonVisible(true);
        commonPopWindow.setContent(nameStr, messageStr);
        commonPopWindow.show(rootLayout);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        ConfirmExitListener listener = new ConfirmExitListener(this);
        commonPopWindow.setOnButtonClickListener(listener);
    }

    /**
     * 合买列表名单
     */
    @Override
    public void onHeMaiListLoaded(List<HeMaiInfoBean> beans, ReturnBean returnBean) {
        try {
            // Stores the total page count for onLoadMore. A missing or non-numeric value is
            // logged, and the previous count stays.
            if (returnBean != null && !TextUtils.isEmpty(returnBean.getTotalPage())) {
                totalPages = Integer.valueOf(returnBean.getTotalPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 2 is sent even when beans is null. The handler then changes nothing, apart from
        // closing the progress dialog.
        Message msg = uiHandler.obtainMessage();
        msg.obj = beans;
        msg.what = 2;
        msg.sendToTarget();
    }

    @Override
    public void onJoinDetailLoaded(JoinDetatilBean joinDetatil, String requestFlag) {

    }

    @Override
    public void onJoinResult(ReturnBean returnBean) {

    }

    /**
     * 按联赛筛选数据
     */
    protected List<List<JCAgainstDataBean>> filterMatches(List<List<JCAgainstDataBean>> dataList, int tabIndex, boolean isNeedLeagueFilter) {
        // Builds a filtered copy group by group, and a group left with no matches is dropped. For
        // example, three groups where one ends up empty return two groups. tabIndex here is the
        // play type passed to loadTab.
        List<List<JCAgainstDataBean>> dataSession = new ArrayList<List<JCAgainstDataBean>>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); ++i) {
                List<JCAgainstDataBean> currentData = new ArrayList<JCAgainstDataBean>();
                List<JCAgainstDataBean> dataListItem = dataList.get(i);
                if (dataListItem != null) {
                    for (int j = 0; j < dataListItem.size(); ++j) {
                        JCAgainstDataBean dataItem = dataListItem.get(j);
                        // Play types 0 and 4 keep a match that shows data in either of its two
                        // modes. Play types 8 and 9 keep every match that is not hidden. Every
                        // other type checks isShowData with -1. The league rule applies in all
                        // three branches.
                        if (tabIndex == 0 || tabIndex == 4) {
                            if ((dataItem.isShowData(tabIndex, 0) || dataItem.isShowData(tabIndex, 1))
                                    && isLeagueFilter(dataItem, isNeedLeagueFilter)) {
                                currentData.add(dataItem);
                            }
                        } else if (tabIndex == 8 || tabIndex == 9) {
                            if (isLeagueFilter(dataItem, isNeedLeagueFilter) && !dataItem.isHideHunItem(tabIndex)) {
                                currentData.add(dataItem);
                            }
                        } else {
                            if (isLeagueFilter(dataItem, isNeedLeagueFilter) && dataItem.isShowData(tabIndex, -1)) {
                                currentData.add(dataItem);
                            }
                        }
                    }
                    if (currentData.size() > 0) {
                        try {
                            String sortFlage = shellRW.getString("lottery_play_cache", "jczqsort", "jczqdef");
                            // Collections.sort is stable. So with the stored "jczqhot" setting,
                            // the second comparator decides the order and the first one only
                            // breaks ties. Any other stored value, including the default
                            // "jczqdef", leaves the server order.
                            if ("jczqhot".equals(sortFlage)) {// 热门排序
                                Collections.sort(currentData, new FirstSortComparator(this));
                                Collections.sort(currentData, new SecondSortComparator(this));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Play type 9 is sorted last by NumberSortComparator, so its order wins
                        // over the hot sort.
                        if (tabIndex == 9) {
                            Collections.sort(currentData, new NumberSortComparator(this));
                        }
                        dataSession.add(currentData);
                    }
                }
            }
        }
        return dataSession;
    }

    /**
     * 判断比赛是否选择联赛
     */
    private boolean isLeagueFilter(JCAgainstDataBean dataItem, boolean isNeedLeagueFilter) {
        // Without filtering, every match passes. With filtering, a match passes only if its league
        // is in selectedLeagues; an empty list therefore removes every match.
        boolean flage = false;
        if (isNeedLeagueFilter) {
            flage = false;
        } else {
            flage = true;
        }
        if (isNeedLeagueFilter && selectedLeagues.contains(dataItem.getLeague())) {
            flage = true;
        }
        return flage;
    }

    /**
     * 更新当前界面是否有数据的UI
     */
    protected boolean updateEmptyState(List<List<JCAgainstDataBean>> cached) {
        // Returns true when there are no groups. If the whole-tab empty layout is already visible,
        // for example after message 4, it stays; otherwise the partial empty layout is shown and
        // the list is hidden.
        boolean isNoData = false;
        if (cached.size() > 0) {
            noBetDataLayouts[currentTab].setVisibility(View.GONE);
            allNoBetDataLayouts[currentTab].setVisibility(View.GONE);
            expandableListViews[currentTab].setVisibility(View.VISIBLE);
        } else {
            if (allNoBetDataLayouts[currentTab].getVisibility() == View.VISIBLE) {
                noBetDataLayouts[currentTab].setVisibility(View.GONE);
                allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
            } else {
                noBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                allNoBetDataLayouts[currentTab].setVisibility(View.GONE);
            }
            expandableListViews[currentTab].setVisibility(View.GONE);
            isNoData = true;
        }
        return isNoData;
    }

    /**
     * Handles service results on the activity's thread. 1 is match data, 2 is the joint-purchase
     * list, 3 is a joint-purchase failure, 4 is a match-data failure, 5 is an analysis failure,
     * and 6 is an error with code "9999".
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // 展现数据信息
                switch (msg.what) {
                    case 1: //对阵数据
                        handleJoinResult(msg);
                        onRefreshComplete();
                        // The tab is marked as loaded even when the error code was not "0000", so
                        // selectTab will redraw from the cache instead of requesting again.
                        isTabDataNeedLoad[currentTab] = false;
                        publicMethod.dismissDialog(progressDialog);
                        break;
                    case 2: //合买数据加载
                        if (msg.obj != null && !"".equals(msg.obj)) {
                            joinListView.setVisibility(View.VISIBLE);
                            noHeMaiDataLayout.setVisibility(View.GONE);
                            // During load-more the previous list is kept, and after that joinList
                            // is replaced by the new page either way. The adapter is cleared only
                            // for page 1, so load-more pages append: page 2 adds its 10 rows below
                            // page 1.
                            if (!isLoadingMore) {
                                joinList.clear();
                            }
                            joinList = (List<HeMaiInfoBean>) msg.obj;
                            if (currentPage == 1) {
                                mAdapter.getItems().clear();
                            }
                            mAdapter.getItems().addAll(joinList);
                            mAdapter.notifyDataSetChanged();
                            isLoadingMore = false;
                            stopListRefresh();
                        }
                        break;
                    case 3: //合买数据加载失败
                        String msgError = msg.getData().getString("message");
                        ToastUtils.showToast(context, msgError);
                        stopListRefresh();
                        joinListView.setVisibility(View.GONE);
                        noHeMaiDataLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4: //对阵数据处理
                        // Stops every pull animation on the current tab.
                        pullRefreshViews[currentTab].stopAll();
                        String error = msg.getData().getString("message");
                        String errorCode = msg.getData().getString(errorCodeKey);
                        // For error code "1001" or "0", the whole-tab empty layout is shown and
                        // the list is hidden. Other codes only show the message in a toast.
                        if (joinRequestType.equals(errorCode) || "0".equals(errorCode)) {
                            allNoBetDataLayouts[currentTab].setVisibility(View.VISIBLE);
                            noBetDataLayouts[currentTab].setVisibility(View.GONE);
                            expandableListViews[currentTab].setVisibility(View.GONE);
                        }
                        onRefreshComplete();
                        ToastUtils.showToast(context, error);
                        break;
                    case 5: //分析处理
                        String msgError1 = msg.getData().getString("message");
                        PublicMethod.logMessage("MSG", "msg = " + msgError1);
                        ToastUtils.showToast(context, msgError1);
                        break;
                    case 6:
                        try {
                            String msgError6 = msg.getData().getString("message");
                            ToastUtils.showErrorToast(context, msgError6);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs for every message, including unknown codes, so each result closes the
                // loading dialog.
                publicMethod.dismissDialog(progressDialog);
            }
        }
    }

    /**
     * 创建悬停的分组头
     */
    @Override
    public View createHeaderView() {
        // Inflates the pinned group header and makes it full width, with a height that wraps its
        // content.
        ViewGroup mLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_jczq_new_item_layout, null);
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return mLayout;
    }

    /**
     * 更新悬停的分组头
     */
    @Override
    public void updatePinnedHeader(View view, int groupPosition) {
        try {
            // The joint-purchase page has no grouped list, so it gets no header update. An empty
            // group also leaves the header unchanged.
            if (currentTab != tabIndexHeMai) {
                AgainstAdapter adapter = (AgainstAdapter) expandableListViews[currentTab].getExpandableListAdapter();
                if (adapter != null) {
                    List<JCAgainstDataBean> againstDataBeans = (List<JCAgainstDataBean>) adapter.getGroup(groupPosition);
                    if (againstDataBeans == null || againstDataBeans.size() == 0) {
                        return;
                    }
                    TextView textView = (TextView) view.findViewById(R.id.buy_jc_textview);
                    ImageView titleIcon = (ImageView) view.findViewById(R.id.buy_jczq_title_icon);
                    if (expandableListViews[currentTab].isGroupExpanded(groupPosition)) {
                        titleIcon.setImageResource(R.drawable.buy_jczq_title_up);
                    } else {
                        titleIcon.setImageResource(R.drawable.buy_jczq_title_down);
                    }
                    // The header text is the formatted day and week of the group's first match,
                    // followed by the number of matches and a label string. For example, a group
                    // of 5 matches ends with "5" and the label.
                    textView.setText(new StringBuffer().append(PublicMethod.formatDay(againstDataBeans.get(0).getDay())).append("  ")
                            .append(againstDataBeans.get(0).getWeek()).append("  ")
                            .append(againstDataBeans.size()).append(context.getString(R.string.jc_main_btn_text)).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // All of these must hold: an alert was loaded, a user number is stored, the window has
            // focus, no popup is visible, its state key holds "0" (an absent key reads as "1"),
            // and publicMethod reports it as not shown yet.
            super.onWindowFocusChanged(hasFocus);
            // 更新提示
            if (alertMsg != null && !TextUtils.isEmpty(shellRW.getString("addInfo", "userno", "")) && hasFocus && !isPopupShowing() && "0".equals(shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1")) && !publicMethod.isAlertMsgShown(context, alertMsg)) {
                // 显示alert弹框提示
                if ("0".equals(alertMsg.getType())) {// 普通弹框
                    // Type "0" shows a plain popup, "1" an image popup and "2" an image-and-text
                    // popup. Any other type shows nothing.
                    publicMethod.showAlertPop(context, rootLayout, commonPopWindow, alertMsg);
                } else if ("1".equals(alertMsg.getType())) {// 图片弹框
                    publicMethod.showImgAlert(context, rootLayout, commonImgPopWindow, alertMsg);
                } else if ("2".equals(alertMsg.getType())) {// 图文弹框
                    publicMethod.showImgAndTextAlert(context, rootLayout, commonImgAndTextPopWindow, alertMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses draw the lists for a play type. Callers in this class pass currentPlayType.
     * isNeedLeagueFilter is true only after a league choice returns with at least one league.
     */
    protected abstract void loadTab(int tabIndex, boolean isNeedLeagueFilter);

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean jcLqBaseBean, ReturnBean returnBean, LinearLayout layout,
                                           ImageView icon, String requestTypeCode) {
        // Accepts only results for request "1002" whose bean is a match bean. The parsed analysis
        // is stored on the bean, and the layout update is posted to the UI thread.
        if (analysisRequestType.equals(requestTypeCode) && jcLqBaseBean instanceof JCAgainstDataBean) {
            JCAgainstDataBean bean = (JCAgainstDataBean) jcLqBaseBean;
            bean.analysisInfo = PublicMethod.processAnalysis(JsonUtils.parseObject(returnBean.getValue(), AgainstDataBean.class));
            if (jcLqBaseBean != null) {
                runOnUiThread(new AnalysisLayoutTask(this, bean, layout));
            }
        }
    }

}
