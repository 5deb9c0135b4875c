package com.briderel.model.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import com.briderel.model.BaseBean;

public class OddsKellyBean extends BaseBean implements Parcelable {
    private String type;
    private String cid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public OddsKellyBean() {
    }

    protected OddsKellyBean(Parcel in) {
        type = in.readString();
        cid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(cid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OddsKellyBean> CREATOR = new Creator<OddsKellyBean>() {
        @Override
        public OddsKellyBean createFromParcel(Parcel in) {
            return new OddsKellyBean(in);
        }

        @Override
        public OddsKellyBean[] newArray(int size) {
            return new OddsKellyBean[size];
        }
    };
}
