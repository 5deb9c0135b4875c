/*
 * Turns a selection string into bet slip entries and one bet request, then opens the order detail
 * screen. submit splits the text into "!"-separated segments. For each segment, parseSegment pulls
 * out a number code and bet numbers, and per-lottery helpers fill in play type, display text, note
 * count and bet label. rejectUnsupportedPlay may stop the run; otherwise buildOrder adds an entry
 * to the slip. recordBet then stores the slip and request in NumberBasket, and openOrderDetail
 * starts HighOrderDetail. Per-segment values live in instance fields shared by these methods, so
 * parsing must come before building, and a field keeps its last value when a step does not
 * overwrite it.
 */
package lottery.bet.select;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import dantuo.DantuoBetCalculator;
import betcode.Play2001Helper;
import betcode.Play1002Helper;
import expanded.ExpandedBetCalculator;
import betcode.Play1001Helper;

import javax.inject.Singleton;

/**
 * As a singleton, the fields below carry over from one submit call to the next on the same
 * instance.
 */
@Singleton
public class BetSubmitter {
	private BetSlip basket;
	private Context context;
	private String lotteryId;
	private int unitCount;
	private String numberCode;
	private String betNumbers;
	private String playType;
	private String displayText;
	private String currentSegment;
	private int noteCount;
	@Inject
	private NumberBasket numberBasket;
	/**
	 * Reused across calls; getAmt() is taken as the price of one bet when entry amounts are
	 * computed.
	 */
	public BetAndGiftPojo betRequest = new BetAndGiftPojo();
	/**
	 * Keeps the value from an earlier segment or call when parseBetLabel matches no lottery
	 * branch.
	 */
	private String betLabel = "zhixuan";
	private boolean continueBuy = false;

	/**
	 * A quantity that is not an integer makes Integer.valueOf throw; the catch below swallows it,
	 * so nothing is added and no screen opens.
	 */
	public void submit(String lotteryId, String selectedText, String quantity, Context context) {
		try {
			this.lotteryId = lotteryId;
			this.context = context;
			this.unitCount = Integer.valueOf(quantity);

			// The slip held by NumberBasket comes first; otherwise an earlier basket is reused,
			// and a new one is made only when none exists.
			if (numberBasket.getBetSlip() != null) {
				basket = numberBasket.getBetSlip();
			} else if (basket == null) {
				basket = new BetSlip(context);
			}

			// Only the first entry's lottery type is compared, so switching lottery empties the
			// slip and the slip holds one lottery's entries at a time.
			if (basket.getEntries() != null && basket.getEntries().size() > 0) {
				if (!lotteryId.equals(basket.getEntries().get(0).getLotteryType())) {
					basket.getEntries().clear();
				}
			}

			// For example "A!B" gives two segments and so two entries. An early return skips
			// recordBet and openOrderDetail for the whole call.
			String[] segments = selectedText.split("!");
			for (int i = 0; i < segments.length; i++) {
				currentSegment = segments[i];
				parseSegment(segments[i]);
				if (rejectUnsupportedPlay()) {
					return;
				} else {
					buildOrder();
				}
			}
			recordBet();
			openOrderDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only Lexuan lotteries with an empty play type are rejected; the basket is emptied, including
	 * entries from earlier segments, and a toast reports that the play is not supported.
	 */
	private boolean rejectUnsupportedPlay() {
		if (PublicMethod.isLexuanLottery(lotteryId) && TextUtils.isEmpty(playType)) {
			{
				if(basket != null)
				{
					basket.clear();
				}
				ToastUtils.showToast(context, "当前版本暂不支持此玩法");
				return true;
			}

		}
		return false;
	}

	/**
	 * Expects "<prefix><lotteryId><code>-<numbers><one trailing char>"; e.g. with lotteryId
	 * "1001", "X100105-01,02^" gives numberCode "05" and betNumbers "01,02". A missing "-" or
	 * lotteryId throws inside the try, leaving fields from the previous segment.
	 */
	private void parseSegment(String betCode) {
		try {
			if (TextUtils.isEmpty(betCode)) {
				return;
			}
			String[] parts = betCode.split("-");
			if (parts == null || parts.length == 0) {
				return;
			}
			// split treats lotteryId as a regular expression, and only the text between its first
			// and second match is kept.
			numberCode = parts[0].split(lotteryId)[1];
			betNumbers = parts[1].substring(0, parts[1].length() - 1);

			parseSegmentFields();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every parser reads numberCode; parseBetLabel for expanded lotteries also reads unitCount,
	 * which submit sets first.
	 */
	private void parseSegmentFields() {
		parsePlayType();
		parseDisplayText();
		parseNoteCount();
		parseBetLabel();
	}

	/**
	 * The Lexuan check runs before the literal ids and the expanded check before "1002", so the
	 * earlier branch wins when an id fits two tests. No match leaves playType unchanged.
	 */
	private void parsePlayType() {
		if (PublicMethod.isLexuanLottery(lotteryId)) {
			playType = DantuoBetCalculator.parsePlayType(numberCode);
		} else if ("1001".equals(lotteryId)) {
			playType = Play1001Helper.parsePlayType(numberCode);
		} else if ("2001".equals(lotteryId)) {
			playType = Play2001Helper.parsePlayType(numberCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			playType = ExpandedBetCalculator.parsePlayType(numberCode);
		} else if ("1002".equals(lotteryId)) {
			playType = Play1002Helper.parsePlayType(numberCode);
		}
	}

	private void parseNoteCount() {
		if (PublicMethod.isLexuanLottery(lotteryId)) {
			noteCount = DantuoBetCalculator.parseNoteCount(numberCode);
		} else if ("1001".equals(lotteryId)) {
			noteCount = Play1001Helper.parseNoteCount(numberCode);
		} else if ("2001".equals(lotteryId)) {
			noteCount = Play2001Helper.parseNoteCount(numberCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			noteCount = ExpandedBetCalculator.parseNoteCount(numberCode);
		} else if ("1002".equals(lotteryId)) {
			noteCount = Play1002Helper.parseNoteCount(numberCode);
		}
	}

	private void parseDisplayText() {
		if (PublicMethod.isLexuanLottery(lotteryId)) {
			displayText = DantuoBetCalculator.parseDisplayText(numberCode);
		} else if ("1001".equals(lotteryId)) {
			displayText = Play1001Helper.parseDisplayText(numberCode);
		} else if ("2001".equals(lotteryId)) {
			displayText = Play2001Helper.parseDisplayText(numberCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			displayText = ExpandedBetCalculator.parseDisplayText(numberCode);
		} else if ("1002".equals(lotteryId)) {
			displayText = Play1002Helper.parseDisplayText(numberCode);
		}
	}

	private void parseBetLabel() {
		if (PublicMethod.isLexuanLottery(lotteryId)) {
			betLabel = DantuoBetCalculator.parseBetLabel(numberCode);
		} else if ("1001".equals(lotteryId)) {
			betLabel = Play1001Helper.parseBetLabel(numberCode);
		} else if ("2001".equals(lotteryId)) {
			betLabel = Play2001Helper.parseBetLabel(numberCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			betLabel = ExpandedBetCalculator.parseBetLabel(numberCode, unitCount);
		} else if ("1002".equals(lotteryId)) {
			betLabel = Play1002Helper.parseBetLabel(numberCode);
		}
	}

	/**
	 * Returns 0 when no branch matches, which gives an entry with zero bets and zero amount.
	 */
	private int countBets() {
		int count = 0;
		if (PublicMethod.isLexuanLottery(lotteryId)) {
			count = DantuoBetCalculator.countBets(betNumbers, noteCount, lotteryId, playType);
		} else if ("1001".equals(lotteryId)) {
			count = Play1001Helper.countBets(noteCount, betNumbers);
		} else if ("2001".equals(lotteryId)) {
			count = Play2001Helper.countBets(noteCount, betNumbers);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			count = ExpandedBetCalculator.countBets(betNumbers, noteCount, lotteryId, playType, numberCode);
		} else if ("1002".equals(lotteryId)) {
			count = Play1002Helper.countBets(betNumbers, lotteryId, playType, numberCode);
		}
		return count;
	}


	private void buildOrder() {
		if (PublicMethod.isExpandedLottery(lotteryId)) {
			buildMultiOrder();
		} else {
			buildSingleOrder();
		}
	}

	/**
	 * The entry amount is price times bet count, e.g. amt 2 and 5 bets gives 10. betNumbers is
	 * then reworded for display by play type and split into codes.
	 */
	private void buildMultiOrder() {
		int betCount = countBets();
		BetSlip.BetEntry entry = basket.createEntry(betRequest.getAmt() * betCount, betCount);
		entry.setLotteryType(lotteryId);
		entry.setBonusType(playType);
		entry.setSubType(betLabel);
		entry.setPrizeText(displayText);
		entry.setBetCode(currentSegment);

		// Each formatter returns display text for the play type; play types not listed keep
		// betNumbers as parsed.
		if ("PT_3T".equals(playType)) {
			betNumbers = fixSameNumberDisplay(entry, betNumbers);
		} else if ("PT_2T".equals(playType)) {
			betNumbers = formatPairNumbers(betNumbers);
		} else if ("PT_3BT".equals(playType) || "PT_2BT".equals(playType)) {
			betNumbers = formatLinkNumbers(entry, betNumbers);
		} else if ("DT_3BT".equals(playType) || "DT_2BT".equals(playType)) {
			betNumbers = formatSplitNumbers(betNumbers);
		} else if ("PT_HZ".equals(playType)) {
			betNumbers = formatSingleNumbers(betNumbers);
		}

		// Only "|" separates codes here; any "#" from the formatters stays inside a single code.
		String[] numbers;
		if (betNumbers.contains("|")) {
			numbers = betNumbers.split("\\|");
		} else {
			numbers = new String[]{betNumbers};
		}

		for (int i = 0; i < numbers.length; i++) {
			entry.addCode(numbers[i], context.getResources().getColor(R.color.common_item_text_red_color));
		}
		basket.addEntry(entry);
	}

	/**
	 * Same entry setup as buildMultiOrder, but a note count other than 1 appends the "胆拖" suffix
	 * to the prize text.
	 */
	private void buildSingleOrder() {
		int betCount = countBets();
		BetSlip.BetEntry entry = basket.createEntry(betRequest.getAmt() * betCount, betCount);
		entry.setLotteryType(lotteryId);
		entry.setBonusType(playType);
		entry.setSubType(betLabel);
		if (noteCount == 1) {
			entry.setPrizeText(displayText);
		} else {
			entry.setPrizeText(displayText + "胆拖");
		}
		entry.setBetCode(currentSegment);

		// For ZU_3D, "1,2,3" becomes "2|3". For every other play type, commas become two spaces,
		// e.g. "1,2" becomes "1  2".
		if ("ZU_3D".equals(playType)) {
			betNumbers = simplifyNumbers(betNumbers);
		} else {
			betNumbers = betNumbers.replaceAll(",", "  ");
		}

		String[] numbers;
		// Separators are tried in a fixed order: "|" together with "#", then ";", "#", "|" and
		// "*". After that, the listed play types split on two spaces, and anything else stays one
		// code.
		if (betNumbers.contains("|") && betNumbers.contains("#")) {
			if ("2001".equals(lotteryId)) {
				numbers = splitFourParts(betNumbers);
			} else {
				betNumbers = betNumbers.replaceAll("#", "|");
				numbers = betNumbers.split("\\|");
			}
		} else if (betNumbers.contains(";")) {
			numbers = betNumbers.split(";");
		} else if (betNumbers.contains("#")) {
			numbers = betNumbers.split("#");
		} else if (betNumbers.contains("|")) {
			numbers = betNumbers.split("\\|");
		} else if (betNumbers.contains("*")) {
			numbers = betNumbers.split("\\*");
		} else if ("PT_QZ1".equals(playType) || "PT_QZ2".equals(playType) || "PT_QZ3".equals(playType)
				|| "PT_LX2".equals(playType) || "PT_LX3".equals(playType) || "PT_HZ".equals(playType)) {
			numbers = betNumbers.split("  ");
		} else {
			numbers = new String[]{betNumbers};
		}

		// For 2001 with note count 2, slots 1 and 3 are blue. Other 2001 entries and 1001 entries
		// make only the last code blue, and all other lotteries use red throughout.
		for (int i = 0; i < numbers.length; i++) {
			if ("2001".equals(lotteryId)) {
				if (noteCount == 2) {
					addItemWithHighlight(i, numbers, entry, i);
				} else {
					addColoredItem(i, numbers, entry, i == numbers.length - 1);
				}
			} else if ("1001".equals(lotteryId)) {
				addColoredItem(i, numbers, entry, i == numbers.length - 1);
			} else {
				entry.addCode(numbers[i], context.getResources().getColor(R.color.common_item_text_red_color));
			}
		}
		basket.addEntry(entry);
	}

	/**
	 * Blue marks the final code, red the rest.
	 */
	private void addColoredItem(int index, String[] numbers, BetSlip.BetEntry entry, boolean isLastItem) {
		if (isLastItem) {
			entry.addCode(numbers[index], context.getResources().getColor(R.color.blue_lan1));
		} else {
			entry.addCode(numbers[index], context.getResources().getColor(R.color.common_item_text_red_color));
		}
	}

	/**
	 * Treats "#" as "|" and always returns four slots, e.g. "a|b#c|d" gives [a, c, b, d] and
	 * "a|b|c" gives [a, "", b, c]. Any other part count leaves all four slots null.
	 */
	private String[] splitFourParts(String borderValues) {
		String[] result = new String[4];
		try {
			borderValues = borderValues.replaceAll("#", "|");
			String[] parts = borderValues.split("\\|");
			if (parts.length == 3) {
				result[0] = parts[0];
				result[1] = "";
				result[2] = parts[1];
				result[3] = parts[2];
			} else if (parts.length == 4) {
				result[0] = parts[0];
				result[1] = parts[2];
				result[2] = parts[1];
				result[3] = parts[3];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	//highlight the color of area
	private void addItemWithHighlight(int index, String[] numbers, BetSlip.BetEntry entry, int myprogress) {
		// Slots 1 and 3 line up with the middle parts placed by splitFourParts.
		if (index == 1 || index == 3) {
			entry.addCode(numbers[index], context.getResources().getColor(R.color.blue_lan1));
		} else {
			entry.addCode(numbers[index], context.getResources().getColor(R.color.common_item_text_red_color));
		}
	}

	/**
	 * bet_code gets the price times 100, and the amount is the slip total times 100 as a long,
	 * e.g. total 10 gives "1000". The bet count falls back to unitCount when the slip reports 0.
	 */
	private void recordBet() {
		numberBasket.setBetSlip(basket);

		betRequest.setSellway("0");
		betRequest.setLotno(lotteryId);
		betRequest.setBet_code(basket.buildBetCode(unitCount, betRequest.getAmt() * 100));
		betRequest.setAmount("" + basket.getTotalAmount() * 100L);
		int ticketCount = basket.getTotalCount();
		if (ticketCount != 0) {
			betRequest.setZhushu("" + ticketCount);
		} else {
			betRequest.setZhushu("" + unitCount);
		}
		betRequest.setBatchcode("");
		betRequest.setLotmulti("1");
		betRequest.setBatchnum("1");
		numberBasket.setBetRequest(betRequest);
	}

	/**
	 * The isContinueBuy extra is true on every call, whatever the continueBuy field holds.
	 */
	private void openOrderDetail() {
		Intent intent = new Intent();
		intent.setClass(context, HighOrderDetail.class);
		intent.putExtra("isContinueBuy", true);
		context.startActivity(intent);
	}

	public boolean isContinueBuy() {
		return continueBuy;
	}

	public void setContinueBuy(boolean continueBuy) {
		this.continueBuy = continueBuy;
	}

	// keeps only the last two parts of a three-part code
	private String simplifyNumbers(String n) {
		// For example "1,2,3" becomes "2|3"; two or four parts come back unchanged.
		String[] parts = n.split(",");
		if (n.contains(",") && parts.length == 3) {
			n = parts[1] + "|" + parts[2];
		}

		return n;
	}

	/**
	 * "1,1,1^2,2,2" becomes "111  222" and "1,1,1" becomes "111". With neither "^" nor "," and the
	 * sub type "threesame_tong", which buildMultiOrder set from betLabel, a fixed label replaces
	 * the numbers.
	 */
	private String fixSameNumberDisplay(BetSlip.BetEntry entry, String s) {
		try {
			if (s.contains("^")) {
				s = s.replace("^", "  ");
				s = s.replace(",", "");
			} else if (s.contains(",")) {
				s = s.replace(",", "");
			} else if ("threesame_tong".equals(entry.getSubType())) {    //betLabel
				s = "三同号通选";

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	private String formatPairNumbers(String s) {
		try {
			// For codes 10 and 12 with "*" and ",", e.g. "1,2*3,4", each left value is doubled
			// ("11  22") and each right value goes through formatTwoDigits, joined by "#".
			if ("10".equals(numberCode) || "12".equals(numberCode)) {
				if (s.contains("*") && s.contains(",")) {
					String[] tmpStrs = s.split("\\*");
					String m1Value = tmpStrs[0];
					String m2Value = tmpStrs[1];
					tmpStrs = m1Value.split(",");
					String tmpStr = "";
					for (int i = 0; i < tmpStrs.length; i++) {
						if (i != tmpStrs.length - 1) {
							tmpStr += tmpStrs[i] + tmpStrs[i] + "  ";
						} else {
							tmpStr += tmpStrs[i] + tmpStrs[i];
						}
					}
					m1Value = tmpStr;

					tmpStrs = m2Value.split(",");
					tmpStr = "";
					for (int i = 0; i < tmpStrs.length; i++) {
						if (i != tmpStrs.length - 1) {
							tmpStr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i])) + "  ";
						} else {
							tmpStr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i]));
						}
					}

					m2Value = tmpStr;
					s = m1Value + "#" + m2Value;
				} else {
					// Three values with one repeated pair, e.g. "1,1,3" or "3,1,1", give the pair
					// "11", "#" and the odd value through formatTwoDigits. Other shapes are left
					// as given.
					String[] tmpStrs = s.split(",");
					if (tmpStrs.length == 3) {
						if (tmpStrs[0].equals(tmpStrs[1])) {
							s = tmpStrs[1] + tmpStrs[0] + "#" + RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[2]));
						} else if (tmpStrs[2].equals(tmpStrs[1])) {
							s = tmpStrs[1] + tmpStrs[2] + "#" + RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[0]));
						}
					}
				}
			} else {
				// For other codes, each value is doubled and followed by "*  ", e.g. "1,2" becomes
				// "11*  22*  ".
				String[] tmpStrs = s.split(",");
				String tmpStr = "";
				for (int i = 0; i < tmpStrs.length; i++) {
					tmpStr += tmpStrs[i] + tmpStrs[i] + "*  ";
				}
				s = tmpStr;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Without a comma the result is empty unless the sub type is "threelink", which gives a fixed
	 * label. A parse failure returns the input.
	 */
	private String formatLinkNumbers(BetSlip.BetEntry entry, String s) {
		String result = "";
		try {
			if (s.contains(",")) {
				String[] tmpStrs = s.split(",");
				String strr = "";
				for (int i = 0; i < tmpStrs.length; i++) {
					strr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i])) + "  ";
				}
				result = strr;
			}

			if ("threelink".equals(entry.getSubType())) {
				result = "三连号通选";
			}

		} catch (Exception e) {
			e.printStackTrace();
			result = s;
		}
		return result;
	}

	/**
	 * For "a,b#c", a and b are formatted and joined by two spaces, then "|" and c formatted with a
	 * trailing two spaces, so buildMultiOrder makes two codes. Input without "#", or input that
	 * fails to parse, is returned as given.
	 */
	private String formatSplitNumbers(String s) {
		try {
			if (s.contains("#")) {
				String[] tmpStrs = s.split("#");
				String m1Value = tmpStrs[0];
				String m2Value = tmpStrs[1];
				if (m1Value.contains(",")) {
					tmpStrs = m1Value.split(",");
				} else {
					tmpStrs = new String[1];
					tmpStrs[0] = m1Value;
				}
				String tmpStr = "";
				for (int i = 0; i < tmpStrs.length; i++) {
					if (i != tmpStrs.length - 1) {
						tmpStr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i])) + "  ";
					} else {
						tmpStr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i]));
					}
				}
				m1Value = tmpStr;

				if (m2Value.contains(",")) {
					tmpStrs = m2Value.split(",");
				} else {
					tmpStrs = new String[1];
					tmpStrs[0] = m2Value;
				}
				tmpStr = "";
				for (int i = 0; i < tmpStrs.length; i++) {
					tmpStr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i])) + "  ";
				}
				m2Value = tmpStr;

				s = m1Value + "|" + m2Value;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * A single value is formatted alone; a parse failure returns the input unchanged.
	 */
	private String formatSingleNumbers(String s) {
		String strr = "";
		try {
			if (s.contains(",")) {
				String[] tmpStrs = s.split(",");
				for (int i = 0; i < tmpStrs.length; i++) {
					strr += RandomUtils.formatTwoDigits(Integer.parseInt(tmpStrs[i])) + "  ";
				}
			} else {
				strr = RandomUtils.formatTwoDigits(Integer.parseInt(s));
			}
		} catch (Exception e) {
			e.printStackTrace();
			strr = s;
		}
		return strr;
	}

}
