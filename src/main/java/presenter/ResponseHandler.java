/*
 * A main-looper Handler that passes service results to an ErrorCallback screen. handleResult runs
 * deliver at once on the main thread, or posts it from any other thread. deliver drops the result
 * for a missing callback or a finishing Activity, copies lists, and reports null or unknown
 * results as errors. Every other public method forwards to handleResult.
 */
package presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.briderel.model.BaseBean;
import com.briderel.model.QMCMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 把服务返回的结果转到主线程交给界面（已在主线程时直接交给界面）。
 * 界面在字段里 new ResponseHandler(this)，服务的回调线程里调用 handleResult(结果, 请求标记, 类型)，
 * 类型是 "single" 或 "list"：列表交给 errorCode_SUCCESS(List, tag)，单个结果交给 errorCode_SUCCESS(BaseBean, tag)。
 * 结果为 null 时交给 errorCode_ERROR。界面已经关闭时丢弃。
 * 各界面用的方法名不同（handle、handleResponse、showResult ...），做的是同一件事。
 */
public class ResponseHandler extends Handler {

    private final ErrorCallback callback;

    public ResponseHandler(ErrorCallback callback) {
        // Binding to the main looper makes post run deliver on the UI thread, even when this
        // object is built elsewhere.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    /**
     * type is not read. A List goes to the list callback whatever type says.
     */
    public void handleResult(final Object data, final String tag, final String type) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(data, tag);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                deliver(data, tag);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliver(Object data, String tag) {
        if (callback == null) {
            return;
        }
        if (callback instanceof Activity && ((Activity) callback).isFinishing()) {
            return;
        }
        // A null result reaches errorCode_ERROR with empty source, code and message. The screen
        // gets only the tag.
        if (data == null) {
            callback.errorCode_ERROR("", "", "", tag);
        } else if (data instanceof List) {
            // Hands over a new ArrayList, so later changes to the service's list do not reach the
            // screen.
            callback.errorCode_SUCCESS(new ArrayList<BaseBean>((List<BaseBean>) data), tag);
        } else if (data instanceof BaseBean) {
            callback.errorCode_SUCCESS((BaseBean) data, tag);
        } else {
            // Any other object becomes the message text. For example, a String reply "timeout"
            // arrives as message "timeout".
            callback.errorCode_ERROR("", "", String.valueOf(data), tag);
        }
    }

    /** 推送来的一条消息，作为单个结果交给界面。 */
    public void handleMessage(QMCMessage message, String tag) {
        // A message is a BaseBean only if QMCMessage extends it. Otherwise it arrives through the
        // error branch as text.
        handleResult(message, tag, "single");
    }

    public void handle(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleResponse(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleBean(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleList(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleListResult(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handlePrizeList(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleReturn(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleReturnBean(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleSingle(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void handleUserInfo(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void showResult(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }

    public void showReturnResult(Object data, String tag, String type) {
        handleResult(data, tag, type);
    }
}
