/*
 * Runs the bet screen of an 11-choose-5 lottery. It picks a play from puTongMethods or
 * danTuoMethods, builds ball groups for it, and turns the selected balls into a server code, a bet
 * count, a validation result and prize text. Every step reads the shared state playTab (1 regular,
 * 2 dantuo), playIndex and playMethod. selectPlay changes that state and rebuilds the views.
 * NumberBetCode.field supplies each play's code (last argument 1), prize (3) and name (4).
 */
package com.briderel.activity.lottery.elevenXuanFive;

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
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.talnotec.information.R;

import betcode.BetCodeHelper;
import dantuo.DantuoBetCalculator;
import lottery.bet.select.BetSlip;
import numbercode.NumberBetCode;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 11选5 (2007 and, through its subclasses, the other 11-choose-5 lotteries): 5 numbers drawn from
 * 01-11 every round. Regular plays are 任选二 to 任选八, 前一/前二/前三直选 and 前二/前三组选;
 * dantuo plays are 任选二 to 任选八 and 前二/前三组选. Codes and prizes come from NumberBetCode.
 */
public class ElevenSelectFive extends HighLotteryScreen {

	@Inject
	protected Context mContext;
	@Inject
	private LotteryService lotteryService;
	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;

	/** Regular play types, in menu order. */
	protected String[] puTongMethods = new String[] {"PT_R2", "PT_R3", "PT_R4", "PT_R5", "PT_R6", "PT_R7", "PT_R8",
			"PT_QZ1", "PT_QZ2", "PT_QZ3", "PT_ZU2", "PT_ZU3"};
	/** Dantuo play types, in menu order. */
	protected String[] danTuoMethods = new String[] {"DT_R2", "DT_R3", "DT_R4", "DT_R5", "DT_R6", "DT_R7", "DT_R8",
			"DT_ZU2", "DT_ZU3"};
	/**
	 * Display names of puTongMethods, index for index. They are built in onCreate before
	 * setupScreen hands them to the top menu; danTuoNames is filled the same way.
	 */
	private String[] puTongNames;
	private String[] danTuoNames;

	/**
	 * The 01–11 numbers laid out as two rows, 6 then 5. Every showBallGroups call uses them as the
	 * layout of each group.
	 */
	private String[][] numberGroups = new String[][] {
			new String[] {"01", "02", "03", "04", "05", "06"},
			new String[] {"07", "08", "09", "10", "11"}};

	CommonLotteryTopLayout topLayout;
	public BetSlip betCallback = new BetSlip(this);
	{
		// Set in an instance initializer, so the handler exists as soon as the object does, before
		// onCreate runs.
		messageHandler = new ElevenSelectFiveHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets lotteryId before anything else runs, so a subclass's number is in place for
		// super.onCreate and every setup step below.
		initColors();
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.lottery_11x5_main);
			// Order matters here. playNames must run before setupScreen, which passes the names to
			// the top menu. selectPlayIndex is called with index 0 and both play lists before
			// setupScreen builds the views.
			loadBetAddAward();
			saveBasket(betCallback);
			puTongNames = playNames(puTongMethods);
			danTuoNames = playNames(danTuoMethods);
			selectPlayIndex(0, puTongMethods, danTuoMethods);
			setupScreen();
			loadingDialog = publicMethod.showLoadingDialog(mContext);
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Read first, so setupScreen below chooses the currency unit and the gold badge for this
		// intent.
		isGoldLottery = intent.getBooleanExtra("goldLottery", false);
		super.onNewIntent(intent);
		try {
			// Reopening reloads the cached play and repeats onCreate's setup, but does not create
			// a new loading dialog.
			loadPlayCache();
			selectPlayIndex(0, puTongMethods, danTuoMethods);
			setupScreen();
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Sets the lottery number; each 11选5 lottery overrides it with its own. */
	protected void initColors() {
		lotteryId = "2007";
	}

	public void loadBetAddAward() {
		issueNo = "ElevenSelectFive_history" + this.hashCode();
	}

	/**
	 * The output has the same length and order as the input, so a menu index picks both a name and
	 * its play type.
	 */
	private static String[] playNames(String[] types) {
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = NumberBetCode.field(types[i], 0, 4);
		}
		return names;
	}

	private void setupScreen() {
		unitSuffix = lotteryManager.getCurrencyUnit(isGoldLottery);
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		initTopLayout();
		initBottomLayout();
		// Cleared before initViews, so the views are built for the current play; selectPlay does
		// the same.
		fragmentMap.clear();
		initViews();
		goldLotteryImage.setVisibility(isGoldLottery ? View.VISIBLE : View.GONE);
	}

	private void initTopLayout() {
		topLayout = (CommonLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setPuTongPlayMessage(puTongNames);
		topLayout.setDanTuoPlayMessage(danTuoNames);
		topLayout.initPopWindow(playIndex, playTab, rootLayout);
		topLayout.setLotNo(lotteryId);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
		topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
		topLayout.addCommonTopViewClickListener(new ElevenSelectFiveTopListener(this));
	}

	private void initBottomLayout() {
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		bottomLayout.addBetBottomLayoutClickListener(new ElevenSelectFiveBetListener(this));
	}

	/** Picks a play from the top menu: tab 1 regular, tab 2 dantuo. */
	void selectPlay(int tab, int index) {
		// Tab 1 indexes puTongMethods and any other tab indexes danTuoMethods. An index past the
		// end of the list throws.
		playTab = tab;
		playIndex = index;
		playMethod = tab == 1 ? puTongMethods[index] : danTuoMethods[index];
		savePlayCache();
		fragmentMap.clear();
		initViews();
	}

	/** Balls of one bet of the current play. */
	int baseCount() {
		return NumberBetCode.getSelectCount(playMethod);
	}

	private boolean isPositional() {
		// Only PT_QZ2 and PT_QZ3 pick per position. PT_QZ1 gets a single group like the other
		// regular plays.
		return "PT_QZ2".equals(playMethod) || "PT_QZ3".equals(playMethod);
	}

	@Override
	public void onItemChanged(int position) {
		// position counts across all groups in order. Each group's totalCount is subtracted until
		// the result goes negative, which locates the group and the index inside it. Example: with
		// two groups of 11, position 13 ends up as index 2 of the second group.
		for (int i = 0; i < ballGroups.length; i++) {
			int total = ballGroups[i].totalCount;
			if ((position -= total) < 0) {
				position += total;
				int which = ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
				// A number is dan or tuo, not both; in the positional plays it takes one position.
				if (which == BallItem.STATE_SELECTED && (playTab == 2 || isPositional())) {
					// In dantuo and positional plays, a ball that has just been selected clears
					// the same index in every other group, so the number stays selected in group i
					// only.
					for (int j = 0; j < ballGroups.length; j++) {
						if (j != i && ballGroups[j].ballItem.countAt(position) != 0) {
							ballGroups[j].ballItem.clearAt(position);
						}
					}
				}
				return;
			}
		}
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
		row.setLotteryType(lotteryId);
		row.setBonusType(playMethod);
		row.setPrizeText(NumberBetCode.field(playMethod, 0, 4));
		row.setSubType(playTab == 1 ? "putong" : "dantuo");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request code 1000 marks the notice fragment for refresh; every
		// other result is ignored.
		if (resultCode == RESULT_OK && requestCode == 1000) {
			noticeFragment.setRefresh(true);
		}
	}

	@Override
	protected void onBatchCodeChanged(CurrentBatchCodeBean currentBatchCodeBean, String previousBatchCode) {
		try {
			minMultiple = Integer.valueOf(currentBatchCodeBean.getForwardEndTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Numbers of the current selection as the server reads them. */
	private String selectedNumbers() {
		// Dantuo writes the two groups as dan#tuo. Other plays join every group with "|", so a
		// single-group play yields just its numbers.
		if (playTab == 2) {
			return BetCodeHelper.joinTwoDigits(ballGroups[0]) + "#" + BetCodeHelper.joinTwoDigits(ballGroups[1]);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ballGroups.length; i++) {
			sb.append(i > 0 ? "|" : "").append(BetCodeHelper.joinTwoDigits(ballGroups[i]));
		}
		return sb.toString();
	}

	@Override
	public String getPlayTypeCode() {
		// The bet code is lotteryId, the play's code column and the selected numbers.
		// prepareBetData sends it unchanged.
		return BetCodeHelper.line(lotteryId, NumberBetCode.field(playMethod, 0, 1), selectedNumbers());
	}

	@Override
	public int getBetCount() {
		try {
			// Bets are counted from the same string the server receives, then scaled by multiple.
			// A failure returns 0, which the regular branch of validateBet reports as an
			// incomplete selection.
			return DantuoBetCalculator.calculateNoteCount(selectedNumbers(), baseCount(), lotteryId, "") * multiple;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns either a message to show or one of three keywords: "random" when a regular play has
	 * nothing chosen, "false" when count exceeds maxAmount, and "true" otherwise.
	 */
	@Override
	public String validateBet() {
		int count = getBetCount();
		int selected = 0;
		for (BallGroup group : ballGroups) {
			selected += group.ballItem.getSelectedCount();
		}
		if (selected == 0) {
			return playTab == 2 ? "请至少选择1个胆码和1个拖码" : "random";
		}
		if (playTab == 2) {
			int dan = ballGroups[0].ballItem.getSelectedCount();
			int tuo = ballGroups[1].ballItem.getSelectedCount();
			// Example: with baseCount() 3, the dan count must be 1 or 2 and dan plus tuo must be
			// at least 4, so 2 dan with 1 tuo fails.
			if (dan < 1 || dan > baseCount() - 1 || dan + tuo < baseCount() + 1) {
				return "请选择:\n1~" + (baseCount() - 1) + "个胆码；\n胆码与拖码个数之和不小于" + (baseCount() + 1);
			}
		} else if (count == 0) {
			return isPositional() ? "请每一位至少选择1个号码，再进行投注！" : "请至少选择" + baseCount() + "个号码，再进行投注！";
		}
		return count > maxAmount ? "false" : "true";
	}

	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		betPojo.setBet_code(getPlayTypeCode());
		// The amount is 200 per counted bet, and count already includes the multiple.
		betPojo.setAmount("" + (count * 200));
		betPojo.setBatchcode(batchCode);
	}

	@Override
	public void initLayout() {
		try {
			isFirstLoad = !shellRW.getBoolean("addInfo", lotteryId + "isShowMiss", false);
			setupBalls(0);
			refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The prize text of the current selection, from the prize range of one multiple. */
	@Override
	protected String buildBonusText() {
		// calculateProfit returns "prizes;profits", each either one value or a min,max pair. An
		// empty result gives no text.
		String profit = DantuoBetCalculator.calculateProfit(mContext, getBetCount(), baseCount(),
				DantuoBetCalculator.getPrizeInfo(NumberBetCode.field(playMethod, 0, 1)), selectedNumbers());
		if (TextUtils.isEmpty(profit)) {
			return "";
		}
		String[] prizes = profit.split(";")[0].split(",");
		String[] profits = profit.split(";")[1].split(",");
		// Example: "10,20;6,16" shows 奖金10~20 and 盈利6~16, each followed by unitSuffix. A single
		// value is shown alone.
		String prizeText = prizes.length == 2 ? prizes[0] + "~" + prizes[1] : prizes[0];
		String profitText = profits.length == 2 ? profits[0] + "~" + profits[1] : profits[0];
		return "若中奖：奖金" + prizeText + unitSuffix + "，盈利" + profitText + unitSuffix;
	}

	@Override
	protected void onBetsReady() {
		bottomLayout.mutil_text_layout.clearAnimation();
	}

	@Override
	public void onPlayTypeChanged(int betTabShow) {
		try {
			if (betFragment != null && betFragment.scrollView != null) {
				// A nonzero betTabShow is remembered in savedCount and scrolled to. A 0 reuses
				// savedCount, or, when nothing is saved, uses the scroll view height minus the top
				// offset and one ball width.
				if (betTabShow != 0) {
					this.savedCount = betTabShow;
				}
				if (betTabShow == 0) {
					betTabShow = savedCount != 0 ? savedCount
							: betFragment.scrollView.getHeight() - betFragment.getTopOffset() - ballWidth;
				}
				betFragment.scrollTo(betTabShow);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Ball groups of the current play: one group, one per position, or dan and tuo. */
	private void setupBalls(int savedFlag) {
		// playCode, missType and missKey are set before showBallGroups, so restoreMissData reads
		// the miss data of this lottery and play.
		playCode = playMethod;
		int color = getResources().getColor(R.color.lottery_ball_text_color);
		String name = NumberBetCode.field(playMethod, 0, 4);
		String prize = NumberBetCode.field(playMethod, 0, 3) + unitSuffix;
		int[] mask = new int[] {};
		// Dantuo gets two groups of 01–11: the dan group shows the play name and the tuo group the
		// prize. Regular single-group plays pass baseCount() where these pass 1.
		if (playTab == 2) {
			ballGroups = new BallGroup[2];
			ballGroups[0] = new BallGroup(mask, 1, 11, colorPair, 0, 1, color, "我认为必出的号码", name, false, false, true, true);
			ballGroups[1] = new BallGroup(mask, 1, 11, colorPair, 0, 1, color, "我认为可能出的号码", prize, false, false, true, true);
		} else if (isPositional()) {
			String[] places = new String[] {"第一位", "第二位", "第三位"};
			// One group per position, baseCount() of them, and only the first shows the prize.
			// places has three labels, so this branch needs baseCount() of 3 or less.
			ballGroups = new BallGroup[baseCount()];
			for (int i = 0; i < ballGroups.length; i++) {
				ballGroups[i] = new BallGroup(mask, 1, 11, colorPair, 0, 1, color, places[i], i == 0 ? prize : "", false, true, false, true);
			}
		} else {
			ballGroups = new BallGroup[1];
			ballGroups[0] = new BallGroup(mask, baseCount(), 11, colorPair, 0, 1, color, name, prize, false, true, false, true);
		}
		this.missType = lotteryId + "";
		this.missKey = lotteryId + playMethod;
		showBallGroups(savedFlag);
		restoreMissData();
	}

	private void showBallGroups(int betTabShow) {
		showBallGroups(betTabShow, R.layout.lottery_11x5, numberGroups, betCallback, mContext);
	}

	@Override
	protected void onBetPanelSetup() {
		if (noticeFragment.getBallListView() != null) {
			noticeFragment.getBallListView().setOnScrollCallback(betFragment.getScrollCallback());
		}
	}

	@Override
	public void onBetReturn(ReturnBean returnBean, String tag) {
		try {
			// A refresh is posted only when cacheMissValues reports new "miss" data. runOnUiThread
			// runs restoreMissData on the UI thread.
			if (cacheMissValues(returnBean, tag, "miss", 1)) {
				runOnUiThread(new ElevenSelectFiveRefreshTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
