package com.briderel.model;

public class TrackQueryBean extends BaseBean {
    private String isProgram;
    private String reductionDetail;
    private String id;
    private String batchNum;
    private String remainNum;
    private String lotNo;
    private String state;
    private String amount;
    private String createTime;
    private String stateMemo;

    public String getIsProgram() {
        return isProgram;
    }

    public void setIsProgram(String isProgram) {
        this.isProgram = isProgram;
    }

    public String getReductionDetail() {
        return reductionDetail;
    }

    public void setReductionDetail(String reductionDetail) {
        this.reductionDetail = reductionDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }
}
