/*
 * Drives the football analysis screen. It builds four pages for slidingView: analysis, standings
 * with three TabHost sub-tabs, odds with a RadioGroup and a two-tab TabHost, and a WebView page.
 * Their listeners receive this activity and work on its fields and inherited fields. Beans reach
 * responseHandler through onDataLoaded and onDataReceived. The single-bean errorCode_SUCCESS
 * passes them to handleQueryResult, which switches on the request code and fills one list per
 * code. Each list's adapter is created on the first response and refreshed with setData after
 * that. Keys such as subTabKey, threeTabKey, lotNoPrefix and matchPrefix start out from the intent
 * or defaults and are replaced by values from the analysis response.
 */
package com.briderel.activity.lottery.jc.zq;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JcExplainBaseActivity;
import com.briderel.adapter.LetgoalOddsAdapter;
import com.briderel.adapter.SxpanOddsAdapter;
import com.briderel.adapter.StandardOddsAdapter;
import com.briderel.adapter.ScoreAdapter;
import com.briderel.adapter.KellyOddsAdapter;
import com.briderel.adapter.KellyDataAdapter;
import com.briderel.adapter.AnalysisAdapter2;
import com.briderel.component.JcAnalysisProfitLossLayout;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JCAnalysisItemBean;
import com.briderel.model.JcOuYaBean;
import com.briderel.model.OuYaDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import callbacks.AnalysisCallback2;
import callbacks.AnalysisDataListener;
import presenter.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球分析页面
 *
 */
public class ZqExplainActivity extends JcExplainBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisDataListener, AnalysisCallback2 {

    /**
     * Captured when the object is constructed and used only in addTopTab to fetch the tab
     * background drawables.
     */
    private Context activityContext = this;

    /**
     * Assigned in initTabs. Its order must match the order of pages added to pagerList, and its
     * length sets the cursor width.
     */
    protected String[] tabTitles;


    private RadioGroup oddsTopGroup;

    /**
     * Assigned by addOddsTab for tab 0 and made visible there. secondBelowLine, for tab 1, keeps
     * the visibility its layout gives it.
     */
    TextView firstBelowLine;// 赔率数据下划线

    TextView secondBelowLine;// 凯利指数下划线

    private TextView initOddsText;// 初始赔率，初始盘口

    private TextView instanceOddsText;// 即时赔率，即时盘口

    /**
     * oddsListOne shows whichever summary adapter (standard, letgoal or sxpan) belongs to the
     * latest accepted odds response. oddsListTwo shows the matching detail adapter.
     */
    ListView oddsListOne;// 赔率列表

    ListView oddsListTwo;

    private ListView scoreListOne;// 积分列表

    private ListView scoreListTwo;

    private ListView scoreListThree; //客场积分列表

    StandardOddsAdapter standardOddsAdapter;

    LetgoalOddsAdapter letgoalOddsAdapter;

    SxpanOddsAdapter sxpanOddsAdapter;

    /**
     * standardDetailAdapter serves only standard odds responses. yaDetailAdapter is shared by the
     * letgoal and sxpan branches, so switching between those two reuses one adapter with new data.
     */
    KellyDataAdapter standardDetailAdapter;

    KellyOddsAdapter yaDetailAdapter;

    private AnalysisAdapter2 analysisAdapter;

    private ScoreAdapter allScoreAdapter;

    private ScoreAdapter homeScoreAdapter;

    private ScoreAdapter guestScoreAdapter;

    JcAnalysisProfitLossLayout profitLossLayout;

    private LinearLayout firstTitleLayout, secondTitleLayout, thirdTitleLayout;

    private LinearLayout yaHeaderLayout, sxpanHeaderLayout, ouHeaderLayout;//分别为亚盘头，sxpan盘头，标准盘头

    private RelativeLayout noBetLayout;

    /**
     * Indexed by odds sub-tab position in bindOddsTabs. Its two entries line up with the two
     * titles there.
     */
    protected int[] dataLayoutIds = {R.id.oddsDataLayout, R.id.kellyDataLayout};// 赔率页面两个子Tab的内容布局

    /**
     * Holds the result list of the most recent accepted odds response of any of the three kinds.
     * Each such response overwrites it before the detail adapter reads it.
     */
    ArrayList<OuYaDataBean> ouYaData;


    /**
     * Every setup step shares one try block, so an exception in initTitleBar or initTabs skips the
     * remaining steps, including lotNoSuffix and the intent keys.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initTitleBar();
            initTabs();
            lotNoSuffix = "zqexplain";
            putTabIndexes();

            // These intent values are only starting keys; a successful jzAnalysisData response
            // overwrites both with the schedule's league and season ids.
            subTabKey = getIntent().getStringExtra("leagueId");
            threeTabKey = getIntent().getStringExtra("seasonId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the texture and selector button, shows the centred title, and sends back-button clicks
     * to this activity's onClick. It also attaches the pull-to-refresh listener.
     */
    private void initTitleBar() {
        imageTopTexture.setVisibility(View.GONE);
        containerAllKindLayout.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topSelectBtn.setVisibility(View.GONE);
        topCenterTitle.setText("\u8db3\u7403\u5206\u6790");
        // Registers this activity as the click listener, so backFinishBtn's clicks reach the
        // onClick this class implements through View.OnClickListener.
        backFinishBtn.setOnClickListener(this);

        setRefreshListener();
    }

    /**
     * 初始化分析页面Tabs
     */
    private void initTabs() {
        // Inflates one view per page and binds each before handing all four to slidingView. The
        // standings page (view2) is bound by bindAnalysisTabs.
        List<View> pagerList = new ArrayList<View>();
        View view1 = layoutInflater.inflate(R.layout.analysis_info_query, null);//分析
        View view2 = layoutInflater.inflate(R.layout.buy_jczq_live_brocast_layout, null);//积分榜
        View view3 = layoutInflater.inflate(R.layout.analysis_odds_query, null);//赔率
        View view4 = layoutInflater.inflate(R.layout.analysis_mf_date, null);//内参

        bindTabViews(view1);
        bindAnalysisTabs(view2);
        bindOddsTabs(view3);
        // Must follow bindAnalysisTabs, because it searches tabHost, which that call assigns.
        bindScoreLists();

        tabTitles = new String[]{"\u5206\u6790", "\u79ef\u5206\u699c", "\u8d54\u7387", "\u5185\u53c2"};
        bindMfViews(view4);//绑定内参view

        pagerList.add(view1);
        pagerList.add(view2);
        pagerList.add(view3);
        pagerList.add(view4);

        slidingView.setupViews(tabTitles, pagerList, slidingViewLayout, 15, getResources().getColor(R.color.slidingView_title_color));
        slidingView.setTitleHeight(40.0F);
        slidingView.setContentBackground(R.drawable.common_lottery_bg);
        // Each cursor slot is the screen width divided by the four titles; on a 1080-pixel-wide
        // screen that is 270 pixels.
        slidingView.setCursor(publicMethod.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);

        setSlidingListener();
    }


    /**
     * 积分榜页面
     *
     * @param view
     */
    private void bindAnalysisTabs(View view) {
        // Builds the three standings sub-tabs.
        tabHost = (TabHost) view.findViewById(R.id.zQTabHost);
        firstTitleLayout = (LinearLayout) view.findViewById(R.id.titleLayout1);
        secondTitleLayout = (LinearLayout) view.findViewById(R.id.titleLayout2);
        thirdTitleLayout = (LinearLayout) view.findViewById(R.id.titleLayout3);
        noBetLayout = (RelativeLayout) view.findViewById(R.id.noBetDataLayout);
        // setup() has to run before addTopTab adds any tab to this TabHost.
        tabHost.setup();

        String[] titles = new String[]{"\u603b\u79ef\u5206", "\u4e3b\u573a\u79ef\u5206", "\u5ba2\u573a\u79ef\u5206"};
        for (int i = 0; i < titles.length; i++) {
            // listViewIds must hold at least three ids, one for each title.
            addTopTab(i, titles[i], listViewIds[i]);
        }
    }

    /**
     * Each call inflates a fresh indicator TextView and tags its tab "tab" plus the index, for
     * example "tab0".
     */
    public void addTopTab(int index, String titleName, int layoutId) {

        TextView titleView = (TextView) layoutInflater.inflate(R.layout.jc_analysisy_textview, null);
        titleView.setText(titleName);


        // Index 0 gets the left background and index 1 the middle one; every other index,
        // including a possible fourth tab, gets the right one.
        if (index == 0) {
            titleView.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.odds_top_tab_leftbg_selector));
        } else if (index == 1) {
            titleView.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.odds_top_tab_midbg_selector));
        } else {
            titleView.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.odds_top_tab_rightbg_selector));
        }


        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + index).setIndicator(titleView).setContent(layoutId);

        tabHost.addTab(tabSpec);

        // This listener is replaced on every call, so after the loop only the last
        // SubTabChangeListener instance is attached.
        tabHost.setOnTabChangedListener(new SubTabChangeListener(this));

    }


    /**
     * 赔率页面
     *
     * @param view
     */
    private void bindOddsTabs(View view) {
        // bindOddsViews runs first so that the list, header and text fields exist before any
        // listener created here can use them.
        bindOddsViews(view);
        oddsTopGroup = (RadioGroup) view.findViewById(R.id.oddsTopBtnGroup);
        oddsTopGroup.setOnCheckedChangeListener(new ExplainTabCheckListener(this));

        subTabHost = (TabHost) view.findViewById(R.id.oddsDataTabHost);
        subTabHost.setup();
        String[] titles = new String[]{"\u8d54\u7387\u6570\u636e", "\u51ef\u5229\u6307\u6570"};
        for (int i = 0; i < titles.length; i++) {
            // Each odds tab takes its content id from dataLayoutIds at the same index.
            addOddsTab(i, titles[i], dataLayoutIds[i]);
        }
        // Unlike addTopTab, this attaches the change listener only once, after both tabs exist.
        subTabHost.setOnTabChangedListener(new ThreeTabChangeListener(this));
    }

    /**
     * Both maps store currentSubTabIndex under "subTabIndex", and threeTabIndexMap also stores
     * currentThreeTabIndex. The values are those held at the moment onCreate calls this.
     */
    private void putTabIndexes() {
        subTabIndexMap.put("subTabIndex", currentSubTabIndex);
        threeTabIndexMap.put("subTabIndex", currentSubTabIndex);
        threeTabIndexMap.put("threeTabIndex", currentThreeTabIndex);
    }

    /**
     * 显示赔率列表的Header, 更改初始及即时的文字提示
     */
    void showOddsHeader(String which) {
        subTabHost.setVisibility(View.VISIBLE);

        if ("standardDetail".equals(which)) {
            initOddsText.setText("\u521d\u59cb\u8d54\u7387");
            instanceOddsText.setText("\u5373\u65f6\u8d54\u7387");
            ouHeaderLayout.setVisibility(View.VISIBLE);
            yaHeaderLayout.setVisibility(View.GONE);
            sxpanHeaderLayout.setVisibility(View.GONE);
        } else if ("letgoalDetail".equals(which)) {
            initOddsText.setText("\u521d\u59cb\u76d8\u53e3");
            instanceOddsText.setText("\u5373\u65f6\u76d8\u53e3");
            ouHeaderLayout.setVisibility(View.GONE);
            yaHeaderLayout.setVisibility(View.VISIBLE);
            sxpanHeaderLayout.setVisibility(View.GONE);
        } else if ("sxpanDetail".equals(which)) {
            initOddsText.setText("\u521d\u59cb\u76d8\u53e3");
            instanceOddsText.setText("\u5373\u65f6\u76d8\u53e3");
            ouHeaderLayout.setVisibility(View.GONE);
            yaHeaderLayout.setVisibility(View.GONE);
            sxpanHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 赔率页面下的赔率数据
     *
     * @param view
     */
    private void bindOddsViews(View view) {
        oddsListOne = (ListView) view.findViewById(R.id.listviewOne);
        oddsListTwo = (ListView) view.findViewById(R.id.listviewTwo);
        initOddsText = (TextView) view.findViewById(R.id.textInitOdds);
        instanceOddsText = (TextView) view.findViewById(R.id.textInstanceOdds);

        ouHeaderLayout = (LinearLayout) view.findViewById(R.id.kellyOuHeader); //标准盘
        yaHeaderLayout = (LinearLayout) view.findViewById(R.id.kellyYaHeader); //亚盘
        sxpanHeaderLayout = (LinearLayout) view.findViewById(R.id.kellySxpanHeader);

        // profitLossLayout is null when the inflated page has no such id; setProfitLossBean checks
        // for that.
        profitLossLayout = (JcAnalysisProfitLossLayout)view.findViewById(R.id.jcBiFaLayout);

        // Only the summary list reacts to item clicks; oddsListTwo gets no item listener here.
        oddsListOne.setOnItemClickListener(new OddsItemClickListener(this));
    }

    /**
     * The indicator is a whole inflated LinearLayout whose below_line view becomes firstBelowLine
     * or secondBelowLine. Any index other than 0 or 1 is still added, but without an underline
     * field.
     */
    public void addOddsTab(int index, String titleName, int layoutId) {

        LinearLayout linearLayout = (LinearLayout) layoutInflater.inflate(R.layout.jc_odds_textview, null);

        TextView titleView = (TextView) linearLayout.findViewById(R.id.titleView);
        if (index == 0) {
            firstBelowLine = (TextView) linearLayout.findViewById(R.id.below_line);
            firstBelowLine.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            secondBelowLine = (TextView) linearLayout.findViewById(R.id.below_line);
        }
        titleView.setText(titleName);

        TabHost.TabSpec tabSpec = subTabHost.newTabSpec("tab" + index).setIndicator(linearLayout).setContent(layoutId);
        subTabHost.addTab(tabSpec);
    }

    /**
     * 积分榜页面
     */
    private void bindScoreLists() {
        // Finds the three standings lists inside tabHost; they receive the allScore, homeScore and
        // guestScore adapters.
        scoreListOne = (ListView) tabHost.findViewById(R.id.listview1);
        scoreListTwo = (ListView) tabHost.findViewById(R.id.listview2);
        scoreListThree = (ListView) tabHost.findViewById(R.id.listview3);
    }

    //绑定内参view
    private void bindMfViews(View view) {
        // webView and progressBar are inherited fields that this page fills.
        webView = (WebView) view.findViewById(R.id.web_zqmf_show);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    /**
     * qmcErrorHandler's dialog, callback and context are set again on every error before
     * handleError runs.
     */
    @Override
    public void errorCallBack(String errorCode, String message, String errorUrl, String requestCode) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, message, errorUrl, requestCode);
    }

    /**
     * onDataLoaded and onDataReceived both pass the bean and request code to responseHandler with
     * the mode "single".
     */
    @Override
    public void onDataLoaded(BaseBean bean, String requestCode) {
        responseHandler.handle(bean, requestCode, "single");
    }

    /**
     * Only the single-bean callback is routed to handleQueryResult. The list overload further down
     * is empty.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean objItem, String requestCode) {
        try {
            handleQueryResult(objItem, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The request code selects one branch. Odds branches act only when defaultTabKey still names
     * their odds type. Score branches show their title layout and clear a loaded flag. The
     * analysisJz, analysisBd and analysisZc codes with lotNo appended feed the profit-loss view.
     * Every branch that neither returns nor throws ends at the shared dismissDialog call.
     */
    private void handleQueryResult(final BaseBean objItem, String requestCode) {
        try {
            if (requestCode.equals("jzAnalysisData")) {//分析页面
                final JCAnalysisBean jcAnalysisBean = (JCAnalysisBean)objItem;
                // The empty-data view is hidden before the null check, so even an empty result
                // switches to mainLayout.
                noAnalysisDataView.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);

                if (jcAnalysisBean == null || jcAnalysisBean.getResult() == null) {
                    // This early return skips the dismissDialog at the end of the method, so the
                    // dialog is closed here instead.
                    publicMethod.dismissDialog(progressDialog);
                    return;
                }

                // A null schedule throws here; the outer catch prints it, and the progress dialog
                // is left open.
                subTabKey = jcAnalysisBean.getResult().getSchedule().getLeagueId();
                threeTabKey = jcAnalysisBean.getResult().getSchedule().getSeasonId();

                analysisKey = jcAnalysisBean.getResult().getSchedule().getKind();
                scoreKey = jcAnalysisBean.getResult().getSchedule().getGroupName();

                standardEventKey = jcAnalysisBean.getResult().getSchedule().getId();
                standardMatchKey = jcAnalysisBean.getResult().getSchedule().getExflag();

                if (jcAnalysisBean.getResult() != null) {
                    showTeamInfo(jcAnalysisBean.getResult().getSchedule());
                    showRanking(jcAnalysisBean.getResult());
                }


                // showTeamInfo has just set lotNoPrefix and matchPrefix to the team ids, so the
                // adapter is always built with the current match's ids.
                if (analysisAdapter == null) {
                    analysisAdapter = new AnalysisAdapter2(this, jcAnalysisBean.getResult(), lotNoPrefix, matchPrefix);
                    expandableListView.setAdapter(analysisAdapter);
                } else {
                    analysisAdapter.setData(jcAnalysisBean.getResult());
                }

                try{
                    // Expands every group. This inner try keeps an expansion failure from skipping
                    // the dismissDialog call below.
                    for (int i = 0; i < analysisAdapter.getGroupCount(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (requestCode.equals("yaPanData")) {//亚盘
                // A response is ignored unless the odds type it belongs to is still the one
                // selected in defaultTabKey.
                if ("letgoalDetail".equals(defaultTabKey)) {
                    pullToRefreshLayout.refreshFinish(0);
                    JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                    // The raw cast requires the result list to be an ArrayList at runtime; any
                    // other list type throws ClassCastException into the outer catch.
                    ouYaData = (ArrayList) jcOuYaBean.getResult();

                    if (letgoalOddsAdapter == null) {
                        letgoalOddsAdapter = new LetgoalOddsAdapter(this, jcOuYaBean.getResult());
                        oddsListOne.setAdapter(letgoalOddsAdapter);
                    } else {
                        letgoalOddsAdapter.setData(jcOuYaBean.getResult());
                        // setAdapter runs again even when the adapter is reused. oddsListOne is
                        // shared by three adapters, and another odds type may have replaced this
                        // one since.
                        oddsListOne.setAdapter(letgoalOddsAdapter);
                    }

                    if (yaDetailAdapter == null) {
                        yaDetailAdapter = new KellyOddsAdapter(this, ouYaData);
                        oddsListTwo.setAdapter(yaDetailAdapter);
                    } else {
                        yaDetailAdapter.setData(ouYaData);
                        // The Kelly odds detail list is reset to yaDetailAdapter for the same
                        // reason, since standard responses put standardDetailAdapter in this list.
                        oddsListTwo.setAdapter(yaDetailAdapter);
                    }
                }
            } else if (requestCode.equals("ouZhiData")) {
                if ("standardDetail".equals(defaultTabKey)) {
                    pullToRefreshLayout.refreshFinish(0);
                    JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                    ouYaData = (ArrayList) jcOuYaBean.getResult();

                    if (standardOddsAdapter == null) {
                        standardOddsAdapter = new StandardOddsAdapter(this, jcOuYaBean.getResult());
                        oddsListOne.setAdapter(standardOddsAdapter);
                    } else {
                        standardOddsAdapter.setData(jcOuYaBean.getResult());
                        oddsListOne.setAdapter(standardOddsAdapter);
                    }

                    if (standardDetailAdapter == null) {
                        standardDetailAdapter = new KellyDataAdapter(this, ouYaData);
                        oddsListTwo.setAdapter(standardDetailAdapter);
                    } else {
                        standardDetailAdapter.setData(ouYaData);
                        oddsListTwo.setAdapter(standardDetailAdapter);
                    }

                    // Only the standard odds branch clears tabLoaded[2]; the letgoal and sxpan
                    // branches leave it alone.
                    tabLoaded[2] = false;
                }

            } else if (requestCode.equals("sxPanData")) {
                if ("sxpanDetail".equals(defaultTabKey)) {
                    pullToRefreshLayout.refreshFinish(0);
                    JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                    ouYaData = (ArrayList) jcOuYaBean.getResult();

                    if (sxpanOddsAdapter == null) {
                        sxpanOddsAdapter = new SxpanOddsAdapter(this, jcOuYaBean.getResult());
                        oddsListOne.setAdapter(sxpanOddsAdapter);
                    } else {
                        sxpanOddsAdapter.setData(jcOuYaBean.getResult());
                        oddsListOne.setAdapter(sxpanOddsAdapter);
                    }

                    if (yaDetailAdapter == null) {
                        yaDetailAdapter = new KellyOddsAdapter(this, ouYaData);
                        oddsListTwo.setAdapter(yaDetailAdapter);
                    } else {
                        yaDetailAdapter.setData(ouYaData);
                        oddsListTwo.setAdapter(yaDetailAdapter);
                    }
                }
            } else if (requestCode.equals("allScore")) {//总积分
                // Each standings branch hides the shared no-data layout and shows only its own
                // title layout. Each list has its own adapter, so setData is enough after the
                // first response.
                noBetLayout.setVisibility(View.GONE);
                firstTitleLayout.setVisibility(View.VISIBLE);
                JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                if (allScoreAdapter == null) {
                    allScoreAdapter = new ScoreAdapter(this, jcOuYaBean.getResult(), lotNoPrefix, matchPrefix);
                    scoreListOne.setAdapter(allScoreAdapter);
                } else {
                    allScoreAdapter.setData(jcOuYaBean.getResult());
                }
                // allScore clears both tabLoaded[1] and subTabLoaded[0]; homeScore and guestScore
                // clear only subTabLoaded[1] and subTabLoaded[2].
                tabLoaded[1] = false;
                subTabLoaded[0] = false;
            } else if (requestCode.equals("homeScore")) {//主场积分
                secondTitleLayout.setVisibility(View.VISIBLE);
                noBetLayout.setVisibility(View.GONE);
                JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                if (homeScoreAdapter == null) {
                    homeScoreAdapter = new ScoreAdapter(this, jcOuYaBean.getResult(), lotNoPrefix, matchPrefix);
                    scoreListTwo.setAdapter(homeScoreAdapter);
                } else {
                    homeScoreAdapter.setData(jcOuYaBean.getResult());
                }
                subTabLoaded[1] = false;
            } else if (requestCode.equals("guestScore")) {//客场积分
                noBetLayout.setVisibility(View.GONE);
                thirdTitleLayout.setVisibility(View.VISIBLE);
                JcOuYaBean jcOuYaBean = (JcOuYaBean) objItem;
                if (guestScoreAdapter == null) {
                    guestScoreAdapter = new ScoreAdapter(this, jcOuYaBean.getResult(), lotNoPrefix, matchPrefix);
                    scoreListThree.setAdapter(guestScoreAdapter);
                } else {
                    guestScoreAdapter.setData(jcOuYaBean.getResult());
                }
                subTabLoaded[2] = false;
            }else if (("analysisJz" + lotNo).equals(requestCode)) {
                setProfitLossBean(objItem);
            } else if (("analysisBd" + lotNo).equals(requestCode)) {
                setProfitLossBean(objItem);
            } else if (("analysisZc" + lotNo).equals(requestCode)) {
                setProfitLossBean(objItem);
            }

            // Request codes that match no branch also reach this line, so any response except the
            // early return and exceptions closes the dialog.
            publicMethod.dismissDialog(progressDialog);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置赢亏统计
     * @param object
     */
    private void setProfitLossBean(BaseBean object){
        // Passes the bean on only when the layout was found; otherwise the bean is dropped.
        if(profitLossLayout!=null){
            profitLossLayout.setBean(object);
        }
    }

    /**
     * Hides both ranking views only when all four values are empty; otherwise each missing value
     * shows as "- -".
     */
    private void showRanking(JCAnalysisDataBean analysisDataBean) {

        String homeRanking = analysisDataBean.getHomeRanking();
        String homeRankingHome = analysisDataBean.getHomeRankingHome();
        String guestRanking = analysisDataBean.getGuestRanking();
        String guestRankingGuest = analysisDataBean.getGuestRankingGuest();
        if (!(TextUtils.isEmpty(homeRanking) && TextUtils.isEmpty(homeRankingHome) && TextUtils.isEmpty(guestRanking) && TextUtils.isEmpty(guestRankingGuest))) {

            // For example, homeRanking "3" with an empty homeRankingHome gives the total-label
            // prefix plus "3", followed by the home-label prefix plus "- -".
            String homeTeamRankingStr1 = "\u6392\u540d:\u603b" + (TextUtils.isEmpty(homeRanking) ? "- -" : homeRanking);
            String homeTeamRankingStr2 = "\u4e3b" + (TextUtils.isEmpty(homeRankingHome) ? "- -" : homeRankingHome);
            String guestTeamRankingStr1 = "\u6392\u540d:\u603b" + (TextUtils.isEmpty(guestRanking) ? "- -" : guestRanking);
            String guestTeamRankingStr2 = "\u5ba2" + (TextUtils.isEmpty(guestRankingGuest) ? "- -" : guestRankingGuest);


            // Each team's two parts are joined with no separator between them.
            String homeTeamAndGuestTeamRankingStr1 = homeTeamRankingStr1;
            homeTeamAndGuestTeamRankingStr1 += homeTeamRankingStr2;
            String homeTeamAndGuestTeamRankingStr2 = guestTeamRankingStr1;
            homeTeamAndGuestTeamRankingStr2 += guestTeamRankingStr2;


            homeTeamRankingView.setVisibility(View.VISIBLE);
            guestTeamRankingView.setVisibility(View.VISIBLE);
            homeTeamRankingView.setText(homeTeamAndGuestTeamRankingStr1);
            guestTeamRankingView.setText(homeTeamAndGuestTeamRankingStr2);
        } else {
            homeTeamRankingView.setVisibility(View.GONE);
            guestTeamRankingView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows logos, teams, time and league for the schedule item, and stores the team names and ids
     * in fields that other code reads.
     */
    private void showTeamInfo(JCAnalysisItemBean itemBean) {

        String homeUrl = itemBean.getHomeLogo();
        String guestUrl = itemBean.getGuestLogo();

        // secondaryKey receives the guest team name and pageTitle the home team name; both are
        // also written to the name views below.
        secondaryKey = itemBean.getGuestTeam();
        pageTitle = itemBean.getHomeTeam();

        // lotNoPrefix and matchPrefix receive the home and guest team ids, which the analysis and
        // score adapters are given when they are created.
        lotNoPrefix = itemBean.getHomeTeamId();
        matchPrefix = itemBean.getGuestTeamId();

        // Picasso loads the logo into the icon view. An empty URL shows the placeholder view and
        // hides the icon instead.
        if (!TextUtils.isEmpty(homeUrl)) {
            Picasso.with(this).load(homeUrl).into(homeTeamIcon);
            noHomeTeamIconView.setVisibility(View.GONE);
            homeTeamIcon.setVisibility(View.VISIBLE);
        } else {
            noHomeTeamIconView.setVisibility(View.VISIBLE);
            homeTeamIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(guestUrl)) {
            Picasso.with(this).load(guestUrl).into(guestTeamIcon);
            guestTeamIcon.setVisibility(View.VISIBLE);
            noGuestTeamIconView.setVisibility(View.GONE);
        } else {
            noGuestTeamIconView.setVisibility(View.VISIBLE);
            guestTeamIcon.setVisibility(View.GONE);
        }

        gameTime.setText(itemBean.getMatchTime());
        gameName.setText(itemBean.getLeagueName());
        guestTeamName.setText(secondaryKey);
        homeTeamNameView.setText(pageTitle);
    }

    /**
     * List results are ignored on this screen.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> objItems, String requestCode) {

    }

    /**
     * Logs the request code, then handles the failure.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String message, String errroUrl, String requestCode) {
        PublicMethod.logKeyValue("TAG", "requestCode = " + requestCode);
        try {
            // A failure of any of the three standings requests shows the no-data layout and hides
            // all three title layouts, not just the failing one.
            if ("allScore".equals(requestCode) || "homeScore".equals(requestCode) || "guestScore".equals(requestCode)) {
                noBetLayout.setVisibility(View.VISIBLE);
                firstTitleLayout.setVisibility(View.GONE);
                secondTitleLayout.setVisibility(View.GONE);
                thirdTitleLayout.setVisibility(View.GONE);
            }
            // The pull-to-refresh state is finished for every failed request code.
            pullToRefreshLayout.refreshFinish(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Analysis items are not handled item by item here.
     */
    @Override
    public void onAnalysisItemLoaded(BaseBean bean, JCAnalysisBean analysisBean, LinearLayout linearLayout, String requestCode) {}

    /**
     * Called from initTitleBar. The listener receives this activity so a pull can trigger reloads
     * through it.
     */
    protected void setRefreshListener() {
        pullToRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * 请求分析页面的数据
     */
    void requestAnalysis(boolean isNeedRefresh) {
        // lotNo selects the service arguments. For example, "bjdc" sends the code
        // "analysisBdbjdc", which handleQueryResult maps to setProfitLossBean. Any other lotNo
        // sends no request.
        if ("jczq".equals(lotNo)) {
            analysisDataService.requestAnalysisData("analysisJz", "jzData", eventKey, "analysisJz" + lotNo, isNeedRefresh);
        } else if ("bjdc".equals(lotNo)) {
            analysisDataService.requestAnalysisData("analysisBd", "bdData",  eventKey, "analysisBd" + lotNo, isNeedRefresh);
        } else if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
            analysisDataService.requestAnalysisData("analysisZc", "zcData", eventKey, "analysisZc" + lotNo, isNeedRefresh);
        }
    }

    @Override
    public void onDataReceived(BaseBean bean, String requestCode) {
        responseHandler.handle(bean, requestCode, "single");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Statistics start and stop only when PublicMethod.isJczq(lotNo) holds; the onResume and
        // onPause calls use the same check, so they stay paired.
        if (PublicMethod.isJczq(lotNo)) {
            StatisticsUtils.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PublicMethod.isJczq(lotNo)) {
            StatisticsUtils.onPause(this);
        }
    }
}
