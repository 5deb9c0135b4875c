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
 * 北单总进球 (5002): each match with the odds of 0 to 7+ goals.
 */
public class JqsAdapter extends BaseFootBallAdapter implements SelectionManager.SelectionCallback {

    public JqsAdapter(Context context, List<List<FootBallSingleInfoBean>> matches, String lotNo) {
        super(context, matches, lotNo);
    }

    @Override
    public int getChildType() {
        return 6;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FootBallSingleInfoBean bean = groups.get(groupPosition).get(childPosition);
        ViewHolders.BetRowHolder holder;
        if (convertView == null) {
            holder = new ViewHolders.BetRowHolder();
            holder.checkBoxes = new QmcCheckBox[8];
            convertView = inflater.inflate(R.layout.buy_single_jqs_listview_item, null);
            initViews(holder, convertView);
            holder.expandAnalysisImg = (ImageView) convertView.findViewById(R.id.bdExpandAnalysisImg);
            for (int j = 0; j < holder.checkBoxes.length; j++) {
                holder.checkBoxes[j] = (QmcCheckBox) convertView.findViewById(checkBoxIds[j]);
                holder.checkBoxes[j].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                holder.checkBoxes[j].setVisibility(View.VISIBLE);
                holder.checkBoxes[j].setLotno("5002");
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

        TextView letPointText = (TextView) convertView.findViewById(R.id.bdLetPoint);
        bindAnalysis(holder, bean);
        holder.analysisClickLayout.setOnClickListener(new ExpandClickListener(bean, holder));

        letPointText.setVisibility(View.GONE);
        String[] odds = {bean.getJqs_v0(), bean.getJqs_v1(), bean.getJqs_v2(), bean.getJqs_v3(), bean.getJqs_v4(),
                bean.getJqs_v5(), bean.getJqs_v6(), bean.getJqs_v7()};
        for (int j = 0; j < odds.length; j++) {
            holder.checkBoxes[j].setCheckTitle(j == odds.length - 1 ? j + "+" : String.valueOf(j));
            holder.checkBoxes[j].setCheckText(odds[j]);
        }
        bindCheckBoxes(holder, bean, new SelectionManager(bean, issue, beans, this, false));
        return convertView;
    }

    @Override
    public void onSelectionChanged() {
        notifyCountChanged(getBeanCount());
    }
}
