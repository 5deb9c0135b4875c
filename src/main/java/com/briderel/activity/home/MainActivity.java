/*
 * Runs the app's main screen, a TabHost whose five tabs each host a child activity through the
 * local activity manager. onCreate first checks a stored flag that can send the user to
 * ShenHeActivity. It then loads optional custom tab images that are valid only inside stored time
 * windows, builds the tabs and starts the push agent. It also asks the version and system-config
 * services for data; their answers come back through errorCode_SUCCESS and are saved into shellRW
 * preferences or used to start a silent update. Incoming intents (a tab index, a scheme URI, push
 * extras or a customer-service notification) are routed to a tab or a page, and child pages
 * register refresh listeners that the options menu triggers.
 */
package com.briderel.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.google.inject.Inject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.briderel.activity.ArenaActivity;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.GiveMoneyActivity;
import com.briderel.activity.InformationActivity;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.PushMessageService;
import com.briderel.controller.service.LotteryNewsCategoryService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.VersionUpdateService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.update.UpdateAgent;
import com.briderel.update.UpdateResponse;
import com.briderel.util.FileUtil;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.ScreenInfo;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.briderel.util.NetworkUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.StatusBarHelper;
import com.quanminjiandan.activity.RecommendMainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.talnotec.information.R;

import cache.BitmapCache;
import app.dialogs.ExitDialog;
import app.http.ApiActions;
import app.http.LotteryApi;
import callbacks.MainPageListener;
import callbacks.MainTabListener;
import callbacks.RequestCallback;
import callbacks.VersionUpdateCallback;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.ResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import roboguice.activity.RoboActivityGroup;
import roboguice.inject.InjectView;

/**
 * Implements three callback interfaces so the injected services can report back here. It registers
 * with both services in onCreate and unregisters from them in onDestroy.
 */
public class MainActivity extends RoboActivityGroup implements ErrorCallback, RequestCallback, VersionUpdateCallback {

    private LayoutInflater inflater = null;
    /**
     * Holds 15 slots. Indexes 0–4 are the unselected icons for tabs 0–4, 5–9 the selected icons,
     * and 10–14 the bottom backgrounds. For example, the third tab uses slot 2 when idle, slot 7
     * when selected and slot 12 behind it.
     */
    private Drawable[] imgDrawable = new Drawable[15];
    /**
     * True only when all 15 slots loaded. A single missing or expired image makes every tab fall
     * back to the built-in drawables.
     */
    private boolean homeBottomImgexist = false;
    /**
     * Static so other classes can reach the tab host. Each MainActivity overwrites it in
     * initTabHost, so it points at the most recently built instance.
     */
    public static TabHost tabHost = null;
    TabWidget tabWidget;
    private TabHost.TabSpec tabSpecFirst = null;
    private TabHost.TabSpec tabSpecSecond = null;
    private TabHost.TabSpec tabSpecThird = null;
    private TabHost.TabSpec tabSpecFourth = null;
    private TabHost.TabSpec tabSpecFifth = null;
    /**
     * Order matters: initTabs adds the tabs in this order, so tab index i always carries
     * tabTags[i], and handleTabChange compares against these tags.
     */
    private String tabTags[] = {"first", "second", "third", "fourth", "fifth"};

    @Inject
    private ShellRW shellRW;

    @Inject
    private RechargeTypeConfig rechargeTypeManger;

    @Inject
    private QmcSystemService qmcSystemService;

    @Inject
    private UserUtils userUtils;

    @Inject
    private ExitDialog exitDialogFactory;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    private PublicMethod publicMethod;

    @Inject
    private VersionUpdateService versionUpdateService;

    @Inject
    private LotteryNewsCategoryService lotteryNewsCategoryService;
    
    @Inject
    private LotteryApi httpCommonInterface;

    boolean secondTabDirty = false;
    boolean thirdTabDirty = false;

    /**
     * Receives this activity as its ErrorCallback. Both onResult and onSingleResult pass results
     * through it with the type "single".
     */
    private ResponseHandler responseHandler = new ResponseHandler(this);
    /**
     * Passed to RecommendMainActivity in onCreate, so that page can post messages back to this
     * activity.
     */
    private Handler mainHandler = new MainActivityHandler(this);
    private StateListDrawable tabFirstselector;
    private StateListDrawable tabSecondselector;
    private StateListDrawable tabThirdselector;
    private StateListDrawable tabFourthselector;
    private StateListDrawable tabFifthselector;
    /**
     * Called by refreshCurrentTab when the menu refresh is chosen while tab 0 is showing. Child
     * pages set it through setMainPageListener.
     */
    private MainPageListener refreshListener;
    MainPageListener allWinFirst;
    MainPageListener thirdTab;
    MainTabListener firstTab;

    @InjectView(R.id.parentLayout)
    private FrameLayout parentLayout;
    /**
     * Called by refreshCurrentTab when tab 1 is showing. It stays null until a page calls
     * setPullRefreshListener.
     */
    private PullRefreshLoadListView.RefreshLoadListener pullRefreshListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With RoboGuice, the @Inject and @InjectView fields are filled during this call, so
        // shellRW and the services used below would be null before it.
        super.onCreate(savedInstanceState);//1.super 2.注入view
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_center_main);
        // Registers for RequestCallback results, which arrive through onResult.
        qmcSystemService.addRequestCallback((RequestCallback) this);

        ScreenInfo.loadScreenProperties(this);
        inflater = LayoutInflater.from(this);
        // Paired with removeActivity in onDestroy, so the manager only lists live instances.
        qmcActivityManager.addActivity(this);

        // finish() does not stop this method, so the tab setup and service calls below still run
        // for this instance before it closes.
        checkShenHeRedirect(); // 本地开关为 true 时跳转审核页

        Intent intent = getIntent();
        // Order matters. loadBottomImages fills imgDrawable and homeBottomImgexist, which initTabs
        // reads. initTabHost must run before initTabs because addTab needs the host already set
        // up.
        loadBottomImages();
        initTabHost();
        initTabs();

        initPushAgent();
        versionUpdateService.registerCallback(this);
        // Uses the task id "versionUpdate", which errorCode_SUCCESS matches in order to call
        // applyVersionUpdate.
        versionUpdateService.checkVersion("versionUpdate");
        qmcSystemService.registerCallback(this);
        // The failoverIp action doubles as the task id, so errorCode_SUCCESS sends the result to
        // saveConfigPairs.
        qmcSystemService.querySystemConfig(ApiActions.failoverIp,
                ApiActions.failoverIp);
        qmcSystemService.querySystemConfig("",
                "");
        qmcSystemService.querySystemConfig("",
                "");
        qmcSystemService.querySystemConfig("",
                "");

        // Reads the stored user number from the addInfo preference group and passes it to the
        // category service.
        String userNo = shellRW.getString("addInfo", "userno", "");
        lotteryNewsCategoryService.loadCategories(userNo);
        // 把 handler 交给推荐页
        RecommendMainActivity.setHandler(mainHandler);

        // Handled only after the tabs exist, because handleIntent may call tabHost.setCurrentTab.
        handleIntent(intent);
        handleUnicornNotify();
    }

    /**
     * 设置沉浸态状态栏颜色
     */
    public void setStatusBarColor(int color) {
        // Translucent status bars exist only from API 19 (KITKAT), so older devices keep the
        // default bar. Any failure is printed and ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                Window window = getWindow();
                // The translucent flag plus the stable fullscreen layout let content draw under
                // the status bar, and StatusBarHelper then paints the colored tint there.
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                StatusBarHelper tintManager = new StatusBarHelper(this);
                // 激活状态栏
                tintManager.setStatusBarTintEnabled(true);
                // 设置一个颜色给系统栏
                tintManager.setStatusBarTintColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 审核开关（addInfo 配置里的 advertSwichFlag，默认 true）为 true 时跳转审核页并结束本页。
     */
    private void checkShenHeRedirect() {
        // The flag defaults to true when the key was never stored, so a fresh install is
        // redirected. Request code 10001 is matched in onActivityResult.
        try {
            boolean advertSwichFlag = shellRW.getBoolean("addInfo", "advertSwichFlag", true);
            if (advertSwichFlag) {
                Intent shenHeIntent = new Intent(MainActivity.this, ShenHeActivity.class);
                startActivityForResult(shenHeIntent, 10001);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 如果推送要求下载，开始下载并清除标记
    final void downloadPushIfNeeded() {
        // Called from every onResume. The flag is cleared after the download starts, so the same
        // URL is not fetched again on the next resume.
        if (shellRW.getBoolean("pushDownload", "isPushDown", false)) {
            String downUrl = shellRW.getString("pushDownload", "pushDownUrl", "");

            PublicMethod.startSilentUpdate(downUrl, getApplicationContext());
            shellRW.putBoolean("pushDownload", "isPushDown", false);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because handleUnicornNotify reads getIntent(), which would otherwise
        // still return the intent that first created the activity.
        super.onNewIntent(intent);
        setIntent(intent);

        handleIntent(intent);
        handleUnicornNotify();
    }

    /**
     * 处理外部传入的 intent
     */
    private void handleIntent(Intent intent) {
        // Picks one of three routes. With isTurnByHtml it switches to mainTabIndex, and values
        // outside 0–4 (for example 7) leave the tab unchanged. Otherwise a data URI goes to
        // handleSchemeUrl, and the activity finishes when that call reports it handled the URI.
        // With neither, the intent is treated as a push. All exceptions are printed and swallowed.
        try {
            boolean isTurnByHtml = intent.getBooleanExtra("isTurnByHtml", false);
            if (isTurnByHtml) {
                int mainTabIndex = intent.getIntExtra("mainTabIndex", 0);
                if (mainTabIndex >= 0 && mainTabIndex <= 4) {
                    tabHost.setCurrentTab(mainTabIndex);
                }
            } else {
                Uri data = intent.getData();
                if (data != null) {
                    String uriString = data.toString();
                    boolean dealed = publicMethod.handleSchemeUrl(uriString, true);
                    if (dealed) {
                        finish();
                    }
                } else {
                    handlePushIntent(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理来自推送的 intent，参数同 handleIntent
    private void handlePushIntent(Intent intent) {
        // The extras are copied only when no token is cached, so a token cached earlier wins over
        // the one in this intent.
        if (AppConstants.cachedToken == null || "".equals(AppConstants.cachedToken)) {
            AppConstants.cachedToken = intent.getStringExtra("pushPage");
            AppConstants.cachedSessionId = intent.getStringExtra("pushValue");
        }

        // 如果启动来源是推送，切换到对应的 tab
        if (!"".equals(AppConstants.cachedToken) && AppConstants.cachedToken != null) {
            // The cached pair is cleared right after routing, so each token is used once. A
            // negative tab index from routeLotteryPage leaves the current tab as it is.
            int tabIndex = PublicMethod.routeLotteryPage(this, AppConstants.cachedToken, AppConstants.cachedSessionId);
            AppConstants.cachedToken = null;
            AppConstants.cachedSessionId = null;
            if (tabIndex >= 0) {
                tabHost.setCurrentTab(tabIndex);
            }
        }
        boolean pushFlag = intent.getBooleanExtra("pushFlag", false); // 是否带有 push 消息
        if (pushFlag) {
            String pushMessage = intent.getStringExtra("pushMessage"); // 取得pushMessage
            // The push log is sent on an AsyncTask so the network call stays off the UI thread.
            // The message may be null if the extra is missing.
            PushMessageTask pushMessageTask = new PushMessageTask();
            pushMessageTask.execute(new String[]{pushMessage});
        }
    }

    private void initPushAgent() {
        try {
            // The intent service class is set before onAppStart, so push messages received after
            // start are delivered to PushMessageService.
            PushAgent.getInstance(this).setPushIntentServiceClass(PushMessageService.class);
            PushAgent.getInstance(this).onAppStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-state background: the selected drawable for state_selected, and the other for
     * the negated state (not selected). The tab widget toggles between them as tabs change.
     */
    private StateListDrawable getRadios(Drawable unSelectedDrawable, Drawable selectedDrawable) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, unSelectedDrawable);
        return stateListDrawable;
    }

    /**
     * If the image folder is missing or empty, no slot is loaded and all stay null, so the flag
     * below ends up false. Example: if only "ninth" is outside its time window, slot 8 is null and
     * every tab uses its built-in drawable.
     */
    private void loadBottomImages() {
        String dir = FileUtil.getFilePath(this, "/homePageBottomImage/");
        String imagePatchName[] = FileUtil.listFileNames(dir);

        if (imagePatchName != null && imagePatchName.length > 0) { // 如果获取到图片-->判断时间戳是否可用

            imgDrawable[0] = loadBottomImage("first", dir);
            imgDrawable[1] = loadBottomImage("second", dir);
            imgDrawable[2] = loadBottomImage("third", dir);
            imgDrawable[3] = loadBottomImage("fourth", dir);
            imgDrawable[4] = loadBottomImage("fifth", dir);

            imgDrawable[5] = loadBottomImage("sixth", dir);
            imgDrawable[6] = loadBottomImage("seventh", dir);
            imgDrawable[7] = loadBottomImage("eighth", dir);
            imgDrawable[8] = loadBottomImage("ninth", dir);
            imgDrawable[9] = loadBottomImage("tenth", dir);
            imgDrawable[10] = loadBottomImage("eleventh", dir);
            imgDrawable[11] = loadBottomImage("twelfth", dir);
            imgDrawable[12] = loadBottomImage("thirteenth", dir);
            imgDrawable[13] = loadBottomImage("fourteenth", dir);
            imgDrawable[14] = loadBottomImage("fifteenth", dir);

        }

        if (imgDrawable[0] == null || imgDrawable[1] == null || imgDrawable[2] == null || imgDrawable[3] == null || imgDrawable[4] == null ||
                imgDrawable[5] == null || imgDrawable[6] == null || imgDrawable[7] == null || imgDrawable[8] == null || imgDrawable[9] == null
                || imgDrawable[10] == null || imgDrawable[11] == null || imgDrawable[12] == null || imgDrawable[13] == null || imgDrawable[14] == null) {
            homeBottomImgexist = false;
        } else {
            homeBottomImgexist = true;
        }

    }


    /**
     * Returns an image only while the current time lies inside its stored window. The keys are the
     * base names with the tab name appended, for example homeBottomImgEndTimethird.
     */
    private Drawable loadBottomImage(String name, String dir) {
        try {
            final long timeMillis = System.currentTimeMillis();
            final Date date = new Date(timeMillis);
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = sdf.format(date);
            String replaceTime = shellRW.getString("addInfo", "homeBottomImgReplaceTime" + name, "");
            String endTime = shellRW.getString("addInfo", "homeBottomImgEndTime" + name, "");
            String imgName = shellRW.getString("addInfo", "homeBottomImgName" + name, "");
            // The times are compared as strings. This works because "yyyy-MM-dd HH:mm:ss" has
            // fixed-width fields, so text order equals time order. Both ends of the window are
            // inclusive, and an empty start or end time means no image.
            if (!TextUtils.isEmpty(currentDate) && currentDate.compareTo(endTime) <= 0 && currentDate.compareTo(replaceTime) >= 0 && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(replaceTime)) {
                // The image file named in preferences is looked up in BitmapCache under the folder
                // path. Any exception gives null, which disables the custom tab images.
                Bitmap bitmap = BitmapCache.getInstance().getBitmap(dir + imgName);
                return new BitmapDrawable(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initTabHost() {

        tabHost = (TabHost) findViewById(R.id.tabhost);
        try {
            this.tabWidget = (TabWidget) findViewById(android.R.id.tabs);
            // Zero is LinearLayout.SHOW_DIVIDER_NONE, so no dividers are drawn between the tab
            // indicators.
            this.tabWidget.setShowDividers(0);
            // The cast assumes the widget's parent is a RelativeLayout. A different parent would
            // throw ClassCastException, which is caught, leaving the height unchanged.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabWidget.getLayoutParams();
            // Only screens at least 1440 px wide get the taller bar, sized by
            // publicMethod.toPixels(50).
            if (publicMethod.getScreenWidth() >= 1440) {
                params.height = publicMethod.toPixels(50.0F);
            }
            this.tabWidget.setLayoutParams(params);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Tab contents are Intents, so the host must be given the LocalActivityManager. Adding an
        // intent tab without it throws an exception.
        tabHost.setup(getLocalActivityManager());

        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
    }

    /**
     * 按 tab 标识发送页面统计
     */
    void handleTabChange(String tabTag) {
        String pageName = "";
        if (tabTags[0].equals(tabTag)) {
            pageName = "";
        } else if (tabTags[1].equals(tabTag)) {
            pageName = "";
        } else if (tabTags[2].equals(tabTag)) {
            pageName = "";
        } else if (tabTags[3].equals(tabTag)) {
            pageName = "";
        } else if (tabTags[4].equals(tabTag)) {
            pageName = "";
        }
        StatisticsUtils.trackPageStart(this, pageName); // 页面统计
    }

    /**
     * Tabs are added in tabTags order, so the indexes used elsewhere map to these pages: 0
     * BuyActivity, 1 GiveMoneyActivity, 2 ArenaActivity, 3 InformationActivity, 4
     * PersonalActivity.
     */
    private void initTabs() {

        // Selectors are built only when all 15 images loaded. Otherwise the selector fields stay
        // null and each tab uses its resource drawable instead.
        if (homeBottomImgexist) {
            tabFirstselector = getRadios(imgDrawable[0], imgDrawable[5]);
            tabSecondselector = getRadios(imgDrawable[1], imgDrawable[6]);
            tabThirdselector = getRadios(imgDrawable[2], imgDrawable[7]);
            tabFourthselector = getRadios(imgDrawable[3], imgDrawable[8]);
            tabFifthselector = getRadios(imgDrawable[4], imgDrawable[9]);
        }

        // 第一个tab
        View mainTabHost1 = inflater.inflate(R.layout.center_tab_host_layout_item, null);

        RelativeLayout layout_bottom = (RelativeLayout) mainTabHost1.findViewById(R.id.layout_bottom);
        ImageView mainTabHome1 = (ImageView) mainTabHost1.findViewById(R.id.layout_nav_item);
        if (homeBottomImgexist) {
            // Tab 0 uses the selector from slots 0/5, and its bottom layout gets slot 10 as its
            // background.
            mainTabHome1.setBackgroundDrawable(tabFirstselector);
            layout_bottom.setBackgroundDrawable(imgDrawable[10]);
        } else {
            mainTabHome1.setBackgroundResource(R.drawable.center_tab_bar_gc);
        }

        this.tabSpecFirst = tabHost.newTabSpec(tabTags[0]).setIndicator(mainTabHost1).setContent(new Intent(this, BuyActivity.class));

        tabHost.getTabWidget();
        tabHost.getChildCount();

        tabHost.addTab(tabSpecFirst);
/*
 * 第二个tab
 */
        View mainTabHost2 = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout layout_bottom1 = (RelativeLayout) mainTabHost2.findViewById(R.id.layout_bottom);
        ImageView mainTabHome2 = (ImageView) mainTabHost2.findViewById(R.id.layout_nav_item);
        if (homeBottomImgexist) {
            // Tab 1 uses slots 1/6, with slot 11 behind it.
            mainTabHome2.setBackgroundDrawable(tabSecondselector);
            layout_bottom1.setBackgroundDrawable(imgDrawable[11]);

        } else {
            mainTabHome2.setBackgroundResource(R.drawable.center_tab_bar_gd);
        }
        Intent bankIntent = new Intent(this, GiveMoneyActivity.class);
        this.tabSpecSecond = tabHost.newTabSpec(tabTags[1]).setIndicator(mainTabHost2).setContent(bankIntent);

        tabHost.addTab(tabSpecSecond);

/*
 * 第三个tab
 */
        View mainTabHost3 = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout layout_bottom2 = (RelativeLayout) mainTabHost3.findViewById(R.id.layout_bottom);
        ImageView mainTabHome3 = (ImageView) mainTabHost3.findViewById(R.id.layout_nav_item);
        if (homeBottomImgexist) {
            // Tab 2 uses slots 2/7, with slot 12 behind it.
            mainTabHome3.setBackgroundDrawable(tabThirdselector);
            layout_bottom2.setBackgroundDrawable(imgDrawable[12]);
        } else {
            mainTabHome3.setBackgroundResource(R.drawable.center_tab_bar_yl);
        }

        Intent sendIntent = new Intent(this, ArenaActivity.class);
        this.tabSpecThird = tabHost.newTabSpec(tabTags[2]).setIndicator(mainTabHost3).setContent(sendIntent);

        tabHost.addTab(tabSpecThird);


        View mainTabHost4 = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout layout_bottom3 = (RelativeLayout) mainTabHost4.findViewById(R.id.layout_bottom);
        ImageView mainTabHome4 = (ImageView) mainTabHost4.findViewById(R.id.layout_nav_item);
        if (homeBottomImgexist) {
            // Tab 3 uses slots 3/8, with slot 13 behind it.
            mainTabHome4.setBackgroundDrawable(tabFourthselector);
            layout_bottom3.setBackgroundDrawable(imgDrawable[13]);
        } else {
            mainTabHome4.setBackgroundResource(R.drawable.center_tab_bar_zx);
        }
        this.tabSpecFourth = tabHost.newTabSpec(tabTags[3]).setIndicator(mainTabHost4).setContent(new Intent(this, InformationActivity.class));
        tabHost.addTab(tabSpecFourth);

        View mainTabHost5 = inflater.inflate(R.layout.center_tab_host_layout_item, null);
        RelativeLayout layout_bottom4 = (RelativeLayout) mainTabHost5.findViewById(R.id.layout_bottom);
        ImageView mainTabHome5 = (ImageView) mainTabHost5.findViewById(R.id.layout_nav_item);
        if (homeBottomImgexist) {
            // Tab 4 uses slots 4/9, with slot 14 behind it.
            mainTabHome5.setBackgroundDrawable(tabFifthselector);
            layout_bottom4.setBackgroundDrawable(imgDrawable[14]);
        } else {
            mainTabHome5.setBackgroundResource(R.drawable.center_tab_bar_gr);
        }
        this.tabSpecFifth = tabHost.newTabSpec(tabTags[4]).setIndicator(mainTabHost5);
        Intent personalIntent = new Intent(this, PersonalActivity.class);

        this.tabSpecFifth.setContent(personalIntent);
        tabHost.addTab(tabSpecFifth);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Tabs 0 and 1 get mainpage_menu and the others get the no-refresh variant.
        // refreshCurrentTab likewise acts only on tabs 0 and 1.
        int currentTab = tabHost.getCurrentTab();
        if (currentTab == 0 || currentTab == 1) {
            inflater.inflate(R.menu.mainpage_menu, menu);
        } else {
            inflater.inflate(R.menu.mainpage_menu_no_refresh, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.main_menu_refresh:
                refreshCurrentTab();
                StatisticsUtil.onEvent(this, "home_refresh_data");
                break;
            case R.id.main_menu_login_register:
                openLoginPage();
                StatisticsUtil.onEvent(this, "home_register");
                break;
            case R.id.main_menu_settings:
                openSettings();
                StatisticsUtil.onEvent(this, "LC_settings");
                break;
            case R.id.main_menu_feedback:
                openFeedback();
                StatisticsUtil.onEvent(this, "home_feedback");
                break;
            // The exit item simply behaves like the back key.
            case R.id.main_menu_logout:
                onBackPressed();
                StatisticsUtil.onEvent(this, "home_android_exit");
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void openLoginPage() {
        Intent intent = new Intent(this, UserLoginActivity.class);
        tabHost.setTag(1);
        startActivity(intent);
    }

    private void openFeedback() {
        try {
            // A logged-in user goes straight to customer service. Otherwise login is started with
            // request code 1000, and onActivityResult opens the service once login returns
            // RESULT_OK.
            if (userUtils.isLogin()) {
                publicMethod.openCustomerService(this, userUtils.getUserBean());
            } else {
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivityForResult(intent, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 comes from openFeedback and 10001 from checkShenHeRedirect. Any result other
        // than RESULT_OK is ignored for both.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            UserBean userBean = userUtils.getUserBean();
            publicMethod.openCustomerService(this, userBean);
        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            finish();
        }
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void setMainPageListener(MainPageListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setTabOneRefreshListener(MainPageListener loadMoreListener) {
        this.allWinFirst = loadMoreListener;
    }

    public void setTabTwoRefreshListener(MainPageListener scrollListener) {
        this.thirdTab = scrollListener;
    }

    public void setPullRefreshListener(PullRefreshLoadListView.RefreshLoadListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    /**
     * Dispatches by the current tab: tab 0 goes to refreshListener and tab 1 to
     * pullRefreshListener. A listener not yet registered is skipped, and tabs 2–4 do nothing.
     */
    private void refreshCurrentTab() {
        try {
            int currentTab = tabHost.getCurrentTab();
            if (currentTab == 0) {
                if (this.refreshListener != null) {
                    this.refreshListener.onRefresh();
                }
            } else if (currentTab == 1) {
                if (this.pullRefreshListener != null) {
                    this.pullRefreshListener.onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the "value" field from the result JSON and stores it as an int. A null or non-numeric
     * value makes Integer.valueOf throw, and that is caught in errorCode_SUCCESS, so nothing is
     * saved.
     */
    private void saveIntSetting(BaseBean result, String keyName) {
        String value = JsonUtils.getValue("value", ((ReturnBean) result).getResult());
        shellRW.putInt("addInfo", keyName, Integer.valueOf(value).intValue());
    }

    /**
     * Expects a value of comma-separated key-dash-value items and stores each one in addInfo. For
     * example, "x-1,bad,y-2" saves x=1 and y=2. The "bad" item has no dash, throws inside the
     * per-item catch and is skipped, so the remaining items are still saved.
     */
    private void saveConfigPairs(BaseBean result) {
        String value = JsonUtils.getValue("value", ((ReturnBean) result).getResult());
        String[] value_array = value.split(",");
        for (int i = 0; i < value_array.length; i++) {
            try {
                String[] value_item_array = value_array[i].split("-");
                // Only the first two parts of an item are used, so "k-v-w" stores k=v.
                shellRW.putString("addInfo", value_item_array[0], value_item_array[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The host is read back only after the loop, so a pair just saved under the
        // AppConstants.sHost key takes effect immediately.
        qmcSystemService.updateHost(this, shellRW.getString("addInfo", AppConstants.sHost, ""), "");
        qmcSystemService.updateHost(this, AppConstants.mHost, "");
    }

    /**
     * 统计分析
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from child screens, so a pending push
        // download starts as soon as the screen is visible again.
        downloadPushIfNeeded();
        MobclickAgent.onResume(this);
    }

    /**
     * 统计分析
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two calls undo the registerCallback calls made in onCreate, so neither service
        // keeps calling back into this activity after it is destroyed.
        qmcSystemService.unregisterCallback(this);
        versionUpdateService.unregisterCallback(this);
        qmcActivityManager.removeActivity(this);
    }

    @Override
    public void refreshUserInfo() {
        try {
            UserBean userBean = userUtils.getUserBean();
            if (userBean != null) {
                httpCommonInterface.mergeOrders(userBean.getUserno());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSingleResult(ReturnBean result, String TaskID) {
        // Forwards to the ResponseHandler in the same way as onResult.
        this.responseHandler.handleResult(result, TaskID, "single");
    }


    @Override
    public void errorCode_SUCCESS(BaseBean result, String TaskID) {
        try {
            if ("".equals(TaskID)) {
                saveIntSetting(result, "");
            } else if ("".equals(TaskID)) {
                saveIntSetting(result, "");
            } else if ("".equals(TaskID)) {
                saveIntSetting(result, "");
            } else if ("versionUpdate".equals(TaskID)) {
                applyVersionUpdate(result);
            } else if (ApiActions.failoverIp.equals(TaskID)) {
                saveConfigPairs(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result text is parsed as an UpdateResponse. Only a tag of "0" hands it to UpdateAgent
     * and starts a silent update; a null parse or any other tag leaves the app as it is.
     */
    private void applyVersionUpdate(BaseBean result) {
        try {
            String value = ((ReturnBean) result).getResult();
            UpdateResponse response = JsonUtils.fromJson(value, UpdateResponse.class);
            if (response == null) return;
            if ("0".equals(response.getTag())) {
                UpdateAgent.setUpdateResponse(response);
                UpdateAgent.silentUpdate(MainActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * List results and error reports are ignored here, so a failed config query leaves the
     * previously stored values in place.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> results, String TaskID) {

    }

    @Override
    public void errorCode_ERROR(String taskID, String result, String hasNext, String type) {

    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fetches the charge modes in the background and saves them on the UI thread in onPostExecute.
     * A failed request yields an empty string, which is still passed to saveRechargeSetting.
     */
    class RechargeTypeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return getChargeTypeRequest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            getThirdPartPayPublicChannel((String) o);
        }

        // 获取充值方式
        protected String getChargeTypeRequest(String... params) {
            String result = "";
            try {
                result = httpCommonInterface.getChargeModes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        // 保存充值方式
        protected void getThirdPartPayPublicChannel(String result) {
            try {
                rechargeTypeManger.saveRechargeSetting(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 处理 Unicorn 推送消息的启动
     */
    private void handleUnicornNotify() {
        // After opening the session, the intent is replaced with an empty one, so later reads of
        // getIntent() no longer see the notification extra and do not reopen the session.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            openCustomerService(this, null, null, null);
            setIntent(new Intent());
        }
    }

    /**
     * 调用此方法以进入客服会话
     *
     * @param context       context
     * @param sourceUri     咨询来源的 uri
     * @param sourceTitle   咨询来源的标题
     * @param productDetail 商品信息
     */
    public static void openCustomerService(Context context, String sourceUri, String sourceTitle, ProductDetail productDetail) {
        // When the service is unavailable, a dialog is shown instead. Its message depends on
        // whether the network is available.
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // 判断是否已连接网络
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
            if (!isNetworkAvailable) {
                builder.setMessage("");
                builder.setPositiveButton("", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setPositiveButton("", null);
            }
            builder.show();
        } else {
            // The source URI, title and product may all be null, as when this is called from
            // handleUnicornNotify. The session title is the app_name string.
            ConsultSource consultSource = new ConsultSource(sourceUri, sourceTitle, null);
            consultSource.productDetail = productDetail;
            Unicorn.openServiceActivity(context, "" + context.getResources().getString(R.string.app_name), consultSource);
        }
    }


    @Override
    public void onResult(ReturnBean result, String taskId) {
        responseHandler.handleResult(result, taskId, "single");
    }

    public void setMainTabListener(MainTabListener tabSwitchListener) {
        this.firstTab = tabSwitchListener;
    }

    public void slideInTabBar() {
        // Any running bar animation is cleared first, so a slide-in and a slide-out never overlap
        // on the widget.
        tabWidget.clearAnimation();
        Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.silde_in_bottom);
        tabWidget.setAnimation(enterAnimation);
        // The listener is given to the animation before it plays, so the SlideInAnimationListener
        // receives its callbacks.
        enterAnimation.setAnimationListener(new SlideInAnimationListener(this));
    }

    public void slideOutTabBar() {
        // Works the same way as slideInTabBar, but loads the slide-out animation and uses
        // SlideOutAnimationListener.
        tabWidget.clearAnimation();
        Animation outAnimation = AnimationUtils.loadAnimation(this, R.anim.silde_out_bottom);
        tabWidget.setAnimation(outAnimation);
        outAnimation.setAnimationListener(new SlideOutAnimationListener(this));
    }


    /**
     * Sends the push message and stored user number to the push log off the UI thread. The result
     * is not used, because onPushSent does nothing.
     */
    private class PushMessageTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return sendPushMessage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPushSent((String) o);
        }

        protected String sendPushMessage(String... params) {
            try {
                String userno = shellRW.getString("addInfo", "userno", "");
                // params[0] is the pushMessage extra passed in from handlePushIntent. Any failure
                // is printed, and the task still returns normally.
                LotteryApi.sendPushLog(MainActivity.this, userno, params[0], "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void onPushSent(String result) {
        }
    }
}
