/*
 * Checks one bet entry before opening the intelligent chase screen, then launches it. startChase
 * splits the entry's code on "!" into lines. For each line, parseBetLine extracts the play code
 * and numbers, and computeAll fills prize, profit, base count and result text from the calculator
 * for the lottery's id group. calculateProfit and isProfitable then decide whether that line can
 * profit. Failures show a non-cancelable popup; success starts IntelligentTrackingNumber with
 * request code 1000. Intermediate values live in fields overwritten line by line, so the methods
 * rely on this call order.
 */
package lottery.bet.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.briderel.activity.buy.high.IntelligentTrackingNumber;
import com.briderel.component.CommonPopWindow;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import dantuo.DantuoBetCalculator;
import expanded.ExpandedBetCalculator;
import betcode.BonusBetCalculator;
import cw.RangeBetCalculator;
import dc.StarBetCalculator;

import java.util.ArrayList;
import java.util.List;

public class ChaseNumberCalculator {
	private Context context;
	/**
	 * Field-injected, so it is set only when the injector builds this object; showMessage depends
	 * on it.
	 */
	@Inject
	private CommonPopWindow commonPopWindow;
	private RelativeLayout parentLayout;
	private boolean continueBuy;
	private String lotteryId;
	private int unitPrice;
	private String playCode;
	private String numbers;
	private String currentCode;
	private String profitInfo;
	private String resultText = "";
	private String prizeInfo;
	/**
	 * Set by isProfitable from the last line checked and sent to the tracking screen.
	 */
	private String[] prizeArray;
	private String[] profitArray;
	/**
	 * Play code of every line parsed since the last clear, in order, for checkSameEnding.
	 */
	private List<String> playCodes = new ArrayList<String>();
	private int baseCount;
	private boolean goldLottery = false;

	public void setGoldLottery(boolean goldLottery) {
		this.goldLottery = goldLottery;
	}

	/**
	 * 系统自动追号
	 * @param lotteryId 彩种ID
	 * @param betEntries
	 * @param context
	 * @param rlContent 布局
	 * @param isContinue 是否连续投注
	 */
	public void startChase(String lotteryId,
			List<BetSlip.BetEntry> betEntries, Context context,
			RelativeLayout rlContent, boolean isContinue) {
		try {
			this.lotteryId = lotteryId;
			this.context = context;
			this.parentLayout = rlContent;
			this.continueBuy = isContinue;
			// Only zero or one entry goes on. With none, the loop and the ending check pass
			// trivially and startTracking runs with whatever the fields already hold.
			if(betEntries.size() <= 1){
				playCodes.clear();
				for(int i=0; i<betEntries.size(); i++){
					unitPrice = Integer.valueOf(betEntries.get(i).getUnitPrice());
					currentCode = betEntries.get(i).getBetCode();
					// Stops at the first line that fails; checkPieces has already shown the popup.
					if(!checkPieces(currentCode.split("!"))){
						return;
					}
				}
				if(checkSameEnding()){
					startTracking();
				}
			} else {
				showMessage("", "您的选号包含多笔投注，暂无法进行智能追号。");
			}
		} catch (Exception e) {
			// Exceptions thrown by isProfitable and a non-Activity context in startTracking end
			// here with only a stack trace and no popup.
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析对应彩种的投注单信息，进行校验
	 * @param betEntries
	 */
	private void checkEntries(List<BetSlip.BetEntry> betEntries) {
		// Runs the same checks as startChase's loop, but for any number of entries and without
		// launching; results surface only as popups.
		playCodes.clear();
		for(int i=0; i<betEntries.size(); i++){
			unitPrice = Integer.valueOf(betEntries.get(i).getUnitPrice());
			currentCode = betEntries.get(i).getBetCode();
			String[] betLines = currentCode.split("!");
			if(!checkPieces(betLines)){
				return;
			}
		}
		
		if(!checkSameEnding()){
			return;
		}
	}

	/**
	 * 分割注线，校验是否可盈利
	 * @param betLines 注线
	 * @return
	 */
	private boolean checkPieces(String[] betLines) {
		for(int j=0; j<betLines.length; j++){
			// parseBetLine catches its own errors, so a malformed line leaves the previous line's
			// fields in place and is judged with them.
			parseBetLine(betLines[j]);
			String singleProfit = calculateProfit();
			if (!isProfitable(singleProfit)) {
				showMessage("", context.getResources().getString(R.string.can_not_be_profitable));
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 校验相邻两注的玩法编码是否一致（前者须以后者结尾）
	 * @return
	 */
	private boolean checkSameEnding() {
		// Each play code must end with the next one: "12" then "2" passes, but "2" then "12"
		// fails. Zero or one code always passes.
		for (int j = 0; j < playCodes.size(); j++) {
			if (j != playCodes.size() - 1) {
				if(!playCodes.get(j).endsWith(playCodes.get(j+1))){
					showMessage("多种玩法追号", context.getResources().getString(R.string.multiple_play_chase_number));
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 计算奖级、盈利、注码头数及回显文本
	 */
	private void computeAll() {
		// Order matters. For 2009, computeResultText reads baseCount; for the expanded group it
		// calls calculateNoteCount, which reads baseCount and prizeInfo. Both must be current
		// first.
		computePrizeInfo();
		computeProfitInfo();
		computeBaseCount();
		computeResultText();
	}
	
	/**
	 * 计算盈利
	 */
	private String calculateProfit() {
		String profit = "";
		// The id groups match the other compute methods. An id outside them leaves profit empty,
		// which isProfitable rejects.
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			profit = DantuoBetCalculator.calculateProfit(context, calculateNoteCount(),
					baseCount, prizeInfo, numbers);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			profit = ExpandedBetCalculator.calculateProfit(context,
					calculateNoteCount(), baseCount, prizeInfo, numbers,
					playCode);
		} else if ("2009".equals(lotteryId)) {
			profit = RangeBetCalculator.calculateProfit(context, calculateNoteCount(),
					baseCount, prizeInfo, numbers,
					playCode);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			profit = StarBetCalculator.calculateProfit(calculateNoteCount(), prizeInfo, numbers);
		}else if ("1804".equals(lotteryId)|| "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			profit = BonusBetCalculator.calculateProfit(context, calculateNoteCount(), baseCount, prizeInfo, numbers);
			PublicMethod.logKeyValue("BONUS", "Amount = " + profit);
		}
		return profit;
	}
	
	/**
	 * 解析当前投注单信息
	 * @param betCode
	 */
	private void parseBetLine(String betCode){
		String[] betPieces = null;
		try { 
			if(TextUtils.isEmpty(betCode))
				return;
				
			// With lotteryId 2009, the line "200905-0102^" gives playCode "05" and numbers "0102",
			// because the last character is dropped.
			betPieces = betCode.split("-");
			if(betPieces == null || betPieces.length == 0)
				return;
			
			// The id is used as a regex separator. If the prefix does not contain it, betNums has
			// one element and index 1 throws; the catch absorbs this before playCode is recorded.
			String[] betNums = betPieces[0].split(lotteryId);
			playCode = betNums[1];
			numbers = betPieces[1].substring(0, betPieces[1].length() - 1);
			// 玩法46的注码中号码含有“-”，需拼回完整号码
			if (("1804".equals(lotteryId) || "1805".equals(lotteryId) ||"1806".equals(lotteryId) || "1807".equals(lotteryId))&& "46".equals(playCode)
					&& betPieces.length == 3) {
				// For example, "180446-01-02^" splits into three pieces, so numbers is rebuilt as
				// "01-02".
				numbers = betPieces[1] + "-" + betPieces[2].substring(0, betPieces[2].length() - 1);
			}
			PublicMethod.logKeyValue("BETCODE", "originalBetCode=" + betCode + "playCode="+playCode+";temp="+betPieces[1]);
			// Recorded only after parsing succeeds; computeAll then refreshes the derived fields
			// for this line.
			playCodes.add(playCode);
			computeAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取奖级信息
	 */
	private void computePrizeInfo() {
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			prizeInfo = DantuoBetCalculator.getPrizeInfo(playCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			prizeInfo = ExpandedBetCalculator.getPrizeInfo(playCode);
		} else if ("2009".equals(lotteryId)) {
			prizeInfo = RangeBetCalculator.getPrizeInfo(playCode, numbers);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			prizeInfo = StarBetCalculator.getPrizeInfo(playCode);
		}else if ("1804".equals(lotteryId)|| "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			prizeInfo = BonusBetCalculator.getPrizeInfo(playCode);
		}
	}
	
	/**
	 * 计算注码头数
	 */
	private void computeBaseCount() {
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			baseCount = DantuoBetCalculator.getBaseCount(playCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			baseCount = ExpandedBetCalculator.getBaseCount(playCode);
		} else if ("2009".equals(lotteryId)) {
			baseCount = RangeBetCalculator.getBaseCount(playCode);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			baseCount = StarBetCalculator.getBaseCount();
		}else if ("1804".equals(lotteryId) || "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			baseCount = BonusBetCalculator.getBaseCount(playCode);
		}
	}
	
	/**
	 * 计算预期收益
	 */
	private void computeProfitInfo() {
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			profitInfo = DantuoBetCalculator.getProfitInfo(playCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			profitInfo = ExpandedBetCalculator.getProfitInfo(playCode);
		} else if ("2009".equals(lotteryId)) {
			profitInfo = RangeBetCalculator.getProfitInfo(playCode, numbers);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			profitInfo = StarBetCalculator.getProfitInfo(playCode);
		}else if ("1804".equals(lotteryId)|| "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			profitInfo = BonusBetCalculator.getProfitInfo(playCode);
		}
	}
	
	/**
	 * 计算回显文本显示
	 */
	private void computeResultText() {
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			resultText = DantuoBetCalculator.getResultText(playCode);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			resultText = ExpandedBetCalculator.getResultText(playCode, calculateNoteCount());
		} else if ("2009".equals(lotteryId)) {
			resultText = RangeBetCalculator.getResultText(playCode, baseCount, numbers);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			resultText = StarBetCalculator.getResultText(playCode);
		}else if ("1804".equals(lotteryId)|| "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			resultText = BonusBetCalculator.getResultText(playCode);
		}
		
	}
	
	/**
	 * 计算注数
	 * @return
	 */
	private int calculateNoteCount() {
		// Stays 0 for an id outside the handled groups.
		int zhuShu = 0;
		if ("2006".equals(lotteryId) || "2007".equals(lotteryId)
				|| "2801".equals(lotteryId) || "2802".equals(lotteryId)
				|| "2803".equals(lotteryId) || "2804".equals(lotteryId)
				|| "2806".equals(lotteryId) || "2805".equals(lotteryId)) {
			zhuShu = DantuoBetCalculator.calculateNoteCount(numbers, baseCount, lotteryId,
					prizeInfo);
		} else if (PublicMethod.isExpandedLottery(lotteryId)) {
			zhuShu = ExpandedBetCalculator.calculateNoteCount(numbers, baseCount, lotteryId,
					prizeInfo, playCode);
		} else if ("2009".equals(lotteryId)) {
			zhuShu = RangeBetCalculator.calculateNoteCount(numbers, baseCount, lotteryId,
					prizeInfo, playCode);
		} else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
			zhuShu = StarBetCalculator.calculateNoteCount(numbers, prizeInfo);
		}else if ("1804".equals(lotteryId)|| "1805".equals(lotteryId)
				|| "1806".equals(lotteryId)|| "1807".equals(lotteryId)) {
			zhuShu = BonusBetCalculator.calculateNoteCount(numbers, baseCount,lotteryId, prizeInfo);
			PublicMethod.logKeyValue("calculationZhuShu", zhuShu+"");
		}
		return zhuShu;
	}
	
	/**
	 * 计算是否盈利及是否有奖级，如无奖级则不让进入追号界面
	 * @param msg
	 * @return
	 */
	private boolean isProfitable(String msg) {
		// msg has the form "prizes;profits", each a comma list, and each profit test (>= 0 and !=
		// 0) means strictly positive. With two profit values, either one being positive is enough,
		// so "...;-5,12" passes; otherwise only the first counts, so "...;0" fails. A message
		// without ";" or with a non-number throws.
		if (!TextUtils.isEmpty(msg)) {
			// These arrays stay in fields and become the extras that startTracking sends.
			prizeArray = msg.split(";")[0].split(",");
			profitArray = msg.split(";")[1].split(",");
			if (profitArray.length == 2) {
				if ((Integer.valueOf(profitArray[0]) >= 0 && Integer
						.valueOf(profitArray[0]) != 0)
						|| (Integer.valueOf(profitArray[1]) >= 0 && Integer
								.valueOf(profitArray[1]) != 0)) {
					return true;
				} else {
					return false;
				}
			} else {
				if (Integer.valueOf(profitArray[0]) >= 0
						&& Integer.valueOf(profitArray[0]) != 0) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 显示提示对话框
	 * @param title 对话框标题
	 * @param msg 对话框文本
	 */
	private void showMessage(String title, String msg) {
		// A new ChaseCallback is created for every message, and it is attached only after the
		// popup is shown.
		commonPopWindow.setCancelable(false);
		commonPopWindow.setContent(title, msg);
		commonPopWindow.showAt(parentLayout);
		commonPopWindow.setConfirmListener(new ChaseCallback(this));
	}
	
	/**
	 * 界面跳转到智能追号逻辑
	 */
	private void startTracking() {
		// context must be an Activity because of the cast below, and the caller's result handling
		// has to match request code 1000. unitPrice, the arrays and currentCode come from the last
		// entry and line checked.
		Intent intent = new Intent(context, IntelligentTrackingNumber.class);
		intent.putExtra("", String.valueOf(unitPrice));
		intent.putExtra("prix", prizeArray);
		intent.putExtra("profitArray", profitArray);
		intent.putExtra("originalBetCode", currentCode);
		intent.putExtra("isContinueBuy", continueBuy);
		intent.putExtra("goldLottery", goldLottery);
		((Activity)context).startActivityForResult(intent, 1000);
	}
}
