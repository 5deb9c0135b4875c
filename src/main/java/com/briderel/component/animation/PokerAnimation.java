/*
 * Plays a staggered deal on a card table. start shows the table and slides each slot in, one after
 * another, from the parent's bottom centre. When the last slide ends, finish clicks every card
 * view, hides the table and clears the shared running and BaseActivity.animating flags. The flags
 * are static, so they are set before any slide begins and reset only in finish. finish is reached
 * either from the last slide's end or directly when there is nothing to deal.
 */
package com.briderel.component.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Vector;

import com.briderel.activity.buy.BaseActivity;

import lottery.bet.select.QuickPickController;

/**
 * Card deal of the happy poker quick pick: the card table shows, the picked cards fly one after
 * another from the table into their slots, and once the last one lands the cards are selected
 * and the table hides. While cards fly, running (and BaseActivity.animating) is set.
 */
public class PokerAnimation {

    /** True while a deal is under way. */
    public static boolean running = false;

    /**
     * Length of each slide in milliseconds and also the gap between starts, so slide i begins
     * i*300 ms after start; with four cards the last slide begins at 900 ms and ends at 1200 ms.
     */
    private static final int DEAL_TIME = 300;

    private final Activity activity;

    public PokerAnimation(Activity activity) {
        this.activity = activity;
    }

    /**
     * Deals the cards: table is the card table, slots the places of the dealt cards, cards the
     * picked card views and pickedIndexes their positions in the deck.
     */
    public void start(QuickPickController controller, final RelativeLayout table, final Vector<RelativeLayout> slots,
                      final Vector<ImageView> cards, int[] pickedIndexes) {
        running = true;
        BaseActivity.animating = true;
        table.setVisibility(View.VISIBLE);
        // Only pairs present in both vectors are dealt: with 3 slots and 5 cards, three slides run
        // and the last is index 2.
        int count = Math.min(slots.size(), cards.size());
        // With nothing to deal no slide would ever end, so finish is called here or the flags
        // would stay set.
        if (count == 0) {
            finish(table, cards);
            return;
        }
        for (int i = 0; i < count; i++) {
            final RelativeLayout slot = slots.get(i);
            final boolean last = i == count - 1;
            slot.setVisibility(View.VISIBLE);
            // From-X is half the parent's width and from-Y its full height, both ending at the
            // slot's own place, so every card starts from the same bottom-centre point.
            TranslateAnimation deal = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f);
            deal.setDuration(DEAL_TIME);
            deal.setStartOffset((long) i * DEAL_TIME);
            deal.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    slot.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the last slide finishes the deal; all slides share one duration with
                    // rising offsets, so it is also the last to end.
                    if (last) {
                        finish(table, cards);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    slot.setAlpha(1f);
                }
            });
            slot.startAnimation(deal);
        }
    }

    private void finish(RelativeLayout table, Vector<ImageView> cards) {
        // Cards are clicked to select them only while the activity lives, but the table is hidden
        // and the flags are reset either way.
        if (!activity.isFinishing()) {
            for (ImageView card : cards) {
                card.performClick();
            }
        }
        table.setVisibility(View.GONE);
        running = false;
        BaseActivity.animating = false;
    }
}
