/*
 * Follows the settings screen's share and WeChat rows to the screens they start. Each step takes
 * the Intent the previous activity started, builds the next activity from it, and checks that
 * screen's title and image. The share screen must finish when its back button is tapped.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

/** The settings' share and WeChat rows: the share picture, and the WeChat account's code with how to follow it. */
public class ShareJobTest extends ServerTestBase {

	@Test
	public void shareShowsPicture() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(settings.findViewById(R.id.shareLayout).performClick());
		// getNextStartedActivity both returns the settings screen's pending Intent and removes it,
		// so each Intent can be read only once.
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("分享给好友", ((TextView) share.findViewById(R.id.topCenterTitle)).getText().toString());
		assertNotNull(((ImageView) share.findViewById(R.id.imageView_share)).getDrawable());
		share.findViewById(R.id.backFinishBtn).performClick();
		// isFinishing is true right after the click because the back button finishes the activity
		// synchronously.
		assertTrue(share.isFinishing());
	}

	@Test
	public void weChatCodeAndHowToFollow() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(settings.findViewById(R.id.weichatLayout).performClick());
		WeiChatFirstActivity first = Robolectric.buildActivity(WeiChatFirstActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("微信公众号", ((TextView) first.findViewById(R.id.topCenterTitle)).getText().toString());
		assertNotNull(((ImageView) first.findViewById(R.id.imageView_weiChat)).getDrawable());
		// The "follow" row on the first WeChat screen starts the how-to screen, whose Intent is
		// taken from that screen's shadow.
		first.findViewById(R.id.linearLayout_focus).performClick();
		Intent how = shadowOf(first).getNextStartedActivity();
		WeiChatSecondActivity second = Robolectric.buildActivity(WeiChatSecondActivity.class, how).setup().get();
		assertEquals("如何关注我们", ((TextView) second.findViewById(R.id.topCenterTitle)).getText().toString());
	}
}
