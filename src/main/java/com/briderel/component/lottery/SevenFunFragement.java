/*
 * Lays out the number panel for 七乐彩 plays and gives its header height and scrolling, forwarding
 * each call to the inherited panel methods. The panel made by getPanel is also kept in listView.
 */
package com.briderel.component.lottery;

import android.content.Context;
import android.view.View;

import com.briderel.component.pojo.BallGroup;

/**
 * 七乐彩的选号面板（普通与胆拖）。
 */
public class SevenFunFragement extends BaseFragement {

    /** 选号面板的滚动区域。 */
    public BallPanelView listView;

    @Override
    protected BallPanelView getPanel(Context context) {
        // The base panel is stored as well as returned, so listView stays null until getPanel has
        // run.
        listView = super.getPanel(context);
        return listView;
    }

    /** 排出当前玩法的号码区。 */
    public void setup(int playTab, BallGroup[] ballGroups, boolean clickable, Context context,
            View.OnClickListener listener, String[][] texts, int playIndex, boolean isGoldLottery, String playMethod) {
        // playTab is stored and setPlay runs before showBalls, so both are in place before the
        // balls are laid out; 0 goes as the last showBalls argument.
        this.playTab = playTab;
        setPlay(playIndex, playMethod, isGoldLottery);
        showBalls(context, ballGroups, clickable, listener, texts, 0);
    }

    /** 小球之上部分的高度。 */
    public int getOffset() {
        return getTitleHeight();
    }

    /** 把面板滚到给定的位置。 */
    public void scrollToPosition(int position) {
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
