/*
 * Builds the ball board for the chosen play and turns the selection into bet code, note count,
 * amount and bonus text. The pending choice in selectedIndex and selectedMethod is copied into
 * playIndex and playMethod by refreshBetView, then code() maps playIndex to the numeric code in
 * playCodes, and initLayout builds ballGroups from that code. methodNames, playCodes and titles
 * are parallel arrays indexed by playIndex, so a new play needs an entry in all three. ballGroups
 * must be built before selectedNumbers, validateBet or onItemChanged run.
 */
package com.briderel.activity.lottery.ssc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.HighLotteryScreen;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.pojo.BallGroup;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.talnotec.information.R;

import betcode.BetCodeHelper;
import dc.StarBetCalculator;
import lottery.bet.select.BetSlip;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 时时彩 (1007 and, through its subclasses, 1013 and 1014): five digits 0-9 every round. Plays bet
 * on the last one, two, three or all five digits (直选 per position, 组选 in one group), on 大小单双
 * of the last two digits, or 任选一/任选二 on any positions. Codes and prizes come from
 * StarBetCalculator.
 */
public class Ssc extends HighLotteryScreen {

	@Inject
	protected Context mContext;
	@Inject
	private CommonPopWindow commonPopWindow;
	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;

	/** Play names of the menu, which are also the sub types of the bet rows. */
	String[] methodNames = new String[] {"one_star", "two_star", "two_star_zu", "three_star", "three_star_zu_san",
			"three_star_zu_liu", "five_star", "five_star_tong", "dxds", "ssc_r1", "ssc_r2"};
	/** StarBetCalculator play codes, in the order of methodNames. */
	private final String[] playCodes = new String[] {"10", "20", "23", "30", "33", "36", "50", "51", "60", "71", "72"};
	/**
	 * Index-aligned with methodNames and playCodes; for example, index 8 is "dxds", "60" and 大小单双.
	 */
	private final String[] titles = new String[] {"一星直选", "二星直选", "二星组选", "三星直选", "三星组三", "三星组六",
			"五星直选", "五星通选", "大小单双", "任选一", "任选二"};
	/**
	 * Runs from 万位 to 个位. Plays with fewer positions use the tail of the array, so two positions
	 * use PLACES[3] and PLACES[4].
	 */
	private static final String[] PLACES = new String[] {"万位", "千位", "百位", "十位", "个位"};

	/**
	 * Holds the pending play. resetBetState and refreshBetView copy it into playIndex and
	 * playMethod, and setupScreen seeds it from the current play.
	 */
	int selectedIndex = 0;
	String selectedMethod = "one_star";
	/** Per position of the 任选 plays: non-zero while the position takes part in a random pick. */
	public int[] ballFlags = new int[5];
	String lotNo = "";
	/** The issue that closed last. */
	String lotteryIssue = "";
	CommonLotteryTopLayout lotteryTimeView;

	public BetSlip betCallback = new BetSlip(this);
	/**
	 * A single row of digits 0-9, passed to showBallGroups for every play.
	 */
	private final String[][] numberGroups = new String[][] {new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"}};
	{
		// This instance initializer runs at construction, before onCreate, so messageHandler is
		// already an SscHandler when stopRefreshTimer clears it.
		messageHandler = new SscHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initColors runs before super.onCreate, so a subclass's lotteryId, such as NewSsc's 1013,
		// is already set when the base class starts.
		initColors();
		super.onCreate(savedInstanceState);
		// All later steps share one try block, so an exception skips the remaining steps and is
		// only printed.
		try {
			// lotNo copies lotteryId at this point and does not follow later changes to it.
			lotNo = lotteryId;
			setContentView(R.layout.lottery_ssc_main);
			loadBetAddAward();
			saveBasket(betCallback);
			selectPlayIndex(0, methodNames, methodNames);
			setupScreen();
			loadingDialog = publicMethod.showLoadingDialog(mContext);
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The goldLottery extra is read before super.onNewIntent, and a missing extra gives false.
		isGoldLottery = intent.getBooleanExtra("goldLottery", false);
		super.onNewIntent(intent);
		try {
			// The cached play is loaded, then play 0 is selected again and the screen is rebuilt,
			// just as in onCreate.
			loadPlayCache();
			selectPlayIndex(0, methodNames, methodNames);
			setupScreen();
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Sets the lottery number; each 时时彩 overrides it with its own. */
	protected void initColors() {
		lotteryId = "1007";
	}

	public void loadBetAddAward() {
		issueNo = "ssc" + this.hashCode();
	}

	private void setupScreen() {
		// playTab must be set before it is passed to initPopWindow and bottomLayout.setLotNo
		// below.
		playTab = 1;
		// Seeds the pending choice from the current play; refreshBetView at the end copies it
		// back.
		selectedIndex = playIndex;
		selectedMethod = playMethod;
		unitSuffix = lotteryManager.getCurrencyUnit(isGoldLottery);
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		lotteryTimeView = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		lotteryTimeView.setBetAddAwardState(betAddAwardState);
		lotteryTimeView.setBetAddAwardUrl(betAddAwardUrl);
		lotteryTimeView.setPuTongPlayMessage(titles);
		// This gets an empty list, while setPuTongPlayMessage gets all eleven titles.
		lotteryTimeView.setDanTuoPlayMessage(new String[0]);
		lotteryTimeView.initPopWindow(playIndex, playTab, rootLayout);
		lotteryTimeView.setLotNo(lotteryId);
		lotteryTimeView.setLotteryManager(lotteryManager);
		lotteryTimeView.setGoldLotteryManager(goldLotteryManager);
		lotteryTimeView.setGoldLottery(isGoldLottery);
		lotteryTimeView.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		// The flag keys are built per lottery, such as "1007isCloseFlag" and "1007isShowMiss", so
		// each subclass keeps separate settings.
		lotteryTimeView.setJiXuanFlag(lotteryId + "isCloseFlag");
		lotteryTimeView.setShoeMissFlag(lotteryId + "isShowMiss");
		lotteryTimeView.addCommonTopViewClickListener(new SscTopLayoutListener(this));
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		// The bar's callbacks pass through BottomBridge, which swaps the two names before
		// SscBetBottomListener receives them.
		bottomLayout.addBetBottomLayoutClickListener(new BottomBridge(new SscBetBottomListener(this)));
		goldLotteryImage.setVisibility(isGoldLottery ? View.VISIBLE : View.GONE);
		// Runs last so that ballGroups is built after every view above has been found and
		// configured.
		refreshBetView();
	}

	/**
	 * Passes the bottom bar's buttons on to the screen's split-out listener, which names its calls
	 * the other way round: onCleanClick bets and onAddBetClick clears.
	 */
	static class BottomBridge implements BetBottomLayout.BetBottomListener {
		private final SscBetBottomListener listener;

		BottomBridge(SscBetBottomListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClearClick() {
			listener.onAddBetClick();
		}

		@Override
		public void onBetClick() {
			listener.onCleanClick();
		}
	}

	/** Clears the selection before a new play is shown. */
	void resetBetState() {
		// ballGroups is null until initLayout has run once, so the first play switch has nothing
		// to clear.
		if (ballGroups != null) {
			clearBet();
		}
		playIndex = selectedIndex;
		playMethod = selectedMethod;
		// Saving after the copy stores the new play rather than the old one.
		savePlayCache();
	}

	/** Rebuilds the ball groups for selectedMethod. */
	void refreshBetView() {
		playIndex = selectedIndex;
		playMethod = selectedMethod;
		// playCode gets the method name, such as "one_star", while code() returns the numeric code
		// from playCodes, such as "10".
		playCode = selectedMethod;
		fragmentMap.clear();
		initViews();
	}

	void clearBet() {
		clearAllSelections();
	}

	void finishActivity() {
		onExitRequested();
	}

	void refreshLotteryData() {
		restoreMissData();
	}

	/** No more ticks until the next issue comes. */
	void stopRefreshTimer() {
		// Passing null removes every pending message and callback on messageHandler, not just one
		// message type.
		messageHandler.removeCallbacksAndMessages(null);
	}

	/** Tells which issue closed and which one is open now. */
	void showIssueInfo(String closedIssue, String tag) {
		lotteryIssue = batchCode;
		// An empty closedIssue falls back to batchCode. For example, closedIssue "" with batchCode
		// "123" shows 第123期已截止.
		commonPopWindow.setContent("温馨提示", "第" + (TextUtils.isEmpty(closedIssue) ? batchCode : closedIssue) + "期已截止");
		commonPopWindow.showAt(rootLayout);
	}

	void showTipDialog(String title, String content) {
		showCutoffDialog(title, content);
	}

	private String code() {
		// playIndex indexes playCodes directly, so it must stay within 0..10.
		return playCodes[playIndex];
	}

	/** Selected numbers: one list per position joined with "|", or one list for the 组选 plays. */
	private String selectedNumbers() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ballGroups.length; i++) {
			// For example, 三星直选 gives three lists joined as "a|b|c" for 百位, 十位 and 个位. A 组选 play
			// has a single group, so there is no "|".
			sb.append(i > 0 ? "|" : "").append(BetCodeHelper.join(ballGroups[i].ballTable.getSelectedNumbers(), false));
		}
		return sb.toString();
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
		row.setLotteryType(lotteryId);
		// bonusType gets the numeric code and subType the method name, such as "30" and
		// "three_star".
		row.setBonusType(code());
		row.setPrizeText(titles[playIndex]);
		row.setSubType(playMethod);
	}

	@Override
	public String getPlayTypeCode() {
		return BetCodeHelper.line(lotteryId, code(), selectedNumbers());
	}

	@Override
	public int getBetCount() {
		try {
			// The calculator's note count is multiplied by multiple, so 6 notes at multiple 2 give
			// 12. Any exception counts as 0 notes.
			return StarBetCalculator.calculateNoteCount(selectedNumbers(), StarBetCalculator.getPrizeInfo(code())) * multiple;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public String validateBet() {
		int selected = 0;
		for (BallGroup group : ballGroups) {
			selected += group.ballItem.getSelectedCount();
		}
		if (selected == 0) {
			// A selection with no balls at all returns the marker "random" rather than an error
			// text.
			return "random";
		}
		int count = getBetCount();
		// A zero count with balls selected, including one caused by a calculator exception, picks
		// its message by play. Multi-group plays other than 任选 need a ball in every position,
		// ssc_r2 needs two positions, and single-group plays and ssc_r1 get the generic text.
		if (count == 0) {
			if (ballGroups.length > 1 && !"ssc_r1".equals(playMethod) && !"ssc_r2".equals(playMethod)) {
				return "每一位至少选择1个号码";
			} else if ("ssc_r2".equals(playMethod)) {
				return "请在至少两个位置上选择号码";
			}
			return "请选择足够的号码";
		}
		// count already includes multiple, so maxAmount is compared against notes times multiple.
		return count > maxAmount ? "false" : "true";
	}

	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		// The amount is count times 200 as text, so 3 counted notes give "600".
		betPojo.setAmount("" + (count * 200));
		betPojo.setBatchcode(batchCode);
	}

	@Override
	protected String buildBonusText() {
		String profit = StarBetCalculator.calculateProfit(getBetCount(), StarBetCalculator.getPrizeInfo(code()), selectedNumbers());
		// calculateProfit's result is read as prizes, then ";", then profits, where each part is
		// one value or a min,max pair.
		String[] prizes = profit.split(";")[0].split(",");
		String[] profits = profit.split(";")[1].split(",");
		// For example, "10,20;6,16" gives 奖金10~20 and 盈利6~16, each followed by unitSuffix. A part
		// with one value is shown without "~".
		return "若中奖：奖金" + (prizes.length == 2 ? prizes[0] + "~" + prizes[1] : prizes[0]) + unitSuffix + "，盈利"
				+ (profits.length == 2 ? profits[0] + "~" + profits[1] : profits[0]) + unitSuffix;
	}

	@Override
	public void onItemChanged(int position) {
		// position is a flat index across all groups. Each group's totalCount is subtracted until
		// the value goes negative, then added back to give the index inside that group.
		for (int i = 0; i < ballGroups.length; i++) {
			int total = ballGroups[i].totalCount;
			// For example, with two groups of 10 and position 13: 13-10=3 is not negative, then
			// 3-10=-7 is, so group 1 selects index 3. A position past every group selects nothing.
			if ((position -= total) < 0) {
				position += total;
				ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
				return;
			}
		}
	}

	@Override
	public void onPlayTypeChanged(int betTabShow) {
		try {
			if (betFragment != null && betFragment.scrollView != null) {
				// A non-zero betTabShow is used as the scroll target. A zero scrolls to the scroll
				// view's height minus the top offset and one ball width.
				betFragment.scrollTo(betTabShow != 0 ? betTabShow
						: betFragment.scrollView.getHeight() - betFragment.getTopOffset() - ballWidth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Positions of the play: the last one, two, three or all five digits. */
	private int positions() {
		// "10" gives 1 position, "20" and "60" give 2, and "30" gives 3. The 组选 codes 23, 33 and
		// 36 give 0, meaning one shared group, and 50, 51, 71 and 72 give 5.
		String c = code();
		if ("10".equals(c)) {
			return 1;
		} else if ("20".equals(c) || "60".equals(c)) {
			return 2;
		} else if ("30".equals(c)) {
			return 3;
		} else if ("23".equals(c) || "33".equals(c) || "36".equals(c)) {
			return 0;
		}
		return 5;
	}

	@Override
	public void initLayout() {
		try {
			int color = getResources().getColor(R.color.lottery_ball_text_color);
			int[] mask = new int[] {};
			int places = positions();
			boolean anyPosition = "ssc_r1".equals(playMethod) || "ssc_r2".equals(playMethod);
			for (int i = 0; i < ballFlags.length; i++) {
				// Positions are flagged from the right: places 2 flags indexes 3 and 4 (十位, 个位),
				// 任选 plays flag all five, and places 0 flags none.
				ballFlags[i] = anyPosition || i >= 5 - places ? 1 : 0;
			}
			if (places == 0) {
				// The second BallGroup argument is 2 for 23, 3 for 36, and 2 for 33 through the
				// fallback.
				int least = "23".equals(code()) ? 2 : "36".equals(code()) ? 3 : 2;
				ballGroups = new BallGroup[] {new BallGroup(mask, least, 10, colorPair, 0, 0, color, titles[playIndex], "", false, true, false, true)};
			} else if ("60".equals(code())) {
				// 大小单双: 1 大, 2 小, 3 单, 4 双
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 4, colorPair, 0, 1, color, "十位", "", false, true, false, true),
						new BallGroup(mask, 1, 4, colorPair, 0, 1, color, "个位", "", false, true, false, true)};
			} else {
				ballGroups = new BallGroup[places];
				for (int i = 0; i < places; i++) {
					// For example, places 3 gives labels 百位, 十位 and 个位. 任选 plays pass 0 instead of
					// 1 as the second argument.
					ballGroups[i] = new BallGroup(mask, anyPosition ? 0 : 1, 10, colorPair, 0, 0, color, PLACES[5 - places + i], "", false, true, false, true);
				}
			}
			missType = lotteryId + "";
			// Combines lottery and play, such as "1007one_star", so each play has its own key.
			missKey = lotteryId + playMethod;
			// The tab value is 10 plus playIndex, so dxds gives 18.
			showBallGroups(10 + playIndex);
			restoreMissData();
			refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showBallGroups(int betTabShow) {
		showBallGroups(betTabShow, R.layout.lottery_ssc, numberGroups, betCallback, mContext);
	}

	@Override
	protected void onBatchCodeChanged(CurrentBatchCodeBean currentBatchCodeBean, String previousBatchCode) {
		// Only a non-empty previous issue that differs from batchCode is kept. For example,
		// previous "101" with batchCode "102" sets lotteryIssue to "101"; an unchanged issue
		// leaves it alone.
		if (!TextUtils.isEmpty(previousBatchCode) && !previousBatchCode.equals(batchCode)) {
			lotteryIssue = previousBatchCode;
		}
	}

	@Override
	public void onBetReturn(ReturnBean returnBean, String tag) {
		try {
			// The refresh is posted only when cacheMissValues returns true, and runOnUiThread puts
			// it on the main thread whichever thread calls this.
			if (cacheMissValues(returnBean, tag, "miss", ballGroups.length)) {
				runOnUiThread(new SscRefreshRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
