/*
 * Builds and drives a full-screen PopupWindow for placing one bet on a match option, then flips to
 * an order-confirmation page in the same window. show() inflates the layout, binds every view
 * field and listeners, and must run before showBet() or showPlay(), which copy match data into
 * both title views and, keyed by playCode and selectedType, pick the option's odds, quota and
 * handicap from an OddsBean. The chosen amount, set by the quick-bet buttons, feeds
 * updateTotalAmount() to render the possible-win range. Confirming on the SlideBar validates the
 * amount and hands it to BetDialogListener.onBetSubmit(); once setOrderId() is called,
 * showOrderResult() copies the bet page into the order page and starts the flip animation.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briderel.component.ShapeBackGroundView;
import com.briderel.component.ShapeTextView;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.briderel.model.gunqiu.InstantQuessPlayBean;
import com.briderel.model.gunqiu.OddsBean;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

import java.text.DecimalFormat;

public class InstantQuessBetDialog implements View.OnClickListener, SlideBar.OnTriggerListener {
    /**
     * View the popup is positioned against; replaced on every show() call.
     */
    View anchorView;
    Context context;
    private String playCode;
    private PopupWindow popupWindow = null;
    private int animationDuration = 300;
    private int flagState = 0;
    private boolean outsideTouchable = true;
    /**
     * Receives submit, order-detail and outside-layout callbacks; every call site checks it for
     * null, so without it those actions do nothing.
     */
    BetDialogListener listener;

    ShapeBackGroundView betDialogLayout; // 下注信息layout
    ShapeBackGroundView orderDetailLayout;
    TextView betAmountEdit;

    private TextView closeBtn;
    private InstantQuessBean matchBean;
    private InstantQuessPlayBean playBean;
    private OddsBean odds;

    private RelativeLayout parentWindowLayout;
    private RelativeLayout roateLayout;
    private LinearLayout roateMainLayout;
    private RelativeLayout betMainLayout;
    private InstantQuessPopWindowTitle topView;
    private TextView quickBetOneView, quickBetTwoView, quickBetThreeView, quickBetFourView;

    private TextView canGetMoneyView;
    private TextView betAmountView;
    CheckBox acceptCheckBox;
    private TextView betLimitView;
    SlideBar slideBar;
    private LinearLayout userServiceLayout;

    private String selectedType;
    /**
     * Per-option limit text taken from the OddsBean; only displayed, after normalizeAmount() trims
     * its decimals.
     */
    String quota;
    /**
     * Handicap text from the odds; calcAmountSpecial() and calcAmountHalf() inspect its decimal
     * part, so it must be set by the matching update method before those run.
     */
    private String handicap;
    /**
     * Text form of the chosen odds; parsed with Double.valueOf in every win calculation, so a
     * non-numeric value throws and is caught by the calling try block.
     */
    private String selectedOdds; // 选择的赔率

    private InstantQuessPopWindowTitle orderTopView;// order topView
    private TextView canGetAmountText;// 可赢金额view
    private TextView orderIdText;// 方案编号
    private ImageView acceptionStateImage;// accept state Image
    private TextView acceptionStateText;
    private ShapeTextView checkOrderDetailBtn;
    private TextView successBetAmountText;// success bet

    /**
     * Numeric bet amount kept beside the displayed text; only quickBet() sets it in this class,
     * and validateBet() and the win calculations read it.
     */
    double betAmount = 0;
    /**
     * Order number supplied by the caller through setOrderId(); it should be set before
     * showOrderResult() so the order page shows it.
     */
    private String orderId;

    boolean isShowingOrder = false;

    boolean isBetSubmitted = false;

    public void setListener(BetDialogListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Any previous popup is dismissed first and a new layout is inflated, so all view fields are
     * rebound to the new hierarchy and state left on old views is lost. outsideTouchable is read
     * here, so setOutsideTouchable() only affects windows shown after it is called.
     */
    public PopupWindow show(View anchorView, Context context) {
        this.anchorView = anchorView;
        this.context = context;
        dismissIfShowing();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout popView = (RelativeLayout) inflater.inflate(
                R.layout.instant_quess_bet_dialog_layout, null);

        betDialogLayout = (ShapeBackGroundView) popView.findViewById(R.id.betDialogLayout);
        orderDetailLayout = (ShapeBackGroundView) popView.findViewById(R.id.orderDetailLayout);
        closeBtn = (TextView) popView.findViewById(R.id.closeBtn);
        parentWindowLayout = (RelativeLayout) popView.findViewById(R.id.parentWindowLayout);
        roateLayout = (RelativeLayout) popView.findViewById(R.id.roateLayout);
        roateMainLayout = (LinearLayout) popView.findViewById(R.id.roateMainLayout);
        betMainLayout = (RelativeLayout) popView.findViewById(R.id.betMainLayout);

        // top view init
        bindTopViews(popView);

        // order views init
        bindOrderViews(popView);

        // click listener bind
        bindClickListeners();

        // Full-screen size lets the inflated root cover the screen; taps outside the inner layouts
        // land on views registered in bindClickListeners().
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.update();
        // A non-null background is what lets a PopupWindow react to outside touches and the back
        // key on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupDismissListener gets this dialog so it can react when the window closes by any
        // route.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        return popupWindow;
    }

    private void bindTopViews(View v) {
        topView = (InstantQuessPopWindowTitle) v.findViewById(R.id.betTopView);
        betAmountEdit = (TextView) v.findViewById(R.id.betAmountEdit);
        quickBetOneView = (TextView) v.findViewById(R.id.quickBetOne);
        quickBetTwoView = (TextView) v.findViewById(R.id.quickBetTwo);
        quickBetThreeView = (TextView) v.findViewById(R.id.quickBetThree);
        quickBetFourView = (TextView) v.findViewById(R.id.quickBetFor);
        canGetMoneyView = (TextView) v.findViewById(R.id.canGetMoney);
        betAmountView = (TextView) v.findViewById(R.id.betAmountView);
        acceptCheckBox = (CheckBox) v.findViewById(R.id.acceptBtn);
        slideBar = (SlideBar) v.findViewById(R.id.slideBar);
        betLimitView = (TextView) v.findViewById(R.id.betLimitMoney);
        userServiceLayout = (LinearLayout) v.findViewById(R.id.userServicrLayout);
    }

    private void bindOrderViews(View v) {
        orderTopView = (InstantQuessPopWindowTitle) v.findViewById(R.id.orderTopView);
        canGetAmountText = (TextView) v.findViewById(R.id.canGetAmountView);
        orderIdText = (TextView) v.findViewById(R.id.orderIdView);
        acceptionStateImage = (ImageView) v.findViewById(R.id.acceptionStateView);
        checkOrderDetailBtn = (ShapeTextView) v.findViewById(R.id.checkOrderDetail);
        successBetAmountText = (TextView) v.findViewById(R.id.successBetAmountView);
        acceptionStateText = (TextView) v.findViewById(R.id.acceptionStateTextView);
    }

    /**
     * Each view is routed to onClick(); views with no case there still become clickable, so a tap
     * on them is handled by the default branch and goes no further.
     */
    private void bindClickListeners() {
        closeBtn.setOnClickListener(this);
        parentWindowLayout.setOnClickListener(this);
        quickBetOneView.setOnClickListener(this);
        quickBetTwoView.setOnClickListener(this);
        quickBetThreeView.setOnClickListener(this);
        quickBetFourView.setOnClickListener(this);
        roateLayout.setOnClickListener(this);
        roateMainLayout.setOnClickListener(this);
        slideBar.setOnTriggerListener(this);
        checkOrderDetailBtn.setOnClickListener(this);
        betMainLayout.setOnClickListener(this);
        userServiceLayout.setOnClickListener(this);

        // Amount text and checkbox get their own helper listeners, which receive this dialog to
        // call back into it.
        bindAmountEditListener();
        bindCheckListener();
    }

    // ===== 空值安全判断 =====
    private String nullToDash(String text) {
        return TextUtils.isEmpty(text) ? "-" : text;
    }

    /**
     * Uses the odds embedded in matchBean, unlike showPlay(), and relies on playCode set earlier
     * through setPlayCode(); without it no option is selected and the win field shows "--". Any
     * exception, such as views not yet bound because show() was not called, is printed and
     * ignored.
     */
    public void showBet(InstantQuessBean matchBean, String selectedType) {
        try {
            this.selectedType = selectedType;
            this.matchBean = matchBean;
            this.odds = matchBean.getOdds();

            topView.setTopTeamInfo(nullToDash(matchBean.getLeague()),
                    nullToDash(matchBean.getHomeTeam()),
                    nullToDash(matchBean.getGuestTeam()));
            orderTopView.setTopTeamInfo(nullToDash(matchBean.getLeague()),
                    nullToDash(matchBean.getHomeTeam()),
                    nullToDash(matchBean.getGuestTeam()));

            // Must run before the amount updates, because it fills quota, selectedOdds and
            // handicap that they read.
            updatePlayByCode();

            // 设置比分和比赛状态
            updateTeamScore(matchBean);

            updateBetAmountText();
            updateTotalAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTeamScore(InstantQuessBean matchBean) {
        topView.setTeamScoreState(matchBean.getState(), matchBean.getScore(), matchBean.getMatchDate());
        orderTopView.setTeamScoreState(matchBean.getState(), matchBean.getScore(), matchBean.getMatchDate());
    }

    private void updateBetAmountText() {
        // Shows the option's limit in whole coins; an empty quota shows the default, e.g. quota
        // "2000.00" shows "2000金币".
        betAmountView.setText(normalizeAmount(quota) + "金币");
    }

    /**
     * Selects one update method per play code; an unknown or null code matches nothing and leaves
     * quota, selectedOdds and handicap with values from an earlier call.
     */
    private void updatePlayByCode() {
        if ("3020".equals(playCode)) {
            updateHandicapBet();
        } else if ("3021".equals(playCode)) {
            updateOverUnder();
        } else if ("3022".equals(playCode)) {
            updateWinDrawLose();
        } else if ("3023".equals(playCode)) {
            updateHandicapWdl();
        } else if ("3024".equals(playCode)) {
            updateWinLose();
        } else if ("3025".equals(playCode)) {
            updateHalfFull();
        } else if ("3026".equals(playCode)) {
            updateTotalScore();
        } else if ("3027".equals(playCode)) {
            updateSingleDouble();
        } else if ("3028".equals(playCode)) {
            updateBothScore();
        }

        // Sync can-get-money after odds are set
        checkEmptyOdds();
    }

    /** 如果赔率未设置，可赢金额显示 "--" */
    private void checkEmptyOdds() {
        if (TextUtils.isEmpty(selectedOdds)) {
            canGetMoneyView.setText("--");
        }
    }

    /**
     * Selected type "3" takes the home-side values and "0" the away side; any other type leaves
     * the previous quota and odds in place. The play flag is set only on the bet title, not on the
     * order title.
     */
    private void updateHandicapBet() {
        handicap = odds.getHandicap();

        if ("3".equals(selectedType)) { // 主队
            quota = odds.getHomeQuota();
            selectedOdds = odds.getHomeOdds();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 胜", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 胜", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getHud());
        } else if ("0".equals(selectedType)) { // 客队
            quota = odds.getAwayQuota();
            selectedOdds = odds.getAwayOdds();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getAud());
        }
    }

    /**
     * Type "1" takes the d-prefixed values and "2" the x-prefixed ones; the handicap is stored
     * first because calcAmountHalf() reads it for this play.
     */
    private void updateOverUnder() {
        handicap = odds.getHandicap();

        if ("1".equals(selectedType)) { // 大
            quota = odds.getdQuota();
            selectedOdds = odds.getDodds();
            topView.setSelectorTeamINfo(handicap + "球", "大球", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(handicap + "球", "大球", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getDud());
        } else if ("2".equals(selectedType)) { // 小
            quota = odds.getxQuota();
            selectedOdds = odds.getXodds();
            topView.setSelectorTeamINfo(handicap + "球", "小球", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(handicap + "球", "小球", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getXud());
        }
    }

    /**
     * Three options keyed "3", "1" and "0"; each writes the same label to both title views so the
     * order page matches the bet page.
     */
    private void updateWinDrawLose() {
        if ("3".equals(selectedType)) { // 胜
            quota = odds.getsQuota();
            selectedOdds = odds.getS();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getSud());
        } else if ("1".equals(selectedType)) { // 平
            quota = odds.getpQuota();
            selectedOdds = odds.getP();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "平", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "平", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getPud());
        } else if ("0".equals(selectedType)) { // 负
            quota = odds.getfQuota();
            selectedOdds = odds.getF();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getFud());
        }
    }

    /**
     * Same layout as the handicap play but with three outcomes, each read from the r-prefixed odds
     * fields and shown after the handicap text.
     */
    private void updateHandicapWdl() {
        handicap = odds.getHandicap();

        if ("3".equals(selectedType)) { // 让球胜
            quota = odds.getRsQuota();
            selectedOdds = odds.getRs();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 胜", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 胜", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getRsud());
        } else if ("1".equals(selectedType)) { // 让球平
            quota = odds.getRpQuota();
            selectedOdds = odds.getRp();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 平", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 平", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getRpud());
        } else if ("0".equals(selectedType)) { // 让球负
            quota = odds.getRfQuota();
            selectedOdds = odds.getRf();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), handicap + " 负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getRfud());
        }
    }

    /**
     * Uses the same s- and f-prefixed odds fields as the three-way play but offers only the "3"
     * and "0" options.
     */
    private void updateWinLose() {
        if ("3".equals(selectedType)) { // 胜
            quota = odds.getsQuota();
            selectedOdds = odds.getS();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getSud());
        } else if ("0".equals(selectedType)) { // 负
            quota = odds.getfQuota();
            selectedOdds = odds.getF();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getFud());
        }
    }

    /**
     * Selected types here are two-character codes "31", "30" and "10"; a single-character type
     * matches none of them.
     */
    private void updateHalfFull() {
        if ("31".equals(selectedType)) { // 胜/平
            quota = odds.getSpQuota();
            selectedOdds = odds.getSp();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜平", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜平", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getSpud());
        } else if ("30".equals(selectedType)) { // 胜/负
            quota = odds.getSfQuota();
            selectedOdds = odds.getSf();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "胜负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getSfud());
        } else if ("10".equals(selectedType)) { // 平/负
            quota = odds.getPfQuota();
            selectedOdds = odds.getPf();
            topView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "平负", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo(nullToDash(matchBean.getHomeTeam()), "平负", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getPfud());
        }
    }

    /**
     * The only play that ignores selectedType: the odds object already describes one score, shown
     * as the option text.
     */
    private void updateTotalScore() {
        quota = odds.getQuota();
        selectedOdds = odds.getOdds();
        topView.setSelectorTeamINfo("全场比分", odds.getScore(), nullToDash(selectedOdds));
        orderTopView.setSelectorTeamINfo("全场比分", odds.getScore(), nullToDash(selectedOdds));
        topView.setPlayLiftFlag(odds.getUd());
    }

    /**
     * Reuses the d- and s-prefixed odds fields, keyed by types "1" and "2".
     */
    private void updateSingleDouble() {
        if ("1".equals(selectedType)) { // 单
            quota = odds.getdQuota();
            selectedOdds = odds.getD();
            topView.setSelectorTeamINfo("全场单双", "单", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo("全场单双", "单", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getDud());
        } else if ("2".equals(selectedType)) { // 双
            quota = odds.getsQuota();
            selectedOdds = odds.getS();
            topView.setSelectorTeamINfo("全场单双", "双", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo("全场单双", "双", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getSud());
        }
    }

    /**
     * Types "1" and "0" map to the y- and n-prefixed odds fields.
     */
    private void updateBothScore() {
        if ("1".equals(selectedType)) { // 是
            quota = odds.getyQuota();
            selectedOdds = odds.getY();
            topView.setSelectorTeamINfo("两队进球", "是", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo("两队进球", "是", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getYud());
        } else if ("0".equals(selectedType)) { // 否
            quota = odds.getnQuota();
            selectedOdds = odds.getN();
            topView.setSelectorTeamINfo("两队进球", "否", nullToDash(selectedOdds));
            orderTopView.setSelectorTeamINfo("两队进球", "否", nullToDash(selectedOdds));
            topView.setPlayLiftFlag(odds.getNud());
        }
    }

    // ======================= 玩法弹窗 =======================

    public void showPlay(InstantQuessBean matchBean, InstantQuessPlayBean playBean, String playCode, OddsBean odds, String selectedType) {
        try {
            this.selectedType = selectedType;
            this.matchBean = matchBean;
            this.playBean = playBean;
            this.playCode = playCode;
            this.odds = odds;

            topView.setTopTeamInfo(nullToDash(playBean.getLeague()),
                    nullToDash(playBean.getHomeTeam()),
                    nullToDash(playBean.getGuestTeam()));
            orderTopView.setTopTeamInfo(nullToDash(playBean.getLeague()),
                    nullToDash(playBean.getHomeTeam()),
                    nullToDash(playBean.getGuestTeam()));

            updatePlayByCode();

            // 设置比分和比赛状态
            updateTeamScorePlay(playBean);

            updateBetAmountText();
            updateTotalAmount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateTeamScorePlay(InstantQuessPlayBean playBean) {
        topView.setTeamScoreState(playBean.getState(), playBean.getScore(), playBean.getMatchDate());
        orderTopView.setTeamScoreState(playBean.getState(), playBean.getScore(), playBean.getMatchDate());
    }

    /** 填充订单确认信息 */
    private void fillOrderInfo() {
        // Copies the displayed texts rather than recomputing, so the order page shows exactly what
        // was on the bet page when it is called.
        successBetAmountText.setText(betAmountEdit.getText().toString());
        orderIdText.setText(orderId);
        canGetAmountText.setText(canGetMoneyView.getText().toString());

        // 隐藏倒计时
        orderTopView.setCountTimeShow(false, "");

        updateAcceptState();
    }

    /** 更新接受赔率变化状态 UI */
    private void updateAcceptState() {
        // Reads the checkbox at the time the order page is filled; later toggles do not update it.
        if (acceptCheckBox.isChecked()) {
            acceptionStateImage.setBackgroundResource(R.drawable.setting_shake_radio_btn_unclick);
            acceptionStateImage.setVisibility(View.VISIBLE);
            acceptionStateText.setText("接受赔率变化");
        } else {
            acceptionStateImage.setBackgroundResource(0);
            acceptionStateImage.setVisibility(View.GONE);
            acceptionStateText.setText("不接受赔率变化");
        }
    }

    /** 根据投注金额和赔率计算可赢金额 */
    final void updateTotalAmount() {
        // Returns without touching the win field until an amount text exists, so after showBet()
        // the field keeps "--" or its previous text.
        if (TextUtils.isEmpty(betAmountEdit.getText().toString())) {
            return;
        }

        DecimalFormat df = new DecimalFormat("0.00");

        // For this code the range runs from the stake to stake times odds, e.g. 100 at odds "1.90"
        // shows "100.00金币~190.00金币".
        if ("3024".equals(playCode)) { // 胜负
            double winAmount = betAmount * Double.valueOf(selectedOdds);
            canGetMoneyView.setText(df.format(betAmount) + "金币~" + df.format(winAmount) + "金币");
        } else if ("3021".equals(playCode)) { // 大小球
            calcAmountHalf();
        } else if ("3020".equals(playCode)) { // 让球
            calcAmountSpecial();
        } else { // 其余玩法
            // Other plays show one value twice: 100 at "2.50" gives "250.00金币~250.00金币".
            double winAmount = betAmount * Double.valueOf(selectedOdds);
            canGetMoneyView.setText(df.format(winAmount) + "金币~" + df.format(winAmount) + "金币");
        }
    }

    /**
     * 让球特殊玩法赔率计算
     */
    private void calcAmountSpecial() {
        // A handicap with ".5" has a single outcome, so both ends equal stake times odds;
        // otherwise the low end is the stake. With 100 at "1.90": "0.5" gives "190.00~190.00", "1"
        // gives "100.00~190.00".
        DecimalFormat df = new DecimalFormat("0.00");
        double winAmount = betAmount * Double.valueOf(selectedOdds);

        if (handicap.contains(".5")) {
            canGetMoneyView.setText(df.format(winAmount) + "金币~" + df.format(winAmount) + "金币");
        } else {
            canGetMoneyView.setText(df.format(betAmount) + "金币~" + df.format(winAmount) + "金币");
        }
    }

    /**
     * 大小球半球赔率计算
     */
    private void calcAmountHalf() {
        // Worked with stake 100 and odds "1.90", so winAmount is 190: handicap "2.25" with type
        // "1" shows 50.00 to 190.00, and with the other type (100/2 + 190/2) 145.00 to 190.00.
        // Handicap "2.75" reverses those two lows. "2.5" shows 190.00 twice, and a whole number
        // such as "2" shows 100.00 to 190.00.
        DecimalFormat df = new DecimalFormat("0.00");
        double winAmount = betAmount * Double.valueOf(selectedOdds);

        // Neither ".25" nor ".75" contains ".5", so these branches are reached before the plain
        // half check.
        if (handicap.contains(".25")) {
            if ("1".equals(selectedType)) { // 大小球大
                canGetMoneyView.setText(df.format(betAmount / 2) + "金币~" + df.format(winAmount) + "金币");
            } else {
                canGetMoneyView.setText(df.format(betAmount / 2 + winAmount / 2) + "金币~" + df.format(winAmount) + "金币");
            }
        } else if (handicap.contains(".75")) {
            if ("1".equals(selectedType)) { // 大小球大
                canGetMoneyView.setText(df.format(betAmount / 2 + winAmount / 2) + "金币~" + df.format(winAmount) + "金币");
            } else {
                canGetMoneyView.setText(df.format(betAmount / 2) + "金币~" + df.format(winAmount) + "金币");
            }
        } else if (handicap.contains(".5")) {
            canGetMoneyView.setText(df.format(winAmount) + "金币~" + df.format(winAmount) + "金币");
        } else {
            canGetMoneyView.setText(df.format(betAmount) + "金币~" + df.format(winAmount) + "金币");
        }
    }

    private void bindCheckListener() {
        // Re-created on each call; onSlideEnd() calls this again to restore it after a slide.
        acceptCheckBox.setOnCheckedChangeListener(new AcceptCheckedListener(this));
    }

    /** 去掉金额的小数部分，为空时返回默认值 */
    final String normalizeAmount(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return "50000"; // 默认 50000 金币
            }
            if (text.contains(".")) {
                // split takes a regex, so the dot must be escaped.
                return text.split("\\.")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private void bindAmountEditListener() {
        try {
            betAmountEdit.setOnClickListener(new AmountClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 倒计时 */
    public void setCountdown(long countDown) {
        // countDown + "" is never empty, so the number passes through unchanged, e.g. 45 shows
        // "45".
        topView.setCountTimeShow(true, nullToDash(countDown + ""));
    }

    /**
     * Called by show() before inflating, so at most one popup from this instance is on screen.
     */
    private void dismissIfShowing() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before show() or after the window is already closed; both cases do nothing.
     */
    public void dismiss() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // A tap on this layout closes the dialog first, then tells the listener.
                case R.id.roateLayout:
                    dismiss();
                    if (listener != null) {
                        listener.onLayoutClick();
                    }
                    break;
                case R.id.closeBtn:
                    dismiss();
                    break;
                case R.id.quickBetOne:
                    // Quick-bet buttons are ignored while the slide bar reports it is selected, so
                    // the amount cannot change during a confirm.
                    if (!slideBar.isSelector()) {
                        quickBet(quickBetOneView, 50);
                    }
                    break;
                case R.id.quickBetTwo:
                    if (!slideBar.isSelector()) {
                        quickBet(quickBetTwoView, 100);
                    }
                    break;
                case R.id.quickBetThree:
                    if (!slideBar.isSelector()) {
                        quickBet(quickBetThreeView, 500);
                    }
                    break;
                case R.id.quickBetFor:
                    if (!slideBar.isSelector()) {
                        quickBet(quickBetFourView, 1000);
                    }
                    break;
                // The whole row toggles the checkbox, not just the box itself.
                case R.id.userServicrLayout:
                    toggleAccept();
                    break;
                case R.id.checkOrderDetail:
                    // Only closes when a listener exists, so without one the tap does nothing.
                    if (listener != null) {
                        listener.onOrderDetail();
                        dismiss();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 切换接受赔率变化状态 */
    private void toggleAccept() {
        // Each change of the checked state goes through the AcceptCheckedListener set in
        // bindCheckListener().
        if (acceptCheckBox.isChecked()) {
            acceptCheckBox.setChecked(false);
        } else {
            acceptCheckBox.setChecked(true);
        }
    }

    /**
     * Relocks the slider and returns it to its start, so the user can slide again after a rejected
     * bet.
     */
    public void resetSlider() {
        slideBar.setUnLoack(false);
        slideBar.resetControls();
    }

    /** 校验下注金额，不合法时返回 true */
    private boolean validateBet() {
        // Returns true when the bet must not go ahead. The unit suffix is removed before the empty
        // check, so "金币" alone counts as empty. The numeric field is checked separately: text set
        // without a quick bet leaves betAmount at 0, which fails the 20-coin minimum, and each
        // failure also resets the slider.
        if (TextUtils.isEmpty(betAmountEdit.getText().toString().replace("金币", ""))) {
            ToastUtils.show(context, "请输入购买金额", Toast.LENGTH_SHORT);
            resetSlider();
            return true;
        } else if (betAmount < 20) { // min bet 20
            ToastUtils.show(context, "最低投注20金币", Toast.LENGTH_SHORT);
            resetSlider();
            return true;
        }
        return false;
    }

    // ===== 快速下注 =====

    private void quickBet(TextView view, int amount) {
        // Sets the number and the text together so validation and the win calculation see the same
        // amount, e.g. 500 sets text "500金币".
        betAmount = amount;
        betAmountEdit.setText(amount + "金币");
        updateTotalAmount();
        highlightQuickBtn(view);
    }

    private void highlightQuickBtn(TextView view) {
        // All four buttons go back to normal before the tapped one is highlighted, so only one
        // stays highlighted.
        resetQuickBtns();
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.instant_quess_btn_click);
    }

    final void resetQuickBtns() {
        quickBetOneView.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetOneView.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetTwoView.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetTwoView.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetThreeView.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetThreeView.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
        quickBetFourView.setBackgroundResource(R.drawable.instant_quess_btn_normal);
        quickBetFourView.setTextColor(context.getResources().getColor(R.color.instant_quess_dialog_team_color));
    }

    // ======================= 订单结果 =======================

    /** 显示订单确认页 */
    public void showOrderResult() {
        // fillOrderInfo() runs first so the order page holds the bet data before the flip shows
        // it.
        try {
            fillOrderInfo();
            playShrinkAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 投注页缩小动画 → 订单页放大 */
    private void playShrinkAnimation() {
        // X scale goes from 1 to 0 with Y fixed and the pivot at the centre, so the page narrows
        // to a vertical line; setFillAfter keeps it collapsed when the animation ends.
        Animation scaleAnim = new ScaleAnimation(1, 0, 1, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        scaleAnim.setFillAfter(true);
        roateLayout.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new ShrinkAnimationListener(this));
    }

    /** 订单页放大动画 */
    final void playExpandAnimation() {
        // Reverse of the shrink, widening X from 0 to 1; it is package-private so helper listeners
        // in this package can start it.
        Animation scaleAnim = new ScaleAnimation(0, 1, 1, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        scaleAnim.setFillAfter(true);
        roateLayout.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new ExpandAnimationListener(this));
    }

    @Override
    public void onSlideConfirm() {
        try {
            // The slider is marked unlocked before validation; a rejected bet relocks it in
            // validateBet().
            slideBar.setUnLoack(true);
            if (listener != null && !validateBet()) {
                // The amount goes out as plain number text with the unit removed, while the win
                // range goes out as displayed, units included.
                listener.onBetSubmit(
                        odds,
                        selectedOdds,
                        betAmountEdit.getText().toString().replace("金币", ""),
                        canGetMoneyView.getText().toString(),
                        selectedType,
                        acceptCheckBox.isChecked()
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSlideStart() {
        // Locks the acceptance choice while the user slides so the submitted flag cannot change
        // mid-gesture.
        acceptCheckBox.setEnabled(false);
    }

    @Override
    public void onSlideEnd() {
        try {
            // Rebinds the checked-change listener before re-enabling the box at the end of every
            // slide.
            bindCheckListener();
            acceptCheckBox.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===== 回调接口 =====

    public interface BetDialogListener {
        /**
         * Called only after validateBet() passes; the order page is shown separately through
         * showOrderResult().
         */
        void onBetSubmit(OddsBean odds, String selectedOdds, String amount, String canGetMoney, String selectedType, boolean accepted);

        void onOrderDetail();

        void onLayoutClick();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        // Reports false when show() has never been called.
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
