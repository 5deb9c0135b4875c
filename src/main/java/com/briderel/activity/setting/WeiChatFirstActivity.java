/*
 * Page showing a WeChat QR code image with a centred title. The back button finishes the page, and
 * both the top image and the focus layout open WeiChatSecondActivity. A long press on the QR image
 * goes to WeiChatFirstLongClickListener. That listener and WeiChatFirstSaveListener reach back
 * into this activity's package-private weiChatImage to save the picture. The activity is
 * registered with QmcActivityManager from onCreate until onDestroy.
 */
package com.briderel.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 微信公众号页面
 */
public class WeiChatFirstActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	/**标题栏两边按钮*/
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	/**标题栏中间 */
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	
	/** 如何关注我们**/
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.topSelectImg)
	private ImageView topSelectImage;
	@InjectView(R.id.linearLayout_focus)
	private LinearLayout focusLayout;
	
	/** 二维码**/
	@InjectView(R.id.imageView_weiChat)
	ImageView weiChatImage;
	
	
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_weichat_first);
		setupViews();
		// Paired with removeActivity in onDestroy.
		qmcActivityManager.addActivity(this);
	}

	private void setupViews() {
		/** 设置标题栏按钮*/
		topUpImage.setVisibility(View.GONE);
		/** 设置标题栏中间*/
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("微信公众号");
		
		/** 设置标题栏按钮*/
		topSelectButton.setVisibility(View.GONE);
		// The text select button is hidden and the image button is shown instead, which is why the
		// image, not the button, gets the click listener.
		topSelectImage.setVisibility(View.VISIBLE);

		setupListeners();
		
		// The listener keeps this activity, so the save dialog it opens can reach weiChatImage.
		weiChatImage.setOnLongClickListener(new WeiChatFirstLongClickListener(this));
	}

	private void setupListeners(){
		/** 返回按钮*/
		backButton.setOnClickListener(this);
		topSelectImage.setOnClickListener(this);
		focusLayout.setOnClickListener(this);
	}
	
	public void back(){
		finish();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		// The focus layout and the top image fall through to the same case, so both open the same
		// page.
		case R.id.linearLayout_focus:
		case R.id.topSelectImg:
			Intent intent = new Intent(this,WeiChatSecondActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }

}
