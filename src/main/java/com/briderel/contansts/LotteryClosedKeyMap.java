/*
 * Maps the same 45 keys as LotteryActivityMap to strings ending in "-closed". Unlike the activity
 * map, every key here has a value of its own, so two keys never share one. The constructor fills
 * it once and keeps the registry reference it was given. get returns null for any other key, for
 * example "3012", which LotteryNameMap does list.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 各彩种对应的closed名称
 */
class LotteryClosedKeyMap extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Most values are the LotteryKeyMap name plus "-closed"; for example, "1001" maps to "ssq",
    * which becomes "ssq-closed". Several differ: "jclq" gives "jcl-closed" and "2801" gives
    * "xj-11-5-closed", while LotteryKeyMap has "jclq" and "xj11". Look names up here rather
    * than building them from that map. As a HashMap it has no order.
    */
   LotteryClosedKeyMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("jczq", "jcz-closed");
      this.put("jclq", "jcl-closed");
      this.put("jzdg", "jczdg-closed");
      this.put("2007", "11-ydj-closed");
      this.put("1001", "ssq-closed");
      this.put("2001", "cjdlt-closed");
      // 2802 differs from LotteryKeyMap as well: the prefix is "gd-11-5" here but "gd11" there.
      this.put("2802", "gd-11-5-closed");
      this.put("2801", "xj-11-5-closed");
      this.put("4002", "rxj-closed");
      this.put("1002", "fc3d-closed");
      this.put("4001", "sfc-closed");
      this.put("2002", "pl3-closed");
      this.put("2004", "qxc-closed");
      this.put("2003", "pl5-closed");
      this.put("1003", "qlc-closed");
      this.put("1008", "ahk3-closed");
      this.put("2006", "11-5-closed");
      this.put("1009", "jsk3-closed");
      this.put("1804", "klsf-closed");
      this.put("1805", "newklsf-closed");
      this.put("1806", "huanlesf-closed");
      this.put("1807", "jingcaisf-closed");
      this.put("2009", "happy-poker-closed");
      this.put("1007", "ssc-closed");
      this.put("coupon", "coupon-closed");
      // caselot gives "hemai-closed", which is built from its LotteryKeyMap name "hemai" and not
      // from the key.
      this.put("caselot", "hemai-closed");
      this.put("bjdc", "beidan-closed");
      // 2803 is another mismatch: "luck-11-5-closed" here against "lucky-11-5" in LotteryKeyMap.
      this.put("2803", "luck-11-5-closed");
      this.put("2804", "jingcai-11-5-closed");
      this.put("2806", "jixiang-11-5-closed");
      this.put("2805", "hongyun-11-5-closed");
      this.put("11x5", "elevenseries-closed");
      this.put("1010", "luckk3-closed");
      this.put("1011", "happyk3-closed");
      this.put("1012", "fortunek3-closed");
      this.put("1015", "jingcaik3-closed");
      this.put("1016", "feelhappyk3-closed");
      this.put("k3", "k3series-closed");
      this.put("kl10", "klsfseries-closed");
      this.put("1013", "newssc-closed");
      this.put("1014", "happyssc-closed");
      this.put("ssc", "sscseries-closed");
      this.put("gyj", "eurocup-closed");
      this.put("5006", "winlosspass-closed");
      this.put("adddelButton", "adddellotno-closed");
   }
}
