/*
 * Shows the detail screen for one football match: a header with the teams, logos, ranks, score and
 * clock, and swipeable pages for goal events, technical stats, lineups and standings, plus a web
 * analysis page for every lotNo except "zcls". onCreate reads the match bean from the intent and
 * builds the pages into pageViews in a fixed order. It then registers this activity with the
 * count-down, score and analysis services and sends the score, stats and lineup requests. Each
 * result comes back through a service callback and is handed to callbackHelper, while
 * errorCode_SUCCESS dispatches on the request code to the matching render method. Unless the match
 * state is codeType4 or codeType10, a count-down named requestTag is started with the value 60.
 * Each tick goes through countDownHandler, which re-requests data while the state counts as live
 * and otherwise stops the count-down. The lotNo string chooses the API action, the analysis URL
 * key and whether the fifth page exists.
 */
package com.briderel.activity.lottery.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.ScoreAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.QmcListView;
import com.briderel.component.SlidingView;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.AnalysisDataService2;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.CurrentScoreService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.JcOuYaBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.DetailResultsBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.model.score.LineupBean;
import com.briderel.model.score.TechnicCountBean;
import com.briderel.model.score.ZqCurrentscoreBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import app.football.score.GoalEventAdapter;
import app.football.score.LineupExpandableAdapter;
import callbacks.AnalysisCallback2;
import callbacks.AnalysisDataListener;
import callbacks.CountDownListener;
import callbacks.ScoreListener;
import app.http.ApiActions;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import roboguice.inject.InjectView;

/**
 * Implements the service listener interfaces so the injected services can call back into this
 * screen; only the score, stats, lineup and analysis callbacks do any work, and the remaining ones
 * are left empty.
 */
public class FootBallDirectBroadCast extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisDataListener, CountDownListener, ScoreListener, AnalysisCallback2 {


    /**
     * Created only by initAnalysisView, so it stays null when lotNo is "zcls"; onDestroy checks
     * for null before tearing it down.
     */
    WebView webView;
    ProgressBar webProgressBar;
    /**
     * Match identifier taken from the bean; it is sent with every score, stats, lineup and
     * standings request and is the analysis URL key when lotNo is "jczq".
     */
    String event;

    @Inject
    protected AnalysisDataService2 analysisDataService;

    //用来显示比赛过程
    private QmcListView broadCastList;

    /**
     * Match bean parcelled into the intent; it supplies the team names and ids, the league and
     * group fields for the standings requests, and the state that countDownHandler tests on each
     * tick.
     */
    private JCCurrentScoreDataBean currentScoreData;

    private String leagueId;
    String kind;
    private String seasonId;
    String groupName;
    /**
     * Batch code from the intent; buildBjdcKey and buildTeamKey use it from index 2 onward as the
     * period part of the analysis URL key.
     */
    private String batchCode;

    @InjectView(R.id.noGuestTeamIcon)
    protected TextView noGuestTeamIcon;

    @InjectView(R.id.noHomeTeamIcon)
    protected TextView noHomeTeamIcon;

    @Inject
    private CurrentScoreService currenrScoreService;

    /**
     * Loading dialog for the standings requests and the analysis page; it is closed by
     * errorCode_SUCCESS, by the web client's finish and error callbacks, and it is handed to
     * qmcErrorHandler in errorCallBack.
     */
    protected ProgressDialog dialog;
    protected TabHost tabHost;
    @InjectView(R.id.buyMainLayout)
    public LinearLayout buyMainLayout;

    /**
     * Loading dialog for the first score, stats and lineup requests; the first successful response
     * of any kind closes it, and so does a failure of one of those three tags.
     */
    protected ProgressDialog pageDialog;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @Inject
    private Context mContext;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    PublicMethod publicMethod;

    //主队图标
    @InjectView(R.id.homeTeamIcon)
    private ImageView homeTeamIcon;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    //客队图标
    @InjectView(R.id.guestTeamIcon)
    private ImageView guestTeamIcon;
    //主队名称
    @InjectView(R.id.homeTeamName)
    private TextView homeTeamName;
    //主队排名
    @InjectView(R.id.homeTeamRanking)
    private TextView homeTeamRanking;
    //客队名称
    @InjectView(R.id.guestTeamName)
    private TextView guestTeamName;
    //客队排名
    @InjectView(R.id.guestTeamRanking)
    private TextView guestTeamRanking;
    //比赛比分
    @InjectView(R.id.gameScore)
    private TextView gameScore;
    //比赛时间(中场时显示中场)
    @InjectView(R.id.gameTime)
    private TextView gameTime;

    /**
     * 积分采用tab切换的方式， tabLoaded标识tab切换的实例是否初次加载，是则执行逻辑代码，不是则不执行
     */
    protected Boolean[] tabLoaded = {true, true, true};
    private Context activityContext = this;

    /**
     * Built in a field initializer with this activity; it gets its titles and pages only in
     * initSlidingView, which must run after every page has been added to pageViews.
     */
    SlidingView slidingView = new SlidingView(this);

    /**
     * Index of the page last swiped to; the page-change listener updates it, and initSlidingView
     * opens on it, which is page 0 on a fresh start.
     */
    int slidingPage = 0;


    /**
     * 子布局id
     */
    protected int[] tabIds = {R.id.listview1,
            R.id.listview2, R.id.listview3};
    /**
     * 斜角切换按钮名称
     */
    private String[] tabTitles = {"直播", "统计", "阵容", "积分", "内参"};

    /**
     * 总视图页面数据
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * 布局填充器
     */
    private LayoutInflater inflater = null;

    /**
     * Created directly instead of injected; ticks reach this activity through
     * onUpdateDownCountTime once it is registered in onCreate.
     */
    CommonService countDownService = new CommonService();

    /**
     * Built with this activity; results from the score and analysis services are passed to it with
     * the mode "single".
     */
    protected ResponseHandler callbackHelper = new ResponseHandler(this);

    //用来请求数据的tag
    String requestTag = "FootBallDirectBroadCast";

    /**
     * Request code of the technical stats request; it keeps those responses apart from score and
     * lineup responses that come back on the same callbacks.
     */
    private String technicCountTag = "technicCountRequest";

    /**
     * Request code of the lineup request, matched in onLineupResult, errorCode_SUCCESS and
     * errorCallBack.
     */
    private String lineupTag = "linueupRequest";

    /**
     * Created on the thread that builds the activity, so each tick posted by onUpdateDownCountTime
     * runs here on that thread. While the state is live it refreshes the score, stats and lineup.
     * Otherwise it stops the count-down, asks for the score one last time so the final result is
     * shown, and closes pageDialog.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isLiveState(currentScoreData.getState())) {
                    requestScoreData();
                    requestTechnicData();
                    requestLineupData();
                } else {
                    countDownService.stopCountDown(requestTag);
                    requestScoreData();
                    publicMethod.dismissDialog(pageDialog);
                }
            } catch (Exception e) {
                // Swallows any failure on a tick, such as a null currentScoreData, so a bad
                // refresh cannot crash the screen.
                e.printStackTrace();
            }
        }
    };

    /**
     * 加载内参数据所需参数
     */
    String lotNo = "";

    protected String homeTeam = "";
    protected String guestTeam = "";

    /**
     * Key appended to the analysis URL; it stays null when lotNo matches none of the branches in
     * showMatchInfo.
     */
    private String matchUrlParam;

    String lotteryName = "";

    /**
     * The order is needed: loadIntentData must set lotNo before initAllViews decides whether to
     * build the analysis page. The listeners must be registered before requestData so that
     * responses have a receiver. Any exception in setup is caught here, which skips every step
     * after the one that failed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_ball_direct_broadcast_main_layout);
        try {
            inflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            loadIntentData();
            initViews();
            initAllViews();
            countDownService.addCountDownListener((CountDownListener) this);
            currenrScoreService.addScoreListener((ScoreListener) this);
            analysisDataService.addAnalysisListener((AnalysisDataListener) this);
            analysisDataService.addListener(this);
            currenrScoreService.addListener(this);
            countDownService.setPaused(false);
            qmcActivityManager.addActivity(this);
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the intent to carry the "JCCurrentScoreDataBean" parcelable; without it the first
     * getter throws and onCreate's catch skips the rest of setup.
     */
    private void loadIntentData() {
        Intent intentThis = getIntent();
        currentScoreData = intentThis.getParcelableExtra("JCCurrentScoreDataBean");
        leagueId = currentScoreData.getLeagueId();
        kind = currentScoreData.getKind();
        this.seasonId = currentScoreData.getSeasonId();
        groupName = currentScoreData.getGroupName();
        homeTeam = currentScoreData.getHomeTeam();
        guestTeam = currentScoreData.getGuestTeam();
        lotNo = intentThis.getStringExtra("lotNo");
        this.batchCode = intentThis.getStringExtra("batchCode");
        // Resolved title is passed to requestScoreboard for the standings of every lot except
        // "zcls".
        lotteryName = publicMethod.getLotteryTitle(lotNo);
        showMatchInfo(currentScoreData);
    }

    /**
     * Fills the header from the bean and builds matchUrlParam by lot. "bjdc" uses buildBjdcKey,
     * "4001" and "4002" use buildTeamKey, and "jczq" uses the event id itself.
     */
    private void showMatchInfo(JCCurrentScoreDataBean bean) {
        event = bean.getEvent();

        if ("bjdc".equals(lotNo)) {
            matchUrlParam = buildBjdcKey(event, bean.getWeek());
        } else if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
            matchUrlParam = buildTeamKey();
        } else if ("jczq".equals(lotNo)) {
            matchUrlParam = bean.getEvent();
        }

        homeTeamName.setText(bean.getHomeTeam());
        guestTeamName.setText(bean.getGuestTeam());
        topCenterTitle.setText(bean.getLeagueName());

        // Both ranking labels are hidden only when both ranks are empty; if just one is empty,
        // both labels still show, each with its prefix.
        if (TextUtils.isEmpty(bean.getHrank()) && TextUtils.isEmpty(bean.getArank())) {
            homeTeamRanking.setVisibility(View.GONE);
            guestTeamRanking.setVisibility(View.GONE);
        } else {
            homeTeamRanking.setVisibility(View.VISIBLE);
            guestTeamRanking.setVisibility(View.VISIBLE);
            homeTeamRanking.setText("总排名：" + bean.getHrank());
            guestTeamRanking.setText("总排名：" + bean.getArank());
        }

        // The refresh count-down is skipped for codeType4 and codeType10, the same two states that
        // showStateView treats as a finished match.
        if (!AppConstants.codeType4.equals(bean.getState()) && !AppConstants.codeType10.equals(bean.getState())) {
            //用来循环请求数据
            countDownService.startCountDown(60L, requestTag);
        }
    }

    /**
     * Builds "period_teamId" with the team id parsed as an integer. For example, batchCode "26015"
     * and team id " 07 " give "015_7", because trim removes the spaces and Integer.valueOf drops
     * the leading zero. On a null or short batchCode, or a non-numeric id, it returns "".
     */
    private String buildBjdcKey(String event, String week) {
        String matchUrlParam = "";
        try {
            String periodId = batchCode.substring(2, batchCode.length());
            matchUrlParam = periodId + "_" + Integer.valueOf(currentScoreData.getTeamId().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchUrlParam;
    }

    /**
     * Same period prefix as buildBjdcKey, but the team id is appended exactly as stored. For
     * example, batchCode "26015" and id "07" give "015_07", and any exception yields "".
     */
    private String buildTeamKey() {
        String matchUrlParam = "";
        try {
            String periodId = batchCode.substring(2, batchCode.length());
            matchUrlParam = periodId + "_" + currentScoreData.getTeamId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchUrlParam;
    }


    /**
     * When offline it only shows a toast, so pageDialog is not created and none of the three
     * requests is sent.
     */
    final void requestData() {
        if (!PublicMethod.isNetworkAvailable(mContext)) {
            publicMethod.showToast(this, "网络已断开，请检查网络设置");
        } else {
            pageDialog = publicMethod.showLoadingDialog(mContext);
            requestScoreData();
            requestTechnicData();
            requestLineupData();
        }
    }

    /**
     * Chooses the API action by lot. "bjdc" and "zcls" send an empty lot code, and "4002" or any
     * unknown lot sends no score request at all.
     */
    private void requestScoreData() {
        if ("jczq".equals(lotNo)) {
            currenrScoreService.requestCurrentScore(requestTag, ApiActions.analysisJzAlt, event, lotNo);
        } else if ("4001".equals(lotNo)) {
            currenrScoreService.requestCurrentScore(requestTag, ApiActions.analysisZc, event, lotNo);
        } else if ("bjdc".equals(lotNo)) {
            currenrScoreService.requestCurrentScore(requestTag, ApiActions.analysisBd, event, "");
        } else if ("zcls".equals(lotNo)) {
            currenrScoreService.requestCurrentScore(requestTag, ApiActions.analysisCsl, event, "");
        }

    }


    /**
     * Mirrors requestScoreData but tags the call with technicCountTag so that the result is routed
     * to showTechnicCount.
     */
    private void requestTechnicData() {
        if ("jczq".equals(lotNo)) {
            currenrScoreService.requestTechnicCount(technicCountTag, ApiActions.analysisJzAlt, event, lotNo);
        } else if ("4001".equals(lotNo)) {
            currenrScoreService.requestTechnicCount(technicCountTag, ApiActions.analysisZc, event, lotNo);
        } else if ("bjdc".equals(lotNo)) {
            currenrScoreService.requestTechnicCount(technicCountTag, ApiActions.analysisBd, event, "");
        } else if ("zcls".equals(lotNo)) {
            currenrScoreService.requestTechnicCount(technicCountTag, ApiActions.analysisCsl, event, "");
        }
    }

    /**
     * Mirrors requestScoreData but tags the call with lineupTag so that the result is routed to
     * showLineup.
     */
    private void requestLineupData() {
        if ("jczq".equals(lotNo)) {
            currenrScoreService.requestLineup(lineupTag, ApiActions.analysisJzAlt, event, lotNo);
        } else if ("4001".equals(lotNo)) {
            currenrScoreService.requestLineup(lineupTag, ApiActions.analysisZc, event, lotNo);
        } else if ("bjdc".equals(lotNo)) {
            currenrScoreService.requestLineup(lineupTag, ApiActions.analysisBd, event, "");
        } else if ("zcls".equals(lotNo)) {
            currenrScoreService.requestLineup(lineupTag, ApiActions.analysisCsl, event, "");
        }
    }


    /**
     * 初始化顶部栏
     */
    private void initViews() {
        backFinishBtn.setOnClickListener(this);
        containerAllKind.setVisibility(View.GONE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The call order fixes the page indices: 0 live events, 1 stats, 2 lineup, 3 standings, 4
     * analysis. The titles in tabTitles and the cases 3 and 4 in setSlidingListener depend on this
     * order.
     */
    private void initAllViews() {
        initBroadcastView();
        initSkillView();
        initLineupView();
        initTabView();
        if (!"zcls".equals(lotNo)) {
            initAnalysisView();
        }
        initSlidingView();
    }

    private ListView allScoreList;
    private ListView homeScoreList;
    private ListView guestScoreList;

    private RelativeLayout noBetDataLayout;
    private LinearLayout titleLayout1;
    private LinearLayout titleLayout2;
    private LinearLayout titleLayout3;

    /**
     * Inflates the standings page with its three-tab TabHost. setup() has to run before addTab
     * because this TabHost is not hosted by a TabActivity.
     */
    private void initTabView() {
        View pageItemView = inflater.inflate(
                R.layout.buy_jczq_live_brocast_layout, null);
        tabHost = (TabHost) pageItemView.findViewById(R.id.zQTabHost);
        noBetDataLayout = (RelativeLayout) pageItemView.findViewById(R.id.noBetDataLayout);
        titleLayout1 = (LinearLayout) pageItemView.findViewById(R.id.titleLayout1);
        titleLayout2 = (LinearLayout) pageItemView.findViewById(R.id.titleLayout2);
        titleLayout3 = (LinearLayout) pageItemView.findViewById(R.id.titleLayout3);
        tabHost.setup();
        allScoreList = (ListView) tabHost.findViewById(R.id.listview1);
        homeScoreList = (ListView) tabHost.findViewById(R.id.listview2);
        guestScoreList = (ListView) tabHost.findViewById(R.id.listview3);
        String[] labes = {"总积分", "主场积分", "客场积分"};
        for (int i = 0; i < labes.length; i++) {
            addTab(i, labes[i], tabIds[i]);
        }
        // Added fourth, so the standings page is page index 3.
        pageViews.add(pageItemView);
    }

    /**
     * Gives the first tab a left-edge background, the second a middle one and the rest a
     * right-edge one. The change listener is replaced on each call with an identical one, so the
     * listener from the last call is the one in effect.
     */
    private void addTab(final int indexCount, String indicator, int contentId) {
        TextView indicatorTextView = (TextView) inflater.inflate(
                R.layout.jc_analysisy_textview, null);
        indicatorTextView.setText(indicator);
        if (indexCount == 0) {
            indicatorTextView
                    .setBackgroundResource(R.drawable.odds_top_tab_leftbg_selector);
        } else if (indexCount == 1) {
            indicatorTextView
                    .setBackgroundResource(R.drawable.odds_top_tab_midbg_selector);
        } else {
            indicatorTextView
                    .setBackgroundResource(R.drawable.odds_top_tab_rightbg_selector);
        }
        // The tag "tab" + index is what onTabChanged compares against, for example "tab1" for the
        // home standings.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(
                "tab" + indexCount).setIndicator(
                indicatorTextView).setContent(contentId);
        tabHost.addTab(tabSpec);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Each tab loads its standings only on the first visit, by clearing its tabLoaded
                // flag. "zcls" uses requestLeagueData with type "1", "2" or "3", and the other
                // lots use requestScoreboard. The request code "allScore", "homeScore" or
                // "guestScore" decides which list errorCode_SUCCESS fills.
                if (tabId.equals("tab0")) {
                    if (tabLoaded[0]) {
                        tabLoaded[0] = false;
                        dialog = publicMethod.showLoadingDialog(FootBallDirectBroadCast.this);
                        if ("zcls".equals(lotNo)) {
                            analysisDataService.requestLeagueData(event, "allScore", "", "",
                                    "scoreboard", "1", kind,
                                    groupName, ApiActions.analysisCsl);
                        } else {
                            analysisDataService.requestScoreboard(ApiActions.analysisZq, ApiActions.scoreboard, lotteryName, event, "1", "allScore");
                        }
                    }
                } else if (tabId.equals("tab1")) {
                    if (tabLoaded[1]) {
                        tabLoaded[1] = false;
                        dialog = publicMethod.showLoadingDialog(FootBallDirectBroadCast.this);
                        if ("zcls".equals(lotNo)) {
                            analysisDataService.requestLeagueData(event, "homeScore", "", "",
                                    "scoreboard", "2", kind,
                                    groupName, ApiActions.analysisCsl);
                        } else {
                            analysisDataService.requestScoreboard(ApiActions.analysisZq, ApiActions.scoreboard, lotteryName, event, "2", "homeScore");
                        }
                    }
                } else if (tabId.equals("tab2")) {
                    if (tabLoaded[2]) {
                        tabLoaded[2] = false;
                        dialog = publicMethod.showLoadingDialog(FootBallDirectBroadCast.this);
                        if ("zcls".equals(lotNo)) {
                            analysisDataService.requestLeagueData(event, "guestScore", "", "",
                                    "scoreboard", "3", kind,
                                    groupName, ApiActions.analysisCsl);
                        } else {
                            analysisDataService.requestScoreboard(ApiActions.analysisZq, ApiActions.scoreboard, lotteryName, event, "3", "guestScore");
                        }
                    }
                }
            }
        });
    }

    /**
     * 用来显示比赛文字直播信息
     */
    private LinearLayout broadCastDataLayout;
    private LinearLayout gameStartLayout;
    private LinearLayout gameOverLayout;
    private ImageView gameOverLine;
    private TextView teamScoreText;
    private RelativeLayout noListDataLayout;

    /**
     * Becomes page 0. The data layout starts hidden until the first score result picks the live,
     * finished or no-data view in showStateView.
     */
    private void initBroadcastView() {
        View broadcastPageView = inflater.inflate(R.layout.foot_ball_broadcast_layout, null);
        broadCastList = (QmcListView) broadcastPageView.findViewById(R.id.broadCastListView);
        broadCastDataLayout = (LinearLayout) broadcastPageView.findViewById(R.id.broadCastDataLayout);
        gameStartLayout = (LinearLayout) broadcastPageView.findViewById(R.id.gameStartLayout);
        gameOverLayout = (LinearLayout) broadcastPageView.findViewById(R.id.gameOverLayout);
        gameOverLine = (ImageView) broadcastPageView.findViewById(R.id.gameOverLine);
        teamScoreText = (TextView) broadcastPageView.findViewById(R.id.teamScoreText);
        noListDataLayout = (RelativeLayout) broadcastPageView.findViewById(R.id.noListDataLayout);
        pageViews.add(broadcastPageView);
        broadCastDataLayout.setVisibility(View.GONE);
    }

    private TextView homeKongQiuText;
    private TextView homeSheMenText;
    private TextView homeSheZhengText;
    private TextView homeYueWeiText;
    private TextView homeJiaoQiuText;
    private TextView homeFanGuiText;
    private TextView homeHuangPaiText;
    private TextView homeHongPaiText;

    private RelativeLayout skillNoDataLayout;
    private LinearLayout skillLayout;
    private TextView guestKongQiuText;
    private TextView guestSheMenText;
    private TextView guestSheZhengText;
    private TextView guestYueWeiText;
    private TextView guestJiaoQiuText;
    private TextView guestFanGuiText;
    private TextView guestHuangPaiText;
    private TextView guestHongPaiText;

    /**
     * Becomes page 1, holding one text view per side for each of the eight stats that
     * showTechnicCount fills.
     */
    private void initSkillView() {
        View broadcastPageView = inflater.inflate(R.layout.foot_ball_skill_layout, null);
        skillNoDataLayout = (RelativeLayout) broadcastPageView.findViewById(R.id.noListDataLayout);
        skillLayout = (LinearLayout) broadcastPageView.findViewById(R.id.skillLayout);
        homeKongQiuText = (TextView) broadcastPageView.findViewById(R.id.homeKongQiu);
        homeSheMenText = (TextView) broadcastPageView.findViewById(R.id.homeSheMen);
        homeSheZhengText = (TextView) broadcastPageView.findViewById(R.id.homeSheZheng);
        homeYueWeiText = (TextView) broadcastPageView.findViewById(R.id.homeYueWei);
        homeJiaoQiuText = (TextView) broadcastPageView.findViewById(R.id.homeJiaoQiu);
        homeFanGuiText = (TextView) broadcastPageView.findViewById(R.id.homeFanGui);
        homeHuangPaiText = (TextView) broadcastPageView.findViewById(R.id.homeHuangPai);
        homeHongPaiText = (TextView) broadcastPageView.findViewById(R.id.homeHongPai);

        guestKongQiuText = (TextView) broadcastPageView.findViewById(R.id.guestKongQiu);
        guestSheMenText = (TextView) broadcastPageView.findViewById(R.id.guestSheMen);
        guestSheZhengText = (TextView) broadcastPageView.findViewById(R.id.guestSheZheng);
        guestYueWeiText = (TextView) broadcastPageView.findViewById(R.id.guestYueWei);
        guestJiaoQiuText = (TextView) broadcastPageView.findViewById(R.id.guestJiaoQiu);
        guestFanGuiText = (TextView) broadcastPageView.findViewById(R.id.guestFanGui);
        guestHuangPaiText = (TextView) broadcastPageView.findViewById(R.id.guestHuangPai);
        guestHongPaiText = (TextView) broadcastPageView.findViewById(R.id.guestHongPai);

        pageViews.add(broadcastPageView);
    }


    /**
     * 用来显示比赛阵容信息
     */
    private ExpandableListView lineupList;

    /**
     * Becomes page 2; showLineup later attaches the adapter to this list.
     */
    private void initLineupView() {
        View broadcastPageView = inflater.inflate(R.layout.foot_ball_lineup_layout, null);
        lineupList = (ExpandableListView) broadcastPageView.findViewById(R.id.footBallLineupGroupList);
        pageViews.add(broadcastPageView);
    }


    /**
     * 初始化内参布局
     */
    private void initAnalysisView() {
        View modeFromPage = inflater.inflate(R.layout.analysis_mf_date, null);
        webView = (WebView) modeFromPage.findViewById(R.id.web_zqmf_show);
        webProgressBar = (ProgressBar) modeFromPage.findViewById(R.id.progressBar);
        pageViews.add(modeFromPage);
    }

    /**
     * 初始化滑动头布局
     */
    private void initSlidingView() {
        // Drops the analysis title so the title count matches pageViews, which has only four pages
        // for "zcls".
        if ("zcls".equals(lotNo)) {
            tabTitles = new String[]{"直播", "统计", "阵容", "积分"};
        }
        slidingView.init(tabTitles, pageViews,
                buyMainLayout,
                Gravity.CENTER, getResources().getColor(R.color.slidingView_title_color));
        setSlidingListener();
        slidingView.setTitleHeight(40.0F);
        // Cursor width is the screen width divided by the title count, for example 1080 / 5 = 216
        // pixels, or 1080 / 4 = 270 pixels for "zcls".
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setCurrentPage(slidingPage);
    }


    /**
     * 设置滑动切换监听，
     * 对相应需要初始化的子布局进行初始化
     */
    private void setSlidingListener() {
        // Page 3 shares tabLoaded[0] with the first standings tab, so the total standings are
        // requested once, whichever path comes first. Page 4 reloads the analysis page and logs a
        // statistics event on every visit.
        slidingView.setPageChangeListener(new SlidingView.PageChangeListener() {
            @Override
            public void SlidingViewPageChange(int position) {
                slidingPage = position;
                slidingView.selectTitle(position);
                switch (position) {
                    case 3:
                        if (tabLoaded[0]) {
                            tabLoaded[0] = false;
                            dialog = publicMethod.showLoadingDialog(FootBallDirectBroadCast.this);
                            if ("zcls".equals(lotNo)) {
                                analysisDataService.requestLeagueData(event, "allScore", "", "",
                                        "scoreboard", "1", kind,
                                        groupName, ApiActions.analysisCsl);
                            } else {
                                analysisDataService.requestScoreboard(ApiActions.analysisZq, ApiActions.scoreboard, lotteryName, event, "1", "allScore");
                            }
                        }
                        break;
                    case 4:
                        loadAnalysisWebPage();
                        StatisticsUtil.onEvent(FootBallDirectBroadCast.this, "jczbf_neican");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 加载url
     */
    protected void loadAnalysisWebPage() {
        WebSettings webSettings = webView.getSettings();
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebCallBack(), "webCallBack");

        String linkUrl = "";

        if ("bjdc".equals(lotNo)) {
            linkUrl = AppConstants.neiCanBidUrl + matchUrlParam;
        } else if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
            linkUrl = AppConstants.neiCanMidUrl + matchUrlParam;
        } else {
            linkUrl = AppConstants.neiCanIdUrl + matchUrlParam;
        }

        webView.loadUrl(linkUrl);

        webSettings.setDomStorageEnabled(true);
        //设置进度条
        webProgressBar.setMax(100);
        //设置显示网页加载过程中的进度
        webView.setWebChromeClient(new WebChromeClient() {
            // Hides the progress bar only once the load reaches 100, and shows it again for any
            // lower value.
            public void onProgressChanged(WebView view,
                                          int newProgress) {
                webProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    webProgressBar.setVisibility(View.GONE);
                } else {
                    webProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        // Final copy of the URL so the anonymous client can capture it.
        final String finalLinkUrl = linkUrl;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // When the finished page is the bundled error page, with nonet=true in its URL,
                // this calls the page's nonet function with the real URL plus nonet=false. The
                // separator depends on whether the URL already has a query: "base?id=1" becomes
                // "base?id=1&nonet=false" and "base" becomes "base?nonet=false". The history is
                // cleared for any URL containing "nonet".
                publicMethod.dismissDialog(dialog);

                if (url.contains("nonet")) {
                    if (url.contains("nonet=true")) {
                        if (finalLinkUrl.contains("?")) {
                            view.loadUrl("javascript:nonet('" + finalLinkUrl + "&nonet=false')");
                        } else {
                            view.loadUrl("javascript:nonet('" + finalLinkUrl + "?nonet=false')");
                        }
                    }
                    view.clearHistory();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //页面内跳转Url更新为新的加载页面Url
                view.loadUrl(url);
                // Returning true after loading the link in this view keeps every navigation inside
                // the embedded page.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Closes the dialog and loads the bundled asset page with nonet=true, which
                // onPageFinished then recognizes as the error page.
                publicMethod.dismissDialog(dialog);
                webView.loadUrl("file:///android_asset/wifi.html?nonet=true");
            }
        });
        // Logs the analysis URL that was built for this match.
        PublicMethod.logKeyValue("url", linkUrl);
    }

    /**
     * Parses the lineup JSON into an adapter labeled with both team names, then expands positions
     * 0 to getCount() - 1 so the players show without tapping.
     */
    private void showLineup(ReturnBean returnBean) {
        String result = returnBean.getResult();
        LineupBean lineupBean = JsonUtils.parseObject(result, LineupBean.class);
        LineupExpandableAdapter adapter = new LineupExpandableAdapter(mContext, lineupBean,
                currentScoreData.getHomeTeam(), currentScoreData.getGuestTeam());
        lineupList.setAdapter(adapter);
        int groupCount =  lineupList.getCount();
        for (int i = 0; i < groupCount; i++) {
            lineupList.expandGroup(i);
        }
    }

    /**
     * Replaces the goal list only when the parsed list is non-empty, so an empty response keeps
     * the events shown earlier. It then refreshes the state view, the logos and the header score.
     * In live states other than codeType2 the clock shows the elapsed minutes with an apostrophe,
     * for example 67 gives "67'". Outside the live states it shows the server's state text.
     */
    private void showScoreResult(ReturnBean returnBean) {

        ZqCurrentscoreBean zqCurrentscoreBean = JsonUtils.parseObject(returnBean.getResult(), ZqCurrentscoreBean.class);
        //进球展示
        List<DetailResultsBean> detailResultsBeanList = JsonUtils.parseList(zqCurrentscoreBean.getGoalEvents(), DetailResultsBean.class);

        if (detailResultsBeanList != null && detailResultsBeanList.size() != 0) {
            GoalEventAdapter goalEventAdapter = new GoalEventAdapter(mContext, detailResultsBeanList);
            broadCastList.setAdapter(goalEventAdapter);
        }
        showStateView(zqCurrentscoreBean);
        loadTeamLogos(zqCurrentscoreBean);
        if (isLiveState(zqCurrentscoreBean.getState())) {
            if (AppConstants.codeType2.equals(zqCurrentscoreBean.getState())) {
                gameTime.setText("中场");
            } else {
                gameTime.setText(zqCurrentscoreBean.getProgressedTime() + "'");
            }
        } else {
            gameTime.setText(zqCurrentscoreBean.getStateMemo());
        }
    }

    /**
     * Six state codes count as live. Any other code, including null, returns false, and this
     * result decides both the clock text and whether the count-down keeps refreshing.
     */
    private boolean isLiveState(String state) {
        try{
            if (AppConstants.codeType1.equals(state)
                    || AppConstants.codeType3.equals(state)
                    || AppConstants.codeType2.equals(state)
                    || AppConstants.codeType7.equals(state)
                    || AppConstants.codeType8.equals(state)
                    || AppConstants.codeType9.equals(state)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 展示不同状态下的布局
     *
     * @param zqCurrentscoreBean
     */
    private void showStateView(ZqCurrentscoreBean zqCurrentscoreBean) {
        if (AppConstants.codeType4.equals(zqCurrentscoreBean.getState()) || AppConstants.codeType10.equals(zqCurrentscoreBean.getState())) {
            showScoreView(zqCurrentscoreBean);
        } else if (AppConstants.codeType17.equals(zqCurrentscoreBean.getState())) {
            showNoDataView();
        } else {
            showBroadcastView();
        }
    }

    /**
     * Writes the final score as home:guest, for example "2:1", and shows the game-over block and
     * its divider above the event list.
     */
    private void showScoreView(ZqCurrentscoreBean zqCurrentscoreBean) {
        teamScoreText.setText(zqCurrentscoreBean.getHomeScore() + ":" + zqCurrentscoreBean.getGuestScore());
        broadCastDataLayout.setVisibility(View.VISIBLE);
        noListDataLayout.setVisibility(View.GONE);
        gameOverLayout.setVisibility(View.VISIBLE);
        gameOverLine.setVisibility(View.VISIBLE);
    }

    private void showBroadcastView() {
        broadCastDataLayout.setVisibility(View.VISIBLE);
        noListDataLayout.setVisibility(View.GONE);
    }

    private void showNoDataView() {
        noListDataLayout.setVisibility(View.VISIBLE);
        broadCastDataLayout.setVisibility(View.GONE);
    }

    /**
     * Loads each logo with Picasso only when its URL is non-empty; otherwise the placeholder text
     * view takes its place. The header score uses "-" for an empty side, so an empty home score
     * and a guest score of "1" give "-:1".
     */
    private void loadTeamLogos(ZqCurrentscoreBean zqCurrentscoreBean) {
        String homeTeamIconUrl = zqCurrentscoreBean.getHomeLogo();
        String guestTeamIconUrl = zqCurrentscoreBean.getGuestLogo();
        if (!TextUtils.isEmpty(homeTeamIconUrl)) {
            Picasso.with(this)
                    .load(homeTeamIconUrl)
                    .into(homeTeamIcon);
            noHomeTeamIcon.setVisibility(View.GONE);
            homeTeamIcon.setVisibility(View.VISIBLE);
        } else {
            noHomeTeamIcon.setVisibility(View.VISIBLE);
            homeTeamIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(guestTeamIconUrl)) {
            Picasso.with(this)
                    .load(guestTeamIconUrl)
                    .into(guestTeamIcon);
            guestTeamIcon.setVisibility(View.VISIBLE);
            noGuestTeamIcon.setVisibility(View.GONE);
        } else {
            noGuestTeamIcon.setVisibility(View.VISIBLE);
            guestTeamIcon.setVisibility(View.GONE);
        }

        String homeScoreText = TextUtils.isEmpty(zqCurrentscoreBean.getHomeScore()) ? "-" : zqCurrentscoreBean.getHomeScore();
        String guestScoreText = TextUtils.isEmpty(zqCurrentscoreBean.getGuestScore()) ? "-" : zqCurrentscoreBean.getGuestScore();

        gameScore.setText(homeScoreText + ":" + guestScoreText);
    }

    /**
     * The back button is the only view registered with this listener, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
        }
    }

    /**
     * The no-data view is shown when the bean is null or when all eight stat strings are empty;
     * otherwise each "home,guest" string is split between the two columns.
     */
    private void showTechnicCount(TechnicCountBean bean) {
        if (bean == null
                || (TextUtils.isEmpty(bean.getTrapTime()) && TextUtils.isEmpty(bean.getShootCount()) && TextUtils.isEmpty(bean.getHitCount())
                && TextUtils.isEmpty(bean.getOffsideCount()) && TextUtils.isEmpty(bean.getCornerkickCount()) && TextUtils.isEmpty(bean.getFoulCount())
                && TextUtils.isEmpty(bean.getYellowcardCount()) && TextUtils.isEmpty(bean.getRedcardCount())
        )) {
            skillNoDataLayout.setVisibility(View.VISIBLE);
            skillLayout.setVisibility(View.GONE);
        } else {
            skillLayout.setVisibility(View.VISIBLE);
            skillNoDataLayout.setVisibility(View.GONE);

            homeKongQiuText.setText(splitStat(bean.getTrapTime(), true));
            homeSheMenText.setText(splitStat(bean.getShootCount(), true));
            homeSheZhengText.setText(splitStat(bean.getHitCount(), true));
            homeYueWeiText.setText(splitStat(bean.getOffsideCount(), true));
            homeJiaoQiuText.setText(splitStat(bean.getCornerkickCount(), true));
            homeFanGuiText.setText(splitStat(bean.getFoulCount(), true));
            homeHuangPaiText.setText(splitStat(bean.getYellowcardCount(), true));
            homeHongPaiText.setText(splitStat(bean.getRedcardCount(), true));

            guestKongQiuText.setText(splitStat(bean.getTrapTime(), false));
            guestSheMenText.setText(splitStat(bean.getShootCount(), false));
            guestSheZhengText.setText(splitStat(bean.getHitCount(), false));
            guestYueWeiText.setText(splitStat(bean.getOffsideCount(), false));
            guestJiaoQiuText.setText(splitStat(bean.getCornerkickCount(), false));
            guestFanGuiText.setText(splitStat(bean.getFoulCount(), false));
            guestHuangPaiText.setText(splitStat(bean.getYellowcardCount(), false));
            guestHongPaiText.setText(splitStat(bean.getRedcardCount(), false));
        }
    }

    /**
     * Takes the part before the first comma for the home side and the part after it for the guest
     * side, so "55%,45%" gives "55%" and "45%". A value without a comma gives "" for both sides.
     */
    private String splitStat(String originalStat, boolean isHomeTeam) {
        String statData = "";
        if (!TextUtils.isEmpty(originalStat)) {
            if (originalStat.contains(",")) {
                String[] split = originalStat.split(",");

                if (split != null && split.length != 0) {
                    statData = isHomeTeam ? split[0] : split[1];
                }
            }

        }
        return statData;
    }

    /**
     * Reacts only to the count-down named requestTag and hands the work to countDownHandler as a
     * message, so the refresh runs on that handler's thread.
     */
    @Override
    public void onUpdateDownCountTime(long counts, String tickName) {
        if (!TextUtils.isEmpty(tickName) && tickName.equals(requestTag)) {
            countDownHandler.obtainMessage().sendToTarget();
        }
    }


    /**
     * Exposed to the page's JavaScript under the name "webCallBack"; setData receives a JSON
     * string, reads its "url" field and logs the raw data.
     */
    class WebCallBack {
        private WebCallBack() {
        }

        @JavascriptInterface
        public void setData(String data) {
            try {
                final String url = JsonUtils.getJsonValue("url", data);
                callbackHelper.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                PublicMethod.logKeyValue("FootBallDirectBroadCast", "=callBackData=" + data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Releases the web view only if it was created, stops the refresh count-down so no more ticks
     * arrive, and unregisters from the count-down and score services and from the activity
     * manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }
            countDownService.stopCountDown(requestTag);
            countDownService.removeCountDownListener(this);
            currenrScoreService.release();
            currenrScoreService.removeListener(this);
            qmcActivityManager.removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any success closes pageDialog. The request code then picks the renderer: the three page tags
     * go to the score, stats and lineup views, and "allScore", "homeScore" and "guestScore" fill
     * one standings list each, with both team ids passed to ScoreAdapter. Every branch ends by
     * closing the standings dialog, and a failed cast or parse is caught and logged.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean obj, String requestCode) {
        try {
            publicMethod.dismissDialog(pageDialog);
            if (requestTag.equals(requestCode)) {
                showScoreResult((ReturnBean) obj);
            } else if (technicCountTag.equals(requestCode)) {
                showTechnicCount(JsonUtils.parseObject(((ReturnBean) obj).getResult(), TechnicCountBean.class));
            } else if (lineupTag.equals(requestCode)) {
                showLineup(((ReturnBean) obj));
            } else if (requestCode.equals("allScore")) {
                noBetDataLayout.setVisibility(View.GONE);
                titleLayout1.setVisibility(View.VISIBLE);
                JcOuYaBean allScoreBean = (JcOuYaBean) obj;
                ScoreAdapter adapter = new ScoreAdapter(this, allScoreBean
                        .getResult(), currentScoreData
                        .getHomeTeamId(), currentScoreData
                        .getGuestTeamId());
                allScoreList.setAdapter(adapter);
            } else if (requestCode.equals("homeScore")) {
                noBetDataLayout.setVisibility(View.GONE);
                titleLayout2.setVisibility(View.VISIBLE);
                JcOuYaBean homeAllScoreBean = (JcOuYaBean) obj;
                ScoreAdapter adapter = new ScoreAdapter(this, homeAllScoreBean
                        .getResult(), currentScoreData.getHomeTeamId(), currentScoreData
                        .getGuestTeamId());
                homeScoreList.setAdapter(adapter);
            } else if (requestCode.equals("guestScore")) {
                noBetDataLayout.setVisibility(View.GONE);
                titleLayout3.setVisibility(View.VISIBLE);
                JcOuYaBean guestAllScoreBean = (JcOuYaBean) obj;
                ScoreAdapter adapter = new ScoreAdapter(this, guestAllScoreBean
                        .getResult(), currentScoreData.getHomeTeamId(),
                        currentScoreData
                                .getGuestTeamId());
                guestScoreList.setAdapter(adapter);
            }
            publicMethod.dismissDialog(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * List results are not used by this screen.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> obj, String requestCode) {

    }

    /**
     * Only the standings codes change the layout: all three title rows are hidden and the shared
     * no-data layout is shown, whichever of the three tabs failed.
     */
    @Override
    public void errorCode_ERROR(String errCode, String resultDesc, String url,
                                String requestCode) {
        PublicMethod.logKeyValue("TAG", "requestCode = " + requestCode);
        if ("allScore".equals(requestCode)
                || "homeScore".equals(requestCode)
                || "guestScore".equals(requestCode)) {
            titleLayout1.setVisibility(View.GONE);
            titleLayout2.setVisibility(View.GONE);
            titleLayout3.setVisibility(View.GONE);
            noBetDataLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns this activity as the context that the error-callback interface asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onScoreListResult(ReturnBean rb, String nodeName) {

    }

    /**
     * Passes only responses tagged requestTag to callbackHelper, which then reach the score branch
     * of errorCode_SUCCESS.
     */
    @Override
    public void onCurrentScoreResult(ReturnBean rb, String requestCode) {
        if (!TextUtils.isEmpty(requestCode) && requestTag.equals(requestCode)) {
            callbackHelper.handleResponse(rb, requestCode, "single");
        }
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage, String url, String requestCode) {
        // The error handler gets the scoreboard dialog. pageDialog is closed here when a page
        // request fails.
        if (requestTag.equals(requestCode) || technicCountTag.equals(requestCode)
                || lineupTag.equals(requestCode)) {
            publicMethod.dismissDialog(pageDialog);
        }
        // The error handler is configured again on every failure with the current standings
        // dialog, this screen as callback, and this activity as context, before it handles the
        // error.
        qmcErrorHandler.setProgressDialog(dialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, errorMessage, url, requestCode);
    }

    @Override
    public void onTechnicCountResult(ReturnBean rb, String requestCode) {
        // Filters for technicCountTag so a stats response is routed to showTechnicCount.
        if (!TextUtils.isEmpty(requestCode) && technicCountTag.equals(requestCode)) {
            callbackHelper.handleResponse(rb, requestCode, "single");
        }
    }

    @Override
    public void onLineupResult(ReturnBean rb, String requestCode) {
        // Filters for lineupTag so a lineup response is routed to showLineup.
        if (!TextUtils.isEmpty(requestCode) && lineupTag.equals(requestCode)) {
            callbackHelper.handleResponse(rb, requestCode, "single");
        }
    }

    @Override
    public void onMatchEventResult(ReturnBean rb, String requestCode) {

    }

    @Override
    public void onOddsResult(ReturnBean rb, String requestCode) {

    }

    @Override
    public void onPlayTypeResult(BaseBean bean, String data, int supportPlayTypeFlag) {

    }

    @Override
    public void onAnalysisDetailResult(BaseBean bean, JCAnalysisBean jcAnalysisBean, LinearLayout count, String data) {

    }

    @Override
    public void onAnalysisResult(BaseBean bean, String data) {
        // Standings results arrive here with data holding the request code, such as "allScore",
        // which errorCode_SUCCESS then matches to the right list.
        callbackHelper.handleResponse(bean, data, "single");
    }


    @Override
    public void onHistoryResult(ReturnBean rb, String requestCode) {

    }

    @Override
    public void onRecentResult(ReturnBean rb, String requestCode) {

    }

    @Override
    public void onFutureResult(ReturnBean rb, String requestCode) {

    }

    @Override
    public void onAnalysisListResult(BaseBean bean, String data) {
    }

}
