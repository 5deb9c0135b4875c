/*
 * Splash-screen activity that prepares global state and preferences, then starts background
 * requests while the start images are shown. onCreate resets flags, clears stored backup-host
 * entries and login data, records the channel code, reads push extras and fills in missing lottery
 * preferences, and then launches the auto-login and ad-switch tasks. A successful auto-login, when
 * it is enabled, chains further tasks for recharge types, popup messages and password-free
 * amounts. Most results are written to ShellRW preference groups such as "addInfo". Start images
 * are chosen by comparing the current time with time windows stored in preferences, and the next
 * steps are deferred through runnables posted on the response handler.
 */
package com.briderel.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.contansts.MiscConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.FormatSettingService;
import com.briderel.controller.service.LotteryBetSitesService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.FormatCallback;
import presenter.ErrorCallback;
import presenter.ResponseHandler;
import prefs.ShellRW;
import cache.BitmapCache;
import popwindow.PopWindowImageManager;
import state.AppState;
import request.SecureHttpClient;
import init.AppInitializer;
import config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Results of the format requests come back through errorCode_SUCCESS and errorCallBack, and error
 * or failed responses are forwarded to responseHandler.
 */
public class StartActivity extends RoboActivity implements
        ErrorCallback, FormatCallback, AnalysisCallback2 {

    /**
     * Shared handler for this activity: it carries the delayed start and resume runnables and
     * handles error and failure responses in "single" mode.
     */
    private ResponseHandler responseHandler = new ResponseHandler(StartActivity.this);

    @Inject
    private FormatSettingService formatSettingService;
    @Inject
    private FormatSettingManager formatSettingManager;

    @Inject
    private CheckUtil checkUtil;

    @Inject
    private QmcSystemService qmcSystemService;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private LotteryApi httpCommonInterface;

    @Inject
    ShellRW shellRW;

    @InjectView(R.id.relateive_birthday)
    private RelativeLayout birthdayLayout;

    @InjectView(R.id.openImgFirst)
    private ImageView firstOpenImage;

    @Inject
    private LotteryBetSitesService lotteryBetSitesService;


    @Inject
    private RechargeTypeConfig rechargeTypeManger;

    @InjectView(R.id.text_nickName)
    private TextView nickNameText;

    /**
     * Holds the nickname read from "addInfo" in loadLastNickName; stays empty when none was saved.
     */
    private String lastNickName = "";


    @Inject
    private LotteryRegistry lotteryManager;

    @Inject
    private UserUtils userUtils;

    @Inject
    private PopWindowImageManager popWindowImgManager;

    @InjectView(R.id.openImgSecond)
    ImageView secondOpenImage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature below has to be requested before setContentView is called later in
        // this method; Android rejects the request after content is set.
        super.onCreate(savedInstanceState);
        // 去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All startup steps share this one try, so a failure in any of them is printed and the
        // steps after it are skipped for this launch.
        try {
            setContentView(R.layout.home_activity);
            MobclickAgent.openActivityDurationTrack(true);

            publicMethod.initScreenSize();

            // Reset on every creation. pendingDeviceId must start empty so that loadSecondImage
            // takes the time-window path instead of looking up a cached bitmap by that id.
            AppConstants.isNightMode = false;
            AppConstants.pendingDeviceId = "";

            // Both offline flags follow the current connectivity: no connection sets them true,
            // and any connection sets them false.
            if (!NetworkUtils.isConnected(this)) {
                AppConstants.isDevBuild = true;
                AppState.isOffline = true;
            } else {
                AppConstants.isDevBuild = false;
                AppState.isOffline = false;
            }
            String addInfo = "addInfo";
            // Removes the backup-address entries kept for each of the four hosts, plus the H5 host
            // error marker; a failure here is printed and startup goes on.
            try {

                // 清除备用地址信息
                shellRW.remove(addInfo, AppConstants.sHost
                        + "backup");
                shellRW.remove(addInfo, AppConstants.dataHost
                        + "backup");
                shellRW.remove(addInfo, AppConstants.dcHost
                        + "backup");
                shellRW.remove(addInfo, AppConstants.mHost
                        + "backup");
                shellRW.remove(addInfo, "h5_host_error");

            } catch (Exception e) {
                e.printStackTrace();
            }

			/* 初始化一些全局变量 */
            AppState.appVersion = AppConstants.appVersion;
            // The initialisers get the application context. The version is copied into all three
            // global holders before any request task below is started.
            SecureHttpClient.init(getApplicationContext());
            AppInitializer.init(getApplicationContext());
            AppConfig.appVersion = AppConstants.appVersion;

            // Token, user number and pay-password flag are reset to empty before SessionLoginTask
            // starts; the "autologintoken" entry it reads is not touched. initChannel must run
            // before the statistics call below, which reads the value it sets.
            clearLoginState();
            initChannel();

            // Push extras are read once per creation; a push launch also logs the message number
            // in the background.
            handleIntent();

            publicMethod.collectDeviceInfo();

            // Fills in missing lottery preference entries and leaves existing values as they are.
            syncLotteryPrefs();

            // Auto-login runs on a background thread, and its return value is ignored.
            new SessionLoginTask().execute();

            // The H5 loaded flag is reset before the buy-hall switch task, which stores the ad
            // switch flag from the server reply.
            AppConstants.h5Loaded = false;
            new BuyHallSwitchTask().execute();

            loadLastNickName();

            // Sets the first start image from local files, or the default drawable when there are
            // none.
            loadOpenImage();

            // The startup report is sent only when FileUtil.hasStartupFlag returns true for these
            // arguments.
            if (FileUtil.hasStartupFlag(this,
                    4, false)) {
                qmcSystemService.reportStartup("startUp2", this);
            }

            // Posts StartDelayRunnable on responseHandler to run 1500 ms from now.
            delayedStart();

            // Format requests go out last; their replies arrive later through errorCode_SUCCESS or
            // errorCallBack.
            loadFormatSettings();

            // defaultLimit holds the channel string that initChannel wrote earlier in this method.
            StatisticsUtils.trackEventWithParams(this, MiscConstants.defaultLimit,
                    AppConstants.appVersion,
                    PublicMethod.getChannelName(this));

            StatisticsUtils.trackPageStart(StartActivity.this, "on_kehud");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Callbacks are registered before the two requests so the replies reach this activity. The
     * request names are also the submethod names that errorCode_SUCCESS and errorCallBack match
     * on.
     */
    private void loadFormatSettings() {
        formatSettingService.setFormatCallback(this);
        formatSettingService.setErrorCallback(this);
        formatSettingService.requestData("getFormatTables");
        formatSettingService.requestUserData("getUserFormatTable");
    }

    /**
     * Both branches set the text, so an empty saved value clears the view.
     */
    private void loadLastNickName() {
        // 读取上次保存的昵称
        lastNickName = shellRW.get("addInfo",
                "lastNickName", "");
        if (!TextUtils.isEmpty(lastNickName)) {
            nickNameText.setText(lastNickName);
        } else {
            nickNameText.setText("");
        }
    }

    /**
     * Uses the time-window image only when the first start-image folder holds files. With delayed
     * set to false, a miss in showStartImage shows the default drawable and does not go on to
     * loadSecondImage.
     */
    private void loadOpenImage() {
        try {
            String startImgFiletPath = FileUtil.getImageDirectory(this,
                    "/startImage/" + "first" + "/");
            String[] firstImageFiles = FileUtil.listImageFiles(startImgFiletPath);

            if (firstImageFiles != null && firstImageFiles.length > 0) {
                showStartImage("first", startImgFiletPath,
                        firstOpenImage, R.drawable.openimg, false);
            } else {
                firstOpenImage.setImageResource(R.drawable.openimg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the second image with a fade-in. When the image folder has files, a non-empty
     * pendingDeviceId selects the cached bitmap with that name, or the marketing drawable if it is
     * missing; otherwise the "second" time windows decide. With no files, the marketing drawable
     * is used.
     */
    final void loadSecondImage() {
        Animation ani_login_in = AnimationUtils.loadAnimation(StartActivity.this,
                R.anim.alpha_in);
        secondOpenImage.setAnimation(ani_login_in);
        String startImgFiletPath = FileUtil.getImageDirectory(this, "/image/");
        String[] imgeFiles = FileUtil.listImageFiles(startImgFiletPath);
        if (imgeFiles != null && imgeFiles.length > 0) {

            synchronized (AppConstants.pendingDeviceId) {
                if (!TextUtils.isEmpty(AppConstants.pendingDeviceId)) {
                    Bitmap bitmapDrawble = BitmapCache.getInstance().getBitmap(
                            startImgFiletPath
                                    + AppConstants.pendingDeviceId);
                    if (bitmapDrawble != null) {
                        secondOpenImage.setImageBitmap(bitmapDrawble);
                    } else {
                        secondOpenImage.setImageResource(R.drawable.marketing);
                    }
                } else {
                    // Passing delayed=false means showStartImage cannot call back into this
                    // method, so the two methods cannot loop.
                    showStartImage("second", startImgFiletPath,
                            secondOpenImage, R.drawable.marketing, false);
                }
            }
        } else {
            secondOpenImage.setImageResource(R.drawable.marketing);
        }
    }

    private void delayedStart() {
        responseHandler.postDelayed(new StartDelayRunnable(this), 1500L);
    }

    /**
     * Chooses the image for one position ("first" or "second") from two stored slots, 0 then 1,
     * each with a start time, end time and file name in "addInfo". Keys join prefix, position and
     * slot, e.g. "imgEndTime" + "second" + "0" gives "imgEndTimesecond0". A slot is used only if
     * the current time falls inside its window and its bitmap is cached. With delayed true, a hit
     * also reveals birthdayLayout and a miss hands off to loadSecondImage; with delayed false, a
     * miss shows openImgResId.
     */
    final void showStartImage(String position, String startImgFiletPath,
                              ImageView openImage, int openImgResId, boolean delayed) {
        try {
            Animation ani_login_in = AnimationUtils.loadAnimation(StartActivity.this,
                    R.anim.alpha_in);
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            // The fixed-width pattern makes string order match time order, which is why the
            // windows below are checked with compareTo on the stored strings. Stored times must
            // use this same pattern for that to hold.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String startImageTime = sdf.format(date);
            String secondImgStartTime = "";
            String secondMassImgStartTime = "";
            String secondImgEndTime = "";
            String secondMassImgEndTime = "";

            String secondImgName = "";
            String secondMassImgName = "";

            secondImgStartTime = shellRW.get("addInfo",
                    "imgReplaceTime" + position + "0", "");
            secondMassImgStartTime = shellRW.get("addInfo",
                    "imgReplaceTime" + position + "1", "");

            secondImgEndTime = shellRW.get("addInfo",
                    "imgEndTime" + position + "0", "");
            secondMassImgEndTime = shellRW.get("addInfo",
                    "imgEndTime" + position + "1", "");

            secondImgName = shellRW.get("addInfo",
                    "imgName" + position + "0", "");
            secondMassImgName = shellRW.get("addInfo",
                    "imgName" + position + "1", "");


            // An unset slot has empty times. Any non-empty current time compares greater than "",
            // so the end-time test fails and that slot is skipped.
            if (TextUtils.isEmpty(startImageTime)) {
                return;
            }

            //判断当前时间
            if (startImageTime.compareTo(secondImgEndTime) <= 0
                    && startImageTime.compareTo(secondImgStartTime) >= 0) {
                // Slot 0 is checked first, so when both windows cover the current time slot 0
                // wins, even if its bitmap is missing; slot 1 is then not tried.
                String imgPath = startImgFiletPath + secondImgName;
                Bitmap bitmap = BitmapCache.getInstance()
                        .getBitmap(imgPath);

                if (bitmap != null) {
                    if (delayed) {
                        birthdayLayout.setVisibility(View.VISIBLE);
                        birthdayLayout.setAnimation(ani_login_in);
                    }
                    openImage.setImageBitmap(bitmap);
                } else {
                    if (delayed) {
                        loadSecondImage();
                    } else {
                        openImage.setImageResource(openImgResId);
                    }
                }
            } else if (startImageTime.compareTo(secondMassImgEndTime) <= 0
                    && startImageTime.compareTo(secondMassImgStartTime) >= 0) {
                // 获取当前Bitmap

                String imgPath = startImgFiletPath + secondMassImgName;
                // Reached only when slot 0's window does not cover the current time; hits and
                // misses are handled the same way as for slot 0.
                Bitmap bitmap = BitmapCache.getInstance()
                        .getBitmap(imgPath);

                if (bitmap != null) {
                    if (delayed) {
                        birthdayLayout.setVisibility(View.VISIBLE);
                        birthdayLayout.setAnimation(ani_login_in);
                    }
                    openImage.setImageBitmap(bitmap);
                } else {
                    if (delayed) {
                        loadSecondImage();
                    } else {
                        openImage.setImageResource(openImgResId);
                    }
                }
            } else { // 全部都没有
                // Neither window covers the current time, or both are unset.
                if (delayed) {
                    loadSecondImage();
                } else {
                    openImage.setImageResource(openImgResId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the "pushPage" and "pushValue" extras into global fields; absent extras leave them
     * null. When "pushFlag" is true, the "pushMessage" extra is logged through PushMessageTask.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        AppConstants.cachedToken = intent
                .getStringExtra("pushPage");
        AppConstants.cachedSessionId = intent
                .getStringExtra("pushValue");

        if (intent.getBooleanExtra("pushFlag", false)) {
            String activeMessageNo = intent
                    .getStringExtra("pushMessage");
            new PushMessageTask().execute(activeMessageNo);
        }
    }

    /**
     * Only a failed user format-table request matters here: it sets formatSettingFirstShowFlag to
     * true. Other failures are ignored.
     */
    @Override
    public void errorCallBack(String serviceName, String errorCode,
                              String message, String submethodName) {
        try {
            if ("getUserFormatTable".equals(submethodName)) {
                shellRW.put("formatSetting",
                        "formatSettingFirstShowFlag", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 写入渠道号
     */
    public void initChannel() {
        // Concatenation turns the int code into its decimal string. That string is stored under
        // "channel" and also kept in MiscConstants.defaultLimit for the startup statistics event.
        String channel = "" + getChannelCode(); // 获得渠道号
        shellRW.put("addInfo", "channel",
                channel);
        MiscConstants.defaultLimit = channel;
    }

    /**
     * 打开主Activity
     */
    public void openMainActivity() {
        // finish() removes the splash from the back stack, so Back in MainActivity does not return
        // here.
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs on SessionLoginTask's background thread. It sends the stored auto-login token and
     * starts RecommendLotteryTask whatever the reply is. The reply is parsed only when the
     * "auto_login" preference is true. A "0000" code with a non-empty autoLogin payload restores
     * the user and starts the follow-up tasks. It returns an empty string, and exceptions are
     * printed and end the attempt.
     */
    public String autoLogin() {
        try {
            String accessToken = shellRW.get("addInfo",
                    "autologintoken", "");
            String value = httpCommonInterface.sendNetworkRequest(accessToken);
            new RecommendLotteryTask().execute("");
            // 获取配置文件中的isAutoLogin参数
            boolean isAutoLogin = shellRW.get("addInfo",
                    "auto_login", false);
            PublicMethod.logKeyValue("isAutoLogin=", "" + isAutoLogin);
            if (isAutoLogin) {
                ReturnBean returnBean = JsonUtils.fromJson(value,
                        ReturnBean.class);
                if (returnBean != null
                        && "0000".equals(returnBean
                        .getErrorCode())) {
                    if (!TextUtils.isEmpty(returnBean.getAutoLogin())) {
                        UserBean bean = JsonUtils.fromJson(
                                returnBean.getAutoLogin(), UserBean.class);
                        // The password comes from local preferences, not from the reply, before
                        // the user is saved. hasPayPwd and mobileId are copied into the account
                        // bean so that both objects agree.
                        bean.setPassword(shellRW.get("addInfo",
                                "password", ""));
                        bean.getUserAccountBean().setHasPayPwd(bean.getHasPayPwd());
                        bean.getUserAccountBean().setMobileId(bean.getMobileId());
                        userUtils.saveUser(bean); // 保存登陆的个人信息
                        // The access token from the reply becomes the global login id, and both
                        // hand-login flags are cleared.
                        AppConstants.loginUserId = bean.getAccessToken();
                        shellRW.put("addInfo", "fromHandLogin", false);
                        shellRW.put("addInfo", "isHandLogin", false);
                        new RechargeTypeTask().execute();
                        // Popup messages, password-free amounts and the statistics call all take
                        // the user number, so they are skipped when userno is empty.
                        if (!TextUtils.isEmpty(bean.getUserno())) {
                            new PopupMessageTask()
                                    .execute(bean.getUserno());
                            new FreeSecretTask().execute(bean.getUserno());
                            StatisticsUtils.trackPageEnd(StartActivity.this,
                                    bean.getUserno());
                        }

                        // The bet-site list is requested only in preview mode.
                        if (AppConstants.isPreview) {
                            lotteryBetSitesService.requestBetSites(
                                    "lotteryBetSitesList", "1", "", true);
                        }


                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return "";
    }


    /**
     * Caches the raw message JSON in "popInfoState" before parsing, so it is kept even if parsing
     * fails. Each message with a location and a read state stores that state under location +
     * "MsgState"; for example, location "home" gives the key "homeMsgState". Messages with a
     * picture URL and a type other than "0" add their URL to a list, and the popup image manager
     * is called only when at least one URL was found.
     */
    private void saveAlertMessages(String data) {
        // 缓冲数据
        shellRW.put("popInfoState",
                "alertPopMsg", data);

        try {
            List<AlertMsgBean> msgList = JsonUtils.fromJsonList(data, AlertMsgBean.class);
            AlertMsgBean msg = null;
            List<String> showImageList = new ArrayList<>();
            for (int i = 0; i < msgList.size(); i++) {
                msg = msgList.get(i);
                if (!TextUtils.isEmpty(msg.getLocation()) && !TextUtils.isEmpty(msg.getHasread())) {
                    // 依次保存消息是否已经被阅读过
                    shellRW.put("popInfoState",
                            msg.getLocation() + "MsgState", msg.getHasread());
                }

                if (!TextUtils.isEmpty(msg.getPictureUrl()) && !"0".equals(msg.getType())) {
                    showImageList.add(msg.getPictureUrl());
                }
            }

            if (showImageList.size() != 0) {
                popWindowImgManager.showImages(showImageList);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the QMC_CHANNEL integer from the application meta-data. The 881 fallback is kept only
     * when the meta-data bundle is absent or the package lookup fails. A bundle without that key
     * yields 0, since Bundle.getInt defaults to 0.
     */
    private int getChannelCode() {
        int result = 881;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                result = info.metaData.getInt("QMC_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The first Back press finishes the splash without opening MainActivity, and repeats from a
     * held key are ignored. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            StartActivity.this.finish(); // 直接finish掉不进入主界面
        }

        return false;
    }

    /**
     * Resets the stored token, user number, pay-password flag and bet-site list, then empties the
     * whole "popInfoState" group, which saveAlertMessages later refills.
     */
    public void clearLoginState() { /* 清除用户登录信息。 */
        try {
            shellRW.put("addInfo", "accessToken", "");
            shellRW.put("addInfo", "userno", "");
            shellRW.put("addInfo", "veryPayPassword", false);
            shellRW.put("lotterybetsites", "lotterybetsiteslist",
                    "");
            shellRW.clear("popInfoState");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppConstants.isLocalMode) {
            PublicMethod.logKeyValue(StartActivity.this.getClass().getSimpleName(), "onResume()");
        }

        // Without a network, a dialog is shown and no runnable is posted. With a network,
        // ResumeDelayRunnable is posted after 4000 ms, or after 6000 ms when Wi-Fi or mobile data
        // is reported connected. Each resume posts a new runnable.
        if (!PublicMethod.isNetworkAvailable(StartActivity.this)) {
            showNoConnectionDialog();
        } else {
            long delay = 4000;

            if (PublicMethod.isWifiOrMobileConnected(StartActivity.this)) {
                delay = 6000;
            }

            responseHandler.postDelayed(new ResumeDelayRunnable(this), delay);
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Background wrapper around autoLogin; handleResult does nothing with the value it returns.
     */
    private class SessionLoginTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String fetch(String... params) {
            return autoLogin();
        }

        protected void handleResult(String value) {

        }
    }

    /*
     * 获取充值类型
     */
    private class RechargeTypeTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(String recommendInfoStr) {
            handleResult(recommendInfoStr);
        }

        /**
         * Charge modes are fetched on the background thread; the raw reply is handed to
         * saveRechargeSetting on the main thread in onPostExecute.
         */
        protected String fetch(String... params) {
            return httpCommonInterface.getChargeModes();
        }

        protected void handleResult(String value) {
            rechargeTypeManger.saveRechargeSetting(value);
        }
    }

    /**
     * Loads system parameters and, on a "0000" reply, stores the plain and Jclq pairs of
     * recommendation values in the "recommendLottery" group.
     */
    class RecommendLotteryTask extends AsyncTask<String, String, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        /**
         * Returns null when the request or parsing throws, including on a null reply; handleResult
         * then stores nothing.
         */
        protected ReturnBean fetch(String... params) {
            ReturnBean iSoftBean = null;
            try {
                String result = httpCommonInterface.getSystemParameter();
                PublicMethod.logKeyValue("result =", result.toString());

                iSoftBean = JsonUtils.fromJson(result, ReturnBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return iSoftBean;
        }

        protected void handleResult(ReturnBean result) {
            super.onPostExecute(result);

            ReturnBean returnBean = result;
            if (null != returnBean) {
                if ("0000".equals(returnBean
                        .getErrorCode())) {

                    shellRW.put("recommendLottery", "betLocation", returnBean.getRecommendSuccess());

                    shellRW.put("recommendLottery", "historyLocation", returnBean.getRecommendRecord());

                    shellRW.put("recommendLottery", "betLocationLq", returnBean.getRecommendSuccessJclq());

                    shellRW.put("recommendLottery", "historyLocationLq", returnBean.getRecommendRecordJclq());

                }
            }
        }
    }

    /**
     * Given a user number, fetches alert messages and passes a non-empty result from a "0000"
     * reply to saveAlertMessages.
     */
    class PopupMessageTask extends AsyncTask<String, String, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        /**
         * params[0] must be the user number; a missing argument throws, is caught and gives null.
         */
        protected ReturnBean fetch(String... params) {
            ReturnBean iSoftBean = null;
            try {
                String result = httpCommonInterface
                        .getAlertMessages(params[0]);
                iSoftBean = JsonUtils.fromJson(result, ReturnBean.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return iSoftBean;
        }

        protected void handleResult(ReturnBean result) {
            super.onPostExecute(result);
            ReturnBean returnBean = result;
            if (null != returnBean) {
                if ("0000".equals(returnBean
                        .getErrorCode())) {
                    String alertMsg = returnBean.getResult();
                    if (!TextUtils.isEmpty(alertMsg)) {
                        saveAlertMessages(alertMsg);
                    }
                }
            }
        }
    }

    /**
     * Fetches the password-free limits for the user number in userNo[0] and stores them in the
     * "freeSecret" group.
     */
    class FreeSecretTask extends AsyncTask<String, String, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... userNo) {
            return fetch(userNo);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }

        protected ReturnBean fetch(String... userNo) {
            ReturnBean iSoftBean = null;
            try {
                String result = httpCommonInterface
                        .getFreePwdAmount(userNo[0]);
                iSoftBean = JsonUtils.fromJson(result, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iSoftBean;
        }

        protected void handleResult(ReturnBean result) {
            super.onPostExecute(result);
            try {
                ReturnBean returnBean = result;
                if (null != returnBean) {
                    if ("0000".equals(returnBean
                            .getErrorCode())) {
                        // The cash limit is parsed as an integer and divided by 100 with integer
                        // division; for example, "12345" is stored as "123".
                        String freeSecretCash = JsonUtils
                                .getJsonValue(AppConstants.freePwdAmtCashKey,
                                        returnBean.getResult());
                        if (!TextUtils.isEmpty(freeSecretCash)) {
                            Integer amount = Integer.valueOf(
                                    freeSecretCash);
                            shellRW.put("freeSecret",
                                    "currentFreeSetting", String.valueOf(amount.intValue()
                                            / 100));
                        }

                        // The gold limit is stored unscaled, and parsing and re-printing drops
                        // leading zeros, so "050" becomes "50". A non-numeric value throws and is
                        // printed, while the cash value stored above stays.
                        String freeSecretGold = JsonUtils
                                .getJsonValue(AppConstants.freePwdAmtGoldKey,
                                        returnBean.getResult());
                        if (!TextUtils.isEmpty(freeSecretGold)) {
                            shellRW.put("freeSecret",
                                    "currentGoldFreeSetting",
                                    String.valueOf(Integer.valueOf(freeSecretGold)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each lottery key, fills in two "caizhongSetting" entries: the label entry named in
     * lotnoLabels and the setting entry named in settingKeys. An empty label entry becomes "off"
     * when lotteryFlags contains that label, and "" otherwise. An empty setting entry is written
     * as "" unless lotteryHints contains the key. Non-empty stored values are left unchanged.
     */
    private void syncLotteryPrefs() {
        try {
            HashMap<String, String> lotteryRecommandFlag = lotteryManager.lotnoLabels;
            HashMap<String, String> caizhongSettingFlag = lotteryManager.settingKeys;
            for (String key : lotteryRecommandFlag.keySet()) {
                String infoFlag = shellRW.get("caizhongSetting", lotteryRecommandFlag.get(key), "");
                if ("".equals(infoFlag) || (null == infoFlag && !lotteryManager.lotteryHints.containsKey(key))) {
                    shellRW.put("caizhongSetting", lotteryRecommandFlag.get(key), "");
                }

                if ("".equals(infoFlag) || null == infoFlag) {
                    if (lotteryManager.lotteryFlags.containsKey(lotteryRecommandFlag.get(key))) {
                        shellRW.put("caizhongSetting", lotteryRecommandFlag.get(key), "off");
                    } else {
                        shellRW.put("caizhongSetting", lotteryRecommandFlag.get(key), "");
                    }
                }
                // infoFlag is reused for the setting key; the two continues keep existing values
                // and hinted keys untouched.
                infoFlag = shellRW.get("caizhongSetting", caizhongSettingFlag.get(key), "");
                if (!"".equals(infoFlag) && null != infoFlag) {
                    continue;
                }
                if (lotteryManager.lotteryHints.containsKey(key)) {
                    continue;
                }
                shellRW.put("caizhongSetting", caizhongSettingFlag.get(key), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveFormatTables(ReturnBean returnBean) {
        formatSettingManager.updateFancySettings(this, returnBean);
    }

    private void saveUserFormatTable(ReturnBean returnBean) {
        formatSettingManager.updateIconSettings(this, returnBean);
    }

    @Override
    public Context getContext() {
        return StartActivity.this;
    }

    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String submethodName) {
        try {
            if ("getFormatTables".equals(submethodName)) {
                saveFormatTables((ReturnBean) baseBean);
            } else if ("getUserFormatTable".equals(submethodName)) {
                saveUserFormatTable((ReturnBean) baseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseBeans, String submethodName) {

    }

    @Override
    public void errorCode_ERROR(String errorCode, String message, String moduleName, String submethodname) {

    }

    /**
     * Logs the pushed message number together with the user number stored in "addInfo", which is
     * empty if none is set; errors are printed and the result is unused.
     */
    private class PushMessageTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String fetch(String... params) {
            try {
                String addinfo = "addInfo";
                String userno = shellRW.get(addinfo,
                        "userno", "");
                LotteryApi.sendPushLog(StartActivity.this, userno, params[0], "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        protected void handleResult(String result) {

        }
    }

    /**
     * Cancelable dialog for a missing connection. Back runs ExitCancelListener, and the three
     * buttons get the settings, finish and network-error listeners.
     */
    private void showNoConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(R.string.no_connection);
        builder.setTitle(R.string.no_connection_title);
        builder.setPositiveButton(R.string.settings,
                new SettingsDialogListener(this));
        builder.setNegativeButton(R.string.Cancel,
                new FinishDialogListener(this));
        builder.setNeutralButton(R.string.enter,
                new NetworkErrorDialogListener(this));
        builder.setOnCancelListener(new ExitCancelListener(this));
        builder.show();

    }

    /**
     * Error and failure responses both go to responseHandler in "single" mode; empty responses are
     * ignored.
     */
    @Override
    public void onErrorResponse(ReturnBean returnBean, String code) {
        responseHandler.handleResponse(returnBean , code,"single");
    }

    @Override
    public void onEmptyResponse(ReturnBean returnBean, String code) {

    }

    @Override
    public void onFailResponse(ReturnBean returnBean, String code) {
        responseHandler.handleResponse(returnBean , code,"single");
    }

    /**
     * The ad switch check runs inside the background fetch, so its preference write happens on
     * that thread; handleResult does nothing.
     */
    private class BuyHallSwitchTask extends AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            handleResult(result);
        }


        protected ReturnBean fetch(String... params) {
            ReturnBean mReturnBean = null;
            try {
                String value = httpCommonInterface.getValueById("androidBuyHallSwitch");
                mReturnBean = JsonUtils.fromJson(value, ReturnBean.class);
                checkAdvertSwitch(mReturnBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mReturnBean;
        }

        protected void handleResult(ReturnBean returnBean) {
        }
    }


    /**
     * 广告开关检查
     */
    private void checkAdvertSwitch(ReturnBean returnBean) {
        // Writes advertSwichFlag in "addInfo" only on a "0000" reply; any other reply leaves the
        // stored flag unchanged. The "value" field holds comma-separated channel_version entries,
        // and the flag becomes true when one entry matches both the current channel code and
        // appVersion. For example, "10_a,20_b" with channel 20 and version "b" matches the second
        // entry.
        try {
            if (null != returnBean) {
                if ("0000".equals(returnBean.getErrorCode())) {// 成功
                    //保存广告开关
                    String advertSwichFlag = "advertSwichFlag";
                    String addInfo = "addInfo";
                    String value = JsonUtils.getJsonValue("value", returnBean.getResult());

                    boolean isAdShow = false;
                    //版本格式为 渠道号_版本号
                    if (!TextUtils.isEmpty(value)) {
                        String[] versionArrays = value.split(",");
                        l1:
                        if (versionArrays != null && versionArrays.length > 0) {
                            for (String versionStr : versionArrays) {
                                if (!TextUtils.isEmpty(versionStr)) {
                                    // An entry without "_" has no index 1 and throws; the catch
                                    // prints it and the flag write is skipped.
                                    String[] tempArray = versionStr.split("_");

                                    // The channel code is read again from the package meta-data
                                    // for every non-empty entry.
                                    String currentChannel = getChannelCode() + "";

                                    if (AppConstants.appVersion.equals(tempArray[1]) && currentChannel.equals(tempArray[0])) {
                                        isAdShow = true;
                                        // Leaves the labelled if block, so the search ends at the
                                        // first match.
                                        break l1;
                                    }
                                }
                            }
                        }
                    }
                    shellRW.put(addInfo, advertSwichFlag, isAdShow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
