/*
 * Renders the 战绩 sections of the match analysis. Each section's child holds its match list, and
 * bindSection adds one five-cell row per match through addRow, or a 暂无数据 row when the list is null
 * or empty. setTeamIds must be called before binding, because without an id for the section's team
 * no result text is appended to the last cell.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.ViewGroup;

import com.briderel.model.analysis.AgainstHandleData;
import com.briderel.model.analysis.MatchRecordBean;

import java.util.List;

/**
 * 战绩: history, each team's recent matches and future fixtures. A section's child is the
 * filtered match list (AgainstHandleData); each match shows date, league, home team, score and
 * away team, and its result for the team the section is about.
 */
public class AnalysisRecordExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {

    private String homeId;
    private String awayId;

    public AnalysisRecordExpandListAdapter(Context context) {
        super(context);
    }

    public void setTeamIds(String homeId, String awayId) {
        this.homeId = homeId;
        this.awayId = awayId;
    }

    @Override
    protected void bindSection(ViewGroup container, int index, Object child) {
        // The cast assumes every child is an AgainstHandleData; the base class calls this method
        // only for non-null children.
        List<MatchRecordBean> matches = ((AgainstHandleData) child).getMatchRecordList();
        if (matches == null || matches.isEmpty()) {
            addRow(container, "暂无数据");
            return;
        }
        // Sections 2 and 4 are about the away team, the others about the home team.
        String teamId = index == 2 || index == 4 ? awayId : homeId;
        // The away name and the result share the fifth cell. Example: result "3" with a team id
        // set gives "AwayName 胜"; a fixture with no result gives "AwayName " with a trailing
        // space.
        for (MatchRecordBean match : matches) {
            addRow(container, match.getMatchTime(), match.getLeagueName(), match.getHomeName(), match.getScore(),
                    match.getAwayName() + (teamId != null ? " " + resultText(match.getResult()) : ""));
        }
    }

    /**
     * "3" win, "1" draw, "0" loss; future fixtures have no result.
     */
    private String resultText(String result) {
        // Any other value, including null, maps to empty text.
        if ("3".equals(result)) {
            return "胜";
        } else if ("1".equals(result)) {
            return "平";
        } else if ("0".equals(result)) {
            return "负";
        }
        return "";
    }
}
