/*
 * Extends JCAgainstDataBean with a league id, a season id, an end time and five groups of String
 * fields whose names share a prefix: half_, sxds_, sfgg_, jqs_ and spf_. Each field has a plain
 * getter and setter and the class adds no logic, so every value starts null and stays text as
 * given. Whatever the parent class keeps or does is reached through inheritance and is left
 * untouched here.
 */
package com.briderel.model.single;

import com.briderel.model.JCAgainstDataBean;

public class FootBallSingleInfoBean extends JCAgainstDataBean {
    private String leagueId;
    private String seasonId;
    /**
     * endTime is text; nothing here parses it or compares it with the current time.
     */
    private String endTime;
    /**
     * The nine half_ fields are named by two digits drawn from 3, 1 and 0, one field for each
     * ordered pair. That gives 3 × 3 = 9 fields, from half_v33 to half_v00.
     */
    private String half_v33;
    private String half_v31;
    private String half_v30;
    private String half_v13;
    private String half_v11;
    private String half_v10;
    private String half_v03;
    private String half_v01;
    private String half_v00;
    /**
     * sxds_ runs from v1 to v4, while sfgg_ has only v3 and v0. Each suffix gets its own field
     * rather than a map entry, so adding a value means adding a field plus its two accessors.
     */
    private String sxds_v1;
    private String sxds_v2;
    private String sxds_v3;
    private String sxds_v4;
    private String sfgg_v3;
    private String sfgg_v0;
    /**
     * jqs_ covers v0 through v7, eight fields in a row with no gap.
     */
    private String jqs_v0;
    private String jqs_v1;
    private String jqs_v2;
    private String jqs_v3;
    private String jqs_v4;
    private String jqs_v5;
    private String jqs_v6;
    private String jqs_v7;
    /**
     * spf_ uses the same 3, 1 and 0 digits as half_, but one digit per name, giving three fields.
     */
    private String spf_v3;
    private String spf_v1;
    private String spf_v0;

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The underscores in the field names carry into the accessor names, such as getHalf_v33 and
     * setJqs_v7, so renaming a field means renaming both of its accessors to match.
     */
    public String getHalf_v33() {
        return half_v33;
    }

    public void setHalf_v33(String half_v33) {
        this.half_v33 = half_v33;
    }

    public String getHalf_v31() {
        return half_v31;
    }

    public void setHalf_v31(String half_v31) {
        this.half_v31 = half_v31;
    }

    public String getHalf_v30() {
        return half_v30;
    }

    public void setHalf_v30(String half_v30) {
        this.half_v30 = half_v30;
    }

    public String getHalf_v13() {
        return half_v13;
    }

    public void setHalf_v13(String half_v13) {
        this.half_v13 = half_v13;
    }

    public String getHalf_v11() {
        return half_v11;
    }

    public void setHalf_v11(String half_v11) {
        this.half_v11 = half_v11;
    }

    public String getHalf_v10() {
        return half_v10;
    }

    public void setHalf_v10(String half_v10) {
        this.half_v10 = half_v10;
    }

    public String getHalf_v03() {
        return half_v03;
    }

    public void setHalf_v03(String half_v03) {
        this.half_v03 = half_v03;
    }

    public String getHalf_v01() {
        return half_v01;
    }

    public void setHalf_v01(String half_v01) {
        this.half_v01 = half_v01;
    }

    public String getHalf_v00() {
        return half_v00;
    }

    public void setHalf_v00(String half_v00) {
        this.half_v00 = half_v00;
    }

    public String getSxds_v1() {
        return sxds_v1;
    }

    public void setSxds_v1(String sxds_v1) {
        this.sxds_v1 = sxds_v1;
    }

    public String getSxds_v2() {
        return sxds_v2;
    }

    public void setSxds_v2(String sxds_v2) {
        this.sxds_v2 = sxds_v2;
    }

    public String getSxds_v3() {
        return sxds_v3;
    }

    public void setSxds_v3(String sxds_v3) {
        this.sxds_v3 = sxds_v3;
    }

    public String getSxds_v4() {
        return sxds_v4;
    }

    public void setSxds_v4(String sxds_v4) {
        this.sxds_v4 = sxds_v4;
    }

    public String getSfgg_v3() {
        return sfgg_v3;
    }

    public void setSfgg_v3(String sfgg_v3) {
        this.sfgg_v3 = sfgg_v3;
    }

    public String getSfgg_v0() {
        return sfgg_v0;
    }

    public void setSfgg_v0(String sfgg_v0) {
        this.sfgg_v0 = sfgg_v0;
    }

    public String getJqs_v0() {
        return jqs_v0;
    }

    public void setJqs_v0(String jqs_v0) {
        this.jqs_v0 = jqs_v0;
    }

    public String getJqs_v1() {
        return jqs_v1;
    }

    public void setJqs_v1(String jqs_v1) {
        this.jqs_v1 = jqs_v1;
    }

    public String getJqs_v2() {
        return jqs_v2;
    }

    public void setJqs_v2(String jqs_v2) {
        this.jqs_v2 = jqs_v2;
    }

    public String getJqs_v3() {
        return jqs_v3;
    }

    public void setJqs_v3(String jqs_v3) {
        this.jqs_v3 = jqs_v3;
    }

    public String getJqs_v4() {
        return jqs_v4;
    }

    public void setJqs_v4(String jqs_v4) {
        this.jqs_v4 = jqs_v4;
    }

    public String getJqs_v5() {
        return jqs_v5;
    }

    public void setJqs_v5(String jqs_v5) {
        this.jqs_v5 = jqs_v5;
    }

    public String getJqs_v6() {
        return jqs_v6;
    }

    public void setJqs_v6(String jqs_v6) {
        this.jqs_v6 = jqs_v6;
    }

    public String getJqs_v7() {
        return jqs_v7;
    }

    public void setJqs_v7(String jqs_v7) {
        this.jqs_v7 = jqs_v7;
    }

    /**
     * The spf_ accessors close the class. Like all the others they pass values through unchanged,
     * so null or empty text reaches callers exactly as it was set.
     */
    public String getSpf_v3() {
        return spf_v3;
    }

    public void setSpf_v3(String spf_v3) {
        this.spf_v3 = spf_v3;
    }

    public String getSpf_v1() {
        return spf_v1;
    }

    public void setSpf_v1(String spf_v1) {
        this.spf_v1 = spf_v1;
    }

    public String getSpf_v0() {
        return spf_v0;
    }

    public void setSpf_v0(String spf_v0) {
        this.spf_v0 = spf_v0;
    }
}
