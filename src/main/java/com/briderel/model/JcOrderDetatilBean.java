/*
 * Describes one match line of an order: week and day, team id and names, let score and scores, bet
 * content, isDanMa, lottery name, play, match state and a nested OrderDetailMatchScoreBean. The
 * same type fills the bet lists of JCPrizeOptimizationDetailBean and JoinDetatilBean. It only
 * stores values, all starting null.
 */
package com.briderel.model;

public class JcOrderDetatilBean extends BaseBean {
    private String week;
    private String teamId;
    /**
     * letScore, homeScore and guestScore are strings, and nothing here computes a result from
     * them.
     */
    private String letScore;
    private String homeScore;
    private String guestScore;
    private String guestTeam;
    private String homeTeam;
    private String betContent;
    /**
     * isDanMa is a String, not a boolean, so any check on it must compare text and cope with null.
     */
    private String isDanMa;
    private String lotName;
    private String play;
    /**
     * day and week are kept as two separate strings.
     */
    private String day;
    /**
     * The nested bean is null until set and is held by reference.
     */
    private OrderDetailMatchScoreBean orderDetailMatchScoreBean;
    /**
     * matchState is stored as the text given.
     */
    private String matchState;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLetScore() {
        return letScore;
    }

    public void setLetScore(String letScore) {
        this.letScore = letScore;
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

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }

    public String getIsDanMa() {
        return isDanMa;
    }

    public void setIsDanMa(String isDanMa) {
        this.isDanMa = isDanMa;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public OrderDetailMatchScoreBean getOrderDetailMatchScoreBean() {
        return orderDetailMatchScoreBean;
    }

    public void setOrderDetailMatchScoreBean(OrderDetailMatchScoreBean orderDetailMatchScoreBean) {
        this.orderDetailMatchScoreBean = orderDetailMatchScoreBean;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }
}
