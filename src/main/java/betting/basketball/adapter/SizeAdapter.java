/*
 * Draws one over/under row per basketball match: two boxes showing the over odds G and the under
 * odds L, the total-points line, and the match texts. It then wires the boxes to a fresh
 * TeamSelectionHelper over the shared allTeams list. Box position equals the play code, so 0 and 1
 * here are the keys DxfCalculator reads as 大分 and 小分.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 竞彩篮球大小分Adapter: over (大, play code 0) and under (小, code 1) of the base points line.
 */
public class SizeAdapter extends BaseLotteryAdapter {

    public SizeAdapter(Context context, List<List<LqTeamsInfo>> mainTeams, String lotNo) {
        super(context, mainTeams, lotNo);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        LqTeamsInfo lqItemInfo = groupedTeams.get(groupPosition).get(childPosition);
        BetRowWideHolder holder;
        // Views and box styling are set up only when a row is first inflated; a recycled row gets
        // them back through the holder tag, and only its data is rebound.
        if (view == null) {
            holder = new BetRowWideHolder();
            // Index 0 is over, index 1 under, matching onCheckChanged.
            holder.checkBoxes = new QmcCheckBox[2];
            view = inflater.inflate(R.layout.buy_jclq_sf_listview_item, null);
            initViews(holder, view);
            holder.letPointView = (TextView) view.findViewById(R.id.rangFenLayout);
            for (int i = 0; i < holder.checkBoxes.length; i++) {
                QmcCheckBox checkBox = (QmcCheckBox) view.findViewById(checkBoxIds[i]);
                checkBox.setTextPaintColorArray(new int[]{context.getResources().getColor(R.color.jclq_against_text_default_color),
                        Color.WHITE});
                checkBox.setHorizontal(true);
                // The position is the value onCheckChanged switches on, and so it is the play code
                // this box stands for.
                checkBox.setPosition(i);
                checkBox.setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
                checkBox.setLotno(lotNo);
                holder.checkBoxes[i] = checkBox;
            }
            view.setTag(holder);
        } else {
            holder = (BetRowWideHolder) view.getTag();
        }
        // A new listener on every bind, so the click target opens the analysis of the match now
        // shown rather than the match the row was first built for.
        holder.clickTarget.setOnClickListener(new ItemClickListener(lqItemInfo, holder));
        bindRowState(holder, lqItemInfo);
        // Picks are read through codeOf, which only probes onCheckChanged, so binding never alters
        // the team's choices.
        bindSelectionState(holder, lqItemInfo);
        holder.letPointView.setVisibility(View.VISIBLE);
        holder.teamId.setText(lqItemInfo.getTeamId());
        holder.league.setText(lqItemInfo.getLeague());
        holder.endTime.setText(PublicMethod.formatEndTime(lqItemInfo.getEndTime()) + "截止");
        holder.homeTeam.setText(lqItemInfo.getHomeTeam() + "(主)");
        holder.guestTeam.setText(lqItemInfo.getGuestTeam() + "(客)");
        QmcCheckBox over = holder.checkBoxes[0];
        QmcCheckBox under = holder.checkBoxes[1];
        // The titles and the odds values both come from the match's G and L strings; for example,
        // a G of 1.75 gives the title 大  1.75.
        over.setCheckTitle("大  " + lqItemInfo.getG());
        under.setCheckTitle("小  " + lqItemInfo.getL());
        over.setPeiLv(lqItemInfo.getG());
        under.setPeiLv(lqItemInfo.getL());
        // The view between the two boxes shows the match's base points under 总分.
        holder.letPointView.setText("总分\n" + lqItemInfo.getBasePoint());
        // A new helper on every bind, tied to this match and to the shared allTeams list, so picks
        // made in this row land in the list the adapter counts.
        bindSelectionHelper(holder, lqItemInfo, new TeamSelectionHelper(lqItemInfo, lotNo, allTeams, this, false));
        return view;
    }

    @Override
    public void onCheckChanged(QmcCheckBox checkBox, LqTeamsInfo lqItemInfo) {
        // Only positions 0 and 1 map to a code; any other position reaches no selectOdds call, so
        // codeOf reports -1 for it.
        switch (checkBox.getPosition()) {
            //大分、小分
            case 0:
                selectOdds(checkBox, lqItemInfo, 0);
                break;
            case 1:
                selectOdds(checkBox, lqItemInfo, 1);
                break;
        }
    }
}
