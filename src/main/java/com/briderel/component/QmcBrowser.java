/*
 * A FrameLayout that wraps a WebView set up for JavaScript pages and connects page and native code
 * in both directions. URLs are built in three steps: checkUrl adds query parameters, String.format
 * inserts the base URL, and checkCachedHost switches to a backup host once a load has reported
 * ERROR_UNKNOWN. That error flag lives in shellRW, so the collaborators given through the setters
 * must be set before loadUrl or any callback uses them. Pages call native code through the
 * webCallLocal object, and native code calls pages by loading javascript: URLs. A token login runs
 * on an AsyncTask, and when it succeeds it starts three more tasks that fetch and store account,
 * popup and recharge data.
 */
package com.briderel.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import callbacks.LotteryGameDescriptionCallback;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.controller.service.LotteryAssistantService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import popwindow.PopWindowImageManager;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements LotteryGameDescriptionCallback so that requestLotteryGameData can register this view
 * as the service callback; the override below has an empty body, so the response changes nothing
 * here.
 */
public class QmcBrowser extends FrameLayout implements LotteryGameDescriptionCallback {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    PublicMethod publicMethod;
    /**
     * This is the value of a bridge message's type field that jsSetApp treats as a navigation
     * request and hands to publicMethod.turnActivity.
     */
    private String turnActivityType = "5";
    /**
     * When true, checkUrl appends hideBtn=true to each page URL it prepares.
     */
    private boolean isHideBtn = false;
    /**
     * Tag passed to userCenterService.refreshUserInfo after a successful token login.
     */
    private String USER_CENTER_QUERY = "ActionDetailActivityUserInfo";
    private ShellRW shellRW;
    private PopWindowImageManager popWindowImgManager;
    private LotteryApi httpCommonInterface;
    private RechargeTypeConfig rechargeTypeManger;
    private UserCenterService userCenterService;
    private UserUtils userUtils;
    /**
     * Holds the last address chosen by loadUrl, after query parameters, base-URL formatting and
     * host substitution. It is kept even when the offline asset is shown instead.
     */
    String linkUrl;
    /**
     * Together with isLoaded, this lets onResume notify the page only on a change from hidden to
     * shown, and only after a page has finished loading.
     */
    boolean isShown = false; // 当前打开是否可见
    boolean isLoaded = false; // 当前是否已初始化
    /**
     * Credentials last chosen by getH5Login and passed to the page's clientLogin function; both
     * stay empty until then.
     */
    String accessToken = "";
    String userNo = "";
    //设置父容器是否拦截touch事件
    boolean mPreventParentTouch = false;

    public QmcBrowser(Context context) {
        this(context, null);
    }

    public QmcBrowser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets publicMethod and shellRW before loadUrl because loadUrl and the WebViewClient callbacks
     * dereference them. The other collaborators stay null until their own setters run.
     */
    public static QmcBrowser newInstance(Context context, String url, PublicMethod publicMethod, ShellRW shellRW) {
        QmcBrowser browserView = new QmcBrowser(context);
        browserView.setPublicMethod(publicMethod);
        browserView.setShellRW(shellRW);
        browserView.loadUrl(url);
        return browserView;
    }

    public QmcBrowser(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // initWebView must run first, because it inflates the layout and binds emptyLayout, which
        // is null until then.
        initWebView();
        // The same MATCH_PARENT params object is used for both this view and emptyLayout.
        FrameLayout.LayoutParams frp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(frp);
        emptyLayout.setLayoutParams(frp);
    }

    public void setPublicMethod(PublicMethod publicMethod) {
        this.publicMethod = publicMethod;
    }

    public void setUserUtils(UserUtils userUtils) {
        this.userUtils = userUtils;
    }

    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    public void setUserCenterService(UserCenterService userCenterService) {
        this.userCenterService = userCenterService;
    }

    public void setHttpCommonInterface(LotteryApi httpCommonInterface) {
        this.httpCommonInterface = httpCommonInterface;
    }

    public void setRechargeTypeManger(RechargeTypeConfig rechargeTypeManger) {
        this.rechargeTypeManger = rechargeTypeManger;
    }

    public void setPopWindowImgManager(PopWindowImageManager popWindowImgManager) {
        this.popWindowImgManager = popWindowImgManager;
    }

    /**
     * Inflates qmc_browser_view into this view with attachToRoot true, binds webView and
     * emptyLayout with ButterKnife, and then installs the Chrome client, the bridge object, the
     * navigation router and the touch handler. Settings are applied before any page loads.
     */
    public void initWebView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.qmc_browser_view, this, true);
        ButterKnife.bind(this, root);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Sends page console output to the Android log with source line and file.
                // Returning true marks the message as handled.
                Log.e("yyy web log", cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId());

                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

        });
        // Exposes a WebCallLocal to page scripts as webCallLocal; scripts can call only its
        // @JavascriptInterface methods.
        webView.addJavascriptInterface(new WebCallLocal(), "webCallLocal");

        try {
            // On API 11 to 16 this removes the interface named searchBoxJavaBridge_. The try
            // ensures a failure here does not stop the rest of the setup.
            if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
                fixWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {

            // Every navigation is intercepted and returns true, so the WebView never follows a
            // link itself. A URL containing a comma is split into a page and its parameters for
            // publicMethod.handleWebPage; for example, "page,id=3" gives page "page" and params
            // "id=3", and anything after a second comma is dropped. Any other URL goes to
            // publicMethod.handleWeb.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String turnPage;
                String turnPageParams = "";
                String[] turnData;
                if (url != null && url.contains(",")) {
                    try {
                        turnData = url.split(",");
                        turnPage = turnData[0];
                        if (turnData.length > 1) {
                            turnPageParams = turnData[1];
                        }
                        publicMethod.handleWebPage(turnPage, turnPageParams);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }
                publicMethod.handleWeb(view, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks that a page has finished, so that later onResume calls notify it. This
                // class never resets the flag.
                isLoaded = true;
                super.onPageFinished(webView, url);
            }

            // Only ERROR_UNKNOWN sets h5_host_error in shellRW; from then on checkCachedHost
            // rewrites later loads to the backup host. This class never clears the flag.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (errorCode == ERROR_UNKNOWN) {
                    shellRW.putBoolean("addInfo", "h5_host_error", true);
                }
            }
        });
        // While mPreventParentTouch is set, ACTION_DOWN tells the great-grandparent view to stop
        // intercepting touches and ACTION_UP lets it intercept again, so the page keeps its own
        // drag gestures. Returning false leaves every event to the WebView. The view must sit at
        // least three levels deep whenever the flag is set.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mPreventParentTouch) {
                            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //父容器会拦截手势事件
                        break;

                    case MotionEvent.ACTION_UP:
                        if (mPreventParentTouch) {
                            getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;

                }
                return false;
            }
        });
    }

    /**
     * A URL without javascript: goes through String.format with AppConstants.mBaseUrl after
     * checkUrl. For example, "%s/news" becomes mBaseUrl + "/news?version=…", so the URL must have
     * no other % sequences. When no network is available, the bundled wifi.html asset is loaded
     * instead.
     */
    public void loadUrl(String url) {
        String result = checkUrl(url);
        if (!result.contains("javascript:")) {
            linkUrl = String.format(result, AppConstants.mBaseUrl);
        } else {
            linkUrl = result;
        }
        linkUrl = checkCachedHost(linkUrl);
        if (PublicMethod.isNetworkAvailable(getContext())) {
            webView.loadUrl(linkUrl);
        } else {
            webView.loadUrl("file:///android_asset/wifi.html");
        }
    }

    /**
     * Loads the string unchanged, so callers must pass a complete javascript: URL.
     */
    public void appSetJs(String url) {

        webView.loadUrl(url);
    }

    /**
     * Notifies the page only when a page has loaded and the view was hidden before; calling
     * onResume twice without onPause therefore notifies once. isShown becomes true even before the
     * first load, so the page is not notified on that first show.
     */
    public void onResume() {
        if (isLoaded && !isShown) {
            callJsOnResume();
        }
        isShown = true;
    }

    public void onPause() {
        isShown = false;
    }

    /**
     * Asks the loaded page to refresh by calling its global h5Refresh function.
     */
    public void h5Refresh() {
        webView.loadUrl("javascript:h5Refresh()");
    }

    @TargetApi(11)
    private void fixWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public void updateLotteryGameDescription(String url, String temp) {

    }

    /**
     * The touch listener reads the new value at the next ACTION_DOWN or ACTION_UP.
     */
    public void preventParentTouchEvent(boolean preventParentTouch) {
        this.mPreventParentTouch = preventParentTouch;
    }

    /**
     * This object is exposed to page scripts. Its annotated methods are called on a WebView
     * background thread, not on the UI thread.
     */
    public final class WebCallLocal {

        /**
         * Accepts calls from the page but does nothing with them, like setCommonData below.
         */
        @JavascriptInterface
        public void setData(String msg) {
        }

        @JavascriptInterface
        public void setCommonData(final String msgString, final String typeString) {
        }

        /**
         * Parses msgString as a JSON object with a string field named type. Type "5" hands the
         * object to publicMethod.turnActivity. If the object also has a jsonObject key and
         * turnPage matches the checked value, game data is requested for its lottno. Type "8" with
         * appScroll sets mPreventParentTouch. Other types are ignored, and malformed JSON or a
         * missing key is only printed.
         */
        @JavascriptInterface
        public void jsSetApp(final String msgString) {
            try {
                JSONObject jsonObject = new JSONObject(msgString);
                PublicMethod.logKeyValue("yyy", "==result=" + msgString);

                String type = jsonObject.getString("type");
                if (turnActivityType.equals(type)) {
                    publicMethod.turnActivity(jsonObject);
                    if (jsonObject.has("jsonObject") && jsonObject.getString("turnPage").equals("qmcai://wfsm")) {
                        requestLotteryGameData(jsonObject.getString("lottno"));
                    }
                    return;
                }
                if ("8".equals(type) && jsonObject.has("appScroll")) {
                    mPreventParentTouch = jsonObject.getBoolean("appScroll");
                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens ActionDetailActivity with the URL in the linkUrl extra. FLAG_ACTIVITY_NEW_TASK is
     * needed because getContext() need not be an Activity.
     */
    final void turnToH5(String url) {
        Intent it = new Intent();
        it.setClass(getContext(), ActionDetailActivity.class);
        it.putExtra("linkUrl", url);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(it);
    }

    /**
     * The parameter from getAppSetJsParam("4", null) is placed between single quotes without
     * escaping, so it must contain no single quote.
     */
    final void callJsOnResume() {
        String appSetJsParam = publicMethod.getAppSetJsParam("4", null);
        appSetJs("javascript:appSetJs('" + appSetJsParam + "')");
    }

    /**
     * When a user is logged in, this sends the current user's token and user number plus the
     * stored IMEI. Otherwise it sends the last saved user number and token, unless isHandLogin is
     * set, the build is a dev build or no autologintoken is stored; in those cases both are empty
     * and the IMEI stays empty. The page's clientLogin then receives user number, token,
     * deviceToken and IMEI, each in single quotes. userUtils and shellRW must be set; on any
     * exception nothing is sent.
     */
    final void getH5Login() {
        try {
            String imei = "";
            if (userUtils.getCurrentUser() != null) {
                accessToken = userUtils.getCurrentUser().getAccessToken();
                userNo = userUtils.getCurrentUser().getUserno();
                imei = shellRW.getString("addInfo", "imei", "");
            } else {
                boolean isAutoLogin = shellRW.getBoolean("addInfo", "isHandLogin", false);
                String autologintoken = shellRW.getString("addInfo", "autologintoken", "");

                PublicMethod.logKeyValue("ActionDetailActivity", "==Constants.isAutoLogin=" + isAutoLogin + "==userNo=" + shellRW.getString("addInfo", "lastuserNo", ""));
                if (isAutoLogin || AppConstants.isDevBuild || TextUtils.isEmpty(autologintoken)) {
                    userNo = "";
                    accessToken = "";
                } else {
                    userNo = shellRW.getString("addInfo", "lastuserNo", "");
                    accessToken = shellRW.getString("addInfo", "lastAccessToken", "");
                }

            }

            String deviceToken = shellRW.getString("addInfo", "deviceToken", "");
            webView.loadUrl("javascript:clientLogin('" + userNo + "','" + accessToken + "','" + deviceToken
                    + "','" + imei + "')");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The token goes first and the user name second, because ToLoginAsyncTask reads them as
     * params[0] and params[1].
     */
    final void toLogin(final String token, final String userName) {
        new ToLoginAsyncTask().execute(new String[]{token, userName});
    }

    /**
     * Stores the raw alert JSON under alertPopMsg before parsing, so it stays saved even if the
     * parse fails. Each entry's hasread is saved under its location plus "MsgState"; for example,
     * location "home" gives the key "homeMsgState". Picture URLs of entries whose type is not "0"
     * are collected to be shown.
     */
    private void getPopShowState(String result) {
        shellRW.putString("popInfoState", "alertPopMsg", result);
        try {
            List<AlertMsgBean> list = JsonUtils.parseList(result,
                    AlertMsgBean.class);
            List<String> alertImageUrlList = new ArrayList<String>();
            for (AlertMsgBean bean : list) {
                if (!TextUtils.isEmpty(bean.getLocation())
                        && !TextUtils.isEmpty(bean.getHasread())) {
                    shellRW.putString("popInfoState", bean.getLocation()
                            + "MsgState", bean.getHasread());
                }
                if (!TextUtils.isEmpty(bean.getPictureUrl()) && !"0".equals(bean.getType())) {
                    alertImageUrlList.add(bean.getPictureUrl());
                }
            }
            // No popup is shown when no entry qualifies.
            if (alertImageUrlList.size() != 0) {
                popWindowImgManager.showImages(alertImageUrlList);
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Rewrites every occurrence of mHost to mBackupHost once the error flag is stored. A URL
     * without mHost passes through unchanged. shellRW must be non-null here, unlike in checkUrl.
     */
    private String checkCachedHost(String url) {
        boolean hasError = shellRW.getBoolean("addInfo", "h5_host_error", false);
        if (hasError && url.contains(AppConstants.mHost))
            return url.replace(AppConstants.mHost, AppConstants.mBackupHost);
        return url;
    }

    /**
     * Adds version, channel and productName unless the URL already contains those words anywhere,
     * and adds hideBtn when isHideBtn is set. For example, "page" becomes
     * "page?version=V&channel=C&productName=P", and "page?a=1" gets "&version=V" and so on.
     * channel is skipped while shellRW is null. On first use, productName stores getChannelName in
     * AppConstants.cachedLocation. javascript: URLs are returned untouched.
     */
    private String checkUrl(String url) {
        try {
            if (url.contains("javascript:")) {
                return url;
            }
            if (!url.contains("?")) {
                url = url + "?";
            }
            if (!url.contains("version")) {
                if (url.endsWith("?")) {
                    url = url + "version=" + AppConstants.appVersion;
                } else {
                    url = url + "&version=" + AppConstants.appVersion;
                }
            }
            if (!url.contains("channel") && shellRW != null) {
                url = url + "&channel=" + shellRW.getString("addInfo", "channel", "");
            }
            if (!url.contains("productName")) {
                if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                    AppConstants.cachedLocation = PublicMethod
                            .getChannelName(getContext());
                }

                url = url + "&productName=" + AppConstants.cachedLocation;
            }

            if (isHideBtn) {
                url = url + "&hideBtn=true";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }

    /**
     * Creates a new LotteryAssistantService for each call, with this view as its callback and the
     * lottery number passed as both arguments; any exception is only printed.
     */
    private void requestLotteryGameData(String lotteryNo) {
        try {

            LotteryAssistantService service = new LotteryAssistantService();
            service.setCallback(this);
            service.setShellRW(shellRW);
            service.setContext(getContext());
            service.requestGameData(lotteryNo, lotteryNo);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * doInBackground calls loginByToken off the UI thread and returns null on any exception.
     */
    class ToLoginAsyncTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean bean = null;
            try {
                bean = JsonUtils.parseObject(httpCommonInterface.loginByToken(params[0],
                        params[1]), ReturnBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            String errorCode = returnBean == null ? null : returnBean.getErrorCode();
            if ("0000".equals(errorCode)) {
                UserBean userBean = JsonUtils.parseObject(returnBean.getResult(), UserBean.class);

                userBean.getUserAccountBean().setMobileId(userBean.getMobileId());
                userBean.getUserAccountBean().setHasPayPwd(userBean.getHasPayPwd());
                userUtils.saveUser(userBean);

                AppConstants.loginUserId = userBean.getAccessToken();
                shellRW.putBoolean("addInfo", "isHandLogin", true);
                // Refreshes the user center only if saveUser left a current user.
                if (userUtils.getCurrentUser() != null) {
                    userCenterService.refreshUserInfo(userUtils
                            .getCurrentUser().getUserno(), USER_CENTER_QUERY);
                }

                String userno = userBean.getUserno();
                // With a non-empty user number, the free-password, popup and recharge tasks start,
                // and fromHandLogin is set. On API 11 and later, AsyncTask's default executor runs
                // them one after another.
                if (!TextUtils.isEmpty(userno)) {
                    new GetFreeSecretAmountTask().execute(new String[]{userBean.getUserno()});
                    new GetUserPopMsgTask().execute(new String[]{userBean.getUserno()});
                    new RechargeTask().execute();
                    shellRW.putBoolean("addInfo", "fromHandLogin", true);

                    StatisticsUtils.trackPageEnd(getContext(),userBean.getUserno());
                }
            } else {
                ToastUtils.showToast(getContext(), "登陆异常，请重新登录！");
            }
        }
    }

    /**
     * Fetches the free-password limits for a user number and stores them in the freeSecret store.
     */
    class GetFreeSecretAmountTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean bean = null;
            try {
                String result = httpCommonInterface.getFreePwdAmount(params[0]);
                bean = JsonUtils.parseObject(result, ReturnBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    if ("0000".equals(result.getErrorCode())) {
                        String currentFreeSecretCash = JsonUtils.getJsonValue(AppConstants.freePwdAmtCashKey, result.getResult());
                        if (!TextUtils.isEmpty(currentFreeSecretCash)) {
                            String currentAmount = String.valueOf(
                                    Integer.valueOf(currentFreeSecretCash) / 100);// 从分化为元
                            shellRW.putString("freeSecret", "currentFreeSetting", currentAmount);
                        }

                        String currentFreeSecretGold = JsonUtils.getJsonValue(AppConstants.freePwdAmtGoldKey, result.getResult());
                        if (!TextUtils.isEmpty(currentFreeSecretGold)) {
                            shellRW.putString("freeSecret", "currentGoldFreeSetting", String.valueOf(Integer.valueOf(currentFreeSecretGold)));
                        }

                    } else {
                        ToastUtils.showToast(getContext(), result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class GetUserPopMsgTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            ReturnBean bean = null;
            try {
                String result = httpCommonInterface.getAlertMessages(params[0]);
                bean = JsonUtils.parseObject(result, ReturnBean.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bean;
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            super.onPostExecute(result);
            shellRW.clear("popInfoState");
            if (result != null && "0000".equals(result.getErrorCode())) {
                String dataResult = result.getResult();
                if (!TextUtils.isEmpty(dataResult)) {
                    getPopShowState(dataResult);
                }
            }
        }
    }

    /**
     * Returns an empty string when the request fails, and onPostExecute still passes it to
     * saveRechargeSetting, where any exception is only printed.
     */
    private class RechargeTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            try {
                result = httpCommonInterface.getChargeModes();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                rechargeTypeManger.saveRechargeSetting(result);
            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }

}
