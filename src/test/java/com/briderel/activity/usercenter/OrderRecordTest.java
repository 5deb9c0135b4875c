/*
 * Checks the bet record screen against one 2 yuan bet placed through MoneyTestSupport. The
 * all-bets tab must show the bet first and open its detail by order id, each state tab must list
 * only matching orders, and the join tab must show its notice. The bet is placed once per run and
 * shared through a static field, so both tests see the same order.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Order details: a placed bet shows in the bet records and opens its detail. */
public class OrderRecordTest extends ServerTestBase {

	/**
	 * This is static so it outlives the new instance JUnit makes for each test; it stays null
	 * until the first setUp places the bet.
	 */
	private static String orderId;

	@Before
	public void setUp() {
		// Login is repeated for every test, while the bet is placed only when no order id is held
		// yet.
		MoneyTestSupport.loginAsDemo();
		if (orderId == null) {
			orderId = MoneyTestSupport.bet(1).getString("orderId");
		}
	}

	private MoneyDetailActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyDetailActivity.class);
		MoneyDetailActivity screen = Robolectric.buildActivity(MoneyDetailActivity.class, intent).setup().get();
		// Waiting for tab 0 to have rows makes sure the first list load has finished before any
		// row is read.
		waitFor(() -> screen.listAdapters[0].getCount() > 0);
		return screen;
	}

	/** The amount and the state of a row of a tab, as the list shows them. */
	private static String row(MoneyDetailActivity screen, int tab, int position) {
		// getView with a null convert view inflates a fresh row the way the list would, so its
		// texts can be read without any layout pass.
		View view = screen.listAdapters[tab].getView(position, null, screen.listViews[tab]);
		return ((TextView) view.findViewById(R.id.betAmount)).getText() + " " + ((TextView) view.findViewById(R.id.betState)).getText();
	}

	@Test
	public void betRecordOpensItsDetail() {
		MoneyDetailActivity screen = open();
		assertEquals("2元 待开奖", row(screen, 0, 0));
		// The list's first row is its header.
		screen.listViews[0].performItemClick(null, 1, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MoneyDetailCommonActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(orderId, next.getStringExtra("id"));

		MoneyDetailCommonActivity detail = Robolectric.buildActivity(MoneyDetailCommonActivity.class, next).setup().get();
		TextView state = detail.findViewById(R.id.textDDZTValue);
		waitFor(() -> "待开奖".equals(state.getText().toString()));
		assertEquals(orderId, ((TextView) detail.findViewById(R.id.orderId)).getText().toString());
		// formMoney shows the amount as a decimal, so 2 reads "2.0" here while the list row reads
		// "2元".
		assertEquals("2.0", ((TextView) detail.findViewById(R.id.formMoney)).getText().toString());
	}

	@Test
	public void stateTabsListOnlyTheirOrders() {
		MoneyDetailActivity screen = open();
		// Tab 2 holds pending orders, so the new bet shows there. Tab 1 holds winning orders and
		// stays empty.
		MoneyTestSupport.swipeTo(screen, 2);
		waitFor(() -> screen.listAdapters[2].getCount() > 0);
		assertEquals("2元 待开奖", row(screen, 2, 0));
		MoneyTestSupport.swipeTo(screen, 1);
		waitFor(() -> screen.noDataTexts[1].getText().toString().startsWith("暂无中奖订单"));
		// The no-data text alone doesn't prove the list is empty; the zero count confirms that the
		// pending order wasn't listed under wins.
		assertEquals(0, screen.listAdapters[1].getCount());
		// no group buys: the join tab says so
		MoneyTestSupport.swipeTo(screen, 3);
		waitFor(() -> "合买暂未开放，敬请期待!".equals(screen.noDataTexts[3].getText().toString()));
	}
}
