/*
 * Shows a help document in a WebView, taking the address and the header title from the launching
 * Intent's extras. onCreate sets the layout, then loadContent adjusts the header, builds and loads
 * the address, sets the title and wires the back button. The activity registers with the injected
 * QmcActivityManager on create and unregisters on destroy. The back button may first call
 * PublicMethod.backToHome, then finishes.
 */
package com.briderel.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.PublicMethod;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/** 
 * 
 *@description 玩法说明，用WebView显示说明文件
 */
public class PlayDescriptionActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	
	@InjectView(R.id.topTitleText)
	private TextView topTitleView;
	
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitleView;
	
    @Inject
    private QmcActivityManager qmcActivityManager;   
	
	@InjectView(R.id.webviewPlayDescription)
	private WebView playDescriptionWebView;
	
	//WebView显示文件的路径
	private StringBuffer urlBuffer = new StringBuffer("file:///android_asset/");
	
	/**
	 * Copied from the "isTurnInApp" extra in loadContent and read when the back button is pressed.
	 */
	private boolean turnInApp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_help_center_lottery_kind_description);
		
		// Runs after setContentView because loadContent uses the views bound from that layout.
		loadContent();

		/**********activity入栈***************/
        qmcActivityManager.addActivity(this);
	}

	private void loadContent(){
		// This page shows only the centered title, so the side button, arrow image and left title
		// are hidden.
		topSelectButton.setVisibility(View.GONE);
		topImageView.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitleView.setVisibility(View.VISIBLE);
		topTitleView.setVisibility(View.GONE);

		Intent intent = getIntent();
		String url = intent.getStringExtra("fileName");
		
		boolean isFullAddress = intent.getBooleanExtra("isfullfile", false);
		if(isFullAddress) {
			// With "isfullfile" true the asset prefix is cleared, so the extra is used as the
			// whole URL.
			urlBuffer.setLength(0);
			urlBuffer.append(url);
		}else {
			urlBuffer.append(url);
		}
		playDescriptionWebView.loadUrl(urlBuffer.toString());
		//页面标题
		String titleName = intent.getStringExtra("title");
		turnInApp = this.getIntent().getBooleanExtra("isTurnInApp", false);
		
		topCenterTitleView.setText(titleName);
		
		setClickListeners();
	}
    
    /**
     * 添加click监听器
     */
    private void setClickListeners() {
    	backFinishButton.setOnClickListener(this);
    }
    

    
	/**
	 * 结束当前页面，直接调用
	 * <p> {@link #finish()}
	 * */
	public void back(){
		 finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			// Only when the page was opened with "isTurnInApp" true is PublicMethod.backToHome
			// called; this page then finishes in both cases.
			if(turnInApp) {
				PublicMethod.backToHome(PlayDescriptionActivity.this);
			}
			back();
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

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

        /**********ACTIVITY出栈***************/
        qmcActivityManager.removeActivity(this);
	}
}
