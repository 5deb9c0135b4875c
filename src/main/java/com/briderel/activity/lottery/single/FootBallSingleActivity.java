/*
 * Shows one round of single-match football fixtures, grouped by day, for one of six play types.
 * The play type is chosen by playIndex, which indexes both playTypeNames and the parallel lotNos
 * array. Loading happens in two steps: loadMatchData asks for the current batch code, and
 * errorCode_SUCCESS routes that answer to handleBatchCode, which requests the match data. The
 * match data is parsed into matchGroups, filtered, and wrapped in a new adapter stored in
 * adapters[playIndex]. That adapter's bean list holds the user's picks, which submitBet checks and
 * hands to SingleOrderActivity through mBdAddViewMiss and intent extras.
 */
package com.briderel.activity.lottery.single;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.FootBallSingleLotteryTopLayout;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.NoNetView;
import com.briderel.component.PinnedHeaderExpandableListView;
import com.briderel.component.ViewHolders;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.briderel.controller.service.LotteryBdService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.BdAddViewMiss;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.MarketingCallback;
import callbacks.ZqAnalysisDataListener;
import callbacks.AnalysisCallback2;
import callbacks.BdCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;
import football.single.adapter.BaseFootBallAdapter;
import football.single.adapter.BfAdapter;
import football.single.adapter.BqcAdapter;
import football.single.adapter.DsAdapter;
import adapter.JqsAdapter;
import adapter.SfAdapter;
import adapter.DanAdapter;
import app.dialogs.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 单场外部类
 */
public class FootBallSingleActivity extends QmcBaseActivity implements ErrorCallback,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener, PullRefreshLoadListView.RefreshLoadListener,
		MarketingCallback, ZqAnalysisDataListener, AnalysisCallback2, BdCallback {

	/**
	 * Alias of the activity, used as the Context for dialogs, network checks, adapters and toasts.
	 */
	Context context = this;
	boolean backPressed = true;
	ProgressDialog progressDialog = null;
	/**
	 * Reset to 0 on every match load, and taken from the "selectedEventIndex" extra when request
	 * 1005 returns OK.
	 */
	int selectedEventIndex = 0;
	@Inject
	protected QmcErrorHandler qmcErrorHandler;
	@Inject
	private ShellRW shellRW;
	/**
	 * Receives the results of onLotNoResult, onPlayTypeResult and onKeyNameResult, always with the
	 * tag "single".
	 */
	private ResponseHandler resultHandler = new ResponseHandler(this);
	int playIndex = 0;
	/**
	 * Holds one slot per play type, indexed by playIndex to match cases 0 to 5 in setupAdapter. A
	 * slot stays null until match data for that play type has loaded and passed the filter
	 * non-empty. Most methods check the current slot for null first.
	 */
	private BaseFootBallAdapter[] adapters = new BaseFootBallAdapter[6];
	/**
	 * Compared with requestFor in the success and error callbacks to tell the batch-code answer
	 * apart.
	 */
	private String batchCodeRequestCode = "bdBatchCodeRequestCode";
	/**
	 * Sent with lotNo appended, so a match-data answer is only accepted for the play type that
	 * asked for it.
	 */
	private String duiZhenRequestCode = "duiZhenDataRequestCode";
	String lotNo;
	/**
	 * Kept in step with the play type name array. Index 5 ("5006") is the only play type that
	 * needs at least three picks.
	 */
	String[] lotNos = { "5001", "5005", "5002", "5003", "5004", "5006" };
	/**
	 * Empty until the batch-code answer arrives. It is then used for the match request, the
	 * order's bet pojo, each adapter and the analysis key.
	 */
	private String batchCode = "";
	private String[] playTypeNames;
	private String playTypeName;
	private BetBottomLayout bottomLayout;
	FootBallSingleLotteryTopLayout topLayout;
	protected boolean isSfggPlay = false;
	protected boolean isLotteryMoneyBuy = false;
	protected String couponMessage = "";
	/**
	 * Shared with numberBasket in onCreate and filled from the starting intent by initBetPojo.
	 * submitBet writes the batch code into it before opening the order.
	 */
	public BetAndGiftPojo betAndGift = new BetAndGiftPojo();
	/**
	 * Read from the intent. Together with exitActivity(true), it makes the screen go back home
	 * before finishing.
	 */
	private boolean isTurnInApp = false;
	private int betAddAwardState;
	private String betAddAwardUrl;

	/**
	 * Holds the first cached popup entry whose location is "bjdc". While it stays null,
	 * onWindowFocusChanged shows no popup.
	 */
	private AlertMsgBean alertMsg = null;

	@InjectView(R.id.pullToRefreshView)
	PullToRefreshView pullToRefreshView;

	@InjectView(R.id.buy_ruyi_guess_group_list)
	private PinnedHeaderExpandableListView matchListView;// 京彩场次

	@InjectView(R.id.allNoBetDataLayout)
	private RelativeLayout noBetDataLayout;

	@Inject
	private NumberBasket numberBasket;
	@Inject
	private LotteryRegistry lotteryManager;
	@Inject
	private LotteryBdService lotteryBdService;
	@Inject
	private MarketingService marketingService;
	@Inject
	private ZqAnalysisDataService zqAnalysisDataService;
	@Inject
	PublicMethod publicMethod;
	@Inject
	protected CommonImgAndTextPopWindow commonImgAndTextPopWindow;
	@Inject
	protected ImgPopWindow commonImgPopWindow;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	protected BdAddViewMiss mBdAddViewMiss;

	@InjectView(R.id.buy_bd_main_framelayout)
	public FrameLayout mainFrameLayout;
	protected View guideView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_foot_ball_dan_main_layout);
		try {
			numberBasket.setBetAndGift(betAndGift);
			isSfggPlay = getIntent().getBooleanExtra("isSFGGPlay", false);
			initPlayType();
			isLotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(getIntent());
			loadBetAddAward();
			initViews();
			registerServiceListeners();
			loadMatchData();
			loadMarketing();
			updateTeamNumHint(0);
			isTurnInApp = getIntent().getBooleanExtra("isTurnInApp", false);
			publicMethod.initBetPojo(betAndGift, getIntent());
			couponMessage = publicMethod.getCouponMessage(getIntent());
			qmcActivityManager.addActivity(this);
			isLeagueFilterOn = true;
			loadAlertMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the cached popup list stored under "alertPopMsg" and keeps the first entry located at
	 * "bjdc". A null or empty list returns and leaves alertMsg unchanged.
	 */
	private void loadAlertMessage() {
		try {
			String alertPopString = shellRW.getString("popInfoState", "alertPopMsg", "");

			if (alertPopString != "") {
				List<AlertMsgBean> alertList = JsonUtils.parseList(alertPopString, AlertMsgBean.class);
				if (alertList == null || alertList.size() == 0) {
					return;
				}
				for (AlertMsgBean bean : alertList) {
					if ("bjdc".equals(bean.getLocation())) {
						alertMsg = bean;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			clearSelectedMatches();
			couponMessage = publicMethod.getCouponMessage(intent);
			isLotteryMoneyBuy = publicMethod.isLotteryMoneyBuy(intent);
			publicMethod.initBetPojo(betAndGift, intent);
			loadBetAddAward();
			if (topLayout == null) {
				initTopLayout();
			} else {
				topLayout.setBetAddAwardState(betAddAwardState);
				topLayout.setBetAddAwardUrl(betAddAwardUrl);
			}
			isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lottery-money purchases force state 0 and an empty url. Otherwise the values come from the
	 * hall info stored under "bjdc". If that entry is missing, the previous values stay, which are
	 * 0 and null on first use.
	 */
	private void loadBetAddAward() {
		try {
			if (isLotteryMoneyBuy) {
				betAddAwardState = 0;
				betAddAwardUrl = "";
			} else {
				if (lotteryManager != null && lotteryManager.lotteryHallInfos != null) {
					Map<String, LotteryHallInfo> hallInfos = lotteryManager.lotteryHallInfos;
					LotteryHallInfo info = hallInfos.get("bjdc");
					if (null != info) {
						betAddAwardState = info.getBetAddAwardState();
						betAddAwardUrl = info.getBetAddAwardUrl();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the activity with the match and analysis services. onDestroy removes these
	 * registrations.
	 */
	private void registerServiceListeners() {
		lotteryBdService.addListener((BdCallback) this);
		lotteryBdService.addListener(this);
		zqAnalysisDataService.addListener((ZqAnalysisDataListener) this);
		zqAnalysisDataService.addListener(this);
	}

	/**
	 * Shows the guide only once: the stored flag is written before the view is added, so later
	 * visits skip it.
	 */
	private void showGuideIfNeeded() {
		if (!shellRW.getBoolean("addInfo", "FootBallSingleActivity", false)) {
			shellRW.putBoolean("addInfo", "FootBallSingleActivity", true);
			mainFrameLayout.addView(createGuideView());
		}
	}

	/**
	 * Builds the guide overlay and keeps it in guideView. Its close button, next button and
	 * background each get a listener object holding this activity.
	 */
	private View createGuideView() {
		guideView = LayoutInflater.from(this).inflate(R.layout.lottery_bd_guid_layout, null);
		ImageView close = (ImageView) guideView.findViewById(R.id.cancelNewGuide);
		ImageView next = (ImageView) guideView.findViewById(R.id.nextStepLayout);
		close.setOnClickListener(new FootBallSingleGuideCancelListener(this));
		next.setOnClickListener(new FootBallSingleGuideNextListener(this));
		guideView.setOnClickListener(new FootBallSingleGuideClickListener(this));
		return guideView;
	}

	/**
	 * First step of the two-step load. Without a network it shows the retry view. Otherwise it
	 * opens a loading dialog and asks for the "current" batch code of lotNo. The answer continues
	 * in errorCode_SUCCESS.
	 */
	final void loadMatchData() {
		if (!PublicMethod.isNetworkAvailable(context)) {
			showEmptyView();
		} else {
			progressDialog = publicMethod.showLoadingDialog(this);
			lotteryBdService.requestBatchCode(batchCodeRequestCode, lotNo, "current");
		}
	}

	/**
	 * 加载活动接口
	 */
	protected void loadMarketing() {
		// Registers for marketing results and requests them for "bjdc" with "5000".
		marketingService.addListener((MarketingCallback) this);
		marketingService.requestMarketing("bjdc", "5000");
	}

	@Override
	protected void onResume() {
		// Redraws the current list and recomputes the hint from the adapter's picked beans, so the
		// screen matches the current selection whenever it returns to the front.
		super.onResume();
		try {
			if (adapters[playIndex] != null) {
				adapters[playIndex].notifyDataSetChanged();
				if (adapters[playIndex].getBeans() != null) {
					updateTeamNumHint(adapters[playIndex].getBeans().size());
				}
			}
			MobclickAgent.onResume(this);
			StatisticsUtils.onResume(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		initPullRefresh();
		initTopLayout();
		initBottomLayout();
	}

	/**
	 * 初始化彩种
	 */
	private void initPlayType() {
		// The SFGG intent flag forces index 5. Otherwise the cached index is used, defaulting to
		// 0. The value must stay within 0 to 5, because it indexes both playTypeNames and lotNos.
		playTypeNames = getResources().getStringArray(R.array.football_single_play_choose_type);
		if (isSfggPlay) {
			playIndex = 5;
		} else {
			playIndex = shellRW.getInt("lottery_play_cache", "bjdc", 0);
		}
		playTypeName = playTypeNames[playIndex];
		lotNo = lotNos[playIndex];

	}

	/**
	 * 保存彩种id
	 */
	void savePlayIndex(int playIndex) {
		// Not saved for SFGG entry, so the forced index 5 never becomes the default for a normal
		// visit.
		if (!isSfggPlay) {
			shellRW.putInt("lottery_play_cache", "bjdc", playIndex);
		}
	}

	/**
	 * 清除所有比赛数据
	 */
	final void clearMatchData() {
		// Hides the list and empties both the raw groups and the current adapter's groups. Picked
		// matches are left as they are.
		try {
			if (matchListView != null) {
				matchListView.setVisibility(View.INVISIBLE);
			}
			if (matchGroups != null) {
				matchGroups.clear();
			}
			if (adapters[playIndex] != null) {
				adapters[playIndex].getGroups().clear();
				adapters[playIndex].notifyDataSetChanged();
			}
			leagues = "";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化顶部布局
	 */
	private void initTopLayout() {
		// The sub lot number "5006" is set for SFGG entry or index 5, matching lotNos[5]. The
		// listener object receives top-bar clicks.
		topLayout = (FootBallSingleLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		if (isSfggPlay || (playIndex == 5)) {
			topLayout.setSubLotNo("5006");
		}
		topLayout.setLotNo("bjdc");
		topLayout.setTitle(playTypeName);
		topLayout.setItemId(playIndex);
		topLayout.setLotteryManager(this.lotteryManager);
		topLayout.setParentLayout(this.mainFrameLayout);
		topLayout.addCommonTopViewClickListener(new FootBallSingleTopListener(this));
	}

	/**
	 * 初始化底部布局
	 */
	private void initBottomLayout() {
		// Reads lotNo, so initPlayType must already have run.
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setHideBottomTishiLayout();
		bottomLayout.setAmountShowState(View.GONE);
		bottomLayout.setTiShiLayoutBg(lotNo);

		bottomLayout.setMessageShow("页面SP仅供参考,请以开奖SP为准", -1);
		bottomLayout.addBetBottomLayoutClickListener(new FootBallSingleBetListener(this));
	}

	/**
	 * 退出
	 */
	void exitActivity(final boolean isAll) {
		// Each back press takes one branch. If matches are picked, a confirmation dialog opens.
		// Otherwise, if a popup is showing, all three popups close and "bjdcMsgState" is stored as
		// "1". That stops onWindowFocusChanged, which needs "0" under location + "MsgState", from
		// showing the popup again. In any other case the shared lists are cleared and the screen
		// finishes, first going home when isAll and isTurnInApp are both set.
		try {
			backPressed = false;
			if (hasSelectedMatches()) {
				showExitDialog(getResources().getString(R.string.toast_touzhu_title),
						getResources().getString(R.string.buy_jc_alert_exit));
			} else if (hasPopWindowShowing()) {
				this.commonPopWindow.dismiss();
				this.commonImgPopWindow.dismiss();
				this.commonImgAndTextPopWindow.dismiss();

				shellRW.putString("popInfoState", "bjdcMsgState", "1");
			} else {
				if (mBdAddViewMiss.getBetList() != null) {
					mBdAddViewMiss.getBetList().clear();
				}
				if (mBdAddViewMiss.getList() != null) {
					mBdAddViewMiss.getList().clear();
				}
				if (isTurnInApp && isAll) {
					PublicMethod.backToHome(this);
				}

				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasPopWindowShowing() {
		return this.commonPopWindow.isShowing() || this.commonImgPopWindow.isShowing()
				|| this.commonImgAndTextPopWindow.isShowing();
	}

	/**
	 * False while the current play type has no adapter yet.
	 */
	final boolean hasSelectedMatches() {
		return adapters[playIndex] != null && adapters[playIndex].getBeanCount() > 0;
	}

	/**
	 * 退出对话框
	 */
	void showExitDialog(String title, String content) {
		// Both buttons are shown. Their clicks are handled by FootBallSingleExitDialogListener.
		commonPopWindow.setCancelVisible(true);
		commonPopWindow.setConfirmVisible(true);
		commonPopWindow.setTitleAndContent(title, content);
		commonPopWindow.showAt(mainFrameLayout);
		commonPopWindow.setConfirmText("是");
		commonPopWindow.setCancelText("否");
		commonPopWindow.setOnButtonClickListener(new FootBallSingleExitDialogListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity(false);
			return true;
		}
		// Only back is consumed; other keys go on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 清除所有选中比赛
	 */
	protected void clearSelectedMatches() {
		// Clears each picked bean's selection state before emptying the list, then redraws and
		// resets the hint to zero picks. Nothing happens when no adapter exists or nothing is
		// picked.
		try {
			if (adapters[playIndex] != null) {
				List<FootBallSingleInfoBean> beans = adapters[playIndex].getBeans();
				if (beans != null && beans.size() > 0) {
					for (FootBallSingleInfoBean bean : beans) {
						bean.clearSelectedState();
					}
					beans.clear();
					adapters[playIndex].notifyDataSetChanged();
					updateTeamNumHint(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1005 with RESULT_OK has an effect here. If any leagues are selected, the
		// adapter is rebuilt from the unfiltered matchGroups with league filtering on. The global
		// filter flag then follows filteredLeagues: empty turns it off, non-empty turns it on.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1005 && selectedLeagues.size() > 0) {
				setupAdapter(playIndex, true, matchGroups);
				if (data != null) {
					selectedEventIndex = data.getIntExtra("selectedEventIndex", 0);
				}
			}
			if (requestCode == 1005 && filteredLeagues.size() == 0) {
				isLeagueFilterOn = false;
			} else if (requestCode == 1005 && filteredLeagues.size() != 0) {
				isLeagueFilterOn = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 更新选中比赛场数提示
	 */
	public void updateTeamNumHint(int teamNum) {
		// Examples: 0 picks under "5006" gives "请至少选择3场比赛", 16 picks gives "最多选择15场比赛", and 4
		// picks gives "已选择4场比赛".
		if (teamNum < 1) {
			if ("5006".equals(lotNo)) {
				bottomLayout.setTeamNum("请至少选择3场比赛");
			} else {
				bottomLayout.setTeamNum("请至少选择1场比赛");
			}
		} else {
			if (teamNum > getMaxSelectCount()) {
				bottomLayout.setTeamNum("最多选择" + getMaxSelectCount() + "场比赛");
			} else {
				bottomLayout.setTeamNum("已选择" + teamNum + "场比赛");
			}
		}
	}

	/**
	 * 单场最多选择场比赛
	 */
	public int getMaxSelectCount() {
		// Used only for the hint text. submitBet does not compare against it.
		return 15;
	}

	/**
	 * 下一步
	 */
	final void submitBet() {
		// "5006" needs at least three picks and every other play type needs at least one. A valid
		// order writes the batch code into betAndGift, adds the extras and opens
		// SingleOrderActivity.
		try {
			if ("5006".equals(lotNo)) {
				if (adapters[playIndex].getBeans().size() < 3) {
					publicMethod.showToast(this, "请至少选择3场比赛！");
				} else {
					Intent intent = new Intent(context, SingleOrderActivity.class);
					betAndGift.setBatchcode(batchCode);
					putOrderExtras(intent);
					startActivity(intent);
				}
			} else {
				if (adapters[playIndex].getBeans().size() < 1) {
					publicMethod.showToast(this, "请至少选择一场比赛！");
				} else {
					Intent intent = new Intent(context, SingleOrderActivity.class);
					betAndGift.setBatchcode(batchCode);
					putOrderExtras(intent);
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the list from PublicMethod.copyBeanList to mBdAddViewMiss and sends the play type
	 * through extras. The max team flag is the smaller of the pick count and the adapter's child
	 * type. For example, 4 picks with child type 6 gives 4, and 8 picks with child type 6 gives 6.
	 */
	private void putOrderExtras(final Intent intent) {
		try {
			if (adapters[playIndex] != null) {
				List<FootBallSingleInfoBean> list = PublicMethod.copyBeanList(adapters[playIndex].getBeans());
				mBdAddViewMiss.setList(list);
				int teamCount = adapters[playIndex].getBeans().size();
				int maxTeamFlag = adapters[playIndex].getChildType();
				intent.putExtra("jc_play_is_show_dan", true);
				intent.putExtra("jc_play_max_team_flag", (teamCount <= maxTeamFlag) ? teamCount : maxTeamFlag);
				intent.putExtra("jc_play_index", playIndex);
				intent.putExtra("jc_play_lotno", lotNos[playIndex]);
				intent.putExtra("isLotteryMoneyBuy", isLotteryMoneyBuy);
				intent.putExtra("couponMessage", couponMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化下拉控件
	 */
	private void initPullRefresh() {
		// Adds an empty footer 50 units high, converted to pixels, so there is blank space below
		// the last row. The refresh header starts in its completed state.
		pullToRefreshView.setOnHeaderRefreshListener(new FootBallSingleRefreshListener(this));
		TextView textView = new TextView(context);
		int tempDimes = publicMethod.toPixels(50.0F);
		textView.setHeight(tempDimes);
		matchListView.addFooterView(textView);
		pullToRefreshView.onHeaderRefreshComplete();
	}

	// 判断是否需要加载数据
	protected boolean checkNeedLoad() {
		// Starts a load when the current play type has no adapter or no groups. It returns true in
		// that case, even without a network, where loadMatchData shows the retry view instead.
		boolean needLoad = false;
		if (adapters[playIndex] == null || adapters[playIndex].getGroups().size() == 0) {
			loadMatchData();
			needLoad = true;
		}
		return needLoad;
	}

	/**
	 * 加载对阵数据
	 */
	final void loadDuiZhenData() {
		// Second step of the load. It uses the batchCode stored by handleBatchCode, and the
		// request code carries lotNo.
		try {
			if (!PublicMethod.isNetworkAvailable(context)) {
				showEmptyView();
			} else {
				progressDialog = publicMethod.showLoadingDialog(this);
				lotteryBdService.requestDuiZhenData(duiZhenRequestCode + lotNo, lotNo, batchCode, "duiZhen", "beiDan");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 显示暂无数据的layout
	protected boolean updateEmptyState(List<List<FootBallSingleInfoBean>> beans) {
		// Returns true when no groups remain. setupAdapter then builds no new adapter, so the
		// previous slot content stays.
		boolean isEmpty = false;
		if (beans.size() > 0) {
			noBetDataLayout.setVisibility(View.GONE);
			matchListView.setVisibility(View.VISIBLE);
		} else {
			noBetDataLayout.setVisibility(View.VISIBLE);
			matchListView.setVisibility(View.GONE);
			isEmpty = true;
		}
		return isEmpty;
	}

	// 显示比赛列表
	private void refreshMatchList(List<List<FootBallSingleInfoBean>> beans) {
		// Always builds from the unfiltered groups with filtering off.
		setupAdapter(playIndex, false, beans);
		if (matchListView != null) {
			matchListView.setVisibility(View.VISIBLE);
		}
	}

	// 显示加载失败的view
	private void showEmptyView() {
		// Rebuilds the pull container with its header, the hidden match list and a no-network
		// view. The retry listener receives that view so it can remove it again.
		try {
			NoNetView noNet = new NoNetView(context);
			View view = noNet.createView(context);
			pullToRefreshView.removeAllViews();
			pullToRefreshView.addHeaderView();
			pullToRefreshView.addView(matchListView);
			pullToRefreshView.addView(view);
			matchListView.setVisibility(View.GONE);

			noNet.setOnRetryListener(new FootBallSingleRemoveViewListener(this, view));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the day-group structure but drops groups left empty and skips null groups. For
	 * example, [[a,b],[c]] with only a's league selected and isEventCallback true gives [[a]].
	 */
	protected List<List<FootBallSingleInfoBean>> filterMatches(List<List<FootBallSingleInfoBean>> beans, int playIndex,
			boolean isEventCallback) {
		List<List<FootBallSingleInfoBean>> filteredMatches = new ArrayList<List<FootBallSingleInfoBean>>();
		if (beans != null) {
			for (int i = 0; i < beans.size(); i++) {
				List<FootBallSingleInfoBean> list = new ArrayList<FootBallSingleInfoBean>();
				List<FootBallSingleInfoBean> matches = beans.get(i);
				if (matches != null) {
					for (int j = 0; j < matches.size(); j++) {
						FootBallSingleInfoBean bean = matches.get(j);
						if (matchPassesFilter(bean, isEventCallback)) {
							list.add(bean);
						}
					}
					if (list.size() > 0) {
						filteredMatches.add(list);
					}
				}
			}
		}
		return filteredMatches;
	}

	/**
	 * With isEventCallback false every match passes. With it true, only matches whose league is in
	 * selectedLeagues pass.
	 */
	private boolean matchPassesFilter(FootBallSingleInfoBean bean, boolean isEventCallback) {
		boolean pass = true;
		if (!isEventCallback) {
			if (isEventCallback) {
				pass = false;
			}
		} else {
			if (selectedLeagues.contains(bean.getLeague())) {
				if (!isEventCallback) {
					pass = false;
				}
			} else {
				pass = false;
			}
		}
		return pass;
	}

	/**
	 * Always clears the old picks first, then filters. For a non-empty result it creates the
	 * adapter for playIndex, expands every group, sets the pinned-header listener and hands over
	 * batchCode.
	 */
	public void setupAdapter(int playIndex, boolean isEventCallback, List<List<FootBallSingleInfoBean>> beans) {
		try {
			clearSelectedMatches();
			List<List<FootBallSingleInfoBean>> filteredMatches = filterMatches(beans, playIndex, isEventCallback);
			if (!updateEmptyState(filteredMatches)) {
				switch (playIndex) {
				case 0:
					adapters[playIndex] = new SfAdapter(context, filteredMatches, "5001");
					break;
				case 1:
					adapters[playIndex] = new BfAdapter(context, filteredMatches, "5005");
					break;
				case 2:
					adapters[playIndex] = new JqsAdapter(context, filteredMatches, "5002");
					break;
				case 3:
					adapters[playIndex] = new BqcAdapter(context, filteredMatches, "5003");
					break;
				case 4:
					adapters[playIndex] = new DsAdapter(context, filteredMatches, "5004");
					break;
				case 5:
					adapters[playIndex] = new DanAdapter(context, filteredMatches, "5006");
					// Only the "5006" play type shows the single-match tip.
					showSingleMatchTip(filteredMatches);
					break;
				}
				matchListView.setAdapter(adapters[playIndex]);
				for (int i = 0; i < adapters[playIndex].getGroupCount(); i++) {
					matchListView.expandGroup(i);
				}
				matchListView.setOnHeaderUpdateListener(this);
				adapters[playIndex].setBatchCode(batchCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the pull-refresh animation and stamps the time of the update.
	 */
	private void onRefreshFinished() {
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.setLastUpdated(new Date().toLocaleString());
	}

	private void handleBatchCode(ReturnBean returnBean) {
		// The batch code is read from the result JSON before the match request is sent, because
		// that request carries it.
		batchCode = JsonUtils.getJsonValue("batchCode", returnBean.getResult());
		loadDuiZhenData();
	}

	/**
	 * Raw match groups from the last load are kept unfiltered, so league filtering can rebuild the
	 * list from them.
	 */
	String leagues;
	private List<List<FootBallSingleInfoBean>> matchGroups;

	/**
	 * These static fields are shared by every instance of this class. They are reset on each
	 * successful match load.
	 */
	public static List<String> selectedLeagues = new ArrayList<String>();
	public static List<String> filteredLeagues = new ArrayList<String>();
	public static boolean isLeagueFilterOn = true;

	@Override
	public View createHeaderView() {
		// Inflates the pinned header row at full width and content height.
		ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.buy_jczq_item_layout, null);
		viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return viewGroup;
	}

	/**
	 * 适配组数据
	 */
	@Override
	public void updatePinnedHeader(View headerView, int group) {
		// The arrow shows whether the group is expanded. The title is the first match's day, two
		// spaces, the match count and a string resource, for example day D with 3 matches gives "D
		// 3" followed by that text. A missing adapter or an empty group leaves the header
		// unchanged.
		try {
			BaseFootBallAdapter adapter = (BaseFootBallAdapter) matchListView.getExpandableListAdapter();
			if (adapter == null) {
				return;
			}
			List<FootBallSingleInfoBean> eventItem = (List<FootBallSingleInfoBean>) adapter.getGroup(group);
			if (eventItem == null || eventItem.size() == 0) {
				return;
			}
			TextView eventTitle = (TextView) headerView.findViewById(R.id.buy_jc_textview);
			ImageView expandView = (ImageView) headerView.findViewById(R.id.buy_jczq_title_icon);

			if (matchListView.isGroupExpanded(group)) {
				expandView.setImageResource(R.drawable.buy_jczq_title_up);
			} else {
				expandView.setImageResource(R.drawable.buy_jczq_title_down);
			}
			StringBuffer sb = new StringBuffer();
			String title = sb.append(eventItem.get(0).getDay()).append("  ").append(eventItem.size())
					.append(context.getString(R.string.jc_main_btn_text)).toString();
			eventTitle.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCallBack(String responseBody, String method, String requestParams, String requestFor) {
		// Passes the dialog and refresh view to the error handler so it can close them.
		qmcErrorHandler.setProgressDialog(progressDialog);
		qmcErrorHandler.setRefreshView(pullToRefreshView);
		qmcErrorHandler.setCallback((ErrorCallback) this);
		qmcErrorHandler.setContext((Context) this);
		qmcErrorHandler.handleError(responseBody, method, requestParams, requestFor);

	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String requestFor) {
		// Every success first ends the refresh and closes the dialog, then routes on requestFor.
		// "bjdc" fills the bottom tip lines, the batch-code answer starts the match request, and
		// the match answer resets the league filter state before showing the list.
		try {
			onRefreshFinished();

			publicMethod.dismissDialog(progressDialog);

			if ("bjdc".equals(requestFor)) {
				/* 页面底部tishi */
				List<MsgBean> betMsgTextList = this.publicMethod.parseMsgs(baseBean);
				bottomLayout.setAnalyseMark("bjdc_gdt");
				bottomLayout.showBottomTishiLayout();
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(betMsgTextList);
			} else if (batchCodeRequestCode.equals(requestFor)) {
				handleBatchCode((ReturnBean) baseBean);
			} else if ((duiZhenRequestCode + lotNo).equals(requestFor)) {
				leagues = ((ReturnBean) baseBean).getLeagues();
				matchGroups = JsonUtils.parseGroupedList(((ReturnBean) baseBean).getResult(), FootBallSingleInfoBean.class);
				selectedEventIndex = 0;
				selectedLeagues.clear();
				filteredLeagues.clear();
				isLeagueFilterOn = true;
				refreshMatchList(matchGroups);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBeanList, String requestFor) {

	}

	@Override
	public void errorCode_ERROR(String errorCode, String msg, String method, String requestFor) {
		// Reacts only to the two match-loading requests. With no adapter it shows the no-data
		// layout; otherwise it empties the current adapter's groups.
		if (batchCodeRequestCode.equals(requestFor) || (duiZhenRequestCode + lotNo).equals(requestFor)) {
			if (adapters[playIndex] == null) {
				noBetDataLayout.setVisibility(View.VISIBLE);
				matchListView.setVisibility(View.GONE);
			} else {
				adapters[playIndex].getGroups().clear();
				adapters[playIndex].notifyDataSetChanged();
			}
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * 获取竞彩数据分析
	 * 
	 * @param bean
	 * @param holder
	 * @param playType
	 */
	public void startMatchAnalysis(final FootBallSingleInfoBean bean, final ViewHolders.BetRowHolder holder,
			final String playType) {
		// The cache key is batchCode followed by the team id. The result arrives in
		// onUpdateZqBaseAnalysisData.
		String keyCode = batchCode + bean.getTeamId();
		progressDialog = publicMethod.showLoadingDialog(this);
		zqAnalysisDataService.requestBaseAnalysisData(bean, holder.analysisLayout, holder.expandAnalysisImg, playType,
				AppConstants.typeCodeFive, keyCode, true);
	}

	@Override
	public void onUpdateZqAnalysisData(ReturnBean returnBean, String analysisTag) {

	}

	@Override
	public void onUpdateOddsDetail(ReturnBean returnBean, String group, int teamId) {

	}

	@Override
	public void onUpdateZqLiveData(ReturnBean returnBean, String analysisTag) {

	}

	@Override
	public void onLotNoResult(ReturnBean returnBean, String lotno) {
		// Only results for "bjdc" go to the response handler.
		if ("bjdc".equals(lotno)) {
			resultHandler.handleResult(returnBean, lotno, "single");
		}
	}

	@Override
	public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean, LinearLayout ll_analysis,
			ImageView iv_attention, String matchIssue) {
		// Only single-match beans are handled. The parsed analysis is stored on the bean, and the
		// view update is posted with runOnUiThread so views change on the main thread.
		if(baseBean instanceof FootBallSingleInfoBean){
			FootBallSingleInfoBean bean = (FootBallSingleInfoBean)baseBean;
			AgainstDataBean againstDataBean = JsonUtils.parseObject(returnBean.getValue(), AgainstDataBean.class);
			bean.analysisInfo = PublicMethod.processAnalysis(againstDataBean);
			if (bean != null) {
				runOnUiThread(new FootBallSingleAnalysisRunnable(this, bean, ll_analysis, iv_attention));
			}

		}
	}

	@Override
	public void onUpdateBiFaRanking(ReturnBean returnBean, String jclq) {

	}

	@Override
	public void onBuyNumberResult(int buyNumber, String message) {

	}

	@Override
	public void onPlayTypeResult(ReturnBean returnBean, String playType) {
		resultHandler.handleResult(returnBean, playType, "single");
	}

	@Override
	public void onKeyNameResult(ReturnBean returnBean, String keyName) {
		resultHandler.handleResult(returnBean, keyName, "single");
	}

	@Override
	public void onParameterResult(ReturnBean returnBean, String parameter) {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onMarketListResult(List<MarketBean> list, String requestTag) {

	}

	@Override
	protected void onPause() {
		// Pairs with the statistics calls in onResume.
		super.onPause();
		MobclickAgent.onPause(this);
		StatisticsUtils.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removes this activity from every service it registered with, releases both data services
		// and drops it from the activity manager.
		super.onDestroy();
		marketingService.removeListener(this);
		lotteryBdService.removeListener(this);
		lotteryBdService.release();
		zqAnalysisDataService.removeListener(this);
		zqAnalysisDataService.release();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			super.onWindowFocusChanged(hasFocus);
			// Needs a cached alert and a stored user number. The state defaults to "1", so only an
			// explicit "0" that has not been shown yet opens a popup: type "0" is text, "1" is
			// image and "2" is image with text.
			if(null != alertMsg && !TextUtils.isEmpty(shellRW.getString("addInfo","userno",""))){
				if(hasFocus && !hasPopWindowShowing()){
					//当前页面的提示信息状态为非关闭时才显示
					String hintMsgState = shellRW.getString("popInfoState",alertMsg.getLocation() + "MsgState","1");
					if("0".equals(hintMsgState) && publicMethod.isAlertMsgShown(context, alertMsg) == false){
						if("0".equals(alertMsg.getType())){//文字弹窗
							publicMethod.showAlertPop(context, mainFrameLayout, commonPopWindow, alertMsg);
						}else if("1".equals(alertMsg.getType())){//图片弹窗
							publicMethod.showImgAlert(context, mainFrameLayout, commonImgPopWindow, alertMsg);
						}else if("2".equals(alertMsg.getType())){//文字加图片弹窗
							publicMethod.showImgAndTextAlert(context, mainFrameLayout, commonImgAndTextPopWindow, alertMsg);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 单场单个比赛\过关无法完成
	 */
	private void showSingleMatchTip(List<List<FootBallSingleInfoBean>> filteredMatches) {
		// Fires when exactly one group holds exactly one match, since this play type needs at
		// least three picks.
		if (filteredMatches != null && filteredMatches.size() == 1 && filteredMatches.get(0) != null && filteredMatches.get(0).size() == 1) {
			ToastUtils.show(context, "过关无法完成投注，请选择其他玩法!", Toast.LENGTH_SHORT);
		}
	}
}
