/*
 * Fills a vertical block with rows of a name and a red figure. Each setBean call clears the old
 * rows first, so repeated loads do not stack. Figures missing from the bean, or the wrong bean
 * type, give a single no-data row.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.analysis.ProfitLossBean;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Profit and loss block of the match explanation page: the match's Betfair amount traded and the
 * bookmakers' profit, or a no-data line.
 */
public class JcAnalysisProfitLossLayout extends LinearLayout {

    public JcAnalysisProfitLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Fills the block and shows it again: the 盈亏 tab hides it while the figures load. */
    public void setBean(BaseBean bean) {
        removeAllViews();
        setVisibility(VISIBLE);
        // Any other bean type, or null, is treated like missing figures.
        ProfitLossBean figures = bean instanceof ProfitLossBean ? (ProfitLossBean) bean : null;
        // An empty traded amount counts as no data even when a profit figure is present.
        if (figures == null || TextUtils.isEmpty(figures.getTransAmount())) {
            addRow("暂无数据", null);
            return;
        }
        addRow("必发成交量", figures.getTransAmount());
        // the bookmakers' profit, negative for a loss
        addRow("庄家盈亏", figures.getProfitLoss());
    }

    /** A line of name and, when given, its figure in red. */
    private void addRow(String name, String value) {
        // With 10 dp padding at density 3, rows get 30 px at the sides and 15 px above and below.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        // Weight 1 lets the name take the spare width and pushes the figure to the right edge.
        row.addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (value != null) {
            TextView text = new TextView(getContext());
            text.setText(value);
            text.setTextColor(Color.rgb(0xf2, 0x45, 0x45));
            row.addView(text);
        }
        addView(row);
    }
}
