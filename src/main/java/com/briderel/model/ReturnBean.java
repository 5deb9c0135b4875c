/*
 * Every field here is a String with a plain getter and setter and no logic between them, even
 * where the name suggests a count, amount, flag or index. Callers therefore parse or compare the
 * text themselves, and any field a reply leaves out stays null.
 */
package com.briderel.model;

/**
 * A server reply: errorCode ("0000" is success), message, and the payload in result or value,
 * with the extra fields some replies carry.
 */
public class ReturnBean extends BaseBean {
    private String result;
    private String leagues;
    private String value;
    private String errorCode;
    private String message;
    /**
     * totalPage is text; turning it into a page count needs a parse, and the caller must deal with
     * an absent or non-numeric value before paging logic uses it.
     */
    private String totalPage;
    /**
     * ts is stored exactly as received, with no unit or format applied here.
     */
    private String ts;
    /**
     * resultAdd and resultRemove are separate fields: setting one leaves the other untouched, and
     * neither is merged into result.
     */
    private String resultAdd;
    private String resultRemove;
    private String current;
    private String delay;
    private String date;
    private String defaultIndex;
    /**
     * batchCodeSelect sits beside batchCode, and dateSelect beside date; each pair is stored
     * independently, so keeping them consistent is up to the code that sets them.
     */
    private String batchCodeSelect;
    private String batchCode;
    private String lotType;
    /**
     * autoLogin is a string, not a boolean, so any check on it is a text comparison.
     */
    private String autoLogin;
    /**
     * The four recommend fields form two pairs, the second pair carrying the Jclq suffix; each is
     * held on its own and none is derived from another.
     */
    private String recommendSuccess;
    private String recommendRecord;
    private String recommendSuccessJclq;
    private String recommendRecordJclq;
    private String orderId;
    /**
     * totalAmt is text, so sums or comparisons on it need a parse first.
     */
    private String totalAmt;
    private String dateSelect;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLeagues() {
        return leagues;
    }

    public void setLeagues(String leagues) {
        this.leagues = leagues;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Because errorCode is a String, success checks must use equals rather than ==, and putting
     * the constant first avoids a NullPointerException when a reply lacks the field.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getResultAdd() {
        return resultAdd;
    }

    public void setResultAdd(String resultAdd) {
        this.resultAdd = resultAdd;
    }

    public String getResultRemove() {
        return resultRemove;
    }

    public void setResultRemove(String resultRemove) {
        this.resultRemove = resultRemove;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public String getBatchCodeSelect() {
        return batchCodeSelect;
    }

    public void setBatchCodeSelect(String batchCodeSelect) {
        this.batchCodeSelect = batchCodeSelect;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getLotType() {
        return lotType;
    }

    public void setLotType(String lotType) {
        this.lotType = lotType;
    }

    public String getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getRecommendSuccess() {
        return recommendSuccess;
    }

    public void setRecommendSuccess(String recommendSuccess) {
        this.recommendSuccess = recommendSuccess;
    }

    public String getRecommendRecord() {
        return recommendRecord;
    }

    public void setRecommendRecord(String recommendRecord) {
        this.recommendRecord = recommendRecord;
    }

    public String getRecommendSuccessJclq() {
        return recommendSuccessJclq;
    }

    public void setRecommendSuccessJclq(String recommendSuccessJclq) {
        this.recommendSuccessJclq = recommendSuccessJclq;
    }

    public String getRecommendRecordJclq() {
        return recommendRecordJclq;
    }

    public void setRecommendRecordJclq(String recommendRecordJclq) {
        this.recommendRecordJclq = recommendRecordJclq;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(String dateSelect) {
        this.dateSelect = dateSelect;
    }
}
