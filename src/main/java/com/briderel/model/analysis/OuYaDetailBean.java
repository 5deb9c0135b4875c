/*
 * Collects odds history for one match: four lists of OddsDetailBean plus two SameOddsBean values.
 * All six fields are stored and returned by reference and stay null until set, so a screen must
 * tell a missing list (null) from an empty one.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

public class OuYaDetailBean extends BaseBean {
    private List<OddsDetailBean> handicapDetails;
    private List<OddsDetailBean> changes;
    /**
     * firstSameOdds and sameOdds are separate references; setting one does not touch the other.
     */
    private SameOddsBean firstSameOdds;
    private SameOddsBean sameOdds;
    /**
     * oddsDetails, changes, handicapDetails and sizeHandicapDetails share one row type, so code
     * written for OddsDetailBean rows can show any of them.
     */
    private List<OddsDetailBean> oddsDetails;
    private List<OddsDetailBean> sizeHandicapDetails;

    public List<OddsDetailBean> getHandicapDetails() {
        return handicapDetails;
    }

    public void setHandicapDetails(List<OddsDetailBean> handicapDetails) {
        this.handicapDetails = handicapDetails;
    }

    public List<OddsDetailBean> getChanges() {
        return changes;
    }

    public void setChanges(List<OddsDetailBean> changes) {
        this.changes = changes;
    }

    public SameOddsBean getFirstSameOdds() {
        return firstSameOdds;
    }

    public void setFirstSameOdds(SameOddsBean firstSameOdds) {
        this.firstSameOdds = firstSameOdds;
    }

    public SameOddsBean getSameOdds() {
        return sameOdds;
    }

    public void setSameOdds(SameOddsBean sameOdds) {
        this.sameOdds = sameOdds;
    }

    public List<OddsDetailBean> getOddsDetails() {
        return oddsDetails;
    }

    public void setOddsDetails(List<OddsDetailBean> oddsDetails) {
        this.oddsDetails = oddsDetails;
    }

    public List<OddsDetailBean> getSizeHandicapDetails() {
        return sizeHandicapDetails;
    }

    public void setSizeHandicapDetails(List<OddsDetailBean> sizeHandicapDetails) {
        this.sizeHandicapDetails = sizeHandicapDetails;
    }
}
