/*
 * Abstract base activity for a number-picking bet screen, with the layout, validation and bet
 * codes supplied by subclasses. On creation it reads flags from the intent, registers with the
 * lottery, miss and marketing services, restores the last play tab, index and type from persistent
 * storage, and looks up bonus-award settings. A ball click runs onItemChanged,
 * buildBetCodeFromBalls and refreshAll. On submit, the string from validateBet decides whether an
 * entry is added to the current BetSlip and HighOrderDetail opened, an error popup shown, or a
 * machine pick made. The shared NumberBasket carries the slip, bet data and ball groups to the
 * order screen.
 */
package com.briderel.activity.buy.high;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.buy.BaseActivity;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.application.QmcApplication;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.CutoffDialog;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.lottery.BaseFragement;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.BallItem;
import com.briderel.component.pojo.OneBallView;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.GoldLotteryManager;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.AnimationService;
import com.briderel.controller.service.LotteryMissService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MarketingService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryHallInfo;
import com.briderel.model.MarketBean;
import com.briderel.model.MsgBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.talnotec.information.R;

import lottery.bet.select.BetPanelState;
import lottery.bet.select.BetSlip;
import lottery.bet.select.BetSubmitter;
import lottery.bet.select.RandomSelectBasket;
import betcode.BetCodeHolder;
import callbacks.AnalysisCallback2;
import callbacks.BatchCodeCallback;
import callbacks.LotteryCallback;
import callbacks.LotteryMissCallback;
import callbacks.MarketingCallback;
import app.database.DbHelper;
import app.dialogs.ToastUtils;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses provide the layout, the selection rules and the bet text through the abstract methods
 * at the end. Of the service callback methods, several are left empty here so a subclass only
 * overrides the ones it needs.
 */
public abstract class ZixuanAndJiXuan extends BaseActivity implements View.OnClickListener, ErrorCallback,
        LotteryCallback, LotteryMissCallback, MarketingCallback, BatchCodeCallback, AnalysisCallback2 {

    /**
     * playMode is compared only with TYPE_NINE in this class: that value makes checkAndSubmitBet
     * use showCommaDisplay instead of showBetDisplay.
     */
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;

    protected final static int MODE_ONE = 1;
    protected final static int MODE_TWO = 2;
    protected final static int MODE_THREE = 3;

    public final static int STATE_NONE = 0;
    public final static int STATE_SINGLE = 1;
    public final static int STATE_MULTI = 2;

    /**
     * checkReturnSuccess compares a response's error code with this value; any other code counts
     * as failure.
     */
    private final static String SUCCESS_CODE = "0000";
    /**
     * fillBetPojo writes SELL_WAYS_NORMAL into every bet it builds.
     */
    public final static String SELL_WAYS_NORMAL = "1";
    public final static String SELL_WAYS_FIVE = "5";
    public final static int REFRESH_INTERVAL_MS = 300000;
    public String sessionId;
    public String phoneNum;
    public String userNo;
    public String lotteryId;
    protected LayoutInflater inflater;
    /**
     * Each display method overwrites this with the size of the ball group it handled last, so it
     * ends up holding the last group's count; openOrderDetail passes it to NumberBasket.
     */
    public int codeCount;
    public boolean pendingFlag;
    /**
     * Issue number sent with prize and lottery requests; onPrizeLoaded ignores prize lists whose
     * issue does not match it.
     */
    public String issueNo = "";
    /**
     * Set from onBatchCode before requestLottery runs again; showCutoffDialog shows only its last
     * two characters.
     */
    public String batchCode;
    protected List<MsgBean> msgList;
    public int playMode;

    @Inject
    protected GoldLotteryManager goldLotteryManager;
    protected boolean isCreated = false;

    @Inject
    private BetSubmitter currentSameBuy;

    @Inject
    private Context context;

    /**
     * Panel state per fragment id; showFragment reads the ball groups and the anchor view from it,
     * so the id must be present before that call.
     */
    public Map<Integer, BetPanelState> fragmentMap = new HashMap<Integer, BetPanelState>();
    public HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    protected int[] colorPair = new int[2];
    protected LinearLayout buyViewLayout;

    /**
     * multiple and batchNum go into the bet data as strings in fillBetPojo; multiple also scales
     * the amount and the bet code.
     */
    public int multiple = 1;
    public int batchNum = 1;
    /**
     * Upper limit on getBetCount() in checkAndSubmitBet; the popup text states the same 10000
     * limit.
     */
    protected int maxAmount = 10000;
    /**
     * Caps the entries in the current slip in checkAndSubmitBet, and the total bet count in
     * randomSelectAndOpen, at 300.
     */
    private final int MAX_BET_COUNT = 300;

    /**
     * When true, onSubmitClick calls submitDirect instead of validating through submitBet.
     */
    private boolean isPendingBet = false;
    /**
     * Slip being built on this screen; saveBasket can point it at the slip already held in the
     * shared NumberBasket.
     */
    public BetSlip currentBasket;
    protected BetCodeHolder backupBasket;
    public BetCodeHolder pendingBasket;
    CutoffDialog cutoffDialog = null;
    protected RelativeLayout middleBallLayout;
    @Inject
    NumberBasket numberBasket;
    public BetAndGiftPojo betPojo = new BetAndGiftPojo();
    @Inject
    private
    QmcActivityManager qmcActivityManager;
    /**
     * Cleared whenever validation rejects a bet; set when the user tries to leave with entries
     * still in the slip.
     */
    boolean isBetPending = false;
    public String playCode = "";

    protected String endBetTime = "";

    @Inject
    protected LotteryService lotteryService;

    @Inject
    protected LotteryRegistry lotteryManager;

    @Inject
    private ImgPopWindow commonImgPopWindow;
    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    @Inject
    private AnimationService animationService;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    protected ResponseHandler prizeDisplayHelper = new ResponseHandler(this);
    public ProgressDialog loadingDialog;
    @Inject
    protected DbHelper dbHelper;
    public TextView noNetworkText;
    /** 号码的点击（按号码的 id 选中或取消），选号面板把它设给每个号码。 */
    public View.OnClickListener ouPeiOddsTabHost = new ZixuanBallClickListener(this);
    /** 投注面板的输入框，界面带有时由子类设置。 */
    public EditText topTitleText;
    public FrameLayout rootLayout;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private MarketingService marketingService;
    @Inject
    protected LotteryMissService lotteryMissService;
    protected boolean isMachineSelection = false;
    protected boolean isTwoSameFlag = false;
    /**
     * Pixel width chosen by initBallWidth from the screen height; 100 holds only until onCreate
     * runs.
     */
    protected int ballWidth = 100;// 球的宽度
    /**
     * Passed as a request parameter in requestLottery; initBallWidth lowers it to "6" on short
     * screens.
     */
    protected String lotteryRatio = "10";
    public boolean isGoldLottery = false;
    protected boolean isGoldBuy = false;
    public int dialogShowCount;
    protected boolean useLongDelay = false;
    public boolean isReady = true;
    public View guideView;
    /**
     * playMethod, playTab and playIndex are restored from persistent storage and resolved by
     * selectPlayIndex or selectPlayType; a playIndex of -1 means nothing was cached.
     */
    public String playMethod = "zhixuan";
    public int playTab = 1;
    public int playIndex = 0;
    public String playType = "";
    /**
     * Written only by containsItem as a side result: the position of the last match.
     */
    private int selectedIndex = 0;
    public FragmentManager fragmentManager;
    protected List<List<String>> numberLists = new ArrayList<List<String>>();
    protected List<String> selectedNumbers = new ArrayList<String>();
    protected List<String> tempNumbers = new ArrayList<String>();
    /**
     * Miss values per missKey, one list per ball group; restoreMissData reads it, while
     * clearBallColors and onDestroy empty it.
     */
    protected Map<String, List<List<String>>> numberCache = new HashMap<String, List<List<String>>>();
    protected boolean isFirstLoad = true;
    public boolean isRefreshable = true;
    /**
     * White only until onCreate loads the gray resource color; used with selectedColor when miss
     * values are painted.
     */
    public int grayColor = 0xffffffff;
    protected int selectedColor = R.color.lottery_ball_text_color;
    protected String missType = "";
    public String missKey;
    protected int minMultiple = 1;
    protected int betAddAwardState = 0;
    protected String betAddAwardUrl = "";
    protected boolean isTurnInApp = false;
    protected boolean isBackPressed = false;
    public boolean isDelayedLoading = false;
    @Inject
    private RandomSelectBasket randomSelectBasket;
    /**
     * Read from the intent in onCreate and onNewIntent; saveBasket empties an existing shared slip
     * only while this is true.
     */
    private boolean isCleanNumber = true;
    /**
     * Popup message whose location equals lotteryId, chosen by loadAlertMessage and shown by
     * onWindowFocusChanged.
     */
    protected AlertMsgBean alertMsg = null;
    protected int savedCount = 0;
    /**
     * Set when instance state is saved and consumed by dismissCutoffDialog.
     */
    protected boolean isLockScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initColors();
        AppConstants.pendingCode = "hight";
        isCreated = true;
        initBallWidth();
        Intent intent = getIntent();
        isMachineSelection = intent.getBooleanExtra("isMachineSelection", false);
        isGoldLottery = intent.getBooleanExtra("goldLottery", false);
        isGoldBuy = intent.getBooleanExtra("isGoldBuy", false);
        isTurnInApp = intent.getBooleanExtra("isTurnInApp", false);
        isCleanNumber = intent.getBooleanExtra("isCleanNumber", true);
        fragmentManager = getSupportFragmentManager();
        lotteryService.addLotteryCallback(this);
        lotteryService.registerCallback(this);
        lotteryMissService.addMissCallback(this);
        // Switches continue-buy off on the shared BetSubmitter for the life of this screen;
        // onDestroy switches it back on.
        disableSameBuy();
        // The bet data must be filled from the intent before the cache loads, because the cache
        // keys include betPojo.isLotteryMoneyBuy().
        publicMethod.initBetPojo(betPojo, intent);
        publicMethod.updateBetPojo(betPojo, intent);
        loadPlayCache();
        // Reads the same tab and index keys as loadPlayCache, and also reads playType.
        loadPlayCacheWithType();
        //加奖优化相关处理
        loadBetAddAward();
        selectedColor = getResources().getColor(R.color.lottery_ball_text_color);
        grayColor = getResources().getColor(R.color.gray_little_color);
        // Registered with the activity manager here; onDestroy removes it.
        qmcActivityManager.addActivity(this);
        loadAlertMessage();
    }

    private void initColors() {
        colorPair[0] = getResources().getColor(R.color.white);
        colorPair[1] = getResources().getColor(R.color.lottery_ball_text_color);
    }

    /**
     * 加载加奖优化相关信息
     */
    private void loadBetAddAward() {
        // Only plain purchases (neither lottery-money nor gold) look up bonus-award data; the
        // others reset the state to 0 and the URL to empty. An exception is printed and leaves the
        // earlier values in place.
        try {
            if (!betPojo.isLotteryMoneyBuy() && !isGoldLottery) {
                if (lotteryManager != null && lotteryManager.lotteryHallInfos != null) {
                    // When lotteryId belongs to a category, the info is searched in that
                    // category's series map; otherwise it is read straight from the hall info map.
                    String belongLotteryId = lotteryManager.getLotteryCategory(lotteryId);
                    LotteryHallInfo moveLotteryInfo = null;
                    if (!TextUtils.isEmpty(belongLotteryId)) {
                        LotteryHallInfo belongLotteryInfo = lotteryManager.lotteryHallInfos.get(belongLotteryId);
                        moveLotteryInfo = findLotteryInfo(belongLotteryInfo, lotteryManager.seriesMaps.get(belongLotteryId));
                    } else {
                        moveLotteryInfo = lotteryManager.lotteryHallInfos.get(lotteryId);
                    }
                    if (moveLotteryInfo != null) {
                        betAddAwardState = moveLotteryInfo.getBetAddAwardState();
                        betAddAwardUrl = moveLotteryInfo.getBetAddAwardUrl();
                    }
                }
            } else {
                betAddAwardState = 0;
                betAddAwardUrl = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the lottery's entry in the category's series map and falls back to the top-level
     * hall info map when the category info is null or the series map lacks lotteryId. Any
     * exception makes the result null.
     */
    private LotteryHallInfo findLotteryInfo(LotteryHallInfo belongLotteryInfo, LinkedHashMap<String, String> seriesMap) {
        LotteryHallInfo moveLotteryInfo = null;
        try {
            if (belongLotteryInfo != null) {
                Map<String, LotteryHallInfo> subSeriesMap = belongLotteryInfo.getSeriesMap(seriesMap);
                if (subSeriesMap.containsKey(lotteryId)) {
                    moveLotteryInfo = subSeriesMap.get(lotteryId);
                } else {
                    moveLotteryInfo = lotteryManager.lotteryHallInfos.get(lotteryId);
                }
            } else {
                moveLotteryInfo = lotteryManager.lotteryHallInfos.get(lotteryId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            moveLotteryInfo = null;
        }
        return moveLotteryInfo;
    }

    private void disableSameBuy() {
        currentSameBuy.setContinueBuy(false);
    }

    /**
     * A relaunch with a new intent keeps the screen: the slip is saved first, with the new
     * isCleanNumber deciding whether the shared slip is emptied, then the bet data and bonus-award
     * settings are refreshed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            isCleanNumber = intent.getBooleanExtra("isCleanNumber", true);
            saveBasket(currentBasket);
            publicMethod.updateBetPojo(betPojo, intent);
            //加奖优化相关处理
            loadBetAddAward();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys join lotteryId with the gold and money-buy flags: for an id "ABC", not gold, money-buy,
     * the keys are "ABCfalsetrue" and "ABCplayIndexfalsetrue". The defaults are tab 1 and index
     * -1. Machine selection skips the cache and forces index -1.
     */
    protected void loadPlayCache() {
        if (!isMachineSelection) {
            playTab = shellRW.getInt("lottery_play_cache", lotteryId + isGoldLottery + betPojo.isLotteryMoneyBuy(), 1);
            playIndex = shellRW.getInt("lottery_play_cache", lotteryId + "playIndex" + isGoldLottery + betPojo.isLotteryMoneyBuy(), -1);
        } else {
            playIndex = -1;
        }
    }

    protected void loadPlayCacheWithType() {
        if (!isMachineSelection) {
            playTab = shellRW.getInt("lottery_play_cache", lotteryId + isGoldLottery + betPojo.isLotteryMoneyBuy(), 1);
            playIndex = shellRW.getInt("lottery_play_cache", lotteryId + "playIndex" + isGoldLottery + betPojo.isLotteryMoneyBuy(), -1);
            playType = shellRW.getString("lottery_play_cache", lotteryId + "playType" + isGoldLottery + betPojo.isLotteryMoneyBuy(), "");
        } else {
            playIndex = -1;
            playType = "";
        }
    }

    /**
     * Replaces -1 with the default i. On tab 1 an index past the end of method also falls back to
     * i: with 3 methods, cached index 5 and i = 0, playMethod becomes method[0]. Other tabs index
     * method1 without that check, and an exception there is caught and leaves playMethod
     * unchanged.
     */
    protected void selectPlayIndex(int i, String[] method, String[] method1) {
        try {
            if (playIndex == -1) {
                playIndex = i;
            }
            if (playTab == 1) {
                if (playIndex > method.length - 1) {
                    playIndex = i;
                }
                playMethod = method[playIndex];
            } else {
                playMethod = method1[playIndex];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty playType takes the default and position. On tab 1 a playType found in normal keeps
     * its method and moves playIndex to its position there: with normal {"a","b","c"} and playType
     * "c", playIndex becomes 2. On other tabs a match in danTuo keeps playIndex as it was. No
     * match falls back to the default and position.
     */
    protected void selectPlayType(int position, String defaultPlayType, String[] normal, String[] danTuo) {
        try {
            if (TextUtils.isEmpty(playType)) {
                playType = defaultPlayType;
                playIndex = position;
            }
            if (playTab == 1) {
                if (containsItem(normal, playType)) {
                    playMethod = playType;
                    playIndex = selectedIndex;
                } else {
                    playIndex = position;
                    playMethod = defaultPlayType;
                }
            } else {
                if (containsItem(danTuo, playType)) {
                    playMethod = playType;
                } else {
                    playIndex = position;
                    playMethod = defaultPlayType;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that records the first matching position in selectedIndex before returning true.
     * str must not be null, since str.equals is called on it.
     */
    protected boolean containsItem(String[] strs, String str) {
        for (int i = 0; i < strs.length; i++) {
            if (str.equals(strs[i])) {
                selectedIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the same keys that loadPlayCache reads, so a later visit restores this tab and index.
     */
    public void savePlayCache() {
        shellRW.putInt("lottery_play_cache", lotteryId + isGoldLottery + betPojo.isLotteryMoneyBuy(), playTab);
        shellRW.putInt("lottery_play_cache", lotteryId + "playIndex" + isGoldLottery + betPojo.isLotteryMoneyBuy(), playIndex);
    }

    public void savePlayCacheWithType() {
        shellRW.putInt("lottery_play_cache", lotteryId + isGoldLottery + betPojo.isLotteryMoneyBuy(), playTab);
        shellRW.putInt("lottery_play_cache", lotteryId + "playIndex" + isGoldLottery + betPojo.isLotteryMoneyBuy(), playIndex);
        shellRW.putString("lottery_play_cache", lotteryId + "playType" + isGoldLottery + betPojo.isLotteryMoneyBuy(), playType);
    }

    /**
     * The callback is registered before the request so that the response can reach onMarketList.
     */
    protected void requestMarketing() {
        marketingService.addMarketingCallback(this);
        marketingService.requestMarket(lotteryId + "market", getMarketKey());
    }

    /**
     * Gold takes precedence over money-buy: for id "ABC", gold gives "ABC000", money-buy gives
     * "ABC0", otherwise "ABC".
     */
    private String getMarketKey() {
        return isGoldLottery ? lotteryId + "000" : betPojo.isLotteryMoneyBuy() ? lotteryId + "0" : lotteryId;
    }

    /**
     * Heights under 800 get publicMethod.toPixels(40) and ratio "6"; heights of 1980 and up get
     * toPixels(80); the rest get toPixels(60). A height of exactly 800 also sets ratio "6" for the
     * two listed ids. A 1280-pixel screen therefore keeps ratio "10" with toPixels(60).
     */
    private void initBallWidth() {
        int screenHeight = PublicMethod.getScreenHeightCached(this);
        if (screenHeight < 800) {
            ballWidth = publicMethod.toPixels(40);
            lotteryRatio = "6";
        } else if (screenHeight >= 1980) {
            ballWidth = publicMethod.toPixels(80);
        } else {
            if (screenHeight == 800 && ("1001".equals(lotteryId) || "2001".equals(lotteryId))) {
                lotteryRatio = "6";
            }
            ballWidth = publicMethod.toPixels(60);
        }
    }

    /**
     * rootLayout and buyViewLayout are looked up before initLayout, so subclass layout code can
     * use them.
     */
    public void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.parentLayout);
        buyViewLayout = (LinearLayout) findViewById(R.id.buyview);
        initLayout();
        // 此处不做处理
        if (!"2006".equals(lotteryId) && !"2007".equals(lotteryId) && !"2801".equals(lotteryId)
                && !"2802".equals(lotteryId) && !"2803".equals(lotteryId) && !"2804".equals(lotteryId)
                && !"2806".equals(lotteryId) && "2805".equals(lotteryId)) {
        }
    }

    public abstract void initLayout();

    /**
     * Takes the fragment's ball groups as the active ones, saves them in the application object
     * and attaches the fragment's anchor view to buyViewLayout. It then marks the fragment as
     * baseFragment, which submitBet and onWindowFocusChanged use for machine picks.
     */
    public void showFragment(int playTab, int fragmentId, BaseFragement fragment) {
        ballGroups = fragmentMap.get(fragmentId).getBallPojos();
        ((QmcApplication) getApplicationContext()).saveBallGroups(ballGroups);
        this.buyViewLayout.addView(fragmentMap.get(fragmentId).getAnchorView());
        fragment.setGoldLottery(isGoldLottery);
        baseFragment = fragment;
    }

    /**
     * When the shared basket is missing or empty, the given slip becomes both shared and current.
     * Otherwise the existing shared slip is kept, emptied first if isCleanNumber, and
     * currentBasket is pointed at it, so earlier entries survive when the flag is false.
     */
    protected void saveBasket(BetSlip basket) {
        if (numberBasket.getBasket() == null || numberBasket.getBasket().getEntryCount() == 0) {
            numberBasket.setBasket(basket);
            currentBasket = basket;
        } else {
            if (isCleanNumber) {
                numberBasket.getBasket().clear();
            }
            numberBasket.setBasket(numberBasket.getBasket());
            currentBasket = numberBasket.getBasket();
        }
    }

    /**
     * 清除优惠券信息
     */
    private void clearCouponInfo() {
        // Resets the coupon id, message and argument on the shared bet data when the screen is
        // destroyed; any exception is only printed.
        try {
            BetAndGiftPojo betAndGiftPojo = numberBasket.getBetPojo();
            if (betAndGiftPojo != null) {
                betAndGiftPojo.setCouponId("");
                betAndGiftPojo.setCouponMessage("");
                betAndGiftPojo.setArgument(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The source slip follows the same rule as saveBasket: the current slip when the shared one is
     * missing or empty, otherwise the shared one. A total count of 300 or more only shows a toast
     * (299 still proceeds). Otherwise eachSize random bets are added and the order detail screen
     * opens.
     */
    public void randomSelectAndOpen(int eachSize) {
        int count = 0;
        if (numberBasket.getBasket() == null || numberBasket.getBasket().getEntryCount() == 0) {
            count = currentBasket.getTotalCount();
            randomSelectBasket.setSourceBasket(currentBasket);
        } else {
            randomSelectBasket.setSourceBasket(numberBasket.getBasket());
            count = numberBasket.getBasket().getTotalCount();
        }
        //单笔投注最大为300注
        if (count >= MAX_BET_COUNT) {
            publicMethod.showToast(this, getResources().getString(R.string.buy_add_view_zhu_alert));
        } else {
            betPojo.setGoldBuy(isGoldBuy);
            randomSelectBasket.randomSelect(context, lotteryId, playTab, playMethod, batchCode, eachSize, betPojo);
            Intent intent = new Intent(this, HighOrderDetail.class);
            intent.putExtra("goldLottery", isGoldLottery);
            intent.putExtra("isGoldBuy", isGoldBuy);
            startActivity(intent);
        }
    }

    /**
     * Chooses direct submission when a bet is pending, otherwise validation through submitBet;
     * submitDirect is empty in this class.
     */
    public void onSubmitClick() {
        if (isPendingBet) {
            submitDirect();
        } else {
            submitBet();
        }
    }

    /**
     * Each return to the foreground refreshes the view and requests prize data for the current
     * issue and lottery info again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshAll();
        lotteryService.requestPrizeInfo(lotteryId, publicMethod.getLotteryCategory(isGoldLottery), issueNo);
        requestLottery();
        PublicMethod.logKeyValue("TGA", "lotno=" + lotteryId + ";requestCode =" + issueNo);
    }

    /**
     * Clears the selections so that the board is empty on return; clearAllSelections itself calls
     * refreshAll too.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearAllSelections();
        refreshAll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearAllSelections();
    }

    public void submitDirect() {

    }

    /**
     * validateBet's result picks the path. Empty means nothing happens; "true" adds the entry and
     * opens the order; "false" shows the 10000-bet limit; "isGoldLottery" shows the one-bet rule.
     * Any other text is shown as the message, except that "random" triggers a machine pick outside
     * DAN_TUO play.
     */
    public void submitBet() {
        String result = validateBet();
        if (!TextUtils.isEmpty(result)) {
            // The current ball groups are saved to the application before any branch, so the order
            // screen sees the latest selection.
            try {
                ((QmcApplication) getApplicationContext()).saveBallGroups(ballGroups);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The entry is added before the order screen opens, so the slip handed to NumberBasket
            // already contains it.
            if (result.equals("true") && (numberBasket.getBasket().getEntryCount() == 0 || numberBasket.getBasket().getEntryCount() > 0)) {
                checkAndSubmitBet();
                openOrderDetail();
            } else if (result.equals("false")) {
                isBetPending = false;
                showErrorPopup(getString(R.string.toast_touzhu_title), "单笔投注不能大于1万注！");
            } else if (result.equals("isGoldLottery")) {
                isBetPending = false;
                showErrorPopup(getString(R.string.toast_touzhu_title), "赠送双色球只能选择一注！");
            } else {
                isBetPending = false;
                if ("DAN_TUO".equals(playCode)) {
                    showErrorPopup("请选择号码", result);
                } else {
                    if (result.equals("random")) {
                        baseFragment.machineSelect();
                    } else {
                        showErrorPopup("请选择号码", result);
                    }
                }
            }
        }
    }

    /**
     * prepareBetData runs first, then fillBetPojo, which reads the slip's totals; the results are
     * copied into NumberBasket before HighOrderDetail starts, because that screen is given only
     * the gold flags through the intent.
     */
    public void openOrderDetail() {
        prepareBetData();
        fillBetPojo();
        numberBasket.setBetPojo(betPojo);
        numberBasket.setCodes(currentBasket.getBetCodeText());
        numberBasket.setCodeCount(codeCount);
        numberBasket.setBetCount(currentBasket.getTotalCount());
        numberBasket.setBallGroups(ballGroups);
        numberBasket.setBasket(currentBasket);
        Intent intent = new Intent(this, HighOrderDetail.class);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("isGoldBuy", isGoldBuy);
        startActivity(intent);
    }

    /**
     * The amount is the slip's total amount × multiple × 100, computed as a long: a total of 4
     * with multiple 3 gives "1200". The bet code is built from the multiple and the per-bet amt ×
     * 100.
     */
    public void fillBetPojo() {
        betPojo.setSessionid(sessionId);
        betPojo.setPhonenum(phoneNum);
        betPojo.setUserno(userNo);
        betPojo.setBettype("bet");
        betPojo.setLotmulti(multiple + "");
        betPojo.setBatchnum(batchNum + "");
        betPojo.setAmount(currentBasket.getTotalAmount() * multiple * 100L + "");
        betPojo.setIsSellWays(SELL_WAYS_NORMAL);
        betPojo.setBet_code(currentBasket.buildBetCode(multiple, betPojo.getAmt() * 100));
        betPojo.setZhushu(currentBasket.getTotalCount() + "");
        betPojo.setGoldBuy(isGoldBuy);
        betPojo.setEndBetTimeFormat(endBetTime);
    }

    /**
     * Two limits apply in turn: getBetCount() above maxAmount shows a popup, and a slip already
     * holding 300 entries shows a toast. Otherwise the selection becomes an entry, the slip counts
     * are refreshed and the board is cleared for the next pick.
     */
    private void checkAndSubmitBet() {
        if (getBetCount() > maxAmount) {
            isBetPending = false;
            showErrorPopup(getString(R.string.toast_touzhu_title), "单笔投注不能大于1万注！");
        } else {
            if (currentBasket.getEntryCount() >= MAX_BET_COUNT) {
                ToastUtils.showShort(this, R.string.buy_add_view_zhu_alert);
            } else {
                if (playMode == TYPE_NINE) {
                    showCommaDisplay(currentBasket);
                } else {
                    showBetDisplay(currentBasket);
                }
                currentBasket.refreshCounts();
                clearAllSelections();
            }
        }
    }

    /**
     * Hook for the secondary entry in the grouped displays; empty here.
     */
    protected void onBindBetExtra(BetSlip.BetEntry entry) {
    }

    /**
     * Bet code for the secondary entry; empty by default.
     */
    protected String getBetCodeFor() {
        return "";
    }

    /**
     * The -1 defaults here and in getPrimaryBetType fail the "> 0" checks, so the grouped displays
     * add no entries unless a subclass overrides them.
     */
    protected int getSecondaryBetType() {
        return -1;
    }

    protected int getPrimaryBetType() {
        return -1;
    }

    /**
     * Dispatches on playCode first and lotteryId second. The fallback builds one entry with the
     * getBetCount() bets, and each group's numbers pass through RandomUtils.formatTwoDigits and
     * are joined with two spaces, so three numbers get two separators.
     */
    public void showBetDisplay(BetSlip currentBasket) {
        int betNum;
        BetSlip.BetEntry betEntry;
        if ("THREE_SAME".equals(playCode) || "THREE_DIFF".equals(playCode)) {
            showNumericBetText();
        } else if ("TWO_SAME".equals(playCode)) {
            showTwoSameText();
        } else if ("HAPPY_POKER_DZ".equals(playCode) || "HAPPY_POKER_SZ".equals(playCode)
                || "HAPPY_POKER_BZ".equals(playCode) || "HAPPY_POKER_TH".equals(playCode)
                || "HAPPY_POKER_THS".equals(playCode)) {
            showGroupBetText();
        } else if ("HAPPY_POKER_RX".equals(playCode) || "1007".equals(lotteryId) || "1013".equals(lotteryId)
                || "1014".equals(lotteryId)) {
            showNormalBetText();
        } else {
            betNum = getBetCount();
            betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
            onBindBetRow(betEntry);
            betEntry.getLotteryType();
            betEntry.getSubType();
            betEntry.setBetCode(getPlayTypeCode());
            for (BallGroup ballGroup : ballGroups) {
                int[] codes = ballGroup.ballTable.getSelectedNumbers();
                codeCount = codes.length;
                String showCodeStr = "";
                for (int i = 0; i < codes.length; i++) {
                    showCodeStr += RandomUtils.formatTwoDigits(codes[i]);
                    if (i != codes.length - 1) {
                        showCodeStr += "  ";
                    }
                }
                betEntry.addCode(showCodeStr, ballGroup.codeType);
            }
            currentBasket.addEntry(betEntry);
        }
    }

    /**
     * Uses the selected texts instead of numbers. For ssc_r1 and ssc_r2 an empty group adds a "- "
     * code so that its position stays visible.
     */
    private void showNormalBetText() {
        int betNum = getBetCount();
        BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
        onBindBetRow(betEntry);
        betEntry.setBetCode(getPlayTypeCode());
        String subPlayType = betEntry.getSubType();
        String lotteryType = betEntry.getLotteryType();
        for (BallGroup ballGroup : ballGroups) {
            String[] codes = ballGroup.ballTable.getSelectedTexts();
            codeCount = codes.length;
            String showCodeStr = "";
            // ssc_r1、ssc_r2 未选的位置显示 -
            if ("ssc_r1".equals(subPlayType) || "ssc_r2".equals(subPlayType)) {
                if (codes.length == 0) {
                    betEntry.addCode("- ", ballGroup.codeType);
                }
            }

            for (int i = 0; i < codes.length; i++) {
                showCodeStr += codes[i];
                if (i != codes.length - 1) {
                    // For the three listed lottery types, the texts are joined with two spaces
                    // only in two_star_zu and three_star_zu_liu and run together otherwise:
                    // {"1","2","3"} becomes "123". Other types give "1  2  3".
                    if ("1007".equals(lotteryType) || "1013".equals(lotteryType) || "1014".equals(lotteryType)) {
                        if ("two_star_zu".equals(subPlayType) || "three_star_zu_liu".equals(subPlayType)) {
                            showCodeStr += "  ";
                        } else {
                            showCodeStr += "";
                        }
                    } else {
                        showCodeStr += "  ";
                    }

                }
            }
            betEntry.addCode(showCodeStr, ballGroup.codeType);
        }
        currentBasket.addEntry(betEntry);
    }

    /**
     * 欢乐扑克（对子，顺子，豹子，同花，同花顺对应的显示）
     */
    private void showGroupBetText() {
        // 主要球组的处理，因为默认首个球组为主
        int betNum = getPrimaryBetType();
        // The primary entry is added only when getPrimaryBetType() is positive and always reads
        // ballGroups[0].
        if (betNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
            onBindBetRow(betEntry);
            betEntry.setBetCode(getPlayTypeCode());
            String[] codes = ballGroups[0].ballTable.getSelectedTexts();
            codeCount = codes.length;
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                showCodeStr += codes[i];
                if (i != codes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            betEntry.addCode(showCodeStr, ballGroups[0].codeType);
            currentBasket.addEntry(betEntry);
        }
        // 次要球组的处理
        int secondBetNum = getSecondaryBetType();
        // The secondary entry shows a fixed label per sub-type from ballGroups[1]; an unknown
        // sub-type gives an empty code.
        if (secondBetNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(secondBetNum), secondBetNum);
            onBindBetExtra(betEntry);
            String subPlayType = betEntry.getSubType();
            betEntry.setBetCode(getBetCodeFor());
            codeCount = ballGroups[1].ballTable.getSelectedTexts().length;
            String showCodeStr = "";
            if ("dz_tong".equals(subPlayType)) {
                showCodeStr = "对子包选";
            } else if ("sz_tong".equals(subPlayType)) {
                showCodeStr = "顺子包选";
            } else if ("bz_tong".equals(subPlayType)) {
                showCodeStr = "豹子包选";
            } else if ("th_tong".equals(subPlayType)) {
                showCodeStr = "同花包选";
            } else if ("ths_tong".equals(subPlayType)) {
                showCodeStr = "同花顺包选";
            }
            betEntry.addCode(showCodeStr, ballGroups[1].codeType);
            currentBasket.addEntry(betEntry);
        }
    }

    /**
     * 三同号、三不同号的显示
     */
    private void showNumericBetText() {
        // 主要球组的处理，因为默认首个球组为主
        int betNum = getPrimaryBetType();
        // Same primary handling as the poker display, but with formatted numbers instead of texts.
        if (betNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
            onBindBetRow(betEntry);
            betEntry.setBetCode(getPlayTypeCode());
            int[] codes = ballGroups[0].ballTable.getSelectedNumbers();
            codeCount = codes.length;
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                showCodeStr += RandomUtils.formatTwoDigits(codes[i]);
                if (i != codes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            betEntry.addCode(showCodeStr, ballGroups[0].codeType);
            currentBasket.addEntry(betEntry);
        }
        // 次要球组的处理
        int secondBetNum = getSecondaryBetType();
        // For expanded lotteries, threesame_tong and threelink replace every selected number with
        // the fixed label, so two selections show the label twice; other sub-types are formatted.
        // Non-expanded lotteries keep the plain String.valueOf digits.
        if (secondBetNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(secondBetNum), secondBetNum);
            onBindBetExtra(betEntry);
            String lotteryType = betEntry.getLotteryType();
            String subPlayType = betEntry.getSubType();
            betEntry.setBetCode(getBetCodeFor());
            int[] codes = ballGroups[1].ballTable.getSelectedNumbers();
            codeCount = codes.length;
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                String code = String.valueOf(codes[i]);
                if (PublicMethod.isExpandedLottery(lotteryType)) {
                    if (subPlayType.equals("threesame_tong")) {
                        code = "三同号通选";
                    } else if (subPlayType.equals("threelink")) {
                        code = "三连号通选";
                    } else {
                        code = RandomUtils.formatTwoDigits(codes[i]);
                    }
                }
                showCodeStr += code;
                if (i != codes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            betEntry.addCode(showCodeStr, ballGroups[1].codeType);
            currentBasket.addEntry(betEntry);
        }
    }

    /**
     * 两同号单选的特殊处理
     */
    private void showTwoSameText() {
        // 主要球组的处理，因为默认首个球组为主
        int betNum = getPrimaryBetType();
        // One entry combines two groups: plain digits from group 0, then "#", then formatted
        // numbers from group 1, so {1,2} with {3} gives "1  2#" followed by the formatted 3.
        // codeCount ends as group 1's size.
        if (betNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
            onBindBetRow(betEntry);
            betEntry.setBetCode(getPlayTypeCode());
            int[] codes = ballGroups[0].ballTable.getSelectedNumbers();
            codeCount = codes.length;
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                showCodeStr += String.valueOf(codes[i]);
                if (i != codes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            int anothercodes[] = ballGroups[1].ballTable.getSelectedNumbers();
            codeCount = anothercodes.length;
            // 两同号单选用#分隔
            showCodeStr += "#";
            for (int i = 0; i < anothercodes.length; i++) {
                showCodeStr += RandomUtils.formatTwoDigits(anothercodes[i]);
                if (i != anothercodes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            betEntry.addCode(showCodeStr, ballGroups[0].codeType);
            currentBasket.addEntry(betEntry);
        }
        // 次要球组的处理
        int secondBetNum = getSecondaryBetType();
        // The secondary entry reads ballGroups[2], so three groups must exist when
        // getSecondaryBetType() is positive.
        if (secondBetNum > 0) {
            BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(secondBetNum), secondBetNum);
            onBindBetExtra(betEntry);
            betEntry.setBetCode(getBetCodeFor());
            String[] codes = ballGroups[2].ballTable.getSelectedTexts();
            codeCount = codes.length;
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                showCodeStr += codes[i];
                if (i != codes.length - 1) {
                    showCodeStr += "  ";
                }
            }
            betEntry.addCode(showCodeStr, ballGroups[2].codeType);
            currentBasket.addEntry(betEntry);
        }
        try {
            // Runs only when the injected context is an OldK3; failures are printed and the
            // entries stay added.
            if (context instanceof OldK3) {
                OldK3 activity1 = ((OldK3) context);
                activity1.refreshAfterBetAdded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for TYPE_NINE play mode: each group's texts are joined with commas, so {"a","b"} gives
     * "a,b".
     */
    public void showCommaDisplay(BetSlip currentBasket) {
        int betNum = getBetCount();
        BetSlip.BetEntry betEntry = currentBasket.createEntry(calcBetAmount(betNum), betNum);
        onBindBetRow(betEntry);
        betEntry.setBetCode(getPlayTypeCode());
        for (BallGroup ballGroup : ballGroups) {
            String[] codes = ballGroup.ballTable.getSelectedTexts();
            String showCodeStr = "";
            for (int i = 0; i < codes.length; i++) {
                showCodeStr += codes[i];
                if (i != codes.length - 1) {
                    showCodeStr += ",";
                }
            }
            betEntry.addCode(showCodeStr, ballGroup.codeType);
        }
        currentBasket.addEntry(betEntry);
    }

    /**
     * Per-bet amount times the count: amt 2 and 5 bets give 10. A null betPojo gives 0.
     */
    public int calcBetAmount(int betCount) {
        return betPojo != null ? betPojo.getAmt() * betCount : 0;
    }

    protected void onBindBetRow(BetSlip.BetEntry entry) {
    }

    /**
     * Both buttons are shown; a new ZixuanPopListener is attached each time the popup opens.
     */
    private void showErrorPopup(String titleText, String contentText) {
        commonPopWindow.setContent(titleText, contentText);
        commonPopWindow.setCancelButtonVisible(true);
        commonPopWindow.setConfirmButtonVisible(true);
        commonPopWindow.showAtView(rootLayout);
        commonPopWindow.setPopListener(new ZixuanPopListener(this));
    }

    /**
     * The order matters: onItemChanged updates the selection, the bet code is rebuilt from every
     * group with the current multiple, and refreshAll then shows the new state.
     */
    @Override
    public void onClick(View v) {
        onItemChanged(v.getId());
        buildBetCodeFromBalls(ballGroups, this.multiple);
        refreshAll();
    }

    @Override
    public void onItemChanged(int id) {

    }

    @Override
    public void refreshAll() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onTextChanged(String value) {

    }

    /**
     * A group with a null ballTable ends the method at once, so isReady and refreshAll are skipped
     * in that case.
     */
    @Override
    public void clearAllSelections() {
        if (ballGroups != null) {
            for (int i = 0; i < ballGroups.length; i++) {
                if (ballGroups[i].ballTable == null) {
                    return;
                }
                ballGroups[i].ballTable.clearSelected();
            }
        }
        isReady = true;
        refreshAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    // With no popup open (or while finishing), isBackPressed is true only during
                    // onExitRequested, which stops that call from jumping to the home screen.
                    if (!hasPopupShowing() || isFinishing()) {
                        isBackPressed = true;
                        onExitRequested();
                        isBackPressed = false;
                    } else {
                        // Closing a message popup by the back key stores "1" for this lottery, and
                        // onWindowFocusChanged shows the alert only while the stored value is "0".
                        if (commonPopWindow.isMsgPop || commonImgPopWindow.isMsgPop || commonImgAndTextPopWindow.isMsgPop) {
                            shellRW.putString("popInfoState", lotteryId + "MsgState", "1");
                        }
                        commonPopWindow.dismissWindow();
                        commonImgPopWindow.dismissWindow();
                        commonImgAndTextPopWindow.dismissWindow();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        return false;
    }

    private boolean hasPopupShowing() {
        return commonPopWindow.isWindowShowing() || commonImgPopWindow.isWindowShowing() || commonImgAndTextPopWindow.isWindowShowing();
    }

    /**
     * The enlarged ball overlay is removed first. An empty slip finishes the screen and goes home
     * first only when it was opened with isTurnInApp and not left by the back key. A non-empty
     * slip marks the bet pending and asks for confirmation.
     */
    public void onExitRequested() {
        removeMiddleBall();
        if (currentBasket == null || currentBasket.getEntryCount() == 0) {
            if (!isBackPressed && isTurnInApp) {
                PublicMethod.backToHome(this);
            }
            finish();
        } else {
            isBetPending = true;
            showErrorPopup(getResources().getString(R.string.toast_touzhu_title), getResources().getString(R.string.buy_alert_exit));
        }
    }

    /**
     * Only the children at odd positions of each ball layout change, so a layout of 6 children
     * toggles positions 1, 3 and 5; the miss labels follow the same setting.
     */
    public void setBallsVisible(boolean visible) {
        if (!visible) {
            for (int j = 0; j < ballGroups.length; j++) {
                int nums = ballGroups[j].ballLayout.getChildCount();
                for (int i = 0; i < nums; i++) {
                    if (i % 2 != 0) {
                        ballGroups[j].ballLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                if (ballGroups[j].missLabel != null) {
                    ballGroups[j].missLabel.setVisibility(View.GONE);
                }
            }
        } else {
            for (int j = 0; j < ballGroups.length; j++) {
                int nums = ballGroups[j].ballLayout.getChildCount();
                for (int i = 0; i < nums; i++) {
                    if (i % 2 != 0) {
                        ballGroups[j].ballLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
                if (ballGroups[j].missLabel != null) {
                    ballGroups[j].missLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Reused buffer for the pressed ball's screen position.
     */
    int[] screenLocation = new int[2];

    /**
     * Places a 60×100 overlay with its origin 11 units left of and 82.5 units above the ball's
     * screen position, using publicMethod.toPixels for each size. Any earlier overlay is removed
     * first, so at most one exists. The text size and top padding step down at widths of 1080, 720
     * and 480. A view that is not a OneBallView throws and the exception is only printed.
     */
    public void showMiddBall(View layout) {
        try {
            layout.getLocationOnScreen(screenLocation);
            OneBallView oneBallView = (OneBallView) layout;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(publicMethod.toPixels(60), publicMethod.toPixels(100));
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = screenLocation[0] - publicMethod.toPixels(11);
            layoutParams.topMargin = screenLocation[1] - publicMethod.toPixels(82.5f);
            if (middleBallLayout != null) {
                rootLayout.removeView(middleBallLayout);
                middleBallLayout = null;
            }
            middleBallLayout = new RelativeLayout(context);
            middleBallLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView ball = new ImageView(context);
            if (oneBallView.isRed()) {
                ball.setBackgroundResource(R.drawable.comm_ball_mid);
            } else {
                ball.setBackgroundResource(R.drawable.comm_ball_mid_blue);
            }

            TextView number = new TextView(context);
            number.setGravity(Gravity.CENTER_HORIZONTAL);
            number.setText(oneBallView.getNum());
            number.setTextColor(Color.WHITE);
            if (PublicMethod.getScreenWidthCached(context) >= 1080) {
                number.setTextSize(publicMethod.toPixels(8));
                number.setPadding(0, publicMethod.toPixels(12), 0, 0);
            } else if (PublicMethod.getScreenWidthCached(context) >= 720) {
                number.setTextSize(publicMethod.toPixels(12));
                number.setPadding(0, publicMethod.toPixels(12), 0, 0);
            } else if (PublicMethod.getScreenWidthCached(context) >= 480) {
                number.setTextSize(publicMethod.toPixels(16));
                number.setPadding(0, publicMethod.toPixels(10), 0, 0);
            } else {
                number.setTextSize(publicMethod.toPixels(16));
                number.setPadding(0, 5, 0, 0);
            }

            RelativeLayout.LayoutParams segTVPar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            middleBallLayout.addView(ball);
            middleBallLayout.addView(number, segTVPar);

            rootLayout.addView(middleBallLayout, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void removeMiddleBall() {
        try {
            if (middleBallLayout != null) {
                rootLayout.removeView(middleBallLayout);
                middleBallLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDefaultCount() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPrizeLoaded(List<PrizeInfoBean> list, String value, String letter) {
        try {
            // A response for another issue is dropped; a null issueNo accepts any issue.
            if ((issueNo == null || issueNo.equals(letter)) && list != null) {
                prizeDisplayHelper.handlePrizeList(list, letter, "list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses what onCreate set up: clears coupon data, switches continue-buy back on, removes
     * the service callbacks and pending requests, and empties the miss cache before the base class
     * runs.
     */
    @Override
    protected void onDestroy() {
        clearCouponInfo();
        currentSameBuy.setContinueBuy(true);
        lotteryService.removeCallback(this);
        lotteryService.cancelRequests();
        marketingService.removeMarketingCallback(this);
        lotteryMissService.removeMissCallback(this);
        qmcActivityManager.removeActivity(this);
        numberCache.clear();
        super.onDestroy();
    }

    /**
     * useLongDelay overrides the interval with 10000 ms. The Handler is created on the calling
     * thread, which must therefore have a looper.
     */
    public void startCountdown(int interval) {
        int delayTime = this.useLongDelay ? 10000 : interval;
        new Handler().postDelayed(new ZixuanDelayedRunnable(this), delayTime);
    }

    /**
     * The fixed id list is checked before isExpandedLottery, so a listed id gets the "MV_RX"
     * suffix even if it also counts as expanded. For example, "1002" sends "1002MV_ZX", and an id
     * outside all lists sends an empty code.
     */
    protected void requestLottery() {
        String mvCode = "";
        if ("2006".equals(lotteryId) || "2007".equals(lotteryId) || "2009".equals(lotteryId)
                || "1804".equals(lotteryId) || "1805".equals(lotteryId) || "1806".equals(lotteryId)
                || "1807".equals(lotteryId) || "2801".equals(lotteryId) || "2802".equals(lotteryId)
                || "2803".equals(lotteryId) || "2804".equals(lotteryId) || "2806".equals(lotteryId)
                || "2805".equals(lotteryId)) {
            mvCode = lotteryId + "MV_RX";
        } else if (PublicMethod.isExpandedLottery(lotteryId)) {
            mvCode = lotteryId + "MV_00";
        } else if ("1001".equals(lotteryId) || "2001".equals(lotteryId)) {
            mvCode = lotteryId + "MV_X";
        } else if ("1007".equals(lotteryId) || "1013".equals(lotteryId) || "1014".equals(lotteryId)) {
            mvCode = lotteryId + "MV_5X";
        } else if ("1002".equals(lotteryId)) {
            mvCode = lotteryId + "MV_ZX";
        } else if ("2002".equals(lotteryId)) {
            mvCode = lotteryId + "MV_ZX";
        } else if ("2003".equals(lotteryId)) {
            mvCode = lotteryId + "MV_ZX";
        } else if ("2004".equals(lotteryId)) {
            mvCode = lotteryId + "MV_ZX";
        } else if ("1003".equals(lotteryId)) {
            mvCode = lotteryId + "MV_ZX";
        }

        lotteryService.requestLotteryInfo(lotteryId, batchCode, issueNo, "1", lotteryRatio, mvCode);
    }

    /**
     * The two delayed refreshes post different runnables after 3 and 5 seconds on the calling
     * thread's looper.
     */
    public void delayedRefresh3s() {
        new Handler().postDelayed(new ZixuanRefreshRunnable(this), 3000);
    }

    protected void delayedRefresh5s() {
        new Handler().postDelayed(new ZixuanRetryRunnable(this), 5000);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // onPlayTypeChanged(0) runs on every focus change, gained or lost.
            onPlayTypeChanged(0);
            if (isMachineSelection) {
                if (baseFragment != null) {
                    // The machine pick is one-shot: the flag is cleared before the pick and is
                    // consumed only once a fragment exists.
                    isMachineSelection = false;
                    if (PublicMethod.isExpandedLottery(lotteryId) || "2009".equals(lotteryId)) {
                        BaseActivity.needsRefresh = true;
                    }
                    baseFragment.machineSelect();
                }
            }
            showNetworkTip(!PublicMethod.isNetworkAvailable(this));//判断网络
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The alert needs a stored user number, window focus, no other popup, a stored state of
        // "0" (a missing value counts as "1"), and no earlier display; its type "0", "1" or "2"
        // picks the text, image or image-and-text popup.
        if (alertMsg != null && !TextUtils.isEmpty(shellRW.getString("addInfo", "userno", ""))) {
            if (hasFocus && !hasPopupShowing()) {
                if ("0".equals(shellRW.getString("popInfoState", alertMsg.getLocation() + "MsgState", "1"))
                        && !publicMethod.isAlertMsgShown(this, alertMsg)) {
                    if ("0".equals(alertMsg.getType())) {
                        publicMethod.showAlertPop(this, rootLayout, commonPopWindow, alertMsg);
                    } else if ("1".equals(alertMsg.getType())) {
                        publicMethod.showImgAlert(this, rootLayout, commonImgPopWindow, alertMsg);
                    } else if ("2".equals(alertMsg.getType())) {
                        publicMethod.showImgAndTextAlert(this, rootLayout, commonImgAndTextPopWindow, alertMsg);
                    }
                }
            }
        }
    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean data, String value) {
        // The new batch code is stored before the lottery info is requested again, so that request
        // uses it.
        batchCode = data.getBatchCode();
        requestLottery();
    }

    /**
     * Every element must be a PrizeInfoBean; any other type throws ClassCastException.
     */
    public List<PrizeInfoBean> toPrizeList(List<BaseBean> list) {
        List<PrizeInfoBean> items = new ArrayList<PrizeInfoBean>();
        for (BaseBean data : list) {
            items.add((PrizeInfoBean) data);
        }
        return items;
    }

    @Override
    public void errorCallBack(String errorCode, String errorMessage, String errorType, String message) {
        // The shared handler receives this screen's dialog and context before each error, because
        // it is an injected instance.
        qmcErrorHandler.setProgressDialog(loadingDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, errorMessage, errorType, message);
    }

    public void showNetworkTip(boolean show) {
        if (noNetworkText != null) {
            if (show == true) {
                noNetworkText.setVisibility(View.VISIBLE);
                noNetworkText.setText("无网络");
            } else {
                noNetworkText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSingleReturn(ReturnBean data, String value) {
        prizeDisplayHelper.handleReturnBean(data, value, "single");
    }

    /**
     * The flag is saved before the guide is added, so the guide appears only while the stored flag
     * is still false.
     */
    public void showGuideIfNeeded() {
        if (!shellRW.getBoolean("addInfo", "lotteryNewGuid", false)) {
            shellRW.putBoolean("addInfo", "lotteryNewGuid", true);
            rootLayout.addView(createGuideView());
        }
    }

    private View createGuideView() {
        // The inflated view is kept in guideView for its click listeners.
        guideView = LayoutInflater.from(this).inflate(R.layout.lottery_11_xuan_5_guid_layout, null);
        ImageView nextStepLayout = (ImageView) guideView.findViewById(R.id.nextStepLayout);
        nextStepLayout.setOnClickListener(new GuideNextStepListener(this));
        guideView.setOnClickListener(new GuideLayoutListener(this));
        return guideView;
    }

    protected void requestMissData() {
        // No request is made until a subclass sets missType.
        if (!TextUtils.isEmpty(missType)) {
            lotteryMissService.requestMiss(lotteryId, missType, missKey);
        }
    }

    @Override
    public void onReturnDone(ReturnBean data, String value) {

    }

    /**
     * Returns true only when the error code equals SUCCESS_CODE; a null bean or any other code
     * posts ReturnErrorRunnable to the UI thread and returns false.
     */
    public boolean checkReturnSuccess(ReturnBean bean) {
        if (bean != null && SUCCESS_CODE.equals(bean.getErrorCode())) {
            return true;
        }
        runOnUiThread(new ReturnErrorRunnable(this));
        return false;
    }

    @Override
    public void onMarketList(List<MarketBean> data, String values) {

    }

    @Override
    public void onBetReturn(ReturnBean data, String value) {

    }

    @Override
    public void errorCode_SUCCESS(BaseBean data, String value) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> data, String value) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String type, String value) {
    }

    @Override
    public void onBatchCodeIndexed(CurrentBatchCodeBean data, int index, String letter) {

    }

    @Override
    public void onReturnKeyedTagged(String key, ReturnBean data, String value) {

    }

    @Override
    public void onReturnTagged(ReturnBean data, String value) {

    }

    @Override
    public void onKeyedReturn(String tag, ReturnBean value) {

    }

    /**
     * List i colors group i; groups beyond the list's size keep their current colors. Errors are
     * printed and stop the loop.
     */
    protected void applyBallColors(BallGroup[] ballGroups, List<List<String>> value) {
        if (ballGroups != null) {
            try {
                for (int i = 0; i < ballGroups.length; i++) {
                    if (value.size() > i) {
                        PublicMethod.showMissValues(ballGroups[i].ballTable.ballViews, value.get(i), selectedColor, grayColor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Emptying the cache here makes the next restoreMissData request fresh data.
     */
    public void clearBallColors(BallGroup[] ballGroups, int color) {
        try {
            numberCache.clear();
            if (ballGroups != null) {
                for (int i = 0; i < ballGroups.length; i++) {
                    PublicMethod.clearMissValues(ballGroups[i].ballTable.ballViews, color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set now; MissLoadingRunnable runs 5 seconds later.
     */
    protected void scheduleDelayedReset() {
        isDelayedLoading = true;
        new Handler().postDelayed(new MissLoadingRunnable(this), 5000);
    }

    /**
     * A cached non-empty list for missKey is painted directly; a missing or empty entry triggers a
     * new request.
     */
    public void restoreMissData() {
        try {
            if (numberCache.containsKey(missKey)) {
                if (numberCache.get(missKey) != null && numberCache.get(missKey).size() > 0) {
                    applyBallColors(ballGroups, numberCache.get(missKey));
                } else {
                    requestMissData();
                }
            } else {
                requestMissData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新弹窗信息
     */
    private void loadAlertMessage() {
        // Parses the JSON list stored under popInfoState/alertPopMsg; the first message whose
        // location equals lotteryId wins, and a parse error is only printed.
        try {
            if (lotteryId != null) {
                String alertPopMsg = shellRW.getString("popInfoState", "alertPopMsg", "");
                if (!"".equals(alertPopMsg) && !TextUtils.isEmpty(alertPopMsg)) {
                    List<AlertMsgBean> alertMsgList = JsonUtils.parseList(alertPopMsg, AlertMsgBean.class);
                    if (alertMsgList != null && alertMsgList.size() != 0) {
                        for (AlertMsgBean alertMsgBean : alertMsgList) {
                            if (lotteryId.equals(alertMsgBean.getLocation())) {
                                alertMsg = alertMsgBean;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为金币投注
     */
    public boolean isGoldLottery() {
        return isGoldLottery;
    }

    public void showCutoffDialog(String batchCodeStr, String soldchCodeStr) {
        // A dialog already shown is dismissed first, so only one stays open. A non-empty batchCode
        // must have at least two characters, because its last two are taken for the message.
        if (!isFinishing()) {
            if (cutoffDialog != null) {
                cutoffDialog.dismiss();
            }
            String tempBatchCode = "";
            if (batchCode != null && !"".equals(batchCode)) {
                tempBatchCode = batchCode.substring(batchCode.length() - 2);
            }
            String batch = "第" + tempBatchCode + "期已截期";
            cutoffDialog = new CutoffDialog(this);
            cutoffDialog.setBatchMessage(batch);
            cutoffDialog.setSingleButton(true);
            cutoffDialog.setCanceledOnTouchOutside(false);
            cutoffDialog.show();
            cutoffDialog.setDialogListener(new CutoffDialogListener(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is set before saving, and the saved value is read back in
        // onRestoreInstanceState.
        isLockScreen = true;
        outState.putSerializable("isDigitalOrHighHighOrderLockScreen", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            isLockScreen = (Boolean) savedInstanceState.getSerializable("isDigitalOrHighHighOrderLockScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts once per saved-state cycle, since the flag is reset at once, and closes the dialog only
     * when dialogShowCount is positive and the screen is not finishing.
     */
    protected void dismissCutoffDialog() {
        try {
            if (isLockScreen) {//锁屏
                isLockScreen = false;
                if (dialogShowCount > 0) {
                    if (!isFinishing()) {
                        if (cutoffDialog != null && cutoffDialog.isShowing()) {
                            cutoffDialog.dismiss();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bet text for a single ball item.
     */
    public abstract String buildBetCode(BallItem ballItem);

    /**
     * Called after every ball click with the current multiple as len.
     */
    public abstract String buildBetCodeFromBalls(BallGroup[] ballGroups, int len);

    /**
     * Called with 0 on every window focus change.
     */
    public abstract void onPlayTypeChanged(int i);

    /**
     * Its result drives submitBet: empty, "true", "false", "isGoldLottery", "random" or a message
     * to show.
     */
    public abstract String validateBet();

    /**
     * Checked against maxAmount and used as the bet count of display entries.
     */
    public abstract int getBetCount();

    /**
     * Bet code set on each primary display entry.
     */
    public abstract String getPlayTypeCode();

    /**
     * Runs before fillBetPojo when the order screen is opened.
     */
    public abstract void prepareBetData();
}
