/*
 * Opens each 快乐十分 kin through HighPick.open, which fails unless the hall routes its number to the
 * listed class. It then checks that the screen holds that number as its lotteryId and waits for
 * its countdown. The screens are opened one after another in the same test, and each is left open.
 */
package com.briderel.activity.lottery.huanle10f;

import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.jingcai10f.JingCaiTenMin;
import com.briderel.activity.lottery.newkl10f.NewHappyTenMin;
import com.talnotec.information.R;

/** The 快乐十分 kin open from the hall on their own lottery and issue. */
public class HuanLeTenMinTest extends ServerTestBase {

	@Test
	public void kinOpenOnTheirOwnIssue() {
		Object[][] kin = {{"1805", NewHappyTenMin.class}, {"1806", HuanLeTenMin.class}, {"1807", JingCaiTenMin.class}};
		for (Object[] member : kin) {
			ZixuanAndJiXuan tenMin = open((String) member[0], (Class<?>) member[1]);
			assertEquals(member[0], tenMin.lotteryId);
			// find matches 距 as a prefix, so any countdown text starting with it passes.
			waitFor(() -> find(tenMin.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		}
	}
}
