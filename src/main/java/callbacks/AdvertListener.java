package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the advert image queries.
 */
public interface AdvertListener {

    /**
     * Reply of the advert query.
     */
    void onAdvertFail(ReturnBean returnBean, String requestTag);
}
