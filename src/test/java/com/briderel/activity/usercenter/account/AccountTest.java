/*
 * Exercises the demo user's account screens against the test server. Every test starts logged in.
 * A change made on a screen is checked through openCentreAfterNewLogin, which logs in again so the
 * stored user is refreshed from the server before the personal centre is built. The tests cover
 * the centre's own display, a nickname change, setting a pay password with a security question and
 * checking that question later, real-name and bank-card binding, and the input checks the screens
 * make before any request is sent.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.common.login.LoginTestSupport.string;
import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.usercenter.BindUserInfoActivity;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/**
 * The logged-in user's account screens: the personal centre and the nickname, pay password and
 * security question, real name and bank card screens it opens. What a screen changed is read back
 * after a new login, from the server.
 */
public class AccountTest extends ServerTestBase {

	@Before
	public void login() {
		LoginTestSupport.loginAsDemo();
	}

	private static PersonalCenterActivity openCentreAfterNewLogin() {
		// Without this new login the centre would show the user as stored before the change.
		LoginTestSupport.loginAsDemo();
		return Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
	}

	@Test
	public void personalCentreShowsTheLoggedInUser() {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		// text reads a view's text by id; the expected phone is computed with the same
		// maskPhoneNumber the app uses.
		assertEquals("demo", text(centre, R.id.userName));
		assertEquals(PublicMethod.maskPhoneNumber(LoginTestSupport.DEMO_PHONE), text(centre, R.id.updateTeleBtn));
		centre.findViewById(R.id.btn_nickname).performClick();
		// The click only starts the next screen; the shadow records the intent instead of running
		// that screen.
		assertEquals(BindNickNameActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nicknameChangeIsKept() {
		BindNickNameActivity screen = Robolectric.buildActivity(BindNickNameActivity.class).setup().get();
		type(screen, R.id.nickNameEditText, "新的昵称");
		screen.findViewById(R.id.confirmNickName).performClick();
		// The screen closes only on a successful server reply, so waiting for isFinishing waits
		// for the save.
		waitFor(screen::isFinishing);
		assertEquals("新的昵称", text(openCentreAfterNewLogin(), R.id.updateNickName));
	}

	/** The pay password and its question are set; the question's answer is then checked by the server. */
	@Test
	public void payPasswordWithSecurityQuestion() {
		BindPayInfoActivity screen = Robolectric.buildActivity(BindPayInfoActivity.class).setup().get();
		type(screen, R.id.editPayPassword, "pay12345");
		type(screen, R.id.editPayPasswordConfirm, "pay12345");
		type(screen, R.id.editAnswer, "北京");
		// The question shown by default is captured here so the later check can prove the server
		// stored that same question.
		String question = text(screen, R.id.personSelecteQuestion);
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(screen::isFinishing);
		// Once a pay password exists, the centre's safety button shows the "修改" label.
		assertEquals("修改", text(openCentreAfterNewLogin(), R.id.updasafesetBtn));

		// With isforgetpwd true the question screen checks the answer with the server, and a
		// correct answer leads on to BindPayPwdActivity.
		Intent forgot = new Intent(RuntimeEnvironment.getApplication(), BindQuestionActivity.class).putExtra("isforgetpwd", true);
		BindQuestionActivity check = Robolectric.buildActivity(BindQuestionActivity.class, forgot).setup().get();
		assertEquals(question, text(check, R.id.personSelecteQuestion));
		type(check, R.id.editAnswer, "上海");
		check.findViewById(R.id.btnConfirm).performClick();
		// A wrong answer brings the server's error toast and keeps the screen open for another
		// try.
		waitFor(() -> "密保答案错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(check.isFinishing());
		type(check, R.id.editAnswer, "北京");
		check.findViewById(R.id.btnConfirm).performClick();
		waitFor(check::isFinishing);
		assertEquals(BindPayPwdActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void realNameAndBankCardAreBound() {
		BindUserInfoActivity screen = Robolectric.buildActivity(BindUserInfoActivity.class).setup().get();
		type(screen, R.id.editRealName, "张三");
		type(screen, R.id.editCertId, "11010519491231002X");
		type(screen, R.id.editBankNum, "6222021234567890123");
		screen.findViewById(R.id.bindBankLayout).performClick();
		// pickBank(0) takes the first entry of the bank list the click opened; the chosen name is
		// read back rather than assumed.
		MoneyTestSupport.pickBank(0);
		String bank = text(screen, R.id.bindBankText);
		assertFalse(bank.isEmpty());
		screen.findViewById(R.id.btnConfirm).performClick();
		waitFor(screen::isFinishing);

		PersonalCenterActivity centre = openCentreAfterNewLogin();
		assertEquals(bank, text(centre, R.id.person_bank_name));
		// The centre masks the card number, so only the last four typed digits, "0123", are
		// checked.
		assertTrue(text(centre, R.id.person_bank_card_num).contains("0123"));
		// The real name is shown masked after its first character.
		assertEquals("张*", text(centre, R.id.personName));
	}

	/** Inputs the screens refuse before asking the server: each shows its notice and stays open. */
	@Test
	public void badAccountInputsAreRefused() {
		BindNickNameActivity nick = Robolectric.buildActivity(BindNickNameActivity.class).setup().get();
		// A two-letter nickname is refused by the screen's own check, and the toast appears on the
		// click with no wait.
		type(nick, R.id.nickNameEditText, "ab");
		nick.findViewById(R.id.confirmNickName).performClick();
		assertEquals(string(R.string.nickName_invalid_warning), ShadowToast.getTextOfLatestToast());
		assertFalse(nick.isFinishing());

		BindPayInfoActivity pay = Robolectric.buildActivity(BindPayInfoActivity.class).setup().get();
		// "12345678" is all digits and is refused for not mixing letters and digits; "pay12345"
		// then passes that check, so the empty answer is the next thing refused.
		type(pay, R.id.editPayPassword, "12345678");
		type(pay, R.id.editPayPasswordConfirm, "12345678");
		type(pay, R.id.editAnswer, "北京");
		pay.findViewById(R.id.btn_confirm).performClick();
		assertEquals(string(R.string.password_mix_invalid_warning), ShadowToast.getTextOfLatestToast());
		type(pay, R.id.editPayPassword, "pay12345");
		type(pay, R.id.editPayPasswordConfirm, "pay12345");
		type(pay, R.id.editAnswer, "");
		pay.findViewById(R.id.btn_confirm).performClick();
		assertEquals(string(R.string.bind_question_answer_isempty_warning), ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());

		BindUserInfoActivity info = Robolectric.buildActivity(BindUserInfoActivity.class).setup().get();
		type(info, R.id.editRealName, "张三");
		// A 16-character ID is refused on length. The 18-character one typed next passes the
		// length check, so the test only requires some other outcome and the screen still open.
		type(info, R.id.editCertId, "1101051949123100");
		type(info, R.id.editBankNum, "6222021234567890123");
		info.findViewById(R.id.btnConfirm).performClick();
		assertEquals(string(R.string.person_idcard_illegal_length), ShadowToast.getTextOfLatestToast());
		type(info, R.id.editCertId, "110105194912310021");
		info.findViewById(R.id.btnConfirm).performClick();
		assertFalse(string(R.string.person_idcard_illegal_length).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());
	}
}
