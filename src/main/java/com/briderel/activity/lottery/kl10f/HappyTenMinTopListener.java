/*
 * Applies play-method picks from the HappyTenMin top bar to the host. Both handlers store the
 * chosen index as playIndex and set playTab to 1 for the pt list or 2 for the dt list. They take
 * selectCount and playMethod from that tab's arrays at the same index, then save the play cache
 * and clear coupon info.
 */
package com.briderel.activity.lottery.kl10f;

import com.briderel.component.CommonLotteryTopLayout;

/**
 * HappyTenMin 顶部栏监听器
 */
class HappyTenMinTopListener implements CommonLotteryTopLayout.CommonTopViewClickListener {

    private final HappyTenMin host;

    HappyTenMinTopListener(HappyTenMin host) {
        this.host = host;
    }

    @Override
    public void onBackFinishClick() {
        host.onExitRequested();
    }

    @Override
    public void onPtMethodSelected(int selectItemId, String methodName) {
        host.selectCount = host.pickCounts[selectItemId];
        host.playIndex = selectItemId;
        host.playTab = 1;
        host.playMethod = host.frontBallTexts[selectItemId];
        host.savePlayCache();
        host.clearCouponInfo();
    }

    @Override
    public void onDtMethodSelected(int selectItemId, String methodName) {
        host.selectCount = host.winBaseCounts[selectItemId];
        host.playIndex = selectItemId;
        host.playTab = 2;
        host.playMethod = host.backBallTexts[selectItemId];
        host.savePlayCache();
        host.clearCouponInfo();
    }
}
