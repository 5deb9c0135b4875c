/*
 * Passes three kinds of fixed-number replies to screens: a query reply, a list of saved bets and
 * the reply to an action. Each goes through one default that forwards to an empty end method. A
 * screen may override either name of a pair; overriding the first name stops the call from
 * reaching the second.
 */
package callbacks;

import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the "my double colour ball" (fixed numbers) requests.
 */
public interface MySsqCallback {

    /**
     * Reply of the query.
     * Services call onMySsqQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMySsqQueryResult(ReturnBean returnBean, String requestTag) {
        onServiceResponse(returnBean, requestTag);
    }

    default void onServiceResponse(ReturnBean returnBean, String requestTag) {
    }

    /**
     * Saved bets.
     * Services call onBetListLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBetListLoaded(List<BetQueryBean> betList, ReturnBean returnBean) {
        // Unlike the other two entries, this one carries no requestTag, so a screen cannot tell
        // two saved-bet loads apart by tag.
        onBetQuery(betList, returnBean);
    }

    default void onBetQuery(List<BetQueryBean> betList, ReturnBean returnBean) {
    }

    /**
     * Reply of a reactivation or bet.
     * Services call onMySsqActionResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMySsqActionResult(ReturnBean returnBean, String requestTag) {
        onOrderResponse(returnBean, requestTag);
    }

    default void onOrderResponse(ReturnBean returnBean, String requestTag) {
    }
}
