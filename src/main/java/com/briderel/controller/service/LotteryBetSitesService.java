/*
 * Requests a page of bet sites and can store a successful list in ShellRW under the request tag.
 * The reply then goes to every registered AnalysisCallback2. The store comes before the callbacks,
 * so a screen told of success can already read the saved list.
 */
package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.AnalysisCallback2;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import prefs.ShellRW;

/**
 * Bet sites (shops) list, kept in the preferences for the bet screens.
 */
@Singleton
public class LotteryBetSitesService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ShellRW shellRW;

    /**
     * One page of the bet sites; with save, a successful list is stored under the tag.
     */
    public void requestBetSites(String requestTag, String pageIndex, String maxResult,
            boolean save) {
        // An empty or null maxResult becomes "50", so a caller can leave out the page size.
        send("requestBetSites", requestTag,
                () -> httpCommonInterfance.getBetShopList(pageIndex, TextUtils.isEmpty(maxResult) ? "50" : maxResult),
                returnBean -> saveBetSites(returnBean, requestTag, save));
    }

    private void saveBetSites(ReturnBean returnBean, String requestTag, boolean save) {
        // A failed reply, or save set to false, leaves the stored list as it was; the screens are
        // notified either way.
        if (save && SUCCESS.equals(returnBean.getErrorCode())) {
            shellRW.putString("addInfo", requestTag, returnBean.getResult());
        }
        each(AnalysisCallback2.class, c -> c.onReturnResult(returnBean, requestTag));
    }

}
