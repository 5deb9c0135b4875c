/*
 * Narrows BqcCalculator to the SFC play alone, with keys 0 to 11. Example: key 7 is written 12 in
 * codes and 客胜6-10 in texts, and its odds come from getV12.
 */
package calculator;

import android.content.Context;

/**
 * 竞彩篮球 胜分差 (3003): a team's picks are 0-5 主胜 by 1-5 to 26+ points and 6-11 客胜 by the same
 * margins. Codes and texts as BqcCalculator writes them.
 */
public class SfcCalculator extends BqcCalculator {

	public SfcCalculator(Context context) {
		super(context);
		lotNo = "3003";
		tags = new String[] {"SFC"};
		firstKeys = new int[] {0};
		codes = new String[][] {{"01", "02", "03", "04", "05", "06", "11", "12", "13", "14", "15", "16"}};
		names = new String[][] {{"主胜1-5", "主胜6-10", "主胜11-15", "主胜16-20", "主胜21-25", "主胜26+",
				"客胜1-5", "客胜6-10", "客胜11-15", "客胜16-20", "客胜21-25", "客胜26+"}};
	}
}
