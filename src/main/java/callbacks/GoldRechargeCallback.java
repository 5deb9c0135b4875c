package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the gold recharge requests.
 */
public interface GoldRechargeCallback {

    /**
     * Reply of a gold recharge.
     */
    void onGoldRechargeResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of a gold exchange.
     */
    void onGoldExchangeResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of a gold order.
     */
    void onGoldOrderResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of the gold record query.
     */
    void onGoldRecordResult(ReturnBean returnBean, String requestTag);
}
