/*
 * Defines parameter key strings and builds the common parameter set that accompanies requests, as
 * JSON objects or as key=value strings. Each value is taken from one of three sources in a fixed
 * order per key: static fields of AppConstants, the "addInfo" preference store read through
 * ShellRW, and the manifest meta-data integer QMC_CHANNEL. The instance builders need the
 * Guice-injected context, shellRW and publicMethod, while the two static methods need only a
 * Context. Building also writes shared state: AppConstants.cachedLocation and cachedCity are
 * filled lazily, and packageName is cached per instance.
 */
package app.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.contansts.AppConstants;
import com.briderel.util.PublicMethod;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.ShellRW;

/**
 * 协议管理
 */
@Singleton
public class ProtocolManager {
    private static final String logTag = "ProtocolManager";
    /**
     * The first keys are final; every key from pageIndex on is a mutable public static field, so
     * reassigning one changes what every builder sends.
     */
    public static final String support = "support";

    public static final String cid = "cid";

    /*
     * 是否压缩
     */
    public static final String isCompress = "isCompress";

    /*
     * 是否做二次分析
     */
    public static final String dataAnalysisJcz = "dataAnalysisJcz";

    /**
     * 查询参数 起始数
     */
    public static String pageIndex = "pageIndex";

    /**
     * 查询参数 类型
     */
    public static String type = "type";

    /**
     * 对应 签名
     */
    public static String sign = "sign";

    public static String event = "event";

    /**
     * 对应 n元
     */
    public static String amt = "amt";

    /**
     * 对应 n元x张
     */
    public static String num = "num";

    /**
     * 彩金券id
     */
    public static String couponsId = "couponsId";

    public static String id = "id";

    /**
     * 对应 批次号
     */
    public static String batchCode = "batchCode";

    /**
     * 对应 投注编码
     */
    public static String betCode = "betCode";

    /**
     * 对应 赔率
     */
    public static String odds = "odds";

    public static String lotNo = "lotNo";

    public static String lotmulti = "lotmulti";

    /**
     * 对应 投注倍数
     */
    public static String multiple = "multiple";

    /**
     * 对应 追号类型
     */
    public static String trackType = "trackType";

    public static String level = "level";

    public static String info = "info";

    /**
     * 对应 金额
     */
    public static String amount = "amount";

    /**
     * 对应 原密码
     */
    public static String oldPassword = "oldPassword";

    /**
     * 对应 原密文密码
     */
    public static String oldEncPassword = "oldEncPassword";

    /**
     * 对应 新密码
     */
    public static String password = "password";

    /**
     * 对应 银行名称
     */
    public static String bankName = "bankName";

    public static String address = "address";

    /**
     * 对应 银行卡所在的省
     */
    public static String province = "province";

    /**
     * 对应 银行卡所在的城市
     */
    public static String city = "city";

    /**
     * 对应 银行卡类型
     */
    public static String bankCardType = "bankCardType";

    /**
     * 对应 银行卡验证码
     */
    public static String cvv2 = "cvv2";

    /**
     * 对应 银行卡到期时间
     */
    public static String expireDate = "expireDate";

    /**
     * 对应 用户密保问题
     */
    public static String question = "question";

    /**
     * 对应 密保问题答案
     */
    public static String answer = "answer";

    public static String statinfo = "statinfo";


    public static String content = "content";

    /**
     * 用户密码
     */
    public static String loginPassword = "password";

    /**
     * 是否自动登录
     */
    public static String isAutoLogin = "isAutoLogin";

    /**
     * 查询页玩法类型参数名
     */
    public static String lotType = "lotType";

    public static String appId = "appId";

    /**
     * 彩金券兑换码
     */
    public static String couponCode = "couponCode";

    /**
     * 充值类型
     */
    public static String chargeType = "chargeType";

    /**
     * 卡号
     */
    public static String cardNo = "cardNo";

    /**
     * 充值金额
     */
    public static String chargeAmt = "chargeAmt";

    public static String exchangeAmt = "exchangeAmt";

    /**
     * 真实姓名参数名
     */
    public static String name = "name";

    /**
     * 密码参数
     */
    public static String encPassword = "encPassword";

    /**
     * 身份证号参数
     */
    public static String certId = "certId";

    /**
     * 每页记录最大个数
     */
    public static String maxResult = "maxResult";

    /**
     * 日期类型
     */
    public static String dateType = "dateType";

    /**
     * 随机数
     */
    public static String randomNumber = "randomNumber";

    /**
     * 别名
     */
    public static String alias = "alias";

    /**
     * 令牌
     */
    public static String token = "token";

    /**
     * 请求类型字段
     */
    public static String requestType = "requestType";

    /**
     * 自动登录token
     */
    public static String autoLoginToken = "autoLoginToken";

    public static String state = "state";

    /**
     * 排序列名
     */
    public static String orderBy = "orderBy";

    /**
     * 是否降序
     */
    public static String orderDir = "orderDir";

    /**
     * 案例id
     */
    public static String caseid = "caseid";

    public static String safeAmt = "safeAmt";

    public static String accessToken = "accessToken";

    public static String autoLoginTokenParam = "autoLoginToken";

    public static String userNo = "userNo";
    /**
     * sessionid
     */
    public static String sessionid = "sessionid";

    /**
     * 手机号
     */
    public static String phonenum = "phonenum";

    public static String mobileId = "mobileId";

    /**
     * userName
     */
    public static String userName = "userName";

    /**
     * nickName
     */
    public static String nickName = "nickName";


    /**
     * 命令
     */
    public static String command = "command";

    /**
     * 是否为模拟器
     */
    public static String isemulator = "isemulator";

    /**
     * 设备识别码
     */
    public static String imei = "imei";

    /**
     * 客户端唯一标识，手机SIM卡号
     */
    public static String imsi = "imsi";

    /**
     * 客户端mac地址
     */
    public static String mac = "mac";

    /**
     * 应用版本号
     */
    public static String version = "version";

    /**
     * 手机SIM卡号
     */
    public static String phoneSIM = "phoneSIM";

    /**
     * 渠道
     */
    public static String channel = "channel";

    /**
     * Filled from AppConstants.pendingPhone by the builders below.
     */
    public static String machineId = "machineId";

    /**
     * 平台标识（android）
     */
    public static String platform = "platform";

    /**
     * Shares its value with type, as tokenParam shares "token" with token, idParam "id" with id
     * and loginPassword "password" with password; putting both fields of such a pair into one
     * JSONObject keeps only the later value.
     */
    public static String publicType = "type";

    public static String productName = "productName";

    /**
     * Sent by getPublicParams, getBaseParams and getUrlParams, but not by buildQueryString or
     * getCachedPublicParams.
     */
    public static String pkgName = "pkgName";

    /**
     * Android系统
     */
    public static String osVersion = "osVersion";


    /**
     * 期望奖金
     */
    public static String expectPrizeAmt = "expectPrizeAmt";
    public static String expect = "expect";
    public static String rechargeId = "rechargeId";
    public static String pushInfo = "pushInfo";
    public static String paramName = "paramName";
    public static String pageType = "pageType";

    /**
     * 奖金优化类型
     */
    public static String prizeOptimizeType = "prizeOptimizeType";

    /**
     * 令牌
     */
    public static String tokenParam = "token";

    public static String key = "key";

    public static String oneAmount = "oneAmount";

    public static String buyAmt = "buyAmt";

    public static String commisionRatio = "commisionRatio";

    public static String visibility = "visibility";

    public static String minAmt = "minAmt";

    public static String idParam = "id";

    public static String orderId = "orderId";

    public static String code = "code";

    public static String date = "date";

    public static String jingCaiType = "jingCaiType";


    /**
     * BSSID mac的地址
     */
    public static String bssid = "bssid";


    /**
     * SSID
     */
    public static String ssid = "ssid";

    /**
     * Returns the receiver itself and creates nothing, so the caller must already hold the
     * injected instance.
     */
    public synchronized ProtocolManager getInstance() {
        return this;
    }

    /**
     * Reads the integer meta-data entry QMC_CHANNEL from the application's manifest. Returns 0
     * when the package lookup fails, when there is no meta-data, or when Bundle.getInt finds the
     * key missing or holding a non-integer value, so a channel declared as text also yields 0.
     */
    public static int getChannel(Context context) {
        int channel = 0;
        try {
            android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getInt("QMC_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Field injection: these three stay null until Guice injects the instance, so the instance
     * builders fail on an object made with new.
     */
    @Inject
    private Context context;

    @Inject
    private ShellRW shellRW;

    @Inject
    private PublicMethod publicMethod;
    /**
     * Empty until first use, then holds context.getPackageName() for later calls on this instance.
     */
    private String packageName = "";

    /**
     * 获取公共参数集合json
     *
     * @return JSONObject
     */
    public JSONObject getPublicParams() {
        JSONObject p = new JSONObject();

        try {
            // Each identity value prefers the AppConstants field and falls back to the matching
            // addInfo preference, with an empty string as the default when nothing is stored.
            if (AppConstants.pendingUserName == null) {
                p.put(imei, shellRW.getString("addInfo", "imei", ""));
            } else {
                p.put(imei, AppConstants.pendingUserName);
            }

            if (AppConstants.apiHostBackup == null) {
                p.put(mac, shellRW.getString("addInfo", "mac", ""));
            } else {
                p.put(mac, AppConstants.apiHostBackup);
            }

            // The test is for null only, so an empty in-memory value still wins: with
            // AppConstants.loginUserId set to "", accessToken is sent empty even if a token is
            // stored.
            if (AppConstants.loginUserId != null) {
                p.put(accessToken, AppConstants.loginUserId);
            } else {
                p.put(accessToken, shellRW.getString("addInfo", "accessToken", ""));
            }

            if (AppConstants.apiSecureHost != null) {
                p.put(tokenParam, AppConstants.apiSecureHost);
            } else {
                p.put(tokenParam, shellRW.getString("addInfo", "deviceToken", ""));
            }

            // Here the order is reversed: a non-empty stored channel wins, otherwise the manifest
            // integer is turned into text, so a missing meta-data entry sends "0".
            String addInfoChannel = shellRW.getString("addInfo", "channel", "");
            if (TextUtils.isEmpty(addInfoChannel)) {
                addInfoChannel = "" + getChannel(context);
                p.put(channel, addInfoChannel);
            } else {
                p.put(channel, addInfoChannel);

            }

            if (AppConstants.apiFallbackHost != null) {
                p.put(bssid, AppConstants.apiFallbackHost);
            } else {
                p.put(bssid, shellRW.getString("addInfo", "bssid", ""));
            }

            // JSONObject.put with a null value removes the key, so a null string such as
            // AppConstants.pendingPhone leaves its key out of the object rather than sending null.
            p.put(version, AppConstants.appVersion);

            p.put(machineId, AppConstants.pendingPhone);
            p.put(platform, AppConstants.platformName);
            // Own try block, so a failure here is printed and the remaining keys are still added.
            try {
                p.put(osVersion, Build.VERSION.RELEASE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Fills the shared AppConstants.cachedLocation once from getChannelName; the other
            // builders reuse it, so a later change of the channel name is not picked up while it
            // is non-empty.
            if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                AppConstants.cachedLocation = publicMethod.getChannelName(context);
            }
            p.put(productName, AppConstants.cachedLocation);
            p.put(isCompress, AppConstants.defaultFlag);

            // Side effect only: the stored userno is copied into AppConstants.cachedCity when that
            // field is empty, but it is not added to the parameters.
            if(TextUtils.isEmpty(AppConstants.cachedCity)){
                AppConstants.cachedCity = shellRW.getString("addInfo", "userno", "");
            }
            // Cached per instance; getCachedPublicParams, being static, has no such cache and
            // sends no pkgName.
            if(TextUtils.isEmpty(packageName)){
                packageName = context.getPackageName();
            }
            p.put(pkgName, packageName);
        } catch (JSONException e) {
            // A failed put skips every later key, so the returned object can be partly filled, but
            // it is never null.
            Log.e(logTag, "get public parameter");
        }

        return p;
    }

    /**
     * 创建公共参数的queryString
     *
     * @return StringBuffer
     */
    public StringBuffer buildQueryString() {
        StringBuffer publicParams = new StringBuffer();

        try {
            // Same keys, order and precedence as getPublicParams, minus pkgName, joined as
            // key=value pairs with &. Values are appended without URL encoding, and a null string
            // value is written as the text null, so a null AppConstants.pendingPhone gives
            // machineId=null.
            publicParams.append(imei).append("=");
            if (AppConstants.pendingUserName == null) {
                publicParams.append(shellRW.getString("addInfo", "imei", ""));
            } else {
                publicParams.append(AppConstants.pendingUserName);
            }
            publicParams.append("&");

            publicParams.append(mac).append("=");
            if (AppConstants.apiHostBackup == null) {
                publicParams.append(shellRW.getString("addInfo", "mac", ""));
            } else {
                publicParams.append(AppConstants.apiHostBackup);
            }
            publicParams.append("&");
            publicParams.append(accessToken).append("=");
            if (AppConstants.loginUserId != null) {
                publicParams.append(AppConstants.loginUserId);
            } else {
                publicParams.append(shellRW.getString("addInfo", "accessToken", ""));
            }
            publicParams.append("&");

            publicParams.append(tokenParam).append("=");
            if (AppConstants.apiSecureHost != null) {
                publicParams.append(AppConstants.apiSecureHost);
            } else {
                publicParams.append(shellRW.getString("addInfo", "deviceToken", ""));
            }
            publicParams.append("&");

            publicParams.append(channel).append("=");
            String addInfoChannel = shellRW.getString("addInfo", "channel", "");
            if (TextUtils.isEmpty(addInfoChannel)) {
                addInfoChannel = getChannel(context) + "";
                publicParams.append(addInfoChannel);
            } else {
                publicParams.append(addInfoChannel);
            }
            publicParams.append("&");

            publicParams.append(bssid).append("=");
            if (AppConstants.apiFallbackHost != null) {
                publicParams.append(AppConstants.apiFallbackHost);
            } else {
                publicParams.append(shellRW.getString("addInfo", "bssid", ""));
            }
            publicParams.append("&");

            publicParams.append(version).append("=").append(AppConstants.appVersion).append("&");

            publicParams.append(machineId).append("=").append(AppConstants.pendingPhone).append("&");
            publicParams.append(platform).append("=").append(AppConstants.platformName);
            if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                AppConstants.cachedLocation = PublicMethod.getChannelName(context);
            }
            publicParams.append("&");
            publicParams.append(productName).append("=").append(AppConstants.cachedLocation);
            publicParams.append("&");
            publicParams.append(isCompress).append("=").append(AppConstants.defaultFlag);
        } catch (Exception e) {
            // Any exception stops the building and the partly built buffer is returned, which may
            // then end with = or &.
            Log.e(logTag, "get public parameter");
        }
        return publicParams;
    }

    /**
     * Builds a smaller set without the device and user values: version, platform, productName,
     * channel and pkgName, with the same sources and channel order as getPublicParams.
     */
    public JSONObject getBaseParams() {
        JSONObject p = new JSONObject();

        try {
            p.put(version, AppConstants.appVersion);
            p.put(platform, AppConstants.platformName);
            if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                AppConstants.cachedLocation = PublicMethod.getChannelName(context);
            }
            p.put(productName, AppConstants.cachedLocation);

            String addInfoChannel = shellRW.getString("addInfo", "channel", "");
            if (TextUtils.isEmpty(addInfoChannel)) {
                addInfoChannel = getChannel(context) + "";
                p.put(channel, addInfoChannel);
            } else {
                p.put(channel, addInfoChannel);
            }
            if(TextUtils.isEmpty(packageName)){
                packageName = context.getPackageName();
            }
            p.put(pkgName, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Static variant for callers without an injected instance: it opens the addInfo preferences
     * through a new ShellRW and reads them directly, with the same precedence as getPublicParams
     * but no pkgName.
     */
    public static JSONObject getCachedPublicParams(Context context) {
        JSONObject p = new JSONObject();
        SharedPreferences addInfo = (new ShellRW()).getPreferences(context, "addInfo");
        try {
            if (AppConstants.pendingUserName == null) {
                p.put(imei, addInfo.getString("imei", ""));
            } else {
                p.put(imei, AppConstants.pendingUserName);
            }

            if (AppConstants.apiHostBackup == null) {
                p.put(mac, addInfo.getString("mac", ""));
            } else {
                p.put(mac, AppConstants.apiHostBackup);
            }

            if (AppConstants.loginUserId != null) {
                p.put(accessToken, AppConstants.loginUserId);
            } else {
                p.put(accessToken, addInfo.getString("accessToken", ""));
            }

            if (AppConstants.apiSecureHost != null) {
                p.put(tokenParam, AppConstants.apiSecureHost);
            } else {
                p.put(tokenParam, addInfo.getString("deviceToken", ""));
            }

            String addInfoChannel = addInfo.getString("channel", "");
            if (TextUtils.isEmpty(addInfoChannel)) {
                addInfoChannel = "" + getChannel(context);
                p.put(channel, addInfoChannel);
            } else {
                p.put(channel, addInfoChannel);

            }

            if (AppConstants.apiFallbackHost != null) {
                p.put(bssid, AppConstants.apiFallbackHost);
            } else {
                p.put(bssid, addInfo.getString("bssid", ""));
            }

            p.put(version, AppConstants.appVersion);

            p.put(machineId, AppConstants.pendingPhone);
            p.put(platform, AppConstants.platformName);
            if (TextUtils.isEmpty(AppConstants.cachedLocation)) {
                AppConstants.cachedLocation = PublicMethod.getChannelName(context);
            }
            p.put(productName, AppConstants.cachedLocation);
            p.put(isCompress, AppConstants.defaultFlag);

            // As in getPublicParams, cachedCity is filled from userno but not sent.
            if(TextUtils.isEmpty(AppConstants.cachedCity)){
                AppConstants.cachedCity = addInfo.getString("userno", "");
            }
        } catch (JSONException e) {
            Log.e(logTag, "get public parameter");
        }

        return p;
    }

    /**
     * 获取公共参数字符串
     * @return String
     */
    public String getUrlParams(){
        // Unlike the other builders this ignores stored and cached values: the channel always
        // comes from the manifest, and productName and pkgName are looked up on every call.
        // Example: with "12" stored as the addInfo channel and 7 in the manifest, getPublicParams
        // sends channel 12 while this returns channel=7.
        StringBuffer stringBuffer = new StringBuffer();
        try{
            stringBuffer.append("platform=").append(AppConstants.platformName);
            stringBuffer.append("&channel=").append("" + getChannel(context));
            stringBuffer.append("&version=").append(AppConstants.appVersion);
            stringBuffer.append("&productName=").append(publicMethod.getChannelName(context));
            stringBuffer.append("&pkgName=").append(context.getPackageName());
        } catch (Exception e){
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

}
