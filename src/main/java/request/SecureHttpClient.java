/*
 * Static entry for form POST requests: init must run once with a Context before postForm, and both
 * calls forward to network.HttpClient.
 */
package request;

import android.content.Context;

import network.HttpClient;

/**
 * 表单类接口（荐单、关注、用户金额）的请求入口。
 * 启动时 init 一次，之后 postForm 把已编码的表单正文 POST 给服务器，返回回复正文，失败时返回 ""。
 */
public class SecureHttpClient {

    public static void init(Context context) {
        HttpClient.init(context);
    }

    public static String postForm(String url, String form, boolean acceptGzip) {
        return HttpClient.postForm(url, form, acceptGzip);
    }
}
