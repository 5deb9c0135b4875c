/*
 * Base expandable adapter for one live match's all-plays screen. data holds one list per play
 * group, and each OddsListBean in it is a child row. getChildView turns a row's OddsBeans into
 * outcome buttons through getOutcomes and numbers them with one running position across the row.
 * The key built for each button must match the format the screen passes to setSelectedKey. A click
 * hands the same group, child and position back to InstantQuessAllPlayActivity.showBetPopup.
 * Subclasses can add groups after data, which is why the fields are protected.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.gold.gunqiu.InstantQuessAllPlayActivity;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.model.analysis.ZqLiveBean;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.OddsBean;
import com.briderel.model.gunqiu.OddsListBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 滚球全部玩法 of one match: one group per play (lotNo), whose child rows hold the play's odds
 * lines; every outcome of a line is a button showing its name and odds. A button opens the
 * screen's bet popup with the line's group, child and outcome position, the play and the outcome
 * type (the OddsBean field it shows). The outcome whose key, day + teamId + lotNo + type + group
 * + child + position, is the selected key shows selected.
 */
public abstract class PlayListAdapter extends BaseExpandableListAdapter {

    /**
     * Filled once in the static block; a code missing from it falls back to the raw lotNo in
     * getPlayName.
     */
    private static final Map<String, String> PLAY_NAMES = new HashMap<String, String>();

    static {
        PLAY_NAMES.put("3020", "全场让球");
        PLAY_NAMES.put("3021", "全场大小球");
        PLAY_NAMES.put("3022", "全场胜平负");
        PLAY_NAMES.put("3023", "全场让球胜平负");
        PLAY_NAMES.put("3024", "全场独赢");
        PLAY_NAMES.put("3025", "全场双选");
        PLAY_NAMES.put("3026", "全场比分");
        PLAY_NAMES.put("3027", "全场单双");
        PLAY_NAMES.put("3028", "全场两队进球");
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected InstantQuessBean match;
    protected List<List<OddsListBean>> data = new ArrayList<List<OddsListBean>>();
    protected GoldLotteryManager lotteryManager;
    /**
     * The empty default matches no button, because every built key ends with the group, child and
     * position digits.
     */
    protected String selectedKey = "";
    protected ZqLiveBean liveData;

    public PlayListAdapter(Context context, InstantQuessBean match) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.match = match;
    }

    public void setData(List<List<OddsListBean>> data) {
        // A null list becomes an empty one, so the counts never meet null.
        this.data = data == null ? new ArrayList<List<OddsListBean>>() : data;
    }

    public List<List<OddsListBean>> getData() {
        return data;
    }

    public void setLotteryManager(GoldLotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    public void setSelectedKey(String selectedKey) {
        // Null becomes "", so no button shows selected.
        this.selectedKey = selectedKey == null ? "" : selectedKey;
    }

    public void setLiveData(ZqLiveBean liveData) {
        this.liveData = liveData;
    }

    protected String getPlayName(String lotNo) {
        String name = PLAY_NAMES.get(lotNo);
        // E.g. "3026" gives "全场比分"; an unmapped code shows as itself.
        return name == null ? lotNo : name;
    }

    /**
     * The outcomes of one odds line of a play: {name, odds, type} each, the type being the code the
     * bet dialog reads and the bet code carries (e.g. 大小球 "1" over, "2" under).
     */
    protected List<String[]> getOutcomes(String lotNo, OddsBean odds) {
        List<String[]> outcomes = new ArrayList<String[]>();
        // A null handicap becomes "", so labels read "主 " rather than "主 null".
        String handicap = odds.getHandicap() == null ? "" : odds.getHandicap();
        if ("3020".equals(lotNo)) {
            outcomes.add(new String[] {"主 " + handicap, odds.getHomeOdds(), "3"});
            outcomes.add(new String[] {"客", odds.getAwayOdds(), "0"});
        } else if ("3021".equals(lotNo)) {
            outcomes.add(new String[] {"大 " + handicap, odds.getDodds(), "1"});
            outcomes.add(new String[] {"小", odds.getXodds(), "2"});
        } else if ("3023".equals(lotNo)) {
            outcomes.add(new String[] {"让胜 " + handicap, odds.getRs(), "3"});
            outcomes.add(new String[] {"让平", odds.getRp(), "1"});
            outcomes.add(new String[] {"让负", odds.getRf(), "0"});
        } else if ("3024".equals(lotNo)) {
            outcomes.add(new String[] {"主胜", odds.getS(), "3"});
            outcomes.add(new String[] {"客胜", odds.getF(), "0"});
        } else if ("3025".equals(lotNo)) {
            outcomes.add(new String[] {"胜平", odds.getSp(), "31"});
            outcomes.add(new String[] {"胜负", odds.getSf(), "30"});
            outcomes.add(new String[] {"平负", odds.getPf(), "10"});
        } else if ("3026".equals(lotNo)) {
            // A score line is a single outcome named by its score, with type "score".
            outcomes.add(new String[] {odds.getScore(), odds.getOdds(), "score"});
        } else if ("3027".equals(lotNo)) {
            outcomes.add(new String[] {"单", odds.getD(), "1"});
            outcomes.add(new String[] {"双", odds.getS(), "2"});
        } else if ("3028".equals(lotNo)) {
            outcomes.add(new String[] {"是", odds.getY(), "1"});
            outcomes.add(new String[] {"否", odds.getN(), "0"});
        } else {
            outcomes.add(new String[] {"胜", odds.getS(), "3"});
            outcomes.add(new String[] {"平", odds.getP(), "1"});
            outcomes.add(new String[] {"负", odds.getF(), "0"});
        }
        return outcomes;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes groupPosition lies within data; subclasses that add groups handle their own
        // positions first.
        return data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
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
        List<OddsListBean> group = data.get(groupPosition);
        TextView textView = (TextView) convertView.findViewById(R.id.buy_jc_textview);
        // The group title comes from the first row's lotNo; an empty group gets a blank title.
        textView.setText(group.isEmpty() ? "" : getPlayName(group.get(0).getLotNo()));
        ((ImageView) convertView.findViewById(R.id.buy_jczq_title_icon))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.instant_quess_odds_line_item, null);
        }
        LinearLayout lines = (LinearLayout) convertView.findViewById(R.id.oddsLines);
        // A recycled row still holds the buttons of its last binding, so they are cleared first.
        lines.removeAllViews();
        final OddsListBean oddsList = data.get(groupPosition).get(childPosition);
        List<OddsBean> oddsBeans = oddsList.getDataList();
        // A row with no odds gets one disabled "暂无赔率" button and no click handler.
        if (oddsBeans == null || oddsBeans.isEmpty()) {
            TextView empty = (TextView) inflater.inflate(R.layout.instant_quess_odds_button, lines, false);
            empty.setText("暂无赔率");
            empty.setEnabled(false);
            lines.addView(empty);
            return convertView;
        }
        // The position runs across all OddsBeans of the row. E.g. two 大小球 lines give positions 0
        // and 1 for the first and 2 and 3 for the second.
        int position = 0;
        for (final OddsBean odds : oddsBeans) {
            for (final String[] outcome : getOutcomes(oddsList.getLotNo(), odds)) {
                final int pos = position++;
                TextView button = (TextView) inflater.inflate(R.layout.instant_quess_odds_button, lines, false);
                button.setText(outcome[0] + "\n" + (TextUtils.isEmpty(outcome[1]) ? "-" : outcome[1]));
                // The parts are joined with no separators: day, teamId, lotNo, type, group, child,
                // position. E.g. the "小" outcome of 3021 at group 1, child 0, position 3 ends in
                // "3021" + "2" + "1" + "0" + "3".
                String key = match.getDay() + match.getTeamId() + oddsList.getLotNo() + outcome[2] + groupPosition
                        + childPosition + pos;
                button.setSelected(key.equals(selectedKey));
                // Missing odds show "-" and disable the button, so an outcome without odds cannot
                // open the popup.
                button.setEnabled(!TextUtils.isEmpty(outcome[1]));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks only reach the popup when the context is that activity; in any
                        // other context they do nothing.
                        if (context instanceof InstantQuessAllPlayActivity) {
                            ((InstantQuessAllPlayActivity) context).showBetPopup(groupPosition, childPosition, pos,
                                    oddsList.getLotNo(), odds, outcome[2]);
                        }
                    }
                });
                lines.addView(button);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; the taps are handled by the outcome buttons.
        return false;
    }
}
