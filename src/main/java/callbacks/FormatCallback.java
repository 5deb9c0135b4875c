/*
 * Passes home format replies to screens through three two-step default chains. A screen reads each
 * reply under either name of its chain. Nothing in the interface looks at the reply or its code,
 * so handlers must check it.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the home format (layout) queries.
 */
public interface FormatCallback {

    /**
     * Reply of the format table query.
     * Services call onErrorResponse. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onErrorResponse(ReturnBean returnBean, String requestTag) {
        onBindInfoResult(returnBean, requestTag);
    }

    default void onBindInfoResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a format change.
     * Services call onEmptyResponse. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onEmptyResponse(ReturnBean returnBean, String requestTag) {
        onModifyInfoResult(returnBean, requestTag);
    }

    default void onModifyInfoResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the user format table query.
     * Services call onFailResponse. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onFailResponse(ReturnBean returnBean, String requestTag) {
        // onUserInfoUpdated(ReturnBean, String) is also a default in DirectPayCallback. A screen
        // implementing both interfaces must override it, and receives both replies in that one
        // method.
        onUserInfoUpdated(returnBean, requestTag);
    }

    default void onUserInfoUpdated(ReturnBean returnBean, String requestTag) {
    }
}
