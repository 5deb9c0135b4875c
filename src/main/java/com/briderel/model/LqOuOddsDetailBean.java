/*
 * Carries one company's odds entry as twelve strings and lets it cross Android component
 * boundaries by implementing Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. A new field
 * must go in at the same position in both methods, or every later value shifts into the wrong
 * field.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LqOuOddsDetailBean extends BaseBean implements Parcelable {
    private String bid;
    private String companyName;
    private String guestWin;
    private String homeWin;
    private String xp;
    private String pk;
    private String sp;
    private String kelly_f;
    private String kelly_s;
    private String yield;
    private String kelly_xp;
    private String kelly_sp;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGuestWin() {
        return guestWin;
    }

    public void setGuestWin(String guestWin) {
        this.guestWin = guestWin;
    }

    public String getHomeWin() {
        return homeWin;
    }

    public void setHomeWin(String homeWin) {
        this.homeWin = homeWin;
    }

    public String getXp() {
        return xp;
    }

    public void setXp(String xp) {
        this.xp = xp;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getKelly_f() {
        return kelly_f;
    }

    public void setKelly_f(String kelly_f) {
        this.kelly_f = kelly_f;
    }

    public String getKelly_s() {
        return kelly_s;
    }

    public void setKelly_s(String kelly_s) {
        this.kelly_s = kelly_s;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getKelly_xp() {
        return kelly_xp;
    }

    public void setKelly_xp(String kelly_xp) {
        this.kelly_xp = kelly_xp;
    }

    public String getKelly_sp() {
        return kelly_sp;
    }

    public void setKelly_sp(String kelly_sp) {
        this.kelly_sp = kelly_sp;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this keeps
     * plain construction available.
     */
    public LqOuOddsDetailBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; readString returns null for a value written
     * as null, so unset fields survive the round trip.
     */
    protected LqOuOddsDetailBean(Parcel in) {
        bid = in.readString();
        companyName = in.readString();
        guestWin = in.readString();
        homeWin = in.readString();
        xp = in.readString();
        pk = in.readString();
        sp = in.readString();
        kelly_f = in.readString();
        kelly_s = in.readString();
        yield = in.readString();
        kelly_xp = in.readString();
        kelly_sp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(companyName);
        dest.writeString(guestWin);
        dest.writeString(homeWin);
        dest.writeString(xp);
        dest.writeString(pk);
        dest.writeString(sp);
        dest.writeString(kelly_f);
        dest.writeString(kelly_s);
        dest.writeString(yield);
        dest.writeString(kelly_xp);
        dest.writeString(kelly_sp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild instances, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<LqOuOddsDetailBean> CREATOR = new Creator<LqOuOddsDetailBean>() {
        @Override
        public LqOuOddsDetailBean createFromParcel(Parcel in) {
            return new LqOuOddsDetailBean(in);
        }

        @Override
        public LqOuOddsDetailBean[] newArray(int size) {
            return new LqOuOddsDetailBean[size];
        }
    };
}
