/*
 * Binds the list of match rows where each row shows teams, league and cutoff time plus a detail
 * button in place of inline odds boxes. Tapping the button opens a BasketBallBetPopup built with a
 * TeamSelectionHelper that takes this adapter as its SelectionListener, and onSelectionChanged
 * rebuilds the rows from flattenTeams(). onCheckChanged turns a box position into a selection code
 * for selectOdds. getVisibleColumns reads the codes kept in each team's selectedStateMap to choose
 * 8 or 4 columns.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.BasketBallBetPopup;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.List;

/**
 * 混合景彩
 */
public class BasketballDetailAdapter extends BaseLotteryAdapter implements TeamSelectionHelper.SelectionListener {

    public BasketballDetailAdapter(Context context, List<List<LqTeamsInfo>> mainTeams, String lotNo) {
        super(context, mainTeams, lotNo);
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        LqTeamsInfo lqItemInfo = groupedTeams.get(groupPosition).get(childPosition);
        BetRowWideHolder holder;
        // A null view means a fresh inflation whose holder is stored as the tag; a recycled view
        // reuses that holder, so everything after the if/else must be rebound on each call.
        if(view == null){
            holder = new BetRowWideHolder();
            view = LayoutInflater.from(context).inflate(R.layout.buy_jclq_sf_listview_item, null);
            initViews(holder, view);
            holder.detailButton = (TextView) view.findViewById(R.id.showDetailButton);
            holder.playSelectedLayout = (LinearLayout) view.findViewById(R.id.playSelectedLayout);
            view.setTag(holder);
        }else {
            holder = (BetRowWideHolder) view.getTag();
        }

        // Hidden on every bind, so a recycled row never shows it in this list.
        holder.playSelectedLayout.setVisibility(View.GONE);
        holder.clickTarget.setOnClickListener(new ItemClickListener(lqItemInfo, holder));
        bindRowState(holder, lqItemInfo);
        bindSelectionState(holder, lqItemInfo);
        holder.teamId.setText(lqItemInfo.getTeamId());
        holder.league.setText(lqItemInfo.getLeague());
        holder.endTime.setText(PublicMethod.formatEndTime(lqItemInfo.getEndTime())+"截止");
        holder.homeTeam.setText(lqItemInfo.getHomeTeam()+"(主)");
        holder.guestTeam.setText(lqItemInfo.getGuestTeam()+"(客)");
        holder.detailButton.setVisibility(View.VISIBLE);

        // No detail text (null or empty) gives the default prompt on the normal drawable; any text
        // is shown in white on the selected color.
        if (TextUtils.isEmpty(lqItemInfo.getDetailBtnText())) {
            holder.detailButton.setText(context.getResources().getString(R.string.buy_jc_click_select_text));
            holder.detailButton.setTextColor(context.getResources().getColor(R.color.jclq_against_text_default_color));
            holder.detailButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.buy_jc_show_detail_normal));
        } else {
            holder.detailButton.setText(lqItemInfo.getDetailBtnText());
            holder.detailButton.setTextColor(context.getResources().getColor(R.color.white));
            holder.detailButton.setBackgroundColor(context.getResources().getColor(R.color.jc_against_selected_color));
        }

        // A new listener on each bind carries this row's holder and item, so a recycled view opens
        // the popup for the match it now shows.
        DetailClickListener detailListener = new DetailClickListener(holder, lqItemInfo);
        holder.detailButton.setOnClickListener(detailListener);
        return view;
    }

    @Override
    public void onSelectionChanged() {
        refreshRows(flattenTeams());
    }

    @Override
    public int getVisibleColumns() {
        // Only lot number "3005" can get 8 columns, and only while no team has a code in 6–17
        // selected; one team with code 12 selected gives 4, as does any other lot number.
        return "3005".equals(lotNo) && !hasSelectionInRange(6, 17) ? 8 : 4;
    }

    /**
     * Returns true at the first selected code inside the inclusive range across allTeams; an empty
     * list or empty maps give false.
     */
    private boolean hasSelectionInRange(int minCode, int maxCode) {
        for (LqTeamsInfo team : allTeams) {
            for (Integer code : team.selectedStateMap.keySet()) {
                if (code >= minCode && code <= maxCode) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCheckChanged(QmcCheckBox checkBox, LqTeamsInfo lqItemInfo) {
        // Positions 0–5 map to codes 12–17, and positions 6–11 use their own number as the code:
        // position 2 selects 14, position 8 selects 8. Any other position is ignored.
        switch(checkBox.getPosition()) {
            case 0:
                selectOdds(checkBox, lqItemInfo, 12);
                break;
            case 1:
                selectOdds(checkBox, lqItemInfo, 13);
                break;
            case 2:
                selectOdds(checkBox, lqItemInfo, 14);
                break;
            case 3:
                selectOdds(checkBox, lqItemInfo, 15);
                break;
            case 4:
                selectOdds(checkBox, lqItemInfo, 16);
                break;
            case 5:
                selectOdds(checkBox, lqItemInfo, 17);
                break;
            case 6:
                selectOdds(checkBox, lqItemInfo, 6);
                break;
            case 7:
                selectOdds(checkBox, lqItemInfo, 7);
                break;
            case 8:
                selectOdds(checkBox, lqItemInfo, 8);
                break;
            case 9:
                selectOdds(checkBox, lqItemInfo, 9);
                break;
            case 10:
                selectOdds(checkBox, lqItemInfo, 10);
                break;
            case 11:
                selectOdds(checkBox, lqItemInfo, 11);
                break;
        }
    }

    public class DetailClickListener implements View.OnClickListener{
        private BetRowWideHolder holder;
        private LqTeamsInfo info;
        public DetailClickListener(BetRowWideHolder holder, LqTeamsInfo info) {
            this.holder = holder;
            this.info = info;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.showDetailButton:
                    // The context is cast to BasketBallActivity to reach buyMainLayout, so the
                    // adapter must be built with that activity.
                    if (context != null) {
                        // The helper gets allTeams and this adapter as listener, so changes it
                        // reports reach onSelectionChanged.
                        BasketBallBetPopup betPop = BasketBallBetPopup.getInstance(context, info,
                                new TeamSelectionHelper(info, lotNo, allTeams, BasketballDetailAdapter.this, false), holder, allTeams, false);
                        betPop.showPopup(((BasketBallActivity) context).buyMainLayout, lotNo);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
