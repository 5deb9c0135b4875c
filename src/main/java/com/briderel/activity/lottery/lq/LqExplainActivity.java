/*
 * Shows a basketball match analysis on four swipeable pages: analysis, records, rankings and odds.
 * onCreate builds every page and registers the activity with the injected AnalysisDataService, and
 * each load method opens a loading dialog and asks the service for data under a mark string.
 * Results come back through errorCode_SUCCESS or errorCode_ERROR, which use that mark to pick the
 * page to update. showTeamInfo, called from the analysis result, stores homeName and awayName, and
 * the record and rank adapters receive whatever names are stored when they are first created. Odds
 * results are drawn only when their mark matches the base-class defaultTabKey.
 */
package com.briderel.activity.lottery.lq;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.lottery.jc.JcExplainBaseActivity;
import com.briderel.adapter.AwayRankAdapter;
import com.briderel.adapter.HomeRankAdapter;
import com.briderel.adapter.StandardOddsAdapter2;
import com.briderel.adapter.RecordAdapter;
import com.briderel.adapter.SxpanOddsAdapter2;
import com.briderel.adapter.SxpanDetailAdapter;
import com.briderel.adapter.AnalysisAdapter;
import com.briderel.adapter.StandardDetailAdapter;
import com.briderel.adapter.LetgoalOddsAdapter2;
import com.briderel.adapter.LetgoalDetailAdapter;
import com.briderel.adapter.RankAdapter;
import com.briderel.controller.service.AnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.LqAnalysisBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqOuOddsBean;
import com.briderel.model.LqOuOddsDetailBean;
import com.briderel.model.LqPaiMingBean;
import com.briderel.model.LqZhanJiBean;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import app.http.ApiActions;
import callbacks.AnalysisCallback;
import callbacks.AnalysisCallback2;
import presenter.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球分析页面
 */
public class LqExplainActivity extends JcExplainBaseActivity implements View.OnClickListener,
        ErrorCallback, AnalysisCallback, AnalysisCallback2 {
    /**
     * Order must match the order pages are added in initTabs; the length also sets the cursor
     * width, one quarter of the screen per tab.
     */
    private String[] tabTitles = new String[]{"分析", "战绩", "排名", "赔率"};
    String[] rankTitles;
    /**
     * Parallel to rankTitles: entry i is the content view for rank tab i, so rankTitles can have
     * at most three entries.
     */
    private int[] rankListIds = new int[]{R.id.lRankListView, R.id.hRankListView, R.id.gRankListView};

    LinearLayout recordDefaultPage, rankDefaultPage;

    @Inject
    private AnalysisDataService lqAlysisDataService;
    /**
     * Assigned at construction to the activity itself; addRankTab reads tab backgrounds from its
     * resources.
     */
    private Context context = this;
    /**
     * Marks sent with analysis and record requests and compared in errorCode_SUCCESS to route the
     * response.
     */
    private String analysisKey = "lqAnalysisData";
    private String zhanJiKey = "zhanji";


    protected TabHost rankTabHost;
    private ExpandableListView recordListView;

    private RecordAdapter recordAdapter;
    private AnalysisAdapter analysisAdapter;

    private RankAdapter rankAdapter;
    AwayRankAdapter unusedRankAdapter;
    HomeRankAdapter unusedOddsAdapter;
    /**
     * Last analysis result received, kept after it is drawn.
     */
    private LqJCAnalysisBean analysisBeanArray;
    /**
     * Cleared by loadRank and by a rank error, set only on a successful rank response.
     */
    LqPaiMingBean rankBean;
    int tabIndex;

    ExpandableListView lRankListView, hRankListView, gRankListView;
    RelativeLayout noBetDataLayout;
    private LinearLayout oddsDefaultPage;

    StandardDetailAdapter standardDetailAdapter;
    private String homeName, awayName;

    String[] oddsTypeNames = {"The_LEurope", "The_Lbl", "The_Lrang"};
    /**
     * Content ids of the two odds sub-tabs, indexed in parallel with the titles array in
     * initOddsTabs.
     */
    protected int[] oddsLayoutIds = new int[]{R.id.oddsDataLayout, R.id.kellyDataLayout};
    private RadioGroup oddsTopGroup;

    ListView oddsListOne, oddsListTwo;
    private LinearLayout ouOddsLayout, rfOddsLayout, kellyHeader;
    private TextView guestInitWin, totalScore, homeInitWin;
    private TextView guestInstanceWin, instanceTotal, homeInstanceWin;
    private TextView xHomeWinText, xGuestWinText, zGuestWinText, zHomeWinText;

    LqOuOddsBean ouOddsBean;
    ArrayList<LqOuOddsDetailBean> oddsSimpleList;
    StandardOddsAdapter2 standardOddsAdapter;
    LetgoalOddsAdapter2 letgoalOddsAdapter;
    SxpanOddsAdapter2 sxpanOddsAdapter;

    LetgoalDetailAdapter letgoalDetailAdapter;
    SxpanDetailAdapter sxpanDetailAdapter;
    TextView tab0BelowLine, tab1BelowLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup runs inside one catch, so an exception in any step skips every later step,
        // leaving the tab indexes and the three intent keys unset.
        try {
            super.onCreate(savedInstanceState);
            registerListeners();
            initViews();
            // Must be set before initTabs, because initRankTabs compares it; a missing leagueName
            // extra makes that comparison throw.
            orderKey = getIntent().getStringExtra("leagueName");
            initTabs();
            initTabIndexes();
            lotNoSuffix = "lqexplain";
            subTabKey = getIntent().getStringExtra("leagueId");
            threeTabKey = getIntent().getStringExtra("seasonId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void registerListeners() {
        // The cast makes the argument's static type AnalysisCallback, since this activity
        // implements both AnalysisCallback and AnalysisCallback2.
        lqAlysisDataService.registerAnalysisCallback((AnalysisCallback) this);
        lqAlysisDataService.registerCallback(this);
    }

    @Override
    public void loadAnalysisData(boolean isForcedRefresh) {
        // The dialog stored here is the one errorCode_SUCCESS dismisses, or the one errorCallBack
        // hands to the error handler.
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        lqAlysisDataService.requestAnalysis(analysisKey, eventKey, isForcedRefresh);
    }

    protected void loadRecord(boolean isForcedRefresh) {
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        // Record results return under zhanJiKey and are drawn by showRecord.
        lqAlysisDataService.requestZhanJi(zhanJiKey, eventKey, ApiActions.analysisJl, isForcedRefresh);
    }

    protected void loadRank(boolean isForcedRefresh) {
        // Cleared before the request so that a failed reload leaves no ranking from an earlier
        // match in the field.
        rankBean = null;
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        lqAlysisDataService.requestRank("rank", eventKey, ApiActions.analysisPm, isForcedRefresh);
    }

    /**
     * The three odds loads use marks "ouOdds", "rfOuOdds" and "dxOuOdds", paired in
     * errorCode_SUCCESS with defaultTabKey values "standardDetail", "letgoalDetail" and
     * "sxpanDetail".
     */
    protected void loadOuOdds(boolean isForcedRefresh) {
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        lqAlysisDataService.requestOuOdds("ouOdds", eventKey, isForcedRefresh);
    }

    protected void loadRfOuOdds(boolean isForcedRefresh) {
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        lqAlysisDataService.requestRfOuOdds("rfOuOdds", eventKey, isForcedRefresh);
    }

    protected void loadDxOuOdds(boolean isForcedRefresh) {
        progressDialog = publicMethod.showLoadingDialog(LqExplainActivity.this);
        lqAlysisDataService.requestDxOuOdds("dxOuOdds", eventKey, isForcedRefresh);
    }

    @Override
    protected void setSlidingListener() {
        // Page switches on the sliding view go to TabChangeListener, which receives this activity.
        slidingView.setTabChangeListener(new TabChangeListener(this));
    }

    private void initViews() {
        // Hides header parts of the base layout not used here; clicks on the back button go to
        // this activity's onClick.
        imageTopTexture.setVisibility(View.GONE);
        containerAllKindLayout.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("篮球分析");
        topSelectBtn.setVisibility(View.GONE);
        backFinishBtn.setOnClickListener(this);

        setRefreshListener();
    }

    private void initTabs() {
        List<View> list = new ArrayList<View>();
        // Views are inflated with no parent and later handed to the sliding view, which places
        // them in the order of the list below.
        View analysisView = layoutInflater.inflate(R.layout.analysis_info_query, null);
        View zhanjiView = layoutInflater.inflate(R.layout.lq_analysis_team_result_query, null);
        View rankView = layoutInflater.inflate(R.layout.analysis_info_rank_query, null);
        View oddsView = layoutInflater.inflate(R.layout.lq_analysis_ouodds_layout, null);
        bindTabViews(analysisView);     // 初始化分析内容
        initRecordView(zhanjiView);     // 初始化战绩部分
        initRankTabs(rankView);         // 初始化排名部分
        initOddsTabs(oddsView);         // 初始化赔率部分

        // Add order fixes the page index: analysis 0, records 1, rankings 2, odds 3, matching
        // tabTitles and the tabLoaded[3] resets in the odds methods.
        list.add(analysisView);
        list.add(zhanjiView);
        list.add(rankView);
        list.add(oddsView);
        slidingView.setupTabs(tabTitles, list, slidingViewLayout, 15, getResources().getColor(R.color.slidingView_title_color));
        slidingView.setTitleHeight(40.0F);
        slidingView.setPageBackground(R.drawable.common_lottery_bg);
        // Cursor width is the screen width over the page count, e.g. a 1080-pixel screen gives 270
        // pixels per tab.
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        setSlidingListener();
    }

    protected void initRankTabs(View ExpertRank) {
        rankDefaultPage = (LinearLayout) ExpertRank.findViewById(R.id.rankDefultPage);
        rankTabHost = (TabHost) ExpertRank.findViewById(R.id.lqTabHost);
        noBetDataLayout = (RelativeLayout) ExpertRank.findViewById(R.id.noBetDataLayout);
        // The three lists are found inside the TabHost, which must have setup() called before any
        // tab is added.
        lRankListView = (ExpandableListView) rankTabHost.findViewById(R.id.lRankListView);
        hRankListView = (ExpandableListView) rankTabHost.findViewById(R.id.hRankListView);
        gRankListView = (ExpandableListView) rankTabHost.findViewById(R.id.gRankListView);
        rankTabHost.setup();
        // "NBA" and "WNBA" get an alliance ranking title for the first tab; every other league
        // gets a league ranking title.
        if (orderKey.equals("NBA") || orderKey.equals("WNBA")) {
            rankTitles = new String[]{"联盟排名", "主场排名", "客场排名"};
        } else {
            rankTitles = new String[]{"联赛排名", "主场排名", "客场排名"};
        }
        // Index 0, 1 and 2 give left, middle and right tab backgrounds in addRankTab.
        for (int i = 0; i < rankTitles.length; i++) {
            addRankTab(i, rankTitles[i], rankListIds[i], rankTabHost);
        }
    }

    protected void initRecordView(View zhanjiView) {
        recordListView = (ExpandableListView) zhanjiView.findViewById(R.id.explain_group_list1);
        recordDefaultPage = (LinearLayout) zhanjiView.findViewById(R.id.recordDefultPage);
    }

    /**
     * 初始化赔率View的内部控件和事件
     */
    private void initOddsViews(View view) {
        // rfOddsLayout and ouOddsLayout are the two header rows that updateDetailLabels switches
        // between.
        rfOddsLayout = (LinearLayout) view.findViewById(R.id.rfOdds);
        ouOddsLayout = (LinearLayout) view.findViewById(R.id.ouOdds);

        oddsListOne = (ListView) view.findViewById(R.id.listviewOne);
        oddsListTwo = (ListView) view.findViewById(R.id.listviewTwo);

        kellyHeader = (LinearLayout) view.findViewById(R.id.kellyYaHeader);
        guestInitWin = (TextView) view.findViewById(R.id.guest_init_win);
        totalScore = (TextView) view.findViewById(R.id.totalScore);
        homeInitWin = (TextView) view.findViewById(R.id.homeInitWin);

        guestInstanceWin = (TextView) view.findViewById(R.id.guestIntanceWin);
        instanceTotal = (TextView) view.findViewById(R.id.instanceTotal);
        homeInstanceWin = (TextView) view.findViewById(R.id.homeInstanceWin);

        xHomeWinText = (TextView) view.findViewById(R.id.xHomeWin);
        xGuestWinText = (TextView) view.findViewById(R.id.xGuestWin);
        zGuestWinText = (TextView) view.findViewById(R.id.zGuestWin);
        zHomeWinText = (TextView) view.findViewById(R.id.zHomeWin);
        // Only the first odds list handles item clicks.
        oddsListOne.setOnItemClickListener(new OddsItemClickListener(this));
    }

    /**
     * 初始化赔率部分的内容
     */
    private void initOddsTabs(View view) {
        initOddsViews(view);
        // Switching odds type with this radio group is handled by ExplainTabChangeListener.
        oddsTopGroup = (RadioGroup) view.findViewById(R.id.oddsTopBtnGroup);
        oddsTopGroup.setOnCheckedChangeListener(new ExplainTabChangeListener(this));
        oddsDefaultPage = (LinearLayout) view.findViewById(R.id.oddsDefultPage);
        // subTabHost is the base-class field, so the odds data and Kelly index tabs are what the
        // base class sees as sub-tabs; setup() must run before addOddsTab.
        subTabHost = (TabHost) view.findViewById(R.id.oddsDataTabHost);
        subTabHost.setup();
        String[] titles = new String[]{"赔率数据", "凯利指数"};
        for (int i = 0; i < titles.length; i++) {
            addOddsTab(i, titles[i], oddsLayoutIds[i], subTabHost);
        }
        // Set after both tabs are added, so the automatic selection of the first tab during addTab
        // is not reported to it.
        subTabHost.setOnTabChangedListener(new OddsTabChangeListener(this));
    }

    private void initTabIndexes() {
        // Both maps store the current sub-tab index under "subTabIndex"; only threeTabIndexMap
        // also keeps the third-level index.
        subTabIndexMap.put("subTabIndex", currentSubTabIndex);
        threeTabIndexMap.put("subTabIndex", currentSubTabIndex);
        threeTabIndexMap.put("threeTabIndex", currentThreeTabIndex);
    }

    /**
     * Switches the odds headers for one of the three detail keys: "standardDetail" shows the
     * standard header and leaves the other header's text alone, while "letgoalDetail" and
     * "sxpanDetail" show the other header relabelled as guest win, home handicap, home win or as
     * over, total, under. A title outside the three keys changes no visibility and falls to the
     * guest/home win labels below.
     */
    void updateDetailLabels(String title) {
        if ("standardDetail".equals(title)) {
            ouOddsLayout.setVisibility(View.VISIBLE);
            rfOddsLayout.setVisibility(View.GONE);
        } else if ("letgoalDetail".equals(title)) {
            ouOddsLayout.setVisibility(View.GONE);
            rfOddsLayout.setVisibility(View.VISIBLE);
            guestInitWin.setText("客胜");
            totalScore.setText("主让分");
            homeInitWin.setText("主胜");
            guestInstanceWin.setText("客胜");
            instanceTotal.setText("主让分");
            homeInstanceWin.setText("主胜");
        } else if ("sxpanDetail".equals(title)) {
            ouOddsLayout.setVisibility(View.GONE);
            rfOddsLayout.setVisibility(View.VISIBLE);
            guestInitWin.setText("大");
            totalScore.setText("总分");
            homeInitWin.setText("小");
            guestInstanceWin.setText("大");
            instanceTotal.setText("总分");
            homeInstanceWin.setText("小");
        }
        // Kelly header labels: only "sxpanDetail" uses over/under wording; every other title gets
        // guest and home win.
        if ("sxpanDetail".equals(title)) {
            xGuestWinText.setText("大分");
            xHomeWinText.setText("小分");
            zGuestWinText.setText("大分");
            zHomeWinText.setText("小分");
        } else {
            xGuestWinText.setText("客胜");
            xHomeWinText.setText("主胜");
            zGuestWinText.setText("客胜");
            zHomeWinText.setText("主胜");
        }

    }

    /**
     * Tab 0 shows its underline from the start; both underline views are kept in fields so the
     * selected sub-tab can be marked later.
     */
    public void addOddsTab(int tabIndex, String title, int layoutId, TabHost tabHost) {
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.jc_odds_textview, null);
        TextView tabTitle = (TextView) layout.findViewById(R.id.titleView);
        if (tabIndex == 0) {
            tab0BelowLine = (TextView) layout.findViewById(R.id.below_line);
            tab0BelowLine.setVisibility(View.VISIBLE);
        } else if (tabIndex == 1) {
            tab1BelowLine = (TextView) layout.findViewById(R.id.below_line);
        }
        tabTitle.setText(title);
        // Tags are "tab0" and "tab1", and the content is the matching id from oddsLayoutIds.
        tabHost.addTab(tabHost.newTabSpec("tab" + tabIndex).setIndicator(layout).setContent(layoutId));
    }

    /**
     * 分析
     */
    private void showAnalysis(LqJCAnalysisBean analysis) {
        try {
            // The no-data view is hidden before the null check, so a null analysis still shows the
            // main layout, with its earlier content.
            noAnalysisDataView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            if (analysis != null) {
                // Home name, away name and match id are copied into the base-class fields
                // pageTitle, secondaryKey and standardEventKey.
                pageTitle = analysis.getResult().getHomeName();
                secondaryKey = analysis.getResult().getAwayName();
                standardEventKey= analysis.getResult().getId();
                // 输出分析内容
                if (analysis.getResult() != null) {
                    // The adapter is created on the first result and refilled with setData on
                    // later ones, so the list keeps one adapter.
                    if (analysisAdapter == null) {
                        analysisAdapter = new AnalysisAdapter(this, analysis.getResult());
                        expandableListView.setAdapter(analysisAdapter);
                    } else {
                        analysisAdapter.setData(analysis.getResult());
                    }
                    showTeamInfo(analysis.getResult());
                }
                try {
                    // Every group is expanded after each result; an exception here is caught so
                    // the team header set above stays drawn.
                    for (int i = 0; i < analysisAdapter.getGroupCount(); i++) {
                        expandableListView.expandGroup(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输出战绩
     */
    public void showRecord(LqZhanJiBean analysis) {
        // Names are passed only when the adapter is first created; if records arrive before the
        // analysis result, homeName and awayName are still null for this adapter.
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, analysis, homeName, awayName);
            recordListView.setAdapter(recordAdapter);
        } else {
            recordAdapter.setData(analysis);
        }
        try {
            for (int i = 0; i < recordAdapter.getGroupCount(); i++) {
                recordListView.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 输出排名
     */
    public void showRank(LqPaiMingBean rankBean) {
        // Only the first rank list gets the adapter; a null bean hides that list.
        if (rankBean != null) {
            lRankListView.setVisibility(View.VISIBLE);
            if (rankAdapter == null) {
                rankAdapter = new RankAdapter(this, rankBean, homeName, awayName);
                lRankListView.setAdapter(rankAdapter);
            } else {
                rankAdapter.setData(rankBean);
            }
            try {
                for (int i = 0; i < rankAdapter.getGroupCount(); i++) {
                    lRankListView.expandGroup(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            lRankListView.setVisibility(View.GONE);
        }
    }

    /**
     * 欧赔
     */
    public void showStandardOdds(LqOuOddsBean ouOddsBean) {
        // The first list's adapter is reused, while the detail adapter for the second list is
        // rebuilt on every result.
        ArrayList<LqOuOddsDetailBean> oddsList = ouOddsBean.getResult().getOddsSimple();
        if (standardOddsAdapter == null) {
            standardOddsAdapter = new StandardOddsAdapter2(this, oddsList);
            oddsListOne.setAdapter(standardOddsAdapter);
        } else {
            standardOddsAdapter.setData(oddsList);
            // Reattached even when reused, because oddsListOne is shared by the standard, handicap
            // and over/under adapters and may be showing another one.
            oddsListOne.setAdapter(standardOddsAdapter);
        }
        standardDetailAdapter = new StandardDetailAdapter(this, oddsList);
        oddsListTwo.setAdapter(standardDetailAdapter);
        // Clears the base-class loaded flag at index 3, the odds page's position among the pages.
        tabLoaded[3] = false;
    }

    /**
     * 让分赔率
     */
    public void showLetgoalOdds(LqOuOddsBean ouOddsBean) {
        ArrayList<LqOuOddsDetailBean> oddsList = ouOddsBean.getResult().getOddsSimple();
        if (letgoalOddsAdapter == null) {
            letgoalOddsAdapter = new LetgoalOddsAdapter2(this, oddsList);
            oddsListOne.setAdapter(letgoalOddsAdapter);
        } else {
            letgoalOddsAdapter.setData(oddsList);
            oddsListOne.setAdapter(letgoalOddsAdapter);
        }
        letgoalDetailAdapter = new LetgoalDetailAdapter(this, oddsList);
        oddsListTwo.setAdapter(letgoalDetailAdapter);
        // Same flag reset as in showStandardOdds, for the odds page at index 3.
        tabLoaded[3] = false;
    }

    /**
     * 大小盘
     */
    public void showSxpanOdds(LqOuOddsBean ouOddsBean) {
        ArrayList<LqOuOddsDetailBean> oddsList = ouOddsBean.getResult().getOddsSimple();
        if (sxpanOddsAdapter == null) {
            sxpanOddsAdapter = new SxpanOddsAdapter2(this, oddsList);
            oddsListOne.setAdapter(sxpanOddsAdapter);
        } else {
            sxpanOddsAdapter.setData(oddsList);
            oddsListOne.setAdapter(sxpanOddsAdapter);
        }
        sxpanDetailAdapter = new SxpanDetailAdapter(this, oddsList);
        oddsListTwo.setAdapter(sxpanDetailAdapter);
        // Same flag reset as the other two odds views.
        tabLoaded[3] = false;
    }

    /**
     * 顶部的主客队名及排名
     */
    private void showTeamInfo(LqAnalysisBean teamName) {
        // The away team's logo, name and conference fill the views named homeTeam..., and the home
        // team's fill the guestTeam... views; a missing logo shows the lq_no_team drawable
        // instead.
        try {
            String homeLogo = teamName.getHomeLogo();
            String awayLogo = teamName.getAwayLogo();

            if (!TextUtils.isEmpty(awayLogo)) {
                Picasso.with(this).load(awayLogo).into(homeTeamIcon);
            } else {
                homeTeamIcon.setBackgroundResource(R.drawable.lq_no_team);
            }

            if (!TextUtils.isEmpty(homeLogo)) {
                Picasso.with(this).load(homeLogo).into(guestTeamIcon);
            } else {
                guestTeamIcon.setBackgroundResource(R.drawable.lq_no_team);
            }
            // Date and league fall back to a single space when empty.
            if (!TextUtils.isEmpty(teamName.getMatchDate())) {
                gameTime.setText(teamName.getMatchDate());
            } else {
                gameTime.setText(" ");
            }
            if (!TextUtils.isEmpty(teamName.getLeagueName())) {
                gameName.setText(teamName.getLeagueName());
            } else {
                gameName.setText(" ");
            }
            // Stored for the record and rank adapters, which receive them when first created.
            homeName = teamName.getHomeName();
            awayName = teamName.getAwayName();
            guestTeamName.setText(teamName.getHomeName());
            homeTeamNameView.setText(teamName.getAwayName());
            if (!TextUtils.isEmpty(teamName.getHomeConference())) {
                guestTeamRankingView.setText(teamName.getHomeConference());
            } else {
                guestTeamRankingView.setText(" ");
            }
            if (!TextUtils.isEmpty(teamName.getAwayConference())) {
                homeTeamRankingView.setText(teamName.getAwayConference());
            } else {
                homeTeamRankingView.setText(" ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(String mark, String status, String topMsg, String fieldMsg) {
        // The handler receives the current loading dialog, this activity as error callback and as
        // context before it handles the error.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(mark, status, topMsg, fieldMsg);
    }

    @Override
    public void onResult(BaseBean bean, String s) {
        // Every result delivered here passes to responseHandler with the fixed tag "single".
        responseHandler.handle(bean, s, "single");
    }

    @Override
    public void showLqOddsDetail(BaseBean bean, LqJCAnalysisBean matchesArray, LinearLayout myLayout, ImageView imageView, String mark) {
        if (mark.equals("")) {
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String mark) {
        // The dialog is dismissed and the pull-to-refresh is finished for every success, before
        // the mark is checked. An odds result whose mark does not match defaultTabKey is dropped:
        // e.g. "rfOuOdds" arriving after the user has switched to "sxpanDetail" draws nothing.
        try {
            publicMethod.dismissDialog(progressDialog);
            pullToRefreshLayout.refreshFinish(0);
            if (analysisKey.equals(mark)) {
                analysisBeanArray = (LqJCAnalysisBean) baseBean;
                showAnalysis(analysisBeanArray);
            } else if (zhanJiKey.equals(mark)) {
                showRecord((LqZhanJiBean) baseBean);
            } else if ("rank".equals(mark)) {
                noBetDataLayout.setVisibility(View.GONE);
                rankBean = (LqPaiMingBean) baseBean;
                showRank(rankBean);
            } else if ("ouOdds".equals(mark) && "standardDetail".equals(defaultTabKey)) {
                oddsDefaultPage.setVisibility(View.GONE);
                subTabHost.setVisibility(View.VISIBLE);
                ouOddsBean = (LqOuOddsBean) baseBean;
                showStandardOdds(ouOddsBean);
            } else if ("rfOuOdds".equals(mark) && "letgoalDetail".equals(defaultTabKey)) {
                oddsDefaultPage.setVisibility(View.GONE);
                subTabHost.setVisibility(View.VISIBLE);
                ouOddsBean = (LqOuOddsBean) baseBean;
                showLetgoalOdds(ouOddsBean);
            } else if ("dxOuOdds".equals(mark) && "sxpanDetail".equals(defaultTabKey)) {
                oddsDefaultPage.setVisibility(View.GONE);
                subTabHost.setVisibility(View.VISIBLE);
                ouOddsBean = (LqOuOddsBean) baseBean;
                showSxpanOdds(ouOddsBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beans, String mark) {
        try {
            noAnalysisDataView.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_ERROR(String errorCode, String status, String topMsg, String mark) {
        // A rank error hides all three rank lists and shows the no-data layout. Any of the three
        // odds marks then shows the odds default page, while every other mark, rank and analysis
        // included, shows the odds tab host instead.
        try {
            if ("rank".equals(mark)) {
                rankBean = null;
                lRankListView.setVisibility(View.GONE);
                hRankListView.setVisibility(View.GONE);
                gRankListView.setVisibility(View.GONE);
                noBetDataLayout.setVisibility(View.VISIBLE);
            }
            if ("ouOdds".equals(mark)) {
                oddsDefaultPage.setVisibility(View.VISIBLE);
                subTabHost.setVisibility(View.GONE);
            } else if ("rfOuOdds".equals(mark)) {
                oddsDefaultPage.setVisibility(View.VISIBLE);
                subTabHost.setVisibility(View.GONE);
            } else if ("dxOuOdds".equals(mark)) {
                oddsDefaultPage.setVisibility(View.VISIBLE);
                subTabHost.setVisibility(View.GONE);
            } else {
                oddsDefaultPage.setVisibility(View.GONE);
                subTabHost.setVisibility(View.VISIBLE);
            }
            // The refresh indicator is finished for every error mark.
            pullToRefreshLayout.refreshFinish(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showJcOddsDetail(BaseBean bean, JCAnalysisBean matchesArray, LinearLayout myLayout, String mark) {

    }

    protected void setRefreshListener() {
        // Pull-to-refresh gestures go to RefreshListener, which receives this activity.
        pullToRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * 添加分析里面的排名部分
     */
    public void addRankTab(int index, String title, int layoutId, TabHost tabHost) {
        // Index 0 gets the left background, 1 the middle, and any other index the right.
        TextView tabView = (TextView) layoutInflater.inflate(R.layout.jc_analysisy_textview, null);
        tabView.setText(title);
        if (index == 0) {
            tabView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.odds_top_tab_leftbg_selector));
        } else if (index == 1) {
            tabView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.odds_top_tab_midbg_selector));
        } else {
            tabView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.odds_top_tab_rightbg_selector));
        }

        // Tags are "tab0" to "tab2", and the content is the list view id passed in.
        tabHost.addTab(tabHost.newTabSpec("tab" + index).setIndicator(tabView).setContent(layoutId));
        // Each call replaces the tab host's listener with a new TabChangeListener2, so the one set
        // by the last tab stays.
        tabHost.setOnTabChangedListener(new TabChangeListener2(this));
    }
}
