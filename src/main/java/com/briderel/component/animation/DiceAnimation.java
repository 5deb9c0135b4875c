/*
 * Plays a fixed one-second dice roll on up to three TextView dice; each constructor starts it.
 * roll raises BaseActivity.animating, shows the overlay, spins the visible dice, and schedules
 * face changes and a final stop on a main-thread Handler. stop sets the final faces, hides the
 * overlay, clicks any picked balls and clears the flag. The K3 constructors pass the picked balls,
 * whose numbers become the final faces; the lucky test passes none, so every face is random.
 */
package com.briderel.component.animation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import com.briderel.activity.buy.BaseActivity;
import com.briderel.component.pojo.OneBallView;

import lottery.bet.select.QuickPickController;

/**
 * Dice shake of the K3 screens and of the lucky test. The dice spin over their overlay for about
 * a second while their faces change at random; then they stop on their final faces. On a K3
 * screen the final faces are the picked balls, which are then selected; in the lucky test every
 * die gets a random face. While the dice roll, BaseActivity.animating is set.
 */
public class DiceAnimation {

    /** Whether shaking the dice is switched on; the quick pick plays the dice only then. */
    public static boolean running = true;

    /**
     * Roll length in ms; both the spin and the stop are timed by it.
     */
    private static final int ROLL_TIME = 1000;
    /**
     * Time in ms between face changes. With a 1000 ms roll, the faces change every 100 ms from 100
     * to 900, nine times, and stop lands at 1000.
     */
    private static final int FACE_STEP = 100;

    private final Activity activity;
    private final TextView[] dice;
    private final View overlay;
    private final List<? extends View> picks;
    /**
     * Bound to the main looper so the face changes and stop touch the views on the UI thread,
     * whichever thread starts the roll.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    /** K3 quick pick: the dice stop on the numbers of selectedBalls, which are then selected. */
    public DiceAnimation(Activity activity, QuickPickController controller, TextView dice1, TextView dice2,
                         TextView dice3, List<OneBallView> selectedBalls, ImageView overlay) {
        this.activity = activity;
        this.dice = new TextView[]{dice1, dice2, dice3};
        this.overlay = overlay;
        this.picks = selectedBalls;
        roll();
    }

    /** K3 pick of one more ball of a running pick: the same roll over the balls picked so far. */
    public DiceAnimation(Activity activity, QuickPickController controller, TextView dice1, TextView dice2,
                         TextView dice3, List<OneBallView> selectedBalls, ImageView overlay, int index,
                         int[] pickedIndexes) {
        this(activity, controller, dice1, dice2, dice3, selectedBalls, overlay);
    }

    /** Lucky test: the dice in diceToRoll get random faces. */
    public DiceAnimation(Activity activity, TextView dice1, TextView dice2, TextView dice3,
                         List<View> diceToRoll, ImageView overlay) {
        this.activity = activity;
        this.dice = new TextView[]{dice1, dice2, dice3};
        this.overlay = overlay;
        // With no picks, stop gives every die a random face and clicks nothing.
        this.picks = null;
        roll();
    }

    private void roll() {
        // Set before anything else and cleared only at the end of stop, so it stays up for the
        // whole second.
        BaseActivity.animating = true;
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
        for (TextView die : dice) {
            // Only visible dice spin; hidden ones still get their faces changed below.
            if (die != null && die.getVisibility() == View.VISIBLE) {
                // Two full turns around the die's centre over the length of the roll.
                RotateAnimation spin = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(ROLL_TIME);
                die.startAnimation(spin);
            }
        }
        for (int t = FACE_STEP; t < ROLL_TIME; t += FACE_STEP) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (TextView die : dice) {
                        if (die != null) {
                            // nextInt(6) gives 0 to 5, so faces run from 1 to 6.
                            die.setText(String.valueOf(1 + random.nextInt(6)));
                        }
                    }
                }
            }, t);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, ROLL_TIME);
    }

    private void stop() {
        for (int i = 0; i < dice.length; i++) {
            TextView die = dice[i];
            if (die == null) {
                continue;
            }
            // Die i takes the number of ball i. With two balls, the third die gets a random face;
            // balls beyond the third set no face.
            if (picks != null && i < picks.size() && picks.get(i) instanceof OneBallView) {
                die.setText(((OneBallView) picks.get(i)).getNum());
            } else {
                die.setText(String.valueOf(1 + random.nextInt(6)));
            }
        }
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        // Clicking each ball selects it on the screen; this step is skipped if the activity is
        // closing.
        if (picks != null && !activity.isFinishing()) {
            for (View ball : picks) {
                ball.performClick();
            }
        }
        BaseActivity.animating = false;
    }
}
