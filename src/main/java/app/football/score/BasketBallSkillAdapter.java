/*
 * Fills an expandable list with one fixed 技术统计 group. Its first child shows the two team names,
 * and each further child pairs a statistic name with the home and guest values at the same index.
 * Values are taken from the bean's home and guest lists by position, with a dash wherever a list
 * is missing or too short.
 */
package app.football.score;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.score.BasketBallSkillBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 技术统计 of a basketball match: one group; its first row names the two teams and each further
 * row is one statistic with the home and the guest value. The statistics come in the order of
 * STAT_NAMES.
 */
public class BasketBallSkillAdapter extends BaseExpandableListAdapter {

    /**
     * Nine names, so a loaded match has ten children: the team row plus one row per name.
     */
    private static final String[] STAT_NAMES = {"投篮", "三分", "罚球", "篮板", "助攻", "抢断", "盖帽", "失误", "犯规"};

    private LayoutInflater inflater;
    private BasketBallSkillBean skill;
    private String homeTeam;
    private String guestTeam;

    public BasketBallSkillAdapter(Context context, BasketBallSkillBean skill, String homeTeam, String guestTeam) {
        this.inflater = LayoutInflater.from(context);
        this.skill = skill;
        this.homeTeam = homeTeam;
        this.guestTeam = guestTeam;
    }

    /**
     * A null list, or one shorter than the index, shows a dash; for example, with seven home
     * values, index 8 (犯规) shows -.
     */
    private String value(List<String> values, int index) {
        return values != null && index < values.size() ? values.get(index) : "-";
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bean leaves the group with no children, though its header still appears.
        return skill == null ? 0 : STAT_NAMES.length + 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return "技术统计";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child 0 is the team row, so it has no statistic name.
        return childPosition == 0 ? null : STAT_NAMES[childPosition - 1];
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
        // Ids are positions in a list whose length is fixed once the bean is set, so they stay
        // stable.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.zq_explain_title_txt)).setText("技术统计");
        ((ImageView) convertView.findViewById(R.id.zq_explain_title_img))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.basket_ball_skill_item, null);
        }
        TextView homeView = (TextView) convertView.findViewById(R.id.skillHomeValue);
        TextView nameView = (TextView) convertView.findViewById(R.id.skillName);
        TextView guestView = (TextView) convertView.findViewById(R.id.skillGuestValue);
        // The recycled row is rewritten in full on either branch, so nothing from its last use
        // remains.
        if (childPosition == 0) {
            homeView.setText(homeTeam);
            nameView.setText("");
            guestView.setText(guestTeam);
        } else {
            // For example, child 3 gives index 2, the name 罚球 and the third value of each list.
            int index = childPosition - 1;
            homeView.setText(value(skill.getHomeStats(), index));
            nameView.setText(STAT_NAMES[index]);
            guestView.setText(value(skill.getGuestStats(), index));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
