/*
 * Backs an expandable list of football matches grouped by day, choosing the score view or the
 * common match view from the play's lottery number. Each match view gets the shared items list and
 * this adapter as its listener. After a pick changes, onSelectionChanged prunes items and sends
 * the count to the hosting JCBaseActivity. getMaxTeamFlag and isDanEnabled read their limits from
 * lotNo and items.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.component.jc.JcBaseAgainstView;
import com.briderel.component.jc.JcZqAgainstView;
import com.briderel.component.jc.JcZqBfAgainstView;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCAnalysisBaseDataBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import against.AgainstViewListener;

/**
 * 竞彩足球对阵列表 of one play: matches grouped by day, each drawn by a match view (the score
 * view for 比分 3007 and 净胜球 3014, the common view otherwise). The match views pick into the
 * shared list of picked matches and report back here, which updates the screen's count.
 */
public class AgainstAdapter extends BaseExpandableListAdapter implements AgainstViewListener {

    /** Lottery numbers of the play types, by play type. */
    private static final String[] PLAY_LOT_NOS = {"3010", "3008", "3007", "3009", "3010", "3008", "3007", "3009", "3011",
            "3011", "3014"};

    private Context context;
    private LayoutInflater inflater;
    private List<List<JCAgainstDataBean>> groups;
    private int playType;
    private String lotNo;
    private boolean isDanGuan;
    /** Matches with at least one pick, in the order they were picked. */
    private List<JCAgainstDataBean> items = new ArrayList<JCAgainstDataBean>();

    public AgainstAdapter(Context context, List<List<JCAgainstDataBean>> groups, int playType, boolean isDanGuan) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups == null ? new ArrayList<List<JCAgainstDataBean>>() : groups;
        this.playType = playType;
        // Play types outside the table fall back to the first entry, 3010; for example playType 2
        // gives 3007, which selects the score view and a pass limit of 4.
        this.lotNo = playType >= 0 && playType < PLAY_LOT_NOS.length ? PLAY_LOT_NOS[playType] : PLAY_LOT_NOS[0];
        this.isDanGuan = isDanGuan;
        // Matches that come with picks (a copied order, or back from the order screen) count.
        for (List<JCAgainstDataBean> group : this.groups) {
            for (JCAgainstDataBean match : group) {
                // A non-empty selectedStateMap is what marks a match as picked, both here and in
                // onSelectionChanged.
                if (!match.selectedStateMap.isEmpty()) {
                    items.add(match);
                }
            }
        }
    }

    public List<JCAgainstDataBean> getItems() {
        return items;
    }

    public int getSelectedCount() {
        return items.size();
    }

    /**
     * A banker needs at least three picked matches, so that one is left free beside two.
     */
    public boolean isDanEnabled() {
        return items.size() > 2;
    }

    /**
     * The most matches a pass bet of this play can hold: 4 for 比分 and 半全场, 6 for 总进球, 8
     * otherwise.
     */
    public int getMaxTeamFlag() {
        if ("3007".equals(lotNo) || "3009".equals(lotNo)) {
            return 4;
        } else if ("3008".equals(lotNo)) {
            return 6;
        }
        return 8;
    }

    @Override
    public void onSelectionChanged() {
        // Rebuilds items in its current order, keeping each match once and only while its
        // selectedStateMap is non-empty, so matches cleared in their views drop out.
        List<JCAgainstDataBean> picked = new ArrayList<JCAgainstDataBean>();
        for (JCAgainstDataBean match : items) {
            if (!match.selectedStateMap.isEmpty() && !picked.contains(match)) {
                picked.add(match);
            }
        }
        // Cleared and refilled rather than replaced, because this same list object was handed to
        // every match view in getChildView, and a new list would leave those views holding the old
        // one.
        items.clear();
        items.addAll(picked);
        // Without a JCBaseActivity host the list is still pruned, but no count is shown.
        if (context instanceof JCBaseActivity) {
            ((JCBaseActivity) context).updateSelectedCount(items.size());
        }
    }

    /**
     * Shows a loaded analysis under the match view it was asked for: the view's analysis area
     * (built from its stub the first time) is filled for the match that carries this analysis.
     */
    public void bindAnalysisView(JcBaseAgainstView view, JCAnalysisBaseDataBean analysisInfo) {
        // Finds the match by reference to the analysis object; if several share it the last one
        // wins, and if none does, nothing is drawn.
        JCAgainstDataBean match = null;
        for (List<JCAgainstDataBean> group : groups) {
            for (JCAgainstDataBean candidate : group) {
                if (candidate.analysisInfo == analysisInfo) {
                    match = candidate;
                }
            }
        }
        View area = view.findViewById(R.id.buy_jc_analysis_layout);
        // The analysis area exists only after its ViewStub has been inflated, so the first call
        // inflates the stub and then looks the area up again.
        if (area == null) {
            View stub = view.findViewById(R.id.jczqAnalyseLayout);
            if (stub instanceof ViewStub) {
                ((ViewStub) stub).inflate();
            }
            area = view.findViewById(R.id.buy_jc_analysis_layout);
        }
        // The league and home team come from the match, so without a match the area is left as it
        // was.
        if (area instanceof LinearLayout && match != null) {
            area.setVisibility(View.VISIBLE);
            PublicMethod.showAnalysisLayout(context, (LinearLayout) area, analysisInfo, match.getLeague(), match.getHomeTeam(), lotNo, "");
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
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
        // Header views are reused when the list recycles them; only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buy_jczq_item_layout, null);
        }
        List<JCAgainstDataBean> group = groups.get(groupPosition);
        // An empty group leaves the recycled header text unchanged; otherwise the header shows the
        // day and weekday of the group's first match and the group size, so a group of 5 shows 5
        // followed by the jc_main_btn_text string.
        if (!group.isEmpty()) {
            ((TextView) convertView.findViewById(R.id.buy_jc_textview)).setText(PublicMethod.formatDay(group.get(0).getDay())
                    + "  " + group.get(0).getWeek() + "  " + group.size() + context.getString(R.string.jc_main_btn_text));
        }
        ((ImageView) convertView.findViewById(R.id.buy_jczq_title_icon))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    private boolean usesScoreView() {
        return "3007".equals(lotNo) || "3014".equals(lotNo);
    }

    @Override
    public int getChildTypeCount() {
        // Two types keep recycled score views apart from common views, although one adapter only
        // ever uses one of them because lotNo is fixed.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return usesScoreView() ? 1 : 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        JCAgainstDataBean match = groups.get(groupPosition).get(childPosition);
        if (usesScoreView()) {
            // The instanceof check keeps a recycled view of the other kind from being cast; such a
            // view is replaced by a new one.
            JcZqBfAgainstView view = convertView instanceof JcZqBfAgainstView ? (JcZqBfAgainstView) convertView
                    : new JcZqBfAgainstView(context);
            // initView runs on every bind, recycled or new, so the view always shows this match
            // and reports its picks to this adapter.
            view.initView(lotNo, match, items, isDanGuan, playType, this);
            return view;
        }
        JcZqAgainstView view = convertView instanceof JcZqAgainstView ? (JcZqAgainstView) convertView
                : new JcZqAgainstView(context);
        view.initView(lotNo, match, items, isDanGuan, playType, this);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves are not selectable; picks arrive through onSelectionChanged instead.
        return false;
    }
}
