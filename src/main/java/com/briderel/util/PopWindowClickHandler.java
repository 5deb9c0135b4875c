/*
 * Handles the buttons of an image-and-text popup built from one AlertMsgBean. Dismissing or
 * confirming stores "1" as the message's state in shellRW, starts a ReadMessageTask with the
 * message id, and removes the cached picture. Confirming also shows the alert popup, before the
 * picture is removed. Cancel does nothing.
 */
package com.briderel.util;

import android.content.Context;

import com.briderel.component.CommonImgAndTextPopWindow.PopWindowCallback;
import com.briderel.model.AlertMsgBean;

class PopWindowClickHandler implements PopWindowCallback {
    final PublicMethod owner;
    final AlertMsgBean bean;
    final Context context;

    PopWindowClickHandler(PublicMethod popupWindowProxy, AlertMsgBean alertMsgBean, Context context) {
        owner = popupWindowProxy;
        bean = alertMsgBean;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        try {
            // The key is the bean's location plus "MsgState", so each popup location keeps its own
            // state; any exception in these steps is only printed.
            owner.shellRW.putString("popInfoState", (bean.getLocation() + "MsgState"), "1");
            new ReadMessageTask(owner).execute(new String[]{bean.getId()});
            owner.popWindowImgManager.removeImage(bean.getPictureUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {
        try {
            owner.shellRW.putString("popInfoState", (bean.getLocation() + "MsgState"), "1");
            new ReadMessageTask(owner).execute(new String[]{bean.getId()});
            owner.showAlertPopup(context, bean);
            owner.popWindowImgManager.removeImage(bean.getPictureUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
    }
}
