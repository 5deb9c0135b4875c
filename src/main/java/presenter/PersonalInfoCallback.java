/*
 * Passes service results to the personal-info screen on the main thread. Calls from a background
 * thread are posted to a main-looper Handler, and calls already on the main thread run at once.
 * deliver then sorts the result into a list, a single bean or an error for PersonalInfoListener.
 */
package presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.briderel.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面的结果转发：与 ResponseHandler 相同，在主线程上把结果交给 PersonalInfoListener。
 * 结果为 null 时交给 errorCode_ERROR(tag)。
 */
public class PersonalInfoCallback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PersonalInfoListener listener;

    public PersonalInfoCallback(PersonalInfoListener listener) {
        this.listener = listener;
    }

    /**
     * type is not read. Only the runtime class of data chooses the callback.
     */
    public void handleResult(final Object data, final String tag, final String type) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(data, tag);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(data, tag);
            }
        });
    }

    public void parseResult(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object data, String tag) {
        if (listener == null) {
            return;
        }
        // A listener whose Activity is finishing gets nothing, so a closed screen is never
        // updated.
        if (listener instanceof Activity && ((Activity) listener).isFinishing()) {
            return;
        }
        if (data instanceof List) {
            // The listener receives a copy, so the caller's list can change without affecting it.
            listener.errorCode_SUCCESS(new ArrayList<BaseBean>((List<BaseBean>) data), tag);
        } else if (data instanceof BaseBean) {
            listener.errorCode_SUCCESS((BaseBean) data, tag);
        } else {
            // Both null and any object that is neither a List nor a BaseBean end up here.
            listener.errorCode_ERROR(tag);
        }
    }
}
