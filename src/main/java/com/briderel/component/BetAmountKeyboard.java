/*
 * Provides a full-screen popup keypad for editing a bet multiple or amount that is held as a digit
 * string. The caller configures it through initData and the setters, then calls showKeyboard,
 * which inflates a fresh layout, binds every view field and renders the current value. Digit keys,
 * the delete key and five preset buttons change betAmount. After each change, refreshDisplay
 * renders it in one of three text formats and notifyAmountChanged reports it. The back key, the
 * top area, the down icon and the confirm key all dismiss the popup and pass the amount and two
 * flags to OnConfirmListener. The view fields stay null until showKeyboard has run, so any method
 * that touches views must come after it.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.dialogs.ToastUtils;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

public class BetAmountKeyboard implements View.OnClickListener {

    private Context context;
    private PopupWindow keyboardPopup;
    private int keyboardHeight;
    private View keyboardView;
    private TextView presetMultipleOne,
            presetMultipleTwo,
            presetMultipleThree,
            presetMultipleFour,
            presetMultipleFive,
            multipleText,
            bonusText,
            oneButton,
            twoButton,
            threeButton,
            fourButton,
            fiveButton,
            sixButton,
            sevenButton,
            eightButton,
            nineButton,
            sureButton,
            backButton;
    private LinearLayout deleteButton,
            zeroButton,
            downIconView;
    /**
     * betAmount is the value being edited, kept as a decimal digit string and parsed whenever a
     * number is needed.
     */
    private String betAmount,
            ticketInfo,
            theoreticalPrize,
            defaultMultiple;
    /**
     * While false, the next non-zero digit replaces betAmount instead of being appended, and a
     * zero is ignored.
     */
    private boolean hasInput = false;
    private String lotteryType = "jc";
    /**
     * Parsed with Integer.parseInt on each digit press, so it must hold a valid int.
     */
    private String maxAmount = "99999";
    private boolean useCoin = false; // 为true时金额单位显示为金币，否则为元
    private boolean presetSelected = false;
    private boolean confirmEnabled = false;
    private boolean multipleMode = false;
    /**
     * The preset amount tapped most recently. It lets a second tap on the same preset toggle that
     * preset off.
     */
    private String lastAmount = "";
    private ImageView topLayout;
    private OnConfirmListener confirmListener;

    /**
     * Within this class it is only stored and read back through its accessors.
     */
    private int playMode = 2;
    /**
     * Multiplied by the numeric betAmount in computeTotal.
     */
    private long unitPrice = 2;// 代表投注单价
    // 追期数
    private int issueCount = 0;

    /**
     * Preset values are compared with betAmount as strings, so "010" does not match "10".
     */
    private String presetValueOne = "10", presetValueTwo = "50", presetValueThree = "100",
            presetValueFour = "250", presetValueFive = "500";

    public void setIssueCount(int issueCount) {
        this.issueCount = issueCount;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isMultipleMode() {
        return multipleMode;
    }

    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
    }

    public void setUseCoin(boolean useCoin) {
        this.useCoin = useCoin;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    /**
     * Only stores values and touches no views, so it can run before showKeyboard. betAmount and
     * lastAmount both start at multiple, which makes a first tap on a preset equal to the starting
     * amount toggle it. hasInput is left unchanged and is set separately through setHasInput.
     */
    public void initData(String lotteryType, String defaultMultiple, String multiple,
                         String ticketInfo, boolean confirmEnabled, boolean presetSelected, long unitPrice) {
        this.lotteryType = lotteryType;
        this.betAmount = multiple;
        this.ticketInfo = ticketInfo;
        this.defaultMultiple = defaultMultiple;
        this.confirmEnabled = confirmEnabled;
        this.presetSelected = presetSelected;
        this.lastAmount = multiple;
        this.unitPrice = unitPrice;
    }

    public BetAmountKeyboard(Context context) {
        keyboardPopup = null;
        this.context = context;
    }

    /**
     * Any exception from checking or dismissing is printed and ignored, so a new popup can still
     * be created.
     */
    private void dismissIfShowing() {
        try {
            if (isKeyboardShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Before showKeyboard the prize is only kept: showKeyboard writes it once its views exist. */
    public void setTheoreticalPrize(String theoreticalPrize) {
        this.theoreticalPrize = theoreticalPrize;
        if (bonusText != null) {
            updatePrizeText();
        }
    }

    /**
     * Safe to call before the first showKeyboard, because the null popup returns early.
     */
    public void dismiss() {
        try {
            if (null == keyboardPopup) {
                return;
            }
            if (keyboardPopup.isShowing()) {
                keyboardPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isKeyboardShowing() {
        if (null == keyboardPopup) {
            return false;
        } else {
            return keyboardPopup.isShowing();
        }
    }

    /**
     * Every call closes any popup that is showing and inflates a new view tree, then rebinds all
     * view fields to it. Values such as betAmount, the preset values and the flags live in fields
     * and carry over between shows, but anything written only to the previous views does not.
     */
    public PopupWindow showKeyboard(Context context, View view) {
        dismissIfShowing();

        // 获取view
        keyboardView = LayoutInflater.from(context).inflate(R.layout.keyboard_pupwindow_layout, null);
        keyboardPopup = new PopupWindow(keyboardView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        keyboardPopup.setFocusable(true);
        keyboardPopup.setOutsideTouchable(true);
        keyboardPopup.update();
        keyboardPopup.setBackgroundDrawable(new BitmapDrawable());
        keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        presetMultipleOne = (TextView) keyboardView.findViewById(R.id.beiShuOne);
        presetMultipleTwo = (TextView) keyboardView.findViewById(R.id.beiShuTwo);
        presetMultipleThree = (TextView) keyboardView.findViewById(R.id.beiShuThree);
        presetMultipleFour = (TextView) keyboardView.findViewById(R.id.beiShuFour);
        presetMultipleFive = (TextView) keyboardView.findViewById(R.id.beiShuFive);
        multipleText = (TextView) keyboardView.findViewById(R.id.multipleTv);
        bonusText = (TextView) keyboardView.findViewById(R.id.multipleBonus);
        deleteButton = (LinearLayout) keyboardView.findViewById(R.id.deleteBtn);
        oneButton = (TextView) keyboardView.findViewById(R.id.oneBtn);
        twoButton = (TextView) keyboardView.findViewById(R.id.twoBtn);
        threeButton = (TextView) keyboardView.findViewById(R.id.threeBtn);
        fourButton = (TextView) keyboardView.findViewById(R.id.fourBtn);
        fiveButton = (TextView) keyboardView.findViewById(R.id.fiveBtn);
        sixButton = (TextView) keyboardView.findViewById(R.id.sixBtn);
        sevenButton = (TextView) keyboardView.findViewById(R.id.seventBtn);
        eightButton = (TextView) keyboardView.findViewById(R.id.eightBtn);
        nineButton = (TextView) keyboardView.findViewById(R.id.nineBtn);
        zeroButton = (LinearLayout) keyboardView.findViewById(R.id.zeroBtn);
        sureButton = (TextView) keyboardView.findViewById(R.id.sureBtn);
        backButton = (TextView) keyboardView.findViewById(R.id.backBtn);
        topLayout = (ImageView) keyboardView.findViewById(R.id.topLayout);
        downIconView = (LinearLayout) keyboardView.findViewById(R.id.downIconView);

        multipleText.setText(betAmount);

        // The bonus line is shown only when a prize string is non-empty; updatePrizeText below
        // still writes into it when it is hidden.
        if (!TextUtils.isEmpty(theoreticalPrize)) {
            bonusText.setVisibility(View.VISIBLE);
            updatePrizeText();
        } else {
            bonusText.setVisibility(View.GONE);
        }

        presetMultipleOne.setOnClickListener(this);
        presetMultipleTwo.setOnClickListener(this);
        presetMultipleThree.setOnClickListener(this);
        presetMultipleFour.setOnClickListener(this);
        presetMultipleFive.setOnClickListener(this);
        multipleText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        topLayout.setOnClickListener(this);
        downIconView.setOnClickListener(this);

        // Measuring with an unspecified spec gives the layout's natural height instead of the
        // full-screen size of the popup. getKeyboardHeight returns that value.
        keyboardView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        keyboardHeight = keyboardView.getMeasuredHeight();

        // These run after all views are bound, since each one writes to multipleText, bonusText or
        // sureButton.
        refreshDisplay();
        updatePrizeText();
        updateConfirmButton();

        PublicMethod.hideKeyboard(view);

        return keyboardPopup;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Renders the multiple with its unit, for example "5倍".
     */
    private void updateMultipleDisplay() {
        StringBuffer sb = new StringBuffer();
        sb.append(betAmount + "倍");
        multipleText.setText(Html.fromHtml(sb.toString()));
    }

    // 显示注数、倍数、期数及总金额
    private void updateBetSummary() {
        // Example with ticketInfo "3", betAmount "5", issueCount 2 and unitPrice 2: the text
        // becomes "3注5倍2期  共20元", and the total part is coloured through
        // PublicMethod.formatColorText.
        StringBuffer sb = new StringBuffer();
        sb.append(ticketInfo);
        sb.append("注");
        sb.append(betAmount);
        sb.append("倍");
        // The period count is shown only when it is non-zero, which matches computeTotal treating
        // 0 as a single period.
        if (issueCount != 0) {
            sb.append(issueCount);
            sb.append("期");
        }
        sb.append("  ");
        sb.append(PublicMethod.formatColorText("共" + computeTotal() + (useCoin ? "金币" : "元"), "#f0af15"));
        multipleText.setText(Html.fromHtml(sb.toString()));
    }

    // 显示投注金额
    private void updateInvestDisplay() {
        StringBuffer sb = new StringBuffer();
        sb.append("投注金额：");
        sb.append(betAmount + (useCoin ? "金币" : "元"));
        multipleText.setText(Html.fromHtml(sb.toString()));
    }

    // 显示投注流程中内容
    private void refreshDisplay() {
        if ("gq".equals(lotteryType)) {
            updateInvestDisplay();
        } else {
            if (multipleMode) {
                updateMultipleDisplay();
            } else {
                updateBetSummary();
            }
        }
    }

    /**
     * Multiplies the parsed betAmount by unitPrice and then by issueCount when that count is
     * non-zero. With betAmount "5", unitPrice 2 and issueCount 3 the total is 30. An empty or
     * non-numeric betAmount throws, which is caught and printed, and the result stays 0.
     */
    private long computeTotal() {
        long tmpTotalAmount = 0;

        try {

            // The Integer is unboxed and widened to long before the multiplication, so the product
            // is computed in long arithmetic.
            tmpTotalAmount = Integer.valueOf(betAmount) * unitPrice;

            // 乘以追期数
            if (issueCount != 0) {
                tmpTotalAmount = tmpTotalAmount * issueCount;
            } else {
                tmpTotalAmount = tmpTotalAmount * 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmpTotalAmount;
    }

    /**
     * Any exception, such as bonusText still being null, is printed and swallowed.
     */
    private void updatePrizeText() {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("理论奖金：");
            sb.append(theoreticalPrize);

            bonusText.setText(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dereferences the preset views directly, so it needs showKeyboard to have run first. The
     * labels go only to the current views: a later show inflates fresh views that take their text
     * from the layout, while clicks keep using the values stored here.
     */
    public void setPresetValues(String one, String two, String three, String four, String five) {
        presetValueOne = one;
        presetValueTwo = two;
        presetValueThree = three;
        presetValueFour = four;
        presetValueFive = five;
        presetMultipleOne.setText(one);
        presetMultipleTwo.setText(two);
        presetMultipleThree.setText(three);
        presetMultipleFour.setText(four);
        presetMultipleFive.setText(five);
        updatePresetSelection(betAmount);
    }

    /**
     * Only when the preset flag is set, and only the first preset whose value equals the amount is
     * highlighted. Other presets are not reset here.
     */
    private void updatePresetSelection(String amount) {
        if (presetSelected) {
            if (presetValueOne.equals(amount)) {
                applySelectedStyle(presetMultipleOne);
            } else if (presetValueTwo.equals(amount)) {
                applySelectedStyle(presetMultipleTwo);
            } else if (presetValueThree.equals(amount)) {
                applySelectedStyle(presetMultipleThree);
            } else if (presetValueFour.equals(amount)) {
                applySelectedStyle(presetMultipleFour);
            } else if (presetValueFive.equals(amount)) {
                applySelectedStyle(presetMultipleFive);
            }
        }
    }

    private void applySelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.custom_multiple_board_click);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Only restyles the button; confirmEnabled does not block confirming, because it is passed
     * through to the listener.
     */
    private void updateConfirmButton() {
        if (confirmEnabled) {
            sureButton.setBackgroundColor(context.getResources().getColor(R.color.common_btn_shot_def));
            sureButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            sureButton.setBackgroundColor(context.getResources().getColor(R.color.custom_multiple_board_confirm_default_color));
            sureButton.setTextColor(context.getResources().getColor(R.color.custom_multiple_board_confirm_text_default_color));
        }
    }

    /**
     * The flag is flipped, and then forced to true when the tapped amount differs from lastAmount.
     * Example: lastAmount "10" with the flag true, then tapping "10" gives false and betAmount
     * returns to defaultMultiple; tapping "50" instead gives true and betAmount becomes "50".
     */
    private void selectPreset(TextView presetView, String amount) {
        presetSelected = !presetSelected;
        presetSelected = lastAmount.equals(amount) ? presetSelected : true;

        resetPresetStyles();

        if (presetSelected) {
            multipleText.setText(amount);
            betAmount = amount;
            presetView.setBackgroundResource(R.drawable.custom_multiple_board_click);
            presetView.setTextColor(Color.WHITE);
        } else {
            multipleText.setText(defaultMultiple);
            betAmount = defaultMultiple;
        }

        // hasInput becomes true in both branches, so the next digit is appended to the preset or
        // default value: "50" followed by 3 gives "503".
        hasInput = true;
        confirmEnabled = true;
        refreshDisplay();
        updateConfirmButton();
        // Recorded after the branch so that the next tap on this same preset counts as a repeat.
        lastAmount = amount;
        notifyAmountChanged();
    }

    public void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
    }

    private void resetPresetStyles() {
        presetMultipleOne.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        presetMultipleOne.setBackgroundResource(R.drawable.custom_multiple_board_normal);
        presetMultipleTwo.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        presetMultipleTwo.setBackgroundResource(R.drawable.custom_multiple_board_normal);
        presetMultipleThree.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        presetMultipleThree.setBackgroundResource(R.drawable.custom_multiple_board_normal);
        presetMultipleFour.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        presetMultipleFour.setBackgroundResource(R.drawable.custom_multiple_board_normal);
        presetMultipleFive.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        presetMultipleFive.setBackgroundResource(R.drawable.custom_multiple_board_normal);
    }

    @Override
    public void onClick(View v) {
        // The top area, the down icon, the back key and the confirm key all take the same confirm
        // path.
        switch (v.getId()) {
            case R.id.topLayout:
            case R.id.downIconView:
            case R.id.backBtn: {
                confirm();
                break;
            }
            case R.id.beiShuOne: {
                selectPreset(presetMultipleOne, presetValueOne);
                break;
            }
            case R.id.beiShuTwo: {
                selectPreset(presetMultipleTwo, presetValueTwo);
                break;
            }
            case R.id.beiShuThree: {
                selectPreset(presetMultipleThree, presetValueThree);
                break;
            }
            case R.id.beiShuFour: {
                selectPreset(presetMultipleFour, presetValueFour);
                break;
            }
            case R.id.beiShuFive: {
                selectPreset(presetMultipleFive, presetValueFive);
                break;
            }

            case R.id.deleteBtn: {
                // confirmEnabled is forced true before deleteLastDigit, which may set it back to
                // false when the value collapses to "1". updateConfirmButton runs afterwards, so
                // the button shows the final value.
                confirmEnabled = true;
                presetSelected = false;
                resetPresetStyles();
                deleteLastDigit();
                refreshDisplay();
                updateConfirmButton();
                notifyAmountChanged();
                break;
            }
            case R.id.oneBtn: {
                appendDigit(1);
                break;
            }
            case R.id.twoBtn: {
                appendDigit(2);
                break;
            }
            case R.id.threeBtn: {
                appendDigit(3);
                break;
            }
            case R.id.fourBtn: {
                appendDigit(4);
                break;
            }
            case R.id.fiveBtn: {
                appendDigit(5);
                break;
            }
            case R.id.sixBtn: {
                appendDigit(6);
                break;
            }
            case R.id.seventBtn: {
                appendDigit(7);
                break;
            }
            case R.id.eightBtn: {
                appendDigit(8);
                break;
            }
            case R.id.nineBtn: {
                appendDigit(9);
                break;
            }

            case R.id.zeroBtn: {
                appendDigit(0);
                break;
            }
            case R.id.sureBtn: {
                confirm();
                break;
            }
            default:
                break;

        }
    }

    /**
     * Reached only from clicks, so the popup already exists. The listener receives the amount as
     * displayed together with both flags.
     */
    private void confirm() {
        keyboardPopup.dismiss();
        refreshDisplay();
        if (confirmListener != null) {
            confirmListener.onConfirm(betAmount, confirmEnabled, presetSelected);
        }
    }

    /**
     * Removes the last digit by integer division: "123" becomes "12", and "100" becomes "10". A
     * single digit becomes "1" and clears hasInput and confirmEnabled. For "1" or an empty value
     * only the flags are cleared and nothing is redrawn. A non-numeric value throws
     * NumberFormatException, which is not caught. The call to refreshDisplay needs showKeyboard to
     * have run.
     */
    public void deleteLastDigit() {
        // 为空或已为1时，只重置输入状态
        if (TextUtils.isEmpty(betAmount) || betAmount.equals("1")) {

            hasInput = false;
            confirmEnabled = false;
        } else {
            int length = Integer.parseInt(betAmount);

            if (length < 10) {
                // 只剩一位时，重置为1
                betAmount = "1";
                hasInput = false;
                confirmEnabled = false;
            } else {
                betAmount = "" + (length / 10);
            }
            refreshDisplay();
        }
    }

    /**
     * The confirm button is enabled and the preset flag cleared before any checks run, so even an
     * ignored key press changes them. Example from "1" with hasInput false: pressing 0 is ignored,
     * pressing 7 gives "7", and then pressing 5 gives "75" if that is within maxAmount.
     */
    private void appendDigit(int digit) {
        confirmEnabled = true;
        updateConfirmButton();
        presetSelected = false;

        if (!hasInput) {
            if (digit == 0) {
                return;
            }
            hasInput = true;
            betAmount = digit + "";
        } else {
            if (TextUtils.isEmpty(betAmount)) {
                return;
            }
            // A digit rejected for exceeding the maximum leaves betAmount unchanged and notifies
            // no listener.
            if (exceedsMaxAmount(digit)) {
                return;
            }
            betAmount += digit;
        }
        resetPresetStyles();
        refreshDisplay();
        notifyAmountChanged();
    }

    /**
     * Compares the value that would result after appending, not the current value. With maxAmount
     * "99999", "9999" plus 9 gives 99999 and is allowed, while "99999" plus 1 gives 999991 and
     * shows the limit toast instead.
     */
    private boolean exceedsMaxAmount(int digit) {
        if (Integer.parseInt(betAmount + digit) > Integer.parseInt(maxAmount)) {
            ToastUtils.showToast(context, "最大可投" + maxAmount + multipleUnit, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * The unit is used only as the suffix of the limit toast.
     */
    public void setMultipleUnit(String multipleUnit) {
        this.multipleUnit = multipleUnit;
    }

    private String multipleUnit = "倍";

    /**
     * Fires after preset taps, deletions and accepted digits. Ignored or rejected key presses do
     * not reach it.
     */
    private void notifyAmountChanged() {
        if (amountListener != null) {
            amountListener.onAmountChanged(betAmount);
        }
    }

    private OnAmountChangedListener amountListener;

    public void setAmountListener(OnAmountChangedListener listener) {
        this.amountListener = listener;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Receives the raw digit string after every accepted edit, before the user confirms.
     */
    public interface OnAmountChangedListener {
        void onAmountChanged(String amount);
    }

    /**
     * Called once per confirm, with the amount as a digit string, whether the confirm button was
     * styled as enabled, and whether a preset is currently selected.
     */
    public interface OnConfirmListener {
        void onConfirm(String amount, boolean confirmEnabled, boolean presetSelected);
    }

}
