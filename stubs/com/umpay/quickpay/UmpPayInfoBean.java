// Stand-in for the Umpay quick-pay SDK's card holder details (com.umpay.quickpay.UmpPayInfoBean):
// what the app pre-fills for the pay screen.
package com.umpay.quickpay;

import java.io.Serializable;

public class UmpPayInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardHolder;
    private String editFlag;
    private String identityCode;
    private String mobileId;

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setEditFlag(String editFlag) {
        this.editFlag = editFlag;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
