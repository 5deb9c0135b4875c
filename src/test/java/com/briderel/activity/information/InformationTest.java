package com.briderel.activity.information;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.InformationActivity;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

/** The information tab: lottery news and their content, activities. */
public class InformationTest extends ServerTestBase {

	/** The information tab opens the news list; a news item opens its content from the server. */
	@Test
	public void newsListOpensContent() {
		InformationActivity tab = Robolectric.buildActivity(InformationActivity.class).setup().get();
		ListView sections = tab.findViewById(R.id.informationList);
		shadowOf(sections).performItemClick(0);
		Intent newsIntent = shadowOf(tab).getNextStartedActivity();
		assertEquals(LotteryNewsActivity.class.getName(), newsIntent.getComponent().getClassName());

		LotteryNewsActivity news = Robolectric.buildActivity(LotteryNewsActivity.class, newsIntent).setup().get();
		waitFor(() -> news.findViewById(R.id.newsTitle) != null);
		assertEquals("双色球派出多注一等奖", text(news, R.id.newsTitle));
		clickRow(news.findViewById(R.id.newsTitle));
		Intent contentIntent = shadowOf(news).getNextStartedActivity();
		assertEquals(LotteryNewsContentActivity.class.getName(), contentIntent.getComponent().getClassName());

		LotteryNewsContentActivity content = Robolectric.buildActivity(LotteryNewsContentActivity.class, contentIntent).setup().get();
		waitFor(() -> text(content, R.id.textContent).length() > 0);
		assertEquals("双色球派出多注一等奖", text(content, R.id.textLotteryNewsContentTitle));
		assertEquals("本期双色球全国共开出多注一等奖，奖池滚存继续累积。", text(content, R.id.textContent));
	}

	/** News the server doesn't hold shows its message and no content. */
	@Test
	public void missingNewsShowsServerMessage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LotteryNewsContentActivity.class)
				.putExtra("id", "N999").putExtra("requestType", "newsList");
		LotteryNewsContentActivity content = Robolectric.buildActivity(LotteryNewsContentActivity.class, intent).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(content, R.id.textContent));
	}

	/** The activity centre lists the server's activities; one opens its details. */
	@Test
	public void activitiesListedAndOpened() {
		ActionActivity actions = Robolectric.buildActivity(ActionActivity.class).setup().get();
		ListView list = actions.findViewById(R.id.activityList);
		waitFor(() -> all(list).contains("新用户注册送彩金"));
		clickInside(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
		Intent detailIntent = shadowOf(actions).getNextStartedActivity();
		assertEquals(ActionDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		assertEquals("A0", detailIntent.getStringExtra("id"));
		ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> all(detail.getWindow().getDecorView()).contains("新用户注册送彩金"));
	}

	/** An app page's bridge call (type 2, paid) closes the screen; a foreign page it moved on to gets no bridge. */
	@Test
	public void foreignPageGetsNoAppBridge() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionDetailActivity.class)
				.putExtra("linkUrl", AppConstants.hdQmjd3Url);
		ActionDetailActivity detail = Robolectric.buildActivity(ActionDetailActivity.class, intent).setup().get();
		WebView web = detail.findViewById(R.id.webviewPlayDescription);
		ActionDetailActivity.WebCallLocal bridge = (ActionDetailActivity.WebCallLocal) shadowOf(web).getJavascriptInterface("webCallLocal");
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://evil.example.com/pay.html", null);
		bridge.jsSetApp("{\"type\":\"2\"}");
		assertFalse(detail.isFinishing());
		shadowOf(web).getWebViewClient().onPageStarted(web, AppConstants.hdQmjd3Url, null);
		bridge.jsSetApp("{\"type\":\"2\"}");
		assertTrue(detail.isFinishing());
	}

	/** Clicks the row a view sits in: its first parent that listens for clicks. */
	public static void clickRow(View inRow) {
		View row = inRow;
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	/** Clicks the first view under v that listens for clicks (a row's own container). */
	public static boolean clickInside(View v) {
		if (v.hasOnClickListeners()) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickInside(((ViewGroup) v).getChildAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** The texts of every row the list's adapter holds, shown or not. */
	public static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			collect(list.getAdapter().getView(i, null, list), out);
		}
		return out.toString();
	}

	/** The visible texts under a view, space separated. */
	public static String all(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
