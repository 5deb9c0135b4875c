/*
 * Drives the animation WebView: when an offline page finishes loading and a live link is known,
 * hands that link to the page's nonet script; load errors switch to a bundled offline page.
 */
package com.briderel.activity.gold.gunqiu;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Anonymous WebViewClient for animation webview
class InstantQuessAllPlayWebViewClient extends WebViewClient {
	final InstantQuessAllPlayActivity activity;

	InstantQuessAllPlayWebViewClient(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return super.shouldOverrideUrlLoading(view, request);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The bundled offline page also matches here, so an error followed by the fallback load
		// ends in the script call.
		if ((url.contains("nonet") || url.contains("android_asset/instant_quess_wifi.html")) && !TextUtils.isEmpty(activity.liveLink)) {
			// The flag joins with & when liveLink already has a query, e.g. a?b=1 becomes
			// a?b=1&nonet=false, else with ?.
			if (activity.liveLink.contains("?")) {
				activity.animationWebView.loadUrl("javascript:nonet('" + activity.liveLink + "&nonet=false')");
			} else {
				activity.animationWebView.loadUrl("javascript:nonet('" + activity.liveLink + "?nonet=false')");
			}
			// History is cleared so the offline page is not kept as a back entry.
			activity.animationWebView.clearHistory();
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The failed page's body is blanked before the fallback page loads.
		view.loadUrl("javascript:document.body.innerHTML=\"\" ");
		activity.animationWebView.loadUrl("file:///android_asset/instant_quess_wifi.html");
	}
}
