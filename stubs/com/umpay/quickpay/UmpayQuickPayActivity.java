// Stand-in for the Umpay quick-pay SDK's pay screen: it takes no payment and at once returns the
// "umpResultCode" that UmpayQuickPay answers with (by default not "0000": not paid).
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmpayQuickPayActivity extends Activity {
    static final String EXTRA_SIGNATURE = "signature";
    static final String EXTRA_PAY_INFO = "payInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String resultCode = UmpayQuickPay.getResultCode();
        Intent data = new Intent();
        data.putExtra("umpResultCode", resultCode);
        setResult("0000".equals(resultCode) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
