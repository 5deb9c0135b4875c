/*
 * Record of one bet query entry: an int selection flag and seven String fields. It is Parcelable
 * so a screen can pass it to another. The Parcel constructor and writeToParcel must read and write
 * the fields in the same order and with matching types. CREATOR is what Android uses to rebuild an
 * instance.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BetQueryBean extends BaseBean implements Parcelable {
    /**
     * Stored as an int, not a boolean, and written with writeInt; a new instance starts at 0.
     */
    private int isSelect;
    private String id;
    private String state;
    private String lotNo;
    private String amount;
    private String createTime;
    private String batchCode;
    private String stateMemo;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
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

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    /**
     * Empty constructor kept beside the Parcel one, so the bean can be created blank and then
     * filled through setters.
     */
    public BetQueryBean() {
    }

    /** The screens hand a record to its detail screen as a Parcelable extra. */
    protected BetQueryBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes: isSelect, id, state, lotNo, amount,
        // createTime, batchCode, stateMemo. A new field must go at the same position in both
        // methods, or every later value is read into the wrong field.
        isSelect = in.readInt();
        id = in.readString();
        state = in.readString();
        lotNo = in.readString();
        amount = in.readString();
        createTime = in.readString();
        batchCode = in.readString();
        stateMemo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSelect);
        dest.writeString(id);
        dest.writeString(state);
        dest.writeString(lotNo);
        dest.writeString(amount);
        dest.writeString(createTime);
        dest.writeString(batchCode);
        dest.writeString(stateMemo);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field by name when unmarshalling. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<BetQueryBean> CREATOR = new Creator<BetQueryBean>() {
        @Override
        public BetQueryBean createFromParcel(Parcel in) {
            return new BetQueryBean(in);
        }

        @Override
        public BetQueryBean[] newArray(int size) {
            return new BetQueryBean[size];
        }
    };
}
