/*
 * Caches network images as files in one directory. download fetches a URL on a new thread into a
 * ".part" file and renames it to the chosen name only when the whole body arrived. loadImage asks
 * Picasso for the bitmap, puts it on the ImageView, and writes it on another thread under the last
 * path segment of the URL. The static pendingTargets set keeps every Target reachable from the
 * request until Picasso calls back.
 */
package com.briderel.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * 把网络图片缓存到一个目录里。文件名是地址最后一个 "/" 之后的部分，下次直接从目录取。
 * download 在后台线程里把图片存成文件；loadImage 用 Picasso 取图显示在 ImageView 上，同时存进目录。
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    /** Picasso 只弱引用 Target，加载完成前在这里留住它们。 */
    private static final Set<Target> pendingTargets = new HashSet<Target>();

    private final String dirPath;

    public ImageLoader(String dirPath) {
        // Normalised once here, so later string joins never lose or double the separator.
        this.dirPath = dirPath.endsWith("/") ? dirPath : dirPath + "/";
    }

    private static String fileNameOf(String url) {
        // Takes everything after the last "/", e.g. "a/b/c.jpg" gives "c.jpg"; a URL with no "/"
        // is used whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /** 在后台线程下载 url，存为目录下的 fileName。 */
    public void download(final String url, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Here the caller names the file, whereas loadImage derives it from the URL.
                saveUrl(url, new File(dirPath, fileName));
            }
        }, "image-download").start();
    }

    private void saveUrl(String url, File target) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        // Writing to a side file means the target name never points at a half-written image.
        File temp = new File(target.getAbsolutePath() + ".part");
        try {
            new File(dirPath).mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 leaves no file, and an existing target is not touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + " answered " + connection.getResponseCode());
                return;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The stream is closed and nulled before the rename, so all bytes are on disk and
            // finally does not close it twice.
            out.close();
            out = null;
            // If the rename fails, the temp file is removed and the target keeps whatever it held
            // before.
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (Exception e) {
            Log.e(TAG, "download " + url + " failed: " + e);
            temp.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** 显示 url 的图片，并把它存进目录。取不到时 ImageView 保持原来的图。 */
    public void loadImage(final ImageView imageView, final String url) {
        final File file = new File(dirPath, fileNameOf(url));
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removed on both success and failure, so the set holds only loads that are still
                // running.
                pendingTargets.remove(this);
                imageView.setImageBitmap(bitmap);
                // Compressing a full bitmap takes time, so it runs on its own thread while the
                // view already shows the image.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(bitmap, file);
                    }
                }, "image-save").start();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                pendingTargets.remove(this);
                Log.e(TAG, "load " + url + " failed");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // 加载期间保留 ImageView 原来的图。
            }
        };
        // Added before into(), so the Target is held from the start of the request.
        pendingTargets.add(target);
        Picasso.with(imageView.getContext()).load(url).into(target);
    }

    private void saveBitmap(Bitmap bitmap, File file) {
        OutputStream out = null;
        try {
            new File(dirPath).mkdirs();
            out = new FileOutputStream(file);
            // The format follows the name, e.g. "x.PNG" is written as PNG and every other name as
            // JPEG, at quality 100.
            Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "save " + file + " failed: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
