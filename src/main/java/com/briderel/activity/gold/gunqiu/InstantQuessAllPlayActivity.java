/*
 * Runs the in-play betting screen for one football match: a score header, an animation web view,
 * and two tabs, the first listing the odds of every supported play and the second showing live
 * match statistics. Service requests are tagged with request-code strings, and each service
 * callback passes its result to ResponseHandler; the success and error callbacks then branch on
 * that code to update the matching view. A countdown service ticks through uiHandler, and each
 * tick re-reads the odds behind the open bet popup. A bet is built in order: showBetPopup records
 * the selection, submitBet fills BetAndGiftPojo, and sendBetRequest sends it once at a time under
 * the canBet flag.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.SlidingView;
import com.briderel.component.NoNetView;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.gunqiu.InstantQuessBetDialog;
import com.briderel.component.gunqiu.InstantQuessBottomLayout;
import com.briderel.controller.service.InstantQuessService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.controller.service.CommonService;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.InstantQuessPlayBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;

import adapter.AllPlayAdapter;
import adapter.MatchStatsAdapter;
import adapter.PlayListAdapter;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.LotteryCallback;
import callbacks.MarketingCallback;
import listener.QuessListener;
import callbacks.UserCenterCallback;
import callbacks.ZqAnalysisDataListener;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Implements every service callback interface itself, so it registers itself with each injected
 * service and removes itself in onDestroy. Callbacks this screen does not use are left empty.
 */
public class InstantQuessAllPlayActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
		LotteryCallback, MarketingCallback, UserCenterCallback, ZqAnalysisDataListener, CountDownListener, AnalysisCallback2, QuessListener {

	/**
	 * Match passed in through the Intent; its day plus team id is the key for the play-data and
	 * live-data requests.
	 */
	InstantQuessBean match;
	@Inject
	private InstantQuessService quessService;
	@Inject
	private CommonPopWindow dialogManager;
	@InjectView(R.id.parentLayout)
	FrameLayout parentLayout;
	View guideView;
	@Inject
	private ShellRW preferenceStore;
	@Inject
	CommonService countDownService;
	/**
	 * Comma-separated list of supported play codes; it is replaced when a reload reports a
	 * different list.
	 */
	private String support;
	@Inject
	private GoldLotteryManager imageOptions;
	private InstantQuessPlayBean playBean;
	/**
	 * One inner list per entry of supportArray, each holding a single OddsListBean, as built by
	 * parseOddsList.
	 */
	private List<List<OddsListBean>> oddsGroups;
	@Inject
	LotteryService betService;
	private String userNo;
	@Inject
	private UserUtils loginManager;
	@Inject
	private UserBean currentUser;
	@Inject
	private UserCenterService accountService;
	@Inject
	PublicMethod appUtils;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout tabContentIds;
	private LinearLayout[] pageLayouts; // 每个tab页的布局
	int betMultiple; // 倍数
	String orderId;
	String batchCode; // 期号
	String lotNo;
	/**
	 * Position of the odds the user opened in the bet popup; countdown ticks and bet building read
	 * these back after showBetPopup stores them.
	 */
	private int groupPosition;
	private int childPosition;
	private int dataIndex;
	private String oddsType;
	@Inject
	private QmcErrorHandler errorDisplayer;
	String orderRequestCode;
	@Inject
	private ZqAnalysisDataService liveDataService;
	/**
	 * Concatenation of match key, play code, odds type and the three positions, handed to the
	 * all-play adapter on every reload.
	 */
	String oddsCacheKey;
	@Inject
	private MarketingService statService;
	/**
	 * Handicap seen when the popup opened, stored only for plays 3020, 3021 and 3026 and compared
	 * against the odds on each tick.
	 */
	String handicapValue;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.slidingViewLayout)
	LinearLayout slidingViewLayout;
	@InjectView(R.id.animationLiveBtn)
	private LinearLayout animationLiveButton;
	/**
	 * Split form of support; stays null when support is empty, and parseOddsList then returns an
	 * empty list after catching the failure.
	 */
	private String[] supportArray;
	private PinnedHeaderExpandableListView[] listViews;
	private RelativeLayout[] noDataLayouts;
	private TextView[] noDataTexts;
	PlayListAdapter[] adapters;
	@Inject
	Context context;
	@InjectView(R.id.animationWebView)
	WebView animationWebView;
	@InjectView(R.id.homeTeamName)
	private TextView homeTeamView;
	@InjectView(R.id.guestTeamName)
	private TextView guestTeamView;
	@InjectView(R.id.teamScore)
	private TextView scoreView;
	@InjectView(R.id.matchTime)
	private TextView matchTimeView;
	@InjectView(R.id.instantQuessBottomLayout)
	private InstantQuessBottomLayout bottomLayout;
	String liveLink;

	SlidingView slidingView = new SlidingView(this);
	private String[] tabTitles = { "全部玩法", "实况统计" };
	private List<String> titleList = new ArrayList<String>();

	private List<View> pageViews = new ArrayList<View>();
	private LayoutInflater inflater = null;
	private static final int TAB_ALL_PLAY = 1;
	private static final int TAB_MATCH_STATS = 2;
	private static final int TAB_THIRD = 3;

	int tabIndex = 0; // 保存选中的tab索引

	/**
	 * Routes raw results back into errorCode_SUCCESS or errorCode_ERROR; the request code picks
	 * the branch.
	 */
	private ResponseHandler responseHandler = new ResponseHandler(this);

	/**
	 * These request-code strings tell apart responses that arrive through shared callbacks, so
	 * each must differ from the others.
	 */
	private String allDataRequestCode = "instantQuessAllDataRequestCode";

	private InstantQuessBetDialog betPopup = new InstantQuessBetDialog();

	String countDownRequestCode = "allPlayCountTimeRequestCode";
	private BetAndGiftPojo betPojo = new BetAndGiftPojo();

	private int pageNo = 1;
	/**
	 * Cleared while a bet request is in flight and set again on success or error, so repeated taps
	 * send only one request.
	 */
	boolean canBet = true;
	ProgressDialog progressDialog = null;
	String infoRequestCode = "InstantQuessInfoRequestCoed";

	private String userInfoRequestCode = "InstantAllUserInfo";
	/**
	 * False between onPause and onResume; while false, errorCallBack passes an empty message to
	 * the error handler.
	 */
	private boolean isForeground = true;

	/**
	 * One flag per tab: true means the tab's groups have not yet been expanded for the current
	 * data.
	 */
	private boolean[] pageLoaded = new boolean[]{true,true};
	private String liveDataRequestCode = "liveDataRequestCode";
	private String playRequestCode = "InstantQuessAllPlayActivity";
	/**
	 * Countdown ticks and error 1005 are posted here as messages, with what set to 1, 2 or 3.
	 */
	private Handler uiHandler = new AllPlayHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The steps depend on order: readIntentData sets match and liveLink before the web view,
		// tabs and requests use them. An exception in any step skips all later steps.
		try{
			setContentView(R.layout.instant_quess_all_play_layout);
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			currentUser = loginManager.getUserBean();

			registerListeners();

			readIntentData();

			setupWebView();

			setupTopBar();

			setupTabs();

			refreshUserAccount();

			loadInitialData();

			startCountDown();

			showGuideIfNeeded();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

    private void recordStat() {
        statService.requestMarketMessage(playRequestCode, "16");
    }

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
		registerListeners();
		refreshUserAccount();
	}

	private void registerListeners() {
		quessService.addQuessListener((QuessListener) this);
		quessService.addListener(this);
		countDownService.addCountDownListener((CountDownListener) this);
		betService.addLotteryListener((LotteryCallback) this);
		betService.addListener(this);
		accountService.addUserCenterListener((UserCenterCallback) this);
		accountService.addListener(this);
		liveDataService.addAnalysisListener((ZqAnalysisDataListener) this);
		liveDataService.addListener(this);
		statService.addMarketingListener((MarketingCallback) this);
	}
	/**
	 * Offline, it marks the network error, swaps the first tab for a retry view, and feeds an
	 * empty ZqLiveBean so the stats tab still renders.
	 */
	final void loadInitialData() {
		if (PublicMethod.isNetworkAvailable(context)) {
			requestInstantQuess();
			requestLiveData();

		} else {
			// Checked by onPlayDataLoaded, which reloads the animation once data arrives after an
			// offline start.
			mOnNetError = true;
			showNoNetworkView();
			onLiveDataLoaded(new ZqLiveBean());
		}

	}

	protected void requestInstantQuess() {
		// The key is match day followed directly by team id, the same form used for live data and
		// the animation link.
		quessService.requestAllPlayData(allDataRequestCode, match.getDay() + match.getTeamId());
	}

	/**
	 * Live data is requested only when the counter has reached 6. The counter starts at 6, so the
	 * first call requests at once and resets it to 0; the next six calls only count up, and the
	 * eighth call requests again.
	 */
	protected void requestLiveData() {
		if (refreshCounter < 6) {
			refreshCounter++;
		} else {
			refreshCounter = 0;
			liveDataService.requestLiveData(liveDataRequestCode, AppConstants.typeCodeSix, match.getDay() + match.getTeamId());
		}
	}

	private int refreshCounter = 6;
	private boolean mOnNetError = false;

	private void readIntentData() {
		try {
			Intent activityIntent = getIntent();
			// A missing or wrong-type extra throws here, and the catch leaves match null for the
			// later steps.
			match = (InstantQuessBean) activityIntent.getSerializableExtra("InstantQuessBean");
			support = match.getSupport();
			liveLink = match.getLiveLink();
			parseSupport();
			updateHeader(match.getHomeTeam(), match.getGuestTeam(), match.getScore(), match.getDuration(), match.getState(),
					match.getMatchDate());
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Empty support leaves the previous supportArray in place.
	 */
	private void parseSupport() {
		try{
			if (!TextUtils.isEmpty(support)) {
				supportArray = support.split(",");
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 开始倒计时
	 * */
	final void startCountDown() {
		countDownService.setCountDownEnabled(true);
		// Starts the shared countdown under countDownRequestCode; ticks come back through
		// onUpdateDownCountTime.
		countDownService.startCountDown(5L, countDownRequestCode);
	}

	/**
	 * State picks the text: 0 shows the match date in the score slot with a start label, 2 half
	 * time, 4 full time, 5 a fixed dash score with a pause label, and any other state the score
	 * plus the formatted minute.
	 */
	private void updateHeader(String homeTeam, String guestTeam, String score, String duration, int state, String matchDate) {
		homeTeamView.setText(emptyToDash(homeTeam));
		guestTeamView.setText(emptyToDash(guestTeam));
		if (state == 0) {
			scoreView.setText(emptyToDash(matchDate));
			matchTimeView.setText("比赛开始");
		} else if (state == 2) {
			scoreView.setText(emptyToScoreDash(score));
			matchTimeView.setText("中场");
		} else if (state == 4) {
			scoreView.setText(emptyToScoreDash(score));
			matchTimeView.setText("完场");
		} else if (state == 5) {
			scoreView.setText("—:—");
			matchTimeView.setText("暂停");
		} else {
			scoreView.setText(emptyToScoreDash(score));
			matchTimeView.setText(formatMinute(duration));
		}
	}

	/**
	 * Adds a minute mark only to plain values: "67" becomes "67'", while "45+2" or text with
	 * Chinese characters comes back unchanged.
	 */
	private String formatMinute(String duration) {
		try{
			if (!TextUtils.isEmpty(duration) && !PublicMethod.containsChinese(duration)) {
				if (TextUtils.isEmpty(duration) || !duration.contains("+")) {
					duration +=  "'";
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return duration;
	}

	private String emptyToDash(String string) {
		return TextUtils.isEmpty(string) ? "-" : string;
	}

	private String emptyToScoreDash(String string) {
		return TextUtils.isEmpty(string) ? "—:—" : string;
	}

	/**
	 * Loads the live link when the network is up, otherwise a bundled offline page.
	 */
	final void loadAnimationUrl() {
		try{
			if (PublicMethod.isNetworkAvailable(context)) {
				if (animationWebView != null) {
					animationWebView.loadUrl(liveLink);
				}
			} else {
				animationWebView.loadUrl("file:///android_asset/instant_quess_wifi.html");
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Enables DOM storage, database, wide viewport and JavaScript for the animation page, disables
	 * zoom, and shows a default image behind the transparent background until the page draws.
	 */
	private void setupWebView() {
		// 允许使用DomStorage
		animationWebView.getSettings().setDomStorageEnabled(true);
		animationWebView.getSettings().setDatabaseEnabled(true);
		animationWebView.getSettings().setUseWideViewPort(true);
		animationWebView.getSettings().setJavaScriptEnabled(true);
		animationWebView.getSettings().setSupportZoom(false);
		animationWebView.setBackgroundColor(0); // 透明色
		animationWebView.setBackgroundResource(R.drawable.instant_quess_animation_default);
		animationWebView.loadUrl(liveLink);
		loadAnimationUrl();
		animationWebView.setWebViewClient(new InstantQuessAllPlayWebViewClient(this));
	}

	private void setupTopBar() {
		tabContentIds.setVisibility(View.GONE);
		topSelectButton.setText("");
		backFinishButton.setOnClickListener(this);
		topSelectButton.setOnClickListener(this);
		animationLiveButton.setOnClickListener(this);
		topSelectButton.setBackgroundResource(0);
		bottomLayout.updateBottomValue(loginManager);
	}

	private void setupTabs() {
		try{
			createPageViews();
			configSlidingView();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private void configSlidingView() {
		// Two titles and two page views, with the cursor one tab wide (screen width divided by
		// two). Swiping between pages is turned off.
		slidingView.init(tabTitles, pageViews, slidingViewLayout, 13, getResources().getColor(R.color.slidingView_title_color));
		setupTabListener();
		slidingView.setTitleHeight(40.0F);
		slidingView.setCursor(appUtils.getScreenWidth() / tabTitles.length, 0, R.drawable.comm_corsor);
		slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
		slidingView.setScrollable(false);
	}

	private void setupTabListener() {
		 slidingView.setOnPageChangeListener(new AllPlaySlidingPageListener(this));
	}

	/**
	 * Expands a tab's groups only the first time data arrives, so later reloads keep the groups
	 * the user collapsed, until the flag is set to true again.
	 */
	private void expandGroupsOnce(int position) {
		if (pageLoaded[position]) {
			pageLoaded[position] = false;
			expandAllGroups(position);
		}
	}

	private void expandAllGroups(int position) {
		try{
			for (int i = 0; i < adapters[position].getGroupCount(); i++) {
				listViews[position].expandGroup(i);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	private List<OddsListBean> filterByLotNo(List<OddsListBean> oddsListBeans) {
		List<OddsListBean> result = new ArrayList<OddsListBean>();
		try{
			if (tabIndex == 0) {
				return oddsListBeans;
			}
			String theLotno = supportArray[tabIndex - 1];
			for (int i = 0; i < oddsListBeans.size(); i++) {
				OddsListBean bean = oddsListBeans.get(i);
				if (theLotno.equals(bean.getLotNo())) {
					result.add(bean);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		oddsListBeans = result;
		return oddsListBeans;
	
	}

	private void showOdds(List<List<OddsListBean>> oddsGroups2) {
		try{
			adapters[tabIndex].setData(oddsGroups2);
			adapters[tabIndex].notifyDataSetChanged();
			listViews[tabIndex].setVisibility(View.VISIBLE);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Builds one inflated page per tab title. Index 0 gets the all-play adapter and index 1 the
	 * live-stats adapter, and the arrays share these indexes with tabIndex.
	 */
	private void createPageViews() {
		pageViews.clear();
		pageLayouts = new LinearLayout[tabTitles.length];
		listViews = new PinnedHeaderExpandableListView[tabTitles.length];
		adapters = new PlayListAdapter[tabTitles.length];
		noDataLayouts = new RelativeLayout[tabTitles.length];
		noDataTexts = new TextView[tabTitles.length];
		for (int i = 0; i < tabTitles.length; i++) {
			pageLayouts[i] = (LinearLayout) inflater.inflate(R.layout.instant_quess_slindiing_view_layout, null);
			listViews[i] = (PinnedHeaderExpandableListView) pageLayouts[i].findViewById(R.id.instantQuessPlayListView);
			noDataLayouts[i] = (RelativeLayout) pageLayouts[i].findViewById(R.id.noListDataLayout);
			noDataTexts[i] = (TextView) pageLayouts[i].findViewById(R.id.noListDataText);
			if(i==0){
				adapters[i] = new AllPlayAdapter(context, match);
			}else{
				adapters[i] = new MatchStatsAdapter(context, match);
				
			}
			pageViews.add(pageLayouts[i]);
			adapters[i].setLotteryManager(imageOptions);
			listViews[i].setAdapter(adapters[i]);
			listViews[i].setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Rebuilds the first page as list, empty-data view and no-network view, hiding the first two;
	 * the retry listener receives the no-network view it may later remove.
	 */
	private void showNoNetworkView() {
		try {
            NoNetView serviceFailView = new NoNetView(context);
            View contentView = serviceFailView.createView(context);
            pageLayouts[0].removeAllViews();
            pageLayouts[0].addView(listViews[0]);
            pageLayouts[0].addView(noDataLayouts[0]);
            pageLayouts[0].addView(contentView);
            listViews[0].setVisibility(View.GONE);
            noDataLayouts[0].setVisibility(View.GONE);
            serviceFailView.setOnRetryListener(new AllPlayDismissListener(this, contentView));
        } catch (Exception e) {
            e.printStackTrace();
        }

	}


	/**
	 * Each supported code is looked up as a key in the odds JSON, and its array becomes one group.
	 * For support "3020,3022" the result is two groups, each holding one OddsListBean tagged with
	 * its code.
	 */
	private List<List<OddsListBean>> parseOddsList(String odds) {
		List<List<OddsListBean>> result = new ArrayList<List<OddsListBean>>();
        try {
            for (int i = 0; i < supportArray.length; i++) {
                List<OddsListBean> beanList = new ArrayList<OddsListBean>();
                OddsListBean bean = new OddsListBean();
                List<OddsBean> oddsBeans = JsonUtils.parseArray(JsonUtils.getValue(supportArray[i], odds), OddsBean.class);
                bean.setLotNo(supportArray[i]);
                bean.setDataList(oddsBeans);
                beanList.add(bean);
                result.add(beanList);
            }
        } catch (Exception e) {
        e.printStackTrace();
        }
		return result;
	}

	/**
	 * When the play list changes, the remembered group and child positions may point at another
	 * play, so the open popup is closed and the first tab's expansion is rearmed.
	 */
	private void refreshSupportIfChanged() {
		if(!TextUtils.equals(support, playBean.getSupport())){
			support = playBean.getSupport();
			parseSupport();
			pageLoaded[0] = true;
			dismissBetPopup();
		}
	}

	/**
	 * Must refresh support before parsing the odds, because parseOddsList reads supportArray.
	 */
	private void onPlayDataLoaded(ReturnBean returnBean) {
		try{
			playBean = JsonUtils.parseObject(returnBean.getResult(), InstantQuessPlayBean.class);
			updateHeader(playBean.getHomeTeam(), playBean.getGuestTeam(), playBean.getScore(), playBean.getDuration(), playBean.getState(),
					playBean.getMatchDate());
			refreshSupportIfChanged();
			oddsGroups = parseOddsList(playBean.getOdds());
			// The selection key is set before the new data, so the adapter has it when the list
			// redraws.
			adapters[0].setSelectedKey(oddsCacheKey);
			adapters[0].setData(oddsGroups);
			adapters[0].notifyDataSetChanged();
			listViews[0].setVisibility(View.VISIBLE);
			noDataLayouts[0].setVisibility(View.GONE);
			slidingViewLayout.setVisibility(View.VISIBLE);
			expandGroupsOnce(0);
			if (mOnNetError) {
				mOnNetError = false;
				loadAnimationUrl();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	
	}
	/**
	 * 加载实况统计的数据
	 * */
	private void onLiveDataLoaded(ZqLiveBean bean) {

		// Feeds live statistics into the second tab. It also receives an empty bean when offline
		// or when the request fails.
		try{
			adapters[1].setLiveData(bean);
			adapters[1].notifyDataSetChanged();
			listViews[1].setVisibility(View.VISIBLE);
			expandGroupsOnce(1);
		}catch (Exception e){
			e.printStackTrace();
		}
	
	}

	/**
	 * Reads the OddsListBean at the chosen group and child of the current tab; an index outside
	 * the data throws out of showBetPopup.
	 */
	private void buildOddsCacheKey(String oddsType,int groupPosition,int childPosition,int pos) {
		OddsListBean bean = adapters[tabIndex].getData().get(groupPosition).get(childPosition);
		oddsCacheKey = match.getDay() + match.getTeamId() + bean.getLotNo() + oddsType + groupPosition + childPosition + pos;
	}

	/**
	 * 更新让球数
	 * */
	private void saveHandicap(OddsBean bean) {
		// For other plays the previous value stays, but checkHandicapMatch ignores it for those
		// plays.
		try{
			if ("3020".equals(lotNo) || "3021".equals(lotNo) || "3026".equals(lotNo)) {
				handicapValue = bean.getHandicap();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Ignored while a popup is already showing, so the stored selection always matches the popup
	 * on screen.
	 */
	public void showBetPopup(int groupPosition, int childPosition, int pos, String lotNo, OddsBean oddsBean, String oddsType) {
		if (betPopup == null) {
			betPopup = new InstantQuessBetDialog();
		}

		if (!betPopup.isShowing()) {
			this.lotNo = lotNo;
			this.groupPosition = groupPosition;
			this.childPosition = childPosition;
			this.dataIndex = pos;
			this.oddsType = oddsType;
			buildOddsCacheKey(oddsType, groupPosition, childPosition, pos);
			saveHandicap(oddsBean);
			betPopup.show(parentLayout, context);
			betPopup.showPlay(match, playBean, lotNo, oddsBean, oddsType);
			betPopup.setOutsideTouchable(true);
			betPopup.setListener(new AllPlayOddsSelectListener(this, groupPosition, childPosition));
		}
	}


	/**
	 * Builds the bet string lotNo + "01-" + batchCode + "(...)". For play 3020 with batch B,
	 * handicap "-1", status "3" and input "x", it gives "302001-B(-1:3_x)". Play 3026 uses the
	 * score with ":" replaced by "-", and an unmatched play returns "".
	 */
	String buildBetCode(OddsBean bean,String userInputCode, String oddsStatus) {
		String beancode = "";
		try{
			if ("3020".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + bean.getHandicap() + ":" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3021".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + bean.getHandicap() + ":" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3022".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3023".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + bean.getHandicap() + ":" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3024".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3025".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3026".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + bean.getScore().replace(":", "-") + "_" + userInputCode + ")";
			} else if ("3027".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + oddsStatus + "_" + userInputCode + ")";
			} else if ("3028".equals(lotNo)) {
				beancode = lotNo + "01-" + batchCode + "(" + oddsStatus + "_" + userInputCode + ")";
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return beancode;
	}

	/**
	 * Without a login, opens the login screen under request 1001 instead of betting.
	 */
	public void submitBet(String price, String userInputCode, boolean prizeOptimizeType) {
		try {
			if (!loginManager.isLogin()) {
				Intent intent = new Intent(context, UserLoginActivity.class);
				startActivityForResult(intent, 1001);
			} else {
				fillBetPojo(price, userInputCode, prizeOptimizeType);
				sendBetRequest();
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Request 1001 resets the popup slider whatever the outcome. Requests 102 and 103 open the
	 * exchange or money-detail screen only when the result is OK and the user is now logged in.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			if (requestCode == 1001) {
				if (betPopup != null && betPopup.isShowing()) {
					betPopup.resetSlider();
				}
			}
			if (resultCode == RESULT_OK && loginManager.isLogin()) {
				if (requestCode == 102) {
					Intent intent = new Intent(context, ExchangeActivity.class);
					intent.putExtra("goldLottery", true);
					context.startActivity(intent);
				} else if(requestCode == 103) {
					Intent intent = new Intent(context, MoneyDetailActivity.class);
					intent.putExtra("goldLottery", true);
					intent.putExtra("lotNo", "gq");
					context.startActivity(intent);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * The amount is betMultiple times 100 as text, so betMultiple 5 gives "500"; the same value
	 * fills amount, one-bei money and one amount, and the multiple is fixed at "1".
	 */
	private void fillBetPojo(String price, String userInputCode, boolean prizeOptimizeType) {
		userNo = preferenceStore.getString("addInfo", "userno", "");
		betPojo.setGolgChargeAmt("0");
		betPojo.setUserno(userNo);
		betPojo.setLotno(lotNo);
		betPojo.setBettype("bet");
		betPojo.setLotmulti("1");
		betPojo.setBatchcode(batchCode);
		betPojo.setPredictMoney(price);
		betPojo.setBet_code(userInputCode);
		String amount = betMultiple * 100 + "";
		betPojo.setAmount(amount);
		betPojo.setIsSellWays("1");
		betPojo.setBatchnum("1");
		betPojo.setOneBeiMoney(amount);
		betPojo.setOneAmount(amount);
		betPojo.setAmt(betMultiple);
		betPojo.setPrizeOptimizeType(prizeOptimizeType ? "2" : "");
	}

	/**
	 * 发送投注请求
	 * */
	public void sendBetRequest() {
		// While canBet is false, calls return without sending.
		if (canBet) {
			if (betPojo != null) {
				progressDialog = appUtils.showLoadingDialog(context);
				canBet = false;
				// The listener is added again before the request so the bet result reaches this
				// screen.
				betService.addListener(this);
				betService.betAndGift(betPojo, true, infoRequestCode);
			}
		}
	}

	/**
	 * Reads the order id from the result JSON, shows it in the popup, and refreshes the balance
	 * shown at the bottom.
	 */
	private void onBetSuccess(ReturnBean bean) {
		canBet = true;
		orderId = JsonUtils.getValue("id", bean.getResult());
		betPopup.setOrderId(orderId);
		betPopup.showOrderResult();
		refreshUserAccount();
	}

	private void openOrderDetail(ReturnBean bean) {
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

	private void closeActivity() {
		finish();
	}

	/**
	 * Returns true only when a showing popup was closed; onKeyDown uses this to let back close the
	 * popup first.
	 */
	private boolean dismissBetPopup() {
		try{
			if (betPopup != null && betPopup.isShowing()) {
				betPopup.dismiss();
				return true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Back closes, in this order, the bet popup, then the tip dialog, and only then the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try{
				if (!dismissBetPopup()) {
					if (dialogManager.isShowing()) {
						dialogManager.dismiss();
					} else {
						closeActivity();
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

		return false;
	}

	@Override
	public void onClick(View view) {
		try{
			switch (view.getId()) {
			case R.id.backFinishBtn: //手动关闭
				closeActivity();
				break;
			// The link carries the match key twice, once unsigned and once inside the signed
			// string, and adds the match id as radar id.
			case R.id.animationLiveBtn:
				Intent intent = new Intent();
				intent.setClass(context, CommonH5LoadActivity.class);
				String parameter = match.getDay() + match.getTeamId();
				String noSignParam = "type=jz&newType=noWeek&value=" + parameter + "&p=qmcai";
				String signString = "jz=" + parameter + "&p=qmcai";
				String radarId = match.getMatchId();
				intent.putExtra("linkUrl", buildRadarUrl(noSignParam, signString, radarId));
				intent.putExtra("actionTitle", "动画直播");
				context.startActivity(intent);
				break;

			default:
				break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Appends the first argument to the base live URL, then a sign computed by
	 * PublicMethod.encryptPassword over the second argument plus a key suffix, then fixed flags
	 * and the radar id.
	 */
	private String buildRadarUrl(String parameter, String noSignParam, String value) {
		return AppConstants.zhiboUrl + parameter + "&sign=" + PublicMethod.encryptPassword(noSignParam + "&key=SIGN_KEY_PLACEHOLDER") + "&source=client&safe=true&radarId="
				+ value;
	}

	/**
	 * On each tick with the popup open, it updates the popup's countdown and re-reads the odds at
	 * the stored positions. Missing odds close the popup, and changed handicap odds close it
	 * through checkHandicapMatch; otherwise the popup is redrawn with fresh odds.
	 */
	void onCountDownTick(long millisUntilFinished) {
		try{
			if (betPopup != null && betPopup.isShowing()) {
				betPopup.setCountdown(millisUntilFinished);
				OddsListBean bean = adapters[tabIndex].getData().get(groupPosition).get(childPosition);
				OddsBean oddsBean = findSelectedOdds(bean);
				if (oddsBean == null) {
					betPopup.dismiss();
				}else if(checkHandicapMatch(oddsBean)){
					betPopup.showPlay(match, playBean, lotNo, oddsBean, oddsType);
				}
			}
		}catch (Exception e){
			// Any failure while reading the odds also closes the popup.
			e.printStackTrace();
			betPopup.dismiss();
		}

	}

	/**
	 * Returns true when no handicap was saved, when the play is not 3020, 3021 or 3026, or when
	 * the handicaps are equal. Saved "0.5" against new "0.75" on play 3020 closes the popup and
	 * returns false.
	 */
	private boolean checkHandicapMatch(OddsBean bean) {
		try {
			// 只有让球类玩法需要核对让球数
			if (TextUtils.isEmpty(handicapValue)
					|| !("3020".equals(lotNo) || "3021".equals(lotNo) || "3026".equals(lotNo))
					|| handicapValue.equals(bean.getHandicap())) {
				return true;
			}
			betPopup.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Plays other than 3026 index the data list by dataIndex. Play 3026 takes the first entry and
	 * picks its bs, bp or bf list for odds type "3", "1" or "0"; any other type gives null.
	 */
	private OddsBean findSelectedOdds(OddsListBean bean) {
		try{
			if (!"3026".equals(lotNo)) {
				return bean.getDataList().get(dataIndex);
			}
			List<OddsBean> beans = bean.getDataList();
			if (beans != null) {
				OddsBean theBean = beans.get(0);
				if (theBean != null) {
					if ("3".equals(oddsType)) {
						return pickOddsAt(theBean.getBs());

					} else if ("1".equals(oddsType)) {
						return pickOddsAt(theBean.getBp());

					} else if ("0".equals(oddsType)) {
						return pickOddsAt(theBean.getBf());
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null for a null or empty list, and also for an index past the end because the
	 * exception is caught.
	 */
	private OddsBean pickOddsAt(List<OddsBean> oddsBeans) {
		OddsBean oddsBean = null;
		if (oddsBeans != null) {
			try{
				if(oddsBeans.size()!=0){
					oddsBean = oddsBeans.get(dataIndex);
				}
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		return oddsBean;
	}

	/**
	 * 显示引导图
	 * */
	public void showGuideIfNeeded() {
		// The flag is stored before the guide is added, so the guide shows only once for as long
		// as the preference is kept.
		if (!preferenceStore.getBoolean("addInfo","InstantQuessAllPlayGuid",false)) {
			preferenceStore.putBoolean("addInfo","InstantQuessAllPlayGuid", true);
			View contentView = createFirstGuideView();
			parentLayout.addView(contentView);
		}
	}

	/**
	 * The image button and a tap on the guide have separate listeners; guideView holds whichever
	 * guide was built last.
	 */
	private View createFirstGuideView() {
		guideView = inflater.inflate(R.layout.instant_quess_all_play_guid_first_layout, null);
		ImageView imageView = (ImageView) guideView.findViewById(R.id.nextLayout);
		imageView.setOnClickListener(new AllPlayAddViewClickListener(this));
		guideView.setOnClickListener(new GuideDismissListener(this));
		return guideView;
	}

	/**
	 * Second guide page, built the same way as the first with its own listeners.
	 */
	final View createSecondGuideView() {
		guideView = inflater.inflate(R.layout.instant_quess_all_play_guid_two_layout, null);
		ImageView imageView = (ImageView) guideView.findViewById(R.id.nextLayout);
		imageView.setOnClickListener(new AllPlayRemoveViewClickListener(this));
		guideView.setOnClickListener(new SecondGuideDismissListener(this));
		return guideView;
	}

	public void showTip(String tip, String title) {
		buildTipDialog(tip, title);
	}

	/**
	 * The dialog cannot be cancelled, so it closes through its button listener or the back key.
	 */
	private void buildTipDialog(String tip, String title) {
		dialogManager.setCancelable(false);
		dialogManager.setMessage(tip, title);
		dialogManager.show(parentLayout);
		dialogManager.setButtonText("我知道了");
		dialogManager.setOnButtonClickListener(new AllPlayDialogListener(this));
	}

	@Override
	public void onQuessListResult(ReturnBean bean, String requestCode) {
	}

	@Override
	public void onAllPlayDataResult(ReturnBean bean, String requestCode) {
		responseHandler.handleResponse(bean, requestCode, "single");
	}

	/**
	 * Error 1005 is posted to uiHandler with what 3 and the message, code and request code in a
	 * Bundle. Other errors go to the shared error handler with the current progress dialog, and
	 * their message is blanked for code 20008, for live-data errors, and while in the background.
	 */
	@Override
	public void errorCallBack(String errorString, String errorNum, String error,String requestCode) {
		if ("1005".equals(errorNum)) {
			Message message = uiHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("message", error);
			bundle.putString("code", errorNum);
			bundle.putString("requestCode", requestCode);
			message.setData(bundle);
			message.what = 3;
			message.sendToTarget();
		} else {
			errorDisplayer.setProgressDialog(progressDialog);
			errorDisplayer.setContext((Context) this);
			errorDisplayer.setErrorCallback((ErrorCallback) this);
			if ("20008".equals(errorNum) || liveDataRequestCode.equals(requestCode)) {
				errorDisplayer.handleError(errorString, errorNum, "", requestCode);
			} else {
				errorDisplayer.handleError(errorString, errorNum, !isForeground ? "" : error, requestCode);
			}
		}
	}

	/**
	 * Requests the account only with a logged-in user; the response updates the bottom bar in
	 * errorCode_SUCCESS.
	 */
	final void refreshUserAccount() {
		if (loginManager.isLogin() && loginManager.getUserBean() != null) {
			accountService.requestUserAccount(loginManager.getUserBean().getUserno(), userInfoRequestCode);
		}
	}



	/**
	 * Writes the marketing message into the bottom bar's text view, then shows that bar.
	 */
	private void updateMarketMessage(BaseBean data) {
		appUtils.showMarketMessage(data, bottomLayout.getMarketMessageText());
		bottomLayout.setMarketLayoutShow();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterListeners();

	}

	/**
	 * Stops this screen's countdown and releases the quess, bet, account and live-data services.
	 */
	private void unregisterListeners() {
		quessService.removeListener(this);
		quessService.release();
		betService.removeListener(this);
		betService.release();
		accountService.removeListener(this);
		accountService.release();
		countDownService.stopCountDown(countDownRequestCode);
		countDownService.removeListener(this);
		liveDataService.release();
		liveDataService.removeListener(this);
	}

	/**
	 * The progress dialog is dismissed for every success before the request code picks a handler.
	 * The order-detail branch matches only when orderRequestCode is non-empty.
	 */
	@Override
	public void errorCode_SUCCESS(BaseBean data, String requestCode) {
		try{
			appUtils.dismissDialog(progressDialog);
			if (allDataRequestCode.equals(requestCode)) {
				onPlayDataLoaded((ReturnBean) data);
			} else if (infoRequestCode.equals(requestCode)) {
				onBetSuccess((ReturnBean) data);
			} else if (!TextUtils.isEmpty(requestCode) && requestCode.equals(orderRequestCode)) {
				openOrderDetail((ReturnBean) data);
			} else if (userInfoRequestCode.equals(requestCode)) {
				// The account result is stored on the user bean and saved, and only then is the
				// bottom bar redrawn from it.
				if (loginManager.isLogin()) {
					currentUser = loginManager.getUserBean();
					UserAccountBean userAccountBean = JsonUtils.parseObject(((ReturnBean) data).getResult(), UserAccountBean.class);
					currentUser.setUserAccountBean(userAccountBean);
					loginManager.saveUserBean(currentUser);
					bottomLayout.updateBottomValue(loginManager);
				}
			}else if(liveDataRequestCode.equals(requestCode)) {
				onLiveDataLoaded(JsonUtils.parseObject(((ReturnBean) data).getValue(),ZqLiveBean.class));
			}else if(playRequestCode.equals(requestCode)){
				updateMarketMessage(data);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> data, String requestCode) {
	}

	/**
	 * A failed play-data load replaces the first tab with a notice: code 20008 says betting on the
	 * match has ended, and any other code says the odds are reloading. Any open popup is closed.
	 */
	@Override
	public void errorCode_ERROR(String promptMessage, String errorNum, String error, String requestCode) {
		try{
			if (allDataRequestCode.equals(requestCode)) {
				listViews[0].setVisibility(View.GONE);
				noDataLayouts[0].setVisibility(View.VISIBLE);
				slidingViewLayout.setVisibility(View.VISIBLE);
				if ("20008".equals(errorNum)) {
					noDataTexts[0].setText("本场比赛已结束竞猜");
				} else {
					noDataTexts[0].setText("比赛变盘中，赔率重新加载，请稍后竞猜");
				}
				dismissBetPopup();
			} else if (infoRequestCode.equals(requestCode)) {
				betPopup.resetSlider();
				progressDialog = null;
				canBet = true;
			} else if (liveDataRequestCode.equals(requestCode)) {
				onLiveDataLoaded(new ZqLiveBean());
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public Context getContext() {
		return InstantQuessAllPlayActivity.this;
	}

	/**
	 * A value of -1 is posted with what 1 and any other value with what 2, carrying the remaining
	 * time as the message object.
	 */
	@Override
	public void onUpdateDownCountTime(long millisUntilFinished, String requestCode) {
		if (countDownRequestCode.equals(requestCode)) {
			Message message = uiHandler.obtainMessage();
			message.obj = millisUntilFinished;
			if (millisUntilFinished == -1) {
				message.what = 1;
			} else {
				message.what = 2;
			}
			message.sendToTarget();
		}
	}

	@Override
	public void onBatchCodeUpdate(CurrentBatchCodeBean bean, int zero, String requestCode) {

	}

	/**
	 * Only bets sent under infoRequestCode are handled; other bet results are ignored.
	 */
	@Override
	public void onBetResult(String errorString, ReturnBean bean, String requestCode) {
		if (infoRequestCode.equals(requestCode)) {
			responseHandler.handleResponse(bean, requestCode, "single");
		}
	}

	@Override
	public void onCurrentBatchCodeUpdate(CurrentBatchCodeBean batchBean, String message) {
	}

	@Override
	public void onPrizeInfoUpdate(List<PrizeInfoBean> data, String requestCode, String date) {

	}

	@Override
	public void onOrderResult(ReturnBean returnBean, String requestCode) {
		if (!TextUtils.isEmpty(requestCode) && requestCode.equals(orderRequestCode)) {
			responseHandler.handleResponse(returnBean, requestCode, "single");
		}
	}

	@Override
	public void onReturnResult(String errorString, ReturnBean returnBean) {

	}

	@Override
	public void updatePersonalInfo(ReturnBean retultBean, String requestCode) {
		if (userInfoRequestCode.equals(requestCode)) {
			responseHandler.handleResponse(retultBean, requestCode, "single");
		}
	}

	@Override
	public void onUpdateZqAnalysisData(ReturnBean retultBean, String requestCode) {

	}

	@Override
	public void onUpdateOddsDetail(ReturnBean retultBean, String requestCode, int viewId) {

	}

	/**
	 * Passes every live-data result to ResponseHandler, whatever its request code;
	 * errorCode_SUCCESS then ignores unknown codes.
	 */
	@Override
	public void onUpdateZqLiveData(ReturnBean bean, String requestCodeCallback) {
		responseHandler.handleResponse(bean, requestCodeCallback, "single");
	}

	@Override
	public void onUpdateZqBaseAnalysisData(BaseBean baseBea, ReturnBean retultBean, LinearLayout layout, ImageView imageView,
			String requestCode) {

	}

	@Override
	public void onUpdateBiFaRanking(ReturnBean retultBean, String requestCode) {

	}

	@Override
	public void onMarketListUpdate(List<MarketBean> list, String requestCode) {

	}

	@Override
	public void onMarketMessageResult(ReturnBean bean, String requestCode) {
		if(playRequestCode.equals(requestCode)){
			responseHandler.handleResponse(bean,requestCode,"single");
		}
	}

}
