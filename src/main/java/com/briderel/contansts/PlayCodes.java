/*
 * Groups public static final string constants for play-type codes starting with "MV_",
 * digit-position names, and a few other tags; the class has no behaviour.
 */
package com.briderel.contansts;

public class PlayCodes {

    /**
     * Each play-type value equals its constant's name, so a code read back as text matches its
     * constant name.
     */
    public static final String MV_Q1 = "MV_Q1";
    public static final String MV_Q2 = "MV_Q2";
    public static final String MV_Q3 = "MV_Q3";
    public static final String MV_10 = "MV_10";
    public static final String MV_00 = "MV_00";
    public static final String MV_01 = "MV_01";
    public static final String MV_02 = "MV_02";
    public static final String MV_30 = "MV_30";
    public static final String MV_40 = "MV_40";
    public static final String MV_50 = "MV_50";
    public static final String MV_Q2ZX = "MV_Q2ZX";
    public static final String MV_Q3ZX = "MV_Q3ZX";
    public static final String MV_BX = "MV_BX";
    public static final String MV_BZ = "MV_BZ";
    public static final String MV_DZ = "MV_DZ";
    public static final String MV_HS = "MV_HS";
    public static final String MV_SZ = "MV_SZ";
    public static final String MV_TH = "MV_TH";
    public static final String MV_Z36 = "MV_Z36";
    public static final String MV_Z36HZ = "MV_Z36HZ";
    public static final String MV_ZX = "MV_ZX";
    public static final String MV_ZXHZ = "MV_ZXHZ";
    public static final String MV_Z3 = "MV_Z3";
    public static final String MV_Z3HZ = "MV_Z3HZ";
    public static final String MV_Z6HZ = "MV_Z6HZ";
    public static final String MV_5X = "MV_5X";
    public static final String MV_DD = "MV_DD";
    public static final String MV_2ZX = "MV_2ZX";
    public static final String MV_2ZXHZ = "MV_2ZXHZ";
    /**
     * Same value as MV_Z36, so the two constants compare equal.
     */
    public static final String MV_Z36_ALIAS = "MV_Z36";
    public static final String MV_S1 = "MV_S1";
    public static final String MV_H1 = "MV_H1";
    public static final String MV_RX = "MV_RX";
    /**
     * Same values as POS_WAN through POS_GE below, so either set can be used.
     */
    public static final String WAN = "wan";
    public static final String QIAN = "qian";
    public static final String BAI = "bai";
    public static final String SHI = "shi";
    public static final String GE = "ge";
    /**
     * The POS_ set has two more leading positions, baiwan and shiwan, than the plain set above.
     */
    public static final String POS_BAIWAN = "baiwan";
    public static final String POS_SHIWAN = "shiwan";
    public static final String POS_WAN = "wan";
    public static final String POS_QIAN = "qian";
    public static final String POS_BAI = "bai";
    public static final String POS_SHI = "shi";
    public static final String POS_GE = "ge";
    /**
     * Position names with a "DX" suffix, kept apart from the plain position names.
     */
    public static final String GE_DX = "geDX";
    public static final String SHI_DX = "shiDX";
    public static final String MISS = "miss";
    public static final String DAN = "dan";
    public static final String SHUANG = "shuang";
    public static final String MV_X = "MV_X";
}
