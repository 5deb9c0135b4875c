/*
 * Lays out the number panel for one 七星彩 play and gives its header height and scrolling, forwarding
 * each call to the inherited panel methods. The panel made by getPanel is also kept in
 * betListView.
 */
package com.briderel.component.lottery;

import android.content.Context;
import android.view.View;

import com.briderel.component.pojo.BallGroup;

/**
 * 七星彩的选号面板。
 */
public class SevenStarFragment extends BaseFragement {

    /** 选号面板的滚动区域。 */
    public BallPanelView betListView;

    @Override
    protected BallPanelView getPanel(Context context) {
        // The base panel is stored as well as returned, so betListView stays null until getPanel
        // has run.
        betListView = super.getPanel(context);
        return betListView;
    }

    /** 排出当前玩法的号码区。 */
    public void initBallData(BallGroup[] ballGroups, boolean clickable, Context context, View.OnClickListener listener,
            String[][] texts, int playIndex, boolean isGoldLottery, String playMethod) {
        // setPlay runs before showBalls, so the play index, method and gold flag are set before
        // the balls are laid out; 0 goes as the last showBalls argument.
        setPlay(playIndex, playMethod, isGoldLottery);
        showBalls(context, ballGroups, clickable, listener, texts, 0);
    }

    /** 小球之上部分的高度。 */
    public int getTopHeight() {
        return getTitleHeight();
    }

    /** 把面板滚到给定的位置。 */
    public void setMaxHeight(int position) {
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
