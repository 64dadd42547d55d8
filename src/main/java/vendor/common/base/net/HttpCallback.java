/*
 * Callers subclass this to receive either the response of a request or the Volley error; Volley
 * delivers one of the two for each request.
 */
package vendor.common.base.net;

import com.android.volley.VolleyError;

/**
 * Result of an HttpClient request, delivered on the main thread.
 */
public abstract class HttpCallback<T> {

    public abstract void onFailed(VolleyError httpError);

    public abstract void onResponse(T response);
}
