package state;

/**
 * 应用运行中的全局状态。
 */
public class AppState {

    /** 客户端版本号，启动时写入。 */
    public static String appVersion = "";
    /** 启动时没有网络。 */
    public static boolean isOffline = false;
    /** 用户已注销或切换，界面需要重新读取用户信息。 */
    public static boolean userChanged = false;
}
