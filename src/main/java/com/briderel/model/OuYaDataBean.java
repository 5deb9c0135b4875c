package com.briderel.model;

import android.os.Parcel;
import com.briderel.model.analysis.OddsKellyBean;

public class OuYaDataBean extends OddsKellyBean {
    private String companyName;
    private String prob_s;
    private String prob_p;
    private String prob_f;
    private String kelly_s;
    private String kelly_p;
    private String kelly_f;
    private String yield;
    private String prob_sp;
    private String prob_xp;
    private String kelly_sp;
    private String kelly_xp;
    private String sp;
    private String pk;
    private String xp;
    private String updateTime;
    private String spUpdown;
    private String xpUpdown;
    private String homeWin;
    private String standoff;
    private String guestWin;
    private String homeWinUpdown;
    private String standoffUpdown;
    private String guestWinUpdown;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProb_s() {
        return prob_s;
    }

    public void setProb_s(String prob_s) {
        this.prob_s = prob_s;
    }

    public String getProb_p() {
        return prob_p;
    }

    public void setProb_p(String prob_p) {
        this.prob_p = prob_p;
    }

    public String getProb_f() {
        return prob_f;
    }

    public void setProb_f(String prob_f) {
        this.prob_f = prob_f;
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

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getProb_sp() {
        return prob_sp;
    }

    public void setProb_sp(String prob_sp) {
        this.prob_sp = prob_sp;
    }

    public String getProb_xp() {
        return prob_xp;
    }

    public void setProb_xp(String prob_xp) {
        this.prob_xp = prob_xp;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSpUpdown() {
        return spUpdown;
    }

    public void setSpUpdown(String spUpdown) {
        this.spUpdown = spUpdown;
    }

    public String getXpUpdown() {
        return xpUpdown;
    }

    public void setXpUpdown(String xpUpdown) {
        this.xpUpdown = xpUpdown;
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

    public String getHomeWinUpdown() {
        return homeWinUpdown;
    }

    public void setHomeWinUpdown(String homeWinUpdown) {
        this.homeWinUpdown = homeWinUpdown;
    }

    public String getStandoffUpdown() {
        return standoffUpdown;
    }

    public void setStandoffUpdown(String standoffUpdown) {
        this.standoffUpdown = standoffUpdown;
    }

    public String getGuestWinUpdown() {
        return guestWinUpdown;
    }

    public void setGuestWinUpdown(String guestWinUpdown) {
        this.guestWinUpdown = guestWinUpdown;
    }

    public OuYaDataBean() {
    }

    protected OuYaDataBean(Parcel in) {
        super(in);
        companyName = in.readString();
        prob_s = in.readString();
        prob_p = in.readString();
        prob_f = in.readString();
        kelly_s = in.readString();
        kelly_p = in.readString();
        kelly_f = in.readString();
        yield = in.readString();
        prob_sp = in.readString();
        prob_xp = in.readString();
        kelly_sp = in.readString();
        kelly_xp = in.readString();
        sp = in.readString();
        pk = in.readString();
        xp = in.readString();
        updateTime = in.readString();
        spUpdown = in.readString();
        xpUpdown = in.readString();
        homeWin = in.readString();
        standoff = in.readString();
        guestWin = in.readString();
        homeWinUpdown = in.readString();
        standoffUpdown = in.readString();
        guestWinUpdown = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(companyName);
        dest.writeString(prob_s);
        dest.writeString(prob_p);
        dest.writeString(prob_f);
        dest.writeString(kelly_s);
        dest.writeString(kelly_p);
        dest.writeString(kelly_f);
        dest.writeString(yield);
        dest.writeString(prob_sp);
        dest.writeString(prob_xp);
        dest.writeString(kelly_sp);
        dest.writeString(kelly_xp);
        dest.writeString(sp);
        dest.writeString(pk);
        dest.writeString(xp);
        dest.writeString(updateTime);
        dest.writeString(spUpdown);
        dest.writeString(xpUpdown);
        dest.writeString(homeWin);
        dest.writeString(standoff);
        dest.writeString(guestWin);
        dest.writeString(homeWinUpdown);
        dest.writeString(standoffUpdown);
        dest.writeString(guestWinUpdown);
    }

    public static final Creator<OuYaDataBean> CREATOR = new Creator<OuYaDataBean>() {
        @Override
        public OuYaDataBean createFromParcel(Parcel in) {
            return new OuYaDataBean(in);
        }

        @Override
        public OuYaDataBean[] newArray(int size) {
            return new OuYaDataBean[size];
        }
    };
}
