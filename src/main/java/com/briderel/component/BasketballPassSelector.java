/*
 * Builds and drives the pass-type selector for a basketball bet order. It counts the selected
 * matches and their dan flags from the team list, lays out rows of free-pass and mixed-pass toggle
 * buttons, and keeps the bet count, prize range and total cost text in step with the buttons.
 * setup must run first: it stores the views, sizes the buttons, loads the selection and
 * pre-applies the amounts for the default free pass, and only then do getView or rebuildView
 * inflate the buttons. Free-pass clicks add or subtract per-pass amounts one at a time, while
 * applyTextSelection replaces the totals from a mixed-pass label; both paths end in
 * refreshDisplay, which formats the range and writes the summary views. State shared across calls
 * is the parallel selectedCounts and danFlags lists, the running baseAmount, basePrize and
 * betCount totals, and freeMode, which decides which button set the describe methods read.
 */
package com.briderel.component;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.lottery.PrizeCalculator;
import com.talnotec.information.R;

import betting.basketball.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BasketballPassSelector {

    private int guoguanCount;
    private int buttonWidth;
    private int buttonHeight;
    private int buttonTextY;
    private TextView theoryPrizeView; // "理论奖金"文本控件
    private TextView summaryView; // 注数和金额文本控件
    private TextView multipleInput; // 投注倍数输入框
    private String lotteryCode = "";
    /**
     * Parallel to selectedCounts: entry i is the dan flag of the i-th team that has at least one
     * selection, not of the i-th team in teamList.
     */
    private List<Boolean> danFlags = new ArrayList<Boolean>(); // 胆的选择情况
    /**
     * Each entry is the size of one selected team's selectedStateMap, stored as a string for the
     * PublicMethod and PrizeCalculator helpers.
     */
    private List<String> selectedCounts = new ArrayList<String>(); // 每场比赛的选择数
    private int selectedCount = 0; // 被选的场次数
    /**
     * Running sum of the maximum-prize values from calcAmount or calcComboAmount; formatResult
     * prints it as the upper end of the range.
     */
    public double baseAmount;
    /**
     * Minimum prize for the lowest selected pass, printed as the lower end of the range by
     * formatResult.
     */
    public double basePrize;
    public long betCount; // 投注注数

    private int screenWidth; // 手机屏幕宽度
    TextView messageView; // 说明信息文本控件
    MyButton[] freeButtons; // 自由过关按钮
    MyButton[] mixedButtons; // 混合过关按钮
    private int buttonGap; // 按钮之间的间距
    private String[] freePassMessages;
    String[] mixedPassMessages;
    private List<LqTeamsInfo> teamList; // 投注比赛队伍集合
    Context context;
    private OrderListAdapter betCalculator;
    private String resultText = ""; // 结果文本
    /**
     * When true, refreshDisplay takes the range straight from the odds, and applyMultiple and
     * clearAllSelections use the single-bet count instead of pass-based counts.
     */
    private boolean lotteryMode = false;
    private boolean defaultSelectionOn = true; // 是否默认选中最后一个自由过关按钮
    private boolean htmlEnabled = true; // 是否支持使用html
    /**
     * When set, the next free-pass click zeroes all totals before committing that button.
     */
    boolean pendingReset = false;
    private String currencyUnit = "\u5143";
    /**
     * Read by getSelectionText and getAlternateSelectionText to choose between free and mixed
     * buttons; reset and every free-pass click set it back to true.
     */
    boolean freeMode = true; // true:自由过关, false:混合过关
    /**
     * True until the first free-pass click; lets the first click on the preselected button wipe
     * the pre-applied amounts instead of subtracting them.
     */
    private boolean defaultPending = true; // 控制默认的变量
    private int maxCount = 8; // 允许过关的最大场次数
    private int minMatchCount = 2;
    public List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    MyButton[] checkButtons = new MyButton[7];

    public BasketballPassSelector() {
    }

    /**
     * Call order matters: the summary, prize and multiple views are stored before applyMultiple,
     * because applyMultiple ends in refreshDisplay, which reads all three. Colours and message
     * arrays load last, but they are needed only once buttons are created in getView. Any
     * exception is printed and swallowed, so the steps after it are skipped, which can leave, for
     * example, freePassMessages null.
     */
    public void setup(Context context, List<LqTeamsInfo> teamList,
                      int maxSelectedCount, String lotteryCode, boolean htmlEnabled,
                      OrderListAdapter betCalculator, TextView tvSummary,
                      TextView tvTheoryPrize, TextView tvMultiple, boolean lotteryMode) {
        try {
            this.context = context;
            this.maxCount = maxSelectedCount;
            this.lotteryCode = lotteryCode;
            this.htmlEnabled = htmlEnabled;
            this.teamList = teamList;

            this.betCalculator = betCalculator;
            this.summaryView = tvSummary;
            this.theoryPrizeView = tvTheoryPrize;
            this.multipleInput = tvMultiple;
            this.lotteryMode = lotteryMode;
            this.defaultSelectionOn = true;
            this.pendingReset = false;
            this.defaultPending = true;

            prepareLayout();
            // Button sizes must exist before any call to createButton.
            measureButtons();

            // Clears the totals and rebuilds selectedCounts and danFlags from teamList, so
            // applyMultiple starts from zero.
            refreshSelections(); // 重载已选择的场次
            // Pre-adds the amounts for the pass that the last free button stands for, matching the
            // button createButton preselects. Example: 5 matches give 4 free buttons, the last has
            // id 3, and 3 + 2 = 5 = defaultPassCount().
            applyMultiple(defaultPassCount()); // 按默认选中的过关场次计算金额

            textColors[0] = context.getResources().getColor(R.color.optimization_order_detail_textcolor);
            textColors[1] = context.getResources().getColor(R.color.text_orange);
            freePassMessages = context.getResources().getStringArray(R.array.zq_free_guoguan_select_message_show);
            mixedPassMessages = context.getResources().getStringArray(R.array.zq_hunhe_guoguan_select_message_show);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGuoguanCount(int guoguanCount) {
        this.guoguanCount = guoguanCount;
    }

    /**
     * Uses the selected match count when it is strictly between 1 and maxCount, otherwise
     * maxCount. With maxCount 8: 5 selected gives 5, while 1, 8 or 9 selected all give 8.
     */
    private int defaultPassCount() {
        return selectedCount > 1 && selectedCount < maxCount ? selectedCount : maxCount;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private void prepareLayout() {
    }

    private void measureButtons() {
        screenWidth = RandomUtils.getScreenWidth(context);
        buttonGap = RandomUtils.dpToPx(5f, context);
        // Splits the screen width, less a 35 dp allowance, evenly across the three columns.
        // Example: if the screen is 1080 px and dpToPx(35) returns 105, each button is 975 / 3 =
        // 325 px wide.
        buttonWidth = (screenWidth - RandomUtils.dpToPx(35f, context)) / columns;
        buttonHeight = RandomUtils.dpToPx(42f, context);
        buttonTextY = RandomUtils.dpToPx(25f, context);
    }

    /**
     * Returns null if inflation throws. Unlike rebuildView, it does not reload the selection or
     * re-apply amounts, so it relies on the state left by setup.
     */
    public View getView() {
        View view = null;
        try {
            view = inflateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The selection is reloaded before inflating so that selectedCount, and with it the number of
     * buttons, is current. Because refreshSelections zeroes the totals, the default pass amount is
     * added back and defaultPending is re-armed, so the first click on the preselected button
     * again clears rather than subtracts.
     */
    public View rebuildView() {
        View view = null;
        try {
            refreshSelections();
            view = inflateLayout();
            if (defaultSelectionOn && this.selectedCount > 1) {
                defaultPending = true;
                applyMultiple(defaultPassCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private View inflateLayout() {
        // Inflating with a null root drops the XML root's layout params, so width and height are
        // set explicitly on the next line.
        LinearLayout parentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.buy_jc_myolder_guoguan_layout, null);
        parentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout leftLayout = (LinearLayout) parentView.findViewById(R.id.buy_jc_older_ziyouguoguan_layout);
        LinearLayout rightLayout = (LinearLayout) parentView.findViewById(R.id.buy_jc_older_zuheguoguan_layout);
        mixedPassView = (TextView) parentView.findViewById(R.id.jczqzuheguoguan);
        messageView = (TextView) parentView.findViewById(R.id.jczqGuoGuanMessage);

        // Buttons appear only from 2 selected matches, in lotteryMode as well. mixedPassView and
        // messageView are looked up first because button creation and addMixedButtons write to
        // them.
        if (lotteryMode && this.selectedCount > 1) {
            addFreeButtons(leftLayout, this.selectedCount);
            addMixedButtons(rightLayout, this.selectedCount);
        } else if (this.selectedCount > 1) {
            addFreeButtons(leftLayout, this.selectedCount);
            addMixedButtons(rightLayout, this.selectedCount);
        }

        return parentView;
    }

    private TextView mixedPassView;

    /**
     * 自由过关按钮
     *
     * @param leftLayout
     * @param maxPassType
     */
    private void addFreeButtons(LinearLayout leftLayout, int maxPassType) {
        // The count is capped at maxCount and mapped to the number of free buttons, one per pass
        // size from 2 up. Example: 8 matches give 7 buttons, laid out as two full rows of 3 and a
        // spare row of 1.
        int betCount = getOptionIndex(maxPassType > maxCount ? maxCount : maxPassType, false);
        int danCount = betCalculator.countDan();
        // Free buttons whose index is below this threshold are greyed out. Example: 3 dan give a
        // threshold of 2, so the buttons for 2- and 3-match passes are disabled.
        int maxSelectNum = getPassIndex(danCount, false);

        // Assigned before any row is built because createButton reads freeButtons.length to find
        // the last button, which it preselects.
        this.freeButtons = new MyButton[betCount];
        int spareButtonCount = betCount % columns;
        if (betCount >= columns) {
            // 处理全行
            int rowCount = betCount / columns;
            for (int i = 0; i < rowCount; i++) {
                addButtonRow(leftLayout, columns, i, this.freeButtons, columns, maxSelectNum);
            }

            // 处理余行
            if (spareButtonCount > 0) {
                addButtonRow(leftLayout, spareButtonCount, rowCount, this.freeButtons, columns, maxSelectNum);
            }
        } else {
            addButtonRow(leftLayout, betCount, 0, this.freeButtons, columns, maxSelectNum);
        }

        // When dan are set and the match count is within maxCount, the last button (passing all
        // selected matches) is greyed as well. Example: 5 matches and 2 dan disable both index 0
        // and index 3.
        if (!isDisabled(maxPassType, danCount)) {
            this.freeButtons[betCount - 1].setEnable(context.getResources().getColor(
                    R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
        }
    }

    /**
     * The columns parameter shadows the field and sets the index stride: button j of row index
     * gets index * columns + j, which is both its array slot and its id. That index also picks its
     * label from checkTextIds, which has 7 entries, enough for the largest free count.
     */
    private LinearLayout addButtonRow(LinearLayout parentView, int length,
                                      int index, MyButton[] buttons, int columns, int maxSelectNum) {
        LinearLayout row = new LinearLayout(context);

        // 一行内的n列
        for (int j = 0; j < length; j++) {
            int buttonIndex = index * columns + j;
            MyButton button = createButton(j, buttonIndex, context.getResources().getString(this.checkTextIds[buttonIndex]), true);

            buttons[buttonIndex] = button;
            if (buttonIndex < maxSelectNum) {
                button.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            }

            row.addView(button);
        }
        parentView.addView(row);
        return parentView;
    }

    /**
     * The buttons for the full match count start at minSelectNum. Example: maxPassType 5 gives
     * getOptionIndex(4, true) = 6, so indexes 6 to 11 hold the 5-match labels. With dan set and
     * within maxCount those buttons are greyed. The maxSelectNum check comes first, and for mixed
     * mode it is 32 for any dan count from 1 to 9, so every mixed button is greyed whenever a dan
     * is set.
     */
    private void addMixedRow(LinearLayout parentView, int i, int length, int maxSelectNum, int danCount, int maxPassType) {
        LinearLayout row = new LinearLayout(context);
        // 混合过关时,最小投注项的序号
        int minSelectNum = getOptionIndex(maxPassType - 1, true);
        boolean isDisabled = isDisabled(maxPassType, danCount);

        // 一行内的columns列
        for (int j = 0; j < length; j++) {
            int buttonIndex = i * columns + j;

            // radioTextIds is ordered by match count, so index i matches the label the mixed count
            // table expects; 32 entries cover the 8-match maximum.
            MyButton button = createButton(j, buttonIndex, context.getResources().getString(this.radioTextIds[buttonIndex]), false);
            mixedButtons[buttonIndex] = button;
            if (buttonIndex < maxSelectNum) {
                button.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            } else if (!isDisabled && buttonIndex >= minSelectNum) {
                button.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            }

            row.addView(button);
        }
        parentView.addView(row);
    }

    private int[] radioTextIds = new int[]{
            R.string.jc_touzhu_radio3_3,
            R.string.jc_touzhu_radio3_4,
            R.string.jc_touzhu_radio4_4,
            R.string.jc_touzhu_radio4_5,
            R.string.jc_touzhu_radio4_6,
            R.string.jc_touzhu_radio4_11,
            R.string.jc_touzhu_radio5_5,
            R.string.jc_touzhu_radio5_6,
            R.string.jc_touzhu_radio5_10,
            R.string.jc_touzhu_radio5_16,
            R.string.jc_touzhu_radio5_20,
            R.string.jc_touzhu_radio5_26,
            R.string.jc_touzhu_radio6_6,
            R.string.jc_touzhu_radio6_7,
            R.string.jc_touzhu_radio6_15,
            R.string.jc_touzhu_radio6_20,
            R.string.jc_touzhu_radio6_22,
            R.string.jc_touzhu_radio6_35,
            R.string.jc_touzhu_radio6_42,
            R.string.jc_touzhu_radio6_50,
            R.string.jc_touzhu_radio6_57,
            R.string.jc_touzhu_radio7_7,
            R.string.jc_touzhu_radio7_8,
            R.string.jc_touzhu_radio7_21,
            R.string.jc_touzhu_radio7_35,
            R.string.jc_touzhu_radio7_120,
            R.string.jc_touzhu_radio8_8,
            R.string.jc_touzhu_radio8_9,
            R.string.jc_touzhu_radio8_28,
            R.string.jc_touzhu_radio8_56,
            R.string.jc_touzhu_radio8_70,
            R.string.jc_touzhu_radio8_247
    };

    private int[] checkTextIds = new int[]{
            R.string.jc_touzhu_check1,
            R.string.jc_touzhu_check2, R.string.jc_touzhu_check3, R.string.jc_touzhu_check4, R.string.jc_touzhu_check5, R.string.jc_touzhu_check6
            , R.string.jc_touzhu_check7
    };

    public void addMixedButtons(LinearLayout rightLayout, int maxPassType) {
        if ("3005".equals(lotteryCode)) {
            mixedPassView.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
        }
        // Mixed button count for the capped match count. Example: 5 matches give 12 buttons, from
        // radio3_3 through radio5_26, built as four rows of 3.
        int betCount = getOptionIndex(maxPassType > maxCount ? maxCount : maxPassType, true);
        int danCount = betCalculator.countDan();
        // With no dan this is 0, so nothing is greyed on this basis; with 1 to 9 dan it is 32,
        // which covers every mixed button.
        int maxSelectNum = getPassIndex(danCount, true);
        mixedButtons = new MyButton[betCount];
        if (betCount > columns) {
            int spareColumnCount = betCount % columns;

            int rows = betCount / columns;
            for (int x = 0; x < rows; x++) {
                addMixedRow(rightLayout, x, columns, maxSelectNum, danCount, maxPassType);
            }
            if (spareColumnCount != 0) {
                addMixedRow(rightLayout, rows, spareColumnCount, maxSelectNum, danCount, maxPassType);
            }
        } else {
            addMixedRow(rightLayout, 0, betCount, maxSelectNum, danCount, maxPassType);
        }

    }

    private boolean canSelect() {
        return true;
    }

    /**
     * 没有设胆或场次数超过最大过关场次数时返回true
     *
     * @param betCount
     * @return
     */
    public boolean isDisabled(int betCount, int danCount) {

        if (danCount <= 0 || betCount > maxCount) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Returns the pass size (index + 2) of the lowest selected free button, or 0 if none is on.
     * Example: buttons 1 and 3 on returns 3. freeButtons must already exist.
     */
    public int getFirstSelectedValue() {
        int selectedValue = 0;
        for (int i = 0; i < freeButtons.length; i++) {
            if (freeButtons[i].isOnClick()) {
                selectedValue = i + 2;
                break;
            }
        }
        return selectedValue;
    }

    private MyButton createButton(int i, int index, String text, final boolean isFree) {
        MyButton button = new MyButton(context);
        try {
            // Only the first column lacks a left margin, so a row of three takes three widths plus
            // two gaps; every button gets the gap as a top margin.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            if (i == 0) {
                layoutParam.setMargins(0, buttonGap, 0, 0);
            } else {
                layoutParam.setMargins(buttonGap, buttonGap, 0, 0);
            }
            button.setLayoutParams(layoutParam);
            button.setBtnText(text);
            button.initBg(buttonBackgrounds);
            button.setPaintColorArray(textColors);
            button.setTextY(buttonTextY);
            button.setId(index);
            // freeButtons.length is evaluated first, so freeButtons must be non-null even for
            // mixed buttons; inflateLayout always builds the free row before the mixed one. Only
            // the last free button is preselected, and only while defaultSelectionOn, which
            // clearAllSelections turns off.
            if (index == freeButtons.length - 1 && isFree && defaultSelectionOn) {
                button.setOnClick(true);
                button.setDefaultBtn(true);
                // Message lookup by id relies on setup having loaded freePassMessages.
                messageView.setText(freePassMessages[button.getId()]);
            }
            button.switchBg();

            button.setOnClickListener(new ButtonClickListener(this, isFree, button));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return button;
    }

    public String getAlternateSelectionText() {
        return freeMode ? describeFreeAlternate() : describeMixedAlternate();
    }

    /**
     * Zeroes all three totals and redraws. Used when the pre-applied default amount must be
     * dropped as a whole rather than subtracted.
     */
    final void resetAmounts() {
        this.baseAmount = 0;
        this.basePrize = 0;
        this.betCount = 0;
        refreshDisplay();
    }

    /**
     * Called after the click has already toggled the button, so an on state adds and an off state
     * subtracts the figures for pass size id + 2. Example: id 2 is the 4-match pass. The prize is
     * then recomputed from the lowest pass still selected, or set to 0 when none remain.
     */
    private void commitAmounts(MyButton button) {
        int buttonId = button.getId();
        if (button.isOnClick()) {
            if (canSelect()) {
                this.baseAmount += calcAmount(buttonId + 2);
                this.betCount += countBetsFor(buttonId + 2);
            } else {
                button.setOnClick(false);
            }
        } else {
            this.baseAmount -= calcAmount(buttonId + 2);
            this.betCount -= countBetsFor(buttonId + 2);
        }
        int selectedCount = getFirstSelectedValue();

        if (selectedCount == 0) {
            this.basePrize = 0;
        } else {
            this.basePrize = calcPrizeForCount(selectedCount);
        }
        refreshDisplay();
    }

    /**
     * Adds, rather than sets, the amount and prize base for one pass size, so callers zero the
     * totals first; both setup and rebuildView do so through refreshSelections.
     */
    private void applyMultiple(int passCount) {
        this.baseAmount += calcAmount(passCount);
        if (lotteryMode) {
            // In lottery mode the bet count is replaced by the single-bet count of all selections,
            // not added to.
            this.betCount = PublicMethod.getSingleBetCount(selectedCounts);
        } else {
            this.betCount += (long) countBetsFor(passCount);
        }
        this.basePrize = calcPrizeForCount(passCount);
        refreshDisplay();
    }

    private double calcAmount(int betCount) {
        // Lottery code "3005" uses the mixed-pass maximum; every other code uses the plain pass
        // maximum over the odds for teamList.
        return "3005".equals(lotteryCode) ? calcAlternateAmount(betCount) : PrizeCalculator.calcPassMaxPrize(betCalculator.calcOdds(teamList, lotteryCode), betCount, this.danFlags, countDan());
    }

    /**
     * Unlike commitAmounts, this replaces baseAmount and basePrize. The amount sums the combo
     * maxima for every pass size the label includes, and the prize comes from the smallest of
     * those sizes. Example: radio4_11 sums the 2-, 3- and 4-of-4 combos and takes its prize from
     * the 4-match, 2-pass combo. A label that matches none of the branches leaves both values as
     * they were but still redraws.
     */
    private void applyLabelAmounts(String checkText) {
        if (checkText.equals(getLabel(R.string.jc_touzhu_radio3_3))) {
            this.baseAmount = calcComboAmount(3, 2);
            this.basePrize = calcPrize(3, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio3_4))) {
            this.baseAmount = calcComboAmount(3, 2) + calcComboAmount(3, 3);
            this.basePrize = calcPrize(3, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_4))) {
            this.baseAmount = calcComboAmount(4, 3);
            this.basePrize = calcPrize(4, 3);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_5))) {
            this.baseAmount = calcComboAmount(4, 3) + calcComboAmount(4, 4);
            this.basePrize = calcPrize(4, 3);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_6))) {
            this.baseAmount = calcComboAmount(4, 2);
            this.basePrize = calcPrize(4, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_11))) {
            this.baseAmount = calcComboAmount(4, 2) + calcComboAmount(4, 3) + calcComboAmount(4, 4);
            this.basePrize = calcPrize(4, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_5))) {
            this.baseAmount = calcComboAmount(5, 4);
            this.basePrize = calcPrize(5, 4);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_6))) {
            this.baseAmount = calcComboAmount(5, 4) + calcComboAmount(5, 5);
            this.basePrize = calcPrize(5, 4);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_10))) {
            this.baseAmount = calcComboAmount(5, 2);
            this.basePrize = calcPrize(5, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_16))) {
            this.baseAmount = calcComboAmount(5, 3) + calcComboAmount(5, 4) + calcComboAmount(5, 5);
            this.basePrize = calcPrize(5, 3);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_20))) {
            this.baseAmount = calcComboAmount(5, 2) + calcComboAmount(5, 3);
            this.basePrize = calcPrize(5, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_26))) {
            this.baseAmount = calcComboAmount(5, 2) + calcComboAmount(5, 3) + calcComboAmount(5, 4)
                    + calcComboAmount(5, 5);
            this.basePrize = calcPrize(5, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_6))) {
            this.baseAmount = calcComboAmount(6, 5);
            this.basePrize = calcPrize(6, 5);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_7))) {
            this.baseAmount = calcComboAmount(6, 5) + calcComboAmount(6, 6);
            this.basePrize = calcPrize(6, 5);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_15))) {
            this.baseAmount = calcComboAmount(6, 2);
            this.basePrize = calcPrize(6, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_20))) {
            this.baseAmount = calcComboAmount(6, 3);
            this.basePrize = calcPrize(6, 3);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_22))) {
            this.baseAmount = calcComboAmount(6, 4) + calcComboAmount(6, 5) + calcComboAmount(6, 6);
            this.basePrize = calcPrize(6, 4);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_35))) {
            this.baseAmount = calcComboAmount(6, 2) + calcComboAmount(6, 3);
            this.basePrize = calcPrize(6, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_42))) {
            this.baseAmount = calcComboAmount(6, 3) + calcComboAmount(6, 4) + calcComboAmount(6, 5) + calcComboAmount(6, 6);
            this.basePrize = calcPrize(6, 3);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_50))) {
            this.baseAmount = calcComboAmount(6, 2) + calcComboAmount(6, 3) + calcComboAmount(6, 4);
            this.basePrize = calcPrize(6, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_57))) {
            this.baseAmount = calcComboAmount(6, 2) + calcComboAmount(6, 3) + calcComboAmount(6, 4) + calcComboAmount(6, 5) + calcComboAmount(6, 6);
            this.basePrize = calcPrize(6, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_7))) {
            this.baseAmount = calcComboAmount(7, 6);
            this.basePrize = calcPrize(7, 6);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_8))) {
            this.baseAmount = calcComboAmount(7, 6) + calcComboAmount(7, 7);
            this.basePrize = calcPrize(7, 6);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_21))) {
            this.baseAmount = calcComboAmount(7, 5);
            this.basePrize = calcPrize(7, 5);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_35))) {
            this.baseAmount = calcComboAmount(7, 4);
            this.basePrize = calcPrize(7, 4);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_120))) {
            this.baseAmount = calcComboAmount(7, 2) + calcComboAmount(7, 3) + calcComboAmount(7, 4)
                    + calcComboAmount(7, 5) + calcComboAmount(7, 6) + calcComboAmount(7, 7);
            this.basePrize = calcPrize(7, 2);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_8))) {
            this.baseAmount = calcComboAmount(8, 7);
            this.basePrize = calcPrize(8, 7);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_9))) {
            this.baseAmount = calcComboAmount(8, 7) + calcComboAmount(8, 8);
            this.basePrize = calcPrize(8, 7);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_28))) {
            this.baseAmount = calcComboAmount(8, 6);
            this.basePrize = calcPrize(8, 6);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_56))) {
            this.baseAmount = calcComboAmount(8, 5);
            this.basePrize = calcPrize(8, 5);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_70))) {
            this.baseAmount = calcComboAmount(8, 4);
            this.basePrize = calcPrize(8, 4);
        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_247))) {
            this.baseAmount = calcComboAmount(8, 2) + calcComboAmount(8, 3) + calcComboAmount(8, 4)
                    + calcComboAmount(8, 5) + calcComboAmount(8, 6) + calcComboAmount(8, 7)
                    + calcComboAmount(8, 8);
            this.basePrize = calcPrize(8, 2);
        }
        refreshDisplay();
    }

    private String getLabel(int id) {
        return context.getString(id);
    }

    private double calcAlternateAmount(int betCount) {
        return PrizeCalculator.calcMixedPassMaxPrize(betCalculator.calcOdds(teamList, lotteryCode), betCount, this.danFlags, countDan());
    }

    private double calcComboAmount(int selectedCount, int passType) {
        return PrizeCalculator.calcComboMaxPrize(selectedCount, betCalculator.calcOdds(teamList, lotteryCode), passType, this.danFlags, countDan());
    }

    /**
     * Chooses the dan-based minimum when there are more dan than the pass size, otherwise the
     * plain combo minimum. Example: 3 dan with pass size 2 uses calcDanMinPrize.
     */
    private double calcPrize(int selectedCount, int passType) {
        int danCount = countDan();
        // 胆数多于过关场次时按胆计算
        return danCount > passType ? PrizeCalculator.calcDanMinPrize(
                betCalculator.calcOdds(teamList, lotteryCode), this.selectedCounts,
                this.danFlags, selectedCount, passType, danCount)
                : PrizeCalculator.calcComboMinPrize(selectedCount,
                betCalculator.calcOdds(teamList, lotteryCode), passType, this.danFlags,
                danCount);

    }

    /**
     * Lottery code "3005" reads the mixed odds; any exception from either calculator yields a
     * prize of 0.
     */
    private double calcPrizeForCount(int passCount) {
        double prize;
        try {
            prize = "3005".equals(lotteryCode)
                    ? PrizeCalculator.calcPassMinPrize(betCalculator.calcMixOdds(teamList), passCount, this.danFlags, countDan())
                    : PrizeCalculator.calcPassMinPrize(betCalculator.calcOdds(teamList, lotteryCode), passCount, this.danFlags, countDan());
        } catch (Exception e) {
            e.printStackTrace();
            prize = 0;
        }
        return prize;
    }

    private int countDan() {
        int danCount = 0;
        for (int i = 0; i < danFlags.size(); i++) {
            if (danFlags.get(i)) {
                danCount++;
            }
        }
        return danCount;
    }

    /**
     * Delegates to sumProductsWithFilter with the per-match selection counts, the pass size and
     * the dan data, recomputing the dan count on every call.
     */
    public int countBetsFor(int passCount) {
        return PublicMethod.sumProductsWithFilter(selectedCounts, passCount, danFlags, countDan());
    }

    /**
     * The button is toggled first, so every later check sees its new state. The message shows the
     * clicked button if it is now on; otherwise it shows the highest-index free button still on,
     * or is cleared when none are on.
     */
    void onButtonClicked(MyButton button) {
        button.onAction(); // 改变按钮的点击状态
        if (button.isOnClick()) {
            messageView.setText(freePassMessages[button.getId()]);
        } else {
            boolean clearText = true;
            for (int i = 0; i < freeButtons.length; i++) {
                if (freeButtons[i].isOnClick()) {
                    messageView.setText(freePassMessages[i]);
                    clearText = false;
                }
            }
            if (clearText) {
                messageView.setText("");
            }
        }

        // 只有第一次点击默认选中的按钮时才重置金额
        if (!button.isDefaultBtn()) {
            defaultPending = false;
        }

        // First click on the preselected button: it turns off, and since its amount is the only
        // one applied, zeroing the totals has the same effect as subtracting it.
        if (button.isDefaultBtn() && defaultPending) {
            button.setDefaultBtn(false);
            defaultPending = false;
            resetAmounts();
        } else {
            if (pendingReset) {
                resetAmounts();
                pendingReset = false;
            }

            // 点击自由过关按钮, 清除混合过关按钮的状态
            if (mixedButtons != null) {
                // Free and mixed selections are exclusive, so a free click drops any mixed choice
                // before amounts are committed.
                for (MyButton msgButton : mixedButtons) {
                    clearButtonState(msgButton);
                }
            }
            freeMode = true;
            commitAmounts(button);
        }
    }

    private void clearButtonState(MyButton button) {
        // Only buttons that report isEnabled are turned off and redrawn; the others keep their
        // state.
        if (button.isEnabled()) {
            button.setOnClick(false);
            button.switchBg();
            button.setDefaultBtn(false);
        }
    }

    /**
     * Every selected label is followed by a space, including the last. freeMode decides which
     * button set is read.
     */
    public String getSelectedButtonText() {
        StringBuffer txtBuffer = new StringBuffer();
        try {
            if (freeMode) {
                if (freeButtons != null) {
                    for (MyButton button : freeButtons) {
                        if (button.isOnClick()) {
                            txtBuffer.append(button.getBtnText());
                            txtBuffer.append(" ");
                        }
                    }
                }
            } else if (mixedButtons != null) {
                for (MyButton button : mixedButtons) {
                    if (button.isOnClick()) {
                        txtBuffer.append(button.getBtnText());
                        txtBuffer.append(" ");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return txtBuffer.toString();
    }

    public String getSelectionText() {
        return freeMode ? describeFreeSelection() : describeMixedSelection();
    }

    /**
     * Clears the match data and totals and returns to free mode; button states and the views are
     * left untouched.
     */
    public void reset() {
        clearCounts();
        this.baseAmount = 0;
        this.basePrize = 0;
        this.resultText = "";
        this.betCount = 0;
        this.freeMode = true;
    }

    private int[] buttonBackgrounds = new int[]{
            // 按钮的两种背景
            R.drawable.common_btn_normal, R.drawable.common_btn_click,};

    private int[] textColors = new int[2];

    private final int columns = 3; // 每行的按钮数

    /**
     * The bet count is set from the label before the amounts, so the redraw inside
     * applyLabelAmounts already shows the new count. The refreshDisplay call here redraws a second
     * time.
     */
    void applyTextSelection(MyButton button) {
        betCount = countBetsForLabel(button.getBtnText());
        if (!canSelect()) {
            button.setOnClick(false);
        } else {
            applyLabelAmounts(button.getBtnText());
            refreshDisplay();
        }
    }

    /**
     * 清空已选择的场次
     */
    private void clearCounts() {
        this.danFlags.clear();
        this.selectedCounts.clear();
        this.selectedCount = 0;
        this.baseAmount = 0;
        this.basePrize = 0;
    }

    /*
     * 返回已选自由过关方式的投注内容
     */
    private String describeFreeSelection() {
        // Joins buildOptionText for each selected free button with "!" and drops the trailing
        // separator. Example: two selected buttons give "A!B". If an exception is thrown before
        // the trim, the result is "".
        String text = "";
        StringBuffer txtBuffer = new StringBuffer();
        try {
            for (int i = 0; i < this.freeButtons.length; i++) {
                MyButton button = this.freeButtons[i];
                if (button.isOnClick()) {
                    txtBuffer.append(new StringBuffer().append(betCalculator.buildOptionText(button.getBtnText(), teamList, lotteryCode)).append("!"));
                }
            }
            if (txtBuffer.length() != 0) {
                text = txtBuffer.substring(0, txtBuffer.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }


    /**
     * Returns an empty string unless at least one bet is counted.
     */
    public String getDanText() {
        StringBuffer txtBuffer = new StringBuffer();
        try {
            if (betCount > 0) {
                txtBuffer.append(betCalculator.buildOptionText(context.getString(R.string.jc_touzhu_DAN), teamList, lotteryCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return txtBuffer.toString();
    }

    private String describeMixedSelection() {
        String text = "";
        StringBuffer txtBuffer = new StringBuffer();
        try {
            for (int i = 0; i < this.mixedButtons.length; i++) {
                MyButton button = this.mixedButtons[i];
                if (button.isOnClick()) {
                    txtBuffer.append(new StringBuffer().append(betCalculator.buildOptionText(button.getBtnText(), teamList, lotteryCode)).append("!"));
                }
            }
            if (txtBuffer.length() != 0) {
                text = txtBuffer.substring(0, txtBuffer.length() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "" when nothing is selected, otherwise the joined text.
        return txtBuffer == null || "".equals(txtBuffer) || txtBuffer.length() == 0 ? "" : text;
    }

    /**
     * Same as getDanText, but uses buildPreviewText.
     */
    public String getAlternateDanText() {
        StringBuffer txtBuffer = new StringBuffer();
        try {
            if (betCount > 0) {
                txtBuffer.append(betCalculator.buildPreviewText(context.getString(R.string.jc_touzhu_DAN), teamList, lotteryCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return txtBuffer.toString();
    }

    /**
     * 返回已选自由过关方式的另一种投注内容
     */
    private String describeFreeAlternate() {
        // Same joining as describeFreeSelection, but each part comes from buildPreviewText.
        String text = "";
        StringBuffer txtBuffer = new StringBuffer();
        try {
            for (int i = 0; i < this.freeButtons.length; i++) {
                MyButton button = this.freeButtons[i];
                if (button.isOnClick()) {
                    txtBuffer.append(new StringBuffer().append(betCalculator.buildPreviewText(button.getBtnText(), teamList, lotteryCode)).append("!"));
                }
            }
            if (txtBuffer.length() != 0) {
                text = txtBuffer.substring(0, txtBuffer.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    private String describeMixedAlternate() {
        String text = "";
        StringBuffer txtBuffer = new StringBuffer();
        try {
            for (int i = 0; i < this.mixedButtons.length; i++) {
                MyButton button = this.mixedButtons[i];
                if (button.isOnClick()) {
                    txtBuffer.append(new StringBuffer().append(betCalculator.buildPreviewText(button.getBtnText(), teamList, lotteryCode)).append("!"));
                }
            }
            if (txtBuffer.length() != 0) {
                text = txtBuffer.substring(0, txtBuffer.length() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return txtBuffer == null || "".equals(txtBuffer) || txtBuffer.length() == 0 ? "" : text;
    }

    /**
     * 计算过关方式下的投注注数
     */
    private int countBetsForLabel(String checkText) {
        // Each label sums the subset bet counts for every pass size it includes, mirroring
        // applyLabelAmounts. Example: radio5_20 adds the 2-of-5 and 3-of-5 counts. An unmatched
        // label gives 0.
        int betCount = 0;
        if (checkText.equals(getLabel(R.string.jc_touzhu_radio3_3))) {
            betCount = calcBetCount(3, 2);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio3_4))) {
            betCount = calcBetCount(3, 2) + calcBetCount(3, 3);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_4))) {
            betCount = calcBetCount(4, 3);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_5))) {
            betCount = calcBetCount(4, 3) + calcBetCount(4, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_6))) {
            betCount = calcBetCount(4, 2);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio4_11))) {
            betCount = calcBetCount(4, 2) + calcBetCount(4, 3) + calcBetCount(4, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_5))) {
            betCount = calcBetCount(5, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_6))) {
            betCount = calcBetCount(5, 4) + calcBetCount(5, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_10))) {
            betCount = calcBetCount(5, 2);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_16))) {
            betCount = calcBetCount(5, 3) + calcBetCount(5, 4) + calcBetCount(5, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_20))) {
            betCount = calcBetCount(5, 2) + calcBetCount(5, 3);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio5_26))) {
            betCount = calcBetCount(5, 2) + calcBetCount(5, 3) + calcBetCount(5, 4) + calcBetCount(5, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_6))) {
            betCount = calcBetCount(6, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_7))) {
            betCount = calcBetCount(6, 5) + calcBetCount(6, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_15))) {
            betCount = calcBetCount(6, 2);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_20))) {
            betCount = calcBetCount(6, 3);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_22))) {
            betCount = calcBetCount(6, 4) + calcBetCount(6, 5) + calcBetCount(6, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_35))) {
            betCount = calcBetCount(6, 2) + calcBetCount(6, 3);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_42))) {
            betCount = calcBetCount(6, 3) + calcBetCount(6, 4) + calcBetCount(6, 5) + calcBetCount(6, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_50))) {
            betCount = calcBetCount(6, 2) + calcBetCount(6, 3) + calcBetCount(6, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio6_57))) {
            betCount = calcBetCount(6, 2) + calcBetCount(6, 3) + calcBetCount(6, 4) + calcBetCount(6, 5) + calcBetCount(6, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_7))) {
            betCount = calcBetCount(7, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_8))) {
            betCount = calcBetCount(7, 6) + calcBetCount(7, 7);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_21))) {
            betCount = calcBetCount(7, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_35))) {
            betCount = calcBetCount(7, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio7_120))) {
            betCount = calcBetCount(7, 2) + calcBetCount(7, 3) + calcBetCount(7, 4) + calcBetCount(7, 5) + calcBetCount(7, 6) + calcBetCount(7, 7);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_8))) {
            betCount = calcBetCount(8, 7);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_9))) {
            betCount = calcBetCount(8, 7) + calcBetCount(8, 8);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_28))) {
            betCount = calcBetCount(8, 6);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_56))) {
            betCount = calcBetCount(8, 5);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_70))) {
            betCount = calcBetCount(8, 4);

        } else if (checkText.equals(getLabel(R.string.jc_touzhu_radio8_247))) {
            betCount = calcBetCount(8, 2) + calcBetCount(8, 3) + calcBetCount(8, 4) + calcBetCount(8, 5) + calcBetCount(8, 6) + calcBetCount(8, 7) + calcBetCount(8, 8);

        }
        return betCount;
    }

    private int calcBetCount(int resultLen, int comboLen) {
        return PublicMethod.getSubsetBetCount(resultLen, selectedCounts,
                comboLen, danFlags, countDan());
    }

    /**
     * reset clears the totals and sets freeMode to true before the lists are refilled, so callers
     * get a clean base for re-adding amounts.
     */
    private void refreshSelections() {
        reset();
        rebuildSelectionState();
    }

    /**
     * Only teams with a non-empty selectedStateMap are recorded, keeping selectedCounts and
     * danFlags aligned. Example: teams with 2, 0 and 1 selections give ["2", "1"] and a
     * selectedCount of 2.
     */
    public void rebuildSelectionState() {
        clearCounts();

        if (teamList != null && teamList.size() > 0) {
            for (LqTeamsInfo teamsInfo : teamList) {
                if (teamsInfo.selectedStateMap.size() > 0) {
                    selectedCounts.add("" + teamsInfo.selectedStateMap.size());
                    selectedCount++;

                    if (teamsInfo.isDan()) {
                        danFlags.add(true);
                    } else {
                        danFlags.add(false);
                    }
                }
            }
        }
    }

    public long getBetCount() {
        return betCount;
    }

    /**
     * Any parse failure, for example empty input, is printed and treated as a multiple of 0, which
     * zeroes the cost and the formatted range.
     */
    private int getMultiple() {
        int multiple = 0;
        try {
            multiple = Integer.valueOf(PublicMethod.toNumberString(multipleInput.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiple;
    }

    /**
     * 反映注数和金额
     */
    public void refreshDisplay() {
        // Outside lottery mode the range comes from the accumulated basePrize and baseAmount
        // scaled by the multiple.
        if (!lotteryMode) {
            resultText = formatResult(getMultiple());
        } else {
            List<LqTeamsInfo> list = filterSelectedTeams(teamList);
            if (list.size() > 0) {
                if ("3005".equals(lotteryCode)) {
                    String odds = PrizeCalculator.formatMixedPrizeRange(betCalculator.calcMixOdds(teamList), getMultiple());

                    // 所有选项赔率之和乘以倍数计算金额
                    List<double[]> singOdds = betCalculator.calcOdds(teamList, lotteryCode);
                    double totalAmount = 0;
                    for (int i = 0; i < singOdds.size(); i++) {
                        for (int j = 0; j < singOdds.get(i).length; ++j) {
                            totalAmount += singOdds.get(i)[j];
                        }
                    }
                    odds += "~" + PublicMethod.formatTwoDecimals(2 * totalAmount * getMultiple()) + currencyUnit;
                    resultText = odds;
                } else {
                    resultText = PrizeCalculator.formatPrizeRange(betCalculator.calcOdds(teamList, lotteryCode), getMultiple());
                }
            } else {
                // With nothing selected, both ends show a zero amount in the current unit.
                resultText = "0.00" + currencyUnit + "~0.00" + currencyUnit;
            }
        }
        updateDisplay();
    }

    /**
     * A null list yields an empty list rather than an error.
     */
    private List<LqTeamsInfo> filterSelectedTeams(List<LqTeamsInfo> teamList) {
        List<LqTeamsInfo> dest = new ArrayList<LqTeamsInfo>();
        if (teamList != null) {
            for (LqTeamsInfo orderInfo : teamList) {
                if (orderInfo.selectedStateMap.size() > 0) {
                    dest.add(orderInfo);
                }
            }
        }
        return dest;
    }

    /**
     * Maps a match count to its free-pass label through the free button count minus one. Example:
     * 4 gives 3 buttons, so index 2 (check3); counts outside 2 to 8 fall back to index 6.
     */
    public int getCheckTextId(int textMode) {
        int textIndex = getOptionIndex(textMode, false);
        return checkTextIds[textIndex - 1];
    }

    /**
     * Outside lottery mode this also stops future layouts from preselecting the last free button,
     * and it deselects every free and mixed button. formatResult(0) makes both ends of the range
     * zero, and the totals were already zeroed by clearCounts.
     */
    public void clearAllSelections() {
        rebuildSelectionState();
        if (lotteryMode) {
            this.betCount = PublicMethod.getSingleBetCount(selectedCounts);
            refreshDisplay();
        } else {
            defaultSelectionOn = false;
            this.betCount = 0;
            resultText = formatResult(0);
            if (freeButtons != null) {
                for (MyButton button : freeButtons) {
                    button.setOnClick(false);
                    button.setDefaultBtn(false);
                    button.switchBg();
                }
            }
            if (mixedButtons != null) {
                for (MyButton button : mixedButtons) {
                    button.setOnClick(false);
                    button.setDefaultBtn(false);
                    button.switchBg();
                }
            }
            updateDisplay();
        }
    }

    /**
     * 更新注数和金额
     */
    public void updateDisplay() {
        // Without HTML, only the plain summary is written and the theory prize view keeps its old
        // text.
        if (htmlEnabled) {
            summaryView.setText(Html.fromHtml(buildSummaryHtml()));
            theoryPrizeView.setText(buildTheoryText());
        } else {
            summaryView.setText(buildPlainSummary());
        }
    }

    /*
     * 注数、倍数和总金额，用于html显示
     */
    public String buildSummaryHtml() {
        // Shows bet count, multiple and the total cost wrapped in colour markup that Html.fromHtml
        // renders.
        int multiple = getMultiple();
        StringBuffer output = new StringBuffer();
        output.append(betCount).append("\u6ce8").append(multiple).append(
                "\u500d").append("  ").append(PublicMethod.formatColorText("\u5171" + getTotalCost() + currencyUnit, "#f0af15"));
        return output.toString();
    }

    public String buildTheoryText() {
        StringBuffer output = new StringBuffer();
        // Rewrites the stored resultText itself, replacing the default unit literal with the
        // configured one, so later getResultText calls see the converted text.
        resultText = resultText.replace("\u5143", currencyUnit);
        output.append("\u7406\u8bba\u5956\u91d1:").append(resultText);
        return output.toString();
    }

    public String buildPlainSummary() {
        int multiple = getMultiple();
        StringBuffer output = new StringBuffer();
        // The two middle figures are fixed zeros; the last is getTotalCost with the unit.
        output.append(betCount).append("\u6ce8   ").append(
                multiple).append("\u500d\n").append("\u8ba4\u8d2d").append(0).append(currencyUnit + "   ").append("\u4fdd\u5e95").append(0).append(currencyUnit + "    ").append("\u5171").append(getTotalCost()).append(currencyUnit);
        return output.toString();
    }

    public long getTotalCost() {
        long totalCost = 0;
        try {

            // Cost is bets × multiple × 2, in long arithmetic because betCount is a long. Example:
            // 6 bets at a multiple of 3 give 36.
            totalCost = betCount * getMultiple() * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCost;
    }

    public String getResultText() {
        return this.resultText;
    }

    /**
     * 不调用控件的情况下，按倍数计算奖金范围
     *
     * @param multiple
     * @return
     */
    public String formatResult(int multiple) {
        // Prints basePrize × multiple, then "~", then baseAmount × multiple, each with the unit
        // and a trailing space. Example: a prize of 3.5 and an amount of 12 at a multiple of 2
        // give 7 and 24 before formatting.
        StringBuffer output = new StringBuffer();
        double cost = baseAmount * multiple;
        double prize = basePrize * multiple;
        output.append(PublicMethod.formatTwoDecimals(prize))
                .append(currencyUnit + "~").append(PublicMethod.formatTwoDecimals(cost))
                .append(currencyUnit + " ");
        return output.toString();
    }

    /**
     * Returns the count of leading buttons to grey out for a dan count. Free mode gives danCount −
     * 1 for 2 to 7 and 7 for 8 or 9. Mixed mode gives 32 for 1 to 9, which covers every mixed
     * button. Any other count, including 0, gives 0 in both modes.
     */
    public int getPassIndex(int danCount, boolean mixed) {
        int passIndex = 32;
        switch (danCount) {
            // Case 1 in free mode has no break, so it falls through into default and returns 0; in
            // mixed mode it breaks and keeps 32.
            case 1:
                if (mixed) {
                    break;
                }
            default:
                passIndex = 0;
                break;
            case 2:
                if (!mixed) {
                    passIndex = 1;
                }
                break;
            case 3:
                if (!mixed) {
                    passIndex = 2;
                }
                break;
            case 4:
                if (!mixed) {
                    passIndex = 3;
                }
                break;
            case 5:
                if (!mixed) {
                    passIndex = 4;
                }
                break;
            case 6:
                if (!mixed) {
                    passIndex = 5;
                }
                break;
            case 7:
                if (!mixed) {
                    passIndex = 6;
                }
                break;
            case 8:
            case 9:
                if (!mixed) {
                    passIndex = 7;
                }
                break;
        }

        return passIndex;
    }

    /**
     * Returns how many buttons a match count produces. Free: 2→1, 3→2, up to 8→7. Mixed: 2→0, 3→2,
     * 4→6, 5→12, 6→21, 7→26, 8→32. Counts outside 2 to 8 get the 8-match value.
     */
    private int getOptionIndex(int totalCount, boolean mixed) {
        int passIndex = 1;
        switch (totalCount) {
            case 2:
                passIndex = mixed ? (passIndex - 1) : passIndex;
                break;
            case 3:
                passIndex = passIndex + 1;
                break;
            case 4:
                passIndex = mixed ? (passIndex + 5) : (passIndex + 2);
                break;
            case 5:
                passIndex = mixed ? (passIndex + 11) : (passIndex + 3);
                break;
            case 6:
                passIndex = mixed ? (passIndex + 20) : (passIndex + 4);
                break;
            case 7:
                passIndex = mixed ? (passIndex + 25) : (passIndex + 5);
                break;
            case 8:
                passIndex = mixed ? (passIndex + 31) : (passIndex + 6);
                break;
            default:
                passIndex = mixed ? (passIndex + 31) : (passIndex + 6);
                break;
        }
        return passIndex;
    }
}
