/*
 * Picks one digit in each of the seven places of 七星彩, then checks the bet count, the price and the
 * digits on the order screen opened from that pick.
 */
package com.briderel.activity.lottery.qxc;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.talnotec.information.R;

/** 七星彩: pick one number in each of the seven places and confirm the order. */
public class SevenStarTest extends ServerTestBase {

	@Test
	public void pickedBetReachesTheOrder() {
		SevenStar screen = openFromHall(SevenStar.class);
		// Ids 0, 19, 29 and so on up to 69 give digit 0 in place 0 and digit 9 in places 1 to 6;
		// one digit in each place is exactly one bet.
		tap(screen, 0, 19, 29, 39, 49, 59, 69);
		assertEquals("共1注 2元", bottomSummary(screen));
		bottomButton(screen, "确定");

		HighOrderDetail order = openOrder(screen);
		assertEquals("直选 1注  2元", text(order, R.id.zhuShuAndAmount));
		// a ball's id is its place * 10 + its digit: each digit reaches the order in its place
		assertEquals("00 | 09 | 09 | 09 | 09 | 09 | 09", text(order, R.id.lotteryCodes));
	}
}
