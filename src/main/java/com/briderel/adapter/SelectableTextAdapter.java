/*
 * Shows a list of text options, with one option highlighted by a different background and text
 * colour. selectedIndex picks the highlighted row, and -1 highlights none. A tap goes through
 * SelectableTextClickListener to the OnItemSelectedListener with the index and text. Backgrounds
 * and colours are two-element arrays, index 0 normal and index 1 selected.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;

public class SelectableTextAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<String> items;
	OnItemSelectedListener listener;
	/**
	 * Index 0 is the normal background and index 1 the selected one; replacements passed to
	 * setBackgrounds need both entries.
	 */
	private int[] backgrounds = { R.drawable.common_btn_normal, R.drawable.common_btn_click };
	private int[] textColors = new int[2];
	/**
	 * An int field starts at 0, so the first row is highlighted until setSelectedIndex is called.
	 */
	private int selectedIndex;

	public SelectableTextAdapter(Context context, List<String> items, OnItemSelectedListener listener) {
		this.listener = listener;
		this.items = items;
		textColors[0] = context.getResources().getColor(R.color.gray2);
		textColors[1] = context.getResources().getColor(R.color.pull_play_text_color);
		inflater = LayoutInflater.from(context);

	}

	public void setBackgrounds(int[] backgrounds) {
		this.backgrounds = backgrounds;
	}

	public void setTextColors(int[] textColors) {
		this.textColors = textColors;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableTextViewHolder holder = null;
		if (convertView == null) {
			holder = new SelectableTextViewHolder();
			convertView = inflater.inflate(R.layout.common_lottery_select_window_item, null);
			// The row layout's root view is itself the TextView, so the inflated view is cast
			// directly.
			holder.textView = (TextView) convertView;
			convertView.setTag(holder);
		} else {
			holder = (SelectableTextViewHolder) convertView.getTag();
		}
		// setTextSize with a plain number uses scaled pixels, so this is 14sp.
		holder.textView.setTextSize(14);
		holder.textView.setText(items.get(position));
		// With selectedIndex 2, row 2 gets index-1 styling and every other row gets index-0
		// styling. With -1, all rows get index-0 styling.
		if (selectedIndex == -1) {
			holder.textView.setBackgroundResource(backgrounds[0]);
			holder.textView.setTextColor(textColors[0]);
		} else {
			if (position == selectedIndex) {
				holder.textView.setBackgroundResource(backgrounds[1]);
				holder.textView.setTextColor(textColors[1]);
			} else {
				holder.textView.setBackgroundResource(backgrounds[0]);
				holder.textView.setTextColor(textColors[0]);
			}
		}

		holder.textView.setOnClickListener(new SelectableTextClickListener(this, position));
		return convertView;
	}

	class SelectableTextViewHolder {
		TextView textView;
	}

	/**
	 * Does not redraw; call notifyDataSetChanged afterwards for the new highlight to appear.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public interface OnItemSelectedListener {
		public void onItemSelected(View source, int index, String value);
	}

}
