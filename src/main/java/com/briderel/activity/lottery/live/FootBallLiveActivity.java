/*
 * Shows live football scores in two tabs, an all-matches list and a list of matches the user
 * saved, for one of four lottery types picked by an index into the parallel arrays tabTitles,
 * lotNos and lotIds. Each request goes through the injected score service with a string key.
 * Results arrive on the ScoreListener callbacks and are passed on only if their key still equals
 * the current key. errorCode_SUCCESS then routes them by the same key into scoreMap and the
 * matching adapter. tabIndex, lotteryIndex, dateIndex, the dates table and selectedDate are shared
 * by every step, so changing any of them before a request changes the key that the reply must
 * match. A 60-second countdown keyed by countDownKey starts in onCreate and is cancelled in
 * onDestroy.
 */
package com.briderel.activity.lottery.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.briderel.activity.setting.PushSettingActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.PushDialog;
import com.briderel.component.live.SelectorButton;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.viewpager.SelectWindow;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.CurrentScoreService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;
import app.dialogs.ToastUtils;
import app.football.score.CurrentScoreAdapter;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.ScoreListener;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * One instance serves as the click listener, error callback, countdown listener and score
 * listener; of the score callbacks only the current-score and my-care results are acted on.
 */
public class FootBallLiveActivity extends RoboActivity implements View.OnClickListener, ErrorCallback, CountDownListener, ScoreListener, AnalysisCallback2 {

    /**
     * Set in onCreate before initTitleBar, because addTab inflates each tab indicator with it.
     */
    protected LayoutInflater layoutInflater;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;// 返回按钮
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton; //下拉条标签
    @InjectView(R.id.topSelectImg)
    ImageView topSelectImage; // 下拉箭头
    @InjectView(R.id.liveDataTabHost)
    private TabHost liveDataTabHost; //顶部Tab
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    private SelectWindow dataSelectWindow;  //时间选择弹窗
    @Inject
    private SelectWindow matchSelectWindow; //彩种选择弹窗
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private ShellRW shellRw;
    @InjectView(R.id.topHeaderView)
    LinearLayout topHeaderView; //隐藏布局，日期选择框
    @InjectView(R.id.currentDate)
    TextView currentDate;

    @InjectView(R.id.yesterdayBtn)
    private TextView yesterdayButton;
    @InjectView(R.id.nextDayBtn)
    private TextView nextDayButton;
    @InjectView(R.id.timeSelector)
    private RelativeLayout timeSelector;
    @InjectView(R.id.zqRefreshBtn)
    private ImageView refreshButton;
    @InjectView(R.id.noCareDataImg)
    private ImageView noCareImage;
    @InjectView(R.id.noCareDataText)
    private TextView noCareText;
    @InjectView(R.id.noDataText)
    private TextView noDataText;
    @InjectView(R.id.noBetDataImg)
    private ImageView noBetImage;

    @InjectView(R.id.noCareDataLayout)
    RelativeLayout noCareLayout;
    @InjectView(R.id.noBetDataLayout)
    RelativeLayout noBetLayout;

    @InjectView(R.id.currentDataLayout)
    private LinearLayout currentDataLayout;
    @InjectView(R.id.careDataLayout)
    private LinearLayout careDataLayout;

    TextView secondBelowLine;
    private TextView secondTitleView, firstTitleView;
    TextView firstBelowLine;
    private TextView careEventCount; //关注事件个数
    private LinearLayout matchSelector;

    @InjectView(R.id.liveScoreList)
    PullRefreshLoadListView liveScoreList;
    @InjectView(R.id.myCareList)
    PullRefreshLoadListView myCareList;

    /**
     * Static, so it is shared by every instance of this class; the selector button receives this
     * same list, and applyBeanDetails clears it on every score load, so a league choice does not
     * survive a reload.
     */
    public static List<String> leagueFilter = new ArrayList<String>();
    /**
     * Last league string from the server, handed to the selector button when the filter is opened.
     */
    private String leagues;

    /**
     * Index 0 is the live list and index 1 the care list, matching tabIndex and the adapters
     * slots.
     */
    private PullRefreshLoadListView[] listViews;

    @InjectView(R.id.topView)
    private RelativeLayout topView;

    SelectorButton selectorButton;// 筛选按钮
    /**
     * Server-supplied default date index; applied to dateIndex only while firstLoad is true.
     */
    private int defaultIndex;

    private PushDialog scoreHelper;
    @Inject
    private UserUtils userUtils;
    String timeSelectTag = "timeSelect";
    String matchSelectTag = "matchSelect";

    protected ProgressDialog progressDialog;
    /**
     * Built with this activity as its ErrorCallback, which lets replies accepted by the score
     * callbacks come back to errorCode_SUCCESS or errorCallBack.
     */
    protected ResponseHandler dataHandler = new ResponseHandler(this);
    private Context context = this;

    /**
     * Order matches the tab tags 0 and 1 created in initTabs, so tab index and content view stay
     * aligned.
     */
    protected int[] tabContentIds = {R.id.currentDataLayout, R.id.careDataLayout};
    /**
     * Ticks are delivered to onUpdateDownCountTime with the key given to startCountDown.
     */
    CommonService countDownTimer = new CommonService();

    @Inject
    private CurrentScoreService currenrScoreService;

    @InjectView(R.id.parentView)
    private RelativeLayout parentView;

    /**
     * Keys 0 and 1 are created by initScoreLists in onCreate; the response handlers call
     * get(...).clear() on them, so that must run before any reply arrives.
     */
    private Map<Integer, List<JCCurrentScoreDataBean>> scoreMap = new HashMap<Integer, List<JCCurrentScoreDataBean>>();
    /**
     * Slot 0 backs the live list and slot 1 the care list; each is created on the first successful
     * reply, so it is null until then, which is why clearAdapter and resetCareList test for null.
     */
    private CurrentScoreAdapter[] adapters = new CurrentScoreAdapter[3];
    /**
     * Default lot number, replaced by the "lotNo" intent extra when that extra is non-empty.
     */
    String lotNo = "jczq";
    int tabIndex = 0;
    int dateIndex = 0;
    int lotteryIndex = 0;
    private int currentPosition = 0;
    int eventIndex = 0;
    /**
     * True until the first successful live-list reply, so the server's default date index
     * overrides dateIndex only once.
     */
    boolean firstLoad = true;
    private boolean hideTitle = false;
    private String dateUnit = "天";

    //彩种名称，普通彩种
    private String[] tabTitles = {"竞彩足球", "胜负彩", "北京单场", "中超联赛"};
    String[] lotNos = {"jczq", "4001", "bjdc", "zcls"};
    String[] lotIds = {"6", "1", "5", "8"};
    /**
     * One row per lottery index holding the date or period strings from the server; a row stays
     * null until that lottery's first reply, and date navigation checks for that.
     */
    String[][] dates = new String[4][];

    private boolean hasData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_live_main_layout);
        layoutInflater = LayoutInflater.from(context);
        // Must run before any request so both scoreMap lists exist.
        initScoreLists();
        // Reads lotNo from the intent before initLotteryType maps it to an index.
        readIntentExtras();
        initTitleBar();
        // Has to follow initTitleBar, because firstTitleView only exists after initTabs has built
        // the first tab.
        initLotteryType();
        initListViews();

        // Listeners are registered before the first request so its reply and the first tick are
        // not missed.
        currenrScoreService.addScoreListener((ScoreListener) this);
        currenrScoreService.addServiceCallback(this);
        countDownTimer.addCountDownListener((CountDownListener) this);

        // The first key uses an empty selectedDate; with the default lot id "6" it becomes
        // "FootBallScoresListData6".
        loadScores(buildScoresKey(), false);

        countDownTimer.setPaused(false);
        // The tick callback checks this same key, so other countdowns sharing the service are
        // ignored.
        countDownTimer.startCountDown(60L, countDownKey);

        qmcActivityManager.addActivity(this);
    }

    private void initLotteryType() {
        // Any exception, including a lotNo with no entry in lotIndexMap, is caught below and
        // leaves lotteryIndex at 0 and currentLotId at "6".
        try {
            lotteryIndex = lotIndexMap.get(lotNo);
            currentLotId = lotIds[lotteryIndex];
            notifyParentTab(false);
            topSelectImage.setVisibility(View.VISIBLE);
            firstTitleView.setText(tabTitles[lotteryIndex]);
            if (matchSelectWindow != null) {
                matchSelectWindow.setCheckedPosition(lotteryIndex, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initScoreLists() {
        for (int i = 0; i < 2; i++) {
            List<JCCurrentScoreDataBean> data = new ArrayList<JCCurrentScoreDataBean>();
            scoreMap.put(i, data);
        }
    }

    /**
     * Both lists get pull-to-refresh with load-more off, and each gets its own ListLoadListener
     * bound to this activity.
     */
    private void initListViews() {
        listViews = new PullRefreshLoadListView[]{liveScoreList, myCareList};
        for (int i = 0; i < 2; i++) {
            listViews[i].setPullRefreshEnable(true);
            listViews[i].setPullLoadEnable(false);
            listViews[i].setXListViewListener(new ListLoadListener(this));
            // tabIndex is still 0 during onCreate, so the refresh time is written to the live
            // list.
            listViews[tabIndex].setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
        }

    }

    /**
     * When hideTitle is true the whole top bar is hidden; an empty or missing lotNo keeps the
     * field default.
     */
    private void readIntentExtras() {
        hideTitle = getIntent().getBooleanExtra("hideTitle", false);
        String lotNoTemp = getIntent().getStringExtra("lotNo");
        if (!TextUtils.isEmpty(lotNoTemp)) {
            lotNo = lotNoTemp;
        }
        if (hideTitle) {
            topView.setVisibility(View.GONE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initTitleBar() {
        allKindContainer.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topSelectImage.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("足球比分直播");
        topSelectImage.setImageDrawable(context.getResources().getDrawable(R.drawable.jc_event_filter_on));
        initTabs();
        initSelector();
        bindClickListeners();
    }

    /**
     * requestNO is the key the reply must match. With clearData true the adapter is emptied and an
     * empty date is sent; with false selectedDate is rebuilt from dates and dateIndex first.
     * Offline, only the no-network panel is shown and nothing is requested.
     */
    void loadScores(String requestNO, boolean clearData) {
        try {

            if (!PublicMethod.isNetworkAvailable(context)) {
                showNoNetwork();
            } else {

                // Does nothing unless clearData is true.
                clearAdapter(clearData);

                if (!clearData) {
                    updateSelectedDate();
                } else {
                    selectedDate = "";
                }

                // Kept in a field so errorCode_SUCCESS or the error handler can dismiss it when
                // the reply comes back.
                progressDialog = publicMethod.showLoadingDialog(context);
                currenrScoreService.requestCurrentScores(selectedDate, currentLotId, requestNO);

                PublicMethod.logKeyValue("requestNo1", "requestNo" + requestNO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved event string is read from the "addInfo" store under "event" plus lotNo and
     * normalized before sending; callers pass myCareListKey plus currentLotId, which
     * onMyCareScoresResult compares against.
     */
    void loadMyCareScores(String requestNo, boolean clear) {
        try {
            if (!PublicMethod.isNetworkAvailable(context)) {
                showNoNetwork();
            } else {
                // 读取已添加的事件
                String eventString = shellRw.getString("addInfo",
                        "event" + lotNo, "");
                eventString = normalizeEventIds(eventString);
                progressDialog = publicMethod.showLoadingDialog(context);
                currenrScoreService.requestMyCareScores(eventString, currentLotId, requestNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only the current tab's views; tapping the panel is handled by a tab-specific
     * listener.
     */
    private void showNoNetwork() {
        if (tabIndex == 0) {
            topHeaderView.setVisibility(View.GONE);
            liveScoreList.setVisibility(View.GONE);
            noBetLayout.setVisibility(View.VISIBLE);
            noDataText.setText(context.getResources().getString(R.string.no_net_text_tips));
            noBetImage.setBackgroundResource(R.drawable.no_wifi_img);
            noBetLayout.setOnClickListener(new NoNetClickListener(this));
        } else {
            myCareList.setVisibility(View.GONE);
            noCareLayout.setVisibility(View.VISIBLE);
            noCareText.setText(context.getResources().getString(R.string.no_net_text_tips));
            noCareImage.setBackgroundResource(R.drawable.no_wifi_img);
            noCareLayout.setOnClickListener(new NoNetCareClickListener(this));
        }
    }

    /**
     * With empty true, the current tab's adapter is cleared, its list hidden and a placeholder
     * shown; with false the list is shown, and the live tab also reveals the date header.
     */
    private void showEmptyState(boolean empty) {
        if (tabIndex == 0) {
            if (empty) {
                clearAdapter(true);
                liveScoreList.setVisibility(View.GONE);
                noBetLayout.setVisibility(View.VISIBLE);
                noCareLayout.setFocusable(false);
                noDataText.setText("暂无比赛");
                noBetImage.setBackgroundResource(R.drawable.living_defult);
            } else {
                topHeaderView.setVisibility(View.VISIBLE);
                liveScoreList.setVisibility(View.VISIBLE);
                noBetLayout.setVisibility(View.GONE);
            }
        } else {
            if (empty) {
                clearAdapter(true);
                myCareList.setVisibility(View.GONE);
                noCareLayout.setVisibility(View.VISIBLE);
                noCareLayout.setFocusable(false);
                noCareText.setText("尚未关注比赛，\n点击比赛前的“五角星”，\n快收藏喜欢的比赛吧！");
                noCareImage.setBackgroundResource(R.drawable.living_defult);
            } else {
                myCareList.setVisibility(View.VISIBLE);
                noCareLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Clears the list the adapter currently holds, and only when both the flag is set and the
     * adapter has been created.
     */
    private void clearAdapter(boolean empty) {
        if (empty && adapters[tabIndex] != null) {
            adapters[tabIndex].getScores().clear();
            adapters[tabIndex].notifyDataSetChanged();
        }
    }

    /**
     * The popup is laid over parentView and edits the static leagueFilter list directly.
     */
    private void initSelector() {
        selectorButton = new SelectorButton(this);
        selectorButton.setBigBgLayout(true, parentView);
        selectorButton.setEventFilterList(leagueFilter);
        selectorButton.SetOnButtonClickListener(new PopupDismissListener(this));
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        topSelectImage.setOnClickListener(this);
        yesterdayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        timeSelector.setOnClickListener(this);
        // matchSelector is assigned in addTab for tag 0, so this runs after initTabs.
        matchSelector.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        liveScoreList.setOnScrollListener(new OutsideClickListener(this));
    }

    /**
     * Tab tags become "tab0" and "tab1"; tab changes are handled by HelpCallback.
     */
    private void initTabs() {
        liveDataTabHost.setup();
        String[] tabNames = new String[]{"竞彩足球", "我的关注"};
        for (int i = 0; i < tabNames.length; i++) {
            addTab(i, tabNames[i], tabContentIds[i]);
        }
        liveDataTabHost.setOnTabChangedListener(new HelpCallback(this));
    }

    /**
     * Tag 0 keeps references to the match selector, its title and underline, and shows the drop
     * icon; tag 1 keeps the care-count badge and hides the icon.
     */
    private void addTab(int tag, String tabText, int contentId) {
        LinearLayout tabLayout = (LinearLayout) layoutInflater.inflate(R.layout.football_live_tab_view, null);
        ImageView dropIcon = (ImageView) tabLayout.findViewById(R.id.dropIcon);
        if (tag == 0) {
            matchSelector = (LinearLayout) tabLayout.findViewById(R.id.matchSelector);
            firstBelowLine = (TextView) tabLayout.findViewById(R.id.below_line);
            firstTitleView = (TextView) tabLayout.findViewById(R.id.titleView);
            dropIcon.setVisibility(View.VISIBLE);
            firstBelowLine.setVisibility(View.VISIBLE);
            firstTitleView.setText(tabText);
        } else if (tag == 1) {
            secondBelowLine = (TextView) tabLayout.findViewById(R.id.below_line);
            secondTitleView = (TextView) tabLayout.findViewById(R.id.titleView);
            careEventCount = (TextView) tabLayout.findViewById(R.id.guanZhuEventNumbers);
            dropIcon.setVisibility(View.GONE);
            secondTitleView.setText(tabText);
        }
        TabHost.TabSpec spec = liveDataTabHost.newTabSpec("tab" + tag).setIndicator(tabLayout).setContent(contentId);
        liveDataTabHost.addTab(spec);
    }

    /**
     * Routes clicks by view id; the match selector opens the lottery popup only on the live tab
     * and otherwise switches back to tab 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.topSelectImg:
                showLeagueFilter();
                break;
            case R.id.timeSelector:
                // Passes the current lottery's date row, which can still be null;
                // showDateSelectWindow then returns early for the time tag.
                showDateSelectWindow(topHeaderView, dates[lotteryIndex], timeSelectTag);
                break;
            case R.id.yesterdayBtn:
                //上一天
                switchDate(true);
                break;

            case R.id.nextDayBtn:
                //下一天
                switchDate(false);
                break;
            case R.id.zqRefreshBtn:
                onRefreshClicked();
                break;
            case R.id.matchSelector:
                if (tabIndex == 0) {
                    showMatchSelectWindow(matchSelector, tabTitles, matchSelectTag);
                } else {
                    liveDataTabHost.setCurrentTab(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 日期切换
     */
    private void switchDate(boolean forward) {
        // forward is true for the yesterday button and moves dateIndex up through the server's
        // date list; false moves it down.
        try {
            // 如果当前数据为空或者null，则不执行日期切换
            if (dates[lotteryIndex] == null || dates[lotteryIndex][dateIndex] == null) {
                return;
            }
            if (forward) {
                dateIndex++;
            } else {
                dateIndex--;
            }
            // Example: with three entries and dateIndex 2, forward gives 3, which is out of range,
            // so the index is stepped back to 2 and a toast is shown instead of a request.
            if (dateIndex >= 0 && dateIndex <= dates[lotteryIndex].length - 1) {
                // Resetting the scroll makes refreshScoreList jump to the current match of the new
                // date instead of the old scroll position.
                scrollPosition = 0;
                currentDate.setText(dates[lotteryIndex][dateIndex]);
                selectedDate = dates[lotteryIndex][dateIndex];
                loadScores(buildScoresKey(), false);
            } else if (dateIndex < 0) {
                dateIndex++;
                ToastUtils.showToast(context, "暂无下一" + dateUnit + "数据", 0);
            } else {
                dateIndex--;
                ToastUtils.showToast(context, "暂无上一" + dateUnit + "数据", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The spin animation runs whether or not a request is sent; the current tab decides which list
     * is reloaded.
     */
    private void onRefreshClicked() {
        Animation rotateAniamtion = AnimationUtils.loadAnimation(context,
                R.anim.rotate_btn);
        refreshButton.startAnimation(rotateAniamtion);

        if (!PublicMethod.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络已断开", Toast.LENGTH_SHORT).show();
        } else {
            if (tabIndex == 0) {
                loadScores(buildScoresKey(), false);
            } else {
                loadMyCareScores(myCareListKey + currentLotId, false);
            }
        }
    }

    /**
     * Closes the date popup before opening the lottery popup, and binds the callback to this tag.
     */
    private void showMatchSelectWindow(View parent, String[] stringData, String selectTag) {
        try {
            dataSelectWindow.dismiss();
            matchSelectWindow.setContext(context);
            matchSelectWindow.setSelectTag(selectTag);
            matchSelectWindow.show(parentView, parent, stringData);

            matchSelectWindow.setSelectCallback(new MatchSelectCallback(this, selectTag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps lottery index 0 to 3 to a page-tracking tag; any other index sends an empty tag.
     */
    private void trackPageEvent(int index) {
        String tag = "";
        if (index == 0) {
            tag = "bfzb_jczq";
        } else if (index == 1) {
            tag = "bfzb_sfc";
        } else if (index == 2) {
            tag = "bfzb_bjdc";
        } else if (index == 3) {
            tag = "bfzb_zcls";
        }
        StatisticsUtils.trackPageStart(context, tag);
    }

    /**
     * A null list with the time tag returns silently, which happens before dates for the current
     * lottery have arrived. The popup opens with dateIndex preselected.
     */
    private void showDateSelectWindow(View parent, String[] stringData, String selectTag) {
        try {
            matchSelectWindow.dismiss();
            if (stringData == null) {
                if (timeSelectTag.equals(selectTag)) {
                    return;
                }
            }
            dataSelectWindow.setContext(context);
            dataSelectWindow.setSelectTag(selectTag);
            dataSelectWindow.show(parentView, parent, stringData);
            dataSelectWindow.setSelectedIndex(dateIndex);
            dataSelectWindow.setSelectCallback(new DateSelectCallback(this, selectTag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only lottery index 2 uses selectedPeriod; a missing date row gives an empty period.
     */
    final void updateSelectedPeriod() {
        try {
            if (lotteryIndex == 2) { //北京单场
                if (dates[lotteryIndex] == null) {
                    selectedPeriod = "";
                } else {
                    selectedPeriod = dates[lotteryIndex][dateIndex];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indices 0 and 3 are labelled by day and the others by period; dateUnit set here is used in
     * the toasts of switchDate.
     */
    final void updateTabLabels() {
        careEventCount.setVisibility(View.GONE);
        firstTitleView.setText(tabTitles[lotteryIndex]);
        if (lotteryIndex == 0 || lotteryIndex == 3) {
            yesterdayButton.setText("上一天");
            nextDayButton.setText("下一天");
            currentDate.setText("日期");
            dateUnit = "天";
        } else {
            currentDate.setText("期号");
            yesterdayButton.setText("上一期");
            nextDayButton.setText("下一期");
            dateUnit = "期";
        }
    }

    /**
     * For lotteries 0 and 3 the dashes are removed, so "a-b-c" is sent as "abc"; other lotteries
     * send the entry unchanged, and a missing row sends an empty date.
     */
    private void updateSelectedDate() {
        try {

            if (dates[lotteryIndex] == null) {
                selectedDate = "";
            } else {
                if (lotteryIndex == 0 || lotteryIndex == 3) {
                    selectedDate = dates[lotteryIndex][dateIndex].replaceAll("-", "");
                } else {
                    selectedDate = dates[lotteryIndex][dateIndex];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilt by buildScoresKey on each live request, so it always holds the key of the latest
     * request.
     */
    private String scoresListKey = "FootBallScoresListData";
    String myCareListKey = "myCareScoresListData";
    String countDownKey = "CurrentScoreListService";
    String currentLotId = "6";
    private String selectedDate = "";
    private String selectedPeriod = "";

    /**
     * Stores the key as well as returning it; e.g. lot id "6" with selectedDate "abc" gives
     * "FootBallScoresListData6abc".
     */
    final String buildScoresKey() {
        scoresListKey = "FootBallScoresListData" + buildLotDateKey();
        return scoresListKey;
    }

    /**
     * Also rewrites selectedDate: empty stays empty, a missing date row clears it, lotteries 0 and
     * 3 drop dashes, and others take the entry at dateIndex.
     */
    private String buildLotDateKey() {
        try {
            if (TextUtils.isEmpty(selectedDate)) {
                selectedDate = "";
            } else {
                if (dates[lotteryIndex] == null) {
                    selectedDate = "";
                } else {
                    if (lotteryIndex == 0 || lotteryIndex == 3) {
                        selectedDate = selectedDate.replaceAll("-", "");
                    } else {
                        selectedDate = dates[lotteryIndex][dateIndex];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentLotId + selectedDate;
    }

    /**
     * 通知主界面切换标签显示
     */
    final void notifyParentTab(boolean visible) {
        // Only acts when this activity is hosted inside MatchScoresActivity; otherwise the call
        // does nothing.
        Activity parent = getParent();
        if (parent instanceof MatchScoresActivity) {
            ((MatchScoresActivity) parent).setBatchCodeVisible(visible);
        }
    }

    /**
     * 显示事件筛选
     */
    public void showLeagueFilter() {
        // Ignored on the care tab, and only opens when the last reply had data.
        if (tabIndex == 1) {
            return;
        }
        if (hasData) {
            dataSelectWindow.dismiss();
            matchSelectWindow.dismiss();
            selectorButton.setLeagues(leagues);
            selectorButton.setMiddleBigLayout();
            StatisticsUtils.trackPageStart(this, "bfzb_sx");
        }
    }

    // 删除已结束的事件
    private void filterSavedEvents(String arrayString) {
        // Keeps only saved events whose id contains one of the server's dates with dashes removed.
        // Example: dates "a-1;b-2" give tokens "a1" and "b2", so saved "xa1y,zc3" is reduced to
        // "xa1y" and written back.
        try {
            String[] temp = arrayString.replaceAll("-", "").split(";");
            String eventString = shellRw.getString("addInfo", "event"
                    + lotNo, "");
            String result = "";
            // With nothing saved there is nothing to prune; the empty string is passed on so the
            // badge is hidden.
            if (TextUtils.isEmpty(eventString)) {
                onScoresLoaded(eventString, null);
            } else {
                String[] eventArrays = eventString.split(",");
                for (int i = 0; i < eventArrays.length; i++) {
                    for (int j = 0; j < temp.length; j++) {
                        if (eventArrays[i].contains(temp[j])) {
                            // Substring match, and the inner break stops an event from being added
                            // twice when it contains more than one token.
                            result += eventArrays[i] + ",";
                            break;
                        }
                    }
                }
                // If no saved event is still listed, the stored key is removed rather than stored
                // as an empty value.
                if (result.equals("")) {
                    shellRw.remove("addInfo", "event" + lotNo);
                } else {
                    // Drops the trailing comma left by the loop.
                    result = result.substring(0, result.length() - 1);
                    shellRw.putString("addInfo", "event" + lotNo, result);
                }
                onScoresLoaded(result, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always refreshes the badge; list filtering happens only on the care tab and only when score
     * data is given.
     */
    public void onScoresLoaded(String eventIds, List<JCCurrentScoreDataBean> scoreData) {
        try {
            updateCareCount(eventIds);
            if (tabIndex == 1 && scoreData != null) {
                applyEventFilter(scoreData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps scores whose event id equals a saved id exactly, after the same normalization used
     * when requesting, and replaces the current adapter's contents with them.
     */
    private void applyEventFilter(List<JCCurrentScoreDataBean> scoreData) {
        List<JCCurrentScoreDataBean> list = new ArrayList<JCCurrentScoreDataBean>();
        String eventString = shellRw.getString("addInfo", "event"
                + lotNo, "");
        eventString = normalizeEventIds(eventString);
        String[] eventArrays = eventString.split(",");

        for (int i = 0; i < scoreData.size(); i++) {
            for (int j = 0; j < eventArrays.length; j++) {
                if (scoreData.get(i).getEvent().equals(eventArrays[j])) {
                    list.add(scoreData.get(i));
                }
            }
        }
        adapters[tabIndex].getScores().clear();
        adapters[tabIndex].getScores().addAll(list);
        if (adapters[tabIndex].getScores().size() == 0) {
            // No match leaves the care tab with its empty placeholder and a hidden badge.
            resetCareList();
        }
    }

    private void resetCareList() {
        careEventCount.setVisibility(View.GONE);
        showEmptyState(true);
        if (adapters[1] != null && adapters[1].getScores() != null) {
            adapters[1].getScores().clear();
            adapters[1].notifyDataSetChanged();
        }
    }

    /**
     * The badge counts comma-separated ids, so "a,b,c" shows 3 and an empty string hides it.
     */
    private void updateCareCount(String result) {
        if (TextUtils.isEmpty(result)) {
            careEventCount.setVisibility(View.GONE);
        } else {
            careEventCount.setVisibility(View.VISIBLE);
            int eventNums = result.split(",").length;
            careEventCount.setText("" + eventNums);
        }
    }

    /**
     * Only for lotNo "zcls" is each saved entry cut to its part after the first dash, so
     * "x-12,y-34" becomes "12,34"; for other lotteries or empty input the string is returned
     * unchanged.
     */
    private String normalizeEventIds(String eventString) {
        if (!TextUtils.isEmpty(eventString) && "zcls".equals(lotNo)) {
            String[] eventStrings = eventString.split(",");
            String eventResult = "";
            for (int i = 0; i < eventStrings.length; i++) {
                String[] columns = eventStrings[i].split("-");
                String eventId = columns[1];
                eventResult += eventId;
                if (i != eventStrings.length - 1) {
                    eventResult += ",";
                }
            }
            return eventResult;
        }
        return eventString;
    }

    public int getLotteryIndex() {
        return lotteryIndex;
    }

    // 计时器
    @Override
    public void onUpdateDownCountTime(long time, String requstNo) {

        // Ticks with another key are ignored; a matching tick is only posted to timerHandler, so
        // the work runs in ScoreHandler rather than inside this callback.
        if (!TextUtils.isEmpty(requstNo) && countDownKey.equals(requstNo)) {
            timerHandler.obtainMessage().sendToTarget();
        }
    }

    private Handler timerHandler = new ScoreHandler(this);

    // 事件比分列表数据
    @Override
    public void onCurrentScoresResult(ReturnBean returnBean, String requestNo) {
        PublicMethod.logKeyValue("requestNo2", "requestNo" + requestNo);

        // Replies whose key differs from the latest scoresListKey, for example one for a date the
        // user has since left, are dropped.
        if (!TextUtils.isEmpty(requestNo) && scoresListKey.equals(requestNo)) {
            dataHandler.handleResponse(returnBean, requestNo, "single");
        }
    }

    /**
     * Left empty: this screen does not use event list, detail, analysis, odds, lineup,
     * intelligence or vote results.
     */
    @Override
    public void onEventListResult(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onEventDetailResult(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onEventAnalysisResult(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onEventOddsResult(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onEventLineupResult(ReturnBean returnBean, String requestNo) {

    }

    // 我的赛程事件比分信息
    @Override
    public void onMyCareScoresResult(ReturnBean returnBean, String requestNo) {
        PublicMethod.logKeyValue("requestNo = ", requestNo);
        // The key is rebuilt from the current lot id, so a reply requested under another lottery
        // is dropped.
        if ((myCareListKey + currentLotId).equals(requestNo)) {
            dataHandler.handleResponse(returnBean, requestNo, "single");
        }
    }

    @Override
    public void onEventIntelligenceResult(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onEventVoteResult(ReturnBean returnBean, String requestNo) {

    }


    /**
     * Passes the open progress dialog and this context to the shared error handler before it
     * handles the error.
     */
    @Override
    public void errorCallBack(String errorCode, String errorInfo, String errorFlg, String requstNo) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorInfo, errorFlg, requstNo);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> t, String requstNo) {

    }


    @Override
    public void errorCode_SUCCESS(BaseBean bean, String requstNo) {

        // The dialog is closed for every success reply, whichever list it belongs to.
        publicMethod.dismissDialog(progressDialog);
        progressDialog = null;

        if (!TextUtils.isEmpty(requstNo)) {
            PublicMethod.logKeyValue("requestNo4", "requestNo" + scoresListKey + currentLotId + selectedDate);

            // stopAll acts on the current tab's list, and the key decides whether the live or the
            // care parser runs.
            if (requstNo.equals(scoresListKey)) {
                listViews[tabIndex].stopAll();
                handleScoreResponse(bean);
            } else if (requstNo.equals(myCareListKey + currentLotId)) {
                listViews[tabIndex].stopAll();
                handleMyCareResponse(bean);

            }
        }
    }


    /**
     * Error code "0000" fills the care list and "1001" shows the empty placeholder; any other code
     * leaves the screen as it was.
     */
    private void handleMyCareResponse(BaseBean t) {
        try {
            if ("0000".equals(((ReturnBean) t).getErrorCode())) {
                showEmptyState(false);

                List<JCCurrentScoreDataBean> list = JsonUtils.parseArray(((ReturnBean) t).getResult(), JCCurrentScoreDataBean.class);

                // The same list object is refilled in place, so an adapter built on it sees the
                // new rows.
                List<JCCurrentScoreDataBean> tempList = scoreMap.get(1);
                tempList.clear();
                tempList.addAll(list);

                if (adapters[1] == null) {
                    adapters[1] = new CurrentScoreAdapter(this, scoreMap.get(1), lotNo, shellRw, currentLotId);
                    myCareList.setAdapter(adapters[1]);

                } else {
                    adapters[1].setScores(scoreMap.get(1));
                    adapters[1].setLotNo(lotNo);
                    adapters[1].setLottId(currentLotId);

                    adapters[1].notifyDataSetChanged();
                }

                adapters[1].setScoreCallback(userUtils);

                hasData = true;
            } else if ("1001".equals(((ReturnBean) t).getErrorCode())) {
                showEmptyState(true);
                hasData = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A scrollPosition of 0 makes refreshScoreList jump to the current match; any other value
     * restores that row and offset.
     */
    int scrollPosition = 0;
    int scrollOffset = 0;

    /**
     * applyScoreBean runs before the list is rebuilt so dates, leagues and the league filter are
     * reset first; firstLoad is cleared only afterwards, so the default date index is applied
     * once. On "1001" the dates are still applied.
     */
    private void handleScoreResponse(BaseBean t) {
        try {
            if ("0000".equals(((ReturnBean) t).getErrorCode())) {
                showEmptyState(false);
                applyScoreBean((ReturnBean) t);
                handleScoresBean((ReturnBean) t);

                firstLoad = false;
                hasData = true;
            } else if ("1001".equals(((ReturnBean) t).getErrorCode())) {
                showEmptyState(true);
                hasData = false;
                applyScoreBean((ReturnBean) t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row to show is taken from "current", then "delay", else 0; e.g. current empty and delay
     * "4" gives 4. A non-numeric value throws and is caught in handleScoreResponse.
     */
    private void handleScoresBean(ReturnBean bean) {
        List<JCCurrentScoreDataBean> list = JsonUtils.parseArray(bean.getResult(), JCCurrentScoreDataBean.class);
        PublicMethod.logKeyValue("Tag=", ("Current=" + bean.getCurrent() + ";Delay=" + bean.getDelay()) + "Leagues=" + bean.getLeagues());
        if (!TextUtils.isEmpty(bean.getCurrent())) {
            currentPosition = Integer.valueOf(bean.getCurrent());
        } else if (!TextUtils.isEmpty(bean.getDelay())) {
            currentPosition = Integer.valueOf(bean.getDelay());
        } else {
            currentPosition = 0;
        }
        showCurrentScores(list);
    }

    /**
     * scoreMap keeps the unfiltered list, the screen shows it with the league filter off, and the
     * first row may start the web player.
     */
    private void showCurrentScores(final List<JCCurrentScoreDataBean> betData) {
        List<JCCurrentScoreDataBean> tempList = scoreMap.get(0);
        tempList.clear();
        tempList.addAll(betData);
        refreshScoreList(false);

        loadWebView(betData);
    }

    /**
     * With filter true only leagues in leagueFilter are shown. The adapter gets a new filtered
     * list each time, while scoreMap.get(0) keeps every row.
     */
    final void refreshScoreList(boolean filter) {
        List<JCCurrentScoreDataBean> list = filterByLeague(scoreMap.get(0), filter);
        if (adapters[0] == null) {
            adapters[0] = new CurrentScoreAdapter(this, list, lotNo, shellRw, currentLotId);
            adapters[0].setLotNo(lotNo);
            liveScoreList.setAdapter(adapters[0]);
        } else {
            adapters[0].setScores(list);
            adapters[0].setLotNo(lotNo);
            adapters[0].setLottId(currentLotId);
            adapters[0].notifyDataSetChanged();
        }
        adapters[0].setScoreCallback(userUtils);
        if (scrollPosition == 0) {
            // Example: currentPosition 5 selects row 6, one past the index the server gave.
            liveScoreList.setSelection(currentPosition + 1);
        } else {
            // Lollipop and later restore row and pixel offset in one call; older versions select
            // the row and then scroll by the offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                liveScoreList.setSelectionFromTop(scrollPosition, scrollOffset);
            } else {
                liveScoreList.setSelection(scrollPosition);
                liveScoreList.smoothScrollBy(-scrollOffset, 0);
            }
        }
    }

    /**
     * Always returns a new list; null input gives an empty list.
     */
    private List<JCCurrentScoreDataBean> filterByLeague(List<JCCurrentScoreDataBean> betData, boolean filter) {
        List<JCCurrentScoreDataBean> filtered = new ArrayList<JCCurrentScoreDataBean>();
        if (betData != null) {
            for (int i = 0; i < betData.size(); i++) {
                JCCurrentScoreDataBean data = betData.get(i);
                if (matchesLeagueFilter(data, filter)) {
                    filtered.add(data);
                }
            }
        }

        return filtered;
    }

    /**
     * With filter off every row passes; with it on a row passes only if its league name is in
     * leagueFilter, so an empty filter hides all rows.
     */
    private boolean matchesLeagueFilter(JCCurrentScoreDataBean betData, boolean filter) {
        boolean match = false;
        if (filter) {
            if (leagueFilter.contains(betData.getLeagueName())) {
                match = true;
            }
        } else {
            match = true;
        }

        return match;
    }

    /**
     * Dates and leagues come only with live-tab replies, so nothing is applied while the care tab
     * is current.
     */
    private void applyScoreBean(ReturnBean bean) {
        if (tabIndex != 1) {
            applyBeanDetails(bean);
        }
    }

    /**
     * Each reply resets the league filter and selected event index, so a filter chosen in the
     * selector is dropped when scores reload.
     */
    private void applyBeanDetails(ReturnBean bean) {
        try {
            String array = bean.getDate();
            leagues = bean.getLeagues();
            selectorButton.setLeagues(leagues);

            eventIndex = 0;
            leagueFilter.clear();
            selectorButton.setSelectedEventIndex(eventIndex);
            selectorButton.setEventFilterList(leagueFilter);

            if (firstLoad && !TextUtils.isEmpty(bean.getDefaultIndex())) {
                try {
                    defaultIndex = Integer.valueOf(bean.getDefaultIndex());
                    dateIndex = defaultIndex;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The server's date string is split on ";", e.g. "a;b;c" gives three entries, and the
            // entry at dateIndex becomes the shown date and the period.
            dates[lotteryIndex] = array.split(";");
            currentDate.setText(dates[lotteryIndex][dateIndex]);
            selectedPeriod = dates[lotteryIndex][dateIndex];

            // The raw string, dashes included, is what filterSavedEvents prunes saved events
            // against, and that also refreshes the badge.
            filterSavedEvents(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lottery index 3 asks the hosting activity to show its batch code each time the screen
        // resumes.
        if (lotteryIndex == 3) {
            notifyParentTab(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels this screen's countdown and detaches it from the timer and the score service
        // callbacks before it is removed from the activity manager.
        countDownTimer.cancelCountDown(countDownKey);
        countDownTimer.removeCountDownListener(this);

        currenrScoreService.clearRequests();
        currenrScoreService.removeServiceCallback(this);

        qmcActivityManager.removeActivity(this);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void errorCode_ERROR(String code, String errorCode, String errorInfo,
                                String requstCode) {

    }

    @InjectView(R.id.playWebView)
    private WebView playWebView;

    /**
     * Loads at most one player page per activity, chosen from the first row: a row with a
     * progressed time always qualifies; otherwise its state must be none of the five listed codes.
     */
    private void loadWebView(List<JCCurrentScoreDataBean> betData) {
        try {
            if (webLoaded) {
                return;
            }
            String playUrl = "";
            if (betData != null && betData.size() > 0) {
                JCCurrentScoreDataBean data = betData.get(0);
                if (!TextUtils.isEmpty(data.getProgressedTime())) {
                    playUrl = PublicMethod.getLiveUrl(lotNo, data, this);
                } else {
                    if (!AppConstants.codeType13.equals(data.getState()) && !AppConstants.codeType6.equals(data.getState())
                            && !AppConstants.codeType5.equals(data.getState())
                            && !AppConstants.codeType14.equals(data.getState())
                            && !AppConstants.codeType17.equals(data.getState())) {
                        playUrl = PublicMethod.getLiveUrl(lotNo, data, this);
                    }
                }
            }
            if (!TextUtils.isEmpty(playUrl)) {
                playWebView.getSettings().setJavaScriptEnabled(true);
                playWebView.setWebViewClient(new ScoreWebViewClient(this));
                playWebView.loadUrl(playUrl);
                // Set only after a non-empty URL was loaded, so a list with no playable first row
                // lets a later reply try again.
                webLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean webLoaded = false;

    /**
     * Maps a lot number to the lottery index used for tabTitles, lotIds and dates.
     */
    private Map<String, Integer> lotIndexMap = new LotteryIndexMap(this);

    @Override
    public void finish() {
        super.finish();
        // Saved events are uploaded each time the screen finishes, including from the back button.
        saveEventsToServer();
    }

    /**
     * Runs only when a user number is stored. Only the "eventjczq" list is sent, under key "6",
     * which is lotIds[0]; its comma-separated text is wrapped in brackets and parsed as a JSON
     * array.
     */
    public void saveEventsToServer() {
        try {
            String userString = shellRw.getString("addInfo", "userno", "");
            if (!TextUtils.isEmpty(userString)) {
                JSONObject jbEvents = new JSONObject();
                String jczq = shellRw.getString("addInfo", "eventjczq", "");
                if (!TextUtils.isEmpty(jczq)) {
                    JSONArray arrayOfJczq = JSONArray.parseArray("[" + jczq + "]");
                    jbEvents.put("6", arrayOfJczq);
                }

                if (!TextUtils.isEmpty(jbEvents.toJSONString())) {
                    currenrScoreService.uploadCareEvents(userString, jbEvents.toJSONString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // On RESULT_OK for request code 10001 the push settings screen is opened; other codes
            // and results are ignored.
            if (requestCode == 10001) {
                Intent intent = new Intent(this, PushSettingActivity.class);
                startActivity(intent);
            }
        }
    }

}
