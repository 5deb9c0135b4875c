/*
 * Reuses the column chart's layout and data reading, but shows each entry as an arrow, its value
 * and its label instead of a bar. The arrow and its colour depend only on the sign of the parsed
 * value. The help mark is wired to an arrow-specific listener through the bindHelp hook, which the
 * base constructor calls.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Probability chart of the European odds: each value with an arrow, up (red) for a rise, down
 * (green) for a fall. The help mark opens the point-change explanation.
 */
public class AnalysisChartArrowLayout extends AnalysisChartColumnLayout {

    public AnalysisChartArrowLayout(Context context) {
        super(context);
    }

    public AnalysisChartArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindHelp() {
        // This runs from inside the base constructor, so it may use only fields that the base
        // class has already set.
        helpText.setOnClickListener(new ArrowHelpClickListener(this));
    }

    @Override
    public void setContentData(Object data) {
        titleText.setText(chartTitle(data));
        chartLayout.removeAllViews();
        chartLayout.setOrientation(HORIZONTAL);
        List<String[]> rows = chartRows(data);
        for (String[] row : rows) {
            // parse returns 0 for text that is not a number, so such a value shows the grey dash.
            double value = parse(row[1]);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView arrow = new TextView(context);
            arrow.setTextSize(20);
            // For example, "1.5" gives a red up arrow, "-0.3" a green down arrow, and "0" or "n/a"
            // a grey dash.
            arrow.setText(value > 0 ? "↑" : value < 0 ? "↓" : "—");
            arrow.setTextColor(value > 0 ? Color.RED : value < 0 ? Color.rgb(0x2e, 0x9e, 0x4f) : Color.GRAY);
            TextView number = new TextView(context);
            // The raw text is shown, so a "%" or sign in the data appears as it was given.
            number.setText(row[1]);
            TextView label = new TextView(context);
            label.setText(row[0]);
            label.setTextSize(12);
            cell.addView(arrow);
            cell.addView(number);
            cell.addView(label);
            // A width of 0 with weight 1 gives every cell an equal share of the row, whatever the
            // text length.
            chartLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
