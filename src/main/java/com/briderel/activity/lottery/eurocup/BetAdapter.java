/*
 * Backs the order page's list. Each row is a CheckBox bound to one EuroCupInfoBean, and toggling
 * it writes isSelected back into that bean, the same object BetCalculator counts. The constructor
 * keeps the caller's list rather than a copy, so changes made elsewhere show up after
 * notifyDataSetChanged.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

/**
 * 欧洲杯投注列表: one row per pick carried over from the selection screen, each with a box that
 * keeps it in the bet. The subclasses decide how a row is labelled.
 */
abstract class BetAdapter extends BaseAdapter {
	final Context context;
	final List<EuroCupInfoBean> infoBeanList;
	final EuroCupAddViewMiss addViewMiss;

	BetAdapter(Context context, List<EuroCupInfoBean> infoBeanList, EuroCupAddViewMiss addViewMiss) {
		this.context = context;
		this.infoBeanList = infoBeanList;
		this.addViewMiss = addViewMiss;
	}

	/**
	 * Number of picks still checked; the order page submits only when this is not 0.
	 */
	public int getSelectedCount() {
		int count = 0;
		if (infoBeanList != null) {
			for (EuroCupInfoBean bean : infoBeanList) {
				if (bean.getIsSelected()) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public int getCount() {
		return infoBeanList == null ? 0 : infoBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return infoBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled view is reused only when it is a CheckBox; otherwise a new one is built.
		CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(context);
		final EuroCupInfoBean bean = infoBeanList.get(position);
		// Detached before setChecked, so restoring a recycled row's state cannot fire the old
		// listener and write into the bean that row showed before.
		row.setOnCheckedChangeListener(null);
		row.setText(rowText(position, bean));
		row.setChecked(bean.getIsSelected());
		row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				bean.setIsSelected(isChecked);
				// Redraws the list so the rows match the beans after the change.
				notifyDataSetChanged();
			}
		});
		return row;
	}

	/**
	 * The label of one row.
	 */
	abstract String rowText(int position, EuroCupInfoBean bean);
}
