/*
 * Runs the personal-center screen, which shows the account header, balances, coupons, level
 * badges, a free-gift banner, a marketing notice and an expandable list of functions. Cached
 * configuration is loaded in onCreate, and onResume then resets the views and fires the service
 * requests for the current login state. Each service calls back with a string tag. The result goes
 * through resultDispatcher and comes back into errorCode_SUCCESS or errorCallBack, which branch on
 * the same tag. Shared state such as userBean, headPicDir, featureJson and couponDisplay is
 * written by these handlers and read by later view updates. Small flags and cached JSON are kept
 * in shellRW preferences and in files under the app's serialization directory.
 */
package com.briderel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.briderel.activity.common.login.FindBackPasswordActivity;
import com.briderel.activity.common.login.RegisterActivityPhoneNumber;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.BindUserInfoActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.WithdrawMoneyActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.adapter.FunctionListAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.ImgPopWindow;
import com.briderel.component.PersonalExpandListView;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.contansts.AppConstants;
import com.briderel.contansts.PersonalCenterConfig;
import com.briderel.contansts.SerializationConstants;
import com.briderel.controller.service.FreeLotteryGiftService;
import com.briderel.controller.service.MarketingService;
import com.briderel.controller.service.MyCouponService;
import com.briderel.controller.service.PersonalCenterConfigService;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.controller.service.UserConfigInfoService;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserLevelBean;
import com.briderel.util.CutCircleImgUtils;
import com.briderel.util.FileUtil;
import com.briderel.util.FileUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.NetworkUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.database.DbHelper;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import cache.BitmapCache;
import callbacks.AnalysisCallback2;
import callbacks.FreeLotteryGiftListener;
import callbacks.MarketingCallback;
import callbacks.MyCouponListener;
import callbacks.PersonalCenterConfigListener;
import callbacks.UserCenterCallback;
import callbacks.UserConfigCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Listens for clicks and group clicks itself, and is registered as the listener for every injected
 * service it calls, so one instance receives every response for this screen.
 */
public class PersonalActivity extends RoboActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener, ErrorCallback, MarketingCallback, MyCouponListener, PersonalCenterConfigListener, UserCenterCallback, UserConfigCallback, AnalysisCallback2, FreeLotteryGiftListener {
    private Context context = this;
    
    @Inject
    ShellRW shellRW;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    LotteryApi httpCommonInterfance;
    
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcSystemService qmcSystemService;
    @Inject
    private DbHelper dbhelper;
    
    @InjectView(R.id.settingBtn)
    private ImageView settingButton;
    
    @InjectView(R.id.container)
    private RelativeLayout container;
    
    @InjectView(R.id.container_username)
    private RelativeLayout usernameContainer;
    
    // 登录注册按钮布局
    @InjectView(R.id.userName)
    private TextView userNameText;
    
	@InjectView(R.id.user_head_image)
	private CutCircleImgUtils headImageView;
	
    @InjectView(R.id.personInfoBtn)
    private LinearLayout personInfoButton;
    
    // 账户余额
    @InjectView(R.id.text_account_cash_money)
    private TextView cashMoneyText;
    @InjectView(R.id.text_account_points_money)
    private TextView pointsMoneyText;
    @InjectView(R.id.textExchangeCashMoney)
    private TextView exchangeCashText;
    
    @Inject
    private MarketingService marketingService;
    @InjectView(R.id.marketMessageText)
    private ScrollTextViewLayout marketMessageLayout;

    @InjectView(R.id.bottomTiShiLayout)
    private RelativeLayout bottomTipLayout;

    // 优惠券
    @Inject
    private MyCouponService myCouponService;
    @InjectView(R.id.couponLayout)
    private RelativeLayout couponLayout;
    @Inject
    private PersonalCenterConfigService personalCenterConfigService;
    @Inject
    private PersonalCenterConfig personalCenterManger;
    @Inject
    private QmcActivityManager qmcActivityManager;
    
    @InjectView(R.id.coupon_sign)
    private TextView couponSignText;
    @InjectView(R.id.coupon_num)
    private TextView couponNumText;


    // 充值提现
    @InjectView(R.id.btn_recharge)
    private RelativeLayout rechargeButton;
    @InjectView(R.id.btn_withdrawals)
    private RelativeLayout withdrawButton;
    @InjectView(R.id.btn_coupon)
    private RelativeLayout couponButton;
    
    // 等级、进入个人中心
    @InjectView(R.id.personal_rank)
    private ImageView personRankView;
    @InjectView(R.id.text_blank)
    private TextView textBlank;
    @InjectView(R.id.enter_personal_info)
    private ImageView enterInfoImage;
    
    //活动图标
    @InjectView(R.id.lottery_gift_layout)
    private RelativeLayout lotteryGiftLayout;
    @InjectView(R.id.lottery_gift_tips)
    private TextView lotteryGiftTips;
    @InjectView(R.id.receiveFreeLotteryBtn)
    private Button receiveFreeLotteryButton;
    @InjectView(R.id.cancelButton)
    private ImageView cancelImage;
    
    @InjectView(R.id.newUserTask)
    private ImageView newUserTaskImage;
    
    @InjectView(R.id.userTopImage)
	private ImageView userTopImage;
    @InjectView(R.id.view_top)
    private View viewTop;
    private String userLevel;


    // 功能列表
    @InjectView(R.id.personal_center_function_list)
    private PersonalExpandListView functionList;
    @Inject
    private FunctionListAdapter functionAdapter;
    /**
     * Holds the last "userCenter" alert entry found by loadAlertMessage; it keeps its earlier
     * value when a later read finds no matching entry.
     */
    private AlertMsgBean alertMsg = null;
    private Bitmap headBitmap;
    private String headImageDir;

    private ProgressDialog progressDialog;

    /**
     * Set by the first successful personCenter notice response; while it is non-null,
     * refreshAccountView skips asking for the notice again.
     */
    private BaseBean lastResponse;
    protected View contentView;
    @Inject
    private UserBean userBean;

    /**
     * Relative folder for the logged-in user's cached head picture, built as
     * "/userheadpic/<userno>/" and resolved to an absolute path by FileUtil.getDirPath.
     */
    private String headPicDir;// 用户头像目录

    @Inject
    CommonPopWindow commonPopWindow;
    
    @Inject
    private ImgPopWindow commonImgPopWindow;
    
    @Inject
    private CommonImgAndTextPopWindow commonImgAndTextPopWindow;
    
    /**
     * Receives raw service results with their tag and a "single" or "list" mode, and routes the
     * outcome back into this activity's errorCode_SUCCESS or errorCallBack methods.
     */
    private ResponseHandler resultDispatcher = new ResponseHandler(this);

    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 3000 ms of it leaves the app.
     */
    private long lastBackPressTime;

    /**
     * These tags are passed with each request and compared in the result callbacks, so changing a
     * value here must match the comparisons in errorCode_SUCCESS, errorCode_ERROR and
     * errorCallBack.
     */
    private String myCouponTag = "myCoupon";
    private String personCenterTag = "personCenter"; // 公告
    private String noLoginTag = "noLogin"; // 公告
    private String personalConfigTag = "personalConfig"; // 功能列表
    /**
     * Also sent to the coupon page as the "couponSign" extra, so it holds the value from the last
     * coupon response.
     */
    private String couponDisplay = ""; // 优惠券显示方式，"0"时显示数量
    private String hotLinePhone = "400-123-4567"; // 热线
    private String featureJson; // 功能列表json
    private boolean firstLoad = true;// 首次加载页面标识
    /**
     * Statistics codes indexed by function-list group position, covering positions 0 to 6;
     * position 6 is handled apart in loadAlertMessage2.
     */
    private String[] functionCodes = {"grzx_grxx", "grzx_jjzz", "grzx_xjjy", "grzx_jbjj", "grzx_wdssq",
            "grzx_zxkf", "grzx_kfrx"};
    private ArrayList<List<Map<String, Object>>> functionGroups = new ArrayList<>();
    
    @Inject
    private UserCenterService userCenterService;

    @Inject
    private UserConfigInfoService userConfigInfoService; // 接收服务热线时间段用到
 
    @Inject
    private UserUtils userUtils;
 
    private boolean giftBannerShown = false;

	private String userInfoTag="PersonalActivityUserInfo";
    @Inject
    private FreeLotteryGiftService freeLotteryGiftService;
  

    /**
     * The order matters: setupContacts binds the cached function data to the adapter before
     * setupFunctionList attaches the adapter and expands groups by index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal);
        setupContacts();
        setupFunctionList();
    }

    /**
     * Loads the cached config, reads the stored user and registers this activity with each service
     * and the activity manager. Any exception is printed and swallowed, so a failure part-way
     * leaves the later listeners unregistered.
     */
    private void setupContacts() {
        try {
            loadCachedConfig();
            userBean = userUtils.getUserBean();
            if (userBean != null) {
                // For example, user number 1024 gives "/userheadpic/1024/".
                headPicDir = "/userheadpic/" + userBean.getUserno().toString() + "/";// 生成用户头像对应的目录
            }
           
            qmcActivityManager.addActivity(this);
            marketingService.addListener((MarketingCallback) this);
            personalCenterConfigService.addListener((PersonalCenterConfigListener) this);
            userCenterService.addListener((UserCenterCallback) this);
            // Services that take both addListener and registerCallback get this activity as a
            // result listener and as an error callback; onDestroy removes most of these again.
            userCenterService.registerCallback(this);
            userConfigInfoService.addListener((UserConfigCallback) this);
            freeLotteryGiftService.addListener((FreeLotteryGiftListener) this);
            freeLotteryGiftService.registerCallback(this);
            myCouponService.addListener((MyCouponListener) this);
            myCouponService.registerCallback(this);

            // Runs last so that a customer-service notification can open its page once the
            // listeners are in place.
            checkServiceIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the function-list JSON from the serialized file first, and from the
     * "addInfo"/"personalCenterConfig" preference only when the file is missing. When the file
     * exists, the preference copy is deleted, so the file becomes the single source.
     */
    private void loadCachedConfig() {
        try {
            String personConfigInfo = "";
            Object object = FileUtils.readObject(getFilesDir().toString() + "/serialization/"
                    + SerializationConstants.personConfigFile);
            if (object != null) {
                personConfigInfo = (String) object;
                if (shellRW.contains("addInfo", "personalCenterConfig")) {
                    shellRW.remove("addInfo", "personalCenterConfig");
                }
            } else if (shellRW.contains("addInfo", "personalCenterConfig")) {
                personConfigInfo = shellRW.getString("addInfo", "personalCenterConfig", "");
            }

            // Groups are loaded and bound even when no config JSON was found, so the list still
            // has its group structure before any network response.
            loadFunctionGroups();
            bindFunctionAdapter();
            if (!TextUtils.isEmpty(personConfigInfo)) {
                loadFunctionList(personConfigInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixes the username container height at 191 dp, converted to pixels for the current screen
     * density.
     */
    private void adjustUsernameHeight() {
        RelativeLayout.LayoutParams para;
            para = (RelativeLayout.LayoutParams) usernameContainer.getLayoutParams();
            para.height = RandomUtils.dpToPx(191.0f, context); 
            usernameContainer.setLayoutParams(para);
    }
    

    /***
     * 加载功能列表组
     */
    public void loadFunctionGroups() {
        // Replaces the group list with the config manager's list; bindFunctionAdapter must run
        // afterwards for the adapter to see it.
        functionGroups = personalCenterManger.getFunctionGroups();
    }

    /**
     * 加载功能列表项数据
     *
     * @param configJson json格式，按module区分开
     */
    private void loadFunctionList(String configJson) {
        // Parses the module-keyed JSON into item maps and gives them to the adapter; a parse error
        // is printed and leaves the adapter's earlier list in place.
        try {
            List<Map<String, Object>> userCenterList = personalCenterManger.parseFunctionList(configJson);
            functionAdapter.setFunctionList(userCenterList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 将组名、子项数据绑定到适配器上
    public void bindFunctionAdapter() {
        functionAdapter.setData(context, functionGroups, publicMethod, userUtils);
    }

    /**
     * Stores the new intent so that checkServiceIntent, which reads getIntent(), sees the extras
     * of this delivery rather than the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        checkServiceIntent();
    }


    /**
     * Sets the sticky "isRecharge" preference to true once either balance is non-zero, and never
     * clears it.
     */
    private void updateRechargeFlag() {
        try {
            if (shellRW.getBoolean("addInfo", "isRecharge", false)) {
                return;
            } else {
                // The text views are parsed back into numbers, so this must run after
                // updateBalances has replaced the "--" placeholders; while "--" is shown, valueOf
                // throws and the catch leaves the flag unchanged. For example, "0.00" and "12.50"
                // give exchange != 0 and set the flag.
                Double cash = Double.valueOf(cashMoneyText.getText().toString());// 账户余额
                Double exchange = Double.valueOf(exchangeCashText.getText().toString());
                if (cash != 0 || exchange != 0) {
                    shellRW.putBoolean("addInfo", "isRecharge", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts placeholders into the balance views, redraws the header for the current login state,
     * and asks for the notice only until one response has been cached.
     */
    private void refreshAccountView() {
        resetAccountViews(); // 初始化视图
        updateUserHeader();
        if (lastResponse == null) {
            requestMarketData();
        }
    }

    /**
     * Clears the figures shown for any earlier user so that stale balances and coupon badges are
     * not shown while new requests are pending.
     */
    private void resetAccountViews() {
        // 初始化视图
        cashMoneyText.setText("--");
        pointsMoneyText.setText("--");
        exchangeCashText.setText("--");
        couponNumText.setVisibility(View.GONE);
        couponSignText.setVisibility(View.GONE);

        if (!userUtils.isLogin()) {
            personRankView.setVisibility(View.GONE);
        } else {
            headPicDir = "/userheadpic/" + userBean.getUserno().toString() + "/";// 生成用户头像对应的目录
        }

        // Dropping the cached bitmap makes updateUserHeader reload the head picture from disk
        // instead of showing the previous user's image.
        if (headBitmap != null) {
            headBitmap = null;
        }
    }

    private void requestMarketData() {
        // 请求个人中心公告
        marketingService.requestMarketInfo(personCenterTag, "1");
    }

    private void requestMyCoupon() {
        // Needs a non-null userBean; onResume calls it only after isLogin() is true.
        myCouponService.requestMyCoupon(myCouponTag, userBean.getUserno());

    }

    /**
     * A guest sees a clickable login/register label and the default portrait. For a logged-in
     * user, the nickname is shown, or the user name when the nickname is empty.
     */
    private void updateUserHeader() {
        if (!userUtils.isLogin()) {
            userNameText.setText("登录/注册");
            // Clicking the label reaches the R.id.userName case in onClick, which opens the login
            // page.
            userNameText.setOnClickListener(this);
            headImageView.setImageResource(R.drawable.head_portrait);
        } else if (userBean != null && !"".equals(userBean)) {
            userNameText.setClickable(false);
            if (TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
                userNameText.setText(userBean.getUserName());
            } else {
                userNameText.setText(userBean.getUserAccountBean().getNickName());
            }
            // 设置用户头像
            if (headPicDir != null) {
                headImageDir = FileUtil.getDirPath(this, headPicDir);// 得到用户头像文件夹
                String[] picArray = FileUtil.listFileNames(headImageDir);// 获取目录下的所有文件
                // Only the first file name returned for the folder is used as the head picture,
                // and it is read through the shared BitmapCache.
                if (picArray != null && picArray.length > 0) {
                    String headImageName = picArray[0];// 取第一张图片
                    BitmapCache bitmapCache = BitmapCache.getInstance();
                    headBitmap = bitmapCache.getBitmap(headImageDir + headImageName);
                }

                try {
                    // The cached bitmap is shown only if the account still has a non-empty headpic
                    // value; otherwise the default portrait replaces any earlier image.
                    if (headBitmap != null && picArray != null && picArray.length > 0
                            && !TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {

                        headImageView.setImageBitmap(headBitmap);
                    } else {
                        headImageView.setImageResource(R.drawable.head_portrait);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Attaches the adapter and expands groups by fixed position, so the group order from
     * personalCenterManger must match these indexes.
     */
    private void setupFunctionList() {
        // 设置客服电话
        functionAdapter.setHotLinePhone(hotLinePhone);

        functionList.setAdapter(functionAdapter);

        // Guests get group 3 expanded and logged-in users groups 0 and 1; group 4 is expanded in
        // both cases.
        if (!userUtils.isLogin()) {// 游客
            functionList.expandGroup(3);
        } else {
            functionList.expandGroup(0);
            functionList.expandGroup(1);
        }
        functionList.expandGroup(4);

        bindClickListeners();
    }

    /**
     * All buttons share this activity's onClick, which tells them apart by view id.
     */
    private void bindClickListeners() {
        // 设置点击监听

        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        personInfoButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        functionList.setOnGroupClickListener(this);
        // 优惠券
        couponLayout.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        // 等级、进入个人中心
        personRankView.setOnClickListener(this);
        enterInfoImage.setOnClickListener(this);
        textBlank.setOnClickListener(this);
        headImageView.setOnClickListener(this);
       receiveFreeLotteryButton.setOnClickListener(this);
       cancelImage.setOnClickListener(this);
       newUserTaskImage.setOnClickListener(this);
    }

    private void reserved() {
    }

    /**
     * Shows a loading dialog that can be dismissed by touching outside it; handleUserInfoResponse
     * closes it on success, and errorCallBack passes it to the error handler on failure.
     */
    private void requestUserInfo() {
        if (userBean != null) {
            progressDialog = publicMethod.showLoadingDialog(this);
            progressDialog.setCanceledOnTouchOutside(true);
            userCenterService.requestUserInfo(userBean.getUserno(), userInfoTag);
        }
    }

    /**
     * Copies the drawable, non-drawable and gold balances into the three text views, using "0.00"
     * for any empty value, then refreshes the header from the same userBean.
     */
    private void updateBalances() {
        try {
            if (userBean != null) {
                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getDrawBalance())) {
                    cashMoneyText.setText(userBean.getUserAccountBean().getDrawBalance());
                } else {
                    cashMoneyText.setText("0.00");
                }

                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNoDrawBalance())) {
                    exchangeCashText.setText(userBean.getUserAccountBean().getNoDrawBalance());
                } else {
                    exchangeCashText.setText("0.00");
                }

                // 积分兑换
                if (!TextUtils.isEmpty(userBean.getUserAccountBean().getGoldBalance())) {
                    pointsMoneyText.setText(userBean.getUserAccountBean().getGoldBalance());
                } else {
                    pointsMoneyText.setText("0.00");
                }
                // Redrawing the header here picks up a nickname or head picture changed by the new
                // account data.
                updateUserHeader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRecharge() {
        Intent intent = new Intent(this, RechargeActivity.class);
        startActivity(intent);
    }

    /**
     * Reloads the stored user before checking, so bank details bound on another screen since
     * onResume are taken into account.
     */
    private void openWithdraw() {
        userBean = userUtils.getUserBean();

        if (userBean != null && userBean.getUserAccountBean() != null) {
            // When any bank field is missing, the user is sent to the binding page with
            // "isWithdraw" set to true instead of the withdrawal page.
            if (isBankInfoIncomplete(userBean)) {// 没有绑定银行卡信息，
                // 提示先绑定银行卡信息后再提款
                ToastUtils.show(this, R.string.bind_bank_first);
                Intent intent = new Intent(this, BindUserInfoActivity.class);
                intent.putExtra("isWithdraw", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WithdrawMoneyActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * True when any of bank name, bank number, holder name or certificate id is null or the empty
     * string. For example, a filled bank number with an empty name still counts as incomplete.
     */
    private boolean isBankInfoIncomplete(UserBean userBean) {
        return userBean.getUserAccountBean().getBankName() == null || "".equals(userBean.getUserAccountBean().getBankName())
                || userBean.getUserAccountBean().getBankNo() == null || "".equals(userBean.getUserAccountBean().getBankNo())
                || userBean.getUserAccountBean().getName() == null || "".equals(userBean.getUserAccountBean().getName())
                || userBean.getUserAccountBean().getCertId() == null || "".equals(userBean.getUserAccountBean().getCertId());
    }

    private void openPersonalCenter() {
        Intent intent = new Intent(this, PersonalCenterActivity.class);
        startActivity(intent);
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Pages that need an account check isLogin() first and fall back to the login page; statistics
     * are tracked only after the target page is started.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 设置
            case R.id.settingBtn:
                openSettings();
                StatisticsUtils.trackPageStart(context,"grzx_xtsz");
                break;
            case R.id.cancelButton:
            	// Closing the banner also tells the server the gift was declined, with actState
            	// "1" and the "cancelRequest" tag, whose errors errorCallBack does not show.
            	setGiftBannerVisible(false);
            	// actState：1 取消，2 领取
            	requestGiftReceive("1","cancelRequest");
            	break;
            case R.id.couponLayout:
                // 进入优惠券页面
                openCouponList();
                StatisticsUtils.trackPageStart(context,"grzx_yhq");
                break;

            case R.id.userName:
            case R.id.btn_login:
                openLogin();
                break;

            case R.id.btn_register:
                openRegister();
                break;

            case R.id.textFindBackPssword:
                openFindPassword();
                break;
            case R.id.text_blank:
            case R.id.enter_personal_info:
            case R.id.user_head_image:
                // The blank text, arrow and head picture share one behaviour: login for guests,
                // the account page for logged-in users.
                if (!userUtils.isLogin()) {
                    // 进入登陆页面
                    openLogin();
                } else {
                    // 进入“用户中心”相关页面
                    openPersonalCenter();
                    StatisticsUtils.trackPageStart(context,"grzx_yhsj");
                }
                break;
            case R.id.personal_rank:
                // 进入用户等级体系页面
                Intent intent = new Intent(context, ActionDetailActivity.class);
                intent.putExtra("linkUrl", AppConstants.yhtxMainUrl);
                context.startActivity(intent);
                StatisticsUtil.onEvent(context, "Yh_tixi");
                break;
            case R.id.newUserTask:
            	openNewUserTask();
            	break;
            // 充值
            case R.id.btn_recharge:
                openRecharge();
                StatisticsUtils.trackPageStart(context, "grzx_cz");
                break;
            // 提款
            case R.id.btn_withdrawals:
                // This case opens the login page directly, without setting the format-setting flag
                // that openLogin sets.
                if (!userUtils.isLogin()) {
                    // 进入登陆页面
                    Intent loginIntent = new Intent(this, UserLoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    openWithdraw();
                    StatisticsUtils.trackPageStart(context, "grzx_tk");
                }
                break;
            // 优惠券
            case R.id.btn_coupon:
                if (!userUtils.isLogin()) {
                    // 进入登陆页面
                    Intent couponIntent = new Intent(this, UserLoginActivity.class);
                    startActivity(couponIntent);
                } else {
                    openCouponList();
                    StatisticsUtils.trackPageStart(context,"grzx_yhq");
                }
                break;

            // Hides the banner before the claim request returns; success is reported by the
            // "receiveRequest" branch in errorCode_SUCCESS.
            case R.id.receiveFreeLotteryBtn:
            	setGiftBannerVisible(false);
            	requestGiftReceive("2","receiveRequest");
            break;
            default:
                break;

        }
    }
    
    private void openNewUserTask(){
    	Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl",AppConstants.newPeopleTaskUrl );
        startActivity(intent);
    }

	/**
	 * When shown, the tip text is built from four HTML colour and size spans joined in order and
	 * rendered with Html.fromHtml.
	 */
	private void setGiftBannerVisible(boolean show) {
		if(show) {
			String str = "";
			str += PublicMethod.formatSizedColorText("免费赠送您1注", "#704c27","28px");
			str += PublicMethod.formatSizedColorText("双色球","#ff5000","30px");
			str += PublicMethod.formatSizedColorText("或", "#704c27","28px");
			str += PublicMethod.formatSizedColorText("大乐透","#ff5000","30px");
			lotteryGiftTips.setText(Html.fromHtml(str));
			lotteryGiftLayout.setVisibility(View.VISIBLE);
		}else{
			lotteryGiftLayout.setVisibility(View.GONE);
		}
	}

	private void hideTagIcons() {
		userTopImage.setVisibility(View.GONE);
		newUserTaskImage.setVisibility(View.GONE);
	}


    /**
     * Reads "num" and "display" from the result JSON. A display of "0" shows the count badge, and
     * any other value shows the sign text holding num.
     */
    private void handleCouponResponse(ReturnBean returnBean) {
        // 设置优惠券数值
        String couponResult = returnBean.getResult();
        String couponNum = com.briderel.util.JsonUtils.getValue("num", couponResult);
        couponDisplay = com.briderel.util.JsonUtils.getValue("display", couponResult);
        try {
            // For example, display "0" with num "3" shows "3" in couponNumText; display "0" with
            // num "0" hides both views; display "1" with num "3" shows "3" in couponSignText.
            if ("0".equals(couponDisplay)) {
                couponSignText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(couponNum) || "0".equals(couponNum)) {
                    couponNumText.setVisibility(View.GONE);
                } else {
                    couponNumText.setVisibility(View.VISIBLE);
                    couponNumText.setText(couponNum);
                }
            } else {
                couponNumText.setVisibility(View.GONE);
                couponSignText.setVisibility(View.VISIBLE);
                couponSignText.setText(couponNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideCouponLayout() {
        couponLayout.setVisibility(View.GONE);
    }

    /**
     * Passes couponDisplay so the web page can show coupons in the same mode as the badge.
     */
    private void openCouponList() { // 进入优惠券
        Intent intent = new Intent(this, ActionDetailActivity.class);
        intent.putExtra("linkUrl", AppConstants.youHuiUrl);
        intent.putExtra("actionTitle", "我的优惠券");
        intent.putExtra("couponSign", couponDisplay);
        startActivity(intent);
        StatisticsUtil.onEvent(this, "My_c");
    }

	/**
	 * Only forwards; the tag decides in errorCode_SUCCESS whether this is the user-info, nickname
	 * or level response.
	 */
	@Override
	public void updatePersonalInfo(ReturnBean returnBean, String tagString) {
		resultDispatcher.handleResult(returnBean, tagString, "single");
	}
	
	/**
	 * Replaces the account part of userBean with the parsed result and saves it, so later
	 * getUserBean() calls return the new balances.
	 */
	private void handleUserInfoResponse(ReturnBean returnBean) {
		UserAccountBean accountBean = com.briderel.util.JsonUtils.parseObject(returnBean.getResult(),
				UserAccountBean.class);

		userBean.setUserAccountBean(accountBean); // 更新用户账号信息
		userUtils.saveUserBean(userBean);

		// 修改头像值
		try {
			// With a headpic value, the system service loads the image into the view and folder.
			// Without one, the first cached file is deleted so updateUserHeader will not show it
			// again.
			if (!TextUtils.isEmpty(userBean.getUserAccountBean().getHeadpic())) {
				qmcSystemService.loadHeadImage(headImageView, headPicDir, userBean
						.getUserAccountBean().getHeadpic(), context);
			} else {
				// headImageDir is set by updateUserHeader, which runs in onResume before this
				// response can arrive.
				String[] filePaths = FileUtil.listFileNames(headImageDir);
				if (filePaths != null && filePaths.length > 0) {
					String headImg = filePaths[0];
					FileUtil.deleteFile(headImageDir + headImg);
				}
				headImageView.setBackgroundResource(R.drawable.head_portrait);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Balances must be written before updateRechargeFlag, because that method parses these
		// text views.
		updateBalances(); // 显示账户余额

		// 余额或不可提现余额不为0时标记为已充值
		updateRechargeFlag();

		// 取消进度条
		publicMethod.dismissDialog(progressDialog);
	}

	private void handleHotLineResponse(ReturnBean returnBean) {

	}	

    /**
     * Stores the "value" field in timeSet.bin, which callHotLine reads first on its next call.
     */
    private void saveTimeSettingResponse(ReturnBean returnBean) {
        String value = com.briderel.util.JsonUtils.getValue("value", returnBean.getResult());
        if (value != null) {
            FileUtils.saveObject(value, getFilesDir().toString() + "/serialization/",
                    "timeSet.bin");
        }
    }

    /**
     * A first press shows the exit toast and starts a 3000 ms window; a second press inside it
     * finishes every tracked activity. For example, presses at t and t+2500 ms exit, while t+3500
     * ms shows the toast again.
     */
    @Override
    public void onBackPressed() {
        try {
            if ((lastBackPressTime + 3000) > System.currentTimeMillis()) {
                qmcActivityManager.finishAllActivities();
                super.onBackPressed();
            } else {
                // 遮罩显示，点击返回键则隐藏遮罩
                try {
                    // An open popup takes priority: it is dismissed and the press ends without
                    // starting the exit window.
                    if (hasPopupShowing()) {
                    	commonPopWindow.dismiss();
                    	commonImgPopWindow.dismiss();
                    	commonImgAndTextPopWindow.dismiss();
                        // Marks the user-center alert as handled; onWindowFocusChanged shows the
                        // alert only while "userCenterMsgState" is "0".
                        shellRW.putString("popInfoState", "userCenterMsgState", "1");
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
     * Acts only on error code "0000". It saves the "qmFeature" JSON to the file that
     * loadCachedConfig reads on the next launch, then dispatches so errorCode_SUCCESS rebuilds the
     * list.
     */
    @Override
    public void onPersonalConfigResult(ReturnBean returnBean, String tagString) { // 获取功能列表
        try {
            if ("0000".equals(returnBean.getErrorCode())) {
                featureJson = com.briderel.util.JsonUtils.getValue("qmFeature", returnBean.getResult());
                // Saving also happens for other tags, but only the personalConfig tag gets the
                // list rebuilt.
                FileUtils.saveObject(featureJson,
                        getFilesDir().toString() + "/serialization/",
                        SerializationConstants.personConfigFile);

                if (personalConfigTag.equals(tagString)) {
                    resultDispatcher.handleResult(returnBean, tagString, "single");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes everything on each return to the screen: the user is reloaded, views are reset,
     * then requests go out for the current login state.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            userBean = userUtils.getUserBean();
            refreshAccountView();

            // Every request in this branch dereferences userBean, so it relies on a stored user
            // whenever isLogin() is true.
            if (userUtils.isLogin()) {
                requestUserInfo();// 重新获取账户信息
                reserved();
                requestMyCoupon();// 重新获取优惠券
                requestNickNameCheck(); // 昵称状态检查
                requestUserLevel();
            } else{
            	setGiftBannerVisible(false);
				hideTagIcons();
			}
            

            // Guests ask for the function config with an empty user number instead of skipping the
            // request.
            if (userBean == null) {
                personalCenterConfigService.requestPersonalConfig(personalConfigTag, "");
            } else {
                personalCenterConfigService.requestPersonalConfig(personalConfigTag, userBean.getUserno());
            }

            // Clears the flag that openLogin sets to true before it starts the login page.
            shellRW.putBoolean("formatSetting", "formatSettingShowFlag", false);

            MobclickAgent.onResume(this);
            StatisticsUtils.onResume(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
        StatisticsUtils.onPause(this);
    }

    /**
     * Records a statistics event for the group and, for groups 2 and 3, also expands later groups
     * based on the adapter's flags.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        loadAlertMessage2(groupPosition);
        
        boolean vipFlag = functionAdapter.getVipFlag();
        boolean openAccountFlag = functionAdapter.getOpenAccountFlag();
        try {
            // Group 2 with the VIP flag expands groups 3 and 4; group 3 with the open-account flag
            // expands group 4.
            if (groupPosition == 2) {
                if (vipFlag) {
                    functionList.expandGroup(3);
                    functionList.expandGroup(4);
                }
            } else if (groupPosition == 3) {
                if (openAccountFlag) {
                    functionList.expandGroup(4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false lets the list do its own expand or collapse of the clicked group as
        // well.
        return false;
    }

    /**
     * Position 6 is tracked as "grzx_viprx" when the "isVip" preference equals "1" and as
     * "grzx_kfrx" otherwise; other positions use functionCodes at the same index.
     */
    private void loadAlertMessage2(int groupPosition) {
        if(groupPosition == 6){
            if("1".equals(shellRW.getString("addInfo", "isVip", ""))){
                StatisticsUtils.trackPageStart(this, "grzx_viprx");
            } else {
                StatisticsUtils.trackPageStart(this, "grzx_kfrx");
            }
        } else {
            StatisticsUtils.trackPageStart(this, functionCodes[groupPosition]);
        }
    }

    /**
     * Reads a "start-end/message" setting: the timeSet.bin file comes first, then the preference,
     * then a built-in default. It dials the hotline when isOutsideServiceHours is true and shows a
     * notice otherwise.
     */
    public void callHotLine() { // 服务热线
        try {
            String timeSetStr = "";
            // As with the function config, finding the file removes the preference copy so the two
            // sources cannot disagree.
            Object object = FileUtils.readObject(getFilesDir().toString()
                    + "/serialization/timeSet.bin");
            if (object != null) {
                timeSetStr = (String) object;
                if (shellRW.contains("addInfo", "timeSet")) {
                    shellRW.remove("addInfo", "timeSet");
                }
            } else if (shellRW.contains("addInfo", "timeSet")) {
                timeSetStr = shellRW.getString("addInfo", "timeSet",
                        "00:00-08:00/客服工作时间为：8:00-24:00");
            } else {
                timeSetStr = "00:00-08:00/客服工作时间为：8:00-24:00";
            }

            // The part before "/" is the time range; the part after it, if present, is placed
            // before the string resource in the notice.
            String timeSetStrArray[] = timeSetStr.split("/");

            // For example, with the default range "00:00-08:00", 09:30 returns true and opens the
            // dialer, while 03:00 returns false and shows the notice.
            if (isOutsideServiceHours(timeSetStrArray[0])) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLinePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                String statemetHint = "";
                // When there is no "/" part, or more than one, only the resource string is shown.
                if(timeSetStrArray.length != 2){
                    statemetHint = context.getResources().getString(R.string.hot_line_statement);
                }else{
                    statemetHint = timeSetStrArray[1] + context.getResources().getString(R.string.hot_line_statement);
                }
                showServicePopup("温馨提示",statemetHint,"我知道了",false);
            }

            // The fresh setting is fetched after this call has already used the cached one, so the
            // result applies from the next call onwards.
            userConfigInfoService.requestPhoneTimeSet("phoneTimeSetRequest");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares zero-padded "HH:mm" strings as text, which orders them the same as clock times. It
     * returns true unless the current time lies strictly between start and end, so a time equal to
     * either bound counts as outside.
     */
    private Boolean isOutsideServiceHours(String timeRange) {
        Boolean isOutHours = false;
        try {
            String startTime = timeRange.split("-")[0];
            String endTime = timeRange.split("-")[1];

            Date date = new Date();
            String nowTime = new java.text.SimpleDateFormat("HH:mm").format(date).toString();

            // For example, with range "00:00-08:00", "07:59" is inside (false), while "08:00" and
            // "00:00" are outside (true).
            if ((nowTime.compareTo(startTime) > 0) && (nowTime.compareTo(endTime) < 0)) {
                isOutHours = false;
            } else {
                isOutHours = true;
            }
        } catch (Exception e) {
            // A range without "-" throws in the split, the exception is printed, and the method
            // returns false.
            e.printStackTrace();
        }
        return isOutHours;
    }

    /**
     * Sets the cancel visibility and text, shows the window over container, then sets the OK label
     * and click listener.
     */
    private void showServicePopup(String titleStr, String contentStr, String okBtnString,
                                  boolean hideCancelBtn) {
        commonPopWindow.setCancelHidden(hideCancelBtn);

        // 设置弹出框
        commonPopWindow.setContent(titleStr, contentStr);
        commonPopWindow.showAt(container);
        commonPopWindow.setOkButtonText(okBtnString);
        commonPopWindow.setOnPopClickListener(new CustomProfitWatcher(this));
    }

    /**
     * Only responses with the matching tag are forwarded; others sent to this listener are
     * ignored.
     */
    @Override
    public void onHotLineResult(ReturnBean returnBean, String tagString) {
        if ("hotLineRequest".equals(tagString)) {
            resultDispatcher.handleResult(returnBean, tagString, "single");
        }

    }

    @Override
    public void onPhoneTimeSetResult(ReturnBean returnBean, String tagString) {
        if ("phoneTimeSetRequest".equals(tagString)) {
            resultDispatcher.handleResult(returnBean, tagString, "single");
        }

    }

    @Override
    public void onNickNameResult(ReturnBean returnBean, String tagString) {
        if ("nickNameRequest".equals(tagString)) {
            resultDispatcher.handleResult(returnBean, tagString, "single");
        }

    }

    @Override
    public void onUserLevelResult(ReturnBean returnBean, String tagString) {
        if ("userLevelRequest".equals(tagString)) {
            resultDispatcher.handleResult(returnBean, tagString, "single");
        }

    }

    /**
     * Only RESULT_OK results are forwarded, and the request code is passed to the adapter as a
     * string.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                functionAdapter.handleResult(String.valueOf(requestCode));
                break;

            default:
                break;
        }

    }

    /**
     * Forwards only results for noLoginTag, in "list" mode with an empty tag; errorCode_SUCCESS's
     * list overload does nothing with them.
     */
    @Override
    public void onMarketListResult(List<MarketBean> listBean, String tagString) {
        if (noLoginTag.equals(tagString)) {
            resultDispatcher.handleResult(listBean, "", "list");
        }

    }

    @Override
    public void onMarketResult(ReturnBean returnBean, String tagString) {
        if (personCenterTag.equals(tagString)) {
            resultDispatcher.handleResult(returnBean, tagString, "single");
        }

    }

    /**
     * Single-result success dispatcher: each tag selects one handler, and the user-info success is
     * followed by a gift query.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean bean, String tagString) {
        try {
            if (myCouponTag.equals(tagString)) {
                handleCouponResponse((ReturnBean) bean);
            } else if (personCenterTag.equals(tagString)) {
                // Caching the bean stops refreshAccountView from asking for the notice again on
                // later resumes.
                lastResponse = bean;
                showHomeBanner(bean);
            } else if (personalConfigTag.equals(tagString)) {
                // Uses the JSON saved by onPersonalConfigResult when present; otherwise it only
                // rebinds the groups already held.
                if (!TextUtils.isEmpty(featureJson)) {
                    loadFunctionList(featureJson);
                } else {
                    bindFunctionAdapter();
                }
            } else if (userInfoTag.equals(tagString)) {
            	// The gift query runs after userBean holds the refreshed account, since it sends
            	// userBean's user number.
            	handleUserInfoResponse((ReturnBean) bean);
            	requestGiftQuery();
            } else if ("hotLineRequest".equals(tagString)) {
                handleHotLineResponse((ReturnBean) bean);
            } else if ("phoneTimeSetRequest".equals(tagString)) {
                saveTimeSettingResponse((ReturnBean) bean);
            } else if ("nickNameRequest".equals(tagString)) {
                handleNickNameResponse((ReturnBean)bean);
            } else if("userLevelRequest".equals(tagString)){
            	handleUserLevelResponse((ReturnBean)bean);
            }else if("giftQueryReq".equals(tagString)){
            	handleGiftQueryResponse((ReturnBean)bean);
            }else if("receiveRequest".equals(tagString)){
            	ToastUtils.show(this, "领取成功，可在购彩记录查询！");
            	
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * The banner is shown only for error code "0000" and hidden for any other code.
	 */
	private void handleGiftQueryResponse(ReturnBean bean) {
		if("0000".equals(bean.getErrorCode())){
			setGiftBannerVisible(true);
		}else{
			setGiftBannerVisible(false);
		}
	}
	
	/**
	 * Both gift calls dereference userBean, so they assume a logged-in user is loaded.
	 */
	private void requestGiftQuery(){
		freeLotteryGiftService.queryGift(userBean.getUserno(),"giftQueryReq");
	}
	
	/**
	 * actState "1" declines and "2" claims, as used from onClick; reqTag chooses the branch in
	 * errorCode_SUCCESS or errorCallBack.
	 */
	private void requestGiftReceive(String actState,String reqTag){
		freeLotteryGiftService.receiveGift(userBean.getUserno(), actState, reqTag);
	}

	@Override
    public void errorCode_SUCCESS(List<BaseBean> listBean, String tagString) {

    }

    /**
     * Sets the statistics mark before the shared helper fills the scrolling notice, then reveals
     * the bottom tip area.
     */
    private void showHomeBanner(BaseBean bean) {
        marketMessageLayout.setAnalyseMark("grzx_gdt");
        publicMethod.showMarketMessage(bean, marketMessageLayout);
        bottomTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A failed coupon request hides the whole coupon layout; other tags need nothing here because
     * errorCallBack handles them.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String errorMessage, String errorDetail, String tagString) {
        try {
            if (myCouponTag.equals(tagString)) {
                //请求错误则隐藏优惠券布局
                hideCouponLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the registrations made in setupContacts and closes any loading dialog still open, so
     * the services no longer call back into the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        publicMethod.dismissDialog(progressDialog);
        marketingService.removeListener(this);
        userCenterService.removeListener(this);
        userCenterService.unregisterCallback();
        userConfigInfoService.removeListener(this);
        personalCenterConfigService.removeListener(this);
        freeLotteryGiftService.removeListener(this);
        freeLotteryGiftService.unregisterCallback();
        myCouponService.removeListener(this);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * Sets "formatSettingShowFlag" to true before leaving for login; onResume sets it back to
     * false on return.
     */
    private void openLogin() {
        shellRW.putBoolean("formatSetting", "formatSettingShowFlag", true);
        Intent loginIntent = new Intent(this, UserLoginActivity.class);
        startActivity(loginIntent);
    }

    public void openRegister() {
        Intent registerIntent = new Intent(this, RegisterActivityPhoneNumber.class);
        startActivity(registerIntent);
    }

    public void openFindPassword() {
        Intent intent = new Intent(this, FindBackPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMyCouponResult(ReturnBean bean, String tagString) {
        if (myCouponTag.equals(tagString)) {
            resultDispatcher.handleResult(bean, tagString, "single");
        }
    }

    /**
     * Passes errors to the shared handler together with the current progress dialog, so the
     * handler can deal with the dialog the error interrupted.
     */
    @Override
    public void errorCallBack(String errorCode, String errorMessage, String errorDetail, String tagString) {
        try {
        	// 优惠券、礼包查询和取消请求出错时不提示
        	if(!myCouponTag.equals(tagString)&&!"giftQueryReq".equals(tagString)&&!"cancelRequest".equals(tagString)){
        		qmcErrorHandler.setProgressDialog(progressDialog);
        		qmcErrorHandler.setContext((Context) this);
        		qmcErrorHandler.handleError(errorCode, errorMessage, errorDetail, tagString);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 如果由客服消息通知进入，则打开客服页面
     */
    private void checkServiceIntent() {
        // The extra is checked on the current intent, which onNewIntent updates, so both launch
        // and re-delivery can open the service page.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            openCustomerService(this, null, null, null);
            // Replacing the intent with an empty one means a later check on the same activity does
            // not open the service page again.
            setIntent(new Intent());
        }
    }

    /**
     * 跳转到人工服务
     */
    public static void openCustomerService(Context context, String uniqueTitle, String uniqueInfo,
                                           ProductDetail productDetail) {
        // When the service SDK is unavailable, a dialog explains why: one message when the device
        // has no network, another when it does.
        if (!Unicorn.isServiceAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!NetworkUtils.isNetworkAvailable(context)) {
                builder.setMessage("网络状况不佳，请重试。");
                builder.setPositiveButton("确定", null);
            } else {
                builder.setMessage("未成功绑定 AppKey 无法联系客服");
                builder.setPositiveButton("确定", null);
            }
            builder.show();
        } else {
            // The title and info become the consult source, with the optional product detail
            // attached; the page title is the app name followed by a suffix.
            ConsultSource source = new ConsultSource(uniqueTitle, uniqueInfo, null);
            source.productDetail = productDetail;
            Unicorn.openServiceActivity(context, context.getResources()
                    .getString(R.string.app_name) + "客服", source);
        }
    }
    /**
     * Gives true when today's abbreviated weekday is "Tue".
     */
    public boolean isTuesday() {
        boolean isTuesday = false;

        long timestamp = System.currentTimeMillis();//获取系统时间
        Date date = new Date(timestamp);
        // A fixed English locale keeps the weekday text as "Tue" whatever the device language is.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.ENGLISH);// 得到格式化的系统时间
        String today = sdf.format(date);

        if ("Tue".equalsIgnoreCase(today)) isTuesday = true;

        return isTuesday;
    }

    /**
     * Parses the stored alert list and keeps the first entry whose location is "userCenter"; on a
     * parse error the previous alertMsg stays.
     */
    private void loadAlertMessage() {
        try {
            String alertMsgString = shellRW.getString("popInfoState", "alertPopMsg","");
            if (alertMsgString != "") {
                List<AlertMsgBean> alertMsgList = JsonUtils.parseList(alertMsgString, AlertMsgBean.class);
                if (alertMsgList != null && alertMsgList.size() != 0) {
                    for (AlertMsgBean alertMsgBean : alertMsgList) {
                        if ("userCenter".equals(alertMsgBean.getLocation())) {
                            alertMsg = alertMsgBean;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * True when any of the three popup windows is open; both back handling and focus handling use
     * it.
     */
    private boolean hasPopupShowing() {
    	return commonPopWindow.isShowing()|| commonImgPopWindow.isShowing()||commonImgAndTextPopWindow.isShowing();
    }

    /**
     * Shows the user-center alert whenever the window gains focus, there is a stored userno and a
     * login, no popup is open, and the alert's state preference is "0".
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (!TextUtils.isEmpty(shellRW.getString("addInfo", "userno", ""))) {
                if (hasFocus && !hasPopupShowing() && userUtils.isLogin()) {
                    loadAlertMessage();
                    // The state key is the location followed by "MsgState", defaulting to "1", so
                    // an alert is shown only after something has stored "0" for it.
                    if (alertMsg != null && "0".equals(shellRW.getString("popInfoState", alertMsg.getLocation()
                            + "MsgState", "1"))) {
                        // Type "0" gives a text popup, "1" an image popup and "2" an
                        // image-and-text popup; any other type shows nothing.
                        if ("0".equals(alertMsg.getType())) {
                        	publicMethod.showAlertPop(this, container, commonPopWindow, alertMsg);
                        } else if("1".equals(alertMsg.getType())){
                        	publicMethod.showImgAlert(this, container, commonImgPopWindow, alertMsg);
                        } else if("2".equals(alertMsg.getType())){
                        	publicMethod.showImgAndTextAlert(this, container, commonImgAndTextPopWindow, alertMsg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The "isNickNameRequest" preference defaults to true and becomes false once a nickname
     * response succeeds, so later resumes stop asking.
     */
    private void requestNickNameCheck() {
        try {
            if (shellRW.getBoolean("addInfo", "isNickNameRequest", true)) {//全局只请求一次
                userConfigInfoService.requestNickNameState(userBean.getUserno(),"nickNameRequest");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the request flag, then stores the sensitive-word and repeat states as raw strings for
     * other screens to read.
     */
    private void handleNickNameResponse(ReturnBean bean) {
        shellRW.putBoolean("addInfo","isNickNameRequest",false);

        String isSensitiveWord = JsonUtils.getValue("isSensitiveWord",bean.getResult());
        String isRepet = JsonUtils.getValue("isRepet",bean.getResult());

        shellRW.putString("addInfo","sensitiveWordState",isSensitiveWord);
        shellRW.putString("addInfo","nickNameRepetState",isRepet);
    }
    
    /**
     * Uses userBean directly, so it relies on being called only from onResume's logged-in branch.
     */
    private void requestUserLevel() {
    	userConfigInfoService.requestUserLevel(userBean.getUserno(),"userLevelRequest");
    }
    
    /**
     * Shows the badge for levels "0" to "7" with the matching drawable, hides it for any other
     * value, then updates the birthday and new-user icons.
     */
    private void handleUserLevelResponse(ReturnBean bean){
    	UserLevelBean userLevelBean = com.briderel.util.JsonUtils.parseObject("USD", bean.getResult(),UserLevelBean.class);
		userLevel = userLevelBean.getLevel();
		personRankView.setVisibility(View.VISIBLE);
		// For example, level "3" uses personal_vip3, while "8" or an empty level hides the badge.
		if("0".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip0);
		}else if("1".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip1);
		}else if("2".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip2);
		}else if("3".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip3);
		}else if("4".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip4);
		}else if("5".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip5);
		}else if("6".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip6);
		}else if("7".equals(userLevel)){
			personRankView.setBackgroundResource(R.drawable.personal_vip7);
		}else{
			personRankView.setVisibility(View.GONE);
		}
		// Both icons are visible only when their field equals "1".
		updateBirthdayIcon(userLevelBean);
		updateNewUserIcon(userLevelBean);
    }

	private void updateBirthdayIcon(UserLevelBean userLevelBean) {
		String isBirthday = userLevelBean.getIsBirthday();
		userTopImage.setVisibility("1".equals(isBirthday)?View.VISIBLE:View.GONE);
	}
	
	private void updateNewUserIcon(UserLevelBean userLevelBean){
		String isNew = userLevelBean.getIsNewUser();
		newUserTaskImage.setVisibility("1".equals(isNew)?View.VISIBLE:View.GONE);
	}

	/**
	 * Forwards every gift result whatever its tag, so query, claim and cancel responses all reach
	 * the tag checks in errorCode_SUCCESS and errorCallBack.
	 */
	@Override
	public void onFreeLotteryGiftResult(ReturnBean returnBean, String tagString) {
		   resultDispatcher.handleResult(returnBean, tagString, "single");
		
	}

}
