package com.briderel.activity.lottery.ssc;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.bottomSummary;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.happyssc.HappySsc;
import com.briderel.activity.lottery.newssc.NewSsc;
import com.talnotec.information.R;

/** 时时彩: a 一星直选 pick (after a clear) from the hall to the order confirm; its kin open on their own issue. */
public class SscTest extends ServerTestBase {

	@Test
	public void oneStarPickGoesToOrderConfirm() {
		ZixuanAndJiXuan ssc = open("1007", Ssc.class);
		waitFor(() -> find(ssc.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		tap(ssc, "3");
		find(ssc.findViewById(R.id.bottomLayout), "清空").performClick();
		assertEquals("共0注 0元", bottomSummary(ssc));
		tap(ssc, "5");
		assertEquals("共1注 2元", bottomSummary(ssc));
		bottomButton(ssc, "确定");
		HighOrderDetail order = openOrder(ssc);
		assertEquals("1注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("2元", text(order, R.id.betAmount));
		assertEquals("5", text(order, R.id.lotteryCodes).trim());
	}

	@Test
	public void kinOpenOnTheirOwnIssue() {
		Object[][] kin = {{"1013", NewSsc.class}, {"1014", HappySsc.class}};
		for (Object[] member : kin) {
			ZixuanAndJiXuan ssc = open((String) member[0], (Class<?>) member[1]);
			assertEquals(member[0], ssc.lotteryId);
			waitFor(() -> find(ssc.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		}
	}
}
