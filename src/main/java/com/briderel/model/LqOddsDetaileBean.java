/*
 * Holds a result of its own type, so a nested payload is read as
 * outer.getResult().getOddsDetail(); either level may be null when unset.
 */
package com.briderel.model;

import java.util.List;

public class LqOddsDetaileBean extends BaseBean {
    private LqOddsDetaileBean result;
    private List<LqOddsDetailItemBean> oddsDetail;

    public LqOddsDetaileBean getResult() {
        return result;
    }

    public void setResult(LqOddsDetaileBean result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, not a copy, or null when it was never set.
     */
    public List<LqOddsDetailItemBean> getOddsDetail() {
        return oddsDetail;
    }

    public void setOddsDetail(List<LqOddsDetailItemBean> oddsDetail) {
        this.oddsDetail = oddsDetail;
    }
}
