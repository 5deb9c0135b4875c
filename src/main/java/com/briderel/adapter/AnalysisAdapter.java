/*
 * Shows a basketball match analysis as an expandable list of three fixed groups, each with exactly
 * one child holding a text built from the analysis bean. getChild and getChildView both call
 * getText, which picks the text by group position. Position 0 gives the focus text, 1 composes the
 * head-to-head and standings text, and 2 composes the live odds text, with 暂无数据 when nothing is
 * available. setData swaps the bean and redraws.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.model.LqAnalysisBean;
import com.briderel.model.LqIdeaRecommendBean;
import com.briderel.model.LqPlAnalyseBean;
import com.talnotec.information.R;

/**
 * 篮球分析: three groups with one text each: 焦点 (the focus text), 观点推荐 (head-to-head wins and
 * the two teams' standings) and 赔率分析 (the current odds). A group without data shows 暂无数据.
 */
public class AnalysisAdapter extends BaseExpandableListAdapter {

    private static final String[] GROUP_TITLES = {"焦点", "观点推荐", "赔率分析"};

    private LayoutInflater inflater;
    private LqAnalysisBean data;

    public AnalysisAdapter(Context context, LqAnalysisBean data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Replacing the bean with null makes getGroupCount return 0, which keeps getText from reading
     * a null bean.
     */
    public void setData(LqAnalysisBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only called while data is non-null, since the list has no groups otherwise; any position
     * past 1 reads the odds.
     */
    private String getText(int groupPosition) {
        String text = null;
        if (groupPosition == 0) {
            text = data.getFocus();
        } else if (groupPosition == 1) {
            LqIdeaRecommendBean idea = data.getIdeaRecommend();
            if (idea != null) {
                // e.g. 交锋：主队3胜，客队2胜\n战绩：主队40胜20负，客队35胜25负
                text = "交锋：主队" + idea.getBattleHomewins() + "胜，客队" + idea.getBattleAwaywins() + "胜\n"
                        + "战绩：主队" + idea.getStandHomewins() + "胜" + idea.getStandHomeLossess() + "负，客队"
                        + idea.getStandAwaywins() + "胜" + idea.getStandAwayLossess() + "负";
            }
        } else {
            LqPlAnalyseBean odds = data.getPlAnalyse();
            if (odds != null) {
                text = "即时赔率：主胜" + odds.getOddsNowHo() + "，客胜" + odds.getOddsNowAo();
            }
        }
        // Null or empty text, such as a missing focus or a missing idea or odds object, becomes
        // 暂无数据.
        return TextUtils.isEmpty(text) ? "暂无数据" : text;
    }

    @Override
    public int getGroupCount() {
        // No bean means no groups at all, not three empty ones.
        return data == null ? 0 : GROUP_TITLES.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has one text child, even when it reads 暂无数据.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUP_TITLES[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getText(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, which stay stable because the set of groups is fixed.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Header views are reused, so the title and arrow are set on every call; the arrow points
        // up while the group is open and down while it is closed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.zq_explain_title_txt)).setText(GROUP_TITLES[groupPosition]);
        ((ImageView) convertView.findViewById(R.id.zq_explain_title_img))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The text is rebuilt on every bind rather than cached, so it follows the current bean
        // after setData.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.analysis_text_item, null);
        }
        ((TextView) convertView.findViewById(R.id.analysisText)).setText(getText(groupPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
