/*
 * Builds the expandable views for the basketball explain lists and leaves the data to subclasses.
 * A subclass gives group titles through getGroupTitle and row texts through getRow. It must also
 * supply the group and child counts that BaseExpandableListAdapter leaves abstract. Group views
 * show the title with an up arrow when open and a down arrow when closed. Child views hold their
 * five cells in the view tag and show only as many as the row has.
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

import com.talnotec.information.R;

/**
 * Shared frame of the basketball explain lists: groups with a title header and an arrow, whose
 * children are rows of up to five text cells.
 */
abstract class LqRecordRows extends BaseExpandableListAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    LqRecordRows(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    abstract String getGroupTitle(int groupPosition);

    /**
     * The texts of one child row, at most five.
     */
    abstract String[] getRow(int groupPosition, int childPosition);

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRow(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids restart at zero in each group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows keep no holder; the title and arrow views are looked up on every call.
            convertView = inflater.inflate(R.layout.jc_zq_explain_title_item, null);
        }
        ((TextView) convertView.findViewById(R.id.zq_explain_title_txt)).setText(getGroupTitle(groupPosition));
        ((ImageView) convertView.findViewById(R.id.zq_explain_title_img))
                .setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView[] cells;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lq_explain_row_item, null);
            cells = new TextView[] {(TextView) convertView.findViewById(R.id.lqRowFirst),
                    (TextView) convertView.findViewById(R.id.lqRowSecond), (TextView) convertView.findViewById(R.id.lqRowThird),
                    (TextView) convertView.findViewById(R.id.lqRowFourth), (TextView) convertView.findViewById(R.id.lqRowFifth)};
            convertView.setTag(cells);
        } else {
            cells = (TextView[]) convertView.getTag();
        }
        // getRow must return an array, never null, since its length decides which cells show.
        String[] row = getRow(groupPosition, childPosition);
        // Cells past the row's length are hidden with GONE, and empty texts show "--". A row {"主",
        // "", "3"} shows "主", "--", "3" and hides the last two cells, and items past the fifth are
        // never shown.
        for (int i = 0; i < cells.length; i++) {
            if (i < row.length) {
                cells[i].setVisibility(View.VISIBLE);
                cells[i].setText(TextUtils.isEmpty(row[i]) ? "--" : row[i]);
            } else {
                cells[i].setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so the list does not treat them as clickable.
        return false;
    }
}
