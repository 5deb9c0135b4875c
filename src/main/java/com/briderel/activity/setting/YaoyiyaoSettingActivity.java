/*
 * Shake settings page with a master switch and an expandable list of lottery names grouped into
 * two categories. The switch shows the inverse of the "shake" preference in the "addInfo" store. A
 * stored false, or no value, selects the switch and shows the list. A stored true clears the
 * switch and hides the list. Each tap flips the switch, writes the inverse back, and shows or
 * hides the list to match. onCreate builds the adapter only after setupViews has filled the
 * category data, and the adapter is also handed the preference store.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.YaoyiyaoAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.YaoyiyaoSwitch;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import prefs.ShellRW;
import roboguice.inject.InjectView;

/**
 * 摇一摇设置界面
 *
 */
public class YaoyiyaoSettingActivity extends QmcBaseActivity implements View.OnClickListener{

	/** 总开关*/
	@InjectView(R.id.total_shake_btn)
	private YaoyiyaoSwitch shakeSwitch;

	/** 返回按钮 */
	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	/** 标题栏两边按钮 */
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	/** 标题栏中间 */
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	/** 彩种列表*/
	@InjectView(R.id.specific_lottery_exp_lv)
	private ExpandableListView shakeList;
	/**
	 * Built in onCreate after setupViews, because it needs categories and lotteries, which
	 * loadData fills.
	 */
	private YaoyiyaoAdapter adapter;
	private List<String> categories;
	/**
	 * Parallel to categories: entry 0 holds the 7 names for the first category and entry 1 the 5
	 * names for the second, so the two lists must stay the same length and order.
	 */
	private List<List<String>> lotteries;
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Inject
	private ShellRW rwSharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoyiyao_setting);
		//设置控件
		setupViews();
		// If this moved before setupViews, the adapter would receive null lists, since loadData
		// has not yet run.
		adapter = new YaoyiyaoAdapter(this, rwSharedPreferences, categories, lotteries);
		shakeList.setAdapter(adapter);
		
		qmcActivityManager.addActivity(this);
	}

	private void setupViews() {
		setupTitleBar();
		setupShakeSwitch();
		loadData();
	}
	

	private void loadData() {
		categories = new ArrayList<String>();
		categories.add("数字彩");
		categories.add("高频彩");
		lotteries = new ArrayList<List<String>>();
		List<String> digitalLotteries = new ArrayList<String>();
		digitalLotteries.add("双色球");
		digitalLotteries.add("大乐透");
		digitalLotteries.add("福彩 3D");
		digitalLotteries.add("排列三");
		digitalLotteries.add("排列五");
		digitalLotteries.add("七星彩");
		digitalLotteries.add("七乐彩");
		lotteries.add(digitalLotteries);
		List<String> highLotteries = new ArrayList<String>();
		highLotteries.add("11 选 5 系列");
		highLotteries.add("快三系列");
		highLotteries.add("快乐十系列");
		highLotteries.add("时时彩系列");
		highLotteries.add("快乐扑克");
		lotteries.add(highLotteries);
	}

	private void setupTitleBar() {
		/** 设置标题栏按钮*/
		topUpImage.setVisibility(View.GONE);
		topUpImage.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		/** 设置标题栏中间*/
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topCenterTitle.setText("摇一摇设置");
	}

	private void setupShakeSwitch() {
		backButton.setOnClickListener(this);
		// Inverse mapping: with nothing stored the default false selects the switch, so the list
		// is shown on first use.
		shakeSwitch.setSelected(!rwSharedPreferences.getBoolean("addInfo" ,"shake", false));
		showShakeList(shakeSwitch.isSelected());
		shakeSwitch.setOnClickListener(this);
	}

	private void showShakeList(boolean show) {
		if (show) {
			shakeList.setVisibility(View.VISIBLE);
		} else {
			shakeList.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			//返回按钮的事件处理
			finish();
			break;
		// Worked case: the switch is selected and the list shown; a tap clears it, stores true
		// under "shake", and hides the list. Another tap selects it again, stores false, and shows
		// the list.
		case R.id.total_shake_btn:
			shakeSwitch.setSelected(!shakeSwitch.isSelected());
			rwSharedPreferences.putBoolean("addInfo", "shake", shakeSwitch.isSelected()? false : true);
			showShakeList(shakeSwitch.isSelected());
			break;
		}
	}

}
