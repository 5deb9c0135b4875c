// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): no share app (WeChat, QQ)
// is installed beside this build, so every platform answers not installed and nothing is shared.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Whether the platform's app is installed: none is. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    /**
     * Hands a platform app's reply back to the SDK. No platform app is ever opened, so a reply
     * carries nothing for it and is left to the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("UMShareAPI", "no share in progress; result " + resultCode + " of request " + requestCode + " left to the activity");
    }
}
