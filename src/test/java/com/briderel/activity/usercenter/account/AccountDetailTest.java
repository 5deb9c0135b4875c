/*
 * Checks that the account-detail screen lists each money movement on the right tabs. moveMoney
 * exchanges 10 yuan into gold and withdraws 30 through the API, once per class, because the server
 * keeps its state for the whole class. open logs in, opens the screen on the given tab and waits
 * until that tab's adapter has rows. row renders one adapter row and joins its memo and amount
 * texts for comparison.
 */
package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Account details: each money movement shows on the account tab and on the tab of its kind only. */
public class AccountDetailTest extends ServerTestBase {

	/** The server lives for the class, so the money moves once. */
	private static boolean moved;

	@Before
	public void moveMoney() {
		// JUnit makes a new instance for each test, so the guard has to be static; without it
		// every test would add another exchange and withdrawal, and the expected counts of 2 and 1
		// would grow.
		if (moved) {
			return;
		}
		moved = true;
		// 10 yuan turned into gold and 30 yuan withdrawn, as the exchange and withdraw screens send them.
		UserBean user = MoneyTestSupport.loginAsDemo();
		MoneyTestSupport.api().exchangeGold(user.getUserno(), "10.00", "22");
		MoneyTestSupport.api().bindCertIdBankCard(user.getUserno(), "中国银行", "6222020200112233", "张三", "110101199001011234");
		MoneyTestSupport.api().setPayPasswordSimple(user.getUserno(), "654321");
		// The withdrawal goes to the server as "3000" while the list shows it as -30元.
		MoneyTestSupport.api().applyCash(user.getUserno(), "", "中国银行", "6222020200112233", "张三", "3000", "张三", "654321");
	}

	private PersonAccountDetailActivity open(int tab, boolean gold) {
		MoneyTestSupport.loginAsDemo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonAccountDetailActivity.class);
		intent.putExtra("slindingIndex", tab);
		intent.putExtra("goldLottery", gold);
		PersonAccountDetailActivity screen = Robolectric.buildActivity(PersonAccountDetailActivity.class, intent).setup().get();
		// adapters and listViews are indexed by tab number; the wait ends once the server's rows
		// for that tab have arrived.
		waitFor(() -> screen.adapters[tab].getCount() > 0);
		return screen;
	}

	/** The memo and the amount of a row of a tab, as the list shows it. */
	private static String row(PersonAccountDetailActivity screen, int tab, int position) {
		// A null convertView makes the adapter build a fresh row, so the text comes from its own
		// binding and not from a reused view.
		View view = screen.adapters[tab].getView(position, null, screen.listViews[tab]);
		return ((TextView) view.findViewById(R.id.accountDetailMemo)).getText() + " "
				+ ((TextView) view.findViewById(R.id.accountDetailAmount)).getText();
	}

	@Test
	public void accountTabListsMovements() {
		PersonAccountDetailActivity screen = open(0, false);
		assertEquals(2, screen.adapters[0].getCount());
		// The newest movement comes first: the withdrawal, made after the exchange, sits at
		// position 0.
		assertEquals("提现 -30元", row(screen, 0, 0));
		assertEquals("兑换金币 -10元", row(screen, 0, 1));
	}

	@Test
	public void kindTabsListOnlyTheirKind() {
		PersonAccountDetailActivity cash = open(2, false);
		assertEquals(1, cash.adapters[2].getCount());
		assertEquals("提现 -30元", row(cash, 2, 0));
		// the no-data text goes with its hidden layout, not beside the list
		assertTrue(cash.listViews[2].isShown());
		assertFalse(cash.noListDataText.isShown());

		PersonAccountDetailActivity gold = open(1, true);
		assertEquals(1, gold.adapters[1].getCount());
		// The gold tab (index 1, opened with goldLottery true) shows the same exchange from the
		// gold side: 10 yuan became +1000 gold.
		assertEquals("现金兑换金币 +1000金币", row(gold, 1, 0));
		// The tab's value text shows the gold total with two decimals.
		assertEquals("1000.00金币", gold.valueTexts[1].getText().toString());
	}
}
