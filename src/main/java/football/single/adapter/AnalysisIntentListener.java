/*
 * Opens the match analysis screen for a row expanded through
 * BaseFootBallAdapter.ExpandClickListener. AnalysisClickListener copies league and season ids when
 * the row is bound; this listener instead reads them from the owner's bean at click time, and it
 * reaches the Context through owner.adapter.
 */
package football.single.adapter;

import android.content.Intent;
import android.view.View;

import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.briderel.contansts.AppConstants;

/**
 * 打开比赛分析页面，联赛和赛季取自所属比赛
 */
class AnalysisIntentListener implements View.OnClickListener {
    final BaseFootBallAdapter.ExpandClickListener owner;
    final String event;
    final String mfKey;

    AnalysisIntentListener(BaseFootBallAdapter.ExpandClickListener owner, String event, String mfKey) {
        this.owner = owner;
        this.event = event;
        this.mfKey = mfKey;
    }

    @Override
    public void onClick(View v) {
        Intent zqAnalysisIntent = new Intent(owner.adapter.context, ZqAnalysisActivity.class);
        zqAnalysisIntent.putExtra("event", event);
        zqAnalysisIntent.putExtra("lotNo", "bjdc");
        zqAnalysisIntent.putExtra("mfKey", mfKey);
        zqAnalysisIntent.putExtra("lottId", AppConstants.typeCodeFive);
        // The ids are read here rather than in the constructor, so they come from whatever bean
        // the owner holds when the layout is tapped.
        zqAnalysisIntent.putExtra("leagueId", owner.bean.getLeagueId());
        zqAnalysisIntent.putExtra("seasonId", owner.bean.getSeasonId());
        owner.adapter.context.startActivity(zqAnalysisIntent);
    }
}
