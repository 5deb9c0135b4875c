/*
 * Carries a failed request's source, code, message and tag back to the caller.
 */
package callback;

/**
 * 服务请求失败时的回调：来源（方法名或地址）、错误码、提示文字、请求标记。
 */
public interface QmcErrorCallback {

    void errorCallBack(String source, String errorCode, String message, String tag);
}
