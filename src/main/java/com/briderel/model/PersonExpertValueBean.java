/*
 * Holds two strings, lotname and lotno, on top of BaseBean, with plain getters and setters that
 * neither validate nor convert anything.
 */
package com.briderel.model;

public class PersonExpertValueBean extends BaseBean {
    private String lotname;
    private String lotno;

    public String getLotname() {
        return lotname;
    }

    public void setLotname(String lotname) {
        this.lotname = lotname;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }
}
