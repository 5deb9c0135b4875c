/*
 * Maps the same 45 keys as LotteryActivityMap to drawable IDs from com.talnotec.information.R,
 * which put autoboxes to Integer. Icons separate some keys that the activity map merges. "jczq"
 * and "jzdg" share ZqMainActivity but get lottery_icon_jczq and lottery_icon_jczq_danguan. "bjdc"
 * and "5006" share FootBallSingleActivity but get lottery_icon_single and
 * lottery_icon_winlosspass. The constructor fills the map once; as a HashMap it has no order.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import java.util.HashMap;

/**
 * 彩种对应的ICON
 * */
class LotteryIconMap extends HashMap<String, Integer> {
   final LotteryRegistry registry;

   /**
    * Values are drawable resource IDs. A key missing here makes get return null, and unboxing that
    * null into an int throws NullPointerException, so check the result before using it.
    */
   LotteryIconMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      this.put("jczq", R.drawable.lottery_icon_jczq);
      this.put("jclq", R.drawable.lottery_icon_lq);
      this.put("jzdg", R.drawable.lottery_icon_jczq_danguan);
      this.put("2007", R.drawable.lottery_icon_shandong_11x5);
      this.put("1001", R.drawable.lottery_icon_ssq);
      this.put("2001", R.drawable.lottery_icon_lotto);
      this.put("2802", R.drawable.lottery_icon_guangdong_11x5);
      this.put("2801", R.drawable.lottery_icon_xj_11_5);
      this.put("4002", R.drawable.lottery_icon_rx9);
      this.put("1002", R.drawable.lottery_icon_fc3d);
      this.put("4001", R.drawable.lottery_icon_sfc);
      this.put("2002", R.drawable.lottery_icon_pl3);
      this.put("2004", R.drawable.lottery_icon_qxc);
      this.put("2003", R.drawable.lottery_icon_pl5);
      this.put("1003", R.drawable.lottery_icon_qlc);
      // 1008's lottery_icon_k3 differs from the lottery_icon_k3series that "k3" gets below,
      // although both keys open OldK3.
      this.put("1008", R.drawable.lottery_icon_k3);
      this.put("2006", R.drawable.lottery_icon_11x5);
      this.put("1009", R.drawable.lottery_icon_new_k3);
      this.put("1804", R.drawable.lottery_icon_kl10f);
      this.put("1805", R.drawable.lottery_icon_new_kl10f);
      this.put("1806", R.drawable.lottery_icon_huanle10f);
      this.put("1807", R.drawable.lottery_icon_jingcai10f);
      this.put("2009", R.drawable.lottery_icon_klpk);
      this.put("1007", R.drawable.lottery_icon_ssc);
      this.put("coupon", R.drawable.lottery_icon_yhq);
      this.put("caselot", R.drawable.lottery_icon_hemai);
      this.put("bjdc", R.drawable.lottery_icon_single);
      // "11x5" has an icon of its own, not 2007's, even though it opens 2007's screen; in this it
      // differs from "kl10" and "ssc".
      this.put("11x5", R.drawable.lottery_icon_eleven_series);
      this.put("2803", R.drawable.lottery_icon_lucky_11x5);
      this.put("2804", R.drawable.lottery_icon_jingcai_11x5);
      this.put("2806", R.drawable.lottery_icon_jixiang_11x5);
      this.put("2805", R.drawable.lottery_icon_hongyun_11x5);
      this.put("1010", R.drawable.lottery_icon_luck_k3);
      this.put("1011", R.drawable.lottery_icon_happy_k3);
      this.put("1012", R.drawable.lottery_icon_fortune_k3);
      this.put("1015", R.drawable.lottery_icon_jingcai_k3);
      this.put("1016", R.drawable.lottery_icon_feelhappy_k3);
      // Some series keys reuse a member's icon: "kl10" shares 1804's icon and "ssc" shares 1007's,
      // so the icon alone cannot tell a series from its member.
      this.put("k3", R.drawable.lottery_icon_k3series);
      this.put("kl10", R.drawable.lottery_icon_kl10f);
      this.put("1013", R.drawable.lottery_icon_new_ssc);
      this.put("1014", R.drawable.lottery_icon_happy_ssc);
      this.put("ssc", R.drawable.lottery_icon_ssc);
      this.put("gyj", R.drawable.lottery_icon_eurocup);
      this.put("5006", R.drawable.lottery_icon_winlosspass);
      // Not a lottery: "adddelButton" is the add/remove entry, matching its name in
      // LotteryNameMap.
      this.put("adddelButton", R.drawable.buy_lottery_add_icon);
   }
}
