/*
 * Describes one match row: its teams, timing, the odds of each play as strings, and the current
 * selection. The private has* checks count a play as present only when every odds string it needs
 * is non-empty. isShowData, isHideHunItem and isOnlyHasSfcPlay build on those checks to decide
 * which rows and options a tab shows. Selection lives in selectedStateMap plus the dan and
 * selectedSfc flags, and clearSelectedState resets those three together. Several fields are public
 * and are read or written directly rather than through accessors.
 */
package com.briderel.model;

import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;

public class LqTeamsInfo extends BaseBean {
    /**
     * Public and created once per instance; clearSelectedState empties this same map rather than
     * replacing it, so any reference held elsewhere sees the cleared state.
     */
    public Map<Integer, Boolean> selectedStateMap = new HashMap<Integer, Boolean>();
    private String teamId;
    private String league;
    private String endTime;
    private String homeTeam;
    private String guestTeam;
    /**
     * Public, yet it also has a getter and setter, so it can be changed by either route.
     */
    public String detailBtnText;
    private String letVs_v3;
    private String letVs_v0;
    private String letPoint;
    private String v3;
    private String v0;
    private String g;
    private String l;
    private String basePoint;
    private boolean dan;
    private boolean selectedSfc;
    private String day;
    private String week;
    /**
     * Public with no accessor; no method here reads it.
     */
    public LqJCAnalysisBean lqAnalysisInfo;
    private String leagueId;
    private String seasonId;
    /**
     * Public with no accessor; no method here reads or resets it.
     */
    public boolean isShowAnalysisLayout;
    /**
     * heOdds and sfcOdds are public arrays, null until assigned; none of the play checks below
     * look at them, only at the individual odds strings.
     */
    public String[] heOdds;
    /**
     * The twelve fields from v01 to v16 together make up the group checked by hasSfc, and a single
     * empty one makes that group count as absent.
     */
    private String v01;
    private String v02;
    private String v03;
    private String v04;
    private String v05;
    private String v06;
    private String v11;
    private String v12;
    private String v13;
    private String v14;
    private String v15;
    private String v16;
    public String[] sfcOdds;
    private String supportAwards;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getLetVs_v3() {
        return letVs_v3;
    }

    public void setLetVs_v3(String letVs_v3) {
        this.letVs_v3 = letVs_v3;
    }

    public String getLetVs_v0() {
        return letVs_v0;
    }

    public void setLetVs_v0(String letVs_v0) {
        this.letVs_v0 = letVs_v0;
    }

    public String getLetPoint() {
        return letPoint;
    }

    public void setLetPoint(String letPoint) {
        this.letPoint = letPoint;
    }

    public String getV3() {
        return v3;
    }

    public void setV3(String v3) {
        this.v3 = v3;
    }

    public String getV0() {
        return v0;
    }

    public void setV0(String v0) {
        this.v0 = v0;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getBasePoint() {
        return basePoint;
    }

    public void setBasePoint(String basePoint) {
        this.basePoint = basePoint;
    }

    public boolean isDan() {
        return dan;
    }

    public void setDan(boolean dan) {
        this.dan = dan;
    }

    public boolean isSelectedSfc() {
        return selectedSfc;
    }

    public void setSelectedSfc(boolean selectedSfc) {
        this.selectedSfc = selectedSfc;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getV01() {
        return v01;
    }

    public void setV01(String v01) {
        this.v01 = v01;
    }

    public String getV02() {
        return v02;
    }

    public void setV02(String v02) {
        this.v02 = v02;
    }

    public String getV03() {
        return v03;
    }

    public void setV03(String v03) {
        this.v03 = v03;
    }

    public String getV04() {
        return v04;
    }

    public void setV04(String v04) {
        this.v04 = v04;
    }

    public String getV05() {
        return v05;
    }

    public void setV05(String v05) {
        this.v05 = v05;
    }

    public String getV06() {
        return v06;
    }

    public void setV06(String v06) {
        this.v06 = v06;
    }

    public String getV11() {
        return v11;
    }

    public void setV11(String v11) {
        this.v11 = v11;
    }

    public String getV12() {
        return v12;
    }

    public void setV12(String v12) {
        this.v12 = v12;
    }

    public String getV13() {
        return v13;
    }

    public void setV13(String v13) {
        this.v13 = v13;
    }

    public String getV14() {
        return v14;
    }

    public void setV14(String v14) {
        this.v14 = v14;
    }

    public String getV15() {
        return v15;
    }

    public void setV15(String v15) {
        this.v15 = v15;
    }

    public String getV16() {
        return v16;
    }

    public void setV16(String v16) {
        this.v16 = v16;
    }

    public String getSupportAwards() {
        return supportAwards;
    }

    public void setSupportAwards(String supportAwards) {
        this.supportAwards = supportAwards;
    }

    /**
     * 清除选中状态: drops every selected option, the 胆 mark and the open 胜分差 panel.
     */
    public void clearSelectedState() {
        // Only these three pieces of selection state are reset; heOdds, sfcOdds, detailBtnText,
        // isShowAnalysisLayout and all odds strings are left untouched.
        selectedStateMap.clear();
        dan = false;
        selectedSfc = false;
    }

    /**
     * Returns false at the first null or empty string, via TextUtils.isEmpty, and returns true
     * when given no arguments. Example: allSet("1.85", "") is false.
     */
    private static boolean allSet(String... odds) {
        for (String odd : odds) {
            if (TextUtils.isEmpty(odd)) {
                return false;
            }
        }
        return true;
    }

    private boolean hasSf() {
        return allSet(v0, v3);
    }

    private boolean hasRf() {
        return allSet(letVs_v0, letVs_v3);
    }

    private boolean hasDx() {
        return allSet(g, l);
    }

    /**
     * All twelve strings must be present. Example: with eleven set and v14 empty this gives false,
     * so play 2 and its 单关 form are not shown.
     */
    private boolean hasSfc() {
        return allSet(v01, v02, v03, v04, v05, v06, v11, v12, v13, v14, v15, v16);
    }

    /**
     * Whether the match shows a play. Plays 0 胜负, 1 让分胜负, 2 胜分差, 3 大小分, 4 混合, and 5 to 9
     * their 单关 forms. In the mixed tabs (4, 9) sub 0, 1, 2 ask about 胜负, 让分胜负 and 大小分; with
     * sub -1 the play itself is asked about.
     */
    public boolean isShowData(int playType, int sub) {
        // playType is reduced modulo 5, so 0 and 5 ask the same question, 7 maps to 2 (hasSfc) and
        // 9 maps to 4 (mixed).
        int play = playType % 5;
        if (play == 4) {
            switch (sub) {
                case 0:
                    return hasSf();
                case 1:
                    return hasRf();
                case 2:
                    return hasDx();
                // Any sub other than 0, 1 or 2 lands here, not just -1, and the mixed row shows
                // whenever at least one of the four groups, the 胜分差 group included, is complete.
                default:
                    return !isHideHunItem(playType);
            }
        }
        switch (play) {
            case 0:
                return hasSf();
            case 1:
                return hasRf();
            case 2:
                return hasSfc();
            // Play 3 lands here, and so does any remainder not matched above; a negative playType
            // gives a negative remainder, so it also ends up asking hasDx.
            default:
                return hasDx();
        }
    }

    /**
     * A match is left out of the mixed tabs (4, 9) when it sells none of the plays.
     */
    public boolean isHideHunItem(int playType) {
        // True only when all four groups are incomplete. Example: with v0 and v3 set and
        // everything else empty this is false, so the row stays in the mixed tab.
        return !hasSf() && !hasRf() && !hasDx() && !hasSfc();
    }

    /**
     * True when 胜分差 is the only play sold, so the mixed row shows only its detail button.
     */
    public boolean isOnlyHasSfcPlay() {
        // This and isHideHunItem can never both be true, since this one requires hasSfc and that
        // one requires its absence.
        return hasSfc() && !hasSf() && !hasRf() && !hasDx();
    }

    /**
     * The 单关 (half-time tab) form of {@link #isOnlyHasSfcPlay()}: 单关 sells the same plays.
     */
    public boolean isHDOnlyHasSfcPlay() {
        // Returns exactly what isOnlyHasSfcPlay returns for the same fields.
        return isOnlyHasSfcPlay();
    }
}
