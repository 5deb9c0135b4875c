/*
 * Personal-info screens implement this callback, which carries a success result or only the
 * request tag on failure.
 */
package presenter;

import android.content.Context;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 个人信息界面收取结果的回调，由 PersonalInfoCallback 在主线程上调用。
 */
public interface PersonalInfoListener {

    void errorCode_SUCCESS(BaseBean bean, String tag);

    void errorCode_SUCCESS(List<BaseBean> list, String tag);

    /** 回复为空或无法使用时，带上请求标记。 */
    void errorCode_ERROR(String tag);

    Context getContext();
}
