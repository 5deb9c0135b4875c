/*
 * Runs the bonus-increase screen against the test server and reads the account back through
 * MoneyTestSupport. The first test moves 150 of cash and checks the previewed bonus, the success
 * screen's extra and the balance changes. The second test checks that amounts under 100 or over
 * the cash balance are refused without a request.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.usercenter.account.TransformSuccessActivity;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bonus increase: withdrawable cash turns into betting money with the bonus the screen previews. */
public class BonusIncreaseTest extends ServerTestBase {

	@Before
	public void setUp() {
		MoneyTestSupport.loginAsDemo();
	}

	private BonusIncreasedActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusIncreasedActivity.class);
		BonusIncreasedActivity screen = Robolectric.buildActivity(BonusIncreasedActivity.class, intent).setup().get();
		TextView cash = screen.findViewById(R.id.holdCashShow);
		// The screen loads the cash balance from the server, and entries are validated against it,
		// so tests wait until it shows a number.
		waitFor(() -> cash.getText().toString().matches("[\\d.]+"));
		return screen;
	}

	private static void transform(BonusIncreasedActivity screen, String amount) {
		((EditText) screen.findViewById(R.id.investment)).setText(amount);
		screen.findViewById(R.id.btn_transform).performClick();
	}

	@Test
	public void cashTurnsIntoBonusMoney() {
		JSONObject before = MoneyTestSupport.account();
		BonusIncreasedActivity screen = open();
		transform(screen, "150");
		// The preview reads 150.45, the 150 moved plus a bonus of 0.45.
		assertEquals("本次增值可获得150.45元彩金", ((TextView) screen.findViewById(R.id.bonusMessageShow)).getText().toString());
		// The success screen is started for a result only after the server replies, hence the
		// wait.
		waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(TransformSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("150.45", next.getStringExtra("gains"));
		JSONObject after = MoneyTestSupport.account();
		// Cash drops by the full 150 while balance rises only by the 0.45 bonus, checked within
		// 0.001.
		assertEquals(before.getDoubleValue("drawBalance") - 150, after.getDoubleValue("drawBalance"), 0.001);
		assertEquals(before.getDoubleValue("balance") + 0.45, after.getDoubleValue("balance"), 0.001);
	}

	@Test
	public void amountRulesRefuse() {
		JSONObject before = MoneyTestSupport.account();
		BonusIncreasedActivity screen = open();
		transform(screen, "99");
		assertEquals("输入金额不得少于100元！", ShadowToast.getTextOfLatestToast());
		// This amount passes the 100 minimum and still exceeds cash. For example, cash 57.3 gives
		// max(100, 58) = 100, and cash 250.8 gives 251.
		transform(screen, String.valueOf(Math.max(100, (int) before.getDoubleValue("drawBalance") + 1)));
		assertEquals("现金余额不足！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		// Comparing the raw strings shows no part of a refused request reached the server.
		assertEquals(before.getString("drawBalance"), MoneyTestSupport.account().getString("drawBalance"));
	}
}
