/*
 * Shows the About screen with a centered title, the app version and three links. One onClick
 * routes taps by view id: back finishes, two links open a service-terms dialog or a user-agreement
 * dialog, and the third opens the company site in a browser. The activity registers with the
 * activity manager when created and removes itself when destroyed.
 */
package com.briderel.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.contansts.AppConstants;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import roboguice.inject.InjectView;

/**
 * 关于界面
 * 
 */
public class AboutQMCActivity extends QmcBaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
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

	// body
	@InjectView(R.id.textVersion)
	private TextView textVersion;
	@InjectView(R.id.btnServiceClause)
	private TextView btnServiceClause;
	@InjectView(R.id.btnUserAgreement)
	private TextView btnUserAgreement;
	@InjectView(R.id.textCompanyNet)
	private TextView textCompanyNet;

	@Inject
	private QmcActivityManager qmcActivityManager;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.setting_about_qmc);

		// RoboGuice fills the @InjectView fields when the content view is set, so this call must
		// follow setContentView or it meets null views.
		initViews();
		// 将Activity加入管理
		qmcActivityManager.addActivity(this);
	}

	// 初始化界面布局
	private void initViews() {
		// Hides the selector button, arrow and left title, leaving only the centered title in the
		// top bar.
		topSelectBtn.setVisibility(View.GONE);
		topImageViewUp.setVisibility(View.GONE);
		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("关于");

		// The version comes from AppConstants with a v prefix.
		textVersion.setText("版本:v" + AppConstants.appVersion);

		bindListeners();
	}

	private void bindListeners() {
		backFinishBtn.setOnClickListener(this);
		btnServiceClause.setOnClickListener(this);
		btnUserAgreement.setOnClickListener(this);
		textCompanyNet.setOnClickListener(this);
	}

	public void back() {
		finish();
	}

	/**
	 * The dialog body is a WebView showing the service-terms asset page, and each button gets its
	 * own listener class bound to this activity.
	 */
	public void showServiceClause() {
		new AlertDialog.Builder(this)
				.setTitle("服务条款")
				.setView(createClauseView("service_clause.html"))
				.setPositiveButton("取消", new AboutQMCSecondDialogListener(this))
				.setNegativeButton("确定", new AboutQMCFirstDialogListener(this))
				.create().show();
	}

	/**
	 * 用户协议
	 */
	public void showUserAgreement() {
		new AlertDialog.Builder(this)
				.setTitle("用户协议")
				.setView(createClauseView("user_protocol.html"))
				.setPositiveButton("取消", new AboutQMCFourthDialogListener(this))
				.setNegativeButton("确定", new AboutQMCThirdDialogListener(this))
				.create().show();
	}

	/**
	 * 启动浏览器，打开企业在线平台官网
	 */
	private void openCompanyWebsite() {
		// If no installed app can handle the view intent, startActivity throws
		// ActivityNotFoundException, which is not caught here.
		String url = "https://m.lottery-portal.example/";
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Inflates the clause layout with no parent and loads pathName from the app's assets into its
	 * WebView, so pathName must name a file in the assets folder.
	 */
	public View createClauseView(String pathName) {
		View serviceClauseView = LayoutInflater.from(this).inflate(
				R.layout.login_register_service_clause, null);
		WebView webView = (WebView) serviceClauseView
				.findViewById(R.id.serviceClauseWebView);
		webView.loadUrl("file:///android_asset/" + pathName);
		return serviceClauseView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			back();
			break;
		case R.id.btnServiceClause:
			showServiceClause();
			break;
		case R.id.btnUserAgreement:
			showUserAgreement();
			break;
		case R.id.textCompanyNet:
			openCompanyWebsite();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below so that analytics sees when this screen
		// enters and leaves the foreground.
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
		// Mirrors the add in onCreate, so the manager does not keep holding a finished activity.
		qmcActivityManager.removeActivity(this);
	}
}
