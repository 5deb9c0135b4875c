/*
 * Passes two kinds of marketing replies to screens through chains of default methods. A message
 * list enters at onMarketListLoaded and a raw reply enters at onMarketResult. Each default hands
 * its arguments unchanged to the next name, so a screen receives the call at the first name it
 * overrides, and every earlier name simply passes it on. The list chain ends in an empty method,
 * so a list that meets no override is dropped. The reply chain ends by handing the reply to
 * onReturnResult when the same object also implements AnalysisCallback2.
 */
package callbacks;

import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * Replies of the marketing (promotion message) queries.
 */
public interface MarketingCallback {

    /**
     * The marketing messages of the request.
     * Services call onMarketListLoaded. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMarketListLoaded(List<MarketBean> marketList, String requestTag) {
        // An override of any name in this chain stops the pass-down there. To let the call go on,
        // it must call MarketingCallback.super for that same name, which forwards to the next
        // step.
        onMarketingLoaded(marketList, requestTag);
    }

    default void onMarketingLoaded(List<MarketBean> marketList, String requestTag) {
        onMarketData(marketList, requestTag);
    }

    default void onMarketData(List<MarketBean> marketList, String requestTag) {
        onMarketListReturn(marketList, requestTag);
    }

    default void onMarketListReturn(List<MarketBean> marketList, String requestTag) {
        onMarketList(marketList, requestTag);
    }

    default void onMarketList(List<MarketBean> marketList, String requestTag) {
        onMarketingResult(marketList, requestTag);
    }

    default void onMarketingResult(List<MarketBean> marketList, String requestTag) {
        onMarketListResult(marketList, requestTag);
    }

    default void onMarketListResult(List<MarketBean> marketList, String requestTag) {
        updateMarketList(marketList, requestTag);
    }

    default void updateMarketList(List<MarketBean> marketList, String requestTag) {
        onMarketListUpdate(marketList, requestTag);
    }

    default void onMarketListUpdate(List<MarketBean> marketList, String requestTag) {
        onMarketListSuccess(marketList, requestTag);
    }

    /**
     * Last step of the list chain, and it is empty, so any list not taken by an earlier override
     * is discarded without being read.
     */
    default void onMarketListSuccess(List<MarketBean> marketList, String requestTag) {
    }

    /**
     * The reply of the marketing request.
     * Services call onMarketResult. Each screen overrides the one of the names below that it uses,
     * and the call is passed down the list until it reaches that one.
     */
    default void onMarketResult(ReturnBean returnBean, String requestTag) {
        onMarketFail(returnBean, requestTag);
    }

    default void onMarketFail(ReturnBean returnBean, String requestTag) {
        onResultReceived(returnBean, requestTag);
    }

    default void onResultReceived(ReturnBean returnBean, String requestTag) {
        onReturnBeanResult(returnBean, requestTag);
    }

    default void onReturnBeanResult(ReturnBean returnBean, String requestTag) {
        onReturnData(returnBean, requestTag);
    }

    default void onReturnData(ReturnBean returnBean, String requestTag) {
        onReturnIgnored(returnBean, requestTag);
    }

    default void onReturnIgnored(ReturnBean returnBean, String requestTag) {
        updateNotice(returnBean, requestTag);
    }

    default void updateNotice(ReturnBean returnBean, String requestTag) {
        onMarketMessageResult(returnBean, requestTag);
    }

    default void onMarketMessageResult(ReturnBean returnBean, String requestTag) {
        onMarketingSuccess(returnBean, requestTag);
    }

    default void onMarketingSuccess(ReturnBean returnBean, String requestTag) {
        onMarketDetailResult(returnBean, requestTag);
    }

    default void onMarketDetailResult(ReturnBean returnBean, String requestTag) {
        onSingleBetReturn(returnBean, requestTag);
    }

    default void onSingleBetReturn(ReturnBean returnBean, String requestTag) {
        onSingleReturn(returnBean, requestTag);
    }

    default void onSingleReturn(ReturnBean returnBean, String requestTag) {
        // Only an object that also implements AnalysisCallback2 gets the reply here; for any other
        // implementor the chain ends with no effect.
        if (this instanceof AnalysisCallback2) {
            ((AnalysisCallback2) this).onReturnResult(returnBean, requestTag);
        }
    }
}
