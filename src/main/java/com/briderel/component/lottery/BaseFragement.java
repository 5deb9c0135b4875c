package com.briderel.component.lottery;

import android.support.v4.app.Fragment;

/**
 * 选号界面里的选号面板（一个玩法一个）的基类。
 * 面板知道自己是否金币投注，并能机选一注。
 */
public abstract class BaseFragement extends Fragment {

    protected boolean isGoldLottery;

    public void setGoldLottery(boolean isGoldLottery) {
        this.isGoldLottery = isGoldLottery;
    }

    public boolean isGoldLottery() {
        return isGoldLottery;
    }

    /** 机选：按当前玩法随机选出一注号码。 */
    public abstract void machineSelect();
}
