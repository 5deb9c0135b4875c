/*
 * Shows the lottery hall home screen: a pull-to-refresh list whose header holds an advert slider,
 * a scrolling marketing line and an icon grid, and whose rows come from orderList. onCreate makes
 * this activity the listener of the injected services, then fires requests for lottery info,
 * adverts, marketing text and icons. Replies come back through errorCode_SUCCESS keyed by request
 * tag, and failures go to resultHandler or errorHandler. Header top images are picked from files
 * on disk using time windows kept in shellRW, which also holds one-time flags and popup state.
 * Alert popups are raised from onResume or onWindowFocusChanged, depending on fromHandLogin.
 */
package com.briderel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.home.StartActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.HelpCenterActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.adapter.BottomAdapter;
import com.briderel.adapter.LotteryExtraAdapter;
import com.briderel.adapter.LotteryHallAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.AdvertSliderViewFlipper;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.QmcGridView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.AdvertService;
import com.briderel.controller.service.LotteryHallService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.ImageUrl;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.CheckUtil;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import cache.BitmapCache;
import callbacks.AdvertListener;
import callbacks.AnalysisCallback2;
import callbacks.LotteryHallListener;
import callbacks.MainPageListener;
import callbacks.MainTabListener;
import callbacks.MarketingCallback;
import callbacks.RequestCallback;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Serves as the listener for the lottery-hall, advert, marketing and system services and for a
 * hosting MainActivity. The service failure callbacks shown here hand the bean and tag to
 * resultHandler in "single" mode, while successful replies arrive in errorCode_SUCCESS.
 */
public class BuyActivity extends RoboActivity implements View.OnClickListener, ErrorCallback, AdvertListener, LotteryHallListener, MarketingCallback, MainTabListener, MainPageListener, RequestCallback, AnalysisCallback2 {
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private ShellRW shellRW;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private LotteryApi httpCommonInterface;
    @Inject
    private CommonImgPopWindow commonImgPopWindow;
    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    private CommonPopWindow commonPopWindow;

    @InjectView(R.id.parentLayout)
    FrameLayout parentLayout;

    View guideView;
    @InjectView(R.id.text_title)
    ImageView titleImage;

    private LayoutInflater inflater;
    /**
     * Time of the last back press that showed the exit toast; zero until the first such press, so
     * the first press never exits.
     */
    private long lastBackPressTime;
    @InjectView(R.id.myList)
    PullRefreshLoadListView listView;
    @Inject
    private LotteryHallAdapter lotteryNewAdapter;
    @Inject
    private LotteryExtraAdapter lotteryExtraAdapter;
    private BottomAdapter bottomAdapter;
    @Inject
    private FormatSettingManager formatSettingManager;
    private List<FormatIconDataBean> formatIconList;
    private ScrollTextViewLayout marketMessageLayout;
    @InjectView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;
    @InjectView(R.id.buyLotterySetting)
    private ImageView settingButton;
    @InjectView(R.id.buyLotteryHelp)
    private ImageView helpButton;
    @Inject
    private LotteryHallService lotteryHallService;
    @Inject
    AdvertService advertImageService;
    private AdvertSliderViewFlipper advertViewFlipper = null;
    private float downX = -1, downY = -1;
    /**
     * Row data for lotteryNewAdapter; it is refilled in place with clear and addAll and never
     * reassigned.
     */
    List<Map<String, String>> orderList = new ArrayList<Map<String, String>>();

    /**
     * Request codes matched in onActivityResult; each maps a RESULT_OK return to a follow-up
     * screen, except the order code, which reloads the list.
     */
    private final int requestCodeOrder = 1000;
    private final int requestCodeRecharge = 1001;
    private final int requestCodeMoneyDetail = 1002;
    private final int requestCodeDailySign = 1003;
    private final int requestCodeCoupon = 1004;

    @Inject
    private QmcSystemService qmcSystemService;
    @Inject
    private UserUtils userUtils;
    @Inject
    private MarketingService marketingService;
    @Inject
    private CheckUtil checkUtil;
    @Inject
    private QmcErrorHandler errorHandler;
    /**
     * Created at construction with this activity as its ErrorCallback, so handled results come
     * back into errorCode_SUCCESS and the error methods below.
     */
    private ResponseHandler resultHandler = new ResponseHandler(this);
    /**
     * Tags are compared with the requestTag the services pass back; errorCode_SUCCESS matches the
     * literal "advertImage" rather than this field, so the two must stay equal.
     */
    String advertTag = "advertImage";
    private String marketingImageTag = "marketingIamge";
    private String placeholder = "";
    private AlertMsgBean alertMsg = null;
    private String marketTag = "buyActivityMarcket";
    @InjectView(R.id.container)
    private RelativeLayout containerLayout;

    int[] titleImageResIds = {
            R.drawable.lottery_main_title_text001,
            R.drawable.lottery_main_title_text002,
            R.drawable.lottery_main_title_text003,
            R.drawable.lottery_main_title_text004,
            R.drawable.lottery_main_title_text005,
            R.drawable.lottery_main_title_text006,
            R.drawable.lottery_main_title_text007
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup runs in one try, so an exception in any step is only printed and every later
        // step is skipped, leaving the screen partly wired. Order matters: initPullListView builds
        // the header that creates marketMessageLayout and advertViewFlipper, which the marketing
        // and advert success callbacks later write to, and each service gets its listener before
        // its request goes out so the reply has a receiver.
        try {
            setContentView(R.layout.lottery);
            inflater = LayoutInflater.from(this);

            registerMainPageListener();
            registerMainTabListener();

            initPullListView();
            qmcActivityManager.addActivity(this);

            qmcSystemService.addListener(this);
            lotteryHallService.addListener(this);
            lotteryHallService.setContext(this);
            bindClickListeners();

            // The reply returns to errorCode_SUCCESS under the tag "lotteryInfo", which rebuilds
            // orderList through onLotteryInfoLoaded.
            lotteryHallService.requestLotteryInfo("lotteryInfo");
            advertImageService.addListener(this);
            advertImageService.setContext(this);
            noopLoad();
            requestAdvertImages();
            addShortcutIfNeeded();
            requestMarketing();
            setScrollListener();
            setTitleClickListener();
            requestTopIcons();

            loadBirthPageImages();
            requestBottomIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void adjustTitleBarHeight(){
        RelativeLayout.LayoutParams titleBarLayoutParams=(RelativeLayout.LayoutParams)titleBarLayout.getLayoutParams();
        titleBarLayoutParams.height = RandomUtils.dpToPx(68, this);
        titleBarLayout.setLayoutParams(titleBarLayoutParams);
    }

    /**
     * Uses the four birth-page images only when the directory has files, the stored type for the
     * fifth slot equals "8", and all four loads return a bitmap. A single null sends the header
     * back to loadHomePageImages, so a mixed set is never applied.
     */
    private void loadBirthPageImages(){
        String pathImageDir = FileUtil.getDirPath(this, "/birthPageTopImage/");
        String[] pathImages = FileUtil.listFileNames(pathImageDir);
        String first = shellRW.getString("addInfo", "homeImageTypefifth" + 1, "");

        if (pathImages != null && pathImages.length > 0 && "8".equals(first)) {
            Bitmap[] birthPageBitmaps =  {loadTopImage("fifth", pathImageDir, true),
                    loadTopImage("sixth", pathImageDir, true),
                    loadTopImage("seventh", pathImageDir, true),
                    loadTopImage("eighth", pathImageDir, true)
            };
            if (birthPageBitmaps[0] != null && birthPageBitmaps[1] != null && birthPageBitmaps[2] != null && birthPageBitmaps[3] != null) {
                lotteryExtraAdapter.setTopImages(birthPageBitmaps, false);
            } else{

                loadHomePageImages();
            }
        } else{
            loadHomePageImages();
        }
    }

    /**
     * Same all-or-nothing rule for the four home-page slots: an empty or unlisted directory, or
     * any null bitmap, switches the adapter to its default top images.
     */
    private void loadHomePageImages(){
        String pathImageDir = FileUtil.getDirPath(this, "/homePageTopImage/");
        String[] pathImages = FileUtil.listFileNames(pathImageDir);

        if (pathImages != null && pathImages.length > 0) {
            Bitmap[] homePageBitmaps =  { loadTopImage("first", pathImageDir, false),
                    loadTopImage("second", pathImageDir, false),
                    loadTopImage("third", pathImageDir, false),
                    loadTopImage("fourth", pathImageDir, false)
            };
            if (homePageBitmaps[0] != null && homePageBitmaps[1] != null && homePageBitmaps[2] != null && homePageBitmaps[3] != null) {
                lotteryExtraAdapter.setTopImages(homePageBitmaps, false);
            } else{
                lotteryExtraAdapter.setDefaultTopImages(true);
            }
        } else{

            lotteryExtraAdapter.setDefaultTopImages(true);

        }
    }

    /**
     * Returns the cached bitmap for the file stored under homeImgName plus the slot word (for
     * example homeImgNamefirst) only while the current time lies within that slot's stored window,
     * both ends inclusive, with neither bound empty; otherwise it returns null. For a birth-page
     * slot outside its window it also applies the home-page images at once.
     */
    private Bitmap loadTopImage(String number, String pathImageDir, boolean birthPage){
        Bitmap birthPageBitmap = null;
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date(currentTimeMillis);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = simpleDateFormat.format(date);
            String homeImgReplaceTime = shellRW.getString("addInfo", "homeImgReplaceTime" + number, "");
            String homeImgEndTime = shellRW.getString("addInfo", "homeImgEndTime" + number, "");
            String homeImgName = shellRW.getString("addInfo", "homeImgName" + number, "");

            if(!TextUtils.isEmpty(currentTime)){
                // Times are compared as strings, which orders them correctly only because the
                // pattern is fixed-width and zero-padded: "... 09:30:00" sorts before "...
                // 10:00:00" just as it does in time. The stored bounds must use the same pattern
                // for this to hold.
                if (currentTime.compareTo(homeImgEndTime) <= 0 && currentTime.compareTo(homeImgReplaceTime) >= 0 && !TextUtils.isEmpty(homeImgEndTime) && !TextUtils.isEmpty(homeImgReplaceTime)) {
                    birthPageBitmap = BitmapCache.getInstance().getBitmap(pathImageDir + homeImgName);
                } else{
                    if(birthPage){
                        loadHomePageImages();
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return birthPageBitmap;
    }

    private void setTitleClickListener(){
        titleBarLayout.setOnClickListener(new TitleClickListener(this));
    }

    private void setScrollListener() {
        listView.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * Goes through the static tabHost of MainActivity and does nothing when this activity is not
     * hosted inside it.
     */
    private void switchTab(int position) {
        if (getParent() instanceof MainActivity){
            MainActivity.tabHost.setCurrentTab(position);
        }
    }

    /**
     * The advert request is sent only when FileUtil.needUpdate reports true; otherwise the flipper
     * keeps what it already shows. onRefresh, by contrast, requests adverts without this check.
     */
    private void requestAdvertImages() {
        boolean isUpdateFromServer = FileUtil.needUpdate(this, 4, false);
        if (isUpdateFromServer) {
            advertImageService.requestAdvertImages(advertTag, "advert");
        }
    }

    final void noopLoad() {
    }

    /**
     * Gated by the same needUpdate check as the adverts, with this activity passed as the callback
     * for the reply.
     */
    final void requestTopIcons() {
        boolean isUpdateFromServer = FileUtil.needUpdate(this, 4, false);
        if (isUpdateFromServer) {

            qmcSystemService.requestTopIcons("topIcon", this);
        }
    }

    final void requestBottomIcons() {
        boolean isUpdateFromServer = FileUtil.needUpdate(this, 4, false);
        if (isUpdateFromServer) {

            qmcSystemService.requestBottomIcons("bottomIcon", this);
        }
    }

    /**
     * Hands this activity to a hosting MainActivity so it can call back as MainPageListener; a
     * launch without that parent skips the registration.
     */
    private void registerMainPageListener() {
        if (getParent() != null
                && getParent() instanceof MainActivity)
            ((MainActivity) getParent())
                    .setMainPageListener((MainPageListener) this);
    }

    private void registerMainTabListener() {
        if (getParent() != null && getParent() instanceof MainActivity) {
            ((MainActivity) getParent()).setMainTabListener(this);
        }
    }

    private void bindClickListeners() {
        settingButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    /**
     * Refills orderList in place from the saved order, then resets the adapter's state before
     * notifying it, so rows are redrawn from the new list.
     */
    private void reloadOrders() {
        orderList.clear();
        orderList.addAll(getOrderList());
        lotteryNewAdapter.resetState();
        lotteryNewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the hall order from the current lotteryHallInfos and lotnoLabels under the
     * "caizhongorder" key; a null or empty result falls back to getDefaultOrderList.
     */
    private List<Map<String, String>> getOrderList() {
        List<Map<String, String>> temp = lotteryManager
                .saveHallLotterySettings(lotteryManager.lotteryHallInfos,
                        lotteryManager.lotnoLabels,
                        "caizhongorder");
        if (temp == null || temp.size() == 0) {
            temp = getDefaultOrderList();
        }
        return temp;
    }

    /**
     * Two-stage fallback: first the enabled lotteries stored under "caizhongorder", then, if that
     * is null or empty, the enabled entries of defaultLotteryMap.
     */
    private List<Map<String, String>> getDefaultOrderList() {
        List<Map<String, String>> temp = lotteryManager.loadEnabledLotteries(
                "caizhongorder",
                lotteryManager.lotnoLabels
        );
        if (temp == null || temp.size() <= 0)
            temp = lotteryManager.filterEnabledLotteries(lotteryManager.defaultLotteryMap);
        return temp;
    }

    /**
     * Sets up the list before any server data arrives: the header first, then orderList seeded
     * from the default order and handed to the adapter through setData, so later refreshes only
     * refill that same list.
     */
    private void initPullListView() {
        try {
            listView.setPullRefreshEnable(true);
            listView.setFooterHideFlag(true);
            listView.setPullLoadEnable(true);
            listView.setXListViewListener(new RefreshListener(this));
            listView.setRefreshTime(publicMethod.formatDate(new Date(System.currentTimeMillis())));
            initListHeader();
            List<Map<String, String>> temp = getDefaultOrderList();
            orderList.clear();
            orderList.addAll(temp);
            lotteryNewAdapter.setData(orderList);
            lotteryNewAdapter.setContext(this);
            listView.setAdapter(lotteryNewAdapter);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Registers for marketing callbacks before asking for messages under marketTag; the reply
     * lands in errorCode_SUCCESS and a failure in onMarketFail.
     */
    private void requestMarketing() {
        try {
            marketingService.addListener(this);
            marketingService.requestMarketMessages(marketTag, "8");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onTabHidden() {

    }

    @Override
    public void onTabShown() {

    }

    @Override
    public void onMarketListLoaded(List<MarketBean> marketBeanList, String code) {


    }

    /**
     * Shows the guide at most once: the mainStartGuid flag is written before the view is added to
     * parentLayout. The view added is the one built by createNewMessageGuide.
     */
    public void showStartGuide() {
        boolean isStartGuid = shellRW.getBoolean(
                "addInfo", "mainStartGuid", false);
        if (!isStartGuid) {
            shellRW.putBoolean("addInfo", "mainStartGuid", true);
            guideView = createNewMessageGuide();
            parentLayout.addView(guideView);
        }
    }

    /**
     * Inflates the guide layout and stores it in guideView; the next button and a tap on the rest
     * of the overlay each get their own listener.
     */
    private View createNewMessageGuide() {
        guideView = inflater.inflate(
                R.layout.new_message_guid_layout, null);
        ((ImageView) guideView.findViewById(R.id.nextLayout))
                .setOnClickListener(new NewGuideNextListener(this));
        guideView.setOnClickListener(new NewGuideDismissListener(this));
        return guideView;
    }

    final View createStartGuide() {
        guideView = inflater.inflate(
                R.layout.main_activity_start_guid, null);
        ImageView cancelNewGuide = (ImageView) guideView.findViewById(R.id.cancelNewGuide);
        ImageView nextStepLayout = (ImageView) guideView.findViewById(R.id.nextStepLayout);
        cancelNewGuide.setOnClickListener(new StartGuideCancelListener(this));
        nextStepLayout.setOnClickListener(new StartGuideNextListener(this));
        guideView.setOnClickListener(new StartGuideDismissListener(this));
        return guideView;
    }

    /**
     * Two presses within 3000 ms exit the app. A press at 10000 ms stores that time; a press at
     * 12000 ms satisfies 10000 + 3000 > 12000 and calls exitApp, while one at 14000 ms only shows
     * the toast again and restarts the window. If a popup is open, the press just closes all three
     * popups, stores "1" as the hall popup state and returns without touching lastBackPressTime.
     */
    @Override
    public void onBackPressed() {
        try {
            if (lastBackPressTime + 3000 > System.currentTimeMillis()) {
                qmcActivityManager.exitApp();
                super.onBackPressed();
            } else {
                try {
                    boolean hasPopupShowing = hasPopupShowing();
                    if (hasPopupShowing) {
                        commonPopWindow.dismiss();
                        commonImgPopWindow.dismiss();
                        commonImgAndTextPopWindow.dismiss();
                        shellRW.putString("popInfoState", "buyHallMsgState", "1");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.show(this, R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * True if any of the three injected popup windows is showing; the alert paths use it to avoid
     * stacking a second popup.
     */
    private boolean hasPopupShowing() {
        return commonPopWindow.isShowing() || commonImgPopWindow.isShowing() || commonImgAndTextPopWindow.isShowing();
    }

    /**
     * Accepts the loaded icon bitmaps only when there are exactly seven and none is null; any
     * other outcome replaces formatIconList with the defaults and returns, so the adapters never
     * get a partial bitmap set.
     */
    private void applyFormatIcons() {
        try {
            Bitmap[] iconBitmaps = formatSettingManager.loadIconBitmaps(this, formatIconList);
            if (iconBitmaps.length != 7) {
                loadDefaultFormatIcons();
                return;
            } else {
                for (int i = 0; i < iconBitmaps.length; i++) {
                    if (iconBitmaps[i] == null) {
                        loadDefaultFormatIcons();
                        return;
                    }
                }
            }
            lotteryExtraAdapter.setIconBitmaps(iconBitmaps);
            bottomAdapter.setIconBitmaps(iconBitmaps);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Rebuilds formatIconList from the manager's defaults and pushes that same list to both grids.
     */
    private void loadDefaultFormatIcons() {
        try {
            formatIconList = formatSettingManager.buildDefaultIcons();
            lotteryExtraAdapter.setIconList(formatIconList);
            bottomAdapter.setIconList(formatIconList);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reloads icons from the manager, applies their bitmaps, then sets the list on each adapter
     * that is non-null and notifies it so its grid redraws.
     */
    private void refreshFormatIcons() {
        try {
            formatIconList = formatSettingManager.getFormatIcons();
            applyFormatIcons();
            if (lotteryExtraAdapter != null) {
                lotteryExtraAdapter.setIconList(formatIconList);
                lotteryExtraAdapter.notifyDataSetChanged();
            }
            if (bottomAdapter != null) {
                bottomAdapter.setIconList(formatIconList);
                bottomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds the list header: the icon grid backed by lotteryExtraAdapter, the marketing text
     * layout and the advert flipper, which also receives shellRW. marketMessageLayout and
     * advertViewFlipper are assigned only here, so the success callbacks rely on this having run.
     */
    private void initListHeader() {
        View view = inflater.inflate(R.layout.lottery_main_listview_header, null);
        QmcGridView listviewGridView = (QmcGridView) view
                .findViewById(R.id.lotteryGridView);
        marketMessageLayout = (ScrollTextViewLayout) view.findViewById(R.id.marketMessageText);
        lotteryExtraAdapter.setContext(this);
        formatIconList = formatSettingManager.getFormatIcons();
        lotteryExtraAdapter.setIconList(formatIconList);
        listviewGridView.setAdapter(lotteryExtraAdapter);
        listView.addHeaderView(view);
        advertViewFlipper = (AdvertSliderViewFlipper) view
                .findViewById(R.id.adverViewFlipper);
        //设置广告高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)advertViewFlipper.getLayoutParams();
        layoutParams.height=RandomUtils.dpToPx(135, this);
        advertViewFlipper.setLayoutParams(layoutParams);
        advertViewFlipper.setShellRW(shellRW);
    }

    private void initListFooter() {
        try {
            View view = inflater.inflate(R.layout.lottery_main_listview_footer, null);
            listView.addFooterView(view);
            bottomAdapter = new BottomAdapter(this);
            bottomAdapter.setIconList(formatIconList);
            bottomAdapter.setDependencies(userUtils, formatSettingManager, publicMethod);
            QmcGridView listviewGridView = (QmcGridView) view
                    .findViewById(R.id.lotteryBottomGridView);
            applyFormatIcons();
            listviewGridView.setAdapter(bottomAdapter);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Acts only on RESULT_OK; any other result, or an unknown request code, does nothing. The
     * daily-sign and coupon codes open ActionDetailActivity with a link from AppConstants and a
     * title, and the coupon case also passes couponSign and showSign.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == requestCodeOrder) {
                    reloadOrders();
                } else if (requestCode == requestCodeRecharge) {
                    startActivity(new Intent(this, RechargeActivity.class));
                } else if (requestCode == requestCodeMoneyDetail) {
                    startActivity(new Intent(this, MoneyDetailActivity.class));
                } else if (requestCode == requestCodeDailySign) {
                    Intent intent = new Intent(this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.qianDaoUrl);
                    intent.putExtra("actionTitle", "每日签到");
                    startActivity(intent);
                } else if (requestCode == requestCodeCoupon) {
                    Intent intent = new Intent(this, ActionDetailActivity.class);
                    intent.putExtra("linkUrl", AppConstants.youHuiUrl);
                    intent.putExtra("actionTitle", "我的优惠券");
                    intent.putExtra("couponSign", "1");
                    intent.putExtra("showSign", true);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Lottery info is fetched through LotteryInfoTask rather than lotteryHallService, and that
     * task ends the refresh animation. Adverts here skip the needUpdate check, while both icon
     * requests keep it.
     */
    @Override
    public void onRefresh() {
        // 刷新彩种、广告和图标
        new LotteryInfoTask().execute("");
        advertImageService.requestAdvertImages(advertTag, "advert");
        noopLoad();
        requestTopIcons();
        requestBottomIcons();
    }

    /**
     * Only failures for marketTag are forwarded; failures under any other tag are ignored here.
     */
    @Override
    public void onMarketFail(ReturnBean returnCode, String tag) {
        if (marketTag.equals(tag)) {
            resultHandler.handleResult(returnCode, tag, "single");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Unregisters from each service before releasing it, so no callback reaches a destroyed
     * activity. The flipper shutdown sits in its own try because advertViewFlipper stays null if
     * header setup failed during onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lotteryHallService.removeListener(this);
        lotteryHallService.release();
        advertImageService.removeListener(this);
        advertImageService.release();
        qmcActivityManager.removeActivity(this);
        marketingService.removeListener(this);
        try {
            advertViewFlipper.shutdown();
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Handles alerts when fromHandLogin is false; onResume covers the true case, so a given flag
     * value drives only one of the two paths. It needs a stored userno, focus and no popup already
     * showing. A popup appears only when the stored state for the alert's location is "0" (missing
     * counts as "1") and isAlertMsgShown is false; type "0", "1" or "2" picks the plain, image or
     * image-and-text popup, and any other type shows nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        try {
            String userNo = shellRW.getString("addInfo", "userno", "");
            boolean fromHandLogin = shellRW.getBoolean("addInfo", "fromHandLogin", true);

            if (!TextUtils.isEmpty(userNo) && hasFocus && !hasPopupShowing()
                    && !fromHandLogin) {
                loadAlertMsg();
                if (alertMsg != null) {
                    if (!"0".equals(shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1"))) {
                        return;
                    }
                    if (!publicMethod.isAlertMsgShown(this, alertMsg)) {
                        if ("0".equals(alertMsg.getType())) {
                            publicMethod.showAlertPop(this, containerLayout, commonPopWindow, alertMsg);
                        } else if ("1".equals(alertMsg.getType())) {
                            publicMethod.showImgAlert(this, containerLayout, commonImgPopWindow, alertMsg);
                        } else if ("2".equals(alertMsg.getType())) {
                            publicMethod.showImgAndTextAlert(this, containerLayout, commonImgAndTextPopWindow, alertMsg);
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Parses the stored alert list and keeps the first entry whose location is "buyHall". alertMsg
     * is not cleared first, so when no such entry exists it keeps any earlier match.
     */
    private void loadAlertMsg() {
        try {

            String alertPopMsg = shellRW.getString("popInfoState", "alertPopMsg", "");

            if (alertPopMsg != "") {
                List<AlertMsgBean> alertMsgList = JsonUtils.parseList(alertPopMsg, AlertMsgBean.class);

                if (alertMsgList == null || alertMsgList.size() == 0) {
                    return;
                }

                for (AlertMsgBean temp : alertMsgList) {
                    if ("buyHall".equals(temp.getLocation())) {
                        this.alertMsg = temp;
                        break;
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onAnalysisFail(BaseBean returnCode, String requestTag) {
        resultHandler.handleResult(returnCode, requestTag, "single");
    }

    /**
     * Dispatches on requestTag. For adverts the result JSON is parsed into ImageUrl items,
     * filtered, and handed to the flipper. For marketTag, a non-empty trimmed result shows the
     * scrolling messages with an analytics mark, while an empty one writes a fixed label into the
     * layout's first child, which must be a TextView. Exceptions, such as from a null result, are
     * printed and dropped.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean returnCode, String requestTag) {
        try {
            if ("advertImage".equals(requestTag)) {
                ReturnBean bean = (ReturnBean) returnCode;
                List<ImageUrl> images = JsonUtils.parseList(
                        bean.getResult(), ImageUrl.class);

                images = filterAdvertImages(images, "activity_big1_06.jpg");
                advertViewFlipper.initViewFlipper(images);
            } else if ("lotteryInfo".equals(requestTag)) {
                onLotteryInfoLoaded();
            } else if (marketingImageTag.equals(requestTag)) {

            } else if (marketTag.equals(requestTag)) {
                if (returnCode != null && !TextUtils.isEmpty(((ReturnBean) returnCode).getResult().trim().toString())) {
                    marketMessageLayout.setAnalyseMark("sygc_gdt");
                    publicMethod.showMarketMessage(returnCode, marketMessageLayout);
                } else{
                    TextView view = (TextView) marketMessageLayout.getChildAt(0);
                    view.setText("常用彩票");
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Runs checkUtil over every known lottery type before rebuilding orderList, then resets and
     * notifies the adapter as reloadOrders does.
     */
    private void onLotteryInfoLoaded() {
        checkEntries();
        orderList.clear();
        orderList.addAll(getOrderList());
        lotteryNewAdapter.resetState();
        lotteryNewAdapter.notifyDataSetChanged();
    }

    /**
     * Passes each key of lotnoLabels, as a string, to checkLottery.
     */
    private void checkEntries() {
        for (Map.Entry entry : lotteryManager.lotnoLabels.entrySet()) {
            String lottype = entry.getKey().toString();
            checkUtil.checkLottery(lottype);
        }
    }

    /**
     * Only when the isRecharge flag is set does it drop images whose URL contains containStr; the
     * list is changed in place and then returned.
     */
    private List<ImageUrl> filterAdvertImages(List<ImageUrl> images, String containStr) {
        boolean isRecharge = shellRW.getBoolean("addInfo", "isRecharge", false);
        if (isRecharge) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).getUrl().toString().contains(containStr)) {
                    images.remove(i);
                }
            }
        }
        return images;
    }

    @Override
    public void onLotteryHallFail(ReturnBean returnCode, String requestTag) {
        resultHandler.handleResult(returnCode, requestTag, "single");
    }

    @Override
    public void onAdvertFail(ReturnBean returnCode, String requestTag) {
        resultHandler.handleResult(returnCode, requestTag, "single");
    }

    @Override
    public void onSystemFail(ReturnBean returnCode, String requestTag) {
        resultHandler.handleResult(returnCode, requestTag, "single");
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> baseList, String code) {

    }

    /**
     * Every error except code "1001" goes to errorHandler, with its context set to this activity
     * first.
     */
    @Override
    public void errorCallBack(String errorTag, String errCode, String rspCode, String responseInfo) {
        if (!"1001".equals(errCode)) {
            errorHandler.setContext(this);
            errorHandler.handleError(errorTag, errCode, rspCode, responseInfo);
        }
    }

    @Override
    public void errorCode_ERROR(String errorTag, String errCode,String rspCode, String responseInfo) {

    }

    /**
     * Opens help or settings and logs a matching analytics event; other view ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyLotteryHelp:
                startActivity(new Intent(this, HelpCenterActivity.class));
                StatisticsUtil.trackEvent(this, "home_assistance");
                break;
            case R.id.buyLotterySetting:
                startActivity(new Intent(this, SettingActivity.class));
                StatisticsUtil.trackEvent(this, "home_settings");
                break;
        }
    }

    /**
     * The analytics resume calls pair with the pause calls in onPause. The alert logic mirrors
     * onWindowFocusChanged but runs only when fromHandLogin is true, which is also its value when
     * unset, and it likewise returns early unless the alert's stored state is "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatisticsUtils.onResume(this);
        try {

            String userno = shellRW.getString("addInfo", "userno", "");
            boolean fromHandLogin = shellRW.getBoolean("addInfo", "fromHandLogin", true);
            if (fromHandLogin && !TextUtils.isEmpty(userno) && !hasPopupShowing()) {
                loadAlertMsg();
                if (alertMsg != null) {
                    if (!"0".equals(shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1"))) {
                        return;
                    }
                    if (!publicMethod.isAlertMsgShown(this, alertMsg)) {
                        if ("0".equals(alertMsg.getType())) {
                            publicMethod.showAlertPop(this, containerLayout, commonPopWindow, alertMsg);
                        } else if ("1".equals(alertMsg.getType())) {
                            publicMethod.showImgAlert(this, containerLayout, commonImgPopWindow, alertMsg);
                        } else if ("2".equals(alertMsg.getType())) {
                            publicMethod.showImgAndTextAlert(this, containerLayout, commonImgAndTextPopWindow, alertMsg);
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Fetches the lottery sort list off the UI thread, then parses it and updates lotteryManager
     * back on the UI thread in onPostExecute.
     */
    class LotteryInfoTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return requestLotteryInfo(params);
        }

        @Override
        protected void onPostExecute(String params) {
            handleLotteryInfo(params);
        }

        protected String requestLotteryInfo(String... params) {
            return httpCommonInterface.getLotTypeSort();
        }

        /**
         * An empty response or a null parse result leaves lotteryHallInfos untouched; otherwise
         * the parsed list replaces it and the hall list is rebuilt.
         */
        protected void handleLotteryInfo(String params) {
            try {
                if (!TextUtils.isEmpty(params)) {
                    ReturnBean returnVo = JsonUtils.parseObject(params, ReturnBean.class);
                    if (returnVo != null) {
                        lotteryManager.lotteryHallInfos = JsonUtils.parseLotteryList(returnVo.getResult(),
                                LotteryHallInfo.class, lotteryManager.lotnoLabels);
                        onLotteryInfoLoaded();
                    }
                }
                // Ends the pull-refresh animation after any response, empty or unparsed too, and
                // also after a parse failure in the catch below.
                listView.stopAll();
            } catch (Exception e) {

                e.printStackTrace();
                listView.stopAll();
            }
        }
    }

    /**
     * The isShortcut flag is set before the broadcast, so the shortcut is requested at most once
     * even if the launcher ignores it.
     */
    private void addShortcutIfNeeded() {
        boolean isShortcut = shellRW.getBoolean("addInfo",
                "isShortcut", false);
        if (!isShortcut) {
            shellRW.putBoolean("addInfo", "isShortcut", true);
            createShortcut();
        }
    }

    /**
     * Broadcasts the launcher install-shortcut intent with the app name and icon; the shortcut
     * opens StartActivity as a MAIN/LAUNCHER entry, and the duplicate extra is set to false.
     */
    private void createShortcut() {

        String shortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
        Intent shortcut = new Intent(shortcutAction);

        String name = getString(R.string.app_name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", false);
        Intent shortcutIntent = new Intent(this,
                StartActivity.class);
        shortcutIntent = shortcutIntent
                .setAction(Intent.ACTION_MAIN);
        shortcutIntent
                .addCategory(Intent.CATEGORY_LAUNCHER);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                shortcutIntent);
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                .fromContext(this, R.drawable.icon_2);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        sendBroadcast(shortcut);
    }

    /**
     * Closes the analytics sessions opened in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

}
