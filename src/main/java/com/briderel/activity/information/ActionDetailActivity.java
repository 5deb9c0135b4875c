/*
 * Shows one web page in a WebView and links it to the native app. If the launch has no link, it
 * shows a plain-text activity detail fetched by id instead. onCreate reads the launch Intent, and
 * init() then sets up the WebView and loads the link through checkUrl. It also installs a
 * WebViewClient that routes special URLs (close, share, new window, dial, app schemes) and a
 * WebCallLocal JavaScript bridge the page uses to change the header, video fullscreen, sharing and
 * closing. Native state goes back to the page as javascript: calls such as clientLogin, appSetJs,
 * nonet and clientState. Service callbacks, the watchdog timer and bridge calls post to handler or
 * TimeOutHandle so view work happens on the main thread.
 */
package com.briderel.activity.information;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.SharePopupWindow;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.InfoActivityService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.ActivityQueryBean;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.ShareBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.ShareUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.StatusBarHelper;
import com.briderel.util.UserUtils;
import com.quanminjiandan.activity.RecommendMainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talnotec.information.R;

import app.dialogs.CommonAlertDialog;
import app.dialogs.ExitDialog;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import callbacks.ActivityInfoCallback;
import callbacks.RequestCallback;
import callbacks.ServiceErrorCallback;
import callbacks.MainPageListener;
import callbacks.UserCenterCallback;
import popwindow.PopWindowImageManager;
import prefs.ShellRW;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * 资讯的活动类
 */
public class ActionDetailActivity extends RoboActivity implements View.OnClickListener, MainPageListener, UserCenterCallback, RequestCallback, ActivityInfoCallback, ServiceErrorCallback {

    /**
     * Message "what" codes read by handler; service callbacks and WebCallLocal post them instead
     * of touching views from their own threads.
     */
    private static final int GET_INFO_SUCCESS = 0;
    private static final int GET_INFO_FAIL = 1;
    private static final int GET_H5_INFO = 3;
    private static final int H5_SEND_PARA = 4;
    private static final int GET_USER_INFO_SUCCESS = 5;
    private static final int SET_H5_VIDEO = 6;
    private static final int SET_H5_VIDEO_FULLSCREEN = 7;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;

    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectBtn;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageViewUp;

    @InjectView(R.id.textLotteryNewsContentTitle)
    private TextView textLotteryNewsContentTitle;
    @InjectView(R.id.textLotteryNewsContentDate)
    private TextView textLotteryNewsContentDate;
    @InjectView(R.id.textContent)
    private TextView textContent;
    @InjectView(R.id.titleLayout)
    private RelativeLayout titleLayout;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.container_topbar)
    private RelativeLayout topBar;
    @InjectView(R.id.up_topBar_view)
    private View up_topBar_view;
    @InjectView(R.id.contain_webview_layout)
    private RelativeLayout contain_webview_layout;
    @InjectView(R.id.webviewPlayDescription)
    WebView webviewPlayDescription;
    @InjectView(R.id.container)
    LinearLayout parentLayout;
    @InjectView(R.id.videoBackButton)
    Button videoBackButton;
    /**
     * Passed to publicMethod.dismissDialog after every message handler processes, whatever its
     * code.
     */
    ProgressDialog mProgressdialog = null;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    String currentLinkUrl = "";
    @Inject
    PublicMethod publicMethod;
    @Inject
    private ExitDialog exitDialogFactory;
    @Inject
    private InfoActivityService infoActivityService;
    @Inject
    QmcActivityManager qmcActivityManager;
    /**
     * Two LotteryApi fields are injected: this one serves the login, popup-message and recharge
     * tasks, while httpCommonInterfance near the end serves the free-secret and coupon tasks.
     */
    @Inject
    private LotteryApi httpCommonInterface;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private ShellRW shellRW;
    @Inject
    private PopWindowImageManager popWindowImgManager;
    @Inject
    private NumberBasket numberBasket;
    @Inject
    private UserUtils userUtils;
    @Inject
    Context context;
    @Inject
    SharePopupWindow sharePopupWindow;
    @Inject
    RechargeTypeConfig rechargeTypeManger;
    @InjectView(R.id.topCenterTitle)
    TextView topCenterTitle;

    /**
     * jsSetApp type value that closes this screen with a rechargeSuccess result through
     * closeActivity(true).
     */
    private String payType = "2";
    //当前页面是否为本应用的页面（H5域名或本地页面），只有此时 webCallLocal 才响应
    private volatile boolean isAppPage = false;
    /**
     * Credentials last sent to the page through clientLogin or read from bindPhone and
     * clientReceive URLs; userNo is also what ChangeStateAsyncTask reports.
     */
    String accessToken = "";
    String userNo = "";
    //判断从mainactivity进来还是从其他activity进来，控制返回的时候是结束activity还是退出程序
    public boolean isFromMainActivity = false;
    //是否优惠活动
    private String orderId, actionTitle, couponSign;
    /**
     * linkUrl is the page to show, rewritten by checkUrl in init; urlType picks how it loads:
     * "alipayPlus" treats linkUrl as HTML markup, while "qqPayPlus" and "wechatPayQianHaiH5" load
     * it without query additions.
     */
    String linkUrl, urlType;
    Window window;
    /**
     * Set by onRefresh and cleared in the next onPageFinished, which also clears the history so a
     * tab reload starts a fresh back stack.
     */
    boolean isCurrentTab = false;
    @InjectView(R.id.topView)
    View topView;
    //记住当前登录状态
    private boolean isLogin = false;
    //如果是true，是应用内界面转入的html5活动界面
    private boolean isTurnInApp = false;
    //为true时在url中添加hideBtn=true
    private boolean isHideBtn = false;

    /**
     * Tab position from the Intent; only 1 and 2 register a refresh listener with MainActivity,
     * and the default -1 registers none.
     */
    private int mainTabIndex = -1;
    //进入时是否需要先登录
    private boolean loginJudge;
    //记住返回
    private long backPressed;
    //单次记住返回到上一页面
    private long backPressedSingle;
    /**
     * Key passed to queryUserInfo; updatePersonalInfo drops results carrying any other key, so
     * only this screen's own query is saved.
     */
    private String USER_CENTER_QUERY = "ActionDetailActivityUserInfo";

    /**
     * Share payload, filled either from a shareTrue URL or from jsSetApp type "13" just before the
     * share starts.
     */
    String shareImgUrl, shareLinkUrl, shareTitle, shareDesc;

    /**
     * Non-null once regReceiver has run; onCreate and onPageFinished check it so the receiver is
     * registered only once.
     */
    NetChangeReceiver netChangeReceiver;
    /**
     * Each flag being true means that network kind has not yet been reported to the page;
     * NetChange clears the one it reports and sets the other two, so each change is sent once.
     */
    boolean is3gConnected = true;
    boolean isWiFiConnected = true;
    boolean isNoNetConnected = true;

    //标记是否加载本地html界面
    boolean isLoadLocalHtml = false;
    /**
     * Intent extra handed to a local asset page through passParam after every finished load while
     * isLoadLocalHtml is set.
     */
    String h5PlayExplainParam = "";

    /**
     * jsSetApp type value that makes publicMethod.turnActivity open a native screen from the
     * page's JSON.
     */
    private String turnActivityType = "5";

    //用于处理无网络和一堆问号的超时操作
    TimeOutHandle timeOutHandle = new TimeOutHandle();
    /**
     * Watchdog for pages whose URL contains untitled=true; each new such page start cancels the
     * previous timer before scheduling a fresh one.
     */
    Timer timeOutTimer = null;
    //是否从主页自动跳转
    boolean isMainAutoTurn = false;


    /**
     * Built at field initialisation on the main thread, so handleMessage runs on the main thread
     * whichever thread sent the message; any exception inside a case is printed and dropped.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_INFO_SUCCESS:
                        // Arrives from updateActivityDetailInfo in text mode, where linkUrl is
                        // empty.
                        ActivityQueryBean activityQueryBean = (ActivityQueryBean) msg.obj;
                        initDataFromNet(activityQueryBean);
                        break;
                    case GET_INFO_FAIL:
                        String message = msg.getData().getString("message");
                        ToastUtils.showToast(ActionDetailActivity.this, message);
                        break;
                    case GET_H5_INFO:
                        Bundle getH5infobundle = msg.getData();
                        String titleName = getH5infobundle.getString("titleName");
                        topCenterTitle.setText(titleName);
                        break;
                    case H5_SEND_PARA:
                        Bundle bundle = msg.getData();
                        String type = bundle.getString("type");
                        boolean hide = bundle.getBoolean("hide");
                        // Only type "1" is acted on: hide true removes the header row (GONE),
                        // false shows it again.
                        if ("1".equals(type)) {
                            if (hide) {
                                topView.setVisibility(View.GONE);
                            } else {
                                topView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case GET_USER_INFO_SUCCESS:
                        ReturnBean userCenterReturnBean = (ReturnBean) msg.obj;
                        saveUserInfo(userCenterReturnBean);
                        break;

                    case SET_H5_VIDEO:
                        boolean h5VideoHide = msg.getData().getBoolean("hide");
                        // hide true hides the native back button, sets FLAG_FULLSCREEN and tells
                        // the page appSetJs with "5"; hide false shows the button and clears only
                        // the fullscreen bit, since setFlags(0, mask) zeroes just the masked flag.
                        if (h5VideoHide) {
                            videoBackButton.setVisibility(View.GONE);
                            delayOperation();
                            webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("5", null) + "')");
                        } else {
                            videoBackButton.setVisibility(View.VISIBLE);
                            getWindow().setFlags(0,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        break;
                    // Same fullscreen switch as above but leaves the video back button untouched.
                    case SET_H5_VIDEO_FULLSCREEN:
                        boolean fullScreen = msg.getData().getBoolean("hide");
                        if (fullScreen) {
                            delayOperation();
                        } else {
                            getWindow().setFlags(0,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                        break;
                }
                // Runs after every case, including an unknown code, because it sits after the
                // switch.
                publicMethod.dismissDialog(mProgressdialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after content is set.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.information_activity_detail);
            window = getWindow();
            // Order matters: initView resets the header, getIntentHostData fills linkUrl, urlType
            // and the flags, and init reads all of them to decide what to load.
            initView();
            getIntentHostData();
            init();
            // A couponSign of "1" with a stored user bean marks the coupon through
            // ChangeStateAsyncTask; without a user this waits until login request 1001 returns,
            // where onActivityResult repeats the check.
            if ("1".equals(couponSign)) {
                if (userUtils.getUserBean() != null) {
                    userNo = userUtils.getUserBean().getUserno();
                    clickRequest();
                }
            }

            // Both registrations are undone in onDestroy so the services and the activity manager
            // stop holding this activity.
            userCenterService.addUserCenterCallback(this);
            qmcActivityManager.addActivity(this);
            if (netChangeReceiver == null) {
                regReceiver();
            }

            // A link with h5Video=true switches to video mode only while a network is available;
            // otherwise the floating back button stays hidden.
            if (linkUrl.contains("h5Video=true") && PublicMethod.isNetworkAvailable(context)) {
                initH5VideoView();
            } else {
                videoBackButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 19 and later, makes the status bar translucent and tints it from the topColor query
     * value, e.g. topColor=ff6600 becomes "#ff6600"; an unparsable value makes parseColor throw,
     * which is caught after the flags are already set.
     */
    private void changeTopBarColor() {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                StatusBarHelper statusBarHelper = new StatusBarHelper(this);
                statusBarHelper.setStatusBarTintEnabled(true);
                if (linkUrl.contains("topColor")) {
                    statusBarHelper.setStatusBarTintColor(Color.parseColor("#" + publicMethod.getUrlParam(linkUrl, "topColor")));
                } else {
                    statusBarHelper.setStatusBarTintColor(getResources().getColor(R.color.orange10));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Video mode hides the header row and shows a floating back button whose click finishes the
     * activity (see onClick).
     */
    final void initH5VideoView() {
        topView.setVisibility(View.GONE);
        videoBackButton.setVisibility(View.VISIBLE);
        videoBackButton.setOnClickListener(this);
    }

    /**
     * The task reads the userNo field itself when it runs, so the field must be set before this
     * call.
     */
    private void clickRequest() {
        if (userNo != null) {
            new ChangeStateAsyncTask().execute("");
        }
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String queryKey) {
        // Re-posts to handler so saveUserInfo runs on the main thread.
        if (USER_CENTER_QUERY.equals(queryKey)) {
            Message msg = handler.obtainMessage();
            msg.obj = returnBean;
            msg.what = GET_USER_INFO_SUCCESS;
            msg.sendToTarget();
        }
    }

    /**
     * A deep-link data string takes priority over extras; the display flags are read first so they
     * apply in both cases.
     */
    private void getIntentHostData() {
        try {
            String url = getIntent().getDataString();
            isHideBtn = getIntent().getBooleanExtra("isHideBtn", false);
            isLoadLocalHtml = getIntent().getBooleanExtra("isLoadLocalHtml", false);
            h5PlayExplainParam = getIntent().getStringExtra("h5PlayExplainParam");
            isMainAutoTurn = getIntent().getBooleanExtra("isMainAutoTurn", false);
            if (url != null && !"".equals(url)) {
                linkUrl = url.split("rank")[1].substring(1);
            } else {
                getIntentData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Hides the right button, arrow and left text so only the centre title shows; setTitleName
        // may show topTitleText again as a close button.
        topSelectBtn.setVisibility(View.GONE);
        topImageViewUp.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called on every page start, so each page can recolour the top bar with its own topColor hex
     * value.
     */
    final void resetView(String url) {
        try {
            if (url != null && url.contains("topColor")) {
                String topColor = publicMethod.getUrlParam(url, "topColor");
                topBar.setBackgroundColor(Color.parseColor("#" + topColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the URL to the system as an ACTION_VIEW intent; a malformed URL or a missing handler
     * is caught and ignored.
     */
    final void startBrower(String url) {
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the launcher component named below as a new task only when UMShareAPI reports the
     * WEIXIN client installed; otherwise it shows a toast.
     */
    private void turnToWeiChat() {
        try {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } else {
                ToastUtils.showToast(this, "您未安装微信客户端！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the text on the clipboard, using the same string as both label and content.
     */
    private void copyPublicNum(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(content, content));
    }

    /**
     * 设置标题
     */
    private void setTitleName() {

        // Pages flagged h5ControlTitle=true and local asset pages start with an empty title that
        // onReceivedTitle fills later; other pages use actionTitle, or "活动" when it is empty.
        PublicMethod.logKeyValue("linkUrl = ", linkUrl);

        if (linkUrl.contains("h5ControlTitle=true") || isLoadLocalHtml) {
            topCenterTitle.setText("");
        } else {
            if (TextUtils.isEmpty(actionTitle)) {
                topCenterTitle.setText("活动");
            } else {
                topCenterTitle.setText(actionTitle);
            }
        }

        // backH5Control=true pages get a "关闭" text button that finishes directly, because the back
        // button and back key are handed to the page's clientBack().
        if (linkUrl.contains("backH5Control=true")) {
            topTitleText.setVisibility(View.VISIBLE);
            topTitleText.setText("关闭");
            topTitleText.setTextSize(16);
            topTitleText.setOnClickListener(this);
        }

    }

    /**
     * Called only for SDK 11 to 16 (see init); removeJavascriptInterface exists from API 11, hence
     * the annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        webviewPlayDescription.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Has two modes: with a link it configures and loads the WebView; with an empty link it asks
     * infoActivityService for the detail of orderId and shows it as text.
     */
    private void init() {
        setTitleName();
        if (linkUrl != null && !"".equals(linkUrl)) {
            contain_webview_layout.setVisibility(View.VISIBLE);
            webviewPlayDescription.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            // DOM storage, database storage, wide viewport and JavaScript are turned on for the
            // page; zoom is turned off.
            webviewPlayDescription.getSettings().setDomStorageEnabled(true);
            webviewPlayDescription.getSettings().setDatabaseEnabled(true);

            webviewPlayDescription.getSettings().setUseWideViewPort(true);

            // 启用JavaScript
            webviewPlayDescription.getSettings().setJavaScriptEnabled(true);
            // 禁止调整页面大小
            webviewPlayDescription.getSettings().setSupportZoom(false);
            // For "alipayPlus", linkUrl holds markup, not an address, so it is loaded as data with
            // an empty base URL; the other two url types load the address as given.
            if ("alipayPlus".equals(urlType)) {
                webviewPlayDescription.loadDataWithBaseURL("", linkUrl, "text/html", "UTF-8", "");
            } else if ("qqPayPlus".equals(urlType)) {
                webviewPlayDescription.loadUrl(linkUrl);
            } else if ("wechatPayQianHaiH5".equals(urlType)) {
                webviewPlayDescription.loadUrl(linkUrl);
            } else {
                // Local asset pages skip checkUrl and the offline check, since they are bundled
                // files that need no query additions or network.
                if (!isLoadLocalHtml) {
                    linkUrl = checkUrl(linkUrl, true);
                }
                // With no network, an asset offline page is shown; the titled variant is chosen
                // when untitled=true hid the native header, so the page draws its own.
                if (!PublicMethod.isNetworkAvailable(context) && !isLoadLocalHtml) {
                    if (linkUrl.contains("untitled=true")) {
                        webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
                    } else {
                        webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
                    }
                } else {
                    webviewPlayDescription.loadUrl(linkUrl);
                }
            }

            // Exposed to page script as window.webCallLocal; each bridge method returns early
            // unless isAppPage is set.
            webviewPlayDescription.addJavascriptInterface(new WebCallLocal(),
                    "webCallLocal");
            try {
                // The inner catch keeps a failure here from skipping the rest of the WebView
                // setup.
                if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
                    fixWebView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webviewPlayDescription.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is shown with the current percentage while loading and hidden once
                    // progress reaches 100.
                    if (newProgress == 100) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    // The page's own title is used only where the native title is page-controlled:
                    // untitled=true, h5ControlTitle=true or a local asset page.
                    if (!TextUtils.isEmpty(title) && (linkUrl.contains("untitled=true")
                            || linkUrl.contains("h5ControlTitle=true") || isLoadLocalHtml)) {
                        topCenterTitle.setText(title);
                    }
                    super.onReceivedTitle(view, title);
                }

            });
            // Tests the URL in order and the first contains() match wins, e.g. a URL with both
            // shareTrue and newWebview=true is handled as a share; a true return stops the WebView
            // loading it.
            webviewPlayDescription.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    PublicMethod.logKeyValue("TGA", "url ==" + url);
                    if (!url.contains("qmcai://")) {
                        currentLinkUrl = url;
                    }
                    // When opened by auto-turn from the main page, every tracked activity is
                    // finished with RESULT_OK and the checks below still run; otherwise only this
                    // screen finishes.
                    if (url.contains("closeWebView=true") || url.contains("mainClient=true")
                            || "qmcai://headBack".equals(url)) {
                        if (isMainAutoTurn) {
                            qmcActivityManager.finishAll();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            finish();
                            return true;
                        }
                    } else if (url.contains("shareTrue")) {
                        try {
                            // The text after the first "=" is URL-decoded and parsed as ShareBean
                            // JSON, e.g. "a?shareTrue=%7B%7D" yields "{}"; if decoding fails, the
                            // previous share values are shown.
                            ShareBean shareBean = JsonUtils.parseObject(URLDecoder.decode(url.substring(url.indexOf("=") + 1, url.length()), "UTF-8"), ShareBean.class);
                            shareImgUrl = shareBean.getShareImgUrl();
                            shareLinkUrl = shareBean.getShareLinkUrl();
                            shareTitle = shareBean.getShareTitle();
                            shareDesc = shareBean.getShareDesc();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        sharePopupWindow.showSharePopup(parentLayout, ActionDetailActivity.this, shareImgUrl, shareLinkUrl, shareTitle, shareDesc);
                        sharePopupWindow.setPublicMethod(publicMethod);
                        return true;
                    } else if (url.contains("toQmjd=true")) {
                        String mLinkUrl = checkUrl(url, false);
                        turnToJd(mLinkUrl);
                        return true;
                    } else if (url.contains("newWebview=true")) {
                        String mLinkUrl = checkUrl(url, false);
                        turnToH5(mLinkUrl);
                        return true;
                    } else if (url.contains("tel:")) {//直接把url传给系统打开就行
                        // Dial intents only fill in the number; the user still has to place the
                        // call.
                        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(it);
                        return true;
                    } else if (url.contains("alipays://") || url.contains("platformapi/startapp")
                            || url.contains("mqqapi://") || url.contains("weixin://")) {
                        try {
                            // Parses the URL as an intent URI, adds BROWSABLE and clears component
                            // and selector so it can only resolve as a browsable intent, not an
                            // explicit component named in the URI. It returns true even if no app
                            // handles it; the two chat schemes also finish this screen.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                            if (url.contains("mqqapi://") || url.contains("weixin://")) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if ("alipayPlus".equals(urlType) && !url.startsWith("http")) {
                        // For "alipayPlus", a non-http navigation reloads the original markup and
                        // then continues to the loading branches below.
                        webviewPlayDescription.loadDataWithBaseURL("", linkUrl, "text/html", "UTF-8", "");
                    } else if (url.contains("clientDownload")) {
                        startBrower(url);
                        return true;
                    } else if (url.contains("startApp")) {
                        // startApp links are opened in the browser unless they name this app's own
                        // package; either way the WebView does not load them.
                        if (!(url.contains(getPackageName()))) {
                            startBrower(url);
                        }
                        return true;
                    }

                    boolean result;
                    // App commands go to handleSchemeUrl; "wechatPayQianHaiH5" pages keep default
                    // loading; any other URL is reloaded through checkUrl so version, channel and
                    // productName are added, and video mode is checked again for the new URL.
                    if (url.contains("qmcai://")) {
                        publicMethod.handleSchemeUrl(url, false);
                        result = true;
                    } else if ("wechatPayQianHaiH5".equals(urlType)) {
                        result = super.shouldOverrideUrlLoading(view, url);
                    } else {
                        String mLinkUrl = checkUrl(url, false);
                        view.loadUrl(mLinkUrl);
                        if (mLinkUrl.contains("h5Video=true") && PublicMethod.isNetworkAvailable(context)) {
                            initH5VideoView();
                        } else {
                            videoBackButton.setVisibility(View.GONE);
                        }
                        result = super.shouldOverrideUrlLoading(view, mLinkUrl);
                    }
                    return result;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        // Login-aware pages on the app's H5 host receive credentials through
                        // getH5Login; mainActivityClearBefore also clears history so back cannot
                        // return to earlier pages.
                        if (url.contains("lenovoIndex") || url.contains("clientLogin")) {
                            if (isAppHost(url)) {
                                getH5Login();
                            }
                            if (url.contains("mainActivityClearBefore")) {
                                webviewPlayDescription.clearHistory();
                            }
                        } else if (url.contains("bindPhone")) {
                            // These URLs carry userNo and accessToken as query values; toLogin
                            // logs in natively with them, and after clientReceive the history is
                            // cleared too.
                            userNo = publicMethod.getUrlParam(url, "userNo");
                            accessToken = publicMethod.getUrlParam(url, "accessToken");
                            toLogin(userNo, accessToken);
                        } else if (url.contains("clientReceive")) {
                            userNo = publicMethod.getUrlParam(url, "userNo");
                            accessToken = publicMethod.getUrlParam(url, "accessToken");
                            toLogin(userNo, accessToken);
                            webviewPlayDescription.clearHistory();
                        } else if (url.contains("clearBefore")) {
                            webviewPlayDescription.clearHistory();
                        }

                        // On an offline page, nonet() gets the URL to retry: currentLinkUrl for
                        // the two payment url types, otherwise linkUrl with newWebview=true
                        // removed plus nonet=false, joined by "&" when linkUrl has "?", else by
                        // "?".
                        if (url.contains("nonet") || url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html")) {
                            if ("alipayPlus".equals(urlType) || "qqPayPlus".equals(urlType)) {
                                webviewPlayDescription.loadUrl("javascript:nonet('" + currentLinkUrl + "')");
                            } else {
                                String changeUrl = changeUrl();
                                PublicMethod.logKeyValue("DD == ", changeUrl);
                                if (linkUrl.contains("?")) {
                                    webviewPlayDescription.loadUrl("javascript:nonet('" + changeUrl + "&nonet=false')");
                                } else {
                                    webviewPlayDescription.loadUrl("javascript:nonet('" + changeUrl + "?nonet=false')");
                                }
                            }
                            // Cleared so that back never returns to the offline page.
                            webviewPlayDescription.clearHistory();
                        }

                        if (isCurrentTab) {
                            isCurrentTab = false;
                            webviewPlayDescription.clearHistory();
                        }

                        if (isLoadLocalHtml) {
                            webviewPlayDescription.loadUrl("javascript:passParam('" + h5PlayExplainParam + "')");
                            PublicMethod.logKeyValue("ActionDetailActivity", "===========h5PlayExplainParam==" + h5PlayExplainParam);
                        }

                        // Covers a page that finishes before onCreate registered the receiver, for
                        // example if registration threw there.
                        if (netChangeReceiver == null) {
                            regReceiver();
                        }

                        // Resetting all three flags makes NetChange report the current network
                        // again, so each newly loaded page learns it.
                        is3gConnected = true;
                        isWiFiConnected = true;
                        isNoNetConnected = true;
                        NetChange();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Blanks the failed page's body, then shows an asset offline page, the titled
                    // variant when the failing URL had untitled=true.
                    view.loadUrl("javascript:document.body.innerHTML=\"\" ");
                    if (failingUrl.contains("untitled=true")) {
                        webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
                    } else {
                        webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Computed at every page start, before the page's scripts run; hosts other
                    // than the app's H5 host or bundled assets make every bridge call a no-op.
                    isAppPage = isAppHost(url) || url.startsWith("file:///android_asset/");
                    resetView(url);
                    // Such pages need a login; turnToClientLogin opens the login screen with
                    // request 1002 if the user is logged out, and cancelling it finishes this
                    // screen.
                    if (url.contains("appToHtmlIfLogin=true")) {
                        turnToClientLogin();
                    }
                    //启动一个速度进程用来检查无网络的时候是否超时
                    if (url.contains("untitled=true")) {
                        // Cancels any earlier watchdog, then after 15000 ms posts to TimeOutHandle
                        // on the main thread; if the page is still below 100% then, say at 60%, it
                        // is replaced by the offline page.
                        try {
                            if (timeOutTimer != null) {
                                timeOutTimer.cancel();
                                timeOutTimer.purge();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            timeOutTimer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    timeOutHandle.sendEmptyMessage(0);
                                }
                            };
                            timeOutTimer.schedule(timerTask, 15 * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Web mode hides the native title block and text area so only the WebView shows.
            titleLayout.setVisibility(View.GONE);
            textContent.setVisibility(View.GONE);
        } else {
            // Text mode: results come back through updateActivityDetailInfo or errorCallBack and
            // are shown by handler.
            textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            infoActivityService.addActivityInfoCallback(ActionDetailActivity.this);
            infoActivityService.queryActivityDetail(orderId);
            infoActivityService.addCallback(ActionDetailActivity.this);
        }
        // Runs in both modes, so the back button always calls back().
        setViewClickListener();
    }

    /**
     * Removes the newWebview=true flag: "a?x=1&newWebview=true" gives "a?x=1",
     * "a?newWebview=true&x=1" gives "a?x=1", "a?newWebview=true" gives "a"; a link without the
     * flag is returned as is.
     */
    final String changeUrl() {
        return linkUrl.contains("&newWebview=true") ? linkUrl.toString().trim().replace("&newWebview=true", "") : linkUrl.contains("?newWebview=true") ? linkUrl.contains("newWebview=true&") ? linkUrl.toString().trim().replace("newWebview=true&", "") : linkUrl.toString().trim().replace("?newWebview=true", "") : linkUrl;
    }

    final void turnToJd(String url) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendMainActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }

    final void turnToH5(String url) {
        Intent intent = new Intent();
        intent.setClass(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }

    /**
     * Uses request 1002; onActivityResult injects credentials on success and finishes on cancel.
     */
    final void turnToClientLogin() {
        if (!userUtils.isLogin()) {
            Intent intent = new Intent(ActionDetailActivity.this, UserLoginActivity.class);
            startActivityForResult(intent,
                    1002);
        }
    }

    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        String base = AppConstants.h5BaseUrl;
        return host != null && (host.equalsIgnoreCase(Uri.parse(base).getHost())
                || host.equalsIgnoreCase(Uri.parse(base.replace(AppConstants.mHost, AppConstants.mBackupHost)).getHost()));
    }

    /**
     * A stored user supplies the credentials. Otherwise they are blank when the hand-login flag is
     * set, AppConstants.isLogout is set or no auto-login token is saved, and the last saved userNo
     * and token are used in the remaining case. clientLogin then gets userNo, accessToken,
     * deviceToken and imei in that order.
     */
    final void getH5Login() {
        try {
            if (userUtils.getUserBean() != null) {
                accessToken = userUtils.getUserBean().getAccessToken();
                userNo = userUtils.getUserBean().getUserno();
            } else {
                boolean isAutoLogin = shellRW.getBoolean("addInfo", "isHandLogin", false);
                String savedToken = shellRW.getString("addInfo", "autologintoken", "");
                PublicMethod.logKeyValue("ActionDetailActivity", "==Constants.isAutoLogin=" + isAutoLogin + "==userNo=" + shellRW.getString("addInfo", "lastuserNo", ""));
                if (isAutoLogin || AppConstants.isLogout || TextUtils.isEmpty(savedToken)) {
                    accessToken = "";
                    userNo = "";
                } else {
                    userNo = shellRW.getString("addInfo", "lastuserNo", "");
                    accessToken = shellRW.getString("addInfo", "lastAccessToken", "");
                }
            }
            String imei = shellRW.getString("addInfo", "imei", "");
            String imeiCode = shellRW.getString("addInfo", "deviceToken", "");
            webviewPlayDescription.loadUrl("javascript:clientLogin('" + userNo + "','" + accessToken + "','" + imeiCode + "','" + imei + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only when the launch has no deep-link data; fills the id, link, url type and navigation
     * flags.
     */
    private void getIntentData() {
        Intent tempIntent = getIntent();
        orderId = tempIntent.getStringExtra("id");
        linkUrl = tempIntent.getStringExtra("linkUrl");
        isTurnInApp = tempIntent.getBooleanExtra("isTurnInApp", false);
        couponSign = tempIntent.getStringExtra("couponSign");
        loginJudge = tempIntent.getBooleanExtra("loginJudge", false);
        isFromMainActivity = tempIntent
                .getBooleanExtra("isFromMainActivity", false);

        mainTabIndex = tempIntent.getIntExtra("mainTabIndex", -1);

        urlType = tempIntent.getStringExtra("urlType");

        // Inside the main screen, this page registers as a tab refresh listener, and the back
        // button is hidden because back there becomes a double-press exit.
        if (isFromMainActivity) {
            setOnRefreshListener();
            backFinishBtn.setVisibility(View.GONE);
        }
        actionTitle = tempIntent.getStringExtra("actionTitle");

        // Pages that require login open the login screen with request 1001; success re-runs init
        // and cancel finishes this screen.
        if (loginJudge) {
            if (!userUtils.isLogin()) {
                Intent intent = new Intent(ActionDetailActivity.this, UserLoginActivity.class);
                startActivityForResult(intent, 1001);
            }
        }

        // untitled=true pages draw their own header, so the native one is hidden.
        if (linkUrl.contains("untitled=true")) {
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }

    }

    //分享结果返回给H5
    public void shareSuccess(String shareType) {
        // Reports the platform name of a successful share to the page's clientShareSucc.
        webviewPlayDescription.loadUrl("javascript:clientShareSucc('" + shareType + "')");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 1001) {
                    // A successful login re-runs init, which reloads the page and re-applies the
                    // bridge and clients, then retries the coupon update.
                    init();
                    if ("1".equals(couponSign)) {
                        if (userUtils.getUserBean() != null) {
                            userNo = userUtils.getUserBean().getUserno();
                            clickRequest();
                        }
                    }
                } else if (requestCode == 1002) {
                    getH5Login();
                } else if (requestCode == 1000) {
                    String orderInfo = "";
                    if (data != null) {
                        orderInfo = data.getStringExtra("orderInfo");
                    }
                    webviewPlayDescription.loadUrl("javascript:clientState('" + orderInfo + "')");
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling either login request closes this screen, since the page it guards
                // needs a user; a cancelled request 1000 does nothing.
                if (requestCode == 1001) {
                    this.finish();
                } else if (requestCode == 1002) {
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果联网取得了，则显示界面内容
     */
    final void initDataFromNet(ActivityQueryBean newData) {
        // The date line joins start and end as "start至end".
        textLotteryNewsContentTitle.setText(newData.getTitle());
        textContent.setText(newData.getContent());
        textLotteryNewsContentDate.setText(newData.getCreateTime() + "至" + newData.getEndTime());
    }

    /**
     * 添加控件监听
     */
    private void setViewClickListener() {
        backFinishBtn.setOnClickListener(this);
    }

    /**
     * Priority: a page that handles back gets clientBack (or, on offline and mainClient pages, the
     * system back); "alipayPlus" finishes unless the page handles back; then WebView history;
     * last, this screen finishes, first returning home if it was opened from inside the app. As a
     * main tab it stays open.
     */
    public void back() {
        try {
            if (webviewPlayDescription != null && linkUrl.contains("backH5Control=true")) {
                useH5Back();
            } else if ("alipayPlus".equals(urlType)) {
                if (linkUrl.contains("backH5Control=true")) {
                    webviewPlayDescription.loadUrl("javascript:clientBack()");
                } else {
                    finish();
                }
            } else if (webviewPlayDescription != null && webviewPlayDescription.canGoBack()) {
                webviewPlayDescription.goBack();
            } else {
                if (!isFromMainActivity) {
                    if (isTurnInApp) {
                        PublicMethod.backToHome(this);
                    }
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline asset pages and mainClient=true pages cannot answer clientBack, so they fall back to
     * onBackPressed; all other pages decide for themselves.
     */
    public void useH5Back() {
        String url = webviewPlayDescription.getUrl();
        PublicMethod.logKeyValue("yyy", "url=" + url);
        if (!TextUtils.isEmpty(url) && (url.contains("android_asset/wifi.html") || url.contains("android_asset/titlewifi.html") || url.contains("mainClient=true"))) {
            onBackPressed();
        } else {
            webviewPlayDescription.loadUrl("javascript:clientBack()");
            PublicMethod.logKeyValue("yyy", "======H5Back======");
        }
    }

    /**
     * The auto-turn checks come first so that mode always uses history or double-press exit; a
     * true result marks the key as consumed in every handled branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription != null && webviewPlayDescription.canGoBack() && isMainAutoTurn) {
                webviewPlayDescription.goBack();
            } else if (keyCode == KeyEvent.KEYCODE_BACK && isMainAutoTurn) {
                // Two presses within 3 seconds exit: a press at 10000 ms stores it, and one at
                // 12500 ms passes because 13000 > 12500, finishing all tracked activities with
                // RESULT_OK.
                if ((backPressedSingle + 3000) > System.currentTimeMillis()) {
                    qmcActivityManager.finishAll();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToastById(this, R.string.exit_app);
                    backPressedSingle = System.currentTimeMillis();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription != null && linkUrl.contains("backH5Control=true")) {
                useH5Back();
            } else if (keyCode == KeyEvent.KEYCODE_BACK && "alipayPlus".equals(urlType)) {
                if (linkUrl.contains("backH5Control=true")) {
                    webviewPlayDescription.loadUrl("javascript:clientBack()");
                } else {
                    finish();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK && webviewPlayDescription != null && webviewPlayDescription.canGoBack()) {
                webviewPlayDescription.goBack();
            } else if (isFromMainActivity
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && webviewPlayDescription.getUrl().contains("songQian=true")) {
                webviewPlayDescription.loadUrl(AppConstants.h5BaseUrl + "hd/songQian/index.html?clientLogin=true&channel=" + shellRW.getString("addInfo", "channel", "") + "&version=" + AppConstants.versionName + "&mainActivityClearBefore");
            } else {
                // Any other key, or back with nothing to handle, gets the default behaviour.
                result = super.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * flag true returns RESULT_OK with rechargeSuccess=true so the caller can react; false just
     * finishes.
     */
    private void closeActivity(boolean flag) {
        if (flag) {
            Intent intent = new Intent();
            intent.putExtra("rechargeSuccess", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // As a main tab, back exits the whole app only on a second press within 3 seconds;
        // otherwise a toast asks for the second press.
        if (isFromMainActivity) {
            if ((backPressed + 3000) > System.currentTimeMillis()) {
                qmcActivityManager.finishAll();
                super.onBackPressed();
            } else {
                ToastUtils.showToastById(this, R.string.exit_app);
                backPressed = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Both values must be non-empty; otherwise no login request is made.
     */
    final void toLogin(String userNo, String accessToken) {
        if (!TextUtils.isEmpty(userNo) && !TextUtils.isEmpty(accessToken)) {
            new ToLoginAsyncTask().execute(userNo, accessToken);
        }
    }

    /**
     * Saves the raw JSON, then each message's read state under "<location>MsgState", and downloads
     * pictures for messages that have a URL and a type other than "0"; parse failures are caught
     * after the raw JSON is already saved.
     */
    private void getPopShowState(String states) {
        shellRW.putString("popInfoState", "alertPopMsg", states);
        try {
            List<AlertMsgBean> alertMsgList = JsonUtils.parseList(states, AlertMsgBean.class);
            List<String> pictureUrlList = new ArrayList<String>();

            for (AlertMsgBean alertMsgBean : alertMsgList) {
                if (!TextUtils.isEmpty(alertMsgBean.getLocation()) && !TextUtils.isEmpty(alertMsgBean.getHasread())) {
                    shellRW.putString("popInfoState", alertMsgBean.getLocation() + "MsgState", alertMsgBean.getHasread());
                }
                //如果图片路径不为空并且状态类型不是没有图片则进入
                if (!TextUtils.isEmpty(alertMsgBean.getPictureUrl()) && !"0".equals(alertMsgBean.getType())) {
                    pictureUrlList.add(alertMsgBean.getPictureUrl());
                }
            }
            if (pictureUrlList.size() != 0) {
                popWindowImgManager.downloadImages(pictureUrlList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the account part of the stored user bean with the queried one; a parse failure or a
     * missing user bean is caught and nothing is saved.
     */
    final void saveUserInfo(ReturnBean returnBean) {
        try {
            UserAccountBean userAccountBean = JsonUtils.parseObject(returnBean
                    .getResult(), UserAccountBean.class);

            UserBean userBean = userUtils.getUserBean();
            userBean.setUserAccountBean(userAccountBean);
            userUtils.saveUserBean(userBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * topTitleText is the "关闭" close button added for backH5Control=true pages, so it finishes
     * instead of calling back().
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topTitleText:
                finish();
                break;
            case R.id.backFinishBtn:
                //返回按钮响应
                back();
                break;
            case R.id.videoBackButton:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the window flag that hides the status bar.
     */
    final void delayOperation() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Only detail queries are made here, so list results are ignored.
     */
    @Override
    public void updateActivityListInfo(List<ActivityQueryBean> activityList,
                                       ReturnBean returnBean) {
    }

    @Override
    public void updateActivityDetailInfo(ActivityQueryBean activityQueryBean,
                                         ReturnBean returnBean) {
        // Service callbacks may arrive off the main thread, hence the post to handler.
        Message msg = handler.obtainMessage();
        msg.obj = activityQueryBean;
        msg.what = GET_INFO_SUCCESS;
        msg.sendToTarget();
    }

    @Override
    public void errorCallBack(String errorCode, String status, String message,
                              String commandCode) {
        // Only the message text is used, shown as a toast.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        msg.what = GET_INFO_FAIL;
        msg.sendToTarget();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from every registry it joined and clears the WebView cache,
        // including disk files, before unregistering the receiver.
        super.onDestroy();
        try {
            infoActivityService.removeCallback(this);
            userCenterService.removeUserCenterCallback(this);
            qmcActivityManager.removeActivity(this);
            webviewPlayDescription.clearCache(true);
            unRegReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Two one-shot flags are consumed: each is reset to false and then re-sends credentials,
        // so a freebuy page sees a login or purchase made on another screen.
        if (linkUrl != null && linkUrl.contains("freebuy/index")) {
            if (shellRW.getBoolean("addInfo", "login_success", false)) {
                shellRW.putBoolean("addInfo", "login_success", false);
                getH5Login();
            }
        }

        if (linkUrl != null && linkUrl.contains("freebuy/index")) {
            if (shellRW.getBoolean("addInfo", "actionLotteryBuy", false)) {
                shellRW.putBoolean("addInfo", "actionLotteryBuy", false);
                getH5Login();
            }
        }


        // As a main tab, a logout since the last resume reloads the start page; credentials are
        // then always re-sent and the current login state is stored for the next resume.
        if (isFromMainActivity) {
            if (isLogin) {
                if (!userUtils.isLogin()) {
                    webviewPlayDescription.loadUrl(linkUrl);
                }
            }
            getH5Login();
            isLogin = userUtils.isLogin();
        }

        reFreshHtml5();

        // Pages opt into a refresh on every resume by carrying h5Refresh=true in their last URL.
        if (!TextUtils.isEmpty(currentLinkUrl) && currentLinkUrl.contains("h5Refresh=true")) {
            webviewPlayDescription.loadUrl("javascript:h5Refresh()");
        }

        // Tells the page it is visible again with appSetJs "2"; onPause sends "1".
        webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("2", null) + "')");

        MobclickAgent.onResume(this);
    }

    /**
     * Listens for connectivity broadcasts; a failure here is caught and leaves netChangeReceiver
     * set.
     */
    final void regReceiver() {
        try {
            netChangeReceiver = new NetChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netChangeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegReceiver() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }
    }

    /**
     * Every connectivity broadcast calls NetChange, which reports only real changes of network
     * kind.
     */
    public class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                NetChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports one of "3g", "wifi" or "nonet" through appSetJs "3"; e.g. after a switch to mobile
     * it sends "3g" once, and later mobile broadcasts are skipped until the network kind changes
     * or a page finishes loading.
     */
    final void NetChange() {
        if (NetworkUtils.isMobileConnected(context)) {
            if (is3gConnected) {
                is3gConnected = false;
                isWiFiConnected = true;
                isNoNetConnected = true;
                webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "3g") + "')");
            }
        } else if (NetworkUtils.isWifiConnected(context)) {
            if (isWiFiConnected) {
                is3gConnected = true;
                isWiFiConnected = false;
                isNoNetConnected = true;
                webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "wifi") + "')");
            }
        } else {
            if (isNoNetConnected) {
                is3gConnected = true;
                isWiFiConnected = true;
                isNoNetConnected = false;
                webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "nonet") + "')");
            }
        }
    }

    /*
    * 刷新H5页面
    * */
    private void reFreshHtml5() {
        // 判断刷新标志位
        boolean isReFresh = shellRW.getBoolean("addInfo", "h5refreshflag", false);
        // A one-shot flag set elsewhere makes the next resume re-send credentials to the page.
        if (isReFresh) {
            shellRW.putBoolean("addInfo", "h5refreshflag", false);
            getH5Login();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the page it is hidden with appSetJs "1" before analytics pause tracking.
        webviewPlayDescription.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("1", null) + "')");
        MobclickAgent.onPause(this);
    }


    /**
     * Fetches a user's popup messages by userNo in the background; a failed request or parse
     * returns null.
     */
    class GetUserPopMsgTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... arg) {

            ReturnBean returnBean = null;
            try {
                String result = httpCommonInterface.getAlertMessages(arg[0]);
                returnBean = JsonUtils.parseObject(result, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;

        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            super.onPostExecute(result);

            // Stored popup state is cleared before the result is checked, so a failed request
            // leaves none saved.
            shellRW.clear("popInfoState");
            //数据请求成功
            if (result != null && "0000".equals(result.getErrorCode())) {
                String states = result.getResult();

                if (!TextUtils.isEmpty(states)) {
                    getPopShowState(states);
                }
            }
        }
    }

    final String checkUrl(String url, boolean flag) {
        try {
            if (flag && shellRW.getBoolean("addInfo", "h5_host_error", false) && url.contains(AppConstants.mHost)) {
                url = url.replace(AppConstants.mHost, AppConstants.mBackupHost);
            }

            if (!url.contains("?")) {
                url += "?";
            }

            // The check matches the text anywhere in the URL, so "version" in the path also counts
            // as present.
            if (!url.contains("version")) {
                if (url.endsWith("?")) {
                    url = url + "version=" + AppConstants.versionName;
                } else {
                    url = url + "&version=" + AppConstants.versionName;
                }
            }

            if (!url.contains("channel")) {
                url = url + "&channel=" + shellRW.getString("addInfo", "channel", "");
            }

            if (isHideBtn) {
                url += "&hideBtn=true";
            }
            // The channel name is read once and cached in AppConstants.cachedLocation for later
            // URLs.
            if (!url.contains("productName")) {
                if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                    AppConstants.cachedLocation = PublicMethod.getChannelName(this);
                }
                url += "&productName=" + AppConstants.cachedLocation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Fetches charge modes and saves them through rechargeTypeManger; a failed fetch saves an
     * empty string.
     */
    private class RechargeTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String rechargeType = "";
            try {
                rechargeType = httpCommonInterface.getChargeModes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rechargeType;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                rechargeTypeManger.saveRechargeSetting(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs in with userNo and accessToken; on "0000" it stores the user and sets the hand-login
     * flag. It then queries account info under USER_CENTER_QUERY, which leads through
     * updatePersonalInfo to saveUserInfo, and starts the free-secret, popup and recharge tasks.
     */
    class ToLoginAsyncTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... arg) {
            return JsonUtils.parseObject(httpCommonInterface.loginByToken(arg[0], arg[1]), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            if (result != null && "0000".equals(result.getErrorCode())) {
                UserBean userBean = JsonUtils.parseObject(result.getResult(), UserBean.class);
                // The account bean gets the phone id and pay-password state, which the login
                // result carries at the top level.
                userBean.getUserAccountBean().setMobileId(userBean.getMobileId());
                userBean.getUserAccountBean().setHasPayPwd(userBean.getHasPayPwd());
                userUtils.saveUserBean(userBean);
                AppConstants.accessToken = userBean.getAccessToken();
                shellRW.putBoolean("addInfo", "isHandLogin", true);
                if (userUtils.getUserBean() != null) {
                    userCenterService.queryUserInfo(userUtils.getUserBean().getUserno(), USER_CENTER_QUERY);
                }
                if (!TextUtils.isEmpty(userBean.getUserno())) {
                    new GetFreeSecretAmountTask().execute(userBean.getUserno());
                    new GetUserPopMsgTask().execute(userBean.getUserno());
                    new RechargeTask().execute();
                    shellRW.putBoolean("addInfo", "fromHandLogin", true);
                    StatisticsUtils.setUserId(context, userBean.getUserno());
                }
            } else {
                ToastUtils.showToast(ActionDetailActivity.this, "登陆异常，请重新登录！");
            }
        }
    }

    /**
     * Loads the user's password-free payment limits and stores them under "freeSecret"; an error
     * code other than "0000" shows the server message.
     */
    class GetFreeSecretAmountTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... arg) {
            ReturnBean returnBean = null;
            try {
                String result = httpCommonInterfance.queryFreePwdAmount(arg[0]);
                returnBean = JsonUtils.parseObject(result, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnBean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if ("0000".equals(result.getErrorCode())) {
                        String freeSetting = JsonUtils.getJsonValue(AppConstants.freeSecretAmountKey, result.getResult());
                        // Integer division truncates when converting to yuan: "550" fen is stored
                        // as "5", and a non-numeric value throws and is caught.
                        if (!TextUtils.isEmpty(freeSetting)) {
                            // 金额以分为单位，保存时换算为元
                            shellRW.putString("freeSecret", "currentFreeSetting",
                                    String.valueOf(Integer.valueOf(freeSetting).intValue() / 100));
                        }
                        // The gold limit is stored as parsed, with no unit change.
                        String goldFreeSetting = JsonUtils.getJsonValue(AppConstants.goldFreeSecretAmountKey, result.getResult());
                        if (!TextUtils.isEmpty(goldFreeSetting)) {
                            shellRW.putString("freeSecret", "currentGoldFreeSetting",
                                    String.valueOf(Integer.valueOf(goldFreeSetting)));
                        }
                    } else {
                        ToastUtils.showToast(ActionDetailActivity.this, result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tab refresh from MainActivity reloads the start link and marks the next finished load to
     * clear history.
     */
    @Override
    public void onRefresh() {
        isCurrentTab = true;
        webviewPlayDescription.loadUrl(linkUrl);
    }

    /**
     * getParent is non-null only when this screen is embedded as a child activity, such as a tab
     * of MainActivity.
     */
    private void setOnRefreshListener() {
        Activity activity = getParent();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainTabIndex == 1) {
                mainActivity.setTabOneRefreshListener(this);
            } else if (mainTabIndex == 2) {
                mainActivity.setTabTwoRefreshListener(this);
            }
        }
    }

    /**
     * H5交互处理类
     */
    public final class WebCallLocal {
        //新回调数据接口
        @JavascriptInterface
        public void setData(String callBackData) {
            // Bridge methods run on the WebView's JavaScript thread, so they read the volatile
            // isAppPage and post view changes to handler.
            if (!isAppPage) {
                return;
            }
            try {
                PublicMethod.logKeyValue("yyy", "================callBackData==" + callBackData);
                // The page's titleName is sent to handler to replace the centre title.
                String titleName = JsonUtils.getJsonValue("titleName", callBackData);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putString("titleName", titleName);
                msg.setData(bundle);
                msg.what = GET_H5_INFO;
                msg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setCommonData(final String commonData, final String type) {
            if (!isAppPage) {
                return;
            }
            // Passes request code 1000 so the result returns to onActivityResult and then to the
            // page's clientState.
            publicMethod.handleCommonData(ActionDetailActivity.this, commonData, type, 1000);
        }

        @JavascriptInterface
        public void jsSetApp(String result) {
            if (!isAppPage) {
                return;
            }
            try {
                // {"type":"1", "hide":"true"}，type=1时hide true：标题栏隐藏状态
                JSONObject object = new JSONObject(result);
                PublicMethod.logKeyValue("yyy", "==result=" + result);
                String type = object.getString("type");
                // type is compared as a string against the list in order; payType "2" comes first,
                // and a missing field makes getString throw, which is caught.
                if (payType.equals(type)) {
                    closeActivity(true);
                } else if (turnActivityType.equals(type)) {
                    publicMethod.turnActivity(object);
                } else if ("1".equals(type)) {
                    boolean hide = object.getBoolean("hide");
                    Message msg = handler.obtainMessage();
                    // Type "1" switches video fullscreen when the start link is a video page;
                    // otherwise it hides or shows the header.
                    if (linkUrl.contains("h5Video=true")) {
                        msg.what = SET_H5_VIDEO;
                    } else {
                        msg.what = H5_SEND_PARA;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putBoolean("hide", hide);
                    msg.setData(bundle);
                    msg.sendToTarget();
                } else if ("3".equals(type)) {
                    boolean hide = object.getBoolean("hide");
                    Message msg = handler.obtainMessage();
                    msg.what = SET_H5_VIDEO_FULLSCREEN;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putBoolean("hide", hide);
                    msg.setData(bundle);
                    msg.sendToTarget();
                } else if ("10".equals(type)) {
                    // Type "10" opens the chat app only when valueChat is "weChat".
                    if ("weChat".equals(object.getString("valueChat"))) {
                        turnToWeiChat();
                    }
                } else if ("9".equals(type)) {
                    String copyHtml = object.getString("copyHtml");
                    copyPublicNum(copyHtml);
                } else if ("11".equals(type)) {
                    final String message = object.getString("postMessage");
                    // Type "11" shows postMessage in a common alert dialog.
                    CommonAlertDialog.getInstance(context, message).show();
                } else if ("12".equals(type)) {
                    final String url = object.getString("url");
                    startBrower(url);
                } else if ("13".equals(type)) {
                    final String shareWay = object.getString("shareType");
                    // Type "13" reads the whole JSON as ShareBean, builds the link through
                    // ShareUtil and shares to the platform that shareType names; the outcome
                    // reaches umShareListener.
                    ShareBean shareBean = JsonUtils.parseObject(result, ShareBean.class);
                    shareImgUrl = shareBean.getShareImgUrl();
                    shareLinkUrl = ShareUtil.buildShareLinkUrl(context, shareBean.getShareLinkUrl());
                    shareTitle = shareBean.getShareTitle();
                    shareDesc = shareBean.getShareDesc();

                    ShareUtil.share(context, publicMethod, ShareUtil.getShareMedia(shareWay), shareTitle, shareDesc, shareLinkUrl, shareImgUrl, umShareListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //分享结果监听
    private UMShareListener umShareListener = new UMShareListener() {
        // Only success is reported to the page; errors and cancels just show a toast.
        @Override
        public void onResult(SHARE_MEDIA platform) {

            shareSuccess(platform.toString());
            ShareUtil.showShareResult(context, platform, " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShareUtil.showShareResult(context, platform, " 分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ShareUtil.showShareResult(context, platform, " 分享取消了");
        }
    };

    /**
     * Reports the coupon state for the userNo field; an empty response gives null, and the result
     * is not used.
     */
    class ChangeStateAsyncTask extends AsyncTask<String, String, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... arg) {

            ReturnBean returnBean = null;
            if (httpCommonInterfance != null) {
                String result = httpCommonInterfance.updateCouponState(userNo);
                if (!TextUtils.isEmpty(result)) {
                    returnBean = JsonUtils.parseObject(result, ReturnBean.class);
                }
            }

            return returnBean;

        }

        @Override
        protected void onPostExecute(ReturnBean result) {
        }

    }

    /**
     * Second LotteryApi injection, used by GetFreeSecretAmountTask and ChangeStateAsyncTask.
     */
    @Inject
    LotteryApi httpCommonInterfance;

    //处理H5无网络和一直不能打开页面问题，超时后打开自带无网络界面
    class TimeOutHandle extends Handler {
        /**
         * The single instance is built at field initialisation on the main thread, so watchdog
         * messages from the Timer thread run there.
         */
        private TimeOutHandle() {
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // A page still below 100% when the watchdog fires is replaced by an offline page:
                // wifi.html inside the main screen, titlewifi.html elsewhere.
                if (webviewPlayDescription.getProgress() < 100) {
                    if (isFromMainActivity) {
                        webviewPlayDescription.loadUrl("file:///android_asset/wifi.html");
                    } else {
                        webviewPlayDescription.loadUrl("file:///android_asset/titlewifi.html");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
