/*
 * Drives an expandable list of tickets in which each ticket is a group with exactly one child.
 * Group and child both read the same bean at the group's position. The group view shows a
 * one-based ticket number and the lottery name, and the child shows the match markup, pass type
 * and multiple. Children are not selectable, and no holder is used, so every bind looks its views
 * up again.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.briderel.model.JCPrizeOptimizationDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 出票详情: one group per ticket (its number and lottery); the ticket's single child shows the
 * matches and picks (markup), the pass type and the multiple.
 */
public class PrizeOptTicketAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<JCPrizeOptimizationDetailBean> tickets;

    public PrizeOptTicketAdapter(Context context, List<JCPrizeOptimizationDetailBean> tickets) {
        this.inflater = LayoutInflater.from(context);
        this.tickets = tickets;
    }

    @Override
    public int getGroupCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child, the ticket's detail, whatever the group.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tickets.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's bean, since the child holds no data of its own.
        return tickets.get(groupPosition);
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
            convertView = inflater.inflate(R.layout.prize_opt_ticket_group_item, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.ticketTitle);
        // Group 0 with lottery name X reads 票1  X, with two spaces between number and name.
        title.setText("票" + (groupPosition + 1) + "  " + tickets.get(groupPosition).getLotName());
        // The selected state follows expansion, so a state-based drawable or colour in the layout
        // can mark open tickets.
        title.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prize_opt_ticket_child_item, null);
        }
        // The child reads the group's bean; a multiple of 3 shows as 3倍.
        JCPrizeOptimizationDetailBean bean = tickets.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.ticketTeams)).setText(Html.fromHtml(bean.getTeamName()));
        ((TextView) convertView.findViewById(R.id.ticketStringOff)).setText(bean.getStringOff());
        ((TextView) convertView.findViewById(R.id.ticketMultiple)).setText(bean.getMultiple() + "倍");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False, so child rows do not report clicks as child selections.
        return false;
    }
}
