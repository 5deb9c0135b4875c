/*
 * Holds one record's seven string fields and implements Parcelable itself, so the record can move
 * between Android components. writeToParcel and the Parcel constructor are a matched pair that
 * write and read the same fields in the same order, and CREATOR links the platform to that
 * constructor. Neither side calls a parent method, so only the fields declared here cross the
 * parcel.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackListDetailBean extends BaseBean implements Parcelable {
    private String id;
    private String lotNo;
    private String batchCode;
    private String amount;
    private String prize;
    private String status;
    private String statusMemo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMemo() {
        return statusMemo;
    }

    public void setStatusMemo(String statusMemo) {
        this.statusMemo = statusMemo;
    }

    public TrackListDetailBean() {
    }

    /** The screens hand a record to its detail screen as a Parcelable extra. */
    protected TrackListDetailBean(Parcel in) {
        // Must mirror writeToParcel field for field: a parcel carries no names, so reordering one
        // side moves each value into its neighbour's field.
        id = in.readString();
        lotNo = in.readString();
        batchCode = in.readString();
        amount = in.readString();
        prize = in.readString();
        status = in.readString();
        statusMemo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means writing it here and reading it at the same position in the
        // constructor; null values come back as null.
        dest.writeString(id);
        dest.writeString(lotNo);
        dest.writeString(batchCode);
        dest.writeString(amount);
        dest.writeString(prize);
        dest.writeString(status);
        dest.writeString(statusMemo);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<TrackListDetailBean> CREATOR = new Creator<TrackListDetailBean>() {
        @Override
        public TrackListDetailBean createFromParcel(Parcel in) {
            return new TrackListDetailBean(in);
        }

        @Override
        public TrackListDetailBean[] newArray(int size) {
            return new TrackListDetailBean[size];
        }
    };
}
