/*
 * Models one match in a live score list, with text fields for teams, logos, scores, timing, league
 * and ranking data, plus a boolean guanZhu flag. Its Parcelable side does not write fields one by
 * one. writeToParcel hands the whole object to writeSerializable, and CREATOR casts the result of
 * readSerializable back. A Parcel copy is therefore a full Java-serialized copy, and the receiver
 * gets a new instance rather than the sender's object. The accessors only store and return values.
 */
package com.briderel.model.score;

import android.os.Parcel;
import android.os.Parcelable;

import com.briderel.model.BaseBean;

/**
 * A match of a live score list; the broadcast screens take it from their Intent as a Parcelable,
 * which carries it in its Serializable form.
 */
public class JCCurrentScoreDataBean extends BaseBean implements Parcelable {
    private String event;
    private String radarId;
    private String matchTime;
    private String homeLogo;
    private String guestLogo;
    private String homeTeam;
    private String guestTeam;
    private String homeScore;
    private String guestScore;
    private String progressedTime;
    private String stateMemo;
    private String state;
    private String teamId;
    private String leagueName;
    private String week;
    /**
     * guanZhu is a primitive that defaults to false. Its getter is named getGuanZhu rather than
     * isGuanZhu, so search for that name when tracing where it is read.
     */
    private boolean guanZhu;
    private String gqData;
    private String expect;
    private String leagueId;
    private String kind;
    private String seasonId;
    private String groupName;
    /**
     * hrank and arank are kept as text like the other fields; nothing here links them to
     * homeTeamId or guestTeamId.
     */
    private String hrank;
    private String arank;
    private String guestTeamId;
    private String homeTeamId;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getRadarId() {
        return radarId;
    }

    public void setRadarId(String radarId) {
        this.radarId = radarId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getGuanZhu() {
        return guanZhu;
    }

    public void setGuanZhu(boolean guanZhu) {
        this.guanZhu = guanZhu;
    }

    public String getGqData() {
        return gqData;
    }

    public void setGqData(String gqData) {
        this.gqData = gqData;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHrank() {
        return hrank;
    }

    public void setHrank(String hrank) {
        this.hrank = hrank;
    }

    public String getArank() {
        return arank;
    }

    public void setArank(String arank) {
        this.arank = arank;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    /**
     * Returns 0 because the serialized form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeSerializable takes a Serializable, and this class declares only Parcelable, so this
     * call compiles only because BaseBean is Serializable. Every field must therefore be
     * serializable too. Today they are all Strings and a boolean, but a new field of a
     * non-serializable type would make this write throw at run time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final under
     * that name.
     */
    public static final Creator<JCCurrentScoreDataBean> CREATOR = new Creator<JCCurrentScoreDataBean>() {
        @Override
        public JCCurrentScoreDataBean createFromParcel(Parcel in) {
            // readSerializable returns the object that writeToParcel wrote, so the cast holds as
            // long as both sides run this class. The result is a fresh object built by
            // deserialization.
            return (JCCurrentScoreDataBean) in.readSerializable();
        }

        @Override
        public JCCurrentScoreDataBean[] newArray(int size) {
            return new JCCurrentScoreDataBean[size];
        }
    };
}
