/*
 * Switches IntelligentTrackingNumber's chase plan page, but only while canGenerate is true;
 * otherwise the change is dropped.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtil;

/**
 * 追号玩法切换监听
 */
class SlidingPageChangeListener implements SlidingView.PageChangeListener {
    final IntelligentTrackingNumber owner;

    SlidingPageChangeListener(IntelligentTrackingNumber owner) {
        this.owner = owner;
    }

    @Override
    public void SlidingViewPageChange(int i) {
        try {
            if(owner.canGenerate){
                // The page is selected and currentTab updated before the helpers run, so they read
                // the new tab.
                owner.slidingView.selectPage(i);
                owner.currentTab = i;
                IntelligentTrackingNumber.access$9300(owner, i);
                // A tab marked in tabDirty gets updatePlanSummary and any other tab only
                // updateYieldText; tabFlags[i] adds a further call that takes isReadjustHidden().
                if(owner.tabDirty[owner.currentTab]){
                    owner.updatePlanSummary();
                }else{
                    owner.updateYieldText();
                }

                if(owner.tabFlags[i]){
                    IntelligentTrackingNumber.access$9400(owner, owner.isReadjustHidden());
                }
                owner.updateSummary(); // 更新合计
                // trackTypeCodes needs an entry for every page index, since it supplies the
                // statistics event for the new page.
                StatisticsUtil.recordEvent(owner, owner.trackTypeCodes[i]);// 切换统计
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
