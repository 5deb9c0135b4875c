package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Told when a request fails before any reply can be read, and given the replies no other callback of the screen takes.
 */
public interface AnalysisCallback2 {

    /**
     * The request failed: nothing came back, or the reply could not be read.
     */
    void errorCallBack(String requestName, String errorCode, String message, String requestTag);

    /**
     * A reply that reached none of the other callback methods the screen overrides.
     * Screens that show it override this.
     */
    default void onReturnResult(ReturnBean returnBean, String requestTag) {
    }
}
