/*
 * Formats a millisecond timestamp as a date, building a new formatter on every call.
 */
package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式。
 */
public class DateUtils {

    /** 毫秒时间戳转 "yyyy-MM-dd"。 */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
