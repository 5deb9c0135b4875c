/*
 * Keeps decoded bitmaps in one process-wide LRU map keyed by file path, created lazily on first
 * use. get reads only memory; getBitmap falls back to decoding the file and stores the result.
 */
package cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;

/**
 * 内存中的图片缓存，键是图片文件的完整路径。
 * 启动图、底部标签图、广告图和头像都从本地文件读出，读过一次后留在内存里，
 * 总大小不超过进程可用内存的八分之一，超出时先丢最久没用的。
 */
public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> memoryCache;

    private BitmapCache() {
        // The budget is in kilobytes, an eighth of the heap limit: with a 256 MB limit, 262144 / 8
        // = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sized in KB to match the budget's unit; a 1080x1920 ARGB_8888 bitmap counts
                // 8294400 / 1024 = 8100.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * 只取内存里已有的图片，没有时返回 null，不读文件。
     */
    public Bitmap get(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(path);
        // A recycled bitmap can no longer be drawn, so its entry is dropped, and getBitmap will
        // decode the file again.
        if (bitmap != null && bitmap.isRecycled()) {
            memoryCache.remove(path);
            return null;
        }
        return bitmap;
    }

    /**
     * 先取内存里的图片；没有时从该路径的文件解码并放进缓存。
     * 文件不存在或不是图片时返回 null。
     */
    public Bitmap getBitmap(String path) {
        Bitmap bitmap = get(path);
        if (bitmap != null || TextUtils.isEmpty(path)) {
            return bitmap;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        bitmap = BitmapFactory.decodeFile(path);
        // A failed decode is not cached, so the next call tries the file again.
        if (bitmap != null) {
            memoryCache.put(path, bitmap);
        }
        return bitmap;
    }
}
