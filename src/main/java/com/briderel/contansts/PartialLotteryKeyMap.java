/*
 * Covers only five k3 codes, 1806 and 1807, 1013 and 1014, 2805 and 2806, and "gyj". Codes such as
 * 1008, 1009 and 2803 are absent, so get returns null for them.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 部分彩种对应的翻译彩种
 */
class PartialLotteryKeyMap extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Each value equals the LotteryKeyMap name for the same key; for example, "2806" gives
    * "jixiang-11-5" in both. Only these twelve keys are covered.
    */
   PartialLotteryKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("1010", "luckk3");
      this.put("1011", "happyk3");
      this.put("1015", "jingcaik3");
      this.put("1016", "feelhappyk3");
      this.put("1806", "huanlesf");
      this.put("1807", "jingcaisf");
      this.put("1012", "fortunek3");
      this.put("1013", "newssc");
      this.put("1014", "happyssc");
      this.put("gyj", "eurocup");
      this.put("2806", "jixiang-11-5");
      this.put("2805", "hongyun-11-5");
   }
}
