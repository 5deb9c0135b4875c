/*
 * Wraps one JCAnalysisDataBean as the result of a reply and adds no logic of its own.
 */
package com.briderel.model;

public class JCAnalysisBean extends BaseBean {
    private JCAnalysisDataBean result;

    public JCAnalysisDataBean getResult() {
        return result;
    }

    public void setResult(JCAnalysisDataBean result) {
        this.result = result;
    }
}
