/*
 * Shows a list of lotteries, each of which can be switched on or off, and keeps their on/off state
 * in memory. setData loads each lottery's stored setting. Each row then gets a
 * LotteryAddDelClickListener, which calls back into toggleSelection. At least four lotteries must
 * stay on. Callers read the resulting states through getSelectionStates. The context and helper
 * objects are injected, so injection must finish before setData is called.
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

import com.google.inject.Inject;
import com.briderel.util.CheckUtil;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.ShellRW;

public class LotteryAddDelAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Each row map supplies the keys "lotnolab", "lotno", "imageRes" (a numeric string) and
	 * "textRes".
	 */
	private List<Map<String, String>> rows;
	/**
	 * Keyed by lotnolab; holds "on", "off" or whatever was stored, including "" when nothing was
	 * stored.
	 */
	private Map<String, String> selectionStates = new HashMap<String, String>();
	/**
	 * Holds only the lotteries that are currently on; its size enforces the minimum of four.
	 */
	private Map<String, String> selectedLotteries = new HashMap<String, String>();

	@Inject
	CheckUtil checkUtil;

	@Inject
	Context context;

	@Inject
	ShellRW shellRW;

	@Inject
	PublicMethod publicMethod;

	public void setData(List<Map<String, String>> rows) {
		this.rows = rows;
		// The inflater is created here rather than in a constructor because the injected context
		// is only available after construction.
		this.inflater = LayoutInflater.from(context);
		loadSelectionStates();
	}

	// Reads the stored on/off setting of every lottery in the list
	private void loadSelectionStates() {
		// An exception stops the loop, and the lotteries read before it keep their loaded state.
		try {
			for (int i = 0; i < rows.size(); i++) {
				String lotnolab = rows.get(i).get("lotnolab");
				// Missing settings come back as "", which counts as off.
				String selectedValue = shellRW.getString("caizhongSetting", lotnolab, "");
				if ("on".equals(selectedValue)) {
					selectedLotteries.put(lotnolab, "on");
				}
				selectionStates.put(lotnolab, selectedValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LotteryAddDelViewHolder holder = null;
		if (convertView == null) {
			holder = new LotteryAddDelViewHolder();
			convertView = inflater.inflate(
					R.layout.lottery_main_add_del_layout, null);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.lotteryIcon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.lotteryName);
			holder.selectedView = (ImageView) convertView
					.findViewById(R.id.lotterySelectedImg);
			holder.layoutView = (RelativeLayout) convertView
					.findViewById(R.id.lotteryAddDelLayout);
			convertView.setTag(holder);
		} else {
			holder = (LotteryAddDelViewHolder) convertView.getTag();
		}
		// parseInt throws if "imageRes" is missing or not numeric; the row must carry a resource
		// id as text.
		int imageRes = Integer.parseInt(rows.get(position).get("imageRes"));
		String lotno = rows.get(position).get("lotno");
		String lotnolab = rows.get(position).get("lotnolab");
		holder.iconView.setImageResource(imageRes);
		holder.nameView.setText(rows.get(position).get("textRes"));
		// A new listener is attached on every bind so a recycled row acts on the lottery it now
		// shows, not the one it showed before.
		holder.layoutView
				.setOnClickListener(new LotteryAddDelClickListener(this, lotno, lotnolab, holder.selectedView));
		// Sets the tick image from the stored state, since a recycled row may carry another
		// lottery's image.
		refreshIcon(lotnolab, holder.selectedView);

		return convertView;
	}

	/**
	 * Changes only the in-memory maps and the given image; nothing is written back to storage
	 * here.
	 */
	final void toggleSelection(String lotnolab, ImageView imageView) {

		if ("on".equals(selectionStates.get(lotnolab))) {
			// Turning one off is refused while four or fewer are on. With five on, one can go off
			// and four remain. With four on, the toast is shown and nothing changes.
			if (selectedLotteries.size() <= 4) {
				publicMethod.showToast(context, "最少保留4个彩种");
			} else {
				imageView.setImageResource(R.drawable.lottery_add_no_selected);
				selectionStates.put(lotnolab, "off");
				if (selectedLotteries.containsKey(lotnolab)) {
					selectedLotteries.remove(lotnolab);
				}
			}
		} else {
			imageView.setImageResource(R.drawable.lottery_add_selected);
			selectionStates.put(lotnolab, "on");
			if (!selectedLotteries.containsKey(lotnolab)) {
				selectedLotteries.put(lotnolab, "on");
			}
		}
	}

	private void refreshIcon(String lotnolab, ImageView imageView) {
		if ("on".equals(selectionStates.get(lotnolab))) {
			imageView.setImageResource(R.drawable.lottery_add_selected);
		} else {
			imageView.setImageResource(R.drawable.lottery_add_no_selected);
		}
	}

	/**
	 * Clears all selection state held by the adapter.
	 */
	public void clearSelection() {
		try {
			selectedLotteries.clear();
			selectionStates.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live map, not a copy, so later toggles show up in what the caller holds.
	 */
	public Map<String, String> getSelectionStates() {
		return selectionStates;
	}

	class LotteryAddDelViewHolder {
		ImageView iconView;
		TextView nameView;
		ImageView selectedView;
		RelativeLayout layoutView;
	}

}
