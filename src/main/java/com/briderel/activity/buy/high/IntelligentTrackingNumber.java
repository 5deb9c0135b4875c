package com.briderel.activity.buy.high;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.setting.PlayDescriptionActivity;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.account.BindPayInfoActivity;
import com.briderel.activity.usercenter.account.BindPayPwdActivity;
import com.briderel.adapter.TrackNumberAdapter;
import com.briderel.application.NumberBasket;
import com.briderel.application.QmcActivityManager;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PayPwdDialog;
import com.briderel.component.SlidingView;
import com.briderel.component.tablayout.TabLayoutStyle;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.controller.service.GoldConfigService;
import com.briderel.controller.service.LotteryService;
import com.briderel.controller.service.TrackNumberService;
import com.briderel.controller.service.UserCenterService;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.BaseBean;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackNumberBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.model.UserConsumptionBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.UserUtils;
import com.umeng.analytics.MobclickAgent;
import com.talnotec.information.R;

import lottery.bet.select.BetSlip;
import callbacks.AnalysisCallback2;
import callbacks.GoldConfigCallback;
import callbacks.LotteryCallback;
import callbacks.TrackResultListener;
import callbacks.UserCenterCallback;

import app.dialogs.GoldCashDialog;
import app.dialogs.ToastUtils;
import app.http.LotteryApi;
import prefs.ShellRW;
import presenter.ErrorCallback;
import presenter.QmcErrorHandler;
import presenter.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * Registers itself in onCreate as the callback for the lottery, tracking, user-center and
 * gold-config services, so replies from all of them arrive here and are told apart only by the
 * request tag fields below.
 */
public class IntelligentTrackingNumber extends QmcBaseActivity implements View.OnClickListener, ErrorCallback, LotteryCallback, TrackResultListener, UserCenterCallback, GoldConfigCallback, AnalysisCallback2 {

    /**
     * Values for msg.what sent to messageHandler: MSG_SESSION_ERROR comes from errorCallBack when
     * rspCod is "1002", and the other three come from onBatchCodeResult according to the batch
     * status.
     */
    private static final int MSG_SESSION_ERROR = 4;
    protected static final int MSG_LOAD_TRACK_LIST = 1;
    protected static final int MSG_RETRY_BATCH = 2;
    protected static final int MSG_RELOAD_BATCH = 3;

    /**
     * One flag per tab; onDataChanged clears the current tab's entry once edited rows have been
     * recomputed.
     */
    boolean[] tabDirty = {true, true, true};

    /**
     * Cleared by the plan search when a step fails a limit or target; startBet refuses to pay
     * while it is false, and showTrackList sets it back to true at the end of every rebuild.
     */
    boolean canGenerate = true;

    /**
     * Fields on tab 2's settings form, found in addReadjustTab; readCustomInputs and
     * useTotalProfit fall back to each field's hint when its text is blank.
     */
    EditText issueEdit, customProfitEdit, customRateEdit;

    @InjectView(R.id.betZhuShu)
    private TextView betCountView;
    @InjectView(R.id.betAmount)
    private TextView betAmountView;

    /**
     * Order object taken from the number basket in onCreate and filled by fillBetPojo just before
     * submission; openBetSuccess sets it to null, after which requestTrackSubmit returns without
     * sending.
     */
    private BetAndGiftPojo betPojo;

    @InjectView(R.id.slidingViewLayout)
    protected LinearLayout slidingViewLayout;
    /**
     * Read from preferences on each startBet; only the value "1" lets a total at or above
     * freeLimit skip the bind-password prompt.
     */
    String hasPayPassword;
    //开奖状态
    int batchStatus;
    /**
     * Prize values from the intent: one entry for a single prize, or two for a low-to-high range,
     * in which case every yield is computed and checked at both ends.
     */
    private String[] prizeArray;
    /**
     * Accumulated input of the last row of the current tab's plan, set by updateSummary; it is the
     * plan total and feeds the limit checks, the order amount, the recharge amount and the gold
     * flow.
     */
    private String totalAmount;
    /**
     * Bet code from the intent, sent unchanged as the order's bet_code.
     */
    private String originalBetCode;
    private boolean continueBuy;
    /**
     * Only the first entry is read: when it is zero or negative the searches skip the low-prize
     * test and require only the high prize to meet the target, and getString takes the last yield
     * piece instead of the second.
     */
    private String[] profitArray;
    /**
     * Current issue code; while it is empty, refreshTrackData requests it first instead of the
     * issue list.
     */
    protected String batchCode;

    @Inject
    CommonPopWindow commonPopWindow;
    /**
     * 读取金币购彩需要的设置
     */
    @Inject
    private GoldConfigService goldConfigService;

    @Inject
    private LotteryApi httpCommonInterfance;
    @InjectView(R.id.topImageViewUp)
    private ImageView topUpImage;
    @InjectView(R.id.topSelectBtn)
    private TextView topSelectButton;
    @InjectView(R.id.frame_settingBtn)
    private RelativeLayout frameSettingLayout;
    @InjectView(R.id.frame_backFinishBtn)
    private RelativeLayout frameBackLayout;
    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private LotteryService lotteryService;
    @InjectView(R.id.settingBtn)
    private ImageView settingImage;
    @InjectView(R.id.topTitleText)
    private TextView topTitleView;
    @Inject
    private NumberBasket numberBasket;
    @InjectView(R.id.topCenterLayout)
    private RelativeLayout topCenterLayout;
    @InjectView(R.id.topCenterTitle)
    private TextView topCenterTitleView;
    @Inject
    PublicMethod publicMethod;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishButton;
    @Inject
    private QmcActivityManager qmcActivityManager;
    @Inject
    protected QmcErrorHandler qmcErrorHandler;
    @InjectView(R.id.stopZhuihaoHelpLayout)
    private ImageView stopHelpImage;
    @InjectView(R.id.returnBtn)
    private TextView returnButton;
    @Inject
    private ShellRW shellRW;
    @InjectView(R.id.checkBetNumber)
    private TextView checkBetNumberView;
    @Inject
    private TrackNumberService trackNumService;
    @InjectView(R.id.timeLayout)
    private TextView countdownView;
    @Inject
    UserBean userBean;
    @Inject
    private UserCenterService userCenterService;
    @Inject
    UserUtils userUtils;
    @InjectView(R.id.yingLiDescribeText)
    private TextView profitDescribeView;

    @InjectView(R.id.imageTopTexture)
    private ImageView topTextureImage;
    @InjectView(R.id.parentLayout)
    RelativeLayout parentLayout;
    @InjectView(R.id.betBtn)
    TextView betButton;

    PayPwdDialog balancePopup = null;

    SlidingView slidingView = new SlidingView(this);

    /**
     * Titles of the three pages that initTabs adds in the same order, so a page index, currentTab
     * and the index into listViews, adapters and trackLists all name the same tab.
     */
    private String[] tabTitles = {"追10期", "追20期", "调整方案"};

    private int[] tabBackgrounds = {R.drawable.sliding_title_left, R.drawable.sliding_title_midle, R.drawable.sliding_title_right};

    private List<View> pageViews = new ArrayList<View>();

    private LayoutInflater inflater = null;

    Context context = this;

    private TrackNumberAdapter[] adapters = new TrackNumberAdapter[3];

    ListView[] listViews = new ListView[3];

    /**
     * Plan rows per tab; an entry stays null until that tab's first plan reply, which is why
     * checkAmountLimits and startBet test for null before reading it.
     */
    private List[] trackLists = new ArrayList[3];

    /**
     * True only while tab 2 is selected; it makes the bet and return buttons act on tab 2's form
     * or plan instead of paying directly or closing the screen.
     */
    private boolean planMode = false;
    /**
     * Issue count of tab 2, stepped by its plus and minus buttons within 1 to 99999 and used as
     * the length of tab 2's plan.
     */
    public int issueNumber = 10;
    private String batchCodeRequestTag = "batchcodeRequestCode";
    String lotno = "";
    protected ProgressDialog progressDialog = null;
    private ProgressDialog trackProgressDialog = null;
    protected ResponseHandler resultHandler = new ResponseHandler(this);
    boolean pendingFlag = true;
    /**
     * Issue count used for tabs 0 and 1 and sent with the order: updateTabState sets it to "10" or
     * "20", and readCustomInputs sets it to the form's value.
     */
    private String batchNumber = "10";
    /**
     * Minimum profit rate in percent for tabs 0 and 1 and for the summary line; updateFlags copies
     * tab 2's rate here after a successful build.
     */
    private String customRateValue = "30";
    /**
     * Minimum total profit; while it is empty the screen works in rate mode, and every check that
     * chooses between rate and absolute profit tests this field for emptiness.
     */
    private String customProfitValue = "";
    private TextView unitView;
    private ImageView minusMultipleButton, addMultipleButton, minusIssueButton, addIssueButton, lowestRateButton,
            lowestProfitButton;
    LinearLayout readjustmentLayout;
    TextView multipleView;
    /**
     * Starting multiple for the plan search, stepped on tab 2 within 1 to 99999; readjustMultiple
     * keeps the value behind tab 2's last plan. Gold mode starts both at 10.
     */
    int multipleValue = 1, readjustMultiple = 1;

    /**
     * The tab index is appended to this when requesting issues, so each tab's reply has its own
     * tag; the base text holds no digits, which lets errorCode_SUCCESS find the tab from the digit
     * alone.
     */
    private String codeListRequestTag = "codeListRequestCode";

    /**
     * Number of bets in the basket, from the intent; one multiple of the whole basket costs this
     * number times 2.
     */
    private String zhuShuCount = "";

    /**
     * Index of the selected tab; list replies are applied only when their tag names this tab.
     */
    int currentTab = 0;

    /**
     * Set by updateFlags after a build without error: the built tab's flag goes false, and a
     * finished tab 2 plan sets the other two back to true.
     */
    boolean[] tabFlags = {true, true, true};

    /**
     * Tag shared by the cash submit and the gold charge submit, so success and error replies for
     * either land in the same branches.
     */
    private String requestTag = "IntelligentTrackingNumber";

    /**
     * Set by showPlanError and cleared at the start of showTrackList; updateFlags commits nothing
     * while it is true.
     */
    boolean hasError = false;

    /**
     * Package-level static forwarders: each calls one method on the given instance with the same
     * arguments and adds no logic.
     */
    static void access$8400(IntelligentTrackingNumber number, String title, String message, String result, String okButtonText,
                            boolean cancelable) {
        number.showBindPopup(title, message, result, okButtonText, cancelable);
    }

    /**
     * Forwards to isProfitCovered, so the result is false outside gold mode.
     */
    static boolean access$8500(IntelligentTrackingNumber number, String balance, String goldBalance) {
        return number.isProfitCovered(balance, goldBalance);
    }

    static void access$8900(IntelligentTrackingNumber number, String userno) {
        number.loadUserInfo(userno);
    }

    static void access$9000(IntelligentTrackingNumber number, String title, String message) {
        number.showNoticePopup(title, message);
    }

    static void access$9300(IntelligentTrackingNumber number, int position) {
        number.updateTabState(position);
    }

    /**
     * Forwards to refreshTrackData; passing true skips the guard that blocks requests on tab 2.
     */
    static void access$9400(IntelligentTrackingNumber number, boolean customRate) {
        number.refreshTrackData(customRate);
    }

    static void access$9900(IntelligentTrackingNumber number, boolean crypt) {
        number.submitBet(crypt);
    }

    /**
     * Writes the summary line after edits: it scans the current tab's rows for the lowest yield,
     * read by getValue as a rate in percent while customProfitValue is empty and as accumulated
     * profit otherwise. For rates 400, 150, 66 and 100 the line reports 66 followed by a percent
     * sign. A parse failure is only logged and leaves the old text in place.
     */
    final void updateYieldText() {
        try {

            int yield = 0;

            for (int i = 0; i < trackLists[currentTab].size(); i++) {

                if (i == 0) {
                    yield = Integer.valueOf(getValue(i));
                } else {
                    if (getValue(i) < yield) {
                        yield = getValue(i);
                    }
                }

            }

            profitDescribeView.setText("方案：追" + (currentTab == 2 ? issueNumber : batchNumber) + (!TextUtils.isEmpty(customProfitValue) ? "期 全程最低盈利" : "期 全程最低盈利率") + yield
                    + (TextUtils.isEmpty(customProfitValue) ? "%" : unitText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one row's yield for comparison: in rate mode the rate text minus its last character,
     * the percent sign, so "66%" gives 66; in total-profit mode the accumulated profit. Marked-up
     * or ranged text is first reduced by getString, and a non-integer result throws
     * NumberFormatException, which updateYieldText catches.
     */
    private int getValue(int position) {

        TrackNumberBean trackBean = (TrackNumberBean) trackLists[currentTab].get(position);

        int value;

        if (TextUtils.isEmpty(customProfitValue)) {
            String text = getString(trackBean.getYieldRate());
            value = Integer.valueOf(text.substring(0, text.length() - 1));
        } else {
            value = Integer.valueOf(getString(trackBean.getAccumulatedYield()));
        }

        return value;
    }

    /**
     * Pulls one number out of text that may hold angle-bracket markup: < becomes a comma and > a
     * semicolon, the text is cut at semicolons, and the first comma piece of one segment is kept.
     * "<a>-3<b><br><a>5<b>" becomes ",a;-3,b;,br;,a;5,b;", whose second segment gives -3 and whose
     * last gives 5. Text without < is returned unchanged.
     */
    private String getString(String yieldText) {
        boolean hasRange = yieldText.contains("<");
        if (hasRange) {

            String rangeText = yieldText.replace("<", ",").replace(">", ";");

            // A non-positive first profit entry means the low end is ignored elsewhere, so the
            // last segment, the high end, is read; otherwise the second segment, the low end.
            boolean lowPrizeNonPositive = Integer.valueOf(profitArray[0]) <= 0;
            if (lowPrizeNonPositive) {
                String[] array = rangeText.split(";");
                String[] yieldsText = array[array.length - 1].split(",");
                yieldText = yieldsText[0];
            } else {
                yieldText = rangeText.split(";")[1].split(",")[0];
            }

        }
        return yieldText;
    }

    /**
     * Sets up the bottom bar for a tab. On tab 2 the return button shows; while the form is
     * visible, the buttons offer cancel and generate, and the amount, count and stop-chasing row
     * are hidden; once the plan shows, they offer reset and payment. Tabs 0 and 1 fix batchNumber
     * at 10 or 20, so switching tabs also changes the issue count later sent with the order.
     */
    void updateTabState(int position) {

        // The three rows are made visible first and hidden again below only for tab 2's form, so
        // every other state leaves them showing.
        betAmountView.setVisibility(View.VISIBLE);
        betCountView.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.VISIBLE);

        if (position == 2) {//表示调整方案

            returnButton.setVisibility(View.VISIBLE);


            if (readjustmentLayout.getVisibility() == View.GONE) {
                returnButton.setText("重新设置");
                betButton.setText((isGoldLottery ? "金币" : "") + "付款");
                stopLayout.setVisibility(View.VISIBLE);
                returnButton.setBackgroundResource(R.drawable.common_btn_clear_new);
                returnButton.setTextColor(getResources().getColor(R.color.jclq_bet_bg));
            } else {
                returnButton.setText("取消");
                betButton.setText("生成方案");
                betAmountView.setVisibility(View.GONE);
                betCountView.setVisibility(View.GONE);
                stopLayout.setVisibility(View.GONE);
                returnButton.setBackgroundResource(R.drawable.common_btn_clear_new);
                returnButton.setTextColor(getResources().getColor(R.color.jclq_bet_bg));
            }

            // planMode is what makes onBetClicked and onBackAction treat the two buttons as form
            // actions.
            planMode = true;

        } else if (position == 1) {
            batchNumber = "20";
            returnButton.setVisibility(View.GONE);
            betButton.setText((isGoldLottery ? "金币" : "") + "付款");
            planMode = false;
        } else if (position == 0) {
            batchNumber = "10";
            returnButton.setVisibility(View.GONE);
            betButton.setText((isGoldLottery ? "金币" : "") + "付款");
            planMode = false;
        }
    }

    /**
     * Starts a plan rebuild for the current tab. Tab 2 is skipped unless customRate is true, so
     * only the form's confirm path rebuilds it. Without an issue code the batch request is sent
     * instead; otherwise the issue list is requested under a tag ending in the tab index, and
     * showTrackList builds rows from the reply.
     */
    private void refreshTrackData(boolean customRate) {

        if (currentTab != 2 || customRate) {

            if (TextUtils.isEmpty(batchCode)) {
                requestCurrentBatch();
            } else {
                progressDialog = publicMethod.showLoadingDialog(context);
                trackNumService.requestTrackNumbers(lotno, batchCode, batchNumber, codeListRequestTag + currentTab);
            }
        }
    }


    /**
     * Colors a countdown split at its first colon, with one color before it, another after it, and
     * the colon itself left plain; for "12:34" the spans cover 0 to 2 and 3 to 5. Text with no
     * colon is shown unstyled.
     */
    public void showCountdownText(String value) {
        int index = value.indexOf(":");
        if (index == -1) {
            countdownView.setText(value);
            return;
        }

        SpannableStringBuilder s = new SpannableStringBuilder(value);

        ForegroundColorSpan span;

        span = new ForegroundColorSpan(getResources().getColor(R.color.jc_xi_data_text));

        s.setSpan(span, 0, index, 256);

        span = new ForegroundColorSpan(getResources().getColor(R.color.high_lottery_countdown_text_color));

        s.setSpan(span, index + 1, value.length(), 256);

        countdownView.setText(s);
    }


    /**
     * Posts a DelayedBatchRequest for this screen after 3000 ms; the no-argument Handler binds to
     * the calling thread's looper, so this must run on a thread that has one, such as the main
     * thread.
     */
    protected void delayedAction() {
        Handler handler = new Handler();
        handler.postDelayed(new DelayedBatchRequest(this), 3000);
    }

    /**
     * Rebuilds one tab's plan from the issues in a reply. Tab 2 hides its form first so its list
     * shows; it searches with issueNumber and the pending form values, the other tabs with
     * batchNumber and the committed rate and profit. A fresh list replaces the old one before the
     * search, so a failed search leaves the tab with an empty plan and the failed-condition text.
     */
    private void showTrackList(List<BaseBean> result, final int position) {

        if (position == 2) {
            readjustmentLayout.setVisibility(View.GONE);
        }

        trackLists[position] = new ArrayList<TrackNumberBean>();

        hasError = false;

        // The multiple is readjustMultiple only while tab 2's form is visible; for tab 2 itself
        // the form was just hidden above, so tab 2 always starts from multipleValue.
        String errorMessage = generatePlan(trackLists[position], (List) result, position == 2 ? (issueNumber + "") : batchNumber,
                zhuShuCount, lotno, position == 2 ? customRateAmount : customRateValue, position == 2 ? customProfitAmount : customProfitValue, (readjustmentLayout.getVisibility() == View.GONE ? multipleValue : readjustMultiple) + "", prizeArray);

        listViews[position].setVisibility(View.VISIBLE);

        // clearMultiFoce works on currentTab rather than position; the two match here because
        // errorCode_SUCCESS accepts only the current tab's tag.
        clearMultiFoce();

        adapters[position].setData(trackLists[position]);

        adapters[position].notifyDataSetChanged();

        // updateSummary sets totalAmount from the new last row before updateTabState and
        // updateFlags run; updateFlags commits tab 2's inputs only when hasError is still false.
        updateSummary();

        updateTabState(position);

        updateFlags();

        if (TextUtils.isEmpty(errorMessage)) {
            updatePlanSummary();
        } else {
            showInvalidCondition();
        }

        canGenerate = true;

    }

    private void clearMultiFoce() {
        for (int position = 0; position < trackLists[currentTab].size(); position++) {
            ((TrackNumberBean) trackLists[currentTab].get(position)).setMultiFoce(false);
        }
    }

    /**
     * Commits state after a build without error. On tab 2 the pending rate becomes
     * customRateValue, and in total-profit mode the pending profit becomes customProfitValue,
     * while rate mode empties it. readjustMultiple takes multipleValue whenever tab 2 already
     * holds rows.
     */
    private void updateFlags() {

        if (!hasError) {
            if (trackLists[2] != null && trackLists[2].size() > 0) {
                readjustMultiple = multipleValue;

            }


            if (currentTab == 2) {

                customRateValue = customRateAmount;

                if (!useTotalProfit) {
                    customProfitValue = "";
                } else {
                    customProfitValue = customProfitAmount;
                }

            }

            if (currentTab == 2 && readjustmentLayout.getVisibility() == View.GONE) {

                for (int position = 0; position < tabFlags.length; position++) {
                    tabFlags[position] = true;
                }

                tabFlags[2] = false;

            } else {
                tabFlags[currentTab] = false;
            }

        }

    }

    /**
     * Shows the plan total and issue count, taking the total from the last row's accumulated
     * input; for accumulated inputs 2, 4, 6 and 10 the total is 10. It also stores that value in
     * totalAmount, so it must run after any row change and before payment. While tab 2's form is
     * visible nothing changes, and a missing or empty plan blanks both texts.
     */
    final void updateSummary() {
        if (currentTab != 2 || readjustmentLayout.getVisibility() != View.VISIBLE) {
            if (trackLists[currentTab] == null || trackLists[currentTab].size() == 0) {
                clearSummary();
            } else {
                TrackNumberBean bean = (TrackNumberBean) trackLists[currentTab].get(trackLists[currentTab].size() - 1);
                totalAmount = bean.getAccumulatedInput();
                betAmountView.setText("共" + totalAmount + unitText);
                betCountView.setText("追" + (currentTab == 2 ? issueNumber : batchNumber) + "期");
            }
        }
    }

    /**
     * Reuses the single injected popup: an open one is dismissed, then title, message, buttons and
     * a new IntelligentConfirmDialogListener replace the previous content before refreshView.
     */
    private void showConfirmPopup(String title, String message, boolean cancelable, String okButtonText, String cancelText) {
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }

        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.setParentView(parentLayout);
        commonPopWindow.setConfirmText(okButtonText);
        commonPopWindow.setCancelText(cancelText);
        commonPopWindow.refreshView();
        commonPopWindow.setPopWindowListener(new IntelligentConfirmDialogListener(this, cancelable));

    }

    /**
     * Failed-condition text used by showTrackList and showPlanError.
     */
    private void showInvalidCondition() {

        profitDescribeView.setText("方案：不满足生成条件，请重新设置。");

    }

    /**
     * Same setup as showConfirmPopup but with an IntelligentLoginCheckListener; used for the
     * negative-profit warning and for search errors.
     */
    private void showWarningPopup(String title, String message, boolean cancelable, String okButtonText, String cancelText) {

        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.setParentView(parentLayout);
        commonPopWindow.setConfirmText(okButtonText);
        commonPopWindow.setCancelText(cancelText);
        commonPopWindow.setPopWindowListener(new IntelligentLoginCheckListener(this, cancelable));

    }

    /**
     * Asked from onBackAction when tab 2's plan list is showing.
     */
    private void showClearPlanDialog() {
        showConfirmPopup("清空方案", "是否放弃当前方案", true, "确定", "取消");
    }

    /**
     * Opens the help page; the extras name the bundled page and its heading.
     */
    private void openExplainPage() {
        Intent intent = new Intent(this, PlayDescriptionActivity.class);
        intent.putExtra("fileName", "track_number_explain.html");
        intent.putExtra("title", "智能追号说明");
        startActivity(intent);
    }

    /**
     * Handles the return button. Outside tab 2 it closes the screen. On tab 2 with its plan
     * showing it asks whether to drop the plan; with the form showing it goes back to the current
     * tab's plan when one exists, or else moves to tab 0 and, in rate mode, empties
     * customProfitValue.
     */
    private void onBackAction() {

        if (planMode) {

            if (listViews[2].getVisibility() == View.VISIBLE) {
                showClearPlanDialog();
                StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "Cx_shez");
            } else {

                if (trackLists[currentTab] != null && trackLists[currentTab].size() > 0) {

                    readjustmentLayout.setVisibility(View.GONE);
                    listViews[currentTab].setVisibility(View.VISIBLE);

                    updateTabState(2);

                } else {

                    slidingView.setCurrentTab(0);
                    slidingView.setCursorPosition(0);

                    updateTabState(0);

                    if (!useTotalProfit) {
                        customProfitValue = "";
                    }
                    StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "No_bssfa");
                }

            }

        } else {
            finish();
        }
    }

    //==========================<查看我的号码>==========================//
    private void showMyNumbers() {
        showConfirmPopup("我的选号", buildBasketText(), false, "确定", "取消");
    }

    /**
     * Builds two lines per basket entry: the entry's own text, then its prize text with its unit
     * count. An empty basket gives an empty string.
     */
    private String buildBasketText() {
        String basketText = "";
        BetSlip betSlip = numberBasket.getBetSlip();
        List<BetSlip.BetEntry> entryList = betSlip.getEntries();

        for (int i = 0; i < entryList.size(); i++) {
            BetSlip.BetEntry entry = entryList.get(i);
            String lotnoName = lotno;
            String lotTypeName = entry.getSubType();
            basketText += entry.buildText(lotnoName, lotTypeName);
            basketText += "\n";
            basketText += entry.getPrizeText() + " " + entry.getUnitPrice() + "注  ";
            basketText += "\n";
        }

        return basketText;
    }

    /**
     * Dispatches the bet button. On tab 2 with the plan showing, it pays only while progressDialog
     * is null, that is, when no load started by this screen is still waiting; with the form
     * showing, it reads the form and rebuilds. Tabs 0 and 1 go straight to startBet.
     */
    private void onBetClicked() {
        if (planMode) {

            if (readjustmentLayout.getVisibility() == View.GONE) {

                if (progressDialog == null) {
                    startBet();
                }

            } else {
                readCustomInputs();
                StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "OK_ssfa");
            }
        } else {
            startBet();
        }
    }

    /**
     * 判断该方案是否产生负盈利
     */
    private boolean isYieldNonNegative() {
        // A row counts as a loss when its accumulated profit text contains a minus sign anywhere,
        // so a single losing issue makes the result false.
        for (int yieldNum = 0; yieldNum < trackLists[currentTab].size(); yieldNum++) {
            TrackNumberBean bean = (TrackNumberBean) trackLists[currentTab].get(yieldNum);
            if (bean.getAccumulatedYield().contains("-")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 支付
     */
    final void startBet() {

        // Starts payment; loadFreeLimit runs first because both the pay-password check and the
        // direct-submit choice compare the total with freeLimit.
        loadFreeLimit();

        hasPayPassword = shellRW.readString("addInfo", "hasPayPwd", "");

        userNo = shellRW.readString("addInfo", "userno", "");


        // Stops without a message when no plan exists or canGenerate is false; checkAmountLimits
        // shows its own popup when a limit is exceeded.
        if (!checkAmountLimits() || !canGenerate || trackLists[currentTab] == null) {
            return;
        }
        if (!isYieldNonNegative()) {
            showWarningPopup("盈利出现负值", "您的追号方案中盈利出现负值，可能亏损，建议您修改方案", true, "继续投注", "修改方案");
            return;
        }
        // Branches are tried in order: login, pay password for totals at or above freeLimit, the
        // gold flow, a direct submit below freeLimit, and the password popup for the rest. With
        // freeLimit 50 and a total of 10, a logged-in cash user goes straight to submitBet(false).
        if (!userUtils.isLogin()) {// 用户未登陆
            startActivityForResult(new Intent(context, UserLoginActivity.class), 1001);
        } else if (!"1".equals(hasPayPassword) && getTotalAmount() >= freeLimit) {// 用户未设置支付密码，未设置时需要开通
            showBindPopup("提示", "为保证您账户的安全性，请先绑定支付密码。", "bindpsw", "确认", true);
        } else if (isGoldLottery) {
            startGoldPayment();
        } else if (isBalanceInsufficient()) {// 小于  免密额度
            submitBet(false);
        } else {
            showBalancePopup();
        }


        StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "Gv_money");
    }

    /**
     * Shows the password popup with the plan total and the cash or gold balance read from the
     * stored user; a missing balance shows as two dashes. The bet button is hidden while the popup
     * is set up. Any failure, such as a missing account, is only logged.
     */
    final void showBalancePopup() {
        try{
            userBean = userUtils.getUserBean();
            String balance = null;
            if (isGoldLottery) {
                balance = userBean.getUserAccountBean().getGoldBalance();
            } else {
                balance = userBean.getUserAccountBean().getBalance();
            }
            balancePopup.setHint(isGoldLottery ? "金币余额：" : "账户余额：");
            balancePopup.show();
            betButton.setVisibility(View.GONE);
            balancePopup.setAmount(getTotalAmount() + unitText, buildBalanceTitle(), TextUtils.isEmpty(balance) ? "--" + unitText : balance + unitText, "");
            balancePopup.setCallback(new IntelligentLoadingCallback(this));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Popup title of lottery name and issue code, or empty once betPojo is gone.
     */
    private String buildBalanceTitle() {
        return betPojo == null ? "" : lotteryManager.getLotteryName(lotno, false) + " " + betPojo.getBatchcode() + "期";
    }

    /**
     * Requests account data under userInfoTag; the success reply is stored by updateUserAccount.
     */
    private void loadUserInfo(String userno) {
        userCenterService.requestUserInfo(userno, userInfoTag);
    }

    //更新用户信息
    @Override
    public void updatePersonalInfo(ReturnBean returnBean, String requestTag) {
        // Passes the reply to resultHandler as a single result, the same path onRequestResult and
        // onGoldConfigResult use.
        resultHandler.handleResult(returnBean, requestTag, "single");
    }


    //获取“用户信息”
    private void updateUserAccount(ReturnBean result) {
        // Parses the reply into a new account bean and saves it on the stored user, which the
        // later balance reads depend on. Nothing is saved when no user is stored, and a parse
        // failure is only logged.
        try{
            UserAccountBean userAccountBean;
            //更新userBean
            userBean = userUtils.getUserBean();
            if (null != userBean) {
                //获取用户“账户信息”
                userAccountBean = JsonUtils.fromJson(result.getResult(), UserAccountBean.class);
                userBean.setUserAccountBean(userAccountBean);
                userUtils.saveUserBean(userBean);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private String userInfoTag = "IntelligentTrackingNumberUserInfo";

    /**
     * True when the plan total is below the password-free limit, whatever the name suggests;
     * callers use it to submit without a password. With freeLimit 50, totals 0 to 49 give true.
     */
    final boolean isBalanceInsufficient() {
        return getTotalAmount() < freeLimit;
    }

    /**
     * Parses totalAmount as a whole number, 0 when unset or empty; a non-numeric value throws
     * NumberFormatException.
     */
    final long getTotalAmount() {
        return TextUtils.isEmpty(totalAmount) ? 0 : Long.valueOf(totalAmount);
    }

    // Not the order screen's "GoldExchangeLimit": that screen, still open below, pays on any reply under its tag.
    private String goldLimitTag = "IntelligentGoldExchangeLimit";

    boolean pendingLoad = false;

    /**
     * Sets up the shared popup for a binding prompt; the result string, such as "bindpsw" from
     * startBet, is handed to BindPasswordDialogListener along with this screen.
     */
    void showBindPopup(String title, String message, final String result, String okButtonText, boolean cancelable) {

        commonPopWindow.setCancelable(cancelable);
        commonPopWindow.setContent(title, message);
        commonPopWindow.setParentView(parentLayout);
        commonPopWindow.setConfirmText(okButtonText);
        commonPopWindow.setPopWindowListener(new BindPasswordDialogListener(this, result));

    }

    /**
     * Single-button, non-cancelable notice; nothing is shown while the screen is finishing.
     */
    private void showNoticePopup(String title, String message) {
        if (!isFinishing()) {
            if (commonPopWindow.isShowing()) {
                commonPopWindow.dismiss();
            }
            commonPopWindow.setCancelable(false);
            commonPopWindow.setContent(title, message);
            commonPopWindow.setParentView(parentLayout);
            commonPopWindow.setSingleButton(true);
            commonPopWindow.setConfirmText("确认");
            commonPopWindow.setPopWindowListener(new NoticeDialogListener(this));
        }
    }

    //=== 跳入【绑定付款密码】界面 ===//
    final void openBindPayPage() {
        // Chooses the binding page by whether the stored account's getSafeQuestion value is
        // non-empty: if so, the pay-password page with initFlag betBindPayPassword, otherwise the
        // pay-info page. Reading the account throws when no user is stored.
        if (!TextUtils.isEmpty(userUtils.getUserBean().getUserAccountBean().getSafeQuestion())) {
            Intent intent = new Intent(this, BindPayPwdActivity.class);
            intent.putExtra("initFlag", "betBindPayPassword");
            startActivity(intent);
        } else {
            startActivity(new Intent(context, BindPayInfoActivity.class));
        }
    }

    /**
     * Request 1001 is the login started by startBet, and on success the new user's account is
     * loaded. Request 1002 is the recharge started by openRecharge, and on success this screen
     * finishes with RESULT_OK. canPay is reopened for 1002 whatever the result, because the
     * recharge path of onGoldConsumption leaves it false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //登录
            if (requestCode == 1001) {
                userNo = userUtils.getUserBean().getUserno();
                loadUserInfo(userNo);
            }
            // 充值
            else if (requestCode == 1002) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        if (requestCode == 1002) {
            canPay = true;
        }
    }

    boolean pendingSubmit = false;

    /**
     * fillBetPojo must run before the request because the submit sends betPojo as it stands; crypt
     * decides whether encPassword is attached.
     */
    void submitBet(boolean crypt) {
        fillBetPojo(crypt);
        requestTrackSubmit();
    }

    /**
     * Guard against double submission: cleared when a submit or gold charge starts, and reopened
     * only by errorCallBack for requestTag; on success the screen finishes instead.
     */
    private boolean canRequest = true;
    /**
     * Guard for the gold flow: cleared by startGoldPayment and reopened by onGoldConsumption, by
     * errorCallBack for goldLimitTag, or by the recharge result.
     */
    private boolean canPay = true;

    /**
     * Returns at once while a submit is pending or after betPojo was cleared; otherwise it opens
     * its own loading dialog, separate from progressDialog, and submits in cash or gold mode.
     */
    public void requestTrackSubmit() {

        if (!canRequest || betPojo == null) {
            return;
        }
        trackProgressDialog = publicMethod.showLoadingDialog(context);
        canRequest = false;
        trackNumService.submitTrack(betPojo, isGoldLottery, requestTag);
    }

    /**
     * Checks the total first, then each issue's input against the single-issue limit, showing a
     * popup and returning false at the first breach. Cash limits are 500000 in total and 200000
     * per issue, gold limits 5000000 and 2000000, so a cash plan totalling 600000 fails at once.
     * It relies on totalAmount having been set by updateSummary for this plan.
     */
    final boolean checkAmountLimits() {
        if (trackLists[currentTab] == null || trackLists[currentTab].size() == 0) {
            return false;
        }

        if (Long.valueOf(totalAmount) <= totalAmountLimit) {
            for (int position = 0; position < trackLists[currentTab].size(); position++) {
                int singleAmount = Integer.valueOf(getString(((TrackNumberBean) trackLists[currentTab].get(position)).getCurrentIssueInput()));
                if (singleAmount > singleIssueLimit) {
                    showConfirmPopup("温馨提示", getResources().getString(isGoldLottery ? R.string.gold_track_amount1_overrun
                            : R.string.track_amount1_overrun), false, "知道了", "取消");
                    return false;
                }
            }
            return true;
        } else {

            showConfirmPopup("温馨提示", getResources().getString(isGoldLottery ? R.string.gold_track_amount_overrun
                    : R.string.track_amount_overrun), false, "知道了", "取消");
            return false;
        }
    }

    /**
     * Copies the plan and stored session data into the order. Amounts are sent scaled by 100, so a
     * total of 10 becomes "1000". A multiple is set only for a one-issue plan; longer plans send
     * an empty value, and their per-issue multiples travel only in the info string.
     */
    public void fillBetPojo(boolean crypt) {
        betPojo.setIsSellWays("1");
        betPojo.setLotno(lotno);
        betPojo.setAmount(Long.valueOf(totalAmount) * 100 + "");
        betPojo.setSessionid(shellRW.readString("addInfo", "sessionid", ""));
        betPojo.setPhonenum(shellRW.readString("addInfo", "phonenum", ""));
        betPojo.setUserno(shellRW.readString("addInfo", "userno", ""));
        betPojo.setBettype("bet");
        betPojo.setDescription("");

        if (trackLists[currentTab].size() == 1) {
            betPojo.setLotmulti(((TrackNumberBean) trackLists[currentTab].get(0)).getLotMulti());
        } else {
            betPojo.setLotmulti("");
        }

        betPojo.setBatchnum(batchNumber);
        betPojo.setBet_code(originalBetCode);
        betPojo.setOneBeiMoney(calcOneBeiMoney());
        betPojo.setZhushu(zhuShuCount);
        betPojo.setAmt(2);
        betPojo.setBatchcode(batchCode);

        betPojo.setInfo(buildTrackInfo());

        if (stopChasingCheckBox.isChecked()) {
            betPojo.setTrackType("1");
        } else {
            betPojo.setTrackType("0");
        }

        if (crypt) {
            betPojo.setEncPassword(encPassword);
        }
    }

    /**
     * Sums each issue's input divided by its multiple, the cost of one multiple, then scales by
     * 100. For inputs 2, 2, 2 and 4 with multiples 1, 1, 1 and 2 the sum is 8 and the result
     * "800". Integer division drops any remainder.
     */
    private String calcOneBeiMoney() {

        long oneBetAmount = 0L;

        for (int i = 0; i < trackLists[currentTab].size(); i++) {

            TrackNumberBean bean = (TrackNumberBean) trackLists[currentTab].get(i);

            int multiple = Integer.valueOf(bean.getLotMulti());

            int amount = Integer.valueOf(getString(bean.getCurrentIssueInput()));

            oneBetAmount += amount / multiple;

        }

        return oneBetAmount * 100 + "";

    }

    /**
     * Encodes each issue as its issue code, its input times 100 and its multiple, joined by
     * underscores, with entries joined by "!"; two issues each with input 2 and multiple 1 give
     * two entries ending in _200_1.
     */
    private String buildTrackInfo() {

        String trackInfo = "";

        for (int i = 0; i < trackLists[currentTab].size(); i++) {
            TrackNumberBean bean = (TrackNumberBean) trackLists[currentTab].get(i);
            trackInfo += bean.getBatchCode() + "_" + Integer.valueOf(getString(bean.getCurrentIssueInput())) * 100 + "_" + bean.getLotMulti();
            if (i != trackLists[currentTab].size() - 1) {
                trackInfo += "!";
            }
        }

        return trackInfo;
    }

    /**
     * Recomputes the current tab's rows after their multiples change, then refreshes the list, the
     * total and the yield line in that order, since updateYieldText reads the recomputed texts.
     * Both arguments are ignored; an empty plan is left alone and failures are only logged.
     */
    public void onDataChanged(int accumulatedAmount, int currentIssueAmount) {

        try{
            if (trackLists[currentTab] == null || trackLists[currentTab].size() == 0) {
                return;
            }
            calculateProfits(trackLists[currentTab]);

            adapters[currentTab].setData(trackLists[currentTab]);

            adapters[currentTab].notifyDataSetChanged();

            updateSummary();

            updateYieldText();

            if (tabDirty[currentTab]) {
                tabDirty[currentTab] = false;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Recomputes every row from its multiple, top to bottom, because each accumulated input adds
     * the row's cost to the value just written for the row above. With one bet, prize 10 and
     * multiples 1, 1, 1 and 2, accumulated inputs are 2, 4, 6 and 10, and the last row gets rate
     * (20 - 10) × 100 / 10 = 100%, issue profit 20 - 4 = 16 and accumulated profit 10.
     */
    private void calculateProfits(List<TrackNumberBean> list) {

        for (int position = 0; position < list.size(); position++) {

            TrackNumberBean bean = list.get(position);

            float totalAmount = 0;

            if (position == 0) {
                // For the first row the added position is zero, so the total is the row's own
                // cost.
                totalAmount = Float.valueOf(zhuShuCount) * 2 * (Float.valueOf(bean.getLotMulti()) + position);
            } else {
                float amount = Float.valueOf(zhuShuCount) * 2;
                amount = Float.valueOf(bean.getLotMulti()) * amount;
                totalAmount = Float.valueOf(list.get(position - 1).getAccumulatedInput()) + amount;
            }

            int currentIssueYield;
            int accumulatedYield;

            // Two prizes: each figure is computed for the low and the high prize and stored as a
            // pair with a separator between them.
            if (prizeArray.length == 2) {

                int minValue = (int) ((Float.parseFloat(bean.getLotMulti()) * Float.parseFloat(prizeArray[0] + "") - totalAmount) * 100 / totalAmount);

                int maxValue = (int) ((Float.parseFloat(bean.getLotMulti()) * Float.parseFloat(prizeArray[1] + "") - totalAmount) * 100 / totalAmount);

                String yieldText = PublicMethod.formatColorText(minValue + "%", getProfitColor(minValue + "%")) + "<br>"
                        + PublicMethod.formatSizedColorText("至", "#999999", "12") + "<br>"
                        + PublicMethod.formatColorText(maxValue + "%", getProfitColor(maxValue + "%"));

                bean.setYieldRate(yieldText);

                currentIssueYield = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[0])
                        - Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(zhuShuCount) * 2;

                int currentIssueYield1 = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[1])
                        - Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(zhuShuCount) * 2;

                yieldText = PublicMethod.formatColorText(currentIssueYield + "", getProfitColor(currentIssueYield + ""))
                        + "<br>" + PublicMethod.formatSizedColorText("至", "#999999", "12") + "<br>"
                        + PublicMethod.formatColorText(currentIssueYield1 + "", getProfitColor(currentIssueYield1 + ""));

                bean.setCurrentIssueYield(yieldText);

                accumulatedYield = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[0]) - (int) totalAmount;

                int accumulatedYield1 = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[1]) - (int) totalAmount;

                yieldText = PublicMethod.formatColorText(accumulatedYield + "", getProfitColor(accumulatedYield + ""))
                        + "<br>" + PublicMethod.formatSizedColorText("至", "#999999", "12") + "<br>"
                        + PublicMethod.formatColorText(accumulatedYield1 + "", getProfitColor(accumulatedYield1 + ""));

                bean.setAccumulatedYield(yieldText);

            } else {

                int yieldRate;

                yieldRate = (int) ((Float.parseFloat(bean.getLotMulti()) * Float.parseFloat(prizeArray[0] + "") - totalAmount) * 100 / totalAmount);

                bean.setYieldRate(PublicMethod.formatColorText(yieldRate + "%", getProfitColor(yieldRate + "%")));

                currentIssueYield = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[0])
                        - Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(zhuShuCount) * 2;

                bean.setCurrentIssueYield(PublicMethod.formatColorText(currentIssueYield + "", getProfitColor(currentIssueYield + "")));

                accumulatedYield = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(prizeArray[0]) - (int) totalAmount;

                bean.setAccumulatedYield(PublicMethod.formatColorText(accumulatedYield + "", getProfitColor(accumulatedYield + "")));

            }

            bean.setBatchCode(bean.getBatchCode());
            bean.setLotMulti(bean.getLotMulti());

            // Unlike fillTrackBeans, the issue input is stored with color markup here, so readers
            // pass it through getString before parsing.
            int currentIssueInput = Integer.parseInt(bean.getLotMulti()) * Integer.parseInt(zhuShuCount) * 2;
            bean.setCurrentIssueInput(PublicMethod.formatColorText(currentIssueInput + "", "#f2384b")); //支出

            bean.setAccumulatedInput((int) totalAmount + "");

        }

    }


    /**
     * Routes clicks from the header, the bottom bar and tab 2's form; the stepper and mode
     * branches only change form values and start no request themselves.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.stopZhuihaoHelpLayout:
                showConfirmPopup("中奖后停止追号", getResources().getString(R.string.zhineng_zhuihao_stop_help), false, "确定", "取消");
                break;
            case R.id.betBtn:

                PublicMethod.hideKeyboard(v);
                onBetClicked();
                break;
            case R.id.frame_backFinishBtn:
                finish();
                break;
            case R.id.backFinishBtn:
                finish();
                break;
            case R.id.frame_settingBtn:
                openExplainPage();
                StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "Hp_anniu");
                break;
            case R.id.settingBtn:
                openExplainPage();
                StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "Hp_anniu");
                break;
            case R.id.checkBetNumber:
                showMyNumbers();
                StatisticsUtil.onEvent(IntelligentTrackingNumber.this, "My_xuanh");
                break;
            case R.id.returnBtn:
                PublicMethod.hideKeyboard(v);
                onBackAction();
                break;
            case R.id.minusBeiShuBtn:// 方案设置 倍数减一

                multipleValue(false);

                break;
            case R.id.addBeiShuBtn:// 方案设置 倍数加一

                multipleValue(true);

                break;
            case R.id.minusQiShuBtn:// 方案设置 期数减一

                issueNumber(false);

                break;
            case R.id.addQiShuBtn:// 方案设置 期数加一

                issueNumber(true);

                break;
            case R.id.lowestProfitRate:// 方案设置 最低盈利率
                useTotalProfit(false);
                break;
            case R.id.lowestTotalProfit:// 方案设置 最低总盈利
                useTotalProfit(true);

                break;
        }

    }

    /**
     * Mode chosen on tab 2's form: true for a minimum total profit, false for a minimum rate.
     */
    private boolean useTotalProfit = false;

    /**
     * Switches the form's mode, marks the chosen button and loads that mode's value from its field
     * or hint into customProfitValue or customRateValue, then rewrites the summary line. Choosing
     * rate empties customProfitValue, which puts every other check into rate mode at once, before
     * the form is confirmed.
     */
    private void useTotalProfit(boolean usePrimal) {

        if (usePrimal) {
            if (!useTotalProfit) {
                useTotalProfit = true;
            }
        } else {
            if (useTotalProfit) {
                useTotalProfit = false;
            }
        }

        if (useTotalProfit) {

            lowestRateButton.setBackgroundResource(R.drawable.setting_shake_radio_btn_off);
            lowestProfitButton.setBackgroundResource(R.drawable.setting_shake_radio_btn_on);

            customProfitValue = TextUtils.isEmpty(customProfitEdit.getText().toString().trim()) ? customProfitEdit.getHint().toString().trim() : customProfitEdit.getText().toString().trim();

        } else {

            customProfitValue = "";

            lowestRateButton.setBackgroundResource(R.drawable.setting_shake_radio_btn_on);
            lowestProfitButton.setBackgroundResource(R.drawable.setting_shake_radio_btn_off);

            customRateValue = TextUtils.isEmpty(customRateEdit.getText().toString().trim()) ? customRateEdit.getHint().toString().trim() : customRateEdit.getText()
                    .toString().trim();

        }

        updatePlanSummary();

    }

    /**
     * Describes the target: in rate mode the issue count, the rate and a percent sign; otherwise
     * the count, the profit and the unit. Tab 0 with rate 30 reads as ten issues with a minimum
     * rate of 30%.
     */
    final void updatePlanSummary() {
        profitDescribeView.setText("方案：追"
                + (currentTab == 2 ? issueNumber : batchNumber)
                + (TextUtils.isEmpty(customProfitValue) ? "期 全程最低盈利率" : "期 全程最低盈利")
                + (TextUtils.isEmpty(customProfitValue) ? customRateValue : customProfitValue) + (TextUtils.isEmpty(customProfitValue) ? "%" : unitText));
    }

    /**
     * Steps the starting multiple by one within 1 to 99999 and shows it; it takes effect on the
     * next rebuild.
     */
    private void multipleValue(boolean add) {

        if (add) {
            if (multipleValue < 99999) {
                multipleValue++;
            } else {
                multipleValue = 99999;
            }
        } else {
            if (multipleValue > 1) {
                multipleValue--;
            } else {
                multipleValue = 1;
            }
        }

        multipleView.setText(multipleValue + "");

    }

    /**
     * Steps tab 2's issue count within 1 to 99999 and writes it into the field, which also fires
     * that field's text watcher.
     */
    private void issueNumber(boolean add) {

        if (add) {
            if (issueNumber < 99999) {
                issueNumber++;
            } else {
                issueNumber = 99999;
            }
        } else {
            if (issueNumber > 1) {
                issueNumber--;
            } else {
                issueNumber = 1;
            }
        }

        issueEdit.setText(issueNumber + "");

    }

    /**
     * Pending tab 2 targets read from the form; tab 2 searches with them, and updateFlags copies
     * them into the committed values only after a successful build.
     */
    private String customRateAmount = "", customProfitAmount = "";

    /**
     * Reads the form, using each field's hint when it is blank: the issue count goes into
     * batchNumber, and rate and profit into the pending amounts. The rebuild is started with
     * customRate true so tab 2 is not skipped.
     */
    private void readCustomInputs() {

        String amount = TextUtils.isEmpty(issueEdit.getText().toString().trim()) ? issueEdit.getHint().toString().trim() : issueEdit.getText().toString().trim();

        batchNumber = amount;

        amount = TextUtils.isEmpty(customRateEdit.getText().toString().trim()) ? customRateEdit.getHint().toString().trim() : customRateEdit.getText().toString().trim();

        customRateAmount = amount;

        amount = TextUtils.isEmpty(customProfitEdit.getText().toString().trim()) ? customProfitEdit.getHint().toString().trim() : customProfitEdit.getText().toString()
                .trim();

        customProfitAmount = amount;

        refreshTrackData(true);

    }

    private void reserved() {

    }

    /**
     * Any minus sign gives the loss color, everything else the gain color, zero included.
     */
    private String getProfitColor(String profit) {

        String rateColor;

        if (profit.contains("-")) {
            rateColor = "#38a01c";
        } else {
            rateColor = "#ee314b";
        }

        return rateColor;

    }

    /**
     * Turns the search arrays into rows, one per issue up to currentIssue: multiple from
     * multipleValues, accumulated input from amounts, and issue input as multiple × bets × 2.
     * Yields follow the formulas of calculateProfits, so one bet, prize 10, multiple 2 and
     * accumulated 10 give 100%, 16 and 10. Issue codes stay null when the reply carried no list.
     */
    private void fillTrackBeans(List<TrackNumberBean> list, String currentIssue, String multiple, String aPrize[],
                                String[] amounts, String[] multipleValues, String[] batchCodes) {

        for (int position = 0; position < Integer.parseInt(currentIssue); position++) {

            TrackNumberBean bean = new TrackNumberBean();

            if (aPrize.length == 2) {

                int minValue = (int) ((Float.parseFloat(multipleValues[position]) * Float.parseFloat(aPrize[0] + "") - Float.parseFloat(amounts[position])) * 100 / Float
                        .parseFloat(amounts[position]));

                int maxValue = (int) ((Float.parseFloat(multipleValues[position]) * Float.parseFloat(aPrize[1] + "") - Float.parseFloat(amounts[position])) * 100 / Float
                        .parseFloat(amounts[position]));

                String yieldText = PublicMethod.formatColorText(minValue + "%", getProfitColor(minValue + "")) + "<br>"
                        + PublicMethod.formatSizedColorText("至", "#999999", "12")
                        + "<br>"
                        + PublicMethod.formatColorText(maxValue + "%", getProfitColor(maxValue + ""));

                bean.setYieldRate(yieldText);

                int currentIssueYield = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[0])
                        - Integer.parseInt(multipleValues[position]) * Integer.parseInt(multiple) * 2;

                int currentIssueYield1 = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[1])
                        - Integer.parseInt(multipleValues[position]) * Integer.parseInt(multiple) * 2;

                yieldText = PublicMethod.formatColorText(currentIssueYield + "", getProfitColor(currentIssueYield + ""))
                        + "<br>" + PublicMethod.formatSizedColorText("至", "#999999", "12") + "<br>"
                        + PublicMethod.formatColorText(currentIssueYield1 + "", getProfitColor(currentIssueYield1 + ""));

                bean.setCurrentIssueYield(yieldText);

                int accumulatedYield = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[0])
                        - Integer.parseInt(amounts[position]);

                int accumulatedYield1 = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[1])
                        - Integer.parseInt(amounts[position]);

                yieldText = PublicMethod.formatColorText(accumulatedYield + "", getProfitColor(accumulatedYield + ""))
                        + "<br>" + PublicMethod.formatSizedColorText("至", "#999999", "12") + "<br>"
                        + PublicMethod.formatColorText(accumulatedYield1 + "", getProfitColor(accumulatedYield1 + ""));

                bean.setAccumulatedYield(yieldText);

            } else {

                int yieldRate = (int) ((Float.parseFloat(multipleValues[position]) * Float.parseFloat(aPrize[0] + "") - Float.parseFloat(amounts[position])) * 100 / Float
                        .parseFloat(amounts[position]));

                bean.setYieldRate(PublicMethod.formatColorText(yieldRate + "%", getProfitColor(yieldRate + "")));

                int currentIssueYield = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[0]) - Integer.parseInt(multipleValues[position])
                        * Integer.parseInt(multiple) * 2;

                bean.setCurrentIssueYield(PublicMethod.formatColorText(currentIssueYield + "", getProfitColor(currentIssueYield + "")));

                int accumulatedYield = Integer.parseInt(multipleValues[position]) * Integer.parseInt(aPrize[0]) - Integer.parseInt(amounts[position]);

                bean.setAccumulatedYield(PublicMethod.formatColorText(accumulatedYield + "", getProfitColor(accumulatedYield + "")));

            }

            bean.setBatchCode(batchCodes[position]);
            bean.setLotMulti(multipleValues[position]);

            int currentIssueInput = Integer.parseInt(multipleValues[position]) * Integer.parseInt(multiple) * 2;
            bean.setCurrentIssueInput(currentIssueInput + "");

            bean.setAccumulatedInput(amounts[position] + "");

            list.add(bean);
        }
    }

    /**
     * Searches the multiple for each issue: searchPlan fixes the first, then each later issue is
     * searched from the same starting multiple, with the previous accumulated amount added to its
     * cost. With one bet, prize 10, start 1 and rate 30, amounts run 2, 4 and 6; an amount of 8
     * would give only 25%, so the fourth issue takes multiple 2 and amount 10. The first error is
     * shown through showPlanError and returned with list still empty; an empty return means
     * success.
     */
    private String generatePlan(List<TrackNumberBean> list, List<CurrentBatchCodeBean> batchList, String currentIssue,
                                String multiple, String lotno, String customRate, String customProfit, String issueMultiple, String aPrize[]) {

        String[] multipleValues = new String[Integer.parseInt(currentIssue)];

        String[] amounts = new String[Integer.parseInt(currentIssue)];

        String[] batchCodes = new String[Integer.parseInt(currentIssue)];

        String errorMessage = searchPlan(multipleValues, amounts, issueMultiple, multiple, customRate, customProfit);

        if (!TextUtils.isEmpty(errorMessage)) {
            showPlanError(errorMessage);
            return errorMessage;
        } else {

            errorMessage = "";

            // Tab 2 in total-profit mode uses the absolute-profit step; every other case uses
            // checkPlanStep, which itself compares absolute profit whenever customProfitValue is
            // set.
            for (int position = 1; position < Integer.parseInt(currentIssue); position++) {
                if (currentTab == 2) {
                    if (useTotalProfit) {
                        errorMessage = checkPlanStepAlt(issueMultiple, multiple, amounts[position - 1], customProfit, aPrize, multipleValues, amounts, position);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            showPlanError(errorMessage);
                            return errorMessage;
                        }
                    } else {
                        // In tab 2's rate mode customProfitValue is emptied before the step so
                        // that checkPlanStep compares rates.
                        customProfitValue = "";
                        errorMessage = checkPlanStep(issueMultiple, multiple, amounts[position - 1], customRate, aPrize, multipleValues, amounts, position);
                        if (!TextUtils.isEmpty(errorMessage)) {
                            showPlanError(errorMessage);
                            return errorMessage;
                        }
                    }
                } else {
                    errorMessage = checkPlanStep(issueMultiple, multiple, amounts[position - 1], customRate, aPrize, multipleValues, amounts, position);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showPlanError(errorMessage);
                        return errorMessage;
                    }
                }
            }
        }

        int issueNumber = Integer.valueOf(currentIssue);

        // Each issue takes its code from the reply, so the reply must list at least currentIssue
        // entries, or get throws IndexOutOfBoundsException.
        if (batchList != null) {
            for (int index = 0; index < issueNumber; index++) {
                batchCodes[index] = batchList.get(index).getBatchCode();
            }
        }

        fillTrackBeans(list, currentIssue, multiple, aPrize, amounts, multipleValues, batchCodes);

        return errorMessage;

    }

    /**
     * Marks the build failed, which stops updateFlags from committing, then shows the
     * failed-condition text, the error popup and a blank total.
     */
    private void showPlanError(String errorMessage) {

        hasError = true;

        showInvalidCondition();

        showWarningPopup("温馨提示", errorMessage, false, "知道了", "取消");

        clearSummary();

    }

    private void clearSummary() {

        betAmountView.setText("");      //总金额
        betCountView.setText("");   //多少期

    }

    /**
     * Finds, for one later issue, the smallest multiple from issueMultiple upward whose prize
     * minus everything spent so far reaches the profit target. For prize 10, one bet, 6 already
     * spent and profit 5: multiple 1 gives 10 - 8 = 2, multiple 2 gives 20 - 10 = 10, so multiple
     * 2 and amount 10 are stored at position. An empty or over-limit previous amount, or a start
     * above 99999, returns an error instead.
     */
    private String checkPlanStepAlt(String issueMultiple, String multiple, String currentIssueAmount,
                                    String profit, String aPrize[], String[] multipleValues, String[] amounts, int position) {

        String errorMessage = "";

        long issueMultipleValue = Long.parseLong(issueMultiple);

        long singleAmount = Long.parseLong(multiple);

        if (TextUtils.isEmpty(currentIssueAmount)) {
            errorMessage = getResources().getString(R.string.track_amount_overrun);
        } else {

            long currentIssueAmountValue = Long.parseLong(currentIssueAmount);

            if (currentIssueAmountValue > totalAmountLimit) {

                canGenerate = false;

                errorMessage = getResources().getString(isGoldLottery ? R.string.gold_track_amount_overrun
                        : R.string.track_amount_overrun);

            } else {

                long profitValue = Long.parseLong(profit);

                int aPrizeStart = 0;
                int aPrizeEnd = 0;
                if (aPrize.length == 2) {
                    aPrizeStart = Integer.valueOf(aPrize[0]);
                    aPrizeEnd = Integer.valueOf(aPrize[1]);
                } else {
                    aPrizeEnd = Integer.valueOf(aPrize[0]);
                    aPrizeStart = aPrizeEnd;
                }


                if ((99999 - issueMultipleValue) >= 0) {

                    for (int temp = 0; temp < (100000 - issueMultipleValue); temp++) {

                        long consumeAmount = singleAmount * 2 * (issueMultipleValue + temp) + currentIssueAmountValue;

                        long minValue = aPrizeStart * (temp + issueMultipleValue);

                        long minValue1 = aPrizeEnd * (temp + issueMultipleValue);

                        // With a non-positive first profit entry only the high prize must reach
                        // the target; with a single prize both ends are the same value.
                        boolean containsSpecialLottery = Integer.valueOf(profitArray[0]) <= 0;

                        if ((containsSpecialLottery || (minValue - consumeAmount) >= profitValue)
                                && (minValue1 - consumeAmount) >= profitValue) {

                            // generatePlan calls this with position 1 or more, so the stored
                            // amount is the new accumulated cost.
                            String amount = position != 0 ? consumeAmount + "" : currentIssueAmount;

                            multipleValues[position] = (temp + issueMultipleValue) + "";
                            amounts[position] = amount;

                            // The issue's own cost, multiple × bets × 2, is what checkPlanLimits
                            // compares with the single-issue limit.
                            return checkPlanLimits(consumeAmount, issueMultipleValue, (temp + issueMultipleValue) * (singleAmount * 2), temp);

                        } else {
                            canGenerate = false;
                            errorMessage = getResources().getString(
                                    R.string.track_profit_overrun);
                        }

                    }

                } else {
                    errorMessage = getResources().getString(R.string.track_lotmulti_overrun);
                }

            }

        }

        return errorMessage;

    }

    /**
     * Same search as checkPlanStepAlt, but while customProfitValue is empty it compares the rate
     * (prize − spent) × 100 / spent with the target in percent, using whole-number division, so 25
     * fails a target of 30 and 100 passes. When customProfitValue is set, that value replaces
     * profit and absolute profit is compared.
     */
    private String checkPlanStep(String lotmulti, String multiple, String currentIssueAmount, String profit, String aPrize[],
                                 String[] multipleValues, String[] amounts, int position) {

        String errorMessage = "";

        long lotmultiValue = Long.parseLong(lotmulti);

        long singleAmount = Long.parseLong(multiple);

        if (TextUtils.isEmpty(currentIssueAmount)) {
            canGenerate = false;
            errorMessage = getResources().getString(R.string.track_amount_overrun);
        } else {

            long currentIssueAmountValue = Long.parseLong(currentIssueAmount);

            if (currentIssueAmountValue > totalAmountLimit) {
                errorMessage = getResources().getString(isGoldLottery ? R.string.gold_track_amount_overrun
                        : R.string.track_amount_overrun);
            } else {

                // customProfitValue takes precedence over the profit argument, so tabs 0 and 1
                // also follow total-profit mode whenever it is set.
                long profitValue = Long.parseLong(TextUtils.isEmpty(customProfitValue) ? profit : customProfitValue);

                //单奖金时aPrizeStart和aPrizeEnd的值相等，双奖金时aPrizeStart为第一个奖金，aPrizeEnd为第二个奖金
                int aPrizeStart = 0;

                int aPrizeEnd = 0;

                if (aPrize.length == 2) {
                    aPrizeStart = Integer.valueOf(aPrize[0]);
                    aPrizeEnd = Integer.valueOf(aPrize[1]);
                } else {
                    aPrizeStart = Integer.valueOf(aPrize[0]);
                    aPrizeEnd = aPrizeStart;
                }

                // 99999 is the highest multiple allowed; a start above it yields the multiple
                // error without searching.
                if ((99999 - lotmultiValue) >= 0) {

                    for (int temp = 0; temp < (100000 - lotmultiValue); temp++) {

                        long minValue = aPrizeStart * (temp + lotmultiValue);

                        long minValue1 = aPrizeEnd * (temp + lotmultiValue);

                        long consumeAmount = (singleAmount * 2) * (temp + lotmultiValue) + currentIssueAmountValue;

                        String amount = "";

                        if (position == 0) {
                            amount = currentIssueAmount;
                        } else {
                            amount = consumeAmount + "";
                        }

                        if (TextUtils.isEmpty(customProfitValue)) {

                            boolean containsSpecialLottery = Integer.valueOf(profitArray[0]) <= 0;

                            if ((containsSpecialLottery || ((minValue - consumeAmount) * 100 / consumeAmount) >= profitValue)
                                    && ((minValue1 - consumeAmount) * 100 / consumeAmount) >= profitValue) {

                                multipleValues[position] = (temp + lotmultiValue) + "";
                                amounts[position] = amount;

                                //代表有错误，如果空的话代表没错误
                                return checkPlanLimits(consumeAmount, lotmultiValue, singleAmount * 2 * (temp + lotmultiValue), temp);

                            } else {
                                errorMessage = getResources().getString(
                                        R.string.track_profit_rate_overrun);
                            }

                        } else {

                            boolean containsSpecialLottery = Integer.valueOf(profitArray[0]) <= 0;

                            if ((containsSpecialLottery || (minValue - consumeAmount) >= profitValue)
                                    && (minValue1 - consumeAmount) >= profitValue) {

                                multipleValues[position] = (temp + lotmultiValue) + "";
                                amounts[position] = amount;

                                return checkPlanLimits(consumeAmount, lotmultiValue, singleAmount * 2 * (temp + lotmultiValue), temp);

                            } else {
                                canGenerate = false;
                                errorMessage = getResources().getString(R.string.track_profit_overrun);
                            }

                        }

                    }

                } else {
                    errorMessage = getResources().getString(R.string.track_lotmulti_overrun);
                }

            }

        }

        return errorMessage;

    }

    /**
     * Checks a found multiple in order: the issue's own cost against singleIssueLimit, then the
     * accumulated amount against totalAmountLimit, then the final multiple against 99999. Any
     * breach clears canGenerate and returns its message; an empty string means the step passes.
     */
    private String checkPlanLimits(long amount, long issueMultiple, long singleUnitAmount, int currentIssue) {

        String errorMessage = "";

        if (singleUnitAmount > singleIssueLimit) {

            canGenerate = false;

            errorMessage = getResources().getString(isGoldLottery ? R.string.gold_track_amount1_overrun
                    : R.string.track_amount1_overrun);
        } else if (amount > totalAmountLimit) {

            canGenerate = false;
            errorMessage = getResources().getString(isGoldLottery ? R.string.gold_track_amount_overrun
                    : R.string.track_amount_overrun);

        } else if ((currentIssue + issueMultiple) > 99999) {

            canGenerate = false;
            errorMessage = getResources().getString(R.string.track_lotmulti_overrun);

        }

        return errorMessage;

    }

    /**
     * Finds the first issue's multiple: from issueMultiple upward, the first multiple m whose
     * cost, bets × 2 × m, meets the target by rate or by absolute profit. For one bet, prize 10,
     * start 1 and rate 30, m = 1 already gives (10 − 2) × 100 / 2 = 400, so multipleValues[0] is 1
     * and amounts[0] is 2. When no multiple up to 99999 fits, the last failure message is
     * returned.
     */
    private String searchPlan(String[] multipleValues, String[] amounts, String issueMultiple, String multiple,
                              String customRate, String customProfit) {

        String errorMessage = "";

        long minValue = 0;
        long minValue1 = 0;

        int aPrizeStart = 0;
        int aPrizeEnd = 0;


        if (prizeArray.length == 2) {
            aPrizeStart = Integer.valueOf(prizeArray[0]);
            aPrizeEnd = Integer.valueOf(prizeArray[1]);
        } else {
            aPrizeEnd = Integer.valueOf(prizeArray[0]);
            aPrizeStart = aPrizeEnd;
        }


        for (int position = 0; position < (100000 - Integer.parseInt(issueMultiple)); position++) {

            minValue = aPrizeStart * (Integer.parseInt(issueMultiple) + position);

            minValue1 = aPrizeEnd * (Integer.parseInt(issueMultiple) + position);

            long consumeAmount = Integer.parseInt(multiple) * 2 * (Integer.parseInt(issueMultiple) + position);

            // Only the local copy is cleared, so tab 2 in rate mode searches by rate whatever
            // profit was passed in.
            if (currentTab == 2 && !useTotalProfit) {
                customProfit = "";
            }

            if (TextUtils.isEmpty(customProfit)) {

                boolean containsSpecialLottery = Integer.valueOf(profitArray[0]) <= 0;

                if ((containsSpecialLottery || ((minValue - consumeAmount) * 100 / consumeAmount) >= Integer.parseInt(customRate)) &&
                        ((minValue1 - consumeAmount) * 100 / consumeAmount) >= Integer.parseInt(customRate)) {

                    multipleValues[0] = (Integer.parseInt(issueMultiple) + position) + "";
                    amounts[0] = consumeAmount + "";

                    //代表有错误，如果空的话代表没错误
                    return checkPlanLimits(consumeAmount, Integer.parseInt(issueMultiple), Integer.parseInt(multiple) * 2
                            * (Integer.parseInt(issueMultiple) + position), position);
                } else {

                    canGenerate = false;

                    errorMessage = getResources().getString(R.string.track_profit_rate_overrun);

                }

            } else {

                boolean containsSpecialLottery = Integer.valueOf(profitArray[0]) <= 0;

                if ((containsSpecialLottery || (minValue - consumeAmount) >= Integer.parseInt(customProfit)) &&
                        ((minValue1 - consumeAmount) >= Integer.parseInt(customProfit))) {
                    multipleValues[0] = (Integer.parseInt(issueMultiple) + position) + "";
                    amounts[0] = consumeAmount + "";

                    return checkPlanLimits(consumeAmount, Integer.parseInt(issueMultiple), Integer.parseInt(multiple) * 2
                            * (Integer.parseInt(issueMultiple) + position), position);
                } else {

                    canGenerate = false;

                    errorMessage = getResources().getString(R.string.track_profit_overrun);

                }

            }

        }

        return errorMessage;

    }

    /**
     * Created on first use by showGoldPayDialog and reused afterwards; onDestroy dismisses it.
     */
    GoldCashDialog balanceDialog = null;

    @Override
    public void onAccountResult(ReturnBean result, String requestTag) {

    }

    /**
     * Refreshes the stored account on every return to the screen, so the balances read by the
     * popups reflect a login or recharge done on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userUtils.isLogin()) {
            loadUserInfo(userNo);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * True on tab 2 while its plan list, not its form, is showing.
     */
    final boolean isReadjustHidden() {
        return currentTab == 2 && readjustmentLayout.getVisibility() == View.GONE;
    }

    /**
     * Asks for the current issue code for this lottery in the cash or gold category;
     * onBatchCodeResult stores it and posts a message chosen by batch status.
     */
    final void requestCurrentBatch() {
        progressDialog = publicMethod.showLoadingDialog(context);
        lotteryService.requestCurrentBatchCode(lotno, publicMethod.getLotteryCategory(isGoldLottery), batchCodeRequestTag);
    }

    //==========================<读取生成方案条件的设置以及请求JSON>==========================//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: betPojo must be read before lotno, and readIntentExtras must run before
        // initViews and initTabs, because gold mode changes the adapters, defaults and field texts
        // set there. The services get their callbacks before the first request is sent. Any
        // failure is only logged, leaving a partly built screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_track_number_layout);

        try {

            inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            betPojo = numberBasket.getBetPojo();

            lotteryService.addLotteryCallback((LotteryCallback) this);
            lotteryService.addResultCallback(this);

            trackNumService.addTrackCallback((TrackResultListener) this);
            trackNumService.addResultCallback(this);

            userCenterService.addUserCenterCallback((UserCenterCallback) this);
            userCenterService.addResultCallback(this);

            lotno = betPojo.getLotno();

            goldConfigService.addGoldConfigCallback((GoldConfigCallback) this);
            goldConfigService.addResultCallback(this);

            readIntentExtras();
            initViews();
            initTabs();

            //查询最新一期的期号
            requestCurrentBatch();

            //添加到activity管理器
            qmcActivityManager.addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gold mode switches the unit text, starts both multiples at 10 and raises both amount limits
     * tenfold.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        zhuShuCount = intent.getStringExtra("zhuShu");
        prizeArray = intent.getStringArrayExtra("prix");
        profitArray = intent.getStringArrayExtra("profitArray");

        originalBetCode = intent.getStringExtra("originalBetCode");
        continueBuy = intent.getBooleanExtra("isContinueBuy", false);

        isGoldLottery = intent.getBooleanExtra("goldLottery", false);
        if (isGoldLottery) {
            unitText = "金币";
            multipleValue = 10;
            readjustMultiple = 10;
            singleIssueLimit = 2000000;
            totalAmountLimit = 5000000;
        }

    }

    /**
     * Creates the password popup and arranges the header; the settings image and its frame both
     * open the help page.
     */
    private void initViews() {

        balancePopup = new PayPwdDialog(this);
        topUpImage.setVisibility(View.GONE);
        topSelectButton.setVisibility(View.GONE);
        topTextureImage.setVisibility(View.GONE);

        settingImage.setVisibility(View.VISIBLE);
        settingImage.setBackgroundResource(R.drawable.buy_lottery_help);
        frameSettingLayout.setVisibility(View.VISIBLE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitleView.setVisibility(View.VISIBLE);
        topTitleView.setVisibility(View.GONE);

        topCenterTitleView.setText("智能追号");

        settingImage.setOnClickListener(IntelligentTrackingNumber.this);
        frameSettingLayout.setOnClickListener(IntelligentTrackingNumber.this);

        backFinishButton.setOnClickListener(IntelligentTrackingNumber.this);
        stopHelpImage.setOnClickListener(IntelligentTrackingNumber.this);
        returnButton.setOnClickListener(IntelligentTrackingNumber.this);
        checkBetNumberView.setOnClickListener(IntelligentTrackingNumber.this);

        betButton.setOnClickListener(IntelligentTrackingNumber.this);

    }

    /**
     * Pages are added in tab order so that the page index matches the array index used everywhere
     * else.
     */
    private void initTabs() {

        addListTab(0);
        addListTab(1);
        addReadjustTab(2);

        initSlidingTabs();

    }

    /**
     * 添加追号部分tab
     */
    private void addListTab(int tabIndex) {
        // Each list tab gets its own list and adapter, set to gold or cash mode.
        View view = inflater.inflate(R.layout.track_number_view_layout1, null);
        listViews[tabIndex] = (ListView) view.findViewById(R.id.trackNumList);
        adapters[tabIndex] = new TrackNumberAdapter(context, lotno);
        adapters[tabIndex].setParentView(parentLayout);
        adapters[tabIndex].setGoldLottery(isGoldLottery);
        listViews[tabIndex].setAdapter(adapters[tabIndex]);
        pageViews.add(view);

    }

    @InjectView(R.id.stopLayout)
    private RelativeLayout stopLayout;

    /**
     * 添加追号调整方案tab
     */
    private void addReadjustTab(int tabIndex) {

        // Tab 2 starts with its form visible and its list hidden; showTrackList swaps them when a
        // plan arrives, and onBackAction swaps them back.
        View view = inflater.inflate(R.layout.track_number_view_layout, null);

        listViews[tabIndex] = (ListView) view.findViewById(R.id.trackNumList);
        minusMultipleButton = (ImageView) view.findViewById(R.id.minusBeiShuBtn);
        multipleView = (TextView) view.findViewById(R.id.beiShuChangeEdit);
        addMultipleButton = (ImageView) view.findViewById(R.id.addBeiShuBtn);

        customProfitEdit = (EditText) view.findViewById(R.id.customProfit);
        customRateEdit = (EditText) view.findViewById(R.id.customProfitRate);

        minusIssueButton = (ImageView) view.findViewById(R.id.minusQiShuBtn);
        issueEdit = (EditText) view.findViewById(R.id.qiShuChangeEdit);
        addIssueButton = (ImageView) view.findViewById(R.id.addQiShuBtn);

        lowestRateButton = (ImageView) view.findViewById(R.id.lowestProfitRate);
        lowestProfitButton = (ImageView) view.findViewById(R.id.lowestTotalProfit);

        unitView = (TextView) view.findViewById(R.id.unitView);

        readjustmentLayout = (LinearLayout) view.findViewById(R.id.readjustmentPlanLayout);

        adapters[tabIndex] = new TrackNumberAdapter(context, lotno);
        adapters[tabIndex].setParentView(parentLayout);
        listViews[tabIndex].setAdapter(adapters[tabIndex]);

        readjustmentLayout.setVisibility(View.VISIBLE);
        listViews[tabIndex].setVisibility(View.GONE);

        bindReadjustListeners();

        pageViews.add(view);

        if (isGoldLottery) {
            unitView.setText("金币");
        }

    }

    @InjectView(R.id.stopChasingCheckBox)
    private CheckBox stopChasingCheckBox;

    private void bindReadjustListeners() {

        minusMultipleButton.setOnClickListener(IntelligentTrackingNumber.this);
        addMultipleButton.setOnClickListener(IntelligentTrackingNumber.this);
        minusIssueButton.setOnClickListener(IntelligentTrackingNumber.this);
        addIssueButton.setOnClickListener(IntelligentTrackingNumber.this);

        lowestRateButton.setOnClickListener(IntelligentTrackingNumber.this);
        lowestProfitButton.setOnClickListener(IntelligentTrackingNumber.this);

        bindMultipleClick();
        bindIssueInput();
        bindCustomRateWatcher();
        bindCustomProfitWatcher();

    }

    private void bindCustomRateWatcher() {
        customRateEdit.addTextChangedListener(new ItemCountWatcher(this));
    }

    /**
     * The gold default of 300 is set before the watcher is added, so the watcher does not fire for
     * that initial text.
     */
    private void bindCustomProfitWatcher() {
        if (isGoldLottery) {
            customProfitEdit.setText("300");
        }
        customProfitEdit.addTextChangedListener(new TotalCountWatcher(this));
    }

    /**
     * The listener receives the text after the gold default of 10 has been applied.
     */
    private void bindMultipleClick() {
        if (isGoldLottery) {
            multipleView.setText("10");
        }
        multipleView.setOnClickListener(new MultipleClickListener(this, multipleView.getText().toString()));
    }

    private void bindIssueInput() {
        issueEdit.setOnFocusChangeListener(new BankNoFocusListener(this));
        issueEdit.addTextChangedListener(new IntelligentNumberTextWatcher(this));
    }

    /**
     * 初始化 tabViews
     */
    private void initSlidingTabs() {
        // Each tab's cursor spans an equal share of the screen width, a third for the three pages.
        slidingView.setTabBackgrounds(tabBackgrounds);
        slidingView.init(tabTitles, pageViews, slidingViewLayout, 14, new int[]{context.getResources().getColor(R.color.jc_xi_data_text), context.getResources().getColor(R.color.slidingView_title_color)}, 20, true);
        bindTabSlide();

        slidingView.setTabHeight(40.0F);
        slidingView.setTabBackgroundColor(R.color.transparent);
        slidingView.setTabBackgroundResource(R.drawable.common_button_normal);

        slidingView.setTitlePadding(45, 45);
        slidingView.setCursor(publicMethod.getScreenWidth() / pageViews.size(), 0, R.drawable.comm_corsor);

        slidingView.setTabStyle(TabLayoutStyle.FIXED);
    }

    private void bindTabSlide() {
        slidingView.setPageChangeListener(new SlidingPageChangeListener(this));
    }

    /**
     * Handles any failed request. progressDialog is always closed; a failed submit also closes its
     * own dialog and reopens canRequest, and a failed gold-limit query reopens canPay and shows
     * the message. rspCod "1002" goes to messageHandler as MSG_SESSION_ERROR with the message and
     * code, and every other failure goes to the shared error handler.
     */
    @Override
    public void errorCallBack(String errorCode, String rspCod, String message, String NoticeCode) {

        qmcErrorHandler.dismissDialog(progressDialog);

        publicMethod.dismissDialog(progressDialog);

        progressDialog = null;

        if (requestTag.equals(NoticeCode)) {

            publicMethod.dismissDialog(trackProgressDialog);
            qmcErrorHandler.dismissDialog(trackProgressDialog);
            trackProgressDialog = null;

            canRequest = true;

        } else if (goldLimitTag.equals(NoticeCode)) {
            canPay = true;
            ToastUtils.showToast(context, message);

        }

        if ("1002".equals(rspCod)) {

            Message msg = messageHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putString("code", rspCod);
            msg.setData(bundle);
            msg.what = MSG_SESSION_ERROR;
            msg.sendToTarget();

        } else {
            qmcErrorHandler.setContext((Context) this);
            qmcErrorHandler.handleError(errorCode, rspCod, message, NoticeCode);
        }

    }

    private Handler messageHandler = new TrackingMessageHandler(this);

    /**
     * Stores the current issue code and status and posts one message: MSG_LOAD_TRACK_LIST for
     * status -1, MSG_RETRY_BATCH for 0, MSG_RELOAD_BATCH for any other value. A null bean or
     * another tag changes nothing, and the loading dialog is not closed here.
     */
    @Override
    public void onBatchCodeResult(CurrentBatchCodeBean batchcode, int batchStatus, String requestTag) {

        try {

            if (batchCodeRequestTag.equals(requestTag)) {

                if (batchcode != null) {

                    batchCode = batchcode.getBatchCode();

                    this.batchStatus = batchStatus;

                    Message msg = messageHandler.obtainMessage();

                    if (this.batchStatus == -1) {
                        msg.what = MSG_LOAD_TRACK_LIST;
                    } else if (this.batchStatus == 0) {
                        msg.what = MSG_RETRY_BATCH;
                    } else {
                        msg.what = MSG_RELOAD_BATCH;
                    }

                    msg.sendToTarget();

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBatchCodeUpdated(CurrentBatchCodeBean batchcode, String requestTag) {


    }

    @Override
    public void onLotteryResult(ReturnBean batchCode, String requestTag) {

    }

    @Override
    public void onPrizeInfoResult(List<PrizeInfoBean> prizeInfoList, String nextBatchCode, String requestTag) {

    }

    @Override
    public void onCodeResult(String code, ReturnBean results) {

    }

    /**
     * Closes the gold dialog before the shared cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (balanceDialog != null) {
            balanceDialog.dismiss();
            balanceDialog = null;

        }

        releaseResources();
    }


    /**
     * Dismisses the popup, empties the order's info, cancels the batch request and drops several
     * service callbacks. It runs on destroy and also after a successful bet, when betPojo is
     * already null, hence the null check.
     */
    private void releaseResources() {

        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }

        if (betPojo != null) {
            betPojo.setInfo("");
        }

        lotteryService.cancelRequest(batchCodeRequestTag);
        lotteryService.removeResultCallback(this);
        userCenterService.removeResultCallback(this);
        userCenterService.clearRequests();
        goldConfigService.removeListener(this);
        qmcActivityManager.removeActivity(this);

    }

    /**
     * Passes the issue list for a plan request to resultHandler as a list reply.
     */
    @Override
    public void onBatchCodeListResult(List<CurrentBatchCodeBean> list, String nextBatchCode, String requestTag) {
        resultHandler.handleListResult(list, requestTag, "list");
    }

    /**
     * Single-object success, chosen by tag: a submit opens the success page, a user-info reply
     * updates the stored account, and a gold-limit reply drives onGoldConsumption.
     */
    @Override
    public void errorCode_SUCCESS(BaseBean result, String requestTag) {

        if (this.requestTag.equals(requestTag)) {
            openBetSuccess((ReturnBean) result, "puTongBet");

            publicMethod.dismissDialog(trackProgressDialog);
            trackProgressDialog = null;

        } else if (userInfoTag.equals(requestTag)) {
            updateUserAccount((ReturnBean) result);
        } else if (goldLimitTag.equals(requestTag)) {
            onGoldConsumption((ReturnBean) result);
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;
        }

    }

    /**
     * Accepts issue lists only for the current tab; a reply for a tab the user has since left is
     * dropped, though the loading dialog still closes. The tab index is read from the digit the
     * tag ends in, since the base tag holds none.
     */
    @Override
    public void errorCode_SUCCESS(List<BaseBean> result, String requestTag) {
        try {
            publicMethod.dismissDialog(progressDialog);
            progressDialog = null;

            if ((codeListRequestTag + currentTab).equals(requestTag)) {
                int position = 0;
                if (requestTag.contains("0")) {
                    position = 0;
                } else if (requestTag.contains("1")) {
                    position = 1;
                } else if (requestTag.contains("2")) {
                    position = 2;
                }
                {
                    showTrackList(result, position);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A business error on the submit opens recharge; one on the current tab's plan request blanks
     * the total.
     */
    @Override
    public void errorCode_ERROR(String errorCode, String rspCod, String message, String NoticeCode) {

        if (requestTag.equals(NoticeCode)) {

            openRecharge();

        } else if ((codeListRequestTag + currentTab).equals(NoticeCode)) {

            clearSummary();

        }

    }

    @Override
    public void onRequestResult(String responecode, ReturnBean batchCode, String requestTag) {
        resultHandler.handleResult(batchCode, requestTag, "single");
    }

    @Override
    public void onGoldConfigResult(ReturnBean result, String requestTag) {
        resultHandler.handleResult(result, requestTag, "single");
    }

    @Override
    public Context getContext() {
        return IntelligentTrackingNumber.this;

    }

    /**
     * Opens the success page with the order id and message from the reply, then finishes with
     * RESULT_OK, empties the basket and releases resources. betPojo's values go into the intent
     * before it is set to null.
     */
    private void openBetSuccess(ReturnBean returnBean, String turnDirection) {

        Intent intent = new Intent();
        intent.putExtra("Batchcode", betPojo.getBatchcode());//彩种期号
        intent.putExtra("Lotno", lotno);//彩种编号
        intent.putExtra("orderId", JsonUtils.getValue("id", returnBean.getResult()));
        intent.putExtra("isTurnZhuiHao", hasMultipleTracks());

        intent.putExtra("turnDirection", turnDirection);
        intent.putExtra("goldLottery", isGoldLottery);
        intent.putExtra("isMachineSelection", false);
        intent.putExtra("isContinueBuy", continueBuy);
        intent.putExtra("isLotteryMoneyBuy", betPojo.isLotteryMoneyBuy());
        intent.putExtra("orderMessage", JsonUtils.getValue("orderMessage", returnBean.getResult()));
        intent.setClass(context, BetSuccessActivity.class);
        startActivity(intent);

        betPojo = null;

        setResult(Activity.RESULT_OK);
        finish();

        clearNumberBasket();

        releaseResources();

    }

    private void clearNumberBasket() {
        BetSlip betSlip = numberBasket.getBetSlip();
        betSlip.clear();
        numberBasket.setBetSlip(betSlip);
    }

    /**
     * True for plans of more than one issue; a missing plan is logged and gives false.
     */
    private boolean hasMultipleTracks() {
        try {
            if (trackLists[currentTab].size() > 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Password-free payment limit; loadFreeLimit replaces it from preferences, defaulting to 50
     * for cash and 5000 for gold, and keeps the previous value when parsing fails.
     */
    long freeLimit = 600;

    private void loadFreeLimit() {
        try {
            if (isGoldLottery) {
                if (shellRW.readString("freeSecret", "currentGoldFreeSetting", "5000") != null) {
                    freeLimit = Long.valueOf(shellRW.readString("freeSecret", "currentGoldFreeSetting", "5000"));
                }
            } else {
                if (shellRW.readString("freeSecret", "currentFreeSetting", "50") != null) {
                    freeLimit = Long.valueOf(shellRW.readString("freeSecret", "currentFreeSetting", "50"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String[] trackTypeCodes = {"Z10_qi", "Z20_qi", "Tz_fangan"};

    private String userNo = "";

    boolean pendingConfirm = false;

    /**
     * Opens recharge with the plan total and unit as the order amount; its result returns as
     * request 1002 in onActivityResult.
     */
    final void openRecharge() {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("isDirectionPay", true);
        intent.putExtra("orderAmount", (totalAmount + unitText));
        intent.putExtra("goldLottery", isGoldLottery);
        startActivityForResult(intent, 1002);
    }

    boolean isGoldLottery = false;

    /**
     * Unit shown after amounts, switched to gold in readIntentExtras.
     */
    private String unitText = "元";
    private int singleIssueLimit = 200000;// 单期限制金额
    private int totalAmountLimit = 500000;// 总金额限制

    /**
     * Asks for the gold exchange limit once per attempt; canPay stays false until the reply or an
     * error reopens it.
     */
    final void startGoldPayment() {
        if (canPay) {
            progressDialog = publicMethod.showLoadingDialog(context);
            canPay = false;
            goldConfigService.requestGoldExchangeLimit(userUtils.getUserBean().getUserno(), goldLimitTag);
        }
    }

    /**
     * Decides gold payment from the limit reply. The shortfall is total minus gold balance; if it
     * exceeds the reply's balance, the limit dialog opens. Otherwise, when cash × 100 plus gold
     * covers the total, a zero or negative shortfall pays with gold and a positive one opens the
     * exchange dialog. Without cover, totals below freeLimit go to recharge and the rest to the
     * password popup. Example: total 5000, gold 3000, cash 30, reply 2500: shortfall 2000, cover
     * 6000, so the exchange dialog opens.
     */
    private void onGoldConsumption(ReturnBean result) {
        try {
            UserConsumptionBean consumptionBean = JsonUtils.fromJson(result.getResult(), UserConsumptionBean.class);
            double freshManBalance = Double.valueOf(consumptionBean.getBalance());
            String balance = userUtils.getUserBean().getUserAccountBean().getBalance();
            String goldBalance = userUtils.getUserBean().getUserAccountBean().getGoldBalance();
            double totalDouble = Double.valueOf(totalAmount);
            double goldDouble = Double.valueOf(goldBalance);
            double consumeAmount = totalDouble - goldDouble;

            if (consumeAmount > freshManBalance) {
                showGoldPayDialog(freshManBalance, consumeAmount, goldDouble, totalDouble);
                canPay = true;

            } else if (isProfitCovered(balance, goldBalance)) {// 能否覆盖投注金额

                if (consumeAmount <= 0) {// 金币够用

                    if (isBalanceInsufficient()) {// 小于  免密额度
                        submitBet(false);
                    } else {
                        showBalancePopup();
                    }

                } else {
                    // 金币不足，提示购买金币。
                    showGoldPayDialog(freshManBalance, consumeAmount, goldDouble, totalDouble);
                }
                canPay = true;

            } else {
                if (isBalanceInsufficient()) {// 小于  免密额度
                    publicMethod.showToast(this, "可用余额不足");
                    fillBetPojo(false);
                    // The order is filled before recharge, and canPay stays false until
                    // onActivityResult handles request 1002.
                    openRecharge();
                } else {
                    showBalancePopup();
                    canPay = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reuses one GoldCashDialog. A shortfall above the reply's balance shows the limit, passing
     * that balance divided by 100; otherwise a total below freeLimit shows the exchange payment,
     * and one at or above it the password version.
     */
    private void showGoldPayDialog(double freshManBalance, double consumeAmount, double goldDouble, double totalDouble) {

        if (balanceDialog == null) {
            balanceDialog = new GoldCashDialog(IntelligentTrackingNumber.this);
        }

        if (consumeAmount > freshManBalance) {

            balanceDialog.showExchangeLimit(consumeAmount, freshManBalance / 100);

        } else {
            if (isBalanceInsufficient()) {// 小于  免密额度
                balanceDialog.showExchangePayment(totalDouble, goldDouble, consumeAmount);
            } else {
                balanceDialog.showPasswordPayment(totalDouble, goldDouble, consumeAmount);
            }
        }

        balanceDialog.show();
        // 密码框接口回调
        balanceDialog.setCallback(new GoldCashPayCallback(this));
    }

    /**
     * Submits the bet together with a gold charge for the shortfall, rounded up to a whole number:
     * a shortfall of 2000.4 becomes 2001, is divided by 100 and multiplied back, and Math.round
     * removes the floating error. It shares canRequest and requestTag with the cash submit, so its
     * replies reach the same branches.
     */
    public void submitGoldCharge(String encPassword, boolean crypt) {

        if (!canRequest) {
            return;
        }
        progressDialog = publicMethod.showLoadingDialog(context);

        canRequest = false;

        double diff = Double.valueOf(getTotalAmount()) - Double.valueOf(userUtils.getUserBean().getUserAccountBean().getGoldBalance());
        double money = roundUpHundred(diff) * 100;

        this.encPassword = encPassword;

        fillBetPojo(crypt);
        betPojo.setGolgChargeAmt(Math.round(money) + "");
        lotteryService.submitGoldBet(betPojo, true, requestTag);
    }

    /**
     * Rounds up to a whole number and divides by 100; the caller multiplies by 100 again.
     */
    private double roundUpHundred(double amount) {
        return Math.ceil(amount) / 100;
    }

    /**
     * Set by submitGoldCharge and attached by fillBetPojo only when crypt is true.
     */
    String encPassword = "";

    /**
     * Only in gold mode: true when cash balance × 100 plus gold balance reaches the total, so cash
     * 30, gold 3000 and total 5000 give 6000 and true. Cash mode or any parse failure gives false.
     */
    private boolean isProfitCovered(String balance, String goldBalance) {
        boolean result = false;
        try {
            double balanceGold = 0;

            if (isGoldLottery) {
                balanceGold = Double.valueOf(balance) * 100 + Double.valueOf(goldBalance);

                if (balanceGold >= Double.valueOf(totalAmount)) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
