/*
 * Shows the analysis for one match across four sliding pages. onCreate reads lotNo, eventKey and
 * mfKey from the intent, registers the activity as listener and callback of analysisDataService,
 * then requests the analysis data; results come back through onDataLoaded to responseHandler, and
 * errors go to errorCallBack or errorCode_ERROR. Switching to the scoreboard or odds page requests
 * that page's data behind a loading dialog when its tabLoaded entry is true, and the fourth page
 * loads a web page whose script can ask, through WebCallBack, for further http or https pages.
 * onDestroy tears down the WebView and the service.
 */
package com.briderel.activity.lottery.jc;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.component.JcCustomAnalysisLayout;
import com.briderel.component.SlidingView;
import com.briderel.component.refeshlistview.PullToRefreshLayout;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.controller.service.AnalysisDataService2;
import com.talnotec.information.R;
import callbacks.AnalysisDataListener;
import callbacks.AnalysisCallback2;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import app.http.ApiActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * 竞彩分析说明公共部分类
 */
public class JcExplainBaseActivity extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, AnalysisDataListener, AnalysisCallback2 {

    @InjectView(R.id.homeTeamName)
    protected TextView homeTeamNameView;
    @InjectView(R.id.noGuestTeamIcon)
    protected TextView noGuestTeamIconView;
    @InjectView(R.id.noHomeTeamIcon)
    protected TextView noHomeTeamIconView;
    @InjectView(R.id.noAnalysisDataView)
    protected TextView noAnalysisDataView;
    @InjectView(R.id.homeTeamRanking)
    protected TextView homeTeamRankingView;
    @InjectView(R.id.guestTeamRanking)
    protected TextView guestTeamRankingView;
    @InjectView(R.id.pullToRefreshView)
    protected PullToRefreshLayout pullToRefreshLayout;
    @InjectView(R.id.mainLayout)
    protected JcCustomAnalysisLayout mainLayout;
    /**
     * Shared loading dialog: the page-switch requests set it, errorCallBack hands it to
     * qmcErrorHandler, and the WebView callbacks dismiss it.
     */
    public ProgressDialog progressDialog;
    protected LayoutInflater layoutInflater;
    protected TabHost tabHost;
    public TabHost subTabHost;
    public String eventKey;
    protected String mfKey;
    protected String subTabKey;
    protected String threeTabKey;
    public String standardEventKey;
    protected String analysisKey;
    protected String scoreKey;
    public String standardMatchKey;
    protected String orderKey;
    /**
     * Read from numberBasket in onCreate; its isGoldLottery decides which tracking names the page
     * switch uses.
     */
    BetAndGiftPojo betAndGiftInfo;
    @Inject
    public AnalysisDataService2 analysisDataService;
    protected WebView webView;
    protected ProgressBar progressBar;
    protected ExpandableListView expandableListView;

    protected LinearLayout defaultPageLayout;
    @Inject
    protected LotteryRegistry lotteryManager;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.imageTopTexture)
    protected ImageView imageTopTexture;
    @InjectView(R.id.container_all_kind)
    protected RelativeLayout containerAllKindLayout;
    @Inject
    public PublicMethod publicMethod;
    @InjectView(R.id.topCenterLayout)
    protected RelativeLayout topCenterLayout;
    @Inject
    protected QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @InjectView(R.id.topCenterTitle)
    protected TextView topCenterTitle;
    @InjectView(R.id.backFinishBtn)
    protected Button backFinishBtn;
    @InjectView(R.id.slidingViewLayout)
    protected LinearLayout slidingViewLayout;
    @InjectView(R.id.topSelectBtn)
    protected TextView topSelectBtn;
    @InjectView(R.id.guestTeamIcon)
    protected ImageView guestTeamIcon;
    @InjectView(R.id.homeTeamIcon)
    protected ImageView homeTeamIcon;
    @InjectView(R.id.gameName)
    protected TextView gameName;
    @InjectView(R.id.gameTime)
    protected TextView gameTime;
    @InjectView(R.id.guestTeamName)
    protected TextView guestTeamName;

    public SlidingView slidingView = new SlidingView(this);
    protected boolean needWebInit = true;
    /**
     * One entry per sliding page, 0 to 3; a true entry makes switching to page 1 or 2 request that
     * page's data.
     */
    public boolean tabLoaded[] = {true, true, true, true};
    public boolean subTabLoaded[] = {true, true, true};
    public int currentTab = 0;
    public String pageTitle = "";
    public String secondaryKey = "";
    protected String lotNoPrefix = "";
    protected String matchPrefix = "";
    protected String currentUrl = "";            // 当前内参页面的地址
    /**
     * Receives the loaded beans in onDataLoaded and runs the WebView loads asked for by
     * WebCallBack.
     */
    protected ResponseHandler responseHandler = new ResponseHandler(this);
    protected String lotNo = "";
    public String lotNoSuffix = "";
    protected int listViewIds[] = {R.id.listview1, R.id.listview2, R.id.listview3};
    public String defaultTabKey = "standardDetail";
    public int currentSubTabIndex = 0;              //记录当前子tab
    public int currentThreeTabIndex = 0;            // 当前第3级的标签
    /**
     * readSubTabIndex and readTabIndexes look up the keys subTabIndex and threeTabIndex in these
     * maps; a missing key leaves the current index unchanged.
     */
    public Map<String, Integer> subTabIndexMap = new HashMap<String, Integer>();
    public Map<String, Integer> threeTabIndexMap = new HashMap<String, Integer>();
    public String lotNoCode = "";

    /**
     * Indexed by the sliding page number 0 to 3; the jbp names are used for gold lottery bets, the
     * jz names otherwise.
     */
    String[] jzTrackNames = {"jzsj_fx", "jzsj_jfb", "jzsj_pl", "jzsj_nc"};
    String[] jbpTrackNames = {"jbpjzsj_fx", "jbpjzsj_jfb", "jbpjzsj_pl", "jbpjzsj_nc"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_explain_info);
        // Any exception here is only printed and skips the remaining steps, including registration
        // with qmcActivityManager.
        try {
            // Listeners are registered before loadAnalysisData so that the first response already
            // reaches this activity.
            registerListeners();

            layoutInflater = LayoutInflater.from(this);
            lotNo = getIntent().getStringExtra("lotNo");
            // lotNoCode is the lottery code that the scoreboard request sends.
            lotNoCode = PublicMethod.getLotteryCode(lotNo);
            eventKey = getIntent().getStringExtra("eventKey");
            mfKey = getIntent().getStringExtra("mfKey");
            PublicMethod.logKeyValue("MF_EVENT", mfKey);
            betAndGiftInfo = numberBasket.getBetAndGift();

            loadAnalysisData(false);

            qmcActivityManager.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 注册监听器
    protected void registerListeners() {
        analysisDataService.setListener(this);
        analysisDataService.setCallback(this);
    }

    /**
     * Picks the endpoint by lotNo: bjdc uses analysisBd with lotNo, jczq uses analysisJz with an
     * empty lottery argument, and any other value, null included, uses analysisZc with lotNo;
     * isNetRequest is passed through unchanged.
     */
    public void loadAnalysisData(boolean isNetRequest) {
        // 获取各个item对应的数据
        if ("bjdc".equals(lotNo)) {
            analysisDataService.requestAnalysisData("jzAnalysisData", eventKey,
                    ApiActions.analysisBd, ApiActions.analysis, lotNo, isNetRequest);
        } else if ("jczq".equals(lotNo)) {
            analysisDataService.requestAnalysisData("jzAnalysisData",
                    eventKey, ApiActions.analysisJz, ApiActions.analysis, "", isNetRequest);
        } else {
            analysisDataService.requestAnalysisData("jzAnalysisData", eventKey,
                    ApiActions.analysisZc, ApiActions.analysis, lotNo, isNetRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Looks the views up inside the given tab view rather than the activity layout, so each call
     * rebinds these fields to that view's children.
     */
    protected void bindTabViews(View view) {
        expandableListView = (ExpandableListView) view.findViewById(R.id.explain_group_list);
        defaultPageLayout = (LinearLayout) view.findViewById(R.id.defultPage);
    }

    protected void setSlidingListener() {
        // Page numbers map to tabs: 0 explanation, 1 scoreboard, 2 odds, 3 web page; currentTab
        // follows the selected page.
        slidingView.setPageChangeListener(new SlidingView.PageChangeListener() {

            @Override
            public void SlidingViewPageChange(int currentPage) {
                try {
                    switch (currentPage) {
                        case 0:
                            currentTab = 0;
                            StatisticsUtil.trackEvent(JcExplainBaseActivity.this, "jcz_explain");
                            break;
                        case 1:
                            currentTab = 1;
                            if (tabLoaded[currentPage]) { // 标签数据不存在，从网络获取
                                progressDialog = publicMethod.showLoadingDialog(JcExplainBaseActivity.this);
                                // The loading dialog shown just before is left open here;
                                // errorCallBack passes it on to qmcErrorHandler.
                                analysisDataService.requestScoreData(ApiActions.analysisZq, ApiActions.scoreboard,
                                        lotNoCode, eventKey, "1", "allScore");
                            }
                            // The scoreboard page restores the saved second-level tab index.
                            readSubTabIndex();
                            StatisticsUtil.trackEvent(JcExplainBaseActivity.this, "jcz_scoreboard");
                            break;
                        case 2:
                            currentTab = 2;
                            if (tabLoaded[currentPage]) { // 标签数据不存在，通过网络获取
                                progressDialog = publicMethod.showLoadingDialog(JcExplainBaseActivity.this);
                                analysisDataService.requestOuZhiData(ApiActions.analysisJz, "ouZhiData", standardEventKey,
                                        standardMatchKey, "standard", false);
                            }
                            // The odds page restores both the second- and third-level tab indexes.
                            readTabIndexes();
                            StatisticsUtil.trackEvent(JcExplainBaseActivity.this, "jcz_ouzhi");
                            break;
                        case 3:
                            currentTab = 3;
                            // Page 3 calls initWebView on every selection, which loads currentUrl
                            // again.
                            initWebView();
                            StatisticsUtil.trackEvent(JcExplainBaseActivity.this, "jcz_neican");
                            break;
                        default:
                            break;
                    }

                    slidingView.setCurrentPage(currentPage);
                    // Page tracking runs only for jczq lotteries; currentPage indexes the
                    // four-entry name arrays, so a page outside 0 to 3 throws and is caught below.
                    if (PublicMethod.isJczq(lotNo)) {
                        if (betAndGiftInfo.isGoldLottery()) {
                            StatisticsUtils.trackPageStart(JcExplainBaseActivity.this, jbpTrackNames[currentPage]);
                        } else {
                            StatisticsUtils.trackPageStart(JcExplainBaseActivity.this, jzTrackNames[currentPage]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取子Tab的index
     */
    public void readSubTabIndex() {
        try {
            // An absent map or key leaves currentSubTabIndex as it is; a null stored value fails
            // on unboxing and is caught.
            if (subTabIndexMap != null && subTabIndexMap.containsKey("subTabIndex")) {
                currentSubTabIndex = subTabIndexMap.get("subTabIndex");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取2级和3级Tab的index
     */
    public void readTabIndexes() {
        try {
            // Each key is read on its own, so a map holding only subTabIndex updates just
            // currentSubTabIndex.
            if (threeTabIndexMap != null) {
                if (threeTabIndexMap.containsKey("subTabIndex")) {
                    currentSubTabIndex = threeTabIndexMap.get("subTabIndex");
                }
                if (threeTabIndexMap.containsKey("threeTabIndex")) {
                    currentThreeTabIndex = threeTabIndexMap.get("threeTabIndex");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initWebView() {
        // webView and progressBar must already be set; a null one throws NullPointerException to
        // the caller, which the page-switch listener catches.
        needWebInit = false;
        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes WebCallBack to page scripts under the name webCallBack, which they use to
        // request further page loads.
        webView.addJavascriptInterface(new JcExplainBaseActivity.WebCallBack(), "webCallBack");
        // The base URL is chosen by lotNo (bjdc, 4001 or 4002, or anything else) and mfKey is
        // appended to it.
        if ("bjdc".equals(lotNo)) {
            currentUrl = AppConstants.neiCanBidUrl + mfKey;
        } else {
            if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
                currentUrl = AppConstants.neiCanMidUrl + mfKey;
            } else {
                currentUrl = AppConstants.neiCanIdUrl + mfKey;
            }
        }
        PublicMethod.logKeyValue("url", currentUrl);
        webView.loadUrl(currentUrl);
        // 使用localStorage则必须打开
        webView.getSettings().setDomStorageEnabled(true);

        // A maximum of 100 matches the 0 to 100 range of newProgress in onProgressChanged.
        progressBar.setMax(100);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，显示出来
                publicMethod.dismissDialog(progressDialog);

                // A finished URL carrying nonet=true asks the page's nonet script to reload
                // currentUrl with nonet=false appended, using & when currentUrl already has a
                // query and ? otherwise; a currentUrl ending in ?id=1 becomes ?id=1&nonet=false.
                if (url.contains("nonet")) { // 判断是否存在无网络
                    if (url.contains("nonet=true")) {
                        // 在无网络的页面，使用JS去刷新
                        if (currentUrl.contains("?")) {
                            view.loadUrl("javascript:nonet('" + currentUrl + "&nonet=false')");
                        } else {
                            view.loadUrl("javascript:nonet('" + currentUrl + "?nonet=false')");
                        }
                    }
                    // Any nonet URL clears the back history, so going back does not return to the
                    // offline page.
                    view.clearHistory();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // 证书校验失败时取消加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link opens inside this WebView; returning true keeps the system from
                // handling it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the dialog closes and the bundled offline page is shown; its
                // nonet=true URL then triggers the reload branch in onPageFinished.
                publicMethod.dismissDialog(progressDialog);

                webView.loadUrl("file:///android_asset/wifi.html?nonet=true");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed only if it was created; then the service drops this
        // listener and is released, and the activity is unregistered.
        super.onDestroy();
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
            }
            analysisDataService.removeListener(this);
            analysisDataService.release();

            qmcActivityManager.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCallBack(String requestCode, String errorCode, String errorTitle, String errorMsg) {
        // qmcErrorHandler is given this activity's current dialog, callback and context again
        // before every error it handles.
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setErrorCallback(this);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(requestCode, errorCode, errorTitle, errorMsg);
    }

    @Override
    public void onDataLoaded(BaseBean bean, String requestCode) {
        // requestCode is ignored; every bean goes to responseHandler with an empty key and the
        // single mode.
        responseHandler.handle(bean, "", "single");
    }

    @Override
    public void onDataLoadedAlt(BaseBean bean, String requestCode) {

    }

    @Override
    public void onDataLoadedWithIndex(BaseBean bean, String requestCode, int index) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean bean, String requestCode) {

    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> beanList, String requestCode) {

    }

    @Override
    public void errorCode_ERROR(String requestCode, String errorCode, String errorTitle, String errorMsg) {
        /** 出现错误的时候进行相应的处理 */
        noAnalysisDataView.setVisibility(View.VISIBLE);
        // Any error, whatever the request, swaps the main layout for the no-data view.
        mainLayout.setVisibility(View.GONE);
    }

    /**
     * 交互接口响应类
     */
    private class WebCallBack {

        /**
         * Called by page script with JSON; only its url field is used, and anything but an http or
         * https URL is dropped.
         */
        @JavascriptInterface
        public void setData(String callBackData) {
            try {
                final String backUrl = JsonUtils.getString("url", callBackData);
                if (!isWebUrl(backUrl)) {
                    return;
                }
                // JavascriptInterface methods run on a WebView background thread, so the load is
                // posted through responseHandler instead of touching webView here.
                responseHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        webView.loadUrl(backUrl);
                    }
                });
                PublicMethod.logKeyValue("jcExplainBaseActivity", "=callBackData=" + callBackData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onAnalysisLoaded(BaseBean bean, JCAnalysisBean analysisBean, LinearLayout conatinerLayout, String groupKey) {
        if (groupKey.equals("")) {

        }
    }
}
