/*
 * Maps each series key to its order key string, in put order. The values follow no single pattern
 * ("klsforder", "sscforder"), so look them up here rather than build them.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 各彩种系列对应的order KEY
 */
class SeriesOrderKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Keys are the same four series keys used in SeriesLotteryMap and SeriesNameMap.
    */
   SeriesOrderKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("11x5", "elevenorder");
      this.put("k3", "k3order");
      this.put("kl10", "klsforder");
      this.put("ssc", "sscforder");
   }
}
