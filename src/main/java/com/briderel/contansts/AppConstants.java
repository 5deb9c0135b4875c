/*
 * Collects the app's server addresses, page links, fixed keys and status codes, plus process-wide
 * mutable state, as static fields of one class. Fields are initialised in declaration order when
 * the class loads, so SERVER is read once and every host and link is joined from it at that
 * moment. The final links capture the initial host values: a later assignment to a non-final host
 * such as sHost or mHost reaches only code that reads that host field itself, not lotServerUrl or
 * the page constants. Non-final fields start at the values shown and are changed by code at run
 * time.
 */
package com.briderel.contansts;

/**
 * 全局常量与运行时共享的静态变量。
 *
 * 所有服务器地址都由一个设置得出：系统属性 "lottery.server"，默认是本机上的服务器替身。
 * 换服务器只需改这一个设置，其余的主机和链接都拼在它后面。
 * 没有 final 的字段由代码在运行时赋值（登录信息、设备信息、屏幕尺寸等）。
 */
public class AppConstants {

    /** 唯一的服务器设置，下面所有主机和链接都拼在它后面。 */
    public static final String SERVER = trimSlash(System.getProperty("lottery.server", "http://127.0.0.1:8765"));

    /**
     * Removes a single trailing slash, so paths appended as "/..." never produce a double slash; a
     * value ending in two slashes keeps one.
     */
    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /* ---------------- 主机 ---------------- */

    /** 彩票业务主机。也用作 addInfo 里备用地址的键名前缀。 */
    public static String sHost = SERVER + "/lotserver";
    /** 数据（比分、赛事）主机。 */
    public static String dataHost = SERVER + "/data";
    /** 数据中心主机。 */
    public static String dcHost = SERVER + "/dc";
    /** H5 页面主机，出错时换成 mBackupHost。 */
    public static String mHost = SERVER + "/h5/";
    /** H5 页面备用主机。 */
    public static String mBackupHost = SERVER + "/h5backup/";
    /** H5 页面根地址。 */
    public static String mBaseUrl = mHost;
    /** H5 活动页根地址。 */
    public static String h5BaseUrl = mHost;

    /* ---------------- 接口地址 ---------------- */

    /** 主业务接口，JSON 请求体里的 command 区分业务。 */
    public static final String lotServerUrl = sHost + "/RequestServlet";
    /** 平台接口（登录、注册等账户业务）。 */
    public static final String lotServerPlatformUrl = SERVER + "/platform/RequestServlet";
    /** 用户查询接口。 */
    public static final String userQueryUrl = SERVER + "/user/RequestServlet";
    /** 即时比分接口。 */
    public static final String immediateScoreUrl = dataHost + "/score/RequestServlet";
    /** 竞彩数据，后接 "/scoreList?" 等。 */
    public static final String jcDataUrl = dataHost + "/jc";
    /** 篮球数据，后接方法名。 */
    public static final String basketballSelectUrl = dataHost + "/lq/";
    /** 通用接口，后接 "?parameter="。 */
    public static final String apiCommonUrl = SERVER + "/api/common";
    /** 彩种排序查询，后接 "parameter="。 */
    public static final String categorySortUrl = SERVER + "/api/lotterySort/query?";
    /** 彩种排序保存，后接 "parameter="。 */
    public static final String saveSortCountUrl = SERVER + "/api/lotterySort/save?";
    /** 交易服务，后接 "deal/valuate/query?"。 */
    public static final String dealServerUrl = SERVER + "/dealserver/";
    /** 战绩排行，后接 "?parameter="。 */
    public static final String featsRankUrl = SERVER + "/api/featsRank";
    /** 用户头像样式查询，后接 "?parameter="。 */
    public static final String getUserIconStyleUrl = SERVER + "/api/userStyle/get";
    /** 用户头像样式设置，后接 "?parameter="。 */
    public static final String setUserStyleUrl = SERVER + "/api/userStyle/set";
    /** 金币免密额度，后接 "?parameter="。 */
    public static final String goldFreeAccountUrl = SERVER + "/api/goldFreeAccount";
    /** 金币说明：接口后接 "?parameter="，页面后接 "&channel="。 */
    public static final String goldHelpUrl = SERVER + "/api/goldHelp?from=app";
    /** 文字直播全量，后接 "xid="。 */
    public static final String liveTextTotalUrl = dataHost + "/liveText/total?";
    /** 文字直播增量，后接 "xid="。 */
    public static final String liveTextIncrementalUrl = dataHost + "/liveText/increment?";
    /** 遗漏值，后接方法名。 */
    public static final String missValueUrl = SERVER + "/miss/";
    /** 对阵，后接 "?type="。 */
    public static final String raceAgainstUrl = dataHost + "/race/against";
    /** 赛事数据，后接彩种路径。 */
    public static final String raceDataUrl = dataHost + "/race/";
    /** 加赛，后接 "?parameter="。 */
    public static final String plusMatchUrl = dataHost + "/plusMatch";
    /** 先锋支付快捷，后接 "query?" 等。 */
    public static final String ucfQuickPayUrl = SERVER + "/ucfpay/";
    /** 用户金额，后接 "queryByUserNo" 等。 */
    public static final String userAmountUrl = SERVER + "/userAmount/";
    /** 推荐，后接 "jiandan/updateRecommendReson"。 */
    public static final String recommendUrl = SERVER + "/recommend/";
    /** 荐单，后接 "/getSyetemParameter?parameter=" 等。 */
    public static final String jianDanAppUrl = SERVER + "/jiandan";
    /** 关注赛事更新。 */
    public static final String favMatchUpdateUrl = dataHost + "/favMatch/update";
    /** 头像上传。 */
    public static final String headPicUploadUrl = SERVER + "/upload/headPic";
    /** 头像上传（备用）。 */
    public static final String headPicUploadBackupUrl = SERVER + "/upload/headPicBackup";
    /** 赔率，后接 "?"。 */
    public static final String oddsUrl = dataHost + "/odds";
    /** 单场赔率，后接 "?matchNum="。 */
    public static final String matchOddsUrl = dataHost + "/matchOdds";
    /** 比分雷达，后接查询参数。 */
    public static final String bdApiUrl = dataHost + "/radar/index.html?";
    /** 比赛直播页，后接比赛参数。 */
    public static final String zhiboUrl = mHost + "zhibo/index.html?";
    /** 合作支付的链接标记，网页里的支付链接含有它。 */
    public static final String cooperationPayScheme = SERVER + "/cooperationPay";
    /** 充值回调地址。 */
    public static final String RECHARGE_URL = SERVER + "/recharge/notify";

    /* ---------------- H5 页面 ---------------- */

    public static final String BET_RECORD_URL = mHost + "betRecord/index.html?from=app";
    /**
     * mHost already ends with a slash, so page paths are appended without one. These finals, like
     * mBaseUrl and h5BaseUrl, keep the mHost value from class load even if mHost is later
     * reassigned to mBackupHost.
     */
    public static final String DISCOUNT_DETAIL_URL = mHost + "discount/detail.html";
    public static final String SINGLE_MATCH_URL = mHost + "singleMatch/index.html";
    public static final String SUPPORT_TEAM_URL = mHost + "supportTeam/index.html";
    /**
     * Unlike TRANSACTION_URL or caipiaoClassTabUrl, these end without "?", so any appended query
     * has to supply it.
     */
    public static final String URL_RECOMM = mHost + "recomm/index.html";
    public static final String URL_TALK = mHost + "talk/index.html";
    /** 交易详情，后接 "orderId="。 */
    public static final String TRANSACTION_URL = mHost + "transaction/index.html?";
    public static final String actionDetailUrl = mHost + "action/detail.html";
    public static final String activityLinkUrl = mHost + "activity/index.html";
    public static final String androidLtcpZqzbUrl = mHost + "zqzb/index.html";
    public static final String autoTouZhuUrl = mHost + "autoTouZhu/index.html";
    /** 彩票课堂，后接 "cpkt_k3" 等。 */
    public static final String caipiaoClassTabUrl = mHost + "cpkt/index.html?tab=";
    public static final String daeUrl = mHost + "dae/index.html";
    public static final String exchangeHelpUrl = mHost + "exchange/help.html";
    /** 独家分析，后接 "exclusive.html?"。 */
    public static final String exclusiveUrl = mHost + "exclusive/";
    public static final String franceSingleUrl = mHost + "franceSingle/index.html";
    /** 金币明细，后接 "&channel="。 */
    public static final String goldDetailUrl = mHost + "gold/detail.html?from=app";
    /**
     * Activity pages sit one directory deeper, under hd/ on the H5 host.
     */
    public static final String hdQmjd3Url = mHost + "hd/qmjd3/index.html";
    public static final String hdZhichiqiuduiUrl = mHost + "hd/zhichiqiudui/index.html";
    public static final String helpCenterUrl = mHost + "help/index.html";
    public static final String inviteUrl = mHost + "invite/index.html";
    /** 竞彩分析说明，后接页面名。 */
    public static final String jcfxHelpUrl = mHost + "jcfx/";
    public static final String leagueListUrl = mHost + "league/list.html";
    public static final String leagueVideoUrl = mHost + "league/video.html";
    /** 内参，后接比赛编号。 */
    public static final String neiCanBidUrl = mHost + "neican/index.html?bid=";
    /**
     * The three neiCan links share one page and differ only in the query key (bid, id or mid); the
     * caller appends the value.
     */
    public static final String neiCanIdUrl = mHost + "neican/index.html?id=";
    public static final String neiCanMidUrl = mHost + "neican/index.html?mid=";
    public static final String newPeopleTaskUrl = mHost + "newPeopleTask/index.html";
    public static final String qianDaoUrl = mHost + "qiandao/index.html";
    public static final String qmjd3Url = mHost + "qmjd3/index.html";
    public static final String rechargeItrUrl = mHost + "recharge/transfer.html";
    public static final String rechargeRuleUrl = mHost + "recharge/rule.html";
    public static final String weiboUrl = mHost + "weibo/pay.html";
    public static final String yhtxMainUrl = mHost + "yhtx/index.html";
    /** 易联支付，后接 "&amount="。 */
    public static final String yilPayUrl = mHost + "yilpay/index.html?from=app";
    public static final String youHuiUrl = mHost + "youhui/index.html";
    public static final String zjjdUrl = mHost + "zjjd/index.html";

    /* ---------------- 键名与固定值 ---------------- */

    /** 打开网页页面时链接的 Intent 键。 */
    public static final String linkUrlKey = "linkUrl";
    /** 弹窗链接为此值时打开推送开关设置。 */
    public static final String tskgszKey = "tskgsz";
    /** 免密额度（现金）在回复里的键。 */
    public static final String freePwdAmtCashKey = "freePwdAmtCash";
    /** 免密额度（金币）在回复里的键。 */
    public static final String freePwdAmtGoldKey = "freePwdAmtGold";
    /** 免密设置在回复里的键。 */
    public static final String freeSecretAmountKey = "freeSecretAmount";
    /** 金币免密设置在回复里的键。 */
    public static final String goldFreeSecretAmountKey = "goldFreeSecretAmount";
    /** 系统消息的类型。 */
    public static final String systemSource = "1";
    /** 个人消息的类型。 */
    public static final String userSource = "2";
    /** 银联控件的运行模式："00" 正式环境。 */
    public static final String defaultCode = "00";
    /** 是否压缩回复："0" 不压缩。 */
    public static final String defaultFlag = "0";
    /** 平台名。 */
    public static final String platformName = "android";
    /** 日志标签。 */
    public static final String appName = "lottery";
    /** 客户端版本。 */
    public static final String appVersion = "1.0.0";
    /** 网页链接带的版本名。 */
    public static final String versionName = appVersion;

    /** 分析、直播请求用的赛事类别（lottId）："1" 足彩，"5" 北京单场，"6" 竞彩足球。 */
    public static final String typeCodeOne = "1";
    /**
     * These codes are strings, so received values are matched with equals. "5" and "6" are also
     * the values of codeType5, codeType6 and some ORDER_STATE fields, so the field a caller tests
     * decides the meaning.
     */
    public static final String typeCodeFive = "5";
    public static final String typeCodeSix = "6";

    /* ---------------- 比赛状态 ---------------- */

    /**
     * 足球比赛状态（即时比分、直播）：1、2、3、7、8、9 进行中（2 为中场），4、10 已完场，
     * 5、6、13、14 推迟、中断或腰斩，17 未开赛。
     */
    public static final String codeType1 = "1";
    public static final String codeType2 = "2";
    public static final String codeType3 = "3";
    public static final String codeType4 = "4";
    public static final String codeType5 = "5";
    public static final String codeType6 = "6";
    public static final String codeType7 = "7";
    public static final String codeType8 = "8";
    /**
     * codeType9 and codeTypeNine are both "9", so only the group a caller tests against tells the
     * football reading from the basketball one.
     */
    public static final String codeType9 = "9";
    public static final String codeType10 = "10";
    public static final String codeType13 = "13";
    public static final String codeType14 = "14";
    public static final String codeType17 = "17";
    /** 篮球比赛状态：9 已完场，11 取消；其余状态下直播页定时刷新。 */
    public static final String codeTypeNine = "9";
    /**
     * "11" appears in no other group in this class, so it cannot be confused with another status.
     */
    public static final String codeType11 = "11";
    /** 投注记录里可以删除的订单状态（已结束的订单），与下面的订单状态同一套值。 */
    public static final String codeType1Alt = "1";
    /**
     * The six values 1, 4, 5, 8, 10 and 12 are exactly the strings of ORDER_STATE_NOT_WIN, WIN,
     * CANCELLED, PUSH, HALF_WIN and HALF_LOSE, while 2, 3, 6 and 7 are left out. The two lists
     * stay in step only by hand.
     */
    public static final String codeType4Alt = "4";
    public static final String codeType5Alt = "5";
    public static final String codeType8Alt = "8";
    public static final String codeType10Alt = "10";
    /**
     * codeType12 has no plain codeType counterpart above; its value equals ORDER_STATE_HALF_LOSE.
     */
    public static final String codeType12 = "12";

    /* ---------------- 订单状态 ---------------- */

    /** 未中奖（已结束）。 */
    public static final String ORDER_STATE_NOT_WIN = "1";
    /** 待开奖。 */
    public static final String ORDER_STATE_WAIT_DRAW = "2";
    /** 待开奖并可以推荐。 */
    public static final String ORDER_STATE_RECOMMENDABLE = "3";
    /** 中奖（已结束）。 */
    public static final String ORDER_STATE_WIN = "4";
    /** 已撤单（已结束）。 */
    public static final String ORDER_STATE_CANCELLED = "5";
    /** 转让中。 */
    public static final String ORDER_STATE_TRANSFERRING = "6";
    /** 已转让。 */
    public static final String ORDER_STATE_TRANSFERRED = "7";
    /** 走盘（已结束）。 */
    public static final String ORDER_STATE_PUSH = "8";
    /** 赢半（已结束）。 */
    public static final String ORDER_STATE_HALF_WIN = "10";
    /** 输半（已结束）。 */
    public static final String ORDER_STATE_HALF_LOSE = "12";

    /* ---------------- 运行时变量 ---------------- */

    /** 列表每页条数，按屏幕宽度设定。 */
    public static int listPageSize = 10;
    /** 屏幕宽度（像素）。 */
    public static int retryCount = 0;
    /** 屏幕高度（像素）。 */
    public static int errorCount = 0;

    /** 联网失败时为 true。 */
    public static boolean isDevBuild = false;
    /** 本地调试：启动页打印生命周期日志。 */
    public static boolean isLocalMode = false;
    /** 用户已注销。 */
    public static boolean isLogout = false;
    /**
     * Like the other non-final fields here, this is a plain static shared by the whole process. It
     * starts at the value shown whenever the class loads and holds whatever code assigned last.
     */
    public static boolean isNightMode = false;
    /** 预览版：订单页显示体彩投注站入口。 */
    public static boolean isPreview = false;
    /** 测试模式：打印调试日志。 */
    public static boolean isTestMode = false;
    /** H5 页面已加载。 */
    public static boolean h5Loaded = false;
    /** 需要刷新用户信息。 */
    public static boolean needRefreshUser = false;

    /** 设备 IMEI，null 时从 addInfo 读取。 */
    public static String pendingUserName;
    /** 设备 MAC，null 时从 addInfo 读取。 */
    public static String apiHostBackup;
    /** Wi-Fi BSSID，null 时从 addInfo 读取。 */
    public static String apiFallbackHost;
    /** 推送设备 token，null 时从 addInfo 读取。 */
    public static String apiSecureHost;
    /** SIM 卡标识（IMSI）。 */
    public static String apiHost;
    /** 机型。 */
    public static String pendingPhone;
    /** 手机号。 */
    public static String pendingToken;
    /** 登录令牌，null 时从 addInfo 读取。 */
    public static String loginUserId;
    /** 访问令牌。 */
    public static String accessToken;
    /** 缓存的产品名。 */
    public static String cachedLocation;
    /** 缓存的用户编号。 */
    public static String cachedCity;
    /** 推送打开的页面。 */
    public static String cachedToken;
    /** 推送打开页面的参数。 */
    public static String cachedSessionId;
    /** 推送消息编号。 */
    public static String cachedNickname;
    /** 微信支付的 appId。 */
    public static String pendingAmount;
    /** 当前投注来源（"hight"、"zc" 等）。 */
    public static String pendingCode = "";
    /** 启动图文件名，也用作同步锁，所以不为 null。 */
    public static String pendingDeviceId = "";
    /** 生日启动图文件名，也用作同步锁，所以不为 null。 */
    public static String pendingDeviceName = "";
    /** 缓存的账户信息，注销时清空。 */
    public static String accountInfo;
    /** 缓存的用户信息，注销时清空。 */
    public static String userCache;
}
