/*
 * Fetches the user centre data through LotteryApi.getUserCenter and hands each reply to the kept
 * UserCenterCallback listeners through updatePersonalInfo, with the caller's requestTag. The many
 * add, register and set methods all call keep, and the remove, unbind and unregister methods that
 * take a listener all remove it from the shared listener list. Because the class is a singleton,
 * that list is shared by every screen using the same injector. The eight request methods make the
 * same call and the same delivery and differ only in the name given to send, so a listener tells
 * replies apart by requestTag alone.
 */
package com.briderel.controller.service;

import app.http.LotteryApi;
import callbacks.UserCenterCallback;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * User centre: the user information and account (balance). Replies go to UserCenterCallback
 * screens.
 */
@Singleton
public class UserCenterService extends RequestService {

    /**
     * Filled by Guice field injection after construction; an instance made with new has it null.
     */
    @Inject
    private LotteryApi mHttpCommonInterface;

    public void addCallback(Object listener) {
        keep(listener);
    }

    public void addListener(Object listener) {
        keep(listener);
    }

    public void addRequestCallback(Object listener) {
        keep(listener);
    }

    public void addResultCallback(Object listener) {
        keep(listener);
    }

    public void addUserCenterCallback(Object listener) {
        keep(listener);
    }

    public void addUserCenterListener(Object listener) {
        keep(listener);
    }

    public void register(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void registerListener(Object listener) {
        keep(listener);
    }

    /**
     * This calls keep like the add methods and sets no activity field here.
     */
    public void setActivity(Object listener) {
        keep(listener);
    }

    public void setContext(Object listener) {
        keep(listener);
    }

    public void setUserCenterCallback(Object listener) {
        keep(listener);
    }

    public void removeCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void removeRequestCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeResultCallback(Object listener) {
        listeners.remove(listener);
    }

    public void removeUserCenterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unbind(Object listener) {
        listeners.remove(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterCallback(Object listener) {
        listeners.remove(listener);
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }

    /**
     * This overload without an argument cancels outstanding requests instead of removing a
     * listener, unlike unregisterCallback(Object) above; clearRequests and release do the same.
     */
    public void unregisterCallback() {
        cancelRequests();
    }

    public void clearRequests() {
        cancelRequests();
    }

    public void release() {
        cancelRequests();
    }

    public void requestUserInfo(String userNo, String requestTag) {
        // The lambda only wraps the call; getUserCenter runs when send invokes it, not at this
        // line.
        send("requestUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void requestUserAccount(String userNo, String requestTag) {
        // Although named for the account, this makes the same getUserCenter call as
        // requestUserInfo and also replies through updatePersonalInfo.
        send("requestUserAccount", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void getUserInfo(String userNo, String requestTag) {
        send("getUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void fetchUserInfo(String userNo, String requestTag) {
        send("fetchUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void loadUserInfo(String userNo, String requestTag) {
        send("loadUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void queryUserAccount(String userNo, String requestTag) {
        send("queryUserAccount", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void queryUserInfo(String userNo, String requestTag) {
        send("queryUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

    public void refreshUserInfo(String userNo, String requestTag) {
        // Nothing is cleared before the request, so this matches requestUserInfo in every step but
        // the name.
        send("refreshUserInfo", requestTag, () -> mHttpCommonInterface.getUserCenter(userNo),
                returnBean -> each(UserCenterCallback.class,
                        c -> c.updatePersonalInfo(returnBean, requestTag)));
    }

}
