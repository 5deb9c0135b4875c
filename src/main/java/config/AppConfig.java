package config;

/**
 * 启动时写入的客户端配置。
 */
public class AppConfig {

    /** 客户端版本号，启动时从 AppConstants.appVersion 写入。 */
    public static String appVersion = "";
}
