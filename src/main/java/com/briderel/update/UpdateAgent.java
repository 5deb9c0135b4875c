/*
 * Downloads a new app version through the system DownloadManager, either after the user confirms
 * in a dialog (update) or with no question asked (silentUpdate). Both entry points read the same
 * static UpdateResponse, which setUpdateResponse must have stored first. Without a response or a
 * download address, both return quietly and do nothing. Both end in download, which queues one
 * request and shows a toast.
 */
package com.briderel.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.dialogs.ToastUtils;

/**
 * 版本更新。先 setUpdateResponse 交给它新版本的信息，再调用：
 * update 弹框询问，用户同意后下载；silentUpdate 不询问直接下载。
 * 安装包由系统下载管理器下载，完成后通知栏里点一下即可安装。
 */
public class UpdateAgent {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * Shared by every caller and replaced on each setUpdateResponse call; null until the first
     * call.
     */
    private static UpdateResponse updateResponse;

    public static void setUpdateResponse(UpdateResponse response) {
        updateResponse = response;
    }

    /** 弹框显示更新说明，用户点"立即更新"后开始下载。 */
    public static void update(final Context context) {
        // Read once into a local so the dialog's button downloads the response shown to the user,
        // even if setUpdateResponse replaces it before the click.
        final UpdateResponse response = updateResponse;
        if (response == null || TextUtils.isEmpty(response.getDownLoadUrl())) {
            return;
        }
        // A dialog needs a running Activity's window, so an application or service context, or an
        // Activity that is finishing, skips the question and downloads at once.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            download(context, response);
            return;
        }
        String title = "发现新版本" + (TextUtils.isEmpty(response.getCurrentVersion()) ? "" : " " + response.getCurrentVersion());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(response.getUpdateContext())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, response);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** 不询问，直接下载。 */
    public static void silentUpdate(Context context) {
        UpdateResponse response = updateResponse;
        if (response == null || TextUtils.isEmpty(response.getDownLoadUrl())) {
            return;
        }
        download(context, response);
    }

    private static void download(Context context, UpdateResponse response) {
        try {
            // Any exception from the system service, the URL parse or enqueue lands in the catch
            // below, so the caller only ever sees a failure toast.
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.getDownLoadUrl()));
            request.setMimeType(APK_MIME);
            request.setTitle("新版本" + (TextUtils.isEmpty(response.getCurrentVersion()) ? "" : " " + response.getCurrentVersion()));
            request.setDescription(response.getUpdateContext());
            // The notification shows while the download runs and stays after it completes, so the
            // user can tap it to install.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the root of the app's external files directory under a fixed name,
            // one update.apk per device.
            request.setDestinationInExternalFilesDir(context, null, "update.apk");
            manager.enqueue(request);
            ToastUtils.showToast(context, "正在后台下载新版本");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "下载新版本失败");
        }
    }
}
