/*
 * Binds match rows that each carry two option boxes and a let-point label. A box's position is set
 * once at inflation and later read back by onCheckChanged, which passes selection code 0 or 1 to
 * selectOdds. Each bind attaches a new TeamSelectionHelper with this adapter as its
 * SelectionListener, and onSelectionChanged rebuilds the rows from flattenTeams().
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 让分胜负 竞彩
 */
public class BasketballRangAdapter extends BaseLotteryAdapter implements TeamSelectionHelper.SelectionListener {

    public BasketballRangAdapter(Context context, List<List<LqTeamsInfo>> mainTeams, String lotNo) {
        super(context, mainTeams, lotNo);
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        LqTeamsInfo lqItemInfo = groupedTeams.get(groupPosition).get(childPosition);
        BetRowWideHolder holder;
        if(view == null){
            holder = new BetRowWideHolder();
            // Only two boxes: index 0 is the guest win and index 1 the home win, matching the
            // titles set below.
            holder.checkBoxes = new QmcCheckBox[2];

            view = inflater.inflate(R.layout.buy_jclq_sf_listview_item, null);
            initViews(holder, view);
            holder.letPointView = (TextView) view.findViewById(R.id.rangFenLayout); //让分
            // Colors, layout, position and lot number are set only at inflation because they don't
            // change from match to match; the position set here is what onCheckChanged reads.
            for(int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (QmcCheckBox) view.findViewById(checkBoxIds[i]);
                holder.checkBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_against_text_default_color),
                        Color.WHITE});
                holder.checkBoxes[i].setHorizontal(true);
                holder.checkBoxes[i].setPosition(i);
                //false-默认颜色, true-选中颜色
                holder.checkBoxes[i].setBgArray(new int[]{R.color.white,R.color.jc_against_selected_color});
                holder.checkBoxes[i].setLotno(lotNo);
            }

            view.setTag(holder);
        }else {
            holder = (BetRowWideHolder) view.getTag();
        }
        // The click listener and the selection helper are reattached on every bind so a recycled
        // view acts on its current item.
        holder.clickTarget.setOnClickListener(new ItemClickListener(lqItemInfo, holder));
        bindRowState(holder, lqItemInfo);
        bindSelectionState(holder, lqItemInfo);
        holder.letPointView.setVisibility(View.VISIBLE);
        holder.teamId.setText(lqItemInfo.getTeamId());
        holder.league.setText(lqItemInfo.getLeague());
        holder.endTime.setText(PublicMethod.formatEndTime(lqItemInfo.getEndTime())+"截止");
        holder.homeTeam.setText(lqItemInfo.getHomeTeam()+"(主)");
        holder.guestTeam.setText(lqItemInfo.getGuestTeam()+"(客)");
        // Each title joins its label with the odds string, and setPeiLv stores the same value; a
        // letVs_v3 of "1.75" shows "主胜  1.75" on box 1.
        holder.checkBoxes[1].setCheckTitle("主胜  " + lqItemInfo.getLetVs_v3());
        holder.checkBoxes[0].setCheckTitle("客胜  " + lqItemInfo.getLetVs_v0());
        holder.checkBoxes[1].setPeiLv(lqItemInfo.getLetVs_v3());
        holder.checkBoxes[0].setPeiLv(lqItemInfo.getLetVs_v0());
        // The newline puts the let point under 主, so a letPoint of "-4.5" shows as two lines.
        holder.letPointView.setText("主\n" + lqItemInfo.getLetPoint());
        bindSelectionHelper(holder, lqItemInfo, new TeamSelectionHelper(lqItemInfo, lotNo, allTeams, this, false));

        return view;
    }

    @Override
    public void onCheckChanged(QmcCheckBox checkBox, LqTeamsInfo lqItemInfo) {
        // Position 0 selects code 0 and position 1 selects code 1, the keys the order screen and the
        // 让分胜负 bet code read; any other position is ignored.
        switch(checkBox.getPosition()) {

            //让分客胜、让分主胜
            case 0:
                selectOdds(checkBox, lqItemInfo, 0);
                break;
            case 1:
                selectOdds(checkBox, lqItemInfo, 1);
                break;

        }
    }

    /**
     * Fixed at 8 whatever is selected, unlike the detail-button adapter.
     */
    @Override
    public int getVisibleColumns() {
        return 8;
    }

    @Override
    public void onSelectionChanged() {
        refreshRows(flattenTeams());
    }


}
