/*
 * Supplies the lottery hall list. Maps keyed by lottery number hold each lottery's icon, name,
 * description and status, and defaultLotNos fixes the default order. parseLotteries turns a server
 * result into beans, adds local icon and name, records each bean in lotteriesByNo and saves the
 * keys as a ":"-joined string in the "goldLotteryHallData" preferences. getLotteries rebuilds
 * beans from those saved keys, or from the defaults when nothing is saved. Two further maps are
 * built by helper classes that receive this instance.
 */
package com.briderel.contansts;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.GoldLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.talnotec.information.R;
import prefs.ShellRW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Guice keeps one instance per injector, so lotteriesByNo and the maps are shared by every user of
 * this manager.
 */
@Singleton
public class GoldLotteryManager {

    @Inject
    private ShellRW shellRW;
    /**
     * Preference key that holds the saved list of lottery numbers.
     */
    private String cacheTypeKey = "goldLotteryHallCacheType";

    // 记录彩种编号与彩种Bean的对应关系
    public Map<String, GoldLotteryBean> lotteriesByNo = new LinkedHashMap<String, GoldLotteryBean>();

    // 记录彩种页面里面显示的彩种编号列表信息
    public String[] hallLotNos = new String[]{"","2007","1009","2009","1001","2001",
            "1804", "1007", "2801"};
    // 记录所有的彩种编号
    public String[] allLotNos = new String[] {
            "","2007","1009","2009","1001","jczq","jclq","2001",
            "1804", "1007", "2801","gq"};
    /**
     * Twelve numbers that give both the default list order and the argument passed to
     * JsonUtils.parseMap; every entry has a key in the icon, name and description maps below.
     */
    public String[] defaultLotNos = new String[] {
            "jczq","jclq", "gq","jzdg","2801","2007",
            "1007", "1001", "2001", "1009", "1804","2009"};
    // 彩种编号对应的页面
    public HashMap<String,Class> lotteryClasses = new GoldLotteryActivityMap(this);
    // 加奖角标图片名对应的图标
    public HashMap<String,Integer> imageResIds = new GoldLotteryAddIconMap(this);

    // 页面要显示的彩种的图标
    public HashMap<String,Integer> lotteryIcons = new HashMap<String, Integer>(){{
        // A lottery number missing here gives a null icon in both the default and the parsed
        // beans.
        put("2801", R.drawable.gold_hall_lc);
        put("2007", R.drawable.gold_hall_fc);
        put("1007", R.drawable.gold_hall_sd);
        put("1009", R.drawable.gold_hall_ff);
        put("1001", R.drawable.gold_hall_ssq);
        put("2001", R.drawable.gold_hall_dlt);
        put("2009", R.drawable.gold_hall_ps);
        put("1804", R.drawable.gold_hall_ffc);
        put("jczq", R.drawable.gold_hall_jczq);
        put("jclq", R.drawable.gold_hall_jclq);
        put("gq", R.drawable.gold_hall_dz);
        put("jzdg", R.drawable.gold_hall_jzdg);
    }};

    // 页面要显示的彩种的名称
    public HashMap<String,String> lotteryNames = new HashMap<String, String>(){{
        put("2801", "老时时彩");
        put("2007", "通软福彩");
        put("1007", "福彩3D");
        put("1009", "上海风采");
        put("1001", "双色球");
        put("2001", "超级大乐透");
        put("2009", "排列3/5");
        put("1804", "凤翔分分彩");
        put("jczq", "竞彩足球");
        put("jclq", "竞彩篮球");
        // "gq" and "jzdg" share the same display name and description.
        put("gq", "单关定胆");
        put("jzdg", "单关定胆");
    }};

    // 页面要显示的彩种的文字说明
    public HashMap<String,String> lotteryDescriptions = new HashMap<String, String>(){{
        put("2801", "购买老时时彩");
        put("2007", "购买通软福彩");
        put("1007", "购买福彩3D");
        put("1009", "购买上海风采");
        put("1001", "购买双色球");
        put("2001", "购买超级大乐透");
        put("2009", "购买排列3/5");
        put("1804", "购买凤翔分分彩");
        put("jczq", "购买竞彩足球");
        put("jclq", "购买竞彩篮球");
        put("gq", "购买单关定胆");
        put("jzdg", "购买单关定胆");
    }};

    // 所有彩种的状态码
    public HashMap<String,Integer> lotteryStatusCodes = new HashMap<String, Integer>(){{
        // Every lottery has status code 1.
        put("2801", 1);
        put("2007", 1);
        put("1007", 1);
        put("1009", 1);
        put("1001", 1);
        put("2001", 1);
        put("2009", 1);
        put("1804", 1);
        put("jczq", 1);
        put("jclq", 1);
        put("gq", 1);
        put("jzdg", 1);
    }};


    /**
     * Saved keys win whenever at least one parses; an empty or missing cache falls back to the
     * defaults.
     */
    public List<GoldLotteryBean> getLotteries()
    {
        List<GoldLotteryBean> formatSeriesData = readSavedLotteries();

        if(formatSeriesData == null ||formatSeriesData.size() == 0)
        {
            return buildDefaultLotteries();
        }

        return formatSeriesData;
    }

    /**
     * 在本地创建一个默认的彩种列表页面数据集合
     */
    private List<GoldLotteryBean> buildDefaultLotteries()
    {
        // One bean per defaultLotNos entry, in that order, filled only from the local maps.
        List<GoldLotteryBean> allLotteries = new ArrayList<GoldLotteryBean>();

        for(int i = 0 ;i < defaultLotNos.length ; i++){
            String lotNo = defaultLotNos[i];
            GoldLotteryBean goldLotteryBean = new GoldLotteryBean();
            goldLotteryBean.setLotNo(lotNo);
            goldLotteryBean.setLotteryIcon(lotteryIcons.get(lotNo));
            goldLotteryBean.setLotteryName(lotteryNames.get(lotNo));
            goldLotteryBean.setDescription(lotteryDescriptions.get(lotNo));
            allLotteries.add(goldLotteryBean);
        }

        return allLotteries;

    }

    /**
     * 从服务器上获取彩种信息时，在这里解析其中的JSON内容
     */
    public List<GoldLotteryBean> parseLotteries(ReturnBean returnBean)
    {
        // Returns an empty list for a null response. If an exception occurs, it returns the beans
        // added so far and skips saving the key string.
        List<GoldLotteryBean> resultList = new ArrayList<GoldLotteryBean>();

        if (returnBean != null){

            try {
                LinkedHashMap<String, GoldLotteryBean> goldLotteryBeanMap
                        = JsonUtils.parseMap(returnBean.getResult(), GoldLotteryBean.class, defaultLotNos);
                Set<Map.Entry<String, GoldLotteryBean>> entrySet = goldLotteryBeanMap.entrySet();
                Iterator iterators = entrySet.iterator();
                StringBuffer strBuff = new StringBuffer();

                while (iterators.hasNext()){
                    Map.Entry<String, GoldLotteryBean> entry = (Map.Entry<String, GoldLotteryBean>) iterators.next();
                    String key = entry.getKey();
                    // Looks the bean up again by key; this is the same value as entry.getValue().
                    GoldLotteryBean bean = goldLotteryBeanMap.get(key);
                    strBuff.append(key);
                    strBuff.append(":");

                    GoldLotteryBean fullBean = fillLotteryInfo(bean, key);
                    resultList.add(fullBean);
                    // Entries accumulate across calls; a repeated lottery number replaces the
                    // earlier bean.
                    lotteriesByNo.put(key, fullBean);
                }
                if (!TextUtils.isEmpty(strBuff.toString())) {
                    strBuff.substring(0, strBuff.length() - 1);
                }
                // Stores keys such as "jczq:jclq:"; the trailing ":" is harmless because split
                // drops the final empty piece.
                shellRW.putString("goldLotteryHallData", cacheTypeKey, strBuff.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultList;
    }

    /**
     * 给从服务器上获取到Bean的实体添加必要的信息
     * @param key 彩种编号
     */
    private GoldLotteryBean fillLotteryInfo(GoldLotteryBean returnBean, String key){

        // Only lotNo, icon and name change here. The other setters write back the bean's own
        // server values, so the description stays the server's, not the local one.
        returnBean.setLotNo(key);
        returnBean.setLotteryIcon(lotteryIcons.get(key));
        returnBean.setLotteryName(lotteryNames.get(key));
        returnBean.setDescription(returnBean.getDescription());
        returnBean.setStatus(returnBean.getStatus());
        returnBean.setLimit(returnBean.getLimit());
        returnBean.setPersent(returnBean.getPersent());
        returnBean.setImg(returnBean.getImg());
        returnBean.setUrl(returnBean.getUrl());
        return returnBean;

    }

    /**
     * 从本地读取缓存中的彩种信息
     */
    private List<GoldLotteryBean> readSavedLotteries()
    {
        // Rebuilt beans get only the lottery number plus local icon, name and description;
        // server-only fields such as status, limit, img and url are not restored.
        List<GoldLotteryBean> formatSeriesData = new ArrayList<GoldLotteryBean>();
        try {
            String cacheData = "";
            SharedPreferences sharePreferences = shellRW.getPreferences("goldLotteryHallData");
            if (sharePreferences != null) {
                cacheData = sharePreferences.getString(cacheTypeKey, "");
            }
            if (!TextUtils.isEmpty(cacheData)) {
                // For example, "2007:1009:" splits into "2007" and "1009", giving two beans in
                // that order.
                String[] keys = cacheData.split(":");
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    GoldLotteryBean bean = new GoldLotteryBean();
                    bean.setLotNo(key);
                    bean.setLotteryIcon(lotteryIcons.get(key));
                    bean.setLotteryName(lotteryNames.get(key));
                    bean.setDescription(lotteryDescriptions.get(key));
                    formatSeriesData.add(bean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return formatSeriesData;
    }
}
