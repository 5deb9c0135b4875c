/*
 * Builds a football match analysis screen of six sliding pages: against, match, European odds,
 * Asian handicap, profit/loss and exclusive. Most page data loads lazily. Tab clicks inside the
 * content layouts go through one shared TabClickListener, which requests a page's data only while
 * its Isfirst flag is still true. Each successful response arrives in errorCode_SUCCESS with its
 * request tag. initData parses the JSON value into the matching bean, fills that page and clears
 * the flag, so later clicks show the loaded page without requesting again. Live score data also
 * starts a repeating timer request, at most once per activity.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.briderel.component.analysis.AnalysisAgainstContentLayout;
import com.briderel.component.analysis.AnalysisChartArrowLayout;
import com.briderel.component.analysis.AnalysisChartCircleLayout;
import com.briderel.component.analysis.AnalysisChartColumnLayout;
import com.briderel.component.analysis.AnalysisChartTransverseLayout;
import com.briderel.component.analysis.AnalysisMatchContentLayout;
import com.briderel.component.analysis.AnalysisOuPeiContentLayout;
import com.briderel.component.analysis.AnalysisProfitAndLossLayout;
import com.briderel.component.analysis.AnalysisYaPanContentLayout;
import com.briderel.component.analysis.BaseAnalysisLayout;
import com.briderel.contansts.AppConstants;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.MatchDataBean;
import com.briderel.model.analysis.OuPeiData;
import com.briderel.model.analysis.ProfitLossBean;
import com.briderel.model.analysis.YaPanData;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

public class ZqAnalysisActivity extends ZqAnalysisBaseActivity{

    /**
     * Captions for the sliding tabs. The order must match mPageViews, because tab i shows page i.
     */
    private String[] tabNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView and initViewPage read inherited fields such as backFinishBtn, layoutInflater
        // and mSlidingView. They run after super.onCreate, and those fields must be set by then or
        // these calls throw.
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    private void initView() {
        addListener();
    }

    private void addListener() {
        // The activity itself handles both buttons, so its onClick must tell them apart by view.
        backFinishBtn.setOnClickListener(this);
        videoCloseBtn.setOnClickListener(this);
    }

    private void initViewPage() {
        // Insertion order below is the tab order, matching the six captions in tabNames.
        List<View> mPageViews = new ArrayList<View>();
        // Inflated without a parent and cast directly. The root element of each layout must be the
        // cast class, or a ClassCastException ends onCreate.
        analysisAgainstContentLayout = (AnalysisAgainstContentLayout) layoutInflater.inflate(R.layout.analysis_zq_against_layout, null);
        analysisMatchContentLayout = (AnalysisMatchContentLayout)layoutInflater.inflate(R.layout.analysis_zq_match_layout, null);
        analysisOuPeiContentLayout = (AnalysisOuPeiContentLayout)layoutInflater.inflate(R.layout.analysis_zq_ou_pei_layout, null);
        analysisYaPanContentLayout = (AnalysisYaPanContentLayout)layoutInflater.inflate(R.layout.analysis_zq_ya_pan_layout, null);
        // These two pages stay plain Views. initProfitLossView and initExclusiveView find their
        // children by id.
        View profitLossContentLayout = layoutInflater.inflate(R.layout.analysis_zq_profit_loss_layout, null);
        View exclusiveTitleLayout = layoutInflater.inflate(R.layout.analysis_zq_exclusive_layout, null);

        //对阵
        initAgainstView();

        //赛事
        initMatchLayout();

        //欧赔
        initOuPeiView();

        //亚盘
        initYaPanView();

        //盈亏
        initProfitLossView(profitLossContentLayout);

        //独家
        initExclusiveView(exclusiveTitleLayout);

        mPageViews.add(analysisAgainstContentLayout);
        mPageViews.add(analysisMatchContentLayout);
        mPageViews.add(analysisOuPeiContentLayout);
        mPageViews.add(analysisYaPanContentLayout);
        mPageViews.add(profitLossContentLayout);
        mPageViews.add(exclusiveTitleLayout);

        tabNames = new String[]{"对阵","赛事","欧赔","亚盘","盈亏","独家"};
        mSlidingView.initTabs(tabNames, mPageViews, analysisContentLayout, 15,getResources().getColor(R.color.slidingView_title_color));
        mSlidingView.setTabHeight(40f);
        mSlidingView.setTabBackgroundResource(R.drawable.common_lottery_bg);
        // The cursor is one tab wide: the screen width divided by six. For example, a 1080-pixel
        // screen gives a 180-pixel cursor.
        mSlidingView.setCursor(publicMethod.getScreenWidth() / tabNames.length, 0, R.drawable.comm_corsor);
        mSlidingView.setTitleBackgroundResource(R.drawable.slidingview_title_bg);

        addSlideViewListener();
    }

    /**
     * Shared by the against, match, European odds and handicap layouts. The tab key says which
     * page was clicked. Isfirst[0] to Isfirst[3] guard those four pages, and initData clears each
     * flag once its data has been shown.
     */
    private BaseAnalysisLayout.TabClickListener onTabClickListener = new BaseAnalysisLayout.TabClickListener() {

        @Override
        public void onTabClicked(String tabKey) {
            switch (tabKey) {
                case "action_against_record":
                case "action_against_lineup":
                case "action_against_live":
                    // Before the against data has loaded, any against tab requests it, dismissing
                    // the current dialog instead of showing a loading one. After that, only live
                    // data is fetched again, and only while no live response has arrived.
                    if (Isfirst[0]) {
                        publicMethod.dismissDialog(mProgressDialog);
                        requestAgainstData(Isfirst[0]);
                    } else {
                        //如果直播tab首次不请求，当点击时，再请求一次
                        if (isLiveReqFirst) {
                            requestScoreLiveData();
                        }
                    }
                    break;

                case "action_against_reference":
                    // The reference tab needs no request. It hands over the mfInfo and lottId the
                    // activity already holds.
                    analysisAgainstContentLayout.setMFData(lottId, mfInfo);
                    break;

                case "action_match_all_integral":
                case "action_match_home_integral":
                case "action_match_guest_integral":
                case "action_match_six_integral":
                    // A loading dialog is shown before the request. initData dismisses it after
                    // the response has been handled.
                    if (Isfirst[1]) {
                        mProgressDialog = publicMethod.showLoadingDialog(mContext);
                        requestMatchData(Isfirst[1]);
                    }
                    break;

                case "action_oupei_odds":
                case "action_oupei_kelly":
                    if (Isfirst[2]) {
                        mProgressDialog = publicMethod.showLoadingDialog(mContext);
                        requestOuPeiData(Isfirst[2]);
                    }
                    break;

                case "action_yapan_handicap":
                case "action_yapan_kelly":
                case "action_yapan_bigsmall":
                    if (Isfirst[3]) {
                        mProgressDialog = publicMethod.showLoadingDialog(mContext);
                        requestYaPanData(Isfirst[3]);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void initAgainstView() {
        analysisAgainstContentLayout.setRwSharePreference(sharedPreferences);
        analysisAgainstContentLayout.setTabClickListener(onTabClickListener);
        // The default sub-tab depends on whether the screen was opened from a lottery entry.
        analysisAgainstContentLayout.setDefaultTab(isFromLottery);

    }

    private void initMatchLayout(){
        analysisMatchContentLayout.setTabClickListener(onTabClickListener);
    }

    private void initOuPeiView() {
        analysisOuPeiContentLayout.setTabClickListener(onTabClickListener);
    }

    private void initYaPanView() {
        analysisYaPanContentLayout.setTabClickListener(onTabClickListener);
        // The handicap layout is given lottId here, before any data arrives.
        analysisYaPanContentLayout.setLottId(lottId);
    }

    private void initProfitLossView(View contentView) {
        // Both views are looked up inside the inflated profit/loss page, not the activity layout.
        analysisProfitAndLossLayout = (AnalysisProfitAndLossLayout) contentView.findViewById(R.id.jcBiFaLayout);
        profitScrollView=(NestedScrollView)contentView.findViewById(R.id.profitScrollView);
    }

    private void initExclusiveView(View exclusiveTitleLayout) {
        webScrollView = (NestedScrollView)exclusiveTitleLayout.findViewById(R.id.webScrollView);
        exclusiveInfoWebView = (WebView)exclusiveTitleLayout.findViewById(R.id.exclusiveInfoWebView);
        exclusiveBar = (ProgressBar)exclusiveTitleLayout.findViewById(R.id.progressBar);
    }

    /**
     * Called for every successful response. refreshComplete runs first, so pull-to-refresh stops
     * whatever the tag. An unknown tag only stops refresh and dismisses the dialog. If parsing or
     * filling throws, the exception reaches the catch in errorCode_SUCCESS. The flag then stays
     * true, so the next tab click requests again.
     */
    private void initData(ReturnBean returnBean, String dateTag) {

        mRefreshLayout.refreshComplete();
        if ("againstDataRequest".equals(dateTag)) {
            againstDataBean = JsonUtils.parseObject(returnBean.getValue(), AgainstDataBean.class);
            initAgainstData(againstDataBean);
            // Cleared only after initAgainstData returns, so a failed fill leaves the page
            // requestable.
            Isfirst[0] = false;
        } else if ("liveDataRequest".equals(dateTag)) {
            ZqLiveBean zqLiveBean = JsonUtils.parseObject(returnBean.getValue(), ZqLiveBean.class);
            initLiveData(zqLiveBean);
            // Once live data has arrived, clicking an against tab no longer requests it.
            isLiveReqFirst = false;
        } else if ("matchDataRequest".equals(dateTag)) {
            MatchDataBean matchDataBean = JsonUtils.parseObject(returnBean.getValue(), MatchDataBean.class);
            initMatchData(matchDataBean);
            Isfirst[1] = false;
        } else if ("ouPeiDataRequest".equals(dateTag)) {
            OuPeiData ouPeiData = JsonUtils.parseObject(returnBean.getValue(), OuPeiData.class);
            initOuPeiData(ouPeiData);
            Isfirst[2] = false;
        } else if ("yaPanDataRequest".equals(dateTag)) {
            YaPanData yaPanData = JsonUtils.parseObject(returnBean.getValue(), YaPanData.class);
            initYaPanData(yaPanData);
            Isfirst[3] = false;
        } else if ("profitLossRequest".equals(dateTag)) {
            ProfitLossBean profitLossBean = JsonUtils.parseObject(returnBean.getValue(), ProfitLossBean.class);
            // The profit/loss layout takes the bean together with lottId and event. It builds no
            // header charts here.
            analysisProfitAndLossLayout.setData(profitLossBean, lottId, event);
            Isfirst[4] = false;
        }
        publicMethod.dismissDialog(mProgressDialog);
    }

    /**
     * initTopView fills the team header first. Each non-null section (home/away, recent result,
     * recent tech) adds one horizontal chart, so 0 to 3 charts follow. An empty list is passed
     * when all are null.
     */
    private void initAgainstData(AgainstDataBean data) {
        initTopView(data);

        List<View> percentTileContentLayouts = new ArrayList<View>();
        if (data.getHomeAway() != null) {
            AnalysisChartTransverseLayout analysisChartTransverseLayout = new AnalysisChartTransverseLayout(mContext);
            analysisChartTransverseLayout.setContentData(data.getHomeAway());
            percentTileContentLayouts.add(analysisChartTransverseLayout);
        }
        if (data.getRecentResult() != null) {
            AnalysisChartTransverseLayout analysisChartTransverseLayout = new AnalysisChartTransverseLayout(mContext);
            analysisChartTransverseLayout.setContentData(data.getRecentResult());
            percentTileContentLayouts.add(analysisChartTransverseLayout);
        }
        if (data.getRecentTech() != null) {
            AnalysisChartTransverseLayout analysisChartTransverseLayout = new AnalysisChartTransverseLayout(mContext);
            analysisChartTransverseLayout.setContentData(data.getRecentTech());
            percentTileContentLayouts.add(analysisChartTransverseLayout);
        }
        analysisAgainstContentLayout.setHeaderData(percentTileContentLayouts);
        analysisAgainstContentLayout.setAgainstData(data);
    }

    /**
     * From a lottery entry, only in-progress states update the score and start the timer.
     * Otherwise the score and time are always updated, and the timer starts for every state except
     * codeType4 and codeType10.
     */
    private void initLiveData(ZqLiveBean data) {
        analysisAgainstContentLayout.setLiveData(data);
        if(isFromLottery)//足球从彩种进入的需要区分现在赛况
        {
            if(isProcessing(data.getState()))//比赛进行中才加入倒计时
            {
                // isTimerStart is only ever set to true in this class, so startTimer runs at most
                // once however many live responses arrive.
                if (!isTimerStart) {
                    isTimerStart = true;
                    jcAnalysisLiveService.startTimer(60L, countTimeRequestNo);
                }
                changeMatchState(data);//更新赛事状态
            }
        }
        else {
            // Per the comment, "17" is the not-started state. It keeps "VS" in place of a score.
            if ("17".equals(data.getState()))//未开赛
            {
                vsText.setText("VS");
            } else if (AppConstants.codeType4.equals(data.getState())) {
                vsText.setText(data.getScore());
                gameTime.setText("已完赛");
            } else {
                vsText.setText(data.getScore());
                // An empty progressed time leaves gameTime unchanged. A numeric one gets a minute
                // mark, so "67" shows as "67'". Other text is shown as it is.
                if (!TextUtils.isEmpty(data.getProgressedTime())) {
                    if (PublicMethod.isNumeric(data.getProgressedTime())) {
                        gameTime.setText(data.getProgressedTime() + "'");
                    } else {
                        gameTime.setText(data.getProgressedTime());
                    }
                }
            }

            if(!AppConstants.codeType4.equals(data.getState()) && !AppConstants.codeType10.equals(data.getState()))//加入倒计时
            {
                if (!isTimerStart) {
                    isTimerStart = true;
                    jcAnalysisLiveService.startTimer(60L, countTimeRequestNo);
                }
            }
        }
    }

    //变更赛事状态
    private void changeMatchState(ZqLiveBean zqLiveBean) {
        // Same score and time formatting as the in-progress branch of initLiveData, used on the
        // lottery-entry path.
        vsText.setText(zqLiveBean.getScore());
        if (!TextUtils.isEmpty(zqLiveBean.getProgressedTime())) {
            if (PublicMethod.isNumeric(zqLiveBean.getProgressedTime())) {
                gameTime.setText(zqLiveBean.getProgressedTime() + "'");
            } else {
                gameTime.setText(zqLiveBean.getProgressedTime());
            }
        }
    }

    /**
     * Each chart's title is set on its bean before setContentData and is prefixed with the league
     * name. Win/draw/loss and goals use column charts, and the most common results use a
     * horizontal chart.
     */
    private void initMatchData(MatchDataBean data) {
        List<View> percentTileContentLayouts = new ArrayList<View>();
        if (data.getSpf() != null) {
            AnalysisChartColumnLayout analysisChartColumnLayout = new AnalysisChartColumnLayout(mContext);
            data.getSpf().setChartTitle(data.getLeagueName() + "胜、平、负");
            analysisChartColumnLayout.setContentData(data.getSpf());
            percentTileContentLayouts.add(analysisChartColumnLayout);
        }
        if (data.getGoal() != null) {
            AnalysisChartColumnLayout analysisChartColumnLayout = new AnalysisChartColumnLayout(mContext);
            data.getGoal().setChartTitle(data.getLeagueName() + "场均进球数");
            analysisChartColumnLayout.setContentData(data.getGoal());
            percentTileContentLayouts.add(analysisChartColumnLayout);
        }
        if (data.getOther() != null) {
            AnalysisChartTransverseLayout analysisChartTransverseLayout = new AnalysisChartTransverseLayout(mContext);
            data.getOther().setChartTitle(data.getLeagueName() + "最常见赛果");
            analysisChartTransverseLayout.setContentData(data.getOther());
            percentTileContentLayouts.add(analysisChartTransverseLayout);
        }
        analysisMatchContentLayout.setHeaderData(percentTileContentLayouts);
        analysisMatchContentLayout.setData(data);
    }

    /**
     * A non-null probability adds an arrow chart, and a non-null odds change adds a column chart.
     * The page then gets both charts plus event and lottId.
     */
    private void initOuPeiData(OuPeiData data) {
        List<View> percentTileContentLayouts = new ArrayList<View>();
        if (data.getProbability() != null) {
            AnalysisChartArrowLayout analysisChartArrowLayout = new AnalysisChartArrowLayout(mContext);
            analysisChartArrowLayout.setContentData(data.getProbability());
            percentTileContentLayouts.add(analysisChartArrowLayout);
        }
        if (data.getOddsChange() != null) {
            AnalysisChartColumnLayout analysisChartColumnLayout = new AnalysisChartColumnLayout(mContext);
            analysisChartColumnLayout.setContentData(data.getOddsChange());
            percentTileContentLayouts.add(analysisChartColumnLayout);
        }

        analysisOuPeiContentLayout.setHeaderData(percentTileContentLayouts);
        analysisOuPeiContentLayout.setData(data, event, lottId);

    }

    /**
     * Win handicap and big ball each add a circle chart, and max win adds a column chart. Null
     * sections are left out of the header.
     */
    private void initYaPanData(YaPanData data) {

        List<View> percentTileContentLayouts = new ArrayList<View>();

        if (data.getWinHandicap() != null) {
            AnalysisChartCircleLayout analysisChartArrowLayout = new AnalysisChartCircleLayout(mContext);
            analysisChartArrowLayout.setContentData(data.getWinHandicap());
            percentTileContentLayouts.add(analysisChartArrowLayout);
        }

        if (data.getBigball() != null) {
            AnalysisChartCircleLayout analysisChartArrowLayout = new AnalysisChartCircleLayout(mContext);
            analysisChartArrowLayout.setContentData(data.getBigball());
            percentTileContentLayouts.add(analysisChartArrowLayout);
        }

        if (data.getMaxWin() != null) {
            AnalysisChartColumnLayout analysisChartArrowLayout = new AnalysisChartColumnLayout(mContext);
            analysisChartArrowLayout.setContentData(data.getMaxWin());
            percentTileContentLayouts.add(analysisChartArrowLayout);
        }

        analysisYaPanContentLayout.setHeaderData(percentTileContentLayouts);
        analysisYaPanContentLayout.setData(data, event, lottId);
    }

    /**
     * Does nothing for a null bean. Everything after the team ids runs inside one try. If an image
     * load or substring throws, the remaining header fields stay unset and the error is only
     * printed.
     */
    private void initTopView(AgainstDataBean againstDataBean) {

        if (againstDataBean != null) {
            homeTeamId = againstDataBean.getHomeId();
            guestTeamId = againstDataBean.getAwayId();
            analysisTitle.setText(againstDataBean.getLeagueName());
            try {
                // An empty logo URL loads the default icon directly. A non-empty one shows the
                // default while loading and if loading fails.
                if (!TextUtils.isEmpty(againstDataBean.getHomeLogo())) {
                    Picasso.with(mContext).load(againstDataBean.getHomeLogo()).placeholder(R.drawable.live_team_deafult_icon).error
                            (R.drawable.live_team_deafult_icon).into(homeTeamIcon);
                } else {
                    Picasso.with(mContext).load(R.drawable.live_team_deafult_icon).into(homeTeamIcon);
                }


                if (!TextUtils.isEmpty(againstDataBean.getAwayLogo())) {
                    Picasso.with(mContext).load(againstDataBean.getAwayLogo()).placeholder(R.drawable.live_team_deafult_icon).error
                            (R.drawable.live_team_deafult_icon).into(guestTeamIcon);
                } else {
                    Picasso.with(mContext).load(R.drawable.live_team_deafult_icon).into(guestTeamIcon);
                }


                homeTeam.setText(againstDataBean.getHomeName());
                guestTeam.setText(againstDataBean.getAwayName());

                // INVISIBLE hides the text but keeps its space. If only one rank is present, the
                // other shows "-". For example, total "3" with an empty home rank gives "总 3 主 -".
                if (TextUtils.isEmpty(againstDataBean.getHomeRank()) && TextUtils.isEmpty(againstDataBean.getHomeHomeRank())) {
                    homeRanking.setVisibility(View.INVISIBLE);
                } else {
                    homeRanking.setVisibility(View.VISIBLE);
                    homeRanking.setText("总 " + (TextUtils.isEmpty(againstDataBean.getHomeRank()) ? "-" :
                            againstDataBean.getHomeRank()) + " 主 " + (TextUtils.isEmpty(againstDataBean.getHomeHomeRank()) ? "-" :
                            againstDataBean.getHomeHomeRank()));
                }

                if (TextUtils.isEmpty(againstDataBean.getAwayRank()) && TextUtils.isEmpty(againstDataBean.getAwayAwayRank())) {
                    guestRanking.setVisibility(View.INVISIBLE);
                } else {
                    guestRanking.setVisibility(View.VISIBLE);
                    guestRanking.setText("总 " + (TextUtils.isEmpty(againstDataBean.getAwayRank()) ? "-" :
                            againstDataBean.getAwayRank()) + " 客 " + (TextUtils.isEmpty(againstDataBean.getAwayAwayRank()) ? "-" :
                            againstDataBean.getAwayAwayRank()));
                }

                if(isFromLottery)//足球从彩种入需要区分
                {
                    if ("17".equals(againstDataBean.getState()))//未开赛
                    {
                        vsText.setText("VS");
                        // substring(5, 16) needs at least 16 characters, which the length check
                        // guarantees. For a "yyyy-MM-dd HH:mm:ss" value, it yields "MM-dd HH:mm".
                        if (!TextUtils.isEmpty(againstDataBean.getMatchTime()) && againstDataBean.getMatchTime().length() > 15) {
                            gameTime.setText(againstDataBean.getMatchTime().substring(5, 16));
                        }
                    } else if ("4".equals(againstDataBean.getState())) {
                        vsText.setText(againstDataBean.getScore());
                        gameTime.setText("已完赛");
                    } else {
                        vsText.setText(againstDataBean.getScore());

                        if (!TextUtils.isEmpty(againstDataBean.getProgressedTime())) {
                            if (PublicMethod.isNumeric(againstDataBean.getProgressedTime())) {
                                gameTime.setText(againstDataBean.getProgressedTime() + "'");
                            } else {
                                gameTime.setText(againstDataBean.getProgressedTime());
                            }
                        }
                    }
                } else if ("17".equals(againstDataBean.getState())//未开赛
                        && !TextUtils.isEmpty(againstDataBean.getMatchTime()) && againstDataBean.getMatchTime().length() > 15) {
                    gameTime.setText(againstDataBean.getMatchTime().substring(5, 16));
                }

                // Without a group, this shows the season and round, for example "<season>赛季
                // <round>". With a group, it shows the round followed by the group.
                if (TextUtils.isEmpty(againstDataBean.getGroup())) {
                    gameGroup.setText(againstDataBean.getSeason() + "赛季 " + againstDataBean.getRound());
                } else {
                    gameGroup.setText(againstDataBean.getRound() + " " + againstDataBean.getGroup() + "组 ");
                }

                // Reached only if every header step above completed without throwing.
                moveHelper.init();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true for exactly six state codes. Any other value, including null, gives false,
     * since equals on a constant with a null argument returns false.
     */
    private boolean isProcessing(String state)//判断球队是否未完场
    {
        try {
            if (AppConstants.codeType1.equals(state) || AppConstants.codeType3.equals(state) || AppConstants.codeType2.equals(state) || AppConstants.codeType7.equals(state) ||
                    AppConstants.codeType8.equals(state) || AppConstants.codeType9.equals(state)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        super.errorCode_SUCCESS(baseBean, tag);
        try {
            ReturnBean returnBean = (ReturnBean) baseBean;
            initData(returnBean, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
