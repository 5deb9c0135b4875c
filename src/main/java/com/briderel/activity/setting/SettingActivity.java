/*
 * Settings screen that sends each tapped row to its own screen, dialog or action, and handles
 * login, logout, update checks, the hotline and the customer service SDK. onCreate loads the user,
 * registers this activity as callback for the version and config services and the unread-count
 * listener, and onDestroy undoes each registration. Network results come back through the callback
 * methods keyed by a tag string: "versionUpdate" for update checks and "phoneTimeRequest" for the
 * hotline hours, which are cached in a file that callHotLine reads on the next tap. Logins started
 * here report back through onActivityResult and set needRefresh, which exitPage turns into
 * RESULT_OK for the caller.
 */
package com.briderel.activity.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.AppActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.controller.service.VersionUpdateService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.briderel.util.FileUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.http.LotteryApi;
import state.AppState;
import callbacks.AnalysisCallback2;
import callbacks.UserConfigCallback;
import callbacks.VersionUpdateCallback;
import app.dialogs.ToastUtils;
import presenter.ErrorCallback;
import presenter.ErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 设置页面
 * 
 *包括推送消息、振动反馈、摇一摇、帮助中心、在线客服、客服热线、官方微信、分享、邀请好友、检测网络、检查更新、查看消息、关于、退出登录
 */
public class SettingActivity extends QmcBaseActivity implements View.OnClickListener,ErrorCallback,UserConfigCallback,VersionUpdateCallback,AnalysisCallback2{

	@Inject
    private UserBean userBean;
	@Inject
	private UserUtils userUtils;
	
	@InjectView(R.id.backFinishBtn)
	private Button backFinishBtn;
	@InjectView(R.id.topSelectBtn)
	private TextView topSelectBtn;
	@InjectView(R.id.topImageViewUp)
	private ImageView topUpImageView;
	//通用对话框
	@Inject
    CommonPopWindow commonPopWindow;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

	@InjectView(R.id.container)
	private LinearLayout container;
	
	@InjectView(R.id.shockCheckBox)
	CheckBox shockCheckBox;
	@Inject
	private LotteryApi httpCommonInterfance;
	//推送消息Router
	@InjectView(R.id.pushMsgLayout)
	private RelativeLayout pushMsgLayout;
	//振动反馈
	@InjectView(R.id.shockLayout)
	private RelativeLayout shockLayout;
	//摇一摇router
	@InjectView(R.id.shakeLayout)
	private RelativeLayout shakeLayout;
	//帮助中心Router
	@InjectView(R.id.helpCenterLayout)
	private RelativeLayout helpCenterLayout;
	//用户反馈Router
	@InjectView(R.id.feedbackLayout)
	private RelativeLayout feedbackLayout;
	//客服热线
	@InjectView(R.id.hotlineLayout)
	private RelativeLayout hotlineLayout;
	//客服热线号码
	@InjectView(R.id.serviceHotLine)
	private TextView serviceHotLine;
	//官方微信号
	@InjectView(R.id.weichatLayout)
	private RelativeLayout weichatLayout;
	@Inject
	private PublicMethod publicMethod;
	//邀请好友Router
	@InjectView(R.id.invitOtherLayout)
	private RelativeLayout invitOtherLayout;
	@Inject
	private AppActivityManager qmcActivityManager;
	@Inject
	protected ErrorHandler qmcErrorHandler;
	//分享app
	@InjectView(R.id.shareLayout)
	private RelativeLayout shareLayout;	
	//检查更新Router
	@InjectView(R.id.checkUpdateLayout)
	private RelativeLayout checkUpdateLayout;
	@Inject
	ShellRW shelw;
	@InjectView(R.id.checkNetWorkLayout)
	private RelativeLayout checkNetWorkLayout;
	@InjectView(R.id.viewNewsLayout)
	private RelativeLayout viewNewsLayout;
	@Inject
	private UserConfigInfoService userConfigInfoService;
	//关于Router
	@InjectView(R.id.aboutQMCLayout)
	private RelativeLayout aboutQMCLayout;
	@Inject
	private VersionUpdateService versionUpdateService;
	/**
	 * updateDialog is shown by checkUpdate and dismissed by whichever version callback arrives;
	 * logoutDialog is owned by LogoutTask from onPreExecute to handleLogoutResult.
	 */
	private ProgressDialog updateDialog,logoutDialog;
    private Context activityContext = this;
    private ResponseHandler responseHandler = new ResponseHandler(this);
    //是否需要刷新 true：刷新
    private boolean needRefresh = false;
    //退出登录Router
    @InjectView(R.id.logoutLayout)
	private RelativeLayout logoutLayout;
	@InjectView(R.id.customerServiceTextView)
    private TextView customerServiceTextView;
	@InjectView(R.id.hotLineName)
	private  TextView hotLineName;
	@InjectView(R.id.imghotline)
	private  ImageView hotlineImageView;

	/**
	 * Used both as the number shown in the hotline row and as the number dialled by callHotLine,
	 * so changing it changes both.
	 */
	private String hotLinePhone = "400-000-0000";
	/**聊天回话列表未读数变化*/
	private UnreadCountChangeListener unreadCountListener = new GoldPayCallback(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // Loaded before initView because updateInviteVisibility reads userBean to decide whether
        // the invite row is shown.
        userBean = userUtils.getUserBean();
        // Registered as both update callback and general callback so that version results and
        // error results both reach this activity; onDestroy removes the callback and releases the
        // service.
        versionUpdateService.addUpdateCallback((VersionUpdateCallback) this);
        versionUpdateService.addCallback(this);
        initView();
         /*========== 客服sdk相关=================================*/
         //处理点击通知栏客服消息时的跳转
        handleUnicornIntent();
        //设置聊天回话列表未读数变化listener
        registerUnreadListener(true);
        /*=========================================================*/
        
        userConfigInfoService.addCallback((UserConfigCallback) this);
        // Paired with removeActivity in onDestroy so the manager does not keep a finished
        // activity.
        qmcActivityManager.addActivity(this);

    }
    @Override
	protected void onNewIntent(Intent intent) {
		// The new intent must replace the old one first, because handleUnicornIntent reads
		// getIntent().
		setIntent(intent);
        //处理点击通知栏客服消息时的跳转
		handleUnicornIntent();	
	}
    /**
     * 初始化各项资源
     */
    private void initView(){
    	topSelectBtn.setVisibility(View.GONE);
    	topUpImageView.setVisibility(View.GONE);

		topCenterLayout.setVisibility(View.VISIBLE);
		topCenterTitle.setVisibility(View.VISIBLE);
		topTitleText.setVisibility(View.GONE);
		topCenterTitle.setText("设置");

    	// Order matters only in that bindListeners runs last, after every row's visibility has
    	// been set.
    	showHotLine();
    	updateLogoutVisibility();
    	updateInviteVisibility();
    	bindListeners();		
    }
    
    
    /**
     * 控制邀请好友显示
     */
    private void updateInviteVisibility() {
    	//邀请开关为"1"时显示，否则隐藏
    	if(null != userBean && userBean.getUserAccountBean() != null 
    			&& "1".equals(userBean.getUserAccountBean().getInviteSwitch())) {
    		invitOtherLayout.setVisibility(View.VISIBLE);
    	} else {
    		// A null user, a null account bean, or any switch value other than "1" (for example
    		// "0" or null) hides the row.
    		invitOtherLayout.setVisibility(View.GONE);
    	}
    }
    
    
    private void showHotLine(){
    	serviceHotLine.setText(hotLinePhone);
    }
    
    
    /**
     * 控制退出登录按钮的显示
     */
    private void updateLogoutVisibility(){
    	// Read from userUtils on each call, so calling this again after a login result refreshes
    	// the row.
    	if(!userUtils.isLogin()){
    		logoutLayout.setVisibility(View.GONE);
    	}else{
    		logoutLayout.setVisibility(View.VISIBLE);
    	}
    }
    /**
     * 绑定监听事件
     */
    private void bindListeners(){
        //取缓存，如取缓存为false，则选中，
    	if(shelw.getBoolean("addInfo","shock",false)){
			// The stored flag is the inverse of the box: "shock" true means unchecked, while false
			// or a missing key means checked, matching what toggleShock writes.
			shockCheckBox.setChecked(false);
    	}else{
    		shockCheckBox.setChecked(true);
    	}
    	
    	backFinishBtn.setOnClickListener(this);
    	//推送消息
    	pushMsgLayout.setOnClickListener(this);
    	shockLayout.setOnClickListener(this);
    	shakeLayout.setOnClickListener(this);
    	//帮助中心
    	helpCenterLayout.setOnClickListener(this);
    	//用户反馈
    	feedbackLayout.setOnClickListener(this);
    	//官方微信
    	weichatLayout.setOnClickListener(this);
    	shareLayout.setOnClickListener(this);
    	invitOtherLayout.setOnClickListener(this);
    	hotlineLayout.setOnClickListener(this);
    	checkUpdateLayout.setOnClickListener(this);
    	viewNewsLayout.setOnClickListener(this);
    	
    	//关于
    	aboutQMCLayout.setOnClickListener(this);
    	//退出按钮
    	logoutLayout.setOnClickListener(this);
    	//检测网络
    	checkNetWorkLayout.setOnClickListener(this);

    	// Attached only after the initial setChecked, so restoring the saved state does not fire
    	// the listener.
    	shockCheckBox.setOnCheckedChangeListener(new CountDownHandler(this));
    }
    
    
   
    public void back(){
    	finish();
    }    
    
    
	/**
	 * 免密设置
	 */
	private void openPersonalSecretSetting(){
    	Intent intent = new Intent();
    	userBean = userUtils.getUserBean();
    	// Without a user, login runs first with request code 1002; onActivityResult then only
    	// refreshes the logout row and does not open the free-secret screen.
    	if(userBean == null){
    		 intent.setClass(SettingActivity.this, UserLoginActivity.class);		
 			startActivityForResult(intent, 1002);
    	}else{
    		intent.setClass(SettingActivity.this, FreeSecretSettingActivity.class);	
    		startActivity(intent);
    	}
	}

 
    /**
     * 推送设置
     */
	private void openPushSetting(){
    	Intent intent = new Intent();
    	userBean = userUtils.getUserBean();
    	if(userBean == null){
    		intent.setClass(SettingActivity.this, UserLoginActivity.class);		
			// Request code 1001 makes onActivityResult open PushSettingActivity after a successful
			// login.
			startActivityForResult(intent, 1001);	
		}else{
			intent.setClass(SettingActivity.this, PushSettingActivity.class);	
			startActivity(intent);
		}
    }


    /**
     * 振动反馈设置
     */
	public void toggleShock(){
		// Flips the box and stores the opposite boolean, e.g. a checked box becomes unchecked and
		// "shock" is saved as true.
		if(shockCheckBox.isChecked()){
			shockCheckBox.setChecked(false);
			shelw.putBoolean("addInfo","shock",true);
		}else{
			shockCheckBox.setChecked(true);
			shelw.putBoolean("addInfo","shock",false);
		}
	}
    
    /**
     * 摇一摇设置
     */
    public void openShakeSetting(){
    	startActivity(new Intent(activityContext, YaoyiyaoSettingActivity.class));
    }
    
    /**
     * 帮助中心
     */
    public void openHelpCenter(){
    	Intent intent =  new Intent(activityContext, ActionDetailActivity.class);		
    	intent.putExtra("linkUrl", AppConstants.helpCenterUrl);
    	startActivity(intent);
    }
    
    
	/**
	 * 在线客服，未登录时先去登录
	 */
    private void openFeedback() {
    	try {
    		// When logged out, login runs with request code 1000, and onActivityResult opens
    		// customer service once login returns RESULT_OK.
    		if(userUtils.isLogin()){
   			 userBean = userUtils.getUserBean();
   			 publicMethod.openCustomerService(activityContext,userBean);
   		 }else{
               startActivityForResult(new Intent(this, UserLoginActivity.class),1000);
   		 }
		} catch (Exception e) {
			e.printStackTrace();
		} 	
	}
    
    
    
    /**
     * 拨打客服热线
     */
    private void callHotLine(){
    	String timeAndDec = "";
    	//先从文件中取，若取不到，从sharePreferences中取，
    	Object timeSet = FileUtils.readObject(getFilesDir() + "/serialization/timeSet.bin");
    	if(timeSet != null){
    		timeAndDec = (String) timeSet;     
    		if(shelw.contains("addInfo", "timeSet")){
    			shelw.remove("addInfo", "timeSet");
    		}
    	}else{
	    	if(shelw.contains("addInfo", "timeSet")){
	    		timeAndDec = shelw.getString("addInfo", 
	    				"timeSet", "00:00-08:00/客服工作时间为：8:00-24:00");
	    	}else{
	    		timeAndDec = "00:00-08:00/客服工作时间为：8:00-24:00";
	    	}
    	}
    	// The stored value has the form "window/description", e.g.
    	// "00:00-08:00/客服工作时间为：8:00-24:00" splits into the window "00:00-08:00" and the text shown
    	// in the popup.
    	String[] timeName = timeAndDec.split("/");
    	String time = timeName[0];
    	String description;
    	// A true result dials; a false result shows the popup. With "00:00-08:00", 07:30 gives
    	// false and shows the popup, while 09:15 gives true and opens the dialer.
    	if(isOutOfServiceTime(time)){
    		Intent intent = new Intent(Intent.ACTION_DIAL,
    				Uri.parse("tel:"+hotLinePhone));
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);
    	}else{
    		// Without a "/" part there is no description, so only the string resource is shown.
    		if(timeName.length == 2){
        		description = timeName[1] + activityContext.getResources().getString(R.string.hot_line_statement);
        	}else{
        		description = activityContext.getResources().getString(R.string.hot_line_statement);
        	}
    		showPopWindow("温馨提示", description, "我知道了", false); 
    	}
    	// The hours are refreshed after every tap; the reply is saved to the file through
    	// errorCode_SUCCESS, so it takes effect from the next tap on.
    	userConfigInfoService.requestConfig("phoneTimeRequest");
    }
    
    /**
     * 判断现在是否是客服服务时间
     * @param timeSet 不提供服务的时间段，格式为 HH:mm-HH:mm
     */
    private Boolean isOutOfServiceTime(String timeSet) {
		Boolean isTrue;
		try {
			// The window is split into two "HH:mm" bounds; a value with no "-" throws, and the
			// catch below treats that as true.
			String[] timeDec = timeSet.split("-");
			String time1 = timeDec[0];
			String time2 = timeDec[1];
			
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			Date curDate = new Date();
			String curTime = sdf.format(curDate).toString();
			
			// Plain string comparison works because "HH:mm" is zero-padded. Both bounds are
			// exclusive, so at exactly 08:00 with "00:00-08:00" the result is true.
			if(curTime.compareTo(time1) > 0 && curTime.compareTo(time2)<0){
				isTrue = false;
			}else{
				isTrue = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse failure returns true, so callHotLine dials rather than showing the popup.
			isTrue = true;
		}
		return isTrue;
    }
    
	/**
	 *弹出窗口
	 */
	private void showPopWindow(String popTitle,String message,String Button,boolean visibility){
		// The callback is set after show, and the confirm text is set after content; all of it
		// uses the shared commonPopWindow that showLogoutConfirm also reconfigures.
		commonPopWindow.setCancelVisible(visibility);
		commonPopWindow.setContent(popTitle, message);
		commonPopWindow.show(container);
		commonPopWindow.setConfirmText(Button);
		commonPopWindow.setCallback(new PopConfirmCallback(this));
	}

    @Override
	public void onConfigResult(ReturnBean returnBean,String dataSource) {
	}
    
	@Override
	public void onServiceTimeResult(ReturnBean returnBean, String dataSource) {
		// Only the hotline-hours request is handled here; other tags reaching this callback are
		// ignored.
		if("phoneTimeRequest".equals(dataSource)){
			responseHandler.handle(returnBean, dataSource, "single");
		}
	}

	@Override
	public void onConfigUpdated(ReturnBean returnBean, String dataSource) {
	}
	@Override
	public void onConfigChanged(ReturnBean returnBean, String dataSource) {
	}
	
	/**
	 * 保存电话服务时间段
	 * 
	 * @param returnBean
	 */
	private void saveServiceTime(ReturnBean returnBean){
		try {
			// Takes the "value" field of the result JSON; when it is null, nothing is written and
			// the previous file stays in use.
			String data = JsonUtils.getValue("value", returnBean.getResult());
			if(data != null){
				// Written to the same path callHotLine reads,
				// getFilesDir()/serialization/timeSet.bin.
				FileUtils.writeObject(data, getFilesDir() + "/serialization/", "timeSet.bin");	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backFinishBtn:
			// Back goes through exitPage so that a login made here is reported to the caller.
			StatisticsUtil.onEvent(this,"settings_return");
			exitPage();
			break;		
		case R.id.shakeLayout:
			openShakeSetting();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_yyysz");
			break;	
		case R.id.shockLayout:
			toggleShock();
			break;
		case R.id.pushMsgLayout:
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_tssz");
			openPushSetting();
			break;
		case R.id.viewNewsLayout:
			openViewNews();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_ckxx");
			break;
		case R.id.feedbackLayout:
			openFeedback();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_zxkf");
			break;
		case R.id.hotlineLayout:
			callHotLine();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_kfrx");
			break;
		case R.id.weichatLayout:
			openWeChat();
			StatisticsUtil.onEvent(this,"settings_wechat");
			break;
		case R.id.shareLayout:
			openShare();
			StatisticsUtil.onEvent(this,"settings_share");
			break;	
		case R.id.helpCenterLayout:
			openHelpCenter();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_bzzx");
			break;
		case R.id.invitOtherLayout:
			openInvite();
			break;
		case R.id.checkNetWorkLayout:
			openNetworkCheck();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_wlgx");
			break;
		case R.id.checkUpdateLayout:
			checkUpdate();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_jcgx");
			break;
		case R.id.aboutQMCLayout:
			openAbout();
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_gy");
			break;
		case R.id.logoutLayout:
			StatisticsUtils.onEvent(SettingActivity.this,"grzxsz_tc");
			showLogoutConfirm();
			break;
		default:
			break;
		}
	}
    
    private void openInvite() {
    	Intent intent = new Intent(activityContext, ActionDetailActivity.class);
		intent.putExtra("linkUrl", AppConstants.inviteUrl);
    	
    	startActivity(intent);
	}
    	private void openWeChat(){
    		startActivity(new Intent(this, WeiChatFirstActivity.class));
    	}
    	private void openShare(){
    		startActivity(new Intent(this, ShareActivity.class));
    	}
    	@Override
    	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		// Request codes 1000, 1001 and 1002 each come from a login started on this screen;
    		// each one sets needRefresh and reloads the user before continuing to its target.
    		if(resultCode == RESULT_OK && requestCode == 1000){
    			needRefresh = true;
    			userBean = userUtils.getUserBean();
    			//如果用户登录，则显示注销btn
    			updateLogoutVisibility();
    			publicMethod.openCustomerService(activityContext, userBean);
    			
    		}else if(resultCode == RESULT_OK && requestCode == 1001){
    			needRefresh = true;
    			userBean = userUtils.getUserBean();
    			updateLogoutVisibility();
    			startActivity(new Intent(this, PushSettingActivity.class));
    		}else if(resultCode == RESULT_OK && requestCode == 1002){
    			needRefresh = true;
    			userBean = userUtils.getUserBean();
    		    updateLogoutVisibility();
    		}
    	}
    	
    	
    	/**
    	 * 版本更新
    	 */
    	private void checkUpdate() {
    		// Without a network only a toast is shown, and no loading dialog is opened.
    		if (PublicMethod.isNetworkAvailable(activityContext)) {
    			// The dialog is kept in updateDialog so that errorCode_SUCCESS, errorCode_ERROR or
    			// errorCallBack can dismiss it when the "versionUpdate" reply arrives.
    			updateDialog = publicMethod.showLoadingDialog(this);
    			versionUpdateService.requestVersionUpdate("versionUpdate");
    		} else {
    			ToastUtils.show(activityContext, "网络已断开，请检查网络设置");
    		}
    	}


        private void openNetworkCheck() {
    		startActivity( new Intent(this, CheckNetWorkActivity.class));
    	}
    	
    	public void openViewNews(){
		    startActivity( new Intent(this, ViewNewsActivity.class));
    	}
    	
    	public void openAbout(){
		    startActivity( new Intent(this,AboutQMCActivity.class));
    	}
    	

    
    
    
    public void showLogoutConfirm(){
		// Reuses the shared popup with cancel shown and a different callback object than
		// showPopWindow, so this call replaces any earlier confirm handler.
		commonPopWindow.setCancelVisible(true);
		commonPopWindow.setCancelable(true);
		commonPopWindow.setContent("退出提示", "确定退出账号吗？");
		commonPopWindow.show(container);
		commonPopWindow.setCallback(new DelayedRunnable(this));	
	}

	/*
     * 退出登录任务
     */
	class LogoutTask extends AsyncTask<String, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            // Runs off the UI thread; the network call and the preference writes happen here, and
            // the result goes to handleLogoutResult on the UI thread.
            return requestLogout(params);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the loading dialog is shown before
            // the request starts.
            logoutDialog = publicMethod.showLoadingDialog(SettingActivity.this);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
        	
            handleLogoutResult(returnBean);
        }

        protected ReturnBean requestLogout(String... params) {
            String jsonValue = "";
            ReturnBean returnBean = null;
            try {
                // If this call throws, none of the local clearing below runs and null is returned,
                // which handleLogoutResult reports as "退出失败".
                jsonValue = httpCommonInterfance.getUserAccount(userBean.getUserno());

                // The token and these cached preference values are cleared and saved as soon as
                // the call returns, before the server's error code is checked.
                userBean.setAccessToken("");
                shelw.putString("addInfo","imageTypethird1","");
                shelw.putString("addInfo","homeImageTypefifth1","");
                shelw.putString("addInfo", "lastNickName", "");
                shelw.putString("formatSetting", "formatSettingName", "");
                userUtils.saveUserBean(userBean);
                AppConstants.accountInfo = null;
                // A null or empty reply still yields a non-null bean, so the "退出失败" null branch is
                // taken only when an exception occurred.
                if (jsonValue == null || "".equals(jsonValue)) {
                    returnBean = new ReturnBean();
                } else {
                    returnBean = JsonUtils.fromJson(jsonValue, ReturnBean.class);
                }
            } catch (Exception e) {
                // On an exception after the call, the clearing done so far remains and returnBean
                // stays null.
                e.printStackTrace();
            }
            return returnBean;
        }

        protected void handleLogoutResult(ReturnBean returnBean) {
            // Dismissed first so the dialog closes on every outcome.
            publicMethod.dismissDialog(logoutDialog);

            if (null == returnBean) {
                ToastUtils.show(SettingActivity.this, "退出失败");
            } else if ("0000".equals(returnBean.getErrorCode())) {
                // Only "0000" clears the user number and the remaining login state, resets shared
                // flags so other screens reload the user, and closes this screen.
                userBean.setAccessToken("");
                userBean.setUserno("");
                shelw.putBoolean("addInfo", "veryPayPassword",false);
                shelw.putString("lotterybetsites", "lotterybetsiteslist", "");
                shelw.clear("popInfoState");
                shelw.putBoolean("addInfo","login_success",false);
                userUtils.saveUserBean(userBean);
                AppConstants.accountInfo = null;
            	AppConstants.userCache = null;
            	AppConstants.needRefreshUser = true;
            	AppState.userChanged = true;
             	// Clearing the SDK user info and the analytics id keeps the next session from
             	// being tied to the old account.
             	Unicorn.setUserInfo(null);
				StatisticsUtils.setUserId(activityContext,"");
				//退出时清除检测返回的用户不能使用的敏感数据
				clearSensitiveState();
                SettingActivity.this.finish();

            } else if ("9999".equals(returnBean.getErrorCode())) {
                // "9999" shows a fixed failure text; any other code shows the server's own
                // message.
                ToastUtils.show(SettingActivity.this, "退出失败");
            } else {
                ToastUtils.show(SettingActivity.this, returnBean.getMessage());
            }
        }
    }

    /**
     * 退出时清除敏感词、昵称检测相关的缓存状态
     */
    private void clearSensitiveState() {
        try {
            // The three flags are reset to true and the two state strings emptied, so the next
            // login starts without cached check results.
            shelw.putBoolean("addInfo",
                    "isShowSensitiveWord",
                    true);
            shelw.putBoolean("addInfo", "isNickNameRequest",
                    true);
            shelw.putBoolean("addInfo", "isNickNameRepet",
                    true);
            shelw.putString("addInfo",
                    "sensitiveWordState", "");
            shelw.putString("addInfo",
                    "nickNameRepetState",
                    "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点击通知栏客服消息时的跳转
     */
    private void handleUnicornIntent() {
        // The SDK puts this extra on intents from its notifications; its presence means the user
        // tapped a customer service message.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
          openCustomerService(this, null, null, null);
          // Replacing the intent with an empty one stops the same notification from opening the
          // service again on a later call.
          setIntent(new Intent());
        }
    }
    private void exitPage() {
    	// needRefresh is set only by a successful login in onActivityResult.
    	if(needRefresh){
			setResult(RESULT_OK);
		}
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls exitPage, which finishes with the right result, and the event is still passed
		// to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exitPage();
		}
		return super.onKeyDown(keyCode, event);
	}
    public static void openCustomerService(Context context, String url, String title,
    final com.qiyukf.unicorn.api.ProductDetail productDetail) {
    // When the SDK is not available, a dialog is shown instead: a network message when offline,
    // otherwise a message about the AppKey binding.
    if (!Unicorn.isServiceAvailable()) {//检查客服服务是否可用

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!NetworkUtils.isNetworkConnected(context)) builder.setMessage("网络状况不佳，请重试。");//检查网络状况
        else builder.setMessage("未成功绑定 AppKey 无法联系客服");
        builder.setPositiveButton("确定", null);
        builder.show();

    } else {
        // The url, title and productDetail may all be null, as in the call from
        // handleUnicornIntent.
        ConsultSource source = new ConsultSource(url, title, null);
        source.productDetail = productDetail;
        //会话标题为应用名加"客服"
        Unicorn.openServiceActivity(context, context.getResources().getString(R.string.app_name)+ "客服", source);
    }
}

    /*******************************客服 Callback********************************/
    /**
     * 更新自定义未读消息的View
     */
    void updateUnreadBadge(int count) {
        // Counts above 99 show "99+" (150 shows "99+"), 1 to 99 show the number (5 shows "5"), and
        // 0 or less hides the badge.
        if (count > 99) {
        	customerServiceTextView.setText("99+");
        	customerServiceTextView.setVisibility(View.VISIBLE);
        } else {
            if (count > 0) {
            	customerServiceTextView.setText(count + "");
            	customerServiceTextView.setVisibility(View.VISIBLE);
            } else {
            	customerServiceTextView.setText("");
            	customerServiceTextView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 监听未读消息数
     */
    private void registerUnreadListener(boolean register) {
        // The boolean chooses adding (true) or removing (false) the same listener.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, register);
    }

	@Override
	public void onVersionResult(ReturnBean returnBean, String dataSource) {
		// Version results are handed to responseHandler, which routes them by tag; success for
		// "versionUpdate" lands in errorCode_SUCCESS below.
		responseHandler.handle(returnBean, dataSource, "single");
	}

	@Override
	public void errorCallBack(String flag, String errorCode, String message,String errorMsg) {
		try {
			// The update dialog is handed to the error handler so that it can be closed along with
			// the error.
			qmcErrorHandler.setDialog(updateDialog);
			qmcErrorHandler.setContext(SettingActivity.this);
			qmcErrorHandler.handleError(flag, errorCode, message,errorMsg);	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void errorCode_SUCCESS(BaseBean baseBean, String dataSource) {
		// The dialog is closed before parsing, so it disappears even if parsing fails.
		if ("versionUpdate".equals(dataSource)) {
			publicMethod.dismissDialog(updateDialog);
			handleUpdateResponse(baseBean);
		}else if("phoneTimeRequest".equals(dataSource)){
			// Hours replies are cached to the file read by callHotLine.
			saveServiceTime((ReturnBean)baseBean);
		}
	}

	@Override
	public void errorCode_SUCCESS(List<BaseBean> beans, String dataSource) {

	}

	@Override
	public void errorCode_ERROR(String errorCode, String dataSource,String errorMsg, String message) {
		try {
			// Any error reply closes the update loading dialog; null or already dismissed dialogs
			// are left to dismissDialog.
			publicMethod.dismissDialog(updateDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
    public Context getContext() {
        return this;
    }
	/*
     * 
     * 更新
     */
	private void handleUpdateResponse(BaseBean baseBean) {

		try {
			// The result JSON is parsed into UpdateResponse; a parse error is caught and shows
			// nothing.
			UpdateResponse updateResponse = JsonUtils.fromJson(((ReturnBean) baseBean).getResult(), UpdateResponse.class);
			if (updateResponse != null) {
				// Tag "0" means an update exists and hands the response to UpdateAgent; any other
				// tag shows "当前已是最新版本", and a null response shows nothing.
				if ("0".equals(updateResponse.getTag())) {
					UpdateAgent.setUpdateResponse(updateResponse);
					UpdateAgent.update(this);
				} else {
					ToastUtils.show(this, "当前已是最新版本");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    @Override
    protected void onResume() {
        // The analytics resume and pause calls below are paired so that each visit to this screen
        // is timed.
        super.onResume();
		//umeng统计
		MobclickAgent.onResume(this);
	}

    @Override
    protected void onPause() {
        super.onPause();
		//umeng统计
	    MobclickAgent.onPause(this);
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
        /*========== 客服sdk相关=================================*/
        //退出时停止监听消息未读数变化
        registerUnreadListener(false);
        /*=========================================================*/
		versionUpdateService.removeCallback(this);
		versionUpdateService.release();
		userConfigInfoService.removeCallback(this);
		qmcActivityManager.removeActivity(this);
	}

}
