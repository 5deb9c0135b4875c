/*
 * Fetches the lottery sort list and notifies every registered LotteryHallListener. When the reply
 * code is "0000", it first replaces LotteryRegistry's hall list with the parsed result.
 * addListener and setContext both register through keep; removeListener removes and release
 * cancels the running requests. The registry's lotteryHallInfos field is state shared with the
 * screens, which is why it is written before they are called.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.LotteryHallListener;
import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.JsonUtils;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Lottery hall list (lotteries on sale and their order). Replies go to LotteryHallListener screens.
 */
@Singleton
public class LotteryHallService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;
    @Inject
    private LotteryRegistry lotteryManager;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    public void requestLotteryInfo(String requestTag) {
        send("requestLotteryInfo", requestTag, () -> httpCommonInterfance.getLotTypeSort(),
                returnBean -> {
                    // The hall list is replaced before the screens rebuild their lists from it.
                    if ("0000".equals(returnBean.getErrorCode())) {
                        // parseLotteryList receives the registry's lotnoLabels along with the JSON
                        // and the element type. On any other code the old hall list stays in
                        // place.
                        lotteryManager.lotteryHallInfos = JsonUtils.parseLotteryList(returnBean.getResult(),
                                LotteryHallInfo.class, lotteryManager.lotnoLabels);
                    }
                    // Listeners are called on every reply, with the raw bean and the tag, whether
                    // or not the list was replaced.
                    each(LotteryHallListener.class, c -> c.onLotteryHallFail(returnBean, requestTag));
                });
    }

}
