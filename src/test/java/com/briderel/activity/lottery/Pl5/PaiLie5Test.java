/*
 * Runs a 排列五 pick from the hall through DigitalBetSupport: tap five balls, check the bottom
 * summary, confirm, then read the order detail screen. One number in each place makes a single bet
 * of 2 yuan, which both the pick screen and the order must show.
 */
package com.briderel.activity.lottery.Pl5;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.talnotec.information.R;

/** 排列五: pick one number in each of the five places and confirm the order. */
public class PaiLie5Test extends ServerTestBase {

	@Test
	public void pickedBetReachesTheOrder() {
		PaiLie5 screen = openFromHall(PaiLie5.class);
		// Ids 0, 19, 29, 39 and 49 pick digit 0 in place 0 and digit 9 in each of places 1 to 4.
		tap(screen, 0, 19, 29, 39, 49);
		assertEquals("共1注 2元", bottomSummary(screen));
		bottomButton(screen, "确定");

		HighOrderDetail order = openOrder(screen);
		assertEquals("直选 1注  2元", text(order, R.id.zhuShuAndAmount));
		// a ball's id is its place * 10 + its digit: each digit reaches the order in its place
		assertEquals("00 | 09 | 09 | 09 | 09", text(order, R.id.lotteryCodes));
	}
}
