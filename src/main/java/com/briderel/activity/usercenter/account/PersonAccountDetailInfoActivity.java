/*
 * Shows a fixed recharge-details screen: onCreate inflates the layout, hides the up image and
 * select button, sets the title and wires the back button, whose click finishes the activity. The
 * activity is added to qmcActivityManager in onCreate and removed in onDestroy, so the manager
 * holds it only while it is alive.
 */
package com.briderel.activity.usercenter.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class PersonAccountDetailInfoActivity extends QmcBaseActivity implements View.OnClickListener{

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_account_detail_info);
		
		initViews();
		
		qmcActivityManager.addActivity(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		
		topUpImage.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
        topTitleText.setText("充值详情");
		
		bindListeners();
		
	}
	
	/**
	 * 绑定事件
	 */
	private void bindListeners(){
		backButton.setOnClickListener(this);
	}
	
	
	//返回按钮
	public void back(View v){
		finish();
	}
	
	//确认按钮
	public void confirm(View v){
		// Closes the screen the same way as back, without setting a result.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backFinishBtn:
				back(v);
				break;

			default:
				break;
		}
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		// Paired with onPause so the analytics agent tracks the time this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Balances the addActivity call in onCreate.
		qmcActivityManager.removeActivity(this);
	}

}
