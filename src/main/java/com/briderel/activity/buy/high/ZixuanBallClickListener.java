/*
 * onItemChanged runs before refreshAll, so the bet count and amount are computed from a selection
 * that already includes this tap.
 */
package com.briderel.activity.buy.high;

import android.view.View;

/**
 * 选号面板上小球的点击：小球的 id 是它在各号码区里连续的序号，交给界面选中或取消，再刷新注数和金额。
 * 界面自己的 onClick 只管它的按钮，所以小球不经过它。
 */
class ZixuanBallClickListener implements View.OnClickListener {

    final ZixuanAndJiXuan owner;

    ZixuanBallClickListener(ZixuanAndJiXuan activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.onItemChanged(v.getId());
        owner.refreshAll();
    }
}
