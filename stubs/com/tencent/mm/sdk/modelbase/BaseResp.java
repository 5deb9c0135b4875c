// Stand-in for the WeChat SDK's reply (com.tencent.mm.sdk.modelbase.BaseResp): the app reads its
// type (5 is a payment) and errCode (0 is paid; anything else is not).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** errCode of a request the user backed out of. */
    public static final int ERR_USER_CANCEL = -2;

    public int errCode;
    private final int type;

    /**
     * The type is set by the caller here; in the SDK BaseResp is abstract and each reply subclass
     * fixes its own type.
     */
    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
