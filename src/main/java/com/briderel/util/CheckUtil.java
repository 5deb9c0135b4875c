/*
 * Groups the input checks used by forms with the sale status of lottery types. The status checks
 * map a lottery number to a setting key through the injected LotteryRegistry and read that key
 * from ShellRW. The input checks are static and return false, or an error text for ID cards,
 * instead of throwing. Names and nicknames measure length with displayLength, where each non-ASCII
 * char counts two.
 */
package com.briderel.util;

import android.text.TextUtils;

import com.briderel.contansts.LotteryRegistry;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.regex.Pattern;

import prefs.ShellRW;

/**
 * 输入校验（用户名、密码、手机号、姓名、身份证号）和彩种开售状态。
 * 彩种开关存在 "caizhongSetting" 分组里，键是 LotteryRegistry.settingKeys 给出的名字：
 * "on" 在售，"off" 停售，没有值表示即将开售。
 */
@Singleton
public class CheckUtil {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]+$");
    /**
     * Code points 0x21 to 0x7e: visible ASCII, with space and control chars excluded.
     */
    private static final Pattern PASSWORD_CHARS = Pattern.compile("^[\\x21-\\x7e]+$");
    /**
     * matches() must cover the whole string, hence the leading and trailing ".*"; HAS_DIGIT works
     * the same way.
     */
    private static final Pattern HAS_LETTER = Pattern.compile(".*[A-Za-z].*");
    private static final Pattern HAS_DIGIT = Pattern.compile(".*\\d.*");
    private static final Pattern NICKNAME = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5]+$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·•]+$");
    private static final Pattern NAME_CHARS = Pattern.compile("^[A-Za-z\\u4e00-\\u9fa5·•\\s]+$");

    /** 身份证前 17 位的加权系数和校验码。 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    @Inject
    private LotteryRegistry lotteryManager;
    @Inject
    private ShellRW rwSharedPreferences;

    /* ---------------- 彩种状态 ---------------- */

    private static String switchValue(LotteryRegistry registry, String lotno, ShellRW shellRW) {
        // Returns "" for a missing registry or store and for a lottery number the registry does
        // not know, so callers treat all three as having no value.
        if (registry == null || shellRW == null) {
            return "";
        }
        String key = registry.settingKeys.get(lotno);
        if (key == null) {
            return "";
        }
        return shellRW.getString("caizhongSetting", key, "");
    }

    /** 彩种已停售。 */
    public boolean isClosed(String lotno, ShellRW shellRW) {
        // Reads through the ShellRW passed in, while checkLottery uses the injected one.
        return "off".equals(switchValue(lotteryManager, lotno, shellRW));
    }

    /** 彩种即将开售（还没有开关值）。 */
    public boolean isWillSale(String lotno, ShellRW shellRW) {
        // An unknown lottery number is never "will sale": the key must exist and only its stored
        // value be empty.
        return lotteryManager != null && lotteryManager.settingKeys.containsKey(lotno)
                && TextUtils.isEmpty(switchValue(lotteryManager, lotno, shellRW));
    }

    /** 彩种在售，可以购买。 */
    public boolean checkLottery(String lotno) {
        return "on".equals(switchValue(lotteryManager, lotno, rwSharedPreferences));
    }

    /* ---------------- 长度 ---------------- */

    /** 按字符数判断长度在 [min, max] 内。 */
    public static boolean isLengthInRange(String text, int min, int max) {
        // Counts UTF-16 chars, so a Chinese character counts one here, unlike displayLength.
        return text != null && text.length() >= min && text.length() <= max;
    }

    public static boolean isPasswordLengthValid(String password, int min, int max) {
        return isLengthInRange(password, min, max);
    }

    /** 汉字算两个字符的长度。 */
    private static int displayLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char above 0x7f counts two, e.g. "张三ab" gives 2 + 2 + 1 + 1 = 6.
            length += text.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    /* ---------------- 用户名与密码 ---------------- */

    /** 用户名：字母、数字、下划线，长度在范围内。 */
    public static boolean isValidUsername(String userName, int min, int max) {
        return isLengthInRange(userName, min, max) && USERNAME.matcher(userName).matches();
    }

    /** 密码：长度在范围内，只含可见的 ASCII 字符，并且字母和数字都要有。 */
    public static boolean isValidPassword(String password, int min, int max) {
        // Rejects input with letters only or digits only, e.g. "abcdef" has no digit and fails.
        return isLengthInRange(password, min, max) && PASSWORD_CHARS.matcher(password).matches()
                && HAS_LETTER.matcher(password).matches() && HAS_DIGIT.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password, int min, int max) {
        return isValidPassword(password, min, max);
    }

    public static boolean checkMixedPassword(String password, int min, int max) {
        return isValidPassword(password, min, max);
    }

    /** 已有的支付密码：长度在范围内，只含可见的 ASCII 字符。 */
    public static boolean checkPayPassword(String password, int min, int max) {
        return isLengthInRange(password, min, max) && PASSWORD_CHARS.matcher(password).matches();
    }

    /** 昵称：汉字、字母、数字、下划线，汉字算两个字符，长度在范围内。 */
    public static boolean checkNickName(String nickName, int min, int max) {
        // The regex runs before the length count, so the count only ever sees letters, digits,
        // underscore and Chinese characters.
        if (TextUtils.isEmpty(nickName) || !NICKNAME.matcher(nickName).matches()) {
            return false;
        }
        int length = displayLength(nickName);
        return length >= min && length <= max;
    }

    /* ---------------- 手机号 ---------------- */

    public static boolean isMobileNumber(String phone) {
        // Trims first, so a number with surrounding spaces still passes.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /* ---------------- 姓名 ---------------- */

    /** 姓名只含汉字、字母、间隔号和空格。 */
    public static boolean hasValidNameChars(String name) {
        return name != null && NAME_CHARS.matcher(name).matches();
    }

    /** 姓名全是汉字（可含间隔号）。 */
    public static boolean isAllChinese(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }

    /** 姓名长度，汉字算两个字符。 */
    public static boolean isNameLengthValid(String name, int min, int max) {
        if (name == null) {
            return false;
        }
        int length = displayLength(name);
        return length >= min && length <= max;
    }

    /** 真实姓名：两个以上汉字（可含间隔号）。 */
    public static boolean isValidRealName(String name) {
        // Counts chars, not display length, and the separator dots count too.
        return isAllChinese(name) && name.length() >= 2;
    }

    /* ---------------- 身份证号 ---------------- */

    /**
     * 校验身份证号：合格时返回 "YES"，否则返回给用户看的原因。
     * 18 位号码校验出生日期和末位校验码，15 位旧号码校验出生日期。
     */
    public static String checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "身份证号码不能为空";
        }
        // Uppercasing lets a lowercase final "x" match the 'X' check code.
        String id = idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // Only the first 17 chars of an 18-char number must be digits; the last may be 'X'.
        String body = id.length() == 18 ? id.substring(0, 17) : id;
        // Because this digit check passes first, the date parts given to isValidDate always hold
        // digits and parseInt cannot fail there.
        if (!body.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // An 18-char number holds the birth date as yyyymmdd at positions 6 to 13; a 15-char one
        // holds yymmdd at positions 6 to 11, read as 19yy.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isValidDate(birth)) {
            return "身份证号码中的出生日期无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // The weighted sum mod 11 picks the expected last char, e.g. a remainder of 2 requires
            // 'X'.
            if (ID_CHECK_CODES[sum % 11] != id.charAt(17)) {
                return "身份证号码无效，不是合法的身份证号码";
            }
        }
        return "YES";
    }

    public static String checkIdCardNo(String idCard) {
        return checkIdCard(idCard);
    }

    private static boolean isValidDate(String yyyymmdd) {
        int year = Integer.parseInt(yyyymmdd.substring(0, 4));
        int month = Integer.parseInt(yyyymmdd.substring(4, 6));
        int day = Integer.parseInt(yyyymmdd.substring(6, 8));
        // Years before 1900 are rejected, so 15-char numbers always pass this bound through their
        // "19" prefix.
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Gregorian rule: 2000 is a leap year, 2100 is not.
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int max = month == 2 && leap ? 29 : days[month - 1];
        if (day > max) {
            return false;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Builds today as a yyyymmdd integer, so comparing two integers rejects a birth date in
        // the future, e.g. 20991231 > today.
        int today = now.get(java.util.Calendar.YEAR) * 10000 + (now.get(java.util.Calendar.MONTH) + 1) * 100
                + now.get(java.util.Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day <= today;
    }
}
