/*
 * Checks 奖金增值明细 against the test server. The first test makes a 150 increase through
 * BonusIncreasedActivity, opens the detail from that screen's top button, and reads its first data
 * row through the list's adapter. The second test logs in a user with no increases and opens the
 * detail directly. It expects the no-data layout in place of the list.
 */
package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.talnotec.information.R;

/** 奖金增值明细: after a bonus increase, the detail the bonus screen opens lists it. */
public class TransformDetailTest extends ServerTestBase {

	@Test
	public void increaseShowsInTheDetail() {
		MoneyTestSupport.loginAsDemo();
		BonusIncreasedActivity bonus = Robolectric.buildActivity(BonusIncreasedActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BonusIncreasedActivity.class)).setup().get();
		TextView cash = bonus.findViewById(R.id.holdCashShow);
		// Waits until the held cash shows only digits and dots, that is, until the balance has
		// loaded, before an amount is entered.
		waitFor(() -> cash.getText().toString().matches("[\\d.]+"));
		((TextView) bonus.findViewById(R.id.investment)).setText("150");
		bonus.findViewById(R.id.btn_transform).performClick();
		// The transform ends by starting a screen for result. The wait polls for it and the next
		// line consumes it, so it is not mistaken for the detail screen started later.
		waitFor(() -> shadowOf(bonus).peekNextStartedActivityForResult() != null);
		shadowOf(bonus).getNextStartedActivityForResult();

		bonus.findViewById(R.id.topSelectBtn).performClick();
		Intent next = shadowOf(bonus).getNextStartedActivity();
		assertEquals(TransformDetailActivity.class.getName(), next.getComponent().getClassName());
		TransformDetailActivity detail = Robolectric.buildActivity(TransformDetailActivity.class, next).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.detailQueryListView);
		ListAdapter rows = list.getAdapter();
		// The adapter also counts header and footer views, so data has arrived only once the count
		// exceeds both together.
		waitFor(() -> rows.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Position getHeaderViewsCount() is the first data row; the increase just made must be
		// listed there even if the user has older ones.
		View row = rows.getView(list.getHeaderViewsCount(), null, list);
		assertEquals("现金增值150.00元", ((TextView) row.findViewById(R.id.bonusDetailMemo)).getText().toString());
		// The memo repeats the invested 150.00 while the amount view shows 150.45, so the two
		// fields carry different figures and are checked separately.
		assertEquals("150.45", ((TextView) row.findViewById(R.id.bonusDetailAmount)).getText().toString());
	}

	/** A user without increases gets the detail's no-data view, and its loading dialog closes. */
	@Test
	public void noIncreaseShowsTheNoDataView() {
		DigitalBetSupport.loginAsNewUser("zengzhi01");
		TransformDetailActivity detail = Robolectric.buildActivity(TransformDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TransformDetailActivity.class)).setup().get();
		waitFor(() -> detail.findViewById(R.id.noListDataLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, detail.findViewById(R.id.detailQueryListView).getVisibility());
		// The latest dialog is expected to be the screen's loading dialog, and the no-data path
		// must close it as well.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
