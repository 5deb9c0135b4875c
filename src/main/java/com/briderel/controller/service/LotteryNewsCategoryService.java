/*
 * Fetches the "news" type list and, when the reply succeeds, stores its result string in ShellRW
 * under "addInfo" with the key "newsCategories". No callback is notified, so the stored string is
 * the only output.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import com.briderel.model.ReturnBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import prefs.ShellRW;

/**
 * News categories, kept in the preferences for the information page.
 */
@Singleton
public class LotteryNewsCategoryService extends RequestService {

    @Inject
    private LotteryApi httpCommonInterfance;

    @Inject
    private ShellRW rwSharedPreferences;

    /**
     * Loads the news categories (userNo is the user they are loaded for).
     */
    public void loadCategories(String userNo) {
        send("loadCategories", "newsCategories", () -> httpCommonInterfance.getTypeList("news"),
                returnBean -> saveCategories(returnBean));
    }

    private void saveCategories(ReturnBean returnBean) {
        // A failed reply leaves the previously stored categories as they were.
        if (SUCCESS.equals(returnBean.getErrorCode())) {
            rwSharedPreferences.putString("addInfo", "newsCategories", returnBean.getResult());
        }
    }

}
