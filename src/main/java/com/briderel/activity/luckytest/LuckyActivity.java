/*
 * Runs a three-round dice game: in each round the user sets three dice, either by picking faces
 * from a slide-down panel or by shaking, then opens the round, and three system dice spin and
 * settle. When a system die's spin animation ends, rollSystemDice either copies the user's face
 * for that die or draws a random face. The state shared by the click handlers, the animation
 * listeners and the shake detector (round, pulldownOpen, diceChosen, rolling, rollReady) decides
 * which action is allowed next. After the third round, both 3x3 result grids go to
 * AnalysisActivity, and a marketing message requested in onCreate may appear at the bottom.
 */
package com.briderel.activity.luckytest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.CommonHelpActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.animation.DiceAnimation;
import com.briderel.controller.service.MarketingService;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.ShakeDetector;
import com.briderel.util.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import callbacks.MarketingCallback;

import java.util.List;
import java.util.Vector;

import roboguice.inject.InjectView;

/**
 * 手气测试
 */

public class LuckyActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, MarketingCallback {

	/**
	 * Passed with the three dice text views to DiceAnimation when a shake is accepted.
	 */
	@InjectView(R.id.nmk_shaizihualan)
	private ImageView shakeOverlay;

	@InjectView(R.id.nmk_shaizi1)
	private TextView dice1Text;
	@InjectView(R.id.nmk_shaizi2)
	private TextView dice2Text;
	@InjectView(R.id.nmk_shaizi3)
	private TextView dice3Text;
	
	@InjectView(R.id.marketMessageText)
	private ScrollTextViewLayout marketMessageLayout;
	@InjectView(R.id.bottomTiShiLayout)
	private RelativeLayout bottomTipLayout;

	/**
	 * Shake detector for this screen; it is started in onResume and after resets, and stopped
	 * whenever input must not trigger a roll.
	 */
	protected LuckyAnimTask helper;

	public DiceAnimation shaker;

	@InjectView(R.id.backFinishBtn)
	private Button backButton;
	@Inject
	private Context context;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectButton;
	@InjectView(R.id.settingBtn)
	private ImageView settingButton;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageView;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.imageTopTexture)
	private ImageView topTexture;
	@InjectView(R.id.text_times)
	private TextView timesText;
	@InjectView(R.id.shakeLayout)
	private RelativeLayout shakeLayout;

	@Inject
	private MarketingService marketingService;

	@InjectView(R.id.img_dice_sys_1)
	private ImageView sysDice1;

	@InjectView(R.id.img_dice_sys_2)
	private ImageView sysDice2;

	@InjectView(R.id.img_dice_sys_3)
	private ImageView sysDice3;

	@InjectView(R.id.img_dice_user_1)
	private ImageView userDice1;

	@Inject
	PublicMethod publicMethod;

	@InjectView(R.id.img_dice_user_2)
	private ImageView userDice2;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@InjectView(R.id.img_dice_user_3)
	private ImageView userDice3;

	@InjectView(R.id.pulldown_container)
	RelativeLayout pulldownContainer;

	@InjectView(R.id.lucky_dice_1)
	Button luckyDice1;
	@InjectView(R.id.lucky_dice_2)
	Button luckyDice2;
	@InjectView(R.id.lucky_dice_3)
	Button luckyDice3;
	@InjectView(R.id.lucky_dice_4)
	Button luckyDice4;
	@InjectView(R.id.lucky_dice_5)
	Button luckyDice5;
	@InjectView(R.id.lucky_dice_6)
	Button luckyDice6;

	@InjectView(R.id.btn_analysis)
	private Button analysisButton;
	@InjectView(R.id.btn_again)
	private Button againButton;
	@InjectView(R.id.btn_open)
	private Button openButton;

	/**
	 * Number of rounds already opened, from 0 to 3; while below 3 it is also the row index of the
	 * round being set up.
	 */
	private int round; // 当前的局数

	/**
	 * View id of the highlighted user die; 0 means none has been highlighted since the last reset.
	 */
	private int selectedViewId;
	/**
	 * Column (0 to 2) in nums_user that the next face pick writes to.
	 */
	private int selectedIndex;
	private boolean pulldownOpen; // 下拉盘状态
	private boolean diceChosen; // 下拉盘数字选择
	private boolean rolling; // 执行打开按钮动作时的状态

	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Rows are rounds and columns are the three dice; a 0 in nums_user means that die has no face
	 * yet.
	 */
	private int[][] nums_user = new int[3][3]; // 用户摇出的结果
	private int[][] nums_system = new int[3][3]; // 系统摇出的结果
	/**
	 * Filled with the three user dice when a shake is accepted and emptied by rollAllUserDice.
	 */
	private Vector<View> diceNumToRandomlySelect = new Vector<View>(); // 记录当前页面待摇的骰子
	/**
	 * prob runs from 1 to 100, so values 1 to 20 hit this range, which gives each system die a 20
	 * in 100 chance of matching the user's face.
	 */
	private int baoHitMinRange = 0; // 豹子的摇中最小概率
	private int baoHitMaxRange = 20; // 豹子的摇中最大概率
	/**
	 * False from the start of a spin until the first system die's animation ends; while false,
	 * resetAfterRoll does nothing.
	 */
	private boolean rollReady = true; // 开骰子是否准备好
	
	/**
	 * Sent as the marketing request page and compared with the tag of each reply, so only replies
	 * for this page are handled.
	 */
	private String pageType = "personCenter";

	private ResponseHandler resultHandler = new ResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any injected view is touched in initTopBar.
		setContentView(R.layout.lucky_lucky);
		initTopBar();
		// Built after initTopBar, since it needs the injected context; resetGame does not use it.
		helper = new LuckyAnimTask(context);
		loadMarketData();
		// Registered here and removed in onDestroy.
		qmcActivityManager.addActivity(this);

	}
	private void loadMarketData() {
		marketingService.setMarketingCallback(this);
		marketingService.requestMarketData(pageType, "6");
	}

	public void initTopBar() {
		topImageView.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		topTexture.setVisibility(View.GONE);
		topSelectButton.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setBackgroundResource(R.drawable.buy_lottery_help);
		// The help icon is made 29 by 29 through publicMethod.toPixels, with a 10 right margin,
		// and pinned to the right edge at vertical centre.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(publicMethod.toPixels(29.0F),
				publicMethod.toPixels(29.0F));
		params.setMargins(0, 0, publicMethod.toPixels(10.0F), 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		settingButton.setLayoutParams(params);
		topCenterTitle.setText("手气测试");

		// 初始化数据
		resetGame();
		// Called after resetGame, so listeners are attached to views that already hold their
		// first-round state.
		bindClickListeners();
	}

	/**
	 * 重置游戏
	 */
	private void resetGame() {
		// Returns every flag and both grids to round one; the again button also calls it.
		round = 0;
		selectedViewId = 0;
		selectedIndex = 0;
		pulldownOpen = false;
		diceChosen = false;
		rolling = false;

		// 清空用户和系统的骰子结果
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				nums_user[i][j] = 0;
				nums_system[i][j] = 0;
			}
		}

		// The six face buttons stay disabled until chooseNum slides the panel down.
		luckyDice1.setEnabled(false);
		luckyDice2.setEnabled(false);
		luckyDice3.setEnabled(false);
		luckyDice4.setEnabled(false);
		luckyDice5.setEnabled(false);
		luckyDice6.setEnabled(false);

		timesText.setText("第一局");
		sysDice1.setImageResource(R.drawable.lucky_dice_sys);
		sysDice2.setImageResource(R.drawable.lucky_dice_sys);
		sysDice3.setImageResource(R.drawable.lucky_dice_sys);
		userDice1.setEnabled(true);
		userDice1.setImageResource(R.drawable.lucky_dice_btn_off);
		userDice2.setEnabled(true);
		userDice2.setImageResource(R.drawable.lucky_dice_btn_off);
		userDice3.setEnabled(true);
		userDice3.setImageResource(R.drawable.lucky_dice_btn_off);
		// Open stays grey and disabled until all three user dice have a face.
		openButton.setEnabled(false);
		openButton.setVisibility(View.VISIBLE);
		openButton.setBackgroundResource(R.drawable.lucky_open_btn_grey);
		analysisButton.setVisibility(View.INVISIBLE);
		againButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		shakeLayout.setOnClickListener(this);
		openButton.setOnClickListener(this);
		analysisButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
		userDice1.setOnClickListener(this);
		userDice2.setOnClickListener(this);
		userDice3.setOnClickListener(this);
		luckyDice1.setOnClickListener(this);
		luckyDice2.setOnClickListener(this);
		luckyDice3.setOnClickListener(this);
		luckyDice4.setOnClickListener(this);
		luckyDice5.setOnClickListener(this);
		luckyDice6.setOnClickListener(this);
	}

	/**
	 * 开奖
	 */
	public void openRound() {

		// 尚未开奖时，执行本局开奖
		if (!rolling) {
			// The user dice are locked during a spin and are unlocked again only by
			// resetAfterRoll.
			userDice1.setEnabled(false);
			userDice2.setEnabled(false);
			userDice3.setEnabled(false);

			// 下拉盘状态是打开的
			if (pulldownOpen) {
				// Slides the face panel back up if it is still showing when the round opens.
				Animation am = AnimationUtils.loadAnimation(this, R.anim.lucky_pulldown_translate_up);
				am.setAnimationListener(new LuckyPanelAnimListener(this));
				pulldownContainer.setAnimation(am);
				pulldownContainer.startAnimation(am);
			}
			// Set before the spins start, so a second press cannot reset the board before any die
			// has landed.
			rollReady = false;
			// 系统骰子开始转
			Animation ani1 = AnimationUtils.loadAnimation(this, R.anim.lucky_dice_rotate);
			// Each system die gets its own listener, so the end callback knows which view to fill.
			ani1.setAnimationListener(new DiceRollListener(sysDice1));
			Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.lucky_dice_rotate);
			ani2.setAnimationListener(new DiceRollListener(sysDice2));
			Animation ani3 = AnimationUtils.loadAnimation(this, R.anim.lucky_dice_rotate);
			ani3.setAnimationListener(new DiceRollListener(sysDice3));
			sysDice1.startAnimation(ani1);
			sysDice2.startAnimation(ani2);
			sysDice3.startAnimation(ani3);
			
			// round goes up before the animations end, which is why rollSystemDice reads row round
			// - 1.
			round++;
			pulldownOpen = false;
			rolling = true;
			
			// After the first open round is 1, so the label becomes "开始第2局"; after the third, open
			// is hidden and again and analysis appear.
			if (round < 3){
				helper.stopListening();
				openButton.setText("开始第" + (round + 1) + "局");
			}else{
				openButton.setVisibility(View.INVISIBLE);
				againButton.setVisibility(View.VISIBLE);
				analysisButton.setVisibility(View.VISIBLE);
				helper.stopListening();				
			}
			
		} else {
			// A second press of open, once labelled for the next round, clears the board through
			// resetAfterRoll.
			resetAfterRoll();
		}
	}

	/**
	 * 用户选择要设置点数的骰子
	 */
	public void chooseNum(View v) {
		// Choosing a die clears its face, so open is disabled until all three are set again.
		openButton.setEnabled(false);
		openButton.setBackgroundResource(R.drawable.lucky_open_btn_grey);

		if (v.getId() == R.id.img_dice_user_1)
			selectedIndex = 0;
		else if (v.getId() == R.id.img_dice_user_2)
			selectedIndex = 1;
		else if (v.getId() == R.id.img_dice_user_3)
			selectedIndex = 2;

		// The die's old face is cleared, so the completeness check in diceClick fails until a new
		// face is picked.
		nums_user[round][selectedIndex] = 0;

		// 上一个选中但未选点数的骰子恢复成普通按钮
		if (selectedViewId != 0 && !diceChosen) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_btn_off);
		}

		// 下拉盘状态是关闭的，需要重绘
		if (!pulldownOpen) {
			// The first pick in a round slides the panel down and enables the six face buttons.
			Animation am = AnimationUtils.loadAnimation(this, R.anim.lucky_pulldown_translate_down);
			am.setAnimationListener(new LuckyResultAnimListener(this));
			pulldownContainer.setAnimation(am);
			pulldownContainer.startAnimation(am); // 执行动画
			luckyDice1.setEnabled(true);
			luckyDice2.setEnabled(true);
			luckyDice3.setEnabled(true);
			luckyDice4.setEnabled(true);
			luckyDice5.setEnabled(true);
			luckyDice6.setEnabled(true);
			pulldownOpen = true;
		} else {
			// 下拉盘状态是打开的
			// 如果用户此时在点其他的骰子，那么恢复原来的骰子图形
			if (!diceChosen)
				((ImageView) v).setImageResource(R.drawable.lucky_dice_btn_off);
			// Clearing diceChosen means that if the user moves to another die without picking a
			// face, this one reverts to the off image.
			diceChosen = false;
		}

		((ImageView) v).setImageResource(R.drawable.lucky_dice_btn_on);
		// diceClick uses this id to put the picked face on the right user die.
		selectedViewId = v.getId(); // 设置当前选中的骰子id
	}

	/**
	 * 点选下拉盘数字
	 */
	public void diceClick(View v) {

		// Marks the highlighted die as given a face, so chooseNum will not revert its image.
		diceChosen = true;

		if (v.getId() == R.id.lucky_dice_1) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_1);
			nums_user[round][selectedIndex] = 1;
		} else if (v.getId() == R.id.lucky_dice_2) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_2);
			nums_user[round][selectedIndex] = 2;
		} else if (v.getId() == R.id.lucky_dice_3) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_3);
			nums_user[round][selectedIndex] = 3;
		} else if (v.getId() == R.id.lucky_dice_4) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_4);
			nums_user[round][selectedIndex] = 4;
		} else if (v.getId() == R.id.lucky_dice_5) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_5);
			nums_user[round][selectedIndex] = 5;
		} else if (v.getId() == R.id.lucky_dice_6) {
			((ImageView) findViewById(selectedViewId)).setImageResource(R.drawable.lucky_dice_6);
			nums_user[round][selectedIndex] = 6;
		}

		// nums_user.length is 3, matching the row width, so the loop checks each die of the
		// current round.
		boolean hasInitialized = true;
		for (int i = 0; i < nums_user.length; i++)
			if (nums_user[round][i] == 0) {
				hasInitialized = false;
				break;
			}
		// 如果三个骰子都已选好点数
		if (hasInitialized) {
			// With all three faces set, open is enabled; for example, faces 2, 5 and 0 keep it
			// disabled.
			helper.stopListening();
			openButton.setEnabled(true);
			openButton.setBackgroundResource(R.drawable.lucky_open_btn);
		}
	}

	/**
	 * 摇过之后初始化状态
	 */
	public void resetAfterRoll() {

		// Does nothing until a system die has landed, so pressing too early is ignored.
		if (rollReady) {

			sysDice1.setImageResource(R.drawable.lucky_dice_sys);
			sysDice2.setImageResource(R.drawable.lucky_dice_sys);
			sysDice3.setImageResource(R.drawable.lucky_dice_sys);

			userDice1.setImageResource(R.drawable.lucky_dice_btn_off);
			userDice2.setImageResource(R.drawable.lucky_dice_btn_off);
			userDice3.setImageResource(R.drawable.lucky_dice_btn_off);
			userDice1.setEnabled(true);
			userDice2.setEnabled(true);
			userDice3.setEnabled(true);

			openButton.setText("开奖");
			openButton.setEnabled(false);
			openButton.setBackgroundResource(R.drawable.lucky_open_btn_grey);
			// round already counts the opened rounds, so after round one this shows "第2局".
			timesText.setText("第" + (round + 1) + "局");

			rolling = false;
			// Shaking is allowed again for the new round.
			helper.startListening();
		}
	}

	/**
	 * 骰子转动时动画监听器
	 */
	class DiceRollListener implements Animation.AnimationListener {

		ImageView diceView;

		/**
		 * Holds the system die whose spin this listener watches.
		 */
		DiceRollListener(ImageView diceView) {
			this.diceView = diceView;
		}

		/**
		 * Runs when that die's spin ends: it fills the die and sets rollReady; any exception is
		 * printed and ignored.
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			try {
				rollSystemDice(diceView);
				rollReady = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Sends each row of both grids under keys from "nums_sys[0]" to "nums_user[2]" and closes this
	 * screen.
	 */
	public void goToAnalysis() {
		Bundle bundle = new Bundle();
		bundle.putIntArray("nums_sys[0]", nums_system[0]);
		bundle.putIntArray("nums_sys[1]", nums_system[1]);
		bundle.putIntArray("nums_sys[2]", nums_system[2]);
		bundle.putIntArray("nums_user[0]", nums_user[0]);
		bundle.putIntArray("nums_user[1]", nums_user[1]);
		bundle.putIntArray("nums_user[2]", nums_user[2]);

		Intent intent = new Intent(this, AnalysisActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Closes the screen, then logs the return event.
	 */
	public void back() {
		finish();
		
		StatisticsUtil.onEvent(context, "luck_return");
	}

	public void showHelp() {
		// Shaking is stopped while help is shown; onResume starts it again on return.
		helper.stopListening();
		Intent intent = new Intent(this, CommonHelpActivity.class);
		intent.putExtra("content", getResources().getString(R.string.lucky_lucky_help));
		intent.putExtra("title", "手气测试");
		startActivity(intent);
		
		StatisticsUtil.onEvent(context, "luck_help");
	}

	/**
	 * A tap on the shake area goes through the same path as a physical shake.
	 */
	public void onShake() {
		helper.onShake();
		
		StatisticsUtil.onEvent(context, "luck_yaoyiyao");
	}

	@Override
	public void onClick(View v) {
		// Both user-die taps and face taps stop the shake detector after updating state, so a
		// shake cannot override a manual choice.
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.settingBtn:
			showHelp();
			break;
		case R.id.shakeLayout:
			onShake();
			break;
		case R.id.img_dice_user_1:
		case R.id.img_dice_user_2:
		case R.id.img_dice_user_3:
			chooseNum(v);
			helper.stopListening();
			break;
		case R.id.lucky_dice_1:
		case R.id.lucky_dice_2:
		case R.id.lucky_dice_3:
		case R.id.lucky_dice_4:
		case R.id.lucky_dice_5:
		case R.id.lucky_dice_6:
			diceClick(v);
			helper.stopListening();
			break;
		case R.id.btn_open:
			openRound();
			
			StatisticsUtil.onEvent(context, "luck_startI");
			break;
		case R.id.btn_analysis:
			goToAnalysis();
			
			StatisticsUtil.onEvent(context, "luck_analysis");
			break;
		case R.id.btn_again:
			// Clears the finished game and starts shaking again for round one.
			resetGame();
			helper.startListening();
			
			StatisticsUtil.onEvent(context, "luck_again");
			break;
		default:
			break;
		}
	}

	/**
	 * 摇一个系统骰子，随机数落在豹子概率区间内时与用户点数相同
	 */
	private void rollSystemDice(ImageView diceView) {

		// 开始概率选择数字摇中
		int prob = (int) (Math.random() * 100 + 1);
		// For example, prob 15 copies the user's face for this die, while prob 57 falls through to
		// a random 1 to 6.
		if (prob >= baoHitMinRange && prob <= baoHitMaxRange) {
			if (diceView.getId() == sysDice1.getId()) {
				// Row round - 1 is the round just opened, because openRound has already increased
				// round.
				nums_system[round - 1][0] = nums_user[round - 1][0];
				showDiceFace(diceView, nums_user[round - 1][0]);
			} else if (diceView.getId() == sysDice2.getId()) {
				nums_system[round - 1][1] = nums_user[round - 1][1];
				showDiceFace(diceView, nums_user[round - 1][1]);
			} else if (diceView.getId() == sysDice3.getId()) {
				nums_system[round - 1][2] = nums_user[round - 1][2];
				showDiceFace(diceView, nums_user[round - 1][2]);
			}
		} else {
			// Math.random() is below 1, so rand is 1 to 6.
			int rand = (int) (Math.random() * 6 + 1);
			showDiceFace(diceView, rand);
			if (diceView.getId() == sysDice1.getId()) {
				nums_system[round - 1][0] = rand;
			} else if (diceView.getId() == sysDice2.getId()) {
				nums_system[round - 1][1] = rand;
			} else if (diceView.getId() == sysDice3.getId()) {
				nums_system[round - 1][2] = rand;
			}
		}
	}

	/**
	 * 摇一个用户骰子
	 */
	private void rollUserDice(ImageView diceView) {
		// Writes the face only while round is below 3; after the last round the image changes but
		// the grid does not.
		int rand = (int) (Math.random() * 6 + 1);
		showDiceFace(diceView, rand);
		if (round < 3) {
			if (diceView.getId() == userDice1.getId())
				nums_user[round][0] = rand;
			else if (diceView.getId() == userDice2.getId())
				nums_user[round][1] = rand;
			else if (diceView.getId() == userDice3.getId())
				nums_user[round][2] = rand;
		}
	}

	/**
	 * 按点数显示骰子图片
	 */
	private void showDiceFace(ImageView diceView, int num) {
		// Numbers other than 1 to 6 leave the image unchanged.
		switch (num) {
		case 1:
			diceView.setImageResource(R.drawable.lucky_dice_1);
			break;
		case 2:
			diceView.setImageResource(R.drawable.lucky_dice_2);
			break;
		case 3:
			diceView.setImageResource(R.drawable.lucky_dice_3);
			break;
		case 4:
			diceView.setImageResource(R.drawable.lucky_dice_4);
			break;
		case 5:
			diceView.setImageResource(R.drawable.lucky_dice_5);
			break;
		case 6:
			diceView.setImageResource(R.drawable.lucky_dice_6);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the detector and unregisters the activity from the activity manager.
		helper.stopListening();
		qmcActivityManager.removeActivity(this);
	}

	/**
	 * 摇一摇监听，满足条件时启动骰子动画
	 */
	public class LuckyAnimTask extends ShakeDetector {
		private Context activityContext;

		/**
		 * Keeps the context for DiceAnimation; the cast in onShake needs it to be an Activity.
		 */
		public LuckyAnimTask(Context context) {
			attach(context);
			activityContext = context;
		}

		/**
		 * A shake is accepted only in rounds 1 to 3, with the panel closed, and while open is
		 * either disabled or still labelled "开奖"; between rounds the label "开始第N局" blocks it.
		 */
		@Override
		public void onShake() {

			// 满足条件摇一摇，否则不执行摇摇
			if (round < 3 && !pulldownOpen && (!openButton.isEnabled() || (openButton.isEnabled() && "开奖".equals(openButton
			        .getText().toString())))) {
				// 把用户骰子视为全部选中
				diceNumToRandomlySelect.add(userDice1);
				diceNumToRandomlySelect.add(userDice2);
				diceNumToRandomlySelect.add(userDice3);

				// Creates the dice animation over the three user dice; shaker keeps the latest
				// one.
				shaker = new DiceAnimation((Activity) activityContext, dice1Text, dice3Text, dice2Text,
				        diceNumToRandomlySelect, shakeOverlay);
			}
		}
	}

	/**
	 * Empties the list built in onShake, gives each user die a random face, then enables open,
	 * since all three now have faces.
	 */
	public void rollAllUserDice() {
		diceNumToRandomlySelect.removeAllElements();
		rollUserDice(userDice1);
		rollUserDice(userDice2);
		rollUserDice(userDice3);
		openButton.setEnabled(true);
		openButton.setBackgroundResource(R.drawable.lucky_open_btn);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shake detection and analytics are active only while the screen is in the foreground.
		helper.startListening();
        MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.stopListening();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onMarketList(List<MarketBean> list, String requestTag) {
	}
	@Override
	public void onReturnData(ReturnBean result, String requestTag) {
		// Replies for other tags are ignored; matching ones go to resultHandler.
		if (pageType.equals(requestTag)) {
			resultHandler.handleResult(result, requestTag, "single");
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean result, String requestTag) {
		try {
			// If showing the message fails, the error is printed and the bottom tip stays as it
			// was.
			publicMethod.showMarketMessage(result, marketMessageLayout);
			bottomTipLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> result, String requestTag) {
	}

	@Override
	public void errorCode_ERROR(String errorCode, String errorMessage, String requestTag, String dialogFlag) {
	}
	@Override
	public Context getContext() {
		// Gives the callback interfaces this activity as their context.
		return this;
	}
}
