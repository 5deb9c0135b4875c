/*
 * Sends every URL the web view would navigate to back into that same web view.
 */
package com.briderel.activity.lottery.live;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the live animation's links inside the page's own web view.
 */
class ScoreWebViewClient extends WebViewClient {
    final FootBallLiveActivity activity;

    ScoreWebViewClient(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView that the host handled the URL; the loadUrl call above
        // does the actual loading.
        return true;
    }
}
