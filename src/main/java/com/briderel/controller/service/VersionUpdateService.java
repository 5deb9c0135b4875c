/*
 * Asks LotteryApi.getVersionInfo for the latest version and passes the reply to the kept
 * VersionUpdateCallback listeners through onVersionResult, with the caller's requestTag. Listeners
 * join through addCallback, addUpdateCallback or registerCallback and leave through the two remove
 * methods. release cancels outstanding requests without touching the list.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.VersionUpdateCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Version (update) check. Replies go to VersionUpdateCallback screens.
 */
@Singleton
public class VersionUpdateService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterface;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addUpdateCallback(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Latest version of the app.
     */
    public void checkVersion(String requestTag) {
        send("checkVersion", requestTag, () -> httpCommonInterface.getVersionInfo(),
                returnBean -> each(VersionUpdateCallback.class,
                        c -> c.onVersionResult(returnBean, requestTag)));
    }

    public void requestVersionUpdate(String requestTag) {
        // This uses the same call and delivery as checkVersion; only the name given to send
        // differs, so either method serves.
        send("requestVersionUpdate", requestTag, () -> httpCommonInterface.getVersionInfo(),
                returnBean -> each(VersionUpdateCallback.class,
                        c -> c.onVersionResult(returnBean, requestTag)));
    }

}
