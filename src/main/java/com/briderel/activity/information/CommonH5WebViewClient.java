/*
 * Steers navigation inside CommonH5LoadActivity's WebView. Payment-result links close the activity
 * with RESULT_OK and rechargeSuccess=true, and back links just close it. tel links open the
 * dialer, wallet and messenger scheme links go to other apps as intents, and other URLs take
 * WebView's default. A load error switches to a bundled offline page, whose nonet=true marker
 * onPageFinished detects to pass linkUrl to the page's nonet script.
 */
package com.briderel.activity.information;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briderel.contansts.AppConstants;

class CommonH5WebViewClient extends WebViewClient {
    final CommonH5LoadActivity activity;

    CommonH5WebViewClient(CommonH5LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the null-url path and the final else take the superclass answer; every matched case
        // returns true, so the WebView does not load that URL itself.
        boolean flag = true;
        if(url != null){
            if (url.contains(AppConstants.cooperationPayScheme) || url.contains("weibo")) {
                Intent result = new Intent();
                result.putExtra("rechargeSuccess", true);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            } else if (url.contains("h5CooperationBack")) {
                activity.finish();
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else if (url.contains("alipays://") || url.contains("platformapi/startapp") || url.contains("mqqapi://") || url.contains("weixin://")) {
                // 处理微信、支付宝支付、QQ支付跳转链
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Requiring BROWSABLE and clearing component and selector limit the parsed
                    // intent to activities that accept links from a browser, not a named
                    // component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                    // 跳转到微信或QQ后关闭当前页面
                    if (url.contains("mqqapi://") || url.contains("weixin://")) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                flag = super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            flag = super.shouldOverrideUrlLoading(view, url);
        }
        return flag;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            if (url.contains("nonet")) {
                if (url.contains("nonet=true")) {
                    // Example: linkUrl "a/b?x=1" yields nonet('a/b?x=1&nonet=false'), while "a/b"
                    // yields nonet('a/b?nonet=false').
                    if (activity.linkUrl.contains("?")) {
                        activity.webView.loadUrl("javascript:nonet('" + activity.linkUrl + "&nonet=false')");
                    } else {
                        activity.webView.loadUrl("javascript:nonet('" + activity.linkUrl + "?nonet=false')");
                    }
                }
                // Runs for any URL containing nonet, so back navigation cannot return into the
                // failed load.
                activity.webView.clearHistory();
            } else if (url.contains(AppConstants.cooperationPayScheme)) {
                Intent result = new Intent();
                result.putExtra("rechargeSuccess", true);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String url) {
        activity.webView.loadUrl("file:///android_asset/wifi.html?nonet=true");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error aborts the request instead of proceeding.
        handler.cancel();
    }
}
