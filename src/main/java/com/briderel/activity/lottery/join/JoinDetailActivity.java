/*
 * Shows one 合买 scheme and lets a logged-in user buy shares of it. onCreate binds the views, reads
 * the intent, asks JoinService for the scheme detail and UserCenterService for the account, and
 * registers this activity as a callback with both. onDestroy removes those registrations. Service
 * callbacks do not touch views themselves; they post messages to a JoinDetailHandler built with
 * this activity. A purchase starts in onClick and passes a login check, a pay-password and
 * free-limit check and an optional confirm dialog before joinHeMai is sent; the reply comes back
 * through onBetSubmitted. Server amounts are in cents and are divided by 100 for display.
 */
package com.briderel.activity.lottery.join;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.adapter.BetDetailAdapter;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.component.QmcListView;
import com.briderel.component.RoundProgressBar;
import com.briderel.component.SharePopupWindow;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.JoinService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.ZcOrderDetailBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import betting.basketball.adapter.OrderDetailAdapter;

import app.dialogs.ToastUtils;

import app.http.LotteryApi;

import callbacks.AnalysisCallback2;
import callbacks.HeMaiListCallback;
import callbacks.UserCenterCallback;

import football.single.adapter.LqTeamDetailAdapter;
import football.ZcDetailAdapter;

import prefs.ShellRW;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Is the click listener for its own buttons and the callback for three service interfaces, so the
 * services call straight into the methods below.
 */
public class JoinDetailActivity extends QmcBaseActivity implements View.OnClickListener, UserCenterCallback, AnalysisCallback2, HeMaiListCallback {

    @InjectView(R.id.predictKaiJiangTime)
    private TextView predictKaiJiangTime;

    @InjectView(R.id.xuanHaoDetailNums)
    private TextView xuanHaoDetailNums;

    @InjectView(R.id.xuanHaoDetailImage)
    private ImageView xuanHaoDetailImage;

    @InjectView(R.id.userGainsIconLayout)
    private LinearLayout userGainsIconLayout;

    @InjectView(R.id.fangAnDetailLayout)
    private LinearLayout fangAnDetailLayout;

    @InjectView(R.id.fangAnDetail)
    private TextView fangAnDetail;

    /**
     * Shows the price line in the form count份*unit元=total元, rewritten whenever totalAmount
     * changes.
     */
    @InjectView(R.id.heMaiMoney)
    TextView heMaiMoney;

    /**
     * Share count typed by the user; when it is empty, the plus and minus buttons count from its
     * hint instead.
     */
    @InjectView(R.id.editTextNum)
    EditText editTextNum;

    @InjectView(R.id.heMaiBetBtn)
    private TextView heMaiBetBtn;

    @InjectView(R.id.heMaiAmountMinusBtn)
    private Button heMaiAmountMinusBtn;

    @InjectView(R.id.hemaiAmountAddBtn)
    private Button hemaiAmountAddBtn;

    @InjectView(R.id.programFull)
    private TextView programFull;

    @InjectView(R.id.bottomLayout)
    private LinearLayout bottomLayout;

    @InjectView(R.id.winCodeTextView)
    private TextView winCodeTextView;

    @InjectView(R.id.orderId)
    private TextView orderId;

    @InjectView(R.id.batchCodeLayout)
    private RelativeLayout batchCodeLayout;

    @InjectView(R.id.kaijiangNumText)
    private TextView kaijiangNumText;

    @InjectView(R.id.pickNumberDetailList)
    private QmcListView pickNumberDetailList;

    @InjectView(R.id.winCodeLayout)
    private RelativeLayout winCodeLayout;

    /**
     * Set only on the JoinInfoActivity path; onActivityResult reads its id for the 1002 refresh,
     * so on other paths it stays null.
     */
    private HeMaiInfoBean heMaiInfo;

    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;

    /**
     * Price of the chosen shares in yuan. loadHeMaiInfo, showDetail and the share buttons write
     * it; the bet button, the confirm dialog and submitHeMai read it, and submitHeMai turns it
     * back into cents.
     */
    double totalAmount;

    /**
     * Reread from the "addInfo" store each time it is used, since logging in from this screen can
     * change it.
     */
    String userNo;

    /**
     * Also works as a busy flag: submitHeMai sends a join request only while this is null.
     */
    ProgressDialog progressDialog;

    /**
     * Balance string cached by updateUserAccount from the latest account reply.
     */
    private String balance;

    /**
     * Arrives only from MoneyDetailActivity; updateProgramStatus compares it with 流单 and 出票失败.
     */
    private String stateMemo;

    /**
     * Intent extra naming the opening screen; it decides how the scheme is loaded, how detail
     * replies are filtered and how the screen refreshes after a purchase.
     */
    private String turnDirection;

    /**
     * Scheme id; on the MoneyDetailActivity path onJoinDetailLoaded accepts only replies whose id
     * equals it.
     */
    private String heMaiId;

    @InjectView(R.id.shareButton)
    private Button shareButton;

    @InjectView(R.id.container_all_kind)
    private RelativeLayout containerAllKindLayout;

    /**
     * One pop window shared by the tip dialog and the explain dialogs, so each show replaces the
     * previous content and listener.
     */
    @Inject
    private CommonPopWindow commonPopWindow;

    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleView;

    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;

    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;

    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;

    @InjectView(R.id.roundProgressBar)
    private RoundProgressBar roundProgressBar;

    /**
     * Used only by VerifyPayPasswordTask for the pay-password check.
     */
    @Inject
    private LotteryApi httpCommonInterfance;

    @InjectView(R.id.pickNumDetailLayout)
    private RelativeLayout pickNumDetailLayout;

    @InjectView(R.id.joinWinLayout)
    private RelativeLayout joinWinLayout;

    @Inject
    private JoinService joinService;

    @InjectView(R.id.btnFQRQuestionMark)
    private Button zhanJiQuestionButton;

    @InjectView(R.id.btnFABDQuestionMark)
    private Button baoDiQuestionButton;

    @Inject
    private LotteryRegistry lotteryManager;

    @InjectView(R.id.btnYLTCQuestionMark)
    private Button yingLiQuestionButton;

    @Inject
    Context mContext;

    @InjectView(R.id.parentLayout)
    private RelativeLayout parentLayout;

    @InjectView(R.id.lotteryImage)
    private ImageView lotteryImage;

    @InjectView(R.id.lotteryName)
    private TextView lotteryName;

    @Inject
    PublicMethod publicMethod;

    @InjectView(R.id.lotteryBatchCode)
    private TextView lotteryBatchCode;

    @Inject
    private QmcActivityManager qmcActivityManager;

    @InjectView(R.id.fangAnAmount)
    private TextView fangAnAmount;

    @InjectView(R.id.fangAnEachAmount)
    private TextView fangAnEachAmount;

    @Inject
    private SharePopupWindow sharePopupWindow;

    @Inject
    ShellRW shellRW;

    @InjectView(R.id.fangAnShengYu)
    private TextView fangAnShengYu;


    @InjectView(R.id.fangAnFaQiRen)
    private TextView fangAnStarterName;

    @Inject
    private UserBean userBean;

    @Inject
    private UserCenterService userCenterService;

    @Inject
    private UserUtils userUtils;

    @InjectView(R.id.faQiRenRenGou)
    private TextView faQiRenRenGou;

    @InjectView(R.id.fangAnBaoDi)
    private TextView fangAnBaoDi;

    @InjectView(R.id.fangAnYingLi)
    private TextView fangAnYingLi;

    @InjectView(R.id.heMaiPersonNum)
    private TextView heMaiPersonNum;

    @InjectView(R.id.fangAnName)
    private TextView fangAnName;

    /**
     * Remaining shares; updateProgramStatus treats 0 as sold out. It starts at 1, so the screen
     * counts as buyable until a detail arrives.
     */
    double remainNum = 1;
    /**
     * Per-share price in yuan as a float; showDetail multiplies it by copies to get totalAmount.
     */
    private float minAmountYuan = 1;
    /**
     * Per-share price in yuan used by the plus and minus buttons; a minAmt of "200" gives 2.0.
     */
    double unitAmount = 1;
    /**
     * Scheme id taken from the latest detail and sent with joinHeMai as the order to join.
     */
    private String betOrderId = "";
    private String lotNo = "";
    private String batchCode = "";
    /**
     * Created in initViews and reused for every confirmation.
     */
    PayPwdDialog betConfirmDialog = null;
    /**
     * 合买份数
     */
    int copies = 1;

    /**
     * Free-payment limit in yuan. On each press the bet button replaces 600 with the stored
     * "currentFreeSetting" value (default "50") before comparing totalAmount with it.
     */
    private long freeSettingLimit = 600;

    /**
     * Tag sent with requestUserInfo; updatePersonalInfo drops replies that carry any other tag.
     */
    private String userInfoRequestTag = "JoinDetailActivityUserInfo";  //请求个人信息

    /**
     * Message codes for the handler; each callback below posts one of them, with its payload in
     * obj or, for errors, in a Bundle.
     */
    private static final int MSG_DATA = 0;

    private static final int MSG_ERROR = 1;

    private static final int MSG_BET_RESULT = 2;

    private static final int MSG_REFRESH = 4;

    /**
     * Created at construction, before onCreate, and given this activity so that arriving messages
     * can reach it.
     */
    private Handler handler = new JoinDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The views are bound before readIntentExtras, because loadHeMaiInfo writes straight
            // into them.
            setContentView(R.layout.join_detail);
            initViews();
            // userNo has to be read before readIntentExtras, which sends it with
            // requestJoinDetail.
            userNo = shellRW.getString("addInfo", "userno", "");
            readIntentExtras();
            // Registers for list and detail replies; onDestroy undoes this through removeCallback.
            joinService.addHeMaiListCallback((HeMaiListCallback) this);
            joinService.addJoinDetailCallback(this);
            // The loading dialog stays stored in progressDialog, which also holds back submitHeMai
            // until the field is cleared.
            progressDialog = publicMethod.showLoadingDialog(mContext);
            if (userUtils.isLogin()) {
                refreshUserInfo();
            }
            userCenterService.addUserCenterCallback((UserCenterCallback) this);
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * There are two entry paths. From MoneyDetailActivity only the id and memo arrive, and
     * showDetail fills the screen later. From JoinInfoActivity a full HeMaiInfoBean fills it at
     * once while the detail is fetched. Any other turnDirection sends no request.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        lotNo = intent.getStringExtra("lotno");
        turnDirection = intent.getStringExtra("turnDirection");
        if ("MoneyDetailActivity".equals(turnDirection)) {
            stateMemo = intent.getStringExtra("stateMemo");
            heMaiId = intent.getStringExtra("hemaiid");
            joinService.requestJoinDetail(heMaiId, userNo);
        } else if ("JoinInfoActivity".equals(turnDirection)) {
            loadHeMaiInfo();
        }
        // Uses the lotNo from the intent or, on the JoinInfoActivity path, the one set by
        // loadHeMaiInfo.
        hideWinLayoutIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account on every return to the screen, so the balance follows changes made
        // elsewhere.
        if (userUtils.isLogin()) {
            refreshUserInfo();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both services and the activity manager, so they hold no reference to a
        // finished screen.
        userCenterService.removeUserCenterCallback(this);
        joinService.removeCallback(this);
        qmcActivityManager.removeActivity(this);
    }

    /**
     * Fills the screen from the HeMaiInfoBean extra so it is not empty while requestJoinDetail
     * runs; showDetail later overwrites these fields.
     */
    private void loadHeMaiInfo() {
        heMaiInfo = (HeMaiInfoBean) getIntent().getSerializableExtra("HeMaiInfoBean");
        heMaiId = heMaiInfo.getId();
        joinService.requestJoinDetail(heMaiInfo.getId(), userNo);
        lotNo = heMaiInfo.getLotNo();
        orderId.setText(heMaiInfo.getId());
        lotteryName.setText(lotteryManager.lookupLotteryName(heMaiInfo.getLotNo()));
        lotteryImage.setBackgroundResource(lotteryManager.getLotteryIcon(heMaiInfo.getLotNo()));
        batchCode = heMaiInfo.getBatchCode();
        lotteryBatchCode.setText(batchCode);

        // Converts cents to yuan as a double: "12000" shows as 120.0.
        fangAnAmount.setText(Double.valueOf(heMaiInfo.getTotalAmt()) / 100 + "");
        fangAnStarterName.setText(heMaiInfo.getStarterName());
        // Integer division drops the remainder: a safeProgress of "250" shows 2.
        fangAnBaoDi.setText(Integer.valueOf(heMaiInfo.getSafeProgress()) / 100 + "");
        unitAmount = Double.valueOf(heMaiInfo.getMinAmt()) / 100;
        fangAnEachAmount.setText(unitAmount + "");
        // Assumes one share until the user changes the count. A minAmt of "200" gives unitAmount
        // 2.0 and the text "1份*2.0元=2.0元".
        totalAmount = unitAmount * 1;
        heMaiMoney.setText("1份*" + unitAmount + "元=" + totalAmount + "元");

        setProgressBars(heMaiInfo.getBuyProgress(), heMaiInfo.getSafeProgress());
        hideBatchCodeIfNeeded();
    }

    private void hideBatchCodeIfNeeded() {
        // Hides the issue row for the lotteries that isJczq and isJclq pick out;
        // buildBetConfirmTitle still appends batchCode for them.
        if (PublicMethod.isJczq(lotNo) || PublicMethod.isJclq(lotNo)) {
            batchCodeLayout.setVisibility(View.GONE);
        }
    }

    //设置进度条的颜色和参数
    private void setProgressBars(String buyProgress, String safeProgress) {
        int cricleProgressColor = getResources().getColor(R.color.join_info_round_progress_bar_bg);            // 进度条背景颜色
        int roundCricleProgressColor = getResources().getColor(R.color.join_info_round_progress_bar_color);    //成功进度条颜色
        int text_textColor = getResources().getColor(R.color.join_info_fang_an_progress_text_color);          //成功进度条字体颜色
        int textColor = getResources().getColor(R.color.join_info_baodi_text_color);

        roundProgressBar.setCricleColor(cricleProgressColor);
        roundProgressBar.setCricleProgressColor(roundCricleProgressColor);
        roundProgressBar.setText_textColor(text_textColor);
        roundProgressBar.setTextColor(textColor);

        //购买进度
        int progress = Integer.valueOf(buyProgress);
        roundProgressBar.setProgress(progress);

        int baodi_progress = Integer.valueOf(safeProgress);
        roundProgressBar.setBaoDiProgress(baodi_progress);

    }

    private void initViews() {
        // The confirm dialog is created here so it exists before any click needs it; the shared
        // title bar is reduced to a centred title.
        betConfirmDialog = new PayPwdDialog(this);
        topCenterLayout.setVisibility(View.VISIBLE);
        containerAllKindLayout.setVisibility(View.GONE);
        topCenterTitleView.setVisibility(View.VISIBLE);
        topTextureImage.setVisibility(View.GONE);
        topCenterTitleView.setText("合买详情");
        topSelectButton.setVisibility(View.GONE);
        bindClickListeners();

    }

    private void hideWinLayoutIfNeeded() {
        // Lottery numbers 4001 and 4002 have no draw-number row; showDetail also sends these two
        // to showZcDetailList.
        if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
            winCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示详情
     */
    void showDetail(JoinDetatilBean joinDetatilBean) {

        //发起人认购
        String buyAmtByStarter = joinDetatilBean.getBuyAmtByStarter().trim();
        // The value is trimmed before the empty check, so a blank value leaves the field as it
        // was; "5000" shows 50.0.
        if (!TextUtils.isEmpty(buyAmtByStarter)) {
            float buyAmtByStarterValue = Float.valueOf(buyAmtByStarter) / 100;
            faQiRenRenGou.setText(buyAmtByStarterValue + "");
        }

        heMaiPersonNum.setText(joinDetatilBean.getParticipantCount());
        fangAnYingLi.setText(joinDetatilBean.getCommisionRatio() + "%");
        fangAnName.setText(joinDetatilBean.getDescription());

        // Must be set before updateProgramStatus, which decides on it. The display casts to int,
        // so "3.0" shows 3.
        remainNum = Double.valueOf(joinDetatilBean.getRemainNum());   //剩余份数
        fangAnShengYu.setText((int) remainNum + "");

        // For a hidden scheme, the memo explaining why replaces the bet code; both strings are
        // parsed as HTML.
        if (joinDetatilBean.isDisplay()) {  //是否可见
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getBetCode()));    // 方案详情
        } else {
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getVisibilityMemo()));
        }

        // Recomputes the price for copies shares, where copies starts at 1: minAmt "200" gives 2.0
        // per share and the text "1份*2.0元=2.0元".
        if (!TextUtils.isEmpty(joinDetatilBean.getMinAmt())) {
            unitAmount = Double.valueOf(joinDetatilBean.getMinAmt()) / 100;     //每份金额
            minAmountYuan = Float.valueOf(joinDetatilBean.getMinAmt()) / 100;
            totalAmount = minAmountYuan * copies;
            heMaiMoney.setText(copies + "份*" + minAmountYuan + "元=" + totalAmount + "元");
        }

        betOrderId = joinDetatilBean.getId();
        orderId.setText(betOrderId);    //方案编号

        // lotNo is replaced with the server's value before the name, icon, issue-row and
        // detail-list choices that depend on it.
        lotNo = joinDetatilBean.getLotNo();

        lotteryName.setText(lotteryManager.lookupLotteryName(lotNo));
        lotteryImage.setBackgroundResource(lotteryManager.getLotteryIcon(joinDetatilBean.getLotNo()));
        batchCode = joinDetatilBean.getBatchCode();
        lotteryBatchCode.setText(batchCode);

        //方案金额
        if (!TextUtils.isEmpty(joinDetatilBean.getTotalAmt())) {
            // Integer division on cents: "12050" shows 120.
            int totalAmt = Integer.valueOf(joinDetatilBean.getTotalAmt().trim()) / 100;
            fangAnAmount.setText(totalAmt + "");
        }

        //每份金额
        if (!TextUtils.isEmpty(joinDetatilBean.getMinAmt())) {
            float minAmt = Float.valueOf(joinDetatilBean.getMinAmt().trim()) / 100;
            fangAnEachAmount.setText(minAmt + "");
        }

        // Placed after remainNum is set above, since the status depends on that value.
        updateProgramStatus(joinDetatilBean);

        //开奖号码
        showWinCode(joinDetatilBean);

        //发起人
        fangAnStarterName.setText(joinDetatilBean.getStarterName());

        //倍数和注数
        xuanHaoDetailNums.setText(joinDetatilBean.getMultiple() + "倍，" + joinDetatilBean.getZhushu() + "注");

        //保底份数
        String safeAmt = joinDetatilBean.getSafeAmt().trim();
        // Also trimmed before its empty check; "10000" shows 100.0.
        if (!TextUtils.isEmpty(safeAmt)) {
            float safeFloat = Float.valueOf(safeAmt) / 100;
            fangAnBaoDi.setText(safeFloat + "");
        }

        setProgressBars(joinDetatilBean.getBuyProgress(), joinDetatilBean.getSafeProgress());
        hideBatchCodeIfNeeded();

        // Picks the bet-detail list by lottery. The list methods may overwrite text set above in
        // fangAnDetail, winCodeTextView and kaijiangNumText. Other lotteries keep the plain
        // fangAnDetail text.
        if (PublicMethod.isJczq(lotNo)) {

            showPlayDetailList(joinDetatilBean);

        } else if ("4001".equals(lotNo) || "4002".equals(lotNo)) {           //足彩

            showZcDetailList(joinDetatilBean);

        } else if (PublicMethod.isJclq(lotNo)) {   //竞篮详情

            showLqDetailList(joinDetatilBean);

        } else if (PublicMethod.isBjdcLotno(lotNo)) {

            showLqTeamDetailList(joinDetatilBean);

        }

    }

    /**
     * 更新方案的状态
     */
    private void updateProgramStatus(JoinDetatilBean joinDetatilBean) {
        // 方案不可购买
        if (remainNum == 0 || "流单".equals(stateMemo)) {
            // A sold-out scheme (remainNum 0) or a 流单 memo hides the buy bar. The texts are set in
            // order, so the later one wins: 流单 or 出票失败 replaces "该方案已结束". With prizeState "0" and
            // neither memo, the text from the layout stays.
            programFull.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            if (!"0".equals(joinDetatilBean.getPrizeState())) {
                programFull.setText("该方案已结束");
            }
            //流单或出票失败
            if ("流单".equals(stateMemo)) {
                programFull.setText("该方案已经流单");
            } else if ("出票失败".equals(stateMemo)) {
                programFull.setText("出票失败");
            }
        } else {
            //方案可以购买
            programFull.setVisibility(View.GONE);
            // Every other case keeps the buy bar, including a memo of 出票失败 while shares remain.
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示开奖号码
     */
    private void showWinCode(JoinDetatilBean joinDetatilBean) {
        String wincode = joinDetatilBean.getWincode();
        // Skips both an empty value and the literal text "null", leaving whatever the view already
        // held.
        if (!TextUtils.isEmpty(wincode) && !"null".equals(wincode)) {
            winCodeTextView.setText(wincode);
        }
    }

    private void bindClickListeners() {

        // All buttons route to onClick below; the share-count watcher is attached last.
        backFinishButton.setOnClickListener(this);
        pickNumDetailLayout.setOnClickListener(this);
        joinWinLayout.setOnClickListener(this);
        zhanJiQuestionButton.setOnClickListener(this);
        baoDiQuestionButton.setOnClickListener(this);
        yingLiQuestionButton.setOnClickListener(this);
        heMaiBetBtn.setOnClickListener(this);
        heMaiAmountMinusBtn.setOnClickListener(this);
        hemaiAmountAddBtn.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        bindAmountWatcher();
    }

    private void bindAmountWatcher() {
        // The watcher is given this activity and is told of every text change, including those
        // made through setText by increaseAmount and decreaseAmount.
        editTextNum.addTextChangedListener(new JoinCountWatcher(this));
    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.backFinishBtn:
                back();
                break;

            case R.id.shareButton:
                sharePopupWindow.show(parentLayout, this, null, null, null, null);
                sharePopupWindow.setPublicMethod(publicMethod);
                break;

            case R.id.btnFQRQuestionMark:
                showExplainDialog("什么是战绩", getResources().getString(R.string.join_zhanji_explain));
                break;

            case R.id.btnFABDQuestionMark:
                showExplainDialog("什么是保底", getResources().getString(R.string.join_baodi_explain));
                break;

            case R.id.btnYLTCQuestionMark:
                showExplainDialog("什么是盈利佣金", getResources().getString(R.string.Join_yingli_explain));
                break;

            case R.id.pickNumDetailLayout:   //展示出号详情
                // Toggles the bet-code section and flips the arrow to match its new state.
                if (fangAnDetailLayout.getVisibility() == View.GONE) {
                    xuanHaoDetailImage.setBackgroundResource(R.drawable.comm_arrow_up1);
                    fangAnDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    xuanHaoDetailImage.setBackgroundResource(R.drawable.comm_arrow_down1);
                    fangAnDetailLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.joinWinLayout:   //跳转到说明页面
                // Opens JoinWinExplainActivity with the explanation text and title as extras.
                Intent intent = new Intent();
                intent.setClass(mContext, JoinWinExplainActivity.class);
                intent.putExtra("content", getResources().getString(R.string.join_hemai_zhongjiang_explain));
                intent.putExtra("title", "合买中奖怎么算");
                startActivity(intent);
                break;

            case R.id.heMaiAmountMinusBtn:      //份数减少
                decreaseAmount();
                break;

            case R.id.hemaiAmountAddBtn:      //份数增加
                increaseAmount();
                break;


            case R.id.heMaiBetBtn:
                // The stored limit is reread on each press; a stored value that is not a number
                // makes Long.valueOf throw.
                String secret = shellRW.getString("freeSecret", "currentFreeSetting", "50");
                if (secret != null) {
                    freeSettingLimit = Long.valueOf(shellRW.getString("freeSecret", "currentFreeSetting", "50"));
                }
                userNo = shellRW.getString("addInfo", "userno", "");
                // "1" means a pay password is set; any other value, including the default empty
                // string, counts as not set.
                String hasPayPwd = shellRW.getString("addInfo", "hasPayPwd", "");

                if (!userUtils.isLogin()) {        // 未登录 启动登录
                    // Request code 1001 brings the user back through onActivityResult, which
                    // reloads the account.
                    startActivityForResult(new Intent(JoinDetailActivity.this, UserLoginActivity.class), 1001);
                } else {
                    // Without a pay password, amounts at or over the limit stop here. With a limit
                    // of 50, 60.0 shows the tip and 20.0 goes on.
                    if (!"1".equals(hasPayPwd) && totalAmount >= freeSettingLimit) {    // 未设置支付密码，提示绑定支付密码
                        showTipDialog("提示", "为保证您账户的安全性，请先绑定支付密码。");
                    } else {

                        // Below the limit the join is sent at once; at or over it, with a password
                        // set, the confirm dialog asks first.
                        if (isBelowThreshold()) {
                            submitHeMai();
                        } else {
                            showBetConfirmDialog();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 展示提示信息
     */
    private void showTipDialog(String title, String content) {
        // Shows both buttons; the listener built with this activity receives the user's choice.
        commonPopWindow.setShowCancel(true);
        commonPopWindow.setShowConfirm(true);
        commonPopWindow.setContent(title, content);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setOnPopClickListener(new JoinDetailConfirmListener(this));
    }

    final void goToBindPayPassword() {
        // Users with a saved security question go straight to BindPayPwdActivity with initFlag
        // "betBindPayPassword"; all others go to BindPayInfoActivity.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(mContext, BindPayInfoActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on. 1001 is the login started by the bet button; 1002
        // is the success screen opened by goToBetSuccess.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {      //用户登录回调,刷新数据
                refreshUserInfo();
            } else if (requestCode == 1002) {
                // Reloads the scheme after a purchase so the remaining shares and progress are
                // current; the id comes from heMaiId or heMaiInfo, depending on how the screen was
                // opened.
                if ("MoneyDetailActivity".equals(turnDirection)) {
                    joinService.requestJoinDetail(heMaiId, userNo);
                } else if ("JoinInfoActivity".equals(turnDirection)) {
                    joinService.requestJoinDetail(heMaiInfo.getId(), userNo);
                }
            }
        }
    }

    private void refreshUserInfo() {
        // Rereads userNo, since a login that just finished may have changed it; the fixed tag lets
        // updatePersonalInfo pick out this reply.
        userNo = shellRW.getString("addInfo", "userno", "");
        userCenterService.requestUserInfo(userNo, this.userInfoRequestTag);
    }

    /**
     * 认购弹出框
     */
    private void showBetConfirmDialog() {
        try {
            // Reads the balance from userBean, which updateUserAccount replaces when an account
            // reply arrives; an empty balance shows as "--元".
            String balanceStr = userBean.getUserAccountBean().getBalance();
            betConfirmDialog.show();
            if (PublicMethod.isJczq(lotNo) || PublicMethod.isJclq(lotNo)) { //竞足 竞蓝的可选过关
                betConfirmDialog.onStatusChanged(View.GONE);
            } else {
                betConfirmDialog.onStatusChanged(View.VISIBLE);
            }
            betConfirmDialog.setAmount(totalAmount + "元", buildBetConfirmTitle(), TextUtils.isEmpty(balanceStr) ? "--元" : balanceStr + "元", "");
            // The listener is built with this activity so the dialog's result comes back here.
            betConfirmDialog.setCallback(new JoinDetailPayListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_OK to the caller and closes the screen. The method returns false for
        // every key, so no event is reported as consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 彩种名称和期号
     */
    private String buildBetConfirmTitle() {
        // With batchCode "123" the title becomes the registry's lottery name followed by " 123期".
        return lotteryManager.lookupLotteryName(lotNo) + " " + batchCode + "期";
    }

    /**
     * 总支出金额 < 免密设置额度；
     */
    private boolean isBelowThreshold() {
        // The negated >= gives true for 49.5 against a limit of 50 and false for 50.0.
        return !(totalAmount >= freeSettingLimit);
    }

    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String requestTag) {
        // Replies with other tags belong to other requests on the shared service and are dropped.
        if (userInfoRequestTag.equals(requestTag)) {
            try {
                // The reply is posted under MSG_REFRESH for the handler instead of being handled
                // in this callback.
                Message msg = handler.obtainMessage();
                msg.obj = returnBean;
                msg.what = MSG_REFRESH;
                msg.sendToTarget();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void increaseAmount() {
        // An empty field counts from its hint. With text "3" and unitAmount 2.0 the field becomes
        // "4" and totalAmount 8.0. Text that is not a number makes Integer.valueOf throw.
        int number;
        if (!TextUtils.isEmpty(editTextNum.getText().toString())) {
            number = Integer.valueOf(editTextNum.getText().toString());
        } else {
            number = Integer.valueOf(editTextNum.getHint().toString());
        }
        editTextNum.setText((number + 1) + "");
        totalAmount = Integer.valueOf(editTextNum.getText().toString()) * unitAmount;
        heMaiMoney.setText(editTextNum.getText().toString() + "份*" + unitAmount + "元=" + totalAmount + "元");
    }


    private void decreaseAmount() {
        // With text "3" and unitAmount 2.0 the field becomes "2" and totalAmount 4.0. With an
        // empty field the text stays empty and the price uses the hint count, so a hint of "1"
        // prices one share.
        int number;
        if (!TextUtils.isEmpty(editTextNum.getText().toString())) {
            number = Integer.valueOf(editTextNum.getText().toString());
            editTextNum.setText((number - 1) + "");
            totalAmount = Integer.valueOf(editTextNum.getText().toString()) * unitAmount;
        } else {
            number = Integer.valueOf(editTextNum.getHint().toString());
            totalAmount = Integer.valueOf(editTextNum.getHint().toString()) * unitAmount;
        }

        heMaiMoney.setText(PublicMethod.toNumberString(editTextNum.getText().toString()) + "份*" + unitAmount + "元=" + totalAmount + "元");
    }

    private void submitHeMai() {
        // Sends nothing while progressDialog holds a dialog; a new dialog is stored before
        // sending. The amount goes in cents, rounded: 3 shares at 0.1 give 0.30000000000000004
        // yuan, which rounds to "30".
        if (progressDialog == null) {
            progressDialog = publicMethod.showLoadingDialog(mContext);
            joinService.joinHeMai(userNo, betOrderId, Math.round(totalAmount * 100) + "");
        }
    }

    private void showExplainDialog(String title, String contentMsg) {
        // Leaves the cancel and confirm settings untouched, so the shared window keeps whatever
        // showTipDialog last set.
        commonPopWindow.setContent(title, contentMsg);
        commonPopWindow.show(parentLayout);
        commonPopWindow.setOnPopClickListener(new ExplainDialogListener(this));
    }

    private void goToBetSuccess(ReturnBean returnBean) {
        Intent intent = new Intent();
        intent.setClass(mContext, BetSuccessActivity.class);
        intent.putExtra("Lotno", lotNo);
        intent.putExtra("Batchcode", batchCode);
        intent.putExtra("turnDirection", "JoinActivity");
        // The new scheme id is read from "caseId" in the reply's result JSON. CLEAR_TOP closes
        // screens above an existing BetSuccessActivity, and request code 1002 makes the return
        // reload this scheme.
        intent.putExtra("heMaiOrderId", JsonUtils.getJsonValue("caseId", returnBean.getResult()));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1002);
    }

    /**
     * Required by HeMaiListCallback; this screen does not use scheme lists.
     */
    @Override
    public void onHeMaiListLoaded(List<HeMaiInfoBean> list, ReturnBean returnBean) {
    }

    @Override
    public void onJoinDetailLoaded(JoinDetatilBean joinDetatilBean, String orderIds) {
        // On the MoneyDetailActivity path only a reply for heMaiId is posted, so replies for other
        // schemes are ignored; on other paths every reply is posted. Exceptions, such as a null
        // heMaiId, are only printed.
        try {
            if (!"MoneyDetailActivity".equals(turnDirection)
                    || heMaiId.equals(orderIds)) {
                Message msg = handler.obtainMessage();
                msg.obj = joinDetatilBean;
                msg.what = MSG_DATA;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载出错回调。
     */
    @Override
    public void errorCallBack(String requestTag, String flag, String error, String headMessage) {
        // Only flag and error are passed on, under "code" and "message"; requestTag and
        // headMessage are dropped.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", error);
        bundle.putString("code", flag);
        msg.setData(bundle);
        msg.what = MSG_ERROR;
        msg.sendToTarget();
    }

    @Override
    public void onBetSubmitted(ReturnBean returnBean) {
        // The reply is posted under MSG_BET_RESULT for the handler instead of being handled in
        // this callback.
        Message msg = handler.obtainMessage();
        msg.obj = returnBean;
        msg.what = MSG_BET_RESULT;
        msg.sendToTarget();
    }

    /**
     * The join reply: on success the bet success screen opens; a refusal goes the error way
     * (balance short, 1002, opens the recharge screen; anything else shows the server's message).
     */
    void showBetResult(ReturnBean returnBean) {
        // "0000" marks success; the failure path reuses errorCallBack with the tag "joinHeMai".
        if ("0000".equals(returnBean.getErrorCode())) {
            goToBetSuccess(returnBean);
        } else {
            errorCallBack("joinHeMai", returnBean.getErrorCode(), returnBean.getMessage(), "");
        }
    }

    void updateUserAccount(ReturnBean returnBean) {
        // The injected field is replaced with the stored bean; when the stored bean is null,
        // nothing is parsed and the field becomes null.
        userBean = userUtils.getUserBean();
        if (userBean != null) {
            // The reply's result JSON replaces the whole account part and is saved at once, so
            // later reads through userUtils get the new balance.
            UserAccountBean userAccountBean = JsonUtils.fromJson(returnBean.getResult(), UserAccountBean.class);
            userBean.setUserAccountBean(userAccountBean);
            userUtils.saveUserBean(userBean);
            balance = userBean.getUserAccountBean().getBalance();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 展示竞彩详情列表
     */
    private void showPlayDetailList(JoinDetatilBean joinDetatilBean) {

        // A raw List whose first entry is cast to JcOrderDetatilBean below.
        List betDetailList = joinDetatilBean.getBetDetailList();
        kaijiangNumText.setText("玩法信息：");
        // The list appears only for a visible scheme whose first entry is not null; otherwise the
        // visibility memo takes its place.
        if (joinDetatilBean.isDisplay() && betDetailList != null && betDetailList.size() != 0 && betDetailList.get(0) != null) {
            // The header is added only once, because showDetail runs again after each refresh.
            if (pickNumberDetailList.getHeaderViewsCount() == 0) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.jc_older_detail_item_title, null);
                // Lottery 3011 shows the teamPlay column in the header.
                if ("3011".equals(lotNo)) {
                    ((TextView) titleView.findViewById(R.id.teamPlay)).setVisibility(View.VISIBLE);
                }
                pickNumberDetailList.addHeaderView(titleView);
            }
            // The draw-number row is reused to show the first entry's play and the multiple, such
            // as a play name followed by "  2倍".
            winCodeTextView.setText(((JcOrderDetatilBean) betDetailList.get(0)).getPlay() + "  " + joinDetatilBean.getMultiple() + "倍");
            BetDetailAdapter adapter = new BetDetailAdapter(this, betDetailList, lotNo);
            pickNumberDetailList.setAdapter(adapter);
            pickNumberDetailList.setVisibility(View.VISIBLE);
            fangAnDetail.setVisibility(View.GONE);
        } else {
            fangAnDetail.setVisibility(View.VISIBLE);
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getVisibilityMemo()));
        }
    }

    /**
     * 展示足彩详情列表
     */
    private void showZcDetailList(JoinDetatilBean joinDetatilBean) {

        List<ZcOrderDetailBean> zcBetDetailList = joinDetatilBean.getZcBetDetailList();

        // Follows the same visibility rule as showPlayDetailList with its own header and adapter,
        // and leaves kaijiangNumText and winCodeTextView as set earlier.
        if (joinDetatilBean.isDisplay() && zcBetDetailList != null && zcBetDetailList.size() != 0 && zcBetDetailList.get(0) != null) {
            if (pickNumberDetailList.getHeaderViewsCount() == 0) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.zc_older_detail_item_title, null);
                pickNumberDetailList.addHeaderView(titleView);
            }
            ZcDetailAdapter adapter = new ZcDetailAdapter(this, zcBetDetailList);
            pickNumberDetailList.setAdapter(adapter);
            pickNumberDetailList.setVisibility(View.VISIBLE);
            fangAnDetail.setVisibility(View.GONE);
        } else {
            fangAnDetail.setVisibility(View.VISIBLE);
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getVisibilityMemo()));
        }
    }

    /**
     * 展示竞彩篮球详情列表
     */
    private void showLqDetailList(JoinDetatilBean joinDetatilBean) {

        List betDetailList = joinDetatilBean.getBetDetailList();

        kaijiangNumText.setText("玩法信息：");

        // Same as showPlayDetailList, but with the basketball header and OrderDetailAdapter, and
        // without the 3011 column switch.
        if (joinDetatilBean.isDisplay() && betDetailList != null && betDetailList.size() != 0 && betDetailList.get(0) != null) {
            if (pickNumberDetailList.getHeaderViewsCount() == 0) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.lq_older_detail_item_title, null);
                pickNumberDetailList.addHeaderView(titleView);
            }

            winCodeTextView.setText(((JcOrderDetatilBean) betDetailList.get(0)).getPlay() + "  " + joinDetatilBean.getMultiple() + "倍");
            OrderDetailAdapter adapter = new OrderDetailAdapter(this, betDetailList, lotNo);
            pickNumberDetailList.setAdapter(adapter);
            pickNumberDetailList.setVisibility(View.VISIBLE);
            fangAnDetail.setVisibility(View.GONE);
        } else {
            fangAnDetail.setVisibility(View.VISIBLE);
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getVisibilityMemo()));
        }
    }

    /**
     * 展示篮球详情列表（不显示串关）
     */
    private void showLqTeamDetailList(JoinDetatilBean joinDetatilBean) {

        List betDetailList = joinDetatilBean.getBetDetailList();

        kaijiangNumText.setText("玩法信息：");

        // Same as showLqDetailList except for the adapter; the header's teamPlay column is hidden
        // when the header is first added.
        if (joinDetatilBean.isDisplay() && betDetailList != null && betDetailList.size() != 0 && betDetailList.get(0) != null) {
            if (pickNumberDetailList.getHeaderViewsCount() == 0) {
                View titleView = LayoutInflater.from(this).inflate(R.layout.lq_older_detail_item_title, null);
                ((TextView) titleView.findViewById(R.id.teamPlay)).setVisibility(View.GONE);//隐藏串关布局
                pickNumberDetailList.addHeaderView(titleView);
            }
            winCodeTextView.setText(((JcOrderDetatilBean) betDetailList.get(0)).getPlay() + "  " + joinDetatilBean.getMultiple() + "倍");
            LqTeamDetailAdapter adapter = new LqTeamDetailAdapter(this, betDetailList, lotNo);
            pickNumberDetailList.setAdapter(adapter);
            pickNumberDetailList.setVisibility(View.VISIBLE);
            fangAnDetail.setVisibility(View.GONE);
        } else {
            fangAnDetail.setVisibility(View.VISIBLE);
            fangAnDetail.setText(Html.fromHtml(joinDetatilBean.getVisibilityMemo()));
        }

    }

    /**
     * Checks the pay password over the network and then submits the join. doInBackground expects
     * two strings and passes them in order to verifyPayPassword; onPostExecute hands the reply
     * string to handleVerifyResult.
     */
    class VerifyPayPasswordTask extends AsyncTask {

        protected String requestVerify(String... params) {
            return httpCommonInterfance.verifyPayPassword(params[0], params[1]);
        }

        protected void handleVerifyResult(String result) {
            ReturnBean returnBean = JsonUtils.fromJson(result, ReturnBean.class);
            // Dismisses the dialog and clears the field first; clearing it is what lets
            // submitHeMai pass its null check.
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
            if ("0000".equals(returnBean.getErrorCode())) {
                // On success, the verification flag and the current time in milliseconds are
                // stored under "addInfo" before the join is sent.
                shellRW.putBoolean("addInfo", "veryPayPassword", true);
                shellRW.putString("addInfo", "payPassWordTime", "" + System.currentTimeMillis());
                submitHeMai();
            } else {
                // Any other code shows the server's message as a toast and sends nothing.
                ToastUtils.showToast(mContext, returnBean.getMessage());
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestVerify((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleVerifyResult((String) result);
        }
    }
}
