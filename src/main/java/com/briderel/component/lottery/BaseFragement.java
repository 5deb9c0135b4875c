/*
 * Base for number-picking fragments: it lays out colored balls in a scrolling panel and can pick a
 * random bet. showBalls rebuilds the panel from an array of BallGroup and fills each group's
 * ballLayout and ballTable lists. Ball ids run on across groups, so a ball's id is the sum of the
 * earlier ballCounts plus its index, and pickAtRandom uses the same numbering when it asks the
 * BaseActivity to toggle balls. One panel instance lives as long as the fragment; it is created in
 * onAttach so that setLottery and getScrollCallback work before onCreateView. Subclasses set the
 * play through setPlay and implement machineSelect.
 */
package com.briderel.component.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briderel.activity.buy.BaseActivity;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.component.pojo.BallGroup;
import com.briderel.component.pojo.OneBallView;
import com.briderel.component.pojo.PlayConfig;

/**
 * 选号界面里的选号面板（一个玩法一个）的基类。
 * 面板知道自己是否金币投注，并能机选一注。
 * 面板是一个可以滚动的区域，按号码区（BallGroup）一区一区排出小球：小球的 id 是它在各区里连续的序号，
 * 点击交给选号界面；每行小球下面是一行遗漏值（号码区的 ballTable.ballViews）。
 */
public abstract class BaseFragement extends Fragment {

    /** 选号面板的滚动区域，记着它所属的彩种；开奖号码列表滚过多少，它也跟着滚多少。 */
    public static class BallPanelView extends ScrollView implements NoticeBallFragment.OnScrollCallback {
        private String lotno = "";
        /**
         * Last offset reported by the list. onScrollChanged scrolls by the difference: offsets 0
         * then 30 scroll down 30, and a following 20 scrolls back up 10.
         */
        private int listOffset;

        public BallPanelView(Context context) {
            super(context);
            // Stretches the content to at least the height of the viewport.
            setFillViewport(true);
        }

        public void setLotno(String lotno) {
            this.lotno = lotno;
        }

        @Override
        public void onScrollChanged(int offset) {
            scrollBy(0, offset - listOffset);
            listOffset = offset;
        }
    }

    /** 未给出小球宽度时的宽度，dp。 */
    private static final int DEFAULT_BALL_DP = 40;
    /** 号码标签不够时每行的小球数。 */
    private static final int DEFAULT_ROW_SIZE = 7;

    protected boolean isGoldLottery;
    /** 当前玩法的号码区。 */
    protected BallGroup[] ballGroups = new BallGroup[0];
    /** 当前的玩法：顺序号与玩法代码。 */
    protected int playIndex;
    protected String playMethod = "";
    /** 当前的投注方式，1 普通，2 胆拖。 */
    protected int playTab = 1;
    /** 彩种编号。 */
    protected String lotNo = "";
    protected BallPanelView panelView;
    /**
     * Vertical container inside panelView; showBalls clears and refills it.
     */
    private LinearLayout groupsLayout;
    /** 第一个号码区的标题，小球之上的部分。 */
    private View firstTitleView;

    public void setGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
    }

    /** 机选：按当前玩法随机选出一注号码。 */
    public abstract void machineSelect();

    /** 面板在界面拿到本面板之前就建好，界面可以先设它所属的彩种。 */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the panel early so callers can set the lottery before the view exists.
        getPanel(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View panel = getPanel(inflater.getContext());
        // The same panel is returned on every view creation, and a View can have only one parent.
        // It is therefore removed from its old container first, since adding a view that still has
        // a parent throws.
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        return panel;
    }

    /** 选号面板，第一次用到时建立。 */
    protected BallPanelView getPanel(Context context) {
        // Created once; later calls ignore context and return the same instance.
        if (panelView == null) {
            panelView = new BallPanelView(context);
            groupsLayout = new LinearLayout(context);
            groupsLayout.setOrientation(LinearLayout.VERTICAL);
            panelView.addView(groupsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return panelView;
    }

    private Context panelContext(Context context) {
        // Falls back to the host activity when the caller passes null.
        return context != null ? context : getActivity();
    }

    /**
     * 按号码区排出小球。
     *
     * @param groups    号码区
     * @param clickable 小球能否点选
     * @param listener  小球的点击
     * @param texts     小球上的号码，一行一个数组；号码区的小球比它多时按号码顺序写
     * @param ballWidth 小球的宽度（像素），0 表示默认宽度
     */
    protected void showBalls(Context context, BallGroup[] groups, boolean clickable, View.OnClickListener listener,
                             String[][] texts, int ballWidth) {
        context = panelContext(context);
        // Makes sure groupsLayout exists even if showBalls runs before onAttach.
        getPanel(context);
        groupsLayout.removeAllViews();
        // Reset so that getTitleHeight reports the first title of this layout, not the previous
        // one.
        firstTitleView = null;
        ballGroups = groups != null ? groups : new BallGroup[0];
        // The default 40dp, converted to pixels.
        int size = ballWidth > 0 ? ballWidth : dp(context, DEFAULT_BALL_DP);
        // the 显示遗漏 switch of the help menu, kept per lottery
        String lottery = context instanceof ZixuanAndJiXuan ? ((ZixuanAndJiXuan) context).lotteryId : lotNo;
        // The key is the lottery id followed by isShowMiss; when the key is missing, the miss rows
        // start hidden.
        boolean showMiss = context.getSharedPreferences("addInfo", Context.MODE_PRIVATE).getBoolean(lottery + "isShowMiss", false);
        // Running base for ids: after a 35-ball group and a 12-ball group, the third group's first
        // ball gets id 47.
        int id = 0;
        for (BallGroup group : ballGroups) {
            // Joins title and subtitle with two spaces when both are non-blank, else uses
            // whichever one exists; a group with neither gets no title row.
            String titleText = (blank(group.title) ? "" : group.title.trim())
                    + (blank(group.title) || blank(group.subTitle) ? "" : "  ")
                    + (blank(group.subTitle) ? "" : group.subTitle.trim());
            if (titleText.length() > 0) {
                TextView title = new TextView(context);
                title.setText(titleText);
                title.setPadding(size / 4, size / 8, size / 4, size / 8);
                groupsLayout.addView(title);
                if (firstTitleView == null) {
                    firstTitleView = title;
                }
            }
            LinearLayout ballLayout = new LinearLayout(context);
            ballLayout.setOrientation(LinearLayout.VERTICAL);
            group.ballLayout = ballLayout;
            group.ballTable.ballButtons.clear();
            group.ballTable.ballViews.clear();
            // Pads ballButtons with startIndex nulls so that a ball's slot in the list equals
            // startIndex + index, the same key passed to getBallState.
            for (int i = 0; i < group.startIndex; i++) {
                group.ballTable.ballButtons.add(null);
            }
            String[] labels = labels(group, texts);
            int[] rows = rowSizes(group, texts);
            int index = 0;
            // Both loops also stop at ballCount, so a last row can be shorter than planned: 33
            // balls in rows of 7 end with a row of 5.
            for (int r = 0; r < rows.length && index < group.ballCount; r++) {
                LinearLayout ballRow = new LinearLayout(context);
                LinearLayout missRow = new LinearLayout(context);
                for (int k = 0; k < rows[r] && index < group.ballCount; k++, index++) {
                    OneBallView ball = new OneBallView(context);
                    // The index inside the group plus the running base, which is the numbering
                    // pickAtRandom relies on.
                    ball.setId(id + index);
                    ball.setNum(labels[index]);
                    ball.setRed(group.isRed);
                    ball.setImageDrawable(ballDrawable(group));
                    ball.setNumColors(numColor(group, 0, group.codeType), numColor(group, 1, Color.WHITE));
                    // Restores selections already held by the group's table, so a rebuild keeps
                    // picked balls highlighted.
                    ball.setSelected(group.ballTable.getBallState(group.startIndex + index) != 0);
                    if (clickable) {
                        // Without clickable the balls get no listener and only display numbers.
                        ball.setOnClickListener(listener);
                    }
                    ballRow.addView(ball, new LinearLayout.LayoutParams(size, size));
                    group.ballTable.ballButtons.add(ball);

                    // Each ball gets an empty miss cell of the same width below it, kept in the
                    // parallel ballViews list.
                    TextView miss = new TextView(context);
                    miss.setGravity(Gravity.CENTER);
                    miss.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    missRow.addView(miss, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
                    group.ballTable.ballViews.add(miss);
                }
                ballLayout.addView(ballRow);
                // When the setting is off, whole miss rows are hidden rather than emptied, so they
                // take no space.
                missRow.setVisibility(showMiss ? View.VISIBLE : View.GONE);
                ballLayout.addView(missRow);
            }
            groupsLayout.addView(ballLayout);
            id += group.ballCount;
        }
    }

    /** 号码区里每个小球上的号码。 */
    private String[] labels(BallGroup group, String[][] texts) {
        String[] labels = new String[group.ballCount];
        String[] given = flatten(texts);
        // Zero padding applies only when the highest number reaches 10 and missValues is null.
        // firstNumber 1 with 33 balls gives 01 to 33; firstNumber 0 with 10 balls ends at 9 and
        // gives 0 to 9.
        boolean twoDigits = group.firstNumber + group.ballCount - 1 >= 10 && group.missValues == null;
        for (int i = 0; i < labels.length; i++) {
            // Given texts replace the numbers only when their total count equals ballCount
            // exactly; texts of any other count are ignored.
            if (given.length == group.ballCount) {
                labels[i] = given[i];
            } else if (twoDigits) {
                labels[i] = String.format("%02d", group.firstNumber + i);
            } else {
                labels[i] = String.valueOf(group.firstNumber + i);
            }
        }
        return labels;
    }

    /** 每行的小球数：号码标签的行；没有时按号码区给出的各行个数、列数或默认行宽。 */
    private int[] rowSizes(BallGroup group, String[][] texts) {
        // Rows follow the shape of the texts, e.g. two rows of 5 for 10 balls; a null row counts
        // as an empty row.
        if (texts != null && flatten(texts).length == group.ballCount) {
            int[] rows = new int[texts.length];
            for (int i = 0; i < texts.length; i++) {
                rows[i] = texts[i] != null ? texts[i].length : 0;
            }
            return rows;
        }
        // missValues serves as the row sizes only when its entries add up to ballCount.
        if (group.missValues != null && group.missValues.length > 0) {
            int sum = 0;
            for (int n : group.missValues) {
                sum += n;
            }
            if (sum == group.ballCount) {
                return group.missValues;
            }
        }
        int perRow = group.columns > 0 ? group.columns : DEFAULT_ROW_SIZE;
        // Ceiling division: 33 balls at 7 per row make 5 rows.
        int[] rows = new int[(group.ballCount + perRow - 1) / perRow];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = perRow;
        }
        return rows;
    }

    /**
     * Null arrays and null rows add nothing; null texts inside a row are copied as null.
     */
    private static String[] flatten(String[][] texts) {
        int n = 0;
        if (texts != null) {
            for (String[] row : texts) {
                n += row != null ? row.length : 0;
            }
        }
        String[] all = new String[n];
        int k = 0;
        if (texts != null) {
            for (String[] row : texts) {
                if (row != null) {
                    for (String text : row) {
                        all[k++] = text;
                    }
                }
            }
        }
        return all;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** 号码的颜色：号码区给了号码颜色时用它（0 未选，1 选中），否则用给定的颜色。 */
    private static int numColor(BallGroup group, int state, int defaultColor) {
        // Index 0 is the unselected color and 1 the selected one; a missing or shorter array falls
        // back to defaultColor.
        return group.selectedColors != null && group.selectedColors.length > state ? group.selectedColors[state] : defaultColor;
    }

    /** 小球的底色：未选时号码区的第一种颜色，选中时第二种。 */
    private static StateListDrawable ballDrawable(BallGroup group) {
        int normal = group.colors != null && group.colors.length > 0 ? group.colors[0] : Color.WHITE;
        int selected = group.colors != null && group.colors.length > 1 ? group.colors[1] : Color.RED;
        StateListDrawable drawable = new StateListDrawable();
        // The selected state is added first because a StateListDrawable uses the first state that
        // matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, oval(selected, selected));
        // When unselected, the ball is filled with the first color and ringed with codeType as its
        // stroke color.
        drawable.addState(new int[]{}, oval(normal, group.codeType));
        return drawable;
    }

    private static GradientDrawable oval(int fill, int stroke) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(fill);
        // The ring is 2 pixels wide and is not scaled by density.
        oval.setStroke(2, stroke);
        return oval;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** 小球之上部分的高度（第一个号码区的标题）。 */
    protected int getTitleHeight() {
        // Returns 0 until layout has measured the title, and also when no group has a title.
        return firstTitleView != null ? firstTitleView.getHeight() : 0;
    }

    /** 把面板滚到 y 处。 */
    protected void scrollPanelTo(int y) {
        if (panelView != null) {
            // Negative targets are clamped to the top.
            panelView.smoothScrollTo(0, Math.max(0, y));
        }
    }

    /** 开奖号码列表滚动时带动面板。 */
    public NoticeBallFragment.OnScrollCallback getScrollCallback() {
        // The panel itself serves as the callback.
        return getPanel(getActivity());
    }

    /** 记下彩种：面板按它标明所属的彩种。 */
    protected void setLottery(String lotNo) {
        this.lotNo = lotNo;
        getPanel(getActivity()).setLotno(lotNo);
    }

    /** 记下面板排出的玩法。 */
    protected void setPlay(int playIndex, String playMethod, boolean isGoldLottery) {
        this.playIndex = playIndex;
        this.playMethod = playMethod;
        setGoldLottery(isGoldLottery);
    }

    /**
     * 随机选出一注：每个号码区选它最少要选的个数（胆拖时只在拖码区选），经选号界面逐个点选后刷新注数。
     */
    protected void pickAtRandom() {
        // Picking needs a BaseActivity host to toggle balls; with any other host nothing happens.
        if (!(getActivity() instanceof BaseActivity) || ballGroups == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        for (BallGroup group : ballGroups) {
            // Every group is cleared first, so old picks disappear even from groups the loop below
            // skips.
            group.ballTable.clearAll();
        }
        // When playTab is not 1, only the second half of the groups is filled, e.g. groups 2 and 3
        // of 4; with playTab 1 every group is filled.
        int first = playTab == 1 ? 0 : ballGroups.length / 2;
        int offset = 0;
        for (int g = 0; g < ballGroups.length; g++) {
            BallGroup group = ballGroups[g];
            if (g >= first) {
                int limit = group.selectLimit > 0 ? group.selectLimit : group.ballCount;
                // Picks at least one ball and at most selectLimit, or ballCount when selectLimit
                // is 0: minSelect 6 on 33 balls picks 6, and minSelect 0 picks 1.
                int count = Math.min(Math.max(group.minSelect, 1), limit);
                PlayConfig config = new PlayConfig(group.ballCount, group.ballTable.ballButtons);
                for (int ball : config.pickBalls(count)) {
                    // offset adds up the ballCounts of earlier groups, matching the ids that
                    // showBalls assigns, so the activity gets the same numbering the balls carry.
                    activity.toggleBall(offset + ball);
                }
            }
            // Advanced for every group, skipped ones included, so ids stay aligned.
            offset += group.ballCount;
        }
        // Called once, after all the toggles.
        activity.refreshBallState();
    }
}
