/*
 * Renders a plain list of text options. Each row gets a LotteryTimeClickListener that reports the
 * tapped index and text to the OnTimeItemClickListener given at construction. The two text colours
 * default to black and orange from resources, and the selected index is stored as set by the
 * caller. The items list and listener must be non-null, since getCount and the click path use them
 * directly.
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

public class LotteryTimeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so LotteryTimeClickListener can read the tapped value.
	 */
	List<String> items;
	OnTimeItemClickListener listener;
	private int[] textColors = new int[2];
	private int selectedIndex;

	public LotteryTimeAdapter(Context context, List<String> items,
			OnTimeItemClickListener listener) {
		this.listener = listener;
		this.items = items;
		textColors[0] = context.getResources().getColor(R.color.black);
		textColors[1] = context.getResources().getColor(R.color.text_orange);
		inflater = LayoutInflater.from(context);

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
		LotteryTimeViewHolder holder = null;
		if (convertView == null) {
			holder = new LotteryTimeViewHolder();
			convertView = inflater.inflate(R.layout.lottery_time_select_window_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.lottryName);
			convertView.setTag(holder);
		} else {
			holder = (LotteryTimeViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));

		// The listener is replaced on each bind so a recycled row reports its current position.
		holder.textView.setOnClickListener(new LotteryTimeClickListener(this, position));
		return convertView;
	}

	class LotteryTimeViewHolder {
		TextView textView;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public interface OnTimeItemClickListener {
		public void onItemClick(View source, int index, String value);
	}

}
