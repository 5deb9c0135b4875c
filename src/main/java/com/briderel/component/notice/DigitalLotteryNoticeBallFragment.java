/*
 * Adds an issue line and a prize pool line to the header that the base history fragment builds,
 * and reports the list's scroll offset, adding the header height in gold mode. The text setters
 * only act once onCreateView has made the two TextViews; calls made earlier are dropped and not
 * remembered. The history itself is shown through the inherited showHistory.
 */
package com.briderel.component.notice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.briderel.model.BaseBean;

/**
 * Draw history of the double-colour-ball and big-lotto screens: above the list, the current
 * issue and the prize pool (in gold or yuan).
 */
public class DigitalLotteryNoticeBallFragment extends NoticeBallFragment {

    private TextView batchText;
    private TextView poolText;
    private boolean goldLottery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view must be built first, because headerLayout only exists after
        // super.onCreateView; the two lines are then appended to it in this order.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        batchText = new TextView(inflater.getContext());
        poolText = new TextView(inflater.getContext());
        poolText.setTextColor(Color.RED);
        headerLayout.addView(batchText);
        headerLayout.addView(poolText);
        return view;
    }

    public HistoryListView getHistoryView() {
        return historyList;
    }

    public HistoryListView getScrollView() {
        return historyList;
    }

    public int getHeaderHeight() {
        return headerLayout == null ? 0 : headerLayout.getHeight();
    }

    /** How far the list has been scrolled, in pixels. */
    public int getHistoryOffset() {
        return historyList == null ? 0 : historyList.getScrollOffset();
    }

    /** The same for gold betting, where the pool line is part of the scrolled height. */
    public int getGoldHistoryOffset() {
        // Example: a list scrolled 120 px under a 60 px header gives 180 in gold mode and 120
        // otherwise; both parts are 0 before the view exists.
        return getHistoryOffset() + (goldLottery ? getHeaderHeight() : 0);
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setGoldMode(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setBatchCode(String batchCode) {
        if (batchText != null) {
            batchText.setText("第" + batchCode + "期");
        }
    }

    /** The prize pool; gold pools are shown in gold. */
    public void setPoolAmount(String amount, boolean gold) {
        if (poolText != null) {
            // A null amount shows as "--"; for example ("5000", true) gives "奖池：5000金币" and
            // ("5000", false) ends in 元.
            poolText.setText("奖池：" + (amount == null ? "--" : amount) + (gold ? "金币" : "元"));
        }
    }

    public void setPoolText(String amount, boolean gold) {
        setPoolAmount(amount, gold);
    }

    public void setBallHistory(String lotNo, List<? extends BaseBean> draws) {
        showHistory(lotNo, draws);
    }
}
