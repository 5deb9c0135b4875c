/*
 * Tests FormatSettingActivity in the two ways it is reached. From the personal centre's format
 * row, a picked format is saved and comes back selected. With the after-login flag set, a skip
 * button closes the screen without saving. Both tests read the saved values through the ShellRW
 * instance from the RoboGuice injector, under the "formatSetting" group.
 */
package com.briderel.activity.usercenter.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

/** Format setting: the user picks one of the hall's formats; it is stored and shows picked next time. */
public class FormatSettingTest extends LoginTestSupport {

	@Test
	public void pickedFormatIsStored() {
		loginAsDemo();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		// performClick returns true only when a click listener ran, so this also proves the row is
		// clickable.
		assertTrue(centre.findViewById(R.id.container_format).performClick());
		Intent open = shadowOf(centre).getNextStartedActivity();
		FormatSettingActivity format = Robolectric.buildActivity(FormatSettingActivity.class, open).setup().get();
		// Opened from the centre, skipBtn is hidden, unlike in afterLoginCanBeSkipped, where the
		// flag is set and it shows.
		assertEquals(View.GONE, format.findViewById(R.id.skipBtn).getVisibility());
		Gallery covers = format.findViewById(R.id.fancyCoverFlow);
		assertEquals(0, covers.getSelectedItemPosition());
		covers.setSelection(1);
		// The forced layout and the idle main looper let the selection of position 1 settle before
		// the confirm click reads it.
		covers.layout(0, 0, 480, 300);
		ShadowLooper.idleMainLooper();
		format.findViewById(R.id.selectorBtn).performClick();
		assertTrue(format.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(format).getResultCode());
		// Position 1 must be the 数字版 format with type "shuzi"; reordering the hall's formats would
		// change which one is saved.
		assertEquals("数字版", shell().getString("formatSetting", "formatSettingName", ""));
		assertEquals("shuzi", shell().getString("formatSetting", "formatSettingType", ""));

		// Reusing the same intent as the first screen, which opened at position 0, shows that the
		// saved choice restores position 1.
		FormatSettingActivity again = Robolectric.buildActivity(FormatSettingActivity.class, open).setup().get();
		assertEquals(1, ((Gallery) again.findViewById(R.id.fancyCoverFlow)).getSelectedItemPosition());
	}

	/** Shown after login it can be skipped: nothing is picked and it won't show again. */
	@Test
	public void afterLoginCanBeSkipped() {
		shell().putBoolean("formatSetting", "formatSettingShowFlag", true);
		FormatSettingActivity format = Robolectric.buildActivity(FormatSettingActivity.class).setup().get();
		assertEquals(View.VISIBLE, format.findViewById(R.id.skipBtn).getVisibility());
		format.findViewById(R.id.skipBtn).performClick();
		assertTrue(format.isFinishing());
		// The default is true, so a missing key fails this check instead of passing it.
		assertFalse(shell().getBoolean("formatSetting", "formatSettingShowFlag", true));
		assertEquals("", shell().getString("formatSetting", "formatSettingName", ""));
	}

	private static ShellRW shell() {
		return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class);
	}
}
