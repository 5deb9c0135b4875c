/*
 * Binds 北单胜平负 rows: the shared base builds three check boxes per match, and bindOptions shows the
 * handicap and fills in the 胜, 平 and 负 odds.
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
 * 北单胜平负 (5001): each match with its handicap and the 胜, 平 and 负 odds.
 */
public class SfAdapter extends SingleMatchAdapter {

    public SfAdapter(Context context, List<List<FootBallSingleInfoBean>> matches, String lotNo) {
        super(context, matches, lotNo, 3, R.layout.buy_single_sf_listview_item, "5001");
    }

    @Override
    public int getChildType() {
        return 15;
    }

    @Override
    void bindOptions(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean, TextView letPointText) {
        letPointText.setVisibility(View.VISIBLE);
        // The handicap text is shown for every match, as getLetPoint gives it.
        letPointText.setText(bean.getLetPoint());
        // Option order 胜, 平, 负; it is the order of the positions kept in selectedStateMap.
        holder.checkBoxes[0].setCheckTitle("胜");
        holder.checkBoxes[1].setCheckTitle("平");
        holder.checkBoxes[2].setCheckTitle("负");
        // The odds fields map as spf_v3 to 胜, spf_v1 to 平 and spf_v0 to 负.
        holder.checkBoxes[0].setCheckText(bean.getSpf_v3());
        holder.checkBoxes[1].setCheckText(bean.getSpf_v1());
        holder.checkBoxes[2].setCheckText(bean.getSpf_v0());
    }
}
