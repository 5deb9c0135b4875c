/*
 * Drives the personal center screen: two swipeable tabs, one holding the account's profile rows
 * and avatar, the other a list of per-lottery record items. Account data comes from userUtils, or,
 * after a login started from here, from a userCenterService request whose reply reaches
 * errorCode_SUCCESS and rebuilds the views. Each profile row starts another screen for a result,
 * and onActivityResult updates the matching row in place, keyed by request code. A new avatar goes
 * from album or camera to a crop screen, is saved as the only file of a per-user folder, and is
 * uploaded by an AsyncTask. A second AsyncTask loads the record list.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.activity.usercenter.BindUserInfoActivity;
import com.briderel.activity.usercenter.SpecialistBetRecordActivity;
import com.briderel.activity.usercenter.diy.FormatSettingActivity;
import com.briderel.adapter.ExpertListAdapter;
import com.briderel.adapter.GainsRankingAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.HeadPicPopupWindow;
import com.briderel.component.QmcListView;
import com.briderel.component.SlidingView;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.controller.service.FormatSettingService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.BaseBean;
import com.briderel.model.PersonDataBean;
import com.briderel.model.PersonExpertValueBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CutCircleImgUtils;
import com.briderel.util.FileUtil;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;
import cache.BitmapCache;
import imaging.BitmapSaver;
import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import callbacks.FormatCallback;
import callbacks.UserCenterCallback;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;
import prefs.ShellRW;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;


/**
 * One instance serves as the click listener for every row, the item listener for the record list,
 * and the callback target for the user center, format and error replies.
 */
public class PersonalCenterActivity extends QmcBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ErrorCallback, UserCenterCallback, FormatCallback, AnalysisCallback2 {

    /**
     * These are the two values payPasswordFlag takes. onSafeRowClick compares against them to
     * choose between changing an existing pay password and binding a first one.
     */
    private static String UPDATE_PAY_PASSWORD_FLAG = "updatePayPassword";
    private static String BIND_PAY_PASSWORD_FLAG = "bindPayPassword";


    private QmcListView expertListView;


    private CutCircleImgUtils headImageView;

    private RelativeLayout headImageContainer;

    /**
     * Absolute folder resolved from headPicPath through FileUtil.getDirPath. The avatar is read
     * from its first listed file.
     */
    private String headPicDir;

    private Bitmap headBitmap;
    /**
     * Relative folder of the form /userheadpic/<userno>/, fixed in onCreate. If nobody is logged
     * in at that moment, the user number part is empty.
     */
    private String headPicPath;

    /**
     * Source and target of the crop started by cropImage. cropOutputUri is kept so that request
     * 112 can read the cropped file back.
     */
    private Uri cropSourceUri;
    private Uri cropOutputUri;
    /**
     * Folder created in onCreate that holds the camera photo and the crop outputs.
     */
    String screenShotDir;

    /**
     * Avatar decoded from the crop. It is kept so the upload task can display it once the server
     * accepts it.
     */
    private Bitmap newHeadBitmap;
    private ExpertListAdapter expertAdapter;

    private GainsRankingAdapter gainsRankingAdapter;

    private TextView updatePwdButton;
    private TextView mobileText;
    private TextView nickNameText;
    private TextView realNameText;
    private TextView bankNameText;
    private TextView bankCardText;
    private TextView bankInfoHintText;

    private ImageView phoneRightArrow;
    private ImageView realNameRightArrow;
    private ImageView bankNameRightArrow;

    private TextView userNameText;
    /**
     * Holds the value of UPDATE_PAY_PASSWORD_FLAG or BIND_PAY_PASSWORD_FLAG. refreshUserInfo sets
     * it, and results 103 and 203 flip it to update mode.
     */
    private String payPasswordFlag;

    /**
     * Record items last loaded by ExpertListLoadTask. onItemClick indexes it by list position, so
     * it must stay the same list the adapter shows.
     */
    private List<PersonExpertValueBean> expertValueList;

    /**
     * Anchor view for the avatar source popup opened from the head image row.
     */
    private LinearLayout containerList;
    @InjectView(R.id.backFinishBtn)
    private Button backButton;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @InjectView(R.id.topImageViewUp)
    private ImageView topUpArrow;

    @Inject
    private FormatSettingManager formatSettingManager;

    @Inject
    private FormatSettingService formatSettingService;

    @InjectView(R.id.topTitleText)
    private TextView topTitleText;

    @Inject
    private HeadPicPopupWindow getHeadPicPopupWindow;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @Inject
    LotteryApi httpCommonInterfance;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitle;

    @InjectView(R.id.user_info_main)
    private LinearLayout userInfoMainLayout;

    private RelativeLayout nickNameRow;
    private RelativeLayout passwordRow;
    private RelativeLayout phoneRow;
    private RelativeLayout safeRow;
    /**
     * Masked copies of the bound real name and ID number. Both being non-empty means real-name
     * info is bound, which bindClickListeners and onClick both test.
     */
    private String realName;
    private String certId;

    @Inject
    private PublicMethod publicMethod;

    /**
     * Bound mobile number. While it is empty, the phone row stays clickable so a number can be
     * bound.
     */
    private String phoneNumber;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @Inject
    protected QmcErrorHandler qmcErrorHandler;

    private RelativeLayout realNameRow;

    private TextView safeSetText;

    @Inject
    private ShellRW shellRW;

    private RelativeLayout bankNameRow;

    private RelativeLayout withdrawInfoRow;

    @Inject
    private UserBean userBean;

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private UserUtils userUtils;

    private TextView realNameLabelText;

    private TextView phoneLabelText;

    private RelativeLayout withdrawInfoContainer;
    private RelativeLayout realNameContainer;
    private RelativeLayout bankNameContainer;

    /**
     * Tab pager that holds the two pages. It is constructed here with this activity and configured
     * in setupViews.
     */
    private SlidingView slidingView = new SlidingView(this);

    private boolean isFirstLoad = true;

    private Boolean isLoggedIn = true;

    public ProgressDialog progressDialog = null;

    /**
     * Colour for the prompts on unbound rows, read from resources in onCreate.
     */
    private int hintTextColor = 0;

    /**
     * Built around this activity. updatePersonalInfo and onUserInfoUpdated pass their replies to
     * it with the mode "single".
     */
    private ResponseHandler updateHandler = new ResponseHandler(this);

    /**
     * Tag sent with the user info request. errorCode_SUCCESS matches on it to recognise the
     * account reply.
     */
    private String userInfoRequestTag = "PersonalCenterActivityUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup runs inside one try, so a failure part way through leaves the later
        // steps undone and is only printed.
        try {
            setContentView(R.layout.personal_personal);
            hintTextColor = getResources().getColor(R.color.personal_auto_login_text_color);
            // The avatar folder is keyed by the user number read now. A user who logs in later
            // through request 1001 keeps the path computed here.
            headPicPath = "/userheadpic/" + (userUtils.isLogin() ? userUtils.getUserBean().getUserno() : "") + "/";
            // The camera and crop files used by requests 111 and 112 live in this folder, so it is
            // created before any of those screens can start.
            screenShotDir = FileUtil.getDirPath(this, "/screenShotHeadPic/");
            FileUtil.createDir(screenShotDir);
            // This call may start the login screen instead of building the views. In that case the
            // views are built later, through request 1001 and applyUserAccount.
            initFromIntent();
            // Registers this activity for user center replies. onDestroy unregisters it and
            // releases the service.
            userCenterService.setUserCenterCallback((UserCenterCallback) this);
            userCenterService.registerListener(this);
            qmcActivityManager.addActivity(this);
            loadFormatTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFormatTable() {
        formatSettingService.setFormatCallback((FormatCallback) this);
        // The flag passed here is the string errorCode_SUCCESS matches to route the reply to
        // formatSettingManager.
        formatSettingService.getUserFormatTable("personalloginGetUserFormatTable");
    }

    /**
     * Shows at most one one-time notice about the nickname, and only while the first tab is
     * current. Each notice needs its state key in the addInfo store to be "1" and its shown flag,
     * which defaults to true, still set. Showing a notice clears its flag, so it never repeats.
     * The sensitive word notice takes precedence over the repeated nickname notice.
     */
    private void showSensitiveTips(String state) {
        try {
            if (slidingView.getCurrentPage() == 0) {
                if ("1".equals(shellRW.getString("addInfo", "sensitiveWordState", "")) && shellRW.getBoolean("addInfo", "isShowSensitiveWord", true)) {
                    ToastUtils.showMessage(this, R.string.personal_nickname_ismodify);
                    shellRW.putBoolean("addInfo", "isShowSensitiveWord", false);
                } else if ("1".equals(shellRW.getString("addInfo", "nickNameRepetState", "")) && shellRW.getBoolean("addInfo", "isNickNameRepet", true)) {
                    ToastUtils.showMessageWithDuration(this, R.string.personal_nickname_isrepet, Toast.LENGTH_LONG);
                    shellRW.putBoolean("addInfo", "isNickNameRepet", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the profile page from the current user bean and decides which rows show values and
     * which show prompts. bindClickListeners relies on the phoneNumber, realName, certId and bank
     * texts this leaves behind, so this method must run first.
     */
    private void refreshUserInfo() {
        userBean = userUtils.getUserBean();
        if (userBean != null && !"".equals(userBean)) {
            if (!TextUtils.isEmpty(userUtils.getUserBean().getUserName())) {
                userNameText.setText(userBean.getUserName());
            }

            // An empty nickname shows the 设置 prompt in its place.
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNickName())) {
                nickNameText.setText(userBean.getUserAccountBean().getNickName());
            } else {
                nickNameText.setText("设置");
            }

            // With a bound mobile number, the arrow and prompt are hidden and the masked number is
            // shown. Without one, the prompt and arrow stay visible.
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
                phoneRightArrow.setVisibility(View.GONE);
                phoneLabelText.setVisibility(View.GONE);
                mobileText.setVisibility(View.VISIBLE);
                phoneNumber = userBean.getUserAccountBean().getMobileId();
                mobileText.setText(PublicMethod.maskPhoneNumber(phoneNumber));
            } else {
                phoneRightArrow.setVisibility(View.VISIBLE);
                phoneLabelText.setVisibility(View.VISIBLE);
                mobileText.setVisibility(View.GONE);
            }

            if ((TextUtils.isEmpty(userBean.getUserAccountBean().getHasPayPwd()) || "0".equals(userBean.getUserAccountBean().getHasPayPwd())) && TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion())) {
                safeSetText.setText("设置");
            }

            // Only a hasPayPwd of "1" counts as having a pay password. Empty, "0" or any other
            // value puts the row in bind mode.
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getHasPayPwd()) && "1".equals(userBean.getUserAccountBean().getHasPayPwd())) {
                safeSetText.setText("修改");
                payPasswordFlag = "updatePayPassword";
            } else {
                safeSetText.setText("设置");
                payPasswordFlag = "bindPayPassword";
            }

            // When all four withdraw fields are empty, only the single withdraw info row shows. If
            // any one is filled, that row is replaced by the separate real name and bank rows.
            if (TextUtils.isEmpty(userBean.getUserAccountBean().getName()) && TextUtils.isEmpty(userBean.getUserAccountBean().getCertId()) && TextUtils.isEmpty(userBean.getUserAccountBean().getBankName()) && TextUtils.isEmpty(userBean.getUserAccountBean().getBankNo())) {
                withdrawInfoContainer.setVisibility(View.VISIBLE);
                realNameContainer.setVisibility(View.GONE);
                bankNameContainer.setVisibility(View.GONE);
            } else {
                withdrawInfoContainer.setVisibility(View.GONE);
                realNameContainer.setVisibility(View.VISIBLE);
                bankNameContainer.setVisibility(View.VISIBLE);
            }

            // Real-name info counts as bound only when both name and ID are present. The stored ID
            // goes through the same masking used for phone numbers.
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getName()) && !TextUtils.isEmpty(userBean.getUserAccountBean().getCertId())) {
                realNameText.setText(maskRealName(userBean.getUserAccountBean().getName()));

                realName = maskRealName(userBean.getUserAccountBean().getName());

                certId = PublicMethod.maskPhoneNumber(userBean.getUserAccountBean().getCertId());


                PublicMethod.logKeyValue("test", "初始化*realName=>" + realName + "\r\ncertId=>" + certId);
            }

            // Bank details show only when both the name and number are present. The number is cut
            // to its last four digits, so 6222000011112222 shows as (2222).
            if (!TextUtils.isEmpty(userBean.getUserAccountBean().getBankName()) && !TextUtils.isEmpty(userBean.getUserAccountBean().getBankNo())) {
                bankNameText.setText(userBean.getUserAccountBean().getBankName());
                bankCardText.setText(formatMobileTail(userBean.getUserAccountBean().getBankNo()));
                PublicMethod.logKeyValue("test", "初始化*开户银行=>" + userBean.getUserAccountBean().getBankName() + "\r\n卡号=>" + formatMobileTail(userBean.getUserAccountBean().getBankNo()));
            }

            // The avatar is the first file listed in the user's folder, fetched through
            // BitmapCache. saveCroppedHeadImage empties the folder before saving, so that file is
            // the latest crop.
            if (headPicPath != null) {
                headPicDir = FileUtil.getDirPath(this, headPicPath);
                String[] headPicNamesArray = FileUtil.listFileNames(headPicDir);
                if (headPicNamesArray != null && headPicNamesArray.length > 0) {
                    String filePath = headPicNamesArray[0];
                    String headBitmapPath = headPicDir + filePath;
                    headBitmap = BitmapCache.getInstance().getBitmap(headBitmapPath);
                }
                try {
                    if (headBitmap != null)
                        headImageView.setImageBitmap(headBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onPersonDataReceived(PersonDataBean dataBean) {
        bindClickListeners();
    }

    private String maskString(String input, int trail) {
        String rt = "";
        try {
            if (input != null && !"".equals(input)) {
                if (input.length() < trail) {
                    rt = "*****";
                } else {
                    rt = input.substring(0, input.length() - trail);

                    for (int i = 0; i < trail; i++) {
                        rt += "*";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rt = "";
        }
        return rt;
    }

    // keeps the first half of the name and replaces the rest with '*'
    private String maskRealName(String realName) {
        // A one-character or empty name is returned unmasked.
        if (realName.length() < 2) {
            return realName;
        }
        // Even length: both halves are equal, so a four-character name abcd keeps two characters
        // and becomes ab**.
        if (realName.length() % 2 == 0) {
            realName = maskStringRange(realName, realName.length() / 2, realName.length() / 2);
        } else if (realName.length() % 2 != 0) {
            // Odd length: the masked part is rounded up, so a three-character name abc keeps one
            // character and becomes a**. In general the name keeps length/2 characters, rounded
            // down.
            realName = maskStringRange(realName, (realName.length() + 1) / 2, realName.length() - (realName.length() + 1) / 2);
        }
        return realName;
    }

    /**
     * Keeps the first trail characters and appends num stars, so the result has trail + num
     * characters. The caller must keep trail within the input length. A null or empty input gives
     * "".
     */
    private String maskStringRange(String input, int num, int trail) {
        String rt = "";
        if (input != null && !"".equals(input)) {
            rt = input.substring(0, trail);

            for (int i = 0; i < num; i++) {
                rt += "*";
            }
        }
        return rt;
    }

    /**
     * The actionTurn extra asks for a login check. When it is set and nobody is logged in, the
     * login screen starts under request 1001 and the views wait for its result; otherwise the
     * views are built at once. The state extra then picks the opening tab: "two" selects page 1,
     * "three" selects page 2, and any other value leaves page 0.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        String param = intent.getStringExtra("state");
        if (intent.getBooleanExtra("actionTurn", false)) {
            if (!userUtils.isLogin()) {
                startActivityForResult(new Intent(this, UserLoginActivity.class), 1001);
            } else {
                loadViews();
            }
        } else {
            loadViews();
        }
        if ("two".equals(param)) {
            slidingView.selectPage(1);
        } else if ("three".equals(param)) {
            slidingView.selectPage(2);
        }
        showSensitiveTips(param);
    }

    private void loadViews() {
        setupViews();
    }

    /**
     * Builds both tab pages from newly inflated layouts every time it runs. applyUserAccount
     * relies on this to redraw the page after the account loads.
     */
    private void setupViews() {
        topSelectButton.setVisibility(View.GONE);
        topUpArrow.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setVisibility(View.VISIBLE);
        topTitleText.setVisibility(View.GONE);
        topCenterTitle.setText("个人中心");
        List<View> viewList = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent. The order of viewList must match the order of
        // titleArray below.
        View userInfoView = inflater.inflate(R.layout.personal_personal_info, null);
        View expertView = inflater.inflate(R.layout.personal_personal_expert, null);
        findUserInfoViews(userInfoView);
        initExpertView(expertView);
        viewList.add(userInfoView);
        viewList.add(expertView);


        String[] titleArray = {"个人资料", "战绩"};
        slidingView.initTabs(titleArray, viewList, userInfoMainLayout, 16, new int[]{getResources().getColor(R.color.jc_xi_data_text), getResources().getColor(R.color.slidingView_title_color)});
        slidingView.setTitleHeight(48.0F);
        // The cursor is one tab wide, which is half the screen width for the two titles.
        slidingView.setCursor(publicMethod.getScreenWidth() / titleArray.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setDividerColor(R.color.gray);
        slidingView.setDefaultPage(0);
        // refreshUserInfo must run before bindClickListeners, because the latter decides each
        // row's clickability from the values the former sets.
        refreshUserInfo();
        bindSlidingListeners();
        bindClickListeners();
        initHeadPicPopup();
    }

    private void bindSlidingListeners() {
        slidingView.setPageListener(new SlidingPageListener(this));
        slidingView.setTabListener(new SlidingTabListener(this));
    }

    /**
     * Shows a loading dialog and fetches the record list off the main thread. ExpertListLoadTask
     * fills the list when its reply arrives.
     */
    final void loadExpertValues() {
        progressDialog = publicMethod.showLoadingDialog(this);
        new ExpertListLoadTask().execute("");
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String flag) {
        updateHandler.handleResponse(returnBean, flag, "single");
    }

    /**
     * The shared handler is given the current loading dialog and this activity before it processes
     * the error.
     */
    @Override
    public void errorCallBack(String errorCode, String error, String flag, String msg) {
        qmcErrorHandler.setProgressDialog(progressDialog);
        qmcErrorHandler.setContext((Context) this);
        qmcErrorHandler.handleError(errorCode, error, flag, msg);
    }

    /**
     * Routes a successful reply by its flag. The account request rebuilds the page, and the format
     * table request updates the icon settings. Other flags are ignored, and any exception is
     * printed.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean returnBean, String flag) {
        try {
            if (userInfoRequestTag.equals(flag)) {
                applyUserAccount((ReturnBean) returnBean);
            } else if ("personalloginGetUserFormatTable".equals(flag)) {
                formatSettingManager.updateIconSettings(this, (ReturnBean) returnBean);
                refreshFormatState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the account JSON onto the user bean, rebuilds both tabs so every row reflects it,
     * then closes the dialog opened when request 1001 returned.
     */
    private void applyUserAccount(ReturnBean returnBean) {
        UserAccountBean userAccountBean = JsonUtils.parseObject(returnBean.getResult(), UserAccountBean.class);
        userBean.setUserAccountBean(userAccountBean);
        loadViews();
        publicMethod.dismissDialog(progressDialog);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> bean, String flag) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String error, String flag, String msg) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBindInfoResult(ReturnBean returnBean, String flag) {
    }

    @Override
    public void onModifyInfoResult(ReturnBean returnBean, String flag) {
    }

    @Override
    public void onUserInfoUpdated(ReturnBean returnBean, String flag) {
        updateHandler.handleResponse(returnBean, flag, "single");
    }

    /**
     * Wires the record list to onItemClick and the battle description link to onClick.
     */
    private void initExpertView(View expertView) {
        expertListView = (QmcListView) expertView.findViewById(R.id.list_expert);
        expertListView.setOnItemClickListener(this);
        TextView battleDescription = (TextView) expertView.findViewById(R.id.what_is_battle);
        battleDescription.setOnClickListener(this);
    }

    private void initGainsRankingView(View expertView) {
        ListView gainsRankingListView = (ListView) expertView.findViewById(R.id.gainsRankingListView);
        gainsRankingAdapter = new GainsRankingAdapter(this);
        gainsRankingListView.setAdapter(gainsRankingAdapter);
    }

    /**
     * Looks up every row and label of the newly inflated profile page. It must run on each
     * inflation, because these fields must point at the views of the latest page.
     */
    private void findUserInfoViews(View userInfoView) {
        nickNameRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_nickname);
        passwordRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_password);
        phoneRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_phone);
        safeRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_safe);
        realNameRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_realname);
        bankNameRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_bankname);

        withdrawInfoRow = (RelativeLayout) userInfoView.findViewById(R.id.btn_withdraw_info);

        phoneRightArrow = (ImageView) userInfoView.findViewById(R.id.image_phone_right);
        bankNameRightArrow = (ImageView) userInfoView.findViewById(R.id.image_bankname_right);
        bankInfoHintText = (TextView) userInfoView.findViewById(R.id.person_bank_info);
        realNameLabelText = (TextView) userInfoView.findViewById(R.id.text_realname);

        realNameText = (TextView) userInfoView.findViewById(R.id.personName);
        bankNameText = (TextView) userInfoView.findViewById(R.id.person_bank_name);
        userNameText = (TextView) userInfoView.findViewById(R.id.userName);
        phoneLabelText = (TextView) userInfoView.findViewById(R.id.personTelePhoneNum);
        bankCardText = (TextView) userInfoView.findViewById(R.id.person_bank_card_num);
        safeSetText = (TextView) userInfoView.findViewById(R.id.updasafesetBtn);
        updatePwdButton = (TextView) userInfoView.findViewById(R.id.updatePwdBtn);
        nickNameText = (TextView) userInfoView.findViewById(R.id.updateNickName);
        mobileText = (TextView) userInfoView.findViewById(R.id.updateTeleBtn);
        withdrawInfoContainer = (RelativeLayout) userInfoView.findViewById(R.id.container_withdraw_info);
        realNameContainer = (RelativeLayout) userInfoView.findViewById(R.id.container_realname);
        bankNameContainer = (RelativeLayout) userInfoView.findViewById(R.id.container_bankname);

        realNameRightArrow = (ImageView) userInfoView.findViewById(R.id.realnameRightImg);
        containerList = (LinearLayout) userInfoView.findViewById(R.id.container_list);

        headImageView = (CutCircleImgUtils) userInfoView.findViewById(R.id.head_image);

        headImageContainer = (RelativeLayout) userInfoView.findViewById(R.id.relateive_user_headimg);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        nickNameRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        safeRow.setOnClickListener(this);
        withdrawInfoRow.setOnClickListener(this);
        headImageContainer.setOnClickListener(this);

        realNameRow.setOnClickListener(this);
        // A bound phone number turns the row off. An empty number keeps the row open for binding.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneRow.setOnClickListener(this);
        } else {
            phoneRow.setClickable(false);
        }

        // When real-name info is bound, the row shows it in grey under the info label. Otherwise
        // the row shows the hint colour and the bind prompt, and clicks on it lead to binding.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(certId)) {
            realNameLabelText.setText("实名信息：");
            realNameText.setTextColor(getResources().getColor(R.color.gray_little_color));
        } else {
            realNameLabelText.setText("实名认证：");
            realNameRow.setOnClickListener(this);
            realNameText.setTextColor(hintTextColor);
            realNameText.setText("绑定送40金币");
            realNameRightArrow.setVisibility(View.VISIBLE);
        }

        // Checks the texts refreshUserInfo put into the bank name and card views. When both are
        // filled, the row shows them and stops taking clicks; otherwise it shows the hint and
        // opens binding.
        if (bankNameText.getText() != null && !"".equals(bankNameText.getText()) && bankCardText.getText() != null && !"".equals(bankCardText.getText())) {
            bankInfoHintText.setVisibility(View.GONE);
            bankNameRightArrow.setVisibility(View.GONE);
            bankNameText.setVisibility(View.VISIBLE);
            bankCardText.setVisibility(View.VISIBLE);
            bankNameRow.setClickable(false);
        } else {
            bankNameRow.setOnClickListener(this);
            bankNameText.setVisibility(View.GONE);
            bankCardText.setVisibility(View.GONE);
            bankInfoHintText.setVisibility(View.VISIBLE);
            bankNameRightArrow.setVisibility(View.VISIBLE);
            bankInfoHintText.setTextColor(hintTextColor);
            bankInfoHintText.setText("绑定送30金币");
        }
        refreshFormatState();
    }

    private void refreshFormatState() {
    }

    public void back(View view) {
        finish();
    }

    /**
     * HeadPicSelectListener receives the choice made in the avatar popup opened from the head
     * image row.
     */
    private void initHeadPicPopup() {
        getHeadPicPopupWindow.setOnSelectListener(new HeadPicSelectListener(this));
    }

    /**
     * Branches first on the result code, then on the request code of the screen that was started.
     * RESULT_OK results update the matching row in place instead of reloading. A cancelled login
     * closes this screen, and any other result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 100) {
                    nickNameText.setText(data.getStringExtra("nickname"));
                }
                // 102 means phone binding returned the number. The row is then shown as bound and
                // stops taking clicks.
                if (requestCode == 102) {
                    phoneNumber = data.getStringExtra("phoneNumber");
                    mobileText.setText(PublicMethod.maskPhoneNumber(phoneNumber));
                    phoneRow.setClickable(false);
                    mobileText.setVisibility(View.VISIBLE);
                    phoneLabelText.setVisibility(View.GONE);
                    phoneRightArrow.setVisibility(View.GONE);
                }
                // 203 (first bind) and 103 (payment settings) both switch the row to modify mode,
                // but only when the returned hasPayPwd is "1".
                if (requestCode == 203 && "1".equals(data.getStringExtra("hasPayPwd"))) {
                    safeSetText.setText("修改");
                    payPasswordFlag = "updatePayPassword";
                }

                if (requestCode == 103 && "1".equals(data.getStringExtra("hasPayPwd"))) {
                    safeSetText.setText("修改");
                    payPasswordFlag = "updatePayPassword";
                }

                // 205 means bind user info returned. The withdraw row gives way to the real name
                // and bank rows, and each of those is filled only when both of its values came
                // back.
                if (requestCode == 205) {
                    withdrawInfoContainer.setVisibility(View.GONE);
                    realNameContainer.setVisibility(View.VISIBLE);
                    bankNameContainer.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getStringExtra("realName")) && !TextUtils.isEmpty(data.getStringExtra("certId"))) {
                        realNameText.setTextColor(getResources().getColor(R.color.gray_little_color));
                        realNameText.setText(maskRealName(data.getStringExtra("realName")));
                        realNameLabelText.setText("实名信息：");
                    }

                    if (!TextUtils.isEmpty(data.getStringExtra("bankNum")) && !TextUtils.isEmpty(data.getStringExtra("bank"))) {
                        bankNameText.setVisibility(View.VISIBLE);
                        bankCardText.setVisibility(View.VISIBLE);
                        bankInfoHintText.setVisibility(View.GONE);
                        bankNameRightArrow.setVisibility(View.GONE);
                        bankNameText.setText(data.getStringExtra("bank"));
                        bankCardText.setText(formatMobileTail(data.getStringExtra("bankNum")));
                    }

                    // The masked name and ID are stored here, so a later click on the real name
                    // row opens the info view instead of binding.
                    realName = maskRealName(data.getStringExtra("realName"));
                    certId = PublicMethod.maskPhoneNumber(data.getStringExtra("certId"));
                    PublicMethod.logKeyValue("test", "205*realName=>" + realName + "\r\ncertId=>" + certId);
                    PublicMethod.logKeyValue("test", "205*开户银行=>" + data.getStringExtra("bank") + "\r\n卡号=>" + formatMobileTail(data.getStringExtra("bankNum")));
                    bankNameRow.setClickable(false);
                }
                // 105 updates the real name row and its stored values from the returned realName
                // and certId.
                if (requestCode == 105) {
                    realNameText.setText(maskRealName(data.getStringExtra("realName")));

                    realName = maskRealName(data.getStringExtra("realName"));
                    certId = PublicMethod.maskPhoneNumber(data.getStringExtra("certId"));
                    PublicMethod.logKeyValue("test", "105*realName=>" + realName + "\r\ncertId=>" + certId);
                }
                // 1001 means login succeeded. The account is requested under userInfoRequestTag
                // with a dialog shown, and errorCode_SUCCESS builds the views when the reply
                // arrives.
                if (requestCode == 1001) {
                    userBean = userUtils.getUserBean();
                    progressDialog = publicMethod.showLoadingDialog(this);
                    loadUserInfo(userUtils.getUserBean().getUserno());
                }
                if (requestCode == 206) {
                    refreshFormatState();
                }
                // picture picked from the album: crop it
                if (requestCode == 110) {
                    // 110: the picked image is decoded only to check that it can be read. Only a
                    // readable image goes on to the crop screen, which writes touxiangpic.jpg in
                    // screenShotDir.
                    if (data != null) {
                        try {
                            cropSourceUri = data.getData();
                            cropOutputUri = Uri.fromFile(new File(screenShotDir + "/touxiangpic.jpg"));

                            Bitmap bitmap = loadBitmapFromUri(cropSourceUri, this);
                            if (bitmap != null) {
                                cropImage(cropSourceUri, cropOutputUri);
                            } else {
                                ToastUtils.showText(this, "该图片无效！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 111) {
                    // photo taken with the camera: crop it
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File oldFile = new File(screenShotDir + "/userHeadPic.jpg");
                        File newFile = new File(screenShotDir + "/newUserHeadPic.jpg");
                        cropSourceUri = Uri.fromFile(oldFile);
                        cropOutputUri = Uri.fromFile(newFile);
                        cropImage(cropSourceUri, cropOutputUri);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", 0).show();
                    }
                } else if (requestCode == 112) {
                    // 112 means the crop is done. The output uri stored before the crop was
                    // launched names the file to read back.
                    if (cropOutputUri != null) {
                        saveCroppedHeadImage(cropOutputUri);
                    }
                }
                break;
            case RESULT_CANCELED:
                // Without a completed login, setupViews never ran and the screen has no views to
                // show, so it closes.
                if (requestCode == 1001) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the image at the uri through the content resolver. Any failure returns null instead
     * of throwing, and callers treat null as an unusable picture.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap loadBitmapFromUri(Uri uri, Context context) {
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Starts the platform crop action for a square 100 by 100 JPEG. The result is written to
     * output rather than returned in the intent, and the reply arrives as request 112, so the
     * caller must set cropOutputUri first. A failure to start the crop is caught and printed.
     */
    public void cropImage(Uri uri, Uri output) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 100);
            intent.putExtra("outputY", 100);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored avatar with the cropped image. The old bitmap reference is dropped and the
     * folder emptied so the new PNG is its only file, and that file is then uploaded.
     */
    private void saveCroppedHeadImage(Uri data) {
        if (data != null) {
            newHeadBitmap = loadBitmapFromUri(data, this);
            if (newHeadBitmap != null) {
                if (headBitmap != null) {
                    headBitmap = null;
                }
                FileUtil.deleteFiles(headPicDir);
                BitmapSaver.saveBitmap(newHeadBitmap, 100, FileUtil.getDirPath(this, headPicPath),
                        "userHeadPic.png");
            }

            progressDialog = publicMethod.showLoadingDialog(this);
            ToastUtils.showText(this, "正在上传头像，请稍后");

            if (headPicPath != null) {
                headPicDir = FileUtil.getDirPath(this, headPicPath);
                String[] headPicNamesArray = FileUtil.listFileNames(headPicDir);
                if (headPicNamesArray != null && headPicNamesArray.length > 0) {
                    String filePath = headPicNamesArray[0];
                    // The upload sends "png" as the type and 100 by 100 as the size, matching the
                    // crop output.
                    uploadHeadPic(userUtils.getUserBean().getUserno(), "png", "100", "100", headPicDir
                            + filePath);
                }
            }
        }
    }

    /**
     * Runs the upload off the main thread. The five arguments reach LotteryApi.uploadHeadPic in
     * the same order.
     */
    private void uploadHeadPic(String userNo, String isNewPhoneNumber, String width, String height, String filepath) {
        new HeadImageUploadTask().execute(userNo, isNewPhoneNumber, width, height, filepath);
    }

    private void loadUserInfo(String userno) {
        userCenterService.getUserInfo(userno, userInfoRequestTag);
    }

    /**
     * Request 100. The new nickname comes back through onActivityResult.
     */
    private void openBindNickName(View v) {
        Intent intent = new Intent(this, BindNickNameActivity.class);
        startActivityForResult(intent, 100);

        StatisticsUtil.onEvent(this, "pDoc_nickname");
    }

    /**
     * Request 101 has no branch in onActivityResult, so this page shows nothing new after a
     * password change.
     */
    private void openUpdatePwd(View v) {
        Intent intent = new Intent(this, UpdatePwdActivity.class);
        startActivityForResult(intent, 101);

        StatisticsUtil.onEvent(this, "pDoc_code");
    }

    private void openBindPhone(View v) {
        Intent intent = new Intent(this, BindingPhoneActivity.class);
        startActivityForResult(intent, 102);

        StatisticsUtil.onEvent(this, "pDoc_cellphone");
    }

    /**
     * Update mode opens payment settings under request 103, and bind mode opens the pay info
     * binding screen under request 203. Either result can switch the row to update mode.
     */
    private void onSafeRowClick(View v) {
        PublicMethod.logKeyValue("test", payPasswordFlag);
        if (payPasswordFlag.equals(UPDATE_PAY_PASSWORD_FLAG)) {
            openPaymentSettings(v);
        } else if (payPasswordFlag.equals(BIND_PAY_PASSWORD_FLAG)) {
            Intent intent = new Intent(this, BindPayInfoActivity.class);
            startActivityForResult(intent, 203);
        }
    }

    /**
     * The current mode is passed to the screen as initFlag.
     */
    private void openPaymentSettings(View v) {
        Intent intent = new Intent(this, PaymentSettingsActivity.class);
        intent.putExtra("initFlag", payPasswordFlag);
        startActivityForResult(intent, 103);

        StatisticsUtil.onEvent(this, "pDoc_payCode");
    }

    private void openBindQuestion(View v) {
        Intent intent = new Intent(this, BindQuestionActivity.class);
        startActivityForResult(intent, 104);

        StatisticsUtil.onEvent(this, "pDoc_securityQuestion");
    }

    /**
     * Shared by the withdraw, real name and bank rows. Request 205 fills all of them from one
     * result.
     */
    private void openBindUserInfo(View v) {
        Intent intent = new Intent(this, BindUserInfoActivity.class);

        startActivityForResult(intent, 205);

    }

    private void openFormatSetting(View view) {
        Intent intent = new Intent(this, FormatSettingActivity.class);
        intent.putExtra("isPersonalCenter", true);
        startActivityForResult(intent, 206);
        StatisticsUtils.onEvent(this, "grzx_grzl_bsgxh");
    }

    /**
     * A single listener handles every row, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backFinishBtn:
                back(v);
                break;
            case R.id.what_is_battle:
                openBattleDescription();
                break;
            // Opens the avatar source popup, anchored to the page's list container.
            case R.id.relateive_user_headimg:
                getHeadPicPopupWindow.showPopup(containerList, this);
                StatisticsUtil.onEvent(this, "Sc_toux");
                break;
            case R.id.btn_nickname:
                openBindNickName(v);
                break;
            case R.id.btn_password:
                openUpdatePwd(v);
                break;
            case R.id.btn_phone:
                openBindPhone(v);
                break;
            case R.id.btn_safe:
                onSafeRowClick(v);
                break;
            case R.id.btn_withdraw_info:
                openBindUserInfo(v);
                break;
            // Once real-name info is bound, this opens RealNameInfoActivity with the stored
            // values; otherwise it opens the binding screen.
            case R.id.btn_realname:
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(certId)) {
                    openRealNameInfo();
                } else {
                    openBindUserInfo(v);
                }
                break;
            case R.id.btn_bankname:
                openBindUserInfo(v);
                break;
            case R.id.container_format:
                openFormatSetting(v);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the stored masked name and ID, not the unmasked values.
     */
    private void openRealNameInfo() {
        Intent intent = new Intent(this, RealNameInfoActivity.class);
        intent.putExtra("realName", realName);
        intent.putExtra("idCardNum", certId);
        startActivity(intent);
    }

    /**
     * Opens a bundled HTML page that describes the record tab.
     */
    private void openBattleDescription() {
        Intent intent = new Intent(this, PlayDescriptionActivity.class);
        intent.putExtra("fileName", "person_center_record_description.html");
        intent.putExtra("title", "战绩说明");
        startActivity(intent);
    }

    /**
     * Opens the bet record for the tapped lottery. The lottery is identified by the name and
     * number of the item at that position in expertValueList.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();

        String lotteryName = expertValueList.get(position).getLotname();
        String lotteryNo = expertValueList.get(position).getLotno();
        intent.setClass(PersonalCenterActivity.this, SpecialistBetRecordActivity.class);
        intent.putExtra("lotteryName", lotteryName);
        intent.putExtra("lotteryNo", lotteryNo);
        startActivity(intent);
    }

    /**
     * A new adapter is created on each load. The dialog closes before the list is shown.
     */
    private void showExpertAdapter(List<PersonExpertValueBean> expertValueList) {
        publicMethod.dismissDialog(progressDialog);
        expertAdapter = new ExpertListAdapter(this, publicMethod);
        expertAdapter.setList(expertValueList);
        expertListView.setAdapter(expertAdapter);
    }

    /**
     * Undoes the registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userCenterService.unregisterListener(this);
        userCenterService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking. This call must stay paired with the one in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the last four characters in parentheses, so 13800001234 gives (1234). Inputs shorter
     * than four characters come back whole, so abc gives (abc). Here it formats bank card numbers.
     */
    public String formatMobileTail(String mobile) {
        String r = "";
        try {
            if (TextUtils.isEmpty(mobile) || mobile.length() < 4) {
                r = "(" + mobile + ")";
            } else {
                mobile = mobile.substring(mobile.length() - 4, mobile.length());
                r = "(" + mobile + ")";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * doInBackground performs the network upload, and onPostExecute applies the result on the main
     * thread.
     */
    class HeadImageUploadTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return uploadInBackground(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            onUploadResult(result);
        }

        /**
         * The arguments are user number, type, width, height and file path, in the order
         * uploadHeadPic passed them.
         */
        protected ReturnBean uploadInBackground(String... args) {
            String rs = httpCommonInterfance.uploadHeadPic(args[0], args[1], args[2], args[3], args[4]);
            ReturnBean r = JsonUtils.parseObject(rs, ReturnBean.class);
            return r;
        }

        protected void onUploadResult(ReturnBean r) {
            try {
                String errorCodeString = r.getErrorCode().toString();
                // "0000" is the success code, and only then is the new picture shown. The server
                // message is shown either way. Any exception, such as from a null parsed result,
                // is printed, the dialog closed and a failure message shown.
                if ("0000".equals(errorCodeString)) {
                    if (newHeadBitmap != null) {
                        headImageView.setImageBitmap(newHeadBitmap);
                    }
                }
                publicMethod.dismissDialog(progressDialog);
                ToastUtils.showText(PersonalCenterActivity.this, r.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                publicMethod.dismissDialog(progressDialog);
                ToastUtils.showText(PersonalCenterActivity.this, "头像上传失败");
            }
        }
    }

    class ExpertListLoadTask extends AsyncTask<String, Integer, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(String... params) {
            return fetchExpertValues(params);
        }

        @Override
        protected void onPostExecute(ReturnBean result) {
            onExpertValuesLoaded(result);
        }

        /**
         * Any failure, whether from the network or from parsing, is printed and turns into a null
         * result.
         */
        protected ReturnBean fetchExpertValues(String... args) {
            ReturnBean r = null;
            try {
                String rs = httpCommonInterfance.getUserRank(userUtils.getUserBean().getUserno());
                r = JsonUtils.parseObject(rs, ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r;
        }

        protected void onExpertValuesLoaded(ReturnBean r) {
            // Only a non-null reply is handled.
            if (r != null) {
                String errorCodeString = r.getErrorCode();
                // On "0000", the value JSON is parsed into the list, which is stored for
                // onItemClick before it is shown.
                if ("0000".equals(errorCodeString)) {
                    List<PersonExpertValueBean> expertValueList = JsonUtils.parseList(r.getValue(), PersonExpertValueBean.class);
                    PersonalCenterActivity.this.expertValueList = expertValueList;
                    showExpertAdapter(expertValueList);
                } else {
                    // Other codes go to PublicMethod.handleErrorCode first. When it returns false,
                    // the server message is shown as a toast.
                    if (!PublicMethod.handleErrorCode(PersonalCenterActivity.this, r.getErrorCode(), r.getMessage())) {
                        ToastUtils.showText(PersonalCenterActivity.this, r.getMessage());
                    }
                }
                publicMethod.dismissDialog(progressDialog);
            }
        }
    }
}
