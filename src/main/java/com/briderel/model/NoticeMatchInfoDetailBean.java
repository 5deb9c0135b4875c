/*
 * Holds one match line's teams, score and result as four unparsed strings.
 */
package com.briderel.model;

public class NoticeMatchInfoDetailBean extends BaseBean {
    private String homeTeam;
    /**
     * score is a single string, so home and guest points are not separated here.
     */
    private String score;
    private String guestTeam;
    /**
     * result is set independently of score, and nothing here derives one from the other.
     */
    private String result;

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
