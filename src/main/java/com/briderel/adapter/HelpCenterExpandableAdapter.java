/*
 * Backs an expandable help list in which each group is a title from groups and its single child is
 * the text at the same index in children. Groups and children are paired only by position, so
 * children needs an entry for every group. The group row switches its arrow between up and down
 * with the expanded state. Child rows are display-only.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;

/**
 * 帮助中心列表
 *
 */
public class HelpCenterExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	private List<String> groups;
	/**
	 * Indexed by group position in getChildView, not by child position.
	 */
	List<String> children;
	
	public HelpCenterExpandableAdapter(Context context, List<String> groups, List<String> children){
		this.context = context;
		this.groups = groups;
		this.children = children;
		inflater = LayoutInflater.from(context);
	}
		
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child object is exposed; getChildView reads the text straight from children.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the answer row, so childPosition is always 0.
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
		// The group position doubles as its id, and hasStableIds reports these ids as stable.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HelpCenterGroupViewHolder holder = null;
		if(convertView == null){
			holder = new HelpCenterGroupViewHolder();
			convertView = inflater.inflate(R.layout.setting_help_center_list_item, null);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.settingHelpCenterListItemLayout);
			holder.title = (TextView) convertView.findViewById(R.id.textSettingHelpCenterListItemTitle);
			holder.arrow = (ImageView) convertView.findViewById(R.id.downImage);
			convertView.setTag(holder);
		} else{
			holder = (HelpCenterGroupViewHolder)convertView.getTag();
		}

		holder.title.setText(groups.get(groupPosition));
		// Set on every bind because a recycled view may carry the arrow of a group in the opposite
		// state.
		if (isExpanded) {
			holder.arrow.setImageResource(R.drawable.comm_arrow_up1);
		}else{
			holder.arrow.setImageResource(R.drawable.comm_arrow_down1);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		HelpCenterChildViewHolder holder = null;
		if(convertView == null){
			holder = new HelpCenterChildViewHolder();
			convertView =  inflater.inflate(R.layout.setting_help_center_list_ex_item, null);
			holder.content = (TextView) convertView.findViewById(R.id.textSettingHelpCenterListExItemContent);
			convertView.setTag(holder);
		}else{
			holder = (HelpCenterChildViewHolder)convertView.getTag();
		}

		// Uses groupPosition: with one child per group, children.get(2) is the answer shown under
		// groups.get(2).
		holder.content.setText(children.get(groupPosition));
		return convertView;
	}



	@Override
	public boolean hasStableIds() {	
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Answer rows cannot be selected, so tapping one does nothing.
		return false;
	}


	/**
	 * 父节点相关ViewHolder<br>
	 */
	class HelpCenterGroupViewHolder{
		RelativeLayout layout;
		TextView title;
		ImageView arrow;
	}

	/**
	 * 子节点ViewHolder<br>
	 */
	class HelpCenterChildViewHolder{
		TextView content;
	}

}
