/*
 * Holds 23 entries, each mapped to its translated name, and iterates in put order. The keys are
 * LotteryKeyMap's keys minus the member codes of the four series, so codes such as "1007" or
 * "2007" return null here.
 */
package com.briderel.contansts;

import java.util.LinkedHashMap;

/**
 * 彩种系列对应翻译彩种
 */
class SeriesKeyMap extends LinkedHashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * A series-level view of LotteryKeyMap. Single 11x5, k3, kl10 and ssc codes are left out,
    * and only their series keys appear. Every value matches LotteryKeyMap for the same key.
    */
   SeriesKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("jczq", "jcz");
      this.put("jclq", "jclq");
      this.put("jzdg", "jczdg");
      // The iteration order is this map's own, not LotteryKeyMap's. "11x5" comes fourth, right
      // after "jzdg", where LotteryKeyMap puts it after its member codes.
      this.put("11x5", "elevenseries");
      this.put("bjdc", "beidan");
      this.put("k3", "k3series");
      this.put("1001", "ssq");
      this.put("kl10", "klsfseries");
      this.put("2001", "cjdlt");
      this.put("2009", "happy-poker");
      this.put("1002", "fc3d");
      this.put("4002", "rxj");
      this.put("5006", "winlosspass");
      this.put("4001", "sfc");
      this.put("ssc", "sscseries");
      this.put("2002", "pl3");
      this.put("2004", "qxc");
      this.put("2003", "pl5");
      this.put("1003", "qlc");
      this.put("caselot", "hemai");
      this.put("coupon", "coupon");
      this.put("adddelButton", "adddellotno");
      this.put("gyj", "eurocup");
   }
}
