package com.briderel.activity.lottery;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.Pl3.PaiLie3;
import com.briderel.activity.lottery.Pl5.PaiLie5;
import com.briderel.activity.lottery.fc3d.FuCai3D;
import com.briderel.activity.lottery.qxc.SevenStar;
import com.talnotec.information.R;

/** 福彩3D, 排列三, 排列五, 七星彩: each place's balls are the digits 0-9, and the order shows the digits picked. */
public class DigitLotteryNumbersTest extends ServerTestBase {

	@Test
	public void pickedDigitsReachTheOrderAsTheBallsShowThem() {
		Object[][] lotteries = {{FuCai3D.class, 3}, {PaiLie3.class, 3}, {PaiLie5.class, 5}, {SevenStar.class, 7}};
		for (Object[] lottery : lotteries) {
			@SuppressWarnings("unchecked")
			ZixuanAndJiXuan screen = openFromHall((Class<? extends ZixuanAndJiXuan>) lottery[0]);
			int places = (Integer) lottery[1];
			StringBuilder shown = new StringBuilder("00");
			tap(screen, 0);						// 0 in the first place
			for (int place = 1; place < places; place++) {
				tap(screen, place * 10 + 9);	// 9 in the others
				shown.append(" | 09");
			}
			assertEquals("共1注 2元", bottomSummary(screen));
			bottomButton(screen, "确定");
			HighOrderDetail order = openOrder(screen);
			assertEquals(lottery[0].toString(), shown.toString(), text(order, R.id.lotteryCodes));
		}
	}
}
