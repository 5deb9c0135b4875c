package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the free lottery gift requests.
 */
public interface FreeLotteryGiftListener {

    /**
     * Reply of the gift query or receipt.
     */
    void onFreeLotteryGiftResult(ReturnBean returnBean, String requestTag);
}
