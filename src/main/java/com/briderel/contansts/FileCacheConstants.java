package com.briderel.contansts;

/**
 * 本地缓存东西
 */
public class FileCacheConstants {

	/* 文件缓存地址 */
	public final static String filesPath = "/files/";

	/* 彩种资讯缓存名称 */
	public final static String lotteryNewsCacheName = "cache_name_lottery_news";
	
	/* 彩种玩法规则 */
	public final static String lotteryGameData = "lottery_game_data";

	/* 充值方式 */
	public final static String rechargeTypeData = "recharge_type_data";
}
