/*
 * For a sliding page change, stores the index as tabIndex, then clears the current adapter and
 * switches to that tab, just as ZhuihaoPageChangeListener does.
 */
package com.briderel.activity.usercenter;

class ZhuihaoSlidingListener implements com.briderel.component.SlidingView.PageChangeListener {

     final ZhuihaoQueryActivity activity;

     ZhuihaoSlidingListener(ZhuihaoQueryActivity activity){
         super();
         this.activity = activity;
     }


    @Override
    public void SlidingViewPageChange(int index) {
        activity.tabIndex = index;
        activity.clearCurrentAdapter();
        activity.switchTab(index);
    }

}
