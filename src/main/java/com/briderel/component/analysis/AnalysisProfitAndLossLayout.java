package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import com.briderel.activity.lottery.jc.analysis.BiFaBusinessRankingActivity;
import com.briderel.model.analysis.ProfitLossBean;

/**
 * Profit and loss page of the match analysis: one line per figure of the bean, and a link to the
 * trading ranking of the match. Without data it says so.
 */
public class AnalysisProfitAndLossLayout extends LinearLayout implements View.OnClickListener {

    private final LinearLayout rowsLayout;
    private final TextView rankingLink;
    private String lottId;
    private String eventId;

    public AnalysisProfitAndLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        addView(rowsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rankingLink = new TextView(context);
        rankingLink.setText("查看交易排行 >");
        rankingLink.setTextColor(Color.rgb(0x3d, 0x8b, 0xe6));
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        rankingLink.setPadding(pad, pad, pad, pad);
        rankingLink.setOnClickListener(this);
        addView(rankingLink);
    }

    public void setData(ProfitLossBean bean, String lottId, String eventId) {
        this.lottId = lottId;
        this.eventId = eventId;
        showRows(rowsLayout, bean);
    }

    /** One "name: value" line per simple field of bean, or a no-data line. */
    static void showRows(LinearLayout rowsLayout, Object bean) {
        rowsLayout.removeAllViews();
        Context context = rowsLayout.getContext();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        JSONObject json = AnalysisChartColumnLayout.toJson(bean);
        int shown = 0;
        if (json != null) {
            for (Map.Entry<String, Object> entry : json.entrySet()) {
                Object value = entry.getValue();
                if (value == null || value instanceof Map || value instanceof Iterable) {
                    continue;
                }
                LinearLayout row = new LinearLayout(context);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView name = new TextView(context);
                name.setText(entry.getKey());
                TextView text = new TextView(context);
                text.setText(String.valueOf(value));
                row.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(text);
                rowsLayout.addView(row);
                shown++;
            }
        }
        if (shown == 0) {
            TextView empty = new TextView(context);
            empty.setText("暂无数据");
            empty.setPadding(pad, pad, pad, pad);
            rowsLayout.addView(empty);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), BiFaBusinessRankingActivity.class);
        intent.putExtra("lottId", lottId);
        intent.putExtra("eventId", eventId);
        getContext().startActivity(intent);
    }
}
