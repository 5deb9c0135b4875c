/*
 * Maps the four kl10-series codes, 1804 to 1807, to key names in insertion order and keeps the
 * given LotteryRegistry.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 快十系列各彩种对应的KEY
 */
class Kl10SeriesKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Values equal the LotteryKeyMap names for these codes. Insertion order is iteration order.
    */
   Kl10SeriesKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("1804", "klsf");
      this.put("1805", "newklsf");
      this.put("1806", "huanlesf");
      this.put("1807", "jingcaisf");
   }
}
