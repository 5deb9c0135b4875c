/*
 * Stores one int state per ball and applies the click and clear rules to it. Subclasses override
 * toggle, clearAt and clearAll to act after the change. The selected count is found again by
 * scanning the array each time, so there is no separate counter to keep in step.
 */
package com.briderel.component.pojo;

import java.io.Serializable;

/**
 * 选号区的选中状态: one state per ball of a group, counted from 0. A ball is selected while its state
 * is not 0.
 */
public class BallItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** State of a ball that has just been selected. */
    public static final int STATE_SELECTED = 1432778633;
    public static final int STATE_NONE = 0;

    /**
     * Sized once in the constructor; the number of balls never changes afterwards.
     */
    protected final int[] states;

    public BallItem(int ballCount) {
        states = new int[ballCount];
    }

    /**
     * A click on ball startIndex + position: a selected ball is cleared, another is selected.
     * Returns the ball's new state.
     */
    public int select(int startIndex, int position) {
        // Passes limit 0, so this kind of click is never refused for having too many balls
        // selected.
        return toggle(0, startIndex + position);
    }

    /**
     * Toggles ball index. With limit above 0 a ball is not selected once limit balls are; the
     * state it keeps is returned.
     */
    protected int toggle(int limit, int index) {
        // An index outside the array changes nothing and reports the ball as not selected.
        if (index < 0 || index >= states.length) {
            return STATE_NONE;
        }
        // A selected ball is always cleared, whatever the limit. An empty ball is set only when
        // limit is 0 or below, or fewer than limit balls are selected. With limit 2 and two balls
        // selected, a click on a third returns 0.
        if (states[index] != STATE_NONE) {
            states[index] = STATE_NONE;
        } else if (limit <= 0 || getSelectedCount() < limit) {
            states[index] = STATE_SELECTED;
        }
        return states[index];
    }

    /** The state of ball position; 0 when it is not selected. */
    public int countAt(int position) {
        return position >= 0 && position < states.length ? states[position] : STATE_NONE;
    }

    public void clearAt(int position) {
        if (position >= 0 && position < states.length) {
            states[position] = STATE_NONE;
        }
    }

    public void clearAll() {
        for (int i = 0; i < states.length; i++) {
            states[i] = STATE_NONE;
        }
    }

    /** 重置: drops every selection. */
    public void reset() {
        clearAll();
    }

    /**
     * Counts over the whole array, so toggle's limit includes every selected ball in it.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int state : states) {
            if (state != STATE_NONE) {
                count++;
            }
        }
        return count;
    }
}
