/*
 * Lays out the number panel for the fast games listed above and gives its header height and
 * scrolling, forwarding each call to the inherited panel methods. The panel made by getPanel is
 * also kept in scrollView, and the amount unit for the play is kept in unitSuffix.
 */
package com.briderel.component.lottery;

import android.content.Context;
import android.view.View;

import com.briderel.component.pojo.BallGroup;

/**
 * 快乐十分（以及快三、时时彩、快乐扑克、十一选五）的选号面板。
 */
public class HappyTenMinFragement extends BaseFragement {

    /** 选号面板的滚动区域。 */
    public BallPanelView scrollView;
    /** 界面给出的金额单位（元或金币）。 */
    protected String unitSuffix = "";

    @Override
    protected BallPanelView getPanel(Context context) {
        // The base panel is stored as well as returned, so scrollView stays null until getPanel
        // has run.
        scrollView = super.getPanel(context);
        return scrollView;
    }

    /** 排出当前玩法的号码区；panelKey 是界面给这个玩法的面板编号。 */
    public void setup(BallGroup[] ballGroups, boolean clickable, int panelKey, Context context,
            View.OnClickListener listener, String[][] texts, int playIndex, String unitSuffix) {
        // The unit and play index are written straight to fields, not through setPlay, before
        // showBalls lays out the balls with 0 as its last argument.
        this.unitSuffix = unitSuffix;
        this.playIndex = playIndex;
        showBalls(context, ballGroups, clickable, listener, texts, 0);
    }

    /** 小球之上部分的高度。 */
    public int getTopOffset() {
        return getTitleHeight();
    }

    /** 把面板滚到给定的位置。 */
    public void scrollTo(int position) {
        scrollPanelTo(position);
    }

    public void setLotteryId(String lotNo) {
        setLottery(lotNo);
    }

    @Override
    public void machineSelect() {
        pickAtRandom();
    }
}
