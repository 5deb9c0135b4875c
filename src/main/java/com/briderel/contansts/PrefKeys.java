/*
 * Collects the string names under which the app reads and writes stored entries, plus two numeric
 * limits kept as text. The class holds nothing but compile-time constants. Storage calls such as
 * ShellRW.putString and getString pass one of them as the store name and another as the entry key.
 */
package com.briderel.contansts;

/**
 * @apiNote 配置使用的key常量定义
 */
public class PrefKeys {

    // 银行卡及兑换相关key
    public static final String bankNoKey = "bankNo";
    /**
     * Stored data is found by the string value, not the field name. Renaming a constant keeps
     * existing entries reachable, but changing its text makes reads miss whatever was saved under
     * the old text.
     */
    public static final String bankUserNameKey = "bankUserName";
    public static final String pointKey = "point";
    public static final String exchangeCashKey = "exchangeCash";
    /**
     * Has the same text as PersonalCenterConfig.goldExchangeKey, but the two are separate
     * constants, so editing one leaves the other as it was.
     */
    public static final String goldExchangeKey = "goldExchange";
    public static final String goldUnExchangeKey = "goldUnExchange";

    public static final String inviteSwitchKey = "inviteSwitch";
    public static final String idKey = "id";
    // 彩种设置
    public static final String caizhongSettingKey = "caizhongSetting";

    // 用户提交投注信息
    public static final String caizhongOrderKey = "caizhongorder";
    public static final String elevenOrderKey = "elevenorder";
    public static final String k3OrderKey = "k3order";
    /**
     * The texts do not always repeat the field name, for example klsforder and sscforder. Code
     * must use the constant rather than retyping the text.
     */
    public static final String klsOrderKey = "klsforder";
    public static final String sscOrderKey = "sscforder";

    // 充值方式相关key
    public static final String rechargeTypeSettingKey = "rechargeTypeSetting";
    /**
     * RechargeTypeConfig.saveRechargeSetting deletes the rechargeTypeSetting entry and writes the
     * new configuration under this key, and loadPayTypes reads only this key. Both work inside the
     * cachedFileName store.
     */
    public static final String newRechargeTypeSettingKey = "newRechargeTypeSetting";

    // 存放缓存文件用的key
    public static final String cachedFileName = "recharge_cachedfile";

    public static final String lotteryBetSitesKey = "lotterybetsites";

    public static final String lotteryBetSitesListKey = "lotterybetsiteslist";

    // 图表部分设置
    public static final String chartSettingsKey = "chart_settings";

    public static final String autoLoginTokenKey = "autologintoken";

    // 彩票玩法记录
    public static final String lotteryPlayCacheKey = "lottery_play_cache";

    // 是否验证姓名
    public static final String isNameCheckKey = "isNameCheck";

    // 推送设置
    public static final String pushStateKey = "pushState";

    // 免密标志
    public static final String freeSecretKey = "freeSecret";

    // 是否弹出补个人信息
    public static final String popInfoStateKey = "popInfoState";

    /**
     * Used as a store name rather than an entry key: PersonalCenterConfig.saveConfig writes
     * personalCenterConfigKey inside it.
     */
    public static final String addInfoAction = "addInfo";
    // 昵称重复状态
    public static final String nickNameRepetStateKey = "nickNameRepetState";


    public static final String isNickNameRequestKey = "isNickNameRequest";


    /**
     * The text here must be matched character for character, as must advertSwichFlag and
     * liviingPushDialog below. Saved values are found only under exactly the text they were
     * written with.
     */
    public static final String homeCurrentImageKey = "homecurrentiamge";
    public static final String personalCenterConfigKey = "personalCenterConfig";

    //记录上次购彩记录 赠送记录筛选条件
    public static final String recordFilterKey = "recordFilter";


    public static final String filterMatchKey="filterMatch";

    public static final String filterSpaceKey="filterSpace";

    public static final String  leXuanShowOrHideKey = "leXuanShoworHideKey";

    public static final String   isOpenTaskKey = "isOpenTask";

    public static final String   lotteryNewsIsSortKey= "lottery_news_is_sort";

    public static final String advertSwitchFlagKey="advertSwichFlag";

    public static final String isDigitalOrHighOrderLockScreenKey="isDigitalOrHighHighOrderLockScreen";

    public static final String loginSuccessKey = "login_success";

    public static final String livingPushDialogKey = "liviingPushDialog";

    public static final String currentFreeSettingKey="currentFreeSetting";

    public static final String currentGoldFreeSettingKey="currentGoldFreeSetting";

    /**
     * Unlike the surrounding constants, these two hold numeric text, not entry names.
     * Integer.parseInt(limitFifty) gives 50 and Integer.parseInt(limitFiveThousand) gives 5000, so
     * they must be parsed before any arithmetic.
     */
    public static final String limitFifty = "50";
    public static final String limitFiveThousand = "5000";

    public static final String goldLotteryHallDataKey = "goldLotteryHallData";

    //指令格式相关key
    public static final String formatSettingKey = "formatSetting";
    /**
     * The formatSetting keys share a prefix, but each is an independent literal; none is derived
     * from formatSettingKey at run time.
     */
    public static final String formatSettingIconKey = "formatSettingIcon";
    public static final String formatSettingDefaultTypeKey = "formatSettingDefaultType";
    public static final String formatSettingDataKey = "formatSettingData";
    public static final String formatSettingShowFlagKey = "formatSettingShowFlag";
    public static final String formatSettingFirstShowFlagKey = "formatSettingFirstShowFlag";
    public static final String formatSettingNameKey = "formatSettingName";

    public static final String pushDownloadKey = "pushDownload";

    // 版本号
    public static final String appVersionKey = "appVersion";

    // 账号信息key
    public static final String accountKey = "Account";
    /**
     * Keys here mix casing styles (Account, isHandLogin, and lastuserNo below). Lookups are
     * case-sensitive, so each must be used exactly as written.
     */
    public static final String isHandLoginKey = "isHandLogin";
    public static final String fromHandLoginKey = "fromHandLogin";

    // 竞彩足球排序
    public static final String  jczqSortKey = "jczqsort";

    public static final String recommendLotteryKey ="recommendLottery";

    public static final String betLocationKey="betLocation";

    public static final String historyLocationKey="historyLocation";

    public static final String betLocationLqKey="betLocationLq";

    public static final String historyLocationLqKey="historyLocationLq";

    public static final String isShowSensitiveWordKey = "isShowSensitiveWord";

    public static final String sensitiveWordStateKey="sensitiveWordState";

    public static final String isNickNameRepetKey="isNickNameRepet";
    /**
     * autoLoginKey and autoLoginTokenKey have different texts, so they name two separate entries.
     */
    public static final String autoLoginKey = "auto_login";

    public static final String isJixuanKey = "isJixuan";
    // 账号信息相关key
    public static final String nameKey = "name";
    public static final String mobileIdKey = "mobileid";
    public static final String usernameKey = "username";
    public static final String nicknameKey = "nickname";
    public static final String tokenKey = "token";
    public static final String chatTokenKey = "chatToken";
    public static final String certIdKey = "certid";
    public static final String phoneNumKey = "phonenum";
    public static final String userNoKey = "userno";
    public static final String lastUserNoKey = "lastuserNo";
    public static final String lastNickNameKey = "lastNickName";
    public static final String passwordKey = "password";
    public static final String accessTokenKey = "accessToken";
    public static final String lastAccessTokenKey = "lastAccessToken";
    public static final String hasPayPwdKey = "hasPayPwd";
    public static final String safeQuestionKey = "safeQuestion";
    /**
     * The balance-related keys name separate entries. Nothing in this class links balance to
     * drawBalance or noDrawBalance.
     */
    public static final String balanceKey = "balance";
    public static final String goldBalanceKey = "goldBalance";
    public static final String drawBalanceKey = "drawBalance";
    public static final String noDrawBalanceKey = "noDrawBalance";
    public static final String rechargeKey = "recharge";
    public static final String withdrawKey = "withdraw";
    public static final String bankNameKey = "bankName";
}
