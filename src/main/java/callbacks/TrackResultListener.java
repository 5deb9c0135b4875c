/*
 * Declares the chase-plan reply callbacks as default methods, so a screen overrides only the reply
 * it shows. Each entry point a service calls forwards its arguments unchanged to a second name
 * with an empty body. A screen that overrides either name receives the reply, and one that
 * overrides neither drops it. The gold order reply has no chain and does nothing unless
 * overridden.
 */
package callbacks;

import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the chase (track) plan queries.
 */
public interface TrackResultListener {

    /**
     * Issues to chase, from the next one on.
     * Services call onBatchCodeListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBatchCodeListResult(List<CurrentBatchCodeBean> batchCodes, String nextBatchCode, String requestTag) {
        // The list and next issue code are handed on as given, null included.
        onBatchCodesReceived(batchCodes, nextBatchCode, requestTag);
    }

    default void onBatchCodesReceived(List<CurrentBatchCodeBean> batchCodes, String nextBatchCode, String requestTag) {
    }

    /**
     * Reply of a chase request.
     * Services call onRequestResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRequestResult(String code, ReturnBean returnBean, String requestTag) {
        handleRequestResult(code, returnBean, requestTag);
    }

    default void handleRequestResult(String code, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a gold order request.
     * Screens that show it override this.
     */
    default void onSingleResult(ReturnBean returnBean, String requestTag) {
    }
}
