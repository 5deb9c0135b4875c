/*
 * Reuses the shared BetDetailAdapter rows with its own layout and overrides only how the play
 * column is bound.
 */
package football.single.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.adapter.BetDetailAdapter;
import com.briderel.model.JcOrderDetatilBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 北京单场投注详情: one row per match of the order, its number, the home team, score (or VS) with
 * the handicap and the away team, and the picks (with (胆) for a banker). The play column of the
 * shared row is hidden, as the order has one play.
 */
public class LqTeamDetailAdapter extends BetDetailAdapter {

    public LqTeamDetailAdapter(Context context, List<JcOrderDetatilBean> details, String lotNo) {
        super(context, details, lotNo, R.layout.lq_older_detail_item);
    }

    @Override
    protected void bindPlay(TextView play, JcOrderDetatilBean detail) {
        // Hidden on every row with GONE, so the column takes no space in the layout.
        play.setVisibility(View.GONE);
    }
}
