/*
 * Shows and edits the current user's push notification settings: on/off switches for quiet, win,
 * activity, coupon, chase and followed-match alerts, plus per-lottery draw alert groups. On
 * creation the switches are seeded from the local "pushState" preferences, then FetchPushStateTask
 * loads the server's state and updatePushStateUI applies it, falling back to the stored values on
 * an error code or an empty list. Saving goes through notifyServerPush, which packs the switches
 * into the "!"-separated pushParams string that SavePushStateTask sends. Only a "0000" reply from
 * the save writes the new state back to preferences and closes the screen; the back key and back
 * button route to a confirm popup instead of finishing directly.
 */
package com.briderel.activity.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PushStateAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.NoticeDialog;
import com.briderel.component.QmcListView;
import com.briderel.component.SelectorButton;
import com.briderel.model.PushStateBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 推送设置
 */
public class PushSettingActivity extends QmcBaseActivity implements View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;	
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.container_all_kind)
	private RelativeLayout container_all_kind;

	@InjectView(R.id.open_lottery_notice_layout)
	private RelativeLayout open_lottery_notice_layout;
	@InjectView(R.id.expand_push_layout)
	private LinearLayout expand_push_layout;
	// 展开面板， 收缩面板 图标
	@InjectView(R.id.img_right)
	private ImageView img_right;
	@InjectView(R.id.lottery_notice_listView)
	private QmcListView lottery_notice_listView;

	// 关注设置
	@InjectView(R.id.follow_notice_layout)
	private RelativeLayout follow_notice_layout;
	@InjectView(R.id.follow_push_layout)
	private LinearLayout follow_push_layout;
	@InjectView(R.id.follow_img_right)
	private ImageView follow_img_right;

	@InjectView(R.id.quiet_btn)
	private SelectorButton quiet_btn;
	@InjectView(R.id.cash_lottery_btn)
	private SelectorButton cash_lottery_btn;
	@InjectView(R.id.action_lottery_btn)
	private SelectorButton action_lottery_btn;
	@InjectView(R.id.coupon_btn)
	private SelectorButton coupon_btn;
	@InjectView(R.id.stopChase_btn)
	private SelectorButton stopChase_btn;
	@InjectView(R.id.match_before)
	private SelectorButton match_before;
	@InjectView(R.id.goal_time)
	private SelectorButton goal_time;
	@InjectView(R.id.game_over)
	private SelectorButton game_over;

	private ProgressDialog progressDialog;
	/**
	 * Captured at construction so inner classes and dialogs can use the activity as a Context.
	 */
	private Context context = this;
	/**
	 * Tracks whether the lottery draw panel (expand_push_layout) is open; changeOpenLotteryInfo
	 * and loadOpenLotteryState both read and flip it.
	 */
	private boolean isExpand = false;
	private boolean isReserved = true;
	private PushStateAdapter pushStateAdapter;

	@InjectView(R.id.ssqGroup)
	RadioGroup ssqGroup;
	@InjectView(R.id.dltGroup)
	RadioGroup dltGroup;
	@InjectView(R.id.fc3dGroup)
	RadioGroup fc3dGroup;
	@InjectView(R.id.pl3Group)
	RadioGroup pl3Group;
	@InjectView(R.id.pl5Group)
	RadioGroup pl5Group;
	@InjectView(R.id.qxcGroup)
	RadioGroup qxcGroup;
	@InjectView(R.id.qlcGroup)
	RadioGroup qlcGroup;

	/**
	 * Per-lottery status strings; saveValues writes only the non-empty ones, so an empty value
	 * here leaves the stored status for that lottery unchanged.
	 */
	String pushStateValue = "";
	String ssqValue = "";
	String dltValue = "";
	String fc3dValue = "";
	String pl3Value = "";
	String pl5Value = "";
	String qxcValue = "";
	String qlcValue = "";

	// 自定义推送参数
	String pushValue1 = "";
	String pushValue2 = "";
	String pushValue3 = "";
	String pushValue4 = "";
	String pushValue5 = "";
	String pushValue6 = "";
	String pushValue7 = "";
	
	/**
	 * Built on the UI thread by notifyServerPush and read on the worker thread by
	 * SavePushStateTask, so it must be assigned before that task is executed.
	 */
	private String pushParams = "";
	private String favmatchstart = "";
	private String favmatchgoal = "";
	private String favmatchend = "";
	/**
	 * Tracks whether the followed-match panel (follow_push_layout) is open; toggled only by
	 * openFollowControl.
	 */
	private boolean isFollwOpen = false;

	@Inject
	private LotteryApi httpCommonInterfance;
	@Inject
	private PublicMethod publicMethod;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private QmcActivityManager qmcActivityManager;
	@InjectView(R.id.parentLayout)
	private LinearLayout parentLayout;
	@Inject
	private ShellRW rwSharedPreferences;
	/**
	 * Handle to the "pushState" preferences file; the same file name is passed to
	 * rwSharedPreferences.saveValue, so reads here see what the save paths write.
	 */
	private SharedPreferences pushStatePrefs;

	@Inject
	private UserUtils userUtils;
	/**
	 * Replaced in onCreate by the current user; both tasks send its user number, so it must be set
	 * before any task starts.
	 */
	@Inject
	private UserBean userBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		// Must come before initViews, which reads the stored switch states from this handle.
		pushStatePrefs = rwSharedPreferences.getPreferences(this, "pushState");
		
		userBean = userUtils.getCurrentUser();
		initViews();
		// Starts without a loading dialog; its result overwrites the switch states seeded by
		// initViews, and on failure the stored group and follow states are applied instead.
		new FetchPushStateTask().execute("");
		
		qmcActivityManager.addActivity(this);
	}

	/**
	 * Runs on every resume; when PublicMethod.isOpAllowed rejects the check for this activity, any
	 * dialog already open is dismissed first, so repeated resumes never stack dialogs, then a
	 * fresh one is shown that an outside touch cannot cancel.
	 */
	private void checkNoticeDialog() {
		if (!PublicMethod.isOpAllowed(this, 11)) {
			if (noticeDialog != null) {
				noticeDialog.dismiss();
			}
			noticeDialog = new NoticeDialog(PushSettingActivity.this);
			noticeDialog.setCanceledOnTouchOutside(false);
			noticeDialog.show();
			noticeDialog.setListener(new DialogCancelListener(PushSettingActivity.this));
		}
	}

	NoticeDialog noticeDialog;

	// 初始化控件
	private void initViews() {
		topImageViewUp.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		
		topImageViewUp.setVisibility(View.GONE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("推送设置");
		topSelectBtn.setText("保存设置");

		// 设置静默推送，彩票机选中奖提示，活动提示；优惠券；追号提示 按钮状态
		quiet_btn.setSelected(pushStatePrefs.getBoolean("quietPush", false));
		cash_lottery_btn.setSelected(pushStatePrefs.getBoolean("cashPush", true));
		action_lottery_btn.setSelected(pushStatePrefs.getBoolean("actionPush", true));
		coupon_btn.setSelected(pushStatePrefs.getBoolean("couponPush", true));
		stopChase_btn.setSelected(pushStatePrefs.getBoolean("stopChasePush", true));
		match_before.setSelected(pushStatePrefs.getBoolean("matchBefore", false));
		goal_time.setSelected(pushStatePrefs.getBoolean("goalTime", false));
		game_over.setSelected(pushStatePrefs.getBoolean("gameOver", false));

		// Listeners are attached only after the initial states are set, so seeding the views does
		// not trigger them.
		bindListener();
	}

	private void bindListener() {
		backFinishBtn.setOnClickListener(this);
		open_lottery_notice_layout.setOnClickListener(this);
		topSelectBtn.setOnClickListener(this);
		follow_notice_layout.setOnClickListener(this);

		// 设置监听事件
		ssqGroup.setOnCheckedChangeListener(new SsqCheckListener(this));
		dltGroup.setOnCheckedChangeListener(new DltCheckListener(this));
		fc3dGroup.setOnCheckedChangeListener(new Fc3dCheckListener(this));
		pl3Group.setOnCheckedChangeListener(new Pl3CheckListener(this));
		pl5Group.setOnCheckedChangeListener(new Pl5CheckListener(this));
		qxcGroup.setOnCheckedChangeListener(new QxcCheckListener(this));
		qlcGroup.setOnCheckedChangeListener(new QlcCheckListener(this));
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id: back asks before leaving, the top button saves, and the two
		// header rows toggle their panels.
		switch (v.getId()) {
		case R.id.backFinishBtn:
			confirmBeforeExit();
			break;
		case R.id.topSelectBtn:
			// 推送自定义设置
			notifyServerPush();
			break;
		case R.id.open_lottery_notice_layout:
			// 点击中心下拉展开收缩控制
			changeOpenLotteryInfo();
			break;
		case R.id.follow_notice_layout:
			// 点击中心下拉展开收缩控制
			openFollowControl();
			break;

		default:
			break;
		}
	}

	/** 按本地保存的状态设置关注按钮背景 */
	private void setFollowState() {
		/** 比赛开始前提醒按钮 */
		if ("1".equals(pushStatePrefs.getString("favmatchstart", "-1"))) {
			match_before.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("favmatchstart", "-1"))) {
			match_before.setBackgroundResource(R.drawable.all_colse_bg);
		}
		/** 比赛进球按钮 */
		if ("1".equals(pushStatePrefs.getString("favmatchgoal", "-1"))) {
			goal_time.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("favmatchgoal", "-1"))) {
			goal_time.setBackgroundResource(R.drawable.all_colse_bg);
		}
		/** 比赛结束按钮 */
		if ("1".equals(pushStatePrefs.getString("favmatchend", "-1"))) {
			game_over.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("favmatchend", "-1"))) {
			game_over.setBackgroundResource(R.drawable.all_colse_bg);
		}
	}

	private void getInterestMatchState(){
		
	}
	
	/** 展开或收起关注面板 */
	private void openFollowControl() {
		if (isFollwOpen) {
			isFollwOpen = false;
			follow_img_right.setBackgroundResource(R.drawable.buy_jczq_title_down);
			follow_push_layout.setVisibility(View.GONE);
		} else {
			isFollwOpen = true;
			follow_img_right.setBackgroundResource(R.drawable.buy_jczq_title_up);
			follow_push_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 确定退出时 的 选择
	 */
	private void confirmBeforeExit() {
		// The final true makes the popup dismiss itself after a choice; the choice is handled by
		// PopupConfirmListener.
		showConfirmDialog("提示", "是否保存您的当前设置？", "保存", "不保存", true);	
	}

	// 面板未展开时请求推送状态，已展开时收起面板
	private void loadOpenLotteryState() {
		if (!isExpand) {
			progressDialog = publicMethod.showLoadingDialog(this);
			new FetchPushStateTask().execute("");
		} else {
			isExpand = false;
			expand_push_layout.setVisibility(View.GONE);
		}
	}

	// 自定义显示收缩背景图片
	private void changeOpenLotteryInfo() {
		if (isExpand) {
			// 收缩
			isExpand = false;
			img_right.setBackgroundResource(R.drawable.buy_jczq_title_down);
			expand_push_layout.setVisibility(View.GONE);
		} else {
			// 展开
			isExpand = true;
			img_right.setBackgroundResource(R.drawable.buy_jczq_title_up);
			expand_push_layout.setVisibility(View.VISIBLE);
		}
	}

	// 推送自定义设置
	final void notifyServerPush() {
		StringBuffer strBufferWithTs = new StringBuffer();
		String strWithTs = "";
		if (!TextUtils.isEmpty(pushValue1)) {
			strBufferWithTs.append(pushValue1);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue2)) {
			strBufferWithTs.append(pushValue2);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue3)) {
			strBufferWithTs.append(pushValue3);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue4)) {
			strBufferWithTs.append(pushValue4);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue5)) {
			strBufferWithTs.append(pushValue5);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue6)) {
			strBufferWithTs.append(pushValue6);
			strBufferWithTs.append("!");
		}
		if (!TextUtils.isEmpty(pushValue7)) {
			strBufferWithTs.append(pushValue7);
			strBufferWithTs.append("!");
		}
		// Any non-empty buffer ends in "!", so dropping the last character removes exactly that
		// separator.
		if (!TextUtils.isEmpty(strBufferWithTs.toString())) {
			strWithTs = strBufferWithTs.toString().substring(0,strBufferWithTs.toString().length() - 1);
		}
		if (TextUtils.isEmpty(strWithTs)) {
			pushParams = getPushStatePush();
		} else {
			pushParams = getPushStatePush() + "!" + strWithTs;
		}
		
		// getPushStatePush always returns eight tokens, so this check always passes and every save
		// press starts a request.
		if (!TextUtils.isEmpty(pushParams)) {
			progressDialog = publicMethod.showLoadingDialog(this);
			new SavePushStateTask().execute("");
		}
	}

	/**
	 * Persists the eight switch booleans under the same keys initViews reads, so the next visit
	 * starts from the saved choices; called only after the server accepts the save.
	 */
	private void saveSwitchStates() {
		rwSharedPreferences.saveValue("pushState", "quietPush", quiet_btn.isSelected());
		rwSharedPreferences.saveValue("pushState", "cashPush", cash_lottery_btn.isSelected());
		rwSharedPreferences.saveValue("pushState", "actionPush", action_lottery_btn.isSelected());
		rwSharedPreferences.saveValue("pushState", "couponPush", coupon_btn.isSelected());
		rwSharedPreferences.saveValue("pushState", "stopChasePush", stopChase_btn.isSelected());
		
		rwSharedPreferences.saveValue("pushState", "matchBefore", match_before.isSelected());
		rwSharedPreferences.saveValue("pushState", "goalTime", goal_time.isSelected());
		rwSharedPreferences.saveValue("pushState", "gameOver", game_over.isSelected());
	}

	/**
	 * 得到推送接口的状态
	 */
	private String getPushStatePush() {
		StringBuffer strBuffer = new StringBuffer();
		if (quiet_btn.isSelected()) {
			strBuffer.append("mute_1!");
		} else {
			strBuffer.append("mute_0!");
		}
		if (cash_lottery_btn.isSelected()) {
			strBuffer.append("cashzj_1!");
		} else {
			strBuffer.append("cashzj_0!");
		}
		if (action_lottery_btn.isSelected()) {
			strBuffer.append("actzj_1!");
		} else {
			strBuffer.append("actzj_0!");
		}
		if (coupon_btn.isSelected()) {
			strBuffer.append("newyhq_1!");
		} else {
			strBuffer.append("newyhq_0!");
		}
		if (stopChase_btn.isSelected()) {
			strBuffer.append("zhtz_1!");
		} else {
			strBuffer.append("zhtz_0!");
		}
		/** 关注选项 */
		if(match_before.isSelected()){
			strBuffer.append("favmatchstart_1!");
		}else{
			strBuffer.append("favmatchstart_0!");
		}
		if(goal_time.isSelected()){
			strBuffer.append("favmatchgoal_1!");
		}else{
			strBuffer.append("favmatchgoal_0!");
		}
		if(game_over.isSelected()){
			strBuffer.append("favmatchend_1");
		}else{
			strBuffer.append("favmatchend_0");
		}
		return strBuffer.toString();
	}

	/**
	 * 网络请求后更新推送设置界面
	 */
	private void updatePushStateUI(List<PushStateBean> pushStateList) {
		
		// An empty list is treated like a failed fetch and falls back to the locally stored
		// states.
		if (pushStateList.size() != 0) {
			// Entries are matched by push type; an unknown type is ignored, and if a type appears
			// more than once the last entry wins.
			for (int i = 0; i < pushStateList.size(); i++) {
				// Lottery types use three backgrounds: "1" full open, "-1" partly open, "0"
				// closed. Any other status leaves the background unchanged but is still stored
				// below.
				if ("ssqkj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						ssqGroup.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						ssqGroup.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						ssqGroup.setBackgroundResource(R.drawable.all_colse_bg);
					}
					// The status is saved as a string under the same key setLotteryGroupState
					// reads, so it becomes the fallback for a later failed fetch.
					rwSharedPreferences.saveValue("pushState", "ssqkj", pushStateList.get(i).getStatus());
				} else if ("dltkj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						dltGroup.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						dltGroup.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						dltGroup.setBackgroundResource(R.drawable.all_colse_bg);
					}
					
					rwSharedPreferences.saveValue("pushState", "dltkj", pushStateList.get(i).getStatus());
				} else if ("fc3dkj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						fc3dGroup.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						fc3dGroup.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						fc3dGroup.setBackgroundResource(R.drawable.all_colse_bg);
					}
					rwSharedPreferences.saveValue("pushState", "fc3dkj", pushStateList.get(i).getStatus());
				} else if ("pl3kj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						pl3Group.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						pl3Group.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						pl3Group.setBackgroundResource(R.drawable.all_colse_bg);
					}
					rwSharedPreferences.saveValue("pushState", "pl3kj", pushStateList.get(i).getStatus());
				} else if ("pl5kj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						pl5Group.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						pl5Group.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						pl5Group.setBackgroundResource(R.drawable.all_colse_bg);
					}
					rwSharedPreferences.saveValue("pushState", "pl5kj", pushStateList.get(i).getStatus());
				} else if ("qxckj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						qxcGroup.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						qxcGroup.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						qxcGroup.setBackgroundResource(R.drawable.all_colse_bg);
					}
					rwSharedPreferences.saveValue("pushState", "qxckj", pushStateList.get(i).getStatus());
				} else if ("qlckj".equals(pushStateList.get(i).getPushType())) {
					if ("1".equals(pushStateList.get(i).getStatus())) {
						qlcGroup.setBackgroundResource(R.drawable.all_open_bg);
					} else if ("-1".equals(pushStateList.get(i).getStatus())) {
						qlcGroup.setBackgroundResource(R.drawable.mid_open_bg);
					} else if ("0".equals(pushStateList.get(i).getStatus())) {
						qlcGroup.setBackgroundResource(R.drawable.all_colse_bg);
					}
					rwSharedPreferences.saveValue("pushState", "qlckj", pushStateList.get(i).getStatus());
				} else if ("mute".equals(pushStateList.get(i).getPushType())) {
					/** 静默推送 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						quiet_btn.setBackgroundResource(R.drawable.btn_open_bg);
						quiet_btn.setSelected(true);
					} else {
						quiet_btn.setBackgroundResource(R.drawable.btn_close_bg);
						quiet_btn.setSelected(false);
					}
				} else if ("cashzj".equals(pushStateList.get(i).getPushType())) {
					/** 彩票中奖提示 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						cash_lottery_btn.setBackgroundResource(R.drawable.btn_open_bg);
						cash_lottery_btn.setSelected(true);
					} else {
						cash_lottery_btn.setBackgroundResource(R.drawable.btn_close_bg);
						cash_lottery_btn.setSelected(false);
					}
				} else if ("actzj".equals(pushStateList.get(i).getPushType())) {
					/** 彩票活动提示 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						action_lottery_btn.setBackgroundResource(R.drawable.btn_open_bg);
						action_lottery_btn.setSelected(true);
					} else {
						action_lottery_btn.setBackgroundResource(R.drawable.btn_close_bg);
						action_lottery_btn.setSelected(false);
					}
				} else if ("newyhq".equals(pushStateList.get(i).getPushType())) {
					/** 优惠券推送 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						coupon_btn.setBackgroundResource(R.drawable.btn_open_bg);
						coupon_btn.setSelected(true);
					} else {
						coupon_btn.setBackgroundResource(R.drawable.btn_close_bg);
						coupon_btn.setSelected(false);
					}
				} else if ("zhtz".equals(pushStateList.get(i).getPushType())) {
					/** 追号提示 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						stopChase_btn.setBackgroundResource(R.drawable.btn_open_bg);
						stopChase_btn.setSelected(true);
					} else {
						stopChase_btn.setBackgroundResource(R.drawable.btn_close_bg);
						stopChase_btn.setSelected(false);
					}
				}else if ("favmatchstart".equals(pushStateList.get(i).getPushType())) {
					/** 关注选项，比赛开始前提示按钮 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						match_before.setBackgroundResource(R.drawable.btn_open_bg);
						match_before.setSelected(true);
					} else {
						match_before.setBackgroundResource(R.drawable.btn_close_bg);
						match_before.setSelected(false);
					}
				}else if ("favmatchgoal".equals(pushStateList.get(i).getPushType())) {
					/** 关注选项，比赛进球提示按钮 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						goal_time.setBackgroundResource(R.drawable.btn_open_bg);
						goal_time.setSelected(true);
					} else {
						goal_time.setBackgroundResource(R.drawable.btn_close_bg);
						goal_time.setSelected(false);
					}
				}else if ("favmatchend".equals(pushStateList.get(i).getPushType())) {
					/** 关注选项，比赛结束提示按钮 */
					if ("1".equals(pushStateList.get(i).getStatus())) {
						game_over.setBackgroundResource(R.drawable.btn_open_bg);
						game_over.setSelected(true);
					} else {
						game_over.setBackgroundResource(R.drawable.btn_close_bg);
						game_over.setSelected(false);
					}
				}
			}
		} else {
			/** 设置关注状态按钮 */
			setFollowState();

			setLotteryGroupState();
		}
	}

	// 按本地保存的状态设置各彩种开奖推送背景
	private void setLotteryGroupState() {
		if ("1".equals(pushStatePrefs.getString("ssqkj", "-1"))) {
			ssqGroup.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("ssqkj", "-1"))) {
			ssqGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("ssqkj", "-1"))) {
			ssqGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("dltkj", "-1"))) {
			dltGroup.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("dltkj", "-1"))) {
			dltGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("dltkj", "-1"))) {
			dltGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("fc3dkj", "-1"))) {
			fc3dGroup.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("fc3dkj", "-1"))) {
			fc3dGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("fc3dkj", "-1"))) {
			fc3dGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("pl3kj", "-1"))) {
			pl3Group.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("pl3kj", "-1"))) {
			pl3Group.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("pl3kj", "-1"))) {
			pl3Group.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("pl5kj", "-1"))) {
			pl5Group.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("pl5kj", "-1"))) {
			pl5Group.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("pl5kj", "-1"))) {
			pl5Group.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("qxckj", "-1"))) {
			qxcGroup.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("qxckj", "-1"))) {
			qxcGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("qxckj", "-1"))) {
			qxcGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}

		if ("1".equals(pushStatePrefs.getString("qlckj", "-1"))) {
			qlcGroup.setBackgroundResource(R.drawable.all_open_bg);
		} else if ("-1".equals(pushStatePrefs.getString("qlckj", "-1"))) {
			qlcGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStatePrefs.getString("qlckj", "-1"))) {
			qlcGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}
	}

	/**
	 * Writes only the lottery values that were set; called after a successful save so the stored
	 * fallback matches what the server accepted.
	 */
	private void saveValues() {
		//双色球
		if (!TextUtils.isEmpty(ssqValue)) {
			rwSharedPreferences.saveValue("pushState", "ssqkj", ssqValue);
		}
		//大乐透
		if (!TextUtils.isEmpty(dltValue)) {
			rwSharedPreferences.saveValue("pushState", "dltkj", dltValue);
		}
		//3D
		if (!TextUtils.isEmpty(fc3dValue)) {
			rwSharedPreferences.saveValue("pushState", "fc3dkj", fc3dValue);
		}
		//排列3
		if (!TextUtils.isEmpty(pl3Value)) {
			rwSharedPreferences.saveValue("pushState", "pl3kj", pl3Value);
		}
		//排列5
		if (!TextUtils.isEmpty(pl5Value)) {
			rwSharedPreferences.saveValue("pushState", "pl5kj", pl5Value);
		}
		//七星彩
		if (!TextUtils.isEmpty(qxcValue)) {
			rwSharedPreferences.saveValue("pushState", "qxckj", qxcValue);
		}
		//七乐彩
		if (!TextUtils.isEmpty(qlcValue)) {
			rwSharedPreferences.saveValue("pushState", "qlckj", qlcValue);
		}
	}

	/**
	 * 提示框
	 * 
	 * @param dialogTitle
	 *            标题
	 * @param promptText
	 *            内容
	 * @param sureButtonName
	 *            确定 按 钮 名
	 * @param cancelButtonName
	 *            取消 按钮 名
	 * @param isAutoDismiss
	 *            是否自动消失 弹框
	 */
	private void showConfirmDialog(String dialogTitle, String promptText, String sureButtonName, String cancelButtonName, boolean isAutoDismiss) {
		commonPopWindow.setAutoDismiss(isAutoDismiss);
		commonPopWindow.setTitleAndMessage(dialogTitle, promptText);
		commonPopWindow.setAnchor(parentLayout);
		commonPopWindow.setOkText(sureButtonName);
		commonPopWindow.setCancelText(cancelButtonName);
		commonPopWindow.setListener(new PopupConfirmListener(this));
	}

	/**
	 * Loads the server's push state: the request and JSON parse run on the worker thread, and the
	 * UI update runs on the main thread in onPostExecute.
	 */
	class FetchPushStateTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return sendRequest(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleResult(result);
		}

		protected ReturnBean sendRequest(String... params) {
			// Uses the user number from userBean, which onCreate sets before the first execute.
			String jsonData = httpCommonInterfance.getPushMessage(userBean.getUserno());
			ReturnBean bean = JsonUtils.parseObject(jsonData, ReturnBean.class);
			return bean;
		}

		protected void handleResult(ReturnBean bean) {
			super.onPostExecute(bean);
			// "0000" is the success code; any other code applies the stored lottery states and
			// then the stored follow states.
			if ("0000".equals(bean.getErrorCode())) {
				List<PushStateBean> pushStateList = JsonUtils.parseList(bean.getResult(), PushStateBean.class);
				updatePushStateUI(pushStateList);
			} else {
				setLotteryGroupState();
				setFollowState();
			}
			// Dismisses whichever loading dialog was last stored in progressDialog, on both
			// branches.
			publicMethod.dismissDialog(progressDialog);
		}
	}

	/**
	 * Sends pushParams for the current user; the activity finishes only when the server accepts
	 * the save.
	 */
	class SavePushStateTask extends AsyncTask<String, Void, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			return sendRequest(params);
		}

		@Override
		protected void onPostExecute(ReturnBean result) {
			handleResult(result);
		}

		protected ReturnBean sendRequest(String... params) {
			String jsonData = httpCommonInterfance.changePushBatch(userBean.getUserno(), pushParams);
			ReturnBean bean = JsonUtils.parseObject(jsonData, ReturnBean.class);
			return bean;
		}

		protected void handleResult(ReturnBean bean) {
			super.onPostExecute(bean);

			// A null bean means the reply could not be parsed into a ReturnBean and is shown as a
			// save failure.
			if (bean != null) {
				if ("0000".equals(bean.getErrorCode())) {
					// Values are persisted before finish so the next visit and the fallback paths
					// see the new state.
					saveValues();

					ToastUtils.show(PushSettingActivity.this, "保存成功");
					saveSwitchStates();
					finish();
				} else {
					// handleErrorCode gets the first chance at the code; its own message toast
					// appears only when it returns false.
					if (!PublicMethod.handleErrorCode(PushSettingActivity.this, bean.getErrorCode(), bean.getMessage())) {
						ToastUtils.showError(PushSettingActivity.this, bean.getMessage().toString());
					}
				}
			} else {
				ToastUtils.showError(PushSettingActivity.this, "保存失败");
			}
			// Runs on every outcome, so the loading dialog from notifyServerPush is always
			// dismissed.
			publicMethod.dismissDialog(progressDialog);
		}
	}

	// 回退键做的处理
	@Override
	public void onBackPressed() {
		confirmBeforeExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate so the manager drops this activity once it is
		// destroyed.
		qmcActivityManager.removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume, so the notice check repeats each time the screen returns to
		// the foreground.
		checkNoticeDialog();
	}

}
