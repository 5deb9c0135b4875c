/*
 * Fetches advert images through LotteryApi.getLotteryData with the caller's advert type. Each
 * reply goes, with the caller's tag, to onAdvertFail of AdvertListener screens via each.
 * addListener and setContext both register through keep, removeListener drops the object from
 * listeners, and release calls cancelRequests.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.AdvertListener;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Advert images of the lottery hall. Replies go to AdvertListener screens.
 */
@Singleton
public class AdvertService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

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

    public void requestAdvertImages(String requestTag, String advertType) {
        send("requestAdvertImages", requestTag,
                () -> httpCommonInterfance.getLotteryData("1", "10", advertType),
                returnBean -> each(AdvertListener.class,
                        c -> c.onAdvertFail(returnBean, requestTag)));
    }

}
