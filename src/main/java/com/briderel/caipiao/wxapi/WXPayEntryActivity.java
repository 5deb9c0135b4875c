/*
 * Receives the result of a WeChat payment. The API object created in onCreate parses the launching
 * intent, or any later intent delivered to onNewIntent, and calls back onResp. For a payment
 * response, onResp shows the code in the result text. When the code is 0 it also calls the
 * injected PublicMethod's onPaySuccess, and then it closes the activity.
 */
package com.briderel.caipiao.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.contansts.AppConstants;
import com.briderel.util.PublicMethod;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.talnotec.information.R;

public class WXPayEntryActivity extends QmcBaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private TextView resultText;

    @Inject
    private PublicMethod publicMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_result);
        resultText = (TextView) findViewById(R.id.result_show_text);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.pendingAmount);
        // onResp writes to resultText, so the layout and view lookup must come before the intent
        // is handled.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent; the wxApi built in onCreate is
        // reused rather than recreated.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // An exception here, for example from onPaySuccess, is printed and swallowed, and finish
        // is then skipped, so the activity stays open.
        try {
            // 5 is the response type of a WeChat payment
            if(resp.getType() == 5){
                // Only errCode 0 counts as success; any other value, negative ones included, just
                // shows the code.
                if(resp.errCode == 0){
                    resultText.setText("支付成功!code= "+resp.errCode);
                    publicMethod.onPaySuccess();
                }else{
                    resultText.setText("支付失败!code="+resp.errCode);
                }

                // Closes after both success and failure; responses of any other type leave the
                // activity open.
                WXPayEntryActivity.this.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
