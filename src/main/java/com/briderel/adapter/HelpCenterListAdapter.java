/*
 * Shows a flat list of help titles using the same row layout as the expandable help list. It hides
 * that layout's down arrow and shows the turn arrow, so rows read as links rather than expandable
 * groups.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;

public class HelpCenterListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private List<String> items;
	
	public HelpCenterListAdapter(Context context, List<String> items){
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	
	
	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never called.
		if(items == null){
			return 0;
		}
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; callers that need a title must read it from their own list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpCenterViewHolder holder = null;
		if(convertView == null){
			holder = new HelpCenterViewHolder();
			convertView = inflater.inflate(R.layout.setting_help_center_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.textSettingHelpCenterListItemTitle);
			holder.arrow = (ImageView) convertView.findViewById(R.id.downImage);
			holder.turnArrow = (ImageView) convertView.findViewById(R.id.turnImage);
			convertView.setTag(holder);
		}else{
			holder = (HelpCenterViewHolder)convertView.getTag();
		}
		holder.title.setText(items.get(position));
		// Both arrow states are forced on each bind rather than only at inflation, so every row
		// shows the same arrow.
		holder.arrow.setVisibility(View.GONE);
		holder.turnArrow.setVisibility(View.VISIBLE);
		
		return convertView;
	}
	
	
	
	class HelpCenterViewHolder{
		TextView title;
		ImageView arrow;
		ImageView turnArrow;
	}

}
