package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the version (update) query.
 */
public interface VersionUpdateCallback {

    /**
     * Reply of the version query. Services call onVersionResult; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onVersionResult(ReturnBean returnBean, String requestTag) {
        onResult(returnBean, requestTag);
    }

    default void onResult(ReturnBean returnBean, String requestTag) {
    }
}
