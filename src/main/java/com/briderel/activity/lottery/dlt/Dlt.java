/*
 * Runs the 大乐透 betting screen for lottery id "2001" in two modes: playTab 1 uses two ball groups
 * (front and back), and playTab 2 uses four groups (dan front, dan back, tuo front, tuo back). A
 * ball tap reaches onItemChanged as one flat position, which is split across the groups.
 * refreshAll then recomputes the bet count and amount for the bottom bar, while validateBet and
 * prepareBetData feed the submit flow of the parent class. Network replies are matched by key
 * (issueNo, poolAmountKey, lotteryId + "market") and update the batch code, countdown, prize list,
 * pool amount and miss values. The listener, handler and runnable classes in this package keep a
 * reference to this activity and call its package-visible members.
 */
package com.briderel.activity.lottery.dlt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonDigitalLotteryTopLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.lottery.LotteryDigitalFragement;
import com.briderel.component.notice.DigitalLotteryNoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.controller.service.PoolAmountService;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.MarketBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import betcode.Play2001DantuoHelper;
import betcode.Play2001Helper;

import callbacks.BatchCodeCallback;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 大乐透
 * 
 */
public class Dlt extends ZixuanAndJiXuan {
	
	// ========== 常量 ==========
	public final int modeSingle = 1;
	/**
	 * Several methods test playTab against the literals 1 and 2 directly, so these constants must
	 * keep those values.
	 */
	public final int modeDan = 2;
	
	// ========== 成员变量 ==========
	/** 顶部导航布局 */
	CommonDigitalLotteryTopLayout topLayout;

	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;

	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private PoolAmountService poolAmountService;
	@Inject
	PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;

	private View contentView;

	private BetBottomLayout bottomLayout;

	private DigitalLotteryNoticeBallFragment noticeFragment;
	private LotteryDigitalFragement betFragment;

	/** 各球颜色配置 */
	private int[] redBallBgColors = new int[2];
	/**
	 * Each array holds two colors, filled in onCreate by initColors and loadBetAddAward; this must
	 * happen before createGuideView or loadAlertMessage passes the arrays to BallGroup.
	 */
	private int[] blueBallBgColors = new int[2];
	private int[] redBallTextColors = new int[2];
	private int[] blueBallTextColors = new int[2];

	/**
	 * Registered through saveBasket in onCreate and stored in every cached BetPanelState.
	 */
	public BetSlip betListener = new BetSlip(this);
	
	/** 玩法规则 */
	private Play2001Helper zhixuanRule = new Play2001Helper();
	/**
	 * backupBasket points at one of these two helpers, depending on which layout was built last.
	 */
	private Play2001DantuoHelper dantuoRule = new Play2001DantuoHelper();

	private int ballWidthPx = 0;
	/**
	 * Passed to getPoolAmount and compared in errorCode_SUCCESS to recognise the pool-amount
	 * reply.
	 */
	private String poolAmountKey = "PoolAmount";

	/**
	 * The handler is created together with the activity, so it uses that thread's looper to handle
	 * the messages built in onBatchCodeIndexed.
	 */
	private Handler countdownHandler = new CountdownHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so that lotteryId and missType are already set when the
		// parent initializes.
		checkAndSubmitBet();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_dlt_main);
		try {
			// Appending hashCode gives each instance its own key; onBatchCodeIndexed,
			// errorCode_SUCCESS and stopRequest all depend on this exact value.
			issueNo = "dlt_history" + hashCode();
			saveBasket(betListener);
			initColors();
			loadBetAddAward();
			clearCouponInfo();
			backupBasket = zhixuanRule;
			// initViews assigns rootLayout and buyViewLayout, which showNormalBetText and
			// setupBallSection use, so it must come first.
			initViews();
			showNormalBetText();
			// Builds the ball layout for the current playTab; useDanTuoMode calls
			// topLayout.setTitle, so showNormalBetText must already have created topLayout.
			disableSameBuy();
			// The listener is added before the request so the reply is not missed.
			poolAmountService.addListener((BatchCodeCallback)this);
			poolAmountService.getPoolAmount(lotteryId, poolAmountKey);
			requestMissData();
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initColors() {
		blueBallTextColors[0] = getResources().getColor(R.color.blue_lan1);
		blueBallTextColors[1] = getResources().getColor(R.color.white);
		redBallTextColors[0] = getResources().getColor(R.color.common_item_text_red_color);
		redBallTextColors[1] = getResources().getColor(R.color.white);
	}

	private void loadBetAddAward() {
		redBallBgColors[0] = getResources().getColor(R.color.white);
		redBallBgColors[1] = getResources().getColor(R.color.common_item_text_red_color);
		blueBallBgColors[0] = getResources().getColor(R.color.white);
		blueBallBgColors[1] = getResources().getColor(R.color.ball_blue_color);
	}

	private void disableSameBuy() {
		// Any playTab other than modeDan falls back to the standard layout.
		if(playTab == modeDan){
			useDanTuoMode();
			topLayout.setTitle(1);
		}else{
			getMarketKey();
		}

	}

	/**
	 * The layout is built first and fragmentMap is cleared afterwards, so the BetPanelState just
	 * stored is dropped and the next setupBallSection call reinitializes the bet fragment.
	 */
	final void getMarketKey(){
		createGuideView();
		removeMiddleBall();
		fragmentMap.clear();
		backupBasket = zhixuanRule;
		savePlayCache();
	}

	/**
	 * Same sequence as getMarketKey, but it builds the four dan-tuo groups and switches
	 * backupBasket to dantuoRule.
	 */
	final void useDanTuoMode(){
		removeMiddleBall();
		loadAlertMessage();
		fragmentMap.clear();
		backupBasket = dantuoRule;
		savePlayCache();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			// Read before initViews and the layout rebuild so the gold image and the notice
			// fragment reflect the new intent.
			isGoldLottery = intent.getBooleanExtra("goldLottery", false);
			super.onNewIntent(intent);
			loadPlayCache();
			initViews();
			showNormalBetText();
			disableSameBuy();
			requestMarketing();
			// msgList holds the parsed result of an earlier market reply; when present it is shown
			// again directly, otherwise the market data is requested.
			if (msgList != null) {
				bottomLayout.setPublicMethod(publicMethod);
				bottomLayout.setMutilTextLayout(msgList);
			} else {
				requestMarketing();
			}
			poolAmountService.getPoolAmount(lotteryId, poolAmountKey);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public void initViews() {
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		buyViewLayout = (LinearLayout) findViewById(R.id.buyview);
		if (isGoldLottery) {
			goldLotteryImage.setVisibility(View.VISIBLE);
		} else {
			goldLotteryImage.setVisibility(View.GONE);
		}
	}

	private void clearCouponInfo() {
		// Converts 38 dp to pixels for initBallViews; this must run before the first
		// setupBallSection.
		ballWidthPx = RandomUtils.dpToPx(38.0F, this);
	}

	private void checkAndSubmitBet() {
		// missType becomes "2001MV_X", the same string that onBatchCodeIndexed passes to
		// requestPrizeInfo.
		lotteryId = "2001";
		missType = lotteryId + "MV_X";
	}

	private void showNormalBetText() {
		showNumericBetText();
		hasPopupShowing();
	}

	private void showGroupBetText() {
		createGuideView();
		removeMiddleBall();
		fragmentMap.clear();
		backupBasket = zhixuanRule;
	}

	private void showNumericBetText() {
		topLayout = (CommonDigitalLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setLotNo("2001");
		topLayout.setJiXuanFlag(lotteryId +"isCloseFlag");
		topLayout.setLotteryTime(true);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
		topLayout.setParentLayout(rootLayout);
		topLayout.setBetAndGift(betPojo);
		// This listener sends play-method changes back to getMarketKey or useDanTuoMode.
		topLayout.addCommonTopViewClickListener(new TopLayoutListener(this));
	}

	private void showTwoSameText() {
		// When both miss lists are non-empty, the values from an earlier onBetReturn are reapplied
		// locally instead of being requested again.
		if (selectedNumbers != null && selectedNumbers.size() > 0 && tempNumbers != null && tempNumbers.size() > 0) {
			// 恢复历史遗漏
			restoreMissData();
		} else {
			// 取服务端遗漏
			lotteryMissService.requestMissValue(lotteryId, missType, issueNo);
		}
	}

	private void hasPopupShowing() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		// The current playTab is handed to the bottom bar only here, when the bar is looked up.
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		bottomLayout.addBetBottomLayoutClickListener(new BottomLayoutListener(this));
	}

	private void createGuideView() {
		playCode = "DLT_ZHIXUAN";
		// Index 0 is the front group and index 1 the back group; isSelectionEmpty and the count
		// and hint methods read them by these indexes.
		ballGroups = new BallGroup[2];
		// 前区
		ballGroups[0] = new BallGroup(35, 8, 5, 18, redBallBgColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), redBallTextColors, " ", true, true, true);
		// 后区
		ballGroups[1] = new BallGroup(12, 8, 2, 12, blueBallBgColors, 0, 1, getResources().getColor(R.color.blue_lan1), blueBallTextColors, " ", true, true, false);
		setupBallSection(ballGroups, 1, 0, true);
	}

	/**
	 * 设置胆拖投注界面
	 */
	private void loadAlertMessage() {
		playCode = "DAN_TUO";
		// onItemChanged pairs index 0 with 2 and index 1 with 3, and calcDantuoCombos reads the
		// four counts in index order.
		ballGroups = new BallGroup[4];
		// 胆码区--前区
		ballGroups[0] = new BallGroup(35, 8, 5, 4, redBallBgColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), redBallTextColors, "胆码区-前区，至少选择1个，最多4个", true, false, true);
		// 胆码区--后区
		ballGroups[1] = new BallGroup(12, 8, 1, 1, blueBallBgColors, 0, 1, getResources().getColor(R.color.blue_lan1), blueBallTextColors, "胆码区-后区，至多选择1个", true, false, false);
		// 拖码区--前区
		ballGroups[2] = new BallGroup(35, 8, 5, 24, redBallBgColors, 0, 1, getResources().getColor(R.color.lottery_ball_text_color), redBallTextColors, "拖码区-前区", true, false, true);
		// 拖码区--后区
		ballGroups[3] = new BallGroup(12, 8, 1, 12, blueBallBgColors, 0, 1, getResources().getColor(R.color.blue_lan1), blueBallTextColors, "拖码区-后区，至少选择2个", true, false, false);

		// Panel key 1 keeps this layout's cache entry separate from key 0, which the standard
		// layout uses.
		setupBallSection(ballGroups, 2, 1, true);
	}

	/**
	 * 切换投注内容的时候用到
	 * 
	 * @param panelKey
	 *            投注界面缓存的键
	 */
	private void setupBallSection(BallGroup[] ballGroups, int row, int panelKey, boolean allowSelect) {
		// Clears the previous layout's views before the fragment for the new layout is shown.
		buyViewLayout.removeAllViews();

		// The content view and notice fragment are set up once per activity and shared by both
		// layouts.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.lottery_dlt, null);
			noticeFragment = (DigitalLotteryNoticeBallFragment) fragmentManager.findFragmentById(R.id.lotteryBallHistoryList);
			noticeFragment.setGoldLottery(isGoldLottery);
			noticeFragment.setLotNo(lotteryId);
			// Starts empty; errorCode_SUCCESS fills in the value when the pool reply arrives.
			noticeFragment.setPoolAmount("", isGoldLottery);
			noNetworkText = (TextView) contentView.findViewById(R.id.noNetTextView);
		}
		// initBallViews runs only when the key has no cache entry; otherwise betFragment keeps the
		// ball views it already holds.
		if (fragmentMap.get(panelKey) == null) {
			betFragment = (LotteryDigitalFragement) fragmentManager.findFragmentById(R.id.lotteryBetFrament);
			betFragment.initBallViews(ballGroups, allowSelect, row, this, ouPeiOddsTabHost, ballWidthPx, isGoldLottery);
			// Lets scrolling in the notice list drive the bet fragment's scroll callback, when a
			// scroll view exists.
			if (noticeFragment.getScrollView() != null){
				noticeFragment.getScrollView().setOnScrollCallback(betFragment.getScrollCallback());
			}
			
			betFragment.setLotNo(lotteryId);
			fragmentMap.put(panelKey, new BetPanelState(contentView, ballGroups, betListener, topTitleText));
		}
		showFragment(row, panelKey, betFragment);

		// Runs after showFragment so the miss colors apply to the newly shown balls.
		showTwoSameText();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * position is counted across all groups: each group takes maxCount positions, and the
	 * remainder indexes into the next group. If group 0's maxCount were 35, position 37 gives
	 * restPosition 2, so group 1 toggles ball 2. A position beyond the last group toggles nothing.
	 */
	@Override
	public void onItemChanged(int position) {
		try {
			int idx = 0;
			while (idx < ballGroups.length) {
				int restPosition = position - ballGroups[idx].maxCount;
				if (restPosition < 0) {
					if(playTab == modeSingle){
						ballGroups[idx].betPanel.toggleBall(ballGroups[idx].rowIndex, position);
						return;
					}
					// 胆码与拖码的同号球不能同时选中
					if(idx == 0){
						// toggleBall returns the new state, so only a fresh selection clears the
						// same index in the paired group; deselecting leaves the partner
						// untouched.
						if(ballGroups[0].betPanel.toggleBall(ballGroups[0].rowIndex, position) == BallItem.STATE_SELECTED){
							if(ballGroups[2].betPanel.getBallState(position) != 0){
								ballGroups[2].betPanel.unselectBall(position);
							}
						}
					}else if(idx == 2){
						if(ballGroups[2].betPanel.toggleBall(ballGroups[2].rowIndex, position) == BallItem.STATE_SELECTED){
							if(ballGroups[0].betPanel.getBallState(position) != 0){
								ballGroups[0].betPanel.unselectBall(position);
							}
						}
					}else if(idx == 1){
						if(ballGroups[1].betPanel.toggleBall(ballGroups[1].rowIndex, position) == BallItem.STATE_SELECTED){
							if(ballGroups[3].betPanel.getBallState(position) != 0){
								ballGroups[3].betPanel.unselectBall(position);
							}
						}
					}else if(idx == 3){
						if(ballGroups[3].betPanel.toggleBall(ballGroups[3].rowIndex, position) == BallItem.STATE_SELECTED){
							if(ballGroups[1].betPanel.getBallState(position) != 0){
								ballGroups[1].betPanel.unselectBall(position);
							}
						}
					}else{
						ballGroups[idx].betPanel.toggleBall(ballGroups[idx].rowIndex, position);
					}
					return;
				}
				idx++;
				position = restPosition;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refreshAll() {
		// count already includes the multiple. The amount shown is count times 2, so "10" bets
		// display as 20.
		String count = buildBetCodeFromBalls(ballGroups, multiple);
		bottomLayout.setZhuShu("" + count, playTab, isSelectionEmpty());
		bottomLayout.setAmount("" + Integer.valueOf(count) * 2, isGoldLottery);
		bottomLayout.closePopupWindow();
	}

	/**
	 * playTab 1 checks groups 0 and 1; any other value reads all four groups, which requires the
	 * dan-tuo layout to be built.
	 */
	private boolean isSelectionEmpty() {
		boolean result = true;
		if (playTab == 1) {
			int i = ballGroups[0].betPanel.getSelectedCount();
			int j = ballGroups[1].betPanel.getSelectedCount();
			if (i != 0 || j != 0) {
				result = false;
			}
		} else {
			int i = ballGroups[0].betPanel.getSelectedCount();
			int j = ballGroups[1].betPanel.getSelectedCount();
			int d = ballGroups[2].betPanel.getSelectedCount();
			int t = ballGroups[3].betPanel.getSelectedCount();

			if (i != 0 || j != 0 || d != 0 || t != 0) {
				result = false;
			}
		}
		return result;
	}

	@Override
	public void reloadData() {
		
	}

	@Override
	public void onTextChanged(String textString) {

	}

	@Override
	public String buildBetCodeFromBalls(BallGroup[] ballGroups, int multiple) {
		// Both arguments are ignored; the count comes from getBetCount over the ballGroups field.
		return "" + getBetCount();
	}

	@Override
	public String validateBet() {
		// Returns "random" when nothing is selected, "false" when the count is over 10000, "true"
		// when the bet is valid, or otherwise a message to show.
		return (playTab == 1 ? getZhixuanHint() : getDantuoHint());
	}

	@Override
	public int getBetCount() {
		return (playTab == 1 ? calcZhixuanAmount() : calcDantuoAmount());
	}

	private int calcZhixuanAmount() {
		int totalCombinations = 0;
		try {

			// Any exception is printed and the count falls back to 0.
			totalCombinations = calcZhixuanCombos(ballGroups[0].betPanel.getSelectedCount(), ballGroups[1].betPanel.getSelectedCount(), multiple);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalCombinations;
	}

	private int calcDantuoAmount() {
		int totalCombinations = 0;

		try {

			totalCombinations = calcDantuoCombos(ballGroups[0].betPanel.getSelectedCount(), ballGroups[1].betPanel.getSelectedCount(), ballGroups[2].betPanel.getSelectedCount(), ballGroups[3].betPanel.getSelectedCount(), multiple);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalCombinations;
	}
	
	/**
	 * 直选注数
	 */
	private int calcZhixuanCombos(int countA, int countB, int multiple) {
		int totalCount = 0;
		// Counts only when both groups have selections; otherwise it returns 0 without calling
		// combinations.
		if (countA > 0 && countB > 0) {
			totalCount = (int) (totalCount + publicMethod.combinations(5, countA) * publicMethod.combinations(2, countB) * multiple);
		}
		return totalCount;
	}
	
	/**
	 * 胆拖注数
	 */
	private int calcDantuoCombos(int danCountA, int danCountB, int tuoCountA, int tuoCountB, int multiple) {
		int totalCount = 0;
		
		// Requires at least one front tuo, front dan plus tuo of at least 5, and at least one back
		// tuo. The dan counts shrink the first argument of each combinations call: 2 front dan and
		// 3 front tuo pass (2 + 3 = 5), and the front call becomes combinations(3, 3).
		if(tuoCountA > 0 && (danCountA + tuoCountA) >= 5 && tuoCountB > 0){
			totalCount = (int) (totalCount + publicMethod.combinations(5-danCountA, tuoCountA) * publicMethod.combinations(2-danCountB, tuoCountB) * multiple);
		}
		
		return totalCount;
	}

	private String getZhixuanHint() {
		int count = getBetCount();
		// The checks run in order, so an empty selection returns "random" before any message. With
		// 5 front and 1 back, the first three checks fail and "请选择2个蓝球" is returned.
		if (ballGroups[0].betPanel.getSelectedCount() == 0 && ballGroups[1].betPanel.getSelectedCount() == 0) {
			return "random";
		} else if (ballGroups[0].betPanel.getSelectedCount() < 5 && ballGroups[1].betPanel.getSelectedCount() < 2) {
			return "请至少选择5个红球和2个蓝球";
		} else if (ballGroups[0].betPanel.getSelectedCount() < 5) {
			return "请选择至少5个红球";
		} else if (ballGroups[1].betPanel.getSelectedCount() < 2) {
			return "请选择2个蓝球";
		} else if (count > 10000) {
			return "false";
		} else {
			return "true";
		}
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
        row.setLotteryType("2001");
        row.setSubType("");//子玩法
        // The bonus type follows playTab: 1 is "zhixuan" and any other value is "dantuo".
        if (playTab == 1) {
        	row.setBonusType("zhixuan");
		} else {
			row.setBonusType("dantuo");
		}
        row.setPrizeText("大乐透");//彩种名
    }

	private String getDantuoHint() {
		int count = getBetCount();
		int i1 = ballGroups[0].betPanel.getSelectedCount();
		ballGroups[1].betPanel.getSelectedCount();
		int i3 = ballGroups[2].betPanel.getSelectedCount();
		int i4 = ballGroups[3].betPanel.getSelectedCount();
		// With 1 front dan and 4 front tuo, the sum is 5, below 6, so the second message is
		// returned.
		if (i1 < 1) {
			return "至少选择1个前区胆码";
		} else if (i1 + i3 < 6) {
			return "前区号码个数总和应大于6";
		} else if (i4 < 2) {
			return "至少选择两个后区拖码";
		} else if (count > 10000) {
			return "false";
		} else {
			return "true";
		}
	}

	@Override
	public String getPlayTypeCode() {
		// The static helper that matches playTab builds the bet code from the current ballGroups.
		return (playTab == 1 ? Play2001Helper.buildBetCode(this.ballGroups) : Play2001DantuoHelper.buildBetCode(this.ballGroups));
	}

	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		// The amount is count times 200, so 3 bets give "600"; getBetCount already includes the
		// multiple.
		betPojo.setAmount("" + count * 200);
		betPojo.setBatchcode(batchCode);
	}

	@Override
	public String buildBetCode(BallItem ballItem) {
		return "";
	}

	@Override
	public void initLayout() {
	}

	@Override
	public void onBatchCodeIndexed(CurrentBatchCodeBean bean, int progress, String key) {
		try {
			// Only updates keyed by this instance's issueNo with a non-null bean are processed.
			if(issueNo.equals(key) && bean != null){
				batchCode = bean.getBatchCode();
				endBetTime = bean.getEndBetTimeFormat();
				// A non-numeric forward end time throws here; the catch then skips
				// dismissCutoffDialog, the prize request and the countdown message.
				minMultiple = Integer.valueOf(bean.getForwardEndTime());
				dialogShowCount = progress;
				dismissCutoffDialog();
				
				if(isCreated){
					// Progress 450 after creation clears isTwoSameFlag so the prize info is
					// requested again.
					if(dialogShowCount == 450){
						isTwoSameFlag = false;
					}
				}
				// isTwoSameFlag allows one requestPrizeInfo call until it is cleared again, either
				// at progress 450 or at progress 0.
				if (!isTwoSameFlag) {
					isTwoSameFlag = true;
					lotteryService.requestPrizeInfo(lotteryId, batchCode, issueNo, "1", lotteryRatio, lotteryId + "MV_X");
				}
				
				Message message = countdownHandler.obtainMessage();
				
				// Progress -1 maps to what 1, 0 to what 2 (which also clears the flag), and any
				// other value to what 3; CountdownHandler handles the message.
				if (dialogShowCount == -1) {
					message.what = 1;
				} else if (dialogShowCount == 0) {
					message.what = 2;
					isTwoSameFlag = false;
				} else {
					message.what = 3;
				}
				message.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void refreshBatchCode() {
		try {
			// Both views may still be null if a reply arrives before the layout is built.
			if (noticeFragment != null) {
				noticeFragment.setBatchCode(batchCode);
			}
			if(topLayout != null) {
				topLayout.setCurrentBatchCode(batchCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReturnMessage(String message, ReturnBean returnBean, String tag) {
		
	}

	@Override
	public void onReturnBean(ReturnBean returnBean, String message) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops requests under issueNo and removes this activity from both services so they no
		// longer call it after destruction.
		lotteryService.stopRequest(issueNo);
		poolAmountService.removeListener(this);
		lotteryService.removeListener(this);
	}

	@Override
	public void onKeyedReturn(String message, ReturnBean returnBean) {
	}

	@Override
	public void onPlayTypeChanged(int position) {
		try {
			// A non-zero position is saved in savedCount. Zero restores the saved value, or, if
			// none is saved, uses the layout height minus the bottom height minus ballWidth. A
			// non-zero position has the header height added and is reduced by 100 if the result
			// passes the layout height: header 120 plus 300 gives 420, and a layout 400 high makes
			// it 320.
			if(betFragment != null && betFragment.ballLayout != null){
				if(position != 0){
					savedCount = position;
				}
				
				if(position == 0) {
					if(savedCount != 0){
						position = savedCount;
					}else{
						position = betFragment.ballLayout.getHeight() - betFragment.getBottomHeight() - ballWidth;
					}
				} else {
					position = noticeFragment.getHeaderHeight() + position;
					if(position > betFragment.ballLayout.getHeight()){
						position =  position - 100;
					}
				}
				betFragment.setScrollHeight(position);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean mBaseBean, String key) {
		// The pool amount is read from the "poolAmount" field of the result JSON; the market key
		// is "2001market".
		if(poolAmountKey.equals(key)){
			if(mBaseBean != null && (mBaseBean instanceof ReturnBean)){
				ReturnBean returnBean = (ReturnBean) mBaseBean;
				String poolAmount = JsonUtils.getString("poolAmount", returnBean.getResult().toString());
				noticeFragment.setPoolAmount(poolAmount, isGoldLottery);
			}
		}else if((lotteryId + "market").equals(key)){
			bottomLayout.showBottomTishiLayout();
			// Kept so that onNewIntent can show the messages again without waiting for a new
			// reply.
			msgList = publicMethod.parseMsgs(mBaseBean);
			bottomLayout.setPublicMethod(publicMethod);
			bottomLayout.setMutilTextLayout(msgList);
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> mBaseBeans, String key) {
		if(issueNo.equals(key) && mBaseBeans != null && mBaseBeans.size() > 0 ) {
            boolean isWinningNumbersOut = false;
			// Only the first prize entry is checked, and an empty win code counts as no result
			// yet.
			PrizeInfoBean prizeInfoBean = toPrizeList(mBaseBeans).get(0);
			isWinningNumbersOut = TextUtils.isEmpty(prizeInfoBean.getWinCode()) ? false : true;
            if(!isWinningNumbersOut) {
                if(!isCreated) {
                    startCountdown(1800000);
                }
                useLongDelay = true;
            } else {
                // Equivalent to !isCreated || useLongDelay. A reset is scheduled on the first
                // result after the long countdown or before creation completes, and then both
                // flags are cleared.
                if(!isCreated || (isCreated && useLongDelay)) {
                    scheduleDelayedReset();
                }
                useLongDelay = false;
                isCreated = false;
            }
			refreshBatchCode();
			noticeFragment.setPrizeList("2001", mBaseBeans);
			showNetworkTip(false);
		}
	}

	@Override
	public void onMarketListReturn(List<MarketBean> list, String key) {
	}

	@Override
	public void onSingleBetReturn(ReturnBean bean, String key) {
		prizeDisplayHelper.handleReturnBean(bean, key, "single");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session tracking: onPause must pair with the onResume call below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onBetReturn(ReturnBean bean, String key) {
		try {
        	if(checkReturnSuccess(bean)){
        		
        		// qian and hou arrive as bracketed comma lists, so "[3,0,12]" becomes "3", "0",
        		// "12". An empty list yields one empty entry.
        		String missValue = JsonUtils.getString("missValue", bean.getResult());
        		String qian = JsonUtils.getString("qian", missValue);
        		String hou = JsonUtils.getString("hou", missValue);
        		
        		qian = qian.replace("[", "");
        		qian = qian.replace("]", "");
        		hou = hou.replace("[", "");
        		hou = hou.replace("]", "");
        		
        		String[] qianNumber = qian.split(",");
        		String[] houNumber = hou.split(",");
        		
        		selectedNumbers = PublicMethod.arrayToList(qianNumber);
        		tempNumbers = PublicMethod.arrayToList(houNumber);
        		
        		// The lists are filled here, but coloring touches views, so it is posted to the UI
        		// thread.
        		runOnUiThread(new RefreshRunnable(this));
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}

	/**
	 * 整理前区、后区遗漏数据
	 */
	private void prepareMissLists() {
		// The lists line up with ballGroups by index: the standard layout gets [front, back], and
		// dan-tuo gets [front, back, front, back] for the dan and tuo groups.
		numberLists.clear();
        numberLists.add(selectedNumbers);
        if (playTab == 2) {
            numberLists.add(tempNumbers);//后区
            numberLists.add(selectedNumbers);
        }
        numberLists.add(tempNumbers);
	}

	@Override
	public void restoreMissData() {
		prepareMissLists();

		applyBallColors(ballGroups, numberLists);
	}

	@Override
	public void errorCode_ERROR(String erroCode, String erroMessage, String requestCode, String key) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1000 marks the notice list for refresh.
		if (RESULT_OK == resultCode && requestCode == 1000) {
			noticeFragment.setNeedRefresh(true);
		}
	}

}
