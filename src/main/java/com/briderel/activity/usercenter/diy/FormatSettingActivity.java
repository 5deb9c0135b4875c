/*
 * Lets the user pick the hall format from a cover flow and stores it through ShellRW in the
 * formatSetting group. onCreate reads the launch flag, loads the format beans and their pictures
 * from FormatSettingManager, then shows the stored choice as the starting cover. The cover flow's
 * selection callback keeps selected current, and the select button stores that entry. Skip only
 * clears the show flag, and back leaves everything as it was.
 */
package com.briderel.activity.usercenter.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.FancyCoverFlow;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.model.FancyCoverFlowBean;
import com.talnotec.information.R;

import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 版式设置: the hall's three formats (竞彩版, 数字版, 综合版) as covers to flip through. The one in
 * the middle is taken with the select button and stored under formatSetting; on first use after
 * login the screen can be skipped. Opened from the personal centre (isPersonalCenter) it returns
 * RESULT_OK after a choice.
 */
public class FormatSettingActivity extends QmcBaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.fancyCoverFlow)
	private FancyCoverFlow fancyCoverFlow;
	@InjectView(R.id.selectorBtn)
	private Button selectorBtn;
	@InjectView(R.id.skipBtn)
	private Button skipBtn;
	@InjectView(R.id.firstSetShow)
	private TextView firstSetShow;

	@Inject
	private Context mContext;
	@Inject
	private FormatSettingManager formatSettingManager;
	@Inject
	private ShellRW shellRW;

	/**
	 * Format beans in cover order. selected, images and the adapter all use positions in this
	 * list.
	 */
	private List<FancyCoverFlowBean> formats;
	/**
	 * Pictures parallel to formats. The array may be null, shorter than the list or hold gaps, and
	 * getView then falls back to the bean's icon.
	 */
	private Bitmap[] images;
	/**
	 * Index of the cover now centred. onItemSelected keeps it current, and saveFormat reads it.
	 */
	private int selected = 0;
	private boolean isPersonalCenter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.format_setting_layout);
		// The flag is false when the extra is missing, so a launch without it is treated as the
		// after-login case.
		isPersonalCenter = getIntent().getBooleanExtra("isPersonalCenter", false);
		topCenterTitle.setText("版式设置");
		// The skip button and the first-use note show only when the screen opens after login.
		skipBtn.setVisibility(isPersonalCenter ? View.GONE : View.VISIBLE);
		firstSetShow.setVisibility(isPersonalCenter ? View.GONE : View.VISIBLE);
		backFinishBtn.setOnClickListener(this);
		selectorBtn.setOnClickListener(this);
		skipBtn.setOnClickListener(this);
		formats = formatSettingManager.getFancyBeans(false);
		images = formatSettingManager.loadFancyBitmaps(mContext, formats);
		fancyCoverFlow.setAdapter(new CoverAdapter());
		fancyCoverFlow.setOnItemSelectedListener(this);
		// The stored choice is applied only after the adapter is set, so setSelection has covers
		// to move to.
		selected = currentIndex();
		fancyCoverFlow.setSelection(selected);
	}

	/** Position of the stored format, 0 when none is stored. */
	private int currentIndex() {
		String name = shellRW.getString("formatSetting", "formatSettingName", "");
		for (int i = 0; i < formats.size(); i++) {
			// Stored names carry the 版 suffix that saveFormat adds, hence the prefix match: a
			// stored "数字版" matches a bean named "数字". The first matching bean wins.
			if (name.startsWith(formats.get(i).getName())) {
				return i;
			}
		}
		// When nothing is stored or nothing matches, the first cover is shown.
		return 0;
	}

	/** Stores the chosen format: its type and the name the hall shows ("竞彩版" and so on). */
	private void saveFormat() {
		// The bean comes from the centred cover, so the stored values always come from the list on
		// screen.
		FancyCoverFlowBean bean = formats.get(selected);
		shellRW.putString("formatSetting", "formatSettingType", bean.getType());
		// currentIndex finds this value again on the next visit through its prefix match.
		shellRW.putString("formatSetting", "formatSettingName", bean.getName() + "版");
		// A choice clears both flags, whereas skipping clears only the show flag.
		shellRW.putBoolean("formatSetting", "formatSettingDefaultType", false);
		shellRW.putBoolean("formatSetting", "formatSettingShowFlag", false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.selectorBtn) {
			saveFormat();
			// Only a choice returns RESULT_OK. Back and skip finish with the default result,
			// RESULT_CANCELED, unless one was set earlier.
			setResult(RESULT_OK);
			finish();
		} else if (id == R.id.skipBtn) {
			shellRW.putBoolean("formatSetting", "formatSettingShowFlag", false);
			finish();
		} else {
			// Any other click, which here is the back button, closes without storing anything.
			finish();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// selected follows the cover the flow settles on and is only stored when the select button
		// is pressed.
		selected = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/** One cover per format: its picture, or its built-in drawable when there is none. */
	class CoverAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return formats.size();
		}

		@Override
		public Object getItem(int position) {
			return formats.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is reused only when it is already an ImageView, so a recycled view of
			// another type is never cast.
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The three checks cover a null array, a short array and a gap. For example, with two
			// pictures for three formats, position 2 shows its built-in icon.
			if (images != null && position < images.length && images[position] != null) {
				imageView.setImageBitmap(images[position]);
			} else {
				imageView.setImageResource(formats.get(position).getIconId());
			}
			return imageView;
		}
	}
}
