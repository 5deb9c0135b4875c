package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import prefs.ShellRW;

/**
 * The logged-in user, kept in the "addInfo" preferences: the whole UserBean as JSON under
 * "userBean", and its user number, token and pay-password flag under the keys the screens read
 * ("userno", "accessToken", "hasPayPwd"); the token also as "autologintoken", which StartActivity
 * sends to log the user in again on the next start when auto-login is on. A user counts as
 * logged in while both the user number and the token are stored; clearing either
 * (StartActivity.clearLoginState, logout) logs out.
 *
 * Several names stand for the same call, as the screens use them: getUserBean, getCurrentUser,
 * getUserInfo, getUser, getInstance and a(); isLogin, isLoggedIn and b(); saveUserBean, saveUser
 * and a(UserBean); gotoLogin, toLogin and a(Context, int).
 */
@Singleton
public class UserUtils {

    private static final String GROUP = "addInfo";
    private static final String KEY_USER_BEAN = "userBean";

    @Inject
    ShellRW commonsharedPreferences;

    private UserBean userBean;

    /**
     * The stored user, with a non-null account bean, so callers may read its fields directly;
     * null while nobody is logged in (a guest), as the screens test.
     */
    public synchronized UserBean getUserBean() {
        if (!isLogin()) {
            return null;
        }
        if (userBean == null) {
            String json = commonsharedPreferences.getString(GROUP, KEY_USER_BEAN, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    userBean = JsonUtils.parseObject(json, UserBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (userBean == null) {
                userBean = new UserBean();
            }
        }
        if (userBean.getUserAccountBean() == null) {
            userBean.setUserAccountBean(new UserAccountBean());
        }
        return userBean;
    }

    public UserBean getCurrentUser() {
        return getUserBean();
    }

    public UserBean getUserInfo() {
        return getUserBean();
    }

    public UserBean getUser() {
        return getUserBean();
    }

    public UserBean getInstance() {
        return getUserBean();
    }

    /**
     * Stores the bean and mirrors its user number, token and pay-password flag into the keys the
     * screens read. A null bean is ignored.
     */
    public synchronized void saveUserBean(UserBean bean) {
        if (bean == null) {
            return;
        }
        userBean = bean;
        commonsharedPreferences.putString(GROUP, KEY_USER_BEAN, JSON.toJSONString(bean));
        commonsharedPreferences.putString(GROUP, "userno", bean.getUserno() == null ? "" : bean.getUserno());
        commonsharedPreferences.putString(GROUP, "accessToken", bean.getAccessToken() == null ? "" : bean.getAccessToken());
        commonsharedPreferences.putString(GROUP, "autologintoken", bean.getAccessToken() == null ? "" : bean.getAccessToken());
        if (bean.getHasPayPwd() != null) {
            commonsharedPreferences.putString(GROUP, "hasPayPwd", bean.getHasPayPwd());
        }
    }

    public void saveUser(UserBean bean) {
        saveUserBean(bean);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(commonsharedPreferences.getString(GROUP, "userno", ""))
                && !TextUtils.isEmpty(commonsharedPreferences.getString(GROUP, "accessToken", ""));
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Opens the login screen; from an activity it is started for requestCode, so the caller's
     * onActivityResult learns the outcome.
     */
    public void gotoLogin(Context from, int requestCode) {
        Intent intent = new Intent(from, UserLoginActivity.class);
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }

    public void toLogin(Context from, int requestCode) {
        gotoLogin(from, requestCode);
    }
}
