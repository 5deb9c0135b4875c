package callbacks;

import com.briderel.model.ReturnBean;

/**
 * Replies of the user-centre queries (account, balance, user info).
 */
public interface UserCenterCallback {

    /**
     * The user-centre reply for the request.
     */
    void updatePersonalInfo(ReturnBean returnBean, String requestTag);
}
