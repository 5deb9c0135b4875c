/*
 * A result string paired with an odds string, both stored as given and null until set.
 * MatchResultBean holds one of these per category.
 */
package com.briderel.model.notice;

import com.briderel.model.BaseBean;

public class MatchResultOdds extends BaseBean {
    private String result;
    private String odds;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }
}
