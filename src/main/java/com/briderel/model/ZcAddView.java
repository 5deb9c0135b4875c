/*
 * Holds one list of TeamInfo that starts empty rather than null. The getter returns that list
 * itself, so edits through it are seen by every holder of the shared instance.
 */
package com.briderel.model;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Singleton;

/**
 * Keeps the 足彩 matches picked on the selection screen for the order screen; one instance is shared
 * through injection.
 */
@Singleton
public class ZcAddView {
    private List<TeamInfo> listData = new ArrayList<TeamInfo>();

    public List<TeamInfo> getListData() {
        return listData;
    }

    /**
     * Stores the caller's list as is, without copying it; passing null makes getListData return
     * null.
     */
    public void setListData(List<TeamInfo> listData) {
        this.listData = listData;
    }
}
