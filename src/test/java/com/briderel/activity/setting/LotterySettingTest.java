/*
 * Checks the lottery settings screen and the shake settings, both kept in preferences reached
 * through the injected ShellRW. openWithFourShown writes the sale and shown marks for five
 * lotteries before the screen is built, so the grid reads them when it is created. shownInHall
 * then asks LotteryRegistry which lotteries the hall would list, showing what the screen saved.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

/** 彩种设置 (which lotteries the hall shows) and 摇一摇设置 (random pick by shaking): what the user switches is kept. */
public class LotterySettingTest extends ServerTestBase {

	/**
	 * The order gives the grid positions the tests tap: 0 is 1001, and 4 is 2003, the one not
	 * shown at first.
	 */
	private static final String[] ON_SALE = {"1001", "2001", "1002", "2002", "2003"};

	/**
	 * Instances come from the application's RoboGuice injector, the same one the screens use.
	 */
	static <T> T get(Class<T> type) {
		return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(type);
	}

	/**
	 * Five lotteries on sale, the first four shown in the hall. The sale switches are written by
	 * StartActivity's first-run sync, whose values are hidden strings ("") in the first commit,
	 * so the test sets them.
	 */
	private static LotterySettingActivity openWithFourShown() {
		LotteryRegistry registry = get(LotteryRegistry.class);
		ShellRW prefs = get(ShellRW.class);
		for (int i = 0; i < ON_SALE.length; i++) {
			// Both marks go in the "caizhongSetting" file: on sale under the settingKeys key,
			// shown under the lotnoLabels key. Only indices 0 to 3 are shown.
			prefs.putString("caizhongSetting", registry.settingKeys.get(ON_SALE[i]), "on");
			prefs.putString("caizhongSetting", registry.lotnoLabels.get(ON_SALE[i]), i < 4 ? "on" : "off");
		}
		return Robolectric.buildActivity(LotterySettingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LotterySettingActivity.class)).setup().get();
	}

	/** Taps the lottery at this place of the grid. */
	private static void tap(LotterySettingActivity screen, int position) {
		GridView grid = (GridView) screen.findViewById(R.id.lotteryGridView);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.lotteryAddDelLayout).performClick();
	}

	/** The lotteries the hall shows: those on sale whose mark is on. */
	private static String shownInHall() {
		LotteryRegistry registry = get(LotteryRegistry.class);
		StringBuilder shown = new StringBuilder();
		// Each map holds the lottery number under "lotno"; the output keeps the order
		// filterEnabledLotteries returns.
		for (java.util.Map<String, String> item : registry.filterEnabledLotteries(registry.lotnoLabels)) {
			shown.append(item.get("lotno")).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void marksSwitchedAreKeptForTheHall() {
		LotterySettingActivity screen = openWithFourShown();
		ListAdapter lotteries = ((GridView) screen.findViewById(R.id.lotteryGridView)).getAdapter();
		assertEquals(5, lotteries.getCount());
		tap(screen, 4);		// 排列五 on
		tap(screen, 0);		// 双色球 off: five are on, so one may go
		screen.findViewById(R.id.lotteryOkBtn).performClick();
		assertTrue(screen.isFinishing());
		// OK saved both taps: 2003 is now shown and 1001 is gone.
		assertEquals("2001 1002 2002 2003", shownInHall());
	}

	@Test
	public void atLeastFourStayOnAndBackKeepsNothing() {
		LotterySettingActivity screen = openWithFourShown();
		// With exactly four on, switching one off is refused with a toast, and 1001 stays on.
		tap(screen, 0);
		assertEquals("最少保留4个彩种", ShadowToast.getTextOfLatestToast());
		// This switches 2003 on in the screen, but the back button leaves without saving, so the
		// hall still lists the first four.
		tap(screen, 4);
		screen.findViewById(R.id.backFinishBtn).performClick();
		assertEquals("1001 2001 1002 2002", shownInHall());
	}

	@Test
	public void shakeSwitchesAreKept() {
		YaoyiyaoSettingActivity shake = Robolectric.buildActivity(YaoyiyaoSettingActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) shake.findViewById(R.id.specific_lottery_exp_lv);
		// 双色球 off for shaking: the key its pick screen reads
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.yaoyiyaoSwitch).performClick();
		// The switch writes "1001isCloseFlag" in the "addInfo" file, true when shaking is off for
		// that lottery.
		assertTrue(get(ShellRW.class).getBoolean("addInfo", "1001isCloseFlag", false));
		// shaking off as a whole hides the list
		View total = shake.findViewById(R.id.total_shake_btn);
		assertTrue(total.isSelected());
		total.performClick();
		assertEquals(View.GONE, list.getVisibility());

		YaoyiyaoSettingActivity again = Robolectric.buildActivity(YaoyiyaoSettingActivity.class).setup().get();
		// A new instance reads the saved state, so the whole-shake switch stays off and the list
		// hidden.
		assertFalse(again.findViewById(R.id.total_shake_btn).isSelected());
		assertEquals(View.GONE, again.findViewById(R.id.specific_lottery_exp_lv).getVisibility());
		ExpandableListView list2 = (ExpandableListView) again.findViewById(R.id.specific_lottery_exp_lv);
		// The child row reads the saved flag, so 1001's switch shows as not selected.
		assertFalse(list2.getExpandableListAdapter().getChildView(0, 0, false, null, list2).findViewById(R.id.yaoyiyaoSwitch).isSelected());
	}
}
