/*
 * Shows one basketball match passed in the launching Intent: a header with league, teams, logos,
 * rankings, score and state, plus three swipeable pages for quarter-by-quarter live scores,
 * technical statistics and lineup prediction. onCreate reads the match, builds the views and
 * pages, then registers with the countdown and score services and fires the three requests for the
 * match's eventId. Each service callback is filtered by its request tag and passed to dataHandler,
 * and errorCode_SUCCESS dispatches a successful result on the same tag to the matching page.
 * Unless the match state equals AppConstants.codeTypeNine, a countdown shares the live request's
 * tag, and its updates post to handler.
 */
package com.briderel.activity.lottery.live;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.SlidingView;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.CurrentScoreService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.BasketBallScoreDetailBean;
import com.briderel.model.score.BasketBallSkillBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.briderel.model.score.LineupBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import adapter.BasketBallLineupAdapter;
import app.football.score.BasketBallSkillAdapter;
import app.http.ApiActions;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.ScoreListener;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 篮球比分直播
 */
public class BasketBallDirectBroadCast extends QmcBaseActivity implements View.OnClickListener,
        ErrorCallback, CountDownListener, ScoreListener, AnalysisCallback2 {
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKind;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    //主队logo
    @InjectView(R.id.homeTeamIcon)
    private ImageView homeTeamIcon;
    //客队logo
    @InjectView(R.id.guestTeamIcon)
    private ImageView guestTeamIcon;
    //主队名称
    @InjectView(R.id.homeTeamName)
    private TextView homeTeamName;
    //客队名称
    @InjectView(R.id.guestTeamName)
    private TextView guestTeamName;
    /**
     * Injected context used for the network check, the loading dialog and both adapters;
     * getContext returns the activity itself instead.
     */
    @Inject
    Context mContext;
    //比赛比分
    @InjectView(R.id.gameScore)
    private TextView gameScore;
    //比赛状态
    @InjectView(R.id.gameTime)
    private TextView gameTime;
    //队1排名
    @InjectView(R.id.homeTeamRanking)
    private TextView homeTeamRanking;
    @InjectView(R.id.guestTeamRanking)
    private TextView guestTeamRanking;
    /**
     * Text placeholder shown instead of homeTeamIcon when the logo URL is empty. updateLogos
     * always makes exactly one of the pair visible.
     */
    @InjectView(R.id.noHomeTeamIcon)
    protected TextView noHomeTeamIcon;
    @InjectView(R.id.noGuestTeamIcon)
    protected TextView noGuestTeamIcon;

    @Inject
    private PublicMethod publicMethod;
    //切换菜单
    SlidingView slidingView = new SlidingView(this);

    /**
     * Order must match pageViews, which initPages fills as live, skill, lineup. The array's length
     * also sets the cursor width.
     */
    private String[] pageTitles = {"比赛直播", "技术统计", "阵容预测"};

    /**
     * Host layout that setupSlidingView hands to SlidingView for the tab strip and pages.
     */
    @InjectView(R.id.buyMainLayout)
    public LinearLayout buyMainLayout;

    @Inject
    private QmcActivityManager qmcActivityManager;

    /** 每个标题头对应的页面集合 **/
    private List<View> pageViews = new ArrayList<View>();

    /**
     * 布局加载器
     */
    private LayoutInflater inflater = null;

    /** 倒计时 **/
    CommonService countDownTimer = new CommonService();

    //赛事实时比分
    @Inject
    private CurrentScoreService currenrScoreService;
    /**
     * 当前期赛事
     */
    private JCCurrentScoreDataBean currentMatchData;
    /**
     * 加载对话框
     */
    protected ProgressDialog progressDialog;
    /**
     * 错误处理
     */
    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    /**
     * 数据处理主handler
     */
    protected ResponseHandler dataHandler = new ResponseHandler(this);
    private String footBallTag = "FootBallDirectBroadCast";
    /**
     * Shared by the live-score request and the countdown, so onUpdateDownCountTime and
     * errorCode_SUCCESS both match on it. The other two tags only route responses.
     */
    String requestTag = "BasketBallDirectBroadCast";
    private String technicRequestTag = "BasketBallTechnicCountRequest";
    private String lineupRequestTag = "BasketBallLinueupRequest";
    /**
     * Set from the match in showMatchInfo and sent with all three requests, so it must be set
     * before loadAllData runs.
     */
    private String eventId;
    private String emptyText = "";

  //--------比赛直播
    private TextView guestTeamNameLive;
    /**
     * Found once by inflateLiveView in the live page and written by updateQuarterScores. The guest
     * and home rows each hold four quarters, overtime and a total.
     */
    private TextView guestFirstQuarterLive;
    private TextView guestSecondQuarterLive;
    private TextView guestThirdQuarterLive;
    private TextView guestFourQuarterLive;
    private TextView guestJiaShiLive;
    private TextView guestTotalScoreLive;
    private TextView homeTeamNameLive;
    private TextView homeFirstQuarterLive;
    private TextView homeSecondQuarterLive;
    private TextView homeThirdQuarterLive;
    private TextView homeFourQuarterLive;
    private TextView homeJiaShiLive;
    private TextView homeTotalScoreLive;
    // 技术统计
    private ExpandableListView skillListView;
    //阵容预测
    private ExpandableListView lineupListView;

    //直播//技术统计//阵容预测
    String[] tabKeys = new String[]{"Future_Lrnow","Ta_Ljstj","The_Lguess"};
    /**
     * Target of the empty messages that onUpdateDownCountTime posts.
     */
    private Handler handler = new TimerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the steps below, all of which read views from this layout.
        setContentView(R.layout.foot_ball_direct_broadcast_main_layout);
        try {
            // The inflater must exist before initPages, which inflates each page with it.
            inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Order matters. The match is read first to get eventId, and the pages are built
            // before registerListeners sends the requests whose results fill them. If the Intent
            // lacks the match, showMatchInfo throws and the catch below logs it. None of the later
            // steps run, including adding this activity to the activity manager.
            loadIntentData();
            initTopViews();
            initPages();
            registerListeners();

            // Removed again in onDestroy.
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Subscribes this activity to countdown updates, score results and errors before starting the
     * first load, so the services can reach it when the requests below return.
     */
    private void registerListeners(){
        countDownTimer.addCountDownListener(this);
        currenrScoreService.addScoreListener(this);
        currenrScoreService.addErrorCallback(this);
        countDownTimer.setRunning(false);
        loadAllData();
    }

    /**
     * Reads the match Parcelable stored under the key JCCurrentScoreDataBean and shows it at once.
     * A missing extra yields null here.
     */
    private void loadIntentData(){
        currentMatchData = (JCCurrentScoreDataBean)getIntent().getParcelableExtra("JCCurrentScoreDataBean");
        showMatchInfo(currentMatchData);
    }

    /** 显示比赛信息 **/
    private void showMatchInfo(JCCurrentScoreDataBean currentMatchData) {
        // eventId comes only from here, so every later request uses the match passed in at launch.
        eventId = currentMatchData.getEvent();
        //主客队颠倒
        homeTeamName.setText(currentMatchData.getGuestTeam());
        guestTeamName.setText(currentMatchData.getHomeTeam());
        topCenterTitle.setText(currentMatchData.getLeagueName());
        String state = currentMatchData.getState();
        // Any state other than AppConstants.codeTypeNine starts a countdown with value 60 under
        // requestTag. With that state no countdown starts, so onUpdateDownCountTime never posts to
        // handler.
        if (!AppConstants.codeTypeNine.equals(state)) {
            countDownTimer.startCountDown(60L, requestTag);
        }
    }

    /**
     * Shows one loading dialog and fires the live, technic and lineup requests together. When
     * offline it only shows a toast and sends nothing, with no retry here.
     */
    final void loadAllData(){
        if(PublicMethod.isNetworkAvailable(mContext)){
            // progressDialog is replaced on each call. errorCode_SUCCESS dismisses it on the first
            // successful reply of any of the three, and errorCallBack hands it to the error
            // handler on failure.
            progressDialog = publicMethod.showLoadingDialog(mContext);
            requestScoreData();
            requestTechnicData();
            requestLineupData();
        }else {
            publicMethod.showToast(this, "网络已断开，请检查网络设置");
        }
    }

    /**
     * The three requests differ only in service method and tag; all use ApiActions.analysisJl and
     * eventId. The tag is checked again in the return callbacks and in errorCode_SUCCESS to pick
     * the page.
     */
    private void requestScoreData(){
        currenrScoreService.requestLive(requestTag, ApiActions.analysisJl, eventId, emptyText);
    }

    private void requestTechnicData(){
        currenrScoreService.requestTechnic(technicRequestTag, ApiActions.analysisJl, eventId, emptyText);
    }

    private void requestLineupData(){
        currenrScoreService.requestLineup(lineupRequestTag, ApiActions.analysisJl, eventId, emptyText);
    }

    /**
     * Hides the kind container and the top select button and shows the centered title, so the top
     * bar carries only back and the league name.
     */
    private void initTopViews(){
        backFinishButton.setOnClickListener(this);
        containerAllKind.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The three inflate calls must run in this order, since each appends to pageViews and
     * SlidingView pairs pages with pageTitles by position. setupSlidingView comes last because it
     * needs the full list.
     */
    private void initPages(){
        inflateLiveView();
        inflateSkillView();
        inflateLineupView();
        setupSlidingView() ;
    }

    private void setupSlidingView() {
        slidingView.setup(pageTitles, pageViews, buyMainLayout, 17, getResources().getColor(R.color.slidingView_title_color));
        bindPageListener();
        slidingView.setTabHeight(40.0F);
        // Cursor width is the screen width split evenly over the tabs, e.g. 1080 / 3 = 360,
        // starting at tab 0.
        slidingView.setCursor(publicMethod.getScreenWidth() / pageTitles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
    }
    //比赛直播
    private void inflateLiveView() {
        // Inflated without a parent, since SlidingView places it later. Each cell is looked up
        // here once and kept in the fields that updateQuarterScores writes.
        View liveView = inflater.inflate(R.layout.basket_ball_broadcast_layout, null);
        guestTeamNameLive = (TextView) liveView.findViewById(R.id.guestTeamNameLive);
        guestFirstQuarterLive = (TextView) liveView.findViewById(R.id.guestFirstQuarterLive);
        guestSecondQuarterLive = (TextView) liveView.findViewById(R.id.guestSecondQuarterLive);
        guestThirdQuarterLive = (TextView) liveView.findViewById(R.id.guestThirdQuarterLive);
        guestFourQuarterLive = (TextView) liveView.findViewById(R.id.guestFourQuarterLive);
        guestJiaShiLive = (TextView) liveView.findViewById(R.id.guestJiaShiLive);
        guestTotalScoreLive = (TextView) liveView.findViewById(R.id.guestTotalScoreLive);

        homeTeamNameLive = (TextView) liveView.findViewById(R.id.homeTeamNameLive);
        homeFirstQuarterLive = (TextView) liveView.findViewById(R.id.homeFirstQuarterLive);
        homeSecondQuarterLive = (TextView) liveView.findViewById(R.id.homeSecondQuarterLive);
        homeThirdQuarterLive = (TextView) liveView.findViewById(R.id.homeThirdQuarterLive);
        homeFourQuarterLive = (TextView) liveView.findViewById(R.id.homeFourQuarterLive);
        homeJiaShiLive = (TextView) liveView.findViewById(R.id.homeJiaShiLive);
        homeTotalScoreLive = (TextView) liveView.findViewById(R.id.homeTotalScoreLive);
        pageViews.add(liveView);
    }
    //技术统计
    private void inflateSkillView() {
        View skillView = inflater.inflate(R.layout.basket_ball_skill_layout, null);
        // Kept so handleSkillResult can set its adapter when the technic reply arrives.
        skillListView = (ExpandableListView) skillView.findViewById(R.id.basketBallSkillGroupList);
        pageViews.add(skillView);
    }

    private void inflateLineupView() {
        View lineupView = inflater.inflate(R.layout.basket_ball_lineup_layout, null);
        // Kept so handleLineupResult can set its adapter and expand its groups.
        lineupListView = (ExpandableListView) lineupView.findViewById(R.id.basketBallLineupGroupList);
        pageViews.add(lineupView);
    }

    /**
     * Bind The Listener When Viewpager switch page
     */
    private void bindPageListener() {
        slidingView.setPageChangeListener(new BroadCastPageChangeListener(this));
    }

  //-------------直播
    private void updateScoreDetail(BasketBallScoreDetailBean basketBallScoreDetailBean){
        updateLogos(basketBallScoreDetailBean);
        updateScoreText(basketBallScoreDetailBean);
    }

    private void updateLogos(BasketBallScoreDetailBean basketBallScoreDetailBean) {
        // Read crosswise to match the swapped team names in showMatchInfo: home views show the
        // bean's guest data and guest views its home data.
        String homeLogo = basketBallScoreDetailBean.getGuestLogo();
        String guestLogo = basketBallScoreDetailBean.getHomeLogo();
        //客队logo
        if (!TextUtils.isEmpty(homeLogo)) {
            // Picasso loads the URL asynchronously into the view, while the text placeholder is
            // hidden at once.
            Picasso.with(this).load(homeLogo).into(homeTeamIcon);
            noHomeTeamIcon.setVisibility(View.GONE);
            homeTeamIcon.setVisibility(View.VISIBLE);
        } else {
            noHomeTeamIcon.setVisibility(View.VISIBLE);
            homeTeamIcon.setVisibility(View.GONE);
        }
        //主队logo
        if (!TextUtils.isEmpty(guestLogo)) {
            Picasso.with(this).load(guestLogo).into(guestTeamIcon);
            guestTeamIcon.setVisibility(View.VISIBLE);
            noGuestTeamIcon.setVisibility(View.GONE);
        } else {
            noGuestTeamIcon.setVisibility(View.VISIBLE);
            guestTeamIcon.setVisibility(View.GONE);
        }
        //排名
        if (TextUtils.isEmpty(basketBallScoreDetailBean.getHomeRanking()) && TextUtils.isEmpty(basketBallScoreDetailBean.getGuestRanking())) {
            homeTeamRanking.setVisibility(View.GONE);
            guestTeamRanking.setVisibility(View.GONE);
        } else {
            homeTeamRanking.setVisibility(View.VISIBLE);
            guestTeamRanking.setVisibility(View.VISIBLE);

            homeTeamRanking.setText("排名：" + basketBallScoreDetailBean.getGuestRanking());
            guestTeamRanking.setText("排名：" + basketBallScoreDetailBean.getHomeRanking());
        }
    }

    private void updateScoreText(BasketBallScoreDetailBean basketBallScoreDetailBean) {
        // An empty score shows as -, and the score reads guest first, then home, matching the
        // crossed header. For example, guest 88 and no home score give 88:-.
        String scoreHome = TextUtils.isEmpty(basketBallScoreDetailBean.getGuestScore()) ? "-" : basketBallScoreDetailBean.getGuestScore();
        String scoreGuest = TextUtils.isEmpty(basketBallScoreDetailBean.getHomeScore()) ? "-" : basketBallScoreDetailBean.getHomeScore();
        gameScore.setText(scoreHome + ":" + scoreGuest);
    }

    /**
     * Unlike the header, the live table is not crossed: guest rows take guest fields and home rows
     * take home fields.
     */
    private void updateQuarterScores(BasketBallScoreDetailBean basketBallScoreDetailBean) {
        setTextOrDefault(guestTeamNameLive, basketBallScoreDetailBean.getGuestTeam());
        setTextOrDefault(guestFirstQuarterLive, basketBallScoreDetailBean.getGuestScore1());
        setTextOrDefault(guestSecondQuarterLive, basketBallScoreDetailBean.getGuestScore2());
        setTextOrDefault(guestThirdQuarterLive, basketBallScoreDetailBean.getGuestScore3());
        setTextOrDefault(guestFourQuarterLive, basketBallScoreDetailBean.getGuestScore4());
        setTextOrDefault(guestJiaShiLive, basketBallScoreDetailBean.getGuestOtScore());
        setTextOrDefault(guestTotalScoreLive, basketBallScoreDetailBean.getGuestScore());

        setTextOrDefault(homeTeamNameLive, basketBallScoreDetailBean.getHomeTeam());
        setTextOrDefault(homeFirstQuarterLive, basketBallScoreDetailBean.getHomeScore1());
        setTextOrDefault(homeSecondQuarterLive, basketBallScoreDetailBean.getHomeScore2());
        setTextOrDefault(homeThirdQuarterLive, basketBallScoreDetailBean.getHomeScore3());
        setTextOrDefault(homeFourQuarterLive, basketBallScoreDetailBean.getHomeScore4());
        setTextOrDefault(homeJiaShiLive, basketBallScoreDetailBean.getHomeOtScore());
        setTextOrDefault(homeTotalScoreLive, basketBallScoreDetailBean.getHomeScore());
    }

    /**
     * Null or empty values show as -- so every cell keeps a visible placeholder.
     */
    private void setTextOrDefault(TextView textView, String value) {
        textView.setText(TextUtils.isEmpty(value) ? "--" : value);
    }

    private void handleLiveResult(ReturnBean resultBean) {
        // Parses the result string into one score bean; the header, the quarter table and the
        // game-time line all come from it.
        BasketBallScoreDetailBean basketBallScoreDetailBean = JsonUtils.fromJson(resultBean.getResult(), BasketBallScoreDetailBean.class);
        updateScoreDetail(basketBallScoreDetailBean);
        updateQuarterScores(basketBallScoreDetailBean);

        // Remaining time, when present, goes on a second line with a trailing apostrophe. State
        // memo Q3 with remaining time 5 gives Q3, a line break, then 5'. With no remaining time
        // only the memo shows.
        String remainTime = TextUtils.isEmpty(basketBallScoreDetailBean.getRemainTime()) ? "" : ("\n" + basketBallScoreDetailBean.getRemainTime() + "'");
        gameTime.setText(basketBallScoreDetailBean.getStateMemo() + remainTime);
    }
    //阵容预测
    private void handleLineupResult(ReturnBean resultBean) {
        try {
            LineupBean lineupBean = JsonUtils.fromJson(resultBean.getResult(), LineupBean.class);
            // Team names are passed as the match bean holds them, without the header's swap.
            BasketBallLineupAdapter basketBallLineupAdapter = new BasketBallLineupAdapter(mContext, lineupBean, currentMatchData.getHomeTeam(), currentMatchData.getGuestTeam());
            lineupListView.setAdapter(basketBallLineupAdapter);
            // count is read once, before any group is expanded, while the flat list holds only
            // group rows. So every group opens, and rows added by expanding do not extend the
            // loop.
            for (int i = 0, count = lineupListView.getCount(); i < count; i++) {
                lineupListView.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is given this listener in this class. It finishes the activity and
        // leaves cleanup to onDestroy.
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            default:
                break;
        }
    }
    //技术统计
    private void handleSkillResult(ReturnBean resultBean) {
        // Only the first group is expanded. There is no local catch here, so a parse failure falls
        // to the catch in errorCode_SUCCESS.
        BasketBallSkillBean basketBallSkillBean = JsonUtils.fromJson(resultBean.getResult(), BasketBallSkillBean.class);
        BasketBallSkillAdapter basketBallSkillAdapter = new BasketBallSkillAdapter(mContext, basketBallSkillBean, currentMatchData.getHomeTeam(), currentMatchData.getGuestTeam());
        skillListView.setAdapter(basketBallSkillAdapter);
        skillListView.expandGroup(0);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean result, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            if (requestTag.equals(tag)) {
                handleLiveResult((ReturnBean) result);

            } else if (technicRequestTag.equals(tag)) {
                handleSkillResult((ReturnBean) result);

            } else if (lineupRequestTag.equals(tag)) {
                handleLineupResult((ReturnBean) result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String tag) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String task, String errorMsg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateDownCountTime(long mills, String tag) {

        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(requestTag)) {
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    @Override
    public void onBasicReturn(ReturnBean result, String tag) {

    }

    // 直播数据
    @Override
    public void onLiveReturn(ReturnBean result, String tag) {
        if (requestTag.equals(tag)) {
            dataHandler.handleResponse(result, tag, "single");
        }
    }

    @Override
    public void onTechnicReturn(ReturnBean result, String tag) {
        if (technicRequestTag.equals(tag)) {
            dataHandler.handleResponse(result, tag, "single");
        }
    }

    @Override
    public void onLineupReturn(ReturnBean result, String tag) {
        if (lineupRequestTag.equals(tag)) {
            dataHandler.handleResponse(result, tag, "single");
        }
    }

    @Override
    public void onRankReturn(ReturnBean result, String tag) {

    }

    @Override
    public void onOddsReturn(ReturnBean result, String tag) {

    }

    @Override
    public void onHalfReturn(ReturnBean result, String tag) {

    }

    @Override
    public void onFullReturn(ReturnBean result, String tag) {

    }

    @Override
    public void onStatsReturn(ReturnBean result, String tag) {

    }

    @Override
    public void errorCallBack(String errorCode, String msg, String task, String errorMsg) {
        qmcErrorHandler.setDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, msg, task, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancelCountDown(requestTag);
        countDownTimer.removeCountDownListener(this);
        currenrScoreService.clearRequests();
        currenrScoreService.removeErrorCallback(this);
        qmcActivityManager.removeActivity(this);
    }
}
