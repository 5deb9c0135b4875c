/*
 * Runs a 福彩3D pick from the hall through DigitalBetSupport: tap three balls, check the bottom
 * summary, confirm, then read the order detail screen. One number per place makes a single bet of
 * 2 yuan, which both the pick screen and the order must show.
 */
package com.briderel.activity.lottery.fc3d;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.talnotec.information.R;

/** 福彩3D: pick one number in each of the three places (0, 1, 2) and confirm the order. */
public class FuCai3DTest extends ServerTestBase {

	@Test
	public void pickedBetReachesTheOrder() {
		FuCai3D screen = openFromHall(FuCai3D.class);
		// Ids 0, 11 and 22 pick digit 0 in place 0, digit 1 in place 1 and digit 2 in place 2.
		tap(screen, 0, 11, 22);
		assertEquals("共1注 2元", bottomSummary(screen));
		bottomButton(screen, "确定");

		HighOrderDetail order = openOrder(screen);
		assertEquals("直选 1注  2元", text(order, R.id.zhuShuAndAmount));
		// a ball's id is its place * 10 + its digit: each digit reaches the order in its place
		assertEquals("00 | 01 | 02", text(order, R.id.lotteryCodes));
	}
}
