/*
 * Reuses WXCallbackActivity's WeChat share callback handling unchanged, adding no behaviour of its
 * own.
 */
package com.briderel.caipiao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
