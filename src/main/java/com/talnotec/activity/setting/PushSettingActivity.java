/*
 * Lets the user set push notification types and per-lottery draw reminders, and keeps them both in
 * a local "pushState" preference store and on the server. onCreate reads the stored toggle states
 * into five selector buttons and binds the click and radio-group listeners. The first tap on the
 * draw-reminder row fetches lottery statuses with LoadSettingTask, and later taps redraw the
 * groups from local storage. Saving writes the toggles locally at once, joins the toggles and
 * lottery selections into one "!"-separated string and sends it with SaveSettingTask, which stores
 * the pending lottery statuses and closes the screen only on code "0000". Both back paths first
 * ask through a popup whether to save.
 */
package com.talnotec.activity.setting;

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
import com.talnotec.adapter.PushListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcListView;
import com.briderel.component.live.SelectorButton;
import com.talnotec.information.R;
import com.briderel.model.PushStateBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import app.dialogs.ToastUtils;
import http.HttpCommonInterface;
import prefs.RwSharedPreferences;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 推送设置
 */
public class PushSettingActivity extends QmcBaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private Context context = PushSettingActivity.this;
	/**
	 * Shared by both tasks: it is set just before a task starts and dismissed in that task's
	 * onPostExecute.
	 */
	private ProgressDialog progressDialog;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;

	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;// 保存

	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;

	@InjectView(R.id.topTitleText)
	private TextView topTitleText;

	@InjectView(R.id.container_all_kind)
	private RelativeLayout containerAllKind;

	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;

	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;

	@InjectView(R.id.open_lottery_notice_layout)
	private RelativeLayout openLotteryNoticeLayout;// 开奖提醒

	@Inject
	private PublicMethod publicMethod;

	@InjectView(R.id.expand_push_layout)
	private LinearLayout expandPushLayout;// 选择彩种LinearLayout

	@InjectView(R.id.quiet_btn)
	private SelectorButton quietBtn;// 静音时Button

	@InjectView(R.id.cash_lottery_btn)
	private SelectorButton cashLotteryBtn;// 现金派奖Button

	@InjectView(R.id.action_lottery_btn)
	private SelectorButton actionLotteryBtn;// 活动抽奖Button

	@InjectView(R.id.coupon_btn)
	private SelectorButton couponBtn;// 优惠券到Button

	@InjectView(R.id.stopChase_btn)
	private SelectorButton stopChaseBtn;// 停止追号Button

	@Inject
	private HttpCommonInterface httpCommonInterfance;

	@InjectView(R.id.lottery_notice_listView)
	private QmcListView lotteryNoticeListView;// 彩种List
	@InjectView(R.id.img_right)
	private ImageView imgRight;// 彩种展开图标
	@InjectView(R.id.ssqGroup)
	RadioGroup ssqGroup;// 双色球group
	@InjectView(R.id.dltGroup)
	RadioGroup dltGroup;// 大乐透group
	@InjectView(R.id.fc3dGroup)
	RadioGroup fc3dGroup;// 3D
	@InjectView(R.id.pl3Group)
	RadioGroup pl3Group;// 排列3
	@InjectView(R.id.pl5Group)
	RadioGroup pl5Group;// 排列5
	@InjectView(R.id.qxcGroup)
	RadioGroup qxcGroup;// 七星彩
	@InjectView(R.id.qlcGroup)
	RadioGroup qlcGroup;// 七乐彩

	/**
	 * Whether the lottery list is shown; toggleExpandArrow flips it together with the arrow icon
	 * and the list visibility, and loadNoticeList can close the list.
	 */
	private boolean expanded = false;
	/**
	 * Cleared in onClick before the request starts, so only the very first tap goes to the server
	 * and a second tap while loading takes the local path.
	 */
	private boolean isFirstOpen = true;// 是否第一次点击开关
	@Inject
	private RwSharedPreferences rwSharedPreferences;
	/**
	 * Reads here use the name "pushState", the same name rwSharedPreferences writes under in
	 * savePushPrefs, applyGroupState and savePendingStatuses.
	 */
	private SharedPreferences pushPreferences;
	private PushListAdapter pushListAdapter;
	String extraText = "";
	@InjectView(R.id.parentLayout)
	private LinearLayout parentLayout;// popwindow的父view
	@Inject
	private CommonPopWindow commonPopWindow;// 通用popwindow的引用
	/**
	 * Lottery reminder statuses waiting to be stored after a successful save; this class only
	 * reads them, and an empty one means nothing is written for that lottery.
	 */
	String ssqStatus = "";// 双色球推送
	String dltStatus = "";// 大乐透推送
	String fc3dStatus = "";// 3D
	String pl3Status = "";// 排列3
	String pl5Status = "";// 排列5
	String qxcStatus = "";// 七星彩
	String qlcStatus = "";// 七乐彩

	/**
	 * Per-lottery pieces appended to the save request; this class only reads them, and
	 * saveSettings skips each one that is empty.
	 */
	String ssqSelection = "";// 推送双色球标识
	String dltSelection = "";// 推送大乐透标识
	String fc3dSelection = "";// 3D
	String pl3Selection = "";// 排列3
	String pl5Selection = "";// 排列5
	String qxcSelection = "";// 七星彩
	String qlcSelection = "";// 七乐彩
	@Inject
	private UserBean userBean;// 用户信息
	@Inject
	private UserUtils userUtils;
	@Inject
	private QmcActivityManager qmcActivityManager;// activity管理

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_setting);
		// Must be assigned before initViews, which reads the stored toggle states from it.
		pushPreferences = rwSharedPreferences.getPreferences(this, "pushState");
		// Replaces the injected UserBean; both tasks send this bean's user number to the server.
		userBean = userUtils.getUserBean();
		initViews();
		// Registered with the activity manager here and removed again in onDestroy.
		qmcActivityManager.addActivity(this);
	}

	private void initViews() {
		topImageViewUp.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topImageViewUp.setVisibility(View.GONE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("推送设置");
		topSelectBtn.setText("保存设置");
		// Defaults apply when nothing has been stored yet: mute starts off and the other four
		// toggles start on.
		quietBtn.setSelected(pushPreferences.getBoolean("quietPush", false));// 静音不推送状态
		cashLotteryBtn.setSelected(pushPreferences.getBoolean("cashPush", true));// 现金派奖状态
		actionLotteryBtn.setSelected(pushPreferences.getBoolean("actionPush",
				true));// 活动抽奖状态
		couponBtn.setSelected(pushPreferences.getBoolean("couponPush", true));// 优惠券到账状态
		stopChaseBtn.setSelected(pushPreferences.getBoolean("stopChasePush",
				true));// 停止追号
		bindListeners();

	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		backFinishBtn.setOnClickListener(this);
		openLotteryNoticeLayout.setOnClickListener(this);
		topSelectBtn.setOnClickListener(this);
		// 绑定彩种开奖提醒监听
		bindGroupListeners();

	}

	/**
	 * 彩种状态监听
	 */
	private void bindGroupListeners() {
		// Each listener gets this activity; the groups' backgrounds are drawn by applyGroupState
		// and applyLocalGroupState.
		ssqGroup.setOnCheckedChangeListener(new SsqCheckedListener(this));
		dltGroup.setOnCheckedChangeListener(new DltCheckedListener(this));
		fc3dGroup.setOnCheckedChangeListener(new Fc3dCheckedListener(this));
		pl3Group.setOnCheckedChangeListener(new Pl3CheckedListener(this));
		pl5Group.setOnCheckedChangeListener(new Pl5CheckedListener(this));
		qxcGroup.setOnCheckedChangeListener(new QxcCheckedListener(this));
		qlcGroup.setOnCheckedChangeListener(new QlcCheckedListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:// 返回
			showSaveConfirm();
			break;
		case R.id.topSelectBtn:// 保存
			// The toggles are written locally before the request, so they stay saved even if the
			// server save fails, while the lottery statuses are stored only after the server
			// reports success.
			savePushPrefs();
			saveSettings();
			break;

		case R.id.open_lottery_notice_layout:// 开奖提醒展开或并拢
			if (isFirstOpen) {
				isFirstOpen = false;
				loadNoticeList();
			} else {
				// Later taps redraw from local storage, which the first server load also filled
				// through applyGroupState, and then flip the list open or closed.
				restoreGroupStatesLocal();

				toggleExpandArrow();
			}
			break;
		}
	}

	/**
	 * 返回确认
	 */
	private void showSaveConfirm() {
		showConfirmDialog("提示", "是否保存您的当前设置？", "保存", "不保存", true);
	}

	/**
	 * 开奖提醒
	 */
	private void loadNoticeList() {
		// On the first tap expanded is still false, so this starts the server load; the list opens
		// in LoadSettingTask.onPostExecute, not here.
		if (!expanded) {// 展开
			progressDialog = publicMethod.showLoadingDialog(PushSettingActivity.this);
			new LoadSettingTask().execute("");

		} else {
			// 并拢
			expanded = false;
			expandPushLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 开奖提醒展开或者并拢切换
	 */
	private void toggleExpandArrow() {
		if (expanded) {// 并拢
			expanded = false;
			imgRight.setBackgroundResource(R.drawable.buy_jczq_title_down);
			expandPushLayout.setVisibility(View.GONE);
		} else {// 展开
			expanded = true;
			imgRight.setBackgroundResource(R.drawable.buy_jczq_title_up);
			expandPushLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 保存设置任务
	 */
	class SaveSettingTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			// pushParams is assigned by saveSettings right before this task is started.
			String str = httpCommonInterfance.savePushSetting(userBean.getUserno(),pushParams);
			ReturnBean returnBean = JsonUtils.parseObject(str, ReturnBean.class);
			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			super.onPostExecute(returnBean);
			if (returnBean !=null) {
				// "0000" is the only code this class treats as success.
				if("0000".equals(returnBean.getErrorCode())){
					savePendingStatuses();
					ToastUtils.showToast(PushSettingActivity.this, "保存成功");
					finish();
				}
				else{
					// handleErrorCode handles the code first; the server message is shown as a
					// toast only when it returns false.
					if(!PublicMethod.handleErrorCode( PushSettingActivity.this,
							returnBean.getErrorCode(),returnBean.getMessage())){
						ToastUtils.showErrorToast(PushSettingActivity.this,
								returnBean.getMessage().toString());
					}
				}
			} else {
				ToastUtils.showErrorToast(PushSettingActivity.this, "保存失败");
			}
			// On success this runs after finish() has been called.
			publicMethod.dismissDialog(progressDialog);
		}
	}
	/**
	 * 加载推送状态任务
	 */
	class LoadSettingTask extends AsyncTask<String, String, ReturnBean> {

		@Override
		protected ReturnBean doInBackground(String... params) {
			String str = httpCommonInterfance.getPushSetting(userBean.getUserno());
			ReturnBean returnBean = JsonUtils.parseObject(str, ReturnBean.class);
			return returnBean;
		}

		@Override
		protected void onPostExecute(ReturnBean returnBean) {
			super.onPostExecute(returnBean);

			// A null result or any error code other than "0000" draws the groups from the locally
			// stored statuses instead.
			if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
				List<PushStateBean> pushStateBeans = JsonUtils.parseList(
						returnBean.getResult(), PushStateBean.class);
				applyPushStates(pushStateBeans);
				// expanded is false on this first load, so this opens the list and turns the arrow
				// up.
				toggleExpandArrow();
			}

			else {
				// Draw the groups from local storage before opening the list.
				restoreGroupStatesLocal();
				toggleExpandArrow();
			}
			publicMethod.dismissDialog(progressDialog);
		}
	}

	/**
	 * 保存本地推送配置
	 */
	final void savePushPrefs() {
		rwSharedPreferences.putBoolean("pushState", "quietPush",
				quietBtn.isSelected());
		rwSharedPreferences.putBoolean("pushState", "cashPush",
				cashLotteryBtn.isSelected());
		rwSharedPreferences.putBoolean("pushState", "actionPush",
				actionLotteryBtn.isSelected());
		rwSharedPreferences.putBoolean("pushState", "couponPush",
				couponBtn.isSelected());
		rwSharedPreferences.putBoolean("pushState", "stopChasePush",
				stopChaseBtn.isSelected());

	}

	/**
	 * Built by saveSettings on the UI thread and read by SaveSettingTask in the background.
	 */
	private String pushParams = "";

	/**
	 * 拼接推送参数并提交保存
	 */
	final void saveSettings() {
		// Example: mute selected, the other toggles off, and two non-empty selections A and B give
		// sb "A!B!", goalsStr "A!B" and pushParams "mute_1!cashzj_0!actzj_0!newyhq_0!zhtz_0!A!B".
		StringBuffer sb = new StringBuffer();
		String goalsStr = "";
		if (!TextUtils.isEmpty(ssqSelection)) {
			sb.append(ssqSelection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(dltSelection)) {
			sb.append(dltSelection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(fc3dSelection)) {
			sb.append(fc3dSelection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(pl3Selection)) {
			sb.append(pl3Selection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(pl5Selection)) {
			sb.append(pl5Selection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(qxcSelection)) {
			sb.append(qxcSelection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(qlcSelection)) {
			sb.append(qlcSelection);
			sb.append("!");
		}
		if (!TextUtils.isEmpty(sb.toString())) {
			// Drops the trailing "!" that the last appended selection left behind.
			goalsStr = sb.toString().substring(0, sb.toString().length() - 1);
		}
		if (TextUtils.isEmpty(goalsStr)) {
			// With no lottery selections only the five toggle flags are sent.
			pushParams = buildPushParams();
		} else {
			pushParams = buildPushParams() + "!"+ goalsStr;
		}
		if (!TextUtils.isEmpty(pushParams)) {
			progressDialog = publicMethod.showLoadingDialog(PushSettingActivity.this);
			new SaveSettingTask().execute("");

		}
	}

	/**
	 * Always emits five flags in a fixed order, each as name_1 when its button is selected or
	 * name_0 when not; the last flag has no trailing "!", so the result never ends with one.
	 */
	private String buildPushParams(){
		StringBuffer sb = new StringBuffer();
		if (quietBtn.isSelected()) {
			sb.append("mute_1!");
		} else {
			sb.append("mute_0!");
		}
		if (cashLotteryBtn.isSelected()) {
			sb.append("cashzj_1!");
		} else {
			sb.append("cashzj_0!");
		}
		if (actionLotteryBtn.isSelected()) {
			sb.append("actzj_1!");
		} else {
			sb.append("actzj_0!");
		}
		if (couponBtn.isSelected()) {
			sb.append("newyhq_1!");
		} else {
			sb.append("newyhq_0!");
		}
		if (stopChaseBtn.isSelected()) {
			sb.append("zhtz_1");
		} else {
			sb.append("zhtz_0");
		}
		return sb.toString();
	}

	/**
	 * 应用单选状态
	 * 
	 * @param pushStateBeans
	 */
	private void applyPushStates(List<PushStateBean> pushStateBeans) {
		// An empty list falls back to the stored states. Entries are applied in list order, so a
		// later entry with the same pushType overrides an earlier one, and entries with an
		// unrecognised pushType are ignored.
		if (pushStateBeans.size() == 0) {// 空推送显示本地，
			restoreGroupStatesLocal();
			return;
		} else {
			for (int i = 0; i < pushStateBeans.size(); i++) {
				if ("ssqkj".equals(pushStateBeans.get(i).getPushType())) {// 双色球

					applyGroupState(pushStateBeans, i, ssqGroup, "ssqkj");

				} else if ("dltkj".equals(pushStateBeans.get(i).getPushType())) {// 大乐透

					applyGroupState(pushStateBeans, i, dltGroup, "dltkj");
				} else if ("fc3dkj".equals(pushStateBeans.get(i).getPushType())) {// 3D

					applyGroupState(pushStateBeans, i, fc3dGroup, "fc3dkj");
				} else if ("pl3kj".equals(pushStateBeans.get(i).getPushType())) {// 排列3

					applyGroupState(pushStateBeans, i, pl3Group, "pl3kj");
				} else if ("pl5kj".equals(pushStateBeans.get(i).getPushType())) {// 排列5

					applyGroupState(pushStateBeans, i, pl5Group, "pl5kj");
				} else if ("qxckj".equals(pushStateBeans.get(i).getPushType())) {// 七星彩

					applyGroupState(pushStateBeans, i, qxcGroup, "qxckj");
				} else if ("qlckj".equals(pushStateBeans.get(i).getPushType())) {// 七乐彩

					applyGroupState(pushStateBeans, i, qlcGroup, "qlckj");
				}
			}
		}

	}

	/**
	 * 对于每一个彩种的状态应用
	 * 
	 * @param pushStateBeans
	 * @param i
	 * @param radioGroup
	 */
	private void applyGroupState(List<PushStateBean> pushStateBeans, int i,
			RadioGroup radioGroup, String pushType) {
		// Status "1" draws all_open_bg, "-1" draws mid_open_bg and "0" draws all_colse_bg; any
		// other value leaves the current background unchanged.
		if ("1".equals(pushStateBeans.get(i).getStatus())) {
			radioGroup.setBackgroundResource(R.drawable.all_open_bg);

		} else if ("-1".equals(pushStateBeans.get(i).getStatus())) {
			radioGroup.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushStateBeans.get(i).getStatus())) {
			radioGroup.setBackgroundResource(R.drawable.all_colse_bg);
		}
		// The status is stored as received, even when it matched none of the three values, so a
		// later local redraw reproduces what the server sent.
		rwSharedPreferences.putString("pushState", pushType, pushStateBeans
				.get(i).getStatus());
	}

	/**
	 * 根据本地做推送
	 */
	private void restoreGroupStatesLocal() {
		applyLocalGroupState("ssqkj", ssqGroup);
		applyLocalGroupState("dltkj", dltGroup);
		applyLocalGroupState("fc3dkj", fc3dGroup);
		applyLocalGroupState("pl3kj", pl3Group);
		applyLocalGroupState("pl5kj", pl5Group);
		applyLocalGroupState("qxckj", qxcGroup);
		applyLocalGroupState("qlckj", qlcGroup);
	}

	/**
	 * 按本地保存的状态设置彩种背景
	 * 
	 * @param string
	 * @param group
	 */
	private void applyLocalGroupState(String string, RadioGroup group) {
		// A missing key reads as "-1", so a lottery with no stored status shows mid_open_bg.
		if ("1".equals(pushPreferences.getString(string, "-1"))) {

			group.setBackgroundResource(R.drawable.all_open_bg);

		} else if ("-1".equals(pushPreferences.getString(
				string, "-1"))) {
			group.setBackgroundResource(R.drawable.mid_open_bg);
		} else if ("0".equals(pushPreferences.getString(
				string, "-1"))) {
			group.setBackgroundResource(R.drawable.all_colse_bg);
		}

	}

	/**
	 * 将已选的彩种推送状态写入本地
	 */
	private void savePendingStatuses() {
		// Called only after the server reports success; each lottery with an empty status keeps
		// its previously stored value.
		if (!TextUtils.isEmpty(ssqStatus)) {
			rwSharedPreferences.putString("pushState", "ssqkj", ssqStatus);
		}
		if (!TextUtils.isEmpty(dltStatus)) {
			rwSharedPreferences.putString("pushState", "dltkj", dltStatus);
		}
		if (!TextUtils.isEmpty(fc3dStatus)) {
			rwSharedPreferences.putString("pushState", "fc3dkj", fc3dStatus);
		}
		if (!TextUtils.isEmpty(pl3Status)) {
			rwSharedPreferences.putString("pushState", "pl3kj", pl3Status);
		}
		if (!TextUtils.isEmpty(pl5Status)) {
			rwSharedPreferences.putString("pushState", "pl5kj", pl5Status);
		}
		if (!TextUtils.isEmpty(qxcStatus)) {
			rwSharedPreferences.putString("pushState", "qxckj", qxcStatus);
		}
		if (!TextUtils.isEmpty(qlcStatus)) {
			rwSharedPreferences.putString("pushState", "qlckj", qlcStatus);
		}
	}

	/**
	 * 通用消息提示框弹出
	 * 
	 * @param title
	 *            弹出框标题
	 * @param content
	 *            弹出内容
	 * @param okStr
	 *            确定按钮字符
	 * @param noStr
	 *            取消按钮字符
	 * @param isCanced
	 *            是否可取消
	 */
	private void showConfirmDialog(String title, String content, String okStr,
			String noStr, boolean isCanced) {
		// Clicks on the popup's buttons go to the PopWindowClickListener created below.
		commonPopWindow.setCancelable(isCanced);
		commonPopWindow.setTitleAndContent(title, content);
		commonPopWindow.setParentView(parentLayout);
		commonPopWindow.setOkText(okStr);
		commonPopWindow.setCancelText(noStr);
		commonPopWindow.showPopWindow(new PopWindowClickListener(PushSettingActivity.this));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back never closes the screen directly and always
		// shows the save prompt first.
		showSaveConfirm();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate.
		qmcActivityManager.removeActivity(this);
	}
}
