/*
 * Expandable list of in-play matches grouped by day. Its odds buttons start a bet on the host
 * screen, and its star follows a match. The screen sets the play with setLotNo, the matches with
 * setData, and the highlighted button with setBetKey or setSelected; each row is then drawn from
 * these fields. Following writes the day-plus-teamId list to stored settings and hands the new
 * list to the screen's filter. buttonsOfPlay picks the three buttons' codes and odds by lotNo.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import prefs.ShellRW;

/**
 * 滚球竞猜列表: matches grouped by day. A match row shows league, time played, teams and score,
 * the odds buttons of the list's play (for 胜平负 主胜 "3", 平 "1", 客胜 "0", the codes of the bet dialog) and a follow star. An odds button opens the
 * screen's bet dialog; the button whose key (day + teamId + lotNo + type + group + child) is the
 * screen's bet key shows selected. Followed matches are kept in "addInfo"/"eventgq" as day +
 * teamId, comma-separated.
 */
public class InstantQuessAdapter extends BaseExpandableListAdapter {

    /**
     * Default button codes for 主胜, 平 and 客胜. This array also sets the loop length, so every play
     * fills exactly three slots.
     */
    private static final String[] ODDS_TYPES = {"3", "1", "0"};
    private static final String FOLLOW_KEY = "eventgq";

    private Context context;
    private LayoutInflater inflater;
    private ShellRW prefs;
    private List<List<InstantQuessBean>> data = new ArrayList<List<InstantQuessBean>>();
    /**
     * Empty until set, so until then rows use the 胜平负 buttons.
     */
    private String lotNo = "";
    /**
     * Key of the button to highlight, built the same way as the per-button key in getChildView.
     */
    private String betKey = "";
    /**
     * Empty means no button is highlighted, whatever betKey holds.
     */
    private String selectedType = "";

    public InstantQuessAdapter(Context context, ShellRW prefs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.prefs = prefs;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setBetKey(String betKey) {
        this.betKey = betKey == null ? "" : betKey;
        // The key also serves as the selection flag, so any non-empty key turns highlighting on.
        this.selectedType = this.betKey;
    }

    /**
     * An empty type clears the selected button.
     */
    public void setSelected(String oddsType) {
        this.selectedType = oddsType == null ? "" : oddsType;
        // Clearing the type also clears the key, so a key left from an earlier bet cannot match
        // afterwards.
        if (selectedType.length() == 0) {
            betKey = "";
        }
    }

    public void setData(List<List<InstantQuessBean>> data) {
        // Null becomes an empty list, so the group count never reads a null list.
        this.data = data == null ? new ArrayList<List<InstantQuessBean>>() : data;
    }

    public List<List<InstantQuessBean>> getData() {
        return data;
    }

    private boolean isFollowed(String id) {
        // The stored list is read on every call, so a change shows on the next bind.
        for (String followed : prefs.getString("addInfo", FOLLOW_KEY, "").split(",")) {
            if (followed.equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void toggleFollow(String id) {
        List<String> ids = new ArrayList<String>();
        for (String followed : prefs.getString("addInfo", FOLLOW_KEY, "").split(",")) {
            // The rebuild drops empty entries and this id, and keeps every other followed match.
            if (followed.length() > 0 && !followed.equals(id)) {
                ids.add(followed);
            }
        }
        // isFollowed still reads the old stored value here, so an id that was followed stays out
        // and one that was not is added.
        if (!isFollowed(id)) {
            ids.add(id);
        }
        String joined = TextUtils.join(",", ids);
        // The new list is saved before the screen filters by it.
        prefs.putString("addInfo", FOLLOW_KEY, joined);
        if (context instanceof InstantQuessActivity) {
            ((InstantQuessActivity) context).filterFollow(joined);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The pinned header asks for the first group before the list has any: no group then.
        return groupPosition < data.size() ? data.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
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
            convertView = inflater.inflate(R.layout.buy_instant_quess_group_item_layout, null);
        }
        List<InstantQuessBean> group = data.get(groupPosition);
        TextView textView = (TextView) convertView.findViewById(R.id.buy_jc_textview);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
        if (!group.isEmpty()) {
            // The header takes day and week from the group's first match and counts the group's
            // matches.
            textView.setText(PublicMethod.formatDay(group.get(0).getDay()) + "  " + group.get(0).getWeek() + "  "
                    + group.size() + context.getString(R.string.jc_main_btn_text));
        }
        imageView.setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MatchHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instant_quess_match_item, null);
            holder = new MatchHolder();
            holder.league = (TextView) convertView.findViewById(R.id.quessLeague);
            holder.duration = (TextView) convertView.findViewById(R.id.quessDuration);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.quessHomeTeam);
            holder.score = (TextView) convertView.findViewById(R.id.quessScore);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.quessGuestTeam);
            holder.follow = (ImageView) convertView.findViewById(R.id.quessFollow);
            holder.odds = new TextView[] {(TextView) convertView.findViewById(R.id.quessHomeOdds),
                    (TextView) convertView.findViewById(R.id.quessDrawOdds), (TextView) convertView.findViewById(R.id.quessAwayOdds)};
            convertView.setTag(holder);
        } else {
            holder = (MatchHolder) convertView.getTag();
        }
        final InstantQuessBean match = data.get(groupPosition).get(childPosition);
        final OddsBean odds = match.getOdds();
        holder.league.setText(match.getLeague());
        // A minute mark is added only when a duration is present.
        holder.duration.setText(TextUtils.isEmpty(match.getDuration()) ? "" : match.getDuration() + "'");
        holder.homeTeam.setText(match.getHomeTeam());
        holder.score.setText(match.getScore());
        holder.guestTeam.setText(match.getGuestTeam());
        // Follow ids join day and teamId with no separator, the same form stored in the settings.
        final String followId = match.getDay() + match.getTeamId();
        holder.follow.setSelected(isFollowed(followId));
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(followId);
            }
        });
        String[][] buttons = buttonsOfPlay(odds);
        String[] values = buttons[1];
        for (int i = 0; i < ODDS_TYPES.length; i++) {
            final String type = buttons[0][i];
            String key = match.getDay() + match.getTeamId() + lotNo + type + groupPosition + childPosition;
            // INVISIBLE rather than GONE keeps the middle slot's space, so a two-way play keeps
            // its two buttons at the sides.
            holder.odds[i].setVisibility(type.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.odds[i].setText(values[i]);
            // A button lights only when a selection is set and its full key, including play and
            // position, equals betKey.
            holder.odds[i].setSelected(selectedType.length() > 0 && key.equals(betKey));
            // A button without odds stays visible but is disabled, so it takes no taps.
            holder.odds[i].setEnabled(!TextUtils.isEmpty(values[i]));
            holder.odds[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap hands the row position, the button code and the match's odds to the
                    // screen's dialog; any other host ignores the tap.
                    if (context instanceof InstantQuessActivity) {
                        ((InstantQuessActivity) context).showBetDialog(groupPosition, childPosition, type, odds);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The codes and odds of the three buttons for the list's play, as the bet dialog reads them:
     * 亚盘 3020 home/away, 大小球 3021 over ("1") and under ("2"), 3024 win/lose, 3028 yes ("1")
     * and no, 单双 3027 odd ("1") and even ("2"), else 胜平负. A two-way play leaves the middle
     * button out.
     */
    private String[][] buttonsOfPlay(OddsBean o) {
        // With no odds, the 胜平负 codes come with blank values, so all three buttons show but are
        // disabled.
        if (o == null) {
            return new String[][] {ODDS_TYPES, {"", "", ""}};
        } else if ("3020".equals(lotNo)) {
            return new String[][] {{"3", "", "0"}, {o.getHomeOdds(), "", o.getAwayOdds()}};
        } else if ("3021".equals(lotNo)) {
            return new String[][] {{"1", "", "2"}, {o.getDodds(), "", o.getXodds()}};
        } else if ("3024".equals(lotNo)) {
            return new String[][] {{"3", "", "0"}, {o.getS(), "", o.getF()}};
        } else if ("3028".equals(lotNo)) {
            return new String[][] {{"1", "", "0"}, {o.getY(), "", o.getN()}};
        } else if ("3027".equals(lotNo)) {
            return new String[][] {{"1", "", "2"}, {o.getD(), "", o.getS()}};
        }
        // Any other play, including the empty default, uses 胜平负 with all three buttons.
        return new String[][] {ODDS_TYPES, {o.getS(), o.getP(), o.getF()}};
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps go to the buttons and the star, not to the row.
        return false;
    }

    class MatchHolder {
        TextView league;
        TextView duration;
        TextView homeTeam;
        TextView score;
        TextView guestTeam;
        ImageView follow;
        TextView[] odds;
    }
}
