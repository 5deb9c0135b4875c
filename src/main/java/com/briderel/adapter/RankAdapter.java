/*
 * Feeds the two teams' league standings to an expandable record table as one fixed group of three
 * rows: a header, then the home team, then the away team.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.LqPaiMingBean;
import com.briderel.model.LqRankItemBean;

/**
 * 篮球联赛排名 of the two teams: one group whose rows are a header and each team's rank, wins,
 * losses and win rate.
 */
public class RankAdapter extends LqRecordRows {

    private static final String[] HEADER = {"球队", "排名", "胜", "负", "胜率"};

    private LqPaiMingBean data;
    private String homeName;
    private String awayName;

    public RankAdapter(Context context, LqPaiMingBean data, String homeName, String awayName) {
        super(context);
        this.data = data;
        this.homeName = homeName;
        this.awayName = awayName;
    }

    /**
     * Refreshes the table itself after the swap.
     */
    public void setData(LqPaiMingBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    String getGroupTitle(int groupPosition) {
        return "联赛排名";
    }

    /**
     * Row 0 is the header, row 1 the home team and row 2 the away team; a missing ranking keeps
     * the team name and blanks the four figures.
     */
    @Override
    String[] getRow(int groupPosition, int childPosition) {
        if (childPosition == 0) {
            return HEADER;
        }
        boolean home = childPosition == 1;
        LqRankItemBean rank = home ? data.getResult().getHomeRankingList() : data.getResult().getAwayRankingList();
        String name = home ? homeName : awayName;
        if (rank == null) {
            return new String[] {name, "", "", "", ""};
        }
        return new String[] {name, rank.getRanking(), rank.getWinCount(), rank.getLoseCount(), rank.getWinRate()};
    }

    @Override
    public int getGroupCount() {
        // No group appears until data and its result are present, which keeps getRow from reading
        // a null result.
        return data == null || data.getResult() == null ? 0 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 3;
    }
}
