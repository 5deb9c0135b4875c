/*
 * Translates each of the 45 source keys into the name string that the other name maps build on.
 * Puts are grouped so that each series' member codes come just before their series key. The 11x5
 * codes from 2007 to 2805 precede "11x5", 1008 to 1016 precede "k3", 1804 to 1807 precede "kl10",
 * and 1007 to 1014 precede "ssc".
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 源彩种对应翻译彩种
 */
class LotteryKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Insertion order is iteration order, so moving a put changes the order seen by anything
    * iterating this map. ElevenFiveSeriesKeyMap, K3SeriesKeyMap, Kl10SeriesKeyMap and
    * SscSeriesKeyMap repeat subsets of these pairs, and LotnoByKeyMap reverses some of them.
    */
   LotteryKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("jczq", "jcz");
      this.put("bjdc", "beidan");
      this.put("jzdg", "jczdg");
      this.put("2007", "11-ydj");
      this.put("2801", "xj11");
      this.put("2802", "gd11");
      this.put("2803", "lucky-11-5");
      this.put("2006", "11-5");
      this.put("2804", "jingcai-11-5");
      this.put("2806", "jixiang-11-5");
      this.put("2805", "hongyun-11-5");
      this.put("11x5", "elevenseries");
      // "jclq" maps to itself, so its translated name equals its code.
      this.put("jclq", "jclq");
      this.put("1008", "ahk3");
      this.put("1009", "jsk3");
      this.put("1010", "luckk3");
      this.put("1011", "happyk3");
      this.put("1012", "fortunek3");
      this.put("1015", "jingcaik3");
      this.put("1016", "feelhappyk3");
      this.put("k3", "k3series");
      this.put("1001", "ssq");
      this.put("1804", "klsf");
      this.put("1805", "newklsf");
      this.put("1806", "huanlesf");
      this.put("1807", "jingcaisf");
      this.put("kl10", "klsfseries");
      this.put("2001", "cjdlt");
      this.put("2009", "happy-poker");
      this.put("1002", "fc3d");
      this.put("5006", "winlosspass");
      this.put("4001", "sfc");
      this.put("4002", "rxj");
      this.put("2002", "pl3");
      this.put("2004", "qxc");
      this.put("2003", "pl5");
      this.put("1003", "qlc");
      // 1007's name "ssc" is the same string as the series key "ssc" below, whose name is
      // "sscseries". A name fed back in as a key therefore finds the series, not 1007.
      this.put("1007", "ssc");
      this.put("1013", "newssc");
      this.put("1014", "happyssc");
      this.put("ssc", "sscseries");
      this.put("caselot", "hemai");
      // Like "jclq", "coupon" maps to itself.
      this.put("coupon", "coupon");
      this.put("gyj", "eurocup");
      this.put("adddelButton", "adddellotno");
   }
}
