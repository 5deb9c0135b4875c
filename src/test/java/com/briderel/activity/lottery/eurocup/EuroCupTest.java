package com.briderel.activity.lottery.eurocup;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 欧洲杯冠军: the teams on sale from the server, a pick, the order screen and paying from the balance. */
public class EuroCupTest extends ServerTestBase {

	@Test
	public void pickTeamAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		EuroCupActivity teams = open();
		shadowOf((ListView) teams.findViewById(R.id.teamListView)).performItemClick(0);
		click(teams.findViewById(R.id.confirmBtn));
		Intent toOrder = shadowOf(teams).getNextStartedActivity();
		assertNotNull("the order screen opens: " + ShadowToast.getTextOfLatestToast(), toOrder);
		assertEquals(EuroCupOrdersActivity.class.getName(), toOrder.getComponent().getClassName());

		EuroCupOrdersActivity order = Robolectric.buildActivity(EuroCupOrdersActivity.class, toOrder).setup().get();
		// "1注 5倍 共10元": the server takes what the order screen shows
		Matcher shown = Pattern.compile("共(\\d+)元").matcher(((TextView) order.findViewById(R.id.buy_jc_older_info)).getText());
		assertTrue(shown.find());
		order.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		assertEquals(before - Integer.parseInt(shown.group(1)), balance(userNo), 0.001);
	}

	@Test
	public void confirmWithoutTeamIsRefused() {
		EuroCupActivity teams = open();
		click(teams.findViewById(R.id.confirmBtn));
		assertNull(shadowOf(teams).getNextStartedActivity());
		assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
	}

	/** The teams list as the hall opens it (lottery gyj), once it lists them. */
	private static EuroCupActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EuroCupActivity.class);
		PublicMethod.putLotteryExtras(intent, "gyj");
		EuroCupActivity teams = Robolectric.buildActivity(EuroCupActivity.class, intent).setup().get();
		ListView list = (ListView) teams.findViewById(R.id.teamListView);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return teams;
	}
}
