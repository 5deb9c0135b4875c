/*
 * getShareMedia turns the page's share way into a platform, buildShareLinkUrl tags the link, share
 * sends the text, and showShareResult toasts the outcome. share uses UMShareAPI only to check that
 * the target app is installed; the text itself goes by a plain send intent addressed to that app's
 * package, so the listener is called only through onError.
 */
package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briderel.contansts.AppConstants;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialogs.ToastUtils;
import prefs.ShellRW;

/**
 * 活动页里的分享：把标题、描述和链接交给微信或 QQ 的分享页。
 * 目标应用没装时经监听器的 onError 报告失败。
 */
public class ShareUtil {

    /** 网页给的分享方式转成平台："qq" 开头的是 QQ，其余是微信。 */
    public static SHARE_MEDIA getShareMedia(String shareWay) {
        // Any case counts, so "QQZone" gives QQ; null or anything else, e.g. "weixin", gives
        // WEIXIN.
        if (shareWay != null && shareWay.toLowerCase().startsWith("qq")) {
            return SHARE_MEDIA.QQ;
        }
        return SHARE_MEDIA.WEIXIN;
    }

    /** 分享链接带上渠道号和版本号，和应用打开的其他网页一样。 */
    public static String buildShareLinkUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A missing channel gives an empty value; e.g. "p?x=1" becomes
        // "p?x=1&channel=<channel>&version=<appVersion>", while a link without "?" gets "?" in
        // place of the first "&".
        String channel = new ShellRW().init(context).getString("addInfo", "channel", "");
        return url + (url.contains("?") ? "&" : "?") + "channel=" + channel + "&version=" + AppConstants.appVersion;
    }

    public static void share(Context context, PublicMethod publicMethod, SHARE_MEDIA media, String title,
                             String desc, String linkUrl, String imageUrl, UMShareListener listener) {
        String packageName = media == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm";
        // A context that is not an Activity counts as not installed, since UMShareAPI is handed an
        // Activity.
        boolean installed = context instanceof Activity
                && UMShareAPI.get((Activity) context).isInstall((Activity) context, media);
        if (!installed) {
            if (listener != null) {
                listener.onError(media, new IllegalStateException(packageName + " is not installed"));
            }
            return;
        }
        StringBuilder text = new StringBuilder();
        // The body is the description on its own line followed by the link, or just the link; the
        // title travels as the subject.
        if (!TextUtils.isEmpty(desc)) {
            text.append(desc).append('\n');
        }
        text.append(linkUrl);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Reached only with an Activity context, so the intent starts without a new-task flag.
        context.startActivity(intent);
    }

    /** 提示分享结果，如"微信 分享成功啦"。 */
    public static void showShareResult(Context context, SHARE_MEDIA media, String message) {
        String name = media == SHARE_MEDIA.QQ ? "QQ" : "微信";
        ToastUtils.showToast(context, name + message);
    }
}
