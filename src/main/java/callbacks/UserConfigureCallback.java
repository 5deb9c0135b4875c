package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the sports lottery user configuration.
 */
public interface UserConfigureCallback {

    /**
     * Reply of the configuration request.
     * Screens that show it override this.
     */
    default void onBetReturn(ReturnBean returnBean, String requestTag) {
    }
}
