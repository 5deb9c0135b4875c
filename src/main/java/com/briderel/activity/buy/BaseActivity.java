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
    /** 回到界面时需要重新机选一注。 */
    public static boolean needsRefresh = false;

    @Inject
    public ShellRW shellRW;
    @Inject
    public PublicMethod publicMethod;

    /** 当前玩法的号码区。 */
    public BallGroup[] ballGroups;
    /** 当前玩法的选号面板。 */
    public BaseFragement baseFragment;
    /** 当前显示的玩法标签。 */
    protected int shownTab = -1;

    /** 点选第 index 个号码（各区连续编号）。 */
    public abstract void onItemChanged(int index);

    /** 刷新注数、金额和投注按钮。 */
    public abstract void refreshAll();

    /** 切换玩法。 */
    public abstract void onPlayTypeChanged(int playType);

    public Context getContext() {
        return this;
    }

    /** 切到机选所用的玩法标签；已经在这个标签上时不动。 */
    public void showTab(int tabIndex) {
        if (shownTab != tabIndex) {
            shownTab = tabIndex;
            onPlayTypeChanged(tabIndex);
        }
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
