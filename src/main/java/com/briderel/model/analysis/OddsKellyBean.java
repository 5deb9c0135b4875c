/*
 * Holds one company's odds and Kelly values as fifteen strings and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order; the order alone ties each value to its field.
 * CREATOR is the hook the platform calls to rebuild instances, one at a time or as arrays.
 */
package com.briderel.model.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import com.briderel.model.BaseBean;

public class OddsKellyBean extends BaseBean implements Parcelable {
    private String type;
    private String cid;
    private String companyName;
    private String homeWin;
    private String standoff;
    private String guestWin;
    private String yield;
    private String kelly_sp;
    private String kelly_xp;
    private String sp;
    private String pk;
    private String xp;
    private String kelly_s;
    private String kelly_p;
    private String kelly_f;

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHomeWin() {
        return homeWin;
    }

    public void setHomeWin(String homeWin) {
        this.homeWin = homeWin;
    }

    public String getStandoff() {
        return standoff;
    }

    public void setStandoff(String standoff) {
        this.standoff = standoff;
    }

    public String getGuestWin() {
        return guestWin;
    }

    public void setGuestWin(String guestWin) {
        this.guestWin = guestWin;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getKelly_sp() {
        return kelly_sp;
    }

    public void setKelly_sp(String kelly_sp) {
        this.kelly_sp = kelly_sp;
    }

    public String getKelly_xp() {
        return kelly_xp;
    }

    public void setKelly_xp(String kelly_xp) {
        this.kelly_xp = kelly_xp;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getXp() {
        return xp;
    }

    public void setXp(String xp) {
        this.xp = xp;
    }

    public String getKelly_s() {
        return kelly_s;
    }

    public void setKelly_s(String kelly_s) {
        this.kelly_s = kelly_s;
    }

    public String getKelly_p() {
        return kelly_p;
    }

    public void setKelly_p(String kelly_p) {
        this.kelly_p = kelly_p;
    }

    public String getKelly_f() {
        return kelly_f;
    }

    public void setKelly_f(String kelly_f) {
        this.kelly_f = kelly_f;
    }

    /**
     * Constructor for ordinary creation; all fields start null.
     */
    public OddsKellyBean() {
    }

    /**
     * Reads the fifteen strings in the order writeToParcel wrote them, from type first to kelly_f
     * last. Adding, removing or moving a field means changing both methods at the same position,
     * or every later value lands in the wrong field. For example, dropping cid only here would put
     * the written companyName into cid.
     */
    protected OddsKellyBean(Parcel in) {
        type = in.readString();
        cid = in.readString();
        companyName = in.readString();
        homeWin = in.readString();
        standoff = in.readString();
        guestWin = in.readString();
        yield = in.readString();
        kelly_sp = in.readString();
        kelly_xp = in.readString();
        sp = in.readString();
        pk = in.readString();
        xp = in.readString();
        kelly_s = in.readString();
        kelly_p = in.readString();
        kelly_f = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are handled: Parcel.writeString records null and readString returns null, so
        // an unset field comes back null after the round trip.
        dest.writeString(type);
        dest.writeString(cid);
        dest.writeString(companyName);
        dest.writeString(homeWin);
        dest.writeString(standoff);
        dest.writeString(guestWin);
        dest.writeString(yield);
        dest.writeString(kelly_sp);
        dest.writeString(kelly_xp);
        dest.writeString(sp);
        dest.writeString(pk);
        dest.writeString(xp);
        dest.writeString(kelly_s);
        dest.writeString(kelly_p);
        dest.writeString(kelly_f);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content this flag
        // reports.
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final Creator<OddsKellyBean> CREATOR = new Creator<OddsKellyBean>() {
        @Override
        public OddsKellyBean createFromParcel(Parcel in) {
            return new OddsKellyBean(in);
        }

        @Override
        public OddsKellyBean[] newArray(int size) {
            // Only allocates the array; the platform fills the slots itself.
            return new OddsKellyBean[size];
        }
    };
}
