/*
 * Extends the play list with two extra groups after the plays in data, and only when live data is
 * set. Group positions from data.size() upward are live groups, and groupPosition - data.size()
 * picks the events (0) or the technical statistics (1). The rows are parsed again from the live
 * JSON strings on every count, child and view call. A separate view type for live groups keeps
 * their views from being recycled into play rows.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.talnotec.information.R;

/**
 * 实况统计 tab: after the plays it is given, two groups from the live data: the match events (a
 * JSON array of {time, isHome, name, player}) and the technical statistics (a JSON array of
 * {name, home, away}), each line with the home side left and the away side right.
 */
public class MatchStatsAdapter extends PlayListAdapter {

    private static final String[] LIVE_TITLES = {"比赛事件", "技术统计"};

    public MatchStatsAdapter(Context context, InstantQuessBean match) {
        super(context, match);
    }

    /**
     * Returns the parsed rows for live group 0 (events) or 1 (technic). Each of these gives an
     * empty array, so callers never handle null: a null liveData, an empty string, a null parse
     * result or a parse exception.
     */
    private JSONArray liveRows(int liveGroup) {
        if (liveData == null) {
            return new JSONArray();
        }
        String json = liveGroup == 0 ? liveData.getEvents() : liveData.getTechnic();
        try {
            JSONArray rows = TextUtils.isEmpty(json) ? null : JSON.parseArray(json);
            return rows == null ? new JSONArray() : rows;
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private boolean isLiveGroup(int groupPosition) {
        // With 3 plays in data, group 3 is the events and group 4 the technical statistics.
        return groupPosition >= data.size();
    }

    @Override
    public int getGroupCount() {
        // Both live groups appear, or neither does; e.g. 3 plays plus live data give 5 groups.
        return data.size() + (liveData == null ? 0 : LIVE_TITLES.length);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (isLiveGroup(groupPosition)) {
            // At least one child, so an empty live group still shows its single "暂无数据" row.
            return Math.max(1, liveRows(groupPosition - data.size()).size());
        }
        return super.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return isLiveGroup(groupPosition) ? LIVE_TITLES[groupPosition - data.size()] : super.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (isLiveGroup(groupPosition)) {
            JSONArray rows = liveRows(groupPosition - data.size());
            // A position past the rows yields null, which getChildView renders as the no-data
            // line. This covers the placeholder child of an empty group.
            return childPosition < rows.size() ? rows.get(childPosition) : null;
        }
        return super.getChild(groupPosition, childPosition);
    }

    @Override
    public int getGroupTypeCount() {
        // Two group types and two child types give live views and play views separate recycle
        // pools. Without them the base getChildView could receive a live row view that has no
        // oddsLines container.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return isLiveGroup(groupPosition) ? 1 : 0;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return isLiveGroup(groupPosition) ? 1 : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (!isLiveGroup(groupPosition)) {
            return super.getGroupView(groupPosition, isExpanded, convertView, parent);
        }
        if (convertView == null) {
            // Reuses the base group layout, with the title taken from LIVE_TITLES instead of a
            // play name.
            convertView = inflater.inflate(R.layout.buy_instant_quess_group_item_layout, null);
        }
        ((TextView) convertView.findViewById(R.id.buy_jc_textview)).setText(LIVE_TITLES[groupPosition - data.size()]);
        ((ImageView) convertView.findViewById(R.id.buy_jczq_title_icon))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (!isLiveGroup(groupPosition)) {
            return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instant_quess_live_item, null);
        }
        TextView home = (TextView) convertView.findViewById(R.id.liveHome);
        TextView middle = (TextView) convertView.findViewById(R.id.liveMiddle);
        TextView away = (TextView) convertView.findViewById(R.id.liveAway);
        int liveGroup = groupPosition - data.size();
        Object child = getChild(groupPosition, childPosition);
        // Any child that is not a JSONObject shows the no-data line: the null placeholder or a
        // non-object array element.
        if (!(child instanceof JSONObject)) {
            home.setText("");
            middle.setText("暂无数据");
            away.setText("");
        } else if (liveGroup == 0) {
            JSONObject event = (JSONObject) child;
            // An event's "name player" text goes on the home side only when isHome is "1"; any
            // other value puts it on the away side. E.g. {time "23", isHome "0"} shows the text on
            // the right and "23'" in the middle.
            String text = event.getString("name") + " " + event.getString("player");
            boolean isHome = "1".equals(event.getString("isHome"));
            home.setText(isHome ? text : "");
            middle.setText(event.getString("time") + "'");
            away.setText(isHome ? "" : text);
        } else {
            JSONObject stat = (JSONObject) child;
            // Statistic rows: home value left, statistic name in the middle, away value right.
            home.setText(stat.getString("home"));
            middle.setText(stat.getString("name"));
            away.setText(stat.getString("away"));
        }
        return convertView;
    }
}
