/*
 * Help screen that lists fixed questions in an expandable list, with the adapter pairing each
 * question with its answer. The top button opens ActionDetailActivity with the help page address,
 * and the back button finishes. The activity registers itself with QmcActivityManager in onCreate
 * and removes itself in onDestroy.
 */
package com.briderel.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.adapter.HelpCenterExpandableAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

import java.util.Arrays;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 帮助中心: the common questions, each opening its answer, and the full help pages on the top
 * bar's button.
 */
public class HelpCenterActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.settingHelpCenterMainLayout)
	private LinearLayout settingHelpCenterMainLayout;

	@Inject
	private QmcActivityManager qmcActivityManager;

	/**
	 * Parallel to answers: the answer at index i belongs to question i, so both lists must keep
	 * the same length and order.
	 */
	private final List<String> questions = Arrays.asList("如何注册和登录？", "如何充值？", "如何购买彩票？", "中奖后奖金如何领取？",
			"如何提现？", "什么是免密支付？");
	private final List<String> answers = Arrays.asList(
			"在登录页输入用户名和密码登录；没有账号时点击注册，用用户名或手机号注册。",
			"在个人中心点击充值，选择充值方式并输入金额，按提示完成支付。",
			"在购彩大厅选择彩种，选好号码后确认投注，核对订单并支付即可。",
			"开奖后奖金自动派发到账户余额，可在账户明细中查看。",
			"在个人中心点击提现，绑定银行卡后输入提现金额，审核后到账。",
			"在设置中开启免密支付后，单笔订单金额在所选额度以下时无需输入支付密码。");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_center);
		qmcActivityManager.addActivity(this);
		topTitleText.setText("帮助中心");
		topSelectBtn.setText("更多帮助");
		backFinishBtn.setOnClickListener(this);
		topSelectBtn.setOnClickListener(this);
		// Built in code and added at match-parent size, so the list fills the main layout.
		ExpandableListView questionList = new ExpandableListView(this);
		// Null removes the default expand arrow.
		questionList.setGroupIndicator(null);
		questionList.setAdapter(new HelpCenterExpandableAdapter(this, questions, answers));
		settingHelpCenterMainLayout.addView(questionList, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		// Only the top button has this id, so any other click, which here means the back button,
		// closes the page.
		if (v.getId() == R.id.topSelectBtn) {
			Intent intent = new Intent(this, ActionDetailActivity.class);
			intent.putExtra("linkUrl", AppConstants.helpCenterUrl);
			startActivity(intent);
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		qmcActivityManager.removeActivity(this);
	}
}
