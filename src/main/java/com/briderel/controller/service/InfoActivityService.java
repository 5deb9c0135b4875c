/*
 * Requests the activity list or one activity, and passes the reply to every registered
 * ActivityInfoCallback. The reply is parsed into ActivityQueryBean objects, and the raw reply is
 * passed alongside. Four names register through keep, two remove, and release cancels the running
 * requests. A list request always carries the tag "activityList", while a detail request is tagged
 * with its activity id.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.ActivityInfoCallback;
import com.briderel.model.ActivityQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Activity (promotion) list and details. Replies go to ActivityInfoCallback screens.
 */
@Singleton
public class InfoActivityService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addActivityInfoCallback(Object listener) {
        keep(listener);
    }

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void attach(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void detach(Object listener) {
        listeners.remove(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * Each callback gets the parsed list together with the raw returnBean, so it can read the
     * reply's code and message as well as the list.
     */
    public void requestActivityList() {
        send("requestActivityList", "activityList", () -> httpCommonInterfance.getActivityList(),
                returnBean -> each(ActivityInfoCallback.class,
                        c -> c.updateActivityListInfo(parseList(returnBean, ActivityQueryBean.class), returnBean)));
    }

    /**
     * Tagging with activityId keeps the detail requests for different activities apart from each
     * other by tag.
     */
    public void queryActivityDetail(String activityId) {
        send("queryActivityDetail", activityId,
                () -> httpCommonInterfance.getActivityById(activityId),
                returnBean -> each(ActivityInfoCallback.class,
                        c -> c.updateActivityDetailInfo(parseBean(returnBean, ActivityQueryBean.class), returnBean)));
    }
}
