/*
 * Uses the same class at two levels. One instance may hold a homeLineup and a guestLineup, each
 * itself a LineupBean, while the starting, alternate and invaliding lists hold LineupListBean
 * entries. Nothing keeps the levels apart, so any instance may have both nested lineups and lists
 * set, and any of them may be null. Readers must check each one before use.
 */
package com.briderel.model.score;

import com.briderel.model.BaseBean;
import java.util.List;

public class LineupBean extends BaseBean {
    private LineupBean homeLineup;
    private LineupBean guestLineup;
    private List<LineupListBean> starting;
    private List<LineupListBean> alternate;
    private List<LineupListBean> invaliding;

    public LineupBean getHomeLineup() {
        return homeLineup;
    }

    public void setHomeLineup(LineupBean homeLineup) {
        this.homeLineup = homeLineup;
    }

    public LineupBean getGuestLineup() {
        return guestLineup;
    }

    public void setGuestLineup(LineupBean guestLineup) {
        this.guestLineup = guestLineup;
    }

    public List<LineupListBean> getStarting() {
        return starting;
    }

    public void setStarting(List<LineupListBean> starting) {
        this.starting = starting;
    }

    public List<LineupListBean> getAlternate() {
        return alternate;
    }

    public void setAlternate(List<LineupListBean> alternate) {
        this.alternate = alternate;
    }

    public List<LineupListBean> getInvaliding() {
        return invaliding;
    }

    public void setInvaliding(List<LineupListBean> invaliding) {
        this.invaliding = invaliding;
    }
}
