/*
 * Holds the lottery code constants and the lookup tables for one shared instance, and turns stored
 * on/off switches into lists of display items. Names, icons, activity classes, labels and switch
 * keys are all keyed by lottery code. Most tables are map subclasses that fill themselves in their
 * own constructors, each of which receives this instance. The list builders read switches from the
 * "caizhongSetting" section of the injected ShellRW and keep a code only when every switch they
 * consult reads "on". Each kept code goes through buildLotteryItem. saveHallLotterySettings writes
 * comma-separated orders that loadEnabledLotteries can read back and rebuild in that order.
 */
package com.briderel.contansts;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Singleton
public class LotteryRegistry {
    /**
     * Lottery codes as checked by the lookups below: mostly numeric strings, plus a few word codes
     * such as "jczq" and "bjdc".
     */
    public static final String LOTNO_1001 = "1001";
    public static final String LOTNO_1003 = "1003";
    public static final String LOTNO_1002 = "1002";
    public static final String LOTNO_2007 = "2007";
    public static final String LOTNO_1804 = "1804";
    public static final String LOTNO_1805 = "1805";
    public static final String LOTNO_1806 = "1806";
    public static final String LOTNO_1807 = "1807";
    public static final String LOTNO_2006 = "2006";
    public static final String LOTNO_2800 = "2800";
    public static final String LOTNO_2801 = "2801";
    public static final String LOTNO_2802 = "2802";
    public static final String LOTNO_2803 = "2803";
    public static final String LOTNO_2804 = "2804";
    public static final String LOTNO_2806 = "2806";
    public static final String LOTNO_2805 = "2805";
    public static final String LOTNO_1007 = "1007";
    public static final String LOTNO_1013 = "1013";
    public static final String LOTNO_1014 = "1014";
    public static final String LOTNO_2001 = "2001";
    public static final String LOTNO_2002 = "2002";
    public static final String LOTNO_2004 = "2004";
    public static final String LOTNO_2003 = "2003";
    public static final String LOTNO_JCZQ = "jczq";
    public static final String LOTNO_JZDG = "jzdg";
    public static final String LOTNO_1011 = "1011";
    public static final String LOTNO_1010 = "1010";
    public static final String LOTNO_1012 = "1012";
    public static final String LOTNO_1015 = "1015";
    public static final String LOTNO_1016 = "1016";
    public static final String LOTNO_1008 = "1008";
    public static final String LOTNO_BJDC = "bjdc";
    public static final String LOTNO_1009 = "1009";
    public static final String LOTNO_2009 = "2009";
    public static final String LOTNO_3014 = "3014";
    public static final String LOTNO_3011 = "3011";
    public static final String LOTNO_3010 = "3010";
    public static final String LOTNO_3006 = "3006";
    public static final String LOTNO_3008 = "3008";
    public static final String LOTNO_3007 = "3007";
    public static final String LOTNO_3009 = "3009";
    public static final String LOTNO_JZSPF = "jzspf";
    public static final String LOTNO_4003 = "4003";
    public static final String LOTNO_4004 = "4004";
    public static final String LOTNO_4001 = "4001";
    public static final String LOTNO_4002 = "4002";
    public static final String LOTNO_3005 = "3005";
    public static final String LOTNO_3001 = "3001";
    public static final String LOTNO_3002 = "3002";
    public static final String LOTNO_3003 = "3003";
    public static final String LOTNO_3004 = "3004";
    /**
     * Same value as LOTNO_JCZQ, so both constants match the same code.
     */
    public static final String LOTNO_JCZQ_ALIAS = "jczq";
    public static final String LOTNO_JCLQ = "jclq";
    public static final String LOTNO_JLDG = "jldg";
    public static final String LOTNO_CASELOT = "caselot";
    public static final String LOTNO_COUPON = "coupon";
    /**
     * Series codes, the same strings getLotteryCategory returns for a lottery's group.
     */
    public static final String SERIES_11X5 = "11x5";
    public static final String SERIES_K3 = "k3";
    public static final String SERIES_KL10 = "kl10";
    public static final String SERIES_SSC = "ssc";
    public static final String LOTNO_GQ = "gq";
    public static final String LOTNO_3020 = "3020";
    public static final String LOTNO_3021 = "3021";
    public static final String LOTNO_3022 = "3022";
    public static final String LOTNO_3023 = "3023";
    public static final String LOTNO_3024 = "3024";
    public static final String LOTNO_3025 = "3025";
    public static final String LOTNO_3026 = "3026";
    public static final String LOTNO_3027 = "3027";
    public static final String LOTNO_3028 = "3028";
    public static final String LOTNO_GYJ = "gyj";
    public static final String LOTNO_3012 = "3012";
    public static final String LOTNO_3013 = "3013";
    public static final String LOTNO_5001 = "5001";
    public static final String LOTNO_5002 = "5002";
    public static final String LOTNO_5005 = "5005";
    public static final String LOTNO_5003 = "5003";
    public static final String LOTNO_5004 = "5004";
    public static final String LOTNO_5006 = "5006";
    /**
     * getEnabledLotteries compares against this value and skips it, so it never becomes a list
     * item there even when lotnoLabels contains it.
     */
    public static final String ADD_DEL_BUTTON = "adddelButton";
    public static final String LOTNO_ZCLS = "zcls";
    /**
     * These are instance fields rather than static ones, so they are read through the injected
     * instance; many have a companion ending in "-closed" further down.
     */
    public final String ssqKey = "ssq";
    public final String fc3dKey = "fc3d";
    public final String qlcKey = "qlc";
    public final String pl3Key = "pl3";
    public final String pl5Key = "pl5";
    public final String qxcKey = "qxc";
    public final String cjdltKey = "cjdlt";
    public final String sscKey = "ssc";
    public final String newSscKey = "newssc";
    public final String happySscKey = "happyssc";
    public final String klsfKey = "klsf";
    public final String newKlsfKey = "newklsf";
    public final String huanleSfKey = "huanlesf";
    public final String jingcaiSfKey = "jingcaisf";
    public final String elevenFiveKey = "11-5";
    public final String sh11Key = "sh11";
    public final String xj11Key = "xj11";
    public final String gd11Key = "gd11";
    public final String elevenYdjKey = "11-ydj";
    public final String sfcKey = "sfc";
    public final String rxjKey = "rxj";
    public final String ahk3Key = "ahk3";
    public final String beidanKey = "beidan";
    public final String jczKey = "jcz";
    public final String jczdgKey = "jczdg";
    public final String zcKey = "zc";
    public final String cqElevenFiveKey = "cq-11-5";
    public final String jsk3Key = "jsk3";
    public final String jclqKey = "jclq";
    public final String happyPokerKey = "happy-poker";
    public final String hemaiKey = "hemai";
    public final String couponKey = "coupon";
    public final String elevenSeriesKey = "elevenseries";
    public final String luckyElevenFiveKey = "lucky-11-5";
    public final String jingcaiElevenFiveKey = "jingcai-11-5";
    public final String jixiangElevenFiveKey = "jixiang-11-5";
    public final String hongyunElevenFiveKey = "hongyun-11-5";
    public final String k3SeriesKey = "k3series";
    public final String happyK3Key = "happyk3";
    public final String luckK3Key = "luckk3";
    public final String fortuneK3Key = "fortunek3";
    public final String jingcaiK3Key = "jingcaik3";
    public final String feelHappyK3Key = "feelhappyk3";
    public final String klsfSeriesKey = "klsfseries";
    public final String sscSeriesKey = "sscseries";
    public final String eurocupKey = "eurocup";
    public final String winLossPassKey = "winlosspass";
    public final String addDelLotnoKey = "adddellotno";
    public final String ssqClosedKey = "ssq-closed";
    public final String fc3dClosedKey = "fc3d-closed";
    public final String qlcClosedKey = "qlc-closed";
    public final String pl3ClosedKey = "pl3-closed";
    public final String pl5ClosedKey = "pl5-closed";
    public final String qxcClosedKey = "qxc-closed";
    public final String cjdltClosedKey = "cjdlt-closed";
    public final String sscClosedKey = "ssc-closed";
    public final String klsfClosedKey = "klsf-closed";
    public final String newKlsfClosedKey = "newklsf-closed";
    public final String huanleSfClosedKey = "huanlesf-closed";
    public final String jingcaiSfClosedKey = "jingcaisf-closed";
    public final String elevenFiveClosedKey = "11-5-closed";
    public final String shElevenFiveClosedKey = "sh-11-5-closed";
    public final String xjElevenFiveClosedKey = "xj-11-5-closed";
    public final String gdElevenFiveClosedKey = "gd-11-5-closed";
    public final String elevenYdjClosedKey = "11-ydj-closed";
    public final String sfcClosedKey = "sfc-closed";
    public final String rxjClosedKey = "rxj-closed";
    public final String ahk3ClosedKey = "ahk3-closed";
    public final String beidanClosedKey = "beidan-closed";
    public final String jczClosedKey = "jcz-closed";
    public final String jczdgClosedKey = "jczdg-closed";
    public final String jclClosedKey = "jcl-closed";
    public final String zcClosedKey = "zc-closed";
    public final String jsk3ClosedKey = "jsk3-closed";
    public final String happyPokerClosedKey = "happy-poker-closed";
    public final String hemaiClosedKey = "hemai-closed";
    public final String couponClosedKey = "coupon-closed";
    public final String elevenSeriesClosedKey = "elevenseries-closed";
    public final String luckElevenFiveClosedKey = "luck-11-5-closed";
    public final String jingcaiElevenFiveClosedKey = "jingcai-11-5-closed";
    public final String jixiangElevenFiveClosedKey = "jixiang-11-5-closed";
    public final String hongyunElevenFiveClosedKey = "hongyun-11-5-closed";
    public final String k3SeriesClosedKey = "k3series-closed";
    public final String happyK3ClosedKey = "happyk3-closed";
    public final String luckK3ClosedKey = "luckk3-closed";
    public final String fortuneK3ClosedKey = "fortunek3-closed";
    public final String jingcaiK3ClosedKey = "jingcaik3-closed";
    public final String feelHappyK3ClosedKey = "feelhappyk3-closed";
    public final String klsfSeriesClosedKey = "klsfseries-closed";
    public final String newSscClosedKey = "newssc-closed";
    public final String happySscClosedKey = "happyssc-closed";
    public final String sscSeriesClosedKey = "sscseries-closed";
    public final String eurocupClosedKey = "eurocup-closed";
    public final String winLossPassClosedKey = "winlosspass-closed";
    public final String addDelLotnoClosedKey = "adddellotno-closed";
    /**
     * Starts empty and changes only through setSelectedLotno, which stores any value as given.
     */
    private String selectedLotno = "";
    /**
     * Field initializers run in declaration order, so a table constructor receiving this sees only
     * the fields above it as set, and the injected fields stay null until Guice fills them after
     * construction; a table that reads another table must be declared after it.
     */
    public HashMap<String, String> lotteryNames = new LotteryNameMap(this);
    /**
     * One comma-separated string rather than an array; it mixes single codes with the series codes
     * and "adddelButton".
     */
    public final String supportedLotnos = "jczq,jclq,jzdg,2007,1001,2001,2802,2801,4002,1002,4001,2002,2004,2003,1003,1008,2006,1009,1804,1805,2009,1007,coupon,caselot,bjdc,11x5,2803,2804,1010,1011,k3,kl10,gyj,5006,1012,1013,1014,ssc,adddelButton,1806,1807,2806,2805,1015,1016";
    /**
     * Icon resource ids by code; getLotteryIcon consults it only after its fixed checks, and
     * buildLotteryItem stores the id as text.
     */
    public HashMap<String, Integer> lotteryIcons = new LotteryIconMap(this);
    /**
     * Activity classes by code; buildLotteryItem calls getName() on the entry, so every code
     * passed to it needs one here.
     */
    public HashMap<String, Class> lotteryClasses = new LotteryActivityMap(this);
    public HashMap<String, String> lotteryTitles = new LotteryTitleMap(this);
    public HashMap<String, String> lotteryHints = new PartialLotteryKeyMap(this);
    /**
     * Maps a code to a second switch key; filterEnabledLotteries, saveHallLotterySettings,
     * loadEnabledLotteries and getEnabledLotteries all require that switch to read "on".
     */
    public HashMap<String, String> settingKeys = new LotteryClosedKeyMap(this);
    /**
     * Insertion-ordered, so getEnabledLotteries lists codes in this table's order; it also
     * supplies each item's "lotnolab" value.
     */
    public LinkedHashMap<String, String> lotnoLabels = new LotteryKeyMap(this);
    public LinkedHashMap<String, String> defaultLotteryMap = new SeriesKeyMap(this);
    public LinkedHashMap<String, String> elevenFiveSeriesKeys = new ElevenFiveSeriesKeyMap(this);
    public LinkedHashMap<String, String> k3SeriesKeys = new K3SeriesKeyMap(this);
    public LinkedHashMap<String, String> kl10SeriesKeys = new Kl10SeriesKeyMap(this);
    public LinkedHashMap<String, String> sscSeriesKeys = new SscSeriesKeyMap(this);
    /**
     * Keyed by codes that have sub-lotteries; saveSeriesSettings acts only on codes found here and
     * passes the inner map to LotteryHallInfo.getSeriesMap.
     */
    public LinkedHashMap<String, LinkedHashMap<String, String>> seriesMaps = new SeriesLotteryMap(this);
    /**
     * Gives the key under which saveSeriesSettings stores each series' comma-separated sub-code
     * order.
     */
    public LinkedHashMap<String, String> seriesSettingKeys = new SeriesOrderKeyMap(this);
    public LinkedHashMap<String, String> seriesNames = new SeriesNameMap(this);
    public LinkedHashMap<String, String> lotteryFlags = new LotnoByKeyMap(this);
    /**
     * Holds 36 short names; lotteryCategoryNames below holds the same number of entries.
     */
    public String[] allLotnos = {"ssq", "dlt", "f3d", "pls", "plw", "jczq", "jclq", "5001", "5006", "rjc", "sfc", "sd11x5",
            "xj11x5", "gd11x5", "jx11x5", "jc11x5", "xy11x5", "lk11x5", "hy11x5", "ahk3", "jsk3", "hyk3", "hlk3",
            "cqssc", "qxc", "qlc", "cqkl10", "klpk", "kl10", "xyk3", "xssc", "kxssc", "hlkl10", "jckl10", "jck3",
            "kxk3"};
    public HashMap<String, String> lotteryPlayTypes = new LotnoByShortNameMap(this);
    /**
     * Index 0 holds an empty string, so real codes start at index 1; quickLotnos below has the
     * same layout.
     */
    public String[] iconLotnos = {"", "2007", "2006", "1001", "1008", "1009", "2009", "2001", "jczq", "1007", "1804", "4001",
            "4002", "2801", "2802", "jclq", "1002", "2002", "2003", "2004", "1003", "bjdc", "2803", "2804", "1010",
            "1011", "1805", "1012", "1013", "1014", "1806", "1807", "2806", "2805", "1015", "1016"};
    /**
     * Mixes single codes with the series codes 11x5, k3, ssc and kl10.
     */
    public String[] hallLotnos = {"jczq", "jclq", "1001", "2001", "1002", "2002", "2003", "1003", "2004", "4002", "4001",
            "11x5", "k3", "ssc", "2009", "kl10", "bjdc"};
    public String[] quickLotnos = {"", "2007", "2006", "1001", "1008", "1009", "2009", "2001", "1007", "1804", "2801", "2802",
            "1002", "2002", "2003", "2004", "1003", "2803", "2804", "1010", "1011", "1805", "1012", "1013", "1014",
            "1806", "1807", "2806", "2805", "1015", "1016"};
    /**
     * A single comma-separated string, also used as element 0 of seriesGroupLotnos.
     */
    public String seriesLotnos = "1001,2001,4001,4002,3011,3010,3006,3008,3007,3009,3005,3001,3002,3003,3004,1002,2002,2003,2004,1003,5003,5001,5002,5005,5004";
    /**
     * Element 0 is the whole seriesLotnos string with many codes joined by commas, while every
     * other element is a single code.
     */
    public String[] seriesGroupLotnos = {seriesLotnos, "1001", "2001", "jczq", "4001", "4002", "jclq", "1002", "2002", "2003", "2004", "1003",
            "bjdc"};
    public String[] lotteryCategoryNames = {"ssq", "11x5", "11x5", "11x5", "11x5", "k3", "k3", "lotto", "jczq", "klpk", "cqssc", "jc10f",
            "sfc", "rx9", "lq", "fc3d", "pl3", "pl5", "qxc", "qlc", "bd", "11x5", "11x5", "k3", "k3", "eurocup",
            "newjc10f", "k3", "ssc", "ssc", "jc10f", "jc10f", "11x5", "11x5", "k3", "k3"};
    /**
     * Filled by Guice after construction; every method here that reads or writes a switch or an
     * order depends on it.
     */
    @Inject
    private ShellRW shellRW;
    /**
     * Only the flag branch of getLotteryName uses it.
     */
    @Inject
    private GoldLotteryManager goldLotteryManager;
    /**
     * A LinkedHashMap, so iteration follows the order entries were put in.
     */
    public Map<String, LotteryHallInfo> lotteryHallInfos = new LinkedHashMap();

    /**
     * With flag set, the name comes from goldLotteryManager's own name table, and an absent or
     * empty entry falls back to a fixed label; otherwise lookupLotteryName decides.
     */
    public String getLotteryName(String s, boolean flag) {
        if (flag) {
            s = goldLotteryManager.lotteryNames.get(s);
            if (TextUtils.isEmpty(s)) {
                s = "\u6240\u6709\u5f69\u79cd";
            }
            return s;
        } else {
            return lookupLotteryName(s);
        }
    }

    /**
     * Fixed play-type codes are checked first, then lotteryNames, then the same fallback label
     * getLotteryName uses; null gives "". For example, "3010" takes its fixed label without
     * touching lotteryNames, while a code found nowhere, say "9999", falls through to the
     * fallback.
     */
    public String lookupLotteryName(String s) {
        if (s != null) {
            if (s.equals("jczq")) {
                s = "\u7ade\u5f69\u8db3\u7403";
            } else if (s.equals("3010")) {
                s = "\u7ade\u8db3\u80dc\u5e73\u8d1f";
            } else if (s.equals("3007")) {
                s = "\u7ade\u8db3\u6bd4\u5206";
            } else if (s.equals("3009")) {
                s = "\u7ade\u8db3\u534a\u5168\u573a";
            } else if (s.equals("3011")) {
                s = "\u7ade\u8db3\u6df7\u5408";
            } else if (s.equals("3014")) {
                s = "\u7ade\u8db32\u90091";
            } else if (s.equals("3006")) {
                s = "\u7ade\u8db3\u8ba9\u7403\u80dc\u5e73\u8d1f";
            } else if (s.equals("3008")) {
                s = "\u7ade\u8db3\u603b\u8fdb\u7403";
            } else if (s.equals("3005")) {
                s = "\u7ade\u7bee\u6df7\u5408";
            } else if (s.equals("3001")) {
                s = "\u7ade\u7bee\u80dc\u8d1f";
            } else if (s.equals("3002")) {
                s = "\u7ade\u7bee\u8ba9\u5206\u80dc\u8d1f";
            } else if (s.equals("3003")) {
                s = "\u7ade\u7bee\u80dc\u5206\u5dee";
            } else if (s.equals("3004")) {
                s = "\u7ade\u7bee\u5927\u5c0f\u5206";
            } else if (s.equals("jclq")) {
                s = "\u7ade\u5f69\u7bee\u7403";
            } else if (s.equals("5003")) {
                s = "\u5317\u5355\u534a\u5168\u573a";
            } else if (s.equals("5001")) {
                s = "\u5317\u5355\u8ba9\u7403\u80dc\u5e73\u8d1f";
            } else if (s.equals("5002")) {
                s = "\u5317\u5355\u603b\u8fdb\u7403";
            } else if (s.equals("5005")) {
                s = "\u5317\u5355\u6bd4\u5206";
            } else if (s.equals("5004")) {
                s = " \u5317\u5355\u4e0a\u4e0b\u5355\u53cc";
            } else if (s.equals("5006")) {
                s = "\u5317\u5355\u80dc\u8d1f\u8fc7\u5173";
            } else if (s.equals("bjdc")) {
                s = "\u5317\u4eac\u5355\u573a";
            } else if (s.equals("gyj")) {
                s = "\u6b27\u6d32\u676f\u51a0\u4e9a\u519b";
            } else if (s.equals("3012")) {
                s = "\u51a0\u519b\u7ade\u731c";
            } else if (s.equals("3013")) {
                s = "\u51a0\u4e9a\u519b\u7ade\u731c";
            } else if (lotteryNames.containsKey(s)) {
                return lotteryNames.get(s);
            } else {
                s = "\u6240\u6709\u5f69\u79cd";
            }
            return s;
        }
        return "";
    }

    /**
     * Order matters: the fixed football codes and the PublicMethod family tests run before the
     * lotteryIcons lookup, so a code matched early never reaches the table. Null, empty or unknown
     * codes give 0; for example, getLotteryIcon("") returns 0.
     */
    public int getLotteryIcon(String s) {
        int iconRes = 0;
        if (!TextUtils.isEmpty(s)) {
            if (s.equals("3010") || s.equals("3007") || s.equals("3009") || s.equals("3011") || s.equals("3014") || s.equals("3006") || s.equals("3008") || s.equals("jczq")) {
                iconRes = R.drawable.lottery_icon_jczq;
            } else if (PublicMethod.isJclq(s)) {
                iconRes = R.drawable.lottery_icon_lq;
            } else if (PublicMethod.isBjdcLotno(s)) {
                iconRes = R.drawable.lottery_icon_single;
            } else if (s.equals("3012") || s.equals("3013")) {
                iconRes = R.drawable.lottery_icon_eurocup;
            } else if (PublicMethod.isInstantGuess(s)) {
                iconRes = R.drawable.lottery_icon_instant_ques;
            } else if (lotteryIcons.containsKey(s)) {
                return lotteryIcons.get(s).intValue();
            }
        }
        return iconRes;
    }

    /**
     * Chooses between two fixed unit labels; a true flag gives the first.
     */
    public String getCurrencyUnit(boolean flag) {
        if (flag) {
            return "\u91d1\u5e01";
        }
        return "\u5143";
    }

    /**
     * Each entry maps a code to its own switch key. The code is kept only when both that switch
     * and its settingKeys switch read "on", with "" as the default, so a switch never written
     * counts as off. Output order follows the given map's iteration order.
     */
    public List<Map<String, String>> filterEnabledLotteries(Map<String, String> map) {
        List<Map<String, String>> list = new ArrayList();
        for (Map.Entry entry : map.entrySet()) {
            String lotno = (String) entry.getKey();
            if ("on".equals(shellRW.getString("caizhongSetting", (String) entry.getValue(), "")) && "on".equals(shellRW.getString("caizhongSetting", settingKeys.get(lotno), ""))) {
                list.add(buildLotteryItem(lotno));
            }
        }
        return list;
    }

    // Also stores the comma-separated lotno order under the given key and saves each series.
    public List<Map<String, String>> saveHallLotterySettings(Map<String, LotteryHallInfo> map, Map<String, String> switchKeys, String s) {
        ArrayList list = new ArrayList();
        try {
            // Every code is appended to the order string and has its series saved, whether or not
            // it passes the switch test.
            Iterator iterator = map.entrySet().iterator();
            StringBuffer buffer = new StringBuffer();
            while (iterator.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                String lotno = (String) entry.getKey();
                buffer.append(lotno);
                buffer.append(",");
                // Same two-switch test as filterEnabledLotteries, with switchKeys supplying the
                // first key.
                if ("on".equals(shellRW.getString("caizhongSetting", switchKeys.get(lotno), "")) && "on".equals(shellRW.getString("caizhongSetting", settingKeys.get(lotno), ""))) {
                    list.add(buildLotteryItem(lotno));
                }
                saveSeriesSettings(lotno, (LotteryHallInfo) entry.getValue());
            }
            if (buffer.length() > 0) {
                buffer.substring(0, buffer.length() - 1);
            }
            shellRW.putString("caizhongSetting", s, buffer.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes to the "addInfo" section under the code followed by "leXuanShoworHideKey", e.g.
     * "3001leXuanShoworHideKey". Nothing is written when the code has no entry or its play-type
     * value is empty.
     */
    private void saveSupportPlaytype(String s, Map<String,LotteryHallInfo> seriesMap) {
        if(seriesMap.get(s)!=null && !TextUtils.isEmpty(seriesMap.get(s).getSupportPlaytype())) {
            shellRW.putString("addInfo", s + "leXuanShoworHideKey", seriesMap.get(s).getSupportPlaytype());
        }
    }

    /**
     * Only codes present in seriesMaps are handled, and a null sub-map writes nothing. Sub-codes
     * are stored under seriesSettingKeys.get(s) in the sub-map's order, and each one's play-type
     * value is saved along the way. A null info raises NullPointerException, which the catch
     * prints, so nothing is stored.
     */
    private void saveSeriesSettings(String s, LotteryHallInfo info) {
        try {
            if (seriesMaps.containsKey(s)) {
                Map<String, LotteryHallInfo> map = info.getSeriesMap((LinkedHashMap) seriesMaps.get(s));
                if (map != null) {
                    StringBuffer buffer = new StringBuffer();
                    for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                        java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
                        String lotno = (String) entry.getKey();
                        buffer.append(lotno);
                        buffer.append(",");
                        saveSupportPlaytype(lotno, map);
                    }

                    if (buffer.length() > 0) {
                        buffer.substring(0, buffer.length() - 1);
                    }
                    shellRW.putString("caizhongSetting", seriesSettingKeys.get(s), buffer.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a comma-separated order stored under s and keeps the codes that pass the two-switch
     * test, in stored order; map supplies each code's first switch key. split drops trailing empty
     * strings, so "1001,2001," yields two codes. An absent or empty value gives an empty list.
     */
    public List<Map<String, String>> loadEnabledLotteries(String s, Map<String, String> map) {
        ArrayList list = new ArrayList();
        try {
            s = shellRW.getString("caizhongSetting", s, "");

            if (!TextUtils.isEmpty(s)) {
                String lotnos[] = s.split(",");

                for (int index = 0; index < lotnos.length; index++) {
                    s = lotnos[index];
                    if ("on".equals(shellRW.getString("caizhongSetting", map.get(s), "")) && "on".equals(shellRW.getString("caizhongSetting", settingKeys.get(s), ""))) {
                        list.add(buildLotteryItem(s));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Walks lotnoLabels in insertion order and checks only the settingKeys switch, with no
     * per-code switch key.
     */
    public List<Map<String, String>> getEnabledLotteries() {
        ArrayList list = new ArrayList();
        String s;
        for (Iterator iterator = lotnoLabels.keySet().iterator(); iterator.hasNext(); ) {
            s = (String) iterator.next();

            if ("on".equals(shellRW.getString("caizhongSetting", settingKeys.get(s), "")) && !"adddelButton".equals(s)) {
                list.add(buildLotteryItem(s));
            }
        }

        return list;
    }

    /**
     * Builds one item of string values. The icon id and name are turned into text through
     * StringBuilder, so a missing entry becomes the text "null". A code absent from lotteryClasses
     * throws NullPointerException. description is always empty and pageNo always "1".
     */
    private Map<String, String> buildLotteryItem(String s) {
        HashMap item = new HashMap();

        item.put("imageRes", (new StringBuilder()).append(lotteryIcons.get(s)).toString());
        item.put("textRes", (new StringBuilder()).append(lotteryNames.get(s)).toString());
        item.put("description", "");
        item.put("className", lotteryClasses.get(s).getName().toString());
        item.put("lotno", s);
        item.put("lotnolab", lotnoLabels.get(s));
        item.put("pageNo", "1");
        return item;
    }

    public String getSelectedLotno() {
        return selectedLotno;
    }

    public void setSelectedLotno(String s) {
        selectedLotno = s;
    }

    /**
     * Tests the four PublicMethod families in order and returns the series code of the first
     * match, so a code in several families gets the earliest one; no match gives "".
     */
    public String getLotteryCategory(String s) {
        if (PublicMethod.isLexuanLottery(s)) {
            return "11x5";
        }
        if (PublicMethod.isExpandedLottery(s)) {
            return "k3";
        }
        if (PublicMethod.is10MinLotno(s)) {
            return "kl10";
        }
        if (PublicMethod.isSscLotno(s)) {
            return "ssc";
        } else {
            return "";
        }
    }

}
