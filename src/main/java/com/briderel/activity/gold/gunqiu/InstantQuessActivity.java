/*
 * Runs a two-page screen of live match betting entries. Page 0 lists all matches, filtered by the
 * selected leagues. Page 1 lists followed matches, whose day+teamId keys are stored
 * comma-separated in prefs. On create it wires the views, registers itself with the injected
 * services, requests both match lists, the user account and marketing info, and starts a 5-step
 * countdown. Service replies are matched by request-code string in errorCode_SUCCESS and
 * errorCode_ERROR. Tapping odds opens a bet popup that each countdown tick refreshes; submitting
 * fills one shared BetAndGiftPojo and sends it through LotteryService, with canSubmitBet blocking
 * a second send until a reply arrives.
 */
package com.briderel.activity.gold.gunqiu;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.NoNetView;
import com.briderel.component.gunqiu.BallListView;
import com.briderel.component.gunqiu.InstantQuessBetPopup;
import com.briderel.component.gunqiu.InstantQuessBottomLayout;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.InstantQuessService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import adapter.InstantQuessAdapter;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.LotteryCallback;
import callbacks.MarketingCallback;
import listener.QuessListener;
import callbacks.UserCenterCallback;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Acts as the listener for every service it uses (list, lottery, user center, marketing,
 * countdown), so all replies come back to this one object and are told apart by request code.
 */
public class InstantQuessActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, PinnedHeaderExpandableListView.OnHeaderUpdateListener, LotteryCallback, MarketingCallback, UserCenterCallback, CountDownListener, AnalysisCallback2, QuessListener {

    /**
     * TYPE_ONE and TYPE_TWO are the handler message kinds for countdown ticks; TYPE_ONE is also
     * the popup kind passed to the top layout.
     */
    private final static int TYPE_ONE = 1, TYPE_TWO = 2, TYPE_THREE = 3;
    @InjectView(R.id.commonLotteryTopLayout)
    CommonLotteryTopLayout topLayout;
    @InjectView(R.id.jcEventFilterLayout)
    RelativeLayout filterLayout;
    @InjectView(R.id.parentLayout)
    FrameLayout parentLayout;
    @InjectView(R.id.instantQuessMainLayout)
    private LinearLayout mainLayout;
    @InjectView(R.id.guanZhuEventNumbers)
    private TextView followCountText;
    @InjectView(R.id.instantQuessBottomLayout)
    private InstantQuessBottomLayout bottomLayout;
    View guideView;
    @Inject
    private InstantQuessService instantQuessService;
    @Inject
    private LotteryRegistry lotteryRegistry;
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private CommonService commonService;
    @Inject
    LotteryService lotteryService;
    @Inject
    PublicMethod publicMethod;
    @Inject
    private UserUtils userUtils;
    @Inject
    private UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private MarketingService marketingService;
    private LayoutInflater inflater;
    // 资讯数据存储
    @Inject
    private ShellRW prefs;
    /**
     * Per-tab arrays, each sized 2: index 0 holds the all-matches page and index 1 the followed
     * page, matching tabIndex.
     */
    private PinnedHeaderExpandableListView[] listViews = new PinnedHeaderExpandableListView[2];
    private RelativeLayout[] noDataLayouts = new RelativeLayout[2];
    private TextView[] noDataTextViews = new TextView[2];
    InstantQuessAdapter[] adapters = new InstantQuessAdapter[2];
    @Inject
    private QmcErrorHandler errorHandler;
    @Inject
    Context context = this;
    /**
     * Request codes tag each service call so the shared callbacks can route the reply;
     * eventListRequestCode and followRequestCode hit the same match-list request and differ only
     * in this tag and the parameter.
     */
    private String eventListRequestCode = "instantQuessRequestCode";
    private ResponseHandler responseHandler = new ResponseHandler(this);
    private InstantQuessBetPopup betDialog = new InstantQuessBetPopup();
    private BallListView ballListView = new BallListView();

    private String countTimeRequestCode = "countTimeRequestCode";
    /**
     * One pojo serves every bet; buildBetInfo overwrites its fields before each send.
     */
    private BetAndGiftPojo betPojo = new BetAndGiftPojo();
    private int currentPage = 1;
    /**
     * Cleared in sendBet and set back in handleBetResult or in errorCode_ERROR for
     * infoRequestCode, so a second tap cannot send while a bet is in flight.
     */
    boolean canSubmitBet = true;
    ProgressDialog progressDialog = null;
    String infoRequestCode = "InstantQuessInfoRequestCoed";
    private String userInfoRequestCode = "InstantUserInfo";
    String requestParam = "";
    /**
     * 初始化赛事的状态信息
     */
    boolean[] tabLoaded = {true, true};
    /**
     * Selected league names; an empty list lets every match through matchesLeague.
     */
    List<String> leagueList = new ArrayList<>();
    int defaultLeagueCount = 0;
    boolean noNetShown = false;
    /**
     * savedEventIds is the comma-separated list of followed keys, each built as day + teamId;
     * leagueNames is the full comma-separated league string from the last list reply.
     */
    private String userNo, savedEventIds, lotNo, playTag, leagueNames;
    private String[] chooseTypes;
    private int groupIndex, childIndex;
    int betAmount;
    String orderId, batchCode, betDetailRequestCode, betKey;
    InstantQuessBean currentBean;
    /**
     * Parsed all-matches reply: outer list is groups (one pinned header each), inner list is the
     * matches of that group.
     */
    List<List<InstantQuessBean>> oddsList;
    /**
     * 页面是否可见，默认可见为可见
     */
    private boolean isResumed = true;
    /**
     * 进行的悬浮窗口切换滑动
     */
    SlidingView slidingView = new SlidingView(this);
    /**
     * page页面
     */
    protected LinearLayout[] pageLayouts = new LinearLayout[2];
    protected List<View> pageViews = new ArrayList<View>();
    /**
     * 滑动页面的标识，默认为0，全部比赛的Tab为0 我的关注Tab为1
     */
    int tabIndex = 0;
    /**
     * 悬浮窗口的标识，默认为0
     */
    protected int topPopIndex = 0;
    /**
     * Index-aligned pairs: entry i of lotNoCodes goes with entry i of statEventNames, and index 0
     * has an empty play code.
     */
    String[] lotNoCodes = {"", "3020", "3021", "3022", "3024", "3028", "3027"},
            statEventNames = {"Gq_qbchoose", "Gq_ypchoose", "Gq_dxqchoose", "Gq_spfchoose", "Gq_dychoose", "Gq_ldjqchoose", "Gq_dschoose"};
    private String activityTag = "InstantQuessActivity";
    private boolean guideShown = false;
    private String followRequestCode = "instantQuessGuanZhuRequestCode";
    /**
     * matchKey (day + teamId) and handicapValue identify the match behind the open bet popup, so
     * updateCountdown can find its fresh copy after each data refresh.
     */
    String matchKey = "", handicapValue;

    /**
     * Receives countdown ticks (what TYPE_ONE or TYPE_TWO, time in obj) and code-1005 errors (what
     * 3, with a data bundle).
     */
    private Handler handler = new InstantQuessHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views and pages must exist before requestData, which may put the
        // no-net view into pageLayouts, and callbacks must be registered before any request so
        // replies reach this activity. An exception stops the remaining steps and is only printed.
        try {
            setContentView(R.layout.instant_quess_main_layout);
            inflater = LayoutInflater.from(this);
            // Replaces the injected bean with the one userUtils currently holds.
            userBean = userUtils.getUserBean();
            // 获取缓存中关注的赛事ID
            savedEventIds = prefs.getString("addInfo", "eventgq", "");
            initFilterLayout();
            loadGuideFlag();
            initTopLayout();
            initSlidingView();
            registerCallbacks();
            requestData();
            updateBottomBar();
            startCountDown();
            requestMarketing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取引导图的状态
     */
    private void loadGuideFlag() {
        // Read once here; showGuide checks this flag and the pref again before showing the
        // overlay.
        guideShown = prefs.getBoolean("addInfo", "InstantQuessGuid", false);
    }

    final void requestMarketing() {
        // The reply comes back through onMarketResult tagged with activityTag and ends in
        // showMarketMessage.
        marketingService.requestMarketInfo(activityTag, "15");
    }

    private void initTopLayout() {
        /* 添加玩法标题和悬浮层 */
        chooseTypes = getResources().getStringArray(R.array.instant_quess_choose_type);
        // Rebinds the injected field by id before configuring it.
        topLayout = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
        topLayout.setPuTongPlayMessage(chooseTypes);
        topLayout.initPopWindow(topPopIndex, TYPE_ONE, parentLayout);
        topLayout.setLotNo("gq");
        topLayout.setLotteryManager(lotteryRegistry);
        topLayout.setGoldLotteryManager(goldLotteryManager);
        topLayout.setDanTuoPlayMessage(null);
        topLayout.setIsLotteryMoneyBuy(false);
        topLayout.setGoldLottery(true);
        topLayout.removeLotteryTimeLayout();
        // Clicks on the top bar are forwarded to TopLayoutCallback, which holds this activity.
        topLayout.addCommonTopViewClickListener(new TopLayoutCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Re-enables error messages that errorCallBack blanks while paused.
            isResumed = true;
            // Callbacks are registered again on every resume as well as in onCreate.
            registerCallbacks();
            // Only acts if the no-net view was shown; it then rebuilds the page and requests data
            // again.
            resetErrorView();
            updateBottomBar();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化悬浮窗口控制器
     */
    private void initSlidingView() {
        initPages();
        String[] titles = {"全部比赛", "我的关注"};
        slidingView.init(titles, pageViews, mainLayout, 15, new int[]{getResources().getColor(R.color.jc_xi_data_text),
                this.getResources().getColor(R.color.slidingView_title_color)});
        slidingView.setTitleHeight(40);
        // 根据title个数和屏幕宽度,算出下划线宽度
        // 设置下划线宽度
        slidingView.setCursor(publicMethod.getScreenWidth()/titles.length, 0, R.drawable.comm_corsor);
        slidingView.setLineColor(R.color.gray);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setCurrentPage(0);
        bindSlidingListener();
    }

    private void bindSlidingListener() {
        // SlidingPageListener receives page changes and holds this activity.
        slidingView.setOnPageSelectedListener(new SlidingPageListener(this));
    }

    /**
     * 初始化两个页面的列表和适配器
     */
    private void initPages() {
        // Both pages inflate the same layout and each gets its own adapter; this activity supplies
        // the pinned header views for both lists.
        for (int i = 0; i < 2; i++) {
            pageLayouts[i] = (LinearLayout) inflater.inflate(R.layout.instant_quess_sliding_main_layout, null);
            listViews[i] = (PinnedHeaderExpandableListView) pageLayouts[i].findViewById(R.id.instantQuessListView);
            noDataLayouts[i] = (RelativeLayout) pageLayouts[i].findViewById(R.id.noListDataLayout);
            noDataTextViews[i] = (TextView) pageLayouts[i].findViewById(R.id.noListDataText);
            adapters[i] = new InstantQuessAdapter(context, prefs);
            listViews[i].setAdapter(adapters[i]);
            listViews[i].setOnHeaderUpdateListener(this);
            pageViews.add(pageLayouts[i]);
            // Sets the empty-state text that fits the tab: no matches for 0, no followed matches
            // for 1.
            setNoDataText(i);
        }
    }

    /**
     * 更新自己的底部信息
     */
    final void updateBottomBar() {
        // Refreshes from the cached bean right away, then asks for a fresh account; the
        // userInfoRequestCode branch of errorCode_SUCCESS saves the reply and redraws the bar.
        if (userUtils.isLogin() && userUtils.getUserBean() != null) {
            bottomLayout.updateBottomValue(this.userUtils);
            userCenterService.requestUserAccount(userUtils.getUserBean().getUserno(), userInfoRequestCode);
        }
    }

    private void resetErrorView() {
        // Undoes showNoNetView: the page gets only the list and no-data layout back, both hidden
        // until new data arrives.
        if(noNetShown){
            noNetShown = false;
            pageLayouts[tabIndex].removeAllViews();
            pageLayouts[tabIndex].addView(listViews[tabIndex]);
            pageLayouts[tabIndex].addView(noDataLayouts[tabIndex]);
            listViews[tabIndex].setVisibility(View.GONE);
            noDataLayouts[tabIndex].setVisibility(View.GONE);
            requestData();
        }
    }

    /**
     * 注册页面请求回调
     */
    private void registerCallbacks() {
        // Each service gets this activity as both result listener and request callback, as the
        // interfaces it implements require.
        commonService.addCountDownListener(this);
        instantQuessService.addQuessListener(this);
        instantQuessService.addRequestCallback(this);
        lotteryService.addLotteryCallback(this);
        lotteryService.addRequestCallback(this);
        userCenterService.addUserCenterCallback(this);
        userCenterService.addRequestCallback(this);
        marketingService.addMarketingCallback(this);
    }

    /**
     * 初始化过滤区域：赛事筛选按钮、关注的赛事个数
     */
    private void initFilterLayout() {
        filterLayout.setVisibility(View.VISIBLE);
        filterLayout.setOnClickListener(this);
        bottomLayout.updateBottomValue(this.userUtils);
    }

    /**
     * 开始倒计时
     */
    final void startCountDown() {
        // Resets and enables the countdown before starting it with interval 5 and
        // countTimeRequestCode; ticks arrive in onUpdateDownCountTime.
        commonService.resetCountDown();
        commonService.setCountDownEnabled(true);
        commonService.startCountDown(5L, countTimeRequestCode);
    }

    /**
     * 请求数据
     */
    final void requestData() {
        // Without network only the current tab shows the no-net view; with network both lists are
        // requested.
        if (!PublicMethod.isNetworkAvailable(context)) {
            showNoNetView();
        } else {
            requestEventData();
            PublicMethod.logKeyValue("slidingCurrentIndex", "slidingCurrentIndex==  " + tabIndex);
        }
    }

    /**
     * 请求赛事数据
     */
    private void requestEventData() {
        // Same request twice: once with requestParam for the all-matches tab, once with an empty
        // parameter for the followed tab.
        instantQuessService.requestMatchList(eventListRequestCode, requestParam);
        instantQuessService.requestMatchList(followRequestCode, "");
    }

    /**
     * 显示网络错误提示框
     */
    private void showNoNetView() {
        try{
            // The flag lets resetErrorView restore the page on the next resume.
            noNetShown = true;
            NoNetView noNetView = new NoNetView(context);
            View view = noNetView.createView(context);
            // The page keeps the list and no-data layout as hidden children and appends the no-net
            // view; the retry listener gets that view so it can act on it.
            pageLayouts[tabIndex].removeAllViews();
            pageLayouts[tabIndex].addView(listViews[tabIndex]);
            pageLayouts[tabIndex].addView(noDataLayouts[tabIndex]);
            pageLayouts[tabIndex].addView(view);
            listViews[tabIndex].setVisibility(View.GONE);
            noDataLayouts[tabIndex].setVisibility(View.GONE);
            noNetView.setOnRetryListener(new ConfirmDismissListener(this, view));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*********************************************************************************************/

    private void handleEventList(ReturnBean bean){
        // The reply's lot type decides the bet-code format in buildPlayCode and whether a handicap
        // is tracked.
        lotNo = bean.getLotType();
        oddsList = JsonUtils.parseNestedList(bean.getResult(), InstantQuessBean.class);
        // Leagues are updated before filtering so filterByLeague uses the current selection.
        updateLeagues(bean.getLeagues());
        adapters[0].setLotNo(lotNo);
        adapters[0].setBetKey(betKey);
        adapters[0].setData(filterByLeague(oddsList));
        adapters[0].notifyDataSetChanged();
        // Groups are expanded only on the first load after tabLoaded[0] was set, so a refresh
        // keeps the user's collapsed groups.
        loadTabIfNeeded(0);
        this.showGuide();
        listViews[0].setVisibility(View.VISIBLE);
        noDataLayouts[0].setVisibility(View.GONE);
    }
    /**
     * Last unfiltered followed-tab reply, kept so filterFollow can re-filter locally without a new
     * request.
     */
    private List<List<InstantQuessBean>> cachedMatchList;

    //关注回调
    private void handleFollowResult(ReturnBean bean) {
        cachedMatchList = JsonUtils.parseNestedList(bean.getResult(), InstantQuessBean.class);
        handleFollowList(cachedMatchList, bean.getLotType());
    }

    /**
     * 显示关注的赛事数量
     *
     * @param ids
     */
    private void updateFollowCount(String ids) {
        // Count is the number of comma-separated keys: "a,b,c" shows 3.
        if (TextUtils.isEmpty(ids)) {
            followCountText.setVisibility(View.GONE);
        } else {
            followCountText.setVisibility(View.VISIBLE);
            int count = ids.split(",").length;
            followCountText.setText(count + "");
        }
    }

    /**
     * 加载关注列表数据
     *
     * @param models
     * @param lotNo
     */
    private void handleFollowList(List<List<InstantQuessBean>> models, String lotNo) {
        try {
            // The followed tab is refreshed only when no league names are known or every league is
            // selected. With names "A,B,C" and leagueList [A, B], 3 ≠ 2, so it is skipped.
            if (TextUtils.isEmpty(leagueNames) || leagueNames.split(",").length == leagueList.size()) {
                String ids = savedEventIds;
                // With nothing followed, the followed tab shows its empty state and the count
                // badge is hidden.
                if (TextUtils.isEmpty(ids)) {
                    listViews[1].setVisibility(View.GONE);
                    noDataLayouts[1].setVisibility(View.VISIBLE);
                    followCountText.setVisibility(View.GONE);
                } else {
                    String[] tmpIds = ids.split(",");
                    adapters[1].setLotNo(lotNo);
                    adapters[1].setData(filterByFollow(models, tmpIds, ids));
                    adapters[1].notifyDataSetChanged();
                    loadTabIfNeeded(1);
                    refreshFollowVisibility();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据关注的赛事ID过滤出需要的数据
     *
     * @param models
     * @param ids
     * @return
     */
    private List<List<InstantQuessBean>> filterByFollow(List<List<InstantQuessBean>> models, String[] ids, String tmpId) {
        // For each group keeps the items whose day + teamId equals one of the ids, and drops
        // groups left empty. It also builds eventId, the distinct matched keys in list order.
        // Example: ids {"d1t1", "d2t2"} and a list holding only d1t1 give eventId "d1t1";
        // savedEventIds and prefs become "d1t1" and the badge shows 1, so keys of matches gone
        // from the list are forgotten.
        List<List<InstantQuessBean>> res = new ArrayList<>();
        try{
            String eventId = "";
            // A null list returns empty and leaves savedEventIds, prefs and the badge untouched.
            if (models == null) {
                res = new ArrayList<>();
            } else {
                int size = models.size();
                for (int i = 0; i < size; i++) {
                    List<InstantQuessBean> tmpList = new ArrayList<>();
                    List<InstantQuessBean> itemList = models.get(i);
                    if (itemList != null) {
                        int iSize = itemList.size();
                        for (int j = 0; j < iSize; j++) {
                            int jSize = ids.length;
                            for (int k = 0; k < jSize; k++) {
                                InstantQuessBean item = itemList.get(j);
                                String id = item.getDay()+item.getTeamId();
                                if (ids[k].equals(id)) {
                                    tmpList.add(item);
                                    if (TextUtils.isEmpty(eventId)) {
                                        eventId = ids[k];
                                    } else if (!("," + eventId + ",").contains("," + ids[k] + ",")) {
                                        eventId = eventId + "," + ids[k];
                                    }
                                }
                            }
                        }
                        if (tmpList.size() > 0) {
                            res.add(tmpList);
                        }
                    }
                }
                this.savedEventIds = eventId;
                // Prefs are written only when the passed string was non-empty and the kept keys
                // differ from it.
                if (!TextUtils.isEmpty(tmpId) && !eventId.equals(tmpId)) {
                    prefs.putString("addInfo", "eventgq", eventId);
                }
                updateFollowCount(eventId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 根据关注的赛事ID，从本地过滤出需要的数据
     *
     * @param ids
     */
    public void filterFollow(String ids) {
        try {
            // Re-arms the followed tab so the next handleFollowList expands its groups again.
            tabLoaded[1] = true;
            String[] tmpIds = ids.split(",");
            adapters[1].setData(filterByFollow(cachedMatchList, tmpIds, ids));
            adapters[1].notifyDataSetChanged();
            refreshFollowVisibility();
            // Runs after filterByFollow, so the badge shows the count of the passed ids rather
            // than of the matched ones.
            updateFollowCount(ids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新关注列表是否为空
     */
    private void refreshFollowVisibility() {
        // An empty list shows the no-data layout; otherwise the list is shown.
        if (adapters[1] != null && adapters[1].getData() != null) {
            if (adapters[1].getData().size() == 0) {
                adapters[1].getData().clear();
                adapters[1].notifyDataSetChanged();
                listViews[1].setVisibility(View.GONE);
                noDataLayouts[1].setVisibility(View.VISIBLE);
            } else {
                listViews[1].setVisibility(View.VISIBLE);
                noDataLayouts[1].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新对应的赛事联赛信息
     *
     * @param tmpLeagueNames
     */
    private void updateLeagues(String tmpLeagueNames) {
        try {
            // A new, non-empty league string replaces the selection with all its leagues; the same
            // string again keeps the user's current selection.
            if (!TextUtils.isEmpty(tmpLeagueNames) && !tmpLeagueNames.equals(leagueNames)) {
                leagueNames = tmpLeagueNames;
                leagueList.clear();
                String[] tmpLeagueList = leagueNames.split(",");
                int size = tmpLeagueList.length;
                for (int k = 0; k < size; k++) {
                    leagueList.add(tmpLeagueList[k]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载TAB赛事
     *
     * @param index
     */
    void loadTabIfNeeded(int index) {
        // Expands each group at most once until the flag is set again.
        if (tabLoaded[index]) {
            tabLoaded[index] = false;
            expandAllGroups(index);
        }
    }

    /**
     * 生成当前投注项的标识
     *
     * @param key
     */
    private void buildBetKey(String key) {
        // Key is day + teamId + lotNo + type + group + child, e.g. day "d", team "7", lotNo
        // "3022", type "h", group 0, child 1 gives "d73022h01".
        betKey = currentBean.getDay()+currentBean.getTeamId() + lotNo + key;
    }

    private void updateHandicap(OddsBean oddsBean){
        try{
            matchKey = currentBean.getDay() + currentBean.getTeamId();
            // A handicap is kept only for these two lot types, and findMatchByKey then also
            // requires it to match.
            if ("3020".equals(lotNo) || "3021".equals(lotNo)) {
              handicapValue = oddsBean.getHandicap();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 显示投注弹窗
     *
     * @param groupPosition
     * @param childPosition
     * @param type
     * @param oddsBean
     */
    public void showBetDialog(int groupPosition, int childPosition, String type, OddsBean oddsBean) {
        if(betDialog == null){
            betDialog = new InstantQuessBetPopup();
        }
        // Taps while the popup is open are ignored; currentBean must be set before updateHandicap
        // and buildBetKey, which both read it.
        if (!betDialog.isShowing()) {
            this.groupIndex = groupPosition;
            this.childIndex = childPosition;
            this.playTag = type;
            // The item comes from the adapter of the visible tab, so positions refer to that tab's
            // filtered data.
            currentBean = adapters[tabIndex].getData().get(groupPosition).get(childPosition);
            updateHandicap(oddsBean);
            buildBetKey(type + groupPosition + childPosition);
            betDialog.show(parentLayout, context);
            betDialog.setPlayCode(lotNo);
            betDialog.showBet(currentBean, type);
            betDialog.setOutsideTouchable(true);
            betDialog.setListener(new InstantQuessOddsCallback(this));
        }
    }

    /**
     * Builds lotNo + "01-" + batchCode + "(…)". For "3022", batchCode "B", bet_code "x", bet "y"
     * this gives "302201-B(x_y)"; handicap types insert "h:" before the code, as in
     * "302001-B(h:x_y)", and "3026" uses the score with ":" turned into "-". An unlisted lotNo or
     * an exception returns "".
     */
    String buildPlayCode(OddsBean oddsBean, String bet, String bet_code) {
        String betcode = "";
        try{
            if ("3020".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + bet_code + "_"
                        + bet + ")";
            } else if ("3021".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + bet_code + "_"
                        + bet + ")";
            } else if ("3022".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + bet_code + "_" + bet
                        + ")";
            } else if ("3023".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + oddsBean.getHandicap() + ":" + bet_code + "_"
                        + bet + ")";
            } else if ("3024".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + bet_code + "_" + bet
                        + ")";
            } else if ("3025".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + bet_code + "_" + bet
                        + ")";
            } else if ("3026".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + oddsBean.getScore().replace(":", "-")
                        + "_" + bet + ")";
            } else if ("3027".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + bet_code + "_" + bet
                        + ")";
            } else if ("3028".equals(lotNo)) {
                betcode = lotNo + "01-" + batchCode + "(" + bet_code + "_" + bet
                        + ")";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return betcode;
    }

    /**
     * 赛事投注引导
     */
    private void saveBetGuide() {
        try {
            // Records once that the bet guide has been seen.
            if (!prefs.getBoolean("addInfo", "InstantQuessBetGuid", false)) {
                prefs.putBoolean("addInfo", "InstantQuessBetGuid", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getSelectedIndex() {
        int selectedIndex = 0;
        try {
            // Returns defaultLeagueCount when only some leagues are selected and 0 when all are; a
            // null leagueNames throws inside the try and gives 0.
            if (leagueNames.split(",").length != leagueList.size()) {
                selectedIndex = defaultLeagueCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedIndex;
    }

    /**
     * 显示赛事筛选框
     */
    public void showFilterDialog() {
        // Opens only when the dialog is not already showing and league names are known.
        if (ballListView != null && !ballListView.isShowing()) {
            if (!TextUtils.isEmpty(leagueNames) && leagueList != null) {
                ballListView.setLeagueNames(leagueNames);
                ballListView.setSelectedIndex(getSelectedIndex());
                ballListView.setLeagueList(leagueList);
                ballListView.show(context, parentLayout);
                ballListView.setOutsideTouchable(true);
                ballListView.setOnSelectListener(new ListSelectListener(this));
            }
        }
    }

    /**
     * 关闭筛选框
     */
    final void dismissFilterDialog() {
        try{
            if (ballListView != null && ballListView.isShowing()) {
                ballListView.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 全部展开
     */
    void expandAllGroups(int index) {
        try {
            for (int i = 0; i < adapters[index].getGroupCount(); i++) {
                listViews[index].expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤出保存的联赛信息
     *
     * @param instantQuessBean
     * @return
     */
    private boolean matchesLeague(InstantQuessBean instantQuessBean) {
        // An empty selection means no filter; otherwise the match's league must be in the list.
        if (leagueList.size() == 0) {
            return true;
        } else if (leagueList.contains(instantQuessBean.getLeague())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据联赛信息过滤比赛数据
     *
     * @param oddsList
     * @return
     */
    List<List<InstantQuessBean>> filterByLeague(List<List<InstantQuessBean>> oddsList) {
        // Keeps group order, filters matches per group, and drops groups left empty so no bare
        // headers appear.
        List<List<InstantQuessBean>> list = new ArrayList<List<InstantQuessBean>>();
        if (oddsList != null) {
            for (int i = 0; i < oddsList.size(); i++) {
                List<InstantQuessBean> tmpList = new ArrayList<>();
                List<InstantQuessBean> itemList = oddsList.get(i);
                if (itemList != null) {
                    for (int j = 0; j < itemList.size(); j++) {
                        InstantQuessBean item = itemList.get(j);
                        if (matchesLeague(item)) {
                            tmpList.add(item);
                        }
                    }
                }
                if (tmpList.size() > 0) {
                    list.add(tmpList);
                }
            }
        }
        return list;
    }

    /*******************************************************************************************************/

    /**
     * 赛事筛选按钮点击
     */
    @Override
    public void onClick(View view) {
        try {
            // Only the filter area is handled; it opens the league dialog and logs a statistics
            // event.
            switch (view.getId()) {
                case R.id.jcEventFilterLayout:
                    showFilterDialog();
                    StatisticsUtils.trackPageStart(context, "Gq_shaixuan");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void finishActivity() {
        finish();
    }

    /**
     * Closes at most one popup per call, bet popup first, and returns true if it closed one; this
     * gives the back key its step-by-step behaviour.
     */
    private boolean closeDialogs(){
        boolean b = true;
        try{
           if(betDialog != null && betDialog.isShowing()){
               betDialog.dismiss();
               return b;
           }
            if(ballListView != null && ballListView.isShowing()){
                ballListView.dismiss();
                return b;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /*******************************************************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听返回键
                try {
                    // Back first closes an open popup; only when none is open does it finish the
                    // activity.
                    if(!closeDialogs()){
                        finishActivity();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returns false for all keys without calling super.onKeyDown; the back case has already
        // been handled above.
        return false;
    }

    /**
     * 展示引导页面
     */
    public void showGuide() {
        try {
            // Shown at most once: both the in-memory flag and the pref must be unset. The pref is
            // stored even when the first group has fewer than 2 matches and no overlay is added.
            if (!guideShown && oddsList != null && oddsList.size() != 0 && oddsList.get(0) != null) {
                if(!prefs.getBoolean("addInfo", "InstantQuessGuid", false)){
                    prefs.putBoolean("addInfo", "InstantQuessGuid", true); //记录已经展示过一次
                    guideShown = true;
                    if(oddsList.get(0).size() >= 2){ //数据列表不少于2 显示引导图
                        expandAllGroups(tabIndex);
                        parentLayout.addView(createGuideOne());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each tick, while the bet popup is open, sets its remaining time and redraws it with the
     * fresh copy of the same match, found by matchKey.
     */
    void updateCountdown(long timeDown){
        try{
            if(betDialog != null && betDialog.isShowing()){
                betDialog.setCountdown(timeDown);
                if(!TextUtils.isEmpty(matchKey)){
                    currentBean = findMatchByKey();
                    if(currentBean != null){
                        betDialog.showBet(currentBean, playTag);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Searches the visible tab by day + teamId; for the two handicap lot types the handicap must
     * also match, and an empty handicapValue returns null at once. If no item matches, the popup
     * is dismissed.
     */
    private InstantQuessBean findMatchByKey() {
        try{
            List<List<InstantQuessBean>> datas = adapters[tabIndex].getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                List<InstantQuessBean> itemList = datas.get(i);
                int iSize = itemList.size();
                for (int j = 0; j < iSize; j++) {
                    InstantQuessBean item = itemList.get(j);
                    String key =  item.getDay() + item.getTeamId();
                    if ("3020".equals(lotNo) || "3021".equals(lotNo)) {
                        if(TextUtils.isEmpty(handicapValue)){
                            return  null;
                        }else {
                            if(matchKey.equals(key) && handicapValue.equals(item.getOdds().getHandicap())){
                                return item;
                            }
                        }
                    }else{
                        if(matchKey.equals(key)){
                            return item;
                        }
                    }
                }
            }
            betDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;

    }


    /*******************************************************************************************************/

    /**
     * 投注事件监听
     *
     * @param amount
     * @param betCode
     */
    public void submitBet(String amount, String betCode, boolean isOptimize) {
        try{
            // A logged-out user is sent to login with request 1001; the bet is not sent
            // afterwards, and onActivityResult only resets the popup slider.
            if (!userUtils.isLogin()) {  // 判断是否登录
                Intent intent = new Intent(context, UserLoginActivity.class);
                startActivityForResult(intent, 1001);
            } else {// 如果已登陆
                buildBetInfo(amount, betCode, isOptimize);
                sendBet();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // 1001 resets the slider whatever the result; 102 and 103 open the exchange or
            // money-detail screen only on RESULT_OK while logged in.
            if (requestCode == 1001) {
                if(betDialog != null && betDialog.isShowing()){
                    betDialog.resetSlider();
                }
            }
            if (resultCode == RESULT_OK && userUtils.isLogin()) {
                if (requestCode == 102) {
                    Intent intent = new Intent(context, ExchangeActivity.class);
                    intent.putExtra("goldLottery", true);
                    context.startActivity(intent);
                } else if (requestCode == 103) {
                    Intent continueBetIntent = new Intent(context, MoneyDetailActivity.class);
                    continueBetIntent.putExtra("goldLottery", true);
                    continueBetIntent.putExtra("lotNo", "gq");
                    context.startActivity(continueBetIntent);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 构建投注数据
     */
    private void buildBetInfo(String amount, String betCode, boolean isOptimize) {
        // The user number comes from prefs, not from userBean.
        userNo = prefs.getString("addInfo","userno", "");
        betPojo.setGolgChargeAmt("0");
        betPojo.setUserno(userNo);
        betPojo.setLotno(lotNo);
        betPojo.setBettype("bet");
        betPojo.setLotmulti("1");
        betPojo.setBatchcode(batchCode);
        betPojo.setPredictMoney(amount);
        betPojo.setBet_code(betCode);
        // Stake goes out in cents: betAmount 20 gives "2000", used for both amount and
        // oneBeiMoney.
        String betCent = (betAmount * 100) + "";
        betPojo.setAmount(betCent);
        betPojo.setIsSellWays("1");
        betPojo.setBatchnum("1");
        betPojo.setOneBeiMoney(betCent);
        betPojo.setAmt(betAmount);
        // Optimisation is sent as "2" when on and as an empty string otherwise.
        betPojo.setPrizeOptimizeType(isOptimize ? "2" : "");
    }

    /**
     * 提交投注
     */
    public void sendBet() {
        // Drops the call while a previous bet is still waiting for its reply.
        if (!canSubmitBet) {
            return;
        }
        if (betPojo != null) {
            progressDialog = publicMethod.showLoadingDialog(context);
            canSubmitBet = false;
            // Registers again just before sending so the reply, tagged infoRequestCode, comes back
            // through onBetResult.
            lotteryService.addRequestCallback(this);
            lotteryService.submitBet(betPojo, true, infoRequestCode);
        }
    }

    private void handleBetResult(ReturnBean bean) {
        // Unblocks submission, reads the order id from the result JSON, shows it in the popup, and
        // refreshes the balance through updateBottomBar.
        canSubmitBet = true;
        orderId = JsonUtils.getValue("id", bean.getResult());
        betDialog.setOrderId(orderId);
        betDialog.showOrderResult();
        updateBottomBar();
    }

    /**
     * 跳转至投注详情页面
     */
    private void openBetDetail(ReturnBean bean) {
        // Passes the reply and the current order, lot type and batch so the detail screen can show
        // this bet.
        Intent intent = new Intent();
        intent.setClass(context, MoneyDetailCommonActivity.class);
        intent.putExtra("ReturnBean", bean);
        intent.putExtra("orderId", orderId);
        intent.putExtra("lotNo", lotNo);
        intent.putExtra("Batchcode", batchCode);
        intent.putExtra("turnDirection", "puTongBet");
        intent.putExtra("goldLottery", true);
        intent.putExtra("isLotteryMoneyBuy", false);
        startActivity(intent);
    }

    /**
     * 新手引导页面1
     */
    private View createGuideOne() {
        // guideView always holds the latest guide page; the next button and taps on the page
        // itself get separate listeners, each given this activity.
        guideView = inflater.inflate(R.layout.instant_quess_guid_first_layout, null);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(new AddBottomViewClickListener(this));
        guideView.setOnClickListener(new PlaceholderClickListener(this));
        return guideView;
    }

    final View createGuideTwo() {
        guideView = inflater.inflate(R.layout.instant_quess_guid_two_layout, null);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(new SwitchBottomViewClickListener(this));
        guideView.setOnClickListener(new EmptyClickListener(this));
        return guideView;
    }

    final View createGuideThree() {
        guideView = inflater.inflate(R.layout.instant_quess_guid_three_layout, null);
        ImageView nextLayout = (ImageView) guideView.findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(new RemoveTopViewClickListener(this));
        guideView.setOnClickListener(new IdleClickListener(this));
        return guideView;
    }

    /**
     * Used when the all-matches request fails: clears the visible tab, re-arms expansion of tab 0,
     * forgets leagues so the next reply resets the filter, shows the empty state, closes one popup
     * and hides the badge.
     */
    private void resetList() {
        if (adapters[tabIndex] != null && adapters[tabIndex].getData() != null) {
            adapters[tabIndex].getData().clear();
            adapters[tabIndex].notifyDataSetChanged();
        }
        tabLoaded[0] = true;
        leagueNames = "";
        leagueList.clear();
        listViews[tabIndex].setVisibility(View.GONE);
        noDataLayouts[tabIndex].setVisibility(View.VISIBLE);
        closeDialogs();
        followCountText.setVisibility(View.GONE);

    }

    /*******************************************************************************************************************/


    //展示底部活动消息
    private void showMarketMessage(BaseBean baseBean) {
        publicMethod.showMarketMessage(baseBean, bottomLayout.getMarketMessageText());
        bottomLayout.setMarketLayoutShow();
    }

    @Override
    public void onMatchListResult(ReturnBean bean, String s) {
        // Hands the match-list reply to the ResponseHandler built on this activity.
        responseHandler.handleResponse(bean, s, "single");
    }

    @Override
    public void onMatchDetailResult(ReturnBean bean, String s) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String requestCode) {
        try {
            // Any success closes the loading dialog, whichever request it belongs to.
            publicMethod.dismissDialog(progressDialog);
            // Dispatch by request code: list, followed list, bet, bet detail, account, marketing.
            // betDetailRequestCode is checked for emptiness because it may be unset.
            if (eventListRequestCode.equals(requestCode)) {
                handleEventList((ReturnBean)bean);
            } else if (followRequestCode.equals(requestCode)) {
                handleFollowResult((ReturnBean)bean);
            } else if (infoRequestCode.equals(requestCode)) {
                handleBetResult((ReturnBean)bean);
            } else if (!TextUtils.isEmpty(requestCode) && requestCode.equals(betDetailRequestCode)) {
                openBetDetail((ReturnBean)bean);
            } else if (userInfoRequestCode.equals(requestCode)) {
                // The account reply is stored only if the user is still logged in when it arrives.
                if (userUtils.isLogin()) {
                    userBean = userUtils.getUserBean();
                    UserAccountBean userAccountBean = JsonUtils.parseObject(((ReturnBean)bean).getResult(), UserAccountBean.class);
                    userBean.setUserAccountBean(userAccountBean);
                    userUtils.saveUserBean(userBean);
                    bottomLayout.updateBottomValue(this.userUtils);
                }
            } else if(activityTag.equals(requestCode)){
                showMarketMessage(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> lists, String s) {

    }

    @Override
    public void errorCallBack(String msg, String code, String message, String requestCode) {
        // Code "1005" is posted to the handler as message 3 with message, code and request code in
        // a bundle; all other codes go to the shared error handler.
        if("1005".equals(code)){
            Message msgBack = handler.obtainMessage();
            Bundle dataBundle = new Bundle();
            dataBundle.putString("message", message);
            dataBundle.putString("code", code);
            dataBundle.putString("requestCode", requestCode);
            msgBack.setData(dataBundle);
            msgBack.what = 3;
            msgBack.sendToTarget();
        }else{
            errorHandler.setProgressDialog(progressDialog);
            errorHandler.setContext(InstantQuessActivity.this);
            errorHandler.setCallback(this);
            if("20008".equals(code)){
                errorHandler.handleError(msg, code, "", requestCode);
            }else{
                // The message text is blanked for "20008" and whenever the screen is paused, so no
                // text is shown over another screen.
                errorHandler.handleError(msg, code, !isResumed?"":message, requestCode);
            }
        }

    }
    @Override
    public void errorCode_ERROR(String msg, String code, String message,
                                String requestCode) {
        try {
            // A failed list request empties the page; a failed bet unlocks the slider and
            // submission so the user can try again.
            if (eventListRequestCode.equals(requestCode)) {
                resetList();
            } else if (infoRequestCode.equals(requestCode)) {
                betDialog.resetSlider();
                progressDialog = null;
                canSubmitBet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNoDataText(int tabIndex) {
        // Tab 0 gets the no-match text and tab 1 the no-followed text.
        String textStr = tabIndex == 0 ? context.getResources().getString(R.string.instant_quess__no_data_show_this) : context.getResources().getString(R.string.instant_quess__no_guanzhu_data_this);
        noDataTextViews[tabIndex].setText(textStr);
    }
    /**************************************************************************************************************/

    /**
     * 获取当前上下文
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the request callbacks, releases the services and stops the countdown so no ticks
        // reach a destroyed activity.
        unregisterCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, errorCallBack passes an empty message to the error handler.
        isResumed = false;
    }

    /**
     * 注销页面请求回调
     */
    private void unregisterCallbacks() {
        instantQuessService.removeRequestCallback(this);
        instantQuessService.release();
        lotteryService.removeRequestCallback(this);
        lotteryService.release();
        userCenterService.removeRequestCallback(this);
        userCenterService.release();
        commonService.stopCountDown(countTimeRequestCode);
        commonService.removeCountDownListener(this);
    }

    @Override
    public void onUpdateDownCountTime(long time, String requestCode) {
        // Only this screen's countdown is handled; -1 is sent as TYPE_ONE and any other time as
        // TYPE_TWO, with the time in obj.
        if (countTimeRequestCode.equals(requestCode)) {
            Message msg = handler.obtainMessage();
            msg.obj = time;
            if(time == -1){
                msg.what = TYPE_ONE;
            }else{
                msg.what = TYPE_TWO;
            }
            msg.sendToTarget();
        }
    }


    @Override
    public View createHeaderView() {
        // Inflates the same layout as the group rows so the pinned header looks like them.
        View headerView = getLayoutInflater().inflate(
                R.layout.buy_instant_quess_group_item_layout, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * 更新列表吸顶头
     * @param header 头布局
     * @param groupPosition 组索引
     */
    @Override
    public void updatePinnedHeader(View header, int groupPosition) {
        // Reads the group from the visible tab's adapter; the arrow follows the group's expanded
        // state and the text is formatted day, week and match count, e.g. a group of 3 shows
        // "<day>  <week>  3" followed by the count label.
        try{
            InstantQuessAdapter adapter = (InstantQuessAdapter) listViews[tabIndex].getExpandableListAdapter();
            if (null != adapter) {
                List<InstantQuessBean> list= (List<InstantQuessBean>) adapter.getGroup(groupPosition);
                if (null != list && list.size() != 0) {
                    TextView textView = (TextView) header.findViewById(R.id.buy_jc_textview);
                    ImageView imageView = (ImageView) header.findViewById(R.id.buy_jczq_title_icon);
                    if (listViews[tabIndex].isGroupExpanded(groupPosition) ) {
                        imageView.setImageResource(R.drawable.buy_jczq_title_up);
                    } else {
                        imageView.setImageResource(R.drawable.buy_jczq_title_down);
                    }
                    StringBuffer sb=new StringBuffer();
                    sb.append(PublicMethod.formatDay(list.get(0).getDay()) );
                    sb.append("  " + list.get(0).getWeek());
                    sb.append("  "+list.size()+context.getString(R.string.jc_main_btn_text));
                    textView.setText(sb.toString());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /********************************************************************************************************/

    @Override
    public void onBatchCodeResult(CurrentBatchCodeBean currentBatchCodeBean, int i, String s) {

    }

    @Override
    public void onBetResult(String s, ReturnBean returnBean, String requestCode) {
        // Only the reply to this screen's bet request is forwarded.
        if (infoRequestCode.equals(requestCode)) {
            responseHandler.handleResponse(returnBean, requestCode, "single");
        }
    }

    @Override
    public void onCurrentBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String s) {

    }

    @Override
    public void onPrizeInfoResult(List<PrizeInfoBean> list, String s, String s1) {

    }

    @Override
    public void onBetDetailResult(ReturnBean returnBean, String s) {
        // Forwarded only when it matches a set bet-detail request code.
        if (!TextUtils.isEmpty(s) && s.equals(betDetailRequestCode)) {
            responseHandler.handleResponse(returnBean, s, "single");
        }
    }


    @Override
    public void onReturnResult(String s, ReturnBean returnBean) {

    }

    @Override
    public void updatePersonalInfo(ReturnBean bean, String s) {
        // Only the account request made by updateBottomBar is forwarded.
        if(userInfoRequestCode.equals(s)){
            responseHandler.handleResponse(bean, s, "single");
        }
    }

    @Override
    public void onMarketListResult(List<MarketBean> list, String s) {

    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String s) {
        // Only the marketing reply tagged with activityTag is forwarded.
        if (activityTag.equals(s)) {
            responseHandler.handleResponse(returnBean, s, "single");
        }
    }

    /**************************************************************************************************************/


}
