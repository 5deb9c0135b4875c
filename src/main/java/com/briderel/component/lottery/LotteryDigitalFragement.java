/*
 * Lays out the number panel for 双色球 and 大乐透 plays and gives its header height and scrolling,
 * forwarding each call to the inherited panel methods. The panel made by getPanel is also kept in
 * ballLayout.
 */
package com.briderel.component.lottery;

import android.content.Context;
import android.view.View;

import com.briderel.component.pojo.BallGroup;

/**
 * 双色球、大乐透的选号面板（普通与胆拖）。
 */
public class LotteryDigitalFragement extends BaseFragement {

    /** 选号面板的滚动区域。 */
    public BallPanelView ballLayout;

    @Override
    protected BallPanelView getPanel(Context context) {
        // The base panel is stored as well as returned, so ballLayout stays null until getPanel
        // has run.
        ballLayout = super.getPanel(context);
        return ballLayout;
    }

    /** 排出当前玩法的号码区。 */
    public void initBallViews(BallGroup[] ballGroups, boolean allowSelect, int playTab, Context context,
            View.OnClickListener listener, int ballWidth, boolean isGoldLottery) {
        // playTab and the gold flag are stored before showBalls lays out the balls; this panel
        // passes null texts and the caller's ballWidth to showBalls.
        this.playTab = playTab;
        setGoldLottery(isGoldLottery);
        showBalls(context, ballGroups, allowSelect, listener, null, ballWidth);
    }

    /** 小球之上部分的高度。 */
    public int getBottomHeight() {
        return getTitleHeight();
    }

    /** 把面板滚到给定的位置。 */
    public void setScrollHeight(int position) {
        scrollPanelTo(position);
    }

    public void setLotNo(String lotNo) {
        setLottery(lotNo);
    }

    @Override
    public void machineSelect() {
        pickAtRandom();
    }
}
