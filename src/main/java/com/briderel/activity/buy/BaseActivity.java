/*
 * Subclasses fill ballGroups and baseFragment and implement the abstract handlers. The public
 * hooks add no logic of their own, so all behaviour lives in the subclass. Both refresh hooks end
 * in the same refreshAll, so refreshing the balls also refreshes counts, money and the bet button.
 * The two static flags belong to the class, not to one screen, so every picking screen reads and
 * changes the same values.
 */
package com.briderel.activity.buy;

import android.content.Context;

import com.briderel.component.lottery.BaseFragement;
import com.briderel.component.pojo.BallGroup;
import com.briderel.util.PublicMethod;
import com.google.inject.Inject;

import prefs.ShellRW;
import roboguice.activity.RoboFragmentActivity;

/**
 * 选号界面（自选与机选）的基类。
 * 持有当前玩法的号码区 ballGroups；摇一摇机选（QuickPickController）经 showTab、toggleBall、
 * refreshBallState、refreshSubmitState 操作界面，这些转给子类的 onPlayTypeChanged、onItemChanged、refreshAll。
 */
public abstract class BaseActivity extends RoboFragmentActivity {

    /** 正在播放机选动画（骰子、扑克）。 */
    public static boolean animating = false;
    /** 机选后号码显示需要刷新（快三、快乐扑克的机选）。 */
    public static boolean needsRefresh = false;

    /**
     * Injected by RoboGuice during super.onCreate, so subclasses must not use these before that
     * call returns.
     */
    @Inject
    public ShellRW shellRW;
    @Inject
    public PublicMethod publicMethod;

    /** 当前玩法的号码区。 */
    public BallGroup[] ballGroups;
    /** 当前玩法的选号面板。 */
    public BaseFragement baseFragment;

    /** 点选第 index 个号码（各区连续编号）。 */
    public abstract void onItemChanged(int index);

    /** 刷新注数、金额和投注按钮。 */
    public abstract void refreshAll();

    /** 把选号面板移到给定的位置（0 表示回到上次的位置）。 */
    public abstract void onPlayTypeChanged(int position);

    /** 重新载入界面的数据。 */
    public abstract void reloadData();

    /** 倍数等输入框的文字变了。 */
    public abstract void onTextChanged(String value);

    /** 清空各号码区选中的号码。 */
    public abstract void clearAllSelections();

    public Context getContext() {
        return this;
    }

    /** 机选前把选号面板移到机选的号码区，让用户看到选出的号码。 */
    public void showTab(int tabIndex) {
        onPlayTypeChanged(tabIndex);
    }

    /** 切换第 index 个号码的选中状态。 */
    public void toggleBall(int index) {
        onItemChanged(index);
    }

    /** 号码变动后刷新显示。 */
    public void refreshBallState() {
        refreshAll();
    }

    /** 号码变动后刷新投注按钮。 */
    public void refreshSubmitState() {
        refreshAll();
    }
}
