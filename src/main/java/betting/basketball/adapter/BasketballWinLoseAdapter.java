/*
 * Binds match rows for the plain win/lose play, with a guest-win box at index 0 and a home-win box
 * at index 1 showing the odds v0 and v3. A box's position is set once at inflation, and
 * onCheckChanged later turns it into selection code 0 or 1 for selectOdds. Each bind attaches a
 * new TeamSelectionHelper with this adapter as its listener, and onSelectionChanged rebuilds the
 * rows from flattenTeams().
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 竞彩篮球胜负Adapter
 *
 */
public class BasketballWinLoseAdapter extends BaseLotteryAdapter implements TeamSelectionHelper.SelectionListener {

    public BasketballWinLoseAdapter(Context context, List<List<LqTeamsInfo>> mainTeams, String lotNo) {
        super(context, mainTeams, lotNo);
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup viewGroup) {

        LqTeamsInfo lqItemInfo = groupedTeams.get(groupPosition).get(childPosition);
        BetRowWideHolder holder;
        if(view == null){
            holder = new BetRowWideHolder();
            // The holder gets its two-box array before initViews runs, and the loop below fills
            // that array.
            holder.checkBoxes = new QmcCheckBox[2];

            view = LayoutInflater.from(context).inflate(R.layout.buy_jclq_sf_listview_item, null);
            initViews(holder, view);
            // Appearance, position and lot number are set only on a fresh view; the position is
            // what onCheckChanged switches on.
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
        // Rebound on every call so a recycled row's listener, state and helper point at the item
        // now shown.
        holder.clickTarget.setOnClickListener(new ItemClickListener(lqItemInfo, holder));
        bindRowState(holder, lqItemInfo);
        bindSelectionState(holder, lqItemInfo);
        holder.teamId.setText(lqItemInfo.getTeamId());
        holder.league.setText(lqItemInfo.getLeague());
        holder.endTime.setText(PublicMethod.formatEndTime(lqItemInfo.getEndTime())+"截止");
        holder.homeTeam.setText(lqItemInfo.getHomeTeam()+"(主)");
        holder.guestTeam.setText(lqItemInfo.getGuestTeam()+"(客)");
        // Index 1 takes v3 and index 0 takes v0, so the title and the value stored by setPeiLv
        // always belong to the same box.
        holder.checkBoxes[1].setCheckTitle("主胜  " + lqItemInfo.getV3());
        holder.checkBoxes[0].setCheckTitle("客胜  " + lqItemInfo.getV0());
        holder.checkBoxes[1].setPeiLv(lqItemInfo.getV3());
        holder.checkBoxes[0].setPeiLv(lqItemInfo.getV0());
        // A new helper on each bind is tied to this row's item and to the shared allTeams list.
        bindSelectionHelper(holder, lqItemInfo, new TeamSelectionHelper(lqItemInfo, lotNo, allTeams, this, false));

        return view;
    }

    @Override
    public void onCheckChanged(QmcCheckBox checkBox, LqTeamsInfo lqItemInfo) {
        switch(checkBox.getPosition()) {

            //客胜、主胜
            case 0:
                selectOdds(checkBox, lqItemInfo, 0);
                break;
            case 1:
                selectOdds(checkBox, lqItemInfo, 1);
                break;
        }
    }

    @Override
    public int getVisibleColumns() {
        // Constant 8 columns, since this play has no other option range to check.
        return 8;
    }

    @Override
    public void onSelectionChanged() {
        refreshRows(flattenTeams());
    }

}
