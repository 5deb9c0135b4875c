/*
 * Shows a match's lineups in an expandable list with three fixed groups, each holding both teams'
 * players. The constructor reads the home and guest starting, alternate and invaliding lists once,
 * and all counting and binding work from those six lists. Each child row shows two players, so a
 * team of n players fills ceil(n/2) rows, home rows first, then guest rows. bindTeamHeader puts a
 * team name on each team's first row. A group with no players gets one row showing the no-data
 * view.
 */
package app.football.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.model.score.LineupBean;
import com.briderel.model.score.LineupListBean;
import com.talnotec.information.R;

import java.util.List;

public class LineupExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * The group order fixes the mapping used in every switch: 0 starting, 1 alternate, 2
     * invaliding lists.
     */
    private final String[] groupTitles = {"首发球员", "替补球员", "伤病球员"};


    protected List<List<LineupBean>> childLists;
    private LayoutInflater inflater;

    //上下文对象
    private Context context;
    private LineupBean lineup;
    private String homeName;
    private String guestName;

    private List<LineupListBean> homeStarting;
    private List<LineupListBean> homeAlternate;
    private List<LineupListBean> homeInvalid;

    private List<LineupListBean> guestStarting;
    private List<LineupListBean> guestAlternate;
    private List<LineupListBean> guestInvalid;

    public LineupExpandableAdapter(Context context, LineupBean lineup, String homeName, String guestName) {
        super();
        // A failure here, such as a null LineupBean or team lineup, is printed and swallowed.
        // Lists not yet assigned stay null, and a group with both lists null shows one no-data
        // row.
        try {
            this.context = context;
            this.lineup = lineup;
            this.homeName = homeName;
            this.guestName = guestName;
            inflater = LayoutInflater.from(context);

            loadLineups();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 得到队员模型
     */
    private void loadLineups() {
        // Any of the six lists may be null; rowCount, bindRowPlayers and bindTeamHeader each check
        // for that.
        homeStarting = lineup.getHomeLineup().getStarting();
        homeAlternate = lineup.getHomeLineup().getAlternate();
        homeInvalid = lineup.getHomeLineup().getInvaliding();

        guestStarting = lineup.getGuestLineup().getStarting();
        guestAlternate = lineup.getGuestLineup().getAlternate();
        guestInvalid = lineup.getGuestLineup().getInvaliding();

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Rows per group are home plus guest row counts, with a minimum of one so an empty group still
     * shows its no-data row. For example, 11 home and 11 guest starters give 6 + 6 = 12.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        switch (groupPosition) {
            case 0:
                int count = 0;
                count = count + rowCount(homeStarting);
                count = count + rowCount(guestStarting);
                if (count == 0) {
                    return 1;
                }
                return count;
            case 1:
                int countAlternate = 0;
                countAlternate = countAlternate + rowCount(homeAlternate);
                countAlternate = countAlternate + rowCount(guestAlternate);

                if (countAlternate == 0) {
                    return 1;
                }
                return countAlternate;
            case 2:
                int countInValid = 0;
                countInValid = countInValid + rowCount(homeInvalid);
                countInValid = countInValid + rowCount(guestInvalid);

                if (countInValid == 0) {
                    return 1;
                }
                return countInValid;
            default:
                return 1;
        }
    }

    //计算行数
    protected int rowCount(List<LineupListBean> lineupList) {
        // Rows for one team at two players per row, rounded up: 0 gives 0, 5 gives 3, 6 gives 3.
        // Null counts as 0.
        return lineupList == null ? 0 : (lineupList.size() % 2 == 0 ? lineupList.size() / 2 : lineupList.size() / 2 + 1);
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);

            groupHolder = new GroupHolder();
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.zq_explain_title_txt);
            groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.zq_explain_title_img);
            groupHolder.titleBackground = (RelativeLayout) convertView.findViewById(R.id.common_group_item_bg);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.titleText.setText(groupTitles[groupPosition]);
        groupHolder.titleBackground.setBackgroundResource(R.drawable.jcfx_item_title_bg);
        // The arrow follows isExpanded on every bind, so recycled group views point the right way.
        if (isExpanded) {
            groupHolder.arrowImage.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            groupHolder.arrowImage.setImageResource(R.drawable.buy_jczq_title_down);
        }
        return convertView;
    }

    class GroupHolder {
        //标题
        TextView titleText;
        //标题箭头
        ImageView arrowImage;
        //标题的背景图片
        RelativeLayout titleBackground;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // Child views are recycled across all three groups, so every bind resets the texts and the
        // header visibility.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.foot_ball_lineup_item, null);
            //无数据显示
            holder.noDataText = (TextView) convertView.findViewById(R.id.noListDataText);
            holder.topLine = (ImageView) convertView.findViewById(R.id.topLine);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.contentLayout);
            holder.onePosition = (TextView) convertView.findViewById(R.id.onePersonPosition);
            holder.onePlayerName = (TextView) convertView.findViewById(R.id.onePersonName);
            holder.twoPosition = (TextView) convertView.findViewById(R.id.twoPersonPosition);
            holder.twoPlayerName = (TextView) convertView.findViewById(R.id.twoPersonName);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
            holder.teamName = (TextView) convertView.findViewById(R.id.teamName);
            holder.bottomLine = (ImageView) convertView.findViewById(R.id.bottomLine);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }


        // Cleared first because bindPlayerRow leaves the second slot untouched for an odd last
        // player and draws nothing for an empty list.
        holder.onePosition.setText("");
        holder.onePlayerName.setText("");
        holder.twoPosition.setText("");
        holder.twoPlayerName.setText("");

        switch (groupPosition) {
            case 0:
                // The header and the players both split rows at rowCount of the home list, so they
                // stay aligned.
                bindTeamHeader(childPosition, holder, homeStarting, guestStarting);
                bindStartingRow(groupPosition, childPosition, convertView, isLastChild, holder);
                break;
            case 1:
                bindTeamHeader(childPosition, holder, homeAlternate, guestAlternate);
                bindAlternateRow(groupPosition, childPosition, convertView, isLastChild, holder);
                break;
            case 2:
                bindTeamHeader(childPosition, holder, homeInvalid, guestInvalid);
                bindInvalidRow(groupPosition, childPosition, convertView, isLastChild, holder);
                break;
            default:
                break;
        }
        return convertView;
    }

    private void bindStartingRow(int groupPosition, int childPosition, View convertView, boolean isLastChild, ChildHolder holder) {
        bindRowPlayers(homeStarting, guestStarting, childPosition, holder);
    }

    private void bindAlternateRow(int groupPosition, int childPosition, View convertView, boolean isLastChild, ChildHolder holder) {
        bindRowPlayers(homeAlternate, guestAlternate, childPosition, holder);
    }

    private void bindInvalidRow(int groupPosition, int childPosition, View convertView, boolean isLastChild, ChildHolder holder) {
        bindRowPlayers(homeInvalid, guestInvalid, childPosition, holder);
    }

    // Home rows come first, guest rows follow them.
    private void bindRowPlayers(List<LineupListBean> home, List<LineupListBean> guest, int childPosition, ChildHolder holder) {
        // A child below the home row count indexes home; otherwise the guest row is childPosition
        // minus that count. For example, 5 home players fill rows 0-2, so child 3 is guest row 0.
        // A null home list sends every child to guest.
        if (home != null) {
            if (childPosition < rowCount(home)) {
                bindPlayerRow(home, childPosition, holder);
            } else if (guest != null) {
                bindPlayerRow(guest, childPosition - rowCount(home), holder);
            }
        } else if (guest != null) {
            bindPlayerRow(guest, childPosition, holder);
        }
    }

    // Each row shows two players.
    private void bindPlayerRow(List<LineupListBean> players, int row, ChildHolder holder) {
        // Guards the single filler row of a group whose lists are both empty, where get(0) would
        // otherwise fail.
        if (players.size() == 0) {
            return;
        }
        // Row r holds players 2r and 2r+1, so row 2 shows players 4 and 5. The second slot stays
        // blank when player 5 does not exist.
        holder.onePosition.setText(players.get(row * 2).getPosition());
        holder.onePlayerName.setText(players.get(row * 2).getName());

        if (row * 2 + 1 < players.size()) {
            holder.twoPosition.setText(players.get(row * 2 + 1).getPosition());
            holder.twoPlayerName.setText(players.get(row * 2 + 1).getName());
        }
    }

    /**
     * 设置队伍名称
     */
    private void bindTeamHeader(int childPosition, ChildHolder holder, List<LineupListBean> homeList, List<LineupListBean> guestList) {
        // Restores the normal layout first, because a recycled view may last have been a no-data
        // row.
        holder.noDataText.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.topLayout.setVisibility(View.VISIBLE);
        holder.topLine.setVisibility(View.VISIBLE);

        //build view title, home at first
        if (homeList != null && homeList.size() != 0) {
            //home out put
            if (childPosition == 0) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.topLine.setVisibility(View.VISIBLE);
                holder.teamName.setText(homeName);
                holder.teamName.setVisibility(View.VISIBLE);
                //guest out put
            } else if (childPosition == rowCount(homeList)) {
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.topLine.setVisibility(View.VISIBLE);
                holder.teamName.setText(guestName);
                holder.teamName.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
                holder.topLayout.setVisibility(View.GONE);
                holder.teamName.setVisibility(View.GONE);
            }
        } else if (guestList != null && guestList.size() != 0) {
            // With only guest players, the guest name heads child 0.
            if (childPosition == 0) {
                holder.teamName.setText(guestName);
                holder.topLayout.setVisibility(View.VISIBLE);
                holder.topLine.setVisibility(View.VISIBLE);
                holder.teamName.setVisibility(View.VISIBLE);
            } else {
                holder.topLine.setVisibility(View.GONE);
                holder.topLayout.setVisibility(View.GONE);
                holder.teamName.setVisibility(View.GONE);
            }
        } else {
            // Neither list has players, so the single filler row switches to the no-data text.
            holder.contentLayout.setVisibility(View.GONE);
            holder.topLayout.setVisibility(View.GONE);
            holder.noDataText.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }
    }


    /**
     * Caches one child row's views; it is kept as the view tag and reused across groups.
     */
    class ChildHolder {
        //无数据显示
        TextView noDataText;
        //top line
        ImageView topLine;
        //球员基本信息单元
        LinearLayout contentLayout;

        TextView onePosition;
        TextView onePlayerName;
        TextView twoPosition;
        TextView twoPlayerName;
        //队员列表-球队名称
        LinearLayout topLayout;
        //队名
        TextView teamName;

        ImageView bottomLine;

    }

}
