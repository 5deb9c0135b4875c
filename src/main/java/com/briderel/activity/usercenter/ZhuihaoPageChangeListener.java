/*
 * On page selection, records the new tab index, clears the current adapter and switches tab. These
 * are the same steps ZhuihaoSlidingListener takes for a sliding page change.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

/**
 * 监听页面切换
 */
 class ZhuihaoPageChangeListener  implements SlidingView.PageSelectListener {

    final ZhuihaoQueryActivity activity;

    ZhuihaoPageChangeListener(ZhuihaoQueryActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageChange(int index) {
        activity.tabIndex = index;
        activity.clearCurrentAdapter();
        activity.switchTab(index);
    }

}
