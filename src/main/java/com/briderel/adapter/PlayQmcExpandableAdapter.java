/*
 * Backs an expandable play-rules list in which each group title from groups has one child row
 * holding the text at the same index in children. It builds an inflater from the context for each
 * new row, and its group row holds only a title. Both lists are read by group position, so
 * children needs an entry for every group.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;

/**
 * 玩法说明的可展开列表
 */
public class PlayQmcExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Read by group position, one entry per group.
     */
    List<String> children;

    public PlayQmcExpandableAdapter(Context context, List<String> groups, List<String> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is returned; getChildView reads children itself.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group expands to exactly one child row.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        PlayQmcGroupViewHolder holder;
        if (convertView == null) {
            holder = new PlayQmcGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_play_qmc_list_item,
                    null);
            holder.title = (TextView) convertView.findViewById(R.id.textHelpCenterPlayQMCTitle);
            convertView.setTag(holder);
        } else {
            holder = (PlayQmcGroupViewHolder) convertView.getTag();
        }

        // Every pass writes groups.get(groupPosition), so the title ends up as that group's text
        // whatever the list size.
        for (int i = 0; i < groups.size(); i++) {
            holder.title.setText(groups.get(groupPosition));
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        PlayQmcChildViewHolder holder;
        if (convertView == null) {
            holder = new PlayQmcChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.setting_help_center_list_ex_item, null);
            holder.content = (TextView) convertView
                    .findViewById(R.id.textSettingHelpCenterListExItemContent);
            convertView.setTag(holder);
        } else {
            holder = (PlayQmcChildViewHolder) convertView.getTag();
        }

        // As with the title, each pass writes children.get(groupPosition), so the child row shows
        // the text paired with its group.
        for (int i = 0; i < children.size(); i++) {
            holder.content.setText(children.get(groupPosition));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display-only and ignore taps.
        return false;
    }


    /**
     * Holds the title view so recycled group rows skip findViewById.
     */
    class PlayQmcGroupViewHolder {
        TextView title;
    }

    class PlayQmcChildViewHolder {
        TextView content;
    }

}
