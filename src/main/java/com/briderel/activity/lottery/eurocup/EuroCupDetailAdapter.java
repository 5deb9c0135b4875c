/*
 * Turns a list of EuroCupOrderDetatilBean into plain TextView rows. The row count follows the
 * list, but each row's text is built only from the play name fixed in the constructor and the row
 * position.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bet rows of a 欧洲杯 order on the order detail screen: one row per row of the order, under
 * the lottery's name (冠军 for 3012, 冠亚军 for 3013).
 */
public class EuroCupDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<EuroCupOrderDetatilBean> rows;
	private final String playName;

	public EuroCupDetailAdapter(Context context, List<EuroCupOrderDetatilBean> rows, String lotNo) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.rows = rows == null ? new ArrayList<EuroCupOrderDetatilBean>() : rows;
		// Any lotNo other than "3013", null included, gets 冠军; the constant-first equals never
		// throws on null.
		this.playName = "3013".equals(lotNo) ? "冠亚军" : "冠军";
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is already a TextView.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(20, 16, 20, 16);
		// Position 0 with lotNo "3013" reads "冠亚军 第1项".
		row.setText(playName + " 第" + (position + 1) + "项");
		return row;
	}
}
