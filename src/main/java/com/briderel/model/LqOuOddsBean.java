/*
 * Uses the same self-nesting shape: result holds another LqOuOddsBean whose oddsSimple list
 * carries LqOuOddsDetailBean entries.
 */
package com.briderel.model;

import java.util.ArrayList;

public class LqOuOddsBean extends BaseBean {
    private LqOuOddsBean result;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList.
     */
    private ArrayList<LqOuOddsDetailBean> oddsSimple;

    public LqOuOddsBean getResult() {
        return result;
    }

    public void setResult(LqOuOddsBean result) {
        this.result = result;
    }

    public ArrayList<LqOuOddsDetailBean> getOddsSimple() {
        return oddsSimple;
    }

    public void setOddsSimple(ArrayList<LqOuOddsDetailBean> oddsSimple) {
        this.oddsSimple = oddsSimple;
    }
}
