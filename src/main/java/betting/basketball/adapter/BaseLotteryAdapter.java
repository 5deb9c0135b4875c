/*
 * Backs an expandable list of basketball matches grouped by day, with one header per day and one
 * bet row per match, and tracks which matches carry picks. A box click runs onCheckChanged, which
 * a subclass routes to selectOdds with a play code. selectOdds passes the code to the
 * TeamSelectionHelper stored as the box's tag, and the helper's callback, onSelectionChanged,
 * rebuilds allTeams from every match's selectedStateMap. When a recycled row is redrawn, the same
 * mapping runs with probing set, so each box's code can be learned without selecting anything.
 * allTeams is one list shared with the helpers and aliased by teams, so this class refills it in
 * place rather than replacing it.
 */
package betting.basketball.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.lq.TeamSelectionHelper;
import com.briderel.component.ViewHolders.BetRowWideHolder;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球投注列表的基类: the matches grouped by day, the teams picked so far and the choice of
 * odds. A check box click goes to onCheckChanged (onPlayChecked), where the subclass maps the box
 * to a play code and calls selectOdds (selectPlay); the code is then added to or removed from
 * the team's selectedStateMap through the row's TeamSelectionHelper.
 * <p>
 * The older and the newer subclasses name the same members differently (groupedTeams/groups,
 * allTeams/teams, lotNo/lotteryCode, ...); both names are kept and point at the same data.
 */
public abstract class BaseLotteryAdapter extends BaseExpandableListAdapter implements TeamSelectionHelper.SelectionListener {

    /**
     * Lottery code handed to PublicMethod.showAnalysisLayout; ItemClickListener passes the same
     * literal when it opens the analysis.
     */
    private static final String ANALYSIS_LOT_CODE = "jclq";

    protected Context context;
    protected LayoutInflater inflater;
    /** Matches by day. */
    protected List<List<LqTeamsInfo>> groupedTeams;
    /**
     * The same list object as groupedTeams, set in the constructor; reassigning one of the two
     * later leaves the other on the old list.
     */
    protected List<List<LqTeamsInfo>> groups;
    /** Matches with at least one choice, in the order they were picked. */
    protected List<LqTeamsInfo> allTeams = new ArrayList<LqTeamsInfo>();
    /**
     * Bound to the same list as allTeams when the fields are initialised, which happens before the
     * constructor body runs its loop.
     */
    protected List<LqTeamsInfo> teams = allTeams;
    protected String lotNo;
    /**
     * Holds the same string as lotNo from the constructor on.
     */
    protected String lotteryCode;
    protected boolean danGuan;
    protected boolean goldLottery;
    protected boolean lotteryMoneyBuy;
    /** The two odds boxes of the single-play row (buy_jclq_sf_listview_item). */
    protected int[] checkBoxIds = {R.id.jclq_check01, R.id.jclq_check02};
    /** The odds boxes of the mixed row (buy_jclq_hunhe_listview_item), in play position order. */
    protected int[] yaPaOddContentLayout = {R.id.jclq_check01, R.id.jclq_check02, R.id.jclq_check03,
            R.id.jclq_check04, R.id.jclq_check05, R.id.jclq_check06};

    /** While set, selectOdds only notes the code it is given (see codeOf). */
    private boolean probing;
    /**
     * Code recorded by selectOdds during a probe; it stays -1 when the mapping reaches no
     * selectOdds call.
     */
    private int probedCode = -1;

    public BaseLotteryAdapter(Context context, List<List<LqTeamsInfo>> groupedTeams, String lotNo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getGroupCount and flattenTeams need no null checks.
        this.groupedTeams = groupedTeams == null ? new ArrayList<List<LqTeamsInfo>>() : groupedTeams;
        this.groups = this.groupedTeams;
        this.lotNo = lotNo;
        this.lotteryCode = lotNo;
        // Teams already carrying choices (e.g. after returning from the order screen) count as
        // picked.
        for (LqTeamsInfo team : flattenTeams()) {
            // Any entry in the map counts here, whatever its Boolean value.
            if (!team.selectedStateMap.isEmpty()) {
                allTeams.add(team);
            }
        }
    }

    public void setDanGuan(boolean danGuan) {
        this.danGuan = danGuan;
    }

    public void setGoldLottery(boolean goldLottery, boolean lotteryMoneyBuy) {
        this.goldLottery = goldLottery;
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public List<LqTeamsInfo> getSelectedTeams() {
        return allTeams;
    }

    public int getSelectedCount() {
        return allTeams.size();
    }

    /**
     * The most matches a pass bet of this play can hold.
     */
    public int getMaxTeamCount() {
        // Falls through getVisibleColumns to getPlayColumnCount, so a subclass that overrides
        // getPlayColumnCount changes all three results at once.
        return getVisibleColumns();
    }

    public int getVisibleColumns() {
        return getPlayColumnCount();
    }

    public int getPlayColumnCount() {
        return 8;
    }

    /**
     * Every match of every day, in list order.
     */
    public List<LqTeamsInfo> flattenTeams() {
        // A new list on each call: adding to it leaves groupedTeams unchanged, though the matches
        // in it are the same objects.
        List<LqTeamsInfo> all = new ArrayList<LqTeamsInfo>();
        for (List<LqTeamsInfo> group : groupedTeams) {
            all.addAll(group);
        }
        return all;
    }

    public List<LqTeamsInfo> getAllTeams() {
        return flattenTeams();
    }

    /**
     * Rebuilds the picked teams from the matches' choices, redraws and shows the new count.
     */
    public void refreshRows(List<LqTeamsInfo> matches) {
        // Two passes keep the pick order stable. The first keeps teams already picked that still
        // have choices and are in matches, in their old order; the second adds newly picked
        // matches in list order. Example: allTeams [A, B] and matches [A, B, C], with B cleared
        // and C just picked, gives [A, C]. Picked teams that are absent from matches are dropped.
        List<LqTeamsInfo> picked = new ArrayList<LqTeamsInfo>();
        for (LqTeamsInfo team : allTeams) {
            if (!team.selectedStateMap.isEmpty() && matches.contains(team)) {
                picked.add(team);
            }
        }
        for (LqTeamsInfo team : matches) {
            if (!team.selectedStateMap.isEmpty() && !picked.contains(team)) {
                picked.add(team);
            }
        }
        // Cleared and refilled rather than replaced, because teams, callers of getSelectedTeams
        // and every TeamSelectionHelper built with allTeams all hold this same list.
        allTeams.clear();
        allTeams.addAll(picked);
        notifyDataSetChanged();
        // The count reaches the screen only when the adapter was built with a BasketBallActivity
        // context; otherwise only the rows redraw.
        if (context instanceof BasketBallActivity) {
            ((BasketBallActivity) context).updateTeamNum(allTeams.size());
        }
    }

    public void refreshData(List<LqTeamsInfo> matches) {
        refreshRows(matches);
    }

    @Override
    public void onSelectionChanged() {
        // The callback carries no detail, so the picks are rebuilt from every match of every day.
        refreshRows(flattenTeams());
    }

    /**
     * Maps a box of the row to its play code and selects it; by default the box position is the
     * code.
     */
    public void onPlayChecked(QmcCheckBox checkBox, LqTeamsInfo info) {
        // Reached only through the default onCheckChanged, so a subclass that overrides
        // onCheckChanged, as SizeAdapter does, bypasses this mapping.
        selectPlay(checkBox, info, checkBox.getPosition());
    }

    public void onCheckChanged(QmcCheckBox checkBox, LqTeamsInfo info) {
        onPlayChecked(checkBox, info);
    }

    /**
     * Adds (box checked) or removes (box unchecked) the play code on the team through the row's
     * helper. The bet popup's boxes have none: the popup sets their picks itself, by their place,
     * when its 确定 is tapped, and 取消 leaves the team as it was.
     */
    public void selectOdds(QmcCheckBox checkBox, LqTeamsInfo info, int code) {
        // During codeOf nothing is selected: the code is recorded and the helper is never touched,
        // so redrawing a row cannot change the team's picks.
        if (probing) {
            probedCode = code;
            return;
        }
        // The tag is the helper that bindSelectionHelper attached on the last bind, so a recycled
        // box always updates the match it now shows.
        TeamSelectionHelper helper = (TeamSelectionHelper) checkBox.getTag();
        if (helper == null) {
            return;
        }
        // The box already carries its new state, because the click listener toggles it before
        // reporting; updateSelection gets 0 for a checked box and 1 for an unchecked one.
        if (checkBox.isChecked()) {
            helper.updateSelection(0, code);
        } else {
            helper.updateSelection(1, code);
        }
    }

    public void selectPlay(QmcCheckBox checkBox, LqTeamsInfo info, int code) {
        selectOdds(checkBox, info, code);
    }

    /**
     * The play code the subclass gives to checkBox, found by asking its mapping without
     * selecting anything; -1 when it maps the box to none.
     */
    protected int codeOf(QmcCheckBox checkBox, LqTeamsInfo info) {
        // Runs the subclass's own mapping with selectOdds acting only as a recorder, so the
        // box-to-code rules live in one place. Example: the SizeAdapter box at position 1 reaches
        // selectOdds(..., 1), and 1 is returned.
        probing = true;
        probedCode = -1;
        try {
            onCheckChanged(checkBox, info);
        } finally {
            // Cleared in finally, so a mapping that throws cannot leave selectOdds ignoring every
            // later real click.
            probing = false;
        }
        return probedCode;
    }

    /**
     * Finds the views every single-play row has.
     */
    protected void initViews(BetRowWideHolder holder, View view) {
        // Fills the older holder fields. bindViews fills the newer ones from the same ids, so a
        // row bound through only one of the two methods leaves the other set of fields unfilled.
        holder.teamId = (TextView) view.findViewById(R.id.jclq_team_id);
        holder.league = (TextView) view.findViewById(R.id.jclq_league);
        holder.endTime = (TextView) view.findViewById(R.id.jclq_end_time);
        holder.homeTeam = (TextView) view.findViewById(R.id.jclq_home_team);
        holder.guestTeam = (TextView) view.findViewById(R.id.jclq_guest_team);
        holder.clickTarget = view.findViewById(R.id.jclq_item_click_layout);
        holder.analysisLayout = (LinearLayout) view.findViewById(R.id.buy_jc_analysis_layout);
        holder.analysisImage = (ImageView) view.findViewById(R.id.jclq_analysis_arrow);
    }

    /**
     * Finds the views every mixed row has.
     */
    protected void bindViews(BetRowWideHolder holder, View view) {
        holder.teamIdView = (TextView) view.findViewById(R.id.jclq_team_id);
        holder.leagueView = (TextView) view.findViewById(R.id.jclq_league);
        holder.timeView = (TextView) view.findViewById(R.id.jclq_end_time);
        holder.homeView = (TextView) view.findViewById(R.id.jclq_home_team);
        holder.guestView = (TextView) view.findViewById(R.id.jclq_guest_team);
        holder.detailLayout = view.findViewById(R.id.jclq_item_click_layout);
        holder.analysisLayout = (LinearLayout) view.findViewById(R.id.buy_jc_analysis_layout);
        holder.analysisImage = (ImageView) view.findViewById(R.id.jclq_analysis_arrow);
    }

    /**
     * Shows the match analysis under the row while it is open, and hides it otherwise.
     */
    protected void bindRowState(BetRowWideHolder holder, LqTeamsInfo info) {
        // The analysis is shown only when the row is open and the data is loaded. An open flag
        // without data is reset, so the flag matches the closed row and the next tap in
        // ItemClickListener asks for the analysis again.
        if (info.isShowAnalysisLayout && info.lqAnalysisInfo != null) {
            PublicMethod.showAnalysisLayout(context, holder.analysisLayout, info.lqAnalysisInfo, info.getLeague(),
                    info.getHomeTeam(), ANALYSIS_LOT_CODE, "");
            holder.analysisImage.setBackgroundResource(R.drawable.analyze_pull_up);
        } else {
            info.isShowAnalysisLayout = false;
            holder.analysisLayout.setVisibility(View.GONE);
            holder.analysisImage.setBackgroundResource(R.drawable.analyze_pull_down);
        }
    }

    protected void bindInfo(BetRowWideHolder holder, LqTeamsInfo info) {
        bindRowState(holder, info);
    }

    /**
     * Checks every box whose play code the team has chosen and unchecks the others, since a
     * recycled row still shows the previous match's boxes.
     */
    protected void bindSelectionState(BetRowWideHolder holder, LqTeamsInfo info) {
        // A holder whose checkBoxes was never set is left as it is.
        if (holder.checkBoxes == null) {
            return;
        }
        for (int i = 0; i < holder.checkBoxes.length; i++) {
            QmcCheckBox checkBox = holder.checkBoxes[i];
            // A box that the mapping gives no code gets -1, which finds no entry, so that box is
            // shown unchecked.
            int code = codeOf(checkBox, info);
            // Only an entry set to true checks the box; a missing or false entry unchecks it.
            Boolean chosen = info.selectedStateMap.get(code);
            checkBox.setChecked(chosen != null && chosen);
        }
    }

    protected void bindOdds(BetRowWideHolder holder, LqTeamsInfo info) {
        bindSelectionState(holder, info);
    }

    /**
     * Makes the row's boxes toggle and report to onCheckChanged, selecting through helper.
     */
    protected void bindSelectionHelper(BetRowWideHolder holder, final LqTeamsInfo info, TeamSelectionHelper helper) {
        if (holder.checkBoxes == null) {
            return;
        }
        for (int i = 0; i < holder.checkBoxes.length; i++) {
            final QmcCheckBox checkBox = holder.checkBoxes[i];
            // A new helper arrives on every bind, so both the tag and the listener below are
            // replaced each time the row is reused.
            checkBox.setTag(helper);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggled here before reporting, so selectOdds reads the state the user just
                    // chose.
                    checkBox.setChecked(!checkBox.isChecked());
                    // info is the match of this bind, captured by the listener, so a recycled row
                    // reports the match it currently shows.
                    onCheckChanged(checkBox, info);
                }
            });
        }
    }

    protected void bindSelection(BetRowWideHolder holder, LqTeamsInfo info, TeamSelectionHelper helper) {
        bindSelectionHelper(holder, info, helper);
    }

    @Override
    public int getGroupCount() {
        return groupedTeams.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupedTeams.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupedTeams.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupedTeams.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The day header: date, weekday and the number of matches of the day.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only once per header view; recycled headers keep their views, and only the
            // text and icon change.
            convertView = inflater.inflate(R.layout.buy_jczq_item_layout, null);
        }
        List<LqTeamsInfo> group = groupedTeams.get(groupPosition);
        TextView titleText = (TextView) convertView.findViewById(R.id.buy_jc_textview);
        ImageView titleIcon = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
        // The date and weekday come from the first match of the day, so the title is written only
        // when the day has one. For a day of three matches, the title is the formatted day, the
        // weekday, then 3 followed by the jc_main_btn_text string.
        if (!group.isEmpty()) {
            titleText.setText(PublicMethod.formatDay(group.get(0).getDay()) + "  " + group.get(0).getWeek() + "  "
                    + group.size() + context.getString(R.string.jc_main_btn_text));
        }
        // The arrow is reset from the expanded state on every bind, because headers are recycled.
        titleIcon.setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; their boxes and click target handle taps
        // themselves.
        return false;
    }
}
