/*
 * Runs the poker lottery's bet screen on top of HighLotteryScreen. getMarketKey picks the play
 * from playTab and playIndex, wires the top and bottom bars and calls initViews, and initLayout
 * builds the ball groups for that play. onItemChanged finds which group a flat ball position
 * belongs to. primaryCode and secondaryCode turn the picks into a play code and numbers, count
 * prices them through RangeBetCalculator, and the note count, validation, bet data and bonus text
 * all reuse those arrays. onCreate and onNewIntent both run selectPlayIndex, getMarketKey and
 * requestMarketing in that order.
 */
package com.briderel.activity.lottery.klpk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.HighLotteryScreen;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonHighLotteryTopLayout;
import com.briderel.component.HappyPokerLayout;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.talnotec.information.R;

import betcode.BetCodeHelper;
import cw.RangeBetCalculator;
import lottery.bet.select.BetSlip;
import pokercode.PokerBetCode;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 快乐扑克 (2009): three cards every round. Regular plays are 任选一 to 任选六 and the shapes
 * 同花, 同花顺, 顺子, 豹子 and 对子, each shape with its pass-all (包选) choice as a second bet row;
 * dantuo plays are 任选二 to 任选六. Codes and prizes come from PokerBetCode and RangeBetCalculator.
 */
public class HappyPoker extends HighLotteryScreen {

	@Inject
	protected Context mContext;
	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;
	@InjectView(R.id.lastLotteryWinCode)
	private TextView lastLotteryWinCode;
	@InjectView(R.id.lastLotteryWinCodeLayout)
	private LinearLayout lastLotteryWinCodeLayout;

	/**
	 * Regular play codes, indexed by playIndex when playTab is 1, so the order here must match
	 * puTongChooseTypes and the top bar menu built from it.
	 */
	String[] puTongMethodNames = new String[] {"PT_R1", "PT_R2", "PT_R3", "PT_R4", "PT_R5", "PT_R6", "PT_TH", "PT_THS",
			"PT_SZ", "PT_BZ", "PT_DZ"};
	/**
	 * Dantuo play codes, indexed by playIndex for any playTab other than 1; danTuoHints runs
	 * parallel to this list, entry for entry.
	 */
	String[] danTuoMethodNames = new String[] {"DT_R2", "DT_R3", "DT_R4", "DT_R5", "DT_R6"};
	/**
	 * Derived once from the code lists via PokerBetCode.field(code, 0, 5), in the same order; they
	 * must come after the code arrays, since field initializers run top to bottom and an earlier
	 * use would see null.
	 */
	String[] puTongChooseTypes = names(puTongMethodNames);
	String[] danTuoChooseTypes = names(danTuoMethodNames);
	String[] danTuoHints = new String[] {"胆码选1个，胆码与拖码之和至少3个", "胆码选1~2个，胆码与拖码之和至少4个",
			"胆码选1~3个，胆码与拖码之和至少5个", "胆码选1~4个，胆码与拖码之和至少6个", "胆码选1~5个，胆码与拖码之和至少7个"};
	/**
	 * Name and hint of the current play, refreshed by every getMarketKey; danTuoHint stays empty
	 * outside the dantuo tab.
	 */
	String chooseType = "";
	String danTuoHint = "";

	TextView stopTipText;
	TextView countDownText;

	private CommonHighLotteryTopLayout topLayout;
	public BetSlip betCallback = new BetSlip(this);
	/**
	 * A single rank table, passed to showBallGroups for every play.
	 */
	private final String[][] numberGroups = new String[][] {PokerBetCode.RANKS};
	{
		// Runs with the field initializers, before any constructor body, so the handler is set
		// before onCreate.
		messageHandler = new HappyPokerHandler(this);
	}

	/**
	 * Keeps index i of the input at index i of the output; a zero-length input gives a zero-length
	 * result.
	 */
	private static String[] names(String[] types) {
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			names[i] = PokerBetCode.field(types[i], 0, 5);
		}
		return names;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the base class already sees this lottery's id during
		// its own onCreate.
		lotteryId = PokerBetCode.LOTTERY_ID;
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.lottery_klpk_main);
			// hashCode gives each screen instance its own history key.
			issueNo = "HappyPoker_history" + this.hashCode();
			saveBasket(betCallback);
			// Starts on play 0; getMarketKey reads playTab, playIndex and playMethod, so it runs
			// after this call.
			selectPlayIndex(0, puTongMethodNames, danTuoMethodNames);
			getMarketKey();
			loadingDialog = publicMethod.showLoadingDialog(mContext);
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Read before super.onNewIntent and before getMarketKey, which passes it to both bars and
		// toggles the gold image; a missing extra means false.
		isGoldLottery = intent.getBooleanExtra("goldLottery", false);
		super.onNewIntent(intent);
		try {
			// Reloads the cached play state, then resets to play 0 and rebuilds as onCreate does,
			// without the loading dialog.
			loadPlayCache();
			selectPlayIndex(0, puTongMethodNames, danTuoMethodNames);
			getMarketKey();
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Builds the top bar, the bottom bar and the ball groups of the current play. */
	void getMarketKey() {
		// playTab 1 picks the regular names; any other tab value uses the dantuo names at the same
		// playIndex.
		chooseType = playTab == 1 ? puTongChooseTypes[playIndex] : danTuoChooseTypes[playIndex];
		danTuoHint = playTab == 2 ? danTuoHints[playIndex] : "";
		unitSuffix = lotteryManager.getCurrencyUnit(isGoldLottery);
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		stopTipText = (TextView) findViewById(R.id.stopTipText);
		countDownText = (TextView) findViewById(R.id.countDownText);
		topLayout = (CommonHighLotteryTopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setPuTongPlayMessage(puTongChooseTypes);
		topLayout.setDanTuoPlayMessage(danTuoChooseTypes);
		topLayout.initPopWindow(playIndex, playTab, rootLayout);
		topLayout.setLotNo(lotteryId);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.setJiXuanFlag(lotteryId + "isCloseFlag");
		topLayout.setShoeMissFlag(lotteryId + "isShowMiss");
		topLayout.addCommonTopViewClickListener(new HappyPokerTopListener(this));
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		bottomLayout.addBetBottomLayoutClickListener(new HappyPokerBetListener(this));
		goldLotteryImage.setVisibility(isGoldLottery ? View.VISIBLE : View.GONE);
		// Set before initViews; fragmentMap is emptied so no entry from the previous play remains.
		playCode = pokerPlayCode();
		fragmentMap.clear();
		initViews();
	}

	/** The play code ZixuanAndJiXuan shows the rows by. */
	private String pokerPlayCode() {
		// Every pick-N play, regular or dantuo, shares HAPPY_POKER_RX; a shape keeps the part
		// after its three-character prefix, so PT_THS gives HAPPY_POKER_THS and PT_DZ gives
		// HAPPY_POKER_DZ.
		String type = playMethod;
		if (type.startsWith("PT_R") || type.startsWith("DT_R")) {
			return "HAPPY_POKER_RX";
		}
		return "HAPPY_POKER_" + type.substring(3);
	}

	/**
	 * True for TH, THS, SZ, BZ and DZ on the regular tab, the only plays with a second, pass-all
	 * row.
	 */
	private boolean isShape() {
		return playTab == 1 && !playMethod.startsWith("PT_R");
	}

	private String numbers(int group) {
		return BetCodeHelper.join(ballGroups[group].ballTable.getSelectedNumbers(), true);
	}

	/** Play code and numbers of the first bet row. */
	private String[] primaryCode() {
		// The code part is PokerBetCode.field(playMethod, 0, 1) on both tabs; only the numbers
		// differ.
		String code = PokerBetCode.field(playMethod, 0, 1);
		if (playTab == 2) {
			String dan = numbers(0);
			// With no dan picked the numbers stay empty, so the row counts as zero notes even when
			// tuo are picked; otherwise they read dan#tuo.
			return new String[] {code, dan.length() == 0 ? "" : dan + "#" + numbers(1)};
		}
		return new String[] {code, numbers(0)};
	}

	/** The pass-all row of a shape play, or null. */
	private String[] secondaryCode() {
		if (!isShape()) {
			return null;
		}
		// The pass-all group has one ball: when it is picked the numbers are "00", otherwise empty
		// so count returns 0.
		return new String[] {PokerBetCode.field(playMethod, 0, 1), ballGroups[1].ballItem.getSelectedCount() > 0 ? "00" : ""};
	}

	private static int count(String[] code) {
		// A null code (no pass-all row) or empty numbers give 0 without calling the calculator;
		// otherwise the notes come from RangeBetCalculator with the base count and prize info
		// looked up for this code and numbers.
		if (code == null || code[1].length() == 0) {
			return 0;
		}
		return RangeBetCalculator.calculateNoteCount(code[1], RangeBetCalculator.getBaseCount(code[0]), PokerBetCode.LOTTERY_ID,
				RangeBetCalculator.getPrizeInfo(code[0], code[1]), code[0]);
	}

	@Override
	protected int getPrimaryBetType() {
		return count(primaryCode());
	}

	@Override
	protected int getSecondaryBetType() {
		return count(secondaryCode());
	}

	@Override
	protected String getBetCodeFor() {
		String[] code = secondaryCode();
		// Empty for every play that is not a shape.
		return code == null ? "" : BetCodeHelper.line(lotteryId, code[0], code[1]);
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
		row.setLotteryType(lotteryId);
		row.setBonusType(playMethod);
		row.setPrizeText(chooseType);
		// The subtype is the play code without its three-character prefix, in lower case: PT_TH
		// gives th.
		row.setSubType(playMethod.substring(3).toLowerCase());
	}

	@Override
	protected void onBindBetExtra(BetSlip.BetEntry row) {
		row.setLotteryType(lotteryId);
		row.setBonusType(playMethod);
		row.setPrizeText(chooseType + "包选");
		// Same fields as onBindBetRow for the pass-all row, with 包选 on the name and _tong on the
		// subtype: PT_TH gives th_tong.
		row.setSubType(playMethod.substring(3).toLowerCase() + "_tong");
	}

	@Override
	public String getPlayTypeCode() {
		String[] code = primaryCode();
		return BetCodeHelper.line(lotteryId, code[0], code[1]);
	}

	@Override
	public int getBetCount() {
		// Both rows times the multiple: 2 single notes plus a pass-all note at multiple 3 give (2
		// + 1) × 3 = 9.
		return (getPrimaryBetType() + getSecondaryBetType()) * multiple;
	}

	@Override
	public String validateBet() {
		// The result is a token or a message: "random" when nothing is picked on the regular tab,
		// the dantuo hint or a minimum-count message when the picks make no note, else "false" or
		// "true" by comparing the total, multiple included, with maxAmount.
		int selected = 0;
		for (BallGroup group : ballGroups) {
			selected += group.ballItem.getSelectedCount();
		}
		if (selected == 0) {
			return playTab == 2 ? danTuoHint : "random";
		}
		int count = getBetCount();
		if (count == 0) {
			return playTab == 2 ? danTuoHint : "请至少选择" + PokerBetCode.getSelectCount(playMethod) + "个号码";
		}
		return count > maxAmount ? "false" : "true";
	}

	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		String secondary = getBetCodeFor();
		// Joins the rows with "!": only the pass-all line when the first row has no notes, only
		// the first line when the pass-all row has none, otherwise first!pass-all.
		betPojo.setBet_code(getPrimaryBetType() == 0 ? secondary
				: getSecondaryBetType() == 0 ? getPlayTypeCode() : getPlayTypeCode() + "!" + secondary);
		// 200 per note with the multiple included, so 3 notes give "600".
		betPojo.setAmount("" + (count * 200));
		betPojo.setBatchcode(batchCode);
	}

	@Override
	protected String buildBonusText() {
		long low = 0;
		long high = 0;
		// Each priced row gives the first and last entries of the first ;-separated part of
		// calculateProfit. low keeps the smallest first entry and high adds up the last entries:
		// rows 90,90 and 22 give low 22 and high 112, and with 2 notes the cost of 4 makes the
		// profit 18~108.
		String[][] codes = new String[][] {primaryCode(), secondaryCode()};
		for (String[] code : codes) {
			int n = count(code);
			// Rows with no notes are skipped, including the null secondary row of a non-shape
			// play.
			if (n == 0) {
				continue;
			}
			String profit = RangeBetCalculator.calculateProfit(mContext, n, RangeBetCalculator.getBaseCount(code[0]),
					RangeBetCalculator.getPrizeInfo(code[0], code[1]), code[1], code[0]);
			String[] prizes = profit.split(";")[0].split(",");
			// low 0 means no value yet, so the first priced row's value is taken as is.
			low = low == 0 ? Long.parseLong(prizes[0]) : Math.min(low, Long.parseLong(prizes[0]));
			high += Long.parseLong(prizes[prizes.length - 1]);
		}
		// 2 per note with the multiple included, subtracted from both ends.
		long cost = getBetCount() * 2L;
		return "若中奖：奖金" + (low == high ? "" + low : low + "~" + high) + unitSuffix + "，盈利"
				+ (low == high ? "" + (low - cost) : (low - cost) + "~" + (high - cost)) + unitSuffix;
	}

	@Override
	public void onItemChanged(int position) {
		// position runs across all groups: each group's totalCount is subtracted until the result
		// goes negative, then added back to give the index inside that group. With two groups of
		// 13, position 15 lands in group 1 at index 2.
		for (int i = 0; i < ballGroups.length; i++) {
			int total = ballGroups[i].totalCount;
			if ((position -= total) < 0) {
				position += total;
				// dantuo: one dan fewer than the ranks a bet takes at most
				int which = playTab == 2 && i == 0 ? ballGroups[i].ballTable.toggleBall(PokerBetCode.getSelectCount(playMethod) - 1, position)
						: ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
				// dantuo: a rank is dan or tuo, not both
				if (which == BallItem.STATE_SELECTED && playTab == 2) {
					// In the dantuo layout group 0 holds dan and group 1 tuo, so the other group
					// is the one not tapped.
					int other = i == 0 ? 1 : 0;
					if (ballGroups[other].ballItem.countAt(position) != 0) {
						ballGroups[other].ballItem.clearAt(position);
					}
				}
				// Stops at the first matching group; a position past every group changes nothing.
				return;
			}
		}
	}

	@Override
	public void onPlayTypeChanged(int betTabShow) {
		try {
			// Skips scrolling until the bet fragment and its scroll view exist.
			if (betFragment != null && betFragment.scrollView != null) {
				// A nonzero betTabShow is the scroll target; zero scrolls to the scroll view
				// height less the top offset and one ball width.
				betFragment.scrollTo(betTabShow != 0 ? betTabShow
						: betFragment.scrollView.getHeight() - betFragment.getTopOffset() - ballWidth);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initLayout() {
		try {
			int color = getResources().getColor(R.color.lottery_ball_text_color);
			int[] mask = new int[] {};
			int base = PokerBetCode.getSelectCount(playMethod);
			// Dantuo gets a dan and a tuo group over 13 ranks, shapes a single-choice group plus a
			// one-ball pass-all group, and pick-N plays one 13-rank group whose second argument is
			// getSelectCount for the play.
			if (playTab == 2) {
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 13, colorPair, 0, 1, color, "我认为必出的号码", danTuoHint, false, false, true, true),
						new BallGroup(mask, 1, 13, colorPair, 0, 1, color, "我认为可能出的号码", "", false, false, true, true)};
			} else if (isShape()) {
				// The single-choice group has 4 balls for TH and THS, 12 for SZ and 13 for BZ and
				// DZ.
				int choices = "PT_TH".equals(playMethod) || "PT_THS".equals(playMethod) ? 4 : "PT_SZ".equals(playMethod) ? 12 : 13;
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, choices, colorPair, 0, 1, color, chooseType + "单选", PokerBetCode.field(playMethod, 0, 3) + unitSuffix, false, true, false, true),
						new BallGroup(mask, 1, 1, colorPair, 0, 1, color, chooseType + "包选", PokerBetCode.field(playMethod, 0, 4) + unitSuffix, false, true, false, true)};
			} else {
				ballGroups = new BallGroup[] {new BallGroup(mask, base, 13, colorPair, 0, 1, color, chooseType, PokerBetCode.field(playMethod, 0, 3) + unitSuffix, false, true, false, true)};
			}
			missType = lotteryId + "";
			// Miss data is keyed per play, as lotteryId followed by the play code.
			missKey = lotteryId + playMethod;
			// playTab * 20 + playIndex keeps the tabs apart because playIndex stays below 20:
			// regular play 3 gives 23, dantuo play 3 gives 43.
			showBallGroups(playTab * 20 + playIndex);
			restoreMissData();
			refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showBallGroups(int betTabShow) {
		showBallGroups(betTabShow, R.layout.lottery_klpk, numberGroups, betCallback, mContext);
	}

	/** Shows the cards of the last draw above the ball groups. */
	private void showLastDraw(PrizeInfoBean last) {
		lastLotteryWinCode.setText("第" + last.getBatchCode() + "期开奖");
		// Clears the previous draw first, so each call replaces the card view instead of adding
		// another.
		lastLotteryWinCodeLayout.removeAllViews();
		HappyPokerLayout pokerLayout = new HappyPokerLayout(mContext);
		pokerLayout.setPokerShow(last.getWinCode());
		lastLotteryWinCodeLayout.addView(pokerLayout);
	}

	@Override
	protected void onLastDrawOut(PrizeInfoBean last) {
		showLastDraw(last);
	}

	@Override
	public void onBetReturn(ReturnBean returnBean, String tag) {
		try {
			// Redraws only when cacheMissValues returns true, posting the redraw with
			// runOnUiThread so the views are touched on the UI thread.
			if (cacheMissValues(returnBean, tag, "miss", ballGroups.length)) {
				runOnUiThread(new HappyPokerRefreshTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
