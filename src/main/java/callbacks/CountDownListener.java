package callbacks;

/**
 * Ticks of a count-down started by CommonService.
 */
public interface CountDownListener {

    /**
     * Seconds left (-1 when the count-down ends) of the count-down started under the tag.
     */
    void onUpdateDownCountTime(long secondsLeft, String requestTag);
}
