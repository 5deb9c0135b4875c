package callbacks;

/**
 * Told when a request fails before any reply can be read.
 */
public interface ServiceErrorCallback {

    /**
     * The request failed: nothing came back, or the reply could not be read.
     */
    void errorCallBack(String requestName, String errorCode, String message, String requestTag);
}
