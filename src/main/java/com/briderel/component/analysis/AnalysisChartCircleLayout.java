/*
 * Reuses the column chart's layout and data reading, but shows each value as text centred in a
 * red-outlined ring above its label. Each setContentData also stores the chart title in helpTitle.
 * The help listener built in bindHelp receives this layout, which keeps helpUrl, helpTitle and
 * events for it.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.briderel.contansts.AppConstants;

/**
 * Rate chart: each value in a ring with its label under it (win-handicap and big-ball rates).
 * The help mark opens the help page named by helpUrl and helpTitle and counts the click under
 * events.
 */
public class AnalysisChartCircleLayout extends AnalysisChartColumnLayout {

    /**
     * Package-private, so the help listener in this package can read this and the two fields
     * below.
     */
    String helpUrl = AppConstants.jcfxHelpUrl + "index.html?backH5Control=true";
    /**
     * Starts empty and changes only when data is set, so a help click before any data passes an
     * empty title.
     */
    String helpTitle = "";
    String events = "Yp_lbt";

    public AnalysisChartCircleLayout(Context context) {
        super(context);
    }

    public AnalysisChartCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindHelp() {
        // When this runs from the base constructor, the three fields above are not yet
        // initialised. Only the reference to this is passed here.
        helpText.setOnClickListener(new CircleHelpClickListener(this));
    }

    @Override
    public void setContentData(Object data) {
        String title = chartTitle(data);
        titleText.setText(title);
        // The help page is opened under the same title the chart shows.
        helpTitle = title;
        chartLayout.removeAllViews();
        chartLayout.setOrientation(HORIZONTAL);
        List<String[]> rows = chartRows(data);
        for (String[] row : rows) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView ring = new TextView(context);
            ring.setGravity(Gravity.CENTER);
            ring.setText(row[1]);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A GradientDrawable with only a stroke has no fill, so the value text sits inside a
            // ring, not a disc.
            circle.setStroke(dip(3), Color.rgb(0xf2, 0x45, 0x45));
            ring.setBackground(circle);
            TextView label = new TextView(context);
            label.setText(row[0]);
            label.setTextSize(12);
            // The ring has a fixed size of 56 by 56 dp, so long values may not fit inside it.
            cell.addView(ring, new LayoutParams(dip(56), dip(56)));
            cell.addView(label);
            chartLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
