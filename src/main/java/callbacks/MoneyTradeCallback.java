/*
 * Delivers record-query replies to screens through chains of default methods: bets, group-buy
 * joins, chases, account details and the issues of one chase, plus several plain replies. A
 * service calls the first name of a chain and each default passes its arguments unchanged to the
 * next, so an implementor receives the call at the first name in the chain that it overrides. The
 * list chains end in empty methods. The four plain-reply chains end by calling onReturnResult when
 * the object also implements AnalysisCallback2. No state is kept; the methods only pass their
 * arguments along.
 */
package callbacks;

import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;

import java.util.List;

/**
 * Replies of the betting, chase and account record queries.
 */
public interface MoneyTradeCallback {

    /**
     * Bet records.
     * Services call onBetQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBetQueryResult(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
        // A reply entering here reaches onBetQuerySuccess with its list, reply and tag untouched,
        // because no step in between reads or checks them.
        onBetQueryList(betList, returnBean, requestTag);
    }

    default void onBetQueryList(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
        onBetQuerySuccess(betList, returnBean, requestTag);
    }

    default void onBetQuerySuccess(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Group-buy (join) records.
     * Services call onBetQueryListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBetQueryListResult(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
        // Join records take a different path from bet records and never reach onBetQuerySuccess,
        // so a screen that shows both must override a name in each chain.
        onRecentBetList(betList, returnBean, requestTag);
    }

    default void onRecentBetList(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
        onJoinQuerySuccess(betList, returnBean, requestTag);
    }

    default void onJoinQuerySuccess(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
        onBetListResult(betList, returnBean, requestTag);
    }

    /**
     * End of the join chain. It is empty, so join records go nowhere unless this name or an
     * earlier one is overridden.
     */
    default void onBetListResult(List<BetQueryBean> betList, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Chase (track) records.
     * Services call onTrackQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onTrackQueryResult(List<TrackQueryBean> trackList, ReturnBean returnBean, String requestTag) {
        onTrackQueryList(trackList, returnBean, requestTag);
    }

    default void onTrackQueryList(List<TrackQueryBean> trackList, ReturnBean returnBean, String requestTag) {
        onTrackQuerySuccess(trackList, returnBean, requestTag);
    }

    default void onTrackQuerySuccess(List<TrackQueryBean> trackList, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Account detail records.
     * Services call onAccountDetailResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onAccountDetailResult(List<AccountDetailQureyBean> detailList, ReturnBean returnBean, String requestTag) {
        onAccountDetailList(detailList, returnBean, requestTag);
    }

    default void onAccountDetailList(List<AccountDetailQureyBean> detailList, ReturnBean returnBean, String requestTag) {
        onAccountDetailSuccess(detailList, returnBean, requestTag);
    }

    default void onAccountDetailSuccess(List<AccountDetailQureyBean> detailList, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Issues of one chase.
     * Services call onTrackListDetailResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onTrackListDetailResult(List<TrackListDetailBean> detailList, ReturnBean returnBean, String requestTag) {
        onTrackListDetail(detailList, returnBean, requestTag);
    }

    default void onTrackListDetail(List<TrackListDetailBean> detailList, ReturnBean returnBean, String requestTag) {
        onTrackDetailSuccess(detailList, returnBean, requestTag);
    }

    default void onTrackDetailSuccess(List<TrackListDetailBean> detailList, ReturnBean returnBean, String requestTag) {
        // This onTrackDetailResult takes a list and is a different overload from the
        // onTrackDetailResult further down that takes only a ReturnBean. Overriding one does not
        // catch calls made to the other.
        onTrackDetailResult(detailList, returnBean, requestTag);
    }

    default void onTrackDetailResult(List<TrackListDetailBean> detailList, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a record query.
     * Services call onQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onQueryResult(ReturnBean returnBean, String requestTag) {
        onTradeResult(returnBean, requestTag);
    }

    default void onTradeResult(ReturnBean returnBean, String requestTag) {
        onReturnSuccess(returnBean, requestTag);
    }

    default void onReturnSuccess(ReturnBean returnBean, String requestTag) {
        // Calls the ReturnBean-only onTrackDetailResult, not the list overload, because Java picks
        // the overload by argument types.
        onTrackDetailResult(returnBean, requestTag);
    }

    default void onTrackDetailResult(ReturnBean returnBean, String requestTag) {
        // An implementor that does not also implement AnalysisCallback2 gets nothing from this
        // chain unless it overrides an earlier name.
        if (this instanceof AnalysisCallback2) {
            ((AnalysisCallback2) this).onReturnResult(returnBean, requestTag);
        }
    }

    /**
     * Reply of the lottery list query.
     * Services call onLotteryListResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onLotteryListResult(ReturnBean returnBean, String requestTag) {
        // Lottery list replies share no names with the record-query chain above, although both end
        // in the same AnalysisCallback2 hand-off.
        onMoneyTradeResult(returnBean, requestTag);
    }

    default void onMoneyTradeResult(ReturnBean returnBean, String requestTag) {
        onTradeStatusResult(returnBean, requestTag);
    }

    default void onTradeStatusResult(ReturnBean returnBean, String requestTag) {
        onReturnUpdate(returnBean, requestTag);
    }

    default void onReturnUpdate(ReturnBean returnBean, String requestTag) {
        if (this instanceof AnalysisCallback2) {
            ((AnalysisCallback2) this).onReturnResult(returnBean, requestTag);
        }
    }

    /**
     * Reply of a delete or detail request.
     * Services call onDeleteResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onDeleteResult(ReturnBean returnBean, String requestTag) {
        // Delete replies and detail replies both enter here and are not told apart in this
        // interface. requestTag travels unchanged to whichever name the screen overrides, so the
        // screen can check it there.
        onDetailResult(returnBean, requestTag);
    }

    default void onDetailResult(ReturnBean returnBean, String requestTag) {
        onMoneyTradeDetailResult(returnBean, requestTag);
    }

    default void onMoneyTradeDetailResult(ReturnBean returnBean, String requestTag) {
        onTradeActionResult(returnBean, requestTag);
    }

    default void onTradeActionResult(ReturnBean returnBean, String requestTag) {
        onReturnDetail(returnBean, requestTag);
    }

    default void onReturnDetail(ReturnBean returnBean, String requestTag) {
        // Same hand-off as the other plain-reply chains: the reply goes to
        // AnalysisCallback2.onReturnResult only when this object implements that interface.
        if (this instanceof AnalysisCallback2) {
            ((AnalysisCallback2) this).onReturnResult(returnBean, requestTag);
        }
    }
}
