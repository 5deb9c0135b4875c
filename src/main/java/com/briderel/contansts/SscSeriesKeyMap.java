/*
 * Lists the members of the ssc series by lottery code with their translated names; iteration
 * follows put order, so 1007 comes first.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 时时彩系列各彩种对应的KEY
 */
class SscSeriesKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Values equal the LotteryKeyMap names for 1007, 1013 and 1014, in this order.
    */
   SscSeriesKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("1007", "ssc");
      this.put("1013", "newssc");
      this.put("1014", "happyssc");
   }
}
