package com.briderel.activity.lottery.zc;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 足彩胜负彩: the matches from the server, a pick on every match, the order screen and paying. */
public class FootballPoolsTest extends ServerTestBase {

	@Test
	public void pickEveryMatchAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallMainActivity main = open(FootBallMainActivity.class, "4001");
		ListView list = (ListView) main.findViewById(R.id.buyZcListView);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			click(adapter.getView(i, null, list).findViewById(R.id.zcWinBtn));
		}
		click(findText(main.findViewById(R.id.betBottomLayout), "确定"));
		Intent toOrder = shadowOf(main).getNextStartedActivity();
		assertNotNull("the order screen opens", toOrder);
		assertEquals(ZcOrderActivity.class.getName(), toOrder.getComponent().getClassName());

		ZcOrderActivity order = Robolectric.buildActivity(ZcOrderActivity.class, toOrder).setup().get();
		order.findViewById(R.id.buyZcOlderBetBtn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		// one pick on each match: one bet of 2 yuan
		assertEquals(before - 2, balance(userNo), 0.001);
	}

	/** The multiple keyboard opens on one multiple of the order and sets four: four times the bet is paid. */
	@Test
	public void multipleFromTheKeyboardIsPaid() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		FootBallMainActivity main = open(FootBallMainActivity.class, "4001");
		ListView list = (ListView) main.findViewById(R.id.buyZcListView);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			click(list.getAdapter().getView(i, null, list).findViewById(R.id.zcWinBtn));
		}
		click(findText(main.findViewById(R.id.betBottomLayout), "确定"));
		ZcOrderActivity order = Robolectric.buildActivity(ZcOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		click(order.findViewById(R.id.buyZcOlderBeishuEdit));
		View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("1注1倍 共2元", ((TextView) keyboard.findViewById(R.id.multipleTv)).getText().toString());
		click(keyboard.findViewById(R.id.deleteBtn));
		click(keyboard.findViewById(R.id.fourBtn));
		click(keyboard.findViewById(R.id.sureBtn));
		order.findViewById(R.id.buyZcOlderBetBtn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		assertEquals(before - 8, balance(userNo), 0.001);
	}

	@Test
	public void matchesLeftWithoutPickMakeNoBet() {
		FootBallMainActivity main = open(FootBallMainActivity.class, "4001");
		ListView list = (ListView) main.findViewById(R.id.buyZcListView);
		click(list.getAdapter().getView(0, null, list).findViewById(R.id.zcWinBtn));
		click(findText(main.findViewById(R.id.betBottomLayout), "确定"));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("请至少选择一注！", ShadowToast.getTextOfLatestToast());
	}

	static <T extends android.app.Activity> T open(Class<T> screen, String lotno) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		PublicMethod.putLotteryExtras(intent, lotno);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitFor(() -> {
			ListView list = (ListView) activity.findViewById(R.id.buyZcListView);
			return list.getAdapter() != null && list.getAdapter().getCount() > 0;
		});
		return activity;
	}
}
