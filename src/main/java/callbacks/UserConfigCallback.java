/*
 * Declares the user configuration reply callbacks as default methods. Each entry point a service
 * calls forwards through one or two more names to an empty body. Four chains run side by side: the
 * config query ends in onPhoneTimeSetResult, service time in onConfigUpdateResult, an update in
 * onConfigSettingResult and a change in onConfigStatusResult. A screen receives a reply by
 * overriding any link in its chain. Overriding an earlier link hides the reply from the later
 * ones, and a screen that overrides none drops it.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the user configuration queries.
 */
public interface UserConfigCallback {

    /**
     * Reply of the configuration query.
     * Services call onConfigResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onConfigResult(ReturnBean returnBean, String requestTag) {
        onConfigQueryResult(returnBean, requestTag);
    }

    default void onConfigQueryResult(ReturnBean returnBean, String requestTag) {
        // A screen that overrides onConfigQueryResult takes the reply, and onPhoneTimeSetResult is
        // never reached.
        onPhoneTimeSetResult(returnBean, requestTag);
    }

    default void onPhoneTimeSetResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the service time query.
     * Services call onServiceTimeResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onServiceTimeResult(ReturnBean returnBean, String requestTag) {
        onHotLineResult(returnBean, requestTag);
    }

    default void onHotLineResult(ReturnBean returnBean, String requestTag) {
        // Service time replies end in onConfigUpdateResult, not in onConfigSettingResult, which
        // ends the update chain.
        onConfigUpdateResult(returnBean, requestTag);
    }

    default void onConfigUpdateResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a configuration update.
     * Services call onConfigUpdated. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onConfigUpdated(ReturnBean returnBean, String requestTag) {
        onNickNameResult(returnBean, requestTag);
    }

    default void onNickNameResult(ReturnBean returnBean, String requestTag) {
        onConfigSettingResult(returnBean, requestTag);
    }

    default void onConfigSettingResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a configuration change.
     * Services call onConfigChanged. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onConfigChanged(ReturnBean returnBean, String requestTag) {
        // A single hop: overriding either name here receives the change reply.
        onConfigStatusResult(returnBean, requestTag);
    }

    default void onConfigStatusResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of the user level query.
     * Screens that show it override this.
     */
    default void onUserLevelResult(ReturnBean returnBean, String requestTag) {
    }
}
