/*
 * Holds seven string fields, goldcrown through star, on BaseBean, with plain getters and setters.
 */
package com.briderel.model;

public class RankBean extends BaseBean {
    /**
     * Each value is kept as text, so counting or comparing needs a parse first; a field the source
     * omits stays null, and no field is derived from another.
     */
    private String goldcrown;
    private String alexandritecrown;
    private String sun;
    private String sapphirecrown;
    private String moon;
    /**
     * crown is separate from goldcrown, alexandritecrown and sapphirecrown, and setting any one of
     * them never affects the others.
     */
    private String crown;
    private String star;

    public String getGoldcrown() {
        return goldcrown;
    }

    public void setGoldcrown(String goldcrown) {
        this.goldcrown = goldcrown;
    }

    public String getAlexandritecrown() {
        return alexandritecrown;
    }

    public void setAlexandritecrown(String alexandritecrown) {
        this.alexandritecrown = alexandritecrown;
    }

    public String getSun() {
        return sun;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public String getSapphirecrown() {
        return sapphirecrown;
    }

    public void setSapphirecrown(String sapphirecrown) {
        this.sapphirecrown = sapphirecrown;
    }

    public String getMoon() {
        return moon;
    }

    public void setMoon(String moon) {
        this.moon = moon;
    }

    public String getCrown() {
        return crown;
    }

    public void setCrown(String crown) {
        this.crown = crown;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
