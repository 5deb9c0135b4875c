/*
 * Holds one match row for the selection screens: team names, day, week, league, ranks and odds. It
 * also carries UI state: the selection map, the dan flag, the analysis data and whether its panel
 * is shown. The Parcel constructor and writeToParcel carry every field in one fixed order, so a
 * row can pass between screens. isShowData, isHideHunItem and isOnlyHasSfcPlay decide which plays
 * a row shows, based on whether each set of three result odds is fully non-empty.
 * clearSelectedState resets the choices without touching the odds.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

public class JCAgainstDataBean extends BaseBean implements Parcelable {
    /**
     * Public and mutable, keyed by Integer with a Boolean per key. It is parcelled with
     * writeValue, so it must hold only types Parcel can write; Integer and Boolean qualify.
     */
    public Map<Integer, Boolean> selectedStateMap = new HashMap<Integer, Boolean>();
    /**
     * Parcelled as one byte: 1 for true, 0 for false.
     */
    private boolean dan;
    private String homeTeam;
    private String guestTeam;
    public String detailBtnText;
    private String day;
    private String teamId;
    /**
     * maxprize and minPrize are primitive doubles, so unset values read as 0.0. They are parcelled
     * with writeDouble, next to each other.
     */
    private double maxprize;
    private double minPrize;
    private String league;
    private String week;
    /**
     * Public field sent with writeValue. This works because the bean is Serializable through
     * BaseBean. A null value is written and read back as null.
     */
    public JCAnalysisBaseDataBean analysisInfo;
    /**
     * UI flag for the analysis panel, parcelled as a byte like dan.
     */
    public boolean isShowAnalysisLayout;
    private String homeRank;
    private String awayRank;
    private String leagueColor;
    private String letPoint;

    public boolean isDan() {
        return dan;
    }

    public void setDan(boolean dan) {
        this.dan = dan;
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

    public String getDetailBtnText() {
        return detailBtnText;
    }

    public void setDetailBtnText(String detailBtnText) {
        this.detailBtnText = detailBtnText;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public double getMaxprize() {
        return maxprize;
    }

    public void setMaxprize(double maxprize) {
        this.maxprize = maxprize;
    }

    public double getMinPrize() {
        return minPrize;
    }

    public void setMinPrize(double minPrize) {
        this.minPrize = minPrize;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHomeRank() {
        return homeRank;
    }

    public void setHomeRank(String homeRank) {
        this.homeRank = homeRank;
    }

    public String getAwayRank() {
        return awayRank;
    }

    public void setAwayRank(String awayRank) {
        this.awayRank = awayRank;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public void setLeagueColor(String leagueColor) {
        this.leagueColor = leagueColor;
    }

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
    }

    /**
     * Empty constructor so the bean can be built first and then filled through setters.
     */
    public JCAgainstDataBean() {
    }

    protected JCAgainstDataBean(Parcel in) {
        // Must mirror writeToParcel step for step. The order is: map, dan, strings and doubles,
        // analysisInfo, panel flag, ranks, color, letPoint, then the six odds. readValue returns
        // Object, so its result is cast back to the map type.
        selectedStateMap = (Map<Integer, Boolean>) in.readValue(JCAgainstDataBean.class.getClassLoader());
        // Any nonzero byte means true, matching the 1/0 that is written.
        dan = in.readByte() != 0;
        homeTeam = in.readString();
        guestTeam = in.readString();
        detailBtnText = in.readString();
        day = in.readString();
        teamId = in.readString();
        maxprize = in.readDouble();
        minPrize = in.readDouble();
        league = in.readString();
        week = in.readString();
        // Uses this class's loader so the Serializable JCAnalysisBaseDataBean class can be
        // resolved while reading.
        analysisInfo = (JCAnalysisBaseDataBean) in.readValue(JCAgainstDataBean.class.getClassLoader());
        isShowAnalysisLayout = in.readByte() != 0;
        homeRank = in.readString();
        awayRank = in.readString();
        leagueColor = in.readString();
        letPoint = in.readString();
        // The odds fields are declared lower in the class but are parcelled last, after letPoint,
        // in the same order in both methods.
        v3 = in.readString();
        v1 = in.readString();
        v0 = in.readString();
        letVs_v3 = in.readString();
        letVs_v1 = in.readString();
        letVs_v0 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so readValue can rebuild it without a separate
        // marker.
        dest.writeValue(selectedStateMap);
        dest.writeByte((byte) (dan ? 1 : 0));
        dest.writeString(homeTeam);
        dest.writeString(guestTeam);
        dest.writeString(detailBtnText);
        dest.writeString(day);
        dest.writeString(teamId);
        dest.writeDouble(maxprize);
        dest.writeDouble(minPrize);
        dest.writeString(league);
        dest.writeString(week);
        dest.writeValue(analysisInfo);
        dest.writeByte((byte) (isShowAnalysisLayout ? 1 : 0));
        dest.writeString(homeRank);
        dest.writeString(awayRank);
        dest.writeString(leagueColor);
        dest.writeString(letPoint);
        dest.writeString(v3);
        dest.writeString(v1);
        dest.writeString(v0);
        dest.writeString(letVs_v3);
        dest.writeString(letVs_v1);
        dest.writeString(letVs_v0);
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when reading the bean back from a Parcel.
     */
    public static final Creator<JCAgainstDataBean> CREATOR = new Creator<JCAgainstDataBean>() {
        @Override
        public JCAgainstDataBean createFromParcel(Parcel in) {
            return new JCAgainstDataBean(in);
        }

        @Override
        public JCAgainstDataBean[] newArray(int size) {
            return new JCAgainstDataBean[size];
        }
    };

    /*
     * Odds of the two result plays, as the match list sends them: 胜平负 (v3/v1/v0) and 让球胜平负
     * (letVs_v3/letVs_v1/letVs_v0). A play the match does not sell comes with empty odds.
     */
    private String v3;
    private String v1;
    private String v0;
    private String letVs_v3;
    private String letVs_v1;
    private String letVs_v0;

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getV1() {
        return v1;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public String getV0() {
        return v0;
    }

    public void setV0(String v0) {
        this.v0 = v0;
    }

    public String getLetVs_v3() {
        return letVs_v3;
    }

    public void setLetVs_v3(String letVs_v3) {
        this.letVs_v3 = letVs_v3;
    }

    public String getLetVs_v1() {
        return letVs_v1;
    }

    public void setLetVs_v1(String letVs_v1) {
        this.letVs_v1 = letVs_v1;
    }

    public String getLetVs_v0() {
        return letVs_v0;
    }

    public void setLetVs_v0(String letVs_v0) {
        this.letVs_v0 = letVs_v0;
    }

    /**
     * 清除选中状态: drops every selected option and the 胆 mark.
     */
    public void clearSelectedState() {
        selectedStateMap.clear();
        // Odds, teams and analysis data stay intact, so the same row can be selected again afresh.
        dan = false;
    }

    /**
     * True only when all three odds are non-empty. TextUtils.isEmpty treats null and zero-length
     * alike, so one missing value drops the whole play.
     */
    private boolean hasSpf() {
        return !TextUtils.isEmpty(v3) && !TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v0);
    }

    /**
     * Same test over the three 让球 odds.
     */
    private boolean hasRqspf() {
        return !TextUtils.isEmpty(letVs_v3) && !TextUtils.isEmpty(letVs_v1) && !TextUtils.isEmpty(letVs_v0);
    }

    /**
     * Whether the match shows play playType. For the result tabs (0, and 4 its 单关 form) sub 0 asks
     * about 胜平负 and sub 1 about 让球胜平负; sub -1 asks whether either is sold. The other plays
     * come for every match in the list.
     */
    public boolean isShowData(int playType, int sub) {
        // Example: with v3, v1 and v0 set and the letVs odds empty, sub 0 gives true, sub 1 gives
        // false and sub -1 gives true. Any sub other than 0 or 1 takes the either-play path.
        if (playType == 0 || playType == 4) {
            if (sub == 0) {
                return hasSpf();
            } else if (sub == 1) {
                return hasRqspf();
            }
            return hasSpf() || hasRqspf();
        }
        return true;
    }

    /**
     * A match is left out of the mixed tabs (8, 9) when it sells neither result play.
     */
    public boolean isHideHunItem(int playType) {
        // playType is never read. The result depends only on the odds, so it is the same for every
        // tab a caller passes.
        return !hasSpf() && !hasRqspf();
    }

    /**
     * True when of the result plays only 让球胜平负 is sold, so the row shows just that play.
     */
    public boolean isOnlyHasSfcPlay() {
        // Example: v3 empty with all letVs odds set gives true. All six set gives false, and all
        // six empty also gives false.
        return !hasSpf() && hasRqspf();
    }

    /**
     * The 单关 form of {@link #isOnlyHasSfcPlay()}: 单关 sells the same plays.
     */
    public boolean isHDOnlyHasSfcPlay() {
        // Delegates without any check of its own, so the two methods always return the same value.
        return isOnlyHasSfcPlay();
    }
}
