/*
 * Shows the fixed "分享给好友" share page: initShareView sets up the shared title bar and binds only
 * the back button. The activity registers with AppActivityManager in onCreate and removes itself
 * in onDestroy.
 */
package com.briderel.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.AppActivityManager;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class ShareActivity extends QmcBaseActivity implements
		View.OnClickListener{

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.topSelectImg)
	private ImageView topSelectImg;
	@InjectView(R.id.imageView_share)
	private ImageView shareImageView;

	@Inject
	private AppActivityManager qmcActivityManager;
	private Context activityContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_share);
		initShareView();

		qmcActivityManager.addActivity(this);
	}

	private void initShareView() {
		// The title bar layout is shared between screens, so every unused part is hidden here and
		// only the centered title stays.
		topImageViewUp.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("分享给好友");
		
		topSelectBtn.setVisibility(View.GONE);
		topSelectImg.setVisibility(View.GONE);
		bindListeners();
	}
    /**
     * 绑定监听事件
     */
    private void bindListeners(){
    	
    	// The back button is the only view given a click listener, so onClick handles only that
    	// id.
    	backFinishBtn.setOnClickListener(this);
    }
	//返回事件
	public void back(){
		finish();
	}
	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches addActivity in onCreate so the manager drops this activity once it is destroyed.
		qmcActivityManager.removeActivity(this);
	}
	
}
