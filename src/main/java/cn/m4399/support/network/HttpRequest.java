package cn.m4399.support.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

/**
 * A GET whose answer is handed to the callback as a new T (with its body when T is a
 * {@link TrackingResponse}); a transport error gives a failed result with code 199.
 */
public class HttpRequest<T> {
    private final String url;
    private final Class<T> type;
    private final ResultCallback<T> callback;

    public HttpRequest(String url, Class<T> type, ResultCallback<T> callback) {
        this.url = url;
        this.type = type;
        this.callback = callback;
    }

    public void execute(RetryPolicy policy) {
        Request<T> request = new Request<T>(Request.Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onResult(new Result<T>(199, false, String.valueOf(error)));
            }
        }) {
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    T data = type.newInstance();
                    if (data instanceof TrackingResponse) {
                        ((TrackingResponse) data).body = new String(response.data, "UTF-8");
                    }
                    return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                callback.onResult(new Result<>(0, true, "success", response));
            }
        };
        request.setRetryPolicy(policy);
        request.setShouldCache(false);
        HttpClient.getInstance().add(request);
    }
}
