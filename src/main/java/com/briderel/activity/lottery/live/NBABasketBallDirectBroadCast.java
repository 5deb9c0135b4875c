/*
 * Shows live details for one basketball match on three sliding pages: text commentary grouped by
 * period, a per-quarter score table, and technical statistics. onCreate reads the match from the
 * intent, fills the header, builds the pages and then calls loadData, which registers with the
 * countdown and score services and sends the first requests. Each service callback checks its tag
 * and passes matching responses to responseHandler. errorCode_SUCCESS routes results by tag to the
 * handlers that parse them and update the views. Commentary is stored in a local table through
 * DbHelper: every live response applies its added and removed items, reads the whole table back
 * into liveList, and regroups it by period for the adapter. needsRefresh and firstLoad choose
 * whether a refresh requests the full live list or an incremental update from lastTimestamp.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.BroadcastListAdapter;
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
import com.briderel.model.score.NBALiveBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.football.score.BasketBallSkillAdapter;
import app.http.ApiActions;
import app.database.DbHelper;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.ScoreListener;
import roboguice.inject.InjectView;

public class NBABasketBallDirectBroadCast extends QmcBaseActivity implements android.view.View.OnClickListener, ErrorCallback, CountDownListener, ScoreListener, AnalysisCallback2 {


    // 文字直播
    private ExpandableListView textBroadcastList;
    /**
     * Created only in handleLiveResponse; handleLiveUpdateResponse reuses it, so a full live
     * response must be handled before any update response.
     */
    private BroadcastListAdapter broadcastAdapter;
    // 滑动View
    SlidingView slidingView = new SlidingView(this);
    private int[] titleDrawables = new int[]{R.drawable.sliding_title_left, R.drawable.sliding_title_midle, R.drawable.sliding_title_right};
    /**
     * Page titles in the same order the pages are added to pageViews: text, score, stats. Their
     * count also sets the cursor width in initSlidingView.
     */
    private String[] titles = {"文字直播", "比分直播", "技术统计"};
    /**
     * pageViews中的view分别为：文字直播、比分直播、技术统计
     **/
    private List<View> pageViews = new ArrayList<View>();

    // 比分直播
    private TextView guestTeamNameLive;
    private TextView guestQuarter1Live;
    private TextView guestQuarter2Live;
    private TextView guestQuarter3Live;
    private TextView guestQuarter4Live;
    private TextView guestOvertimeLive;
    private TextView guestTotalScoreLive;
    private TextView homeTeamNameLive;
    private TextView homeQuarter1Live;
    private TextView homeQuarter2Live;
    private TextView homeQuarter3Live;
    private TextView homeQuarter4Live;
    private TextView homeOvertimeLive;
    private TextView homeTotalScoreLive;


    // 技术统计
    private ExpandableListView skillList;

    /**
     * Per-period buckets that sortLiveByQuarter clears and refills on every live response. The
     * same list objects are handed to the adapter each time, so they change in place.
     */
    private List<NBALiveBean> quarter1List = new ArrayList<NBALiveBean>();
    private List<NBALiveBean> quarter2List = new ArrayList<NBALiveBean>();
    private List<NBALiveBean> quarter3List = new ArrayList<NBALiveBean>();
    private List<NBALiveBean> quarter4List = new ArrayList<NBALiveBean>();
    private List<NBALiveBean> overtimeList = new ArrayList<NBALiveBean>();
    /**
     * Full commentary as read back from the local table after each response. saveLiveData replaces
     * the reference rather than appending to it.
     */
    private List<NBALiveBean> liveList = new ArrayList<NBALiveBean>();
    /**
     * Non-empty period buckets with the newest period first. Both live handlers clear it before
     * sortLiveByQuarter appends to it, which keeps groups from being added twice.
     */
    private List<List<NBALiveBean>> groupedLiveList = new ArrayList<List<NBALiveBean>>();



    private LayoutInflater inflater = null;

    /**
     * Drives the periodic refresh; its ticks arrive through onUpdateDownCountTime.
     */
    CommonService countdownService = new CommonService();
    /**
     * Constructed with this activity, which also implements ErrorCallback.
     */
    protected ResponseHandler responseHandler = new ResponseHandler(this);


    private String footBallTag = "FootBallDirectBroadCast";
    /**
     * Holds the ts of the latest full or update live response and is passed to
     * requestNbaLiveUpdate as the point to update from.
     */
    private String lastTimestamp = "";
    private String extraParam = "";
    /**
     * Set true when a live response or an update error arrives and false when an update is sent, so at most one
     * incremental update is outstanding.
     */
    private boolean needsRefresh = false;
    /**
     * True until the first full live response is handled. Until then a non-first refresh requests
     * the full live list again instead of an update.
     */
    private boolean firstLoad = true;

    /**
     * Match passed in as a parcelable extra; the header, every request's event key and the stats
     * adapter's team names come from it.
     */
    private JCCurrentScoreDataBean matchData;
    /**
     * Shared by the score-detail request and the countdown timer. Both the tick filter in
     * onUpdateDownCountTime and the response dispatch match on it.
     */
    String basketBallTag = "BasketBallDirectBroadCast";
    /**
     * Match event id from matchData; every detail, stats and live request is keyed by it.
     */
    private String event;
    @InjectView(R.id.buyMainLayout)
    public LinearLayout mainLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.container_all_kind)
    private RelativeLayout allKindContainer;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterContainer;
    @InjectView(R.id.topCenterTitle)
    private TextView titleView;

    @InjectView(R.id.homeTeamIcon)
    private ImageView homeLogoView;
    @InjectView(R.id.guestTeamIcon)
    private ImageView guestLogoView;

    @InjectView(R.id.noHomeTeamIcon)
    protected TextView homeTeamPlaceholder;
    @InjectView(R.id.noGuestTeamIcon)
    protected TextView guestTeamPlaceholder;

    @Inject
    Context mContext;

    @InjectView(R.id.homeTeamName)
    private TextView homeTeamNameView;
    @InjectView(R.id.guestTeamName)
    private TextView guestTeamNameView;
    @InjectView(R.id.gameScore)
    private TextView gameScoreView;
    @InjectView(R.id.gameTime)
    private TextView gameTimeView;
    @InjectView(R.id.homeTeamRanking)
    private TextView homeRankingView;
    @InjectView(R.id.guestTeamRanking)
    private TextView guestRankingView;
    /**
     * Request tags; each service callback and errorCode_SUCCESS compare against these to route a
     * response to its handler.
     */
    private String techStatsTag = "BasketBallTechnicCountRequest";
    private String lineupTag = "BasketBallLinueupRequest";
    private String liveTag = "nbaLiveRequest";
    private String liveUpdateTag = "nbaUpdateLiveRequest";
    String[] tabCodes = {"Future_Lrnow", "Ta_Ljstj", "The_Lguess"};

    @Inject
    private CurrentScoreService currenrScoreService;

    @Inject
    private DbHelper dbHelper;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;

    protected ProgressDialog progressDialog;
    /**
     * On each countdown tick for basketBallTag it receives an empty message.
     */
    private Handler updateHandler = new MultipleClickListener(this);


    /**
     * Any exception in the setup chain is printed and the remaining steps are skipped, including
     * registration with qmcActivityManager. initViews runs before loadData so the list views exist
     * when responses arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foot_ball_direct_broadcast_main_layout);
        try {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            initMatchData();
            initTopBar();
            initViews();
            loadData();
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Listeners are registered before any request is sent so that no response is missed. The
     * countdown is unpaused before the first full load.
     */
    private void loadData() {
        countdownService.addCountDownListener(NBABasketBallDirectBroadCast.this);
        currenrScoreService.registerScoreListener(this);
        currenrScoreService.registerCallback(this);

        countdownService.setPaused(false);
        refreshLiveData(true);

    }

    /**
     * A missing extra leaves matchData null; showMatchHeader then throws and onCreate's catch ends
     * the setup there.
     */
    private void initMatchData() {
        matchData = getIntent().getParcelableExtra("JCCurrentScoreDataBean");
        showMatchHeader(matchData);
    }

    private void showMatchHeader(JCCurrentScoreDataBean currentScoreDataBean) {
        event = currentScoreDataBean.getEvent();
        homeTeamNameView.setText(currentScoreDataBean.getGuestTeam());
        guestTeamNameView.setText(currentScoreDataBean.getHomeTeam());
        titleView.setText(currentScoreDataBean.getLeagueName());
        // The countdown, and with it the periodic refresh, starts only when the match state is
        // neither codeTypeNine nor codeType11. Otherwise the screen loads once.
        if (!AppConstants.codeTypeNine.equals(currentScoreDataBean.getState()) && !AppConstants.codeType11.equals(currentScoreDataBean.getState())) {
            countdownService.startCountDown(10L, basketBallTag);
        }
    }

    /**
     * A first load always requests detail, stats and the full live list. Later refreshes always
     * re-request detail and stats. They ask for the full live list again while firstLoad is true,
     * and otherwise ask for an update only if needsRefresh is set, clearing it so that one update
     * is outstanding at a time. For example, a tick that comes before the first live response
     * repeats the full request.
     */
    void refreshLiveData(boolean isFirstLoading) {
        // Without a network connection the method returns before showing a dialog, so no request
        // is sent on that tick.
        if (!PublicMethod.isNetworkAvailable(mContext)) {
            publicMethod.showToast(this, "网络已断开，请检查网络设置");
            return;
        }

        // Each refresh shows a new dialog and overwrites the reference; errorCode_SUCCESS
        // dismisses whichever dialog is referenced when any response arrives.
        progressDialog = publicMethod.showLoadingDialog(mContext);
        if (isFirstLoading) {
            requestLiveDetail();
            requestTechStats();
            currenrScoreService.requestNbaLive(event, liveTag);
        } else {
            requestLiveDetail();
            requestTechStats();
            if (firstLoad) {
                currenrScoreService.requestNbaLive(event, liveTag);
            } else if (needsRefresh) {
                requestLiveUpdate();
                needsRefresh = false;
            }
        }
    }

    private void requestLiveUpdate() {
        currenrScoreService.requestNbaLiveUpdate(event, lastTimestamp, liveUpdateTag);
    }

    private void requestLiveDetail() {
        currenrScoreService.requestScoreDetail(basketBallTag, ApiActions.analysisJl, event, extraParam);
    }

    private void requestTechStats() {
        currenrScoreService.requestTechnicalStats(techStatsTag, ApiActions.analysisJl, event, extraParam);
    }

    private void initTopBar() {
        backButton.setOnClickListener(this);
        allKindContainer.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterContainer.setVisibility(View.VISIBLE);
        // Empties the stored commentary before loadData inserts anything, so rows from an earlier
        // match cannot mix into this one; onDestroy clears it again.
        dbHelper.clearLiveData();


    }


    private void initViews() {
        initTextBroadcastView();
        initScoreView();
        initSkillView();
        initSlidingView();
    }

    private void initSlidingView() {
        // pageViews has already been filled by the three init methods in title order, so page i
        // shows titles[i].
        slidingView.setup(titles, pageViews, mainLayout, Gravity.CENTER, getResources().getColor(R.color.sliding_title_color));
        setSlidingListener();
        slidingView.setTitleHeight(40.0F);
        // The cursor spans one title's width: screen width divided by 3, for example 1080 / 3 =
        // 360 pixels.
        slidingView.setCursor(publicMethod.getScreenWidth() / titles.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
    }

    /**
     * 文字直播 ------View
     */
    private void initTextBroadcastView() {
        View view = inflater.inflate(R.layout.basketball_text_broadcast_query, null);
        textBroadcastList = (ExpandableListView) view.findViewById(R.id.text_broadcast_group_list);
        pageViews.add(view);
    }

    /**
     * 比分直播 -----View
     */
    private void initScoreView() {
        View view = inflater.inflate(R.layout.basket_ball_broadcast_layout, null);
        guestTeamNameLive = (TextView) view.findViewById(R.id.guestTeamNameLive);
        guestQuarter1Live = (TextView) view.findViewById(R.id.guestFirstQuarterLive);
        guestQuarter2Live = (TextView) view.findViewById(R.id.guestSecondQuarterLive);
        guestQuarter3Live = (TextView) view.findViewById(R.id.guestThirdQuarterLive);
        guestQuarter4Live = (TextView) view.findViewById(R.id.guestFourQuarterLive);
        guestOvertimeLive = (TextView) view.findViewById(R.id.guestJiaShiLive);
        guestTotalScoreLive = (TextView) view.findViewById(R.id.guestTotalScoreLive);

        homeTeamNameLive = (TextView) view.findViewById(R.id.homeTeamNameLive);
        homeQuarter1Live = (TextView) view.findViewById(R.id.homeFirstQuarterLive);
        homeQuarter2Live = (TextView) view.findViewById(R.id.homeSecondQuarterLive);
        homeQuarter3Live = (TextView) view.findViewById(R.id.homeThirdQuarterLive);
        homeQuarter4Live = (TextView) view.findViewById(R.id.homeFourQuarterLive);
        homeOvertimeLive = (TextView) view.findViewById(R.id.homeJiaShiLive);
        homeTotalScoreLive = (TextView) view.findViewById(R.id.homeTotalScoreLive);

        pageViews.add(view);
    }

    /**
     * 技术统计 ---- view
     */
    private void initSkillView() {
        View view = inflater.inflate(R.layout.basket_ball_skill_layout, null);
        skillList = (ExpandableListView) view.findViewById(R.id.basketBallSkillGroupList);
        pageViews.add(view);
    }


    private void setSlidingListener() {
        // Page changes are handled by a CustomProfitWatcher that is given this activity.
        slidingView.setOnPageChangeListener(new CustomProfitWatcher(this));
    }

    private void updateScoreDetail(BasketBallScoreDetailBean scoreDetail) {
        updateTeamLogos(scoreDetail);
        updateScoreText(scoreDetail);
    }

    /**
     * Each logo view is shown when its URL is non-empty and its text placeholder otherwise, so a
     * logo and its placeholder are never visible together. The ranking lines are hidden only when
     * both rankings are empty; if just one is present, both lines show, and the missing side shows
     * the prefix followed by the empty or null value.
     */
    private void updateTeamLogos(BasketBallScoreDetailBean scoreDetail) {
        String guestLogo = scoreDetail.getGuestLogo();
        String homeLogo = scoreDetail.getHomeLogo();

        // 主队logo
        if (!TextUtils.isEmpty(guestLogo)) {
            Picasso.with(NBABasketBallDirectBroadCast.this).load(guestLogo).into(homeLogoView);
            homeTeamPlaceholder.setVisibility(View.GONE);
            homeLogoView.setVisibility(View.VISIBLE);
        } else {
            homeTeamPlaceholder.setVisibility(View.VISIBLE);
            homeLogoView.setVisibility(View.GONE);
        }

        // 客队logo
        if (!TextUtils.isEmpty(homeLogo)) {
            Picasso.with(NBABasketBallDirectBroadCast.this).load(homeLogo).into(guestLogoView);
            guestLogoView.setVisibility(View.VISIBLE);
            guestTeamPlaceholder.setVisibility(View.GONE);
        } else {
            guestTeamPlaceholder.setVisibility(View.VISIBLE);
            guestLogoView.setVisibility(View.GONE);
        }

        // 排名
        if (TextUtils.isEmpty(scoreDetail.getHomeRanking()) && TextUtils.isEmpty(scoreDetail.getGuestRanking())) {
            homeRankingView.setVisibility(View.GONE);
            guestRankingView.setVisibility(View.GONE);
        } else {
            homeRankingView.setVisibility(View.VISIBLE);
            guestRankingView.setVisibility(View.VISIBLE);
            homeRankingView.setText("排名：" + scoreDetail.getGuestRanking());
            guestRankingView.setText("排名：" + scoreDetail.getHomeRanking());
        }
    }

    /**
     * A missing score is shown as "-". For example, guest "98" with no home score gives "98:-".
     */
    private void updateScoreText(BasketBallScoreDetailBean scoreDetail) {
        String guestScore = TextUtils.isEmpty(scoreDetail.getGuestScore()) ? "-" : scoreDetail.getGuestScore();
        String homeScore = TextUtils.isEmpty(scoreDetail.getHomeScore()) ? "-" : scoreDetail.getHomeScore();

        gameScoreView.setText(guestScore + ":" + homeScore);
    }

    /**
     * Fills the quarter table in the score page, writing "--" in any cell whose value is null or
     * empty, including the overtime cells when no overtime was played.
     */
    private void fillQuarterScores(BasketBallScoreDetailBean scoreDetail) {


        setTextOrDash(guestTeamNameLive, scoreDetail.getGuestTeam());
        setTextOrDash(guestQuarter1Live, scoreDetail.getGuestScore1());
        setTextOrDash(guestQuarter2Live, scoreDetail.getGuestScore2());
        setTextOrDash(guestQuarter3Live, scoreDetail.getGuestScore3());
        setTextOrDash(guestQuarter4Live, scoreDetail.getGuestScore4());
        setTextOrDash(guestOvertimeLive, scoreDetail.getGuestOtScore());
        setTextOrDash(guestTotalScoreLive, scoreDetail.getGuestScore());

        setTextOrDash(homeTeamNameLive, scoreDetail.getHomeTeam());
        setTextOrDash(homeQuarter1Live, scoreDetail.getHomeScore1());
        setTextOrDash(homeQuarter2Live, scoreDetail.getHomeScore2());
        setTextOrDash(homeQuarter3Live, scoreDetail.getHomeScore3());
        setTextOrDash(homeQuarter4Live, scoreDetail.getHomeScore4());
        setTextOrDash(homeOvertimeLive, scoreDetail.getHomeOtScore());
        setTextOrDash(homeTotalScoreLive, scoreDetail.getHomeScore());


    }

    private void setTextOrDash(TextView target, String value) {
        if (TextUtils.isEmpty(value)) {
            target.setText("--");
        } else {
            target.setText(value);
        }
    }

    /**
     * Parses the detail result once and uses it for the header and the quarter table. The time
     * line is the state memo plus, when a remaining time is present, a newline, that time and an
     * apostrophe; for example memo "Q3" with "5:20" gives "Q3\n5:20'".
     */
    private void handleDetailResponse(ReturnBean response) {
        BasketBallScoreDetailBean basketBallDetailBeans = JsonUtils.parseObject(response.getResult(), BasketBallScoreDetailBean.class);

        updateScoreDetail(basketBallDetailBeans);
        fillQuarterScores(basketBallDetailBeans);

        String remainTime = TextUtils.isEmpty(basketBallDetailBeans.getRemainTime()) ? "" : "\n" + basketBallDetailBeans.getRemainTime() + "'";
        gameTimeView.setText(basketBallDetailBeans.getStateMemo() + remainTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;

            default:
                break;

        }

    }


    /**
     * Builds a new adapter for every stats response, with team names taken from matchData, not
     * from the response. expandGroup(0) expects the adapter to have at least one group.
     */
    private void handleSkillResponse(ReturnBean response) {

        BasketBallSkillBean skillBeans = JsonUtils.parseObject(response.getResult(), BasketBallSkillBean.class);

        BasketBallSkillAdapter skillAdapter = new BasketBallSkillAdapter(mContext, skillBeans, matchData.getHomeTeam(), matchData.getGuestTeam());
        skillList.setAdapter(skillAdapter);
        skillList.expandGroup(0);

    }

    /**
     * The progress dialog is dismissed for every tag before routing. Any exception while parsing
     * or updating is printed, and the views keep their previous content.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String tag) {
        try {
            publicMethod.dismissDialog(progressDialog);

            if(basketBallTag.equals(tag)){
                handleDetailResponse((ReturnBean)baseBean);

            }else if (techStatsTag.equals(tag)) {
                handleSkillResponse((ReturnBean) baseBean);

            } else if (liveTag.equals(tag)) {
                handleLiveResponse((ReturnBean) baseBean);
            } else if (liveUpdateTag.equals(tag)) {
                handleLiveUpdateResponse((ReturnBean) baseBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the added and removed items to the local table, rebuilds the groups from the full
     * stored list and pushes them into the existing adapter. Setting needsRefresh lets the next
     * tick request the following update.
     */
    private void handleLiveUpdateResponse(ReturnBean response) {
        groupedLiveList.clear();
        // Stored before parsing, so the next update starts from this response's ts even if a later
        // step throws.
        lastTimestamp = response.getTs();
        List<NBALiveBean> newLiveItems = JsonUtils.parseArray(response.getResultAdd(), NBALiveBean.class);
        List<NBALiveBean> removedLiveItems = JsonUtils.parseArray(response.getResultRemove(), NBALiveBean.class);
        saveLiveData(newLiveItems, removedLiveItems);
        sortLiveByQuarter(liveList);
        broadcastAdapter.setLiveGroups(groupedLiveList);
        broadcastAdapter.refresh();
        needsRefresh = true;
    }

    /**
     * Handles the full live list: it stores the items the same way as an update but builds a new
     * adapter and opens group 0, the newest period.
     */
    private void handleLiveResponse(ReturnBean response) {
        groupedLiveList.clear();
        lastTimestamp = response.getTs();
        List<NBALiveBean> liveItemsToAdd = JsonUtils.parseArray(response.getResultAdd(), NBALiveBean.class);
        List<NBALiveBean> liveItemsToRemove = JsonUtils.parseArray(response.getResultRemove(), NBALiveBean.class);
        Long beforesaveDataTime = new Date().getTime();
        saveLiveData(liveItemsToAdd, liveItemsToRemove);
        Long beforesortLiveDataTime = new Date().getTime();
        sortLiveByQuarter(liveList);
        Long beforeAddAdapterTime = new Date().getTime();

        broadcastAdapter = new BroadcastListAdapter(NBABasketBallDirectBroadCast.this);
        broadcastAdapter.setLiveGroups(groupedLiveList);
        textBroadcastList.setAdapter(broadcastAdapter);
        textBroadcastList.expandGroup(0);
        Long endTime = new Date().getTime();
        needsRefresh = true;
        // From now on, refreshes send incremental updates gated by needsRefresh instead of full
        // requests.
        firstLoad = false;

    }

    /**
     * Splits the commentary into periods 1 to 4, with periods 5 to 8 going into overtimeList, and
     * drops any other value. Each add(0, ...) reverses order within a period. For example, [a(q1),
     * b(q1), c(q2)] becomes the groups [[c], [b, a]], newest period first. A null quarter throws
     * and ends the handler.
     */
    private void sortLiveByQuarter(List<NBALiveBean> liveList) {
        // 初始化分节数据
        quarter1List.clear();
        // The buckets are reused across calls, so they are emptied before this call's items are
        // added.
        quarter2List.clear();
        quarter3List.clear();
        quarter4List.clear();
        overtimeList.clear();

        // 按照sect对列表值分类
        for (int i = 0; i < liveList.size(); i++) {
            if (liveList.get(i).getQuarter().equals("4")) {
                quarter4List.add(0, liveList.get(i));
            } else if (liveList.get(i).getQuarter().equals("3")) {
                quarter3List.add(0, liveList.get(i));
            } else if (liveList.get(i).getQuarter().equals("2")) {
                quarter2List.add(0, liveList.get(i));
            } else if (liveList.get(i).getQuarter().equals("1")) {
                quarter1List.add(0, liveList.get(i));
            } else if (liveList.get(i).getQuarter().equals("5") || liveList.get(i).getQuarter().equals("6")|| liveList.get(i).getQuarter().equals("7") || liveList.get(i).getQuarter().equals("8")){
                overtimeList.add(0, liveList.get(i));
            }
        }
        //去除数据为空的分节列表
        if(overtimeList.size() != 0){
            // Only non-empty periods become groups, in the order overtime, 4, 3, 2, 1; before a
            // period starts its group simply does not exist.
            groupedLiveList.add(overtimeList);
        }
        if(quarter4List.size() != 0){
            groupedLiveList.add(quarter4List);
        }
        if(quarter3List.size() != 0){
            groupedLiveList.add(quarter3List);
        }
        if(quarter2List.size() != 0){
            groupedLiveList.add(quarter2List);
        }
        if(quarter1List.size() != 0){
            groupedLiveList.add(quarter1List);
        }
    }

    /**
     * The local table, not the response, determines what is shown: additions are inserted first,
     * then removals deleted, and a null or empty list skips its step.
     */
    private void saveLiveData(List<NBALiveBean> liveItemsToAdd, List<NBALiveBean> liveItemsToRemove) {
        liveList.clear();

        if (liveItemsToAdd != null && liveItemsToAdd.size() != 0) {
            dbHelper.insertLiveData(liveItemsToAdd);
        }
        if (liveItemsToRemove != null && liveItemsToRemove.size() != 0) {
            dbHelper.deleteLiveData(liveItemsToRemove);
        }

        // liveList is replaced by the stored rows read back after both writes, so it holds the
        // full commentary, not just this response's items.
        liveList = dbHelper.queryLiveData();
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> arrayList, String tag) {

    }

    /**
     * A failed update sets needsRefresh again so that the next countdown tick retries it.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String tag, String timeStamp, String flag) {
        if (liveUpdateTag.equals(flag)) {
            needsRefresh = true;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateDownCountTime(long remainTime, String tag) {
        // Only ticks for this screen's own countdown tag trigger a message; ticks for any other
        // tag are ignored.
        if (!TextUtils.isEmpty(tag) && tag.equals(basketBallTag)) {
            updateHandler.obtainMessage().sendToTarget();
        }
    }

    @Override
    public void onEmptyResponse(ReturnBean baseBean, String tag) {
    }

    /**
     * The same pattern applies in each response callback: only its own tag is forwarded to
     * responseHandler, in "single" mode.
     */
    @Override
    public void onBasketBallResponse(ReturnBean baseBean, String tag) {

        if (basketBallTag.equals(tag)) {
            responseHandler.handleResponse(baseBean, tag, "single");
        }


    }

    /**
     * A failed update sets needsRefresh so it can be retried. The error, the current dialog and
     * this context are then handed to qmcErrorHandler.
     */
    @Override
    public void errorCallBack(String errorCode, String tag, String timeStamp, String flag) {
        if (liveUpdateTag.equals(flag)) {
            needsRefresh = true;
        }
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, tag, timeStamp, flag);
    }

    /**
     * Stops the countdown and unregisters from both services so that no tick or response reaches
     * the destroyed activity. It also clears the stored commentary.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownService.stopCountDown(basketBallTag);
        countdownService.removeCountDownListener(this);
        currenrScoreService.release();
        currenrScoreService.unregisterCallback(this);
        qmcActivityManager.removeActivity(this);
        dbHelper.clearLiveData();
    }

    @Override
    public void onSkillResponse(ReturnBean baseBean, String tag) {

        if (techStatsTag.equals(tag)) {
            responseHandler.handleResponse(baseBean, tag, "single");
        }

    }

    @Override
    public void onLineupResponse(ReturnBean baseBean, String tag) {

        if (lineupTag.equals(tag)) {
            responseHandler.handleResponse(baseBean, tag, "single");
        }

    }

    @Override
    public void onLiveResponse(ReturnBean baseBean, String tag) {

        if (liveTag.equals(tag)) {
            responseHandler.handleResponse(baseBean, tag, "single");
        }

    }

    @Override
    public void onLiveUpdateResponse(ReturnBean baseBean, String tag) {
        if (liveUpdateTag.equals(tag)) {
            responseHandler.handleResponse(baseBean, tag, "single");
        }
    }

    /**
     * Status, score and rank pushes have no effect on this screen.
     */
    @Override
    public void onStatusReceived(ReturnBean baseBean, String str) {

    }

    @Override
    public void onScoreReceived(ReturnBean baseBean, String str) {

    }

    @Override
    public void onRankReceived(ReturnBean baseBean, String str) {

    }
}
