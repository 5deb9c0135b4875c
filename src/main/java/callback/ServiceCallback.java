/*
 * Lets a service hand screens a system-info reply with its code, then signal that the request
 * ended.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 系统服务（QmcSystemService）的回调：取到系统信息时 onServiceSuccess，请求结束时 onServiceComplete。
 */
public interface ServiceCallback {

    void onServiceSuccess(ReturnBean bean, String code);

    void onServiceComplete();
}
