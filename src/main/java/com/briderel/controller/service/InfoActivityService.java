package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.ActivityInfoCallback;
import com.alibaba.fastjson.JSON;
import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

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

    public void requestActivityList() {
        send("requestActivityList", "activityList", () -> httpCommonInterfance.getActivityList(),
                returnBean -> each(ActivityInfoCallback.class,
                        c -> c.updateActivityListInfo(parseList(returnBean, ActivityQueryBean.class), returnBean)));
    }

    public void queryActivityDetail(String activityId) {
        send("queryActivityDetail", activityId,
                () -> httpCommonInterfance.getActivityById(activityId),
                returnBean -> each(ActivityInfoCallback.class,
                        c -> c.updateActivityDetailInfo(parseBean(returnBean, ActivityQueryBean.class), returnBean)));
    }

    /**
     * The list held in the result of a reply; empty when there is none.
     */
    private static <T> List<T> parseList(ReturnBean returnBean, Class<T> type) {
        List<T> list = null;
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                list = JSON.parseArray(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The bean held in the result of a reply, or null.
     */
    private static <T> T parseBean(ReturnBean returnBean, Class<T> type) {
        try {
            if (!TextUtils.isEmpty(returnBean.getResult())) {
                return JSON.parseObject(returnBean.getResult(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
