/*
 * Feeds a football analysis screen with three groups of past matches from the shared analysis
 * bean: head-to-head, the home team's recent games and the guest team's. getMatches picks the list
 * for a group and getChildrenCount counts it. getChildView binds one match and colours its score
 * by comparing the goals of the group's team with its opponent's.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JCAnalysisItemBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 足球分析 records: 历史交锋, the home team's and the guest team's recent matches. Each child is
 * a match (date, league, teams and score); its score is coloured for the team the group is about
 * (red win, green loss, grey draw), that team being the home team for the first two groups.
 */
public class AnalysisAdapter2 extends JCAnalysisBaseAdapter {

    private String homeTeamId;
    private String guestTeamId;

    public AnalysisAdapter2(Context context, JCAnalysisDataBean data, String homeTeamId, String guestTeamId) {
        super(context, data);
        this.homeTeamId = homeTeamId;
        this.guestTeamId = guestTeamId;
        // The titles are set after the base constructor, which receives only the context and the
        // data.
        groupTitles = new String[] {"历史交锋", "主队近期战绩", "客队近期战绩"};
    }

    /**
     * Returns null when there is no analysis bean; any position other than 0 or 1 gives the guest
     * list.
     */
    private List<JCAnalysisItemBean> getMatches(int groupPosition) {
        if (data == null) {
            return null;
        }
        if (groupPosition == 0) {
            return data.getPreClashSchedules();
        } else if (groupPosition == 1) {
            return data.getHomePreSchedules();
        }
        return data.getGuestPreSchedules();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return countItems(getMatches(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_analysis_record_item, null);
        }
        JCAnalysisItemBean match = getMatches(groupPosition).get(childPosition);
        String teamId = groupPosition == 2 ? guestTeamId : homeTeamId;
        int homeGoals = toIntOrZero(match.getHomeScore());
        int guestGoals = toIntOrZero(match.getGuestScore());
        // Goals of the team the group is about, against those of its opponent.
        boolean guestSide = teamId != null && teamId.equals(match.getGuestTeamId());
        // When the team id is null or matches neither side of the match, the team is taken as the
        // home side.
        int own = guestSide ? guestGoals : homeGoals;
        int other = guestSide ? homeGoals : guestGoals;
        // For example, group 2 with the guest team playing away in a 2:1 match gives own 1, other
        // 2 and green. The same score in group 1 with the home team at home gives red, and equal
        // goals give the grey text colour.
        int resultColor = own > other ? R.color.sign_red : own < other ? R.color.sign_green : R.color.jc_xi_data_text;
        bindText(convertView, R.id.recordDate, shortenDateText(match.getMatchTime()), R.color.jc_xi_data_text);
        bindText(convertView, R.id.recordLeague, match.getLeagueName(), R.color.jc_xi_data_text);
        bindText(convertView, R.id.recordHome, match.getHomeTeam(), R.color.jc_xi_data_text);
        // The score always reads home goals first, whichever side the group's team played.
        bindText(convertView, R.id.recordScore, homeGoals + ":" + guestGoals, resultColor);
        bindText(convertView, R.id.recordGuest, match.getGuestTeam(), R.color.jc_xi_data_text);
        return convertView;
    }
}
