package com.briderel.activity.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** The gold lottery hall: the server's gold lotteries, and the user's gold once logged in. */
public class GoldLotteryTest extends LoginTestSupport {

	@Test
	public void goldHallShowsLotteriesAndBalance() {
		GoldLottery guest = Robolectric.buildActivity(GoldLottery.class).setup().get();
		assertEquals("--", ((TextView) guest.findViewById(R.id.goldBalance)).getText().toString());
		String hall = InformationTest.all(guest.findViewById(R.id.goldLotteryGridView));
		assertTrue(hall, hall.contains("竞彩足球") && hall.contains("双色球"));

		loginAsDemo();
		GoldLottery gold = Robolectric.buildActivity(GoldLottery.class).setup().get();
		TextView balance = gold.findViewById(R.id.goldBalance);
		waitFor(() -> "1000".equals(balance.getText().toString()));
	}
}
