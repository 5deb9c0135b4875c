/*
 * Handles the top bar. Choosing method 1 switches to zhixuan and any other value switches to
 * dantuo, each logging its own statistics event. The bottom-bar counts are then refreshed when
 * that bar exists. Back hands off to onExitRequested and logs a page event.
 */
package com.briderel.activity.lottery.ssq;

import com.briderel.component.CommonDigitalLotteryTopLayout;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtils;

/**
 * 顶部标题栏的玩法切换和返回事件处理器
 */
class TopLayoutClickListener implements CommonDigitalLotteryTopLayout.CommonTopViewListener {

    final Ssq ssq;

    TopLayoutClickListener(Ssq owner) {
        ssq = owner;
    }

    @Override
    public void onPlayMethodSelected(int playMethod, String playMethodText) {
        try {
            // playTab is set first because both refresh methods and refreshAll branch on it.
            ssq.playTab = playMethod;
            if(playMethod == 1){
            	ssq.refreshPlayLayoutZhixuan();
            	StatisticsUtil.trackEvent(ssq,"DC_Normal");
            }else{
            	ssq.refreshPlayLayoutDantuo();
            	StatisticsUtil.trackEvent(ssq,"DC_DT");
            }
            // bottomLayout is null until hasPopupShowing has run, so refreshAll is skipped before
            // that.
            if(ssq.bottomLayout != null) {
                ssq.refreshAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackFinish() {
        ssq.onExitRequested();
		StatisticsUtils.trackPageStart(ssq,"ssq_fh");

    }
}
