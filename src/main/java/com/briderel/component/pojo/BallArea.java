/*
 * Keeps the selection state of one group's balls and copies every change onto the ball views.
 * toggle, clearAt and clearAll first change the inherited states, then showState sets each touched
 * ball's view to selected or not. The many public entry points all end in those three calls or in
 * countAt, so a state change and its view update always happen together. The read-out methods all
 * come from the states array: getSelectedBalls gives indexes, getSelectedTexts maps them to view
 * labels, and getSelectedNumbers turns the labels into numbers, falling back to index plus
 * firstNumber.
 */
package com.briderel.component.pojo;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选号区: the balls of one group, numbered from firstNumber, with their selection states. Once the
 * ball area screen has put the ball views in ballButtons, each view shows its ball's state.
 */
public class BallArea extends BallItem {
    private static final long serialVersionUID = 1L;

    /**
     * Added to a ball's index to get its number when its view has no label. BallGroup passes its
     * first number minus startIndex, so the ball at index startIndex gets the group's first
     * number.
     */
    private final int firstNumber;
    /** The views of the balls, in ball order, as the ball area screen lays them out. */
    public transient List<OneBallView> ballButtons = new ArrayList<OneBallView>();
    /** The 遗漏 labels under the balls, in ball order; the selection screen writes the miss values in them. */
    public transient List<TextView> ballViews = new ArrayList<TextView>();

    public BallArea(int ballCount, int firstNumber) {
        super(ballCount);
        this.firstNumber = firstNumber;
    }

    /**
     * Copies one ball's state to its view. A null list, an index past the views laid out so far,
     * or a null slot is skipped, so states may change before the screen has built its views.
     */
    private void showState(int index) {
        if (ballButtons != null && index >= 0 && index < ballButtons.size() && ballButtons.get(index) != null) {
            ballButtons.get(index).setSelected(states[index] != STATE_NONE);
        }
    }

    @Override
    protected int toggle(int limit, int index) {
        // The state changes first so the view shows the value just stored; the limit is checked
        // against selections across the whole states array.
        int state = super.toggle(limit, index);
        showState(index);
        return state;
    }

    @Override
    public void clearAt(int position) {
        super.clearAt(position);
        showState(position);
    }

    @Override
    public void clearAll() {
        super.clearAll();
        // Refreshes every ball, not only those that were selected, because clearAll keeps no
        // record of which ones changed.
        for (int i = 0; i < states.length; i++) {
            showState(i);
        }
    }

    /** A click on ball index with at most limit balls selected; returns its new state. */
    public int toggleBall(int limit, int index) {
        return toggle(limit, index);
    }

    /** Same click as {@link #toggleBall(int, int)}, with the group's ball style as the limit. */
    public int selectBall(int ballStyle, int index) {
        return toggle(ballStyle, index);
    }

    /** Same click as {@link #toggleBall(int, int)}, with the group's ball type as the limit. */
    public int changeBallState(int ballType, int index) {
        return toggle(ballType, index);
    }

    /** Same click as {@link #toggleBall(int, int)}, with the group's ball state as the limit. */
    public int setBallState(int ballState, int index) {
        return toggle(ballState, index);
    }

    /**
     * Raw state of the ball, 0 when it is not selected or the index is out of range.
     */
    public int getBallState(int index) {
        return countAt(index);
    }

    public void clearBall(int index) {
        clearAt(index);
    }

    public void clearAllBalls() {
        clearAll();
    }

    public void clearSelected() {
        clearAll();
    }

    public void clearSelection() {
        clearAll();
    }

    /** A selected ball is taken out (the same number may not be in two groups). */
    public void unselectBall(int index) {
        clearAt(index);
    }

    public void fillRow(int index) {
        clearAt(index);
    }

    public void selectValue(int index) {
        clearAt(index);
    }

    /** Same click as {@link #toggleBall(int, int)}. */
    public int tryAdd(int limit, int index) {
        return toggle(limit, index);
    }

    /** A click on ball startIndex + position, as {@link #select(int, int)}. */
    public int setSelectedAt(int startIndex, int position) {
        return select(startIndex, position);
    }

    public int countBalls(int index) {
        return countAt(index);
    }

    public int countSelected(int index) {
        return countAt(index);
    }

    /** The values of the selected balls as the digit screens number them: from 0, so the index. */
    public int[] getSelectedValues() {
        return getSelectedBalls();
    }

    /** Number of balls selected. */
    public int getBallPojos() {
        return getSelectedCount();
    }

    /** Indexes (from 0) of the selected balls, in order. */
    public int[] getSelectedBalls() {
        // A first pass over the states sizes the array, so the second pass fills it exactly; with
        // nothing selected the result is empty.
        int[] selected = new int[getSelectedCount()];
        int n = 0;
        for (int i = 0; i < states.length; i++) {
            if (states[i] != STATE_NONE) {
                selected[n++] = i;
            }
        }
        return selected;
    }

    /** Numbers of the selected balls, in order: the number a ball shows (the digit lotteries' 0-9), else from firstNumber. */
    public int[] getSelectedNumbers() {
        int[] numbers = getSelectedBalls();
        String[] texts = getSelectedTexts();
        for (int i = 0; i < numbers.length; i++) {
            // A label made only of digits (surrounding spaces ignored) wins over the index, so a
            // view showing " 07" gives 7. A label such as "A" falls back to index plus
            // firstNumber, e.g. index 3 with firstNumber 1 gives 4.
            numbers[i] = texts[i].trim().matches("\\d+") ? Integer.parseInt(texts[i].trim()) : numbers[i] + firstNumber;
        }
        return numbers;
    }

    /** Labels of the selected balls: the view's number when it has one, else the ball number. */
    public String[] getSelectedTexts() {
        int[] balls = getSelectedBalls();
        String[] texts = new String[balls.length];
        for (int i = 0; i < balls.length; i++) {
            // A ball whose view is not laid out yet, or has no number, gets index plus firstNumber
            // as its text, so the result always has one entry per selected ball.
            OneBallView view = ballButtons != null && balls[i] < ballButtons.size() ? ballButtons.get(balls[i]) : null;
            texts[i] = view != null && view.getNum() != null ? view.getNum() : String.valueOf(balls[i] + firstNumber);
        }
        return texts;
    }
}
