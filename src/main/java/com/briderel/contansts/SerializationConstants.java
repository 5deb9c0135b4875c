package com.briderel.contansts;

/**
 * 序列化对象缓存
 */
public class SerializationConstants {

	/* 序列化文件缓存地址 */
	public final static String serializationPath = "/serialization/";

	/* 时间集合对象 */
	public final static String timeSetFile = "timeSet.bin";

	/* 个人中心配置文件 */
	public static String personConfigFile = "personconfig.bin";

	/* 用户 */
	public static String userFile = "user.bin";

}
