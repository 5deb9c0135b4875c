/*
 * Routes lottery replies from LotteryService to screens through six default chains: batch code
 * with status, batch code alone, draw results, lottery-keyed replies, tag-first bet replies and
 * order queries. Each link passes its arguments on unchanged, and the first overridden name stops
 * the walk unless it calls LotteryCallback.super. Several names are overloaded across chains and
 * differ only in parameters. An override with the wrong parameter list silently lands in another
 * chain or in none.
 */
package callbacks;

import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the lottery queries and bets sent through LotteryService.
 */
public interface LotteryCallback {

    /**
     * Current batch (issue) with its state: -1 the issue is on sale, 0 there is none now.
     * Services call onBatchCodeResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBatchCodeResult(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        // batchStatus is forwarded as given and never tested, so handlers tell the -1 and 0 cases
        // apart themselves.
        onBatchCodeStatus(batchCode, batchStatus, requestTag);
    }

    default void onBatchCodeStatus(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onBatchCodeIndexed(batchCode, batchStatus, requestTag);
    }

    default void onBatchCodeIndexed(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onBatchCodeUpdate(batchCode, batchStatus, requestTag);
    }

    default void onBatchCodeUpdate(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onCurrentBatchCodeLoaded(batchCode, batchStatus, requestTag);
    }

    default void onCurrentBatchCodeLoaded(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onBatchCodeLoaded(batchCode, batchStatus, requestTag);
    }

    default void onBatchCodeLoaded(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        currentBatchCodeCallBack(batchCode, batchStatus, requestTag);
    }

    default void currentBatchCodeCallBack(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onBatchCodeUpdated(batchCode, batchStatus, requestTag);
    }

    default void onBatchCodeUpdated(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
        onCurrentBatchCode(batchCode, batchStatus, requestTag);
    }

    /**
     * End of the status chain. This three-argument onCurrentBatchCode is a different method from
     * the two-argument entry below, so a status reply never enters that chain.
     */
    default void onCurrentBatchCode(CurrentBatchCodeBean batchCode, int batchStatus, String requestTag) {
    }

    /**
     * Current batch (issue).
     * Services call onCurrentBatchCode. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onCurrentBatchCode(CurrentBatchCodeBean batchCode, String requestTag) {
        // The two-argument chain reuses the names onBatchCodeUpdated, onBatchCodeLoaded,
        // onBatchCodeResult and onCurrentBatchCodeLoaded from the status chain. Java picks the
        // overload by parameter list, so each call here stays in this chain.
        onBatchCodeUpdated(batchCode, requestTag);
    }

    default void onBatchCodeUpdated(CurrentBatchCodeBean batchCode, String requestTag) {
        onBatchCode(batchCode, requestTag);
    }

    default void onBatchCode(CurrentBatchCodeBean batchCode, String requestTag) {
        onCurrentBatchCodeUpdate(batchCode, requestTag);
    }

    default void onCurrentBatchCodeUpdate(CurrentBatchCodeBean batchCode, String requestTag) {
        onBatchCodeLoaded(batchCode, requestTag);
    }

    default void onBatchCodeLoaded(CurrentBatchCodeBean batchCode, String requestTag) {
        onBatchCodeResult(batchCode, requestTag);
    }

    default void onBatchCodeResult(CurrentBatchCodeBean batchCode, String requestTag) {
        batchCodeCallBack(batchCode, requestTag);
    }

    default void batchCodeCallBack(CurrentBatchCodeBean batchCode, String requestTag) {
        onCurrentBatchCodeLoaded(batchCode, requestTag);
    }

    /**
     * End of the batch code chain; a screen overriding no name in it drops the reply.
     */
    default void onCurrentBatchCodeLoaded(CurrentBatchCodeBean batchCode, String requestTag) {
    }

    /**
     * Draw results (prize info) of the latest issues, with the batch the list was asked for.
     * Services call onPrizeInfoLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onPrizeInfoLoaded(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        // Neither the list nor the batch code is checked, so an empty or null list reaches the
        // handler as it came.
        onPrizeInfo(prizeInfoList, batchCode, requestTag);
    }

    default void onPrizeInfo(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        onPrizeInfoResult(prizeInfoList, batchCode, requestTag);
    }

    default void onPrizeInfoResult(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        onPrizeLoaded(prizeInfoList, batchCode, requestTag);
    }

    default void onPrizeLoaded(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        onPrizeInfoUpdate(prizeInfoList, batchCode, requestTag);
    }

    default void onPrizeInfoUpdate(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        onPrizeListLoaded(prizeInfoList, batchCode, requestTag);
    }

    default void onPrizeListLoaded(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        prizeInfoCallBack(prizeInfoList, batchCode, requestTag);
    }

    default void prizeInfoCallBack(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
        onPrizeInfoList(prizeInfoList, batchCode, requestTag);
    }

    /**
     * End of the draw results chain; replies not taken above are dropped.
     */
    default void onPrizeInfoList(List<PrizeInfoBean> prizeInfoList, String batchCode, String requestTag) {
    }

    /**
     * Reply of a bet or query sent for a lottery: the lottery number, the reply and the tag.
     * Services call onRequestReturned. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onRequestReturned(String lotNo, ReturnBean returnBean, String requestTag) {
        // This three-argument onBetResult is unrelated to GoldConfigCallback.onBetResult, whose
        // parameters differ, so a screen implementing both overrides them separately.
        onBetResult(lotNo, returnBean, requestTag);
    }

    default void onBetResult(String lotNo, ReturnBean returnBean, String requestTag) {
        // onRequestResult and onKeyedReturn here have two-argument twins in the tag-first chain
        // below. The parameter count alone keeps the two chains apart.
        onRequestResult(lotNo, returnBean, requestTag);
    }

    default void onRequestResult(String lotNo, ReturnBean returnBean, String requestTag) {
        onReturnMessage(lotNo, returnBean, requestTag);
    }

    default void onReturnMessage(String lotNo, ReturnBean returnBean, String requestTag) {
        onKeyedReturn(lotNo, returnBean, requestTag);
    }

    default void onKeyedReturn(String lotNo, ReturnBean returnBean, String requestTag) {
        onReturnKeyedTagged(lotNo, returnBean, requestTag);
    }

    default void onReturnKeyedTagged(String lotNo, ReturnBean returnBean, String requestTag) {
        onLotteryResponse(lotNo, returnBean, requestTag);
    }

    default void onLotteryResponse(String lotNo, ReturnBean returnBean, String requestTag) {
        // This onOrderResult takes the lottery number first, so it is not the order query chain's
        // onOrderResult(ReturnBean, String).
        onOrderResult(lotNo, returnBean, requestTag);
    }

    default void onOrderResult(String lotNo, ReturnBean returnBean, String requestTag) {
        onNoticeResponse(lotNo, returnBean, requestTag);
    }

    default void onNoticeResponse(String lotNo, ReturnBean returnBean, String requestTag) {
        onReturnDataLoaded(lotNo, returnBean, requestTag);
    }

    default void onReturnDataLoaded(String lotNo, ReturnBean returnBean, String requestTag) {
        requestReturned(lotNo, returnBean, requestTag);
    }

    default void requestReturned(String lotNo, ReturnBean returnBean, String requestTag) {
        onLotteryInfoResult(lotNo, returnBean, requestTag);
    }

    /**
     * End of the lottery-keyed chain; replies reaching it are dropped.
     */
    default void onLotteryInfoResult(String lotNo, ReturnBean returnBean, String requestTag) {
    }

    /**
     * Reply of a bet, keyed by its tag.
     * Services call onBetResultReturned. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onBetResultReturned(String requestTag, ReturnBean returnBean) {
        // The tag comes first in this chain. An override written with (ReturnBean, String)
        // parameters therefore belongs to no name here.
        onCodeResult(requestTag, returnBean);
    }

    default void onCodeResult(String requestTag, ReturnBean returnBean) {
        onKeyedResult(requestTag, returnBean);
    }

    default void onKeyedResult(String requestTag, ReturnBean returnBean) {
        onKeyedReturn(requestTag, returnBean);
    }

    default void onKeyedReturn(String requestTag, ReturnBean returnBean) {
        onReturnResult(requestTag, returnBean);
    }

    default void onReturnResult(String requestTag, ReturnBean returnBean) {
        onLotteryReturn(requestTag, returnBean);
    }

    default void onLotteryReturn(String requestTag, ReturnBean returnBean) {
        onRequestResult(requestTag, returnBean);
    }

    default void onRequestResult(String requestTag, ReturnBean returnBean) {
        onStringReturn(requestTag, returnBean);
    }

    default void onStringReturn(String requestTag, ReturnBean returnBean) {
        onReturnLoaded(requestTag, returnBean);
    }

    default void onReturnLoaded(String requestTag, ReturnBean returnBean) {
        betInfoCallBack(requestTag, returnBean);
    }

    default void betInfoCallBack(String requestTag, ReturnBean returnBean) {
        onJoinInfoResult(requestTag, returnBean);
    }

    default void onJoinInfoResult(String requestTag, ReturnBean returnBean) {
        onResult(requestTag, returnBean);
    }

    /**
     * End of the tag-first chain. This onResult(String, ReturnBean) does not clash with
     * DirectPayCallback.onResult(ReturnBean), which takes other parameters.
     */
    default void onResult(String requestTag, ReturnBean returnBean) {
    }

    /**
     * Reply of an order query.
     * Services call onOrderQueryResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onOrderQueryResult(ReturnBean returnBean, String requestTag) {
        onResponse(returnBean, requestTag);
    }

    default void onResponse(ReturnBean returnBean, String requestTag) {
        onLotteryResult(returnBean, requestTag);
    }

    default void onLotteryResult(ReturnBean returnBean, String requestTag) {
        onReturnBean(returnBean, requestTag);
    }

    default void onReturnBean(ReturnBean returnBean, String requestTag) {
        onReturnTagged(returnBean, requestTag);
    }

    default void onReturnTagged(ReturnBean returnBean, String requestTag) {
        onBetDetailResult(returnBean, requestTag);
    }

    default void onBetDetailResult(ReturnBean returnBean, String requestTag) {
        // onOrderResult(ReturnBean, String) has the same signature as a default in
        // EcoQuickPayCallback. A screen implementing both interfaces must override it, and that
        // one override receives both order queries and bound card lists.
        onOrderResult(returnBean, requestTag);
    }

    default void onOrderResult(ReturnBean returnBean, String requestTag) {
        onReturnCallback(returnBean, requestTag);
    }

    default void onReturnCallback(ReturnBean returnBean, String requestTag) {
        // The reply passes through orderResultCallBackError whether or not it carries an error;
        // nothing on this path inspects the reply.
        orderResultCallBackError(returnBean, requestTag);
    }

    default void orderResultCallBackError(ReturnBean returnBean, String requestTag) {
        onOrderDetailResult(returnBean, requestTag);
    }

    default void onOrderDetailResult(ReturnBean returnBean, String requestTag) {
        // Last stop: a screen that is also an AnalysisCallback2 gets the reply in
        // onReturnResult(ReturnBean, String), and any other screen drops it. That method's
        // parameter order is the reverse of this interface's onReturnResult(String, ReturnBean),
        // so the two never collide.
        if (this instanceof AnalysisCallback2) {
            ((AnalysisCallback2) this).onReturnResult(returnBean, requestTag);
        }
    }

    /**
     * Reply of a recharge made from an order screen.
     * Screens that show it override this.
     */
    default void onRechargeResult(ReturnBean returnBean, String requestTag) {
    }
}
