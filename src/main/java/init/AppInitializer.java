/*
 * Sets up the app-wide Picasso instance once, built on the application context, and records that
 * it ran even when another instance was already set.
 */
package init;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * 启动时的一次性初始化：建立全应用共用的图片加载器（Picasso），内存缓存取可用内存的八分之一。
 * 再次调用不做任何事。
 */
public class AppInitializer {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // An eighth of the heap limit is capped at Integer.MAX_VALUE before the cast, e.g. a 256
        // MB limit gives a 32 MB cache.
        int cacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(appContext)
                    .memoryCache(new LruCache(cacheSize))
                    .build());
        } catch (IllegalStateException e) {
            // 图片加载器已经在别处建立过。
        }
        initialized = true;
    }
}
