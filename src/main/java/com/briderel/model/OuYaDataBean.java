/*
 * Extends OddsKellyBean with nineteen string fields and carries them through an Android Parcel
 * together with whatever the parent writes. The Parcel constructor and writeToParcel are a matched
 * pair: each hands the parcel to the parent first and then handles the same fields in the same
 * order, so the parent's data sits at the front and these fields follow it. CREATOR is how the
 * platform rebuilds an instance, and it delegates to the Parcel constructor. The no-argument
 * constructor serves code that fills the bean through its setters instead.
 */
package com.briderel.model;

import android.os.Parcel;
import com.briderel.model.analysis.OddsKellyBean;

public class OuYaDataBean extends OddsKellyBean {
    /**
     * prob_s through prob_xp are kept as text, and no range or format is checked here, so any
     * parsing or validation falls to the code that reads them.
     */
    private String prob_s;
    private String prob_p;
    private String prob_f;
    private String prob_sp;
    private String prob_xp;
    private String updateTime;
    /**
     * The five Updown fields are independent strings; nothing ties them to the matching prob_
     * values or to each other.
     */
    private String spUpdown;
    private String xpUpdown;
    private String homeWinUpdown;
    private String standoffUpdown;
    private String guestWinUpdown;
    /**
     * ranking, score and the count fields are strings too, so arithmetic on them needs a parse,
     * and a value never set stays null.
     */
    private String ranking;
    private String teamName;
    private String matchCount;
    private String winCount;
    private String drawCount;
    private String loseCount;
    private String score;
    private String teamId;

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

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Leaves every field declared here null until the setters fill them one at a time.
     */
    public OuYaDataBean() {
    }

    protected OuYaDataBean(Parcel in) {
        // The parent reads first because it wrote first; without this call every read below would
        // be shifted by the parent's data and the fields would come back scrambled.
        super(in);
        // Reads must follow the write order in writeToParcel exactly, because a parcel carries no
        // field names: swapping two lines here silently swaps their values, for example putting
        // the team name into ranking.
        prob_s = in.readString();
        prob_p = in.readString();
        prob_f = in.readString();
        prob_sp = in.readString();
        prob_xp = in.readString();
        updateTime = in.readString();
        spUpdown = in.readString();
        xpUpdown = in.readString();
        homeWinUpdown = in.readString();
        standoffUpdown = in.readString();
        guestWinUpdown = in.readString();
        ranking = in.readString();
        teamName = in.readString();
        matchCount = in.readString();
        winCount = in.readString();
        drawCount = in.readString();
        loseCount = in.readString();
        score = in.readString();
        teamId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written before this class's own fields so that the Parcel constructor can pass the
        // stream to the parent first.
        super.writeToParcel(dest, flags);
        // A new field must be appended here and read at the same position in the Parcel
        // constructor; a null field is written and read back as null.
        dest.writeString(prob_s);
        dest.writeString(prob_p);
        dest.writeString(prob_f);
        dest.writeString(prob_sp);
        dest.writeString(prob_xp);
        dest.writeString(updateTime);
        dest.writeString(spUpdown);
        dest.writeString(xpUpdown);
        dest.writeString(homeWinUpdown);
        dest.writeString(standoffUpdown);
        dest.writeString(guestWinUpdown);
        dest.writeString(ranking);
        dest.writeString(teamName);
        dest.writeString(matchCount);
        dest.writeString(winCount);
        dest.writeString(drawCount);
        dest.writeString(loseCount);
        dest.writeString(score);
        dest.writeString(teamId);
    }

    /**
     * The platform looks up a public static field with this exact name to rebuild the bean from a
     * parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<OuYaDataBean> CREATOR = new Creator<OuYaDataBean>() {
        @Override
        public OuYaDataBean createFromParcel(Parcel in) {
            return new OuYaDataBean(in);
        }

        @Override
        public OuYaDataBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start out null.
            return new OuYaDataBean[size];
        }
    };
}
