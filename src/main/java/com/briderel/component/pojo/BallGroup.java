/*
 * Holds the fixed setup of one ball group and creates its selection state. Both public
 * constructors call the private one. It copies the ball count, the selection limit, the start
 * offset and the text colour into several fields under different names. It also creates a single
 * BallArea that all six state fields point to. The fields are final, so only ballLayout and
 * missLabel change after construction.
 */
package com.briderel.component.pojo;

import android.view.View;
import android.view.ViewGroup;

/**
 * 号码区: one group of balls of a play (a position, the red or blue balls, 胆码 or 拖码) as the
 * selection screen sets it up, with the views the ball area screen lays out for it and the
 * selection state of its balls.
 */
public class BallGroup {
    /** Number of balls in the group; a click position counts past the balls of earlier groups. */
    public final int ballCount;
    /** The same count, as the 快乐十分 screens read it. */
    public final int totalCount;
    /** The same count, as the 双色球, 大乐透 and 排列三 screens read it. */
    public final int maxCount;
    public final int size;
    /** Balls to pick at least. */
    public final int minSelect;
    /** Balls that may be picked at most; the limit of a click. */
    public final int selectLimit;
    /** The same limit, as the 双色球 and 大乐透 screens pass it to a click. */
    public final int rowIndex;
    /**
     * ballStyle, ballType and ballState all hold maxSelect; the BallArea methods that take them
     * pass them to toggle as the click limit.
     */
    public final int ballStyle;
    public final int ballType;
    public final int ballState;
    /** Offset of the first ball in the group's states. */
    public final int startIndex;
    /** The same offset, as the 排列三 screen reads it. */
    public final int offset;
    /** Number shown on the first ball. */
    public final int firstNumber;
    /** Balls per row, 0 for the screen's default. */
    public final int columns;
    /** Colours of a ball not selected (and, without selectedColors, selected). */
    public final int[] colors;
    /**
     * Colours of a selected ball; null when the group comes from the constructor with 遗漏 values.
     */
    public final int[] selectedColors;
    /** 遗漏 values to show under the balls, if any. */
    public final int[] missValues;
    /** Colour the picked numbers of this group are written in. */
    public final int codeType;
    public final int codeStyle;
    public final String title;
    public final String subTitle;
    /** Whether the group is of the red (front) balls. */
    public final boolean isRed;
    /** Display switches of the group, in the order the screen passes them. */
    public final boolean[] options;

    /** Selection state of the balls; ballItem, ballTable and ballView are the same one. */
    public final BallArea ballTable;
    public final BallItem ballItem;
    public final BallItem ballView;
    /** The same selection state, as the 大乐透 (betPanel), 排列三 (panel) and 双色球 (helper) screens read it. */
    public final BallArea betPanel;
    public final BallArea panel;
    public final BallArea helper;

    /** The layout holding the group's ball views, set by the ball area screen. */
    public ViewGroup ballLayout;
    /** The 遗漏 label of the group, if the screen shows one. */
    public View missLabel;

    /**
     * Form with 遗漏 values. The limit equals ballCount, so every ball may be taken. Columns are 0,
     * there are no selected colours, isRed is true, and the four flags become options in order.
     */
    public BallGroup(int[] missValues, int minSelect, int ballCount, int[] colors, int startIndex, int firstNumber,
                     int textColor, String title, String subTitle, boolean option1, boolean option2, boolean option3,
                     boolean option4) {
        this(ballCount, 0, minSelect, ballCount, colors, null, missValues, startIndex, firstNumber, textColor,
                title, subTitle, true, new boolean[]{option1, option2, option3, option4});
    }

    /**
     * Form without 遗漏 values: missValues stays null, subTitle is empty and the two flags become
     * options in order.
     */
    public BallGroup(int ballCount, int columns, int minSelect, int maxSelect, int[] colors, int startIndex,
                     int firstNumber, int textColor, int[] selectedColors, String title, boolean option1,
                     boolean option2, boolean isRed) {
        this(ballCount, columns, minSelect, maxSelect, colors, selectedColors, null, startIndex, firstNumber,
                textColor, title, "", isRed, new boolean[]{option1, option2});
    }

    private BallGroup(int ballCount, int columns, int minSelect, int maxSelect, int[] colors, int[] selectedColors,
                      int[] missValues, int startIndex, int firstNumber, int textColor, String title, String subTitle,
                      boolean isRed, boolean[] options) {
        this.ballCount = ballCount;
        this.totalCount = ballCount;
        this.maxCount = ballCount;
        this.size = ballCount;
        this.columns = columns;
        this.minSelect = minSelect;
        this.selectLimit = maxSelect;
        this.rowIndex = maxSelect;
        this.ballStyle = maxSelect;
        this.ballType = maxSelect;
        this.ballState = maxSelect;
        this.colors = colors;
        this.selectedColors = selectedColors;
        this.missValues = missValues;
        this.startIndex = startIndex;
        this.offset = startIndex;
        this.firstNumber = firstNumber;
        this.codeType = textColor;
        this.codeStyle = textColor;
        this.title = title;
        this.subTitle = subTitle;
        this.isRed = isRed;
        this.options = options;
        // The states array also spans the offsets of earlier groups, so click position startIndex
        // + i lands on ball i of this group. For example, startIndex 33, ballCount 16 and
        // firstNumber 1 give 49 states and a BallArea first number of -32, so index 33 shows 1.
        // Indexes below startIndex are no ball of this group.
        this.ballTable = new BallArea(startIndex + ballCount, firstNumber - startIndex);
        // All six state fields share this one object, so a click made through any of them is seen
        // through all the others.
        this.ballItem = ballTable;
        this.ballView = ballTable;
        this.betPanel = ballTable;
        this.panel = ballTable;
        this.helper = ballTable;
    }
}
