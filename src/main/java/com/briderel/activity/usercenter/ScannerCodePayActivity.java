/*
 * Shows a payment code image loaded from a URL, with a title and an order number, all taken from
 * intent extras. onCreate reads the extras, fills the top bar and views, and attaches a long-click
 * listener to the image; the back button finishes the activity.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class ScannerCodePayActivity extends QmcBaseActivity implements View.OnClickListener {
	@InjectView(R.id.backFinishBtn)
	private Button backButton;

	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImage;

	@InjectView(R.id.payCodeView)
	private ImageView payCodeImage;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;

	@InjectView(R.id.settingBtn)
	private ImageView settingButton;

	@InjectView(R.id.topTitleText)
	private TextView titleText;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterContainer;

	@InjectView(R.id.topCenterTitle)
	private TextView centerTitleText;

	@InjectView(R.id.transactionIdView)
	private TextView transactionIdText;

	@InjectView(R.id.codePayLayout)
	LinearLayout codePayContainer;

	@Inject
	private QmcActivityManager qmcActivityManager;

	private String codeUrl = "";
	private String payTitle = "";
	private String transactionId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.scanner_code_pay);
			Intent intent = getIntent();
			// A missing extra returns null and replaces the "" default.
			payTitle = intent.getStringExtra("title");
			codeUrl = intent.getStringExtra("codeUrl");
			transactionId = intent.getStringExtra("transactionId");
			initView();
			initLongClickListener();
			// 加入Activity管理
			qmcActivityManager.addActivity(this);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initView() {
		try {
			topUpImage.setVisibility(View.GONE);
			topSelectButton.setVisibility(View.GONE);
			settingButton.setVisibility(View.GONE);
			topCenterContainer.setVisibility(View.VISIBLE);
			centerTitleText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);

			backButton.setOnClickListener(this);
			centerTitleText.setText(payTitle);
			// An empty or missing URL starts no load. Otherwise memory and network caches are both
			// bypassed, so each opening fetches the current code, and the default icon shows while
			// loading and on failure.
			if(!TextUtils.isEmpty(codeUrl)) {
				Picasso.with(this).load(codeUrl).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
						.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
						.placeholder(R.drawable.recharge_scanner_def_icon)
						.error(R.drawable.recharge_scanner_def_icon)
						.into(payCodeImage);
			}
			// A missing transaction id is concatenated as "null" after the label.
			transactionIdText.setText("订单编号：" + transactionId);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initLongClickListener() {
		try {
			// The listener is built on this activity; a failure while attaching it is caught and
			// only printed.
			payCodeImage.setOnLongClickListener(new ScannerLongClickListener(this));
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backFinishBtn:
				finish();
				break;
			default:
				break;
		}
	}
}
