/*
 * Narrows BqcCalculator to one play, which each public call sets from its lotteryCode, so one
 * instance serves both 胜负 and 让分胜负.
 */
package calculator;

import android.content.Context;

import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * 竞彩篮球 胜负 (3001) and 让分胜负 (3002): a team's picks are 0 客胜 and 1 主胜; which odds they
 * take follows the lottery number. Codes and texts as BqcCalculator writes them.
 */
public class SpfCalculator extends BqcCalculator {

	public SpfCalculator(Context context) {
		super(context);
		useLottery("3001");
	}

	/** Sets the play of lotteryCode: 3002 让分胜负, otherwise 胜负. */
	private void useLottery(String lotteryCode) {
		// The choice stays in the fields, so calcOdds(teams) without a code uses the play set by
		// the last call, which is 3001 at first. Any code other than 3002, empty included, gives
		// 3001. Example: 3002 with one 主胜 pick as 单关 gives 3002|1x1| followed by the day and
		// teamId and =3.
		boolean letPoint = "3002".equals(lotteryCode);
		lotNo = letPoint ? "3002" : "3001";
		tags = new String[] {letPoint ? "RFSF" : "SF"};
		firstKeys = new int[] {0};
		codes = new String[][] {{"0", "3"}};
		names = new String[][] {letPoint ? new String[] {"让分客胜", "让分主胜"} : new String[] {"客胜", "主胜"}};
	}

	@Override
	public String buildOptionText(String betOption, List<LqTeamsInfo> teams, String lotteryCode) {
		useLottery(lotteryCode);
		return super.buildOptionText(betOption, teams, lotteryCode);
	}

	@Override
	public String buildPreviewText(String betOption, List<LqTeamsInfo> teams, String lotteryCode) {
		useLottery(lotteryCode);
		return super.buildPreviewText(betOption, teams, lotteryCode);
	}

	public List<double[]> calcOdds(List<LqTeamsInfo> teams, String lotteryCode) {
		useLottery(lotteryCode);
		return calcOdds(teams);
	}
}
