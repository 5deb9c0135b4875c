package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the miss value queries.
 */
public interface LotteryMissCallback {

    /**
     * Reply of the miss value query.
     */
    void onReturnDone(ReturnBean returnBean, String requestTag);
}
