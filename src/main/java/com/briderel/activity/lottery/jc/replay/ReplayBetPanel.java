/*
 * Builds and drives a panel of pass-type buttons for a multi-match bet: free-pass buttons, one per
 * pass size and laid out three per row, and mixed-group buttons whose labels and indices come from
 * the fixed resource tables set up in the constructor. init must run first. It stores the match
 * list, views and formatter, sizes the buttons from the screen width, and copies each match's
 * option count and dan flag into the parallel lists selectedCounts and danFlags, which every
 * bet-count and prize call reads. getView or rebuildView then inflates the layout and creates the
 * buttons, pre-selecting or restoring earlier choices. Clicks go through MyButtonListener, which
 * clears the other button family, adjusts betAmount, minPrize and maxPrize through PublicMethod
 * and PrizeCalculator (or per-combination products for two special lottery ids), and redraws the
 * summary views using the multiple typed into the EditText.
 */
package com.briderel.activity.lottery.jc.replay;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import betting.BetTextFormatter;

import com.briderel.component.MyButton;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.lottery.DanUtils;
import com.briderel.util.lottery.PrizeCalculator;
import com.talnotec.information.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All selection and amount state lives in mutable fields shared by the methods below; reset,
 * resetAll and refresh each clear a different subset of it, so pick the one whose scope matches
 * what must survive.
 */
public class ReplayBetPanel {
    /**
     * Prize bounds before the multiple is applied; free-mode clicks add to or subtract from
     * minPrize, while a mixed group overwrites both in updatePrizeByGroup.
     */
    public double minPrize = 0;
    public double maxPrize = 0;
    /**
     * Number of bets, not money; getTotalAmount turns it into an amount by multiplying by the
     * multiple and by 2.
     */
    public long betAmount = 0;
    private List<JCAgainstDataBean> matches;
    private Context context;
    private int screenWidth;
    private int buttonMargin;
    private int buttonWidth;
    private int buttonHeight;
    private int buttonTextY;
    /**
     * In single mode the free buttons appear with one selected match instead of two, and bet count
     * and prize text come from whole-selection helpers rather than per-button sums.
     */
    private boolean singleMode;
    private BetTextFormatter betFormatter;

    private TextView summaryView;
    private TextView prizeView;

    private EditText multipleInput;
    /**
     * Compared against the literal ids "3011" and "3010" to choose between the odds-based prize
     * helpers and the per-combination products built from match prize fields.
     */
    private String lotteryId = "";
    /**
     * Both message arrays are indexed by button id, so their length must cover the largest id
     * built (7 free, 32 mixed).
     */
    private String[] freeMessages;
    String[] mixMessages;
    /**
     * Lets createButton pre-select the last free button; refresh turns it off so a rebuilt layout
     * starts with nothing selected.
     */
    private boolean defaultFirstSelected;
    private boolean htmlSummary;
    /**
     * Last rendered prize range; buildSimulatedPrizeText rewrites it in place to the current
     * currency unit.
     */
    String prizeText = "";
    private TextView mixHintView;
    TextView messageView;
    /**
     * Index equals button id, and id i stands for a pass over i + 2 matches (id + matchGroupSize -
     * 1 in updateAmounts).
     */
    MyButton[] freeButtons;
    /**
     * Used both as the number of buttons per row and, through id + matchGroupSize - 1, as the
     * offset from a free button id to its pass size.
     */
    private final int matchGroupSize = 3;
    /**
     * True while the auto-selected default button has not been clicked; clicking any non-default
     * free button clears it.
     */
    private boolean defaultPending;
    /**
     * When set, the next free-button click zeroes the totals before applying that button's
     * amounts.
     */
    boolean pendingReset;

    /**
     * Chooses which button family getBetText and getSelectedText read; set false by a mixed
     * selection and back to true by a free click or resetAll.
     */
    boolean freeMode;
    /**
     * danFlags and selectedCounts are parallel: one entry per match with at least one option
     * chosen, in match-list order.
     */
    private List<Boolean> danFlags;
    private List<String> selectedCounts;
    private int selectedMatchCount;
    /**
     * 0 means no mixed group is chosen; otherwise the match count of the chosen group, written by
     * countForGroup.
     */
    int selectedGroupSize;
    /**
     * Two text colours handed to every button, one per selected state; slot 1 comes from a colour
     * resource in init.
     */
    private int[] buttonColors;
    public List<RadioButton> radioButtons;
    private int[] checkTextIds;
    private int[] radioTextIds;
    /**
     * Index equals button id, which is also the index into radioTextIds and mixMessages.
     */
    MyButton[] mixButtons;
    private int[] buttonBgIds;
    /**
     * Caps how many matches the button tables are built for; the default 8 matches the largest
     * explicit case in getCombinationCount.
     */
    private int maxMatchCount;
    MyButton[] checkButtons;
    /**
     * Id of the last chosen mixed button, or -1 for none; refreshMixButtons uses it to restore the
     * choice after a rebuild.
     */
    int selectedMixId;
    /**
     * Ids of free buttons the user selected, kept across layout rebuilds; a concurrent map so
     * refreshSelection can remove entries while iterating its keys without a
     * ConcurrentModificationException.
     */
    Map<Integer, Boolean> selectedButtonIds;
    /**
     * When set in multi-match mode, previous selections are restored on rebuild and createButton
     * skips its automatic default.
     */
    boolean lockedMode;
    private String currencyUnit;
    /**
     * Ids of free buttons created in the current layout; refreshSelection drops saved ids that are
     * not in here.
     */
    private Map<Integer, Boolean> filledButtonIds;

    /**
     * Sets defaults only; the panel is unusable until init supplies a Context, matches, formatter
     * and views.
     */
    public ReplayBetPanel() {
        radioButtons = new ArrayList<>();
        // 32 mixed-group labels ordered by group size (2 for size 3, 4 for size 4, 6 for 5, 9 for
        // 6, 5 for 7, 6 for 8); the running totals 2, 6, 12, 21, 26, 32 are exactly
        // getCombinationCount's mixed results, so the first N entries cover all groups up to that
        // match count.
        radioTextIds = new int[]{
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
                R.string.jc_touzhu_radio8_247,
        };
        // Seven free-pass labels; entry i is the label for button id i, i.e. a pass over i + 2
        // matches.
        checkTextIds = new int[]{
                R.string.jc_touzhu_check1, R.string.jc_touzhu_check2,
                R.string.jc_touzhu_check3, R.string.jc_touzhu_check4,
                R.string.jc_touzhu_check5, R.string.jc_touzhu_check6,
                R.string.jc_touzhu_check7,};
        buttonBgIds = new int[]{R.drawable.common_btn_normal, R.drawable.common_btn_click};
        buttonColors = new int[2];
        maxMatchCount = 8;
        selectedMatchCount = 0;
        checkButtons = new MyButton[7];
        freeMode = true;
        defaultPending = true;
        // Zero until calcButtonSizes runs in init; buttons created earlier would have zero width
        // and height.
        buttonHeight = buttonMargin = buttonTextY = buttonWidth = 0;
        lotteryId = "";
        danFlags = new ArrayList<Boolean>();
        selectedCounts = new ArrayList<String>();
        defaultFirstSelected = true;
        htmlSummary = true;
        pendingReset = false;
        selectedGroupSize = 0;
        selectedMixId = -1;
        // Concurrent map because refreshSelection removes keys while iterating over them.
        selectedButtonIds = new ConcurrentHashMap<>();
        currencyUnit = "元";
        filledButtonIds = new HashMap<>();
    }

    /**
     * Stores all collaborators, then measures buttons and re-reads match selections; matches must
     * be assigned before reloadMatches, which iterates them. Any exception is printed and
     * swallowed, leaving the panel partly initialised.
     */
    public void init(Context ctx, List<JCAgainstDataBean> matches, int maxCount,
                     String lotteryId, boolean htmlSummary, BetTextFormatter formatter,
                     TextView summaryView, TextView prizeView, EditText multipleInput,
                     boolean singleMode, boolean lockedMode) {
        try {
            this.context = ctx;
            this.maxMatchCount = maxCount;
            this.lotteryId = lotteryId;
            this.htmlSummary = htmlSummary;
            this.matches = matches;
            this.betFormatter = formatter;
            this.summaryView = summaryView;
            this.prizeView = prizeView;
            this.multipleInput = multipleInput;
            this.singleMode = singleMode;
            this.lockedMode = lockedMode;
            // Reset per init so a reused panel again pre-selects its default button and treats the
            // next click on it as the default click.
            defaultFirstSelected = true;
            pendingReset = false;
            defaultPending = true;
            calcButtonSizes();
            reloadMatches();
            // Colours and message arrays are loaded after reloadMatches; they are only read once
            // buttons are built or clicked.
            buttonColors[0] = -16777216;
            buttonColors[1] = ctx.getResources().getColor(R.color.gamereplay_against_selected_color);
            freeMessages = ctx.getResources().getStringArray(R.array.zq_free_guoguan_select_message_show);
            mixMessages = ctx.getResources().getStringArray(R.array.zq_hunhe_guoguan_select_message_show);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSingleMode() {
        return singleMode;
    }

    public void setCurrencyUnit(String unit) {
        currencyUnit = unit;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setMaxMatchCount(int maxMatchCount) {
        this.maxMatchCount = maxMatchCount;
    }

    /**
     * Derives button metrics from the screen width: three buttons share the width left after 35dp
     * of margins.
     */
    private void calcButtonSizes() {

        screenWidth = RandomUtils.getScreenWidth(context);

        buttonMargin = RandomUtils.dpToPx(5.0F, context);

        // For example, with a 1080px screen and 35dp converting to 105px, each button is (1080 -
        // 105) / 3 = 325px wide.
        int width = (screenWidth - RandomUtils.dpToPx(35.0F, context)) / 3;
        buttonWidth = width;

        buttonHeight = RandomUtils.dpToPx(42.0F, context);

        buttonTextY = RandomUtils.dpToPx(25.0F, context);

    }

    /**
     * Builds a fresh layout from the current selection counts; returns null if inflation throws.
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
     * Like getView but first resets amounts and re-reads which matches have options chosen, so
     * button counts follow the latest selection.
     */
    public View rebuildView() {
        View view = null;
        try {
            reloadMatches();
            view = inflateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The mixed-group hint is always hidden here and only free buttons are added; mixed buttons
     * come from addMixButtons, which needs mixHintView set by this method first.
     */
    private View inflateLayout() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.buy_jc_myolder_guoguan_layout, null);

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout freeLayout = (LinearLayout) layout.findViewById(R.id.buy_jc_older_ziyouguoguan_layout);
        LinearLayout mixedLayout = (LinearLayout) layout.findViewById(R.id.buy_jc_older_zuheguoguan_layout);

        mixHintView = (TextView) layout.findViewById(R.id.jczqzuheguoguan);
        mixHintView.setVisibility(View.GONE);

        messageView = (TextView) layout.findViewById(R.id.jczqGuoGuanMessage);

        // Single mode needs one selected match, otherwise two; with fewer, the free area stays
        // empty.
        if (singleMode && selectedMatchCount > 0) {
            addFreeButtons(freeLayout, selectedMatchCount);
        } else if (selectedMatchCount > 1) {
            addFreeButtons(freeLayout, selectedMatchCount);
        }
        return layout;
    }

    /**
     * 填充自由过关的按钮
     */
    private void addFreeButtons(LinearLayout freeLayout, int matchCount) {
        // Button count is capped at maxMatchCount; e.g. 5 selected matches give 4 buttons (pass
        // sizes 2 to 5), laid out as one full row of 3 and one row holding id 3.
        int btnCount = getCombinationCount(matchCount > maxMatchCount ? maxMatchCount : matchCount, false);
        int boundMin = betFormatter.getMinPassCount();
        // Converts the formatter's minimum pass count to the number of leading ids to grey out; a
        // minimum of 3 gives 2, greying ids 0 and 1.
        int minMatches = getComboIndex(boundMin, false);
        // Assigned before any row is built because createButton reads freeButtons.length to find
        // the default button.
        this.freeButtons = new MyButton[btnCount];
        int remainder = btnCount % matchGroupSize;
        // Cleared so only ids built in this layout count as present when saved selections are
        // restored.
        filledButtonIds.clear();
        if (btnCount >= matchGroupSize) {
            int rows = btnCount / matchGroupSize;
            for (int i = 0; i < rows; i++) {
                createFreeRow(freeLayout, matchGroupSize, i, freeButtons, matchGroupSize, minMatches);
            }
            if (remainder > 0) {
                createFreeRow(freeLayout, remainder, rows, freeButtons, matchGroupSize, minMatches);
            }
        } else {
            createFreeRow(freeLayout, btnCount, 0, freeButtons, matchGroupSize, minMatches);
        }
        // 设置已经选择过的自由过关按钮
        refreshSelection();

        // 设置最后一个最大串关不可用
        if (btnCount > 0 && !isOverLimit(matchCount, boundMin)) {
            freeButtons[btnCount - 1].setEnable(Color.GRAY, R.drawable.common_btn_normal);
        }

    }

    /**
     * 根据已经选择过的情况动态显示那个已经被选中的按钮
     */
    private void refreshSelection() {
        // Restores free-button choices after a rebuild, but only when no match is a dan and no
        // mixed group is saved; every restored button goes through selectButtonById, which also
        // adds its amounts.
        try {
            // For the special lottery case a saved mixed choice is dropped first, so the free
            // restore below can run.
            if (isSpecialLottery()) {
                resetSelection();
            }
            boolean hasDan = false;
            for (JCAgainstDataBean b : matches) {
                // 已经选择过的赛事中有胆
                if (b != null && b.isDan()) {
                    hasDan = true;
                    break;
                }
            }
            // 有胆时不处理
            if (!hasDan && selectedGroupSize == 0) {
                if (!singleMode && lockedMode) {
                    if (selectedButtonIds != null && selectedButtonIds.size() > 0) {
                        // Saved ids no longer in the layout are removed; if that empties the set,
                        // the last button (largest pass) is selected instead. Ids still present
                        // are selected again.
                        for (Integer id : selectedButtonIds.keySet()) {
                            if (!filledButtonIds.containsKey(id)) {
                                selectedButtonIds.remove(id);
                                if (selectedButtonIds.size() == 0) {
                                    //选中最后一个按钮，即最大过关的按钮
                                    selectButtonById(freeButtons.length - 1);
                                }
                            } else {
                                selectButtonById(id);
                            }
                        }
                    } else {
                        // Nothing saved, so the largest pass becomes the selection.
                        selectButtonById(freeButtons.length - 1);
                    }
                }
                freeMode = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears saved free and mixed choices and zeroes totals without touching buttons or views; the
     * next rebuild then falls back to the default selection.
     */
    public void reset() {

        if (selectedButtonIds != null) {
            selectedButtonIds.clear();
        }

        resetSelection();
        // 重置 注数，金额
        minPrize = 0;
        maxPrize = 0;
        prizeText = "";
        betAmount = 0;
    }

    /**
     * 选中指定id的自由过关按钮
     *
     * @param btnId 按钮的id值
     */
    private void selectButtonById(int btnId) {
        // Marks every free button with the given id as selected, adds its amounts and shows its
        // message; an id with no matching button, such as -1, changes nothing.
        try {
            for (MyButton button : freeButtons) {
                if (button != null && button.getId() == btnId) {
                    button.setOnClick(true);
                    button.switchBg();
                    updateAmounts(button);
                    messageView.setText(freeMessages[button.getId()]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置选中项
     */
    private void refreshMixButtons() {
        // Restores a mixed-group choice after its buttons are built, only in locked multi-match
        // mode.
        try {
            //如果最大过关数小于3 且之前选中的有糊弄过关  则需要清空选择
            if (maxMatchCount < matchGroupSize && selectedGroupSize != 0) {
                resetSelection();
                minPrize = 0;
                maxPrize = 0;
                prizeText = "";
                betAmount = 0;
                refreshSelection();
            } else {
                if ((!singleMode && lockedMode)) {
                    // The saved group still fits the cap (or none is saved): reselect the saved
                    // button, falling back to the last mixed button and clearing the saved id if
                    // it is gone.
                    if (selectedGroupSize == 0 || maxMatchCount >= selectedGroupSize) {
                        // 如果上次选中了
                        if (selectedGroupSize != 0 && mixButtons != null && mixButtons.length > 0) {
                            boolean foundMark = false;
                            // 处理已被选中的项
                            for (MyButton mixButton : mixButtons) {
                                if (mixButton != null && mixButton.getId() == selectedMixId) {
                                    selectMixButton(mixButton);
                                    foundMark = true;
                                    break;
                                }
                            }
                            // 未找到上次的状态
                            if (!foundMark) {
                                selectMixButton(mixButtons[mixButtons.length - 1]);
                                selectedMixId = -1;
                            }
                        }
                    }
                    // 如果当前最大串关小于上次保存的剩余串关，则选择最后一个按钮
                    else {
                        // The cap is now smaller than the saved group, so the last mixed button
                        // (largest group still allowed) is chosen and the saved id is cleared.
                        if (mixButtons != null && mixButtons.length > 0) {
                            MyButton matchButton = mixButtons[mixButtons.length - 1];
                            selectedMixId = -1;
                            selectMixButton(matchButton);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 抽取判断选中混合过关处理逻辑
    private void selectMixButton(MyButton button) {
        // Selects without deselecting other buttons; callers run it only during restore, when
        // nothing else in the mixed family is selected.
        button.setOnClick(true);
        button.switchBg();
        applyGroupButton(button);
        freeMode = false;
        messageView.setText(mixMessages[button.getId()]);
    }

    /**
     * Clears only the mixed-group choice; free selections and totals are left as they are.
     */
    final void resetSelection() {
        selectedGroupSize = 0;
        selectedMixId = -1;
    }

    /**
     * 创建每一行的button
     */
    private LinearLayout createFreeRow(LinearLayout parentLayout,
                                       int amount, int title, MyButton[] buttons, int max, int minAliveCount) {
        // Builds one row of amount free buttons; title is the row number, so ids run from title *
        // max; with max 3, row 1 holds ids 3, 4, 5.
        LinearLayout mark = new LinearLayout(context);
        for (int i = 0; i < amount; i++) {
            int id = title * max + i;
            MyButton button = createButton(i, id, context.getResources().getString(checkTextIds[id]), true);
            buttons[id] = button;
            // 处理允许最小串关数的按钮
            if (id < minAliveCount) {
                button.setEnable(Color.GRAY, R.drawable.common_btn_normal);
            }
            mark.addView(button);
            // Recorded so refreshSelection knows this id exists in the current layout.
            filledButtonIds.put(id, true);
        }
        parentLayout.addView(mark);
        return parentLayout;
    }

    /**
     * 创建混合过关的每一行按钮
     */
    private void createMixRow(LinearLayout parentLayout,
                              int title, int amount, int aliveCount,
                              int min, int matches) {
        // Builds one row of mixed buttons with ids from title * matchGroupSize; aliveCount greys
        // leading ids, then a second rule greys groups needing every match.
        LinearLayout mark = new LinearLayout(context);

        // Number of mixed buttons for one match fewer; e.g. with 5 matches this is 6, so ids 6 to
        // 11 (the 5-match groups) are greyed when within the cap.
        int maxMatches = getCombinationCount(matches - 1, true);

        boolean state = isOverLimit(matches, min);
        for (int i = 0; i < amount; i++) {
            int id = title * matchGroupSize + i;
            MyButton button = createButton(i, id, context.getResources().getString(radioTextIds[id]), false);
            mixButtons[id] = button;

            // 处理允许的组合糊弄过关的玩法
            if (id < aliveCount) {
                button.setEnable(Color.GRAY, R.drawable.common_btn_normal);
            }
            // 处理允许最大串关数的按钮
            else if (!state) {
                if (id >= maxMatches) {
                    button.setEnable(Color.GRAY, R.drawable.common_btn_normal);
                }
            }
            mark.addView(button);
        }
        parentLayout.addView(mark);
    }

    /**
     * Hides the hint and layout for lottery "3011", and for "3010" when the play area type is 0,
     * but still builds the buttons so restore and text methods have them.
     */
    public void addMixButtons(LinearLayout mixedLayout,
                              int matchCount) {
        if ("3011".equals(lotteryId)) {
            mixHintView.setVisibility(View.GONE);
            mixedLayout.setVisibility(View.GONE);
        } else if ("3010".equals(lotteryId) && PublicMethod.getPlayAreaType(this.matches) == 0) {
            mixHintView.setVisibility(View.GONE);
            mixedLayout.setVisibility(View.GONE);
        }
        // Same cap as the free buttons; e.g. 4 matches give 6 mixed buttons, built as two full
        // rows.
        int btnCount = getCombinationCount(matchCount > maxMatchCount ? maxMatchCount : matchCount, true);
        int boundMin = betFormatter.getMinPassCount();
        int minMatches = getComboIndex(boundMin, true);
        this.mixButtons = new MyButton[btnCount];

        // Exactly 3 buttons go through the else branch as a single row, which gives the same
        // layout as one full row.
        if (btnCount > matchGroupSize) {
            int remainder = btnCount % matchGroupSize;
            int loops = btnCount / matchGroupSize;
            for (int i = 0; i < loops; i++) {
                createMixRow(mixedLayout, i, matchGroupSize, minMatches, boundMin, matchCount);
            }
            if (remainder != 0) {
                createMixRow(mixedLayout, loops, remainder, minMatches, boundMin, matchCount);
            }
        } else {
            createMixRow(mixedLayout, 0, btnCount, minMatches, boundMin, matchCount);
        }
        // Runs after all rows exist because it selects buttons by index and id.
        refreshMixButtons();
    }

    /**
     * The boolean parameter is true for free buttons and false for mixed buttons; it picks the
     * click path in MyButtonListener and limits the automatic default to free buttons.
     */
    private MyButton createButton(int id, int valueId, String sp, boolean matchGroupSize) {
        MyButton matchButton = new MyButton(context);
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth,
                    buttonHeight);
            // The first button of each row gets no left margin, so three buttons plus two margins
            // fit the width from calcButtonSizes.
            if (id == 0) {
                params.setMargins(0, buttonMargin, 0, 0);
            } else {
                params.setMargins(buttonMargin, buttonMargin, 0, 0);
            }
            matchButton.setLayoutParams(params);
            matchButton.setBtnText(sp);
            matchButton.initBg(buttonBgIds);
            matchButton.setPaintColorArray(buttonColors);
            matchButton.setTextY(buttonTextY);
            matchButton.setId(valueId);

            // With no mixed group saved and not locked, the last free button (largest pass) starts
            // selected and flagged as default; its amounts are not added here, which onButtonClick
            // relies on.
            if (selectedGroupSize == 0 && !lockedMode) {
                if (valueId == freeButtons.length - 1 && matchGroupSize && defaultFirstSelected) {
                    matchButton.setOnClick(true);
                    matchButton.setDefaultBtn(true);
                    messageView.setText(freeMessages[matchButton.getId()]);
                }
            }
            // Applies the background for the selected state just set, so the default shows as
            // selected.
            matchButton.switchBg();
            MyButtonListener buttonListener = new MyButtonListener(matchGroupSize, matchButton);
            matchButton.setOnClickListener(buttonListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return matchButton;
    }

    /**
     * One listener per button, holding that button and whether it is a free button.
     */
    protected class MyButtonListener implements View.OnClickListener {
        MyButton myButton;
        private boolean matchGroupSize;

        protected MyButtonListener(boolean matchGroupSize,
                                   MyButton currentButton) {
            this.matchGroupSize = matchGroupSize;
            this.myButton = currentButton;
        }

        public void onClick(View view) {
            if (matchGroupSize) {
                onButtonClick(myButton);
            } else {
                // Mixed buttons act as a single choice across both families: selecting one clears
                // every free button and every other mixed button; deselect only affects enabled
                // buttons.
                myButton.onAction();
                if (myButton.isOnClick()) {
                    // 混合过关只保留当前选中项
                    if (freeButtons != null) {
                        for (MyButton button : freeButtons) {
                            deselectButton(button);
                        }
                    }
                    for (MyButton button : mixButtons) {
                        if (button != myButton) {
                            deselectButton(button);
                        }
                    }
                    // Saved so a rebuild can restore this group.
                    selectedMixId = myButton.getId();
                    freeMode = false;
                    messageView.setText(mixMessages[myButton.getId()]);
                    // Replaces the bet count and prize bounds with this group's values.
                    applyGroupButton(myButton);
                } else {
                    // Deselecting the only mixed choice clears the saved group and zeroes totals.
                    resetSelection();
                    messageView.setText("");
                    resetAmounts();
                }
            }
        }
    }

    /**
     * Toggles a free button, keeps selectedButtonIds in step, handles the first click on the
     * auto-selected default, and otherwise clears mixed buttons and adds or removes this button's
     * amounts.
     */
    private void onButtonClick(MyButton currentButton) {
        currentButton.onAction();
        // View(自由过关)按钮选中时操作
        if (currentButton.isOnClick()) {
            messageView.setText(freeMessages[currentButton.getId()]);
            // Every currently selected free button is recorded, not just this one.
            for (MyButton freeBtn : freeButtons) {
                if (freeBtn.isOnClick()) {
                    selectedButtonIds.put(freeBtn.getId(), true);
                }
            }
        } else {
            // After a deselect the message shows the highest-indexed button still selected, since
            // the loop does not stop at the first match; with none left it is cleared.
            boolean stateMachine = true;
            for (int i = 0; i < freeButtons.length; i++) {
                if (freeButtons[i].isOnClick()) {
                    messageView.setText(freeMessages[i]);
                    stateMachine = false;
                }
            }
            if (stateMachine) {
                messageView.setText("");
            }
            if (selectedButtonIds.containsKey(currentButton.getId())) {
                selectedButtonIds.remove(currentButton.getId());
            }
        }
        // Any click on a non-default button ends the default phase, so a later click on the old
        // default is handled normally.
        if (!currentButton.isDefaultBtn()) {
            defaultPending = false;
        }
        // 处理默认选中项
        if (currentButton.isDefaultBtn() && defaultPending) {
            currentButton.setDefaultBtn(false);
            defaultPending = false;
            resetAmounts();
            return;
        } else {
            if (pendingReset) {
                resetAmounts();
                pendingReset = false;
            }
            // 如果处于混合过关
            if (mixButtons != null) {
                for (MyButton button : mixButtons) {
                    deselectButton(button);
                }
            }
            freeMode = true;
            updateAmounts(currentButton);
        }
    }

    /**
     * 是否为自由过关模式
     *
     * @return 自由模式true，混合模式false
     */
    public boolean isFreeMode() {
        return freeMode;
    }

    /**
     * Ids of selected free buttons in ascending order; each id i means a pass over i + 2 matches.
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (MyButton button : freeButtons) {
            if (button != null && button.isOnClick()) {
                selectedIds.add(button.getId());
            }
        }
        return selectedIds;
    }

    /**
     * 设置指定按钮为未选中, 并重置默认选中项
     *
     * @param button 过关按钮
     */
    void deselectButton(MyButton button) {
        // Greyed buttons are skipped, so they keep whatever selected state they had.
        if (button.isEnabled()) {
            button.setOnClick(false);
            button.switchBg();
            button.setDefaultBtn(false);
        }
    }

    /**
     * Zeroes bet count and prize bounds and redraws at once; callers use it when the selection
     * becomes empty.
     */
    final void resetAmounts() {
        minPrize = 0.00;
        maxPrize = 0.00;
        betAmount = 0;
        updatePrize();
    }

    /**
     * 设置当前选中按钮的投注金额与奖金
     *
     * @param button 自由过关按钮
     */
    void updateAmounts(MyButton button) {
        // Adds or subtracts this button's pass: id 1 means k = 1 + 3 - 1 = 3, so the prize sum and
        // bet count for 3-match passes move with it. maxPrize is then recomputed from the lowest
        // selected pass rather than accumulated.
        int id = button.getId();
        // Refreshes per-match prize fields for the special lottery cases before getAmountFor reads
        // them.
        prepareMatches();
        if (button.isOnClick()) {
            if (canSelect()) {
                minPrize += getAmountFor(id + matchGroupSize - 1);
                betAmount += getBetCount(id + matchGroupSize - 1);
            } else {
                button.setOnClick(false);
            }
        } else {
            minPrize -= getAmountFor(id + matchGroupSize - 1);
            betAmount -= getBetCount(id + matchGroupSize - 1);
        }
        // 0 means no free button is selected, which forces maxPrize to 0 instead of asking for a
        // pass over 0 matches.
        int firstSelected = getFirstSelectedValue();
        if (firstSelected == 0) {
            maxPrize = 0;
        } else {
            maxPrize = calcPrizeFor(firstSelected);
        }
        updatePrize();
    }

    /**
     * Adds one pass size's prize to the running minimum; in single mode the bet count is
     * recomputed from all selected counts rather than accumulated, and maxPrize is replaced by
     * this pass size's bound.
     */
    private void addAmount(int valueId) {
        prepareMatches();
        minPrize += getAmountFor(valueId);
        //计算投注注数和投注金额
        if (singleMode) {
            betAmount = PublicMethod.getSingleBetCount(selectedCounts);
        } else {
            betAmount += getBetCount(valueId);
        }
        maxPrize = calcPrizeFor(valueId);

        updatePrize();
    }

    /**
     * For lottery "3011" and the special "3010" case, each match's prize fields are initialised
     * through DanUtils before calcFreeAmount or calcMinPrize multiply them; other lotteries take
     * odds from the formatter and skip this.
     */
    private void prepareMatches() {
        try {
            if ("3011".equals(lotteryId) || isSpecialLottery()) {
                for (int i = 0; i < this.matches.size(); i++) {
                    DanUtils.initMatchPrize(this.matches.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-mode bet count from all selected option counts; it does not redraw the views.
     */
    public void refreshBetAmount() {
        betAmount = PublicMethod.getSingleBetCount(selectedCounts);
    }


    // 按混合过关按钮计算注数与奖金
    void applyGroupButton(MyButton button) {
        // countForGroup also stores the group's match count in selectedGroupSize, which the
        // restore logic reads later.
        betAmount = countForGroup(button.getBtnText());
        if (!canSelect()) {
            button.setOnClick(false);
        } else {
            updatePrizeByGroup(button.getBtnText());
            updatePrize();
        }
    }

    /**
     * Space-separated labels of the selected buttons in the active family, with a trailing space;
     * empty when nothing is selected.
     */
    public String getSelectedText() {
        StringBuffer selectedText = new StringBuffer();
        try {
            if (freeMode) {
                if (this.freeButtons != null) {
                    for (MyButton myButton : this.freeButtons) {
                        if (myButton.isOnClick()) {
                            selectedText.append(myButton.getBtnText()).append(" ");
                        }
                    }
                }
            } else {
                if (this.mixButtons != null) {
                    for (MyButton myButton : this.mixButtons) {
                        if (myButton.isOnClick()) {
                            selectedText.append(myButton.getBtnText()).append(" ");
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectedText.toString();
    }

    /**
     * 当前筛选的方案是否超过允许的最大过关数
     *
     * @param matches 赛事数目
     * @param minimum 允许的最少过关数
     */
    public boolean isOverLimit(int matches, int minimum) {
        // True when there is no positive minimum or the match count exceeds the cap; e.g. 5
        // matches with cap 8 and minimum 2 gives false, 10 matches gives true.
        if (minimum <= 0 || matches > maxMatchCount) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 第一个选中的场次
     */
    public int getFirstSelectedValue() {
        // Maps the lowest selected free id to its pass size (id 0 gives 2); returns 0 when none is
        // selected.
        int first = 0;
        for (int i = 0; i < freeButtons.length; i++) {
            if (freeButtons[i].isOnClick()) {
                first = i + matchGroupSize - 1;
                break;
            }
        }
        return first;
    }

    /**
     * 获取可以选择的按钮的数目总和
     *
     * @param type          赛事数目
     * @param isMixedPlayed 是否为混合过关
     * @return 按钮数目
     */
    private int getCombinationCount(int type, boolean isMixedPlayed) {
        // Number of buttons for a match count: free buttons are one per pass size from 2 up, so 5
        // matches give 4; mixed counts are the running totals of radioTextIds. Counts above 8 use
        // the 8-match values, and 0 or 1 give no buttons.
        int result = 0;
        switch (type) {

            case 8:
                result = isMixedPlayed ? 32 : 7;
                break;
            case 7:
                result = isMixedPlayed ? 26 : 6;
                break;
            case 6:
                result = isMixedPlayed ? 21 : 5;
                break;
            case 5:
                result = isMixedPlayed ? 12 : 4;
                break;
            case 4:
                result = isMixedPlayed ? 6 : 3;
                break;
            case 3:
                result = 2;
                break;
            case 2:
                result = isMixedPlayed ? 0 : 1;
                break;
            case 1:
            case 0:
                result = 0;
                break;
            default:
                result = isMixedPlayed ? 32 : 7;
                break;
        }

        return result;
    }

    /**
     * 获得当前模式的起始索引
     *
     * @param start         过关始数
     * @param isMixedPlayed 是否为混合过关
     */
    public int getComboIndex(int start, boolean isMixedPlayed) {
        // Free mode returns start - 1, so a minimum of 3 greys ids 0 and 1; 8 and 9 both give 7.
        // Mixed mode returns 32 for 1 to 9, and any other start gives 0.
        int type = 0;
        switch (start) {
            case 1:
                type = isMixedPlayed ? 32 : 0;
                break;
            case 2:
                type = isMixedPlayed ? 32 : 1;
                break;

            case 3:
                type = isMixedPlayed ? 32 : 2;
                break;
            case 4:
                type = isMixedPlayed ? 32 : 3;
                break;
            case 5:
                type = isMixedPlayed ? 32 : 4;
                break;
            case 6:
                type = isMixedPlayed ? 32 : 5;
                break;
            case 7:
                type = isMixedPlayed ? 32 : 6;
                break;
            case 8:
            case 9:
                type = isMixedPlayed ? 32 : 7;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }


    public String getBetText() {
        // Bet string for whichever family is active; empty when that family has nothing selected.
        return freeMode ? buildFreeBetText() : buildMixBetText();
    }

    /**
     * Drops per-match selection data and all totals and returns to free mode; saved button ids and
     * the mixed choice are kept.
     */
    public void resetAll() {
        clearSelectionData();
        minPrize = 0;
        maxPrize = 0;
        prizeText = "";
        betAmount = 0;
        freeMode = true;
    }

    /**
     * Leaves betAmount and prizeText alone; resetAll clears those as well.
     */
    private void clearSelectionData() {
        danFlags.clear();
        selectedCounts.clear();
        selectedMatchCount = 0;
        minPrize = 0;
        maxPrize = 0;
    }


    /**
     * 自由过关选择返回内容
     */
    private String buildFreeBetText() {
        // Each selected free label is turned into a bet code with the full match list and joined
        // with "!", e.g. two selections give "a!b". An exception before the join leaves the result
        // empty.
        StringBuffer selectedText = new StringBuffer();
        String bet = "";
        try {
            for (int i = 0; i < freeButtons.length; i++) {
                MyButton button = freeButtons[i];
                if (button.isOnClick()) {
                    selectedText.append(betFormatter.formatBetCode(button.getBtnText(), this.matches)).append("!");
                }
            }
            if (selectedText.length() != 0) {
                bet = selectedText.substring(0, selectedText.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bet;
    }

    /**
     * 胆码投注内容
     */
    public String getDanText() {
        // Only produced while at least one bet is counted, so an empty selection yields an empty
        // string.
        StringBuffer selectedText = new StringBuffer();
        try {
            if (betAmount > 0) {
                selectedText.append(betFormatter.formatBetCode(context.getString(R.string.jc_touzhu_DAN), this.matches));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedText.toString();
    }


    /**
     * 糊弄过关选择返回内容
     */
    private String buildMixBetText() {
        // Same joining as the free variant, applied to the mixed buttons; the check after the try
        // returns an empty string whenever nothing was appended.
        String mixBetText = "";
        StringBuffer selectedText = new StringBuffer();
        try {
            for (int i = 0; i < mixButtons.length; i++) {
                MyButton button = mixButtons[i];
                if (button.isOnClick()) {

                    selectedText.append(betFormatter.formatBetCode(button.getBtnText(), this.matches)).append("!");
                }
            }
            if (selectedText.length() != 0) {
                mixBetText = selectedText.substring(0, selectedText.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedText == null || "".equals(selectedText) || selectedText.length() == 0) {
            mixBetText = "";
        }
        return mixBetText;
    }

    /**
     * 计算混合过关的投注注数
     *
     * @param groupName 过关名称
     * @return 注数
     */
    private int countForGroup(String groupName) {
        // Matches the label against each mixed-group resource string and sums sub-combination bet
        // counts for the sizes in that group; e.g. the radio4_11 label sums sizes 2, 3 and 4
        // within 4 matches. A label matching no entry returns 0 and leaves selectedGroupSize
        // unchanged.
        int count = 0;
        if (groupName.equals(getStringRes(R.string.jc_touzhu_radio3_3))) {
            count = countCombos(3, 2);
            selectedGroupSize = 3;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            count = countCombos(3, 2) + countCombos(3, 3);
            selectedGroupSize = 3;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio4_4))) {
            count = countCombos(4, 3);
            selectedGroupSize = 4;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            count = countCombos(4, 3) + countCombos(4, 4);
            selectedGroupSize = 4;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio4_6))) {
            count = countCombos(4, 2);
            selectedGroupSize = 4;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            count = countCombos(4, 2) + countCombos(4, 3) + countCombos(4, 4);
            selectedGroupSize = 4;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_5))) {
            count = countCombos(5, 4);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            count = countCombos(5, 4) + countCombos(5, 5);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_10))) {
            count = countCombos(5, 2);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            count = countCombos(5, 3) + countCombos(5, 4) + countCombos(5, 5);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_20))) {
            count = countCombos(5, 2) + countCombos(5, 3);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            count = countCombos(5, 2) + countCombos(5, 3) + countCombos(5, 4) + countCombos(5, 5);
            selectedGroupSize = 5;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_6))) {
            count = countCombos(6, 5);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            count = countCombos(6, 5) + countCombos(6, 6);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_15))) {
            count = countCombos(6, 2);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_20))) {
            count = countCombos(6, 3);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            count = countCombos(6, 4) + countCombos(6, 5) + countCombos(6, 6);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_35))) {
            count = countCombos(6, 2) + countCombos(6, 3);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            count = countCombos(6, 3) + countCombos(6, 4) + countCombos(6, 5) + countCombos(6, 6);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_50))) {
            count = countCombos(6, 2) + countCombos(6, 3) + countCombos(6, 4);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            count = countCombos(6, 2) + countCombos(6, 3) + countCombos(6, 4)
                    + countCombos(6, 5) + countCombos(6, 6);
            selectedGroupSize = 6;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio7_7))) {
            count = countCombos(7, 6);
            selectedGroupSize = 7;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio7_8))) {
            count = countCombos(7, 6) + countCombos(7, 7);
            selectedGroupSize = 7;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio7_21))) {
            count = countCombos(7, 5);
            selectedGroupSize = 7;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio7_35))) {
            count = countCombos(7, 4);
            selectedGroupSize = 7;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio7_120))) {
            count = countCombos(7, 2) + countCombos(7, 3) + countCombos(7, 4)
                    + countCombos(7, 5) + countCombos(7, 6) + countCombos(7, 7);
            selectedGroupSize = 7;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_8))) {
            count = countCombos(8, 7);
            selectedGroupSize = 8;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_9))) {
            count = countCombos(8, 7) + countCombos(8, 8);
            selectedGroupSize = 8;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_28))) {
            count = countCombos(8, 6);
            selectedGroupSize = 8;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_56))) {
            count = countCombos(8, 5);
            selectedGroupSize = 8;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_70))) {
            count = countCombos(8, 4);
            selectedGroupSize = 8;
        } else if (groupName.equals(getStringRes(R.string.jc_touzhu_radio8_247))) {
            count = countCombos(8, 2) + countCombos(8, 3) + countCombos(8, 4) +
                    countCombos(8, 5) + countCombos(8, 6) + countCombos(8, 7) + countCombos(8, 8);
            selectedGroupSize = 8;
        }
        return count;
    }

    /**
     * Bet count for passes of selectedGroupCount matches inside groups of teamCount, using every
     * selected match's option count and the dan flags.
     */
    private int countCombos(int teamCount, int selectedGroupCount) {
        return PublicMethod.getSubsetBetCount(teamCount, selectedCounts, selectedGroupCount,
                danFlags, countDanMatches());
    }

    /**
     * resetAll already clears selection data and collectSelectedMatches clears it again, so
     * calling this twice is harmless.
     */
    private void reloadMatches() {
        resetAll();
        collectSelectedMatches();
    }

    /**
     * Rebuilds the parallel lists: each match with a non-empty selectedStateMap contributes its
     * option count as a string and its dan flag. Entries are not null-checked here.
     */
    public void collectSelectedMatches() {
        clearSelectionData();

        if (matches != null && matches.size() > 0) {
            for (JCAgainstDataBean b : matches) {
                int count = b.selectedStateMap.size();
                if (count > 0) {
                    selectedCounts.add("" + b.selectedStateMap.size());
                    ++selectedMatchCount;
                    if (b.isDan()) {
                        danFlags.add(true);
                    } else {
                        danFlags.add(false);
                    }
                }
            }
        }
    }

    // 奖金详情
    private void updatePrizeByGroup(String tag) {
        // Overwrites both bounds for the chosen group: the minimum is the sum of group prizes for
        // every sub-size in the group, and the maximum is the bound for its smallest sub-size.
        if (tag.equals(getStringRes(R.string.jc_touzhu_radio3_3))) {
            minPrize = calcMinPrizeFor(3, 2);
            maxPrize = calcMaxPrizeFor(3, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            minPrize = calcMinPrizeFor(3, 2) + calcMinPrizeFor(3, 3);
            maxPrize = calcMaxPrizeFor(3, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio4_4))) {
            minPrize = calcMinPrizeFor(4, 3);
            maxPrize = calcMaxPrizeFor(4, 3);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            minPrize = calcMinPrizeFor(4, 3) + calcMinPrizeFor(4, 4);
            maxPrize = calcMaxPrizeFor(4, 3);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio4_6))) {
            minPrize = calcMinPrizeFor(4, 2);
            maxPrize = calcMaxPrizeFor(4, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            minPrize = calcMinPrizeFor(4, 2) + calcMinPrizeFor(4, 3) + calcMinPrizeFor(4, 4);
            maxPrize = calcMaxPrizeFor(4, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_5))) {
            minPrize = calcMinPrizeFor(5, 4);
            maxPrize = calcMaxPrizeFor(5, 4);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            minPrize = calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 4);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_10))) {
            minPrize = calcMinPrizeFor(5, 2);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            // e.g. the radio5_16 label sums sizes 3, 4 and 5 for the minimum and takes the bound
            // at size 3 for the maximum.
            minPrize = calcMinPrizeFor(5, 3) + calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 3);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_20))) {
            minPrize = calcMinPrizeFor(5, 2) + calcMinPrizeFor(5, 3);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            minPrize = calcMinPrizeFor(5, 2) + calcMinPrizeFor(5, 3) + calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_6))) {
            minPrize = calcMinPrizeFor(6, 5);
            maxPrize = calcMaxPrizeFor(6, 5);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            minPrize = calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 5);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_15))) {
            minPrize = calcMinPrizeFor(6, 2);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_20))) {
            minPrize = calcMinPrizeFor(6, 3);
            maxPrize = calcMaxPrizeFor(6, 3);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            minPrize = calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 4);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_35))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            minPrize = calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 3);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_50))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio7_7))) {
            minPrize = calcMinPrizeFor(7, 6);
            maxPrize = calcMaxPrizeFor(7, 6);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio7_8))) {
            minPrize = calcMinPrizeFor(7, 6) + calcMinPrizeFor(7, 7);
            maxPrize = calcMaxPrizeFor(7, 6);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio7_21))) {
            minPrize = calcMinPrizeFor(7, 5);
            maxPrize = calcMaxPrizeFor(7, 5);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio7_35))) {
            minPrize = calcMinPrizeFor(7, 4);
            maxPrize = calcMaxPrizeFor(7, 4);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio7_120))) {
            minPrize = calcMinPrizeFor(7, 2) + calcMinPrizeFor(7, 3) + calcMinPrizeFor(7, 4) + calcMinPrizeFor(7, 5) + calcMinPrizeFor(7, 6) + calcMinPrizeFor(7, 7);
            maxPrize = calcMaxPrizeFor(7, 2);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_8))) {
            minPrize = calcMinPrizeFor(8, 7);
            maxPrize = calcMaxPrizeFor(8, 7);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_9))) {
            minPrize = calcMinPrizeFor(8, 7) + calcMinPrizeFor(8, 8);
            maxPrize = calcMaxPrizeFor(8, 7);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_28))) {
            minPrize = calcMinPrizeFor(8, 6);
            maxPrize = calcMaxPrizeFor(8, 6);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_56))) {
            minPrize = calcMinPrizeFor(8, 5);
            maxPrize = calcMaxPrizeFor(8, 5);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_70))) {
            minPrize = calcMinPrizeFor(8, 4);
            maxPrize = calcMaxPrizeFor(8, 4);
        } else if (tag.equals(getStringRes(R.string.jc_touzhu_radio8_247))) {
            minPrize = calcMinPrizeFor(8, 2) + calcMinPrizeFor(8, 3) + calcMinPrizeFor(8, 4) + calcMinPrizeFor(8, 5) + calcMinPrizeFor(8, 6) + calcMinPrizeFor(8, 7) + calcMinPrizeFor(8, 8);
            maxPrize = calcMaxPrizeFor(8, 2);
        }
        // Redraws at once; applyGroupButton redraws again afterwards.
        updatePrize();
    }

    private String getStringRes(int resId) {
        return context.getString(resId);
    }

    private boolean canSelect() {
        return true;
    }

    /**
     * 获得某过关玩法金额
     */
    private double getAmountFor(int groupNum) {
        // Prize sum for passes of groupNum matches: from the formatter's odds list and the dan
        // data for most lotteries, or from the per-combination product of match max prizes for
        // "3011" and the special "3010" case.
        return !"3011".equals(lotteryId) && !isSpecialLottery() ? com.briderel.util.lottery.PrizeCalculator.calcPrizeSum(betFormatter.getOddsList(matches), groupNum, danFlags,
                countDanMatches()) : calcFreeAmount(groupNum);
    }

    /**
     * 按场次组合累加过关金额
     */
    private double calcFreeAmount(int k) {
        // Sums the prize over every k-match combination of the full match list; when the list has
        // exactly k matches there is one combination and it is computed directly. Each
        // combination's value is the product from calcPrize using max prizes.
        double min = 0;
        if (matches.size() == k) {
            min = calcPrize(matches, true);
        } else {
            List combos = PublicMethod.buildCombinations(matches.size(), k);
            for (int i = 0; i < combos.size(); i++) {
                int cut[] = (int[]) combos.get(i);
                List<JCAgainstDataBean> temp = new ArrayList<JCAgainstDataBean>();
                for (int j = 0; j < cut.length; j++) {
                    temp.add(matches.get(cut[j]));
                }
                min += calcPrize(temp, true);
            }
        }

        return min;
    }

    /**
     * 计算最小奖金
     */
    private double calcMinPrize(int k) {
        // Smallest non-zero combination prize using each match's min prize, so combinations that
        // come out as 0 never become the minimum. With exactly k matches the single product is
        // returned even if it is 0; with no non-zero combination the result is 0.
        double min = 0;
        List<Double> minList = new ArrayList<Double>();
        if (matches.size() == k) {
            min = calcPrize(matches, false);
        } else {
            List combos = PublicMethod.buildCombinations(matches.size(), k);
            for (int i = 0; i < combos.size(); i++) {
                int cut[] = (int[]) combos.get(i);
                List<JCAgainstDataBean> temp = new ArrayList<JCAgainstDataBean>();
                for (int j = 0; j < cut.length; j++) {
                    temp.add(matches.get(cut[j]));
                }
                double result_min = calcPrize(temp, false);
                if (result_min != 0) {
                    minList.add(result_min);
                }
            }

            if (minList.size() > 0) {
                Collections.sort(minList);
                min = minList.get(0);
            } else {
                min = 0;
            }
        }
        return min;
    }

    /**
     * 计算一次过关方式的奖金
     */
    private double calcPrize(List<JCAgainstDataBean> _ms, boolean isFree) {
        // Multiplies each match's max prize (isFree) or min prize, then doubles. e.g. prizes 1.5
        // and 2.0 give 1 × 1.5 × 2.0 = 3.0, then 6.0. Null or empty input returns 0.
        double result = 0;
        if (_ms != null && _ms.size() != 0) {
            result = 1;
            try {
                for (int i = 0; i < _ms.size(); i++) {
                    double m = isFree ? _ms.get(i).getMaxprize() : _ms.get(i).getMinPrize();
                    // Each step goes through BigDecimal built from String.valueOf, so the product
                    // uses the decimal digits of each double rather than its binary value. An
                    // exception mid-loop returns the partial product.
                    result = new BigDecimal(String.valueOf(result)).multiply(new BigDecimal(String.valueOf(m))).doubleValue();
                }
                result = new BigDecimal(String.valueOf(result)).multiply(new BigDecimal("2")).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sum of prizes for groupNum-match passes inside groups of btnGroupNum, from the formatter's
     * odds list and dan data.
     */
    private double calcMinPrizeFor(int btnGroupNum, int groupNum) {
        return com.briderel.util.lottery.PrizeCalculator.calcGroupPrizeSum(btnGroupNum, betFormatter.getOddsList(matches), groupNum, danFlags,
                countDanMatches());
    }

    private double calcMaxPrizeFor(int btnGroupNum, int groupNum) {
        // When more matches are dans than the pass size, the dan variant is used and also receives
        // the option counts.
        int danCount = this.countDanMatches();
        return danCount > groupNum ? PrizeCalculator.calcDanGroupBoundPrize(betFormatter.getOddsList(matches),
                selectedCounts, danFlags, btnGroupNum, groupNum, danCount)
                : PrizeCalculator.calcGroupBoundPrize(btnGroupNum, betFormatter.getOddsList(matches),
                groupNum, danFlags, danCount);
    }

    /**
     * 计算给定过关方式的奖金
     */
    private double calcPrizeFor(int k) {
        // Upper prize for passes of k matches; for "3011" and the special "3010" case it is
        // instead the smallest non-zero combination product from calcMinPrize. Any exception
        // returns 0.
        try {
            double max = 0;
            if (!"3011".equals(lotteryId) && !isSpecialLottery()) {
                max = com.briderel.util.lottery.PrizeCalculator
                        .calcBoundPrize(betFormatter.getOddsList(matches), k, danFlags,
                                countDanMatches());
            } else {
                max = calcMinPrize(k);
            }
            return max;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 是否需按场次组合计算奖金
     */
    private boolean isSpecialLottery() {
        // Only lottery "3010" combined with play area type 0 takes the per-combination prize path.
        return "3010".equals(lotteryId) && PublicMethod.getPlayAreaType(matches) == 0;
    }

    /**
     * Number of true entries in danFlags, i.e. selected matches marked as dan.
     */
    private int countDanMatches() {
        int i = 0;
        for (int f = 0; f < danFlags.size(); f++) {
            if (danFlags.get(f)) {
                ++i;
            }
        }
        return i;
    }

    /**
     * 获得注数
     *
     * @param k 过关方式中的单关数
     */
    public int getBetCount(int k) {
        // k is a pass size; 0 (no selection, as from getFirstSelectedValue) returns 0 without
        // calling the helper.
        return k == 0 ? 0 : PublicMethod.sumProductsWithFilter(selectedCounts, k, danFlags, this
                .countDanMatches());// 过关方式对应的注数
    }

    /**
     * 投注的倍数
     */
    private int getMultiple() {
        // Parses the multiple typed by the user; anything that fails to parse yields 0, which
        // zeroes the total and the multiplied prize range.
        int multiple = 0;
        try {
            multiple = Integer.valueOf(PublicMethod.toNumberString(this.multipleInput.getText()
                    .toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiple;
    }

    /**
     * 更新奖金显示和投注金额显示
     */
    public void updatePrize() {
        // Single mode builds range text from odds helpers (with a separate end value for "3011"
        // and the special case); other modes format the stored bounds times the multiple. The
        // summary line is redrawn after either.
        if (singleMode) {
            if (getSelectedMatches(matches).size() > 0) {
                if (!isSpecialLottery() && !"3011".equals(lotteryId)) {
                    prizeText = com.briderel.util.lottery.PrizeCalculator.getPrizeRangeText(betFormatter.getOddsList(matches), getMultiple());
                } else {
                    String mmText = com.briderel.util.lottery.PrizeCalculator.getPrizeStartText(betFormatter.getOddsBounds(matches),
                            getMultiple());
                    List odds = betFormatter.getOddsList(matches);
                    prizeText = mmText + "~"
                            + ("3011".equals(lotteryId) ?
                            com.briderel.util.lottery.PrizeCalculator.getMatchPrizeEndText(matches, getMultiple())
                            :
                            com.briderel.util.lottery.PrizeCalculator.getPrizeEndText(odds, getMultiple()));
                }
            } else {
                // No selected match shows a zero-to-zero range in the current currency unit.
                prizeText = "0.00" + currencyUnit + "~0.00" + currencyUnit;
            }
        } else {
            prizeText = formatPrizeRange(getMultiple());
        }
        updateSummary();
    }

    /**
     * Matches with at least one option in selectedStateMap; a null list gives an empty result.
     */
    private List<JCAgainstDataBean> getSelectedMatches(
            List<JCAgainstDataBean> _cms) {
        List<JCAgainstDataBean> selectedMatches = new ArrayList<>();
        if (_cms != null)
            for (JCAgainstDataBean _m : _cms) {
                if (_m.selectedStateMap.size() > 0) {
                    selectedMatches.add(_m);
                }
            }
        return selectedMatches;
    }

    /**
     * 重新统计已选场次并刷新注数与金额，不重建界面布局
     */
    public void refresh() {
        // Re-reads match selections and recomputes totals in place. In multi-match mode every
        // button, greyed ones included, is cleared and the default flags are dropped, so the user
        // must pick a pass again.
        collectSelectedMatches();

        if (singleMode) {
            betAmount = PublicMethod.getSingleBetCount(selectedCounts);
            updatePrize();
        }
        else {
            // Stops createButton from auto-selecting when this panel's buttons are rebuilt later.
            defaultFirstSelected = false;
            betAmount = 0;
            // A multiple of 0 makes both ends of the range 0; the stored bounds are not cleared.
            prizeText = formatPrizeRange(0);

            if (freeButtons != null) {
                for (MyButton button : freeButtons) {

                    button.setOnClick(false);
                    button.setDefaultBtn(false);
                    button.switchBg();
                }
            }
            if (mixButtons != null) {
                for (MyButton button : mixButtons) {
                    button.setOnClick(false);
                    button.setDefaultBtn(false);
                    button.switchBg();
                }
            }
            updateSummary();
        }
    }

    /**
     * The HTML variant also fills prizeView; the plain variant only writes the summary text.
     */
    public void updateSummary() {
        if (htmlSummary) {
            summaryView.setText(Html.fromHtml(buildSummaryHtml()));
            prizeView.setText(buildSimulatedPrizeText());
        } else {
            summaryView.setText(buildSummaryText());
        }
    }

    /**
     * e.g. 6 bets at multiple 2 render as "6注2倍" followed by a coloured total of 24 in the
     * currency unit.
     */
    public String buildSummaryHtml() {
        int multiple = getMultiple();
        StringBuffer amount = new StringBuffer();
        amount.append(betAmount).append("注").append(multiple).append("倍")
                .append("  ").append(PublicMethod.formatColorText("共" + getTotalAmount() + currencyUnit, "#f0af15"));
        return amount.toString();
    }

    public String buildSimulatedPrizeText() {
        StringBuffer amount = new StringBuffer();
        // Rewrites the stored prizeText too, so later reads already carry the current unit.
        prizeText = prizeText.replace("元", currencyUnit);
        return amount.append("模拟奖金:").append(prizeText).toString();
    }

    /**
     * Plain summary over two lines; the 认购 and 保底 values are always written as 0.
     */
    public String buildSummaryText() {
        int multiple = getMultiple();

        StringBuffer amount = new StringBuffer();
        amount.append(betAmount).append("注   ").append(multiple).append("倍\n").append("认购").
                append(0).append(currencyUnit + "   ").append("保底").
                append(0).append(currencyUnit + "    ").
                append("共").append(getTotalAmount()).append(currencyUnit);
        return amount.toString();
    }

    /**
     * Bets × multiple × 2 in long arithmetic; e.g. 6 bets at multiple 2 give 24.
     */
    public long getTotalAmount() {
        long amount = 0;
        try {
            amount = betAmount * getMultiple() * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return amount;
    }

    public String getPrizeText() {
        return prizeText;
    }

    /**
     * 奖金范围字符串
     *
     * @param multiple 投注倍数
     */
    public String formatPrizeRange(int multiple) {

        // Scales both bounds by the multiple and writes max first, then min, as "max~min" with the
        // unit and a trailing space; e.g. multiple 3 with min 4.5 and max 10 gives 30 then 13.5
        // before formatting. Minus signs are stripped, so bounds driven below zero by subtraction
        // show as positive.
        double minPrize = multiple * this.minPrize;
        double maxPrize = multiple * this.maxPrize;

        StringBuffer buffer = new StringBuffer();

        String tempMax = PublicMethod.formatTwoDecimals(maxPrize);
        if (!TextUtils.isEmpty(tempMax) && tempMax.contains("-")) {
            tempMax = tempMax.replace("-", "");
        }

        String tempMin = PublicMethod.formatTwoDecimals(minPrize);
        if (!TextUtils.isEmpty(tempMin) && tempMin.contains("-")) {
            tempMin = tempMin.replace("-", "");
        }


        buffer.append(tempMax).append(currencyUnit + "~")
                .append(tempMin).append(currencyUnit + " ");
        return buffer.toString();

    }

    /**
     * Label of the last free button for a match count: 2 gives index 0, 5 gives index 3, counts
     * above 8 give index 6; counts below 2 give index -1 and throw ArrayIndexOutOfBoundsException.
     */
    public int getCheckTextId(int position) {
        return this.checkTextIds[getCombinationCount(position, false) - 1];
    }

    public long getBetAmount() {
        return betAmount;
    }
}
