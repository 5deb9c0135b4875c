/*
 * Main-screen list for 胜负彩. It fixes the play to 4001 and reports the number of picked matches to
 * the main screen after each tap.
 */
package adapter;

import android.content.Context;

import com.briderel.activity.lottery.zc.FootBallMainActivity;

/**
 * 胜负彩 (4001): the fourteen matches of the issue; every match needs a pick. The main screen's
 * summary follows each pick.
 */
public class FourteenMatchAdapter extends BaseBetAdapter {

    public FourteenMatchAdapter(Context context) {
        super(context);
        setLotNo(LOTNO_SFC);
    }

    @Override
    protected void onSelectionChanged() {
        // A host other than FootBallMainActivity gets no summary.
        if (context instanceof FootBallMainActivity) {
            ((FootBallMainActivity) context).updateSelectionSummary(countSelectedMatches(teamList));
        }
    }
}
