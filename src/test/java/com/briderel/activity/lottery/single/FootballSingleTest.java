package com.briderel.activity.lottery.single;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 北京单场: the matches from the server, a pick, the order screen and paying from the balance. */
public class FootballSingleTest extends ServerTestBase {

	@Test
	public void pickOneMatchAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallSingleActivity list = open("bjdc");
		pickOption(matchRow(list, 0), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		Intent toOrder = shadowOf(list).getNextStartedActivity();
		assertNotNull("the order screen opens: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toOrder);
		assertEquals(SingleOrderActivity.class.getName(), toOrder.getComponent().getClassName());

		SingleOrderActivity order = Robolectric.buildActivity(SingleOrderActivity.class, toOrder).setup().get();
		order.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		assertEquals(before - 2, balance(userNo), 0.001);
	}

	static FootBallSingleActivity open(String lotno) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallSingleActivity.class);
		PublicMethod.putLotteryExtras(intent, lotno);
		FootBallSingleActivity activity = Robolectric.buildActivity(FootBallSingleActivity.class, intent).setup().get();
		waitFor(() -> shownList(activity) != null);
		return activity;
	}
}
