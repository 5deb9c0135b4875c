/*
 * Describes one match entry of the analysis data: team names, ids and logos, time and league,
 * three average values, league, season and group keys, a few flags and the two scores. The same
 * type serves both as the main match of a JCAnalysisDataBean and as each entry of its schedule
 * lists. It only stores values, all as strings that start null.
 */
package com.briderel.model;

public class JCAnalysisItemBean extends BaseBean {
    /**
     * Logos are stored beside the team names and ids, and nothing here builds one from another.
     */
    private String homeLogo;
    private String guestLogo;
    private String guestTeam;
    private String homeTeam;
    /**
     * Team ids are strings, so two ids match only under equals and not by numeric value; for
     * example "07" and "7" differ.
     */
    private String homeTeamId;
    private String guestTeamId;
    /**
     * matchTime is stored as the text given, with no date parsing or time zone handling here.
     */
    private String matchTime;
    private String leagueName;
    /**
     * The three averages are separate strings; nothing checks that they are numbers or that they
     * relate to each other.
     */
    private String standoffAvg;
    private String guestWinAvg;
    private String homeWinAvg;
    private String focus;
    /**
     * leagueId and seasonId are stored alongside leagueName and are not checked against it.
     */
    private String leagueId;
    private String seasonId;
    private String kind;
    private String groupName;
    /**
     * id is a field distinct from homeTeamId and guestTeamId, and the two are not kept in step.
     */
    private String id;
    private String exflag;
    /**
     * Scores are text that stays null until set. Callers that compare them must parse them first,
     * since "10" sorts before "9" as a string.
     */
    private String homeScore;
    private String guestScore;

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

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getStandoffAvg() {
        return standoffAvg;
    }

    public void setStandoffAvg(String standoffAvg) {
        this.standoffAvg = standoffAvg;
    }

    public String getGuestWinAvg() {
        return guestWinAvg;
    }

    public void setGuestWinAvg(String guestWinAvg) {
        this.guestWinAvg = guestWinAvg;
    }

    public String getHomeWinAvg() {
        return homeWinAvg;
    }

    public void setHomeWinAvg(String homeWinAvg) {
        this.homeWinAvg = homeWinAvg;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExflag() {
        return exflag;
    }

    public void setExflag(String exflag) {
        this.exflag = exflag;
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
}
