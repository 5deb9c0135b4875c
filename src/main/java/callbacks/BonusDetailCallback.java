package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the bonus increase queries.
 */
public interface BonusDetailCallback {

    /**
     * Reply of the query. Services call onCurrentMoneyResult; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onCurrentMoneyResult(ReturnBean returnBean, String requestTag) {
        onReturnSuccess(returnBean, requestTag);
    }

    default void onReturnSuccess(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a query the server refused or that found nothing. Services call onBonusIncreasedResult; each screen overrides the one of the names below that it
     * uses, and the call is passed down this list until it reaches it.
     */
    default void onBonusIncreasedResult(ReturnBean returnBean, String requestTag) {
        onEmptyResult(returnBean, requestTag);
    }

    default void onEmptyResult(ReturnBean returnBean, String requestTag) {
    }
}
