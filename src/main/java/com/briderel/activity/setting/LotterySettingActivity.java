/*
 * Screen where the user marks lotteries for the hall. onCreate clears the injected adapter's
 * selection and loads the registry's enabled lotteries into the grid. The OK button writes the
 * adapter's states to the caizhongSetting preferences and returns RESULT_OK; the back button
 * finishes with no result set. The activity is registered with QmcActivityManager while it exists.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.LotteryAddDelAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import prefs.ShellRW;

import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 彩种设置: the lottery hall's add/delete screen. Every lottery on sale is shown with its on/off
 * mark (at least four stay on); OK stores the marks and the hall shows the lotteries that are on.
 */
public class LotterySettingActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.lotteryGridView)
	private GridView lotteryGridView;
	@InjectView(R.id.lotteryOkBtn)
	private Button lotteryOkBtn;

	@Inject
	private LotteryRegistry lotteryManager;
	@Inject
	private LotteryAddDelAdapter lotterySettingAdapter;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@Inject
	private ShellRW shellRW;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_setting_layout);
		qmcActivityManager.addActivity(this);
		backFinishBtn.setOnClickListener(this);
		lotteryOkBtn.setOnClickListener(this);
		// Cleared before setData so no earlier marks held by the injected adapter carry over.
		lotterySettingAdapter.clearSelection();
		lotterySettingAdapter.setData(lotteryManager.getEnabledLotteries());
		lotteryGridView.setAdapter(lotterySettingAdapter);
	}

	/** Stores each lottery's mark under its label, as the hall reads them. */
	private void saveSelection() {
		for (Map.Entry<String, String> entry : lotterySettingAdapter.getSelectionStates().entrySet()) {
			// Only on and off are written; any other state leaves the stored value for that key
			// unchanged.
			if ("on".equals(entry.getValue()) || "off".equals(entry.getValue())) {
				shellRW.putString("caizhongSetting", entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lotteryOkBtn) {
			saveSelection();
			// Set before finish so the caller receives RESULT_OK.
			setResult(RESULT_OK);
		}
		// Both buttons close the page, and only OK saves first.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
