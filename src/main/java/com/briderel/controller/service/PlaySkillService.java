/*
 * Loads pages of play skills for a lottery, and single skills by id, through LotteryApi. Results
 * are parsed into SkillQueryBean and passed to SkillListCallback screens. Both add methods feed
 * the same listener list, and release cancels every running request.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.SkillListCallback;
import com.briderel.model.SkillQueryBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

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
        // lotNo goes back with the page so a screen can tell which lottery's list arrived. An
        // unparseable result gives an empty list, not null.
        send("querySkillList", requestTag,
                () -> httpCommonInterfance.getPlaySkillList(lotNo, pageIndex, maxResult),
                returnBean -> each(SkillListCallback.class,
                        c -> c.onSkillListLoaded(parseList(returnBean, SkillQueryBean.class), returnBean, lotNo)));
    }

    /**
     * The skill id is the tag, so a repeated query for the same id replaces the running one.
     * Queries for other ids run side by side.
     */
    public void querySkill(String skillId) {
        // A tip the server doesn't hold goes to the error callbacks with its message.
        sendOrError("querySkill", skillId, () -> httpCommonInterfance.getPlaySkillById(skillId),
                returnBean -> each(SkillListCallback.class,
                        c -> c.onSkillLoaded(parseBean(returnBean, SkillQueryBean.class), returnBean)));
    }
}
