package com.briderel.component.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选号区: the balls of one group, numbered from firstNumber, with their selection states. Once the
 * ball area screen has put the ball views in ballViews, each view shows its ball's state.
 */
public class BallArea extends BallItem {
    private static final long serialVersionUID = 1L;

    private final int firstNumber;
    /** The views of the balls, in ball order, as the ball area screen lays them out. */
    public transient List<OneBallView> ballViews = new ArrayList<OneBallView>();

    public BallArea(int ballCount, int firstNumber) {
        super(ballCount);
        this.firstNumber = firstNumber;
    }

    private void showState(int index) {
        if (ballViews != null && index >= 0 && index < ballViews.size() && ballViews.get(index) != null) {
            ballViews.get(index).setSelected(states[index] != STATE_NONE);
        }
    }

    @Override
    protected int toggle(int limit, int index) {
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

    /** Number of balls selected. */
    public int getBallPojos() {
        return getSelectedCount();
    }

    /** Indexes (from 0) of the selected balls, in order. */
    public int[] getSelectedBalls() {
        int[] selected = new int[getSelectedCount()];
        int n = 0;
        for (int i = 0; i < states.length; i++) {
            if (states[i] != STATE_NONE) {
                selected[n++] = i;
            }
        }
        return selected;
    }

    /** Numbers of the selected balls, in order. */
    public int[] getSelectedNumbers() {
        int[] numbers = getSelectedBalls();
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] += firstNumber;
        }
        return numbers;
    }

    /** Labels of the selected balls: the view's number when it has one, else the ball number. */
    public String[] getSelectedTexts() {
        int[] balls = getSelectedBalls();
        String[] texts = new String[balls.length];
        for (int i = 0; i < balls.length; i++) {
            OneBallView view = ballViews != null && balls[i] < ballViews.size() ? ballViews.get(balls[i]) : null;
            texts[i] = view != null && view.getNum() != null ? view.getNum() : String.valueOf(balls[i] + firstNumber);
        }
        return texts;
    }
}
