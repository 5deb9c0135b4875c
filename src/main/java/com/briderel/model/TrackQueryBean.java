package com.briderel.model;

public class TrackQueryBean extends BaseBean {
    private String isProgram;
    private String reductionDetail;
    private String id;
    private String batchNum;
    private String remainNum;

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
}
