/*
 * Holds one row of figures as string fields plus a single boolean, with plain accessors and no
 * calculation between them.
 */
package com.briderel.model;

public class TrackNumberBean extends BaseBean {
    /**
     * The yield and input figures are text, and none is derived from another here, so accumulated
     * values must be set explicitly alongside the per-issue ones.
     */
    private String yieldRate;
    private String accumulatedYield;
    /**
     * multiFoce is a primitive boolean, so unlike the string fields it starts false and can never
     * be null.
     */
    private boolean multiFoce;
    private String accumulatedInput;
    private String currentIssueInput;
    /**
     * lotMulti and batchCode are strings as well, so any numeric use needs a parse.
     */
    private String lotMulti;
    private String batchCode;
    private String currentIssueYield;

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getAccumulatedYield() {
        return accumulatedYield;
    }

    public void setAccumulatedYield(String accumulatedYield) {
        this.accumulatedYield = accumulatedYield;
    }

    public boolean getMultiFoce() {
        return multiFoce;
    }

    public void setMultiFoce(boolean multiFoce) {
        this.multiFoce = multiFoce;
    }

    public String getAccumulatedInput() {
        return accumulatedInput;
    }

    public void setAccumulatedInput(String accumulatedInput) {
        this.accumulatedInput = accumulatedInput;
    }

    public String getCurrentIssueInput() {
        return currentIssueInput;
    }

    public void setCurrentIssueInput(String currentIssueInput) {
        this.currentIssueInput = currentIssueInput;
    }

    public String getLotMulti() {
        return lotMulti;
    }

    public void setLotMulti(String lotMulti) {
        this.lotMulti = lotMulti;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCurrentIssueYield() {
        return currentIssueYield;
    }

    public void setCurrentIssueYield(String currentIssueYield) {
        this.currentIssueYield = currentIssueYield;
    }
}
