/*
 * Process-wide Volley request queue and image loader, created once by init from the application
 * context. The static getters read the single instance, so init must come first, or they throw.
 */
package cn.m4399.support.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's one Volley queue, and the image loader over it with a small memory cache.
 */
public class HttpClient {
    private static HttpClient instance;
    private final RequestQueue queue;
    private final ImageLoader imageLoader;
    private final BitmapCache cache = new BitmapCache();

    private HttpClient(Context context) {
        queue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(queue, cache);
    }

    /**
     * Synchronized and null-checked, so repeated or concurrent init calls keep the first instance;
     * using the application context keeps no activity alive.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HttpClient(context.getApplicationContext());
        }
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Returns the image loader, not the request queue.
     */
    public static ImageLoader getQueue() {
        return instance.imageLoader;
    }

    public static RequestQueue getRequestQueue() {
        return instance.queue;
    }

    public static ImageLoader.ImageCache getImageCache() {
        return instance.cache;
    }

    public <T> Request<T> add(Request<T> request) {
        return queue.add(request);
    }

    static final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            // The capacity is 4 × 1024 × 1024 = 4,194,304 bitmap bytes, because sizeOf reports
            // bytes rather than entries.
            super(4 * 1024 * 1024);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // getByteCount counts every pixel: a 500×500 ARGB_8888 bitmap is 1,000,000 bytes, so
            // about four of them fit before the least recently used is evicted.
            return value.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            // The key is the cache key Volley passes; a miss returns null, and Volley then fetches
            // the image.
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
