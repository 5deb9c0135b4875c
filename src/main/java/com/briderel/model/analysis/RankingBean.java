/*
 * One ranking row made of three strings: a matchName, a transAmount and a profitLoss. The two
 * amounts are unparsed, so they must be converted before sorting by value; as text, "9" ranks
 * above "12".
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

public class RankingBean extends BaseBean {
    private String matchName;
    private String transAmount;
    private String profitLoss;

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(String profitLoss) {
        this.profitLoss = profitLoss;
    }
}
