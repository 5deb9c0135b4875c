// Stand-in for the H5 pay library's web view (com.ulopay.android.h5_library.manager.WebViewManager).
// Its WeChat H5 page would hand the order to the WeChat app; no WeChat is beside this build, so it
// says so and opens nothing. The app learns the order's state from its own order query, which finds
// it unpaid.
package com.ulopay.android.h5_library.manager;

import android.app.Activity;
import android.widget.Toast;

public class WebViewManager {
    private final Activity activity;
    private final boolean closeWhenDone;

    public WebViewManager(Activity activity, boolean closeWhenDone) {
        this.activity = activity;
        this.closeWhenDone = closeWhenDone;
    }

    public void showWeiXinView(String url) {
        Toast.makeText(activity, "未安装微信，无法支付", Toast.LENGTH_SHORT).show();
    }
}
