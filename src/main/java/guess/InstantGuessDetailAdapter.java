/*
 * Reuses BetDetailAdapter with its own layout and fills the play column with the play name, plus a
 * second line saying whether the match is over.
 */
package guess;

import android.content.Context;
import android.widget.TextView;

import com.briderel.adapter.BetDetailAdapter;
import com.briderel.model.JcOrderDetatilBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 即时竞猜投注详情: one row per match of the order, its number, the home team, the score (or VS)
 * with the handicap and the away team, the play with the match state, and the picks.
 */
public class InstantGuessDetailAdapter extends BetDetailAdapter {

    public InstantGuessDetailAdapter(Context context, List<JcOrderDetatilBean> details, String lotNo) {
        super(context, details, lotNo, R.layout.instant_quess_detail_item);
    }

    @Override
    protected void bindPlay(TextView play, JcOrderDetatilBean detail) {
        // A null play name prints as "null", by Java string concatenation.
        play.setText(detail.getLotName() + "\n" + stateText(detail.getMatchState()));
    }

    /**
     * "4", "6", "7" and "8" are the states of a match that is over; any other state shows 未结束
     * (to play or playing).
     */
    private String stateText(String matchState) {
        // A null state falls to 未结束, because each equals is called on the constant.
        if ("4".equals(matchState) || "6".equals(matchState) || "7".equals(matchState) || "8".equals(matchState)) {
            return "已结束";
        }
        return "未结束";
    }
}
