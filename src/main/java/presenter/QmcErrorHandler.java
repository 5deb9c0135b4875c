/*
 * Shared error handler for failed requests. A screen first stores its context, progress dialog,
 * list views and callback through the setters, then calls handleError. handleError captures those
 * values, clears the per-error view references, and on the main thread closes the dialog, stops
 * refreshing, shows the message and reports to the callback. Since one singleton serves every
 * screen, the setters and handleError must be called in that order for each error.
 */
package presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.component.refeshlistview.PullToRefreshView;
import com.google.inject.Singleton;

import app.dialogs.ToastUtils;

/**
 * 请求失败时的统一处理，全应用共用一个。
 * 界面在每次出错时先把自己的 Context、正在显示的进度框和回调交给它，再调用 handleError：
 * 它在主线程上关掉进度框、停下交给它的下拉刷新，弹出服务器给的提示文字（为空则不弹），
 * 再把错误交回回调的 errorCode_ERROR。
 */
@Singleton
public class QmcErrorHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Context and callback stay set after handleError until a screen replaces them. The dialog and
     * list views are used for one error only.
     */
    private Context context;
    private ProgressDialog progressDialog;
    private ErrorCallback errorCallback;
    private PullRefreshLoadListView listView;
    private PullToRefreshView refreshView;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Same as setProgressDialog.
     */
    public void setDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /** 出错时要停下刷新和加载的列表。 */
    public void setListView(PullRefreshLoadListView listView) {
        this.listView = listView;
    }

    /** 出错时要收起下拉刷新头的视图。 */
    public void setRefreshView(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Same as setErrorCallback.
     */
    public void setCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /** 关掉一个进度框（null 或已关闭时什么也不做）。 */
    public void dismissDialog(final ProgressDialog dialog) {
        if (dialog == null) {
            return;
        }
        // Any exception from isShowing or dismiss is printed and swallowed, so closing a dialog
        // never stops the rest of the error handling.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * 处理一次失败：source 是出错的请求（方法名或地址），errorCode 是服务器的错误码，
     * message 是要给用户看的文字，tag 是请求标记。
     */
    public void handleError(final String source, final String errorCode, final String message, final String tag) {
        // Takes a snapshot before any posting. The posted task therefore uses this error's screen
        // even if another screen calls the setters before it runs.
        final Context shownContext = context;
        final ProgressDialog dialog = progressDialog;
        final ErrorCallback callback = errorCallback;
        final PullRefreshLoadListView list = listView;
        final PullToRefreshView refresh = refreshView;
        // Clearing these means a later error from another screen will not stop or close this
        // screen's views.
        progressDialog = null;
        listView = null;
        refreshView = null;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
                if (list != null) {
                    list.stopRefresh();
                    list.stopLoadMore();
                }
                if (refresh != null) {
                    refresh.onHeaderRefreshComplete();
                }
                // A missing context, or one belonging to a finishing Activity, gets no toast. An
                // empty message also shows nothing.
                boolean visible = shownContext != null
                        && !(shownContext instanceof Activity && ((Activity) shownContext).isFinishing());
                if (visible && !TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(shownContext, message);
                }
                // The callback is still told about the error when the screen is finishing; only
                // the toast is skipped.
                if (callback != null) {
                    callback.errorCode_ERROR(source, errorCode, message, tag);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
