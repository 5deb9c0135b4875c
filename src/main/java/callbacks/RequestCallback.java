package callbacks;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

/**
 * Progress and replies of the system (configuration) requests.
 */
public interface RequestCallback {

    /**
     * A request started. Screens that show it override this.
     */
    default void onRequestStart() {
    }

    /**
     * A request finished with the reply. Services call onRequestFinished; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onRequestFinished(ReturnBean returnBean) {
        onRequestSuccess(returnBean);
    }

    default void onRequestSuccess(ReturnBean returnBean) {
        onReturnBeanReceived(returnBean);
    }

    default void onReturnBeanReceived(ReturnBean returnBean) {
    }

    /**
     * A request was cancelled. Screens that show it override this.
     */
    default void onRequestCancel() {
    }

    /**
     * Reply of a system configuration query. Services call onSystemFail; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onSystemFail(ReturnBean returnBean, String requestTag) {
        onSystemConfigResult(returnBean, requestTag);
    }

    default void onSystemConfigResult(ReturnBean returnBean, String requestTag) {
        onSingleResult(returnBean, requestTag);
    }

    default void onSingleResult(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of an analysis query. Screens that show it override this.
     */
    default void onAnalysisFail(BaseBean bean, String requestTag) {
    }

    /**
     * The user information changed and should be shown again. Screens that show it override this.
     */
    default void refreshUserInfo() {
    }
}
