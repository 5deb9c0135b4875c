/*
 * Shows football live scores on three swipeable pull-to-refresh list pages, with a lottery-type
 * selector (four entries), a date/batch selector and a league filter. Every load goes through
 * currentScoreService with a request code, and most codes end in the current subType. The
 * ScoreListener callbacks pass matching results to eventHandler, and errorCode_SUCCESS then sends
 * each result to a handler chosen by request code. Those handlers share mutable state: currentTab,
 * lotteryIndex, gameType, subType, selectedDate/matchDate and batchDates, which pick both the next
 * request and the page it fills. A 60-step countdown started in onCreate posts to handler on each
 * tick, and onDestroy detaches every listener and cancels requests.
 */
package com.briderel.activity.lottery.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.component.SlidingView;
import com.briderel.component.NoNetView;
import com.briderel.component.live.SelectorButton;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.CurrentScoreService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.football.score.CurrentScoreAdapter;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import constants.ScoreActions;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.ScoreListener;
import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;
import prefs.ShellRW;

/**
 * Implements the click, error, countdown, score and analysis callback interfaces itself, so it
 * registers itself as the listener with each service.
 */
public class FootBallScoresActivity extends RoboActivity implements View.OnClickListener, ErrorCallback,
        CountDownListener, ScoreListener,AnalysisCallback2 {

    @InjectView(R.id.buyMainLayout)
    public LinearLayout mainLayout;
    /**
     * Replaced by each request that shows a loading dialog. It is dismissed on success and handed
     * to qmcErrorHandler on failure, so only the most recent dialog is tracked.
     */
    protected ProgressDialog progressDialog;
    @Inject
    private CurrentScoreService currentScoreService;

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    //中心容持器
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView titleView;
    @InjectView(R.id.lotterySelector)
    private SelectorButton lotterySelector;
    @InjectView(R.id.timeSelector)
    private SelectorButton timeSelector;
    @InjectView(R.id.eventSelector)
    SelectorButton eventSelector;
    @InjectView(R.id.topView)
    private RelativeLayout topView;

    @Inject
    private Context mContext;
    @InjectView(R.id.eventSelectorLine)
    private ImageView eventSelectorLine;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    /**
     * Built during field initialisation with this activity, which happens before onCreate and
     * before any injected view exists.
     */
    SlidingView slidingView = new SlidingView(this);
    @InjectView(R.id.parentView)
    private RelativeLayout parentView;
    @InjectView(R.id.guanZhuEventNumbers)
    private TextView guanZhuEventCount;
    @Inject
    private ShellRW shellRw;
    @Inject
    private UserUtils userUtils;
    /**
     * The number of titles sets the cursor width in initSlidingView: screen width divided by 3.
     */
    private String[] tabTitles = {"未完赛", "已结束", "我的关注"};
    private List<View> pageViews = new ArrayList<View>();
    private LayoutInflater inflater = null;
    /**
     * This array and the two below are indexed by page number 0..2, and currentTab picks the
     * active slot.
     */
    PullToRefreshView[] pullRefreshViews = new PullToRefreshView[3];
    private ListView[] listViews = new ListView[3];
    private RelativeLayout[] emptyLayouts = new RelativeLayout[3];
    /**
     * Keyed by page index. initListMaps fills keys 0..2 with empty lists before any response
     * arrives, so replaceCurrentList can clear and refill without a null check.
     */
    private Map<Integer, List<JCCurrentScoreDataBean>> dataMap = new HashMap<Integer, List<JCCurrentScoreDataBean>>();
    /**
     * A slot stays null until a non-empty list is first shown on that page, so callers that reach
     * into adapters check for null or depend on that order.
     */
    CurrentScoreAdapter[] adapters = new CurrentScoreAdapter[3];
    int currentTab = 0;
    CommonService listService = new CommonService();
    protected ResponseHandler eventHandler = new ResponseHandler(this);
    /**
     * The current subType is appended when sending and when matching, so a response sent under
     * another subType matches no branch.
     */
    private String listDataRequestCode = "FootBallScoresListData";
    /**
     * lotteryIndex 0..3 indexes this array, batchDates and the game-type array in
     * reloadCurrentTab.
     */
    private String[] lotteryTypeNames = {"竞彩足球", "胜负彩", "北京单场", "中超联赛"};
    /**
     * Each row is filled from a server response split on ';'. A row stays null until then, so
     * initTimeSelector can pass null for a lottery type that has not loaded yet.
     */
    private String[][] batchDates = new String[4][];
    private String[] eventTypeNames = {"赛事筛选"};
    boolean isFirstLoad = true;
    /**
     * subType starts equal to the first element.
     */
    String[] subTypes = {"4", "3", ""};
    String subType = "4";
    String matchDate = "";
    String serviceName = "CurrentScoreListService";
    int selectedDateIndex;
    int selectedEventIndex = 0;
    private String leagues;
    String[] statusCodes = {"Zb_ing", "Zb_over", "Se_eing"};
    private String batchCodeRequestCode = "ZcBatchCodeRequestCode";
    private String zcListRequestCode = "zcListDataRequestNo";
    private String bdListRequestCode = "bdListDataRequestNo";
    int lotteryIndex = 0;
    private String selectedDate = "";
    String gameType = "jczq";
    private boolean isFromApp = false;
    private String guanZhuRequestCode = "guanZhuRequestCode";
    private boolean hideTitle = false;
    private Handler handler = new CurrentScoreHandler(this);

    /**
     * Static, so every instance of this activity shares it. It is cleared whenever a response
     * brings a fresh league string.
     */
    public static List<String> leagueFilterList = new ArrayList<String>();//比赛过滤列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, which is the order Android
        // requires for requestWindowFeature.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.foot_ball_score_main_layout);
        try {
            // The inflater has to exist before initViews, because initPageViews inflates each page
            // with it.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Pages get empty lists before any request is sent, so responses always find a list to
            // refill.
            initListMaps();
            applyTitleVisibility();
            initTopBar();
            initViews();
            initSelectors();
            isFromApp = this.getIntent().getBooleanExtra("isTurnInApp", false);
            // Listeners are registered before the first request and before the countdown starts,
            // so the first result and the first tick both reach this activity.
            listService.setCountDownListener((CountDownListener) this);
            currentScoreService.addScoreListener((ScoreListener) this);
            currentScoreService.addAnalysisCallback(this);
            requestListData(ScoreActions.analysisJzAlt, listDataRequestCode + subType);
            listService.setStopped(false);
            // Runs a 60-step countdown under serviceName. onUpdateDownCountTime reacts only to
            // ticks carrying this name.
            listService.startCountDown(60L, serviceName);
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the hideTitle extra, defaulting to false. When true, the whole top bar is removed from
     * layout with GONE.
     */
    private void applyTitleVisibility() {
        hideTitle = this.getIntent().getBooleanExtra("hideTitle", false);
        if (hideTitle) {
            topView.setVisibility(View.GONE);
        }
    }


    private void initTopBar() {
        backButton.setOnClickListener(this);
        allKindContainer.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        titleView.setText("足球比分直播");
    }


    /**
     * Keys 0, 1 and 2 match the three pages and the three-slot view arrays.
     */
    private void initListMaps() {
        for (int i = 0; i < 3; i++) {
            List<JCCurrentScoreDataBean> scores = new ArrayList<JCCurrentScoreDataBean>();
            dataMap.put(i, scores);
        }
    }

    private void initSelectors() {
        initLotterySelector();
        initTimeSelector();
        initEventSelector();
    }

    private void initLotterySelector() {
        lotterySelector.setSelectorMessage(lotteryTypeNames);
        lotterySelector.SetOnButtonClickListener(new LotteryTypeClickListener(this));
    }

    /**
     * Index 3 (the fourth lottery entry) has no league filter, so both the selector and its
     * divider line are hidden.
     */
    void updateEventSelectorVisibility(int lotteryIndex) {
        if (lotteryIndex == 3) {
            eventSelector.setVisibility(View.GONE);
            eventSelectorLine.setVisibility(View.GONE);
        } else {
            eventSelector.setVisibility(View.VISIBLE);
            eventSelectorLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the request with gameType, selectedDate and subType. The code ends in subType so
     * errorCode_SUCCESS can route the answer back to handleListResponse plus applyLeagues.
     */
    private void loadZcList() {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                currentScoreService.requestZcScoreList(gameType, selectedDate, subType, zcListRequestCode + subType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as loadZcList but without gameType. The bdListRequestCode prefix sends the
     * reply to the bd branch of errorCode_SUCCESS.
     */
    private void loadBdList() {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                currentScoreService.requestBdScoreList(selectedDate, subType, bdListRequestCode + subType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The selected index is set before the labels. The labels come from the current lottery's
     * batchDates row, which may still be null.
     */
    void initTimeSelector() {
        timeSelector.setItemId(selectedDateIndex);
        timeSelector.setSelectorMessage(batchDates[lotteryIndex]);
        timeSelector.SetOnButtonClickListener(new TimeSelectListener(this));
    }

    /**
     * Indexes 0 and 3 store a compact date in matchDate, which requestListData sends; for example
     * "12-34" becomes "1234". Indexes 1 and 2 store the raw entry in selectedDate, which
     * loadZcList/loadBdList send. An index outside the row, or a null row, is only logged.
     */
    void updateSelectedBatch() {
        try {
            if (lotteryIndex == 0 || lotteryIndex==3) {
                matchDate = batchDates[lotteryIndex][selectedDateIndex].replaceAll("-", "");
            } else if (lotteryIndex == 1 || lotteryIndex == 2) {
                selectedDate = batchDates[lotteryIndex][selectedDateIndex];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initEventSelector() {
        eventSelector.setSelectorMessage(eventTypeNames);
        eventSelector.setBigBgLayout(true, parentView);
        eventSelector.SetOnButtonClickListener(new EventSelectListener(this));
    }

    /**
     * Builds a new list rather than filtering in place, so dataMap keeps the unfiltered server
     * data. A null input yields an empty list.
     */
    private List<JCCurrentScoreDataBean> filterByLeagues(List<JCCurrentScoreDataBean> originalList, boolean hasLeagueList) {
        List<JCCurrentScoreDataBean> filteredList = new ArrayList<JCCurrentScoreDataBean>();
        if (originalList != null) {
            for (int i = 0; i < originalList.size(); i++) {
                JCCurrentScoreDataBean bean = originalList.get(i);
                if (matchesLeagueFilter(bean, hasLeagueList)) {
                    filteredList.add(bean);
                }
            }
        }
        return filteredList;
    }

    /**
     * When no filter is requested every bean passes. Otherwise the bean's league name must be in
     * leagueFilterList, so an empty filter list hides every match.
     */
    private boolean matchesLeagueFilter(JCCurrentScoreDataBean bean, boolean hasLeagueList) {
        if (!hasLeagueList) {
            return !hasLeagueList;
        }
        return leagueFilterList.contains(bean.getLeagueName());
    }

    /**
     * If the current page has no cached data, isCurrentTabEmpty starts a reload and nothing is
     * drawn here. Otherwise the cached list is filtered and a fresh adapter replaces the old one;
     * an empty result only shows the empty layout.
     */
    void refreshList(boolean isEventFilter) {
        if (!isCurrentTabEmpty()) {
            List<JCCurrentScoreDataBean> finalBetInfoList = dataMap.get(currentTab);
            finalBetInfoList = filterByLeagues(finalBetInfoList, isEventFilter);
            if (!showListOrEmpty(finalBetInfoList)) {
                adapters[currentTab] = new CurrentScoreAdapter(mContext, finalBetInfoList, gameType, shellRw, "");
                listViews[currentTab].setAdapter(adapters[currentTab]);
                adapters[currentTab].setScoreCallback(userUtils);
            }
        }
    }

    /**
     * Returns true when the list is empty, meaning the caller must not build an adapter. Returns
     * false after making the list visible.
     */
    protected boolean showListOrEmpty(List<JCCurrentScoreDataBean> finalBetInfoList) {
        if (finalBetInfoList.size() > 0) {
            emptyLayouts[currentTab].setVisibility(View.GONE);
            listViews[currentTab].setVisibility(View.VISIBLE);
        } else {
            emptyLayouts[currentTab].setVisibility(View.VISIBLE);
            listViews[currentTab].setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Has a side effect: a null or empty cache for the current page triggers reloadCurrentTab
     * before returning true.
     */
    protected boolean isCurrentTabEmpty() {
        if (dataMap.get(currentTab) == null || dataMap.get(currentTab).size() == 0) {
            reloadCurrentTab();
            return true;
        }
        return false;
    }

    private void initViews() {
        initPageViews();
        initSlidingView();
    }

    private void initSlidingView() {
        // Tabs are set up before the cursor, whose width is one third of the screen, and before
        // the starting page is selected.
        slidingView.initTabs(tabTitles, pageViews, mainLayout, Gravity.CENTER, getResources().getColor(R.color.sliding_title_color));
        initSlidingListener();
        slidingView.setTitleHeight(40f);
        slidingView.initCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setCurrentPage(currentTab);
    }

    private void initPageViews() {
        for (int i = 0; i < 3; i++) {
            // Every page inflates the same layout, so the list and empty-layout lookups share ids
            // across all three pages.
            pullRefreshViews[i] = (PullToRefreshView) inflater.inflate(R.layout.buy_jczq_current_score_layout, null);
            listViews[i] = (ListView) pullRefreshViews[i].findViewById(R.id.currentScorelist);
            emptyLayouts[i] = (RelativeLayout) pullRefreshViews[i].findViewById(R.id.noBetDataLayout);
            // Only the third page (followed matches) gets its own empty-state message.
            if (i == 2) {
                TextView noDataTxt = (TextView) pullRefreshViews[i].findViewById(R.id.noDataText);
                noDataTxt.setText("尚未关注比赛，\n点击比赛前的“五角星”，\n快收藏喜欢的比赛吧！");
            }
            // Each page gets its own header-refresh listener bound to this activity.
            pullRefreshViews[i].setOnHeaderRefreshListener(new HeaderRefreshListener(this));
            pageViews.add(pullRefreshViews[i]);
        }
    }

    /**
     * Uses matchDate, not selectedDate. With no network it shows the offline view instead, and no
     * dialog is created.
     */
    private void requestListData(String actions, String requestCode) {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                progressDialog = publicMethod.showLoadingDialog(mContext);
                currentScoreService.requestScoreList(actions, matchDate, subType, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for the followed page (currentTab 2). Each lottery index sends the saved
     * followed-match string with a different query shape. All branches reply under
     * guanZhuRequestCode.
     */
    private void requestByTab() {
        if (lotteryIndex == 0) {
            requestZcBatch();
        } else if (lotteryIndex == 1) {
            requestBdBatch();
        } else if (lotteryIndex == 2) {
            requestEventList(ScoreActions.analysisBd);
        } else if (lotteryIndex == 3) {
            requestFilteredEvents(ScoreActions.analysisCsl);
        }
    }

    /**
     * The followed list is read from stored key "event"+gameType in section "addInfo" as a
     * comma-separated string. If nothing is stored, the followed page is emptied without a
     * request.
     */
    private void requestZcBatch() {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                String eventListString = shellRw.getString("addInfo", "event" + gameType, "");
                if (TextUtils.isEmpty(eventListString)) {
                    showEmptyBatch();
                } else {
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    currentScoreService.requestFollowedScores(eventListString, guanZhuRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes gameType and the analysisZc action together with the followed string. An empty string
     * skips the request and shows the empty followed page.
     */
    private void requestBdBatch() {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                String eventListString = shellRw.getString("addInfo", "event" + gameType, "");
                if (TextUtils.isEmpty(eventListString)) {
                    showEmptyBatch();
                } else {
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    currentScoreService.requestFollowedScoresByType(eventListString, gameType, guanZhuRequestCode, ScoreActions.analysisZc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as requestBdBatch, but with an empty type argument and the caller-chosen match action.
     */
    private void requestEventList(String matchType) {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                String eventListString = shellRw.getString("addInfo", "event" + gameType, "");
                if (TextUtils.isEmpty(eventListString)) {
                    showEmptyBatch();
                } else {
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    currentScoreService.requestFollowedScoresByType(eventListString, "", guanZhuRequestCode, matchType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string is stripped before the emptiness check, but the check reads the unstripped value.
     * The request then sends the stripped form.
     */
    private void requestFilteredEvents(String matchType) {
        try {
            //判断网络.
            if (!PublicMethod.isNetworkAvailable(mContext)) {
                showNoNetwork();
            } else {
                String eventListString = shellRw.getString("addInfo", "event" + gameType, "");
                String strippedEvents = stripZcNumbers(eventListString);
                if (TextUtils.isEmpty(eventListString)) {
                    showEmptyBatch();
                } else {
                    progressDialog = publicMethod.showLoadingDialog(mContext);
                    currentScoreService.requestFollowedScoresByType(strippedEvents, "", guanZhuRequestCode, matchType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the current page's children as list, empty layout, then the offline view. Both
     * original children are hidden, so only the offline view shows. The retry listener receives
     * that view.
     */
    void showNoNetwork() {
        NoNetView noNetView = new NoNetView(mContext);
        View noView = noNetView.createView(mContext);
        pullRefreshViews[currentTab].removeAllViews();
        pullRefreshViews[currentTab].addView(listViews[currentTab]);
        pullRefreshViews[currentTab].addView(emptyLayouts[currentTab]);
        pullRefreshViews[currentTab].addView(noView);
        listViews[currentTab].setVisibility(View.GONE);
        emptyLayouts[currentTab].setVisibility(View.GONE);
        noNetView.setOnRetryListener(new NetworkRetryListener(this, noView));
    }

    private void initSlidingListener() {
        slidingView.setSlidingListener(new SlidingViewListener(this));
    }

    void reloadCurrentTab() {
        // gameType follows lotteryIndex: 0→"jczq", 1→"4001", 2→"bjdc", 3→"zcls". The
        // followed-match storage key uses it, so it is set before any branch reads that key.
        String[] subGameTypes = new String[]{"jczq", "4001", "bjdc", "zcls"};
        gameType = subGameTypes[lotteryIndex];
        // The followed page always goes through requestByTab, whatever the lottery type.
        if (currentTab == 2) {
            requestByTab();
        } else if (lotteryIndex == 0) {
            requestListData(ScoreActions.analysisJzAlt, listDataRequestCode + subType);
        } else if (lotteryIndex == 1) {
            // On first load the date is cleared, so the request carries no date selection.
            if (isFirstLoad) {
                selectedDate = "";
            }
            loadZcList();

        } else if (lotteryIndex == 2) {
            if (isFirstLoad) {
                selectedDate = "";
            }
            loadBdList();

        }else if(lotteryIndex == 3){
            requestListData(ScoreActions.analysisCsl, ScoreActions.analysisCsl+subType);
        }
    }

    /**
     * Parses the JSON result into beans and replaces the current page's list. The date and league
     * data from the same response are applied first by applyBatchSelection.
     */
    private void applyResultList(ReturnBean baseBean) {
        List<JCCurrentScoreDataBean> betInfoList = JsonUtils.parseList(baseBean.getResult(), JCCurrentScoreDataBean.class);
        replaceCurrentList(betInfoList);
    }

    private void applyDateList(ReturnBean baseBean) {
        String dates = baseBean.getDate();
        if (isFirstLoad) {
            // The server index counts from 1. Only on first load is it turned into a 0-based
            // selector index, e.g. "3" becomes 2; later loads keep the user's choice.
            selectedDateIndex = Integer.valueOf(baseBean.getDefaultIndex()) - 1;
        }
        batchDates[lotteryIndex] = dates.split(";");
        leagues = baseBean.getLeagues();
        eventSelector.setLeagues(leagues);
        selectedEventIndex = 0;
        // New leagues reset the filter to "none selected" on both this static list and the
        // selector, so an old choice cannot hide matches from the new set.
        leagueFilterList.clear();
        eventSelector.setSelectedEventIndex(selectedEventIndex);
        eventSelector.setEventFilterList(leagueFilterList);
        initTimeSelector();
        // Runs after the selector is rebuilt and receives the raw ';'-separated date string.
        filterEventsByDates(dates);
    }

    /**
     * Removes stored followed matches that no longer belong to any offered date. For example,
     * codes "A;B" and stored "xA1,yC2" keep only "xA1". If nothing survives, the key is removed;
     * otherwise the trailing comma is cut off and the string saved again.
     */
    private void filterEventsByDates(String dateList) {
        try {
            dateList = dateList.replaceAll("-", "");
            String[] batchCodeArray = dateList.split(";");
            String eventString = shellRw.getString("addInfo", "event" + gameType, "");
            if (TextUtils.isEmpty(eventString)) {
                showEventCountAndList(eventString, null);
            } else {

                String[] eventArray = eventString.split(",");
                String filteredEvent = "";
                for (int i = 0; i < eventArray.length; i++) {
                    for (int m = 0; m < batchCodeArray.length; m++) {
                        String code = batchCodeArray[m];
                        // An entry is kept on a substring match against any code. The break stops
                        // an entry from being added twice when it matches several codes.
                        if (eventArray[i].contains(code)) {
                            filteredEvent += eventArray[i] + ",";
                            break;
                        }
                    }
                }
                if (filteredEvent.equals("")) {
                    shellRw.remove("addInfo", "event" + gameType);
                } else {
                    filteredEvent = filteredEvent.substring(0, filteredEvent.length() - 1);
                    shellRw.putString("addInfo", "event" + gameType, filteredEvent);
                }
                showEventCountAndList(filteredEvent, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always refreshes the count badge. The list is filtered only on the followed page and only
     * when a list is passed; every call shown here passes null.
     */
    public void showEventCountAndList(String eventString, List<JCCurrentScoreDataBean> betInfoList) {
        try {
            updateEventCountLabel(eventString);
            if (currentTab == 2 && betInfoList != null) {
                filterSelectedEvents(betInfoList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The badge shows how many comma-separated entries are stored, e.g. "a,b,c" shows 3. An empty
     * string hides it.
     */
    private void updateEventCountLabel(String eventString) {
        if (TextUtils.isEmpty(eventString)) {
            guanZhuEventCount.setVisibility(View.GONE);
        } else {
            guanZhuEventCount.setVisibility(View.VISIBLE);
            guanZhuEventCount.setText(eventString.split(",").length + "");
        }
    }

    /**
     * Only for gameType "zcls": each stored entry is cut to the part after its first '-', e.g.
     * "x-y,z-w" becomes "y,w". Every entry must contain a '-', since element 1 of the split is
     * read. Other game types, and empty input, return the string unchanged.
     */
    private String stripZcNumbers(String eventString) {
        if (!TextUtils.isEmpty(eventString)) {
            if ("zcls".equals(gameType)) {
                String[] eventArray = eventString.split(",");
                String tempString = "";
                for (int j = 0; j < eventArray.length; j++) {
                    tempString += eventArray[j].split("-")[1];
                    if (j != eventArray.length - 1) {
                        tempString += ",";
                    }
                }
                eventString = tempString;
            }
        }
        return eventString;
    }

    /**
     * Keeps server beans whose event equals a stored followed entry and writes the result into the
     * current adapter's list in place. That adapter must already exist. A stored entry listed
     * twice adds the bean twice.
     */
    private void filterSelectedEvents(List<JCCurrentScoreDataBean> betInfoList) {
        List<JCCurrentScoreDataBean> tmpFilteredList = new ArrayList<JCCurrentScoreDataBean>();
        String eventString = shellRw.getString("addInfo", "event" + gameType, "");
        eventString = stripZcNumbers(eventString);
        String[] eventArray = eventString.split(",");

        for (int i = 0; i < betInfoList.size(); i++) {
            JCCurrentScoreDataBean bean = betInfoList.get(i);
            for (int m = 0; m < eventArray.length; m++) {
                String event = eventArray[m];
                if (bean.getEvent().equals(event)) {
                    tmpFilteredList.add(bean);
                }
            }
        }

        adapters[currentTab].getScores().clear();
        adapters[currentTab].getScores().addAll(tmpFilteredList);
        // An empty result switches the followed page to its empty state.
        if (adapters[currentTab].getScores().size() == 0) {
            showEmptyBatch();
        }

    }

    /**
     * Always acts on page index 2, the followed page, whatever currentTab is. The adapter list is
     * cleared only if that adapter exists.
     */
    private void showEmptyBatch() {
        guanZhuEventCount.setVisibility(View.GONE);
        listViews[2].setVisibility(View.GONE);
        emptyLayouts[2].setVisibility(View.VISIBLE);
        if (adapters[2] != null && adapters[2].getScores() != null) {
            adapters[2].getScores().clear();
            adapters[2].notifyDataSetChanged();
        }
    }

    /**
     * Same league reset as applyDateList, without touching the dates. It runs after bd and zc list
     * responses.
     */
    private void applyLeagues(ReturnBean baseBean) {
        leagues = baseBean.getLeagues();
        eventSelector.setLeagues(leagues);
        selectedEventIndex = 0;
        leagueFilterList.clear();
        eventSelector.setSelectedEventIndex(selectedEventIndex);
        eventSelector.setEventFilterList(leagueFilterList);

    }

    /**
     * Used by lottery indexes 1 and 2. Unlike applyDateList, it also sets selectedDate right away,
     * so the next loadZcList or loadBdList asks for the chosen batch. An empty batch string leaves
     * everything unchanged.
     */
    private void applyBatchCodeSelect(ReturnBean baseBean) {
        String batchCodes = baseBean.getBatchCodeSelect();
        if (!TextUtils.isEmpty(batchCodes)) {
            if (isFirstLoad) {
                selectedDateIndex = Integer.valueOf(baseBean.getDefaultIndex()) - 1;
            }
            batchDates[lotteryIndex] = batchCodes.split(";");
            selectedDate = batchDates[lotteryIndex][selectedDateIndex];
            initTimeSelector();
            filterEventsByDates(batchCodes);
        }
    }

    /**
     * Refills the cached list in place so dataMap keeps the same list object. It then builds a new
     * adapter on an unfiltered copy (flag false keeps every bean), but only when the copy is not
     * empty.
     */
    private void replaceCurrentList(List<JCCurrentScoreDataBean> betInfoList) {
        List<JCCurrentScoreDataBean> currentList = dataMap.get(currentTab);
        currentList.clear();
        currentList.addAll(betInfoList);
        List<JCCurrentScoreDataBean> finalBetInfoList = filterByLeagues(currentList, false);
        if (!showListOrEmpty(finalBetInfoList)) {
            adapters[currentTab] = new CurrentScoreAdapter(mContext, finalBetInfoList, gameType, shellRw, "");
            listViews[currentTab].setAdapter(adapters[currentTab]);
            adapters[currentTab].setScoreCallback(userUtils);
        }
    }

    /**
     * Ends the pull-to-refresh header of the current page and stamps it with the current local
     * time.
     */
    private void finishRefresh() {
        pullRefreshViews[currentTab].onHeaderRefreshComplete();
        pullRefreshViews[currentTab].setLastUpdated(new Date().toLocaleString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                // When opened from inside the app, it first navigates home, then finishes in both
                // cases.
                if (isFromApp) {
                    PublicMethod.backToHome(this);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestCode) {
        try {
            // The dialog and refresh header are closed before dispatch, so they close even for
            // codes that match no branch.
            publicMethod.dismissDialog(progressDialog);
            finishRefresh();
            if (!TextUtils.isEmpty(requestCode)) {
                // Each branch compares against the code rebuilt from the current subType. The zc
                // and bd list branches also refresh the league selector; the followed branch
                // re-reads storage only to update the badge.
                if (requestCode.equals(listDataRequestCode + subType)) {  //竞彩列表数据
                    handleListResponse(baseBean);
                } else if (this.batchCodeRequestCode.equals(requestCode)) {
                    handleBatchCodeResponse(baseBean);
                } else if ((this.zcListRequestCode + subType).equals(requestCode)) {
                    handleListResponse(baseBean);
                    applyLeagues((ReturnBean) baseBean);
                } else if (guanZhuRequestCode.equals(requestCode)) {
                    handleListResponse(baseBean);
                    String eventListString = shellRw.getString("addInfo", "event" + gameType, "");
                    showEventCountAndList(eventListString, null);
                } else if ((this.bdListRequestCode + subType).equals(requestCode)) {
                    handleListResponse(baseBean);
                    applyLeagues((ReturnBean) baseBean);
                }else if((ScoreActions.analysisCsl + subType).equals(requestCode)){
                    handleListResponse(baseBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "0000" means success: the batch codes are split into the current lottery's row, the
     * selection is applied, then a zc list load follows. Any other code shows the server message
     * as a toast.
     */
    private void handleBatchCodeResponse(BaseBean baseBean) {
        if ("0000".equals(((ReturnBean) baseBean).getErrorCode())) {
            batchDates[lotteryIndex] = ((ReturnBean) baseBean).getBatchCode().split(";");
            applyBatchSelection((ReturnBean) baseBean);
            loadZcList();
        } else {
            publicMethod.showToast(this, ((ReturnBean) baseBean).getMessage());
        }
    }

    /**
     * Skipped on the followed page. Indexes 0 and 3 read a date list; 1 and 2 read a batch-code
     * list.
     */
    private void applyBatchSelection(ReturnBean baseBean) {
        if (currentTab != 2) {
            if (lotteryIndex == 0 || lotteryIndex==3) {
                applyDateList(baseBean);
            } else if (lotteryIndex == 1 || lotteryIndex == 2) {
                applyBatchCodeSelect(baseBean);
            }
        }
    }

    /**
     * "0000" shows the list and applies dates before replacing data. "1001" still applies dates
     * but shows the empty layout and clears any existing adapter. Other codes change nothing.
     */
    private void handleListResponse(BaseBean baseBean) {
        if ("0000".equals(((ReturnBean) baseBean).getErrorCode())) {
            listViews[currentTab].setVisibility(View.VISIBLE);
            emptyLayouts[currentTab].setVisibility(View.GONE);
            applyBatchSelection((ReturnBean) baseBean);
            applyResultList((ReturnBean) baseBean);
        } else if ("1001".equals(((ReturnBean) baseBean).getErrorCode())) {
            applyBatchSelection((ReturnBean) baseBean);
            listViews[currentTab].setVisibility(View.GONE);
            emptyLayouts[currentTab].setVisibility(View.VISIBLE);
            if (adapters[currentTab] != null && adapters[currentTab].getScores() != null) {
                adapters[currentTab].getScores().clear();
                adapters[currentTab].notifyDataSetChanged();
            }
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> betInfoList, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String rechargeFrom, String requestCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateDownCountTime(long millisUntilFinished, String serviceName) {
        // Only ticks from this activity's countdown name post an empty message to handler. A null
        // or empty name is ignored.
        if (!TextUtils.isEmpty(serviceName)
                && this.serviceName.equals(serviceName)) {
            handler.obtainMessage().sendToTarget();
        }
    }

    @Override
    public void onScoreListResult(ReturnBean baseBean, String requestCode) {
        // Accepts replies to both the jczq list request and the fourth-entry list request, since
        // both go through requestListData.
        if (!TextUtils.isEmpty(requestCode) &&
                ((listDataRequestCode+subType).equals(requestCode)||(ScoreActions.analysisCsl + subType).equals(requestCode))) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    public void onScoreUpdateResult(ReturnBean baseBean, String requestCode) {

    }

    @Override
    public void errorCallBack(String error, String requestCode, String from, String responseCode) {
        // The error handler is given the current dialog, this callback and this context before
        // each call, because the same injected handler may be set up elsewhere. The "from"
        // argument is replaced with an empty string.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(error, requestCode, "", responseCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and detaches from it first, so no tick posts to handler after the
        // activity is gone. Pending requests are then cancelled before the score listener is
        // removed.
        listService.stopCountDown(serviceName);
        listService.removeCountDownListener(this);
        currentScoreService.cancelRequests();
        currentScoreService.removeListener( this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void onMatchDetailResult(ReturnBean baseBean, String requestCode) {

    }

    @Override
    public void onLeagueResult(ReturnBean baseBean, String requestCode) {

    }

    @Override
    public void onZcScoreListResult(ReturnBean baseBean, String requestCode) {
        // Only the zc list code with the current subType is handled; any other code is dropped.
        if (!TextUtils.isEmpty(requestCode) && (this.zcListRequestCode + subType).equals(requestCode)) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    public void onBatchCodeResult(ReturnBean baseBean, String requestCode) {
        if (batchCodeRequestCode.equals(requestCode)) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    public void onFollowedScoresResult(ReturnBean baseBean, String requestCode) {
        // Followed-match replies from each requestByTab branch share guanZhuRequestCode. This
        // callback and onFollowedEventsResult pass them on unchanged.
        if (guanZhuRequestCode.equals(requestCode)) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    public void onFollowedEventsResult(ReturnBean baseBean, String requestCode) {
        if (guanZhuRequestCode.equals(requestCode)) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    public void onBdScoreListResult(ReturnBean baseBean, String requestCode) {
        // Unlike the other callbacks, there is no empty check here; equals on a fixed string
        // returns false for null.
        if ((this.bdListRequestCode + subType).equals(requestCode)) {
            eventHandler.handleResponse(baseBean, requestCode, "single");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so MobclickAgent sees matching resume and pause
        // events for this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
