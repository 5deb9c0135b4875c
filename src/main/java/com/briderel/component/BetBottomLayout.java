/*
 * Builds the whole bar in code in the constructor: a hint row on top, then a lower row with the
 * clear button, a three-line summary column and the bet button. This view is the click listener of
 * all of them. Screens then push texts through the setters, and setZhuShu and setTeamNum write the
 * same summary line. A tap on the hint row opens the bonus popup when bonus lines are stored, or
 * goes to the row otherwise. A tap on a button goes, by sportsMode, to the first name of the clear
 * or the bet call on the single listener.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.briderel.model.MsgBean;
import com.briderel.util.PublicMethod;

/**
 * Bottom bar of the betting screens. Its upper row (the hint row) shows either the possible
 * bonus of the current pick or the marketing messages; a tap on bonus lines opens them all in a
 * popup. Its lower row holds the clear button, the pick summary (bets and amount, or the number
 * of matches) and the bet button.
 *
 * Digital screens (setLotNo with a play tab) report the two buttons as clear/bet; the sports
 * screens (which hide the hint row and the amount) report them as clear/open-orders. Listeners
 * of each screen give the two calls their own names: each name of a call hands on to the next,
 * so the bar starts at the first name of the call and the listener's own name takes it.
 */
public class BetBottomLayout extends LinearLayout implements View.OnClickListener {

    /** Hears the two buttons of the bar. */
    public interface BetBottomListener {
        // clear button, digital screens
        default void onClearClick() {
            // If a listener overrides none of the clear names, the call runs on through
            // onCleanClick into onBetClick and the bet names, and ends at onOpenOrder, which does
            // nothing.
            onConfirmBet();
        }

        /**
         * Only the first overridden name that a call reaches runs. Later names run only if that
         * override calls the default, for example through BetBottomListener.super.
         */
        default void onConfirmBet() {
            onBottomBetClick();
        }

        default void onBottomBetClick() {
            onResetClick();
        }

        default void onResetClick() {
            onClear();
        }

        default void onClear() {
            onClearSelected();
        }

        default void onClearSelected() {
            onCleanClick();
        }

        // clear button, sports screens
        default void showToast() {
            // The sports clear call enters the chain at onCleanClick and skips the digital clear
            // names. A sports listener that overrides only onClearClick therefore never hears it.
            onCleanClick();
        }

        default void onCleanClick() {
            onBetClick();
        }

        // bet button, digital screens (and the clear button of the basketball screen)
        default void onBetClick() {
            onClearBet();
        }

        default void onClearBet() {
            onBottomClose();
        }

        default void onBottomClose() {
            onSubmitClick();
        }

        default void onSubmitClick() {
            onConfirm();
        }

        default void onConfirm() {
            onBetSubmit();
        }

        default void onBetSubmit() {
            onAddBetClick();
        }

        // bet button, sports screens
        default void showOrders() {
            // The sports bet call enters at onAddBetClick, so overrides of onBetClick through
            // onBetSubmit are never reached by it.
            onAddBetClick();
        }

        default void onAddBetClick() {
            onOpenOrder();
        }

        default void onOpenOrder() {
            // last name of the bet call: a listener that overrides none of them ignores it
        }
    }

    /** The same calls as BetBottomListener. */
    public interface BetBottomLayoutClickListener extends BetBottomListener {
    }

    /** The hint row: bonus lines or marketing messages. */
    public final ScrollTextViewLayout mutil_text_layout;
    private final LinearLayout bottomRow;
    private final TextView clearButton;
    private final TextView summaryText;
    private final TextView amountText;
    private final TextView messageText;
    private final TextView betButton;

    private BetBottomListener listener;
    private PublicMethod publicMethod;
    /**
     * Holds only the popup built most recently.
     */
    private PopupWindow bonusPopup;
    /**
     * When non-null and non-empty, the hint row shows bonus lines and a tap opens the popup.
     * setMutilTextLayout clears it.
     */
    private String[] bonusTexts;
    private String lotNo = "";
    private int playTab;
    /**
     * Read only when setTiShiLayoutBg runs, so it must be set before that call.
     */
    private boolean goldLottery;
    /**
     * Becomes true in setAmountShowState and false in setLotNo with a play tab. Whichever of the
     * two ran last decides how the two buttons are reported.
     */
    private boolean sportsMode;

    public BetBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Eight dp in pixels. The hint row gets this padding left and right, and half of it top
        // and bottom.
        int pad = dip(8);
        mutil_text_layout = new ScrollTextViewLayout(context);
        mutil_text_layout.setPadding(pad, pad / 2, pad, pad / 2);
        mutil_text_layout.setBackgroundColor(Color.rgb(0xff, 0xf6, 0xe0));
        addView(mutil_text_layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(30)));
        mutil_text_layout.setOnClickListener(this);

        bottomRow = new LinearLayout(context);
        bottomRow.setOrientation(HORIZONTAL);
        bottomRow.setGravity(Gravity.CENTER_VERTICAL);
        bottomRow.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        clearButton = button(context, "清空");
        bottomRow.addView(clearButton, new LayoutParams(dip(64), ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        middle.setGravity(Gravity.CENTER);
        summaryText = new TextView(context);
        summaryText.setTextColor(Color.WHITE);
        amountText = new TextView(context);
        amountText.setTextColor(Color.rgb(0xff, 0xc1, 0x07));
        messageText = new TextView(context);
        messageText.setTextColor(Color.LTGRAY);
        messageText.setVisibility(GONE);
        middle.addView(summaryText);
        middle.addView(amountText);
        middle.addView(messageText);
        // A weight of 1 with zero width lets the summary column take all the width that the 64 dp
        // and 80 dp buttons leave.
        bottomRow.addView(middle, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        betButton = button(context, "确定");
        betButton.setBackgroundColor(Color.RED);
        bottomRow.addView(betButton, new LayoutParams(dip(80), ViewGroup.LayoutParams.MATCH_PARENT));
        addView(bottomRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(50)));
        // The bar starts at "共0注" and "0元". The setZhuShu call also sets playTab to 0.
        setZhuShu("0", 0, false);
        setAmount("0", false);
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setOnClickListener(this);
        return button;
    }

    private int dip(float value) {
        // Rounds to the nearest pixel. At density 1.5, dip(8) is 8 × 1.5 + 0.5 = 12.5, which is
        // cut to 12. At density 3, dip(30) is 90.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void addBetBottomLayoutClickListener(BetBottomListener listener) {
        // Replaces any earlier listener, since only one is kept. With none set, button taps are
        // dropped.
        this.listener = listener;
    }

    public void setPublicMethod(PublicMethod publicMethod) {
        this.publicMethod = publicMethod;
        mutil_text_layout.setPublicMethod(publicMethod);
    }

    public void setLotNo(String lotNo) {
        // Leaves playTab and sportsMode as they are, unlike the two-argument form.
        this.lotNo = lotNo;
    }

    public void setLotNo(String lotNo, int playTab) {
        this.lotNo = lotNo;
        this.playTab = playTab;
        // Marks a digital screen, so clear and bet are reported as onClearClick and onBetClick.
        sportsMode = false;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    /** Colours the hint row for the lottery: gold betting and the others differ. */
    public void setTiShiLayoutBg(String lotNo) {
        this.lotNo = lotNo;
        mutil_text_layout.setBackgroundColor(goldLottery ? Color.rgb(0xff, 0xef, 0xc2) : Color.rgb(0xff, 0xf6, 0xe0));
    }

    public void setAnalyseMark(String analyseMark) {
        mutil_text_layout.setAnalyseMark(analyseMark);
    }

    /** The possible bonus lines of the current pick; the first shows, a tap shows them all. */
    public void setBonusTextLayout(String[] texts) {
        bonusTexts = texts;
        // Stops any message flipping and drops the message views, so the row holds a single bonus
        // line.
        mutil_text_layout.stopFlipping();
        mutil_text_layout.removeAllViews();
        TextView text = new TextView(getContext());
        text.setTextColor(Color.rgb(0xff, 0x66, 0x00));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        // A null or empty array, or a null first line, shows an empty line. With a null or empty
        // array, a tap then goes to the hint row instead of the popup.
        text.setText(texts != null && texts.length > 0 && texts[0] != null ? texts[0] : "");
        mutil_text_layout.addView(text);
        mutil_text_layout.setVisibility(VISIBLE);
    }

    /** The marketing messages, shown while nothing is picked. */
    public void setMutilTextLayout(List<MsgBean> messages) {
        bonusTexts = null;
        // Clearing bonusTexts first sends later taps on the row to the message layout.
        mutil_text_layout.setMsgBeanList(messages);
    }

    public void showBottomTishiLayout() {
        mutil_text_layout.setVisibility(VISIBLE);
    }

    public void setHideBottomTishiLayout() {
        mutil_text_layout.setVisibility(GONE);
    }

    public void removeBottomTiShiLayout() {
        mutil_text_layout.stopFlipping();
        // Takes the row out of this layout. Later calls still change the detached row, and
        // showBottomTishiLayout does not add it back.
        removeView(mutil_text_layout);
    }

    /** Bets of the pick; the bet button works only when canBet. */
    public void setZhuShu(String count, int playTab, boolean canBet) {
        this.playTab = playTab;
        // A null or empty count shows "共0注". playTab is overwritten with the given tab. canBet
        // picks the alpha: 1 when true, 0.6 when false.
        summaryText.setText("共" + (TextUtils.isEmpty(count) ? "0" : count) + "注");
        betButton.setEnabled(true);
        betButton.setAlpha(canBet ? 1f : 0.6f);
    }

    public void setAmount(String amount, boolean gold) {
        // For example, ("12", false) shows "12元" and ("", true) shows "0金币".
        amountText.setText((TextUtils.isEmpty(amount) ? "0" : amount) + (gold ? "金币" : "元"));
    }

    public void setAmountShowState(int visibility) {
        // Besides the visibility, this switches the buttons to sports reporting until setLotNo is
        // called with a play tab.
        sportsMode = true;
        amountText.setVisibility(visibility);
    }

    public void setBetBottomShowState(int visibility) {
        bottomRow.setVisibility(visibility);
    }

    public void setTeamNum(String text) {
        // Writes the same line as setZhuShu, for example the number of matches picked.
        summaryText.setText(text);
    }

    public void setTeamNum(CharSequence text, TextView.BufferType type) {
        summaryText.setText(text, type);
    }

    public void setMessageShow(String message, int visibility) {
        messageText.setText(message);
        messageText.setVisibility(visibility);
    }

    public void closePopupWindow() {
        if (bonusPopup != null && bonusPopup.isShowing()) {
            bonusPopup.dismiss();
        }
    }

    private void showBonusPopup() {
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(VERTICAL);
        lines.setBackgroundColor(Color.WHITE);
        int pad = dip(10);
        lines.setPadding(pad, pad, pad, pad);
        // Null and empty lines are skipped, so an array whose lines are all empty opens a popup
        // with no lines.
        for (String line : bonusTexts) {
            if (!TextUtils.isEmpty(line)) {
                TextView text = new TextView(getContext());
                text.setText(line);
                lines.addView(text);
            }
        }
        // The popup is focusable, so it takes key events and the back key closes it. With a
        // background set and outside touches allowed, a tap outside also closes it.
        bonusPopup = new PopupWindow(lines, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bonusPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        bonusPopup.setOutsideTouchable(true);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The popup is measured first, no wider than the bar, so its height is known before it is
        // placed. Its y is the bar's top on screen minus that height, which puts it just above the
        // bar. For example, a bar top at 1600 px and a popup height of 300 px give y = 1300.
        lines.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        bonusPopup.showAtLocation(this, Gravity.NO_GRAVITY, 0, location[1] - lines.getMeasuredHeight());
    }

    @Override
    public void onClick(View v) {
        // Hint-row taps are handled before the listener check, so the popup and message taps work
        // even with no listener set.
        if (v == mutil_text_layout) {
            if (bonusTexts != null && bonusTexts.length > 0) {
                showBonusPopup();
            } else {
                mutil_text_layout.onClick(v);
            }
            return;
        }
        if (listener == null) {
            return;
        }
        if (v == clearButton) {
            if (sportsMode) {
                listener.showToast();
            } else {
                listener.onClearClick();
            }
        } else if (v == betButton) {
            if (sportsMode) {
                listener.showOrders();
            } else {
                listener.onBetClick();
            }
        }
    }
}
