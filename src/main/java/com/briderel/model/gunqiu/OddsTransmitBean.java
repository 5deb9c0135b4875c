/*
 * Bundles three strings (lotNo, selectMessage and playState), three int positions (groupPosition,
 * childPosition and oddsBeanPosition) and a boolean against flag. All are stored and returned
 * unchanged.
 */
package com.briderel.model.gunqiu;

import com.briderel.model.BaseBean;

public class OddsTransmitBean extends BaseBean {
    private String lotNo;
    private String selectMessage;
    private String playState;
    /**
     * The positions are primitive ints that start at 0, which is also a valid first index. An
     * unset position therefore reads the same as the first item, so a sender should set all three.
     */
    private int groupPosition;
    private int childPosition;
    private int oddsBeanPosition;
    /**
     * against starts false, and its getter is named getAgainst rather than isAgainst.
     */
    private boolean against;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getSelectMessage() {
        return selectMessage;
    }

    public void setSelectMessage(String selectMessage) {
        this.selectMessage = selectMessage;
    }

    public String getPlayState() {
        return playState;
    }

    public void setPlayState(String playState) {
        this.playState = playState;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getOddsBeanPosition() {
        return oddsBeanPosition;
    }

    public void setOddsBeanPosition(int oddsBeanPosition) {
        this.oddsBeanPosition = oddsBeanPosition;
    }

    public boolean getAgainst() {
        return against;
    }

    public void setAgainst(boolean against) {
        this.against = against;
    }
}
