/*
 * Fills the standings table through the RowsAdapter base: seven cells per team, in the order of
 * the given list. The row's selected state marks the two teams of the match by id.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 积分榜 (all, home or away games): rank, team, played, won, drawn, lost and points of each team.
 * The rows of the two teams of the match are highlighted.
 */
public class ScoreAdapter extends RowsAdapter<OuYaDataBean> {

    private String homeTeamId;
    private String guestTeamId;

    public ScoreAdapter(Context context, List<OuYaDataBean> data, String homeTeamId, String guestTeamId) {
        super(context, data, R.layout.score_rank_list_item, R.id.scoreRank, R.id.scoreTeam, R.id.scorePlayed,
                R.id.scoreWin, R.id.scoreDraw, R.id.scoreLose, R.id.scorePoints);
        this.homeTeamId = homeTeamId;
        this.guestTeamId = guestTeamId;
    }

    @Override
    protected void bind(int position, OuYaDataBean item, TextView[] cells, View row) {
        cells[0].setText(item.getRanking());
        cells[1].setText(item.getTeamName());
        cells[2].setText(item.getMatchCount());
        cells[3].setText(item.getWinCount());
        cells[4].setText(item.getDrawCount());
        cells[5].setText(item.getLoseCount());
        cells[6].setText(item.getScore());
        String teamId = item.getTeamId();
        // Selection is set on every draw, true or false, so a recycled row never keeps an old
        // highlight. A null team id is never highlighted, and a null homeTeamId or guestTeamId
        // matches nothing.
        row.setSelected(teamId != null && (teamId.equals(homeTeamId) || teamId.equals(guestTeamId)));
    }
}
