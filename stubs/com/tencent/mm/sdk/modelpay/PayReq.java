// Stand-in for the WeChat SDK's payment request (com.tencent.mm.sdk.modelpay.PayReq): the fields
// the app fills from the server's prepay reply.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    /** Request type of a payment; its reply has the same type. */
    public static final int TYPE_PAY = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return TYPE_PAY;
    }
}
