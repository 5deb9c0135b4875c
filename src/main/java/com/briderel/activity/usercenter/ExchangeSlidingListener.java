/*
 * Forwards each SlidingView page change to ExchangeActivity.switchTab with the same index, so that
 * swiping and tab selection stay in step.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ExchangeSlidingListener implements SlidingView.PageChangeListener {

    final ExchangeActivity activity;

    ExchangeSlidingListener(ExchangeActivity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void SlidingViewPageChange(int index) {
        activity.switchTab(index);
    }
}
