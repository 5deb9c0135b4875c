package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briderel.component.analysis.AnalysisChartColumnLayout;
import com.briderel.model.BaseBean;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Profit and loss block of the match explanation page: one line per figure of the bean it is
 * handed, or a no-data line.
 */
public class JcAnalysisProfitLossLayout extends LinearLayout {

    public JcAnalysisProfitLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBean(BaseBean bean) {
        removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        JSONObject json = AnalysisChartColumnLayout.toJson(bean);
        int shown = 0;
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                Object value = entry.getValue();
                if (value == null || value instanceof Map || value instanceof Iterable) {
                    continue;
                }
                LinearLayout row = new LinearLayout(getContext());
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView name = new TextView(getContext());
                name.setText(entry.getKey());
                TextView text = new TextView(getContext());
                text.setText(String.valueOf(value));
                text.setTextColor(Color.rgb(0xf2, 0x45, 0x45));
                row.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(text);
                addView(row);
                shown++;
            }
        }
        if (shown == 0) {
            TextView empty = new TextView(getContext());
            empty.setText("暂无数据");
            empty.setPadding(pad, pad, pad, pad);
            addView(empty);
        }
    }
}
