/*
 * Wraps a single LqAnalysisBean under result; the field stays null until setResult is called.
 */
package com.briderel.model;

public class LqJCAnalysisBean extends BaseBean {
    private LqAnalysisBean result;

    public LqAnalysisBean getResult() {
        return result;
    }

    public void setResult(LqAnalysisBean result) {
        this.result = result;
    }
}
