package com.zalnetra.finance.util.networkingmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.zalnetra.finance.util.singleton.RequestQueueSingleton;

/**
 * Volley 请求队列与图片加载的入口. Every request goes into the one RequestQueue that MainActivity
 * makes and hands to RequestQueueSingleton.
 */
public class VolleyUtil {

    private static VolleyUtil volleyUtil;

    private Context context;
    private ImageLoader imageLoader;
    // The queue the image loader was built on; a new queue gets a new loader.
    private RequestQueue imageQueue;

    private VolleyUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VolleyUtil getVolleyUtil(Context context) {
        if (volleyUtil == null) {
            volleyUtil = new VolleyUtil(context);
        } else {
            volleyUtil.context = context.getApplicationContext();
        }
        return volleyUtil;
    }

    public RequestQueue getRequestQueue() {
        RequestQueueSingleton requestQueueSingleton = RequestQueueSingleton.getInstance();
        // Before MainActivity has run, a queue is made here and handed to the singleton.
        if (requestQueueSingleton.getRequestQueue() == null) {
            requestQueueSingleton.setRequestQueue(Volley.newRequestQueue(context));
        }
        return requestQueueSingleton.getRequestQueue();
    }

    /**
     * An empty tag keeps the tag the request already has (RequestDataUtils tags a GET with its
     * relative url, which cancelRequest uses).
     */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public void cancelRequest(String tag) {
        getRequestQueue().cancelAll(tag);
    }

    public ImageLoader getImageLoader() {
        RequestQueue requestQueue = getRequestQueue();
        if (imageLoader == null || imageQueue != requestQueue) {
            imageQueue = requestQueue;
            imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        }
        return imageLoader;
    }

    /** 内存图片缓存, an eighth of the heap. */
    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapCache() {
            super((int) (Runtime.getRuntime().maxMemory() / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
