/*
 * A single shared client. It builds its Volley queue on the first get and sends each URL as an
 * uncached GET, handing the body or the error to the callback.
 */
package vendor.common.base.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elvatix.adunion.sdk.SdkInfo;

/**
 * Asynchronous HTTP GETs over Volley, on a queue made from SdkInfo's context.
 */
public final class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private RequestQueue queue;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public synchronized void get(String url, final HttpCallback<String> callback) {
        // The queue is created lazily, so SdkInfo must hold its context before the first get;
        // synchronized stops two threads from creating two queues.
        if (queue == null) {
            queue = Volley.newRequestQueue(SdkInfo.getContext().getApplicationContext());
        }
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> callback.onResponse(response), error -> callback.onFailed(error));
        // With caching off, every call goes to the network.
        request.setShouldCache(false);
        queue.add(request);
    }
}
