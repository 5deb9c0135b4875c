/*
 * Stacks a JcAnalysisProfitLossLayout above a tappable link and keeps the lottery and event ids
 * the link needs. setData hands the bean to the inner layout and stores the ids. A tap on the link
 * opens BiFaBusinessRankingActivity with the ids as extras named lottId and eventId.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.analysis.BiFaBusinessRankingActivity;
import com.briderel.component.JcAnalysisProfitLossLayout;
import com.briderel.model.analysis.ProfitLossBean;

/**
 * Profit and loss page of the match analysis: the match's Betfair figures, as the explanation
 * page shows them, and a link to the trading ranking of the match.
 */
public class AnalysisProfitAndLossLayout extends LinearLayout implements View.OnClickListener {

    private final JcAnalysisProfitLossLayout rowsLayout;
    private final TextView rankingLink;
    /**
     * Both ids stay null until setData runs, so a tap before then starts the ranking page with
     * null extras.
     */
    private String lottId;
    private String eventId;

    public AnalysisProfitAndLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowsLayout = new JcAnalysisProfitLossLayout(context, null);
        addView(rowsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rankingLink = new TextView(context);
        rankingLink.setText("查看交易排行 >");
        rankingLink.setTextColor(Color.rgb(0x3d, 0x8b, 0xe6));
        // 12 dp converted to pixels for the link padding: at density 2.0 that is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        rankingLink.setPadding(pad, pad, pad, pad);
        rankingLink.setOnClickListener(this);
        addView(rankingLink);
    }

    /**
     * Each call replaces the ids, so the link always opens the ranking for the last match given.
     */
    public void setData(ProfitLossBean bean, String lottId, String eventId) {
        this.lottId = lottId;
        this.eventId = eventId;
        rowsLayout.setBean(bean);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), BiFaBusinessRankingActivity.class);
        intent.putExtra("lottId", lottId);
        intent.putExtra("eventId", eventId);
        getContext().startActivity(intent);
    }
}
