/*
 * Shows a guessing-hub screen whose main state is the daily sign-in badge. On each resume, a
 * logged-in user's sign-in status is queried through the injected gold service. Sign-in taps
 * submit through the same service, and a login screen is shown first when needed. The service
 * reports back through onQueryReturn and onSignReturn, each filtered by its own request-code
 * string and passed to a response handler; the success, error and errorCallBack methods then
 * switch the badge between its two images. Other tiles open screens and record an analytics event
 * without keeping state.
 */
package com.briderel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.AnalysisCallback2;
import callbacks.BeanResultListener;

import com.google.inject.Inject;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.gold.gunqiu.InstantQuessActivity;
import com.briderel.activity.information.ActionActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.GoldExchangeService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import java.util.List;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import roboguice.activity.RoboActivity;

public class GiveMoneyActivity extends RoboActivity implements View.OnClickListener, ErrorCallback, BeanResultListener, AnalysisCallback2 {

	@BindView(R.id.backFinishBtn)
	Button backFinishBtn;

	//顶部中间
	@BindView(R.id.topSelectBtn)
	TextView topSelectBtn;
	@BindView(R.id.topImageViewUp)
	ImageView topImageViewUp;
	@BindView(R.id.topTitleText)
	TextView topTitleText;
	@BindView(R.id.topCenterLayout)
	RelativeLayout topCenterLayout;
	@BindView(R.id.topCenterTitle)
	TextView topCenterTitle;
	@BindView(R.id.imageTopTexture)
	ImageView imageTopTexture;

	@BindView(R.id.giveMoney_layout)
	RelativeLayout giveMoney_layout;
	@BindView(R.id.danchangjingcai_layout)
	RelativeLayout danchangjingcai_layout;

	@BindView(R.id.qiandao_image)
	ImageView qiandao_image;

	@BindView(R.id.gqBtn)
	Button gqBtn;

	@Inject
	private QmcActivityManager qmcActivityManager;
	
	@Inject
    protected QmcErrorHandler qmcErrorHandler;

	/**
	 * The handler is given this activity at construction, before any injection or view binding has
	 * happened.
	 */
	private ResponseHandler requestHelper = new ResponseHandler(this);
	
	@Inject
	private PublicMethod publicMethod;

	@Inject
	private GoldExchangeService mGoldService;
	@BindView(R.id.moreActionBtn)
	TextView moreActionBtn;
	private Context context = this;
	/**
	 * Filled only by loadUserGoldInfo or after a successful login. While it is empty, signIn sends
	 * nothing.
	 */
	private String userNo = "";

	@Inject
	private UserUtils userUtils;
	@Inject
	private UserBean userBean;

	@BindView(R.id.midContentLayout)
	LinearLayout midContentLayout;

	@BindView(R.id.gold_lottery_layout)
	RelativeLayout gold_lottery_layout;

	/**
	 * These two strings tag calls on the shared service so each callback can tell a status query
	 * from a sign-in submit. Callbacks carrying any other code are ignored.
	 */
	private String queryRequestCode= "chaXunRequestCode";
	private String signRequestCode = "qianDaoRequestCode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.givemoney);
		// Binding must follow setContentView and come before adjustMidContentHeight, which reads
		// midContentLayout. It runs outside the try, so a missing view stops onCreate.
		ButterKnife.bind(this);
		adjustMidContentHeight();
		try {
			qmcActivityManager.addActivity(this);
			showTitleBar();
			bindClickListeners();
			// The service keeps this activity as its listener until onDestroy removes it.
			mGoldService.setBeanResultListener((BeanResultListener) this);
			mGoldService.setAnalysisCallback((AnalysisCallback2) this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 大屏幕上加高中间内容区域
	private void adjustMidContentHeight(){
		// The size string must parse as a number. At 1440 or more, for example "1440", the middle
		// area is fixed at 300 dp; below that, the layout's own height is kept.
		String windowsSize = PublicMethod.getWindowSize(context);
		Float sumWidthHeight = Float.valueOf(windowsSize);
		if(sumWidthHeight >= 1440){
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)midContentLayout.getLayoutParams();
			layoutParams.height = RandomUtils.dpToPx(300f, context);
			midContentLayout.setLayoutParams(layoutParams);
		}
	}

	private void showTitleBar() {
		backFinishBtn.setVisibility(View.GONE);
		topSelectBtn.setVisibility(View.GONE);
		topImageViewUp.setVisibility(View.GONE);
		topTitleText.setVisibility(View.GONE);
		imageTopTexture.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topCenterTitle.setText("竞猜广场");

	}

	private void bindClickListeners() {
		giveMoney_layout.setOnClickListener(this);
		danchangjingcai_layout.setOnClickListener(this);
		qiandao_image.setOnClickListener(this);
		gold_lottery_layout.setOnClickListener(this);
		gqBtn.setOnClickListener(this);
		moreActionBtn.setOnClickListener(this);
	}

	private void loadUserGoldInfo() {
		try {
			userBean = userUtils.getUserBean();
			if (userBean != null) {
				userNo = userBean.getUserno();
				mGoldService.querySignInStatus(userNo,queryRequestCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Each tile opens its screen first and then records a page event under its own key.
			// The more-actions button records nothing.
			switch (v.getId()) {
			case R.id.qiandao_image:
				signIn();
				StatisticsUtils.trackPageStart(this, "jcgc_qd");
				break;
			case R.id.gqBtn:
				openInstantQuess();
				StatisticsUtils.trackPageStart(this, "jcgc_jsjc");
				break;
			case R.id.gold_lottery_layout:
				openGoldLottery();
				StatisticsUtils.trackPageStart(this, "jcgc_jbp");
				break;
			case R.id.giveMoney_layout:
				openGiveMoneyPage();
				StatisticsUtils.trackPageStart(this, "jcgc_tts8y");
				break;
			case R.id.danchangjingcai_layout:
				openActionDetail();
				StatisticsUtils.trackPageStart(this, "jcgc_dcjc");
				break;
			case R.id.moreActionBtn:
				openActionList();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openActionList(){
		Intent intent = new Intent(this,ActionActivity.class);
		startActivity(intent);
	}


	private void signIn() {
		try {
			if (!userUtils.isLogin()) {
				// Request code 1002 lets onActivityResult resume the sign-in after login.
				startActivityForResult(new Intent(this, UserLoginActivity.class), 1002);
			} else {
				// If the user is logged in but the user number is still empty, for example on a
				// tap before the resume query has set it, the tap does nothing.
				if (!TextUtils.isEmpty(userNo)) {
					mGoldService.submitSignIn(userNo, "" ,signRequestCode);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openGoldLottery() {
		Intent intent = new Intent(this, GoldLottery.class);
		startActivity(intent);
	}

	private void openZqMain() {
		Intent intent = new Intent(this, ZqMainActivity.class);
		intent.putExtra("goldLottery", true);
		startActivity(intent);
	}

	private void openInstantQuess() {// 即时猜
		Intent intent = new Intent(this, InstantQuessActivity.class);
		intent.putExtra("goldLottery", true);
		startActivity(intent);
	}

	private void openGiveMoneyPage() {
		// This tile is handed to the shared scheme-URL handler rather than started with an
		// explicit intent. The false argument is passed through unchanged.
		publicMethod.handleSchemeUrl("qmcai://givemoney", false);
	}

	private void openActionDetail() {
		Intent intent = new Intent(this, ActionDetailActivity.class);
		intent.putExtra("linkUrl", AppConstants.franceSingleUrl);
		startActivity(intent);
	}

	private void openSecondActionDetail() {
		Intent intent = new Intent(this, ActionDetailActivity.class);
		intent.putExtra("linkUrl", AppConstants.hdZhichiqiuduiUrl);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1002) {
				// The user number is read again because it was empty while logged out. signIn then
				// submits, or opens the login screen again if the user is still logged out.
				userBean = userUtils.getUserBean();
				if (userBean != null) {
					userNo = userBean.getUserno();
				}
				signIn();
			}
		}
	}

	private long lastBackPressTime;

	// 3秒内再次按返回键退出应用
	@Override
	public void onBackPressed() {
		try {
			// Same three-second double-press exit: the first press stores the time and shows a
			// toast, and a second press within 3000 ms closes every tracked activity.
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
	public void onBeanResult(ReturnBean returnBean) {
	}

	@Override
	public void onSignReturn(ReturnBean returnBean,String requestCode) {
		// Only replies tagged with this screen's sign-in code are handled.
		if(signRequestCode.equals(requestCode)){
            requestHelper.handleResponse(returnBean, requestCode, "single");
		}
	}

	@Override
	public void onQueryReturn(ReturnBean returnBean,String requestCode) {
		if(queryRequestCode.equals(requestCode)){
            requestHelper.handleResponse(returnBean, requestCode, "single");
		}
	}

	@Override
	public void errorCallBack(String errorXmlCode, String errorCode, String errorMessage, String requestCode) {
		qmcErrorHandler.setContext((Context) this);
		// Code "1001" goes to the shared error handler for either request, with this activity as
		// its callback and an empty message.
		if ("1001".equals(errorCode)) {
            qmcErrorHandler.setErrorCallback((ErrorCallback) this);
            qmcErrorHandler.handleError(errorXmlCode, errorCode, "", requestCode);
		} else {

            // Other errors are reported only for sign-in, so query errors produce no message here.
            // Code "9999" shows a fixed toast instead of the handler's message.
            if (signRequestCode.equals(requestCode)) {
				if("9999".equals(errorCode)){
					ToastUtils.showToastText(getContext(), "今日已签到");
				}else{
                    qmcErrorHandler.handleError(errorXmlCode, errorCode, errorMessage, requestCode);
				}
			}
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean bean, String requestCode) {
		try {
			// A successful query and a successful sign-in both switch the badge to the signed
			// image. Only a sign-in also shows the reward toast.
			if (this.queryRequestCode.equals(requestCode)) {
				qiandao_image
						.setBackgroundResource(R.drawable.image_jingcai_yiqian);
			} else if(signRequestCode.equals(requestCode)){
                ToastUtils.showToastText(getContext(), "签到成功，成功获取6金币");
				qiandao_image
						.setBackgroundResource(R.drawable.image_jingcai_yiqian);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Context getContext() {
		return this;
	}


	@Override
	public void errorCode_SUCCESS(List<BaseBean> list, String requestCode) {
	}

	@Override
	public void errorCode_ERROR(String tag,String errorCode,String message,String requestCode) {
		try {
			// Any reported error for either request leaves the badge on the unsigned image.
			if (this.queryRequestCode.equals(requestCode)) {
				qiandao_image
						.setBackgroundResource(R.drawable.image_jingcai_qiandao);
			} else if(signRequestCode.equals(requestCode)){
				qiandao_image
				.setBackgroundResource(R.drawable.image_jingcai_qiandao);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Status is queried again on every resume, including the return from the login screen.
		// Logged-out users always see the unsigned image.
		if (userUtils.isLogin()) {
			loadUserGoldInfo();
		} else {
			qiandao_image
					.setBackgroundResource(R.drawable.image_jingcai_qiandao);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is detached before the service is released, ending the link set up in
		// onCreate.
		mGoldService.removeListener(this);
		mGoldService.release();
		qmcActivityManager.removeActivity(this);
	}
}
