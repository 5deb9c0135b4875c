package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the single-match (BeiDan) queries.
 */
public interface BdCallback {

    /**
     * Reply of the batch code query.
     */
    void onLotNoResult(ReturnBean returnBean, String requestTag);

    /**
     * Number of matches bought.
     */
    void onBuyNumberResult(int buyNumber, String requestTag);

    /**
     * Reply of the match (dui zhen) query.
     */
    void onPlayTypeResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of a key name query.
     */
    void onKeyNameResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of a parameter query.
     */
    void onParameterResult(ReturnBean returnBean, String requestTag);
}
