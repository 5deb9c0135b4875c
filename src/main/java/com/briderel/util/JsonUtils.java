/*
 * Wraps fastjson so that callers never see a parse exception. Value getters take (key, json) and
 * give "" on any failure. Object parsers give null, and list and map parsers give an empty or
 * partly filled collection. Many public names are aliases of one method each.
 */
package com.briderel.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 工具（fastjson）。
 * 取值方法的参数顺序是（键, JSON 文本），取不到时返回 ""；值是对象或数组时返回它的 JSON 文本。
 * 转对象的方法在文本为空或格式不对时返回 null（单个对象）或空列表（列表）。
 */
public class JsonUtils {

    /* ---------------- 取值 ---------------- */

    public static String getJsonValue(String key, String json) {
        // A null key returns "" before any parsing.
        if (TextUtils.isEmpty(json) || key == null) {
            return "";
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return "";
            }
            // getString turns a nested object or array into its JSON text, and a number into its
            // digits.
            String value = object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getString(String key, String json) {
        return getJsonValue(key, json);
    }

    public static String getValue(String key, String json) {
        return getJsonValue(key, json);
    }

    public static String getField(String key, String json) {
        return getJsonValue(key, json);
    }

    /** 把一个 JSON 对象的各项读成 键 → 文本 的有序表。 */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                for (String key : object.keySet()) {
                    // Values are stored as text, so nested objects become JSON strings; a parse
                    // error returns an empty map.
                    map.put(key, object.getString(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /* ---------------- 对象 ---------------- */

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Fields missing from the JSON keep the defaults of clazz.
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> T parseBean(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    /** 取 JSON 对象里 key 的值，再转成对象。 */
    public static <T> T parseObject(String key, String json, Class<T> clazz) {
        // Parses twice: first to pull the value as text, then to bind that text; a missing key
        // gives "" and so null.
        return parseObject(getJsonValue(key, json), clazz);
    }

    public static <T> T parseObjectByKey(String key, String json, Class<T> clazz) {
        return parseObject(key, json, clazz);
    }

    /**
     * 购彩大厅的彩种信息：JSON 对象按彩种编号给出各彩种，按回复里的顺序转成 编号 → 对象 的有序表，
     * 只留 lotteries 里有的彩种（lotteries 为 null 时全留）。
     */
    public static <T> LinkedHashMap<String, T> parseLotteryList(String json, Class<T> clazz, Map<String, ?> lotteries) {
        LinkedHashMap<String, T> map = new LinkedHashMap<String, T>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            // OrderedField keeps keys in reply order, so the map lists lotteries as the server
            // sent them.
            JSONObject object = JSON.parseObject(json, Feature.OrderedField);
            if (object == null) {
                return map;
            }
            for (String lotno : object.keySet()) {
                JSONObject item = object.getJSONObject(lotno);
                // Entries whose value is not an object, or whose number is not a key of lotteries,
                // are skipped.
                if (item != null && (lotteries == null || lotteries.containsKey(lotno))) {
                    map.put(lotno, item.toJavaObject(clazz));
                }
            }
        } catch (Exception e) {
            // The map is filled as the loop goes, so an exception partway returns the entries
            // added before it.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 把一个 JSON 对象的各项转成 键 → 对象 的有序表。keys 不为 null 时只取这些键，并按它的顺序；
     * 没有的键跳过。
     */
    public static <T> LinkedHashMap<String, T> parseMap(String json, Class<T> clazz, String[] keys) {
        LinkedHashMap<String, T> map = new LinkedHashMap<String, T>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            // Parsed without OrderedField, so when keys is null the order is whatever the parsed
            // object's key set gives.
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return map;
            }
            // With keys given, their order wins and duplicates are written once, e.g. keys
            // {"b","a"} gives b then a.
            Iterable<String> order = keys != null ? java.util.Arrays.asList(keys) : object.keySet();
            for (String key : order) {
                JSONObject item = object.getJSONObject(key);
                if (item != null) {
                    map.put(key, item.toJavaObject(clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /* ---------------- 列表 ---------------- */

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<T>();
        }
        try {
            List<T> list = JSON.parseArray(json, clazz);
            // Always returns a list the caller can iterate, never null.
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<T>();
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /** 数组的数组（如按日期分组的比赛）转成列表的列表。 */
    public static <T> List<List<T>> parseNestedList(String json, Class<T> clazz) {
        List<List<T>> groups = new ArrayList<List<T>>();
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        try {
            JSONArray array = JSON.parseArray(json);
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    JSONArray group = array.getJSONArray(i);
                    // A null inner value becomes an empty group, so group indexes still line up
                    // with the outer array.
                    groups.add(group == null ? new ArrayList<T>() : group.toJavaList(clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    public static <T> List<List<T>> parseGroupedList(String json, Class<T> clazz) {
        return parseNestedList(json, clazz);
    }
}
