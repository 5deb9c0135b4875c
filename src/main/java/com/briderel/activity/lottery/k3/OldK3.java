/*
 * Runs the 快三 betting screen on HighLotteryScreen. onCreate first settles the lottery number and
 * request tag through overridable hooks. prepareLayout then picks the play, and disableSameBuy
 * wires the top and bottom bars and calls refreshSelection, which rebuilds the ball groups through
 * initViews and initLayout. primaryCode and secondaryCode build the two possible bet rows from the
 * picked balls; note counts, validation, the order's bet code and the prize text all come from
 * those two rows.
 */
package com.briderel.activity.lottery.k3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.HighLotteryScreen;
import com.briderel.component.BetBottomLayout;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.LotteryK3TopLayout;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;
import com.talnotec.information.R;

import betcode.BetCodeHelper;
import expanded.ExpandedBetCalculator;
import lottery.bet.select.BetSlip;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 快三 (1008 and, through its subclasses, the other dice lotteries): three dice every round.
 * Plays: 和值, 三同号 (单选 with 通选 below it), 二同号 (单选 with 复选 below it), 三不同号 (with 三连号通选
 * below it), 二不同号, and the dantuo plays of 三不同号 and 二不同号. A play with a second group makes
 * a second bet row of its own. Codes and prizes come from ExpandedBetCalculator.
 */
public class OldK3 extends HighLotteryScreen {

	@Inject
	public Context mContext;
	@Inject
	private CommonPopWindow commonPopWindow;
	@InjectView(R.id.goldLotteryImage)
	private ImageView goldLotteryImage;

	/** Plays of the regular menu, selected with selectedType 1. */
	String[] primaryItems = new String[] {"PT_HZ", "PT_3T", "PT_2T", "PT_3BT", "PT_2BT"};
	/** Plays of the dantuo menu, selected with selectedType 2. */
	String[] secondaryItems = new String[] {"DT_3BT", "DT_2BT"};
	/** The play menus as selectPlayIndex reads them. */
	protected String[] prizeMethods = primaryItems;
	protected String[] playTypes = secondaryItems;
	private final String[] primaryNames = new String[] {"和值", "三同号", "二同号", "三不同号", "二不同号"};
	private final String[] secondaryNames = new String[] {"三不同号胆拖", "二不同号胆拖"};

	/** The miss-value key of the lottery, e.g. "1008MV_10", under the names the subclasses use. */
	protected String lotteryMvKey = "";
	protected String layoutInflater = "";
	/** The request tag of this screen under the names the subclasses use; issueNo holds it. */
	protected String requestTag = "";
	protected String cacheKey = "";
	/** The gold-lottery flag under the names the subclasses use; isGoldLottery holds it. */
	protected boolean currentTitleTwo = false;
	protected boolean goldLottery = false;
	/** The issue the screen shows. */
	protected String issueTime = "";
	/** Key of the bet panel of the current play in fragmentMap. */
	protected int lotteryView = 10;

	int selectedIndex = 0;
	/**
	 * selectedType, selectedIndex and selectedValue hold the play picked on the top bar until
	 * refreshSelection copies them into playTab, playIndex and playMethod.
	 */
	int selectedType = 1;
	String selectedValue = "PT_HZ";
	protected String lotteryCode = "";
	boolean pendingClear = false;
	final SumBetHelper sumBetHelper = new SumBetHelper();

	TextView periodStatusText;
	TextView countdownText;
	String currentIssue = "";
	/** The issue that closed last, and the issues that closed before it on this screen. */
	String issueNumber = "";
	List<String> issueList = new ArrayList<String>();

	private LotteryK3TopLayout topLayout;
	public BetSlip betCallback = new BetSlip(this);
	/**
	 * The single number table the ball panels are built from: the faces 1 to 6.
	 */
	private final String[][] numberGroups = new String[][] {new String[] {"1", "2", "3", "4", "5", "6"}};
	{
		// Set in an instance initializer, so the handler exists before onCreate runs.
		messageHandler = new K3Handler(this);
	}

	/** The chosen sums of the 和值 play and their prize range. */
	static class SumBetHelper {
		/**
		 * Filled by buildBonusText for 和值 only and cleared by refreshSelection.
		 */
		int lowPrize;
		int highPrize;

		void reset() {
			lowPrize = 0;
			highPrize = 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so lotteryId and the miss keys are already set when the base
		// class starts.
		resolveLottery();
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.lottery_k3_main);
			resolveRequestTag();
			saveBasket(betCallback);
			// The play must be chosen before disableSameBuy builds the bars and ball groups for
			// it.
			prepareLayout();
			disableSameBuy();
			loadingDialog = publicMethod.showLoadingDialog(mContext);
			requestMarketing();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		isGoldLottery = intent.getBooleanExtra("goldLottery", false);
		// Both fields mirror isGoldLottery for the subclasses; the bars are not rebuilt here, so
		// the new flag shows on the next disableSameBuy.
		currentTitleTwo = isGoldLottery;
		goldLottery = isGoldLottery;
		resolveLottery();
		resolveRequestTag();
	}

	/**
	 * The dice lotteries name their number through one of three hooks; whichever a subclass
	 * overrides sets the lottery number, and the others follow it.
	 */
	private void resolveLottery() {
		initColors();
		initLotteryConfig();
		setLotteryCodes();
		// With the base hooks lotteryCode always equals lotteryId, so this matters only when a
		// subclass sets lotteryCode itself; e.g. if setLotteryCodes sets "B" while initColors set
		// "A", lotteryId becomes "B".
		if (!TextUtils.isEmpty(lotteryCode) && !lotteryCode.equals(lotteryId)) {
			lotteryId = lotteryCode;
		}
		lotteryCode = lotteryId;
		missType = lotteryId + "";
		// Recomputed from the final lotteryId, overwriting whatever initLotteryConfig or
		// setLotteryCodes left in these keys.
		lotteryMvKey = lotteryId + "MV_10";
		layoutInflater = lotteryMvKey;
	}

	/** The same for the request tag: loadBetAddAward, setRequestTag or initCacheKey sets it. */
	private void resolveRequestTag() {
		loadBetAddAward();
		setRequestTag();
		initCacheKey();
		// Each hook reads the field the one before it set, so the order matters; with the base
		// hooks, issueNo, requestTag and cacheKey all end as "k3" plus the hash code.
		issueNo = cacheKey;
	}

	/** Sets the lottery number; a dice lottery may override this hook. */
	public void initColors() {
		lotteryId = "1008";
		missType = lotteryId + "";
	}

	/** Sets the lottery number and the miss-value key; a dice lottery may override this hook. */
	public void initLotteryConfig() {
		this.lotteryMvKey = this.lotteryId + "MV_10";
	}

	/** Sets the lottery code and the miss-value key; a dice lottery may override this hook. */
	public void setLotteryCodes() {
		lotteryCode = lotteryId;
		layoutInflater = lotteryCode + "MV_10";
	}

	public void loadBetAddAward() {
		issueNo = "k3" + this.hashCode();
	}

	public void setRequestTag() {
		requestTag = issueNo;
	}

	public void initCacheKey() {
		this.cacheKey = requestTag;
	}

	/** Back to the first play of the regular menu, or the cached one. */
	protected void prepareLayout() {
		loadPlayCache();
		selectPlayIndex(0, prizeMethods, playTypes);
		// The panel key is playTab times 10 plus playIndex: the first regular play (tab 1, index
		// 0) gives 10, and the second dantuo play (tab 2, index 1) gives 21.
		lotteryView = playTab * 10 + playIndex;
	}

	/** prepareLayout and a rebuilt screen in one step. */
	public void initLotteryParams() {
		prepareLayout();
		disableSameBuy();
	}

	/**
	 * Asks for the draws of the lottery: index is the page (0 the first), tag the request tag and
	 * issueTime the issue the screen shows.
	 */
	public void loadLotteryData(int index, String tag, String issueTime) {
		// The page goes out one-based: index 0 is sent as "1".
		lotteryService.queryLottery(lotteryId, issueTime, tag, String.valueOf(index + 1), lotteryRatio, lotteryId + "");
	}

	/** Builds the screen for the play selectPlayIndex chose. */
	public void disableSameBuy() {
		// The play settings are copied into the selected fields here and back again by
		// refreshSelection, so a rebuild keeps the current play.
		selectedType = playTab;
		selectedIndex = playIndex;
		selectedValue = playMethod;
		unitSuffix = lotteryManager.getCurrencyUnit(isGoldLottery);
		rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
		periodStatusText = (TextView) findViewById(R.id.periodStatusText);
		countdownText = (TextView) findViewById(R.id.countdownText);
		topLayout = (LotteryK3TopLayout) findViewById(R.id.commonLotteryTopLayout);
		topLayout.setBetAddAwardState(betAddAwardState);
		topLayout.setBetAddAwardUrl(betAddAwardUrl);
		topLayout.setParentLayout(rootLayout);
		topLayout.setLotNo(lotteryId);
		topLayout.setLotteryManager(lotteryManager);
		topLayout.setGoldLotteryManager(goldLotteryManager);
		topLayout.setGoldLottery(isGoldLottery);
		topLayout.setIsLotteryMoneyBuy(betPojo.isLotteryMoneyBuy());
		topLayout.initWindowTitle(playTab, playIndex);
		topLayout.addLotteryK3TopViewClickListener(new TopBridge(new K3TopListener(this)));
		bottomLayout = (BetBottomLayout) findViewById(R.id.bottomLayout);
		bottomLayout.setLotNo(lotteryId, playTab);
		bottomLayout.setGoldLottery(isGoldLottery);
		bottomLayout.setTiShiLayoutBg(lotteryId);
		bottomLayout.addBetBottomLayoutClickListener(new K3BetBottomListener(this));
		goldLotteryImage.setVisibility(isGoldLottery ? View.VISIBLE : View.GONE);
		refreshSelection();
	}

	/** Passes the top bar's calls on to the screen's split-out listener. */
	static class TopBridge implements LotteryK3TopLayout.LotteryK3TopViewClickListener {
		private final K3TopListener listener;

		TopBridge(K3TopListener listener) {
			this.listener = listener;
		}

		@Override
		public void onBackClicked() {
			listener.onReturn();
		}

		@Override
		public void onPlayMethodSelected(int itemIdK3, String text) {
			listener.onPrimarySelect(itemIdK3, text);
		}

		@Override
		public void onDanMethodSelected(int i, String itemIdString) {
			listener.onSecondarySelect(i, itemIdString);
		}
	}

	/** Takes the play picked on the top bar and rebuilds the ball groups for it. */
	void refreshSelection() {
		playTab = selectedType;
		playIndex = selectedIndex;
		playMethod = selectedValue;
		playCode = playCodeOf(selectedValue);
		// The 和值 prize range belongs to the old play, so it starts again at 0.
		sumBetHelper.reset();
		savePlayCache();
		lotteryView = playTab * 10 + playIndex;
		// Emptied so no panel built for the previous play is found under the key.
		fragmentMap.clear();
		initViews();
	}

	/** The play code ZixuanAndJiXuan shows its rows by. */
	private static String playCodeOf(String type) {
		// type must not be null, since the DT_ check calls startsWith on it; e.g. "DT_2BT" gives
		// "DAN_TUO", while "PT_HZ" and any unknown value give "SUM".
		if ("PT_3T".equals(type)) {
			return "THREE_SAME";
		} else if ("PT_2T".equals(type)) {
			return "TWO_SAME";
		} else if ("PT_3BT".equals(type)) {
			return "THREE_DIFF";
		} else if ("PT_2BT".equals(type)) {
			return "TWO_DIFF";
		} else if (type.startsWith("DT_")) {
			return "DAN_TUO";
		}
		return "SUM";
	}

	/** Shows the prize of the current play and selection. */
	void refreshOdds() {
		refreshAll();
	}

	/** Back on the top bar: drops the selection and leaves. */
	void resetSelection() {
		clearBets();
		onExitRequested();
	}

	void clearBets() {
		clearAllSelections();
	}

	/** Called by the shake listener before a shake picks at random: the current picks are dropped first. */
	public void beforeShake() {
		clearBets();
	}

	void updateBetView() {
		pendingClear = false;
		isReady = true;
		refreshAll();
	}

	/** Called from the message handler after the ZixuanAndJiXuan row is added. */
	public void refreshAfterBetAdded() {
		// Cleared before updateBetView, so the screen refreshes with an empty selection once the
		// row is in the slip.
		clearBets();
		updateBetView();
	}

	/** The round has closed: the closed issue goes on the list and the selection stays. */
	void onPeriodEnd() {
		issueNumber = currentIssue;
		// The newest closed issue goes first and is never listed twice; an empty issue still
		// becomes issueNumber but is not listed.
		if (!TextUtils.isEmpty(currentIssue) && !issueList.contains(currentIssue)) {
			issueList.add(0, currentIssue);
		}
		delayedRefresh3s();
	}

	/** Tells which issue closed; the earlier closed ones are named too. */
	void showIssueDialog(String issue, List<String> closedIssues) {
		String content = "第" + issue + "期已截止";
		// Example: issue X with three closed issues reads "第X期已截止，本次已截止3期"; with one, only the
		// first sentence is shown.
		if (closedIssues.size() > 1) {
			content += "，本次已截止" + closedIssues.size() + "期";
		}
		commonPopWindow.setContent("温馨提示", content);
		commonPopWindow.showAt(rootLayout);
	}

	void showTipDialog(String title, String content) {
		showCutoffDialog(title, content);
	}

	/** Selected numbers of one group joined with ",". */
	private String numbers(int group) {
		return BetCodeHelper.join(ballGroups[group].ballTable.getSelectedNumbers(), false);
	}

	/** Play code and numbers of the first bet row of the play. */
	private String[] primaryCode() {
		if ("PT_3T".equals(playMethod)) {
			StringBuilder sb = new StringBuilder();
			// Each picked face becomes a triple, and triples are joined by "^": picks 1 and 4 give
			// "1,1,1^4,4,4".
			for (int n : ballGroups[0].ballTable.getSelectedNumbers()) {
				sb.append(sb.length() > 0 ? "^" : "").append(n).append(",").append(n).append(",").append(n);
			}
			return new String[] {"01", sb.toString()};
		} else if ("PT_2T".equals(playMethod)) {
			String pairs = numbers(0);
			String singles = numbers(1);
			// Both the pair group and the single group need a pick, or the row is empty; pairs
			// "1,2" with single "5" give "1,2*5".
			return new String[] {"10", pairs.length() == 0 || singles.length() == 0 ? "" : pairs + "*" + singles};
		} else if ("PT_3BT".equals(playMethod)) {
			return new String[] {"20", numbers(0)};
		} else if ("PT_2BT".equals(playMethod)) {
			return new String[] {"30", numbers(0)};
		} else if ("DT_3BT".equals(playMethod) || "DT_2BT".equals(playMethod)) {
			String dan = numbers(0);
			// Without a dan the row is empty; dan "1" with tuo "3,4,5" gives "1#3,4,5".
			return new String[] {"DT_3BT".equals(playMethod) ? "40" : "41", dan.length() == 0 ? "" : dan + "#" + numbers(1)};
		}
		// Every other play, 和值 included, uses the first group's numbers under play code "00".
		return new String[] {"00", numbers(0)};
	}

	/** Play code and numbers of the second bet row (通选 or 复选), or null when the play has none. */
	private String[] secondaryCode() {
		if ("PT_3T".equals(playMethod)) {
			// The second group here is a single ball, so the row is "0" when it is picked and
			// empty otherwise.
			return new String[] {"02", ballGroups[1].ballItem.getSelectedCount() > 0 ? "0" : ""};
		} else if ("PT_2T".equals(playMethod)) {
			// 二同号复选 is the third group, at index 2.
			return new String[] {"11", numbers(2)};
		} else if ("PT_3BT".equals(playMethod)) {
			return new String[] {"21", ballGroups[1].ballItem.getSelectedCount() > 0 ? "0" : ""};
		}
		return null;
	}

	private static int count(String[] code) {
		// An empty number string counts as 0 without asking ExpandedBetCalculator.
		if (code == null || code[1].length() == 0) {
			return 0;
		}
		return ExpandedBetCalculator.calculateNoteCount(code[1], ExpandedBetCalculator.getBaseCount(code[0]), "",
				ExpandedBetCalculator.getPrizeInfo(code[0]), code[0]);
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
		return code == null ? "" : BetCodeHelper.line(lotteryId, code[0], code[1]);
	}

	@Override
	protected void onBindBetRow(BetSlip.BetEntry row) {
		String[] code = primaryCode();
		row.setLotteryType(lotteryId);
		row.setBonusType(ExpandedBetCalculator.parsePlayType(code[0]));
		row.setPrizeText(ExpandedBetCalculator.parseDisplayText(code[0]));
		// Uses the first row's play code; onBindBetExtra does the same for the second row and
		// needs secondaryCode to be non-null.
		row.setSubType(ExpandedBetCalculator.parseBetLabel(code[0], multiple));
	}

	@Override
	protected void onBindBetExtra(BetSlip.BetEntry row) {
		String[] code = secondaryCode();
		row.setLotteryType(lotteryId);
		row.setBonusType(ExpandedBetCalculator.parsePlayType(code[0]));
		row.setPrizeText(ExpandedBetCalculator.parseDisplayText(code[0]));
		row.setSubType(ExpandedBetCalculator.parseBetLabel(code[0], multiple));
	}

	@Override
	public String getPlayTypeCode() {
		String[] code = primaryCode();
		return BetCodeHelper.line(lotteryId, code[0], code[1]);
	}

	@Override
	public int getBetCount() {
		// The note counts of both rows are added, then multiplied by multiple: 3 notes and 1 note
		// at multiple 2 give 8.
		return (getPrimaryBetType() + getSecondaryBetType()) * multiple;
	}

	@Override
	public String validateBet() {
		int selected = 0;
		for (BallGroup group : ballGroups) {
			selected += group.ballItem.getSelectedCount();
		}
		if (selected == 0) {
			// Nothing picked at all: dantuo asks for a dan and a tuo, and the other plays answer
			// "random" for the caller to act on.
			return playTab == 2 ? "请至少选择1个胆码和1个拖码" : "random";
		}
		int count = getBetCount();
		// Picks that form no full bet get a message per play; e.g. DT_2BT with only a dan gives
		// the dantuo message built from the play's base count.
		if (count == 0) {
			if ("PT_2T".equals(playMethod)) {
				return "二同号单选请选择同号和不同号各至少1个，或选择复选号码";
			} else if ("PT_3BT".equals(playMethod)) {
				return "请至少选择3个号码，或选择三连号通选";
			} else if ("PT_2BT".equals(playMethod)) {
				return "请至少选择2个号码";
			} else if (playTab == 2) {
				return "胆码与拖码个数之和须大于" + ExpandedBetCalculator.getBaseCount(primaryCode()[0]);
			}
		}
		// Any other result is "false" when the count exceeds maxAmount and "true" otherwise.
		return count > maxAmount ? "false" : "true";
	}

	@Override
	public void prepareBetData() {
		int count = getBetCount();
		betPojo.setSellway("0");
		betPojo.setLotno(lotteryId);
		String secondary = getBetCodeFor();
		// Rows are joined with "!" only when both count; a lone secondary row gives that row, and
		// a lone primary row gives the primary line.
		betPojo.setBet_code(getPrimaryBetType() == 0 ? secondary
				: getSecondaryBetType() == 0 ? getPlayTypeCode() : getPlayTypeCode() + "!" + secondary);
		betPojo.setAmount("" + (count * 200));
		betPojo.setBatchcode(batchCode);
	}

	/** The prize range of the selection: each bet row's range added up. */
	@Override
	protected String buildBonusText() {
		long low = 0;
		long high = 0;
		String[][] codes = new String[][] {primaryCode(), secondaryCode()};
		for (String[] code : codes) {
			// Rows with no notes add nothing to the range.
			if (count(code) == 0) {
				continue;
			}
			String profit = ExpandedBetCalculator.calculateProfit(mContext, count(code), ExpandedBetCalculator.getBaseCount(code[0]),
					ExpandedBetCalculator.getPrizeInfo(code[0]), code[1], code[0]);
			// Only the first ";" part of the profit string is read, and of it the first and last
			// "," values serve as this row's lowest and highest prize.
			String[] prizes = profit.split(";")[0].split(",");
			// The lowest prize is the smallest over the rows and the highest is their sum; rows
			// with prizes "40,80" and "30" give 30~110.
			low = low == 0 ? Long.parseLong(prizes[0]) : Math.min(low, Long.parseLong(prizes[0]));
			high += Long.parseLong(prizes[prizes.length - 1]);
		}
		if ("PT_HZ".equals(playMethod)) {
			sumBetHelper.lowPrize = (int) low;
			sumBetHelper.highPrize = (int) high;
		}
		long cost = getBetCount() * 2L;
		// Example: prizes 30~110 at 4 notes give a cost of 8 and a profit text of 22~102; a single
		// value is shown when low equals high.
		return "若中奖：奖金" + (low == high ? "" + low : low + "~" + high) + unitSuffix + "，盈利"
				+ (low == high ? "" + (low - cost) : (low - cost) + "~" + (high - cost)) + unitSuffix;
	}

	@Override
	public void onItemChanged(int position) {
		for (int i = 0; i < ballGroups.length; i++) {
			int total = ballGroups[i].totalCount;
			// position counts across all groups; each group's size is taken off until the value
			// goes negative, then added back to give the index inside that group. With three
			// groups of 6, position 8 leaves 2 after group 0 and turns negative in group 1, so
			// ball 2 of group 1 changes.
			if ((position -= total) < 0) {
				position += total;
				// dantuo: one dan fewer than the dice a bet takes at most
				int which = playTab == 2 && i == 0 ? ballGroups[i].ballTable.toggleBall("DT_3BT".equals(playMethod) ? 2 : 1, position)
						: ballGroups[i].ballItem.select(ballGroups[i].startIndex, position);
				// 二同号单选 and dantuo: one number cannot be in both groups.
				if (which == BallItem.STATE_SELECTED && (playTab == 2 || ("PT_2T".equals(playMethod) && i < 2))) {
					// Only groups 0 and 1 exclude each other; the 二同号复选 group at index 2 may share
					// numbers with them. For example, picking 3 as a tuo clears 3 from the dan
					// group.
					int other = i == 0 ? 1 : 0;
					if (ballGroups[other].ballItem.countAt(position) != 0) {
						ballGroups[other].ballItem.clearAt(position);
					}
				}
				return;
			}
		}
	}

	@Override
	public void onPlayTypeChanged(int betTabShow) {
		try {
			if (betFragment != null && betFragment.scrollView != null) {
				// A non-zero betTabShow is used as the scroll target; 0 scrolls to the view's
				// height minus the top offset and one ball width.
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
			// On tab 1 the name comes from the regular menu and on any other tab from the dantuo
			// names, so playIndex must be within the chosen array.
			String name = playTab == 1 ? primaryNames[playIndex] : secondaryNames[playIndex];
			int[] mask = new int[] {};
			if ("PT_HZ".equals(playMethod)) {
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 16, colorPair, 0, 3, color, name, "", false, true, false, true)};
			} else if ("PT_3T".equals(playMethod)) {
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "三同号单选", "", false, true, false, true),
						new BallGroup(mask, 1, 1, colorPair, 0, 1, color, "三同号通选", "", false, true, false, true)};
			} else if ("PT_2T".equals(playMethod)) {
				// Three groups, same pair, single and 复选, matching the indexes primaryCode and
				// secondaryCode read.
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "二同号单选-同号", "", false, true, false, true),
						new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "二同号单选-不同号", "", false, true, false, true),
						new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "二同号复选", "", false, true, false, true)};
			} else if ("PT_3BT".equals(playMethod)) {
				ballGroups = new BallGroup[] {new BallGroup(mask, 3, 6, colorPair, 0, 1, color, "三不同号", "", false, true, false, true),
						new BallGroup(mask, 1, 1, colorPair, 0, 1, color, "三连号通选", "", false, true, false, true)};
			} else if ("PT_2BT".equals(playMethod)) {
				ballGroups = new BallGroup[] {new BallGroup(mask, 2, 6, colorPair, 0, 1, color, name, "", false, true, false, true)};
			} else {
				ballGroups = new BallGroup[] {new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "我认为必出的号码", name, false, false, true, true),
						new BallGroup(mask, 1, 6, colorPair, 0, 1, color, "我认为可能出的号码", "", false, false, true, true)};
			}
			missType = lotteryId + "";
			// The miss key joins lotteryId and the play, e.g. "1008PT_HZ" for 和值 on the base
			// lottery.
			missKey = lotteryId + playMethod;
			showBallGroups(lotteryView);
			restoreMissData();
			refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showBallGroups(int betTabShow) {
		showBallGroups(betTabShow, R.layout.lottery_k3, numberGroups, betCallback, mContext);
	}

	@Override
	protected void onBatchCodeChanged(CurrentBatchCodeBean currentBatchCodeBean, String previousBatchCode) {
		// Both follow the new batchCode; onPeriodEnd later files currentIssue as the closed issue.
		currentIssue = batchCode;
		issueTime = batchCode;
	}

	@Override
	public void onBetReturn(ReturnBean returnBean, String tag) {
		try {
			// the miss values of the sums for 和值
			if (cacheMissValues(returnBean, tag, tag.endsWith("PT_HZ") ? "sum" : "miss", ballGroups.length)) {
				// The refresh is posted to the UI thread, and only when cacheMissValues returns
				// true.
				runOnUiThread(new K3RefreshTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
