/*
 * Collects eleven MatchResultOdds slots, one for each named category such as winLoss, letScore,
 * bigSmall or score. Each slot holds a result string paired with an odds string. The bean only
 * stores references, so any slot left unset reads as null. Callers must check each slot before
 * calling getResult or getOdds on it.
 */
package com.briderel.model.notice;

import com.briderel.model.BaseBean;

public class MatchResultBean extends BaseBean {
    /**
     * Setters keep the given object rather than a copy. Passing the same MatchResultOdds to two
     * setters makes both slots share it, so editing one changes the other.
     */
    private MatchResultOdds winLoss;
    private MatchResultOdds letScore;
    private MatchResultOdds earnedDiff;
    private MatchResultOdds bigSmall;
    private MatchResultOdds winLevelDraw;
    private MatchResultOdds letBall;
    private MatchResultOdds halfMatch;
    private MatchResultOdds allBall;
    /**
     * score here is a MatchResultOdds, not a string like the score fields in other beans, so it
     * carries both a result and an odds value.
     */
    private MatchResultOdds score;
    private MatchResultOdds twoSelectOne;
    private MatchResultOdds singleDouble;

    public MatchResultOdds getWinLoss() {
        return winLoss;
    }

    public void setWinLoss(MatchResultOdds winLoss) {
        this.winLoss = winLoss;
    }

    public MatchResultOdds getLetScore() {
        return letScore;
    }

    public void setLetScore(MatchResultOdds letScore) {
        this.letScore = letScore;
    }

    public MatchResultOdds getEarnedDiff() {
        return earnedDiff;
    }

    public void setEarnedDiff(MatchResultOdds earnedDiff) {
        this.earnedDiff = earnedDiff;
    }

    public MatchResultOdds getBigSmall() {
        return bigSmall;
    }

    public void setBigSmall(MatchResultOdds bigSmall) {
        this.bigSmall = bigSmall;
    }

    public MatchResultOdds getWinLevelDraw() {
        return winLevelDraw;
    }

    public void setWinLevelDraw(MatchResultOdds winLevelDraw) {
        this.winLevelDraw = winLevelDraw;
    }

    public MatchResultOdds getLetBall() {
        return letBall;
    }

    public void setLetBall(MatchResultOdds letBall) {
        this.letBall = letBall;
    }

    public MatchResultOdds getHalfMatch() {
        return halfMatch;
    }

    public void setHalfMatch(MatchResultOdds halfMatch) {
        this.halfMatch = halfMatch;
    }

    public MatchResultOdds getAllBall() {
        return allBall;
    }

    public void setAllBall(MatchResultOdds allBall) {
        this.allBall = allBall;
    }

    public MatchResultOdds getScore() {
        return score;
    }

    public void setScore(MatchResultOdds score) {
        this.score = score;
    }

    public MatchResultOdds getTwoSelectOne() {
        return twoSelectOne;
    }

    public void setTwoSelectOne(MatchResultOdds twoSelectOne) {
        this.twoSelectOne = twoSelectOne;
    }

    public MatchResultOdds getSingleDouble() {
        return singleDouble;
    }

    public void setSingleDouble(MatchResultOdds singleDouble) {
        this.singleDouble = singleDouble;
    }
}
