/*
 * Holds odds data, mostly as flat strings grouped in triples of a Quota field, a value field and a
 * ud-ending field. Alongside these are home and away triples, an unprefixed quota/odds/ud triple,
 * a lone d, handicap and score. Three lists, bs, bp and bf, hold further OddsBean instances, so
 * one bean can form a tree whose children carry the same field set. Every accessor stores or
 * returns its field with no parsing, so numeric strings must be converted by callers.
 */
package com.briderel.model.gunqiu;

import com.briderel.model.BaseBean;
import java.util.List;

public class OddsBean extends BaseBean {
    /**
     * handicap and score are plain strings. Comparing two of them with compareTo orders them by
     * characters, not value: "9".compareTo("10") is positive.
     */
    private String handicap;
    private String score;
    /**
     * The three child lists are null until set and are returned by reference. A recursive walk
     * must treat a null list as having no children, and it ends only where the lists are null or
     * empty.
     */
    private List<OddsBean> bs;
    private List<OddsBean> bp;
    private List<OddsBean> bf;
    /**
     * The home triple is homeQuota, homeOdds and hud. The away triple below uses awayQuota,
     * awayOdds and aud in the same shape.
     */
    private String homeQuota;
    private String homeOdds;
    private String hud;
    private String awayQuota;
    private String awayOdds;
    private String aud;
    /**
     * From here the triples use short prefixes. dQuota/dodds/dud and xQuota/xodds/xud keep an
     * odds-named value field, while the later ones, from sQuota/s/sud on, name the value field by
     * the prefix alone.
     */
    private String dQuota;
    private String dodds;
    private String dud;
    private String xQuota;
    private String xodds;
    private String xud;
    private String sQuota;
    private String s;
    private String sud;
    private String pQuota;
    private String p;
    private String pud;
    private String fQuota;
    private String f;
    private String fud;
    /**
     * The rs, rp and rf triples repeat the s, p and f triples field for field, each with its own
     * Quota and ud strings. Nothing links an r triple to its plain counterpart, so each must be
     * set on its own.
     */
    private String rsQuota;
    private String rs;
    private String rsud;
    private String rpQuota;
    private String rp;
    private String rpud;
    private String rfQuota;
    private String rf;
    private String rfud;
    /**
     * sp, sf and pf form three more triples in the same Quota/value/ud shape.
     */
    private String spQuota;
    private String sp;
    private String spud;
    private String sfQuota;
    private String sf;
    private String sfud;
    private String pfQuota;
    private String pf;
    private String pfud;
    /**
     * quota, odds and ud form the unprefixed triple. They coexist with every prefixed group and
     * are set independently of them.
     */
    private String quota;
    private String odds;
    private String ud;
    /**
     * d has no Quota or ud partner and is a separate field from dodds, so setting one leaves the
     * other unchanged.
     */
    private String d;
    /**
     * y and n close the bean as two more Quota/value/ud triples.
     */
    private String yQuota;
    private String y;
    private String yud;
    private String nQuota;
    private String n;
    private String nud;

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The getter returns the list itself, so adding or removing entries through it changes this
     * bean's children directly.
     */
    public List<OddsBean> getBs() {
        return bs;
    }

    public void setBs(List<OddsBean> bs) {
        this.bs = bs;
    }

    public List<OddsBean> getBp() {
        return bp;
    }

    public void setBp(List<OddsBean> bp) {
        this.bp = bp;
    }

    public List<OddsBean> getBf() {
        return bf;
    }

    public void setBf(List<OddsBean> bf) {
        this.bf = bf;
    }

    public String getHomeQuota() {
        return homeQuota;
    }

    public void setHomeQuota(String homeQuota) {
        this.homeQuota = homeQuota;
    }

    public String getHomeOdds() {
        return homeOdds;
    }

    public void setHomeOdds(String homeOdds) {
        this.homeOdds = homeOdds;
    }

    public String getHud() {
        return hud;
    }

    public void setHud(String hud) {
        this.hud = hud;
    }

    public String getAwayQuota() {
        return awayQuota;
    }

    public void setAwayQuota(String awayQuota) {
        this.awayQuota = awayQuota;
    }

    public String getAwayOdds() {
        return awayOdds;
    }

    public void setAwayOdds(String awayOdds) {
        this.awayOdds = awayOdds;
    }

    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    /**
     * For fields whose second letter is a capital, such as dQuota, xQuota, sQuota and the others,
     * the accessors keep the lowercase first letter after get and set, as in getdQuota rather than
     * getDQuota. Any code that builds accessor names from field names must follow that spelling.
     */
    public String getdQuota() {
        return dQuota;
    }

    public void setdQuota(String dQuota) {
        this.dQuota = dQuota;
    }

    public String getDodds() {
        return dodds;
    }

    public void setDodds(String dodds) {
        this.dodds = dodds;
    }

    public String getDud() {
        return dud;
    }

    public void setDud(String dud) {
        this.dud = dud;
    }

    public String getxQuota() {
        return xQuota;
    }

    public void setxQuota(String xQuota) {
        this.xQuota = xQuota;
    }

    public String getXodds() {
        return xodds;
    }

    public void setXodds(String xodds) {
        this.xodds = xodds;
    }

    public String getXud() {
        return xud;
    }

    public void setXud(String xud) {
        this.xud = xud;
    }

    public String getsQuota() {
        return sQuota;
    }

    public void setsQuota(String sQuota) {
        this.sQuota = sQuota;
    }

    /**
     * Short fields such as s get accessors with a capital letter, getS and setS, unlike the Quota
     * fields above.
     */
    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getSud() {
        return sud;
    }

    public void setSud(String sud) {
        this.sud = sud;
    }

    public String getpQuota() {
        return pQuota;
    }

    public void setpQuota(String pQuota) {
        this.pQuota = pQuota;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getPud() {
        return pud;
    }

    public void setPud(String pud) {
        this.pud = pud;
    }

    public String getfQuota() {
        return fQuota;
    }

    public void setfQuota(String fQuota) {
        this.fQuota = fQuota;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getFud() {
        return fud;
    }

    public void setFud(String fud) {
        this.fud = fud;
    }

    public String getRsQuota() {
        return rsQuota;
    }

    public void setRsQuota(String rsQuota) {
        this.rsQuota = rsQuota;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getRsud() {
        return rsud;
    }

    public void setRsud(String rsud) {
        this.rsud = rsud;
    }

    public String getRpQuota() {
        return rpQuota;
    }

    public void setRpQuota(String rpQuota) {
        this.rpQuota = rpQuota;
    }

    public String getRp() {
        return rp;
    }

    public void setRp(String rp) {
        this.rp = rp;
    }

    public String getRpud() {
        return rpud;
    }

    public void setRpud(String rpud) {
        this.rpud = rpud;
    }

    public String getRfQuota() {
        return rfQuota;
    }

    public void setRfQuota(String rfQuota) {
        this.rfQuota = rfQuota;
    }

    public String getRf() {
        return rf;
    }

    public void setRf(String rf) {
        this.rf = rf;
    }

    public String getRfud() {
        return rfud;
    }

    public void setRfud(String rfud) {
        this.rfud = rfud;
    }

    public String getSpQuota() {
        return spQuota;
    }

    public void setSpQuota(String spQuota) {
        this.spQuota = spQuota;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getSpud() {
        return spud;
    }

    public void setSpud(String spud) {
        this.spud = spud;
    }

    public String getSfQuota() {
        return sfQuota;
    }

    public void setSfQuota(String sfQuota) {
        this.sfQuota = sfQuota;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getSfud() {
        return sfud;
    }

    public void setSfud(String sfud) {
        this.sfud = sfud;
    }

    public String getPfQuota() {
        return pfQuota;
    }

    public void setPfQuota(String pfQuota) {
        this.pfQuota = pfQuota;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getPfud() {
        return pfud;
    }

    public void setPfud(String pfud) {
        this.pfud = pfud;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    /**
     * getOdds here returns a String, while InstantQuessBean.getOdds returns an OddsBean. The same
     * name holds different types across the two classes.
     */
    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getyQuota() {
        return yQuota;
    }

    public void setyQuota(String yQuota) {
        this.yQuota = yQuota;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getYud() {
        return yud;
    }

    public void setYud(String yud) {
        this.yud = yud;
    }

    public String getnQuota() {
        return nQuota;
    }

    public void setnQuota(String nQuota) {
        this.nQuota = nQuota;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getNud() {
        return nud;
    }

    public void setNud(String nud) {
        this.nud = nud;
    }
}
