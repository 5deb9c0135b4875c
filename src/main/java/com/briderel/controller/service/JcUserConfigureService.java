/*
 * Reads and saves a user's sports lottery settings by posting to the lottery server through
 * ProtocolManager. Each reply goes, with its tag, to the onBetReturn method of every registered
 * UserConfigureCallback. Both add and set register through keep, and removeUserConfigureCallback
 * removes. The read and the save build the same post and differ only in the command string.
 */
package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.ProtocolManager;
import callbacks.UserConfigureCallback;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Sports lottery settings of the user. Replies go to UserConfigureCallback screens.
 */
@Singleton
public class JcUserConfigureService extends RequestService {

    @Inject
    private ProtocolManager protocolManager;

    public void addUserConfigureCallback(Object listener) {
        keep(listener);
    }

    public void setUserConfigureCallback(Object listener) {
        keep(listener);
    }

    public void removeUserConfigureCallback(Object listener) {
        listeners.remove(listener);
    }

    public void requestUserConfigure(String requestTag, String userNo, String lotType) {
        // post receives the protocol manager, the server URL, the action and the command, followed
        // by alternating keys and values: the ProtocolManager constants name the userNo and
        // lotType fields.
        send("requestUserConfigure", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.config, "userConfigure", ProtocolManager.userNo, userNo, ProtocolManager.lotType, lotType),
                returnBean -> each(UserConfigureCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
    }

    public void saveUserConfigure(String requestTag, String userNo, String lotType) {
        // A save replies through onBetReturn just like a read, so a screen that does both must
        // tell the replies apart by requestTag.
        send("saveUserConfigure", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.config, "saveUserConfigure", ProtocolManager.userNo, userNo, ProtocolManager.lotType, lotType),
                returnBean -> each(UserConfigureCallback.class,
                        c -> c.onBetReturn(returnBean, requestTag)));
    }
}
