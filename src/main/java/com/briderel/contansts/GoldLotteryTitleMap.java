/*
 * Maps game keys to Chinese display titles. Besides the thirteen keys shared with the other
 * GoldLottery maps, it adds the numeric codes 3001 to 3011 and 3020 to 3028, each titled as a
 * single play variant.
 */
package com.briderel.contansts;

import java.util.HashMap;

class GoldLotteryTitleMap extends HashMap<String, String>{
	
	GoldLotteryTitleMap(GoldLotteryManager manager) {
    	put("1001", "我的金币双色球");
    	put("2007", "金币11选5");
    	put("1009", "金币快三");
    	put("2009", "金币扑克");
    	put("2001", "金币大乐透");
    	put("1804", "金币十分");

    	put("jczq", "金币足球");

    	// Codes 3006 to 3011 carry football titles and 3001 to 3005 basketball titles; none of
    	// them has an entry in the activity, icon or subtitle maps, so lookups there return null.
    	put("3010", "金币足球胜平负");
    	put("3007", "金币足球比分");
    	put("3009", "金币足球半全场");
    	put("3011", "金币足球混合");
    	put("3006", "金币足球让球胜平负");
    	put("3008", "金币足球总进球");

    	put("3005", "金币篮球混合");
    	put("3001", "金币篮球胜负");
    	put("3002", "金币篮球让分胜负");
    	put("3003", "金币篮球胜分差");
    	put("3004", "金币篮球大小分");

    	put("jclq", "金币篮球");
    	put("jzdg", "金币单关");
    	put("1007", "金币夜场时时彩");
    	put("2801", "金币夜场11选5");
        put("jldg", "篮球单关");
        put("gq", "即时竞猜");

        // Codes 3020 to 3028 are titled as full-match plays without the gold prefix and, like the
        // 300x codes, exist only in this map.
        put("3020", "全场让球");
        put("3021", "全场大小球");
        put("3022", "全场胜平负");
        put("3023", "全场让球胜平负");
        put("3024", "全场独赢");
        put("3025", "全场双选");
        put("3026", "全场比分");
        put("3027", "全场单双");
        put("3028", "全场两队进球");

	}

}
