/*
 * Order-screen list of the 足彩 matches. Each pick change asks the order screen to refresh its bet
 * info.
 */
package adapter;

import android.content.Context;

import com.briderel.activity.lottery.zc.ZcOrderActivity;

/**
 * 足彩确认投注: the matches of the bet, still open to changing picks; the order screen's amount follows
 * each change.
 */
public class BetListAdapter extends BaseBetAdapter {

    public BetListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged() {
        // Only a ZcOrderActivity host is told; under any other context the change goes unreported.
        if (context instanceof ZcOrderActivity) {
            ((ZcOrderActivity) context).refreshBetInfo();
        }
    }
}
