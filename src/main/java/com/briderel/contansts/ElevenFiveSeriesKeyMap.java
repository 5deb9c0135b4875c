/*
 * Maps eight 11x5 lottery codes to key names in a LinkedHashMap, so iteration returns them in the
 * order they are put, and keeps the registry it was given. The map stays mutable after
 * construction.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 彩种11选5系列彩种与源彩种映射
 */
class ElevenFiveSeriesKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Same pairs and order as the 11x5 codes in LotteryKeyMap. Iteration follows this order.
    */
   ElevenFiveSeriesKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("2007", "11-ydj");
      this.put("2801", "xj11");
      this.put("2802", "gd11");
      this.put("2803", "lucky-11-5");
      this.put("2006", "11-5");
      this.put("2804", "jingcai-11-5");
      this.put("2806", "jixiang-11-5");
      this.put("2805", "hongyun-11-5");
   }
}
