/*
 * Caches popup pictures as files under the app's cache directory, each named by the MD5 hex of its
 * URL. downloadImages skips the URLs already on disk and fetches the rest one after another on a
 * background thread. download writes to a ".part" file and renames it, so hasCachedImage only ever
 * sees complete files. getImageFile is the one mapping from URL to file, shared by the check, the
 * removal and the download; the injected context must be set before any of them run.
 */
package popwindow;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Keeps the pictures of the pushed alert popups in the app's cache. The pictures are fetched in
 * the background as soon as the alerts arrive, and a picture popup opens only once its picture
 * is on disk; a read alert drops its picture.
 */
@Singleton
public class PopWindowImageManager {

    private static final String DIR = "popwindow_images";

    @Inject
    Context context;

    /** The cache file of url. */
    public File getImageFile(String url) {
        // The name depends only on the URL, so one URL always maps to the same file, which stays
        // until removeImage deletes it or the cache is cleared.
        return new File(new File(context.getApplicationContext().getCacheDir(), DIR), digest(url));
    }

    public boolean hasCachedImage(String url) {
        // A null or empty URL counts as not cached, and isFile also rejects a directory of that
        // name.
        return !TextUtils.isEmpty(url) && getImageFile(url).isFile();
    }

    public void removeImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The result of delete is ignored, so removing a picture that was never fetched does
            // nothing.
            getImageFile(url).delete();
        }
    }

    /** Fetches, in the background, every picture of urls that is not cached yet. */
    public void showImages(List<String> urls) {
        // This only starts the downloads; nothing is displayed here.
        downloadImages(urls);
    }

    public void downloadImages(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // The missing URLs are collected on the calling thread, so the check reflects what is on
        // disk at call time.
        final List<String> missing = new ArrayList<String>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && !hasCachedImage(url)) {
                missing.add(url);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        // Each call starts one new thread; its downloads run in list order and their results are
        // not reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : missing) {
                    download(url);
                }
            }
        }, "PopWindowImageManager").start();
    }

    /** Writes the picture to a temporary file first, so a broken download never counts as cached. */
    boolean download(String url) {
        File target = getImageFile(url);
        // Makes the cache folder on first use.
        target.getParentFile().mkdirs();
        File part = new File(target.getParentFile(), target.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status other than 200 returns false before a .part file exists.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed even when a read or write fails.
                out.close();
                in.close();
            }
            // The rename makes the picture visible to hasCachedImage only once it is whole, and a
            // failed rename returns false.
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a read cut short, deletes the partial file.
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String digest(String url) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder name = new StringBuilder();
            for (byte b : md5.digest(url.getBytes("UTF-8"))) {
                // Each digest byte becomes two lowercase hex digits, which gives a 32-character
                // name.
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            // If hashing is unavailable, the URL's hashCode names the file instead, and that value
            // may be negative.
            return String.valueOf(url.hashCode());
        }
    }
}
