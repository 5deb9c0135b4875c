/*
 * Binds one 北单胜负过关 match per row: the handicap, plus two checkboxes, 胜 with the v3 odds and 负 with
 * the v0 odds.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.component.ViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 北单胜负过关 (5006): each match with its handicap and the 胜 and 负 odds.
 */
public class DanAdapter extends SingleMatchAdapter {

    public DanAdapter(Context context, List<List<FootBallSingleInfoBean>> matches, String lotNo) {
        super(context, matches, lotNo, 2, R.layout.buy_single_dan_listview_item, "5006");
    }

    @Override
    public int getChildType() {
        return 15;
    }

    @Override
    void bindOptions(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean, TextView letPointText) {
        // Visibility is set on every bind, together with the handicap text.
        letPointText.setVisibility(View.VISIBLE);
        letPointText.setText(bean.getLetPoint());
        // Option order 胜, 负; it is the order of the positions kept in selectedStateMap.
        holder.checkBoxes[0].setCheckTitle("胜");
        holder.checkBoxes[1].setCheckTitle("负");
        // The odds go in the same slots as the titles: v3 under 胜 in slot 0, v0 under 负 in slot 1.
        holder.checkBoxes[0].setCheckText(bean.getSfgg_v3());
        holder.checkBoxes[1].setCheckText(bean.getSfgg_v0());
    }
}
