/*
 * Gives the Chinese display name for each key. The keys are the 45 of LotteryKeyMap plus "3012"
 * and "3013", which appear only here, so their activity, icon, key and closed-name lookups all
 * return null. Series keys get long names such as "11选5系列"; SeriesNameMap holds the short ones.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 各彩种对应的彩种名称
 */
class LotteryNameMap extends HashMap<String, String> {
   final LotteryRegistry registry;

   /**
    * Keys mix numeric lottery codes, series keys such as "11x5" and "k3", and entry keys such as
    * "coupon" and "adddelButton". As a HashMap it gives no iteration order, and a repeated key
    * would overwrite the earlier name. get returns null for a key not listed, so callers need a
    * fallback name.
    */
   LotteryNameMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("jczq", "竞彩足球");
      this.put("jclq", "竞彩篮球");
      this.put("jzdg", "竞足单关");
      this.put("2007", "老11选5");
      this.put("1001", "双色球");
      this.put("2001", "大乐透");
      this.put("2802", "开心11选5");
      this.put("2801", "夜场11选5");
      this.put("4002", "足彩任选九");
      this.put("1002", "福彩3D");
      this.put("4001", "足彩十四场");
      this.put("2002", "排列三");
      this.put("2004", "七星彩");
      this.put("2003", "排列五");
      this.put("1003", "七乐彩");
      // 1008's name "快三" equals the short name SeriesNameMap gives "k3". A displayed name alone
      // therefore does not show whether a member or a series was chosen.
      this.put("1008", "快三");
      this.put("2006", "新11选5");
      this.put("1009", "新快三");
      this.put("1804", "快乐十分");
      this.put("1805", "新快乐十分");
      this.put("1806", "欢乐十分");
      this.put("1807", "精彩十分");
      this.put("2009", "快乐扑克");
      this.put("1007", "时时彩");
      this.put("coupon", "优惠券");
      this.put("caselot", "跟单合买");
      this.put("bjdc", "北京单场");
      this.put("11x5", "11选5系列");
      this.put("2803", "幸运11选5");
      this.put("2804", "精彩11选5");
      this.put("2806", "吉祥11选5");
      this.put("2805", "鸿运11选5");
      this.put("1010", "好运快三");
      this.put("1011", "欢乐快三");
      this.put("1012", "幸运快三");
      this.put("1015", "精彩快三");
      this.put("1016", "开心快三");
      this.put("k3", "快3系列");
      this.put("kl10", "快乐十系列");
      this.put("1013", "新时时彩");
      this.put("1014", "开心时时彩");
      this.put("ssc", "时时彩系列");
      this.put("gyj", "2016欧洲杯");
      this.put("3012", "冠军竞猜");
      this.put("3013", "冠亚军竞猜");
      this.put("5006", "胜负过关");
      this.put("adddelButton", "添加/删除彩种");
   }
}
