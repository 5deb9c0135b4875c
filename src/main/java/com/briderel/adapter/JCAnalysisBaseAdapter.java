/*
 * Base for an expandable list whose group headers are fixed titles and whose child rows come from
 * a JCAnalysisDataBean. Subclasses fill groupTitles and supply the child count and child views,
 * which this abstract class leaves unimplemented. The helpers convert numeric strings, shorten
 * date text, count item lists and bind coloured text for those child rows. setData swaps the bean
 * and asks the list to redraw.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JCAnalysisItemBean;
import com.talnotec.information.R;

import java.util.List;

public abstract class JCAnalysisBaseAdapter extends BaseExpandableListAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Starts empty, so getGroupCount is zero and no header is drawn until a subclass assigns
     * titles.
     */
    protected String[] groupTitles = new String[] {};
    protected JCAnalysisDataBean data;

    public JCAnalysisBaseAdapter(Context context, JCAnalysisDataBean data) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.data = data;
    }

    /**
     * Returns zero for null or empty text. Non-numeric text such as "x" still throws
     * NumberFormatException from Integer.valueOf.
     */
    protected int toIntOrZero(String value) {
        return !TextUtils.isEmpty(value) ? Integer.valueOf(value) : 0;
    }

    public void setData(JCAnalysisDataBean data) {
        this.data = data;
        // Without this call the list keeps showing rows built from the previous bean.
        notifyDataSetChanged();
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
     * A missing view id is skipped without error, and the possibly null TextView is returned so
     * callers can check or style it further.
     */
    protected TextView bindText(View parent, int viewId, String text, int colorRes) {
        TextView textView = (TextView) parent.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
            textView.setTextColor(context.getResources().getColor(colorRes));
        }
        return textView;
    }

    /**
     * Text of ten characters or more keeps only indexes 2 to 9, so "abcdefghijkl" becomes
     * "cdefghij". Null, empty or shorter text is returned unchanged.
     */
    protected String shortenDateText(String dateText) {
        return !TextUtils.isEmpty(dateText) && dateText.length() >= 10 ? dateText.substring(2, 10) : dateText;
    }

    /**
     * Treats a null list as empty so callers need no null check.
     */
    protected int countItems(List<JCAnalysisItemBean> items) {
        return items == null ? 0 : items.size();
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
        // Ids are just positions; hasStableIds reports true on that basis.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        JCGroupViewHolder holder;
        // The holder caches the looked-up views on a fresh row so recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
            holder = new JCGroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.zq_explain_title_txt);
            holder.subtitleLayout = convertView.findViewById(R.id.zq_explain_title_subTitle_layout);
            holder.guestTitleView = (TextView) convertView.findViewById(R.id.zq_explain_guestteam_title);
            holder.homeTitleView = (TextView) convertView.findViewById(R.id.zq_explain_hometeam_title);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.zq_explain_title_img);
            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.common_group_item_bg);
            convertView.setTag(holder);
        } else {
            holder = (JCGroupViewHolder) convertView.getTag();
        }

        // The background, title and arrow are set on every bind because a recycled header may
        // still show another group's state.
        holder.backgroundLayout.setBackgroundResource(R.drawable.jcfx_item_title_bg);
        holder.titleView.setText(groupTitles[groupPosition]);
        // The arrow image points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            holder.arrowView.setImageResource(R.drawable.buy_jczq_title_down);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class JCGroupViewHolder {
        TextView titleView;
        View subtitleLayout;
        TextView guestTitleView;
        TextView homeTitleView;
        ImageView arrowView;
        RelativeLayout backgroundLayout;
    }
}
