/*
 * Maps each lottery code or entry key to the screen class that opens it, filled once by the
 * constructor with 45 keys. LotteryKeyMap, LotteryClosedKeyMap and LotteryIconMap use the same 45
 * keys, so a key added here but not there makes those lookups return null. Values are typed as raw
 * Class, so the compiler checks nothing about what is put. As a HashMap it has no iteration order,
 * and a second put of a key replaces the earlier class.
 */
package com.briderel.contansts;

import com.briderel.activity.JoinInfoActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.Pl3.PaiLie3;
import com.briderel.activity.lottery.Pl5.PaiLie5;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.eurocup.EuroCupActivity;
import com.briderel.activity.lottery.fc3d.FuCai3D;
import com.briderel.activity.lottery.feelhappyk3.FeelHappyK3;
import com.briderel.activity.lottery.fortunek3.FortuneK3;
import com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5;
import com.briderel.activity.lottery.happyk3.HappyK3;
import com.briderel.activity.lottery.happyssc.HappySsc;
import com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5;
import com.briderel.activity.lottery.huanle10f.HuanLeTenMin;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5;
import com.briderel.activity.lottery.jingcai10f.JingCaiTenMin;
import com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5;
import com.briderel.activity.lottery.jingcaik3.JingCaiK3;
import com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.kl10f.HappyTenMin;
import com.briderel.activity.lottery.klpk.HappyPoker;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.luckk3.LuckK3;
import com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5;
import com.briderel.activity.lottery.newk3.NewK3;
import com.briderel.activity.lottery.newkl10f.NewHappyTenMin;
import com.briderel.activity.lottery.newssc.NewSsc;
import com.briderel.activity.lottery.qlc.SevenFun;
import com.briderel.activity.lottery.qxc.SevenStar;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.ssc.Ssc;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5;
import com.briderel.activity.lottery.zc.FootBallMainActivity;
import com.briderel.activity.lottery.zc.FootBallR9Activity;
import com.briderel.activity.setting.LotterySettingActivity;

import java.util.HashMap;

/**
 * 彩种对应Activity的实现类
 */
class LotteryActivityMap extends HashMap<String, Class> {
   /**
    * The LotteryRegistry passed to the constructor; it is final, so this map refers to the same
    * registry for its whole life.
    */
   final LotteryRegistry registry;

   /**
    * Values are raw Class objects for the activities to open. The map holds class references only,
    * no instances.
    */
   LotteryActivityMap(LotteryRegistry registry) {
      super();
      this.registry = registry;
      // Several keys share one activity: "jczq" and "jzdg" both open ZqMainActivity, and "bjdc"
      // and "5006" both open FootBallSingleActivity. The class alone therefore does not identify
      // which key was chosen, so anything that must tell them apart has to travel with the key.
      this.put("jczq", ZqMainActivity.class);
      this.put("jclq", BasketBallActivity.class);
      this.put("jzdg", ZqMainActivity.class);
      // 2007 shares ElevenSelectFive with the series key "11x5", but the other 11x5 codes (2006
      // and 2801 to 2806) each get a class of their own.
      this.put("2007", ElevenSelectFive.class);
      this.put("1001", Ssq.class);
      this.put("2001", Dlt.class);
      this.put("2802", GuangDong11xuan5.class);
      this.put("2801", XinJiang11xuan5.class);
      // 4002 and 4001 come from the same zc package but open different classes, FootBallR9Activity
      // and FootBallMainActivity.
      this.put("4002", FootBallR9Activity.class);
      this.put("1002", FuCai3D.class);
      this.put("4001", FootBallMainActivity.class);
      this.put("2002", PaiLie3.class);
      this.put("2004", SevenStar.class);
      this.put("2003", PaiLie5.class);
      this.put("1003", SevenFun.class);
      // 1009, 1010, 1011, 1012, 1015 and 1016 each get a separate k3 class, so OldK3 is the only
      // k3 class that two keys share.
      this.put("1008", OldK3.class);
      this.put("2006", JiangXi11xuan5.class);
      this.put("1009", NewK3.class);
      // 1805, 1806 and 1807 open NewHappyTenMin, HuanLeTenMin and JingCaiTenMin, so only 1804's
      // HappyTenMin is reused by a series key.
      this.put("1804", HappyTenMin.class);
      this.put("1805", NewHappyTenMin.class);
      this.put("1806", HuanLeTenMin.class);
      this.put("1807", JingCaiTenMin.class);
      this.put("2009", HappyPoker.class);
      this.put("1007", Ssc.class);
      // These three keys are not lotteries: "coupon", "caselot" and "adddelButton" open
      // ActionDetailActivity, JoinInfoActivity and LotterySettingActivity. Code that treats every
      // value as a lottery screen must skip them.
      this.put("coupon", ActionDetailActivity.class);
      this.put("caselot", JoinInfoActivity.class);
      this.put("bjdc", FootBallSingleActivity.class);
      // Each series key opens one member's screen: "11x5" uses 2007's ElevenSelectFive, "k3" uses
      // 1008's OldK3, "kl10" uses 1804's HappyTenMin and "ssc" uses 1007's Ssc.
      this.put("11x5", ElevenSelectFive.class);
      this.put("2803", Lucky11Xuan5.class);
      this.put("2804", JingCai11Xuan5.class);
      this.put("2806", JiXiang11Xuan5.class);
      this.put("2805", Hongyun11Xuan5.class);
      this.put("1010", LuckK3.class);
      this.put("1011", HappyK3.class);
      this.put("1012", FortuneK3.class);
      this.put("1015", JingCaiK3.class);
      this.put("1016", FeelHappyK3.class);
      this.put("k3", OldK3.class);
      this.put("kl10", HappyTenMin.class);
      // 1013 and 1014 open NewSsc and HappySsc, so Ssc is reached only through 1007 and "ssc".
      this.put("1013", NewSsc.class);
      this.put("1014", HappySsc.class);
      this.put("ssc", Ssc.class);
      this.put("gyj", EuroCupActivity.class);
      this.put("5006", FootBallSingleActivity.class);
      this.put("adddelButton", LotterySettingActivity.class);
   }
}
