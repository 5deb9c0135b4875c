package com.briderel.controller.service;

import android.text.TextUtils;

import app.http.LotteryApi;
import callbacks.SkillListCallback;
import com.alibaba.fastjson.JSON;
import com.briderel.model.ReturnBean;
import com.briderel.model.SkillQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * Play skills (tips) of the lotteries. Replies go to SkillListCallback screens.
 */
@Singleton
public class PlaySkillService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addSkillListCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void release() {
        cancelRequests();
    }

    /**
     * One page of the skills of the lottery.
     */
    public void querySkillList(String lotNo, String pageIndex, String maxResult,
            String requestTag) {
        send("querySkillList", requestTag,
                () -> httpCommonInterfance.getPlaySkillList(lotNo, pageIndex, maxResult),
                returnBean -> each(SkillListCallback.class,
                        c -> c.onSkillListLoaded(parseList(returnBean, SkillQueryBean.class), returnBean, lotNo)));
    }

    public void querySkill(String skillId) {
        send("querySkill", skillId, () -> httpCommonInterfance.getPlaySkillById(skillId),
                returnBean -> each(SkillListCallback.class,
                        c -> c.onSkillLoaded(parseBean(returnBean, SkillQueryBean.class), returnBean)));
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
