/*
 * Checks ChangeBankCardActivity's validation and its result. The current card comes in as a
 * serialized extra, and its holder name is shown and kept. Confirming is refused while no bank is
 * chosen or the number is too short. A valid entry finishes with result code 1000 and a new
 * BindCardBean holding the chosen bank, the typed number and the original holder.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.model.BindCardBean;
import com.talnotec.information.R;

/** Choosing another bank card for a withdrawal in ChangeBankCardActivity. */
public class ChangeBankCardTest extends ServerTestBase {

	/** The card is handed back only with a bank chosen and a number of 14 to 20 digits; the holder stays. */
	@Test
	public void newCardIsHandedBack() {
		BindCardBean current = new BindCardBean();
		current.setBankUserName("张三");
		// An empty bank name makes the first confirm fail with the bank prompt even though the
		// number is valid.
		current.setBankName("");
		current.setBankNo("6222021234567890123");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeBankCardActivity.class).putExtra("bindCardBean", current);
		ChangeBankCardActivity screen = Robolectric.buildActivity(ChangeBankCardActivity.class, intent).setup().get();
		assertEquals("张三", ((TextView) screen.findViewById(R.id.userName)).getText().toString());
		TextView number = (TextView) screen.findViewById(R.id.cardNum);

		number.setText("6228481234567890");
		screen.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.bindCard).performClick();
		// The bank list is a popup, so the pick goes through MoneyTestSupport.pickBank, and the
		// chosen name is then read back from the screen.
		MoneyTestSupport.pickBank(1);
		String bank = ((TextView) screen.findViewById(R.id.cardName)).getText().toString();
		assertFalse(bank.isEmpty());

		// Ten digits is under the 14-digit minimum, so the screen stays open with the number
		// error.
		number.setText("6228481234");
		screen.findViewById(R.id.btn_confirm).performClick();
		assertEquals("卡号有误", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		number.setText("6228481234567890");
		screen.findViewById(R.id.btn_confirm).performClick();
		// 1000 is the result code the screen sets when it hands the new card back.
		assertEquals(1000, shadowOf(screen).getResultCode());
		BindCardBean chosen = (BindCardBean) shadowOf(screen).getResultIntent().getSerializableExtra("bindCardBean");
		assertEquals(bank, chosen.getBankName());
		assertEquals("6228481234567890", chosen.getBankNo());
		assertEquals("张三", chosen.getBankUserName());
	}
}
