package presenter;

import android.content.Context;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 收取请求结果的界面实现它。ResponseHandler 在主线程上把成功的回复交给 errorCode_SUCCESS，
 * QmcErrorHandler 处理完失败后交给 errorCode_ERROR。tag 是发请求时给的请求标记，用来区分回复。
 */
public interface ErrorCallback {

    /** 单个结果（"single"）。 */
    void errorCode_SUCCESS(BaseBean bean, String tag);

    /** 列表结果（"list"）。 */
    void errorCode_SUCCESS(List<BaseBean> list, String tag);

    /** 失败：来源、错误码、提示文字、请求标记。 */
    void errorCode_ERROR(String source, String errorCode, String message, String tag);

    /** 用来弹提示的 Context。 */
    Context getContext();
}
