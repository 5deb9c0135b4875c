/*
 * Builds the pass-type button panel for a football bet slip and keeps the bet count, cost and
 * prize range in step with which buttons are pressed. bind stores the matches, views and data
 * source, loads each match's selection count and dan flag, and seeds the totals for the
 * preselected last free button. createView or recreateView then inflates the layout and lays out
 * free buttons in rows of three, plus combination buttons unless the play type is "5006". Each
 * button's listener receives this panel, and onButtonClick and restoreButtonAmounts adjust
 * totalCost, bonusEstimate and betCount before rewriting the summary views, while the text getters
 * read whichever button set freeMode marks as active.
 */
package com.briderel.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import betting.BetDataSource;

import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.lottery.PrizeCalculator;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FootballGuoguanPanel {


    public List<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * Labels for the combination buttons, indexed by button position; the 15 entries cover the
     * largest count convertSelectionCount returns for combinations.
     */
    private int[] radioTextIds = new int[]{R.string.jc_touzhu_radio2_3,
            R.string.jc_touzhu_radio3_4, R.string.jc_touzhu_radio3_7,
            R.string.jc_touzhu_radio4_5, R.string.jc_touzhu_radio4_11,
            R.string.jc_touzhu_radio4_15, R.string.jc_touzhu_radio5_6,
            R.string.jc_touzhu_radio5_16, R.string.jc_touzhu_radio5_26,
            R.string.jc_touzhu_radio5_31, R.string.jc_touzhu_radio6_7,
            R.string.jc_touzhu_radio6_22, R.string.jc_touzhu_radio6_42,
            R.string.jc_touzhu_radio6_57, R.string.jc_touzhu_radio6_63};

    /**
     * Free-mode messages, indexed by button id, or id plus 2 for "5006", so both label sets reach
     * the same message row.
     */
    private String[] freeSelectMessages;
    String[] hunheSelectMessages;
    /**
     * Free-button labels for most play types, indexed by button position, so position 0 always
     * shows the DAN label.
     */
    private int[] checkTextIds = new int[]{R.string.jc_touzhu_DAN,
            R.string.jc_touzhu_check1, R.string.jc_touzhu_check2,
            R.string.jc_touzhu_check3, R.string.jc_touzhu_check4,
            R.string.jc_touzhu_check5, R.string.jc_touzhu_check6,
            R.string.jc_touzhu_check7, R.string.jc_touzhu_check8,
            R.string.jc_touzhu_check9, R.string.jc_touzhu_check10,
            R.string.jc_touzhu_check11, R.string.jc_touzhu_check12,
            R.string.jc_touzhu_check13, R.string.jc_touzhu_check14};

    /**
     * Free-button labels for "5006": the list starts two entries later than checkTextIds, matching
     * the two fewer buttons convertSelectionCount yields for that play type.
     */
    private int[] checkTextIdsGuoguan = new int[]{R.string.jc_touzhu_check2,
            R.string.jc_touzhu_check3, R.string.jc_touzhu_check4,
            R.string.jc_touzhu_check5, R.string.jc_touzhu_check6,
            R.string.jc_touzhu_check7, R.string.jc_touzhu_check8,
            R.string.jc_touzhu_check9, R.string.jc_touzhu_check10,
            R.string.jc_touzhu_check11, R.string.jc_touzhu_check12,
            R.string.jc_touzhu_check13, R.string.jc_touzhu_check14};

    // 单选按钮区，按钮背景
    private int[] buttonBackgrounds = new int[]{
            R.drawable.common_btn_normal, R.drawable.common_btn_click};
    // 单选按钮区，按钮文字颜色
    private int[] buttonTextColors = new int[2];

    com.briderel.component.MyButton[] freeButtons;
    com.briderel.component.MyButton[] hunheButtons;

    // 已选赛事数
    private int selectedCount = 0;

    com.briderel.component.MyButton[] pageButtons = new com.briderel.component.MyButton[7];

    /**
     * Decides whether getSelectionText, getBetText and getSelectedText read freeButtons (true) or
     * hunheButtons (false).
     */
    boolean freeMode = true;

    /**
     * True while the auto-selected default button has not been clicked and no other free button
     * has been clicked; onButtonClick uses it to zero the seeded totals on that first click.
     */
    private boolean defaultPending = true;

    /**
     * Both button grids wrap after this many buttons, and the button width divides the screen by
     * it.
     */
    private final int columnCount = 3;
    private int buttonMargin = 0,buttonWidth = 0, buttonHeight = 0, buttonTextY = 0, screenWidth;

    TextView guoguanMessage;

    private String playType = "";

    /**
     * Caps the number of matches used when sizing the free and combination grids and when seeding
     * totals; bind and setMultiple overwrite it.
     */
    private int maxSelect = 15;

    /**
     * Holds one entry per match with a selection, in the same order as selectedCounts;
     * loadSelectedItems fills both lists together, so their indices line up.
     */
    private List<Boolean> danFlags = new ArrayList<Boolean>();
    private List<String> selectedCounts = new ArrayList<String>();
    /**
     * Filled from calcMaxPrize and calcCostAt results; formatAmountRange uses it as the upper end
     * of the prize range, not as the stake.
     */
    public double totalCost = 0;
    /**
     * Filled from calcMinPrize and calcPrizeAt results and used as the lower end of the prize
     * range.
     */
    public double bonusEstimate = 0;
    public long betCount = 0;
    private String theoryPrizeText = "";
    private TextView zuheLabel;

    private Context context;
    private List<FootBallSingleInfoBean> selectedMatches;
    private BetDataSource dataSource;

    /**
     * When true, createButton preselects the last free button and recreateView reseeds totals;
     * clearAll turns it off so rebuilt panels start with nothing pressed.
     */
    private boolean autoSelectLast = true;

    private TextView summaryView;
    private TextView theoryPrizeView;
    private TextView multipleInput;
    private boolean showHtmlSummary = true;

    /**
     * Must run before createView or recreateView, because button building needs the sizes, the dan
     * counts, the data source and the message arrays stored here.
     */
    public void bind(Context context,
                     List<FootBallSingleInfoBean> matches,
                     int maxSelect,
                     String playType,
                     boolean showHtmlSummary,
                     BetDataSource dataSource,
                     TextView summaryView,
                     TextView theoryPrizeView,
                     TextView multipleInput) {
        try {
            this.context = context;
            this.maxSelect = maxSelect;
            this.playType = playType;
            this.showHtmlSummary = showHtmlSummary;
            // 保存当前选中的赛事到组件中
            this.selectedMatches = matches;
            this.dataSource = dataSource;
            this.summaryView = summaryView;
            this.theoryPrizeView = theoryPrizeView;
            this.multipleInput = multipleInput;
            this.autoSelectLast = true;
            this.pendingReset = false;
            this.defaultPending = true;
            // Sizes must be known before any button is built. refreshSelection zeroes the totals
            // and reloads match counts, and only then does addAmount seed them for the group size
            // of the preselected last free button.
            // Swapping the two would wipe the seed. Any exception skips the remaining steps,
            // leaving colours and message arrays from an earlier bind, or unset.
            initSizes();
            refreshSelection();
            addAmount(selectedCount > maxSelect ? maxSelect : selectedCount);
            // The colour array is handed to each button by reference in createButton, so buttons
            // built after this line see both colours.
            buttonTextColors[0] = context.getResources().getColor(R.color.optimization_order_detail_textcolor);
            buttonTextColors[1] = context.getResources().getColor(R.color.popwindow_filter_text_color);
            freeSelectMessages = context.getResources().getStringArray(R.array.bd_free_guoguan_select_message_show);
            hunheSelectMessages = context.getResources().getStringArray(R.array.bd_hunhe_guoguan_select_message_show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the match cap used for grid sizing and seeding; the multiple shown in summaries
     * comes from multipleInput through readMultiple instead.
     */
    public void setMultiple(int multiple) {
        this.maxSelect = multiple;
    }
    
    /**
     * All sizes are pixels derived from dp values, so they follow the device density.
     */
    private void initSizes() {
        screenWidth = RandomUtils.getScreenWidth(context);
        buttonMargin = RandomUtils.dpToPx(5.0F, context);
        // For example, a 1080 px wide screen where 35 dp is 105 px gives (1080 - 105) / 3 = 325 px
        // per button.
        buttonWidth = (screenWidth - RandomUtils.dpToPx(35.0F, context)) / columnCount;
        buttonHeight = RandomUtils.dpToPx(42.0F, context);
        buttonTextY = RandomUtils.dpToPx(25.0F, context);
    }

    /**
     * Returns null if building fails, since the exception is only printed.
     */
    public View createView() {
        View root = null;
        try {
            root = buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
    
    /**
     * 刷新选中状态后重新构建布局
     */
    public View recreateView() {
        // Like bind, this seeds the totals for the preselected last button and resets
        // defaultPending, but only while the last button is preselected.
        View root = null;
        try {
            refreshSelection();
            if (autoSelectLast && selectedCount > 0) {
                defaultPending = true;
                addAmount(selectedCount > maxSelect ? maxSelect : selectedCount);
            }
            root = buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }
    
    /**
     * Inflates a fresh layout each call and rebuilds both button arrays, so earlier button
     * references held elsewhere no longer reflect the panel.
     */
    private View buildLayout() {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.buy_jc_myolder_guoguan_layout, null);

        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout freeContainer = (LinearLayout) root.findViewById(R.id.buy_jc_older_ziyouguoguan_layout);
        LinearLayout hunheContainer = (LinearLayout) root.findViewById(R.id.buy_jc_older_zuheguoguan_layout);

        zuheLabel = (TextView) root.findViewById(R.id.jczqzuheguoguan);
        guoguanMessage = (TextView) root.findViewById(R.id.jczqGuoGuanMessage);

        // The "5006" play type gets a fixed message here; createButton may overwrite it when it
        // preselects the last free button.
        if("5006".equals(playType)){//3串1
            guoguanMessage.setText("3串1：至少猜中三场比赛");
        }

        // With no match selected, neither grid is built and freeButtons keeps whatever an earlier
        // build left.
        if (selectedCount > 0) {
            fillFreeButtons(freeContainer, selectedCount);
            if ("5006".equals(playType))//3串1
            {//3串1
                zuheLabel.setVisibility(View.GONE);
            } else {
                fillHunheButtons(hunheContainer, selectedCount);
            }
        }
        return root;
    }

    /**
     * 设置自由过关按钮
     */
    private void fillFreeButtons(LinearLayout parent, int selectedCount) {
        // For most play types the button count equals the capped match count; for "5006" it is two
        // fewer, so 5 matches give 3 buttons.
        int buttonCount = convertSelectionCount(selectedCount > maxSelect ? maxSelect : selectedCount, false);
        int danCount = dataSource.getDanCount();
        // With a free grid, dan counts 2 to 13 disable that many leading buttons; 0, 1 and counts
        // above 13 disable none here.
        int filledCount = getCombinationCount(danCount, false);
        // The array is assigned before any button is created because createButton reads
        // freeButtons.length to find the last button.
        freeButtons = new com.briderel.component.MyButton[buttonCount];

        // 最后一行的按钮数
        int lineNum = buttonCount % columnCount;
        // 整行数
        int rowCount = buttonCount / columnCount;

        // 创建自由过关区的按钮
        if (buttonCount >= columnCount) {
            // Full rows are built first and any remainder goes on one extra row, so 7 buttons
            // become rows of 3, 3 and 1.
            for (int i = 0; i < rowCount; i++) {
                addFreeRow(parent, columnCount, i, freeButtons, columnCount, filledCount);
            }
            if (lineNum > 0) {
                addFreeRow(parent, lineNum, rowCount, freeButtons, columnCount, filledCount);
            }
        } else {
            addFreeRow(parent, buttonCount, 0, freeButtons, columnCount, filledCount);
        }

        // Any dan match disables the first button.
        if (danCount > 0) {
            freeButtons[0].setEnable(
                    context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
        }

        // When dan matches exist and the match count is within maxSelect, the last button is also
        // disabled.
        if (!isSelectionIncomplete(selectedCount, danCount)) {
            freeButtons[buttonCount - 1].setEnable(
                    context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
        }
    }

    /**
     * 添加一个自由过关行
     */
    private LinearLayout addFreeRow(LinearLayout parent, int colsToCreate, int rowIndex, com.briderel.component.MyButton[] targetButtons, int perRow, int filledCount) {

        // Each call adds exactly one row to parent; pos continues numbering across rows, so row 1
        // column 0 is position 3.
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < colsToCreate; i++) {
            // pos：按钮序号
            int pos = rowIndex*perRow + i;
            // Only the label array differs between the two branches; both store the button at pos
            // and disable it when pos is below filledCount.
            if ("5006".equals(playType)) {//3串1
                // 创建button
                MyButton button = createButton(i, pos,
                        context.getResources().getString(checkTextIdsGuoguan[pos]), true);
                targetButtons[pos] = button;

                if (pos < filledCount) {
                    button.setEnable(
                            context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
                }
                row.addView(button);
            } else {
                // 创建button
                MyButton button = createButton(i, pos,
                        context.getResources().getString(checkTextIds[pos]), true);
                targetButtons[pos] = button;

                if (pos < filledCount) {
                    button.setEnable(
                            context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
                }
                row.addView(button);
            }

        }
        parent.addView(row);
        return parent;
    }



    /**
     * Builds one row of combination buttons, computing the enable rules again for each row from
     * the same inputs.
     */
    private void addHunheRow(LinearLayout parent, int rowIndex, int colsToCreate,
                             int minSelection, int danCount, int selectedCount) {
        LinearLayout row = new LinearLayout(context);
        // The cut-off comes from one fewer match than selected: 4 matches give
        // convertSelectionCount(3, true) = 3, so positions 3 and up can be disabled. With 1 match
        // the argument is 0, which falls to the default of 15.
        int currentSelection = convertSelectionCount(selectedCount - 1, true);
        // incomplete is false only when dan matches exist and selectedCount is within maxSelect.
        boolean incomplete = isSelectionIncomplete(selectedCount, danCount);
        for (int i = 0; i < colsToCreate; i++) {
            int pos = rowIndex * columnCount + i;
            MyButton button = createButton(i, pos, context.getResources().getString(radioTextIds[pos]), false);
            hunheButtons[pos] = button;

            // A button is disabled if it lies below minSelection (all of them when any dan count
            // from 1 to 13 gives 15), or if dan matches exist within the cap and the button lies
            // at or past currentSelection.
            if (pos < minSelection) {
                button.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            } else if (!incomplete && pos >= currentSelection) {
                button.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            }

            row.addView(button);
        }
        parent.addView(row);
    }

    /**
     * 填充混合过关按钮
     */
    public void fillHunheButtons(LinearLayout parent, int selectionCount) {
        // Maps the capped match count to a button total: 2 matches give 1, 3 give 3, 4 give 6, 5
        // give 10 and 6 or more give 15.
        int buttonCount = convertSelectionCount(selectionCount > maxSelect ? maxSelect : selectionCount, true);
        int danCount = dataSource.getDanCount();
        // For combinations this is 15 when the dan count is 1 to 13 and 0 otherwise, so dan
        // matches disable every combination button.
        int minSelection = getCombinationCount(danCount, true);
        hunheButtons = new com.briderel.component.MyButton[buttonCount];
        // Uses a strict comparison where fillFreeButtons uses >=, but exactly 3 buttons still end
        // up in one row either way.
        if (buttonCount > columnCount) {
            int lineNum = buttonCount % columnCount;
            int rowNum = buttonCount / columnCount;
            for (int i = 0; i < rowNum; i++) {
                addHunheRow(parent, i, columnCount, minSelection, danCount, selectionCount);
            }
            if (lineNum != 0) {
                addHunheRow(parent, rowNum, lineNum, minSelection, danCount, selectionCount);
            }
        } else {
            addHunheRow(parent, 0, buttonCount, minSelection, danCount, selectionCount);
        }
    }
    
    /**
     * fillFreeButtons must have assigned freeButtons before any call here, including calls for
     * combination buttons, because the preselect check reads its length. Any exception is printed
     * and a partly set-up button is still returned.
     */
    private MyButton createButton(int index, final int pos, String btnText, final boolean free) {
        MyButton button = new MyButton(context);
        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            // The first button in a row gets no left margin so the row starts flush with the
            // container.
            if (index == 0) {
                lp.setMargins(0, buttonMargin, 0, 0);
            } else {
                lp.setMargins(buttonMargin, buttonMargin, 0, 0);
            }
            button.setLayoutParams(lp);

            button.setBtnText(btnText);
            button.initBg(buttonBackgrounds);
            button.setPaintColorArray(buttonTextColors);
            button.setTextY(buttonTextY);

            // The view id carries the grid position, which click handling and message lookup read
            // back through getId().
            button.setId(pos);
            //最后一个自由过关按钮默认选中
            if (pos == freeButtons.length - 1 && free && autoSelectLast) {
                // Only the final free button is auto-selected and marked as default, so its
                // message shows as soon as the panel appears.
                button.setOnClick(true);
                button.setDefaultBtn(true);
                if ("5006".equals(playType)) {//3串1
                    // For "5006", position 0 reads message row 2, lining up with
                    // checkTextIdsGuoguan starting two labels later.
                    guoguanMessage.setText(freeSelectMessages[button.getId() + 2]);
                } else {
                    guoguanMessage.setText(freeSelectMessages[button.getId()]);
                }
            }
            button.switchBg();
            // The listener gets the panel, the button and whether it is a free button, and calls
            // back into the panel.
            button.setOnClickListener(new GuoguanButtonClickListener(this, free, button));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return button;
    }


    /**
     * Toggles the button, then shows the message for it, or for the highest-index free button
     * still selected, or clears the message when none is.
     */
    void onButtonClick(com.briderel.component.MyButton button) {
        boolean needChange = true;
        button.onAction();
        if (button.isOnClick()) {
            if ("5006".equals(playType)) {//3串1
                guoguanMessage.setText(freeSelectMessages[button.getId() + 2]);
            } else {
                guoguanMessage.setText(freeSelectMessages[button.getId()]);
            }
        } else {
            // The loop does not stop at the first match, so the message ends up for the last
            // selected button in the array.
            for (int j = 0; j < freeButtons.length; j++) {
                if (freeButtons[j].isOnClick()) {
                    if ("5006".equals(playType)) {//3串1
                        guoguanMessage.setText(freeSelectMessages[j + 2]);
                    } else {
                        guoguanMessage.setText(freeSelectMessages[j]);
                    }
                    needChange = false;
                }
            }

            if (needChange) {
                guoguanMessage.setText("");
            }
        }

        // Clicking any non-default button means the seeded default totals are about to be adjusted
        // normally, so the one-time reset is dropped.
        if (!button.isDefaultBtn()) {
            //点击了非默认按钮后，清除默认标记
            defaultPending = false;
        }

        // On the first click of the preselected default, totals are zeroed rather than adjusted by
        // updateAmounts, and its default flag is removed so later clicks use the normal path.
        if (button.isDefaultBtn() && defaultPending) {
            //默认按钮第一次被点击时，取消其默认状态
            button.setDefaultBtn(false);
            defaultPending = false;

            //清空金额
            resetAmounts();
        } else {
            // pendingReset lets other code in this package request that totals be zeroed before
            // the next free-button adjustment; it is cleared once used.
            if (pendingReset) {
                resetAmounts();
                pendingReset = false;
            }

            // Pressing a free button clears every enabled combination button and switches the
            // panel to free mode.
            if (hunheButtons != null) {
                for (com.briderel.component.MyButton mybutton : hunheButtons) {
                    deselectButton(mybutton);
                }
            }
            freeMode = true;
            updateAmounts(button);
        }

    }

    public boolean isFreeMode() {
        return freeMode;
    }

    /**
     * Lists the ids (grid positions) of selected free buttons in array order; freeButtons must
     * already be built.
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
     * 取消button的选中状态及默认标记
     */
    private void deselectButton(com.briderel.component.MyButton button) {
        // Disabled buttons keep their pressed state and default flag.
        if (button.isEnabled()) {
            button.setOnClick(false);
            button.switchBg();
            button.setDefaultBtn(false);
        }
    }

    /**
     * Zeroes only the amounts and refreshes the views; the selection lists and button states stay
     * as they are.
     */
    final void resetAmounts() {
        totalCost = 0;
        bonusEstimate = 0;
        betCount = 0;
        updateSummary();
    }

    /**
     * Adds or removes one button's contribution in place, so totals stay correct only if each
     * button's add is later matched by an equal subtract.
     */
    private void updateAmounts(MyButton button) {
        int areaIndex = 0;
        // The group size passed on is areaIndex + 1: a normal button at id 2 uses size 3, and a
        // "5006" button at id 0 uses 0 + 2 + 1 = 3.
        if("5006".equals(playType)){//3串1
        	areaIndex=button.getId() + 2;
        }else{
        	areaIndex=button.getId();
        }
        
        if (button.isOnClick()) {
            // canSelect returns true, so a pressed button is always counted.
            if (!canSelect()) {
                button.setOnClick(false);
            } else {
            	totalCost += calcBaseCost(areaIndex + 1);
                betCount += getCountForSize(areaIndex + 1);
            }
        } else {
        	// Subtracting for a deselected button can leave small negative remainders from
        	// floating point; formatAmountRange strips minus signs when displaying.
        	totalCost -= calcBaseCost(areaIndex + 1);
            betCount -= getCountForSize(areaIndex + 1);
        }
        
        // The bonus uses position + 2 of the first selected button (plus 2 more for "5006"). A
        // first selection at position 1 therefore estimates with size 2, and no selection gives 0.
        if (getFirstSelectedIndex() != 0) {
            if("5006".equals(playType)){//3串1
                bonusEstimate = calcBonus(getFirstSelectedIndex()+2);
            } else {
                bonusEstimate = calcBonus(getFirstSelectedIndex());
            }
        } else {
            bonusEstimate = 0;
        }
        
        updateSummary();
    }

    /**
     * Seeds totals for a group of size matches on top of the current values, which
     * refreshSelection has just zeroed in both callers.
     */
    private void addAmount(int size) {
        totalCost += calcBaseCost(size);
        betCount += getCountForSize(size);
        // calcBonus takes the size plus one, as PrizeCalculator.calcMinPrize reads it.
        bonusEstimate = calcBonus(size + 1);
        updateSummary();
    }

    /**
     * Sets betCount from the combination label outright rather than adding to it, then replaces
     * cost and bonus; updateSummary ends up running twice, once inside updateAmountsForLabel.
     */
    void restoreButtonAmounts(com.briderel.component.MyButton button) {
        betCount = countForRadioLabel(button.getBtnText());
        if (!canSelect()) {
            button.setOnClick(false);
        } else {
            updateAmountsForLabel(button.getBtnText());
            updateSummary();
        }
    }

    /**
     * Joins the labels of pressed buttons in the active mode, each followed by a space, so a
     * non-empty result ends with a space.
     */
    public String getSelectedText() {
        StringBuffer text = new StringBuffer();
        try {
            if (freeMode) {
                if (freeButtons != null) {
                    for (com.briderel.component.MyButton mybutton : freeButtons) {
                        if (mybutton.isOnClick()) {
                            text.append(mybutton.getBtnText()).append(" ");
                        }
                    }
                }
            } else {
                if (hunheButtons != null) {
                    for (com.briderel.component.MyButton mybutton : hunheButtons) {
                        if (mybutton.isOnClick()) {
                            text.append(mybutton.getBtnText()).append(" ");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text.toString();
    }

    /**
     * Returns false only when at least one dan match exists and size is within maxSelect; for
     * example, 2 dan matches and 4 selections with a cap of 15 give false.
     */
    public boolean isSelectionIncomplete(int size, int danCount) {
        return !(danCount > 0 && size <= maxSelect);
    }

    /**
     * Returns the first pressed free button's index plus 2, so 0 can only mean that nothing is
     * pressed.
     */
    public int getFirstSelectedIndex() {
        int result = 0;
        for (int j = 0; j < freeButtons.length; j++) {
            if (freeButtons[j].isOnClick()) {
                result = j + 2;
                break;
            }
        }
        return result;
    }


    /**
     * Free grids keep the count, or subtract 2 for "5006"; combination grids map 1 to 5 matches to
     * 0, 1, 3, 6 and 10 buttons, and anything else, including 0 or negative values, to 15.
     */
    private int convertSelectionCount(int selection, boolean isHunhe) {
        int size = selection;
        if (!isHunhe) {
            if ("5006".equals(playType)) {//3串1
                size = selection - 2;
            }
        } else {
            switch (selection) {
                case 1:
                    size = 0;
                    break;
                case 2:
                    size = 1;
                    break;
                case 3:
                    size = 3;
                    break;
                case 4:
                    size = 6;
                    break;
                case 5:
                    size = 10;
                    break;
                default:
                    size = 15;
                    break;
            }
        }
        return size;
    }

    /**
     * 获取最小组合数
     */
    public int getCombinationCount(int danCount, boolean isHunhe) {
        // For free grids, dan counts 2 to 13 return the same number and 1 returns 0; for
        // combination grids, 1 to 13 return 15. Counts of 0 or above 13 return 0 in both cases.
        int minSize = 15;
        switch (danCount) {
            case 1:
                if (!isHunhe) {
                    minSize = 0;
                }
                break;
            case 2:
                if (!isHunhe) {
                    minSize = 2;
                }
                break;
            case 3:
                if (!isHunhe) {
                    minSize = 3;
                }
                break;
            case 4:
                if (!isHunhe) {
                    minSize = 4;
                }
                break;
            case 5:
                if (!isHunhe) {
                    minSize = 5;
                }
                break;
            case 6:
                if (!isHunhe) {
                    minSize = 6;
                }
                break;
            case 7:
                if (!isHunhe) {
                    minSize = 7;
                }
                break;
            case 8:
                if (!isHunhe) {
                    minSize = 8;
                }
                break;
            case 9:
                if (!isHunhe) {
                    minSize = 9;
                }
                break;
            case 10:
                if (!isHunhe) {
                    minSize = 10;
                }
                break;
            case 11:
                if (!isHunhe) {
                    minSize = 11;
                }
                break;
            case 12:
                if (!isHunhe) {
                    minSize = 12;
                }
                break;
            case 13:
                if (!isHunhe) {
                    minSize = 13;
                }
                break;
            default:
                minSize = 0;
                break;

        }
        return minSize;
    }

    /**
     * Returns bet codes for the pressed buttons of the active mode, separated by "!".
     */
    public String getSelectionText() {
        return freeMode ? buildFreeSelection() : buildHunheSelection();
    }
    
    public String getBetText() {
        return freeMode ? buildFreeBetText() : buildHunheBetText();
    }
    
    /**
     * Clears the per-match lists and all amounts and goes back to free mode, but leaves the
     * buttons pressed; callers reload the lists afterwards.
     */
    public void resetSelection() {
        clearSelections();

        totalCost = 0;
        bonusEstimate = 0;
        theoryPrizeText = "";
        betCount = 0;
        freeMode = true;
    }

    /**
     * Leaves betCount and theoryPrizeText alone, so clearAll and loadSelectedItems must reset
     * those themselves if needed.
     */
    private void clearSelections() {
        danFlags.clear();
        selectedCounts.clear();
        selectedCount = 0;
        totalCost = 0;
        bonusEstimate = 0;
    }

    /**
     * Each pressed label is turned into a bet code by the data source and followed by "!", and the
     * final "!" is cut off, so two pressed buttons give "A!B". Any exception gives an empty
     * string.
     */
    private String buildFreeSelection() {
        StringBuffer text = new StringBuffer();
        String selection = "";
        try {
            for (int i = 0; i < freeButtons.length; i++) {
                MyButton button = freeButtons[i];
                if (button.isOnClick()) {
                    text.append(new StringBuffer().append(dataSource.getBetCode(button.getBtnText(), selectedMatches)).append("!"));
                }
            }
            if (text.length() != 0) {
                selection = text.substring(0, text.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selection;
    }

    /**
     * Returns the data source's bet code for the DAN label, but only once at least one bet is
     * counted; otherwise it returns an empty string.
     */
    public String getDanText() {
        StringBuffer text = new StringBuffer();
        try {
            if (betCount > 0) {
                text.append(dataSource.getBetCode(context.getString(R.string.jc_touzhu_DAN), selectedMatches));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * Same joining rule as buildFreeSelection, applied to the combination buttons; hunheButtons
     * must already be built.
     */
    private String buildHunheSelection() {
        String selection = "";
        StringBuffer text = new StringBuffer();
        try {
            for (int i = 0; i < hunheButtons.length; i++) {
                MyButton button = hunheButtons[i];
                if (button.isOnClick()) {
                    text.append(new StringBuffer().append(dataSource.getBetCode(button.getBtnText(), selectedMatches)).append("!"));
                }
            }
            if (text.length() != 0) {
                selection = text.substring(0, text.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null || "".equals(text) || text.length() == 0) {
            selection = "";
        }
        return selection;
    }
    
    /**
     * Like buildFreeSelection but uses getBetInfo for each pressed label, with the same "!"
     * separators and the same empty result on exception.
     */
    private String buildFreeBetText() {
        StringBuffer text = new StringBuffer();
        String selection = "";
        try {
            for (int i = 0; i < freeButtons.length; i++) {
                MyButton button = freeButtons[i];
                if (button.isOnClick()) {
                    text.append(new StringBuffer().append(dataSource.getBetInfo(button.getBtnText(), selectedMatches)).append("!"));
                }
            }
            if (text.length() != 0) {
                selection = text.substring(0, text.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selection;
    }
    
    private String buildHunheBetText() {
        String selection = "";
        StringBuffer text = new StringBuffer();
        try {
            for (int i = 0; i < hunheButtons.length; i++) {
                MyButton button = hunheButtons[i];
                if (button.isOnClick()) {
                    text.append(new StringBuffer().append(dataSource.getBetInfo(button.getBtnText(), selectedMatches)).append("!"));
                }
            }
            if (text.length() != 0) {
                selection = text.substring(0, text.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null || "".equals(text) || text.length() == 0) {
            selection = "";
        }
        return selection;
    }

    /**
     * Sums getCountAt over a fixed list of (group, index) pairs chosen by which combination label
     * matches; a label that matches none gives 0. For example, the radio3_4 label sums the counts
     * at (3,2) and (3,3).
     */
    private int countForRadioLabel(String label) {
        int betCount = 0;
        if (label.equals(getStringRes(R.string.jc_touzhu_radio2_3))) {
            betCount = getCountAt(2, 1) + getCountAt(2, 2);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            betCount = getCountAt(3, 2) + getCountAt(3, 3);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio3_7))) {
            betCount = getCountAt(3, 1) + getCountAt(3, 2) + getCountAt(3, 3);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            betCount = getCountAt(4, 3) + getCountAt(4, 4);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            betCount = getCountAt(4, 2) + getCountAt(4, 3) + getCountAt(4, 4);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_15))) {
            betCount = getCountAt(4, 1) + getCountAt(4, 2) + getCountAt(4, 3) + getCountAt(4, 4);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            betCount = getCountAt(5, 4) + getCountAt(5, 5);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            betCount = getCountAt(5, 3) + getCountAt(5, 4) + getCountAt(5, 5);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            betCount = getCountAt(5, 2) + getCountAt(5, 3) + getCountAt(5, 4) + getCountAt(5, 5);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_31))) {
            betCount = getCountAt(5, 1) + getCountAt(5, 2) + getCountAt(5, 3) + getCountAt(5, 4) + getCountAt(5, 5);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            betCount = getCountAt(6, 5) + getCountAt(6, 6);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            betCount = getCountAt(6, 4) + getCountAt(6, 5) + getCountAt(6, 6);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            betCount = getCountAt(6, 3) + getCountAt(6, 4) + getCountAt(6, 5) + getCountAt(6, 6);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            betCount = getCountAt(6, 2) + getCountAt(6, 3) + getCountAt(6, 4) + getCountAt(6, 5) + getCountAt(6, 6);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_63))) {
            betCount = getCountAt(6, 1) + getCountAt(6, 2) + getCountAt(6, 3) + getCountAt(6, 4) + getCountAt(6, 5) + getCountAt(6, 6);
        }
        return betCount;
    }

    /**
     * Passes the per-match counts, dan flags and dan total from loadSelectedItems to the shared
     * helper, so those lists must already be loaded.
     */
    private int getCountAt(int size, int index) {
        return com.briderel.util.PublicMethod.getSubsetBetCount(
                size, selectedCounts, index, danFlags, countDanSelected());
    }

    /**
     * resetSelection clears state and loadSelectedItems rebuilds the per-match lists from
     * selectedMatches.
     */
    private void refreshSelection() {
        resetSelection();
        loadSelectedItems();
    }

    /**
     * Matches with an empty selection map are skipped, so list positions follow the selected
     * matches only. For example, three matches with 2, 0 and 1 picks give selectedCounts ["2","1"]
     * and selectedCount 2.
     */
    public void loadSelectedItems() {
        clearSelections();
        if (selectedMatches != null && selectedMatches.size() > 0) {
        	
            Iterator iterator = selectedMatches.iterator();
            while (iterator.hasNext()) {
                FootBallSingleInfoBean next = (FootBallSingleInfoBean) iterator.next();
                // The count is stored as a decimal string because the shared helpers take a list
                // of strings.
                if (next.selectedStateMap.size() > 0) {
                    selectedCounts.add("" + next.selectedStateMap.size());
                    selectedCount++;
                    if (next.isDan()) {
                        danFlags.add(true);
                    } else {
                        danFlags.add(false);
                    }
                }
            }
            
        }
    }

    /**
     * Returns 0 when the input cannot be parsed, because the exception is only printed; that 0
     * then turns every displayed amount into zero.
     */
    private int readMultiple() {
        int multiple = 0;
        try {
            multiple = Integer.valueOf(PublicMethod.toNumberString(multipleInput.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiple;
    }

    /**
     * Set false by bind and cleared in onButtonClick once it has forced a reset; package-private
     * so other code in this package can set it.
     */
    boolean pendingReset = false;

    /**
     * Replaces totalCost with the sum of calcCostAt over the same pairs countForRadioLabel uses,
     * and sets bonusEstimate from the pair with the lowest index. For example, radio4_11 sums
     * (4,2), (4,3) and (4,4) and takes the bonus from (4,2). An unmatched label leaves both values
     * as they were.
     */
    private void updateAmountsForLabel(String label) {
        if (label.equals(getStringRes(R.string.jc_touzhu_radio2_3))) {
            totalCost = calcCostAt(2, 1) + calcCostAt(2, 2);
            bonusEstimate = calcPrizeAt(2, 1);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            totalCost = calcCostAt(3, 2) + calcCostAt(3, 3);
            bonusEstimate = calcPrizeAt(3, 2);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio3_7))) {
            totalCost = calcCostAt(3, 1) + calcCostAt(3, 2) + calcCostAt(3, 3);
            bonusEstimate = calcPrizeAt(3, 1);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            totalCost = calcCostAt(4, 3) + calcCostAt(4, 4);
            bonusEstimate = calcPrizeAt(4, 3);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            totalCost = calcCostAt(4, 2) + calcCostAt(4, 3) + calcCostAt(4, 4);
            bonusEstimate = calcPrizeAt(4, 2);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio4_15))) {
            totalCost = calcCostAt(4, 1) + calcCostAt(4, 2) + calcCostAt(4, 3) + calcCostAt(4, 4);
            bonusEstimate = calcPrizeAt(4, 1);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            totalCost = calcCostAt(5, 4) + calcCostAt(5, 5);
            bonusEstimate = calcPrizeAt(5, 4);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            totalCost = calcCostAt(5, 3) + calcCostAt(5, 4) + calcCostAt(5, 5);
            bonusEstimate = calcPrizeAt(5, 3);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            totalCost = calcCostAt(5, 2) + calcCostAt(5, 3) + calcCostAt(5, 4) + calcCostAt(5, 5);
            bonusEstimate = calcPrizeAt(5, 2);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio5_31))) {
            totalCost = calcCostAt(5, 1) + calcCostAt(5, 2) + calcCostAt(5, 3) + calcCostAt(5, 4) + calcCostAt(5, 5);
            bonusEstimate = calcPrizeAt(5, 1);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            totalCost = calcCostAt(6, 5) + calcCostAt(6, 6);
            bonusEstimate = calcPrizeAt(6, 5);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            totalCost = calcCostAt(6, 4) + calcCostAt(6, 5) + calcCostAt(6, 6);
            bonusEstimate = calcPrizeAt(6, 4);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            totalCost = calcCostAt(6, 3) + calcCostAt(6, 4) + calcCostAt(6, 5) + calcCostAt(6, 6);
            bonusEstimate = calcPrizeAt(6, 3);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            totalCost = calcCostAt(6, 2) + calcCostAt(6, 3) + calcCostAt(6, 4) + calcCostAt(6, 5) + calcCostAt(6, 6);
            bonusEstimate = calcPrizeAt(6, 2);
        } else if (label.equals(getStringRes(R.string.jc_touzhu_radio6_63))) {
            totalCost = calcCostAt(6, 1) + calcCostAt(6, 2) + calcCostAt(6, 3) + calcCostAt(6, 4) + calcCostAt(6, 5) + calcCostAt(6, 6);
            bonusEstimate = calcPrizeAt(6, 1);
        }
        updateSummary();
    }

    private String getStringRes(int id) {
        return context.getString(id);
    }

    /**
     * Always true, so neither updateAmounts nor restoreButtonAmounts ever un-presses a button
     * here.
     */
    private boolean canSelect() {
        return true;
    }

    /**
     * Uses PrizeCalculator.calcMaxPrize for a group of start matches, honouring the dan flags; the
     * result feeds the upper end of the prize range.
     */
    private double calcBaseCost(int start) {
        return PrizeCalculator.calcMaxPrize(dataSource.getOddsData(selectedMatches), start, danFlags, countDanSelected());
    }

    /**
     * When the group size equals the number of selected matches, the whole list is priced once;
     * otherwise each index array from buildCombinations is turned into a sub-list and the prices
     * are summed.
     */
    private double calcPrizeSum(int start) {
        double baseCost = 0;
        if (selectedMatches.size() == start) {
            baseCost = calcPrize(selectedMatches);
        } else {
            List<int[]> selectionLists = com.briderel.util.PublicMethod.buildCombinations(selectedMatches.size(), start);
            for (int i = 0; i < selectionLists.size(); i++) {
                int[] list = selectionLists.get(i);
                List<FootBallSingleInfoBean> gameList = new ArrayList();
                for (int j = 0; j < list.length; j++) {
                    gameList.add(selectedMatches.get(list[j]));
                }
                baseCost += calcPrize(gameList);
            }
        }

        return baseCost;
    }

    /**
     * Multiplies every match's maximum odds and doubles the product, so odds of 1.5 and 2.0 give
     * 6.0; a null or empty list gives 0.
     */
    private double calcPrize(List<FootBallSingleInfoBean> selections) {
        double ceilNum = 0.0;
        if (selections != null && selections.size() != 0) {
            double doubleAmount = 1.0;
            for (int i = 0; i < selections.size(); i++) {
                doubleAmount *= selections.get(i).getMaxprize();
            }
            // The doubling turns the odds product into the return on a single stake of 2, the same
            // per-bet price calcTotalPrize uses.
            ceilNum = doubleAmount * 2;
        }

        return ceilNum;
    }

    /**
     * Takes the maximum prize for one sub-size of a combination label, the part summed into
     * totalCost.
     */
    private double calcCostAt(int firstCount, int start) {
        return PrizeCalculator.calcMaxPrizeAt(firstCount, dataSource.getOddsData(selectedMatches), start, danFlags, countDanSelected());
    }

    /**
     * Takes the minimum prize for one sub-size, used as bonusEstimate for combination labels.
     */
    private double calcPrizeAt(int firstCount, int second) {
        return PrizeCalculator.calcMinPrizeAt(firstCount, dataSource.getOddsData(selectedMatches), second, danFlags, countDanSelected());
    }

    /**
     * Returns 0 if the calculator throws, so a failed estimate shows as a zero lower bound.
     */
    private double calcBonus(int size) {
        double totalLotteryNum = 0;
        try {
            totalLotteryNum = PrizeCalculator.calcMinPrize(dataSource.getOddsData(selectedMatches), size, danFlags, countDanSelected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalLotteryNum;
    }

    /**
     * Counts true entries in danFlags, so it counts only dan matches that have a selection.
     */
    private int countDanSelected() {
        int danCount = 0;
        for (int i = 0; i < danFlags.size(); i++) {
            if (danFlags.get(i) == true) {
                danCount++;
            }
        }
        return danCount;
    }

    /**
     * Number of bets for groups of size matches, counted from the per-match selection counts with
     * dan matches taken into account.
     */
    public int getCountForSize(int size) {
        return com.briderel.util.PublicMethod.sumProductsWithFilter(
                selectedCounts, size, danFlags, countDanSelected());
    }

    /**
     * Reads the multiple anew on each call, so changes in the input show up the next time this
     * runs.
     */
    public void updateSummary() {
        int multiple = readMultiple();
        theoryPrizeText = formatAmountRange(multiple);
        refreshViews();
    }


    /**
     * Returns a new list of the rows with at least one selection; a null input gives an empty
     * list.
     */
    private List<FootBallSingleInfoBean> filterSelected(List<FootBallSingleInfoBean> rows) {
        List<FootBallSingleInfoBean> selected = new ArrayList();
        if (rows != null) {
            for (FootBallSingleInfoBean item : rows) {
                if (item.selectedStateMap.size() > 0) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }
    /**
     * Reloads the per-match lists, which also zeroes cost and bonus, and un-presses every button,
     * including disabled ones that deselectButton would leave alone.
     */
    public void clearAll() {
        loadSelectedItems();
        // Turning this off stops later rebuilds from preselecting the last free button and from
        // reseeding totals in recreateView.
        autoSelectLast = false;
        betCount = 0;
        // Built with multiple 0, so both ends of the range come out as zero.
        theoryPrizeText = formatAmountRange(0);
        if (freeButtons != null) {
            for (com.briderel.component.MyButton mybutton : freeButtons) {
                mybutton.setOnClick(false);
                mybutton.setDefaultBtn(false);
                mybutton.switchBg();
            }
        }

        if (hunheButtons != null) {
            for (com.briderel.component.MyButton mybutton : hunheButtons) {
                mybutton.setOnClick(false);
                mybutton.setDefaultBtn(false);
                mybutton.switchBg();
            }
        }

        refreshViews();
    }

    /**
     * In plain mode only summaryView is written and theoryPrizeView keeps its old text.
     */
    public void refreshViews() {
        StringBuffer infoHtml;
        StringBuffer htmlInfo;
        if (showHtmlSummary) {
            htmlInfo = new StringBuffer();
            htmlInfo.append(buildSummaryHtml());
            summaryView.setText(Html.fromHtml(htmlInfo.toString()));

            infoHtml = new StringBuffer();
            infoHtml.append(buildTheoryText());
            theoryPrizeView.setText(infoHtml.toString());
        } else {
            summaryView.setText(buildPlainSummary());
        }
    }

    /**
     * Shows bet count, multiple and the total stake in the highlight colour; for example, 6 bets
     * at multiple 2 give a total of 24.
     */
    public String buildSummaryHtml() {
        int multiple = readMultiple();
        return (new StringBuffer()).append(betCount).append("注")
                .append("  ").append(multiple).append("倍").append("  ")
                .append(com.briderel.util.PublicMethod.formatColorText("共" + calcTotalPrize() + "元", "#f0af15")).toString();
    }

    public String buildTheoryText() {
        return (new StringBuffer()).append("理论奖金:").append(theoryPrizeText).toString();
    }

    /**
     * The subscription and guarantee amounts are always written as 0.
     */
    public String buildPlainSummary() {
        int multiple = readMultiple();
        return (new StringBuffer()).append(betCount).append("注").append("   ").append(multiple).append("倍\n")
                .append("认购").append(0).append("元   ").append("保底").append(0).append("元    ").append("共")
                .append(calcTotalPrize()).append("元").toString();
    }

    /**
     * Each bet is charged at 2 per multiple, so 6 bets at multiple 3 give 36; the arithmetic is
     * done in long because betCount is long.
     */
    public long calcTotalPrize() {
        long total = 0;
        try {
            total = betCount * readMultiple() * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    public String getTheoryPrizeText() {
        return theoryPrizeText;
    }

    /**
     * The lower bound is bonusEstimate times the multiple and the upper bound is totalCost times
     * the multiple; for example, 3.5 and 12.25 at multiple 2 give 7 and 24.5 before formatting to
     * two decimals.
     */
    public String formatAmountRange(int multiple) {
        double minPrize = bonusEstimate * multiple;
        double maxPrize = totalCost * multiple;
        StringBuffer text = new StringBuffer();

        String minPrizeStr = com.briderel.util.PublicMethod.formatTwoDecimals(minPrize);
        if (!TextUtils.isEmpty(minPrizeStr)) {
            // Minus signs are removed after formatting, so a negative total shows as its absolute
            // value.
            if (minPrizeStr.contains("-")) {
                minPrizeStr = minPrizeStr.replace("-", "");
            }
        }

        String maxPrizeStr = com.briderel.util.PublicMethod.formatTwoDecimals(maxPrize);
        if (!TextUtils.isEmpty(maxPrizeStr)) {
            if (maxPrizeStr.contains("-")) {
                maxPrizeStr = maxPrizeStr.replace("-", "");
            }
        }

        text.append(minPrizeStr).append("元~").append(maxPrizeStr).append("元 ");
        return text.toString();
    }

    /**
     * Turns a count into a label id through convertSelectionCount minus 1: a normal play type with
     * pos 3 gives checkTextIds[2], and "5006" with pos 5 gives 5 - 2 - 1 = 2, that is
     * checkTextIdsGuoguan[2].
     */
    public int getRadioIdAt(int pos) {
        if("5006".equals(playType)){//3串1
            return checkTextIdsGuoguan[convertSelectionCount(pos,false)-1];
        }else{
            return checkTextIds[convertSelectionCount(pos,false)-1];
        }
    }

    public long getBetCount() {
        return betCount;
    }

}
