package com.briderel.model.notice;

import com.briderel.model.BaseBean;

public class MatchResultBean extends BaseBean {
    private String winLoss;
    private String letScore;
    private String earnedDiff;
    private String bigSmall;
    private String winLevelDraw;
    private String letBall;
    private String halfMatch;
    private String allBall;
    private String score;
    private String twoSelectOne;
    private String singleDouble;

    public String getWinLoss() {
        return winLoss;
    }

    public void setWinLoss(String winLoss) {
        this.winLoss = winLoss;
    }

    public String getLetScore() {
        return letScore;
    }

    public void setLetScore(String letScore) {
        this.letScore = letScore;
    }

    public String getEarnedDiff() {
        return earnedDiff;
    }

    public void setEarnedDiff(String earnedDiff) {
        this.earnedDiff = earnedDiff;
    }

    public String getBigSmall() {
        return bigSmall;
    }

    public void setBigSmall(String bigSmall) {
        this.bigSmall = bigSmall;
    }

    public String getWinLevelDraw() {
        return winLevelDraw;
    }

    public void setWinLevelDraw(String winLevelDraw) {
        this.winLevelDraw = winLevelDraw;
    }

    public String getLetBall() {
        return letBall;
    }

    public void setLetBall(String letBall) {
        this.letBall = letBall;
    }

    public String getHalfMatch() {
        return halfMatch;
    }

    public void setHalfMatch(String halfMatch) {
        this.halfMatch = halfMatch;
    }

    public String getAllBall() {
        return allBall;
    }

    public void setAllBall(String allBall) {
        this.allBall = allBall;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTwoSelectOne() {
        return twoSelectOne;
    }

    public void setTwoSelectOne(String twoSelectOne) {
        this.twoSelectOne = twoSelectOne;
    }

    public String getSingleDouble() {
        return singleDouble;
    }

    public void setSingleDouble(String singleDouble) {
        this.singleDouble = singleDouble;
    }
}
