package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the coupon queries.
 */
public interface MyCouponListener {

    /**
     * Reply of the coupon query.
     */
    void onMyCouponResult(ReturnBean returnBean, String requestTag);
}
