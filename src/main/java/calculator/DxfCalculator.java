/*
 * Narrows BqcCalculator to the single play DXF, so keys 0 and 1 read the G and L odds and codes
 * carry no tag prefix.
 */
package calculator;

import android.content.Context;

/**
 * 竞彩篮球 大小分 (3004): a team's picks are 0 大分 and 1 小分 against its base points. Codes and
 * texts as BqcCalculator writes them.
 */
public class DxfCalculator extends BqcCalculator {

	public DxfCalculator(Context context) {
		super(context);
		lotNo = "3004";
		tags = new String[] {"DXF"};
		firstKeys = new int[] {0};
		codes = new String[][] {{"1", "2"}};
		names = new String[][] {{"大分", "小分"}};
	}
}
