/*
 * Tests the 欧洲杯 冠军 screens against the server. open starts EuroCupActivity with the hall's gyj
 * extras and waits for the team list. The pay test compares that list with the server's own 3012
 * data and picks the first two rows. It then builds the order screen from the started intent, pays
 * through SportsBetSupport.payAndReadOrder, and checks both the balance and the stored bet code.
 * The other two tests check that confirming without picks starts nothing and shows a toast.
 */
package com.briderel.activity.lottery.eurocup;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 欧洲杯冠军: the teams on sale from the server, two picks, the order screen and paying from the balance. */
public class EuroCupTest extends ServerTestBase {

	@Test
	public void pickTwoTeamsAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		EuroCupActivity teams = open();
		ListView list = (ListView) teams.findViewById(R.id.teamListView);
		// the teams the server has on sale (state "1"), with their numbers and odds, and no other
		List<JSONObject> onSale = new ArrayList<JSONObject>();
		JSONArray all = JSON.parseObject(api().getGyjAgainst("3012", "")).getJSONArray("result");
		for (int i = 0; i < all.size(); i++) {
			if ("1".equals(all.getJSONObject(i).getString("state"))) {
				onSale.add(all.getJSONObject(i));
			}
		}
		// At least two teams are needed for two picks, and at least one team not on sale must
		// exist so the list is shown to leave it out.
		assertTrue(onSale.size() >= 2 && onSale.size() < all.size());
		assertEquals(onSale.size(), list.getAdapter().getCount());
		for (int i = 0; i < onSale.size(); i++) {
			JSONObject t = onSale.get(i);
			// Each row reads id, one space, team, two spaces, odds, in the server's order.
			assertEquals(t.getString("id") + " " + t.getString("team") + "  " + t.getString("odds"), list.getAdapter().getItem(i));
		}

		// Rows 0 and 1 are the first two teams on sale, so onSale.get(0) and get(1) name the picks
		// below.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		click(teams.findViewById(R.id.confirmBtn));
		Intent toOrder = shadowOf(teams).getNextStartedActivity();
		// If no screen opens, the failure message carries the latest toast to show why.
		assertNotNull("the order screen opens: " + ShadowToast.getTextOfLatestToast(), toOrder);
		assertEquals(EuroCupOrdersActivity.class.getName(), toOrder.getComponent().getClassName());

		EuroCupOrdersActivity order = Robolectric.buildActivity(EuroCupOrdersActivity.class, toOrder).setup().get();
		ListView picked = (ListView) order.findViewById(R.id.buy_jc_older_team_listview);
		assertEquals(2, picked.getAdapter().getCount());
		// Row 1 of the order list must be the second pick, so picks keep their list order.
		assertEquals(onSale.get(1).getString("team"), ((EuroCupActivity.TeamPick) picked.getAdapter().getItem(1)).name);
		// "2注 5倍 共20元": one bet per team, and the server takes what the order screen shows
		Matcher shown = Pattern.compile("2注 \\d+倍 共(\\d+)元").matcher(((TextView) order.findViewById(R.id.buy_jc_older_info)).getText());
		assertTrue(shown.find());
		String betCode = payAndReadOrder(order).getString("betCode");
		assertEquals(before - Integer.parseInt(shown.group(1)), balance(userNo), 0.001);
		// Picks appear in the order they were tapped, each written as id=odds.
		assertEquals("3012|1x1|" + onSale.get(0).getString("id") + "=" + onSale.get(0).getString("odds") + ";"
				+ onSale.get(1).getString("id") + "=" + onSale.get(1).getString("odds"), betCode);
	}

	@Test
	public void confirmWithoutTeamIsRefused() {
		EuroCupActivity teams = open();
		// Nothing is picked, so confirm must start no screen.
		click(teams.findViewById(R.id.confirmBtn));
		assertNull(shadowOf(teams).getNextStartedActivity());
		assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
	}

	/** Switching to 冠亚军 drops the 冠军 picks: confirming before its list arrives orders nothing. */
	@Test
	public void switchingPlayDropsThePicks() {
		EuroCupActivity teams = open();
		shadowOf((ListView) teams.findViewById(R.id.teamListView)).performItemClick(0);
		// performClick is used here rather than click, so the main looper is not idled and the 冠亚军
		// list cannot arrive before confirm.
		teams.findViewById(R.id.finalPairRadio).performClick();
		teams.findViewById(R.id.confirmBtn).performClick();
		assertNull(shadowOf(teams).getNextStartedActivity());
		assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
	}

	/** The teams list as the hall opens it (lottery gyj), once it lists them. */
	private static EuroCupActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EuroCupActivity.class);
		PublicMethod.putLotteryExtras(intent, "gyj");
		EuroCupActivity teams = Robolectric.buildActivity(EuroCupActivity.class, intent).setup().get();
		ListView list = (ListView) teams.findViewById(R.id.teamListView);
		// The list fills from the server after setup, so tests start only once it has at least one
		// row.
		waitFor(() -> list.getAdapter().getCount() > 0);
		return teams;
	}
}
