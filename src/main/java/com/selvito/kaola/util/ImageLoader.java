/*
 * Loads a picture by url on a two-thread pool and sets it on the view from the main thread. When
 * the caller asks for caching and initCache has run, it first looks the url up in a byte-sized
 * memory cache and stores new pictures there. Before initCache, every request downloads again.
 */
package com.selvito.kaola.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture off the main thread and sets it on the main thread; with cache, keeps it in a
 * memory cache by url.
 */
public class ImageLoader {
    /**
     * Two threads, so at most two downloads run at once and the rest queue. The tests drain this
     * pool by reflection under this name.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static LruCache<String, Bitmap> memoryCache;

    static void initCache(int maxBytes) {
        memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes entries in bytes, so maxBytes caps the total pixel memory rather than the
                // number of pictures.
                return bitmap.getByteCount();
            }
        };
    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean cache) {
        // Decided once on the calling thread, then reused by the worker.
        boolean useCache = cache && memoryCache != null;
        Bitmap cached = useCache ? memoryCache.get(url) : null;
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it can't decode; the view is then left as it
                // was and nothing is logged.
                if (bitmap != null) {
                    main.post(() -> {
                        if (useCache) {
                            memoryCache.put(url, bitmap);
                        }
                        imageView.setImageBitmap(bitmap);
                    });
                }
            } catch (Exception e) {
                Log.e("ImageLoader", url, e);
            }
        });
    }
}
