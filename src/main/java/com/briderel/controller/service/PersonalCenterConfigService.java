/*
 * Fetches a user's personal centre configuration through LotteryApi.getUserCenterV2 and passes the
 * reply, with the caller's tag, to the registered PersonalCenterConfigListener screens.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.PersonalCenterConfigListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Personal centre configuration. Replies go to PersonalCenterConfigListener screens.
 */
@Singleton
public class PersonalCenterConfigService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterface;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void requestPersonalConfig(String requestTag, String userNo) {
        // Every parsed reply, success or not, reaches onPersonalConfigResult, so the listener has
        // to check the error code itself.
        send("requestPersonalConfig", requestTag, () -> httpCommonInterface.getUserCenterV2(userNo),
                returnBean -> each(PersonalCenterConfigListener.class,
                        c -> c.onPersonalConfigResult(returnBean, requestTag)));
    }

}
