/*
 * Shows a scrollable help text under a centred title, both taken from the launching Intent's
 * "content" and "title" extras. onCreate reads the extras before initViews, because initViews
 * writes the title and text into the views once. The activity registers with the activity manager
 * on create and unregisters on destroy, and reports resume and pause to Umeng analytics. Back is
 * the only button with a click listener, and it finishes the activity.
 */
package com.briderel.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class CommonHelpActivity extends QmcBaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.backFinishBtn)
	private Button backFinishButton;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.settingBtn)
	private ImageView settingButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageUp;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.imageTopTexture)
	private ImageView imageTopTexture;
	@InjectView(R.id.commonHelpText)
	private TextView commonHelpText;

	private String title;
	private String content;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_help);
		// Registration here is paired with the unregister call in onDestroy.
		qmcActivityManager.register(this);

		// Must run before initViews, or title and content would still be null when written into
		// the views.
		readIntentExtras();

		initViews();
	}

	/** 初始化view */
	private void initViews() {
		topImageUp.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		backFinishButton.setOnClickListener(this);
		imageTopTexture.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText(title);

		commonHelpText.setText(content);
		// Lets text longer than the view scroll inside the TextView itself.
		commonHelpText.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		content = intent.getStringExtra("content");
		title = intent.getStringExtra("title");
	}

	@Override
	public void onClick(View controlView) {
		switch (controlView.getId()) {
		case R.id.backFinishBtn:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause below so analytics can measure how long the screen is shown.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		qmcActivityManager.unregister(this);
		super.onDestroy();
	}
}
