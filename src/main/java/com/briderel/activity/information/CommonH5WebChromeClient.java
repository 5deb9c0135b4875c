/*
 * Progress listener for CommonH5LoadActivity's WebView that shows, sets and hides the activity's
 * progressBar.
 */
package com.briderel.activity.information;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the page's progress bar (max 100): shown while the page loads, hidden at 100.
 */
class CommonH5WebChromeClient extends WebChromeClient {
    final CommonH5LoadActivity activity;

    CommonH5WebChromeClient(CommonH5LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // E.g. 40 shows the bar at 40, while 100 hides it without setting the value; the
        // superclass still receives every call.
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
