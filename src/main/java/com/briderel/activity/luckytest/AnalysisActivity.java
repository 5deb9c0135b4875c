/*
 * Shows the outcome of a dice luck test. It reads three system rows and three user rows, three
 * numbers each, from the launching intent and draws every number as a die face. It marks matches
 * at the same position, counts matches across positions in each row, and turns these into a star
 * total and a score that pick a tip message. onCreate reads the extras and then calls setupViews,
 * whose steps must keep their order: markResults fills rightCounts and countHits fills hitCounts
 * before computeTotals sums them. The buttons lead back, to a new round, or to the recommendation
 * screen with the totals.
 */
package com.briderel.activity.luckytest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 幸运摇奖分析结果页
 * */
public class AnalysisActivity extends QmcBaseActivity implements View.OnClickListener {
	@InjectView(R.id.imgDiceSys_00)
	private ImageView sysDiceImage00;
	@InjectView(R.id.imgDiceSys_01)
	private ImageView sysDiceImage01;
	@InjectView(R.id.imgDiceSys_02)
	private ImageView sysDiceImage02;
	@InjectView(R.id.imgDiceUser_00)
	private ImageView userDiceImage00;
	@InjectView(R.id.imgDiceUser_01)
	private ImageView userDiceImage01;
	@InjectView(R.id.imgDiceUser_02)
	private ImageView userDiceImage02;
	@InjectView(R.id.imgDWSys_00)
	private ImageView sysResultImage00;
	@InjectView(R.id.imgDWSys_01)
	private ImageView sysResultImage01;
	@InjectView(R.id.imgDWSys_02)
	private ImageView sysResultImage02;
	@InjectView(R.id.imgDWUser_00)
	private ImageView userResultImage00;
	@InjectView(R.id.imgDWUser_01)
	private ImageView userResultImage01;
	@InjectView(R.id.imgDWUser_02)
	private ImageView userResultImage02;
	@InjectView(R.id.imgDiceSys_10)
	private ImageView sysDiceImage10;
	@InjectView(R.id.imgDiceSys_11)
	private ImageView sysDiceImage11;
	@InjectView(R.id.imgDiceSys_12)
	private ImageView sysDiceImage12;
	@InjectView(R.id.imgDiceUser_10)
	private ImageView userDiceImage10;
	@InjectView(R.id.imgDiceUser_11)
	private ImageView userDiceImage11;
	@InjectView(R.id.imgDiceUser_12)
	private ImageView userDiceImage12;
	@InjectView(R.id.imgDWSys_10)
	private ImageView sysResultImage10;
	@InjectView(R.id.imgDWSys_11)
	private ImageView sysResultImage11;
	@InjectView(R.id.imgDWSys_12)
	private ImageView sysResultImage12;
	@InjectView(R.id.imgDWUser_10)
	private ImageView userResultImage10;
	@InjectView(R.id.imgDWUser_11)
	private ImageView userResultImage11;
	@InjectView(R.id.imgDWUser_12)
	private ImageView userResultImage12;
	@InjectView(R.id.imgDiceSys_20)
	private ImageView sysDiceImage20;
	@InjectView(R.id.imgDiceSys_21)
	private ImageView sysDiceImage21;
	@InjectView(R.id.imgDiceSys_22)
	private ImageView sysDiceImage22;
	@InjectView(R.id.imgDiceUser_20)
	private ImageView userDiceImage20;
	@InjectView(R.id.imgDiceUser_21)
	private ImageView userDiceImage21;
	@InjectView(R.id.imgDiceUser_22)
	private ImageView userDiceImage22;
	@InjectView(R.id.imgDWSys_20)
	private ImageView sysResultImage20;
	@InjectView(R.id.imgDWSys_21)
	private ImageView sysResultImage21;
	@InjectView(R.id.imgDWSys_22)
	private ImageView sysResultImage22;
	@InjectView(R.id.imgDWUser_20)
	private ImageView userResultImage20;
	@InjectView(R.id.imgDWUser_21)
	private ImageView userResultImage21;
	@InjectView(R.id.imgDWUser_22)
	private ImageView userResultImage22;
	@InjectView(R.id.textIsWin_1)
	private TextView winStatusText1;
	@InjectView(R.id.textWinNum_1)
	private TextView winCountText1;
	@InjectView(R.id.textIsWin_2)
	private TextView winStatusText2;
	@InjectView(R.id.textWinNum_2)
	private TextView winCountText2;
	@InjectView(R.id.textIsWin_3)
	private TextView winStatusText3;
	@InjectView(R.id.textWinNum_3)
	private TextView winCountText3;
	@InjectView(R.id.textTip)
	private TextView tipText;
	@InjectView(R.id.btnAgain)
	private Button againButton;
	@InjectView(R.id.btnToRecommend)
	private Button toRecommendButton;
	@InjectView(R.id.recommendLayout)
	private RelativeLayout recommendLayout;

	/**
	 * Row i holds the user's three numbers for group i. readIntentExtras replaces each row with
	 * the array from the intent, so the sizes allocated here are discarded.
	 */
	int[][] userNumbers = new int[3][3];
	int[][] sysNumbers = new int[3][3];
	/**
	 * For each group, counts every pair of a system number and a user number that are equal,
	 * whatever their positions. This ranges from 0 to 9, and repeated numbers count more than
	 * once.
	 */
	int[] hitCounts = new int[3];// 每组号码命中数统计
	/**
	 * For each group, counts system and user numbers that are equal at the same position, from 0
	 * to 3.
	 */
	int[] rightCounts = new int[3];// 每组号码单个位置命中数统计
	/**
	 * Sum of rightCounts, so 0 to 9. Both totals are only added to and never reset, so the
	 * computation must run once per instance.
	 */
	private int totalStars = 0;// 总星
	/**
	 * Twenty points per entry in hitCounts. A group with numbers 1,1,2 against 1,3,1 has 4 hits
	 * and adds 80.
	 */
	private int totalScore = 0;// 总分
	/**
	 * Used as the source for the intents and the statistics events below.
	 */
	@Inject
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lucky_analysis);
		// If an extra is missing, getIntArrayExtra returns null and indexing that row throws
		// NullPointerException. The exception is printed here, and the rest of setupViews is
		// skipped.
		try {
			readIntentExtras();
			setupViews();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Registration happens even when the setup above failed. onDestroy removes it again.
		qmcActivityManager.addActivity(this);
	}

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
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
	private ImageView topTextureImage;

	/**
	 * Provides toPixels, which gives the sizes for the layout params built in this class.
	 */
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private QmcActivityManager qmcActivityManager;

	public void setupViews() {

		// Adapts the shared title bar for this screen: the side elements are hidden and a centred
		// title is shown.
		topImageUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topTextureImage.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		// The setting button is hidden, yet it still gets a background and a fixed square size
		// aligned to the right. Making it visible again would show it with that styling.
		settingButton.setVisibility(View.GONE);
		settingButton.setBackgroundResource(R.drawable.buy_lottery_help);
		RelativeLayout.LayoutParams settingButtonParams = new RelativeLayout.LayoutParams(
				publicMethod.toPixels(29.0F), publicMethod.toPixels(29.0F));
		settingButtonParams.setMargins(0, 0, publicMethod.toPixels(10.0F), 0);
		settingButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		settingButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		settingButton.setLayoutParams(settingButtonParams);

		topCenterTitle.setText("分析推荐");
		// The order matters: computeTotals reads the counters that markResults and countHits fill.
		showDiceImages();// 图片展示
		markResults();// 结果展示
		countHits();// 命中数统计
		computeTotals();// 星数.分数计算
		bindClickListeners();// 设置监听器
	}

	/**
	 * The extra keys are literal strings and must match exactly what the launching screen puts in
	 * the intent.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		sysNumbers[0] = intent.getIntArrayExtra("nums_sys[0]");
		sysNumbers[1] = intent.getIntArrayExtra("nums_sys[1]");
		sysNumbers[2] = intent.getIntArrayExtra("nums_sys[2]");
		userNumbers[0] = intent.getIntArrayExtra("nums_user[0]");
		userNumbers[1] = intent.getIntArrayExtra("nums_user[1]");
		userNumbers[2] = intent.getIntArrayExtra("nums_user[2]");
	}

	/**
	 * All three buttons send their clicks to onClick, which dispatches on the view id.
	 */
	private void bindClickListeners() {
		// 返回按钮
		backButton.setOnClickListener(this);
		// 再玩一轮按钮
		againButton.setOnClickListener(this);
		// 推荐按钮
		toRecommendButton.setOnClickListener(this);
	}

	private void showDiceImages() {
		// Index [row][col] maps to the view whose id ends in row then col. The system and user
		// dice of a group sit side by side.
		showDiceFace(sysDiceImage00, sysNumbers[0][0]);
		showDiceFace(sysDiceImage01, sysNumbers[0][1]);
		showDiceFace(sysDiceImage02, sysNumbers[0][2]);
		showDiceFace(userDiceImage00, userNumbers[0][0]);
		showDiceFace(userDiceImage01, userNumbers[0][1]);
		showDiceFace(userDiceImage02, userNumbers[0][2]);

		showDiceFace(sysDiceImage10, sysNumbers[1][0]);
		showDiceFace(sysDiceImage11, sysNumbers[1][1]);
		showDiceFace(sysDiceImage12, sysNumbers[1][2]);
		showDiceFace(userDiceImage10, userNumbers[1][0]);
		showDiceFace(userDiceImage11, userNumbers[1][1]);
		showDiceFace(userDiceImage12, userNumbers[1][2]);

		showDiceFace(sysDiceImage20, sysNumbers[2][0]);
		showDiceFace(sysDiceImage21, sysNumbers[2][1]);
		showDiceFace(sysDiceImage22, sysNumbers[2][2]);
		showDiceFace(userDiceImage20, userNumbers[2][0]);
		showDiceFace(userDiceImage21, userNumbers[2][1]);
		showDiceFace(userDiceImage22, userNumbers[2][2]);
	}

	// 结果展示
	private void markResults() {
		// Both marks at a position show the same right or wrong image, because they describe one
		// comparison. Only a match increments that group's rightCounts.
		if (sysNumbers[0][0] == userNumbers[0][0]) {
			sysResultImage00.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage00
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[0]++;
		} else {
			sysResultImage00.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage00
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[0][1] == userNumbers[0][1]) {
			sysResultImage01.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage01
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[0]++;
		} else {
			sysResultImage01.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage01
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[0][2] == userNumbers[0][2]) {
			sysResultImage02.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage02
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[0]++;
		} else {
			sysResultImage02.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage02
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[1][0] == userNumbers[1][0]) {
			sysResultImage10.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage10
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[1]++;
		} else {
			sysResultImage10.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage10
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[1][1] == userNumbers[1][1]) {
			sysResultImage11.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage11
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[1]++;
		} else {
			sysResultImage11.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage11
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[1][2] == userNumbers[1][2]) {
			sysResultImage12.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage12
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[1]++;
		} else {
			sysResultImage12.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage12
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[2][0] == userNumbers[2][0]) {
			sysResultImage20.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage20
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[2]++;
		} else {
			sysResultImage20.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage20
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[2][1] == userNumbers[2][1]) {
			sysResultImage21.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage21
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[2]++;
		} else {
			sysResultImage21.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage21
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}

		if (sysNumbers[2][2] == userNumbers[2][2]) {
			sysResultImage22.setImageResource(R.drawable.lucky_analysis_right);
			userResultImage22
					.setImageResource(R.drawable.lucky_analysis_right);
			rightCounts[2]++;
		} else {
			sysResultImage22.setImageResource(R.drawable.lucky_analysis_wrong);
			userResultImage22
					.setImageResource(R.drawable.lucky_analysis_wrong);
		}
	}

	// 命中数统计
	private void countHits() {
		// Compares each system number of group i with all three user numbers of that group. With
		// 1,1,1 against 1,1,1 every one of the 9 pairs matches, so hitCounts is 9.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++) {
					if (sysNumbers[i][j] == userNumbers[i][k]) {
						hitCounts[i]++;
					}
				}
			}
		}
		// The index checks only choose the group's pair of text views. Zero hits shows red "不中"
		// and hides the count. Any other value shows green "中" with the count visible.
		for (int i = 0; i < hitCounts.length; i++) {
			if (i == 0) {
				if (hitCounts[i] == 0) {
					winStatusText1.setText("不中");
					winStatusText1.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_red));
					winCountText1.setVisibility(View.GONE);
				} else {
					winStatusText1.setText("中");
					winStatusText1.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_green));
					winCountText1.setVisibility(View.VISIBLE);
					winCountText1.setText(Integer.toString(hitCounts[i]));
				}
			}

			if (i == 1) {
				if (hitCounts[i] == 0) {
					winStatusText2.setText("不中");
					winStatusText2.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_red));
					winCountText2.setVisibility(View.GONE);
				} else {
					winStatusText2.setText("中");
					winStatusText2.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_green));
					winCountText2.setVisibility(View.VISIBLE);
					winCountText2.setText(Integer.toString(hitCounts[i]));
				}
			}

			if (i == 2) {
				if (hitCounts[i] == 0) {
					winStatusText3.setText("不中");
					winStatusText3.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_red));
					winCountText3.setVisibility(View.GONE);
				} else {
					winStatusText3.setText("中");
					winStatusText3.setTextColor(getResources().getColor(
							R.color.lucky_analysis_text_green));
					winCountText3.setVisibility(View.VISIBLE);
					winCountText3.setText(Integer.toString(hitCounts[i]));
				}
			}
		}
	}

	// 星数.分数计算
	private void computeTotals() {
		// Stars come only from matches at the same position. The score counts every cross-position
		// match.
		for (int i = 0; i < rightCounts.length; i++) {
			totalStars += rightCounts[i];
		}
		for (int i = 0; i < hitCounts.length; i++) {
			totalScore += hitCounts[i] * 20;
		}
		// With two or more stars the tip depends on stars; otherwise it depends on the score. For
		// example, 1 star and 3 hits give a score of 60, which leads to the low-luck tip.
		if (totalStars > 1) {
			showStarTip();
		} else {
			showScoreTip();
		}
	}

	// 提示语展示(星数条件)
	private void showStarTip() {
		// totalStars here is between 2 and 9, because it is reached only above 1 and rightCounts
		// sum to at most 9. That is why the default branch sets no text.
		switch (totalStars) {
		case 2:
			tipText.setText("小试牛刀，继续下去意外惊喜将等着你。");
			break;
		case 3:
			tipText.setText("初窥门径，你运气越来越好了。");
			break;
		case 4:
			tipText.setText("节节高升，只待出击，大奖等你来。");
			break;
		case 5:
			tipText.setText("运旺时盛，赶紧根据推荐去购彩吧。");
			break;
		case 6:
			tipText.setText("顺风顺水，绝佳时机，速速出击。");
			break;
		case 7:
			tipText.setText("天助我也，此时不购彩更待何时。");
			break;
		case 8:
			tipText.setText("有如神助，就差1个号码就全部对位了。");
			break;
		case 9:
			tipText.setText("对位全中，运气爆棚，财运亨通，速度购彩中大奖。");
			break;
		default:
			break;
		}
	}

	// 提示语展示(分数条件)
	private void showScoreTip() {
		// Only multiples of 20 up to 180 have a message. Any other score leaves tipText as the
		// layout defined it.
		switch (totalScore) {
		case 0:
		case 20:
		case 40:
		case 60:
			// For scores up to 60 the recommendation area is hidden. The again button is recentred
			// with a fixed size, so it becomes the main action.
			tipText.setText("您当前的运气欠佳，推荐您摇一摇购彩或者再来一局手气测试");
			recommendLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
					publicMethod.toPixels(200.0F), publicMethod.toPixels(37.0F));
			buttonParams.setMargins(0, 0, 0, 0);
			buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			againButton.setLayoutParams(buttonParams);
			break;
		case 80:
			// The message treats score / 20 as the number of matched numbers, so 80 means 4.
			tipText.setText("您当前的手气测试分数为80分，任选中4个号码，时来运转，快去根据推荐购彩吧");
			break;
		case 100:
			tipText.setText("您当前的手气测试分数为100分，任选中5个号码，运旺时盛，快去根据推荐购彩吧");
			break;
		case 120:
			tipText.setText("您当前的手气测试分数为120分，任选中6个号码，顺风顺水，快去根据推荐购彩吧");
			break;
		case 140:
			tipText.setText("您当前的手气测试分数为140分，任选中7个号码，顺风顺水，快去根据推荐购彩吧");
			break;
		case 160:
			tipText.setText("您当前的手气测试分数为160分，任选中8个号码，财运亨通，此时不买更待何时，快去根据推荐购彩吧");
			break;
		case 180:
			tipText.setText("您当前的手气测试分数为180分，任选中9个号码，财运亨通，此时不买更待何时，快去根据推荐购彩吧");
			break;
		default:
			break;
		}
	}

	/**
	 * Values outside 1 to 6 leave the image view as it was.
	 */
	public void showDiceFace(ImageView diceImage, int diceNums) {
		if (diceNums == 1) {
			diceImage.setImageResource(R.drawable.lucky_dice_1);
		} else if (diceNums == 2) {
			diceImage.setImageResource(R.drawable.lucky_dice_2);
		} else if (diceNums == 3) {
			diceImage.setImageResource(R.drawable.lucky_dice_3);
		} else if (diceNums == 4) {
			diceImage.setImageResource(R.drawable.lucky_dice_4);
		} else if (diceNums == 5) {
			diceImage.setImageResource(R.drawable.lucky_dice_5);
		} else if (diceNums == 6) {
			diceImage.setImageResource(R.drawable.lucky_dice_6);

		}
	}

	public void back() {
		// The statistics event is still sent after finish, because finish does not stop the
		// method.
		this.finish();
		StatisticsUtil.onEvent(context, "analysis_return");
	}

	public void playAgain() {
		// Finishing after the start keeps this result screen out of the back stack when a new
		// round begins.
		Intent intent = new Intent(context, LuckyActivity.class);
		startActivity(intent);
		this.finish();
		StatisticsUtil.onEvent(context, "analysis_again");
	}

	public void openRecommend() {
		// The totals travel under the keys "totalStar" and "totalScore". This screen is not
		// finished, so going back returns here.
		Intent intent = new Intent(context, RecommendActivity.class);
		intent.putExtra("totalStar", totalStars);
		intent.putExtra("totalScore", totalScore);
		startActivity(intent);
		StatisticsUtil.onEvent(context, "analysis_recommand");
	}

	@Override
	public void onClick(View v) {
		// Only the three ids bound in bindClickListeners reach this method. The default branch
		// ignores anything else.
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.btnAgain:
			playAgain();
			break;
		case R.id.btnToRecommend:
			openRecommend();
			break;
		default:
			break;
		}
	}

	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng session resume here pairs with onPause below.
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
		// Removes the registration made in onCreate, so the manager stops holding this finished
		// activity.
		qmcActivityManager.removeActivity(this);
	}
}
