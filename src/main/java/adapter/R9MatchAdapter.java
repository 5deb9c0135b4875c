/*
 * Sets the bet adapter to 任选九. After each pick change it reports the count of picked matches to
 * FootBallMainActivity, when that activity is the hosting context.
 */
package adapter;

import android.content.Context;

import com.briderel.activity.lottery.zc.FootBallMainActivity;

/**
 * 任选九 (4002): the fourteen matches of the issue; nine or more picked matches make the bets. The
 * main screen's summary follows each pick.
 */
public class R9MatchAdapter extends BaseBetAdapter {

    public R9MatchAdapter(Context context) {
        super(context);
        setLotNo(LOTNO_R9);
    }

    @Override
    protected void onSelectionChanged() {
        // Under any other context the change is not reported.
        if (context instanceof FootBallMainActivity) {
            ((FootBallMainActivity) context).updateSelectionSummary(countSelectedMatches(teamList));
        }
    }
}
