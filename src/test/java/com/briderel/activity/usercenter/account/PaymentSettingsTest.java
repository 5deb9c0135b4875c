/*
 * Drives 支付设置 through Robolectric against the test server. Each test logs in as the demo user and
 * sets a known pay password through the server API. It then opens the payment settings the way a
 * user reaches them from the personal centre. The outcome is checked both on screen (toasts,
 * finishing, the checked radio) and at the server (verifyPayPassword, getFreePwdAmount). The
 * static userno, set before every test, ties those server checks to the logged-in account.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.setting.FreeSecretSettingActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.talnotec.information.R;

/**
 * 支付设置, as the personal centre opens it for a user with a pay password: changing the pay
 * password, and the amount up to which no pay password is asked (免密).
 */
public class PaymentSettingsTest extends ServerTestBase {

	/**
	 * Static so the static helpers below can read it; it is reassigned before every test, so it
	 * always holds the current test's account.
	 */
	private static String userno;

	@Before
	public void userWithPayPassword() {
		userno = MoneyTestSupport.loginAsDemo().getUserno();
		// Resetting the pay password before every test keeps the change made in
		// payPasswordIsChanged from leaking into the next test. It also tells the free-amount test
		// which password is the right one.
		MoneyTestSupport.api().setPayPasswordSimple(userno, "pay12345");
		LoginTestSupport.loginAsDemo();
	}

	/**
	 * Builds a fresh personal centre and clicks btn_safe, which must start
	 * PaymentSettingsActivity. The settings screen is then built from that very intent, so
	 * whatever extras the centre passes are kept.
	 */
	private static PaymentSettingsActivity openFromCentre() {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		centre.findViewById(R.id.btn_safe).performClick();
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(PaymentSettingsActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PaymentSettingsActivity.class, next).setup().get();
	}

	private static boolean payPasswordIs(String password) {
		// True only when the server's verify reply carries errorCode "0000"; any other code, or
		// none at all, reads as a mismatch.
		return "0000".equals(JSONObject.parseObject(MoneyTestSupport.api().verifyPayPassword(userno, password)).getString("errorCode"));
	}

	/** The old pay password must be right for a new one to be set. */
	@Test
	public void payPasswordIsChanged() {
		PaymentSettingsActivity settings = openFromCentre();
		// The intent must carry initFlag "updatePayPassword", and the change screen is built from
		// that same intent.
		settings.findViewById(R.id.btn_payment_password).performClick();
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals("updatePayPassword", next.getStringExtra("initFlag"));
		BindPayPwdActivity change = Robolectric.buildActivity(BindPayPwdActivity.class, next).setup().get();
		type(change, R.id.editOldPayPassword, "wrong123");
		type(change, R.id.editPayPassword, "new12345");
		type(change, R.id.editPayPasswordConfirm, "new12345");
		change.findViewById(R.id.btn_confirm).performClick();
		// A wrong old password gives this toast while the screen stays open. The same screen is
		// therefore reused for the second try: only the old-password field is retyped, and the
		// new-password fields keep their text.
		waitFor(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(change.isFinishing());

		type(change, R.id.editOldPayPassword, "pay12345");
		change.findViewById(R.id.btn_confirm).performClick();
		// Finishing is the sign of success. The server checks then confirm that the new password
		// verifies and the old one no longer does.
		waitFor(change::isFinishing);
		assertTrue(payPasswordIs("new12345"));
		assertFalse(payPasswordIs("pay12345"));
	}

	/**
	 * A new free amount is taken by the server only with the pay password; a refused one leaves the
	 * amount the order screens use as it was.
	 */
	@Test
	public void freeAmountNeedsThePayPassword() {
		PaymentSettingsActivity settings = openFromCentre();
		settings.findViewById(R.id.btn_small_dense_free).performClick();
		// The log count is taken before the screen is built, so the wait below sees the
		// freePwdAmt2 request this screen makes, not an earlier one.
		int asked = LoginTestSupport.logCount("password/freePwdAmt2");
		FreeSecretSettingActivity free = Robolectric.buildActivity(FreeSecretSettingActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		waitFor(() -> LoginTestSupport.logCount("password/freePwdAmt2") > asked);
		RadioGroup amounts = findGroup(free);
		// The stored setting is "" until the screen writes one, so this polls until the server's
		// amount has been stored, before the radio state is checked.
		waitFor(() -> "50".equals(freeSetting()));				// the server's amount: 50元以下免密
		assertEquals(2, amounts.getCheckedRadioButtonId());

		// Position 2 is clicked and the pay-password dialog is answered wrongly; both the checked
		// id and the stored setting must stay as they were.
		choose(amounts, 2, "wrong123");							// 100元以下免密
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, amounts.getCheckedRadioButtonId());
		assertEquals("50", freeSetting());

		choose(amounts, 2, "pay12345");
		waitFor(() -> "免密金额已设置".equals(ShadowToast.getTextOfLatestToast()));
		// After the right password the stored setting reads "100", while the server's
		// freePwdAmtCash reads "10000", a hundred times as much.
		assertEquals("100", freeSetting());
		assertEquals("10000", JSONObject.parseObject(MoneyTestSupport.api().getFreePwdAmount(userno))
				.getJSONObject("result").getString("freePwdAmtCash"));
	}

	/** Ticks the amount at the position and answers the pay password question. */
	private static void choose(RadioGroup amounts, int position, String payPassword) {
		((RadioButton) amounts.getChildAt(position)).performClick();
		// The most recent dialog must be the one the radio click just opened. Its whole view is
		// cast to EditText, so this holds only while the dialog's view is the input field itself.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(payPassword);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	private static String freeSetting() {
		// Gives "" when the key was never written, so waits on a particular amount keep polling
		// until the screen stores one.
		return RuntimeEnvironment.getApplication().getSharedPreferences("freeSecret", Context.MODE_PRIVATE)
				.getString("currentFreeSetting", "");
	}

	private static RadioGroup findGroup(FreeSecretSettingActivity free) {
		// The amount group is taken as the last child of settingMainLayout; a view added after it
		// would break the cast.
		android.view.ViewGroup main = (android.view.ViewGroup) free.findViewById(R.id.settingMainLayout);
		return (RadioGroup) main.getChildAt(main.getChildCount() - 1);
	}
}
