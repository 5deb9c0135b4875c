/*
 * Turns the bet waiting in NumberBasket into a group-buy order, where the user picks subscribed
 * and guaranteed share counts, a commission choice and a visibility mode. The bet amount in cents
 * is split into shares of perShareAmount cents, and totalShares caps the sum of renGouShares and
 * baoDiShares. updateShareInput, refreshShares and the add and subtract buttons keep those counts
 * and the two edit fields in step and redraw the amount due. Tapping the bet button checks login,
 * share count and the password-free limit. It then submits through SubmitBetTask or asks for the
 * pay password first. VerifyPasswordTask calls submitBet when the password check succeeds, and
 * fillBetData copies the share choices into the shared bet object right before each request.
 */
package com.briderel.activity.lottery.join;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.component.PayPwdDialog;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.UserCenterService;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.briderel.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import callbacks.UserCenterCallback;

import app.http.LotteryApi;

import presenter.ErrorCallback;
import presenter.ResponseHandler;

import prefs.ShellRW;

import java.text.DecimalFormat;
import java.util.List;

import roboguice.inject.InjectView;

/*
 * 合买投注
 */
public class JoinActivity extends QmcBaseActivity implements View.OnClickListener,
		ErrorCallback, UserCenterCallback {

	@InjectView(R.id.parentLayout)
	private RelativeLayout parentLayout;
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topImageViewUp)
	private ImageView topImageViewUp;
	@InjectView(R.id.topTitleText)
	private TextView topTitleText;
	@InjectView(R.id.topCenterLayout)
	private RelativeLayout topCenterLayout;
	@InjectView(R.id.topCenterTitle)
	private TextView topCenterTitle;
	@InjectView(R.id.settingBtn)
	private ImageView settingBtn;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.moneyRadioGroup)
	private RadioGroup moneyRadioGroup;
	@InjectView(R.id.halfRadio)
	private RadioButton halfRadio;
	@InjectView(R.id.oneRadio)
	private RadioButton oneRadio;
	@InjectView(R.id.twoRadio)
	private RadioButton twoRadio;
	@InjectView(R.id.percentageOneRadio)
	private CheckBox percentageOneRadio;
	@InjectView(R.id.percentageTwoRadio)
	private CheckBox percentageTwoRadio;
	@InjectView(R.id.percentageThreeRadio)
	private CheckBox percentageThreeRadio;
	@InjectView(R.id.percentageFourRadio)
	private CheckBox percentageFourRadio;
	@InjectView(R.id.percentageFiveRadio)
	private CheckBox percentageFiveRadio;
	@InjectView(R.id.percentageSixRadio)
	private CheckBox percentageSixRadio;
	@InjectView(R.id.percentageSevenRadio)
	private CheckBox percentageSevenRadio;
	@InjectView(R.id.percentageEightRadio)
	private CheckBox percentageEightRadio;
	@InjectView(R.id.percentageNineRadio)
	private CheckBox percentageNineRadio;
	@InjectView(R.id.percentageTenRadio)
	private CheckBox percentageTenRadio;
	@InjectView(R.id.showPercentageCheckBox)
	private CheckBox showPercentageCheckBox;
	@InjectView(R.id.joinRenGouSubtractionBtn)
	private Button joinRenGouSubtractionBtn;
	@InjectView(R.id.joinRenGouAddBtn)
	private Button joinRenGouAddBtn;
	@InjectView(R.id.joinBaoDiSubtractionBtn)
	private Button joinBaoDiSubtractionBtn;
	@InjectView(R.id.joinBaoDiAddBtn)
	private Button joinBaoDiAddBtn;
	@InjectView(R.id.secrecyRadioGroup)
	private RadioGroup secrecyRadioGroup;
	@InjectView(R.id.publicRadio)
	private RadioButton publicRadio;
	@InjectView(R.id.participateRadio)
	private RadioButton participateRadio;
	@InjectView(R.id.overVisibleRadio)
	private RadioButton overVisibleRadio;
	@InjectView(R.id.joinRenGouEdit)
	EditText joinRenGouEdit;
	@InjectView(R.id.joinBaodiEdit)
	EditText joinBaodiEdit;
	@InjectView(R.id.programTitleEdit)
	private TextView programTitleEdit;
	@InjectView(R.id.programMoney)
	private TextView programMoneyText;
	@InjectView(R.id.partNum)
	private TextView partNumText;
	@InjectView(R.id.payAmountText)
	private TextView payAmountText;
	@InjectView(R.id.heMaiBetBtn)
	private TextView heMaiBetBtn;
	@InjectView(R.id.percentageLayout)
	LinearLayout percentageLayout;

	/**
	 * Price of one share in cents; refreshShares divides the bet amount by it, so an amount of
	 * 2000 gives 20 shares.
	 */
	int perShareAmount = 100;// 每份金额（分），默认1元
	/**
	 * Sent as text in the bet by fillBetData.
	 */
	int commissionRatio = 1;// 默认提成1%

	/**
	 * Recomputed by updateShareCount; the sum of subscribed and guaranteed shares must not exceed
	 * it, which updateShareInput, checkSharesOverflow, addRenGou and addBaoDi enforce.
	 */
	private int totalShares = 0;// 份数
	private int renGouShares = 0;// 认购份数
	private int baoDiShares = 0;// 保底份数
	/**
	 * Filled in screen order by initPercentageCheckBoxes; entry i is later tagged i + 1.
	 */
	CheckBox percentageCheckBoxes[] = new CheckBox[10];
	private BetAndGiftPojo betPojo;
	/**
	 * Whole yuan: the bet's cent amount divided by 100 with integer division, so 2050 becomes 20;
	 * stays 0 if the amount cannot be parsed.
	 */
	private int programAmount = 0;// 方案金额
	private int percentageAmount = 0;//百分之多少金额
	/**
	 * Sent unchanged as the bet's visibility by fillBetData.
	 */
	String visibility = "0";// 设置公开情况
	/**
	 * Non-null while a request is running; submitBet starts a new task only when it is null, and
	 * both tasks set it back to null when done.
	 */
	ProgressDialog progressDialog;
	@Inject
	private CommonPopWindow commonPopWindow;
	@Inject
	private UserCenterService userCenterService;
	@Inject
	private QmcActivityManager qmcActivityManager;
	PayPwdDialog payPwdDialog = null;
	/**
	 * Read from the launching intent and passed on to the success screen.
	 */
	private boolean isMachineSelection = false;
	@Inject
	private NumberBasket numberBasket;
	@Inject
	private LotteryApi httpCommonInterfance;
	@Inject
	private LotteryRegistry lotteryManager;
	@Inject
	private UserUtils userUtils;
	@Inject
	private UserBean userBean;
	private ResponseHandler responseHandler = new ResponseHandler(this);
	/**
	 * Overwritten from preferences on every bet tap; a payment at or above it needs the pay
	 * password.
	 */
	private long freeSecretLimit = 600;// 免密支付额度（元），达到则需支付密码
	@Inject
	PublicMethod publicMethod;
	@Inject
	ShellRW shellRW;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_join);
		isMachineSelection = getIntent().getBooleanExtra("isMachineSelection", false);
		betPojo = numberBasket.getBetAndGiftPojo();
		try {
			// The amount arrives as a string of cents; if parsing fails, programAmount stays 0 and
			// the view is still built.
			programAmount = Integer.valueOf(betPojo.getAmount()).intValue() / 100;
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
		// Both registrations are undone in onDestroy, so they must stay paired.
		userCenterService.addListener(this);
		qmcActivityManager.addActivity(this);
	}

	/* 初始化页面 */
	private void initView() {

		try {
			this.topSelectBtn.setVisibility(View.GONE);
			this.settingBtn.setVisibility(View.VISIBLE);
			payPwdDialog = new PayPwdDialog(this);
			this.topImageViewUp.setVisibility(View.GONE);
			this.topCenterLayout.setVisibility(View.VISIBLE);
			this.topCenterTitle.setVisibility(View.VISIBLE);
			this.topTitleText.setVisibility(View.GONE);
			this.topCenterTitle.setText("发起合买");
			this.settingBtn.setBackgroundResource(R.drawable.buy_lottery_help);
			this.programMoneyText.setText(Html.fromHtml(colorText("方案金额：", "gray")
					+ colorText(programAmount + "元", "orage")));// 设置方案金额
			// The check boxes must be put into the array before initListeners walks it in
			// setPercentageListeners, or the loop would meet null entries.
			setClickListeners();
			initPercentageCheckBoxes();
			initListeners();
			initProgram();
			this.joinRenGouEdit.setHint("至少购买1份");
			// Starts with zero shares, so the amount due reads 0.00.
			updatePayAmount(0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initListeners() {
		initPercentageSwitch();
		initMoneyGroup();// 合买方式选择
		setPercentageListeners();
		initSecrecyGroup();// 是否保密选择
		initShareWatchers();// 认购、保底监听事件
	}

	private void initProgram() {
		// Uses a fixed 100-cent share here; refreshShares later recomputes the total with
		// perShareAmount.
		updateShareCount(100);// 默认一份是100
		initProgramTitle();// 初始化方案标题
	}

	/* 设置合买公开情况 */
	private void initSecrecyGroup() {
		// 监听事件
		this.secrecyRadioGroup.setOnCheckedChangeListener(new PublishModeListener(this));
	}

	private void initProgramTitle() {
		if (betPojo != null) {
			String title;
			// For these listed lottery numbers, and for those PublicMethod.isJclq accepts, the
			// title is the lottery name alone; any other lottery gets its batch code and 期
			// appended.
			if ("3010".equals(betPojo.getLotno())
					|| "3009".equals(betPojo.getLotno())
					|| "3007".equals(betPojo.getLotno())
					|| "3011".equals(betPojo.getLotno())
					|| "3006".equals(betPojo.getLotno())
					|| "3008".equals(betPojo.getLotno())) {
				title = lotteryManager.lookupLotteryName(betPojo.getLotno());
			} else if (PublicMethod.isJclq(betPojo.getLotno())) {

				title = lotteryManager.lookupLotteryName(betPojo.getLotno());
			} else {
				title = lotteryManager.lookupLotteryName(betPojo.getLotno()) + betPojo.getBatchcode() + "期";
			}
			this.programTitleEdit.setText(title);// 设置方案内容
		}
	}

	private void initPercentageSwitch() {
		this.showPercentageCheckBox.setOnCheckedChangeListener(new PercentageSwitchListener(this));
	}

	private void initMoneyGroup() {
		this.moneyRadioGroup.setOnCheckedChangeListener(new JoinOptionListener(this));
	}

	/* 默认显示 */
	final void refreshShares() {
		// Clamps the typed shares against the current total first, then recomputes the total; if
		// the new total is smaller than the shares already chosen, checkSharesOverflow clears both
		// fields.
		updateShareInput();
		updateShareCount(perShareAmount);
		checkSharesOverflow();
	}

	private void checkSharesOverflow() {
		// Example: with 6 subscribed and 6 guaranteed, a total that drops from 20 to 10 clears
		// both fields.
		if (renGouShares + baoDiShares > totalShares) {
			resetShares();
		}
	}

	/* 份数显示设置 */
	private void updateShareCount(int m) {
		try {
			// Integer division drops any remainder, so 2050 cents with m = 100 gives 20 shares; a
			// parse failure, a null bet or m = 0 is caught and leaves the previous total.
			this.totalShares = Integer.valueOf(betPojo.getAmount()).intValue() / m;
			this.partNumText.setText(Html.fromHtml(colorText("份数：", "gray")
					+ colorText(totalShares + "", "orage")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initShareWatchers() {
		joinRenGouEdit.addTextChangedListener(new RenGouWatcher(this));
		joinBaodiEdit.addTextChangedListener(new BaoDiWatcher(this));
	}

	/* 根据认购、保底份数校正输入并更新应付金额 */
	final void updateShareInput() {
		try {
			String renGouStr = this.joinRenGouEdit.getText().toString().trim();
			String baoDiStr = this.joinBaodiEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(renGouStr)) {
				// Non-numeric text throws inside the try, and the counts keep whatever was set
				// before the throw.
				renGouShares = Integer.valueOf(renGouStr);
				// Capped at what the guarantee from the previous call leaves: total 10, guarantee
				// 4 and typed 8 become 6, and the field is rewritten.
				if (renGouShares > totalShares - baoDiShares) {
					renGouShares = totalShares - baoDiShares;
					this.joinRenGouEdit.setText(renGouShares + "");
				} else if (renGouShares > totalShares) {
					renGouShares = totalShares;
					this.joinRenGouEdit.setText(totalShares + "");
				}
			} else {
				// An empty field counts as zero shares.
				renGouShares = 0;
			}
			if (!TextUtils.isEmpty(baoDiStr)) {
				baoDiShares = Integer.valueOf(baoDiStr);
				// Capped at what the just-updated subscription leaves: total 10, subscription 6
				// and typed 7 give 4.
				if (baoDiShares > totalShares - renGouShares) {
					baoDiShares = totalShares - renGouShares;
					this.joinBaodiEdit.setText(baoDiShares + "");
				} else if (baoDiShares > totalShares) {
					baoDiShares = totalShares;
					this.joinBaodiEdit.setText(totalShares + "");
				} else if (baoDiShares == totalShares) {
					baoDiShares = totalShares - 1;
					this.joinBaodiEdit.setText(baoDiShares + "");
				}
			} else {
				baoDiShares = 0;
			}
			// The amount due covers both subscribed and guaranteed shares.
			updatePayAmount(renGouShares + baoDiShares, perShareAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 根据认购、保底份数改变应付金额显示 */
	private void updatePayAmount(int m, float payForFee) {
		// m shares times payForFee cents, divided by 100 in float and shown with two decimals: 3
		// shares at 100 gives 3.00.
		String temp = "应付金额：" + new DecimalFormat("0.00").format(m * payForFee / 100) + "元";
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append(temp);
		// Only the number and unit are coloured, from the end of the label to the end of the text.
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.zc_bet_money_text_color)), "应付金额：".length(),
				temp.length(), Spanned.SPAN_COMPOSING);
		this.payAmountText.setText(style, TextView.BufferType.EDITABLE);
	}

	/* 组装百分比checkBox */
	private void initPercentageCheckBoxes() {

		percentageCheckBoxes[0] = percentageOneRadio;
		percentageCheckBoxes[1] = percentageTwoRadio;
		percentageCheckBoxes[2] = percentageThreeRadio;
		percentageCheckBoxes[3] = percentageFourRadio;
		percentageCheckBoxes[4] = percentageFiveRadio;
		percentageCheckBoxes[5] = percentageSixRadio;
		percentageCheckBoxes[6] = percentageSevenRadio;
		percentageCheckBoxes[7] = percentageEightRadio;
		percentageCheckBoxes[8] = percentageNineRadio;
		percentageCheckBoxes[9] = percentageTenRadio;
	}

	/* 设置提成百分比选项的标记和点击事件 */
	private void setPercentageListeners() {
		for (int i = 0; i < percentageCheckBoxes.length; i++) {
			// Each box's tag holds the value 1 through 10 in array order.
			percentageCheckBoxes[i].setTag(i + 1);
			percentageCheckBoxes[i].setOnClickListener(new PercentageClickListener(this));
		}
	}

	private void resetShares() {
		renGouShares = 0;
		baoDiShares = 0;
		this.joinRenGouEdit.setText("");
		this.joinBaodiEdit.setText("");
		this.joinRenGouEdit.setHint("至少购买1份");
	}

	private boolean isOverPercentage(int m){
		// Dividing a cent amount by the share price gives a whole share count, which is compared
		// with percentageAmount.
		return m/perShareAmount>percentageAmount;
	}
	
	final void clearPercentageChecks() {
		for (int i = 0; i < percentageCheckBoxes.length; i++) {
			percentageCheckBoxes[i].setChecked(false);
		}
	}

	private void setClickListeners() {
		backFinishBtn.setOnClickListener(this);
		this.heMaiBetBtn.setOnClickListener(this);
		this.joinRenGouSubtractionBtn.setOnClickListener(this);
		this.joinRenGouAddBtn.setOnClickListener(this);
		this.joinBaoDiSubtractionBtn.setOnClickListener(this);
		this.joinBaoDiAddBtn.setOnClickListener(this);
		this.settingBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.backFinishBtn:
			finish();
			break;
		case R.id.settingBtn:
			Intent intent = new Intent();
			intent.setClass(this, JoinWinExplainActivity.class);
			intent.putExtra("content", getResources().getString(R.string.join_hemai_explain));// 合买帮助说明
			intent.putExtra("title", "合买");
			startActivity(intent);
			break;
		case R.id.heMaiBetBtn:
			// Only the stored value "1" counts as a pay password being set.
			String isSetPayPwd = shellRW.getString("addInfo", "hasPayPwd", "");
			// Re-read on every tap; the string "50" is the default when nothing is stored.
			String freeSecretSetting = shellRW.getString("freeSecret","currentFreeSetting", "50");
			if (freeSecretSetting != null) {
				freeSecretLimit = Long.valueOf(shellRW.getString("freeSecret","currentFreeSetting", "50"));
			}
			// Checks run in this order: login, then at least one subscribed share, then password
			// binding for large payments, then a direct submit for amounts below the limit, and
			// the password dialog otherwise.
			if (!userUtils.isLogin()){
				startActivity(new Intent(JoinActivity.this, UserLoginActivity.class));
			} else if (!hasRenGou()) {
				ToastUtils.showToast(JoinActivity.this, "至少购买1份");
			} else if (!"1".equals(isSetPayPwd) && getPayMoney() >= freeSecretLimit) {
				showBindPayPwdPopup("提示", "为保证你账户的安全性，请先绑定支付密码");
			} else if (isBelowFreeSecretLimit()) {
				submitBet();
			} else {
				showPayPwdDialog();
			}
			break;
		case R.id.joinRenGouSubtractionBtn:
			// Both minus buttons share decreaseShare, while the plus buttons use addRenGou and
			// addBaoDi, which respect the other field.
			decreaseShare(this.joinRenGouEdit);
			break;
		case R.id.joinRenGouAddBtn:
			addRenGou();
			break;
		case R.id.joinBaoDiSubtractionBtn:
			decreaseShare(this.joinBaodiEdit);
			break;
		case R.id.joinBaoDiAddBtn:
			addBaoDi();
			break;
		default:
			break;
		}
	}

	private boolean hasRenGou() {
		String str = this.joinRenGouEdit.getText().toString().trim();
		// Reads the field text rather than renGouShares, so it matches what is on screen.
		if (TextUtils.isEmpty(str) || Integer.valueOf(str) < 1) {
			return false;
		}
		return true;
	}

	private void addRenGou() {

		String renGouStr = this.joinRenGouEdit.getText().toString().trim();
		String baoDiStr = this.joinBaodiEdit.getText().toString().trim();
		int baoDi = 0;
		if (!TextUtils.isEmpty(baoDiStr)) {
			baoDi = Integer.valueOf(baoDiStr);
		}
		if (!TextUtils.isEmpty(renGouStr)) {
			int renGou = Integer.valueOf(renGouStr);
			// Increments only while subscription plus guarantee stays within the total. With total
			// 10 and guarantee 4, 5 becomes 6, but 6 stays and a toast shows the cap.
			if ((totalShares - baoDi) > renGou) {
				renGou += 1;
				this.joinRenGouEdit.setText(renGou + "");
			} else {
				ToastUtils.showToast(JoinActivity.this, "不能超过" + renGou + "份");
			}
		} else if (baoDi == totalShares) {
			joinRenGouEdit.setText("");
		} else {
			joinRenGouEdit.setText("1");
		}
	}

	private void addBaoDi() {
		String renGouStr = this.joinRenGouEdit.getText().toString().trim();
		String baoDiStr = this.joinBaodiEdit.getText().toString().trim();
		int renGou = 0;
		if (!TextUtils.isEmpty(renGouStr)) {
			renGou = Integer.valueOf(renGouStr);
		}
		if (!TextUtils.isEmpty(baoDiStr)) {
			int baoDi = Integer.valueOf(baoDiStr);
			// Mirror of addRenGou, with the subscribed count as the other side of the cap.
			if ((totalShares - renGou) > baoDi) {
				baoDi += 1;
				joinBaodiEdit.setText(baoDi + "");
			} else {
				ToastUtils.showToast(JoinActivity.this, "不能超过" + baoDi + "份");
			}
		} else if (renGou == totalShares) {
			joinBaodiEdit.setText("");
		} else {
			joinBaodiEdit.setText("1");
		}
	}

	/* 份数相加1 */
	private void increaseShare(EditText editNum) {
		String renGouStr = editNum.getText().toString().trim();
		int renGou;
		if (!TextUtils.isEmpty(renGouStr)) {
			renGou = Integer.valueOf(renGouStr);
			// Capped only by the total, not by the other field.
			if (totalShares > renGou) {
				renGou += 1;
				editNum.setText(renGou + "");
			}
		} else {

			editNum.setText("1");
		}
	}

	/* 份数相减1 */
	private void decreaseShare(EditText editNum) {
		String renGouStr = editNum.getText().toString().trim();
		int renGou;
		if (!TextUtils.isEmpty(renGouStr)) {
			renGou = Integer.valueOf(renGouStr);
			// Never goes below 1 once the field has text; an empty field stays empty.
			if (renGou <= 1) {
				editNum.setText("1");
			} else {
				renGou -= 1;
				editNum.setText(renGou + "");
			}
		}
	}

	private void submitBet() {
		if (progressDialog == null) {
			progressDialog = publicMethod.showLoadingDialog(this);
			// fillBetData must run before the task starts so the request carries the current share
			// choices.
			fillBetData();
			new SubmitBetTask().execute("");
		}
	}

	/* 发送投注请求 */
	class SubmitBetTask extends AsyncTask<String, Object, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return requestBet(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((ReturnBean) result);
		}

		protected ReturnBean requestBet(String... params) {
			ReturnBean returnBean = null;
			try {
				// Runs on the background thread. On any exception the dialog is dismissed here and
				// null is returned, and handleResult reports null as a network error.
				returnBean = JsonUtils.parseObject(httpCommonInterfance.joinBet(betPojo), ReturnBean.class);
			} catch (Exception e) {
				e.printStackTrace();
				publicMethod.dismissDialog(progressDialog);
				progressDialog = null;
			}
			return returnBean;
		}

		protected void handleResult(ReturnBean result) {

			publicMethod.dismissDialog(progressDialog);
			progressDialog = null;
			if (result != null) {
				String errorCode = result.getErrorCode();
				// On "0000" the success screen opens with the lottery, the batch and the caseId
				// from the result, and this screen closes with RESULT_OK.
				if ("0000".equals(errorCode)) {
					Intent intent = new Intent();
					intent.setClass(JoinActivity.this,
							BetSuccessActivity.class);
					intent.putExtra("Lotno", betPojo.getLotno());
					intent.putExtra("Batchcode", betPojo.getBatchcode());
					intent.putExtra("turnDirection", "JoinActivity");
					intent.putExtra("isMachineSelection", isMachineSelection);
					intent.putExtra("heMaiOrderId",JsonUtils.getValue("caseId",result.getResult()));
					startActivity(intent);
					setResult(Activity.RESULT_OK);
					finish();
				}
				// On "1002" the recharge screen opens for a result, with the amount due in whole
				// yuan from integer division; onActivityResult closes this screen when recharge
				// reports success. Codes other than "1002" show the server message.
				if ("1002".equals(errorCode)) {
					Intent moneyII = new Intent(JoinActivity.this,
							RechargeActivity.class);
					moneyII.putExtra("orderAmount", (renGouShares + baoDiShares) * perShareAmount / 100 + "元");
					moneyII.putExtra("turnDirection", "JoinActivity");
					startActivityForResult(moneyII, 1000);
				} else {
					ToastUtils.showToast(JoinActivity.this, result.getMessage());
				}
			} else {
				ToastUtils.showToast(JoinActivity.this, "网络异常");
			}
		}
	};
	
	/* 校验支付密码 */
	class VerifyPasswordTask extends AsyncTask<String, Object, Object> {

		@Override
		protected Object doInBackground(String... params) {
			return verifyPassword(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((String) result);
		}

		protected String verifyPassword(String... params) {
			// params[0] and params[1] are passed on in that order, so callers must supply both.
			return httpCommonInterfance.verifyPayPassword(params[0], params[1]);
		}

		protected void handleResult(String result) {

			ReturnBean returnBean = JsonUtils.parseObject(result,ReturnBean.class);
			publicMethod.dismissDialog(progressDialog);
			progressDialog = null;
			// On success the verified flag and the current time are cached under addInfo, then the
			// bet is submitted.
			if ("0000".equals(returnBean.getErrorCode())) {
				// 缓存支付密码验证通过时间
				shellRW.putBoolean("addInfo", "veryPayPassword", true);
				shellRW.putString("addInfo", "payPassWordTime", "" + System.currentTimeMillis());
				submitBet();
			} else {
				ToastUtils.showToast(JoinActivity.this, returnBean.getMessage());
			}
		}
	}
	
	
	
	/* 设置投注数据 */
	private void fillBetData() {

		// Amounts are in cents: 3 subscribed shares at 100 give a buy amount of "300".
		int renGou = perShareAmount * renGouShares;
		int baoDi = perShareAmount * baoDiShares;
		betPojo.setBuyAmt(renGou + "");
		betPojo.setSafeAmt(baoDi + "");
		betPojo.setCommisionRation(commissionRatio + "");
		betPojo.setMinAmt(perShareAmount + "");
		betPojo.setVisibility(visibility);
		// Sends the stored user number; an empty string is used if none is stored.
		betPojo.setUserno(shellRW.getString("addInfo", "userno",""));
	}

	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String action) {
		// Hands the user-info response to the shared handler with the "single" mode.
		responseHandler.handleUserInfo(returnBean, action, "single");
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String action) {

	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> baseBean, String action) {

	}

	@Override
	public void errorCode_ERROR(String errorCode, String message,
			String Method, String requestParams) {

	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 equals Activity.RESULT_OK, and request code 1000 is the recharge started by
		// SubmitBetTask.
		if (resultCode == -1 && requestCode == 1000) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/* 弹出绑定支付密码提示 */
	private void showBindPayPwdPopup(String title, String content) {
		commonPopWindow.setCancelVisible(true);
		commonPopWindow.setConfirmVisible(true);
		commonPopWindow.setContent(title, content);
		commonPopWindow
				.showAtParent(this.parentLayout);
		// The confirm listener receives this activity.
		commonPopWindow.setOnConfirmListener(new JoinConfirmListener(this));
	}

	final void goBindPayPassword() {
		String safeQuestion = userUtils.getUserBean().getUserAccountBean()
				.getSafeQuestion();
		// Users with a security question go straight to BindPayPwdActivity with the bet flag;
		// otherwise BindPayInfoActivity opens.
		if (!TextUtils.isEmpty(safeQuestion)) {
			Intent intent = new Intent(this, BindPayPwdActivity.class);
			intent.putExtra("initFlag", "betBindPayPassword");
			startActivity(intent);
		} else {
			startActivity(new Intent(this, BindPayInfoActivity.class));
		}
	}

	private boolean isBelowFreeSecretLimit() {
		// True only when the payment is strictly below the limit, so a payment equal to the limit
		// needs the password.
		return !(getPayMoney() >= freeSecretLimit);
	}

	private float getPayMoney() {
		float money = 0.00f;
		try {
			int Amt = (renGouShares + baoDiShares) * perShareAmount;
			// Cents are divided by 100 as integers before becoming a float, so 250 cents yields
			// 2.0.
			money = Amt / 100;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return money;
	}

	private void showPayPwdDialog() {

		try {
			// Shows "--元" when the injected user's balance is empty.
			String balance = userBean.getUserAccountBean().getBalance();
			payPwdDialog.show();
			payPwdDialog.setAmount(getPayAmountText(), getLotteryIssueText(),
					TextUtils.isEmpty(balance) ? "--元" : balance + "元", "");
			// For lottery numbers matching isJczqOrZhuanLotno or isJclq, the dialog gets status
			// View.GONE; all others get View.VISIBLE.
			if (PublicMethod.isJczqOrZhuanLotno(betPojo.getLotno()) || PublicMethod.isJclq(betPojo.getLotno())) {
				payPwdDialog.onStatusChanged(View.GONE);
			} else {
				payPwdDialog.onStatusChanged(View.VISIBLE);
			}
			payPwdDialog.setCallback(new JoinPayListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 本次需支付 */
	private String getPayAmountText() {

		int buyAmt = (renGouShares + baoDiShares) * perShareAmount;
		// Float division keeps fractions, so 3 shares at 100 give "3.00元".
		float amt = buyAmt / 100.0F;
		return new DecimalFormat("0.00").format(amt) + "元";
	}

	/* 方案金额 */
	private String getProgramAmountText() {
		// Integer division gives whole yuan, so 2050 cents shows as "20元".
		return (Integer.valueOf(betPojo.getAmount()).intValue()) / 100 + "元";
	}

	/* 彩种名 + 期号 */
	private String getLotteryIssueText() {
		return lotteryManager.lookupLotteryName(betPojo.getLotno()) + " "+ betPojo.getBatchcode() + "期";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call for the analytics session.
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
		// Undoes the registrations made in onCreate.
		userCenterService.removeListener(this);
		qmcActivityManager.removeActivity(this);
	}

	private String colorText(String text, String color) {
		String data = "";
		if ("orage".equals(color)) {

			// Any colour word other than the two handled here gives an empty string.
			data = PublicMethod.formatColorText(text, "#fd9321");
		} else if ("gray".equals(color)) {

			data = PublicMethod.formatColorText(text, "#666666");
		}
		return data;
	}
}
