/*
 * Supplies the list of recharge payment methods, either from a server response cached through
 * ShellRW or from a built-in fallback. saveRechargeSetting stores a new response. loadPayTypes
 * reads it back and turns each entry of its chargeList into a PayTypeBean tagged with its method
 * key. getDefaultPayTypes builds beans for three fixed methods from the chargeNames, defaultIcons
 * and descriptions tables. The string constants are the method keys shared by these tables and the
 * cached data.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.PayTypeBean;
import com.briderel.util.ClickActionValidator;
import com.briderel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import prefs.ShellRW;

/**
 * @apiNote 充值支付方式管理工具类
 */
public class RechargeTypeConfig {

    /**
     * These static keys are usable without an instance. The comma-separated wechatPayList and the
     * alipayWapKey and qqZhongXinKey fields below repeat their texts as separate literals, so
     * changing one of these values means changing those literals too.
     */
    public static final String dynamicZhongXinPayKey = "dynamicZhongXinPay";
    public static final String dynamicWechatPayKey = "dynamicWechatPay";
    public static final String dynamicH5WechatPayKey = "dynamicH5WechatPay";
    public static final String wechatPayQianHaiH5Key = "wechatPayQianHaiH5";
    public static final String alipayWapNowPayKey = "alipayWapNowPay";
    public static final String qqPayZhongXinPayKey = "qqPayZhongXinPay";

    /**
     * Set by field injection after construction, and needed by loadPayTypes and
     * saveRechargeSetting. The first read in loadPayTypes sits outside its try block, so a failure
     * there reaches the caller.
     */
    @Inject
    private ShellRW shellRW;

    @Inject
    private Context context;

    // 支付宝安全支付
    public final String alipaySecurityKey = "alipaySecurity";
    // 银联支付
    public final String upmpKey = "upmp";
    // 神州行
    public final String spayKey = "spay";
    // NOWPAY
    public final String nowPayKey = "nowPay";
    // 微信支付
    public final String wechatPayPlusKey = "wechatPayPlus";
    // 支付宝支付
    public final String alipayPlusKey = "alipayPlus";
    // QQ钱包原生支付
    public final String qqPayPlusKey = "qqPayPlus";
    // UCF
    public final String ucfPayKey = "ucfPay";
    // UCF快捷
    public final String ucfQuickPayKey = "ucfQuickPay";
    // 易宝支付
    public final String yeePayKey = "yeePay";
    // 支付宝转账
    public final String alipayTransferKey = "alipayTransfer";
    // 银行卡转账
    public final String bankcardTransferKey = "bankcardTransfer";
    // 易联支付
    public final String paycoKey = "payeco";
    // 连连支付
    public final String llPayKey = "llPay";
    // 京东支付
    public final String jdSdkPayKey = "jdSdkPay";
    // 网联快捷
    public final String ecoQuickPayKey = "ecoQuickPay";
    // 先领后付和普通支付
    public final String fasterPayKey = "fasterPay";
    public final String commonPayKey = "commonPay";
    // 更多支付
    public final String morePayKey = "morePay";

    // 只有快捷的方式
    private String[] quickPayOnly = new String[]{
            ecoQuickPayKey
    };
    // 只有易宝的方式
    private String[] yeePayOnly = new String[]{
            yeePayKey
    };
    // 只有qq钱包的方式
    private String[] qqPayOnly = new String[]{
            qqPayPlusKey,
    };


    // 默认支付方式（网联快捷，易宝，qq钱包）
    private String[] defaultPayTypes = new String[]{
            ecoQuickPayKey,
            yeePayKey,
            qqPayPlusKey
    };
    // 其他支付方式
    public String[] otherPayTypes = new String[]{
            fasterPayKey,
            commonPayKey,
            morePayKey,
    };

    /**
     * One string listing four method keys, separated by commas with no spaces. Splitting on the
     * comma gives dynamicWechatPay, dynamicZhongXinPay, dynamicH5WechatPay and wechatPayQianHaiH5,
     * in that order.
     */
    public final String wechatPayList="dynamicWechatPay,dynamicZhongXinPay,dynamicH5WechatPay,wechatPayQianHaiH5";
    public final String alipayWapKey = "alipayWapNowPay";
    public final String qqZhongXinKey = "qqPayZhongXinPay";

    // 所有支付方式
    public final String allPayTypeNames = "alipaySecurity,upmp,spay,nowPay,wechatPayPlus,ucfPay,alipayTransfer,bankcardTransfer,payeco,llPay,jdSdkPay,alipayPlus,ecoQuickPay,qqPayPlus";


    // 支付方式名称
    public HashMap<String, String> chargeNames = new HashMap<String, String>() {
        {
            // Every key in defaultPayTypes has a name here, so getDefaultPayTypes sets a non-null
            // chargeName for its three items. For any key missing from this map, get returns null.
            put(alipaySecurityKey, "支付宝安全支付");
            put(upmpKey, "银联支付");
            put(spayKey, "神州付");
            put(nowPayKey, "手机卡充值");
            put(wechatPayPlusKey, UiUtil.getWechatPayName(context));
            put(ucfQuickPayKey, "签约卡充值");
            put(ucfPayKey, "信用卡充值");
            put(alipayTransferKey, "支付宝充值");
            put(bankcardTransferKey, "银行卡充值");
            put(paycoKey, "易联支付");
            put(llPayKey, "连连快捷");
            put(jdSdkPayKey, "京东支付");
            put(alipayPlusKey, "支付宝支付");
            put(ecoQuickPayKey, "网联快捷");
            put(qqPayPlusKey, UiUtil.getQQPayName(context));
            put(yeePayKey, "易宝支付");
            put(morePayKey, "更多支付");
            put(commonPayKey, "普通支付");
            put(fasterPayKey, "先领后付");
            put(dynamicZhongXinPayKey,"中信支付");
            put(dynamicWechatPayKey,"微信 支付");
            put(dynamicH5WechatPayKey,"微信h5 支付");
            put(wechatPayQianHaiH5Key, "微信 乾 支付");
            put(alipayWapNowPayKey,"支付宝wap");
            put(qqPayZhongXinPayKey,"QQ官方支付");
        }
    };


    // 支付方式默认图标
    private HashMap<String, Integer> defaultIcons = new HashMap<String, Integer>() {
        {
            // Holds drawable resource ids, and several methods share one image. llPay and
            // ecoQuickPay both use payicon_kuaijie, and wechatPayPlusKey, dynamicWechatPayKey,
            // dynamicH5WechatPayKey and wechatPayQianHaiH5Key all use payicon_weixin.
            put(alipaySecurityKey, R.drawable.payicon_zhifubaoanquan);
            put(upmpKey, R.drawable.payicon_yinlian);
            put(spayKey, R.drawable.payicon_shenzhouzhifu);
            put(nowPayKey, R.drawable.payicon_shoujika);
            put(wechatPayPlusKey, R.drawable.payicon_weixin);
            put(ucfQuickPayKey, R.drawable.payicon_signbank);
            put(ucfPayKey, R.drawable.payicon_xinyongka);
            put(alipayTransferKey, R.drawable.payicon_zhifubaochongzhi);
            put(bankcardTransferKey, R.drawable.payicon_yinhangka);
            put(paycoKey, R.drawable.payicon_yilian);
            put(llPayKey, R.drawable.payicon_kuaijie);
            put(jdSdkPayKey, R.drawable.payicon_jingdong);
            put(alipayPlusKey, R.drawable.alipay);
            put(ecoQuickPayKey, R.drawable.payicon_kuaijie);
            put(qqPayPlusKey, R.drawable.qq_wallet_icon);
            put(yeePayKey, R.drawable.payicon_yeepay);
			put(morePayKey, R.drawable.payicon_moreway);
            put(commonPayKey, R.drawable.payicon_signbank);
            put(fasterPayKey, R.drawable.payicon_moreway);
            put(dynamicZhongXinPayKey,R.drawable.payicon_zhongxin);
            put(dynamicWechatPayKey,R.drawable.payicon_weixin);
            put(dynamicH5WechatPayKey,R.drawable.payicon_weixin);
            put(wechatPayQianHaiH5Key, R.drawable.payicon_weixin);
            put(alipayWapNowPayKey,R.drawable.alipay);
            put(qqPayZhongXinPayKey,R.drawable.qq_wallet_icon);
        }
    };


    // 支付方式描述
    public HashMap<String, String> descriptions = new HashMap<String, String>() {
        {
            // Only three keys have a description. Beans for any other method, including yeePay
            // among the defaults, get null from descriptions.get.
            put(ecoQuickPayKey, "免手续费，推荐使用");
            put(qqPayPlusKey, "推荐使用");
            put(alipayPlusKey, "推荐使用");
        }
    };

    /**
     * 加载保存的充值支付方式
     *
     * @return
     */
    public List<PayTypeBean> loadPayTypes() {
        // Returns an empty list, not null, in three cases: nothing is cached, the parsed
        // ReturnBean is null or its error code is not 0000, or chargeList is empty.
        List<PayTypeBean> payTypeBeans = new ArrayList<PayTypeBean>();
        // The variable holds the cached JSON response itself. It is read from the cachedFileName
        // store under newRechargeTypeSettingKey, with an empty string as the default.
        String cachedFileName = shellRW.getString(PrefKeys.cachedFileName, PrefKeys.newRechargeTypeSettingKey, "");
        if (!TextUtils.isEmpty(cachedFileName)) {
            ReturnBean returnBean = JsonUtils.parseObject(cachedFileName, ReturnBean.class);
            // Putting the literal first means a null error code does not throw; it simply fails
            // the test.
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                String chargeList = null;
                try {
                    chargeList = JsonUtils.getJsonValue("chargeList", returnBean.getResult());
                    if (!TextUtils.isEmpty(chargeList)) {
                        JSONArray array = JSONObject.parseArray(chargeList);
                        // chargeList is read as an array of objects whose keys are method keys.
                        // For example, [{"yeePay":{…}},{"llPay":{…}}] gives two beans, with
                        // rechargeType yeePay and then llPay. An object with two keys yields two
                        // beans.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            for (String key : jsonObject.keySet()) {
                                PayTypeBean payTypeBean = JsonUtils.parseObject(jsonObject.getString(key), PayTypeBean.class);
                                // The method key comes from the JSON object key, so it overwrites
                                // any rechargeType the nested value carried. If parseObject
                                // returns null here, this call throws, the catch prints the error,
                                // and only earlier beans are returned.
                                payTypeBean.setRechargeType(key);
                                payTypeBeans.add(payTypeBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return payTypeBeans;
    }

    /**
     * 保存新的充值方式配置
     *
     * @param jsonString
     */
    public void saveRechargeSetting(String jsonString) {
        try {
            // Nothing is written unless ClickActionValidator.isValid returns true, so rejected
            // input leaves the previous configuration in place.
            if (ClickActionValidator.isValid(jsonString)) {
                // The older rechargeTypeSetting entry is removed before the new key is written.
                // After a valid save, only newRechargeTypeSettingKey holds recharge data in this
                // store.
                if (shellRW.contains(PrefKeys.cachedFileName, PrefKeys.rechargeTypeSettingKey)) {
                    shellRW.remove(PrefKeys.cachedFileName, PrefKeys.rechargeTypeSettingKey);
                }
                shellRW.putString(PrefKeys.cachedFileName, PrefKeys.newRechargeTypeSettingKey, jsonString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取默认的支付方式
     */
    public List<PayTypeBean> getDefaultPayTypes() {
        // Builds three beans in defaultPayTypes order: ecoQuickPay, yeePay, qqPayPlus. Tracing
        // yeePay gives name 易宝支付, icon payicon_yeepay, description null and type 2. The other two
        // get an empty type, and all three get isNameCheck 0.
        List<PayTypeBean> payTypeBeans = new ArrayList<PayTypeBean>();
        try {
            for (int i = 0; i < defaultPayTypes.length; i++) {
                String rechargeType = defaultPayTypes[i];
                PayTypeBean payTypeBean = new PayTypeBean();
                payTypeBean.setRechargeType(rechargeType);
                payTypeBean.setChargeName(chargeNames.get(rechargeType));
                payTypeBean.setDefaultIcon(defaultIcons.get(rechargeType));
                payTypeBean.setDescription(descriptions.get(rechargeType));
                if (yeePayKey.equals(rechargeType)) {
                    payTypeBean.setType("2");
                } else {
                    payTypeBean.setType("");
                }
                if (ecoQuickPayKey.equals(rechargeType)) {

                }
                payTypeBean.setIsNameCheck("0");

                payTypeBeans.add(payTypeBean);
            }
        } catch (Exception e) {
            // Any exception is printed, and the beans built so far are returned.
            e.printStackTrace();
        }
        return payTypeBeans;
    }
}
