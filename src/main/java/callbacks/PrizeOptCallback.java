package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the prize optimisation queries.
 */
public interface PrizeOptCallback {

    /**
     * Reply of the prize optimisation detail query.
     */
    void onPrizeOptimizeDetailResult(ReturnBean returnBean, String requestTag);

    /**
     * Reply of the ticket list query.
     */
    void onTicketListResult(ReturnBean returnBean, String requestTag);
}
