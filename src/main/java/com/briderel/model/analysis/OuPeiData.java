/*
 * Joins two text values with a list of OddsKellyBean. The list is null until setOddsKellys runs,
 * and the getter and setter share the same list object. Because the element type is Parcelable and
 * the list is an ArrayList, it can go directly into Intent.putParcelableArrayListExtra.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.ArrayList;

public class OuPeiData extends BaseBean {
    private String probability;
    private String oddsChange;
    private ArrayList<OddsKellyBean> oddsKellys;

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getOddsChange() {
        return oddsChange;
    }

    public void setOddsChange(String oddsChange) {
        this.oddsChange = oddsChange;
    }

    public ArrayList<OddsKellyBean> getOddsKellys() {
        return oddsKellys;
    }

    public void setOddsKellys(ArrayList<OddsKellyBean> oddsKellys) {
        this.oddsKellys = oddsKellys;
    }
}
