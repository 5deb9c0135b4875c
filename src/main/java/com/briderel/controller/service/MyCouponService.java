/*
 * Asks the lottery server for the user's coupon list and hands each reply, with the caller's tag,
 * to the registered MyCouponListener screens. LotteryApi has no method for this request, so it is
 * built through RequestService.post from the injected ProtocolManager. Both add methods fill the
 * same shared listener list.
 */
package com.briderel.controller.service;

import app.http.ApiActions;
import app.http.ProtocolManager;
import callbacks.MyCouponListener;
import com.briderel.contansts.AppConstants;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Coupons of the user. Replies go to MyCouponListener screens.
 */
@Singleton
public class MyCouponService extends RequestService {

    @Inject
    private ProtocolManager protocolManager;

    public void addListener(Object listener) {
        keep(listener);
    }

    public void registerCallback(Object listener) {
        keep(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void requestMyCoupon(String requestTag, String userNo) {
        // The tag is echoed to onMyCouponResult so each screen can pick out its own reply. A
        // second call under the same tag cancels one still running.
        send("requestMyCoupon", requestTag,
                () -> post(protocolManager, AppConstants.lotServerUrl, ApiActions.coupons, "list", ProtocolManager.userNo, userNo),
                returnBean -> each(MyCouponListener.class,
                        c -> c.onMyCouponResult(returnBean, requestTag)));
    }
}
