/*
 * Supplies an expandable list whose groups are lists of matches, with one header per group;
 * subclasses build the match rows in getChildView. The class holds the state those rows share: the
 * list of selected matches handed to each SelectionManager, the eventPrefix and issue that feed
 * the analysis keys, and the hosting activity. Its binding helpers restore checkbox state, ranks,
 * league colour and the analysis panel on every bind, because row views are recycled.
 * ExpandClickListener toggles the panel and asks the activity to load data when none is cached,
 * and selection counts go back to the activity through notifyCountChanged.
 */
package football.single.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.jc.SelectionManager;
import com.briderel.component.ViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单场足球投注列表的基础 adapter，按日期分组显示比赛
 */
public abstract class BaseFootBallAdapter extends BaseExpandableListAdapter {
    protected Context context;
    /**
     * This list is passed by reference into every SelectionManager the subclasses create, so all
     * rows add to and remove from the same list. setBeans swaps in a different list for later
     * binds.
     */
    protected List<FootBallSingleInfoBean> beans = new ArrayList<FootBallSingleInfoBean>();// 当前已选中的比赛场次列表
    /**
     * The outer index is the group and the inner list holds that group's matches. A null outer
     * list yields zero groups, and a null inner list yields zero children.
     */
    protected List<List<FootBallSingleInfoBean>> groups;
    /**
     * Set by bindActivity. ExpandClickListener checks it for null before asking it to load
     * analysis data.
     */
    protected FootBallSingleActivity activity;

    protected LayoutInflater inflater;

    /**
     * Assigned through setBatchCode. It feeds both analysis keys: the text after its first two
     * characters starts mfKey, and the whole value prefixes event.
     */
    protected String eventPrefix;
    /**
     * The issue passed to every SelectionManager, DetailPopup and analysis layout built here or in
     * subclasses.
     */
    protected String issue;
    /**
     * Subclasses take these ids in order, so checkbox j is found with checkBoxIds[j] and reports
     * position j. At most nine options per row can be looked up this way.
     */
    protected int[] checkBoxIds = {R.id.jclq_check01, R.id.jclq_check02,
            R.id.jclq_check03, R.id.jclq_check04, R.id.jclq_check05,
            R.id.jclq_check06, R.id.jclq_check07, R.id.jclq_check08,
            R.id.jclq_check09};
    protected boolean enabled = true;

    public BaseFootBallAdapter(Context context, List<List<FootBallSingleInfoBean>> groups, String issue) {
        this.context = context;
        this.groups = groups;
        this.issue = issue;

        inflater = LayoutInflater.from(context);
        // The default bindActivity casts the context, so the context must be a
        // FootBallSingleActivity unless a subclass overrides that method.
        bindActivity();
    }

    public String getEventPrefix() {
        return eventPrefix;
    }

    /**
     * Stores the value used as eventPrefix. Rows already on screen keep their old keys until they
     * are rebound.
     */
    public void setBatchCode(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    public List<List<FootBallSingleInfoBean>> getGroups() {
        return groups;
    }

    public void setGroups(List<List<FootBallSingleInfoBean>> groups) {
        this.groups = groups;
    }

    public List<FootBallSingleInfoBean> getBeans() {
        return beans;
    }

    protected void bindActivity() {
        activity = (FootBallSingleActivity) context;
    }

    /**
     * 返回当前选中比赛编号的数量
     */
    public int getBeanCount() {
        return beans.size();
    }

    public void setBeans(List<FootBallSingleInfoBean> beans) {
        this.beans = beans;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<FootBallSingleInfoBean> children = groups.get(groupPosition);
        // A null inner list yields null here, which matches the zero count that getChildrenCount
        // reports for it.
        return children == null ? null : children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are bare positions, which is consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FootBallSingleInfoBean> children = groups.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        List<FootBallSingleInfoBean> groupInfo = groups.get(groupPosition);
        ViewHolders.SimpleRowHolder holder;
        if (convertView == null) {
            holder = new ViewHolders.SimpleRowHolder();
            convertView = inflater.inflate(R.layout.buy_jczq_item_layout, null);

            holder.titleIcon = (ImageView) convertView
                    .findViewById(R.id.buy_jczq_title_icon);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.buy_jc_textview);
            holder.divider = convertView.findViewById(R.id.buy_jc_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolders.SimpleRowHolder) convertView.getTag();
        }
        // The header reads as the first match's day, two spaces, the group size and a resource
        // suffix; for example, a group of 3 matches shows the day, then "  3", then the suffix.
        // The group must not be empty, because get(0) is read unconditionally.
        StringBuffer textContent = new StringBuffer();
        textContent.append(groupInfo.get(0).getDay()).append("  ")
                .append(groupInfo.size())
                .append(context.getString(R.string.jc_main_btn_text));
        holder.titleText.setText(textContent.toString());

        if (isExpanded) {
            holder.titleIcon.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            holder.titleIcon.setImageResource(R.drawable.buy_jczq_title_down);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items. Taps are handled by the listeners bound on their
        // inner views.
        return false;
    }

    public abstract int getChildType();

    /**
     * 绑定赔率投注项
     */
    public void bindCheckBoxes(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean, SelectionManager selectionManager) {
        // The loop runs over the holder's own array, so it covers only as many options as the
        // subclass created. It must not be called for a holder whose checkBoxes array is unset,
        // such as a BfAdapter row.
        for (int i = 0; i < holder.checkBoxes.length; i++) {
            // The map is keyed by option position, and an absent key means unchecked, which clears
            // any state left over from a recycled row. A new BetCheckBoxListener is attached each
            // time so that it carries the bean now shown.
            if (bean.selectedStateMap.containsKey(i)) {
                holder.checkBoxes[i].setChecked(bean.selectedStateMap.get(i));
            } else {
                holder.checkBoxes[i].setChecked(false);
            }
            // 为竞彩投注选项绑定响应函数
            holder.checkBoxes[i].setOnClickListener(new BetCheckBoxListener(this, bean, selectionManager));
        }
    }

    protected void bindAnalysis(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean) {
        // This runs on every bind, so a recycled row shows or hides the panel according to this
        // bean's flag rather than the previous bean's.
        if (bean.isShowAnalysisLayout) {
            PublicMethod.showAnalysisLayout(context, holder.analysisLayout, bean.analysisInfo, bean.getLeague(), bean.getHomeTeam(), issue, "");


            String mfKey = "";
            String homeTeamId = "";
            // Worked example: eventPrefix "XY20" and team id "007" give mfKey "20" and homeTeamId
            // "7", so mfKey becomes "20_7" and event becomes "XY20007". With an empty prefix,
            // mfKey is just "_".
            if (!TextUtils.isEmpty(eventPrefix)) {
                // mfKey 取 eventPrefix 去掉前两位后的部分
                mfKey = eventPrefix.substring(2, eventPrefix.length());
                // 获取赛事 id
                homeTeamId = bean.getTeamId();
                if (!TextUtils.isEmpty(homeTeamId)) {
                    // Parsing the id and printing it back drops leading zeros. A non-numeric id
                    // throws NumberFormatException here.
                    homeTeamId = String.valueOf(Integer.valueOf(homeTeamId));
                }
            }
            // 组建 mfKey
            mfKey = mfKey + "_" + homeTeamId;

            // 获取赛事 event
            String event = eventPrefix + bean.getTeamId();
            // League and season are copied now, so the AnalysisClickListener keeps these values
            // even if the bean changes later.
            String leagueId = bean.getLeagueId();
            String seasonId = bean.getSeasonId();

            holder.analysisLayout.setOnClickListener(new AnalysisClickListener(this, event, mfKey, leagueId, seasonId));

            holder.expandAnalysisImg.setImageResource(R.drawable.analyze_pull_up);
        } else {
            hideAnalysis(holder.analysisLayout, bean);
            holder.expandAnalysisImg.setImageResource(R.drawable.analyze_pull_down);
        }
    }

    /**
     * 关闭分析布局
     *
     * @param analysisLayout 分析布局
     */
    private void hideAnalysis(LinearLayout analysisLayout, FootBallSingleInfoBean bean) {
        // Clearing the flag keeps the next bind and the next ExpandClickListener tap consistent
        // with the hidden panel.
        analysisLayout.setVisibility(View.GONE);
        bean.isShowAnalysisLayout = false;
    }

    /**
     * Looks up the views that every row layout has. Subclasses find detailButton,
     * expandAnalysisImg and checkBoxes themselves, because those differ per layout.
     */
    protected void initViews(ViewHolders.BetRowHolder holder, View convertView) {
        holder.gameNum = (TextView) convertView.findViewById(R.id.game_num);
        holder.gameName = (TextView) convertView.findViewById(R.id.game_name);
        holder.gameTime = (TextView) convertView.findViewById(R.id.game_time);
        holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
        holder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);
        holder.analysisLayout = (LinearLayout) convertView.findViewById(R.id.buy_jc_analysis_layout);
        holder.analysisClickLayout = (LinearLayout) convertView.findViewById(R.id.analysisClickLayout);
        holder.homeTeamRanking = (TextView) convertView.findViewById(R.id.homeTeamRanking);
        holder.guestTeamRanking = (TextView) convertView.findViewById(R.id.guestTeamRanking);
    }

    /**
     * 设置赛事联赛级别
     */
    protected void bindLeagueName(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean) {
        // Colours the league name, where bindGameNumber colours the match number instead; both
        // also bind the ranks.
        setLeagueColor(holder.gameName, bean.getLeagueColor());
        bindRanks(holder, bean);
    }

    protected void bindGameNumber(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean) {
        setLeagueColor(holder.gameNum, bean.getLeagueColor());
        bindRanks(holder, bean);
    }

    protected void setLeagueColor(TextView textView, String color) {
        try {
            // A null or whitespace-only colour falls back to the default resource colour. A value
            // such as "#FF0000" parses, but an unparsable string throws; the exception is caught
            // and the view keeps its previous colour.
            if (color != null && !"".equals(color.trim())) {
                textView.setTextColor(Color.parseColor(color));
            } else {
                textView.setTextColor(context.getResources().getColor(
                        R.color.game_num_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindRanks(ViewHolders.BetRowHolder holder, FootBallSingleInfoBean bean) {
        try {
            if (!TextUtils.isEmpty(bean.getHomeRank())) {
                // A rank of 5 shows as "[5]". An empty rank hides the view, so a recycled row does
                // not show a stale rank.
                holder.homeTeamRanking.setText("["+bean.getHomeRank() + "]");
                holder.homeTeamRanking.setVisibility(View.VISIBLE);
            } else {
                holder.homeTeamRanking.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getAwayRank())) {
                holder.guestTeamRanking.setText("["+bean.getAwayRank() + "]");
                holder.guestTeamRanking.setVisibility(View.VISIBLE);
            } else {
                holder.guestTeamRanking.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展开/收起比赛分析布局
     */
    public class ExpandClickListener implements View.OnClickListener {
        // 外部 adapter，供 AnalysisIntentListener 使用
        final BaseFootBallAdapter adapter = BaseFootBallAdapter.this;
        /**
         * Package-private so that AnalysisIntentListener can read the league and season ids from
         * it at click time.
         */
        FootBallSingleInfoBean bean;
        private ViewHolders.BetRowHolder holder;

        public ExpandClickListener(FootBallSingleInfoBean bean, ViewHolders.BetRowHolder holder) {
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {

            // Opening the panel rebuilds both keys the same way bindAnalysis does. It then points
            // the layout at an AnalysisIntentListener before showing anything.
            if (!bean.isShowAnalysisLayout) {

                String mfKey = "";
                String homeTeamId = "";
                if (!TextUtils.isEmpty(eventPrefix)) {
                    // mfKey 取 eventPrefix 去掉前两位后的部分
                    mfKey = eventPrefix.substring(2, eventPrefix.length());
                    // 获取赛事 id
                    homeTeamId = bean.getTeamId();
                    if (!TextUtils.isEmpty(homeTeamId)) {
                        homeTeamId = String.valueOf(Integer.valueOf(homeTeamId));
                    }
                }
                // 组建 mfKey
                mfKey = mfKey + "_" + homeTeamId;

                // 获取赛事 event
                String event = eventPrefix + bean.getTeamId();
                holder.analysisLayout.setOnClickListener(new AnalysisIntentListener(this, event, mfKey));

                // 如果数据拿到了就不需要重新请求了
                if (bean.analysisInfo != null) {

                    // Cached data is shown at once and the flag is set, so the next bind keeps the
                    // panel open.
                    bean.isShowAnalysisLayout = true;
                    PublicMethod.showAnalysisLayout(context, holder.analysisLayout, bean.analysisInfo, bean.getLeague(), bean.getHomeTeam(), issue, "");


                    holder.expandAnalysisImg.setImageResource(R.drawable.analyze_pull_up);

                } else { // 如果数据没拿到的话就交给 activity 加载比赛分析

                    if (activity != null) {
                        // In this branch the flag and the arrow are left unchanged; the activity
                        // receives the bean and the holder in order to fill in the panel. Nothing
                        // happens when no activity is bound.
                        activity.startMatchAnalysis(bean, holder, "");
                    }

                }

            } else {
                hideAnalysis(holder.analysisLayout, bean);
                holder.expandAnalysisImg.setImageResource(R.drawable.analyze_pull_down);
            }
        }

    }

    public void notifyCountChanged(int count) {
        // Does nothing when there is no context; otherwise the context is cast to
        // FootBallSingleActivity to show the new count.
        if (context != null) {
            ((FootBallSingleActivity) context).updateTeamNumHint(count);
        }
    }

}
