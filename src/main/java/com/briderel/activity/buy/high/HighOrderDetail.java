/*
 * Shows the bet slip for a number-draw lottery, lets the user add machine-picked bets and set the
 * multiple and chase periods, then pays for the order. NumberBasket supplies both the BetSlip
 * listed on screen and the BetAndGiftPojo request. updateBetPojo copies every screen choice into
 * that request before any send. submitBet picks one payment route: login, a remaining-count check,
 * a pay-password binding prompt, a gold balance query, a direct submit, or the password dialog.
 * Service callbacks post Message codes to HighOrderDetailHandler or pass results to
 * ResponseHandler. onCreate must read the intent extras before it builds views and registers
 * services.
 */
package com.briderel.activity.buy.high;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.lottery.join.JoinActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.component.QmcListView;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.CutoffDialog;
import com.briderel.component.PayPwdDialog;
import com.briderel.component.PayPwdPopup;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.adapter.OrderListAdapter;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.MySsqService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.LotteryBetSitesBean;
import com.briderel.model.MySsqBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import betcode.BetCodeHelper;
import lottery.bet.select.BetSlip;
import lottery.bet.select.BetSubmitter;
import lottery.bet.select.ChaseNumberCalculator;
import lottery.bet.select.RandomSelectBasket;
import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.LotteryCallback;
import callbacks.MySsqCallback;
import callbacks.UserCenterCallback;
import app.dialogs.BetSitesPopup;
import app.dialogs.GoldCashDialog;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import numbercode.NumberBetCode;
import pokercode.PokerBetCode;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.HashMap;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Implements the callback interfaces of the lottery, MySsq, user-centre and gold-config services,
 * the error callback and the bet-site popup, so each of them reports straight back to this
 * activity. Several of those methods have empty bodies.
 */
public class HighOrderDetail extends QmcBaseActivity implements View.OnClickListener, ErrorCallback,
        BetSitesPopup.SiteSelectCallback, LotteryCallback, MySsqCallback, UserCenterCallback, GoldConfigCallback,
        AnalysisCallback2 {

    private static final int FIRST_RESULT_CODE = 1;
    private static final int SELECT_RESULT_CODE = 2;
    private static final int THIRD_RESULT_CODE = 3;
    private static final int FOURTH_RESULT_CODE = 4;
    /**
     * Names for the batch-code messages. onBatchCodeStatus posts the literals 6, 7 and 8 for
     * status -1, status 0 and any other status, and those literals equal these values.
     */
    protected static final int MSG_BATCH_PENDING = 6;
    protected static final int MSG_BATCH_CURRENT = 7;
    protected static final int MSG_BATCH_OTHER = 8;
    @InjectView(R.id.zhuiJiaDivide)
    private LinearLayout zhuiJiaDivideLayout;
    @InjectView(R.id.stopZhuihaoHelpLayout)
    private ImageView stopZhuihaoHelpIcon;
    @InjectView(R.id.stopZhuihaoCheckBox)
    private CheckBox stopZhuihaoCheckBox;
    @InjectView(R.id.zhuijiaBetLayout)
    private RelativeLayout zhuijiaBetLayout;
    @InjectView(R.id.zhuijiaBetCheckBox)
    CheckBox zhuijiaBetCheckBox;
    @InjectView(R.id.betEdit)
    TextView betEditText;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    /**
     * Slip read from NumberBasket in readIntentExtras. initContent reads its last entry, so the
     * page expects at least one entry when it opens. resetAfterBet hands the cleared slip back to
     * NumberBasket.
     */
    BetSlip currentBasket;
    /**
     * Request object shared through NumberBasket. updateBetPojo rewrites it from the screen before
     * each send. openBetSuccess sets it to null, after which sendBetRequest returns at once.
     */
    BetAndGiftPojo betPojo;
    @InjectView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @InjectView(R.id.noBetCode)
    private ImageView noBetCodeIcon;
    /**
     * Session values read from stored preferences in submitBet, with userNo also read in onResume
     * and after login. updateBetPojo copies them into the request; until the first read they are
     * null.
     */
    private String phoneNum;
    private String sessionId;
    private String userNo;
    /**
     * Prize label of the last slip entry, given to every machine-picked row. addRandomBetRow may
     * cut its last two characters in place, and the shorter text is kept for all later rows.
     */
    private String betNumbers;
    @InjectView(R.id.betAmount)
    private TextView betAmountText;
    @InjectView(R.id.betZhuShu)
    private TextView betZhuShuText;
    @InjectView(R.id.guiZeLayout)
    private LinearLayout guiZeLayout;
    @InjectView(R.id.zhuiHaoEditLayout)
    private LinearLayout zhuiHaoEditLayout;
    @InjectView(R.id.zhuiJiaBetLayout)
    private LinearLayout zhuiJiaBetLayout;
    @InjectView(R.id.lexuanZhuihaoLayout)
    private RelativeLayout lexuanZhuihaoLayout;
    @InjectView(R.id.selectAllCheckBox)
    CheckBox selectAllCheckBox;
    @InjectView(R.id.firstPrizeCheckBox)
    CheckBox firstPrizeCheckBox;
    @InjectView(R.id.secondPrizeCheckBox)
    CheckBox secondPrizeCheckBox;
    @InjectView(R.id.thirdPrizeCheckBox)
    CheckBox thirdPrizeCheckBox;
    @InjectView(R.id.thirdPrizeText)
    private TextView thirdPrizeText;
    @InjectView(R.id.image_help_lexuan)
    private ImageView imageHelpLexuan;

    @InjectView(R.id.batchCodeLayout)
    private RelativeLayout batchCodeLayout;
    @InjectView(R.id.batchCodeShow)
    private TextView batchCodeShow;
    /**
     * Last status from onBatchCodeStatus: -1 maps to message 6, 0 to message 7, anything else to
     * message 8. dismissLoading only closes the confirm dialog when this value is above zero.
     */
    int batchCodeStatus;

    @InjectView(R.id.couponMessage)
    private TextView couponMessage;

    @InjectView(R.id.batchCodePrompt)
    private TextView batchCodePrompt;
    @InjectView(R.id.batchCodeTishi)
    private TextView batchCodeTishi;
    @InjectView(R.id.endBetTimeFormatText)
    private TextView endBetTimeFormatText;
    @InjectView(R.id.endBetTimeFormatLayout)
    private RelativeLayout endBetTimeFormatLayout;

    @InjectView(R.id.lotteryBetSites)
    ImageView lotteryBetSites;

    @InjectView(R.id.couponDivideLine)
    private ImageView couponDivideLine;
    /**
     * Bonus type of the last entry at setup time. It picks the bet-code format for machine picks
     * and decides whether getLexuanTrackLevel builds a prize-level list.
     */
    private String betType;
    /**
     * Loading dialog for bet, bet-site and gold queries. requestBetSites treats a non-null value
     * as a request in flight. The gold-limit success path closes it and sets it back to null.
     */
    ProgressDialog progressDialog;
    /**
     * While this popup is showing, the back key only dismisses it.
     */
    BetSitesPopup backPopup;
    @Inject
    private CommonPopWindow bindPayPassWordPopWindow;
    @Inject
    private ChaseNumberCalculator bonusCalculation;
    @Inject
    private CommonPopWindow commonPopWindow;
    @Inject
    private PayPwdPopup confirmPayPwdWindow;
    @Inject
    private BetSubmitter currentSameBuy;
    /**
     * 当前期号
     */
    protected String batchCode;
    @Inject
    private GoldConfigService goldConfigService;
    @InjectView(R.id.topImageViewUp)
    private ImageView topImageUp;
    @Inject
    private LotteryApi httpCommonInterfance;
    @InjectView(R.id.joinBtn)
    private TextView joinButton;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private LotteryService lotteryService;
    @InjectView(R.id.orderListView)
    private QmcListView orderListView;
    @Inject
    Context mContext;
    @Inject
    private MySsqService mySsqService;
    OrderListAdapter orderAdapter;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.continueSelectorNum)
    private LinearLayout continueSelectorNum;
    @InjectView(R.id.jiXuanOne)
    private LinearLayout jiXuanOne;
    @Inject
    PublicMethod publicMethod;
    @InjectView(R.id.jiXuanFive)
    private LinearLayout jiXuanFive;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @InjectView(R.id.cleanList)
    private LinearLayout cleanList;
    @Inject
    private RandomSelectBasket randomSelectBasket;
    @InjectView(R.id.betBtn)
    TextView betButton;
    @Inject
    ShellRW shellRW;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @InjectView(R.id.touZhuGuiZe)
    private TextView touZhuGuiZe;
    @Inject
    UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    UserUtils userUtils;
    @InjectView(R.id.zhuiQiBeiTouLayout)
    private LinearLayout zhuiQiBeiTouLayout;
    //追号期数
    @InjectView(R.id.zhuiHaoEdit)
    EditText zhuiHaoEdit;
    @InjectView(R.id.zhuijiaLayout)
    private LinearLayout zhuijiaLayout;
    //停止型追号
    @InjectView(R.id.stopZhuihaoLayout)
    private RelativeLayout stopZhuihaoLayout;
    @InjectView(R.id.zhongJiangTingZhui)
    private LinearLayout zhongJiangTingZhui;
    /**
     * Gate for resetBetState: when false the slip is kept, but it is still handed back to
     * NumberBasket.
     */
    boolean isClearable = true;
    /**
     * Bet multiple used by every amount formula. updateBetModeViews and resetAfterBet set it to 10
     * for gold lotteries and to 1 otherwise.
     */
    public int betMultiple = 1;
    /**
     * Number of periods to chase. Amounts multiply by it. A value above 1 blocks joint purchase
     * and sends recharge down the chase route.
     */
    public int batchNum = 1;
    /**
     * Set to true just before the clear-list confirmation popup opens.
     */
    boolean cleanRequested = false;
    private String playType = "";
    /**
     * Handles user-centre, status and service responses, always with the mode string single.
     */
    protected ResponseHandler responseHandler = new ResponseHandler(this);
    PayPwdDialog payDialog = null;

    /**
     * Read from the goldLottery extra. It switches the currency unit, the amount cap, the default
     * multiple, the free-limit preference key and the payment route.
     */
    boolean isGoldLottery = false;
    private boolean isGoldBuy = false;
    /**
     * Currency suffix appended to formatted amounts. readIntentExtras replaces it with
     * lotteryManager.getCurrencyUnit.
     */
    private String unitText = "元";
    /**
     * Amount below which a bet goes out without a password. loadFreeSetting replaces the initial
     * 600 on every submit with the stored value, defaulting to 5000 for gold and 50 otherwise. It
     * is compared with calcBetAmount, which is not scaled by 100.
     */
    private long minFreeAmount = 600;
    private ProgressDialog loadingDialog = null;
    /**
     * True when the page opened with preset random bets, from the extra or from a url. It changes
     * continue-picking and back handling.
     */
    private boolean isMachineSelection = false;
    /**
     * 当前彩种
     */
    String lotNo = "";
    private boolean isContinueBuy = false;
    String mySsqRequestTag = "mySsqHighOrderDetail";
    /**
     * When not empty, checkGoldBuyLimit shows this text instead of submitting.
     */
    String limitMessage = "";
    /**
     * 密码
     */
    String encPassword = "";
    /**
     * 用户信息
     */
    private String userInfoRequestTag = "HighOrderDetailUserInfo";
    /**
     * Request tags that route asynchronous results. onBetResult checks betInfoRequestCode,
     * errorCode_SUCCESS checks goldExchangeLimitCode, bet-site submits use betSitesRequestCode,
     * and onBatchCodeStatus checks batchCodeRequestCode.
     */
    String betInfoRequestCode = "HighBetInfoRequestCoed";
    private String betSitesRequestCode = "HighBetSitesInfoRequestCoed";
    String goldExchangeLimitCode = "GoldExchangeLimit";
    boolean unusedFlagB = false;
    boolean unusedFlagC = false;
    /**
     * Cleared by sendBetRequest and submitWithPassword before each bet call. While it is false,
     * both methods return at once, so repeated taps send nothing more.
     */
    boolean canSubmitBet = true;
    /**
     * Guards requestGoldBalance. It is cleared when the query starts and set back to true by
     * handleConsumption on most outcomes, and by any result for request 1000.
     */
    boolean canRetryGoldQuery = true;
    /**
     * 期号
     */
    private String batchCodeRequestCode = "batchcodeTimeRequestCode";
    private ProgressDialog unusedProgressDialog = null;
    CutoffDialog confirmDialog = null;

    /**
     * Set when the instance state is saved, and restored from the saved bundle. dismissLoading
     * acts only while it is true and then clears it.
     */
    private boolean isLockScreen = false;
    /**
     * Created lazily by showGoldExchangeDialog, reused for later payments, and dismissed in
     * onDestroy.
     */
    GoldCashDialog goldExchangeDialog = null;

    /**
     * One listener shared by the three prize checkboxes and the select-all box.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new PrizeCheckBoxListener(this);
    /**
     * Built during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity. Callback results posted here are handled on that thread.
     */
    private Handler messageHandler = new HighOrderDetailHandler(this);


    /**
     * Back-button statistics events, keyed by lottery number or by jbp plus a lottery number.
     * Every lookup passes map.get(lotNo) through getStatKey, so a lottery missing from a map logs
     * an empty event name.
     */
    private HashMap<String, String> backFinishStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTBACK");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLTBACK");
            put("2003", "PKC_TOBUY_FILLNUMBER_FCPLBACK");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTBACK-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_FCPLBACK-1");

            put("1003", "PKC_TOBUY_FILLNUMBER_QLCBACK");
            put("2004", "PKC_TOBUY_FILLNUMBER_PLWBACK");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PLWBACK-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QLCBACK-1");

            put("1804", "PKC_TOBUY_FILLNUMBER_KL8BACK");
            put("jbp4002", "PKC_TOBUY_FILLNUMBER_JCZQ_SPFRQBACK-1");
            put("jbp4001", "PKC_TOBUY_FILLNUMBER_jcBACK-1");
            put("jbp1004", "PKC_TOBUY_FILLNUMBER_QXCBACK-1");
            put("jbp1005", "PKC_TOBUY_FILLNUMBER_22XUAN5BACK-1");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8BACK-1");
            put("1014", "PKC_TOBUY_FILLNUMBER_NMK3BACK");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3BACK");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3BACK-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMK3BACK-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLTBACK-1");
        }
    };

    /**
     * Continue-picking events. The empty key matches lotNo while it still holds its default empty
     * string.
     */
    private HashMap<String, String> continueStatMap = new HashMap<String, String>() {
        {
            put("", "");
            put("1002", "PKC_TOBUY_FILLNUMBER_ linkContinueSelector");
            put("2002", "PKC_TOBUY_FILLNUMBER_CONTINUEduo");
            put("1003", "PKC_TOBUY_FILLNUMBER_CONTINUEbaobiao");
            put("2003", "PKC_TOBUY_FILLNUMBER_CONTINUEqxc");
            put("2004", "PKC_TOBUY_FILLNUMBER_CONTINUEqlc");
            put("1804", "PKC_TOBUY_FILLNUMBER_CONTINUEkl8Selector");

            put("jbp1002", "PKC_TOBUY_FILLNUMBER_ linkContinueSelector-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_CONTINUEqxc-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_CONTINUEqlc-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_CONTINUEbaobiao-1");
            put("jbp4001", "PKC_TOBUY_FILLNUMBER_ continueSelector-1");
            put("jbp1005", "PKC_TOBUY_FILLNUMBER_CONTINUEduo-1");
            put("jbp4002", "PKC_TOBUY_FILLNUMBER_CONTINUEspfLotno-1");
            put("jbp1004", "PKC_TOBUY_FILLNUMBER_CONTINUEduo-1");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_CONTINUEkl8Selector-1");
            put("1014", "PKC_TOBUY_FILLNUMBER_NMKS_CONTINUE");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXKS_CONTINUE");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXKS_CONTINUE-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMKS_CONTINUE-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_CONTINUEqlt-1");
        }
    };

    /**
     * Events for picking one random bet. Besides lottery numbers, some keys are request paths.
     */
    private HashMap<String, String> jiXuanOneStatMap = new HashMap<String, String>() {
        {
            put("/user/physicalGame/SSQphysicalGame.action", "PhysicalGameClick_DLT_OnceChoice");
            put("/user/physicalGame/PL5physicalGame.action", "PhysicalGameClick_PLW_OnceChoice");
            put("/user/physicalGame/PL3physicalGame.action", "PhysicalGameClick_PLR_OnceChoice");
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTSELECTONE");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLSELECTONE");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3SELECTONE");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCSELECTONE");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCSELECTONE");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTSELECTONE-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCSELECTONE-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCSELECTONE-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLSELECTONE-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3SELECTONE-1");
            put("1804", "PKC_TOBUY_FILLNUMBER_KL8SELECTONE");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8SELECTONE-1");
            put("jbp1004", "PKC_TOBUY_FILLNUMBER_QXCSELECTONE-1");
            put("jbp1005", "PKC_TOBUY_FILLNUMBER_22XUAN5SELECTONE-1");
            put("1014", "PKC_TOBUY_FILLNUMBER_NMK3SELECTONE");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3SELECTONE");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3SELECTONE-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMK3SELECTONE-1");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3SELECTONE-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMK3SELECTONE-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLSELECTONE-1");
        }
    };

    private HashMap<String, String> jiXuanFiveStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTSELECTFIVE");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLSELECTFIVE");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3SELECTFIVE");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCSELECTFIVE");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCSELECTFIVE");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTSELECTFIVE-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCSELECTFIVE-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCSELECTFIVE-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLSELECTFIVE-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3SELECTFIVE-1");
            put("1804", "PKC_TOBUY_FILLNUMBER_KL8SELECTFIVE");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8SELECTFIVE-1");
            put("1014", "PKC_TOBUY_FILLNUMBER_NMK3SELECTFIVE");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3SELECTFIVE");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3SELECTFIVE-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMK3SELECTFIVE-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLSELECTFIVE-1");
        }
    };

    private HashMap<String, String> cleanListStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTCLEAR");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLCLEAR");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCCLEAR");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCCLEAR");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3CLEAR");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTCLEAR-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCCLEAR-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLCLEAR-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCCLEAR-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3CLEAR-1");
            put("1804", "PKC_TOBUY_FILLNUMBER_KL8CLEAR");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8CLEAR-1");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3CLEAR");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3CLEAR-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLCLEAR-1");
        }
    };

    /**
     * Package-private, like stopZhuiHaoStatMap, so other classes in this package can read them.
     */
    HashMap<String, String> zhuiHaoStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTTRACENUM");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLTRACENUM");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCTRACENUM");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCTRACENUM");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3TRACENUM");
            put("1804", "PKC_TOBUY_FILLNUMBER_KL8TRACENUM");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3TRACENUM");
            put("1014", "PKC_TOBUY_FILLNUMBER_NMK3TRACENUM");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTTRACENUM-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCTRACENUM-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCTRACENUM-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLTRACENUM-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3TRACENUM-1");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8TRACENUM-1");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3TRACENUM-1");
            put("jbp1014", "PKC_TOBUY_FILLNUMBER_NMK3TRACENUM-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLTTRACENUM-1");
        }
    };

    HashMap<String, String> stopZhuiHaoStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTSTOPTRACENUM");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLTSTOPTRACENUM");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTSTOPTRACENUM-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLTSTOPTRACENUM-1");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3STOPTRACENUM");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCSTOPTRACENUM");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCSTOPTRACENUM");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTSTOPTRACENUM-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QIECUOSTOPTRACENUM-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLTSTOPTRACENUM-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCSTOPTRACENUM-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3STOPTRACENUM-1");
            put("1009", "PKC_TOBUY_FILLNUMBER_QLTSTOPTRACENUM");

        }
    };

    /**
     * Also used for the lexuan help icon, not only the stop-chase help.
     */
    private HashMap<String, String> stopZhuihaoHelpStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTSTOPTRACENUM_help");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLTSTOPTRACENUM_help");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCSTOPTRACENUM_help");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCSTOPTRACENUM_help");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3STOPTRACENUM_help");

            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTSTOPTRACENUM_help-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCSTOPTRACENUM_help-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLTSTOPTRACENUM_help-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCSTOPTRACENUM_help-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3STOPTRACENUM_help-1");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QlTSTOPTRACENUM_help-1");
        }
    };

    private HashMap<String, String> joinStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTCOBUY");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLCOBUY");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCCOBUY");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCCOBUY");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3COBUY");
            put("1001", "PKC_TOBUY_FILLNUMBER_SSQCOBUY");
            put("1009", "PKC_TOBUY_FILLNUMBER_QLTCOBUY");
            put("2001", "PKC_TOBUY_FILLNUMBER_PL3COBUY");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTCOBUY-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCCOBUY-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLCOBUY-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCCOBUY-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3COBUY-1");
        }
    };

    /**
     * Bet-button events, logged after submitBet returns, whichever route it took.
     */
    private HashMap<String, String> betStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTBET");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLBET");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCBET");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCBET");
            put("2004", "PKC_TOBUY_FILLNUMBER_PL3BET");
            put("1804", "PKC_TOBUY_FILLNUMBER_KL8BET");
            put("1001", "PKC_TOBUY_FILLNUMBER_SSQBET");
            put("2001", "PKC_TOBUY_FILLNUMBER_PL3BET");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTBET-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCBET-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLBET-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCBET-1");
            put("jbp2004", "PKC_TOBUY_FILLNUMBER_PL3BET-1");
            put("jbp1804", "PKC_TOBUY_FILLNUMBER_KL8BET-1");
            put("1013", "PKC_TOBUY_FILLNUMBER_JXK3BET");
            put("jbp1013", "PKC_TOBUY_FILLNUMBER_JXK3BET-1");
            put("1009", "PKC_TOBUY_FILLNUMBER_QLTBET");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLTBET-1");
        }
    };

    /**
     * Delete events logged by refreshOrderList each time the list is refreshed.
     */
    private HashMap<String, String> refreshStatMap = new HashMap<String, String>() {
        {
            put("1002", "PKC_TOBUY_FILLNUMBER_DLTDELETECHIP");
            put("2002", "PKC_TOBUY_FILLNUMBER_PLDELETECHIP");
            put("2003", "PKC_TOBUY_FILLNUMBER_QXCDELETECHIP");
            put("1003", "PKC_TOBUY_FILLNUMBER_QLCDELETECHIP");
            put("jbp1002", "PKC_TOBUY_FILLNUMBER_DLTDELETECHIP-1");
            put("jbp1003", "PKC_TOBUY_FILLNUMBER_QlCDELETECHIP-1");
            put("jbp2002", "PKC_TOBUY_FILLNUMBER_PLDELETECHIP-1");
            put("jbp2003", "PKC_TOBUY_FILLNUMBER_QXCDELETECHIP-1");
            put("1009", "PKC_TOBUY_FILLNUMBER_QLTDELETECHIP");
            put("jbp1009", "PKC_TOBUY_FILLNUMBER_QLTCOBUY-1");
        }
    };

    /**
     * Order matters: readIntentExtras sets lotNo and betPojo, which setupBetSitesEntry and
     * showBatchCodeLayout read. Any exception is caught and printed, for example from an empty
     * slip or a non-numeric randomNum in the url, and the page then stays partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_high_order_detail);
            qmcActivityManager.addActivity(this);
            readIntentExtras();
            setupBetSitesEntry();
            showBatchCodeLayout();
            goldConfigService.addCallback((GoldConfigCallback) this);
            goldConfigService.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks that state was saved and stores the flag, so a recreated activity restores it for
        // dismissLoading.
        isLockScreen = true;
        outState.putSerializable("isDigitalOrHighHighOrderLockScreen", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // If the key is missing, the unboxing throws, the exception is caught, and the flag
            // keeps its default of false.
            isLockScreen = (Boolean) savedInstanceState.getSerializable("isDigitalOrHighHighOrderLockScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch flags and the currency unit, and may seed random bets. It then takes the
     * request and slip from NumberBasket, sets lotNo, and calls initContent and the
     * remaining-count request. The flag path and the url path can both seed bets in the same
     * launch.
     */
    private void readIntentExtras() {
        isGoldLottery = getIntent().getBooleanExtra("goldLottery", false);

        isGoldBuy = getIntent().getBooleanExtra("isGoldBuy", false);
        isMachineSelection = getIntent().getBooleanExtra("isMachineSelection", false);
        isContinueBuy = getIntent().getBooleanExtra("isContinueBuy", false);

        unitText = lotteryManager.getCurrencyUnit(isGoldLottery);

        if (isMachineSelection) {
            String lotNo = getIntent().getStringExtra("lotNo");
            String batchCode = getIntent().getStringExtra("batchCode");
            final int betNum = 1;
            // These locals shadow the lotNo and batchCode fields. One random bet is seeded for the
            // lottery and period given in the extras.
            randomSelectBasket.initRandomBets(mContext, lotNo, batchCode, betNum);
        }

        String url = getIntent().getStringExtra("url");
        // A non-empty url forces machine-selection mode. Its randomNum parameter must parse as an
        // integer, or the exception ends the rest of onCreate.
        if (!TextUtils.isEmpty(url)) { //机选号码
            isMachineSelection = true;
            String lotNo = publicMethod.getUrlParam(url, "lotNo");
            String batchCode = publicMethod.getUrlParam(url, "batchCode");
            int betNum = Integer.valueOf(publicMethod.getUrlParam(url, "randomNum"));
            randomSelectBasket.initRandomBets(mContext, lotNo, batchCode, betNum);
        }

        betPojo = numberBasket.getBetPojo();
        // The rules link is hidden for gold lotteries and for money-buy requests.
        if (isGoldLottery) {//黄金类彩種不显示游戏规则
            guiZeLayout.setVisibility(View.GONE);
        } else {
            if (betPojo.isLotteryMoneyBuy()) {
                guiZeLayout.setVisibility(View.GONE);
            } else {
                guiZeLayout.setVisibility(View.VISIBLE);
            }
        }
        currentBasket = numberBasket.getBasket();

        // Url launches recompute the amount, scaled by 100. For example, a total of 4 at multiple
        // 1 stores "400".
        if (!TextUtils.isEmpty(url)) {
            betPojo.setAmount("" + currentBasket.getTotalAmount() * betMultiple * 100);
        }

        // Every later lottery check in this class keys on this value.
        lotNo = betPojo.getLotno();

        initContent();
        requestMySsqInfo();
    }

    /**
     * Builds the list adapter and records the label, bonus type and play type of the last entry,
     * so an empty slip throws here. It then sets up the views and registers the lottery, MySsq and
     * user-centre callbacks.
     */
    private void initContent() {
        orderAdapter = new OrderListAdapter(mContext, currentBasket.getEntries(), isGoldLottery, lotteryManager);
        orderListView.setAdapter(orderAdapter);
        betNumbers = currentBasket.getEntries().get(currentBasket.getEntries().size() - 1).getPrizeText();
        betType = currentBasket.getEntries().get(currentBasket.getEntries().size() - 1).getBonusType();
        playType = currentBasket.getEntries().get(currentBasket.getEntries().size() - 1).getSubType();

        setupViews();
        lotteryService.addCallback((LotteryCallback) this);
        updateCouponView();
        // Countdown lotteries fill in the draw countdown. The others only fetch a period when the
        // request has none.
        if (isCountdownLottery()) {
            showBatchCountdown();
        } else {
            requestBatchCodeIfMissing();
        }
        updateLotteryMoneyBuyView();

        refreshBetSummary();
        mySsqService.addCallback((MySsqCallback) this);
        mySsqService.register(this);
        userCenterService.addCallback((UserCenterCallback) this);
        userCenterService.register(this);
    }

    /**
     * Uses the period and end time already in the request when both are present. The text "null",
     * an empty period or an empty end time instead triggers a fresh current-period request.
     */
    private void showBatchCountdown() {
        String batchCodeValue = betPojo.getBatchcode();
        String endBetTimeFormat = betPojo.getEndBetTimeFormat();
        if ("null".equals(batchCodeValue) || TextUtils.isEmpty(batchCodeValue) || TextUtils.isEmpty(endBetTimeFormat)) {
            lotteryService.requestCurrentBatchCode(lotNo, publicMethod.getLotteryCategory(isGoldLottery));
        } else {
            showCountdown("第" + batchCodeValue + "期", endBetTimeFormat);
        }
    }

    /**
     * Fixed set of seven lottery numbers that show a draw countdown. onCurrentBatchCode uses the
     * same test to route its result.
     */
    private boolean isCountdownLottery() {
        return "1001".equals(lotNo) || "2001".equals(lotNo) || "1002".equals(lotNo) || "2002".equals(lotNo)
                || "2003".equals(lotNo) || "1003".equals(lotNo) || "2004".equals(lotNo);
    }

    /**
     * Shows the end time and colors the text between its first and last character. For 第123期, only
     * the digits 123 get the countdown color.
     */
    void showCountdown(String text, String endTime) {
        endBetTimeFormatLayout.setVisibility(View.VISIBLE);
        endBetTimeFormatText.setText(endTime);
        publicMethod.setSpanTextColor(batchCodePrompt, text, 1, text.length() - 1, getResources().getColor(R.color.high_lottery_countdown_text_color));
    }

    /**
     * When a coupon message exists, hides the chase input, join button, stop-on-win row and add-on
     * divider. Otherwise hides the coupon text and its line. updateChaseVisibilityByPlay calls it
     * again afterwards, so these hides win over layouts that method has just shown.
     */
    private void updateCouponView() {
        if (TextUtils.isEmpty(betPojo.getCouponMessage())) {
            couponMessage.setVisibility(View.GONE);
            couponDivideLine.setVisibility(View.GONE);
        } else {
            zhuiHaoEditLayout.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            zhongJiangTingZhui.setVisibility(View.GONE);
            zhuiJiaDivideLayout.setVisibility(View.GONE);

            couponMessage.setVisibility(View.VISIBLE);
            couponDivideLine.setVisibility(View.VISIBLE);
            couponMessage.setText(betPojo.getCouponMessage());
        }
    }

    /**
     * Asks for the remaining count only for a logged-in user on gold lottery 1001 outside
     * gold-buy. The answer reaches the last branch of errorCode_SUCCESS, which fills
     * NumberBasket's date and remaining number for checkGoldBuyLimit.
     */
    private void requestMySsqInfo() {
        if (userUtils != null && isGoldLottery && userUtils.isLogin() && "1001".equals(lotNo) && !isGoldBuy) {
            mySsqService.queryRemainNum(shellRW.getString("addInfo", "userno", ""), mySsqRequestTag);
        }
    }


    /**
     * Money-buy requests hide the chase input and join button and relabel the pay button.
     */
    private void updateLotteryMoneyBuyView() {
        if (betPojo.isLotteryMoneyBuy()) {
            zhuiHaoEditLayout.setVisibility(View.GONE);
            joinButton.setVisibility(View.GONE);
            betButton.setText("活动付款");
        }
    }

    /**
     * Fetches the current period only when the request has none. Null, empty and the text "null"
     * all count as none.
     */
    private void requestBatchCodeIfMissing() {
        if (betPojo.getBatchcode() == null || "null".equals(betPojo.getBatchcode()) || TextUtils.isEmpty(betPojo.getBatchcode())) {
            lotteryService.requestCurrentBatchCode(lotNo, publicMethod.getLotteryCategory(isGoldLottery));
        }
    }

    /**
     * Dantuo play hides both random buttons, and for gold it uses multiple 10 and gold payment
     * text. Gold lottery 1001 outside gold-buy hides them and keeps the plain bet label. Other
     * gold lotteries start at multiple 10 and store it in the request. The remaining lotteries
     * show both random buttons.
     */
    private void updateBetModeViews() {
        if ("dantuo".equals(playType)) {
            jiXuanOne.setVisibility(View.GONE);
            jiXuanFive.setVisibility(View.GONE);
            betMultiple = isGoldLottery?10:1;
            if (isGoldLottery) {
                betButton.setText("金币付款");
                betEditText.setText("10");
            }
        } else if (isGoldLottery && !isGoldBuy && "1001".equals(lotNo)) {
            jiXuanOne.setVisibility(View.GONE);
            jiXuanFive.setVisibility(View.GONE);
            betButton.setText("投注");
        } else if (isGoldLottery) {
            betEditText.setText("10");
            betButton.setText("金币付款");
            betMultiple = isGoldLottery?10:1;
            betPojo.setLotmulti("" + betMultiple);
        } else {
            jiXuanOne.setVisibility(View.VISIBLE);
            jiXuanFive.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the amount text and the summary from the request's own fields. For example, 5 bets,
     * multiple 2 and 3 periods give 5注2倍3期. It therefore shows what updateBetPojo last stored
     * rather than the raw screen values.
     */
    final void refreshBetSummary() {
        String summary = betPojo.getZhushu() + "注" + betPojo.getLotmulti() + "倍" + betPojo.getBatchnum() + "期";
        betAmountText.setText(formatBetAmount());
        betZhuShuText.setText(summary);

        try {
            if (PublicMethod.isLexuanLottery(lotNo)) {
                // Uses the typed period count, or the hint when the box is empty. A non-numeric
                // value throws and is caught, which skips the visibility update.
                showChaseVisibility(!TextUtils.isEmpty(zhuiHaoEdit.getText().toString()) ? Integer.valueOf(zhuiHaoEdit.getText().toString()) : Integer.valueOf(zhuiHaoEdit.getHint().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the confirm and gold dialogs, unregisters the service callbacks added in onCreate and
     * initContent, and removes this activity from the activity manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (goldExchangeDialog != null) {
            goldExchangeDialog.dismiss();
            goldExchangeDialog = null;
        }
        unregisterServices();
        goldConfigService.removeListener(this);
        userCenterService.unregister(this);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * Called from both onDestroy and openBetSuccess. It releases the lottery and MySsq services
     * after unregistering them.
     */
    private void unregisterServices() {
        lotteryService.unregister(this);
        lotteryService.release();
        mySsqService.unregister(this);
        mySsqService.release();
    }


    /**
     * 页面显示
     */
    private void setupViews() {

        // Creates the password dialog, sets the title bar to the lottery name plus 投注, and wires
        // the click and checked listeners, then the watchers, join button and bet-mode views.
        // bindMultipleClick reads betMultiple before updateBetModeViews may raise it to 10.
        payDialog = new PayPwdDialog(this);
        //页面TextView和按钮控制
        topImageUp.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText(lotteryManager.getLotteryName(lotNo, isGoldLottery) + "投注");

        // Only lottery 2001 shows the add-on option from the start.
        if ("2001".equals(lotNo)) {
            zhuijiaLayout.setVisibility(View.VISIBLE);
        }

        // Gold lottery 1001 outside gold-buy hides both the chase-and-multiple row and the amount.
        if (isGoldLottery && "1001".equals(lotNo)) {
            if (isGoldBuy) {
                betAmountText.setVisibility(View.VISIBLE);
            } else {
                zhuiQiBeiTouLayout.setVisibility(View.GONE);
                betAmountText.setVisibility(View.GONE);
            }
        }

        continueSelectorNum.setOnClickListener(this);
        jiXuanOne.setOnClickListener(this);
        jiXuanFive.setOnClickListener(this);
        cleanList.setOnClickListener(this);
        betButton.setOnClickListener(this);
        backFinishButton.setOnClickListener(this);
        touZhuGuiZe.setOnClickListener(this);
        stopZhuihaoCheckBox.setOnClickListener(this);
        stopZhuihaoLayout.setOnClickListener(this);
        stopZhuihaoHelpIcon.setOnClickListener(this);
        zhuijiaBetCheckBox.setOnClickListener(this);
        zhuijiaBetLayout.setOnClickListener(this);
        imageHelpLexuan.setOnClickListener(this);
        firstPrizeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        secondPrizeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        thirdPrizeCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        selectAllCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        bindAmountWatcher();
        bindMultipleClick();
        setupJoinButton();
        updateBetModeViews();
        bindCheckListeners();
    }

    /**
     * Prefixes the event name, not the lottery number, with jbp for gold lotteries. For gold
     * lottery 1002 the back event becomes jbpPKC_TOBUY_FILLNUMBER_DLTBACK. A null or empty name
     * gives an empty string.
     */
    String getStatKey(String key) {
        return TextUtils.isEmpty(key) ? "" : (isGoldLottery ? "jbp" : "") + key;
    }

    /**
     * Both checkboxes already carry click listeners from setupViews. The checked-change listeners
     * set here fire on every state change, including changes made by toggleStopZhuiHao and
     * toggleZhuiJiaBet.
     */
    private void bindCheckListeners() {
        stopZhuihaoCheckBox.setOnCheckedChangeListener(new HighOrderCheckedListener(this));

        zhuijiaBetCheckBox.setOnCheckedChangeListener(new HighOrderAddCheckListener(this));

    }

    /**
     * Chase lotteries show a smart-chase button. Join-buy lotteries get the join text and listener
     * but the button stays hidden. All others hide it. onClick repeats the same two tests to
     * choose the action.
     */
    private void setupJoinButton() {
        if (isZhuiHaoLottery()) {
            joinButton.setVisibility(View.VISIBLE);
            joinButton.setText("智能追号");
            joinButton.setOnClickListener(this);
        } else if (isHemaiLottery()) {
            joinButton.setVisibility(View.GONE);
            joinButton.setText(R.string.digital_lottery_hemai);
            joinButton.setOnClickListener(this);
        } else {
            joinButton.setVisibility(View.GONE);
        }
    }

    /**
     * Money-buy requests never count. Otherwise the listed lottery numbers and any expanded
     * lottery do.
     */
    private boolean isZhuiHaoLottery() {
        return !betPojo.isLotteryMoneyBuy() && ("2006".equals(lotNo) || "2007".equals(lotNo)
                || "2802".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo) || "2803".equals(lotNo) || "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo) ||
                PublicMethod.isExpandedLottery(lotNo) || "2009".equals(lotNo) || "1007".equals(lotNo) ||
                "1013".equals(lotNo) || "1014".equals(lotNo) || "1804".equals(lotNo) || "1805".equals(lotNo) ||
                "1806".equals(lotNo) || "1807".equals(lotNo));
    }

    /**
     * Since && binds tighter than ||, the gold test only applies to 1001 and 2001. The other five
     * numbers match for gold lotteries too.
     */
    private boolean isHemaiLottery() {
        return !isGoldLottery && ("1001".equals(lotNo) || "2001".equals(lotNo)) || "1002".equals(lotNo) || "2002".equals(lotNo) || "2003".equals(lotNo)
                || "2004".equals(lotNo) || "1003".equals(lotNo);
    }

    /**
     * Redraws the list and rebuilds the request. When no orders remain, it shows the empty icon
     * and undoes the 2001 add-on amount. It then logs the delete event.
     */
    public void refreshOrderList() {
        orderAdapter.notifyDataSetChanged();
        updateBetPojo();

        if (orderAdapter.getOrders().size() == 0) {
            noBetCodeIcon.setVisibility(View.VISIBLE);
            restoreBetAmount();
        } else {
            noBetCodeIcon.setVisibility(View.GONE);
        }

        StatisticsUtils.onEvent(mContext, getStatKey(refreshStatMap.get(lotNo)));
    }

    /**
     * Skipped for lottery 2001. From two periods on, lexuan lotteries choose their layout from the
     * bet types and other lotteries show the chase options. Below two periods, the lexuan layout
     * is still computed first, but the chase options are then hidden.
     */
    void showChaseVisibility(int count) {
        try {
            if (!"2001".equals(lotNo)) {
                zhuiJiaBetLayout.setVisibility(View.GONE);
                if (count >= 2) {
                    if (PublicMethod.isLexuanLottery(lotNo)) {
                        updateChaseVisibilityByPlay();
                    } else {
                        zhuijiaLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (PublicMethod.isLexuanLottery(lotNo)) {
                        updateChaseVisibilityByPlay();
                    }
                    zhuijiaLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindAmountWatcher() {
        zhuiHaoEdit.addTextChangedListener(new HighOrderBatchTextWatcher(this));
    }

    /**
     * The listener receives the multiple as text at this moment, before updateBetModeViews runs.
     */
    private void bindMultipleClick() {
        String multipleText = "" + betMultiple;
        betEditText.setOnClickListener(new HighOrderLotmultiClickListener(this, multipleText));
    }

    /**
     * Looks up the picking page class by lottery number and passes isCleanNumber false to it.
     */
    private void openLotteryPage() {
        Intent intent = new Intent();
        intent.setClass(mContext, lotteryManager.lotteryClasses.get(lotNo));
        intent.putExtra("isCleanNumber", false);
        startActivity(intent);
    }

    /**
     * Every case ends by logging a statistics event, looked up by lottery number through
     * getStatKey.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueSelectorNum: { //继续选号
                // Only preset-random or continue-buy launches start the picking page here. This
                // page finishes at the end of the case either way.
                if (isMachineSelection || isContinueBuy) {
                    openLotteryPage();
                }

                // Undoes the 2001 add-on amount in the request before leaving.
                restoreBetAmount();

                StatisticsUtil.logEvent(this, "Continue_TCN");
                StatisticsUtils.onEvent(mContext, getStatKey(continueStatMap.get(lotNo)));
                PublicMethod.hideKeyboard(continueSelectorNum);
                finish();
                break;
            }
            case R.id.jiXuanOne: { //机选1注
                // Caps the slip at 300 entries. With 299 entries, one more is allowed but five
                // more are refused.
                if (isBetCountExceeded(1)) {
                    ToastUtils.show(this, getString(R.string.buy_add_view_zhu_alert));
                } else {
                    // The play type of the last entry picks the generator: dantuo rows, three-same
                    // or three-link rows, two-same rows, or ordinary random numbers.
                    if ("dantuo".equals(playType)) {
                        addDantuoRandomBets(1);
                    } else if ("threesame_tong".equals(playType) || "threelink".equals(playType)) {
                        addThreeSameBets(1);
                    } else if ("twosamefu".equals(playType)) {
                        addTwoSameBets(1);
                    } else {
                        randomSelectNumbers(1);
                    }

                    StatisticsUtils.onEvent(mContext, getStatKey(jiXuanOneStatMap.get(lotNo)));
                }
                break;
            }
            case R.id.jiXuanFive: { //机选5注
                if (isBetCountExceeded(5)) {
                    ToastUtils.show(this, getString(R.string.buy_add_view_zhu_alert));
                } else {
                    if ("dantuo".equals(playType)) {
                        addDantuoRandomBets(5);
                    } else if ("threesame_tong".equals(playType)
                            || "threelink".equals(playType)) {
                        addThreeSameBets(5);
                    } else if ("twosamefu".equals(playType)) {
                        addTwoSameBets(5);
                    } else {
                        randomSelectNumbers(5);
                    }

                    StatisticsUtils.onEvent(mContext, getStatKey(jiXuanFiveStatMap.get(lotNo)));
                }
                break;
            }
            case R.id.cleanList: { //清除列表
                // The confirmation opens only when the slip has entries. The statistics events are
                // logged either way.
                if (currentBasket != null && currentBasket.getEntryCount() != 0) {
                    cleanRequested = true;
                    showExitPopup(getResources().getString(R.string.toast_touzhu_title), getResources()
                            .getString(R.string.buy_alert_clean));
                }

                StatisticsUtil.logEvent(this, "Clear_TL");
                StatisticsUtils.onEvent(mContext, getStatKey(cleanListStatMap.get(lotNo)));
                break;
            }


            case R.id.stopZhuihaoLayout: { //追号是否选择
                toggleStopZhuiHao();
                break;
            }
            case R.id.stopZhuihaoHelpLayout: { //追号帮助
                showStopZhuihaoHelp();
                StatisticsUtils.onEvent(mContext, getStatKey(stopZhuihaoHelpStatMap.get(lotNo)));
                break;
            }
            case R.id.image_help_lexuan: {
                showLexuanHelp();
                StatisticsUtils.onEvent(mContext, getStatKey(stopZhuihaoHelpStatMap.get(lotNo)));
                break;
            }
            case R.id.zhuijiaBetLayout: {
                toggleZhuiJiaBet();
                break;
            }
            case R.id.joinBtn: { //合买
                // Chase lotteries open the chase calculator over the current entries, and join-buy
                // lotteries go to openJoinPage. An empty slip stops the chase path with a toast,
                // before the event is logged.
                if (isZhuiHaoLottery()) {
                    if (numberBasket.getBasket().getEntryCount() == 0) {
                        ToastUtils.show(HighOrderDetail.this, "至少选择一注！");
                        return;
                    }

                    bonusCalculation.setGoldLottery(isGoldLottery);
                    bonusCalculation.startChase(lotNo, currentBasket.getEntries(), mContext, parentLayout, isContinueBuy);
                    StatisticsUtil.logEvent(this, "Zn_zhuihao");

                } else if (isHemaiLottery()) {
                    openJoinPage();
                }

                StatisticsUtils.onEvent(mContext, getStatKey(joinStatMap.get(lotNo)));
                break;
            }
            case R.id.betBtn: { // 付款
                PublicMethod.hideKeyboard(view);
                //投注
                if (numberBasket.getBasket().getEntryCount() == 0) {
                    ToastUtils.showMessage(this, "至少选择一注！");
                    return;
                }

                // Cap check before any payment route. The per-period amount times batchNum must
                // not exceed 200000, or 2000000 for gold. For example, a total of 2000 at multiple
                // 50 over 3 periods is 300000 and is refused.
                long amount = currentBasket.getTotalAmount() * betMultiple;
                int maxAmout = isGoldLottery ? 2000000 : 200000;
                if (amount * batchNum > maxAmout) {
                    ToastUtils.showMessage(HighOrderDetail.this, isGoldLottery ? R.string.gold_max_amount : R.string.join_max_amount);
                    return;
                }
                submitBet();

                StatisticsUtils.onEvent(mContext, getStatKey(betStatMap.get(lotNo)));
                break;
            }
            case R.id.touZhuGuiZe: { //投注规则
                Intent zhuiHao = new Intent(this, PlayDescriptionActivity.class);
                zhuiHao.putExtra("fileName", "lottery_phone_bet_service_protocol.html");
                zhuiHao.putExtra("isfullfile", false);
                zhuiHao.putExtra("title", "代购服务协议");
                startActivity(zhuiHao);
                break;
            }
            case R.id.backFinishBtn: {//返回按钮
                PublicMethod.hideKeyboard(view);
                handleBackPress();

                StatisticsUtils.onEvent(mContext, getStatKey(backFinishStatMap.get(lotNo)));
                break;
            }
        }
    }

    /**
     * Appends count rows through RandomSelectBasket and shows that basket's entries in the list.
     * It then rebuilds the request from currentBasket.
     */
    private void randomSelectNumbers(int count) {
        noBetCodeIcon.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            randomSelectBasket.addRandomBet(mContext, currentBasket, lotNo, playType, betNumbers, betType);
        }

        orderAdapter.setOrders(randomSelectBasket.getBasket().getEntries());
        orderAdapter.notifyDataSetChanged();//刷新列表

        updateBetPojo();
    }

    /**
     * True when the current entries plus addCount exceed 300. A null list, or an exception, counts
     * as not exceeded.
     */
    private boolean isBetCountExceeded(int addCount) {
        boolean exceeded = false;
        try {
            List<BetSlip.BetEntry> list = currentBasket.getEntries();
            if (list != null && (list.size() + addCount) > 300) {
                exceeded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exceeded;
    }

    /**
     * 合买跳转
     */
    private void openJoinPage() {
        // Join buy allows one period only. The request amount is stored scaled by 100 and must be
        // between 8 and 200000 after dividing back, so 600 becomes 6 and is refused. A non-numeric
        // amount throws and is caught without opening the page. On success, JoinActivity starts
        // for request 1000.
        try {
            if (batchNum > 1) {
                ToastUtils.show(this, "发起合买时不能追号");
            } else {
                long amount = Long.valueOf(betPojo.getAmount()) / 100;
                if (amount < 8) {
                    ToastUtils.showMessage(HighOrderDetail.this, R.string.join_min_amount);
                    return;
                }
                if (amount > 200000) {
                    ToastUtils.showMessage(HighOrderDetail.this, R.string.join_max_amount);
                    return;
                }
                betPojo.setUserno(userNo);
                betPojo.setAmount("" + Long.valueOf(betPojo.getAmount()));
                Intent intent = new Intent(HighOrderDetail.this,
                        JoinActivity.class);
                intent.putExtra("isMachineSelection", isMachineSelection);
                startActivityForResult(intent, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 1000 is used by both the join page and the recharge page; an OK result clears the
     * slip and closes this page. Request 1001 is the login page; an OK result reloads the user
     * number, then requests account details and the remaining count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                resetAfterBet();
                finish();
            } else if (requestCode == 1001) {
                userNo = shellRW.getString("addInfo", "userno", "");
                requestUserInfo(userNo);
                requestMySsqInfo();
            }
        }
        // Runs for any result code, so a cancelled recharge still re-enables the gold query.
        if (requestCode == 1000) {
            canRetryGoldQuery = true;
        }
    }

    /**
     * 机选胆拖注
     *
     * @param count 机选注数
     */
    private void addDantuoRandomBets(int count) {
        // Each pick draws indices 0 to 5 from the values 1 to 6. Lottery 2009 instead uses
        // thirteen card labels with indices 0 to 12. Values per row come from the bet type: 3 or 2
        // for expanded lotteries with DT_3BT or DT_2BT, otherwise getSelectCount. Lotteries
        // matching no branch add no rows, but the list and request are still refreshed.
        String[] elems = new String[]{"1", "2", "3", "4", "5", "6"};
        for (int i = 0; i < count; i++) {
            if ("DT_3BT".equals(betType) && PublicMethod.isExpandedLottery(lotNo)) {
                addRandomBetRow(numberBasket.getBasket(), 3, elems, 0, 5);
            } else if ("DT_2BT".equals(betType) && PublicMethod.isExpandedLottery(lotNo)) {
                addRandomBetRow(numberBasket.getBasket(), 2, elems, 0, 5);
            } else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo) || "2802".equals(lotNo)
                    || "2803".equals(lotNo) || "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo)) {
                addRandomBetRow(numberBasket.getBasket(), NumberBetCode.getSelectCount(betType), elems, 0, 5);
            } else if ("2009".equals(lotNo)) {
                String[] elemsNew = new String[]{"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
                addRandomBetRow(numberBasket.getBasket(), PokerBetCode.getSelectCount(betType), elemsNew, 0, 12);
            } else if ("1001".equals(lotNo)) {


            }

        }

        orderAdapter.setOrders(currentBasket.getEntries());
        orderAdapter.notifyDataSetChanged();//刷新列表

        updateBetPojo();
    }

    /**
     * 根据玩法展示追号布局
     */
    private void updateChaseVisibilityByPlay() {
        // Sorts every entry's bonus type into one of three groups: PT_LX2 or PT_LX3, PT_LX4 or
        // PT_LX5, or any other. A single group picks the three-prize, two-prize or one-prize
        // layout. Two or more groups hide join, chase and period input. An empty slip matches
        // nothing before the coupon and money-buy hides run.
        try {
            boolean hasLx45 = false;
            boolean hasLx23 = false;
            boolean hasOther = false;
            for (int i = 0; i < currentBasket.getEntries().size(); i++) {
                String lptype = currentBasket.getEntries().get(i).getBonusType();
                if ("PT_LX2".equals(lptype) || "PT_LX3".equals(lptype)) {
                    hasLx23 = true;
                } else if ("PT_LX4".equals(lptype) || "PT_LX5".equals(lptype)) {
                    hasLx45 = true;
                } else {
                    hasOther = true;
                }
            }
            if (hasLx23 && !hasLx45 && !hasOther) {
                showThreePrizeLayout();
            } else if (!hasLx23 && hasLx45 && !hasOther) {
                showTwoPrizeLayout();
            } else if (!hasLx23 && !hasLx45 && hasOther) {
                showOnePrizeLayout();
            } else if ((hasLx23 && hasLx45) || (hasLx23 && hasOther)
                    || (hasLx45 && hasOther)) {
                joinButton.setVisibility(View.GONE);
                zhuijiaLayout.setVisibility(View.GONE);
                zhuiHaoEditLayout.setVisibility(View.GONE);
            }

            updateCouponView();
            updateLotteryMoneyBuyView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout for PT_LX2 and PT_LX3 only: lexuan chase with all three prize levels, no stop-on-win
     * row, no join button.
     */
    private void showThreePrizeLayout() {
        joinButton.setVisibility(View.GONE);
        zhuijiaLayout.setVisibility(View.VISIBLE);
        lexuanZhuihaoLayout.setVisibility(View.VISIBLE);
        stopZhuihaoLayout.setVisibility(View.GONE);
        thirdPrizeCheckBox.setVisibility(View.VISIBLE);
        thirdPrizeText.setVisibility(View.VISIBLE);
        zhuiHaoEditLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Layout for PT_LX4 and PT_LX5 only: the same as the three-prize layout but without the third
     * level.
     */
    private void showTwoPrizeLayout() {
        joinButton.setVisibility(View.GONE);
        zhuijiaLayout.setVisibility(View.VISIBLE);
        lexuanZhuihaoLayout.setVisibility(View.VISIBLE);
        stopZhuihaoLayout.setVisibility(View.GONE);
        thirdPrizeCheckBox.setVisibility(View.GONE);
        thirdPrizeText.setVisibility(View.GONE);
        zhuiHaoEditLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for other bet types: join button, stop-on-win row and chase input, with no lexuan
     * prize options.
     */
    private void showOnePrizeLayout() {
        joinButton.setVisibility(View.VISIBLE);
        zhuijiaLayout.setVisibility(View.VISIBLE);
        lexuanZhuihaoLayout.setVisibility(View.GONE);
        stopZhuihaoLayout.setVisibility(View.VISIBLE);
        zhuiHaoEditLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 机选一注并加入投注列表
     *
     * @param betBasket  投注列表
     * @param needCountB 机选号码个数
     * @param allowedSrc 机选号码的范围
     * @param minValue   机选下标起始值
     * @param maxValue   机选下标结束值
     */
    private void addRandomBetRow(BetSlip betBasket, int needCountB, String[] allowedSrc, int minValue, int maxValue) {
        // Builds one entry with createEntry(2, 1) and tags it with the lottery, label and play
        // type. It draws needCountB sorted values, then builds the bet code by lottery family:
        // BetCodeHelper for expanded lotteries, NumberBetCode for the listed numbers, PokerBetCode
        // for 2009. Other lotteries, 1001 included, get no bet code. The display uses the first
        // code style.
        final int NUM_ADDITIONS = 2;

        BetSlip.BetEntry selTicket = betBasket.createEntry(NUM_ADDITIONS, 1);
        // Removes the last two characters from the betNumbers field itself. A label ending in 胆拖
        // loses that suffix for this row and every later row.
        if(betNumbers.contains("胆拖")) {
            betNumbers = betNumbers.substring(0,betNumbers.length()-2);
        }
        selTicket.setLotteryType(lotNo);
        selTicket.setPrizeText(betNumbers);
        selTicket.setSubType(playType);//子玩法类型
        String uiSel = formatRandomNumbers(allowedSrc, needCountB, minValue, maxValue);

        if (PublicMethod.isExpandedLottery(lotNo)) {
            selTicket.setBetCode(BetCodeHelper.buildBetCode(uiSel, betType, lotNo));
        } else if ("2007".equals(lotNo) || "2006".equals(lotNo) || "2800".equals(lotNo) || "2801".equals(lotNo) || "2802".equals(lotNo)
                || "2803".equals(lotNo) || "2804".equals(lotNo) || "2806".equals(lotNo) || "2805".equals(lotNo)) {
            selTicket.setBetCode(NumberBetCode.buildBetCode(uiSel, betType, lotNo));
        } else if ("2009".equals(lotNo) ) {
                selTicket.setBetCode(PokerBetCode.buildBetCode(uiSel, betType, PokerBetCode.getSelectCount(betType)));
        } else if ("1001".equals(lotNo)) {
        }

        selTicket.addCode(uiSel, numberBasket.getCodeConfigs()[0].codeStyle);
        betBasket.addEntry(selTicket);
    }


    /**
     * Basket total times multiple times periods, not scaled by 100. For 2001 with the add-on box
     * checked, the total is halved first and then tripled. A total of 10 at multiple 2 over 3
     * periods gives 10/2*3*2*3 = 90 instead of 60. Returns 0 if reading the basket throws.
     */
    private long calcBetAmount() {
        long mAmtBet = 0;
        try {
            if ("2001".equals(lotNo) && zhuijiaBetCheckBox.isChecked()) {
                final long oddBase = currentBasket.getTotalAmount() / 2 * 3 * betMultiple;
                mAmtBet = batchNum * oddBase;
            } else {
                final long oddBase = currentBasket.getTotalAmount() * betMultiple;
                mAmtBet = batchNum * oddBase;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAmtBet;
    }

    /**
     * Same formula as calcBetAmount with unitText appended. On an exception it returns an empty
     * string.
     */
    private String formatBetAmount() {
        String mAmtBet = "";
        try {
            if ("2001".equals(lotNo) && zhuijiaBetCheckBox.isChecked()) {
                mAmtBet = (currentBasket.getTotalAmount() / 2 * 3 * betMultiple) * batchNum + unitText;

            } else {
                mAmtBet = currentBasket.getTotalAmount() * betMultiple * batchNum + unitText;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAmtBet;
    }

    /**
     * Lottery name, a space, the request's period code and 期. Empty when there is no request.
     */
    private String getBatchDescription() {
        if (betPojo == null) {
            return "";
        } else {
            return lotteryManager.getLotteryName(lotNo, isGoldLottery) + " " + betPojo.getBatchcode() + "期";
        }
    }

    /**
     * Reads the gold or cash balance from the injected user bean. It shows the password dialog
     * with the formatted amount and period text, and hides the bet button until the back key shows
     * it again. An empty balance shows as 0.00 plus the unit. The dialog answers through
     * HighOrderLoadingCallback.
     */
    private void showPayDialog() {
        try {
            String balance = null;
            if (isGoldLottery) {
                balance = userBean.getUserAccountBean().getGoldBalance();
            } else {
                balance = userBean.getUserAccountBean().getBalance();
            }
            payDialog.setHint(isGoldLottery ? "金币余额：" : "账户余额：");
            payDialog.show();
            betButton.setVisibility(View.INVISIBLE);
            payDialog.setAmount(formatBetAmount(), getBatchDescription(), TextUtils.isEmpty(balance) ? "0.00" + unitText : balance + unitText, "");
            payDialog.setCallback(new HighOrderLoadingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gold and cash lotteries read different preference keys. A non-numeric stored value throws
     * and is caught, and the previous limit is kept.
     */
    private void loadFreeSetting() {
        try {
            if (isGoldLottery) {
                if (shellRW.getString("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    minFreeAmount = Long.valueOf(shellRW.getString("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.getString("freeSecret", "currentFreeSetting", "50") != null) {
                    minFreeAmount = Long.valueOf(shellRW.getString("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the free limit and session values, then takes the first matching route. Not logged
     * in opens login for result 1001. Gold lottery 1001 outside gold-buy checks the remaining
     * count. No bound pay password at or above the free limit prompts binding. Other gold bets
     * query the exchange limit. Amounts below the free limit go out directly; the rest open the
     * password dialog.
     */
    private void submitBet() {
        try {
            loadFreeSetting();
            sessionId = shellRW.getString("addInfo", "sessionid", "");
            phoneNum = shellRW.getString("addInfo", "phonenum", "");
            userNo = shellRW.getString("addInfo", "userno", "");
            String hasPayPwd = shellRW.getString("addInfo", "hasPayPwd", "");
            if (!userUtils.isLogin()) {
                startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
            } else if (isGoldLottery && !isGoldBuy && "1001".equals(lotNo)) {
                checkGoldBuyLimit();
            } else if (!"1".equals(hasPayPwd) && calcBetAmount() >= minFreeAmount) {
                showConfirmPopup("提示", "为保证您账户的安全性，请先绑定支付密码。", "bindpsw", "确认", true, false);
            } else if (isGoldLottery) {
                requestGoldBalance();
            } else if (isBelowFreeLimit()) {
                submitOrder(false);
            } else {
                showPayDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkGoldBuyLimit() {
        // An unknown remaining count becomes -1, so any slip size counts as over the limit. The
        // checks run in order: bound mobile number, pending limit message, then count. With 3
        // remaining and 4 entries, the toast names 3. With 0 remaining it says the day's count is
        // used up. With no count known it asks the user to retry.
        String usableBetNumber = TextUtils.isEmpty(numberBasket.getRemainNum()) ? "-1" : numberBasket.getRemainNum();
        if (TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getMobileId())) {
            ToastUtils.showMessage(this, "绑定手机号，方可领取一年金币双色球！");
        } else if (!TextUtils.isEmpty(limitMessage)) {
            ToastUtils.showMessage(this, limitMessage);
        } else if (numberBasket.getBasket().getEntryCount() > Integer.valueOf(usableBetNumber)) {
            if ("0".equals(numberBasket.getRemainNum())) {
                ToastUtils.showMessage(this, "今日注数已用完");
            } else if (TextUtils.isEmpty(numberBasket.getRemainNum())) {
                ToastUtils.showMessage(this, "当前网络较慢，请重试");
            } else {
                ToastUtils.showMessage(this, "赠送双色球只能选择" + numberBasket.getRemainNum() + "注！");
            }
        } else {
            submitOrder(false);
        }
    }

    /**
     * Strictly below: an amount equal to the free limit still needs a password.
     */
    private boolean isBelowFreeLimit() {
        return calcBetAmount() < minFreeAmount;
    }

    /**
     * Copies the session, multiple, period count, bet count and amounts into the request. Money
     * fields are scaled by 100: a total of 4 at multiple 3 gives amount 1200 and one-multiple
     * money 400. Lotteries that need a live period take the batchCode field. It ends by refreshing
     * the summary.
     */
    public void updateBetPojo() {
        if (needsBatchCode()) {
            betPojo.setBatchcode(batchCode);
        }
        betPojo.setInfo("");
        betPojo.setGolgChargeAmt("0");
        betPojo.setIsSellWays("1");
        betPojo.setAmount("" + currentBasket.getTotalAmount() * betMultiple * 100);
        betPojo.setSessionid(sessionId);
        betPojo.setPhonenum(phoneNum);
        betPojo.setUserno(userNo);
        betPojo.setBettype("bet");
        betPojo.setDescription("");
        betPojo.setLotmulti("" + betMultiple);
        betPojo.setBatchnum("" + batchNum);
        // getAmt() is read here, before the setAmt calls below. The bet code therefore uses the
        // per-bet value left by the previous call, or the request's initial value.
        betPojo.setBet_code(currentBasket.buildBetCode(betMultiple, betPojo.getAmt() * 100));
        betPojo.setOneBeiMoney("" + currentBasket.getTotalAmount() * 100);
        betPojo.setZhushu("" + currentBasket.getTotalCount());

        // The 2001 add-on raises the per-bet value to 3. A total of 4 at multiple 1 stores
        // 4/2*3*100 = 600 instead of 400.
        if ("2001".equals(lotNo) && zhuijiaBetCheckBox.isChecked()) {
            betPojo.setAmt(3);
            betPojo.setAmount("" + (currentBasket.getTotalAmount() / 2 * 3 * betMultiple * 100));
            betPojo.setOneBeiMoney("" + (currentBasket.getTotalAmount() / 2 * 3 * 100));
        } else {
            betPojo.setAmt(2);
            betPojo.setAmount("" + currentBasket.getTotalAmount() * betMultiple * 100);
            betPojo.setOneBeiMoney("" + currentBasket.getTotalAmount() * 100);
        }
        // Stop-on-win tracking (type 1) applies only while the chase options are visible.
        // getLexuanTrackLevel may overwrite this value on the next line.
        if (stopZhuihaoCheckBox.isChecked() && zhuijiaLayout.getVisibility() == View.VISIBLE) {
            betPojo.setTrackType("1");
        } else {
            betPojo.setTrackType("0");
        }

        betPojo.setLexuanTrackLevel(getLexuanTrackLevel());
        // Gold lottery 1001 outside gold-buy keeps amounts unscaled, 12 rather than 1200 for a
        // total of 4 at multiple 3, and carries NumberBasket's date.
        if ("1001".equals(lotNo) && isGoldLottery && !betPojo.isGoldBuy()) {
            betPojo.setCurrenDate(numberBasket.getCurrentDate());
            betPojo.setAmount(currentBasket.getTotalAmount() * betMultiple + "");
            betPojo.setOneBeiMoney("" + currentBasket.getTotalAmount());
        }
        refreshBetSummary();
    }

    /**
     * 取得currentLexuantrackLevel
     */
    private String getLexuanTrackLevel() {
        // Only for PT_LX2 to PT_LX5. While the chase layout is visible, it joins the checked prize
        // levels with commas, so first and third checked give "1,3". A non-empty list sets track
        // type 3, an empty one sets 0. Other bet types return an empty string and leave the track
        // type alone.
        String currentLexuantrackLevel = "";
        if ("PT_LX2".equals(betType) || "PT_LX3".equals(betType) || "PT_LX4".equals(betType) || "PT_LX5".equals(betType)) {
            StringBuffer buffer = new StringBuffer();
            try {
                if (zhuijiaLayout.getVisibility() == View.VISIBLE) {
                    if (firstPrizeCheckBox.isChecked()) {
                        buffer.append("1").append(",");
                    }
                    if (secondPrizeCheckBox.isChecked()) {
                        buffer.append("2").append(",");
                    }
                    if (thirdPrizeCheckBox.isChecked()) {
                        buffer.append("3").append(",");
                    }
                    currentLexuantrackLevel = buffer.toString();
                    if (!TextUtils.isEmpty(currentLexuantrackLevel)) {
                        currentLexuantrackLevel = currentLexuantrackLevel.substring(0, buffer.toString().length() - 1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(currentLexuantrackLevel)) {
                betPojo.setTrackType("0");
            } else {
                betPojo.setTrackType("3");
            }
        }
        return currentLexuantrackLevel;
    }

    /**
     * When AppConstants.pendingCode is "zc", only the session, multiple and amount are set. The
     * amount is 200 per bet times the multiple, so 5 bets at multiple 2 give 2000. Otherwise the
     * full updateBetPojo runs. The stored password is attached only when requiresPassword is true.
     */
    void submitOrder(boolean requiresPassword) {
        if (!AppConstants.pendingCode.equals("zc")) {
            updateBetPojo();
        } else {
            betPojo.setSessionid(sessionId);
            betPojo.setPhonenum(phoneNum);
            betPojo.setUserno(userNo);
            betPojo.setBettype("bet");
            betPojo.setLotmulti("" + betMultiple);
            long zhuShu = Long.valueOf(betPojo.getZhushu());
            long zhuShuJine = 200 * zhuShu * betMultiple;
            betPojo.setAmount(String.valueOf(zhuShuJine));
            betPojo.setZhushu(String.valueOf(zhuShu));
        }
        if (requiresPassword) {
            betPojo.setEncPassword(encPassword);
        }

        sendBetRequest();
    }

    /**
     * 投注
     */
    public void sendBetRequest() {
        // A null request, for example after openBetSuccess, or a cleared flag returns silently.
        // The loading dialog opens and the flag is cleared before the lottery service call.
        if (!canSubmitBet || betPojo == null) {
            return;
        }
        progressDialog = publicMethod.showLoadingDialog(mContext);
        canSubmitBet = false;
        lotteryService.bet(betPojo, isGoldLottery, betInfoRequestCode);
    }

    /**
     * Adds count three-same or three-link rows to NumberBasket's slip, then refreshes the list and
     * the request.
     */
    private void addThreeSameBets(int count) {
        noBetCodeIcon.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            addThreeSameOrLinkBet(numberBasket.getBasket());
        }
        orderAdapter.setOrders(currentBasket.getEntries());
        orderAdapter.notifyDataSetChanged();//刷新列表

        updateBetPojo();
    }

    /**
     * Adds count two-same rows, each built by addFixedBet, then refreshes the list and the
     * request.
     */
    private void addTwoSameBets(int count) {
        noBetCodeIcon.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            addFixedBet(numberBasket.getBasket());
        }
        orderAdapter.setOrders(currentBasket.getEntries());
        orderAdapter.notifyDataSetChanged();//刷新列表

        updateBetPojo();
    }

    /**
     * Picks one of the six two-same values and keeps its last digit for the bet code. A pick of 33
     * gives the lottery number followed by 11-3^, with display text 33* in the third code style.
     */
    private void addFixedBet(BetSlip betBasket) {
        final int NUM_ADDITIONS = 2;
        BetSlip.BetEntry selTicket = betBasket.createEntry(NUM_ADDITIONS, 1);
        selTicket.setLotteryType(lotNo);
        selTicket.setPrizeText(betNumbers);
        selTicket.setSubType(playType);//子玩法类型
        final String[] allowedSrc = {"11", "22", "33", "44", "55", "66"};
        String mStrMEntries = formatRandomNumbers(allowedSrc, 1, 0, 5);
        int mStrMWhich = Integer.valueOf(mStrMEntries).intValue() % 10;
        String mStrBet = lotNo + "11-" + mStrMWhich + "^";
        selTicket.setBetCode(mStrBet);
        String betCodeResult = mStrMEntries + "*";
        String uiSel = betCodeResult;
        selTicket.addCode(uiSel, numberBasket.getCodeConfigs()[2].codeStyle);
        betBasket.addEntry(selTicket);
    }

    /**
     * @param elems      号码池
     * @param count      机选号码个数
     * @param rangeStart 机选下标起始值
     * @param rangeEnd   机选下标结束值
     * @return 排序后以空格分隔的号码
     */
    private String formatRandomNumbers(final String[] elems, int count, int rangeStart, int rangeEnd) {
        // Draws count unique indices between rangeStart and rangeEnd from RandomUtils, sorts them
        // ascending with pairwise swaps, and joins the matching elements with single spaces.
        // Lottery 2009 uses the labels as they are, so indices 12 and 0 give "A K". Other
        // lotteries parse each label as an integer and pass it through formatTwoDigits, so their
        // labels must be numeric.
        int[] sel = RandomUtils.randomUniqueInts(count, rangeStart, rangeEnd);
        for (int i = 0; i < sel.length - 1; i++) {
            for (int j = i + 1; j < sel.length; j++) {
                if (sel[i] > sel[j]) {
                    int tmp = sel[i];
                    sel[i] = sel[j];
                    sel[j] = tmp;
                }
            }
        }
        String result = "";

        for (int i = 0; i < sel.length; i++) {
            if ("2009".equals(lotNo)) {
                result += elems[sel[i]];
            } else {
                result += RandomUtils.formatTwoDigits(Integer.valueOf(elems[sel[i]]).intValue());
            }
            if (i != sel.length - 1) {
                result += " ";
            }
        }
        return result;
    }

    /**
     * The bet code is the lottery number followed by 32-1^ for threesame_tong or 50-1^ for
     * threelink. The one-element array holding -1 runs the loop once, and its text is the fixed
     * label of either sub type. The display uses the second code style.
     */
    private void addThreeSameOrLinkBet(BetSlip betBasket) {
        final int NUM_ADDITIONS = 2;
        BetSlip.BetEntry selTicket = betBasket.createEntry(NUM_ADDITIONS, 1);
        selTicket.setPrizeText(betNumbers);
        selTicket.setSubType(playType);//子玩法类型
        selTicket.setLotteryType(lotNo);
        String type = selTicket.getSubType();
        if (type.equals("threesame_tong")) {
            selTicket.setBetCode(lotNo + "32-1^");
        } else if (type.equals("threelink")) {
            selTicket.setBetCode(lotNo + "50-1^");
        }

        int mEntries[] = {-1};
        String uiSel = "";
        for (int i = 0; i < mEntries.length; i++) {
            int mSize = mEntries[i];
            String mDesc = String.valueOf(mSize);
            uiSel += type.equals("threesame_tong") ? "三同号通选" : type
                    .equals("threelink") ? "三连号通选" : RandomUtils.formatTwoDigits(mEntries[i]);
            if (i != mEntries.length - 1) {
                uiSel += " ";
            }
        }

        selTicket.addCode(uiSel, numberBasket.getCodeConfigs()[1].codeStyle);

        betBasket.addEntry(selTicket);
    }

    /**
     * Single-button popup with the confirm text 清除. It is opened for exits from preset-random or
     * continue-buy launches, and clicks go to HighOrderExitDialogListener.
     */
    private void showClearPopup(String title, String message) {
        commonPopWindow.setCancelVisible(false);
        commonPopWindow.setTitleAndMessage(title, message);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setTouchOutsideDismiss(true);
        commonPopWindow.setConfirmText("清除");
        commonPopWindow.setOnPopClickListener(new HighOrderExitDialogListener(this));
    }

    /**
     * Yes/no popup shared by the exit and clear-list confirmations. Clicks go to
     * HighOrderBackDialogListener.
     */
    private void showExitPopup(String title, String message) {
        commonPopWindow.setCancelVisible(true);
        commonPopWindow.setTitleAndMessage(title, message);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setTouchOutsideDismiss(true);
        commonPopWindow.setConfirmText("是");
        commonPopWindow.setCancelText("否");
        commonPopWindow.setOnPopClickListener(new HighOrderBackDialogListener(this));
    }

    /**
     * Puts a 2001 add-on request back to per-bet value 2 with the plain amounts. Other lotteries,
     * or an unchecked box, leave the request untouched.
     */
    final void restoreBetAmount() {
        try {
            if (betPojo != null && "2001".equals(lotNo) && zhuijiaBetCheckBox.isChecked()) {
                betPojo.setAmt(2);
                betPojo.setAmount("" + currentBasket.getTotalAmount() * betMultiple * 100);
                betPojo.setOneBeiMoney("" + currentBasket.getTotalAmount() * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list and refreshes the request first. Then the multiple and period count return
     * to their defaults: 10 with text 10 for gold, or 1 with empty text otherwise. Finally the
     * slip is cleared and handed back to NumberBasket. The early request refresh still uses the
     * old multiple; only the last 2001 branch recomputes the amounts.
     */
    final void resetAfterBet() {
        try {
            orderAdapter.getOrders().clear();
            refreshOrderList();
            updateBetPojo();
            refreshBetSummary();
            if (isGoldLottery) {
                betMultiple = 10;
                betEditText.setText("10");
            } else {
                betMultiple = 1;
                betEditText.setText("");
            }
            batchNum = 1;
            zhuiHaoEdit.setText("");
            currentBasket.clear();
            numberBasket.setBasket(currentBasket);
            if ("2001".equals(lotNo) && zhuijiaBetCheckBox.isChecked()) {
                betPojo.setAmt(2);
                betPojo.setAmount("" + currentBasket.getTotalAmount() * betMultiple * 100);
                betPojo.setOneBeiMoney("" + currentBasket.getTotalAmount() * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复投注初始状态
     */
    public void resetBetState() {
        // Returns the multiple and periods to 1 without touching the screen. The slip is cleared
        // only when isClearable is true, but it is handed back to NumberBasket either way.
        betMultiple = 1;
        batchNum = 1;

        if (isClearable && currentBasket != null) {
            currentBasket.clear();
            currentBasket.refreshCounts();
        }
        numberBasket.setBasket(currentBasket);
    }

    /**
     * Handles only the back key. An open bet-site popup is dismissed. Otherwise the exit logic
     * runs, the 2001 add-on amount is undone, and the bet button hidden by showPayDialog
     * reappears. It returns false for every key without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    if (backPopup != null && backPopup.isShowing()) {
                        backPopup.dismiss();
                    } else {
                        handleBackPress();
                        restoreBetAmount();
                        betButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return false;
    }

    private void showExitConfirm() {
        showExitPopup(getResources().getString(R.string.toast_touzhu_title),
                getResources().getString(R.string.buy_alert_exit_detail));
    }

    private void showExitConfirmOther() {
        showClearPopup(getResources().getString(R.string.toast_touzhu_title),
                getResources().getString(R.string.buy_alert_exit_detail_other));
    }

    /**
     * With entries in the slip, the back action toggles the confirm popup: a showing popup is
     * dismissed, otherwise it opens. Preset-random or continue-buy launches get the single-button
     * popup, and other launches the yes/no popup. An empty or missing slip finishes the page at
     * once.
     */
    private void handleBackPress() {
        if (currentBasket != null && currentBasket.getEntryCount() != 0) {
            if (isMachineSelection || (isContinueBuy && currentSameBuy.isContinueBuy())) {
                if (commonPopWindow.getPopupWindow() == null) {
                    showExitConfirmOther();
                } else {
                    if (commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        showExitConfirmOther();
                    }
                }
            } else {
                if (commonPopWindow.getPopupWindow() == null) {
                    showExitConfirm();
                } else {
                    if (commonPopWindow.isShowing()) {
                        commonPopWindow.dismiss();
                    } else {
                        showExitConfirm();
                    }
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Flips the checkbox. setChecked fires the checked-change listener from bindCheckListeners
     * whenever the state changes.
     */
    private void toggleStopZhuiHao() {
        if (stopZhuihaoCheckBox.isChecked()) {
            stopZhuihaoCheckBox.setChecked(false);
        } else {
            stopZhuihaoCheckBox.setChecked(true);
        }
    }

    /**
     * Both help popups show the same title and pass the key zhuihao. Only the lexuan help shows
     * the popup's checkbox.
     */
    private void showStopZhuihaoHelp() {
        showConfirmPopup("停止追号条件说明", mContext.getResources().getString(R.string.dlt_stop_zhuihao_help),
                "zhuihao", "确定", false, false);
    }

    private void showLexuanHelp() {
        showConfirmPopup("停止追号条件说明", mContext.getResources().getString(R.string.lexuan_stop_zhuihao_help),
                "zhuihao", "确定", false, true);
    }

    private void toggleZhuiJiaBet() {
        if (zhuijiaBetCheckBox.isChecked()) {
            zhuijiaBetCheckBox.setChecked(false);
        } else {
            zhuijiaBetCheckBox.setChecked(true);
        }
    }

    /**
     * Requests account details tagged userInfoRequestTag. errorCode_SUCCESS routes the answer to
     * updateUserAccount.
     */
    void requestUserInfo(String usernNo) {
        userCenterService.requestUserAccount(usernNo, userInfoRequestTag);
    }

    /**
     * Null results are ignored; all others go to ResponseHandler with their request number.
     */
    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String requestNo) {
        if (returnBean == null) {
            return;
        }

        responseHandler.handle(returnBean, requestNo, "single");
    }

    /**
     * Gold lotteries only. The cash balance times 100 plus the gold balance is compared with the
     * formatted bet amount, after the text 金币 is removed. Cash 5 plus gold 400 gives 900, which is
     * short of a 1000 bet. Non-gold lotteries and unparsable values return false.
     */
    boolean isBalanceEnough(String balance, String goldBalance) {
        boolean balanceEnough = false;
        try {
            if (isGoldLottery) {
                balanceEnough = Double.valueOf(balance) * 100 + Double.valueOf(goldBalance) >= Double.valueOf(formatBetAmount().replace("金币", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return balanceEnough;
    }

    private void handlePlaceholder() {
    }

    /**
     * 去充值
     */
    final void openRecharge() {
        // Multi-period orders recharge on the chase route with the full amount. Single-period
        // orders also pass the coupon value. When a coupon applies, the amount loses its last
        // character and the coupon value, so 20 with a one-character unit and a coupon of 5
        // becomes 15. If that parse fails, the full amount is kept. It is started for request
        // 1000.
        Intent intent = new Intent(this, RechargeActivity.class);
        String amount = formatBetAmount();
        if (batchNum > 1) {
            intent.putExtra("isDirectionPay", true);
            intent.putExtra("turnDirection", "zhuiHaoBet");
        } else {
            intent.putExtra("couponAmount", betPojo.getArgument() + "元");
            intent.putExtra("isDirectionPay", true);
            intent.putExtra("turnDirection", "puTongBet");
            if (publicMethod.hasCoupon(betPojo)) {
                try {
                    amount = (Integer.valueOf(amount.substring(0, amount.length() - 1)) - betPojo.getArgument()) + unitText;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        intent.putExtra("orderAmount", amount);
        intent.putExtra("goldLottery", isGoldLottery);
        startActivityForResult(intent, 1000);
    }

    /**
     * 支付成功跳转第二个页面
     */
    final void openBetSuccess(ReturnBean returnBean, String turnDirection) {
        // Passes the period, lottery, order id and message from the result, and whether more than
        // one period was typed, to BetSuccessActivity. It then resets the slip, drops the request,
        // finishes the page and unregisters the lottery and MySsq services. Later bet calls
        // therefore return early.
        Intent intent = new Intent();
        intent.putExtra("Batchcode", betPojo.getBatchcode());
        intent.putExtra("Lotno", lotNo);
        intent.putExtra("orderId", JsonUtils.getValue("id", returnBean.getResult()));
        intent.putExtra("isTurnZhuiHao", isMultipleBet());
        intent.putExtra("turnDirection", turnDirection);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("isMachineSelection", isMachineSelection);
        intent.putExtra("isContinueBuy", isContinueBuy);
        intent.putExtra("isLotteryMoneyBuy", betPojo.isLotteryMoneyBuy());
        intent.putExtra("orderMessage", JsonUtils.getValue("orderMessage", returnBean.getResult()));
        intent.setClass(mContext, BetSuccessActivity.class);
        startActivity(intent);
        resetAfterBet();
        betPojo = null;
        finish();
        unregisterServices();
    }

    /**
     * True only when the period box holds an integer above 1. An empty box, including one showing
     * only its hint, counts as one period.
     */
    private boolean isMultipleBet() {
        boolean mutipleBet = false;
        try {
            String batchCount = zhuiHaoEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(batchCount) && Integer.valueOf(batchCount) > 1) {
                mutipleBet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutipleBet;
    }

    /**
     * 关闭菊花
     */
    private void dismissLoading() {
        // Does nothing unless the instance state has been saved since the last call. It then
        // clears that mark, and closes the confirm dialog for a positive batch status on a page
        // that is not finishing.
        try {
            if (isLockScreen) {
                isLockScreen = false;
            } else {
                return;
            }

            if (batchCodeStatus > 0 && !isFinishing()) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    confirmDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only results tagged batchCodeRequestCode count. The period code goes into batchCode, which
     * updateBetPojo later copies into the request. The status picks the message: -1 posts 6, 0
     * posts 7, and anything else posts 8.
     */
    @Override
    public void onBatchCodeStatus(CurrentBatchCodeBean currentBatchCodeBean, int status, String tag) {
        try {
            if (batchCodeRequestCode.equals(tag) && currentBatchCodeBean != null) {
                batchCode = currentBatchCodeBean.getBatchCode();
                batchCodeStatus = status;
                dismissLoading();
                Message msg = messageHandler.obtainMessage();
                if (batchCodeStatus == -1) {
                    msg.what = 6;
                } else if (batchCodeStatus == 0) {
                    msg.what = 7;
                } else {
                    msg.what = 8;
                }
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a bet tagged betInfoRequestCode with error code 0000 posts message 2 carrying the
     * result. Other codes are not handled in this method.
     */
    @Override
    public void onBetResult(String code, ReturnBean obj, String requestCode) {
        if (betInfoRequestCode.equals(requestCode)) {
            if ("0000".equals(obj.getErrorCode())) {
                Message msg = messageHandler.obtainMessage();
                msg.obj = obj;
                msg.what = 2;
                msg.sendToTarget();
            }
        }

    }

    /**
     * Posts every result as message 3 without checking its code.
     */
    @Override
    public void onResult(String retCode, ReturnBean returnBean) {
        Message msg = messageHandler.obtainMessage();
        msg.obj = returnBean;
        msg.what = 3;
        msg.sendToTarget();
    }

    /**
     * Countdown lotteries hand the bean to the handler as message 4. Other lotteries store a
     * non-empty period code straight into the request and ignore an empty one.
     */
    @Override
    public void onCurrentBatchCode(CurrentBatchCodeBean currentBatchCodeBean, String retCode) {
        if (currentBatchCodeBean != null) {
            if (isCountdownLottery()) {
                Message msg = messageHandler.obtainMessage();
                msg.obj = currentBatchCodeBean;
                msg.what = 4;
                msg.sendToTarget();
            } else {
                if (!TextUtils.isEmpty(currentBatchCodeBean.getBatchCode())) {
                    betPojo.setBatchcode(currentBatchCodeBean.getBatchCode());
                }
            }
        }
    }

    @Override
    public void onPrizeInfo(List<PrizeInfoBean> prizeInfoBeans, String s, String number) {

    }

    @Override
    public void onResponse(ReturnBean returnBean, String bean) {

    }

    /**
     * Packs the message, code and request tag into a Bundle under those keys and posts message 1.
     * Error handling therefore also runs on the handler's thread.
     */
    @Override
    public void errorCallBack(String lotno, String code, String message, String tag) {
        Message msg = messageHandler.obtainMessage();
        //通过bundle传递到handler
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("code", code);
        bundle.putString("requestCode", tag);
        msg.setData(bundle);
        msg.what = 1;
        msg.sendToTarget();
    }


    /**
     * The key, bindpsw or zhuihao from the callers here, goes to HighOrderBindPswDialogListener.
     * cancelable controls the cancel button, and checkButton controls the popup's checkbox.
     */
    private void showConfirmPopup(String title, String message, String key, String okMessage, boolean cancelable, boolean checkButton) {
        commonPopWindow.setCancelVisible(cancelable);
        commonPopWindow.setTitleAndMessage(title, message);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setConfirmText(okMessage);
        if (checkButton) {
            commonPopWindow.showCheckBox();
        }
        commonPopWindow.setOnPopClickListener(new HighOrderBindPswDialogListener(this, key));
    }

    /**
     * Users without a safety question go to BindPayInfoActivity first. Others go straight to
     * password binding with initFlag betBindPayPassword.
     */
    final void openBindPayPwd() {
        if (TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        } else {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        }
    }

    /**
     * Routes by tag. Account details update the saved user. The gold exchange limit runs
     * handleConsumption and closes the loading dialog. Any other tag is read as the
     * remaining-count answer, whose date and count go into NumberBasket.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean obj, String tag) {
        publicMethod.dismissDialog(loadingDialog);
        if (userInfoRequestTag.equals(tag)) {
            updateUserAccount((ReturnBean) obj);
        } else if (goldExchangeLimitCode.equals(tag)) {
            handleConsumption((ReturnBean) obj);
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
        } else {//查询剩余注数
            MySsqBean usableBetNumbers = JsonUtils.parseObject(((ReturnBean) obj).getResult().toString(), MySsqBean.class);
            numberBasket.setCurrentDate(usableBetNumbers.getCurrenDate());
            numberBasket.setRemainNum(usableBetNumbers.getRemainNum());
        }
    }

    /**
     * Parses the account JSON into the user bean from UserUtils and saves it; the injected
     * userBean field is replaced by that bean. Nothing happens when no user bean is stored.
     */
    private void updateUserAccount(ReturnBean returnBean) {
        try {
            userBean = userUtils.getUserBean();
            if (userBean != null) {
                UserAccountBean userAccountBean = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
                userBean.setUserAccountBean(userAccountBean);
                userUtils.saveUserBean(userBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> mDatas, String tag) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Lotteries for which the page reports resume and pause to StatisticsUtils.
     */
    private boolean isRefreshLottery() {
        return PublicMethod.isLexuanLottery(lotNo) || "1007".equals(lotNo) || "2009".equals(lotNo) || "1804".equals(lotNo)
                || "1002".equals(lotNo) || "2002".equals(lotNo) || "2003".equals(lotNo)
                || "1003".equals(lotNo) || "2004".equals(lotNo) || "bjdc".equals(lotNo)
                || "4002".equals(lotNo) || "4001".equals(lotNo);
    }

    /**
     * Each resume refreshes account details for a logged-in user and asks for the period status of
     * live-period lotteries. It then registers the lottery service.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isRefreshLottery()) {
            StatisticsUtils.onResume(this);
        }
        if (userUtils.isLogin()) {
            userNo = shellRW.getString("addInfo", "userno", "");
            requestUserInfo(userNo);
        }

        if (needsBatchCode()) {
            requestBatchCode();
        }

        MobclickAgent.onResume(this);
        lotteryService.register(this);
    }

    /**
     * Same test as showBatchCodeLayout. These lotteries take their period from batchCode in every
     * updateBetPojo and refresh it on every resume.
     */
    private boolean needsBatchCode() {
        return PublicMethod.isExpandedLottery(lotNo) || PublicMethod.isLexuanLottery(lotNo)
                || PublicMethod.isSscLotno(lotNo) || PublicMethod.is10MinLotno(lotNo)
                || "2009".equals(lotNo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (isRefreshLottery()) {
            StatisticsUtils.onPause(this);
        }
    }

    /**
     * Null results are ignored; others are handled with an empty request number, unlike
     * updatePersonalInfo.
     */
    @Override
    public void onStatusResponse(ReturnBean object, String requestNo) {
        if (null == object) {
            return;
        }

        responseHandler.handle(object, "", "single");
    }

    @Override
    public void onBetQuery(List<BetQueryBean> betQueryBeans, ReturnBean bean) {

    }

    @Override
    public void onQueryResponse(ReturnBean bean, String msg) {

    }

    @Override
    public void errorCode_ERROR(String message, String code, String resultDesc, String tag) {

    }

    @Override
    public void onSelect(String betType) {
        // Called by the bet-site popup with the chosen type.
        requestBetSites(betType);
    }

    private void requestBetSites(String betType) {
        // A non-null progressDialog means a request is already running, so the call is dropped.
        // Otherwise it shows the loading dialog, refreshes the request from the screen, and sends
        // it for the chosen site type under betSitesRequestCode.
        try {
            if (progressDialog != null) {
                return;
            }

            progressDialog = publicMethod.showLoadingDialog(mContext);
            updateBetPojo();
            lotteryService.betToSite(betPojo, betType, betSitesRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 体彩投注站数据
     */
    private void setupBetSitesEntry() {
        // Runs only in preview mode, for a logged-in user paying cash rather than gold, money-buy
        // or gold-buy. It reads the cached site list from preferences. The icon becomes visible
        // only when the parsed list has entries, but the click listener is set whenever the cached
        // text is not empty.
        try {
            if (AppConstants.isPreview && userUtils.isLogin() && !betPojo.isLotteryMoneyBuy() && !isGoldLottery && !betPojo.isGoldBuy()) {
                String betSitesObj = shellRW.getPreferences("lotterybetsites").getString("lotterybetsiteslist", "");
                if (!TextUtils.isEmpty(betSitesObj)) {
                    List<LotteryBetSitesBean> betSitesBeanList = JsonUtils.parseList(betSitesObj, LotteryBetSitesBean.class);
                    if (userUtils.isLogin() && betSitesBeanList != null && betSitesBeanList.size() > 0) {
                        lotteryBetSites.setVisibility(View.VISIBLE);
                    }
                    lotteryBetSites.setOnClickListener(new HighOrderShareClickListener(this, betSitesBeanList));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据lotno 获取batchcode
     */
    final void requestBatchCode() {
        // Status request tagged batchCodeRequestCode. The answer arrives in onBatchCodeStatus.
        lotteryService.requestBatchCodeStatus(lotNo, publicMethod.getLotteryCategory(isGoldLottery), batchCodeRequestCode);
    }

    protected void postRefresh(String text) {
        // Runs HighOrderRefreshTask once after 3000 ms, on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new HighOrderRefreshTask(this), 3000);
    }

    void showLoadingPopup(String title, String message) {
        // Skipped while the page is finishing. It first closes the common popup and any earlier
        // confirm dialog, so only one is shown. It then opens a new CutoffDialog that outside
        // touches cannot close, with its confirm action going to HighOrderCancelDialogListener.
        if (!isFinishing()) {
            if (commonPopWindow != null) {
                commonPopWindow.dismiss();
            }
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            confirmDialog = new CutoffDialog(this);
            confirmDialog.setMessage(message);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
            confirmDialog.setOnConfirmListener(new HighOrderCancelDialogListener(this));
        }
    }

    @Override
    public void onServiceResponse(ReturnBean returnBean, String requestCode) {
        // Forwards the response to ResponseHandler without a null check.
        responseHandler.handle(returnBean, requestCode, "single");
    }


    private void showBatchCodeLayout() {
        // Must run after readIntentExtras has set lotNo. It shows the period bar only for the
        // live-period lotteries that needsBatchCode lists.
        if (PublicMethod.isExpandedLottery(lotNo) || PublicMethod.isLexuanLottery(lotNo) || PublicMethod.isSscLotno(lotNo) || PublicMethod.is10MinLotno(lotNo) || "2009".equals(lotNo)) {
            batchCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setBatchCodeText(String batchCodeText) {
        // Without a colon, the text is shown plain. Otherwise the part before the first colon gets
        // one color and everything after it gets the countdown color; the colon itself stays
        // uncolored. For "AB:12", indices 0 to 2 and 3 to 5 are colored.
        int index = batchCodeText.indexOf(":");
        if (index == -1) {
            batchCodeShow.setText(batchCodeText);
        } else {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(batchCodeText);
            ForegroundColorSpan foregroundText = new ForegroundColorSpan(getResources().getColor(R.color.jc_xi_data_text));
            ForegroundColorSpan foregroundNum = new ForegroundColorSpan(getResources().getColor(R.color.high_lottery_countdown_text_color));
            spannableBuilder.setSpan(foregroundText, 0, index, Spanned.SPAN_COMPOSING);
            spannableBuilder.setSpan(foregroundNum, index + 1, batchCodeText.length(), Spanned.SPAN_COMPOSING);
            batchCodeShow.setText(spannableBuilder);
        }
    }

    @Override
    public void onOrderResponse(ReturnBean returnBean, String requestCode) {

    }

    private void requestGoldBalance() {
        // Allows one gold query at a time. The flag is cleared before the query and set again by
        // handleConsumption or by a request-1000 result. The answer reaches errorCode_SUCCESS
        // under goldExchangeLimitCode.
        if (!canRetryGoldQuery) {
            return;
        }
        progressDialog = publicMethod.showLoadingDialog(this);
        canRetryGoldQuery = false;
        goldConfigService.queryExchangeLimit(userUtils.getUserBean().getUserno(), goldExchangeLimitCode);
    }

    private void handleConsumption(ReturnBean returnBean) {
        // Compares the gap between bet amount and gold balance with the exchange limit. Take bet
        // 1000, gold 400, gap 600. With limit 500 the limit dialog opens. With limit 800 and cash
        // 10 the total 1400 suffices, so the exchange dialog opens. With cash 5 the total 900
        // falls short: below the free limit recharge opens, otherwise the password dialog. A gap
        // at or below zero submits or asks for the password.
        try {
            double consumption = Double.valueOf(JsonUtils.parseObject(returnBean.getResult(), UserConsumptionBean.class).getBalance());
            String balance = userUtils.getUserBean().getUserAccountBean().getBalance();
            String goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            long betAmount = calcBetAmount();

            double gap = betAmount - Double.valueOf(goldBalance);

            if (gap > consumption) {
                showGoldExchangeDialog(consumption, gap, Double.valueOf(goldBalance), betAmount);
                canRetryGoldQuery = true;
            } else if (isBalanceEnough(balance, goldBalance)) {
                //足够支付 不展示兑换窗口；不足时显示兑换窗口
                if (gap <= 0) {
                    if (isBelowFreeLimit()) {
                        submitOrder(false);
                    } else {
                        showPayDialog();
                    }
                } else {
                    showGoldExchangeDialog(consumption, gap, Double.valueOf(goldBalance), betAmount);
                }
                canRetryGoldQuery = true;
            } else {
                if (this.isBelowFreeLimit()) {
                    publicMethod.showToast(this, "可用余额不足");
                    updateBetPojo();
                    openRecharge();
                } else {
                    showPayDialog();
                    canRetryGoldQuery = true;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void showGoldExchangeDialog(double consumption, double gap, double goldBalance, long attr) {
        // Creates the dialog once and reuses it. Over the limit, it shows the limit view with the
        // limit divided by 100. Below the free limit, it shows the plain exchange view; otherwise,
        // the view that asks for a password. Its result comes back through HighOrderPayCallback.
        if (goldExchangeDialog == null) {
            goldExchangeDialog = new GoldCashDialog(this);
        }

        if (gap > consumption) {//不能兑换
            goldExchangeDialog.showExchangeLimit(gap, consumption / 100);
        } else if (isBelowFreeLimit()) {
            goldExchangeDialog.showExchangePayment(attr, goldBalance, gap);
        } else {
            goldExchangeDialog.showPasswordPayment(attr, goldBalance, gap);
        }
        goldExchangeDialog.show();
        goldExchangeDialog.setCallback(new HighOrderPayCallback(this));
    }

    /*
     * 投注请求
     */
    public void submitWithPassword(String password, boolean needsPassword) {
        // Shares the canSubmitBet guard with sendBetRequest. The gold to charge is the gap between
        // bet amount and gold balance, rounded up: 1000 against 400.5 is 599.5, ceilYuan gives
        // 6.0, and times 100 that is 600. updateBetPojo runs first because it resets the charge
        // amount to 0. The bet always goes out as a gold bet.
        if (!canSubmitBet) {
            return;
        }

        progressDialog = publicMethod.showLoadingDialog(mContext);
        canSubmitBet = false;
        double delta = ceilYuan(Double.valueOf(calcBetAmount()) - Double.valueOf((userUtils.getUserBean()).
                getUserAccountBean().getGoldBalance())) * 100;

        updateBetPojo();
        if (needsPassword) {
            betPojo.setEncPassword(password);
        } else {
            betPojo.setEncPassword("");
        }
        betPojo.setGolgChargeAmt("" + Math.round(delta));
        lotteryService.bet(betPojo, true, betInfoRequestCode);
    }

    private double ceilYuan(double fen) {
        // Rounds up to a whole value and divides by 100. The caller multiplies by 100 again, so
        // the net effect is Math.ceil.
        return Math.ceil(fen) / 100;
    }

}
