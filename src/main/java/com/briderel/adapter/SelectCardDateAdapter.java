/*
 * Shows a single-choice list of date options. Each option is a map whose "title" entry is the
 * label and whose "rechargeType" Boolean marks the chosen one. Tapping a check box goes through
 * SelectCardDateClickListener, which clears every flag via clearSelection, sets the tapped one,
 * redraws the list and reports the pick under this adapter's key.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;
import java.util.Map;

public class SelectCardDateAdapter extends BaseAdapter {

	Context context;
	List<Map<String, Object>> items;
	/**
	 * Handed back unchanged with each picked title in onDatePicked.
	 */
	String key;
	private LayoutInflater inflater;

	
	public List<Map<String, Object>> getItems() {
		return items;
	}

	public void setItems(List<Map<String, Object>> items) {
		this.items = items;
	}

	public SelectCardDateAdapter(Context context,
			List<Map<String, Object>> items, String key) {
		super();
		this.context = context;
		this.items = items;
		this.key = key;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectCardDateViewHolder holder=null;
		if (convertView == null) {
			holder = new SelectCardDateViewHolder();
			convertView = inflater.inflate(R.layout.select_card_date_list_item, null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.dateChangeCheckBox);
			holder.dateText = (TextView) convertView.findViewById(R.id.dateString);
			convertView.setTag(holder);
		} else {
			holder = (SelectCardDateViewHolder)convertView.getTag();
		}

		holder.dateText.setText((String)items.get(position).get("title"));

		// Unboxes the flag, so every map needs a non-null Boolean under "rechargeType".
		if (((Boolean) items.get(position).get("rechargeType"))) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		// Rebound each time so a recycled row's box reports its current position.
		holder.checkBox.setOnClickListener(new SelectCardDateClickListener(this, position));
		return convertView;
	}

	/**
	 * Sets every map's flag to false; the caller then sets the new choice, so at most one row
	 * stays checked.
	 */
	final void clearSelection() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).put("rechargeType", false);
		}
	}

	class SelectCardDateViewHolder {
		CheckBox checkBox;
		TextView dateText;
	}
}
