// Stand-in for the Umeng share SDK's platform names (com.umeng.socialize.bean.SHARE_MEDIA): the
// platforms the app asks about.
package com.umeng.socialize.bean;

/**
 * Only two platforms here; the SDK's enum has many more, such as SINA and QZONE.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
