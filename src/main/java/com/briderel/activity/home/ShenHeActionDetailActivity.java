/*
 * WebView screen for a single page. The intent supplies linkUrl, the title actionTitle and
 * isMainAutoTurn, which marks the screen as a tab. PageClient and ProgressClient drive
 * progressBar. onBackPressed chooses between going back in the page's history, closing the screen
 * and leaving the app.
 */
package com.briderel.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * One tab of ShenHeActivity: the page at linkUrl under the title actionTitle. Links open inside
 * the page; back goes back in the page first. As a tab (isMainAutoTurn) two presses of back within
 * 3000 ms leave the app.
 */
public class ShenHeActionDetailActivity extends RoboActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.progressBar)
	private ProgressBar progressBar;
	@InjectView(R.id.webviewPlayDescription)
	private WebView webviewPlayDescription;

	@Inject
	private QmcActivityManager qmcActivityManager;

	private boolean isMainAutoTurn = false;
	/**
	 * Starts at 0, so the first back press on a tab always falls outside the window and only shows
	 * the toast.
	 */
	private long lastBackPressTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenhe_action_detail_layout);
		qmcActivityManager.addActivity(this);
		isMainAutoTurn = getIntent().getBooleanExtra("isMainAutoTurn", false);
		String title = getIntent().getStringExtra("actionTitle");
		topCenterTitle.setText(TextUtils.isEmpty(title) ? "" : title);
		// A tab has nowhere to go back to.
		backFinishBtn.setVisibility(isMainAutoTurn ? View.GONE : View.VISIBLE);
		backFinishBtn.setOnClickListener(this);
		WebSettings settings = webviewPlayDescription.getSettings();
		// JavaScript and DOM storage are turned on for the loaded pages.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webviewPlayDescription.setWebViewClient(new PageClient());
		webviewPlayDescription.setWebChromeClient(new ProgressClient());
		String linkUrl = getIntent().getStringExtra("linkUrl");
		// An empty or missing linkUrl leaves the WebView blank.
		if (!TextUtils.isEmpty(linkUrl)) {
			webviewPlayDescription.loadUrl(linkUrl);
		}
	}

	/** Keeps links inside the page and shows the bar while a page loads. */
	class PageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// Returning true after loading the url in this view keeps the system from handing it
			// to another app.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
		}
	}

	class ProgressClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100.
			progressBar.setProgress(newProgress);
		}
	}

	@Override
	public void onClick(View v) {
		// The on-screen back button takes the same path as the hardware back key.
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (webviewPlayDescription.canGoBack()) {
			webviewPlayDescription.goBack();
		} else if (!isMainAutoTurn) {
			finish();
		} else if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
			// finishAll closes the tracked screens before super finishes this one.
			qmcActivityManager.finishAll();
			super.onBackPressed();
		} else {
			ToastUtils.show(this, R.string.exit_app);
			lastBackPressTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity, and the activity is unregistered last.
		webviewPlayDescription.destroy();
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
