/*
 * Wraps one WebView that is created with the footer and kept for its lifetime. setUrl is the only
 * way a page gets loaded, and it remembers the last address so that repeated calls do nothing.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Footer of the reference tab: the reference page of the match, loaded in a web view that
 * stays with the footer, so the page survives tab switches. A new address reloads it.
 */
public class AnalysisReferenceFooter extends LinearLayout {

    private final WebView webView;
    private String url;

    public AnalysisReferenceFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed inside the page in this view instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static AnalysisReferenceFooter inflater(Context context) {
        return new AnalysisReferenceFooter(context);
    }

    /** Loads url unless it is empty or already shown. */
    public void setUrl(String url) {
        // An empty url leaves whatever page is already showing. The same url again is ignored, so
        // a page the user has scrolled is not reset.
        if (TextUtils.isEmpty(url) || url.equals(this.url)) {
            return;
        }
        this.url = url;
        webView.loadUrl(url);
    }
}
