/*
 * Result fields of one payment: amount, pay time, merchant order id, and a response code with its
 * description. All are Strings, set and read without checks.
 */
package com.briderel.model;

public class EcoQuickPayResultBean extends BaseBean {
    private String amount;
    private String payTime;
    private String merchOrderId;
    /**
     * Held as text, so a caller testing it compares strings. Null means no code was set.
     */
    private String respCode;
    private String respDesc;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMerchOrderId() {
        return merchOrderId;
    }

    public void setMerchOrderId(String merchOrderId) {
        this.merchOrderId = merchOrderId;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
}
