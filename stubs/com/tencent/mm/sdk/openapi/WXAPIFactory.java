// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory and the API it makes).
// No WeChat app is beside this build: the API answers not installed, so the app shows its own
// "install WeChat" message and takes no payment. A test may say WeChat is installed
// (setTestWXAppInstalled); a payment is then answered at the app's pay-result screen
// (<package>.wxapi.WXPayEntryActivity) with the user having cancelled, unless the test has set the
// answer itself (setTestPayErrCode(0) for paid).
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    static final String EXTRA_RESP_TYPE = "_wxapi_stand_in_resp_type";
    static final String EXTRA_RESP_ERR_CODE = "_wxapi_stand_in_resp_err_code";
    private static final String PAY_ENTRY_SUFFIX = ".wxapi.WXPayEntryActivity";

    private static boolean testWXAppInstalled = false;
    private static int testPayErrCode = BaseResp.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }

    /** Test only: whether WeChat counts as installed (default: not). */
    public static void setTestWXAppInstalled(boolean installed) {
        testWXAppInstalled = installed;
    }

    /** Test only: the errCode a payment is answered with (default: cancelled; 0 is paid). */
    public static void setTestPayErrCode(int errCode) {
        testPayErrCode = errCode;
    }

    private static final class StandInWXAPI implements IWXAPI {
        private final Context context;
        private String registeredAppId;

        StandInWXAPI(Context context, String appId) {
            this.context = context;
            this.registeredAppId = appId;
        }

        @Override
        public boolean isWXAppInstalled() {
            return testWXAppInstalled;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return testWXAppInstalled;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return testWXAppInstalled;
        }

        /**
         * Without WeChat nothing is sent. With it (tests), the request is answered at once by
         * starting the app's pay-result screen with the reply.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!testWXAppInstalled || registeredAppId == null) {
                return false;
            }
            ComponentName entry = findPayEntry();
            if (entry == null) {
                return false;
            }
            Intent intent = new Intent();
            intent.setComponent(entry);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Every request type is answered here, with the pay errCode at the pay-result screen,
            // while WeChat answers requests other than payments at the app's
            // .wxapi.WXEntryActivity.
            intent.putExtra(EXTRA_RESP_TYPE, req.getType());
            intent.putExtra(EXTRA_RESP_ERR_CODE, testPayErrCode);
            context.startActivity(intent);
            return true;
        }

        private ComponentName findPayEntry() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (info.activities != null) {
                    for (ActivityInfo activity : info.activities) {
                        // Any activity whose name ends with the suffix is taken, whereas WeChat
                        // answers only at the calling app's package name followed by
                        // .wxapi.WXPayEntryActivity.
                        if (activity.name.endsWith(PAY_ENTRY_SUFFIX)) {
                            return new ComponentName(context.getPackageName(), activity.name);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        /** Passes a reply carried by the intent to the handler; an intent without one is not WeChat's. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_RESP_TYPE, 0),
                    intent.getIntExtra(EXTRA_RESP_ERR_CODE, BaseResp.ERR_USER_CANCEL)));
            return true;
        }
    }
}
