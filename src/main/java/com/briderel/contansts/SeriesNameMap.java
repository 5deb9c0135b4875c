/*
 * Gives the short display name of each series key, in put order 11x5, k3, kl10, ssc. "kl10" and
 * "ssc" get the same names that LotteryNameMap gives 1804 and 1007.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 各彩种系列对应的彩种名称
 */
class SeriesNameMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Shorter than the series names in LotteryNameMap: "k3" gives "快三" here but "快3系列" there.
    */
   SeriesNameMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("11x5", "11选5");
      this.put("k3", "快三");
      this.put("kl10", "快乐十分");
      this.put("ssc", "时时彩");
   }
}
