/*
 * Holds three parallel ranking blocks named trans, profit and deficit. Each block is an index
 * string, a list of RankingBean rows and a depict string. Every accessor reads or writes one field
 * directly, with no parsing, copying or checks, so the bean carries exactly what its filler set.
 * Any field never set reads as null, and callers must check for that before using a block.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

public class ProfitLossRankBean extends BaseBean {
    /**
     * The index values are strings, so ordering or summing them means parsing them first; as text,
     * "9" sorts after "12".
     */
    private String transIndex;
    private String profitIndex;
    private String deficitIndex;
    /**
     * The three lists are stored and returned by reference. A caller that sorts or appends to a
     * list it got from a getter changes the list held here.
     */
    private List<RankingBean> transRanking;
    private List<RankingBean> profitRanking;
    private List<RankingBean> deficitRanking;
    private String transDepict;
    private String profitDepict;
    private String deficitDepict;

    public String getTransIndex() {
        return transIndex;
    }

    public void setTransIndex(String transIndex) {
        this.transIndex = transIndex;
    }

    public String getProfitIndex() {
        return profitIndex;
    }

    public void setProfitIndex(String profitIndex) {
        this.profitIndex = profitIndex;
    }

    public String getDeficitIndex() {
        return deficitIndex;
    }

    public void setDeficitIndex(String deficitIndex) {
        this.deficitIndex = deficitIndex;
    }

    public List<RankingBean> getTransRanking() {
        return transRanking;
    }

    public void setTransRanking(List<RankingBean> transRanking) {
        this.transRanking = transRanking;
    }

    public List<RankingBean> getProfitRanking() {
        return profitRanking;
    }

    public void setProfitRanking(List<RankingBean> profitRanking) {
        this.profitRanking = profitRanking;
    }

    public List<RankingBean> getDeficitRanking() {
        return deficitRanking;
    }

    public void setDeficitRanking(List<RankingBean> deficitRanking) {
        this.deficitRanking = deficitRanking;
    }

    public String getTransDepict() {
        return transDepict;
    }

    public void setTransDepict(String transDepict) {
        this.transDepict = transDepict;
    }

    public String getProfitDepict() {
        return profitDepict;
    }

    public void setProfitDepict(String profitDepict) {
        this.profitDepict = profitDepict;
    }

    public String getDeficitDepict() {
        return deficitDepict;
    }

    public void setDeficitDepict(String deficitDepict) {
        this.deficitDepict = deficitDepict;
    }
}
