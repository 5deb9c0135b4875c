/*
 * Feeds an expandable list of three fixed groups from one LqZhanJiBean: the head-to-head list, the
 * home team's list and the away team's list. getGroupTitle names each group, and getRow turns each
 * match into five text cells for the LqRecordRows base to draw. Group and child counts both come
 * from the bean, so a null bean or a null list shows nothing. setData swaps the bean and redraws.
 */
package com.briderel.adapter;

import android.content.Context;

import com.briderel.model.LqAnalysisBean;
import com.briderel.model.LqZhanJiBean;

import java.util.List;

/**
 * 篮球战绩: 历史交锋 and each team's recent matches. A child row is a match: date, league, home
 * team, score and away team.
 */
public class RecordAdapter extends LqRecordRows {

    private LqZhanJiBean data;
    private String homeName;
    private String awayName;

    public RecordAdapter(Context context, LqZhanJiBean data, String homeName, String awayName) {
        super(context);
        this.data = data;
        this.homeName = homeName;
        this.awayName = awayName;
    }

    public void setData(LqZhanJiBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Maps a group to its list: 0 gives head-to-head, 1 gives home, and any other position gives
     * the away list. The result is null when no bean is set.
     */
    private List<LqAnalysisBean> getMatches(int groupPosition) {
        if (data == null) {
            return null;
        }
        if (groupPosition == 0) {
            return data.getClashList();
        } else if (groupPosition == 1) {
            return data.getHomeList();
        }
        return data.getAwayList();
    }

    @Override
    String getGroupTitle(int groupPosition) {
        if (groupPosition == 0) {
            return "历史交锋";
        } else if (groupPosition == 1) {
            // A null team name falls back to the generic home or away label.
            return (homeName == null ? "主队" : homeName) + "近期战绩";
        }
        return (awayName == null ? "客队" : awayName) + "近期战绩";
    }

    @Override
    String[] getRow(int groupPosition, int childPosition) {
        // Expects the group's list to be non-null and childPosition to lie inside it, as
        // getChildrenCount reports.
        LqAnalysisBean match = getMatches(groupPosition).get(childPosition);
        // The score cell joins both scores as home:away, e.g. 98 and 102 give "98:102".
        return new String[] {match.getMatchDate(), match.getLeagueName(), match.getHomeName(),
                match.getHomeScore() + ":" + match.getAwayScore(), match.getAwayName()};
    }

    @Override
    public int getGroupCount() {
        // With no bean there are no groups, so the list shows nothing.
        return data == null ? 0 : 3;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<LqAnalysisBean> matches = getMatches(groupPosition);
        return matches == null ? 0 : matches.size();
    }
}
