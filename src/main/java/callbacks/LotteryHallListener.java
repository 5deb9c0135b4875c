package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the lottery hall queries.
 */
public interface LotteryHallListener {

    /**
     * Reply of the lottery hall query.
     */
    void onLotteryHallFail(ReturnBean returnBean, String requestTag);
}
