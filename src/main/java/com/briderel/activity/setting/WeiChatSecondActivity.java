/*
 * Page titled "如何关注我们" that shows a QR image. The back button finishes the page, and a long press
 * on the image goes to WeiChatSecondLongClickListener, which offers to save the image through
 * WeiChatSecondSaveListener. The activity is registered with QmcActivityManager from onCreate
 * until onDestroy.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 如何关注我们页面
 */
public class WeiChatSecondActivity extends QmcBaseActivity implements View.OnClickListener {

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
	/** 二维码**/
	@InjectView(R.id.imageView_weiChat)
	ImageView weiChatImage;
	
	private WeiChatFirstActivity firstActivity;
	
	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_weichat_second);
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
		topCenterTitle.setText("如何关注我们");
		
		/** 设置标题栏按钮*/
		topSelectButton.setBackgroundResource(R.drawable.buy_lottery_help);
		// Hiding the button right after setting its background means the help drawable is not
		// shown on this page.
		topSelectButton.setVisibility(View.GONE);

		/** 设置按钮监听*/
		setupListeners();
		/** 长按事件*/
		weiChatImage.setOnLongClickListener(new WeiChatSecondLongClickListener(this));
	}

	
	/** 设置按钮监听*/
	private void setupListeners(){
		/** 返回按钮*/
		backButton.setOnClickListener(this);
	}

	
	public void back(){
		finish();
	}
	@Override
	public void onClick(View view) {
		// Only the back button is registered with this listener, so it is the only id handled.
		switch (view.getId()) {
	    case R.id.backFinishBtn:
			back();
			break;
		}
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }

}
