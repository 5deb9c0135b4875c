/*
 * Builds and runs a panel of pass-type buttons for a list of matches, split into two groups: free
 * buttons, one per pass size from 2 up to the selected match count, and mix buttons, one per
 * combined option in radioTextIds. init stores the views, the matches and the helper, and counts
 * selections into the parallel lists selectedCounts and danFlags. createView then inflates the
 * layout and builds the free group before the mix group. A free click adds or subtracts one pass
 * size's totals, while a mix click clears every other button and recomputes the totals from its
 * label. freeMode records which group drives the totals and the bet strings.
 */
package com.briderel.component;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.RandomUtils;
import com.briderel.util.lottery.DanUtils;
import com.briderel.util.lottery.PrizeCalculator;
import com.talnotec.information.R;

import ds.BaseAgainstAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 竞彩过关方式选择面板
 */
public class JcSelectionPanel {

    /**
     * Labels of the mix options; a mix button's id is its index here. Entries are grouped by the
     * first number in the resource name, and the mix counts in countForMatches (2, 6, 12, 21, 26,
     * 32) are the running totals of these groups. So for 5 matches the first 12 labels become
     * buttons.
     */
    private int[] radioTextIds = {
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

    // 自由过关文案
    private String[] freeHintTexts;

    // 混合过关文案
    String[] mixHintTexts;
    public List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * Ids of free buttons the user switched on, kept so refreshDanState can restore them after a
     * rebuild. A ConcurrentHashMap is used because refreshDanState removes keys while iterating
     * keySet(), and its weakly consistent iterator does not throw ConcurrentModificationException
     * there.
     */
    Map<Integer, Boolean> selectedIds = new ConcurrentHashMap<>();
    MyButton[] checkButtons = new MyButton[7];
    /**
     * Free buttons indexed by id; id i stands for pass size i + 2, which getSelectedPassSize,
     * updatePrize and restoreFreeSelection rely on.
     */
    MyButton[] freeButtons;
    /**
     * Mix buttons indexed by id, each labelled with radioTextIds[id]; both arrays are replaced on
     * every createView.
     */
    MyButton[] mixButtons;
    TextView messageText;
    /**
     * When false, createButton pre-selects the highest free button on first load and init preloads
     * totals for maxPassCount. When true, refreshDanState and refreshMixSelection restore earlier
     * choices instead.
     */
    boolean hasMixTab;
    /**
     * True while the free group drives the totals and bet strings. selectMixButton and a mix click
     * set it false, and a free click sets it back to true.
     */
    boolean freeMode = true;
    /**
     * Pass size of the chosen mix option as recorded by countForButtonText; 0 means no mix option
     * is in effect.
     */
    int selectedPassSize;
    /**
     * Id of the last clicked mix button, or -1 for none; refreshMixSelection reselects it after a
     * rebuild.
     */
    int lastSelectedId = -1;
    private boolean isSimpleMode;
    /**
     * Ids of the free buttons built by the latest addFreeButtons; refreshDanState uses it to drop
     * remembered ids that no longer have a button.
     */
    private Map<Integer, Boolean> buttonIdMap = new HashMap<Integer, Boolean>();
    private BaseAgainstAdapter matchHelper;
    private Context context;
    /**
     * Buttons per row; initSizes also divides the usable screen width by it.
     */
    private final int columnCount = 3;
    /**
     * Free button labels indexed by free button id, so there are at most 7 free buttons, for pass
     * sizes 2 to 8.
     */
    private int[] checkTextIds = {
            R.string.jc_touzhu_check1,
            R.string.jc_touzhu_check2,
            R.string.jc_touzhu_check3,
            R.string.jc_touzhu_check4,
            R.string.jc_touzhu_check5,
            R.string.jc_touzhu_check6,
            R.string.jc_touzhu_check7,
    };
    /**
     * The two background drawables handed to every MyButton through initBg.
     */
    private int[] buttonBgIds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};
    /**
     * Two text colours, filled from resources at the end of init and handed to every button, so
     * createView must come after init.
     */
    private int[] textColors = new int[2];
    /**
     * Largest match count the buttons are built for. addFreeButtons and addMixButtons cap the
     * selected count at this value, and isInvalidCount and refreshMixSelection compare against it.
     */
    private int maxSelect = 8;
    private int screenWidth;
    /**
     * Number of matches with at least one chosen outcome, recounted by recountSelectedMatches;
     * buildView uses it to decide whether to add buttons.
     */
    private int selectedMatchCount = 0;
    /**
     * True until the first free click, so onButtonClick can treat a first click on the
     * pre-selected default button as a plain reset of the totals.
     */
    private boolean firstDefaultPending = true;
    /**
     * Pixel sizes computed in initSizes and applied by createButton to every button.
     */
    private int padding = 0;
    private int buttonWidth = 0;
    private int buttonHeight = 0;
    private int textY = 0;
    private String gameCode = "";
    /**
     * One entry per selected match, in match order and parallel to selectedCounts, true where the
     * match is a dan; countDanMatches counts the true entries.
     */
    private List<Boolean> danFlags = new ArrayList<>();
    /**
     * For each selected match, its number of chosen outcomes as a decimal string; passed to the
     * PublicMethod and PrizeCalculator counting routines.
     */
    private List<String> selectedCounts = new ArrayList<>();
    /**
     * Prize totals. buildPrizeRangeText prints maxPrize on the left of the range and minPrize on
     * the right. Free clicks add to and subtract from minPrize, while maxPrize is recomputed from
     * the lowest selected pass size.
     */
    public double minPrize = 0d;
    public double maxPrize = 0d;
    /**
     * Number of bets for the current selection; calcTotalAmount turns it into money with the
     * multiple.
     */
    public long betCount = 0l;
    /**
     * Last prize range text; rebuilt by updatePrizeText and returned by getPrizeText.
     */
    String prizeDescription = "";
    private TextView prizeText;
    private TextView summaryText;
    private TextView multipleText;
    /**
     * Set true by init and false by refreshSelection; createButton only pre-selects the default
     * free button while it is true.
     */
    private boolean isFirstLoad = true;
    /**
     * Copied from init's showMessage; when false, updateSummaryViews writes only a plain summary
     * and leaves prizeText untouched.
     */
    private boolean showHtml = true;
    /**
     * When true, the next free click zeroes the totals before adding its own and then clears the
     * flag.
     */
    boolean needRecalc = false;
    private List<JCAgainstDataBean> matches;
    private TextView combineText;
    /**
     * Unit appended to every amount and range text; replaced through setCurrencyUnit.
     */
    private String currencyUnit = "元";
    /**
     * Inflates the panel layout and fills both groups when there is something to choose: more than
     * one selected match, or at least one in simple mode. messageText and combineText are looked
     * up first, because createButton and addMixButtons write to them while the buttons are built.
     */
    private View buildView() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.buy_jc_myolder_guoguan_layout, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout freeGuoguanLayout = (LinearLayout) layout.findViewById(R.id.buy_jc_older_ziyouguoguan_layout);
        LinearLayout combineLayout = (LinearLayout) layout.findViewById(R.id.buy_jc_older_zuheguoguan_layout);
        combineText = (TextView) layout.findViewById(R.id.jczqzuheguoguan);
        messageText = (TextView) layout.findViewById(R.id.jczqGuoGuanMessage);
        // The free group must be built before the mix group, because createButton reads
        // freeButtons.length for every button.
        if (isSimpleMode && selectedMatchCount > 0) {
            addFreeButtons(freeGuoguanLayout, selectedMatchCount);
            addMixButtons(combineLayout, selectedMatchCount);
        } else if (selectedMatchCount > 1) {
            addFreeButtons(freeGuoguanLayout, selectedMatchCount);
            addMixButtons(combineLayout, selectedMatchCount);
        }
        return layout;
    }

    /**
     * Builds one free button per pass size from 2 up to the capped match count, in rows of
     * columnCount. For example, 7 matches give 6 buttons in two full rows, while 5 matches give 4
     * buttons: a row with ids 0 to 2 and a remainder row holding id 3. addFreeRow disables ids
     * below subsetCount, so with 3 dan matches subsetCount is 2 and pass sizes 2 and 3 are greyed
     * out.
     */
    private void addFreeButtons(LinearLayout freeGuoguanLayout, int selectedMatchCount) {
        int selectedFreeMatchCount = selectedMatchCount > maxSelect ? maxSelect : selectedMatchCount;
        int freeButtonCount = countForMatches(selectedFreeMatchCount, false);
        int danCount = matchHelper.countDan();
        int subsetCount = getSubsetCount(danCount, false);
        freeButtons = new MyButton[freeButtonCount];
        // Despite its name, this is the number of buttons left over for the last row, later passed
        // as that row's width, not a row index.
        int lineNum = freeButtonCount % columnCount;

        // Cleared before the rows are added so buttonIdMap lists only the buttons built in this
        // pass.
        buttonIdMap.clear();

        if (freeButtonCount >= columnCount) {
            int layoutNumPerLine = freeButtonCount / columnCount;
            for (int lineIndex = 0; lineIndex < layoutNumPerLine; lineIndex++) {
                addFreeRow(freeGuoguanLayout, columnCount, lineIndex, freeButtons, columnCount, subsetCount);
            }
            if (lineNum > 0) { // 有余数
                addFreeRow(freeGuoguanLayout, lineNum, layoutNumPerLine, freeButtons, columnCount, subsetCount);
            }
        } else {
            // 单行
            addFreeRow(freeGuoguanLayout, freeButtonCount, 0, freeButtons, columnCount, subsetCount);
        }

        //标志位变化
        refreshDanState();

        // Runs after refreshDanState, so restoring the default happens first. When at least one
        // dan is set and the match count is within maxSelect, the last free button, the largest
        // pass size, is disabled.
        if (!isInvalidCount(selectedMatchCount, danCount)) {
            //禁用最高档
            freeButtons[freeButtonCount - 1].setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
        }
    }

    /**
     * Restores a free selection after a rebuild. For the dan-only type any mix choice is forgotten
     * first, and any dan match stops the restore. Otherwise, with no mix option in effect, in
     * non-simple mode with a mix tab, each remembered id that still has a button is switched back
     * on. Stale ids are dropped, and once none remain the highest free button is selected.
     * Exceptions, for instance from a null match list, are printed and swallowed.
     */
    private void refreshDanState() {
        try {
            if (isDanOnlyType()) {
                resetPassCount();
            }
            for (JCAgainstDataBean agstDataBean : matches) {
                if (agstDataBean != null && agstDataBean.isDan()) {
                    //有设胆场次时不恢复默认选择
                    return;
                }
            }
            // Only a panel with no mix option in effect falls back to free mode here; freeMode
            // becomes true even when nothing was restored.
            if (selectedPassSize == 0) {
                if (!isSimpleMode && hasMixTab) {
                    if (selectedIds != null && selectedIds.size() > 0) {
                        Iterator<Integer> iter = selectedIds.keySet().iterator();
                        while (iter.hasNext()) {
                            int key = iter.next();
                            if (buttonIdMap.containsKey(key)) {
                                restoreFreeSelection(key);
                            } else {
                                // Removing while iterating is allowed by the ConcurrentHashMap;
                                // when the last stale id goes, the highest free button becomes the
                                // fallback.
                                selectedIds.remove(key);
                                if (selectedIds.size() == 0) {
                                    restoreFreeSelection(freeButtons.length - 1);
                                }
                            }
                        }
                    } else {
                        restoreFreeSelection(freeButtons.length - 1);
                    }
                }
                freeMode = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets the remembered free ids and any mix choice, and zeroes the totals and the prize
     * text, without touching buttons or views.
     */
    public void reset() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
        resetPassCount();
        minPrize = 0d;
        maxPrize = 0d;
        prizeDescription = "";
        betCount = 0l;

    }

    /**
     * Switches on the free button whose id equals place and adds its totals through updatePrize.
     * Because ids equal array indexes, freeButtons.length - 1 picks the highest pass size; no
     * button matches an unknown id and nothing happens.
     */
    private void restoreFreeSelection(int place) {
        try {
            for (MyButton freeButton : freeButtons) {
                if (freeButton != null) {
                    if (freeButton.getId() == place) {
                        freeButton.setOnClick(true);
                        freeButton.switchBg();
                        updatePrize(freeButton);
                        messageText.setText(freeHintTexts[freeButton.getId()]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reapplies a mix choice after a rebuild. Mix options need at least 3 matches (countForMatches
     * gives none for 2), so with maxSelect below 3 a remembered choice is dropped and the free
     * defaults are restored. Otherwise, in non-simple mode with a mix tab, a choice whose pass
     * size exceeds maxSelect falls back to the last mix button. Else the button with
     * lastSelectedId is reselected, or the last one if it is gone.
     */
    private void refreshMixSelection() {
        try {
            if (maxSelect < 3 && selectedPassSize != 0) {
                resetPassCount();
                minPrize = 0d;
                maxPrize = 0d;
                prizeDescription = "";
                betCount = 0l;
                refreshDanState();
            } else {
                if (!isSimpleMode && hasMixTab) {
                    // A remembered pass size above the new cap cannot be shown, so lastSelectedId
                    // is cleared and the last option is used.
                    if (selectedPassSize != 0 && maxSelect < selectedPassSize) {
                        if (mixButtons != null && mixButtons.length > 0) {
                            MyButton mBtn = mixButtons[mixButtons.length - 1];
                            lastSelectedId = -1;
                            selectMixButton(mBtn);
                        }
                    } else {
                        if (selectedPassSize != 0 && mixButtons != null && mixButtons.length > 0) {
                            boolean selectHit = false;
                            for (MyButton mixButton : mixButtons) {
                                if (mixButton != null && mixButton.getId() == lastSelectedId) {
                                    selectMixButton(mixButton);
                                    selectHit = true;
                                    break;
                                }
                            }
                            if (!selectHit) {
                                selectMixButton(mixButtons[mixButtons.length - 1]);
                                lastSelectedId = -1;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selects a mix button and hands the totals to the mix group; updateBetForButton sets
     * betCount, selectedPassSize and the prize range from the label.
     */
    private void selectMixButton(MyButton mBtn) {
        mBtn.setOnClick(true);
        mBtn.switchBg();
        updateBetForButton(mBtn);
        freeMode = false;
        messageText.setText(mixHintTexts[mBtn.getId()]);
    }

    /**
     * Marks that no mix option is chosen.
     */
    final void resetPassCount() {
        selectedPassSize = 0;
        lastSelectedId = -1;
    }
    /**
     * 初始化混合过关按钮
     */
    public void addMixButtons(LinearLayout combineLayout, int selectedMatchCount) {

        if ("3011".equals(gameCode) || "3014".equals(gameCode)) {
            combineText.setVisibility(View.GONE);
            combineLayout.setVisibility(View.GONE);
        } else if ("3010".equals(gameCode)) {
            if (PublicMethod.getPlayAreaType(matches) == 0) {
                combineText.setVisibility(View.GONE);
                combineLayout.setVisibility(View.GONE);
            }
        }
        // The capped count sizes the array, while addMixRow receives the uncapped
        // selectedMatchCount.
        int selectedMixMatchCount = selectedMatchCount > maxSelect ? maxSelect : selectedMatchCount;
        int mixButtonCount = countForMatches(selectedMixMatchCount, true);
        int danCount = matchHelper.countDan();
        int subsetCount = getSubsetCount(danCount, true);
        mixButtons = new MyButton[mixButtonCount];

        // Same row split as the free group: full rows of columnCount, then a remainder row; 12
        // options give four full rows.
        if (mixButtonCount > columnCount) {
            int lineNum = mixButtonCount % columnCount;
            int layoutNumPerLine = mixButtonCount / columnCount;
            for (int lineIndex = 0; lineIndex < layoutNumPerLine; lineIndex++) {
                addMixRow(combineLayout, lineIndex, columnCount, subsetCount, danCount, selectedMatchCount);
            }
            //还有余数
            if (lineNum != 0) {
                // addMixRow takes the row index before the row width, the reverse of addFreeRow's
                // parameter order.
                addMixRow(combineLayout, layoutNumPerLine, lineNum, subsetCount, danCount, selectedMatchCount);
            }
        } else {//单行
            addMixRow(combineLayout, 0, mixButtonCount, subsetCount, danCount, selectedMatchCount);
        }
        //标志位变化
        refreshMixSelection();
    }

    /**
     * Creates one button sized by initSizes; the first button of a row (yDelt 0) gets no left
     * margin and the others get padding. On first load, with no mix tab and no mix choice, the
     * highest free button is pre-selected, marked as default and its hint shown. Exceptions are
     * printed and the partly set-up button is still returned.
     */
    private MyButton createButton(int yDelt, int id, String freeBet, boolean freeButton) {
        MyButton outBtn = new MyButton(context);
        try {
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
            if (yDelt == 0) {
                buttonParams.setMargins(0, padding, 0, 0);
            } else {
                buttonParams.setMargins(padding, padding, 0, 0);
            }
            outBtn.setLayoutParams(buttonParams);
            outBtn.setBtnText(freeBet);
            outBtn.initBg(buttonBgIds);
            outBtn.setPaintColorArray(textColors);
            outBtn.setTextY(textY);
            outBtn.setId(id);
            // freeButtons.length is read before the freeButton flag, so freeButtons must already
            // exist even when a mix button is being made.
            if (selectedPassSize == 0 && !hasMixTab && id == freeButtons.length - 1 && freeButton && isFirstLoad) {
                outBtn.setOnClick(true);
                outBtn.setDefaultBtn(true);
                messageText.setText(freeHintTexts[outBtn.getId()]);
            }
            outBtn.switchBg();
            outBtn.setOnClickListener(new ButtonClickListener(this, freeButton, outBtn));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outBtn;
    }

    /**
     * Handles a free button click. After onAction the branch follows the button's new state. If it
     * is on, its hint shows and all on ids are recorded in selectedIds. If it is off, the hint of
     * the highest remaining on button shows, or the hint is cleared, and the id is forgotten. The
     * first click on the pre-selected default only zeroes the totals, since those came from init's
     * updatePrizeForCount, not from updatePrize.
     */
    private void onButtonClick(MyButton btn) {

        btn.onAction();
        if (btn.isOnClick()) {//显示过关提示
            messageText.setText(freeHintTexts[btn.getId()]);
            for (MyButton activeButton : freeButtons) {
                if (activeButton.isOnClick()) {
                    selectedIds.put(activeButton.getId(), true);
                }
            }
        } else {
            boolean flag = true;
            for (int i = 0; i < freeButtons.length; i++) {
                if (freeButtons[i].isOnClick()) {
                    // The loop keeps overwriting, so the hint ends on the highest button that is
                    // still on.
                    messageText.setText(freeHintTexts[i]);
                    flag = false;
                }
            }
            if (flag) {//没有可过关方式
                messageText.setText("");
            }
            if (selectedIds.containsKey(btn.getId())) {
                selectedIds.remove(btn.getId());
            }
        }

        // Any click on a non-default button ends the pending first-default case.
        if (!btn.isDefaultBtn()) {
            firstDefaultPending = false;
        }
        if (btn.isDefaultBtn() && firstDefaultPending) {
            btn.setDefaultBtn(false);
            firstDefaultPending = false;
            resetPrizeAndCount();
        } else {
            // Coming from mix mode or with needRecalc set, the totals are zeroed before this
            // button's share is applied; all mix buttons are then cleared.
            if (needRecalc || !freeMode) {
                resetPrizeAndCount();
                needRecalc = false;
            }
            if (mixButtons != null) {
                for (MyButton oldButton : mixButtons) {
                    clearButton(oldButton);
                }
            }
            freeMode = true;
            updatePrize(btn);
        }
    }

    public boolean isFreeMode() {
        return freeMode;
    }

    /**
     * Ids of the free buttons that are on, in ascending order; mix buttons are not included.
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> selectIds = new ArrayList<>();
        for (MyButton freeButton : freeButtons) {
            if (freeButton != null) {
                if (freeButton.isOnClick()) {
                    selectIds.add(freeButton.getId());
                }
            }
        }
        return selectIds;
    }

    /**
     * Turns a button off and clears its default mark, leaving it untouched when isEnabled() is
     * false.
     */
    private void clearButton(MyButton oldButton) {
        if (oldButton.isEnabled()) {
            oldButton.setOnClick(false);
            oldButton.switchBg();
            oldButton.setDefaultBtn(false);
        }
    }

    /**
     * Zeroes the totals and refreshes the text; prizeDescription is rebuilt, not cleared.
     */
    final void resetPrizeAndCount() {
        minPrize = 0d;
        maxPrize = 0d;
        betCount = 0l;
        updatePrizeText();

    }

    /**
     * Applies one free button's change incrementally. Its pass size is id + 2: turning it on adds
     * that size's min prize and bet count, and turning it off subtracts them. maxPrize is then
     * recomputed from the lowest pass size still on. For example, with ids 0 and 2 on, betCount
     * holds the counts for sizes 2 and 4 and maxPrize comes from size 2; with none on, maxPrize is
     * 0.
     */
    private void updatePrize(MyButton freeButton) {
        int id = freeButton.getId();
        clearMatchSelections();
        if (freeButton.isOnClick()) {
            if (canBetMultiple()) {
                minPrize += calcMinPrizeForCount(id + 2);
                betCount += getBetCountForPass(id + 2);
            } else {
                freeButton.setOnClick(false);
            }
        } else {
            minPrize -= calcMinPrizeForCount(id + 2);
            betCount -= getBetCountForPass(id + 2);
        }
        // This local shadows the selectedPassSize field; it holds the lowest free pass size that
        // is on, not the mix choice.
        int selectedPassSize = getSelectedPassSize();
        if (selectedPassSize == 0) {
            maxPrize = 0;
        } else {
            maxPrize = calcPrizeForCount(selectedPassSize);
        }
        updatePrizeText();
    }

    /**
     * Preloads the totals for one pass size; init uses it when there is no mix tab. In simple mode
     * betCount is replaced by the single-bet count of selectedCounts, otherwise it is added to.
     */
    private void updatePrizeForCount(int passCount) {
        clearMatchSelections();
        minPrize += calcMinPrizeForCount(passCount);
        if (isSimpleMode) {
            betCount = PublicMethod.getSingleBetCount(selectedCounts);
        } else {
            betCount += getBetCountForPass(passCount);
        }
        maxPrize = calcPrizeForCount(passCount);
        updatePrizeText();
    }

    /**
     * Runs before every prize computation; for 3011 and the dan-only type it calls
     * DanUtils.initMatchPrize on every match.
     */
    private void clearMatchSelections() {
        // Exceptions are printed and swallowed so the prize computation that follows still runs.
        try {
            if ("3011".equals(gameCode) || isDanOnlyType()) {
                for (int i = 0; i < matches.size(); i++) {
                    DanUtils.initMatchPrize(matches.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the totals for a mix option from its label: countForButtonText gives betCount and
     * records selectedPassSize, and updatePrizeRange sets both prize fields. The text is refreshed
     * twice, once inside updatePrizeRange.
     */
    private void updateBetForButton(MyButton btn) {
        String text = btn.getBtnText();
        betCount = countForButtonText(text);
        if (!canBetMultiple()) {
            btn.setOnClick(false);
        } else {
            updatePrizeRange(text);
            updatePrizeText();
        }
    }

    /**
     * Space-separated labels of the buttons that are on in the group freeMode selects, with a
     * trailing space; empty when none is on.
     */
    public String getSelectedText() {
        StringBuffer selectedText = new StringBuffer();
        try {
            if (freeMode) {
                if (this.freeButtons != null) {
                    for (MyButton freeButton : this.freeButtons) {
                        if (freeButton.isOnClick()) {
                            selectedText.append(freeButton.getBtnText()).append(" ");
                        }
                    }
                }
            } else {
                if (this.mixButtons != null) {
                    for (MyButton mixButton : this.mixButtons) {
                        if (mixButton.isOnClick()) {
                            selectedText.append(mixButton.getBtnText()).append(" ");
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
     * 无胆或所选场次超过最大串关数时返回true
     */
    public boolean isInvalidCount(int selectedCount, int danCount) {
        // With maxSelect 8, 5 matches and 1 dan this returns false, which makes addFreeButtons
        // disable its top button.
        return danCount <= 0 || selectedCount > maxSelect;
    }

    /**
     * Returns the pass size of the lowest free button that is on (id + 2), or 0 when none is on.
     * With ids 1 and 3 on it returns 3. freeButtons must already be built.
     */
    public int getSelectedPassSize() {
        int selectedSize = 0;
        for (int i = 0; i < freeButtons.length; i++) {
            if (freeButtons[i].isOnClick()) {
                selectedSize = i + 2;
                break;
            }
        }
        return selectedSize;
    }

    /**
     * Number of buttons for a match count. Free: one per pass size from 2 up, so n - 1 buttons, at
     * most 7. Mix: the running totals of the radioTextIds groups, that is 0 for 2 matches, 2 for
     * 3, 6 for 4, 12 for 5, 21 for 6, 26 for 7 and 32 for 8 or more. Counts of 0 and 1 give no
     * buttons.
     */
    private int countForMatches(int matchCount, boolean isMixLayout) {
        int count = 0;
        switch (matchCount) {
            case 0:
            case 1:
                break;
            case 2:
                if (!isMixLayout) {
                    count = 1;
                }
                break;
            case 3:
                count = isMixLayout ? 2 : 2;
                break;
            case 4:
                count = isMixLayout ? 6 : 3;
                break;
            case 5:
                count = isMixLayout ? 12 : 4;
                break;
            case 6:
                count = isMixLayout ? 21 : 5;
                break;
            case 7:
                count = isMixLayout ? 26 : 6;
                break;
            case 8:
                count = isMixLayout ? 32 : 7;
                break;
            default:
                count = isMixLayout ? 32 : 7;
                break;
        }
        return count;
    }

    /**
     * How many buttons, counted from id 0, to disable for a given dan count. Free: the dan count
     * minus 1 for 1 to 7 dans, and 7 for 8 or 9, so pass sizes not above the dan count are
     * disabled. Mix: 32 for 1 to 9 dans, which covers every mix button. No dans, or more than 9,
     * disable nothing.
     */
    public int getSubsetCount(int danCount, boolean isMixLayout) {
        int count = 0;
        switch (danCount) {
            case 1:
                if (!isMixLayout) {
                    count = 0;
                } else {
                    count = 32;
                }
                break;
            case 2:
                if (!isMixLayout) {
                    count = 1;
                } else {
                    count = 32;
                }
                break;
            case 3:
                if (!isMixLayout) {
                    count = 2;
                } else {
                    count = 32;
                }
                break;
            case 4:
                if (!isMixLayout) {
                    count = 3;
                } else {
                    count = 32;
                }
                break;
            case 5:
                if (!isMixLayout) {
                    count = 4;
                } else {
                    count = 32;
                }
                break;
            case 6:
                if (!isMixLayout) {
                    count = 5;
                } else {
                    count = 32;
                }
                break;
            case 7:
                if (!isMixLayout) {
                    count = 6;
                } else {
                    count = 32;
                }
                break;
            case 8:
            case 9:
                if (!isMixLayout) {
                    count = 7;
                } else {
                    count = 32;
                }
                break;
        }
        return count;
    }

    /**
     * Bet codes of the selected buttons in the current group, joined with '!'.
     */
    public String getSelectedBetText() {
        return freeMode ? buildFreeTextMin() : buildMixTextMin();
    }

    /**
     * Display strings of the same selection as getSelectedBetText, joined with '!'.
     */
    public String getSelectedMixText() {
        return freeMode ? buildFreeTextMax() : buildMixTextMax();
    }

    /**
     * Clears the per-match lists and the totals and returns to free mode; recountSelectedMatches
     * must follow to refill the lists.
     */
    public void resetSelection() {
        clearDataState();
        minPrize = 0.0d;
        maxPrize = 0.0d;
        prizeDescription = "";
        betCount = 0l;
        freeMode = true;
    }

    /**
     * Empties danFlags and selectedCounts together so they stay parallel, and zeroes the match
     * count and the prize fields; betCount is left as it is.
     */
    private void clearDataState() {
        danFlags.clear();
        selectedCounts.clear();
        selectedMatchCount = 0;
        minPrize = 0d;
        maxPrize = 0d;
    }

    /**
     * Each free button that is on contributes matchHelper.buildBetCode(label, matches) plus '!',
     * and the trailing '!' is cut. Two selections give "codeA!codeB" and none gives an empty
     * string.
     */
    private String buildFreeTextMin() {
        StringBuffer betcodes = new StringBuffer();
        String ids = "";
        try {
            for (MyButton freeButton : freeButtons) {
                if (freeButton.isOnClick()) {
                    String textValue = freeButton.getBtnText();
                    betcodes.append(matchHelper.buildBetCode(textValue, matches) + "!");
                }
            }
            if (betcodes.length() != 0) {
                ids = betcodes.substring(0, betcodes.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Same as buildFreeTextMin but built from buildBetDisplay strings.
     */
    private String buildFreeTextMax() {
        StringBuffer betcodes = new StringBuffer();
        String ids = "";
        try {
            for (MyButton freeButton : freeButtons) {
                if (freeButton.isOnClick()) {
                    String textValue = freeButton.getBtnText();
                    betcodes.append(matchHelper.buildBetDisplay(textValue, matches) + "!");
                }
            }
            if (betcodes.length() != 0) {
                ids = betcodes.substring(0, betcodes.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Mix counterpart of buildFreeTextMax; returns an empty string when no mix button is on.
     */
    private String buildMixTextMax() {
        String ids = "";
        StringBuffer betcodes = new StringBuffer();
        try {

            for (MyButton mixButton : mixButtons) {
                if (mixButton.isOnClick()) {//选中的状态，才加入投注串
                    String textValue = mixButton.getBtnText();
                    betcodes.append(matchHelper.buildBetDisplay(textValue, matches) + "!");
                }
            }
            if (betcodes.length() != 0) {
                ids = betcodes.substring(0, betcodes.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (betcodes == null || "".equals(betcodes) || betcodes.length() == 0) return "";
        return ids;
    }

    /**
     * Display string for the dan label over all matches, produced only once betCount is positive;
     * otherwise empty.
     */
    public String getDanTextMax() {
        StringBuffer betcodes = new StringBuffer();
        try {
            if (betCount > 0) {
                betcodes.append(matchHelper.buildBetDisplay(context.getString(R.string.jc_touzhu_DAN), matches));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return betcodes.toString();
    }

    /**
     * Bet-code form of getDanTextMax, under the same betCount check.
     */
    public String getDanTextMin() {
        StringBuffer betcodes = new StringBuffer();
        try {
            if (betCount > 0) {
                betcodes.append(matchHelper.buildBetCode(context.getString(R.string.jc_touzhu_DAN), matches));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return betcodes.toString();
    }

    /**
     * Mix counterpart of buildFreeTextMin, built from bet codes.
     */
    private String buildMixTextMin() {
        String ids = "";
        StringBuffer betcodes = new StringBuffer();
        try {

            for (MyButton mixButton : mixButtons) {
                if (mixButton.isOnClick()) {//选中的状态，才加入投注串
                    String textValue = mixButton.getBtnText();
                    betcodes.append(matchHelper.buildBetCode(textValue, matches) + "!");
                }
            }
            if (betcodes.length() != 0) {
                ids = betcodes.substring(0, betcodes.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (betcodes == null || "".equals(betcodes) || betcodes.length() == 0) return "";
        return ids;
    }

    /**
     * 按过关方式文案计算注数，并记录过关场次数
     */
    private int countForButtonText(String btnText) {
        // For a resource named radioN_x, the count sums countForSubset(N, s) over a fixed set of
        // subset sizes s and records N as selectedPassSize. For example, radio4_11 adds sizes 2, 3
        // and 4 of 4 matches, while radio6_20 uses size 3 alone. A label that matches none returns
        // 0 and leaves selectedPassSize unchanged.
        int count = 0;

        if (btnText.equals(getStringRes(R.string.jc_touzhu_radio3_3))) {
            count = countForSubset(3, 2);
            selectedPassSize = 3;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            count = countForSubset(3, 2) + countForSubset(3, 3);
            selectedPassSize = 3;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio4_4))) {
            count = countForSubset(4, 3);
            selectedPassSize = 4;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            count = countForSubset(4, 3) + countForSubset(4, 4);
            selectedPassSize = 4;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio4_6))) {
            count = countForSubset(4, 2);
            selectedPassSize = 4;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            count = countForSubset(4, 2) + countForSubset(4, 3) + countForSubset(4, 4);
            selectedPassSize = 4;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_5))) {
            count = countForSubset(5, 4);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            count = countForSubset(5, 4) + countForSubset(5, 5);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_10))) {
            count = countForSubset(5, 2);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            count = countForSubset(5, 3) + countForSubset(5, 4) + countForSubset(5, 5);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_20))) {
            count = countForSubset(5, 2) + countForSubset(5, 3);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            count = countForSubset(5, 2) + countForSubset(5, 3) + countForSubset(5, 4) + countForSubset(5, 5);
            selectedPassSize = 5;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_6))) {
            count = countForSubset(6, 5);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            count = countForSubset(6, 5) + countForSubset(6, 6);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_15))) {
            count = countForSubset(6, 2);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_20))) {
            count = countForSubset(6, 3);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            count = countForSubset(6, 4) + countForSubset(6, 5) + countForSubset(6, 6);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_35))) {
            count = countForSubset(6, 2) + countForSubset(6, 3);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            count = countForSubset(6, 3) + countForSubset(6, 4) + countForSubset(6, 5) + countForSubset(6, 6);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_50))) {
            count = countForSubset(6, 2) + countForSubset(6, 3) + countForSubset(6, 4);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            count = countForSubset(6, 2) + countForSubset(6, 3) + countForSubset(6, 4) + countForSubset(6, 5)
                    + countForSubset(6, 6);
            selectedPassSize = 6;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio7_7))) {
            count = countForSubset(7, 6);
            selectedPassSize = 7;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio7_8))) {
            count = countForSubset(7, 6) + countForSubset(7, 7);
            selectedPassSize = 7;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio7_21))) {
            count = countForSubset(7, 5);
            selectedPassSize = 7;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio7_35))) {
            count = countForSubset(7, 4);
            selectedPassSize = 7;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio7_120))) {
            count = countForSubset(7, 2) + countForSubset(7, 3) + countForSubset(7, 4) + countForSubset(7, 5)
                    + countForSubset(7, 6) + countForSubset(7, 7);
            selectedPassSize = 7;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_8))) {
            count = countForSubset(8, 7);
            selectedPassSize = 8;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_9))) {
            count = countForSubset(8, 7) + countForSubset(8, 8);
            selectedPassSize = 8;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_28))) {
            count = countForSubset(8, 6);
            selectedPassSize = 8;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_56))) {
            count = countForSubset(8, 5);
            selectedPassSize = 8;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_70))) {
            count = countForSubset(8, 4);
            selectedPassSize = 8;
        } else if (btnText.equals(getStringRes(R.string.jc_touzhu_radio8_247))) {
            count = countForSubset(8, 2) + countForSubset(8, 3) + countForSubset(8, 4) + countForSubset(8, 5)
                    + countForSubset(8, 6) + countForSubset(8, 7) + countForSubset(8, 8);
            selectedPassSize = 8;
        }

        return count;
    }

    /**
     * Bet count for subsets of subsetSize out of matchCount matches, built from the per-match
     * option counts, the dan flags and the dan total.
     */
    private int countForSubset(int matchCount, int subsetSize) {
        return PublicMethod.getSubsetBetCount(matchCount, selectedCounts, subsetSize, danFlags, countDanMatches());
    }

    /**
     * Used by init: clears the state, then rebuilds selectedCounts, danFlags and
     * selectedMatchCount from the current matches.
     */
    private void resetAndRecount() {
        resetSelection();
        recountSelectedMatches();
    }

    /**
     * Walks the matches in order and, for each one with a non-empty selectedStateMap, appends its
     * option count and dan flag, so both lists share one index per selected match. For example,
     * matches with 2, 0 and 3 selections, the third a dan, give selectedCounts ["2","3"], danFlags
     * [false,true] and selectedMatchCount 2.
     */
    public void recountSelectedMatches() {
        clearDataState();
        if (matches != null) {
            if (matches.size() > 0) {
                for (JCAgainstDataBean scoreBean : matches) {
                    if (scoreBean.selectedStateMap.size() > 0) {
                        selectedCounts.add(scoreBean.selectedStateMap.size() + "");
                        selectedMatchCount++;
                        if (scoreBean.isDan()) {
                            danFlags.add(true);
                        } else {
                            danFlags.add(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prize counterpart of countForButtonText: minPrize sums calcMinPrizeFor over the same subset
     * sizes, and maxPrize is calcMaxPrizeFor at the smallest of them. For example, radio5_16 sums
     * sizes 3, 4 and 5 and takes maxPrize from size 3. An unknown label leaves both fields
     * unchanged, and the text is refreshed either way.
     */
    private void updatePrizeRange(String text) {

        if (text.equals(getStringRes(R.string.jc_touzhu_radio3_3))) {
            minPrize = calcMinPrizeFor(3, 2);
            maxPrize = calcMaxPrizeFor(3, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio3_4))) {
            minPrize = calcMinPrizeFor(3, 2) + calcMinPrizeFor(3, 3);
            maxPrize = calcMaxPrizeFor(3, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio4_4))) {
            minPrize = calcMinPrizeFor(4, 3);
            maxPrize = calcMaxPrizeFor(4, 3);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio4_5))) {
            minPrize = calcMinPrizeFor(4, 3) + calcMinPrizeFor(4, 4);
            maxPrize = calcMaxPrizeFor(4, 3);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio4_6))) {
            minPrize = calcMinPrizeFor(4, 2);
            maxPrize = calcMaxPrizeFor(4, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio4_11))) {
            minPrize = calcMinPrizeFor(4, 2) + calcMinPrizeFor(4, 3) + calcMinPrizeFor(4, 4);
            maxPrize = calcMaxPrizeFor(4, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_5))) {
            minPrize = calcMinPrizeFor(5, 4);
            maxPrize = calcMaxPrizeFor(5, 4);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_6))) {
            minPrize = calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 4);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_10))) {
            minPrize = calcMinPrizeFor(5, 2);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_16))) {
            minPrize = calcMinPrizeFor(5, 3) + calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 3);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_20))) {
            minPrize = calcMinPrizeFor(5, 2) + calcMinPrizeFor(5, 3);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio5_26))) {
            minPrize = calcMinPrizeFor(5, 2) + calcMinPrizeFor(5, 3) + calcMinPrizeFor(5, 4) + calcMinPrizeFor(5, 5);
            maxPrize = calcMaxPrizeFor(5, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_6))) {
            minPrize = calcMinPrizeFor(6, 5);
            maxPrize = calcMaxPrizeFor(6, 5);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_7))) {
            minPrize = calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 5);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_15))) {
            minPrize = calcMinPrizeFor(6, 2);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_20))) {
            minPrize = calcMinPrizeFor(6, 3);
            maxPrize = calcMaxPrizeFor(6, 3);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_22))) {
            minPrize = calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 4);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_35))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_42))) {
            minPrize = calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5) + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 3);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_50))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio6_57))) {
            minPrize = calcMinPrizeFor(6, 2) + calcMinPrizeFor(6, 3) + calcMinPrizeFor(6, 4) + calcMinPrizeFor(6, 5)
                    + calcMinPrizeFor(6, 6);
            maxPrize = calcMaxPrizeFor(6, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio7_7))) {
            minPrize = calcMinPrizeFor(7, 6);
            maxPrize = calcMaxPrizeFor(7, 6);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio7_8))) {
            minPrize = calcMinPrizeFor(7, 6) + calcMinPrizeFor(7, 7);
            maxPrize = calcMaxPrizeFor(7, 6);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio7_21))) {
            minPrize = calcMinPrizeFor(7, 5);
            maxPrize = calcMaxPrizeFor(7, 5);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio7_35))) {
            minPrize = calcMinPrizeFor(7, 4);
            maxPrize = calcMaxPrizeFor(7, 4);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio7_120))) {
            minPrize = calcMinPrizeFor(7, 2) + calcMinPrizeFor(7, 3) + calcMinPrizeFor(7, 4)
                    + calcMinPrizeFor(7, 5) + calcMinPrizeFor(7, 6) + calcMinPrizeFor(7, 7);
            maxPrize = calcMaxPrizeFor(7, 2);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_8))) {
            minPrize = calcMinPrizeFor(8, 7);
            maxPrize = calcMaxPrizeFor(8, 7);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_9))) {
            minPrize = calcMinPrizeFor(8, 7) + calcMinPrizeFor(8, 8);
            maxPrize = calcMaxPrizeFor(8, 7);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_28))) {
            minPrize = calcMinPrizeFor(8, 6);
            maxPrize = calcMaxPrizeFor(8, 6);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_56))) {
            minPrize = calcMinPrizeFor(8, 5);
            maxPrize = calcMaxPrizeFor(8, 5);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_70))) {
            minPrize = calcMinPrizeFor(8, 4);
            maxPrize = calcMaxPrizeFor(8, 4);
        } else if (text.equals(getStringRes(R.string.jc_touzhu_radio8_247))) {
            minPrize = calcMinPrizeFor(8, 2) + calcMinPrizeFor(8, 3) + calcMinPrizeFor(8, 4)
                    + calcMinPrizeFor(8, 5) + calcMinPrizeFor(8, 6) + calcMinPrizeFor(8, 7) + calcMinPrizeFor(8, 8);
            maxPrize = calcMaxPrizeFor(8, 2);
        }
        updatePrizeText();

    }

    /**
     * Labels are compared as resolved strings, so these comparisons follow the resources of the
     * current configuration.
     */
    private String getStringRes(int id) {
        return context.getString(id);
    }

    /**
     * Always returns true, so updatePrize and updateBetForButton keep every selection they
     * receive.
     */
    private boolean canBetMultiple() {
        return true;
    }

    /**
     * Amount added to minPrize for one pass size. For 3011 and the dan-only type it sums max-odds
     * prizes over match combinations; otherwise PrizeCalculator works from the helper's bet matrix
     * and the dan data.
     */
    private double calcMinPrizeForCount(int count) {
        if ("3011".equals(gameCode) || isDanOnlyType()) {
            return calcMaxPrizeSum(count);
        }
        return PrizeCalculator.calcPassPrizeSum(matchHelper.computeBetMatrix(matches), count, danFlags, countDanMatches());
    }

    /**
     * Sums max-odds calcPrize results over every index array that PublicMethod.buildCombinations
     * returns for count out of all matches. When count equals the match count, the single full
     * product is used. It draws on the whole match list, not only on matches with selections.
     */
    private double calcMaxPrizeSum(int count) {
        double prizeSum = 0d;
        if (matches.size() == count) {
            prizeSum = calcPrize(matches, true);
        } else {
            List<int[]> indexes = PublicMethod.buildCombinations(matches.size(), count);
            for (int i = 0; i < indexes.size(); i++) {
                int[] mIndexes = indexes.get(i);
                List<JCAgainstDataBean> newBean = new ArrayList<JCAgainstDataBean>();
                for (int i2 = 0; i2 < mIndexes.length; i2++) {
                    newBean.add(matches.get(mIndexes[i2]));
                }
                prizeSum += calcPrize(newBean, true);
            }

        }
        return prizeSum;
    }

    /**
     * Lowest non-zero min-odds prize among the same combinations: zero results are dropped, the
     * rest sorted in ascending order and the first one taken. Returns 0 when none remain.
     */
    private double calcMinPrizeCombos(int count) {
        List<Double> prizes = new ArrayList<Double>();
        double prizeSum = 0d;
        if (matches.size() == count) {
            prizeSum = calcPrize(matches, false);
        } else {
            List<int[]> indexes = PublicMethod.buildCombinations(matches.size(), count);
            for (int i = 0; i < indexes.size(); i++) {
                int[] mIndexes = indexes.get(i);
                List<JCAgainstDataBean> newBean = new ArrayList<JCAgainstDataBean>();
                for (int i2 = 0; i2 < mIndexes.length; i2++) {
                    newBean.add(matches.get(mIndexes[i2]));
                }
                double calcSum = calcPrize(newBean, false);
                if (calcSum != 0) {
                    prizes.add(calcSum);
                }
            }
            if (prizes.size() > 0) {
                Collections.sort(prizes);
                prizeSum = prizes.get(0);
            } else {
                prizeSum = 0d;
            }

        }
        return prizeSum;
    }

    /**
     * 各场赔率连乘后乘以2元单注金额
     */
    private double calcPrize(List<JCAgainstDataBean> matchList, boolean useMaxPrize) {
        // Each step goes through BigDecimal built from String.valueOf, which avoids binary
        // rounding between steps. With odds 1.5 and 2.1 the product is 3.15 and the prize 6.3. A
        // null or empty list gives 0, and an exception in the middle of the loop keeps the partial
        // product.
        double prize;
        if (matchList != null && matchList.size() != 0) {
            prize = 1.0;
            try {
                for (int i = 0; i < matchList.size(); i++) {
                    double odds = useMaxPrize ? matchList.get(i).getMaxprize() : matchList.get(i).getMinPrize();
                    prize = new BigDecimal(String.valueOf(prize)).multiply(new BigDecimal(String.valueOf(odds)))
                            .doubleValue();
                }
                prize = new BigDecimal(String.valueOf(prize)).multiply(new BigDecimal("2")).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            prize = 0.0;
        }
        return prize;
    }

    /**
     * Prize sum from PrizeCalculator for subsets of subsetSize among matchCount matches.
     */
    private double calcMinPrizeFor(int matchCount, int subsetSize) {
        return PrizeCalculator.calcSubsetPrizeSum(matchCount, matchHelper.computeBetMatrix(matches), subsetSize, danFlags,
                countDanMatches());
    }

    /**
     * When more dans are set than the subset size, the dan-aware routine is used, which also takes
     * selectedCounts; otherwise the plain subset routine is used.
     */
    private double calcMaxPrizeFor(int matchCount, int subsetSize) {
        int countDanMatches = countDanMatches();
        if (countDanMatches > subsetSize) {
            return PrizeCalculator.calcDanSubsetPrize(matchHelper.computeBetMatrix(matches), selectedCounts, danFlags, matchCount,
                    subsetSize, countDanMatches);
        }
        return PrizeCalculator.calcSubsetPrize(matchCount, matchHelper.computeBetMatrix(matches), subsetSize, danFlags,
                countDanMatches);
    }

    /**
     * Source of maxPrize for a free pass size. It is the smallest combination for 3011 and the
     * dan-only type, the alternate bet matrix for 3014, and the standard matrix otherwise. Any
     * error yields 0.
     */
    private double calcPrizeForCount(int count) {
        double totalPrize = 0;
        try {
            if ("3011".equals(gameCode) || isDanOnlyType()) {
                totalPrize = calcMinPrizeCombos(count);
            } else if ("3014".equals(gameCode)) {
                totalPrize = PrizeCalculator.calcPassPrize(matchHelper.computeBetMatrixAlt(matches), count, danFlags, countDanMatches());
            } else {
                totalPrize = PrizeCalculator.calcPassPrize(matchHelper.computeBetMatrix(matches), count, danFlags, countDanMatches());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalPrize;
    }

    /**
     * True for game 3010 when getPlayAreaType returns 0 for the matches; such panels share the
     * 3011 prize paths.
     */
    private boolean isDanOnlyType() {
        return "3010".equals(gameCode) && PublicMethod.getPlayAreaType(matches) == 0;
    }

    /**
     * Counts the dans among the selected matches by reading danFlags.
     */
    private int countDanMatches() {
        int count = 0;
        for (int i = 0; i < danFlags.size(); i++) {
            if (danFlags.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Bet count for one pass size, built from the per-match option counts and the dan data.
     */
    public int getBetCountForPass(int passCount) {
        return PublicMethod.sumProductsWithFilter(selectedCounts, passCount, danFlags, countDanMatches());
    }

    /**
     * Reads the multiple from multipleText through toNumberString. Any parse failure leaves 0,
     * which zeroes both the total and the prize range.
     */
    private int getMultiple() {
        int multiple = 0;
        try {
            multiple = Integer.valueOf(PublicMethod.toNumberString(multipleText.getText().toString().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multiple;
    }

    /**
     * Rebuilds prizeDescription and pushes it to the views. Simple mode asks PrizeCalculator for
     * the range directly from the bet matrices. Other modes format the stored totals times the
     * multiple.
     */
    public void updatePrizeText() {
        if (isSimpleMode) {
            if (filterSelectedMatches(matches).size() > 0) {
                // For the dan-only type, 3011 and 3014, the low end comes from the alternate
                // matrix; the high end uses per-match text for 3011 and the standard matrix for
                // the others.
                if (isDanOnlyType() || "3011".equals(gameCode) || "3014".equals(gameCode)) {
                    prizeDescription = PrizeCalculator.getLowPrizeText(matchHelper.computeBetMatrixAlt(matches), getMultiple()) + "~" + ("3011".equals(gameCode) ? PrizeCalculator.getMatchHighPrizeText(matches, getMultiple()) : PrizeCalculator.getHighPrizeText(matchHelper.computeBetMatrix(matches), getMultiple()));
                } else {
                    prizeDescription = PrizeCalculator.getPrizeRangeText(matchHelper.computeBetMatrix(matches), getMultiple());
                }
            } else {
                // With no selected match, both ends of the range show zero amounts in the current
                // unit.
                prizeDescription = "0.00" + currencyUnit + "~0.00" + currencyUnit;
            }
        } else {
            prizeDescription = buildPrizeRangeText(getMultiple());
        }
        updateSummaryViews();
    }

    /**
     * Returns, in their original order, the matches whose selectedStateMap is non-empty; a null
     * list gives an empty one.
     */
    private List<JCAgainstDataBean> filterSelectedMatches(List<JCAgainstDataBean> matchRels) {
        List<JCAgainstDataBean> realSelectedRels = new ArrayList<JCAgainstDataBean>();
        if (matchRels != null) {
            for (JCAgainstDataBean scoreBean : matchRels) {
                if (scoreBean.selectedStateMap.size() > 0) {
                    realSelectedRels.add(scoreBean);
                }
            }
        }
        return realSelectedRels;
    }

    /**
     * Re-reads the match selections. Simple mode recomputes betCount from selectedCounts and then
     * the prize text. Otherwise all totals restart from zero, and isFirstLoad is cleared so later
     * rebuilds no longer pre-select a button. Every button, disabled ones included, is switched
     * off directly rather than through clearButton.
     */
    public void refreshSelection() {
        recountSelectedMatches();
        if (isSimpleMode) {
            betCount = PublicMethod.getSingleBetCount(selectedCounts);
            updatePrizeText();
        } else {
            isFirstLoad = false;
            betCount = 0;
            prizeDescription = buildPrizeRangeText(0);
            if (freeButtons != null) {
                for (MyButton freeButton : freeButtons) {
                    freeButton.setOnClick(false);
                    freeButton.setDefaultBtn(false);
                    freeButton.switchBg();
                }
            }
            if (mixButtons != null) {
                for (MyButton mixButton : mixButtons) {
                    mixButton.setOnClick(false);
                    mixButton.setDefaultBtn(false);
                    mixButton.switchBg();
                }
            }
            updateSummaryViews();
        }
    }

    /**
     * Writes the summary and, only in HTML mode, the prize line; summaryText and prizeText must
     * have been passed to init.
     */
    public void updateSummaryViews() {
        if (showHtml) {
            summaryText.setText(Html.fromHtml(buildSummaryHtml()));
            prizeText.setText(buildTheoryPrizeText());
        } else {
            summaryText.setText(buildPlainSummary());
        }
    }

    /**
     * For example, 3 bets at multiple 2 give "3注2倍  " followed by the total of 12 with the unit,
     * coloured by formatColorText.
     */
    public String buildSummaryHtml() {
        int multiple = getMultiple();
        StringBuffer buffer = new StringBuffer()
                .append(betCount).append("注").append(multiple).append("倍").append("  ")
                .append(PublicMethod.formatColorText("共" + calcTotalAmount() + currencyUnit, "#f0af15"));
        return buffer.toString();
    }

    /**
     * Replaces 元 in the stored description with currencyUnit, changing the field itself so that
     * getPrizeText also returns the converted text.
     */
    public String buildTheoryPrizeText() {
        StringBuffer buffer = new StringBuffer();
        prizeDescription = prizeDescription.replace("元", currencyUnit);
        return buffer
                .append("理论奖金:").append(prizeDescription).toString();
    }

    /**
     * Plain summary over two lines; the subscription and guarantee amounts are fixed at 0.
     */
    public String buildPlainSummary() {
        int multiple = getMultiple();
        StringBuffer buffer = new StringBuffer()
                .append(betCount).append("注   ").append(multiple).append("倍\n").append("认购")
                .append(0).append(currencyUnit + "   ").append("保底").append(0).append(currencyUnit + "    ")
                .append("共").append(calcTotalAmount()).append(currencyUnit);

        return buffer.toString();
    }

    /**
     * Amount equals bets times multiple times 2, in long arithmetic; for example, 5 bets at
     * multiple 3 cost 30. A failed multiple read gives 0.
     */
    public long calcTotalAmount() {
        long totalAmount = 0;
        try {
            totalAmount = betCount * getMultiple() * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalAmount;
    }


    public String getPrizeText() {
        return prizeDescription;
    }

    /**
     * Formats "left~right", where the left value is maxPrize times multiple and the right is
     * minPrize times multiple. Each is shown to two decimals with every '-' removed, so a total
     * pushed below zero by subtraction prints without a sign.
     */
    public String buildPrizeRangeText(int multiple) {
        double max = multiple * minPrize;
        double min = maxPrize * multiple;

        StringBuffer buffer = new StringBuffer();
        String maxNS = PublicMethod.formatTwoDecimals(min);
        maxNS = (!TextUtils.isEmpty(maxNS) && maxNS.contains("-")) ? maxNS.replace("-", "") : maxNS;
        String minNS = PublicMethod.formatTwoDecimals(max);
        minNS = (!TextUtils.isEmpty(minNS) && minNS.contains("-")) ? minNS.replace("-", "") : minNS;

        buffer.append(maxNS).append(currencyUnit+"~").append(minNS).append(currencyUnit+" ");
        return buffer.toString();
    }

    /**
     * Free label for the highest pass size at a match count: 4 matches give 3 buttons and so
     * checkTextIds[2]. Counts below 2 give no buttons and an index of -1, so callers must pass at
     * least 2.
     */
    public int getCheckTextId(int lessMatchCount) {
        int buttonNum = countForMatches(lessMatchCount, false);
        return this.checkTextIds[buttonNum - 1];
    }

    /**
     * Returns betCount, the number of bets, not the money total that calcTotalAmount computes.
     */
    public long getBetAmount() {
        return betCount;
    }

    /**
     * Must run before createView. Stores the inputs, resets the first-load flags, sizes the
     * buttons and recounts selections. Without a mix tab it also preloads totals for maxPassCount,
     * to go with the pre-selected default button. Colours and hint arrays load last, because only
     * createButton and the click handlers read them. Any exception is printed and the remaining
     * steps are skipped.
     */
    public void init(Context context, List<JCAgainstDataBean> matches, int maxPassCount, String gameCode,
                     boolean showMessage, BaseAgainstAdapter matchHelper, TextView summaryText,
                     TextView prizeText, TextView multipleText, boolean isSimpleMode, boolean hasMixTab) {
        try {
            this.context = context;
            maxSelect = maxPassCount;
            this.gameCode = gameCode;
            showHtml = showMessage;
            this.matches = matches;
            this.matchHelper = matchHelper;
            this.prizeText = prizeText;
            this.summaryText = summaryText;
            this.multipleText = multipleText;
            this.isSimpleMode = isSimpleMode;
            this.hasMixTab = hasMixTab;
            isFirstLoad = true;
            needRecalc = false;
            firstDefaultPending = true;
            initSizes();
            resetAndRecount();
            if (!hasMixTab) {
                updatePrizeForCount(maxPassCount);
            }
            // Index 0 and index 1 are passed together to every button through setPaintColorArray.
            textColors[0] = context.getResources().getColor(R.color.gray2);
            textColors[1] = context.getResources().getColor(R.color.pull_play_text_color);
            freeHintTexts = context.getResources().getStringArray(R.array.zq_free_guoguan_select_message_show);
            mixHintTexts = context.getResources().getStringArray(R.array.zq_hunhe_guoguan_select_message_show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only buttons built afterwards and the range checks made later.
     */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    /**
     * Used by every later text; buildTheoryPrizeText also converts the description already stored.
     */
    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    /**
     * Button width splits the screen width, minus 35 dp, over three columns. For example, a
     * 1080-pixel screen with 105 pixels returned for 35 dp gives 325-pixel buttons.
     */
    private void initSizes() {
        screenWidth = RandomUtils.getScreenWidth(context);
        padding = RandomUtils.dpToPx(5.0F, context);
        buttonWidth = (screenWidth - RandomUtils.dpToPx(35.0F, context)) / columnCount;
        buttonHeight = RandomUtils.dpToPx(42.0F, context);
        textY = RandomUtils.dpToPx(25.0F, context);
    }

    /**
     * Builds a fresh panel view each time it is called; returns null if building throws.
     */
    public View createView() {
        View view = null;
        try {
            view = buildView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Adds one row of lineColumn free buttons for row index lineNum. The id is lineNum times
     * columnCount plus the column, so row 1, column 2 is id 5, and the label is checkTextIds[id].
     * Ids below subsetCount are disabled, and every id is recorded in buttonIdMap.
     */
    private LinearLayout addFreeRow(LinearLayout freeGuoguanLayout, int lineColumn, int lineNum,
                            MyButton[] freeButtons, int columnCount, int subsetCount) {
        LinearLayout lineLayout = new LinearLayout(context);
        for (int i = 0; i < lineColumn; i++) {
            int buttonId = lineNum * columnCount + i;
            MyButton freeButton = createButton(i, buttonId,
                    context.getResources().getString(checkTextIds[buttonId]), true);
            freeButtons[buttonId] = freeButton;
            if (buttonId < subsetCount) {//禁用不能组成的过关方式
                freeButton.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color), R.drawable.common_btn_unclick);
            }
            lineLayout.addView(freeButton);
            buttonIdMap.put(buttonId, true);
        }
        freeGuoguanLayout.addView(lineLayout);
        return freeGuoguanLayout;
    }

    /**
     * Adds one row of mix buttons. Ids below subsetCount are disabled; otherwise, when
     * isInvalidCount is false, ids at or above the option count for one match fewer are disabled
     * too. For example, with 5 matches that count is 6, so ids 6 to 11, the five-match options,
     * would be greyed out.
     */
    private void addMixRow(LinearLayout combineLayout, int lineNum, int lineColumn,
                           int subsetCount, int danCount, int selectedMatchCount) {

        LinearLayout lineLayout = new LinearLayout(context);

        // This local shadows the betCount field; it holds an option count, not a bet count.
        int betCount = countForMatches(selectedMatchCount - 1, true);
        boolean isInvalidCount = isInvalidCount(selectedMatchCount, danCount);
        for (int i = 0; i < lineColumn; i++) {

            int buttonId = lineNum * columnCount + i;
            MyButton mixButton = createButton(i, buttonId, context.getResources().getString(radioTextIds[buttonId]), false);
            mixButtons[buttonId] = mixButton;
            if (buttonId < subsetCount) {
                mixButton.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color),
                        R.drawable.common_btn_unclick);
            } else if (!isInvalidCount) {
                if (buttonId >= betCount) {
                    mixButton.setEnable(context.getResources().getColor(R.color.common_edit_text_gray_color),
                            R.drawable.common_btn_unclick);
                }
            }
            lineLayout.addView(mixButton);
        }
        combineLayout.addView(lineLayout);
    }

    /**
     * Routes clicks. Free buttons go to onButtonClick, while mix buttons drop the remembered free
     * ids, record their id as lastSelectedId and run refreshDisplay.
     */
    private static class ButtonClickListener implements View.OnClickListener {
        private final JcSelectionPanel panel;
        private final boolean isFree;
        private final MyButton myButton;

        ButtonClickListener(JcSelectionPanel panel, boolean free, MyButton button) {
            this.panel = panel;
            isFree = free;
            myButton = button;
        }

        @Override
        public void onClick(View v) {
            if (isFree) {
                panel.onButtonClick(myButton);
            } else {
                if (panel.selectedIds != null) {
                    panel.selectedIds.clear();
                }
                // Recorded even when the click turns the button off.
                panel.lastSelectedId = myButton.getId();
                refreshDisplay(myButton);
            }
        }

        /**
         * Mix-click handler that reaches the panel's package-private fields directly, so renaming
         * freeMode, messageText, mixHintTexts or lastSelectedId affects it.
         */
        private void refreshDisplay(MyButton btn) {
            if (panel.freeButtons != null) {
                for (MyButton freeButton : panel.freeButtons) {
                    panel.clearButton(freeButton);
                }
            }
            if (panel.mixButtons != null) {
                for (MyButton mixButton : panel.mixButtons) {
                    if (mixButton != btn) {
                        panel.clearButton(mixButton);
                    }
                }
            }
            // The state is read before onAction toggles it, so totals are recomputed when the
            // button is about to turn on and zeroed when it turns off. All free buttons and other
            // mix options are cleared first.
            if (!btn.isOnClick()) {
                // Entering mix mode: the totals are zeroed and rebuilt from the option's label.
                panel.freeMode = false;
                panel.resetPrizeAndCount();
                panel.updateBetForButton(btn);
            } else {
                panel.resetPrizeAndCount();
            }
            // Shown on both paths, even when the option is being turned off.
            panel.messageText.setText(panel.mixHintTexts[btn.getId()]);
            btn.onAction();
        }

    }
}
