/*
 * Builds each 北单 match row and wires up its picks. getChildView creates the holder once per
 * inflated view and fills the shared match fields. The subclass's bindOptions then labels the
 * boxes, and bindCheckBoxes links them to a new SelectionManager. The manager reports back through
 * onSelectionChanged, which pushes the new bean count to the base.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import football.single.adapter.BaseFootBallAdapter;

import java.util.List;

/**
 * A 北单 play's match list: each match row with its options as check boxes. The plays differ in
 * their row layout, lottery number and options, which bindOptions fills in.
 */
abstract class SingleMatchAdapter extends BaseFootBallAdapter implements SelectionManager.SelectionCallback {

    /**
     * Number of check boxes per row. It sizes checkBoxes, and checkBoxIds and the row layout must
     * hold at least this many boxes.
     */
    private final int optionCount;
    private final int rowLayout;
    /**
     * The play's lottery number given to each check box; the constructor's issue argument goes to
     * the base instead.
     */
    private final String lotNo;

    SingleMatchAdapter(Context context, List<List<FootBallSingleInfoBean>> matches, String issue,
            int optionCount, int rowLayout, String lotNo) {
        super(context, matches, issue);
        this.optionCount = optionCount;
        this.rowLayout = rowLayout;
        this.lotNo = lotNo;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FootBallSingleInfoBean bean = groups.get(groupPosition).get(childPosition);
        ViewHolders.BetRowHolder holder;
        if (convertView == null) {
            holder = new ViewHolders.BetRowHolder();
            // Created once per inflated view; recycled rows reuse the same array and boxes.
            holder.checkBoxes = new QmcCheckBox[optionCount];
            convertView = inflater.inflate(rowLayout, null);
            initViews(holder, convertView);
            holder.expandAnalysisImg = (ImageView) convertView.findViewById(R.id.bdExpandAnalysisImg);
            for (int j = 0; j < holder.checkBoxes.length; j++) {
                holder.checkBoxes[j] = (QmcCheckBox) convertView.findViewById(checkBoxIds[j]);
                holder.checkBoxes[j].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                holder.checkBoxes[j].setVisibility(View.VISIBLE);
                holder.checkBoxes[j].setLotno(lotNo);
                holder.checkBoxes[j].setOddsPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_odd_color), Color.WHITE});
                holder.checkBoxes[j].setHorizontal(true);
                // The position is the option index kept in selectedStateMap.
                holder.checkBoxes[j].setPosition(j);
                holder.checkBoxes[j].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders.BetRowHolder) convertView.getTag();
        }

        holder.gameNum.setText(bean.getTeamId());
        holder.gameName.setText(bean.getLeague());
        bindLeagueName(holder, bean);
        holder.gameTime.setText(PublicMethod.formatEndTime(bean.getEndTime()) + "截止");
        holder.homeTeamName.setText(bean.getHomeTeam());
        holder.guestTeamName.setText(bean.getGuestTeam());

        // Looked up on every bind because the holder has no field for it.
        TextView letPointText = (TextView) convertView.findViewById(R.id.bdLetPoint);
        bindAnalysis(holder, bean);
        holder.analysisClickLayout.setOnClickListener(new ExpandClickListener(bean, holder));

        bindOptions(holder, bean, letPointText);
        // A new SelectionManager on every bind ties the boxes to the bean now shown, so a recycled
        // row never reports picks for the match it held before.
        bindCheckBoxes(holder, bean, new SelectionManager(bean, issue, beans, this, false));
        return convertView;
    }

    /**
     * Shows or hides the handicap and gives each check box its option title and odds, in the order
     * of the positions kept in selectedStateMap.
     */
    abstract void bindOptions(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean, TextView letPointText);

    @Override
    public void onSelectionChanged() {
        // Each change recounts through getBeanCount and passes the total on.
        notifyCountChanged(getBeanCount());
    }
}
