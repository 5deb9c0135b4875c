/*
 * Lists setting entries, each row showing a FormatSettingBean's icon as an ImageView background
 * and its name as text. Items come from setItems, and getItems returns that same list.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briderel.model.format.FormatSettingBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 
 * CoverFlow设置页面，适配器设置
 *
 */
public class FormatSettingAdapter extends BaseAdapter {

	private Context context;
	private List<FormatSettingBean> items;
	private LayoutInflater inflater;

	public FormatSettingAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<FormatSettingBean> getItems() {
		return items;
	}

	public void setItems(List<FormatSettingBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached to a list view before
		// setItems is called.
		if(items == null){
			return 0;
		}else{
			return items.size();
		}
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

		FormatSettingViewHolder holder;
		// Holder lookups run once per inflated row; recycled rows take the holder back from the
		// view tag.
		if (convertView == null) {
			holder = new FormatSettingViewHolder();
			convertView = inflater.inflate(R.layout.individualization_setting_item, null);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.setting_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.setting_name);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container_setting);
			convertView.setTag(holder);
		} else {
			holder = (FormatSettingViewHolder) convertView.getTag();

		}

		FormatSettingBean formatSettingBean = items.get(position);
		// Both fields are set on every bind, so a recycled row never keeps the previous entry's
		// icon or name.
		holder.iconImage.setBackgroundResource(formatSettingBean.getIcon());
		holder.nameText.setText(formatSettingBean.getName());
		return convertView;
	}

	class FormatSettingViewHolder {
		ImageView iconImage;
		RelativeLayout container;
		TextView nameText;
	}

}
