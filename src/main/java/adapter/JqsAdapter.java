/*
 * Fills a total-goals match list. The shared base builds each row with eight check boxes, and
 * bindOptions hides the handicap and labels the boxes 0 to 7+ with their odds.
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
 * 北单总进球 (5002): each match with the odds of 0 to 7+ goals.
 */
public class JqsAdapter extends SingleMatchAdapter {

    public JqsAdapter(Context context, List<List<FootBallSingleInfoBean>> matches, String lotNo) {
        // Eight options match the eight odds fields, jqs_v0 to jqs_v7, and size the check box
        // array that bindOptions indexes.
        super(context, matches, lotNo, 8, R.layout.buy_single_jqs_listview_item, "5002");
    }

    @Override
    public int getChildType() {
        return 6;
    }

    @Override
    void bindOptions(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean, TextView letPointText) {
        letPointText.setVisibility(View.GONE);
        String[] odds = {bean.getJqs_v0(), bean.getJqs_v1(), bean.getJqs_v2(), bean.getJqs_v3(), bean.getJqs_v4(),
                bean.getJqs_v5(), bean.getJqs_v6(), bean.getJqs_v7()};
        for (int j = 0; j < odds.length; j++) {
            // The last box, j = 7, is titled "7+"; the others show the plain count, e.g. j = 3
            // gives "3".
            holder.checkBoxes[j].setCheckTitle(j == odds.length - 1 ? j + "+" : String.valueOf(j));
            holder.checkBoxes[j].setCheckText(odds[j]);
        }
    }
}
