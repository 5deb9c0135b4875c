/*
 * Maps each of the four series keys to the registry's member map for that series. It iterates
 * 11x5, k3, kl10, ssc, the same order as SeriesNameMap and SeriesOrderKeyMap.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 各彩种系列对应的彩种映射
 */
class SeriesLotteryMap extends LinkedHashMap<String, LinkedHashMap<String, String>> {
   final LotteryRegistry registry;

   /**
    * Stores references, not copies. The registry maps must exist before this runs, or the entries
    * are null.
    */
   SeriesLotteryMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("11x5", this.registry.elevenFiveSeriesKeys);
      this.put("k3", this.registry.k3SeriesKeys);
      this.put("kl10", this.registry.kl10SeriesKeys);
      this.put("ssc", this.registry.sscSeriesKeys);
   }
}
