/*
 * Holds several current values as text, a list of strings and odds rows. changeHc is a flat list
 * of OddsDetailBean, while perChangeHC is a list of such lists. All are stored by reference and
 * null until set.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

public class OuYaTransitionBean extends BaseBean {
    private String fixedodds;
    private String jcWinNow;
    private String jcDrawNow;
    private String jcLossNow;
    /**
     * A flat list of strings. Nothing here pairs or splits its entries, so any pairing is up to
     * the reader.
     */
    private List<String> bnamAndId;
    private List<OddsDetailBean> changeHc;
    /**
     * Nested lists: the outer list and each inner list may be null or empty independently, so
     * iterate with a check at both levels. For example, [[a, b], []] holds two groups, and the
     * second is empty.
     */
    private List<List<OddsDetailBean>> perChangeHC;

    public String getFixedodds() {
        return fixedodds;
    }

    public void setFixedodds(String fixedodds) {
        this.fixedodds = fixedodds;
    }

    public String getJcWinNow() {
        return jcWinNow;
    }

    public void setJcWinNow(String jcWinNow) {
        this.jcWinNow = jcWinNow;
    }

    public String getJcDrawNow() {
        return jcDrawNow;
    }

    public void setJcDrawNow(String jcDrawNow) {
        this.jcDrawNow = jcDrawNow;
    }

    public String getJcLossNow() {
        return jcLossNow;
    }

    public void setJcLossNow(String jcLossNow) {
        this.jcLossNow = jcLossNow;
    }

    public List<String> getBnamAndId() {
        return bnamAndId;
    }

    public void setBnamAndId(List<String> bnamAndId) {
        this.bnamAndId = bnamAndId;
    }

    public List<OddsDetailBean> getChangeHc() {
        return changeHc;
    }

    public void setChangeHc(List<OddsDetailBean> changeHc) {
        this.changeHc = changeHc;
    }

    public List<List<OddsDetailBean>> getPerChangeHC() {
        return perChangeHC;
    }

    public void setPerChangeHC(List<List<OddsDetailBean>> perChangeHC) {
        this.perChangeHC = perChangeHC;
    }
}
