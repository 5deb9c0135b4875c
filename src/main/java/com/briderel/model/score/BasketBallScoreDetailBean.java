/*
 * Carries one basketball game's score detail: team names, logos, rankings, totals, per-period
 * points, overtime points, remaining time and a state text. All values are Strings stored as
 * given, in paired guest and home fields, and the class derives nothing from them. The totals are
 * kept apart from the period scores. A caller that fills them from different sources can therefore
 * end up with numbers that do not add up.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;

public class BasketBallScoreDetailBean extends BaseBean {
    private String guestLogo;
    private String homeLogo;
    private String homeRanking;
    private String guestRanking;
    /**
     * guestScore and homeScore hold totals as they were set and are never summed from the period
     * fields. With guest periods "20", "25", "18" and "22" and guestOtScore null, guestScore still
     * holds whatever was set, not "85".
     */
    private String guestScore;
    private String homeScore;
    private String guestTeam;
    /**
     * guestScore1 to guestScore4 are one field per numbered period, mirrored by homeScore1 to
     * homeScore4. There is no array, so reading every period means calling the four getters in
     * turn.
     */
    private String guestScore1;
    private String guestScore2;
    private String guestScore3;
    private String guestScore4;
    /**
     * Overtime points have their own field, which stays null unless set, so display code should
     * not assume it holds a number.
     */
    private String guestOtScore;
    private String homeTeam;
    private String homeScore1;
    private String homeScore2;
    private String homeScore3;
    private String homeScore4;
    private String homeOtScore;
    /**
     * remainTime and stateMemo are free text; no clock logic here counts remainTime down.
     */
    private String remainTime;
    private String stateMemo;

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getHomeRanking() {
        return homeRanking;
    }

    public void setHomeRanking(String homeRanking) {
        this.homeRanking = homeRanking;
    }

    public String getGuestRanking() {
        return guestRanking;
    }

    public void setGuestRanking(String guestRanking) {
        this.guestRanking = guestRanking;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getGuestScore1() {
        return guestScore1;
    }

    public void setGuestScore1(String guestScore1) {
        this.guestScore1 = guestScore1;
    }

    public String getGuestScore2() {
        return guestScore2;
    }

    public void setGuestScore2(String guestScore2) {
        this.guestScore2 = guestScore2;
    }

    public String getGuestScore3() {
        return guestScore3;
    }

    public void setGuestScore3(String guestScore3) {
        this.guestScore3 = guestScore3;
    }

    public String getGuestScore4() {
        return guestScore4;
    }

    public void setGuestScore4(String guestScore4) {
        this.guestScore4 = guestScore4;
    }

    public String getGuestOtScore() {
        return guestOtScore;
    }

    public void setGuestOtScore(String guestOtScore) {
        this.guestOtScore = guestOtScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeScore1() {
        return homeScore1;
    }

    public void setHomeScore1(String homeScore1) {
        this.homeScore1 = homeScore1;
    }

    public String getHomeScore2() {
        return homeScore2;
    }

    public void setHomeScore2(String homeScore2) {
        this.homeScore2 = homeScore2;
    }

    public String getHomeScore3() {
        return homeScore3;
    }

    public void setHomeScore3(String homeScore3) {
        this.homeScore3 = homeScore3;
    }

    public String getHomeScore4() {
        return homeScore4;
    }

    public void setHomeScore4(String homeScore4) {
        this.homeScore4 = homeScore4;
    }

    public String getHomeOtScore() {
        return homeOtScore;
    }

    public void setHomeOtScore(String homeOtScore) {
        this.homeOtScore = homeOtScore;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }
}
