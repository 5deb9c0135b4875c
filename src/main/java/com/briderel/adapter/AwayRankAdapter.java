/*
 * Shows a basketball team's away-game ranking through LqRecordRows, which asks this class for the
 * group title and for each row as an array of cells. There is one group when data exists, with two
 * rows: the header and the team's values.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;

import com.briderel.model.LqRankItemBean;

/**
 * 篮球客队排名 (away games): one group whose rows are a header and the team's rank, wins, losses and win
 * rate. While
 * the ranking shows, the two help views of the screen are hidden.
 */
public class AwayRankAdapter extends LqRecordRows {

    private static final String[] HEADER = {"排名", "胜", "负", "胜率"};

    private LqRankItemBean data;

    /**
     * The help views are hidden once, at construction; null views are skipped.
     */
    public AwayRankAdapter(Context context, LqRankItemBean data, View initialHelpView, View oddsChangeHelpView) {
        super(context);
        this.data = data;
        if (initialHelpView != null) {
            initialHelpView.setVisibility(View.GONE);
        }
        if (oddsChangeHelpView != null) {
            oddsChangeHelpView.setVisibility(View.GONE);
        }
    }

    @Override
    String getGroupTitle(int groupPosition) {
        return "客场排名";
    }

    @Override
    String[] getRow(int groupPosition, int childPosition) {
        if (childPosition == 0) {
            return HEADER;
        }
        // Reached only when data is non-null, since getGroupCount is 0 otherwise.
        return new String[] {data.getRanking(), data.getWinCount(), data.getLoseCount(), data.getWinRate()};
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 2;
    }
}
