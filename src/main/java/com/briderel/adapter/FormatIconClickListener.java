/*
 * Handles the click on one home-page format icon, using the context, the icon's bean and the user
 * helper given when the listener is made.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.UserUtils;

/**
 * Opens the link of a home-page format icon; an icon marked islogin "true" first asks a guest to
 * log in.
 */
class FormatIconClickListener implements View.OnClickListener {
    final Context context;
    final FormatIconDataBean bean;
    final UserUtils userUtils;

    FormatIconClickListener(Context context, FormatIconDataBean bean, UserUtils userUtils) {
        this.context = context;
        this.bean = bean;
        this.userUtils = userUtils;
    }

    @Override
    public void onClick(View v) {
        // The login check comes before the link check, so a guest is sent to login even for an
        // icon without a link. With no userUtils the check is skipped and the icon acts as it does
        // for a logged-in user.
        if ("true".equals(bean.getIslogin()) && userUtils != null && !userUtils.isLogin()) {
            context.startActivity(new Intent(context, UserLoginActivity.class));
            return;
        }
        // A null or empty link makes the click do nothing.
        if (TextUtils.isEmpty(bean.getIcon_link())) {
            return;
        }
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", bean.getIcon_link());
        context.startActivity(intent);
    }
}
