/*
 * Runs ExchangeActivity against the test server. One page turns cash into gold and another turns
 * gold into betting money. Every test first waits for the server's exchange limit, because amounts
 * are checked against it. The page helper finds a page's own confirm button by walking up from
 * that page's input. The tests check the 100-coins-a-yuan rate, the refusal messages, the live
 * preview and the limit note's two buttons.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.SportsBetSupport;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gold coins and exchange: cash turns into gold at 100 coins a yuan; the limits are kept. */
public class ExchangeTest extends ServerTestBase {

	@Before
	public void setUp() {
		MoneyTestSupport.loginAsDemo();
	}

	private ExchangeActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class);
		ExchangeActivity screen = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
		// The exchange limit comes from the server before the page takes an amount.
		TextView limit = page(screen, 0).findViewById(R.id.exchangeAmountView);
		// The limit text starts with "--" until the server answers.
		waitFor(() -> !limit.getText().toString().startsWith("--"));
		return screen;
	}

	/** Types the amount on a page (0 cash to gold, 1 gold to betting money) and confirms there. */
	private static void exchange(ExchangeActivity screen, int page, String amount) {
		// exchangeInputs is indexed by page: 0 is cash to gold and 1 is gold to betting money.
		screen.exchangeInputs[page].setText(amount);
		page(screen, page).findViewById(R.id.confirmLayout).performClick();
	}

	private static View page(ExchangeActivity screen, int page) {
		View view = screen.exchangeInputs[page];
		// Each page has its own confirmLayout, so the walk climbs from the page's input to the
		// nearest ancestor holding one. It loops forever if no ancestor does.
		while (view.findViewById(R.id.confirmLayout) == null) {
			view = (View) view.getParent();
		}
		return view;
	}

	@Test
	public void cashExchangesIntoGold() {
		JSONObject before = MoneyTestSupport.account();
		ExchangeActivity screen = open();
		exchange(screen, 0, "10");
		// A successful exchange starts the success screen and finishes this one.
		waitFor(screen::isFinishing);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExchangeSuccessActivity.class.getName(), next.getComponent().getClassName());
		JSONObject after = MoneyTestSupport.account();
		// 10 yuan at 100 coins a yuan gives 1000 coins.
		assertEquals(before.getLongValue("goldBalance") + 1000, after.getLongValue("goldBalance"));
		assertEquals(before.getDoubleValue("balance") - 10, after.getDoubleValue("balance"), 0.001);
	}

	@Test
	public void exchangeRulesRefuse() {
		JSONObject before = MoneyTestSupport.account();
		ExchangeActivity screen = open();
		// 100000 is above any limit the server gives, so the limit toast appears.
		exchange(screen, 0, "100000");
		assertEquals("兑换额度不足。", ShadowToast.getTextOfLatestToast());
		screen.switchTab(1);
		// 150 is below the 200-coin minimum.
		exchange(screen, 1, "150");
		assertEquals("每次最少兑换200金币！", ShadowToast.getTextOfLatestToast());
		// 300 passes the minimum but is not a multiple of 200.
		exchange(screen, 1, "300");
		assertEquals("每次只能以200的倍数进行兑换，单次兑换最少为200金币。", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		// Comparing the gold strings confirms none of the refused amounts reached the server.
		assertEquals(before.getString("goldBalance"), MoneyTestSupport.account().getString("goldBalance"));
	}

	/** Deleting the first digit of "10.5" leaves "0.5", which is previewed like any amount. */
	@Test
	public void amountLeftStartingWithZeroIsPreviewed() {
		ExchangeActivity screen = open();
		screen.exchangeInputs[0].setText("10.5");
		// Deleting through the Editable, as a keystroke does, runs the input's text watcher.
		screen.exchangeInputs[0].getText().delete(0, 1);
		assertEquals("0.5", screen.exchangeInputs[0].getText().toString());
		TextView prompt = page(screen, 0).findViewById(R.id.exchangeMoneyPrompt);
		// 0.5 yuan × 100 = 50 coins, shown with two decimals.
		assertEquals("本次兑换可获得50.00金币", prompt.getText().toString());
	}

	/** The exchange limit's note, on the exchange screen and in the gold hall: 我知道了 closes it, 优惠明细 opens the offers page. */
	@Test
	public void limitNoteOpensOffersFromItsOffersButton() {
		ExchangeActivity screen = open();
		screen.findViewById(R.id.exchangeAmountHelp).performClick();
		checkLimitNote(screen);
		// The gold hall opens the same note from its own limit description.
		GoldLottery hall = Robolectric.buildActivity(GoldLottery.class).setup().get();
		hall.findViewById(R.id.goldExchangeLimitDescribe).performClick();
		checkLimitNote(hall);
	}

	private static void checkLimitNote(Activity screen) {
		View note = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		SportsBetSupport.click(SportsBetSupport.findText(note, "我知道了"));
		// "我知道了" only closes the note and starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
		SportsBetSupport.click(SportsBetSupport.findText(note, "优惠明细"));
		assertEquals(ActionDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
