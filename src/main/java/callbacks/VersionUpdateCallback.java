/*
 * Declares the version reply as a two-step default chain: onVersionResult forwards unchanged to
 * the empty onResult. A screen that overrides either receives the reply, and one that overrides
 * neither drops it.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the version (update) query.
 */
public interface VersionUpdateCallback {

    /**
     * Reply of the version query.
     * Services call onVersionResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onVersionResult(ReturnBean returnBean, String requestTag) {
        onResult(returnBean, requestTag);
    }

    default void onResult(ReturnBean returnBean, String requestTag) {
    }
}
