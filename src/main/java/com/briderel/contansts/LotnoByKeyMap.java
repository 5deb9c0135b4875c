/*
 * Maps key names back to lottery codes or, for some entries, to other key names, in insertion
 * order, and keeps the LotteryRegistry it was built with.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 翻译彩种对应源彩种
 */
class LotnoByKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Reverses part of LotteryKeyMap and SeriesKeyMap: "hemai" returns "caselot" and "qlc"
    * returns "1003". Names not listed return null.
    */
   LotnoByKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("hemai", "caselot");
      this.put("qlc", "1003");
      this.put("qxc", "2004");
      this.put("pl3", "2002");
      this.put("pl5", "2003");
      // Like hemai, sscseries and klsfseries map to names rather than digit codes, so a result
      // here cannot be assumed numeric.
      this.put("sscseries", "ssc");
      this.put("happy-poker", "2009");
      this.put("klsfseries", "kl10");
   }
}
