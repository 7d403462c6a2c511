/*
 * Shares one Volley RequestQueue across the app: it is stored once with setRequestQueue and
 * fetched by any code that sends a request.
 */
package com.zalnetra.finance.util.singleton;

import com.android.volley.RequestQueue;

/**
 * The app's Volley RequestQueue, made by MainActivity.
 */
public class RequestQueueSingleton {
    // 唯一实例
    private static RequestQueueSingleton instance = null;
    // 返回一个实例，这里是饱汉模式，需要处理线程安全
    public static synchronized RequestQueueSingleton getInstance() {
        if (instance == null) {
            instance = new RequestQueueSingleton();
        }
        return instance;
    }

    private RequestQueue requestQueue;

    public RequestQueue getRequestQueue() {
        // Returns null until a queue has been set, so no request can be queued before then.
        return requestQueue;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }
}
