/*
 * Lists push-notification settings, one row per lottery, each with a three-button radio group. The
 * row's status string picks the group's background. A checked change is passed through
 * PushStateCheckListener to the OnStateCheckedListener together with the row position. setItems
 * must run before the list asks for a count, and setListener before any button is checked.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briderel.model.PushStateBean;
import com.talnotec.information.R;

import java.util.List;

public class PushStateAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<PushStateBean> items;
	OnStateCheckedListener listener;

	public void setListener(OnStateCheckedListener listener) {
		this.listener = listener;
	}

	public PushStateAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Only stores the list; the caller must trigger a redraw for the change to show.
	 */
	public void setItems(List<PushStateBean> items) {
		this.items = items;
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
		PushStateViewHolder holder = null;
		if (convertView == null) {
			holder = new PushStateViewHolder();
			convertView = inflater.inflate(R.layout.push_state_item, null);

			holder.nameText = (TextView) convertView.findViewById(R.id.lotteryName);
			holder.groupView = (RadioGroup) convertView.findViewById(R.id.ssqGroup);
			holder.leftButton = (RadioButton) convertView.findViewById(R.id.leftTab);
			holder.midButton = (RadioButton) convertView.findViewById(R.id.midTab);
			holder.rightButton = (RadioButton) convertView.findViewById(R.id.rightTab);

			convertView.setTag(holder);
		} else {
			holder = (PushStateViewHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position).getLotteryName());
		// "1", "0" and "-1" each choose one background. Any other status sets nothing, so a
		// recycled row keeps the background from its previous binding.
		if("1".equals(items.get(position).getStatus())){
			holder.groupView.setBackgroundResource(R.drawable.all_open_bg);
		}else if("0".equals(items.get(position).getStatus())){
			holder.groupView.setBackgroundResource(R.drawable.all_colse_bg);
		}else if("-1".equals(items.get(position).getStatus())){
			holder.groupView.setBackgroundResource(R.drawable.mid_open_bg);
		}
		// Replaced on each bind so a recycled row reports the position it now shows.
		holder.groupView.setOnCheckedChangeListener(new PushStateCheckListener(this, position));

		return convertView;
	}

	class PushStateViewHolder {
		TextView nameText;
		RadioGroup groupView;
		RadioButton leftButton;
		RadioButton midButton;
		RadioButton rightButton;
	}

	public interface OnStateCheckedListener{
		public void onStateChecked(RadioGroup group, int checkedId, int position);
	}

}
