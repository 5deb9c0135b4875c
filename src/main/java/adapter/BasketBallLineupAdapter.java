/*
 * Expandable list of the two teams' predicted lineups side by side. There are three fixed groups,
 * starters, substitutes and injured, and each row pairs the home and guest player at the same
 * place. The constructor copies the lineup's lists into two three-slot arrays indexed like
 * groupTitles, and every count and row then reads those arrays. A missing lineup leaves null
 * slots, which size treats as empty.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.score.LineupBean;
import com.briderel.model.score.LineupListBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 篮球阵容预测: three groups (首发, 替补, 伤病). Each child row holds the home player and the guest
 * player of the same place, name and position; a group with no players shows one 暂无数据 row.
 */
public class BasketBallLineupAdapter extends BaseExpandableListAdapter {

    /**
     * Group order fixes the array slots: 0 starters, 1 substitutes, 2 injured.
     */
    private final String[] groupTitles = {"首发球员", "替补球员", "伤病球员"};

    private LayoutInflater inflater;
    private String homeName;
    private String guestName;
    private List<LineupListBean>[] homePlayers;
    private List<LineupListBean>[] guestPlayers;

    /**
     * Generic arrays cannot be created directly, so raw List arrays are used and the warning is
     * silenced.
     */
    @SuppressWarnings("unchecked")
    public BasketBallLineupAdapter(Context context, LineupBean lineup, String homeName, String guestName) {
        this.inflater = LayoutInflater.from(context);
        this.homeName = homeName;
        this.guestName = guestName;
        homePlayers = new List[3];
        guestPlayers = new List[3];
        // A missing lineup or team side leaves all three of that team's slots null.
        if (lineup != null && lineup.getHomeLineup() != null) {
            homePlayers[0] = lineup.getHomeLineup().getStarting();
            homePlayers[1] = lineup.getHomeLineup().getAlternate();
            homePlayers[2] = lineup.getHomeLineup().getInvaliding();
        }
        if (lineup != null && lineup.getGuestLineup() != null) {
            guestPlayers[0] = lineup.getGuestLineup().getStarting();
            guestPlayers[1] = lineup.getGuestLineup().getAlternate();
            guestPlayers[2] = lineup.getGuestLineup().getInvaliding();
        }
    }

    /**
     * Null-safe size: a null list counts as 0 players.
     */
    private int size(List<LineupListBean> players) {
        return players == null ? 0 : players.size();
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One row per place, plus the team names row; an empty group keeps one no-data row.
        int rows = Math.max(size(homePlayers[groupPosition]), size(guestPlayers[groupPosition]));
        // Example: five home and six guest starters give 7 rows, the names row plus six places. In
        // the sixth place the home cell is empty.
        return rows == 0 ? 1 : rows + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rows carry no item object; getChildView reads the player arrays directly.
        return null;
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The title view is reused across groups, so its text and arrow are reset on every
            // bind.
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.zq_explain_title_txt)).setText(groupTitles[groupPosition]);
        ((ImageView) convertView.findViewById(R.id.zq_explain_title_img))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.basket_ball_lineup_item, null);
        }
        TextView homeView = (TextView) convertView.findViewById(R.id.lineupHomePlayer);
        TextView guestView = (TextView) convertView.findViewById(R.id.lineupGuestPlayer);
        List<LineupListBean> home = homePlayers[groupPosition];
        List<LineupListBean> guest = guestPlayers[groupPosition];
        // When both sides are empty the group has just one row, so position 0 shows the no-data
        // text instead of the team names.
        if (size(home) == 0 && size(guest) == 0) {
            homeView.setText("暂无数据");
            guestView.setText("");
        } else if (childPosition == 0) {
            homeView.setText(homeName);
            guestView.setText(guestName);
        } else {
            // Row 0 is the names row, so players start one row down. A side with fewer players
            // leaves its cell blank.
            int index = childPosition - 1;
            homeView.setText(index < size(home) ? player(home.get(index)) : "");
            guestView.setText(index < size(guest) ? player(guest.get(index)) : "");
        }
        return convertView;
    }

    private String player(LineupListBean player) {
        // Shows the name, then one space, then the position.
        return player.getName() + " " + player.getPosition();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only and take no clicks.
        return false;
    }
}
