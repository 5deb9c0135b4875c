/*
 * Reports request progress and replies to screens. Start and cancel are empty hooks. A finished
 * reply passes onRequestFinished, onRequestSuccess and onReturnBeanReceived. A configuration reply
 * passes four names and ends at onResult. Implementors override only the hooks they show, and
 * every hook left alone does nothing.
 */
package callbacks;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

/**
 * Progress and replies of the system (configuration) requests.
 */
public interface RequestCallback {

    /**
     * A request started.
     * Screens that show it override this.
     */
    default void onRequestStart() {
    }

    /**
     * A request finished with the reply.
     * Services call onRequestFinished. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRequestFinished(ReturnBean returnBean) {
        // Every finished reply goes through onRequestSuccess whatever it holds. No step checks the
        // reply, so an override must examine the ReturnBean itself.
        onRequestSuccess(returnBean);
    }

    default void onRequestSuccess(ReturnBean returnBean) {
        onReturnBeanReceived(returnBean);
    }

    default void onReturnBeanReceived(ReturnBean returnBean) {
    }

    /**
     * A request was cancelled.
     * Screens that show it override this.
     */
    default void onRequestCancel() {
    }

    /**
     * Reply of a system configuration query.
     * Services call onSystemFail. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onSystemFail(ReturnBean returnBean, String requestTag) {
        // Each configuration reply reaches onResult with its requestTag unless an earlier name is
        // overridden, and no step inspects the reply on the way.
        onSystemConfigResult(returnBean, requestTag);
    }

    default void onSystemConfigResult(ReturnBean returnBean, String requestTag) {
        onSingleResult(returnBean, requestTag);
    }

    default void onSingleResult(ReturnBean returnBean, String requestTag) {
        onResult(returnBean, requestTag);
    }

    default void onResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of an analysis query.
     * Screens that show it override this.
     */
    default void onAnalysisFail(BaseBean bean, String requestTag) {
    }

    /**
     * The user information changed and should be shown again.
     * Screens that show it override this.
     */
    default void refreshUserInfo() {
    }
}
