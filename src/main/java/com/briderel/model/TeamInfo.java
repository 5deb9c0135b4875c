/*
 * Holds team strings and selection state: private fields sit behind accessors, while analysisInfo,
 * isShowAnalysisLayout and selections are public and read and written directly.
 */
package com.briderel.model;

public class TeamInfo extends BaseBean {
    private String teamId;
    public JCAnalysisBaseDataBean analysisInfo;
    private boolean selected;
    public boolean isShowAnalysisLayout;
    private String leagueName;
    private String homeTeam;
    /**
     * Always starts with three slots, all false, so callers index 0 to 2; nothing here keeps these
     * slots in step with selected.
     */
    public boolean[] selections = new boolean[3];
    private String guestTeam;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }
}
