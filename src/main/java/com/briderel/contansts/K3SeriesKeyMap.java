/*
 * Maps seven fast-three lottery codes to their key names in insertion order, which is the order
 * iteration yields, and keeps the LotteryRegistry it was built with.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 快三系列各彩种对应的KEY
 */
class K3SeriesKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Values equal the LotteryKeyMap names for the same codes. Iteration follows this order,
    * with 1011 before 1010.
    */
   K3SeriesKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("1008", "ahk3");
      this.put("1009", "jsk3");
      this.put("1011", "happyk3");
      this.put("1010", "luckk3");
      this.put("1012", "fortunek3");
      this.put("1015", "jingcaik3");
      this.put("1016", "feelhappyk3");
   }
}
