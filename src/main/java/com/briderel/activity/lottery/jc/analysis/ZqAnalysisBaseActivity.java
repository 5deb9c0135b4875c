/*
 * Hosts a match-analysis screen for one event, identified by the lottId and event extras. On
 * creation it registers with the injected data service and requests head-to-head and live data. A
 * sliding view then switches among six tabs, each fetching its own data, and pull-to-refresh
 * re-requests whatever tab currentTab names. Data and failures come back through the listener and
 * ErrorCallback methods, which stop the refresh and blank failed layouts. Two WebViews, a video
 * player and an exclusive-info page, call back through a JavaScript bridge that posts to a
 * main-thread handler. A connectivity receiver pushes the network type to the video page, and
 * onDestroy unregisters everything and destroys both WebViews.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.net.http.SslError;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.SlidingView;
import com.briderel.component.analysis.AnalysisAgainstContentLayout;
import com.briderel.component.analysis.AnalysisMatchContentLayout;
import com.briderel.component.analysis.AnalysisOuPeiContentLayout;
import com.briderel.component.analysis.AnalysisProfitAndLossLayout;
import com.briderel.component.analysis.AnalysisTeamHeaderHelper;
import com.briderel.component.analysis.AnalysisYaPanContentLayout;
import com.briderel.component.refreshlayout.SmoothRefreshLayout;
import com.briderel.component.refreshlayout.extra.header.QmcRefreshHeader;
import com.briderel.contansts.AppConstants;
import com.briderel.controller.service.CommonService;
import com.briderel.controller.service.ZqAnalysisDataService;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.talnotec.information.R;

import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import indicator.PositionInfo;
import callbacks.AnalysisCallback2;
import callbacks.CountDownListener;
import callbacks.ZqAnalysisDataListener;
import prefs.ShellRW;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Acts as its own listener for the data service, the countdown service, click events and error
 * handling, so every callback below runs against this activity's shared fields.
 */
public class ZqAnalysisBaseActivity extends RoboActivity implements View.OnClickListener,
        ErrorCallback, ZqAnalysisDataListener, CountDownListener, AnalysisCallback2 {

    /**
     * Built with this activity as its error callback; onUpdateZqAnalysisData and
     * onUpdateZqLiveData hand it each ReturnBean with its request number and the "single" mode
     * string.
     */
    protected ResponseHandler mHandler = new ResponseHandler(this);

    @InjectView(R.id.backFinishBtn)
    protected Button backFinishBtn;

    @InjectView(R.id.videoCloseBtn)
    protected TextView videoCloseBtn;

    @InjectView(R.id.videoWebView)
    protected WebView videoWebView;

    @InjectView(R.id.home_team_name)
    protected TextView homeTeam;

    @InjectView(R.id.guest_team_name)
    protected TextView guestTeam;

    @InjectView(R.id.analysisContentLayout)
    protected LinearLayout analysisContentLayout;

    @InjectView(R.id.topView)
    protected RelativeLayout topView;

    @InjectView(R.id.analysis_title)
    protected TextView analysisTitle;

    @InjectView(R.id.game_group)
    protected TextView gameGroup;

    @InjectView(R.id.game_time)
    protected TextView gameTime;

    @InjectView(R.id.hometeam_icon)
    protected ImageView homeTeamIcon;

    @InjectView(R.id.guest_team_icon)
    protected ImageView guestTeamIcon;

    @InjectView(R.id.tv_vs)
    protected TextView vsText;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    @InjectView(R.id.home_team_ranking)
    protected TextView homeRanking;

    @InjectView(R.id.guest_team_ranking)
    protected TextView guestRanking;

    @Inject
    protected QmcActivityManager qmcActivityManager;

    // 进度条动画显示控制
    protected ProgressDialog mProgressDialog;

    @InjectView(R.id.parentLayout)
    protected FrameLayout parentLayout;

    /**
     * Assigned in initTopLayout; errorCode_SUCCESS and errorCode_ERROR call refreshComplete on it,
     * so it must exist before any response arrives.
     */
    protected SmoothRefreshLayout mRefreshLayout;

    /**
     * Floating team header whose Y follows the pull-down offset of the refresh layout.
     */
    View moveHeader;

    protected AnalysisTeamHeaderHelper moveHelper;

    protected LayoutInflater layoutInflater;

    /**
     * Reset to the top whenever a tab other than the profit tab is selected; must be assigned
     * before the first page change.
     */
    protected NestedScrollView profitScrollView;
    /**
     * Reset to the top whenever a tab other than the exclusive tab is selected.
     */
    protected NestedScrollView webScrollView;

    /**
     * Shows the exclusive page built by setUrl; destroyWebView checks it for null because it may
     * never have been set.
     */
    protected WebView exclusiveInfoWebView;

    /**
     * Load progress of the exclusive page, on a 0–100 scale set in initExclusiveWebView.
     */
    protected ProgressBar exclusiveBar;

    protected SlidingView mSlidingView = new SlidingView(this);

    @Inject
    private ZqAnalysisDataService zqAnalysisDataService;

    /**
     * Runs the countdown that drives periodic live-score requests; its ticks arrive in
     * onUpdateDownCountTime.
     */
    protected CommonService jcAnalysisLiveService = new CommonService();

    protected Context mContext = this;

    @Inject
    protected ShellRW sharedPreferences;

    @Inject
    protected PublicMethod publicMethod;

    /**
     * True while the video WebView fills the screen; onBackPressed and the type 1 bridge messages
     * read and reset it.
     */
    protected boolean isZoomUp = false;

    /**
     * The three network flags mean "this state has not yet been sent to the video page"; NetChange
     * clears the flag of the current state and sets the other two, so each transition is sent
     * exactly once.
     */
    private boolean is3gConnected = true;
    private boolean isWiFiConnected = true;
    private boolean isNoNetConnected = true;
    /**
     * Created lazily in regReceiver and set back to null by unRegReceiver.
     */
    private NetChangeReceiver netChangeReceiver;
    protected boolean isTimerStart = false;
    /**
     * Guards unRegReceiver so that unregisterReceiver is only called after a successful
     * registration.
     */
    private boolean isRegister = false;

    protected AnalysisMatchContentLayout analysisMatchContentLayout;
    protected AnalysisOuPeiContentLayout analysisOuPeiContentLayout;
    protected AnalysisYaPanContentLayout analysisYaPanContentLayout;
    protected AnalysisProfitAndLossLayout analysisProfitAndLossLayout;
    protected AnalysisAgainstContentLayout analysisAgainstContentLayout;

    /**
     * Taken from the mfKey extra and sent as the event parameter of the exclusive-page URL.
     */
    protected String mfInfo = "";

    /**
     * Filled by setUrl just before the exclusive page loads; the offline retry in onPageFinished
     * also reuses it.
     */
    protected String linkUrl = "";
    /**
     * Written by the JavaScript bridge on a loadVideo message and loaded into the video WebView on
     * a later show message.
     */
    String videoUrl = "";

    /**
     * Defaults to true when the extra is missing; while true, requestAgainstData always passes
     * isFirst as false.
     */
    protected boolean isFromLottery;

    /**
     * One flag per data tab 0–4; while an entry is true, selecting that tab shows a loading dialog
     * and makes that tab's first request.
     */
    protected boolean[] Isfirst = new boolean[] { true, true, true, true, true };

    protected boolean isLiveReqFirst = true;
    /**
     * Tag shared by startCountDown, stopCountDown and the filter in onUpdateDownCountTime;
     * changing it in only one place would silence the live refresh.
     */
    protected String countTimeRequestNo = "ScoreLiveListRequest";
    protected String homeTeamId = "";
    protected String guestTeamId = "";
    protected String event = "";
    protected String lottId = "";

    /**
     * When non-null, requestAgansitData with timerState true skips the head-to-head request.
     */
    protected AgainstDataBean againstDataBean;

    /**
     * Height of the inline (non-fullscreen) video, computed once in initTopLayout.
     */
    int videoHeight;
    /**
     * Index of the selected tab, 0–5; analysisDataRequest switches on it.
     */
    int currentTab = 0;

    /**
     * Set to false while the video is showing and back to true when it closes.
     */
    protected boolean isCanRefresh = true;

    /**
     * The order matters: listeners are registered before the first request so no response is
     * missed, and intent values are read before initTopLayout and requestAgainstData use lottId
     * and event. Any exception is only printed, which can leave the screen partly set up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis_zq_base_layout);
        try {
            addServiceListener();
            layoutInflater = LayoutInflater.from(this);
            getIntentValue();
            initTopLayout();
            qmcActivityManager.addActivity(this);
            requestAgainstData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collapsing app bar, whose scroll offset drives moveHelper.
     */
    private AppBarLayout appBarLayout;

    /**
     * Wires the pull-to-refresh layout, its header, the floating team header and the app-bar
     * listener. It must run after setContentView, since every view is looked up by id.
     */
    private void initTopLayout() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        moveHeader = findViewById(R.id.move_header);
        mRefreshLayout = (SmoothRefreshLayout) findViewById(R.id.refresh_layout);

        // Gives a 16:9 video area from the screen width; for example, a width of 1080 gives 1080 *
        // 9 / 16 = 607 after integer division.
        videoHeight = publicMethod.getScreenWidth() * 9 / 16;

        mRefreshLayout.setMode(1);

        QmcRefreshHeader header = new QmcRefreshHeader(this);
        header.setPadding(0, NetworkUtils.dip2px(this, 20.0F), 0, NetworkUtils.dip2px(this, 20.0F));
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);

        // Every pull-down refresh goes through analysisDataRequest, so what gets reloaded depends
        // on currentTab.
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                analysisDataRequest();
            }
        });

        // Captured once, so each position change adds the current pull offset to the resting Y
        // rather than accumulating moves.
        final float moveHeaderY = moveHeader.getY();
        mRefreshLayout.setOnUIPositionChangedListener(new SmoothRefreshLayout.h_2() {

            @Override
            public void onChanged(byte status, PositionInfo positionInfo) {
                moveHeader.setY(moveHeaderY + positionInfo.getCurrentPos());
            }
        });

        moveHelper = AnalysisTeamHeaderHelper.create(this, moveHeader,
                mContext.getResources().getDimensionPixelOffset(R.dimen.scroll_header_height));

        // verticalOffset is zero or negative as the bar collapses, so negating it gives the helper
        // a positive scrolled distance.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                moveHelper.updateForScroll(-verticalOffset);
            }
        });
    }

     /**
      * Tab 0 requests head-to-head data with timerState false, so the request always goes out,
      * along with live data. Tabs 1–4 request their own data plus head-to-head only when
      * againstDataBean is still null. Tab 5 has no native data, so the refresh is completed at
      * once. For the other tabs, the refresh ends when a response reaches errorCode_SUCCESS or
      * errorCode_ERROR.
      */
     final void analysisDataRequest() {
        switch (currentTab) {
            case 0:
                requestAgansitData(false, true);
                requestScoreLiveData();
                break;
            case 1:
                requestMatchData(true);
                requestAgansitData(true, true);
                break;
            case 2:
                requestOuPeiData(true);
                requestAgansitData(true, true);
                break;
            case 3:
                requestYaPanData(true);
                requestAgansitData(true, true);
                break;
            case 4:
                requestProfitData(true);
                requestAgansitData(true, true);
                break;
            case 5:
                requestAgansitData(true, true);
                mRefreshLayout.refreshComplete();
                break;
        }
    }

    /**
     * Shows a loading dialog, asks for head-to-head data and always requests live data too. When
     * opened from a lottery, isFirst is forced to false.
     */
    protected void requestAgainstData(boolean isFirst) {
        mProgressDialog = publicMethod.showLoadingDialog(mContext);
        if (isFromLottery) {
            zqAnalysisDataService.requestAgainstData("againstDataRequest", lottId, event, false);
        } else {
            zqAnalysisDataService.requestAgainstData("againstDataRequest", lottId, event, isFirst);
        }
        zqAnalysisDataService.requestLiveData("liveDataRequest", lottId, event);
    }

    /**
     * Registers this activity with both services; onDestroy undoes the same registrations.
     */
    private void addServiceListener() {
        zqAnalysisDataService.addDataListener((ZqAnalysisDataListener) this);
        zqAnalysisDataService.registerCallback(this);
        jcAnalysisLiveService.addCountDownListener((CountDownListener) this);
    }

    /**
     * A missing string extra leaves the field null, which then goes into every request and URL.
     */
    private void getIntentValue() {
        event = getIntent().getStringExtra("event");
        lottId = getIntent().getStringExtra("lottId");
        mfInfo = getIntent().getStringExtra("mfKey");
        isFromLottery = getIntent().getBooleanExtra("isFromLottery", true);
    }

    /**
     * Every page reads the content layouts, profitScrollView and webScrollView, so they must be
     * assigned before the first page change. Each page records currentTab, resets the scroll
     * position of the other pages, requests head-to-head data when it is still missing and logs a
     * page-start event.
     */
    protected void addSlideViewListener() {

        mSlidingView.setPageChangeListener(new SlidingView.PageChangeListener() {

            @Override
            public void SlidingViewPageChange(int index) {
                switch (index) {
                    case 0:

                        // The old dialog is dismissed first because requestAgainstData shows a new
                        // one and overwrites mProgressDialog, which would leave the old dialog
                        // open.
                        if (Isfirst[0]) {
                            publicMethod.dismissDialog(mProgressDialog);
                            requestAgainstData(Isfirst[0]);
                        } else if (isLiveReqFirst) {
                            requestScoreLiveData();
                        }
                        currentTab = 0;

                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        webScrollView.scrollTo(0, 0);

                        StatisticsUtils.trackPageStart(mContext, "Jc_duizhen");
                        break;
                    case 1:
                        if (Isfirst[1]) {
                            mProgressDialog = publicMethod.showLoadingDialog(mContext);
                            requestMatchData(Isfirst[1]);
                        }
                        currentTab = 1;
                        analysisAgainstContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        webScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtils.trackPageStart(mContext, "Jc_saishi");
                        break;
                    case 2:
                        if (Isfirst[2]) {
                            mProgressDialog = publicMethod.showLoadingDialog(mContext);
                            requestOuPeiData(Isfirst[2]);
                        }
                        currentTab = 2;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        webScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtils.trackPageStart(mContext, "Jc_oupei");
                        break;
                    case 3:
                        if (Isfirst[3]) {
                            mProgressDialog = publicMethod.showLoadingDialog(mContext);
                            requestYaPanData(Isfirst[3]);
                        }
                        currentTab = 3;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        webScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtils.trackPageStart(mContext, "Jc_yapan");
                        break;
                    case 4:
                        if (Isfirst[4]) {
                            mProgressDialog = publicMethod.showLoadingDialog(mContext);
                            requestProfitData(Isfirst[4]);
                        }
                        currentTab = 4;
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        webScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtils.trackPageStart(mContext, "Jc_yingkui");
                        break;
                    case 5:
                        currentTab = 5;
                        // This dialog is dismissed in the exclusive page's onPageFinished or
                        // onReceivedError callbacks.
                        mProgressDialog = publicMethod.showLoadingDialog(mContext);
                        // Called on every selection of tab 5, so the exclusive page is rebuilt and
                        // reloaded each time.
                        initExclusiveWebView();
                        analysisAgainstContentLayout.getScroll();
                        analysisMatchContentLayout.getScroll();
                        analysisOuPeiContentLayout.getScroll();
                        analysisYaPanContentLayout.getScroll();
                        profitScrollView.scrollTo(0, 0);
                        requestAgansitData(true, true);
                        StatisticsUtils.trackPageStart(mContext, "Jc_dujia");
                        break;
                    default:
                        break;
                }
            }
        });
    }

     /**
      * Configures the video WebView and its callbacks, then builds the exclusive URL and loads it
      * with a progress bar. Both WebViews expose the same bridge under the name webCallLocal. The
      * first block catches Error as well as Exception, so a failure while setting up the video
      * WebView does not stop the exclusive page from loading.
      */
     final void initExclusiveWebView() {
        try {
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    videoHeight);
            videoWebView.setLayoutParams(linearParams);
            videoWebView.getSettings().setJavaScriptEnabled(true);
            videoWebView.getSettings().setSupportZoom(false);
            videoWebView.getSettings().setDatabaseEnabled(true);
            videoWebView.getSettings().setLoadWithOverviewMode(true);
            videoWebView.getSettings().setUseWideViewPort(true);
            videoWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            videoWebView.getSettings().setDomStorageEnabled(true);
            videoWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                videoWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            videoWebView.setWebChromeClient(new WebChromeClient() {
            });
            videoWebView.addJavascriptInterface(new WebCallLocal(), "webCallLocal");
            videoWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        // Each finished video page registers the connectivity receiver and
                        // immediately sends the current network type.
                        regReceiver();
                        NetChange();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops the load when an SSL error occurs.
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Any load error swaps in the bundled offline page, marked with nonet=true.
                    videoWebView.loadUrl("file:///android_asset/wifi.html?nonet=true");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        // Must run before loadUrl below, because it builds linkUrl.
        setUrl();

        exclusiveInfoWebView.getSettings().setJavaScriptEnabled(true);
        exclusiveInfoWebView.getSettings().setSupportZoom(false);
        exclusiveInfoWebView.loadUrl(linkUrl);
        exclusiveBar.setMax(100);
        exclusiveInfoWebView.addJavascriptInterface(new WebCallLocal(), "webCallLocal");
        exclusiveInfoWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the bar at 100 and shows it again as soon as a new load reports less.
                if (newProgress == 100) {
                    exclusiveBar.setProgress(newProgress);
                    exclusiveBar.setVisibility(View.GONE);
                } else {
                    if (exclusiveBar.getVisibility() == View.GONE) {
                        exclusiveBar.setVisibility(View.VISIBLE);
                    }
                    exclusiveBar.setProgress(newProgress);
                }
            }
        });

        exclusiveInfoWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        publicMethod.dismissDialog(mProgressDialog);
                        // When the offline page finishes with nonet=true, its nonet function is
                        // given the real URL with nonet=false so the page can retry. The separator
                        // depends on whether linkUrl already has a query; since setUrl always adds
                        // "?", this gives linkUrl + "&nonet=false". Clearing history keeps back
                        // navigation off the offline page.
                        if (url.contains("nonet")) {
                            if (url.contains("nonet=true")) {
                                if (linkUrl.contains("?")) {
                                    view.loadUrl("javascript:nonet('" + linkUrl + "&nonet=false')");
                                } else {
                                    view.loadUrl("javascript:nonet('" + linkUrl + "?nonet=false')");
                                }
                            }
                            view.clearHistory();
                        }
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Links marked newWebview=true open in ActionDetailActivity with
                        // "&newWebview=true" removed; for example, "a.html?x=1&newWebview=true"
                        // becomes "a.html?x=1". Every other link loads in this same WebView.
                        if (url.contains("newWebview=true")) {
                            String newUrl = url.toString().trim().replace("&newWebview=true", "");
                            turnToH5(newUrl);
                        } else {
                            view.loadUrl(url);
                        }
                        // Returning true means the WebView never navigates on its own; each load
                        // happens through the explicit calls above.
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        publicMethod.dismissDialog(mProgressDialog);
                        exclusiveInfoWebView.loadUrl("file:///android_asset/wifi.html?nonet=true");
                    }
                });
    }

    /**
     * Reads userno and accessToken from the addInfo preferences, using empty strings when absent.
     * It produces exclusiveUrl +
     * "exclusive.html?lottid=L&event=M&userNo=U&accessToken=T&version=V&productName=C".
     */
    private void setUrl() {
        String userNo = sharedPreferences.getString("addInfo", "userno", "");
        String accessToken = sharedPreferences.getString("addInfo", "accessToken", "");
        linkUrl = new StringBuffer().append(AppConstants.exclusiveUrl + "exclusive.html?")
                .append("lottid=" + lottId).append("&")
                .append("event=" + mfInfo).append("&")
                .append("userNo=" + userNo).append("&")
                .append("accessToken=" + accessToken).toString() + "&version=" + AppConstants.appVersion + "&productName="
                + PublicMethod.getChannelName(mContext);
    }

    /**
     * Opens the URL in a separate ActionDetailActivity, passed as the linkUrl extra.
     */
    final void turnToH5(String url) {
        Intent intent = new Intent();
        intent.setClass(mContext, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        startActivity(intent);
    }

    /**
     * Puts info under the "type" key and type under the "behavior" key; for example, ("6",
     * "close") gives an object with type "6" and behavior "close". If put fails, an empty object
     * is returned.
     */
    private String splitH5Parameter(String info, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", info);
            jsonObject.put("behavior", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reuses an existing receiver if there is one and records the registration in isRegister so
     * unRegReceiver knows it may unregister.
     */
    final void regReceiver() {
        try {
            if (netChangeReceiver == null) {
                netChangeReceiver = new NetChangeReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(netChangeReceiver, filter);
            isRegister = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Resets all three network flags to true, so the next registration sends the current state to
      * the video page again.
      */
     final void unRegReceiver() {
        if (netChangeReceiver != null && isRegister) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
            is3gConnected = true;
            isWiFiConnected = true;
            isNoNetConnected = true;
            isRegister = false;
        }
    }

    /**
     * Mobile is checked before Wi-Fi, so the mobile branch wins when both report connected. Each
     * branch sends only on a change. For example, a second Wi-Fi check finds isWiFiConnected false
     * and sends nothing, while a switch to mobile sends "3g" and sets isWiFiConnected back to
     * true, so a later return to Wi-Fi is sent again.
     */
    final void NetChange() {
        if (NetworkUtils.isMobileConnected(mContext)) {
            if (is3gConnected) {
                is3gConnected = false;
                isWiFiConnected = true;
                isNoNetConnected = true;
                videoWebView.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "3g") + "')");
            }
        } else if (NetworkUtils.isWifiConnected(mContext)) {
            if (isWiFiConnected) {
                is3gConnected = true;
                isWiFiConnected = false;
                isNoNetConnected = true;
                videoWebView.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "wifi") + "')");
            }
        } else {
            if (isNoNetConnected) {
                is3gConnected = true;
                isWiFiConnected = true;
                isNoNetConnected = false;
                videoWebView.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("3", "nonet") + "')");
            }
        }
    }

    /**
     * Back works in steps: from fullscreen it first restores the inline video, then it closes the
     * video, and only when the video is hidden does the default back finish the activity.
     */
    public void onBackPressed() {
        if (videoWebView.getVisibility() == View.VISIBLE) {
            if (isZoomUp == true) {
                topView.setVisibility(View.VISIBLE);
                videoCloseBtn.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                        videoHeight);
                videoWebView.setLayoutParams(linearParams);
                // Tells the video page it has left fullscreen, so the page and the native layout
                // agree.
                videoWebView.loadUrl("javascript:appSetJs('" + splitH5Parameter("6", "zoomDown") + "')");
                isZoomUp = false;
            } else {
                videoCloseBtn.setVisibility(View.GONE);
                videoWebView.setVisibility(View.GONE);
                unRegReceiver();
                videoWebView.loadUrl("javascript:appSetJs('" + splitH5Parameter("6", "close") + "')");
                // Both pages are told the video closed, and sliding between tabs is re-enabled.
                exclusiveInfoWebView.loadUrl("javascript:appSetJs('" + splitH5Parameter("6", "close") + "')");
                mSlidingView.setSlidingEnabled(true);
                isCanRefresh = true;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;
            // Does the same cleanup as the close branch of onBackPressed, but only while the video
            // is visible.
            case R.id.videoCloseBtn:
                if (videoWebView.getVisibility() == View.VISIBLE) {
                    videoCloseBtn.setVisibility(View.GONE);
                    videoWebView.setVisibility(View.GONE);
                    unRegReceiver();

                    videoWebView.loadUrl("javascript:appSetJs('" + splitH5Parameter("6", "close") + "')");
                    exclusiveInfoWebView.loadUrl("javascript:appSetJs('" + splitH5Parameter("6", "close") + "')");

                    mSlidingView.setSlidingEnabled(true);
                    isCanRefresh = true;
                }
                break;
        }
    }

    /**
     * With timerState true, the request is skipped once againstDataBean holds data; with false, it
     * is always sent. All tab switches and refreshes except tab 0's use true.
     */
    protected void requestAgansitData(boolean timerState, boolean isFirst) {

        if (timerState) {

            if (againstDataBean == null) {
                zqAnalysisDataService.requestAgainstData("againstDataRequest", lottId, event, isFirst);
            }

        } else {
            zqAnalysisDataService.requestAgainstData("againstDataRequest", lottId, event, isFirst);
        }

    }

    /**
     * Uses the liveDataRequest number, which setNoDataView uses to blank only the live part of the
     * head-to-head layout.
     */
    protected void requestScoreLiveData(){
        zqAnalysisDataService.requestLiveData("liveDataRequest", lottId, event);
    }


    protected void requestMatchData(boolean isFirst) {
        zqAnalysisDataService.requestMatchData("matchDataRequest", lottId, event, isFirst);
    }

    protected void requestOuPeiData(boolean isFirst) {
        zqAnalysisDataService.requestOuPeiData("ouPeiDataRequest", lottId, event, isFirst);
    }

    protected void requestYaPanData(boolean isFirst) {
        zqAnalysisDataService.requestYaPanData("yaPanDataRequest", lottId, event, isFirst);
    }

    /**
     * Its request number, profitLossRequest, has no branch in setNoDataView, so errorCode_ERROR
     * only ends the refresh for it.
     */
    protected void requestProfitData(boolean isFirst) {
        zqAnalysisDataService.requestProfitLossData("profitLossRequest", lottId, event, isFirst);
    }

    /**
     * Bridge methods run on a WebView background thread, so UI work is posted to h5Handler instead
     * of being done here. A missing key throws a JSONException, which is caught, and the message
     * is then ignored.
     */
    private class WebCallLocal {

        @JavascriptInterface
        public void jsSetApp(final String param) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String type = jsonObject.getString("type");
                // Type 1 with hide true sends message 1 (fullscreen) and with hide false sends
                // message 2 (inline). Any other hide value does nothing.
                if ("1".equals(type)) { // 是否隐藏
                    String isHidde = jsonObject.getString("hide");
                    if ("true".equals(isHidde)) {
                        Message message = h5Handler.obtainMessage();
                        message.what = 1;
                        message.sendToTarget();
                    } else if ("false".equals(isHidde)) {
                        Message message = h5Handler.obtainMessage();
                        message.what = 2;
                        message.sendToTarget();
                    }

                } else if ("7".equals(type)) {
                    String behavior = jsonObject.getString("behavior");
                    if ("loadVideo".equals(behavior)) {
                        videoUrl = jsonObject.getString("videoUrl");
                    }
                    if ("close".equals(behavior)) {
                        Message message = h5Handler.obtainMessage();
                        message.what = 3;
                        message.sendToTarget();
                    } else if ("show".equals(behavior)) {
                        Message message = h5Handler.obtainMessage();
                        message.what = 4;
                        message.sendToTarget();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it; this field is set
     * during activity construction, so messages run on the main thread.
     */
    private Handler h5Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 全屏时隐藏关闭按钮，并让视频充满父布局。
                    case 1: // 全屏
                        videoCloseBtn.setVisibility(View.GONE);
                        videoWebView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT,
                                FrameLayout.LayoutParams.FILL_PARENT));
                        isZoomUp = true;
                        break;
                    // 恢复为 videoHeight 高度，并重新显示关闭按钮。
                    case 2: // 非全屏
                        videoCloseBtn.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT, videoHeight);
                        videoWebView.setLayoutParams(linearParams);
                        isZoomUp = false;
                        break;
                    case 3: // 关闭
                        videoWebView.setVisibility(View.GONE);
                        videoCloseBtn.setVisibility(View.GONE);

                        mSlidingView.setSlidingEnabled(true);
                        isCanRefresh = true;
                        // Closing from the page also unregisters the connectivity receiver, just
                        // as the native close paths do.
                        unRegReceiver();
                        break;
                    case 4: // 显示
                        // Show does nothing without a stored URL, shows a toast when offline, and
                        // is ignored if the video is already visible. Otherwise it loads the URL
                        // and locks tab sliding.
                        if (TextUtils.isEmpty(videoUrl)) {
                            return;
                        }
                        if (!PublicMethod.isNetworkAvailable(mContext)) {
                            Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
                        } else {
                            PublicMethod.logKeyValue("videoUrl =", videoUrl);
                            if (videoWebView.getVisibility() == View.VISIBLE) {
                                return;
                            } else {
                                videoWebView.loadUrl(videoUrl);
                                videoCloseBtn.setVisibility(View.VISIBLE);
                                videoWebView.setVisibility(View.VISIBLE);


                                mSlidingView.setSlidingEnabled(false);
                                isCanRefresh = false;
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Calls NetChange on every connectivity broadcast; the flags inside NetChange stop repeat
     * messages for an unchanged state.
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
     * Only countdowns tagged with countTimeRequestNo trigger the handler, which restarts a
     * 60-second countdown and requests live data. Each matching call posts a message; the
     * remaining time value is not read.
     */
    @Override
    public void onUpdateDownCountTime(long downCountTime, String requestNo) {
        if (!TextUtils.isEmpty(requestNo) && countTimeRequestNo.equals(requestNo)) {
            handler.obtainMessage().sendToTarget();
        }
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String requestNo) {
        // Both data callbacks go through mHandler, which is built with this activity as its error
        // callback.
        mHandler.handleResponse(returnBean, requestNo, "single");
    }

    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String requestNo, int dataType) {

    }

    @Override
    public void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean,
                                           LinearLayout linearLayout, ImageView guestTeamIcon, String requestNo) {

    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean returnBean, String requestNo) {

    }

    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String requestNo) {
        mHandler.handleResponse(returnBean, requestNo, "single");
    }

    /**
     * Any successful single-bean response ends the pull-to-refresh animation, whichever request it
     * belongs to.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean baseBean, String requestNo) {

        mRefreshLayout.refreshComplete();
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String requestNo) {

    }

    /**
     * The injected error handler is shared, so its dialog, callback and context are set before
     * each handleError call, letting it dismiss this screen's current dialog.
     */
    @Override
    public void errorCallBack(final String result, final String errorType, final String exception,
                              final String requestCode) {
        qmcErrorHandler.setProgressDialog(mProgressDialog);
        qmcErrorHandler.setErrorCallback((ErrorCallback) this);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(result, errorType, exception, requestCode);
    }

    /**
     * Ends the refresh and blanks the layout that matches the failed request number.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String exception, String requestCode) {
        mRefreshLayout.refreshComplete();
        setNoDataView(requestCode);
    }

    /**
     * Passes null to the header and data of the layout that matches the request number; a number
     * that matches no branch leaves every layout as it is.
     */
    private void setNoDataView(String requestNo) {
        if("againstDataRequest".equals(requestNo)){
            analysisAgainstContentLayout.setHeaderData(null);
            analysisAgainstContentLayout.setAgainstData(null);
        }else if("liveDataRequest".equals(requestNo)){
            analysisAgainstContentLayout.setLiveData(null);
        }
        else if("matchDataRequest".equals(requestNo)){
            analysisMatchContentLayout.setHeaderData(null);
            analysisMatchContentLayout.setData(null);
        }
        else if("ouPeiDataRequest".equals(requestNo)){
            analysisOuPeiContentLayout.setHeaderData(null);
            analysisOuPeiContentLayout.setData(null);
        }
        else if("yaPanDataRequest".equals(requestNo)){
            analysisYaPanContentLayout.setHeaderData(null);
            analysisYaPanContentLayout.setData(null);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Tears down in order: the receiver, then the WebViews, then a preference, then the countdown
     * and its listener, and finally cancels every data request so no callback reaches the
     * destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        unRegReceiver();
        destroyWebView();
        // Clears the recordFilter preference when the screen closes.
        sharedPreferences.remove("recordFilter");
        jcAnalysisLiveService.stopCountDown(countTimeRequestNo);
        jcAnalysisLiveService.removeCountDownListener(this);
        zqAnalysisDataService.unregisterCallback(this);
        zqAnalysisDataService.cancelAll();
        qmcActivityManager.removeActivity(this);
    }

    /**
     * Each pause sends the video page an appSetJs message of type 1.
     */
    protected void onPause() {
        super.onPause();
        videoWebView.loadUrl("javascript:appSetJs('" + publicMethod.getAppSetJsParam("1", null) + "')");
    }

    /**
     * Runs on each matching countdown tick: it marks the countdown as running, restarts it for 60
     * seconds and fetches live data, so live scores refresh in a loop until onDestroy stops it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                jcAnalysisLiveService.setCountDownStopped(false);
                jcAnalysisLiveService.startCountDown(60L, countTimeRequestNo);
                requestScoreLiveData();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The WebViews are detached from parentLayout before being destroyed. Each one loads an empty
     * URL and clears its history first; the null checks cover a WebView that was never set.
     */
    private void destroyWebView() {
        parentLayout.removeAllViews();
        if (videoWebView != null) {
            videoWebView.loadUrl("");
            videoWebView.clearHistory();
            videoWebView.destroy();
        }
        if (exclusiveInfoWebView != null) {
            exclusiveInfoWebView.loadUrl("");
            exclusiveInfoWebView.clearHistory();
            exclusiveInfoWebView.destroy();
        }
    }

}
