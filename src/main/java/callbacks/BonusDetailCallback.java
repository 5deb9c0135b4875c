/*
 * Passes bonus increase replies to screens: each entry forwards the reply and tag unchanged to one
 * empty method that a screen may override.
 */
package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the bonus increase queries.
 */
public interface BonusDetailCallback {

    /**
     * Reply of the query.
     * Services call onCurrentMoneyResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onCurrentMoneyResult(ReturnBean returnBean, String requestTag) {
        onReturnSuccess(returnBean, requestTag);
    }

    default void onReturnSuccess(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Kept for the screens that override it; BonusIncreasedService sends a refused or empty reply
     * to the screens' errorCallBack (AnalysisCallback2) instead, which closes their progress dialog.
     */
    default void onBonusIncreasedResult(ReturnBean returnBean, String requestTag) {
        // Runs only when some caller invokes onBonusIncreasedResult directly.
        onEmptyResult(returnBean, requestTag);
    }

    default void onEmptyResult(ReturnBean returnBean, String requestTag) {
    }
}
