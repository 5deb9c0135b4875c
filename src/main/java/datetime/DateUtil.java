/*
 * Formats a boxed millisecond timestamp as date and time; a null Long throws when it is unboxed.
 */
package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间的显示格式。
 */
public class DateUtil {

    /** 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"。 */
    public static String format(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
