/*
 * Opens the match analysis screen for one row when its analysis layout is tapped;
 * BaseFootBallAdapter.bindAnalysis attaches it. Every value, including the league and season ids,
 * is captured when the row is bound, so a recycled row needs a fresh listener on each bind.
 */
package football.single.adapter;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.briderel.contansts.AppConstants;

/**
 * 打开比赛分析页面
 */
class AnalysisClickListener implements View.OnClickListener {
    final BaseFootBallAdapter adapter;
    final String event;
    final String mfKey;
    final String leagueId;
    final String seasonId;

    AnalysisClickListener(BaseFootBallAdapter adapter, String event, String mfKey, String leagueId, String seasonId) {
        this.adapter = adapter;
        this.event = event;
        this.mfKey = mfKey;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    @Override
    public void onClick(View v) {
        Intent zqAnalysisIntent = new Intent(adapter.context, ZqAnalysisActivity.class);
        zqAnalysisIntent.putExtra("event", event);
        // The lotNo and lottId extras are fixed, so every screen opened from here gets the same
        // play identifiers.
        zqAnalysisIntent.putExtra("lotNo", "bjdc");
        zqAnalysisIntent.putExtra("mfKey", mfKey);
        zqAnalysisIntent.putExtra("lottId", AppConstants.typeCodeFive);
        zqAnalysisIntent.putExtra("leagueId", leagueId);
        zqAnalysisIntent.putExtra("seasonId", seasonId);
        adapter.context.startActivity(zqAnalysisIntent);
    }
}
