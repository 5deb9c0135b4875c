/*
 * Shows the logged-in user's personal center as two swipeable pages, an account-details page and a
 * record page, and lets the user edit account items and replace the head picture. Setup runs from
 * onCreate through initFromIntent into setupTitleAndTabs, which binds the page views, fills them
 * from the cached UserBean in refreshUserInfo and then wires listeners whose state depends on the
 * text just filled. Each edit screen is started with its own request code, and onActivityResult
 * patches only the affected rows from the returned extras instead of reloading the account. Server
 * replies come back through tagged callbacks (errorCode_SUCCESS) or two AsyncTasks, one fetching
 * record entries and one uploading the avatar. The avatar flow chains a gallery or camera result,
 * a system crop (request 112), a save into a per-user folder and the upload.
 */
package com.talnotec.activity.usercenter.account;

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
import com.umeng.analytics.MobclickAgent;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.activity.usercenter.BindUserInfoActivity;
import com.talnotec.activity.usercenter.SpecialistBetRecordActivity;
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
import com.talnotec.information.R;
import com.briderel.model.BaseBean;
import com.briderel.model.PersonDataBean;
import com.briderel.model.PersonExpertValueBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CutCircleImgUtils;
import com.talnotec.util.EventUtils;
import com.briderel.util.FileUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtils;
import com.briderel.util.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cache.BitmapCache;
import imaging.BitmapSaver;
import callback.FormatSettingCallback;
import callback.QmcErrorCallback;
import callbacks.UserCenterCallback;
import presenter.PersonalInfoCallback;
import presenter.PersonalInfoListener;
import presenter.QmcErrorHandler;
import http.HttpCommonInterface;
import roboguice.inject.InjectView;
import prefs.RwSharedPreferences;
import app.dialogs.ToastUtils;

/**
 * The activity is its own click, list-item, personal-info, user-center, format-setting and error
 * callback, so every reply and UI event lands in this one class.
 */
public class PersonalCenterActivity extends QmcBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PersonalInfoListener, UserCenterCallback, FormatSettingCallback, QmcErrorCallback {
    /**
     * Tab container for the two pages; setupTitleAndTabs fills it, while initFromIntent and
     * showNicknameStatusTip set or read its current tab.
     */
    private SlidingView slidingView = new SlidingView(this);

    private boolean firstLaunch = true;
    private Boolean isVisible = true;
    /**
     * Shared progress dialog: showLoadingAndLoadExperts, processCroppedAvatar and the login-return
     * path each store a new dialog here, and the task callbacks, onUserAccountLoaded and
     * errorCallBack dismiss or pass on whichever dialog is held at that moment.
     */
    public ProgressDialog loadingDialog = null;
    /**
     * Highlight color, read once in onCreate, for the bonus labels that setClickListeners puts on
     * items the user has not bound yet.
     */
    private int loginTextColor = 0;
    /**
     * Working folder for the camera and crop files; onCreate creates it so the fixed file names
     * used in onActivityResult point into an existing directory.
     */
    String screenShotDir;
    /**
     * Receives the results forwarded by updatePersonalInfo and onInfoSubmitted.
     */
    private PersonalInfoCallback personalInfoCallback = new PersonalInfoCallback(this);

    @InjectView(R.id.backFinishBtn)
    private Button backButton;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleLabel;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @Inject
    private FormatSettingManager formatSettingManager; // 格式的管理类
    @Inject
    private FormatSettingService formatSettingService;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleText;
    @Inject
    private HeadPicPopupWindow getHeadPicPopupWindow;
    @InjectView(R.id.user_info_main)
    private LinearLayout userInfoMainLayout;
    @Inject
    HttpCommonInterface httpCommonInterfance;

    /**
     * Clickable rows of the details page; bindPersonalInfoViews assigns them, so they stay null
     * until setupTitleAndTabs has run.
     */
    private RelativeLayout nickNameButton, passwordButton, phoneButton, payPasswordButton, safeButton, questionButton, realNameButton,
            identificationLayout, identificationButton, bankNameButton, bankNumLayout, bankNumButton, withdrawInfoButton;

    @Inject
    private PublicMethod publicMethod;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @Inject
    private RwSharedPreferences shellRW;
    @Inject
    private UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    private UserUtils userUtils;
    /* 显示用户相关信息 */
    private TextView questionText, realNameText, bankNameValueText, userNameText, nickNameText, passwordText, phoneNumText, payPasswordText,
            identityNumText, realNameLabel, bankNameText, bankCardNumText;

    private TextView updateNickNameButton, updatePwdButton, updatePhoneButton, updatePayPwdButton, updateQuestionButton, updateNameButton,
            updateIdCardButton, updateBankNameButton, updateBankCardButton;
    private ImageView phoneRightArrow, realNameRightArrow, bankNameRightArrow;
    private RelativeLayout safeSetContainer, payPasswordContainer, questionContainer, withdrawInfoContainer, realNameContainer,
            identificationContainer, bankNameContainer, bankNumContainer;
    private ExpertListAdapter expertAdapter;
    private GainsRankingAdapter gainsAdapter;
    private List<PersonExpertValueBean> expertValues;
    private QmcListView expertListView;
    private CutCircleImgUtils headImageView;
    private RelativeLayout headImageLayout;
    private LinearLayout userInfoList;

    /**
     * Kept as fields because the crop is started with return-data false. The request 112 result
     * carries no image, so processCroppedAvatar must read the file at the outputUri chosen earlier
     * under request 110 or 111.
     */
    private Uri sourceUri;
    private Uri outputUri;
    /* 头像路径 */
    private String headPicPath;
    /**
     * Absolute form of the per-user relative path headPicPath, recomputed through
     * FileUtils.getSavePath in refreshUserInfo and processCroppedAvatar.
     */
    private String headPicDir;
    /**
     * Head picture loaded from disk and shown; onUploadResult recycles it once a new picture has
     * replaced it on screen.
     */
    private Bitmap currentHeadBitmap;
    /**
     * Freshly cropped picture; it is displayed only after the server accepts the upload.
     */
    private Bitmap newHeadBitmap;
    /* 是否初始化获取后台的安全设置标示 */
    private String payPwdInitFlag;
    /**
     * Tag attached to the user-info request in requestUserInfo; errorCode_SUCCESS compares the
     * reply's tag against this same field, so both sides stay in step.
     */
    private String userInfoTag = "PersonalCenterActivityUserInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: headPicPath is built before initFromIntent because that call may
        // build the pages, and refreshUserInfo reads the path. The whole body sits in one try, so
        // an exception in any step prints and skips every later step, callback registration
        // included.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.personal_personal);
            loginTextColor = getResources().getColor(R.color.personal_auto_login_text_color);
            // Example: user number 12345 gives "/userheadpic/12345/", a relative path that
            // FileUtils.getSavePath later turns into a full folder.
            headPicPath = "/userheadpic/" + userUtils.getUserBean().getUserno().toString() + "/";
            screenShotDir = FileUtils.getSavePath(this, "/screenShotHeadPic/");
            FileUtils.createDir(screenShotDir);
            initFromIntent();
            // 用户中心回调类
            userCenterService.setUserCenterCallback((UserCenterCallback) this);

            // Registration is undone by unregisterCallback in onDestroy.
            userCenterService.registerCallback(this);

            // Balanced by removeActivity in onDestroy.
            qmcActivityManager.addActivity(this);
            loadFormatSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the format table under the literal tag that errorCode_SUCCESS checks; the reply
     * arrives through the FormatSettingCallback set just before the request.
     */
    private void loadFormatSettings() {
        formatSettingService.setFormatSettingCallback((FormatSettingCallback) this);
        formatSettingService.getUserFormatTable("personalloginGetUserFormatTable");
    }

    private void showNicknameStatusTip(String state) {
        // Shows at most one nickname notice, and only while the details tab (index 0) is current.
        // A notice fires when its stored state is "1" and its show flag is still true (true when
        // the key is absent). The flag is then stored as false so the same notice is not repeated
        // on later visits. The sensitive-word notice is checked first and takes priority over the
        // duplicate-name notice.
        try {
            if (slidingView.getCurrentTab() == 0) {
                if ("1".equals(shellRW.getString("addInfo", "sensitiveWordState", ""))
                        && shellRW.getBoolean("addInfo", "isShowSensitiveWord", true)) {
                    ToastUtils.showToast(this, R.string.personal_nickname_ismodify);
                    shellRW.putBoolean("addInfo", "isShowSensitiveWord", false);
                } else if ("1".equals(shellRW.getString("addInfo", "nickNameRepetState", "")) && shellRW.getBoolean("addInfo", "isNickNameRepet", true)) {
                    ToastUtils.showToastFor(this, R.string.personal_nickname_isrepet, 1);
                    shellRW.putBoolean("addInfo", "isNickNameRepet", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshUserInfo() {
        // Re-reads the bean from userUtils, so a login finished in the meantime shows up here and
        // the injected field is replaced.
        userBean = userUtils.getUserBean();
        if (userBean == null || "".equals(userBean)) {
            return;
        }
        // Each label is written only when its source value is non-empty; empty ones keep the
        // layout default. setClickListeners later reads these labels to decide which rows still
        // need binding, so this method must run after bindPersonalInfoViews and before
        // setClickListeners.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserName()))
            userNameText.setText(userBean.getUserName());
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getNickName()))
            nickNameText.setText(userBean.getUserAccountBean().getNickName());
        if (!TextUtils.isEmpty(userBean.getPassword())) {
            // A stored password always shows as six stars, whatever its real length.
            passwordText.setText("******");
        }
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getMobileId())) {
            phoneNumText.setText(PublicMethod.maskPhoneNumber(userBean.getUserAccountBean().getMobileId()));
        }
        // The security block has two states. A pay-password flag other than "0", or any safety
        // question, hides the single setup row and shows the pay-password and question rows;
        // otherwise the reverse. Example: hasPayPwd "0" and no question leaves only the setup row
        // visible.
        if ((!TextUtils.isEmpty(userBean.getUserAccountBean().getHasPayPwd()) && !"0".equals(userBean.getUserAccountBean().getHasPayPwd()))
                || !TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion())) {
            safeSetContainer.setVisibility(View.GONE);
            payPasswordContainer.setVisibility(View.VISIBLE);
            questionContainer.setVisibility(View.VISIBLE);
        } else {
            safeSetContainer.setVisibility(View.VISIBLE);
            payPasswordContainer.setVisibility(View.GONE);
            questionContainer.setVisibility(View.GONE);
        }
        // The mask is written only when the flag is exactly "1", so a value such as "2" shows the
        // rows but leaves the label empty.
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getHasPayPwd()) && "1".equals(userBean.getUserAccountBean().getHasPayPwd())) {
            payPasswordText.setText("******");
        }
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getSafeQuestion()))
            questionText.setText(userBean.getUserAccountBean().getSafeQuestion());
        // Any one of name, certificate number, bank name or bank number switches from the
        // withdraw-info entry row to the four detail rows.
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getName()) || !TextUtils.isEmpty(userBean.getUserAccountBean().getCertId())
                || !TextUtils.isEmpty(userBean.getUserAccountBean().getBankName()) || !TextUtils.isEmpty(userBean.getUserAccountBean().getBankNo())) {
            withdrawInfoContainer.setVisibility(View.GONE);
            realNameContainer.setVisibility(View.VISIBLE);
            identificationContainer.setVisibility(View.VISIBLE);
            bankNameContainer.setVisibility(View.VISIBLE);
            bankNumContainer.setVisibility(View.VISIBLE);
        } else {
            withdrawInfoContainer.setVisibility(View.VISIBLE);
            realNameContainer.setVisibility(View.GONE);
            identificationContainer.setVisibility(View.GONE);
            bankNameContainer.setVisibility(View.GONE);
            bankNumContainer.setVisibility(View.GONE);
        }
        // Name and certificate number are written only as a pair, so a name without a certificate
        // leaves both labels empty and setClickListeners treats the real-name info as unbound.
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getName()) && !TextUtils.isEmpty(userBean.getUserAccountBean().getCertId())) {
            realNameText.setText(maskName(userBean.getUserAccountBean().getName()));
            identityNumText.setText(PublicMethod.maskPhoneNumber(userBean.getUserAccountBean().getCertId()));
            realNameRightArrow.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userBean.getUserAccountBean().getBankName()) && !TextUtils.isEmpty(userBean.getUserAccountBean().getBankNo())) {
            bankNameValueText.setText(userBean.getUserAccountBean().getBankName());
            bankCardNumText.setText(PublicMethod.maskPhoneNumber(userBean.getUserAccountBean().getBankNo()));
        }
        // The first file name listed in the per-user folder is loaded through BitmapCache; this
        // relies on processCroppedAvatar emptying the folder before each save.
        if (headPicPath != null) {
            headPicDir = FileUtils.getSavePath(this, headPicPath);
            String[] list = FileUtils.listFileNames(headPicDir);
            if (list != null && list.length > 0) {
                String imageName = list[0];
                currentHeadBitmap = BitmapCache.getInstance().getBitmap(headPicDir + imageName);
            }
            try {

                // When no file was found, the view keeps whatever image it already had.
                if (currentHeadBitmap != null)
                    headImageView.setImageBitmap(currentHeadBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshFromPersonData(PersonDataBean mAnalyseLotBet) {
        // Only re-applies setClickListeners; the bean argument is not read.
        setClickListeners();
    }

    /* 对姓名／手机／身份证／银行卡等关键信息信息做*处理 */
    private String maskString(String s, int length) {
        // Replaces the last length characters with stars. Example: ("abcdef", 2) keeps "abcd" and
        // appends two stars, giving "abcd**". A string shorter than length gives a fixed five
        // stars, null or empty input gives "", and any exception also yields "".
        String tp = "";
        try {
            if (s != null && !"".equals(s)) {
                if (s.length() < length) {
                    tp = "*****";
                } else {
                    tp = s.substring(0, s.length() - length);
                    for (int i = 0; i < length; i++) {
                        tp += "*";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tp = "";
        }
        return tp;
    }

    /**
     * Keeps about the first half of the name and stars the rest, through maskRange. Even length n
     * keeps n/2 characters and adds n/2 stars: "abcd" becomes "ab**". Odd n adds (n+1)/2 stars and
     * keeps n-(n+1)/2 characters: "abc" becomes "a**" and "abcde" becomes "ab***". Lengths 0 and 1
     * come back unchanged, and null throws at length(), so callers must pass a non-null name.
     */
    private String maskName(String name) {
        if (name.length() >= 2) {
            if (name.length() % 2 == 0) {
                name = maskRange(name, name.length() / 2, name.length() / 2);
            } else if (name.length() % 2 != 0) {
                name = maskRange(name, (name.length() + 1) / 2, name.length() - ((name.length() + 1) / 2));
            }
        }
        return name;
    }

    private String maskRange(String s, int startIndex, int endIndex) {
        // The second argument is the number of stars appended and the third is the length of the
        // prefix kept, which must not exceed s.length(). Null or empty input returns "".
        if (s != null && !"".equals(s)) {
            s = s.substring(0, endIndex);
            for (int i = 0; i < startIndex; i++) {
                s += "*";
            }
        } else {
            s = "";
        }
        return s;
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        // The "actionTurn" extra set to true means a login is required. Without a logged-in user,
        // the login screen opens under request 1001 and no views are built here; onActivityResult
        // builds them after a login or finishes on cancel. The "state" extra "two" or "three"
        // selects tab 1 or 2.
        String state = intent.getStringExtra("state");
        boolean actionTurn = intent.getBooleanExtra("actionTurn", false);
        if (actionTurn) {
            if (!userUtils.isLogin()) // 如果当前没有用户登录
            {
                Intent loginIntent = new Intent(this, UserLoginActivity.class);
                startActivityForResult(loginIntent, 1001); // 带返回值的从登入界面进来的
            } else {
                loadPersonalView();
            }
        } else {
            loadPersonalView();
        }
        if ("two".equals(state)) {
            slidingView.setCurrentTab(1);
        } else if ("three".equals(state)) {
            slidingView.setCurrentTab(2);
        }
        showNicknameStatusTip(state);
    }

    /**
     * 初始化 view 组建
     */
    private void loadPersonalView() {
        // Called at startup and again by onUserAccountLoaded, each time rebuilding both pages from
        // the current bean.
        setupTitleAndTabs();
    }

    private void setupTitleAndTabs() {
        // Hides the other header widgets so that only the centered title shows.
        topSelectButton.setVisibility(View.GONE);
        topUpImage.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleText.setVisibility(View.VISIBLE);
        topTitleLabel.setVisibility(View.GONE);
        topCenterTitleText.setText("个人中心");

        List<View> viewList = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(this);
        // Both pages are inflated without a parent; the tab container attaches them in initTabs.
        View personalInfoView = inflater.inflate(R.layout.personal_personal_info, null); // 个人信息
        View expertView = inflater.inflate(R.layout.personal_personal_expert, null);
        // Views must be bound before refreshUserInfo fills them, and refreshUserInfo must run
        // before setClickListeners reads the filled labels; this method keeps that order.
        bindPersonalInfoViews(personalInfoView);
        bindExpertView(expertView);
        viewList.add(personalInfoView);
        viewList.add(expertView);
        // Title order matches viewList: tab 0 is the details page and tab 1 the record page.
        String[] sTitle = new String[] { "个人资料", "战绩" };
        slidingView.initTabs(sTitle, viewList, userInfoMainLayout, 16, new int[] {
                getResources().getColor(R.color.jc_xi_data_text), getResources().getColor(R.color.slidingView_title_color)
        });
        slidingView.setTitleHeight(48.0F);
        // The cursor width is the screen width divided by the tab count; a 1080 px screen with two
        // titles gives a 540 px cursor under each tab.
        slidingView.setCursor(publicMethod.getScreenWidth() / sTitle.length, 0, R.drawable.comm_corsor);
        slidingView.setTitleBackground(R.drawable.slidingview_title_bg);
        slidingView.setDividerColor(R.color.gray);
        slidingView.setDefaultTab(0);
        refreshUserInfo();

        bindSlidingListeners();
        setClickListeners();
        setupHeadPicPopup();
    }

    private void bindSlidingListeners() {
        // Both listener objects get this activity, so tab changes can call back into it.
        slidingView.setOnRightSelectListener(new RightTabSelectListener(this));
        slidingView.setOnLeftSelectListener(new LeftTabSelectListener(this));
    }

    final void showLoadingAndLoadExperts() {
        // Stores a new dialog in the shared field before the task starts, so onExpertsLoaded
        // dismisses this same dialog. The empty-string argument is not read by the task.
        loadingDialog = publicMethod.showLoadingDialog(this);
        new ExpertLoadTask().execute("");
    }

    /**
     * Fetches the record entries off the main thread. doInBackground only does the request and
     * parsing; onPostExecute updates the views on the UI thread.
     */
    class ExpertLoadTask extends AsyncTask<String, Map, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... os) {
            return loadExpertValues(os);
        }

        @Override
        protected void onPostExecute(final ReturnBean result) {
            onExpertsLoaded(result);
        }

        protected ReturnBean loadExpertValues(String... params) {
            try {
                // Any exception from the request or from parsing prints and becomes null, which
                // onExpertsLoaded reports with a failure toast.
                return JsonUtils.parseObject(httpCommonInterfance.getPersonExpertValue(userUtils.getUserBean().getUserno()),
                        ReturnBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onExpertsLoaded(ReturnBean result) {
            if (result != null) {
                // "0000" is the success code checked by both tasks. The entries are stored in
                // expertValues before display because onItemClick indexes that list. On other
                // codes, PublicMethod.handleErrorCode gets the first chance, and the server
                // message is toasted only when it returns false.
                if ("0000".equals(result.getErrorCode())) {
                    List<PersonExpertValueBean> expertList = JsonUtils.parseArray(result.getResult(), PersonExpertValueBean.class);
                    expertValues = expertList;
                    showExpertList(expertList);
                } else if (!PublicMethod.handleErrorCode(PersonalCenterActivity.this, result.getErrorCode(), result.getMessage())) {
                    ToastUtils.showMessage(PersonalCenterActivity.this, result.getMessage());
                }
                // Dismissed in both non-null branches; on success showExpertList has already
                // dismissed it once.
                publicMethod.dismissDialog(loadingDialog);
            } else {
                publicMethod.dismissDialog(loadingDialog);
                ToastUtils.showMessage(PersonalCenterActivity.this, "获取战绩失败，请稍后重试");
            }
        }

    }

    @Override
    public void updatePersonalInfo(ReturnBean mData, String tag) {
        // Forwards the reply to personalInfoCallback in "single" mode, exactly as onInfoSubmitted
        // does.
        personalInfoCallback.handleResult(mData, tag, "single");
    }

    @Override
    public void errorCallBack(String errorCode, String message, String tag, String userNo) {
        // Passes the handler the dialog held at this moment and this context before delegating, so
        // the handler works on the current dialog.
        qmcErrorHandler.setProgressDialog(loadingDialog);
        qmcErrorHandler.setContext(this);
        qmcErrorHandler.handleError(errorCode, message, tag, userNo);
    }

    @Override
    public void errorCode_SUCCESS(BaseBean mData, String tag) {
        // Routes by tag: userInfoTag goes to onUserAccountLoaded, and the format-table tag stores
        // the icon settings and then calls updateSecurityItems. Other tags are ignored. Both casts
        // assume a ReturnBean; a failed cast is caught and printed.
        try {
            if (userInfoTag.equals(tag)) {
                onUserAccountLoaded((ReturnBean) mData);
            } else if ("personalloginGetUserFormatTable".equals(tag)) {
                // 存储格式设置的信息
                formatSettingManager.updateIconSettings((Context) this, (ReturnBean) mData);
                updateSecurityItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUserAccountLoaded(ReturnBean mData) {
        // The parsed account replaces the one on the shared userBean. The pages are rebuilt so
        // refreshUserInfo and setClickListeners see the new data, and then the dialog shown on the
        // login-return path is dismissed.
        UserAccountBean userAccountBean = JsonUtils.parseObject(mData.getResult(), UserAccountBean.class);
        userBean.setUserAccountBean(userAccountBean);
        loadPersonalView();
        publicMethod.dismissDialog(loadingDialog);
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> mData, String tag) {

    }

    @Override
    public void errorCode_ERROR(String tag) {

    }

    @Override
    public Context getContext() {
        // Gives callback helpers this activity as their context.
        return this;
    }

    @Override
    public void onInfoUpdated(ReturnBean mData, String tag) {

    }

    @Override
    public void onInfoChecked(ReturnBean mData, String tag) {

    }

    @Override
    public void onInfoSubmitted(ReturnBean mData, String tag) {
        personalInfoCallback.handleResult(mData, tag, "single");
    }

    private void bindExpertView(View expertView) {
        // List rows go to onItemClick, and the "what is" label goes to onClick, which opens the
        // description page.
        expertListView = (QmcListView) expertView.findViewById(R.id.list_expert);
        expertListView.setOnItemClickListener(this);
        TextView whatIsBattle = (TextView) expertView.findViewById(R.id.what_is_battle);
        whatIsBattle.setOnClickListener(this);
    }

    private void bindGainsRankingView(View gainsView) {
        // Attaches a fresh GainsRankingAdapter, built with this activity, to the list found in the
        // given view.
        ListView gainsRankingListView = (ListView) gainsView.findViewById(R.id.gainsRankingListView);
        gainsAdapter = new GainsRankingAdapter(this);
        gainsRankingListView.setAdapter(gainsAdapter);
    }

    private void bindPersonalInfoViews(View personInfoView) {
        // Looks up every row, label and container of the inflated details page. refreshUserInfo
        // and setClickListeners dereference these fields, so this must run first.
        nickNameButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_nickname);
        passwordButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_password);
        phoneButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_phone);
        payPasswordButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_pay_password);
        safeButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_safe);
        questionButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_question);
        realNameButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_realname);
        // Resolves the same id as identificationContainer below, so a visibility change through
        // either field affects the same row.
        identificationLayout = (RelativeLayout) personInfoView.findViewById(R.id.container_identification);
        identificationButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_identification);
        bankNameButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_bankname);
        // Resolves the same id as bankNumContainer below, so both fields refer to the same row.
        bankNumLayout = (RelativeLayout) personInfoView.findViewById(R.id.container_banknum);
        bankNumButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_banknum);
        withdrawInfoButton = (RelativeLayout) personInfoView.findViewById(R.id.btn_withdraw_info);

        phoneRightArrow = (ImageView) personInfoView.findViewById(R.id.image_phone_right);
        realNameRightArrow = (ImageView) personInfoView.findViewById(R.id.image_realname_right);
        bankNameRightArrow = (ImageView) personInfoView.findViewById(R.id.image_bankname_right);

        realNameLabel = (TextView) personInfoView.findViewById(R.id.text_realname);
        bankNameText = (TextView) personInfoView.findViewById(R.id.text_bankname);

        questionText = (TextView) personInfoView.findViewById(R.id.personQuestion);
        realNameText = (TextView) personInfoView.findViewById(R.id.personName);
        bankNameValueText = (TextView) personInfoView.findViewById(R.id.personBankName);
        userNameText = (TextView) personInfoView.findViewById(R.id.userName);
        nickNameText = (TextView) personInfoView.findViewById(R.id.personNickName);
        passwordText = (TextView) personInfoView.findViewById(R.id.personPwd);
        payPasswordText = (TextView) personInfoView.findViewById(R.id.personPayPwd);
        identityNumText = (TextView) personInfoView.findViewById(R.id.personIdentityNum);
        phoneNumText = (TextView) personInfoView.findViewById(R.id.personTelePhoneNum);
        bankCardNumText = (TextView) personInfoView.findViewById(R.id.personBankCardNum);

        updatePwdButton = (TextView) personInfoView.findViewById(R.id.updatePwdBtn);
        updateNickNameButton = (TextView) personInfoView.findViewById(R.id.updateNickName);
        updatePhoneButton = (TextView) personInfoView.findViewById(R.id.updateTeleBtn);
        updatePayPwdButton = (TextView) personInfoView.findViewById(R.id.updatePayPwdBtn);
        updateQuestionButton = (TextView) personInfoView.findViewById(R.id.updateQuestionBtn);
        updateNameButton = (TextView) personInfoView.findViewById(R.id.updateNameBtn);
        updateIdCardButton = (TextView) personInfoView.findViewById(R.id.updateIdCardBtn);
        updateBankNameButton = (TextView) personInfoView.findViewById(R.id.updateBankNameBtn);
        updateBankCardButton = (TextView) personInfoView.findViewById(R.id.updateBankCardBtn);

        safeSetContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_safeset);
        payPasswordContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_pay_password);
        questionContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_question);
        withdrawInfoContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_withdraw_info);
        realNameContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_realname);
        identificationContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_identification);
        bankNameContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_bankname);
        bankNumContainer = (RelativeLayout) personInfoView.findViewById(R.id.container_banknum);

        userInfoList = (LinearLayout) personInfoView.findViewById(R.id.container_list);
        headImageView = (CutCircleImgUtils) personInfoView.findViewById(R.id.head_image);
        headImageLayout = (RelativeLayout) personInfoView.findViewById(R.id.relateive_user_headimg);
    }

    private void setClickListeners() {
        // These listeners are always set; the ones further down depend on the label text that
        // refreshUserInfo left, so this method must run after it.
        passwordButton.setOnClickListener(this);
        payPasswordButton.setOnClickListener(this);
        safeButton.setOnClickListener(this);
        withdrawInfoButton.setOnClickListener(this);
        headImageLayout.setOnClickListener(this);

        // An empty phone label makes the row clickable, shows its arrow and a bonus label; a
        // filled one hides the action label and leaves the row without a listener.
        if (!(phoneNumText.getText() != null && !"".equals(phoneNumText.getText()))) {
            phoneRightArrow.setVisibility(View.VISIBLE);
            phoneButton.setOnClickListener(this);
            updatePhoneButton.setTextColor(loginTextColor);
            updatePhoneButton.setText("绑定送30金币");
        } else {
            updatePhoneButton.setVisibility(View.GONE);
        }
        // An empty pay-password label means nothing is bound yet, so the next BindPayPwdActivity
        // launch is told to bind rather than update.
        if (!(payPasswordText.getText() != null && !"".equals(payPasswordText.getText()))) {
            updatePayPwdButton.setText("去设置");
            payPwdInitFlag = "bindPayPassword";
        } else {
            payPwdInitFlag = "updatePayPassword";
        }
        // The question row becomes clickable only while no question is shown.
        if (!(questionText.getText() != null && !"".equals(questionText.getText()))) {
            questionButton.setOnClickListener(this);

        } else {
            updateQuestionButton.setVisibility(View.GONE);
        }
        // Unless both the name and the certificate labels are filled, the certificate row is
        // hidden and the combined real-name row opens the bank-info screen, with bonus labels.
        if (!(realNameText.getText() != null && !"".equals(realNameText.getText())
                && identityNumText.getText() != null && !"".equals(identityNumText.getText()))) {
            identificationLayout.setVisibility(View.GONE);
            realNameLabel.setText("实名信息：");
            realNameButton.setOnClickListener(this);
            updateNameButton.setTextColor(loginTextColor);
            updateNameButton.setText("绑定送40金币");
            updateIdCardButton.setTextColor(loginTextColor);
            updateIdCardButton.setText("绑定送30金币");
            realNameRightArrow.setVisibility(View.VISIBLE);
        } else {
            updateNameButton.setVisibility(View.GONE);
            updateIdCardButton.setVisibility(View.GONE);
            realNameRightArrow.setVisibility(View.GONE);
        }
        // The same rule for bank info: unless the bank name and card number labels are both
        // filled, the card row is hidden and the bank-name row becomes clickable.
        if (!(bankNameValueText.getText() != null && !"".equals(bankNameValueText.getText())
                && bankCardNumText.getText() != null && !"".equals(bankCardNumText.getText()))) {
            bankNumLayout.setVisibility(View.GONE);
            bankNameText.setText("银行卡信息：");
            bankNameButton.setOnClickListener(this);
            updateNameButton.setTextColor(loginTextColor);
            updateNameButton.setText("绑定送40金币");
            updateBankNameButton.setTextColor(loginTextColor);
            updateBankNameButton.setText("绑定送30金币");
            bankNameRightArrow.setVisibility(View.VISIBLE);
        } else {
            updateBankNameButton.setVisibility(View.GONE);
            updateBankCardButton.setVisibility(View.GONE);
            bankNameRightArrow.setVisibility(View.GONE);
        }
        // The nickname action reads "set" while the nickname is empty and "modify" once one
        // exists.
        if (TextUtils.isEmpty(nickNameText.getText())) {
            updateNickNameButton.setText("设置");
        } else {
            updateNickNameButton.setText("修改");
        }
        updateSecurityItems();

        // The back and nickname listeners are set in every state.
        backButton.setOnClickListener(this);
        nickNameButton.setOnClickListener(this);
    }

    private void updateSecurityItems() {
    }

    public void back(View view) {
        // Reached from the header back button through onClick.
        finish();
    }

    private void setupHeadPicPopup() {
        // The popup's item choice goes to a HeadPicItemClickListener built with this activity.
        getHeadPicPopupWindow.setOnItemClickListener(new HeadPicItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests resultCode first, and each requestCode is then tested with its own if.
        // On success, each edit screen's code updates only its own rows from the returned extras.
        // On cancel, only login code 1001 matters: the activity finishes, because the page needs a
        // logged-in user.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:// 接收操作成功参数
                if (requestCode == 100) {
                    // Code 100: the nickname comes from the "nickname" extra, and the action label
                    // switches to modify.
                    nickNameText.setText(data.getStringExtra("nickname"));
                    updateNickNameButton.setText("修改");
                }
                if (requestCode == 101) {
                    passwordText.setText("******");
                    updatePwdButton.setVisibility(View.GONE);
                }
                if (requestCode == 102) {
                    // Code 102: the phone is shown masked, and the row is made non-clickable so it
                    // cannot be bound again.
                    phoneNumText.setText(PublicMethod.maskPhoneNumber(data.getStringExtra("phoneNumber")));
                    updatePhoneButton.setVisibility(View.GONE);
                    phoneButton.setClickable(false);
                    phoneRightArrow.setVisibility(View.GONE);
                }
                if (requestCode == 203) {
                    // Codes 203 and 103 switch to the pay-password rows only when "hasPayPwd" is
                    // "1"; 203 also fills the question. Both set payPwdInitFlag to the update
                    // value, so the next pay-password launch edits rather than binds.
                    if ("1".equals(data.getStringExtra("hasPayPwd"))) {
                        safeSetContainer.setVisibility(View.GONE);
                        payPasswordContainer.setVisibility(View.VISIBLE);
                        questionContainer.setVisibility(View.VISIBLE);

                        payPasswordText.setText("******");
                        updatePayPwdButton.setText("修改");

                        questionText.setText(data.getStringExtra("question"));
                        updateQuestionButton.setVisibility(View.GONE);
                        questionButton.setClickable(false);

                        payPwdInitFlag = "updatePayPassword";
                    }
                }

                if (requestCode == 103) {
                    if ("1".equals(data.getStringExtra("hasPayPwd"))) {
                        safeSetContainer.setVisibility(View.GONE);
                        payPasswordContainer.setVisibility(View.VISIBLE);
                        questionContainer.setVisibility(View.VISIBLE);

                        payPasswordText.setText("******");
                        updatePayPwdButton.setText("修改");

                        payPwdInitFlag = "updatePayPassword";

                    }
                }
                if (requestCode == 104) {
                    // Code 104 fills the question and makes its row non-clickable.
                    questionText.setText(data.getStringExtra("question"));
                    updateQuestionButton.setVisibility(View.GONE);
                    questionButton.setClickable(false);
                }
                if (requestCode == 205) {
                    // Code 205 reveals all four withdraw rows and fills name, certificate, bank
                    // and card from the extras. This combines what 105 and 106 do separately, and
                    // it also disables both entry rows.
                    withdrawInfoContainer.setVisibility(View.GONE);
                    realNameContainer.setVisibility(View.VISIBLE);
                    identificationContainer.setVisibility(View.VISIBLE);
                    bankNameContainer.setVisibility(View.VISIBLE);
                    bankNumContainer.setVisibility(View.VISIBLE);

                    realNameText.setText(maskName(data.getStringExtra("realName")));
                    identityNumText.setText(PublicMethod.maskPhoneNumber(data.getStringExtra("certId")));

                    realNameLabel.setText("真实姓名：");
                    identificationLayout.setVisibility(View.VISIBLE);
                    updateNameButton.setVisibility(View.GONE);
                    updateIdCardButton.setVisibility(View.GONE);
                    realNameButton.setClickable(false);
                    bankNameValueText.setText(data.getStringExtra("bank"));
                    bankCardNumText.setText(PublicMethod.maskPhoneNumber(data.getStringExtra("bankNum")));

                    bankNameText.setText("银行卡名称：");
                    bankNumLayout.setVisibility(View.VISIBLE);

                    updateBankNameButton.setVisibility(View.GONE);
                    bankNameRightArrow.setVisibility(View.GONE);
                    updateBankCardButton.setVisibility(View.GONE);
                    realNameRightArrow.setVisibility(View.GONE);

                    bankNameButton.setClickable(false);
                }
                if (requestCode == 105) {
                    // Code 105 updates only the real-name half; 106 below updates only the bank
                    // half.
                    realNameText.setText(maskName(data.getStringExtra("realName")));
                    identityNumText.setText(PublicMethod.maskPhoneNumber(data.getStringExtra("certId")));

                    realNameLabel.setText("真实姓名：");
                    identificationLayout.setVisibility(View.VISIBLE);
                    updateNameButton.setVisibility(View.GONE);
                    updateIdCardButton.setVisibility(View.GONE);
                    realNameRightArrow.setVisibility(View.GONE);
                    realNameButton.setClickable(false);
                }
                if (requestCode == 106) {
                    bankNameValueText.setText(data.getStringExtra("bank"));
                    bankCardNumText.setText(PublicMethod.maskPhoneNumber(data.getStringExtra("bankNum")));

                    bankNameText.setText("银行卡名称：");
                    bankNumLayout.setVisibility(View.VISIBLE);
                    updateBankNameButton.setVisibility(View.GONE);
                    bankNameRightArrow.setVisibility(View.GONE);
                    updateBankCardButton.setVisibility(View.GONE);
                    bankNameButton.setClickable(false);
                }
                if (requestCode == 1001) { // 此处跟登陆界面做处理
                    // After login: re-read the bean, show the dialog and request the user info.
                    // The reply reaches errorCode_SUCCESS under userInfoTag, and
                    // onUserAccountLoaded builds the pages and dismisses the dialog.
                    userBean = userUtils.getUserBean(); // 重新获取UserBean
                    loadingDialog = publicMethod.showLoadingDialog(this);
                    // 请求个人中心信息
                    requestUserInfo(userUtils.getUserBean().getUserno());
                }
                if (requestCode == 206) // 格式设置返回
                {
                    // Code 206 only calls updateSecurityItems.
                    updateSecurityItems();
                }
                // 调取本机图库选取照片
                if (requestCode == 110) {
                    // Gallery pick: the image is decoded once only to check that it is readable.
                    // The crop then reads from sourceUri and writes to the fixed file
                    // touxiangpic.jpg, whose Uri stays in outputUri for the 112 result.
                    if (data != null) { // 判断返回值是否为空，为null则不保存
                        try {
                            sourceUri = data.getData();
                            outputUri = Uri.fromFile(new File(screenShotDir + "/touxiangpic.jpg"));

                            Bitmap b = loadBitmapFromUri(sourceUri, this);
                            if (b != null) {
                                startCropImage(sourceUri, outputUri); // 启动裁剪功能
                            } else {
                                ToastUtils.showMessage(PersonalCenterActivity.this, "该图片无效！");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 调取本机摄像头拍照
                if (requestCode == 111) {
                    // Camera: needs mounted external storage. The crop source is the fixed file
                    // userHeadPic.jpg in screenShotDir, where the capture is expected, and the
                    // output goes to newUserHeadPic.jpg.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File screenShotFile = new File(screenShotDir + "/userHeadPic.jpg"); // 新建一个file，用于存储拍照后的图片
                        File outPutFile = new File(screenShotDir + "/newUserHeadPic.jpg");
                        sourceUri = Uri.fromFile(screenShotFile);
                        outputUri = Uri.fromFile(outPutFile);
                        startCropImage(sourceUri, outputUri);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();// toast用于在屏幕上弹出消息框（并显示文本）
                    }
                }
                // 裁剪头像返回
                if (requestCode == 112) {
                    // Code 112 relies on the outputUri field because the crop result intent
                    // carries no image data.
                    if (outputUri != null) {

                        processCroppedAvatar(outputUri);
                    }
                }
                break;
            case RESULT_CANCELED:
                // Cancelling the login screen closes this page too.
                if (requestCode == 1001) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从指定uri中读取图像数据
     *
     * @param uri 图像资源Uri
     * @return bmp 返回bitmap
     * @params context 调用处上下文
     */

    public static Bitmap loadBitmapFromUri(Uri uri, Context context) {
        // Any failure, such as a missing file or an unreadable stream, prints and returns null;
        // callers treat null as an invalid image. Being static, it needs only the passed context
        // for its content resolver.
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 剪切图片
     *
     * @params sourceUri 需要裁剪的图片
     * @params outputUri 裁剪后图片的存储uri
     */
    public void startCropImage(Uri sourceUri, Uri outputUri) {
        // Asks the system crop screen for a 1:1 crop, scaled to a 100x100 JPEG written to
        // outputUri, and sends no data back in the intent; the result arrives as request 112. If
        // no activity handles the action, startActivityForResult throws, the exception prints, and
        // the avatar flow stops without a message.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP"); // 新建一个intent实例
            intent.setDataAndType(sourceUri, "image/*"); // 设置需要裁剪的图片
            intent.putExtra("crop", "true"); // 设置允许裁剪
            intent.putExtra("scale", true); // 黑边
            intent.putExtra("scaleUpIfNeeded", true); // 黑边
            intent.putExtra("aspectX", 1); // 裁剪比例
            intent.putExtra("aspectY", 1);
            // The 100x100 size matches the width and height strings that processCroppedAvatar
            // passes to uploadAvatar.
            intent.putExtra("outputX", 100);// 输出图片大小
            intent.putExtra("outputY", 100);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false); // 不通过intent返回图片数据，写入output
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG); // 输出格式
            intent.putExtra("output", outputUri);
            intent.putExtra("noFaceDetection", true); // 不做人脸识别
            startActivityForResult(intent, 112);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 处理裁剪返回的头像 */
    private void processCroppedAvatar(Uri uri) {
        // Order matters. The folder is emptied and then the new PNG written, so the upload below
        // picks up the fresh file. The old bitmap stays on screen until the upload succeeds.
        if (uri != null) {
            newHeadBitmap = loadBitmapFromUri(uri, this);
            if (newHeadBitmap != null) {
                FileUtils.deleteFile(headPicDir);
                BitmapSaver.saveBitmap(newHeadBitmap, 100, FileUtils.getSavePath(this, headPicPath), "userHeadPic.png");
            }

            // The dialog and toast appear even if decoding failed; in that case the folder is not
            // emptied, and whatever file it already holds is the one uploaded.
            loadingDialog = publicMethod.showLoadingDialog(this);
            ToastUtils.showMessage(this, "正在上传头像，请稍后");
            if (headPicPath != null) {
                headPicDir = FileUtils.getSavePath(this, headPicPath);
                String[] list = FileUtils.listFileNames(headPicDir);
                // The upload takes the first listed file; after a successful save that is
                // userHeadPic.png, which matches the "png" type passed along.
                if (list != null && list.length > 0) {
                    String imageName = list[0];
                    uploadAvatar(userUtils.getUserBean().getUserno(), "png", "100", "100",
                            headPicDir + imageName);
                }
            }
        }
    }

    /* 提交上传头像任务 */
    private void uploadAvatar(String userno, String myImgType, String myWidth, String myHeigth,
            String imgUrl) {
        // Arguments are packed in the order uploadHeadPic reads them: user number, type, width,
        // height and file path.
        new AvatarUploadTask().execute(userno, myImgType, myWidth, myHeigth, imgUrl);
    }

    /**
     * Uploads the avatar on a background thread and handles the reply on the UI thread.
     */
    class AvatarUploadTask extends AsyncTask<String, Map, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... os) {
            return uploadHeadPic(os);
        }

        @Override
        protected void onPostExecute(final ReturnBean result) {
            onUploadResult(result);
        }

        protected ReturnBean uploadHeadPic(String... params) {
            return JsonUtils.parseObject(httpCommonInterfance.uploadHeadPic(params[0], params[1], params[2], params[3],
                    params[4]), ReturnBean.class);
        }

        protected void onUploadResult(ReturnBean result) {
            // A null reply dismisses the dialog and shows a failure toast. For "0000", the new
            // picture is shown and the old bitmap recycled; any other code keeps the old picture.
            // In both cases the dialog is dismissed and the server message is toasted.
            if (result == null) {
                publicMethod.dismissDialog(loadingDialog);
                ToastUtils.showMessage(PersonalCenterActivity.this, "头像上传失败，请稍后重试");
                return;
            }
            try {
                if ("0000".equals(result.getErrorCode().toString())) {
                    if (newHeadBitmap != null) {
                        headImageView.setImageBitmap(newHeadBitmap);
                        if (currentHeadBitmap != null) {
                            // Recycling frees the old pixel memory, so currentHeadBitmap must not
                            // be drawn after this point.
                            currentHeadBitmap.recycle();
                        }
                    }
                }
                publicMethod.dismissDialog(loadingDialog);
                ToastUtils.showMessage(PersonalCenterActivity.this, result.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 请求个人信息 */
    private void requestUserInfo(String userno) {
        // The tag must stay userInfoTag, or errorCode_SUCCESS will not route the reply to
        // onUserAccountLoaded.
        userCenterService.getUserInfo(userno, userInfoTag);
    }

    private void openNicknameEdit(View v) {
        // Each open method starts its screen under a request code that onActivityResult handles;
        // most also log an analytics event. The View argument is not read.
        Intent intent = new Intent(this, BindNickNameActivity.class); // 新建一个intent实例
        startActivityForResult(intent, 100);
        StatisticsUtils.onEvent(this, "pDoc_nickname");
    }

    private void openPasswordEdit(View v) {
        Intent intent = new Intent(this, UpdatePwdActivity.class); // 新建一个intent实例
        startActivityForResult(intent, 101);
        StatisticsUtils.onEvent(this, "pDoc_code");
    }

    private void openPhoneBind(View v) {
        Intent intent = new Intent(this, BindingPhoneActivity.class); // 新建一个intent实例
        startActivityForResult(intent, 102);
        StatisticsUtils.onEvent(this, "pDoc_cellphone");
    }

    private void openPayInfo(View v) {
        Intent intent = new Intent(this, BindPayInfoActivity.class); // 新建一个intent实例
        // Code 203 is handled together with 103; this launch logs no event.
        startActivityForResult(intent, 203);
    }

    private void openPayPasswordSet(View v) {
        Intent intent = new Intent(this, BindPayPwdActivity.class); // 设置支付的
        // The flag tells the pay-password screen whether to bind or update, based on the state
        // setClickListeners or earlier results recorded.
        intent.putExtra("initFlag", payPwdInitFlag);
        startActivityForResult(intent, 103);
        StatisticsUtils.onEvent(this, "pDoc_payCode");
    }

    private void openSecurityQuestion(View v) {
        Intent intent = new Intent(this, BindQuestionActivity.class); // 设置安全问题
        startActivityForResult(intent, 104);
        StatisticsUtils.onEvent(this, "pDoc_securityQuestion");
    }

    private void openBankInfo(View v) {
        // Code 205 is shared by the withdraw, real-name and bank-name rows.
        Intent intent = new Intent(this, BindUserInfoActivity.class);
        startActivityForResult(intent, 205);
    }

    private void openFormatSetting(View v) {
        Intent intent = new Intent(this, FormatSettingActivity.class);
        // Marks the launch as coming from the personal center; the 206 reply only calls
        // updateSecurityItems.
        intent.putExtra("isPersonalCenter", true);
        startActivityForResult(intent, 206);
        EventUtils.trackEvent(this, "grzx_grzl_bsgxh");
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The withdraw, real-name and bank-name rows all open the same
        // bank-info screen, and the head-picture row opens the popup anchored on userInfoList.
        switch (view.getId()) {
            case R.id.backFinishBtn:
                back(view);
                break;
            case R.id.what_is_battle: // 什么是战绩
                openPlayDescription();
                break;
            case R.id.relateive_user_headimg: // 设置头像
                getHeadPicPopupWindow.showPopup(userInfoList, this);
                StatisticsUtils.onEvent(this, "Sc_toux");
                break;
            case R.id.btn_nickname: // 设置昵称
                openNicknameEdit(view);
                break;
            case R.id.btn_password: // 设置登陆密码
                openPasswordEdit(view);
                break;
            case R.id.btn_phone: // 绑定手机
                openPhoneBind(view);
                break;
            case R.id.btn_safe: // 安全设置
                openPayInfo(view);
                break;
            case R.id.btn_pay_password: // 交易密码
                openPayPasswordSet(view);
                break;
            case R.id.btn_question: // 设置安全问题
                openSecurityQuestion(view);
                break;
            case R.id.btn_withdraw_info:
                openBankInfo(view);
                break;
            case R.id.btn_realname: // 设置姓名
                openBankInfo(view);
                break;
            case R.id.btn_bankname: // 银行卡名称
                openBankInfo(view);
                break;
            case R.id.container_format: // 格式设置
                openFormatSetting(view);
                break;

            default:
                break;
        }
    }

    private void openPlayDescription() {
        // Opens a bundled HTML description page with its own title.
        Intent intent = new Intent(PersonalCenterActivity.this, PlayDescriptionActivity.class);
        intent.putExtra("fileName", "person_center_record_description.html");
        intent.putExtra("title", "战绩说明");
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes expertValues directly. This relies on a successful ExpertLoadTask
        // having set the list and on the adapter rows matching it one to one.
        Intent mIntent = new Intent();
        String lotname = expertValues.get((int) position).getLotname();
        String lotno = expertValues.get((int) position).getLotno();
        mIntent.setClass(PersonalCenterActivity.this, SpecialistBetRecordActivity.class);
        mIntent.putExtra("lotteryName", lotname);
        mIntent.putExtra("lotteryNo", lotno);
        startActivity(mIntent);
    }

    private void showExpertList(List<PersonExpertValueBean> values) {
        // Builds a new adapter on each load instead of updating the old one, and dismisses the
        // shared dialog.
        publicMethod.dismissDialog(loadingDialog);
        expertAdapter = new ExpertListAdapter(PersonalCenterActivity.this, publicMethod);/* 构建自定义适配器 */
        expertAdapter.setList(values);
        expertListView.setAdapter(expertAdapter);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in onCreate and then releases the service.
        super.onDestroy();
        // 注销接口监听回调
        userCenterService.unregisterCallback(this);
        userCenterService.release();
        qmcActivityManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session calls; onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
