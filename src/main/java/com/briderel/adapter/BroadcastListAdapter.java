/*
 * Shows a match's live text as an expandable list in which each group is one list of NBALiveBean
 * lines and each child is one line. The caller hands over the nested lists with setLiveGroups and
 * calls refresh after changing them. The adapter keeps the order it is given and does no sorting.
 * Each group header takes its title from the quarter of its first line and flips its arrow with
 * the expanded state. Each child fills four texts through a holder kept in the row's tag.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.score.NBALiveBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字直播 of a basketball match: one group per quarter (overtime first, then the latest quarter),
 * each line with its time, team, text and score.
 */
public class BroadcastListAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Never null, because setLiveGroups swaps a null argument for an empty list; the count methods
     * therefore need no null check of their own.
     */
    private List<List<NBALiveBean>> liveGroups = new ArrayList<List<NBALiveBean>>();

    public BroadcastListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setLiveGroups(List<List<NBALiveBean>> liveGroups) {
        // The list is kept by reference, not copied, which is why lines added to it in place
        // appear once refresh is called.
        this.liveGroups = liveGroups == null ? new ArrayList<List<NBALiveBean>>() : liveGroups;
    }

    /**
     * Redraws the list after the groups were changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Quarters 1 to 4 are 第N节; 5 and above are overtime.
     */
    private String getQuarterTitle(List<NBALiveBean> group) {
        // An empty group has no line to read a quarter from, so its header stays blank.
        if (group.isEmpty()) {
            return "";
        }
        String quarter = group.get(0).getQuarter();
        // Any other value, including null or "5", falls through to 加时赛; for example quarter "3"
        // gives 第3节.
        if ("1".equals(quarter) || "2".equals(quarter) || "3".equals(quarter) || "4".equals(quarter)) {
            return "第" + quarter + "节";
        }
        return "加时赛";
    }

    @Override
    public int getGroupCount() {
        return liveGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end gives zero children instead of an index error, for instance when
        // a stale position arrives after the groups shrank.
        return groupPosition < liveGroups.size() ? liveGroups.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return liveGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return liveGroups.get(groupPosition).get(childPosition);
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
            // Only a header that could not be reused is inflated here; a reused one just has its
            // title and arrow overwritten below.
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.zq_explain_title_txt)).setText(getQuarterTitle(liveGroups.get(groupPosition)));
        ((ImageView) convertView.findViewById(R.id.zq_explain_title_img))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LiveHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.basketball_live_text_item, null);
            holder = new LiveHolder();
            holder.time = (TextView) convertView.findViewById(R.id.liveTime);
            holder.team = (TextView) convertView.findViewById(R.id.liveTeam);
            holder.content = (TextView) convertView.findViewById(R.id.liveContent);
            holder.score = (TextView) convertView.findViewById(R.id.liveScore);
            convertView.setTag(holder);
        } else {
            // The holder set on first inflation spares the four findViewById lookups each time the
            // row is reused.
            holder = (LiveHolder) convertView.getTag();
        }
        NBALiveBean live = liveGroups.get(groupPosition).get(childPosition);
        holder.time.setText(live.getLiveTime());
        holder.team.setText(live.getTeamName());
        holder.content.setText(live.getContent());
        holder.score.setText(live.getScore());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lines are for reading only, so none of them can be selected.
        return false;
    }

    class LiveHolder {
        TextView time;
        TextView team;
        TextView content;
        TextView score;
    }
}
