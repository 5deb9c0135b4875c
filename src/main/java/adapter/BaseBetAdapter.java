/*
 * Base list adapter for the two pool plays: it shows one row per match, keeps each row's picks in
 * that match's TeamInfo, and derives the bet count and bet code from those picks. Screens hand in
 * the matches with setTeamList and the play with setLotNo or changeLotNo. Every tap flips one pick
 * in place and calls onSelectionChanged, which each subclass routes to its own screen. getBetCount
 * and getBetCode always read the current picks, so they reflect every tap made before the call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.TeamInfo;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩投注列表的基类 (胜负彩 4001 and 任选九 4002). Each match row has three buttons, 胜 (3),
 * 平 (1) and 负 (0); a match's picks are kept in TeamInfo.selections (index 0 for 3, 1 for 1,
 * 2 for 0) and TeamInfo.selected tells whether it has any. 4001 needs a pick on every match; 4002
 * needs at least nine picked matches and bets every choice of nine of them.
 * <p>
 * The bet code lists the matches in order, comma-separated: a match's picked results ("3", "1",
 * "0" in that order, e.g. "31"), or "#" for a match left out of a 任选九 bet.
 */
public abstract class BaseBetAdapter extends BaseAdapter {

    public static final String LOTNO_SFC = "4001";
    public static final String LOTNO_R9 = "4002";
    /**
     * Result codes by pick index. The row buttons and TeamInfo.selections use the same order, so
     * index i means the same result in all three.
     */
    private static final String[] RESULTS = {"3", "1", "0"};
    /**
     * Matches per 任选九 bet; it is also the last index of the counting table in getBetCount.
     */
    private static final int R9_MATCHES = 9;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<TeamInfo> teamList;
    /** The matches handed to the order page; filled by the screen. */
    protected List<TeamInfo> orderList = new ArrayList<TeamInfo>();
    /**
     * The play is 胜负彩 until a screen sets another.
     */
    protected String lotNo = LOTNO_SFC;
    protected String batchCode;

    public BaseBetAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Tells the screen that the picks changed.
     */
    protected abstract void onSelectionChanged();

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    /**
     * Switches the play; picks made under the other play are cleared.
     */
    public void changeLotNo(String lotNo) {
        // Picks are cleared after the new play is set, so picks made for one play never count
        // toward the other.
        this.lotNo = lotNo;
        clearSelections();
        notifyDataSetChanged();
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setTeamList(List<TeamInfo> teamList) {
        this.teamList = teamList;
    }

    public List<TeamInfo> getTeamList() {
        return teamList;
    }

    public List<TeamInfo> getDataList() {
        return teamList;
    }

    public List<TeamInfo> getOrderList() {
        return orderList;
    }

    public void clearSelections() {
        if (teamList == null) {
            return;
        }
        for (TeamInfo team : teamList) {
            for (int i = 0; i < team.selections.length; i++) {
                team.selections[i] = false;
            }
            // The match flag is cleared along with its picks so the two stay in step.
            team.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void resetTeams() {
        clearSelections();
        // Unlike clearSelections, this also tells the screen, so its summary drops back to no
        // picks.
        onSelectionChanged();
    }

    public void clearBets() {
        clearSelections();
    }

    /**
     * Counts matches with at least one pick; a null list counts as zero.
     */
    public int countSelectedMatches(List<TeamInfo> teams) {
        int count = 0;
        if (teams != null) {
            for (TeamInfo team : teams) {
                if (pickCount(team) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean hasSelection() {
        return countSelectedMatches(teamList) > 0;
    }

    public boolean hasNoBet() {
        return getBetCount() == 0;
    }

    /**
     * True while the picks make no complete bet.
     */
    public boolean hasInvalidSelection() {
        return getBetCount() == 0;
    }

    /**
     * Counts only true entries, so a match with 胜 and 负 picked gives 2.
     */
    private int pickCount(TeamInfo team) {
        int count = 0;
        for (boolean picked : team.selections) {
            if (picked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Number of bets: for 4001 the product of every match's picks (0 while a match has none); for
     * 4002 the sum, over every choice of nine picked matches, of the product of their picks.
     */
    public int getBetCount() {
        if (teamList == null || teamList.isEmpty()) {
            return 0;
        }
        if (LOTNO_R9.equals(lotNo)) {
            // ways[k] = number of bets made of k matches among those seen so far.
            long[] ways = new long[R9_MATCHES + 1];
            // There is one way to choose no matches; every other count starts at zero.
            ways[0] = 1;
            for (TeamInfo team : teamList) {
                int picks = pickCount(team);
                // Counting down means ways[k] is updated from ways[k-1] before ways[k-1] takes
                // this match in, so no bet uses a match twice. Example: ten matches, one with two
                // picks and nine with one, end with ways[9] = 19. That is nine sets that hold the
                // double pick at 2 bets each, plus the one set without it.
                for (int k = R9_MATCHES; k >= 1; k--) {
                    ways[k] += ways[k - 1] * picks;
                }
            }
            return (int) ways[R9_MATCHES];
        }
        // For 胜负彩 the product runs over every match, so a single match with no pick makes it 0.
        // One match with two picks, one with three and the rest single gives 6.
        long bets = 1;
        for (TeamInfo team : teamList) {
            bets *= pickCount(team);
        }
        return (int) bets;
    }

    /**
     * The code is built from the picks alone. With 胜 picked on the first match, 胜 and 平 on the
     * second and nothing on the third, it starts "3,31,#".
     */
    public String getBetCode(int betCount) {
        StringBuilder code = new StringBuilder();
        if (teamList == null) {
            return "";
        }
        for (TeamInfo team : teamList) {
            if (code.length() > 0) {
                code.append(',');
            }
            StringBuilder picks = new StringBuilder();
            // Picks are appended in the fixed 3, 1, 0 order, whatever order they were tapped in.
            for (int i = 0; i < RESULTS.length; i++) {
                if (team.selections[i]) {
                    picks.append(RESULTS[i]);
                }
            }
            code.append(picks.length() == 0 ? "#" : picks.toString());
        }
        return code.toString();
    }

    public String buildBetCode(int betCount) {
        return getBetCode(betCount);
    }

    @Override
    public int getCount() {
        return teamList == null ? 0 : teamList.size();
    }

    @Override
    public Object getItem(int position) {
        return teamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchHolder holder;
        // Rows are recycled: their views are found once and kept in the holder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zc_match_list_item, null);
            holder = new MatchHolder();
            holder.teamId = (TextView) convertView.findViewById(R.id.zcTeamId);
            holder.league = (TextView) convertView.findViewById(R.id.zcLeague);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.zcHomeTeam);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.zcGuestTeam);
            holder.options = new TextView[] {(TextView) convertView.findViewById(R.id.zcWinBtn),
                    (TextView) convertView.findViewById(R.id.zcDrawBtn), (TextView) convertView.findViewById(R.id.zcLoseBtn)};
            convertView.setTag(holder);
        } else {
            holder = (MatchHolder) convertView.getTag();
        }
        final TeamInfo team = teamList.get(position);
        holder.teamId.setText(team.getTeamId());
        holder.league.setText(team.getLeagueName());
        holder.homeTeam.setText(team.getHomeTeam());
        holder.guestTeam.setText(team.getGuestTeam());
        // Listeners are set on every bind because a recycled row may now show another match; each
        // listener closes over this row's team and option.
        for (int i = 0; i < holder.options.length; i++) {
            final int option = i;
            holder.options[i].setSelected(team.selections[i]);
            holder.options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pick flips in the TeamInfo itself, so the counts and the bet code see it
                    // without a rebuild; only the tapped button is redrawn.
                    team.selections[option] = !team.selections[option];
                    team.setSelected(pickCount(team) > 0);
                    v.setSelected(team.selections[option]);
                    onSelectionChanged();
                }
            });
        }
        return convertView;
    }

    class MatchHolder {
        TextView teamId;
        TextView league;
        TextView homeTeam;
        TextView guestTeam;
        TextView[] options;
    }
}
