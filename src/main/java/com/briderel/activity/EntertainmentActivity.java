/*
 * Builds a leisure menu screen. After the layout is set, it hides most of the shared title bar,
 * shows only a centred title, and routes taps on three entries to other screens. It registers
 * itself with the shared activity manager on create and removes itself on destroy, so the manager
 * can close every screen on the double-back exit. Resume and pause are forwarded to the analytics
 * agent in matching pairs.
 */
package com.briderel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;

import com.google.inject.Inject;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.luckytest.LuckyActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

public class EntertainmentActivity extends QmcBaseActivity implements View.OnClickListener{

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Inject
	private UserUtils userUtils;

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;

    //顶部中间
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
    @InjectView(R.id.topTitleText)
	private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @InjectView(R.id.imageTopTexture)
	private ImageView imageTopTexture;

	@InjectView (R.id.myGoldSsq)
	private RelativeLayout myGoldSsqLayout;

	@InjectView (R.id.myLuckTest)
	private RelativeLayout myLuckTestLayout;

	@InjectView (R.id.goldLottery)
	private RelativeLayout goldLotteryLayout;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
	 * the first press never exits.
	 */
	private long lastBackPressTime;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields marked with InjectView are filled when setContentView runs, so setupViews must
		// follow it. Any exception is only printed, which can leave the screen partly set up.
		try {
			setContentView(R.layout.entertainment);
			qmcActivityManager.addActivity(this);
            setupViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    private void setupViews(){
		backFinishBtn.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topImageViewUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		imageTopTexture.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);

		topCenterTitle.setText("娱乐休闲");

		myGoldSsqLayout.setOnClickListener(this);
		myLuckTestLayout.setOnClickListener(this);
		goldLotteryLayout.setOnClickListener(this);

	}

	@Override
    public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.myGoldSsq:// 我的双色球
				// Logged-out users go to the Ssq screen with the goldLottery flag set. Logged-in
				// users go to their own list instead.
				if (!userUtils.isLogin()) {
					intent.setClass(this, Ssq.class);
					intent.putExtra("goldLottery", true);
				}else{
					intent.setClass(this, MySsqActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.myLuckTest:// 我的测试
				intent.setClass(this,LuckyActivity.class);
				startActivity(intent);
				break;
			case R.id.goldLottery:// 彩票彩金
				intent.setClass(this,GoldLottery.class);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

    // 3秒内再次按返回键退出应用
    @Override
	public void onBackPressed() {
		try {
			// Example: a press at time t stores t. A second press at t+2000 gives t+3000 > t+2000
			// and closes every tracked activity. A press at t+3500 shows the toast again and
			// restarts the window.
			if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
				qmcActivityManager.finishAllActivities();
				super.onBackPressed();
			} else {
				ToastUtils.showToast(this, R.string.exit_app);
				lastBackPressTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		// Removing the entry here stops the manager from holding this screen after it is
		// destroyed.
		qmcActivityManager.removeActivity(this);
	}
}
