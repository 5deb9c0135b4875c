/*
 * Holds a query result's ten string fields and implements Parcelable itself, so an instance can be
 * passed between Android components. writeToParcel and the Parcel constructor handle the same
 * fields in the same order, and CREATOR lets the platform reach that constructor. Neither side
 * calls a parent method, so only these ten fields cross the parcel.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackQueryBean extends BaseBean implements Parcelable {
    private String isProgram;
    private String reductionDetail;
    private String id;
    /**
     * batchNum and remainNum are strings, so comparing or subtracting them needs a parse first;
     * the bean itself keeps no relation between them.
     */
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

    public TrackQueryBean() {
    }

    /** The screens hand a record to its detail screen as a Parcelable extra. */
    protected TrackQueryBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes; since a parcel has no field names,
        // swapping two lines would put, say, lotNo into remainNum without any error.
        isProgram = in.readString();
        reductionDetail = in.readString();
        id = in.readString();
        batchNum = in.readString();
        remainNum = in.readString();
        lotNo = in.readString();
        state = in.readString();
        amount = in.readString();
        createTime = in.readString();
        stateMemo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be written here and read at the same position in the constructor, or
        // every later field shifts by one.
        dest.writeString(isProgram);
        dest.writeString(reductionDetail);
        dest.writeString(id);
        dest.writeString(batchNum);
        dest.writeString(remainNum);
        dest.writeString(lotNo);
        dest.writeString(state);
        dest.writeString(amount);
        dest.writeString(createTime);
        dest.writeString(stateMemo);
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors or other special objects are in the parcel.
        return 0;
    }

    /**
     * The platform finds this by its exact name, so it must stay public, static and named CREATOR.
     */
    public static final Creator<TrackQueryBean> CREATOR = new Creator<TrackQueryBean>() {
        @Override
        public TrackQueryBean createFromParcel(Parcel in) {
            return new TrackQueryBean(in);
        }

        @Override
        public TrackQueryBean[] newArray(int size) {
            return new TrackQueryBean[size];
        }
    };
}
