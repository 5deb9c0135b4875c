// Stand-in for the UnionPay plugin's pay screen: it takes no payment and at once returns the
// "pay_result" that UPPayAssistEx answers with (by default "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    static final String EXTRA_TN = "tn";
    static final String EXTRA_MODE = "mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = UPPayAssistEx.getPayResult();
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        setResult("success".equalsIgnoreCase(payResult) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
