/*
 * Renders a pull-to-refresh header as a centred row of a small spinner and a status text. The
 * owner drives it with four state calls: onPull while dragging, onRefreshBegin, onRefreshComplete
 * and onReset. Each call sets both the spinner visibility and the text, so any call order leaves
 * the two consistent, and only onRefreshBegin shows the spinner.
 */
package com.briderel.component.refreshlayout.extra.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Refresh header of the analysis screens: a spinner that shows while refreshing and a line
 * telling the state of the pull.
 */
public class QmcRefreshHeader extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView stateText;

    public QmcRefreshHeader(Context context) {
        this(context, null);
    }

    public QmcRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        stateText = new TextView(context);
        addView(progressBar);
        addView(stateText);
        // Starts in the idle look, so the text is set before any state call arrives.
        onReset();
    }

    /** Pulled but not far enough: letting go goes back. */
    public void onPull(boolean canRelease) {
        progressBar.setVisibility(GONE);
        // canRelease only switches the text between the release prompt and the idle pull prompt.
        stateText.setText(canRelease ? "释放立即刷新" : "下拉刷新");
    }

    public void onRefreshBegin() {
        progressBar.setVisibility(VISIBLE);
        stateText.setText("正在刷新...");
    }

    public void onRefreshComplete() {
        progressBar.setVisibility(GONE);
        stateText.setText("刷新完成");
    }

    public void onReset() {
        progressBar.setVisibility(GONE);
        stateText.setText("下拉刷新");
    }
}
