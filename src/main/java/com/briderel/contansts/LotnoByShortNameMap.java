/*
 * Maps lottery short names to lottery codes in a plain HashMap filled once in the constructor, so
 * iteration order is unspecified and only lookups are meaningful. For example, get("jx11x5")
 * returns "2006", get("cqkl10") returns "1804", and an unlisted name returns null.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 彩种简称对应的彩种编号
 */
class LotnoByShortNameMap extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Keys are short names, so "kl10" here resolves to code 1805, not to the series key "kl10" used
    * by the other maps.
    */
   LotnoByShortNameMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("ssq", "1001");
      // sh11x5 maps to 2800, a code ElevenFiveSeriesKeyMap does not contain, so a code found here
      // need not have a series entry.
      this.put("sd11x5", "2007");
      this.put("jx11x5", "2006");
      this.put("sh11x5", "2800");
      this.put("xj11x5", "2801");
      this.put("gd11x5", "2802");
      this.put("xy11x5", "2803");
      this.put("jc11x5", "2804");
      this.put("lk11x5", "2806");
      this.put("hy11x5", "2805");
      this.put("jsk3", "1009");
      this.put("ahk3", "1008");
      this.put("f3d", "1002");
      this.put("dlt", "2001");
      this.put("pls", "2002");
      this.put("plw", "2003");
      this.put("qlc", "1003");
      this.put("qxc", "2004");
      this.put("klpk", "2009");
      // Codes that already serve as their own key map to themselves, so a lookup by "jczq",
      // "jclq", "5001" or "5006" still succeeds.
      this.put("jczq", "jczq");
      this.put("jclq", "jclq");
      this.put("5001", "5001");
      this.put("5006", "5006");
      this.put("cqssc", "1007");
      this.put("cqkl10", "1804");
      this.put("sfc", "4001");
      this.put("rjc", "4002");
      this.put("hyk3", "1010");
      this.put("hlk3", "1011");
      this.put("kl10", "1805");
      this.put("xyk3", "1012");
      this.put("xssc", "1013");
      this.put("kxssc", "1014");
      this.put("hlkl10", "1806");
      this.put("jckl10", "1807");
      this.put("jck3", "1015");
      // All values are distinct, so inverting the map loses no entry.
      this.put("kxk3", "1016");
   }
}
