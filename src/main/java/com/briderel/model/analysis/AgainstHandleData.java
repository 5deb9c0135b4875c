/*
 * Bundles a list of MatchRecordBean with two int arrays. The list and the arrays are stored and
 * returned as the same objects, so writing into getMatchResult()[i] changes this bean. Their
 * lengths are not fixed here, and each is null until set.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

public class AgainstHandleData extends BaseBean {
    private List<MatchRecordBean> matchRecordList;
    private int[] matchResult;
    private int[] teamMatchResult;

    public List<MatchRecordBean> getMatchRecordList() {
        return matchRecordList;
    }

    public void setMatchRecordList(List<MatchRecordBean> matchRecordList) {
        this.matchRecordList = matchRecordList;
    }

    public int[] getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(int[] matchResult) {
        this.matchResult = matchResult;
    }

    public int[] getTeamMatchResult() {
        return teamMatchResult;
    }

    public void setTeamMatchResult(int[] teamMatchResult) {
        this.teamMatchResult = teamMatchResult;
    }
}
