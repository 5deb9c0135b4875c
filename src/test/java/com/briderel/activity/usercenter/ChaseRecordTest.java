package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Chase records: a 3-issue chase is listed, opens its issues, and a later issue can be called off. */
public class ChaseRecordTest extends ServerTestBase {

	private static boolean chased;
	/** Issues called off by the tests so far (the server lives for the class). */
	private static int cancelled;

	private static String remainText(int remain) {
		return "共3期，剩余" + remain + "期";
	}

	@Before
	public void setUp() {
		MoneyTestSupport.loginAsDemo();
		if (!chased) {
			chased = true;
			MoneyTestSupport.bet(3);
		}
	}

	/** The chase list, then the issues of its first chase, as the user opens them. */
	private MoneyDetailZhuihaoActivity openIssues() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuihaoQueryActivity.class);
		ZhuihaoQueryActivity list = Robolectric.buildActivity(ZhuihaoQueryActivity.class, intent).setup().get();
		waitFor(() -> list.recordAdapters[0].getCount() > 0);
		View row = list.recordAdapters[0].getView(0, null, list.listViews[0]);
		assertEquals("6元", ((TextView) row.findViewById(R.id.trackAmount)).getText().toString());
		assertEquals(((TextView) row.findViewById(R.id.trackBatch)).getText().toString(), remainText(3 - cancelled));
		// The list's first row is its header.
		list.listViews[0].performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MoneyDetailZhuihaoActivity.class.getName(), next.getComponent().getClassName());
		MoneyDetailZhuihaoActivity issues = Robolectric.buildActivity(MoneyDetailZhuihaoActivity.class, next).setup().get();
		waitFor(() -> issues.mAdapter.getCount() == 3);
		return issues;
	}

	/** Taps the cancel button of an issue and confirms. */
	private static void cancelIssue(MoneyDetailZhuihaoActivity issues, int position) {
		View row = issues.mAdapter.getView(position, null, null);
		row.findViewById(R.id.zhuihaoCancel).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void chaseOpensItsIssues() {
		MoneyDetailZhuihaoActivity issues = openIssues();
		assertEquals(remainText(3 - cancelled), issues.batchDetailText.getText().toString());
		assertEquals("2元", ((TextView) issues.mAdapter.getView(2, null, null).findViewById(R.id.zhuihaoAmount)).getText());
	}

	@Test
	public void onlyLaterIssuesAreCalledOffAndRefunded() {
		double before = MoneyTestSupport.account().getDoubleValue("balance");
		MoneyDetailZhuihaoActivity issues = openIssues();
		// The issue on sale now is already bought.
		cancelIssue(issues, 0);
		waitFor(() -> "没有可撤销的期次".equals(ShadowToast.getTextOfLatestToast()));
		cancelIssue(issues, 2);
		waitFor(() -> "3".equals(issues.mAdapter.getList().get(2).getStatus()));
		cancelled++;
		assertEquals(remainText(3 - cancelled), issues.batchDetailText.getText().toString());
		assertEquals(before + 2, MoneyTestSupport.account().getDoubleValue("balance"), 0.001);
	}
}
