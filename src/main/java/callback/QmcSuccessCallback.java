package callback;

import com.briderel.model.ReturnBean;

/**
 * 金币服务（签到、签到状态查询）成功时的回调。
 */
public interface QmcSuccessCallback {

    /** 取到数据。 */
    void onLoadResult(ReturnBean result);

    /** 签到的回复。 */
    void onSignInResult(ReturnBean result, String requestCode);

    /** 签到状态查询的回复。 */
    void onQueryResult(ReturnBean result, String requestCode);
}
