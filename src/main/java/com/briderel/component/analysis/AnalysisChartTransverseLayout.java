/*
 * Draws a horizontal bar chart on top of the column chart layout. Each row of the chart data
 * becomes one line: a fixed-width label, a blue bar, a blank filler and the value text. The bar
 * and the filler split the leftover width by weight, so the bar's length follows its value's share
 * of the largest value.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bar chart laid across: one row per value with its label, a bar as long as its share of the
 * largest value, and the value. It has no help mark.
 */
public class AnalysisChartTransverseLayout extends AnalysisChartColumnLayout {

    public AnalysisChartTransverseLayout(Context context) {
        super(context);
    }

    public AnalysisChartTransverseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindHelp() {
        helpText.setVisibility(GONE);
    }

    @Override
    public void setContentData(Object data) {
        titleText.setText(chartTitle(data));
        // The chart is rebuilt from empty on each call, so rows from earlier data do not pile up
        // under the new ones.
        chartLayout.removeAllViews();
        chartLayout.setOrientation(VERTICAL);
        List<String[]> rows = chartRows(data);
        double max = maxValue(rows);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(row[0]);
            label.setTextSize(12);
            // The label gets a fixed 80 dp width so the bars of all rows start at the same point;
            // the value text takes only the width it needs.
            line.addView(label, new LayoutParams(dip(80), ViewGroup.LayoutParams.WRAP_CONTENT));
            // The absolute value is used, so -4 against a max of 8 gives a share of 0.5. A max of
            // zero or less gives every row a share of 0, which avoids dividing by it.
            float share = max > 0 ? (float) (Math.abs(parse(row[1])) / max) : 0f;
            View bar = new View(context);
            bar.setBackgroundColor(Color.rgb(0x3d, 0x8b, 0xe6));
            // Neither weight drops below 0.01, so a zero share still shows a sliver of bar and a
            // full share leaves a sliver of filler. With share 0.25 the weights are 0.25 and 0.75.
            line.addView(bar, new LayoutParams(0, dip(10), Math.max(0.01f, share)));
            View rest = new View(context);
            line.addView(rest, new LayoutParams(0, dip(10), Math.max(0.01f, 1f - share)));
            TextView value = new TextView(context);
            value.setText(row[1]);
            value.setTextSize(12);
            line.addView(value);
            chartLayout.addView(line);
        }
    }
}
