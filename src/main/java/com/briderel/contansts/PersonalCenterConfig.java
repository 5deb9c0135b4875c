/*
 * Builds the item lists for a personal-center screen and persists its remote configuration string.
 * Fixed string keys are grouped into arrays. getFunctionGroups turns each group, in allGroups
 * order, into a list of maps: the title and icon come from the titles and icons tables, and the
 * jump value is the key itself. parseFunctionList produces maps of a similar shape from a JSON
 * list. saveConfig writes a raw string through the injected ShellRW.
 */
package com.briderel.contansts;

import com.talnotec.information.R;

import android.content.Context;

import com.google.inject.Inject;
import com.briderel.model.UserCenterConfigBean;
import com.briderel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.ShellRW;

/**
 * @apiNote 个人中心管理工具类  包括个人配置和动态配置
 */
public class PersonalCenterConfig {

    /**
     * Set by field injection after the object is constructed, so no field initializer can use it.
     * saveConfig depends on it, and without injection the resulting exception is only printed
     * inside saveConfig's catch block.
     */
    @Inject
    private ShellRW shellRW;

    @Inject
    private Context context;

    // 我的彩票-个人信息
    public final String personalInformationKey = "personalInformation";
    // 我的彩票-中奖记录
    public final String personalRecordKey = "personalRecord";
    // 我的彩票-VIP系统
    public final String vipSystemKey = "vipSystem";
    // 现金购彩记录
    public final String cashBuyRecordingKey = "cashBuyRecording";
    // 追号明细
    public final String zhuiHaoRecordingKey = "zhuiHaoRecording";
    // 现金账户明细
    public final String cashAccountDetailsKey = "cashAccountDetails";
    // 现金激增
    public final String bonusIncreaseKey = "bonusIncrease";
    // 金币购彩记录
    public final String goldBuyRecordingKey = "goldBuyRecording";
    // 金币追号明细
    public final String goldZhuiHaoRecordingKey = "goldZhuiHaoRecording";
    // 金币账户明细
    public final String goldAccountDetailsKey = "goldAccountDetails";
    // 金币兑换
    public final String goldExchangeKey = "goldExchange";
    // 全民功能
    public final String quanminFeaturesKey = "quanminFeatures0";
    // 全民客服热线
    public final String serviceHotlineKey = "serviceHotline";
    // 全民客服
    public final String onlineServiceKey = "onlineService";
    // 全民客服帮助
    public final String helpCenterKey = "helpCenter";

    // 我的彩票分组
    private String[] personalGroup = {
            personalInformationKey,
            personalRecordKey,
            vipSystemKey
    };

    // 现金分组
    private String[] cashGroup = {
            cashBuyRecordingKey,
            zhuiHaoRecordingKey,
            cashAccountDetailsKey,
            bonusIncreaseKey
    };

    // 金币分组
    private String[] goldGroup = {
            goldBuyRecordingKey,
            goldZhuiHaoRecordingKey,
            goldAccountDetailsKey,
            goldExchangeKey
    };

    // 全民功能分组
    private String[] featureGroup = {
            quanminFeaturesKey
    };

    // 全民客服分组
    private String[] serviceGroup = {
            serviceHotlineKey,
            onlineServiceKey,
            helpCenterKey
    };

    // 所有分组列表
    private String[][] allGroups = {
            personalGroup,
            cashGroup,
            goldGroup,
            featureGroup,
            serviceGroup
    };


    // 不同配置对应的title
    public HashMap<String, String> titles = new HashMap<String, String>() {
        {
            // Every key listed in allGroups has an entry both here and in icons, so buildItem
            // never stores a null title or icon for the built-in groups. A new key added to a
            // group needs an entry in both tables.
            put(personalInformationKey, "个人信息");
            put(personalRecordKey, "中奖记录");
            put(vipSystemKey, "VIP系统");
            // Cash and gold purchase records share the title 长乐号 (this line and
            // goldBuyRecordingKey below). Titles alone cannot tell the two groups apart; the jump
            // key in each item does.
            put(cashBuyRecordingKey, "长乐号");
            put(zhuiHaoRecordingKey, "追号记录");
            put(cashAccountDetailsKey, "账户明细");
            put(bonusIncreaseKey, "现金激增");
            put(goldBuyRecordingKey, "长乐号");
            put(goldZhuiHaoRecordingKey, "追号明细");
            put(goldAccountDetailsKey, "金币账户明细");
            put(goldExchangeKey, "金币兑换");
            put(quanminFeaturesKey, "手机全民彩APP");
            put(serviceHotlineKey, "通话服务");
            put(onlineServiceKey, "在线服务");
            put(helpCenterKey, "帮助中心");
        }
    };

    // 不同分组对应的icon
    public HashMap<String, Integer> icons = new HashMap<String, Integer>() {
        {
            put(personalInformationKey, R.drawable.personalcenter_personaldata);
            put(personalRecordKey, R.drawable.personalcenter_jc_prizerecord);
            put(vipSystemKey, R.drawable.personalcenter_vip);
            put(cashBuyRecordingKey, R.drawable.personalcenter_jc_recordbet);
            put(zhuiHaoRecordingKey, R.drawable.personalcenter_jc_chasenumberbet);
            put(cashAccountDetailsKey, R.drawable.personalcenter_jc_accountdetail);
            put(bonusIncreaseKey, R.drawable.personalcenter_bonus);
            put(goldBuyRecordingKey, R.drawable.personalcenter_jc_recordbet);
            put(goldZhuiHaoRecordingKey, R.drawable.personalcenter_jc_accountdetail);
            put(goldAccountDetailsKey, R.drawable.personalcenter_jc_chasenumberbet);
            put(goldExchangeKey, R.drawable.goldrecharge_hall_exchange);
            put(quanminFeaturesKey, R.drawable.personalcenter_quanminfeature);
            put(serviceHotlineKey,R.drawable.personalcenter_phoneservice);
            put(onlineServiceKey,R.drawable.personal_new_online_service);
            put(helpCenterKey,R.drawable.personalcenter_jc_prizerecord);
        }
    };

    /**
     * Returns one inner list per group, in allGroups order: personal (3 items), cash (4), gold
     * (4), feature (1) and service (3), giving 5 lists and 15 maps. It relies on instance fields
     * initializing top to bottom. allGroups reads the group arrays declared before it, so moving
     * it above them would store null rows, and reading their length would throw.
     */
    public ArrayList<List<Map<String, Object>>> getFunctionGroups() {
        ArrayList<List<Map<String, Object>>> list = new ArrayList<>();
        try {
            for (int i = 0; i < allGroups.length; i++) {
                List<Map<String, Object>> item = new ArrayList<>();
                String[] group = allGroups[i];
                for (int j = 0; j < group.length; j++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map = buildItem(group[j]);
                    item.add(map);
                }
                list.add(item);
            }
        } catch (Exception e) {
            // Any exception is printed, and the lists added so far are returned; the result is
            // never null.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Each item map uses three keys: personalCenterTitle, personalCenterIcon (a drawable resource
     * id) and personalCenterJump, which holds the key itself. A key absent from titles or icons
     * gives null values rather than an exception.
     */
    private Map<String, Object> buildItem(String key) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("personalCenterTitle", titles.get(key));
        map.put("personalCenterIcon", icons.get(key));
        map.put("personalCenterJump", key);
        return map;
    }

    /**
     * Stores the string unchanged, under personalCenterConfigKey, with addInfoAction passed as the
     * first argument to putString. Nothing is parsed or checked here, and a write failure is only
     * printed.
     */
    public void saveConfig(String config) {
        try {
            shellRW.putString(PrefKeys.addInfoAction, PrefKeys.personalCenterConfigKey, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds maps by list position. Instead of a drawable id under personalCenterIcon, these maps
     * carry personalCenterImageUrl and personalCenterLink taken from the bean. If parsing throws,
     * or returns null so that size() throws, the error is printed and the maps added so far are
     * returned.
     */
    public List<Map<String, Object>> parseFunctionList(String jsonString) {
        List<Map<String, Object>> maps = new ArrayList<>();
        try {
            List<UserCenterConfigBean> makeFriendsBeans = JsonUtils.parseList(jsonString, UserCenterConfigBean.class);
            // 所有的key都使用这个前缀
            for (int i = 0; i < makeFriendsBeans.size(); i++) {
                UserCenterConfigBean item = makeFriendsBeans.get(i);
                Map<String, Object> map = new HashMap<>();
                // The jump value comes from the list index, not from the JSON. Index 0 gives
                // quanminFeatures0, which equals quanminFeaturesKey, and index 2 gives
                // quanminFeatures2. Reordering the JSON list therefore changes which entry owns
                // which key.
                map.put("personalCenterJump",  "quanminFeatures" + i);
                map.put("personalCenterTitle",  item.getName());
                map.put("personalCenterImageUrl",  item.getImage());
                map.put("personalCenterLink",  item.getLoginLink());
                maps.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maps;
    }
}
