/*
 * Turns a Volley failure of a material request into a failed Result with code 199 and the error's
 * message, after logging the URL.
 */
package cn.m4399.ad.model.material;

import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MaterialErrorListener implements Response.ErrorListener {
    final String url;
    final ResultCallback callback;

    MaterialErrorListener(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("error response: %s, %s", url, error.toString());
        callback.onResult(new Result<>(199, false, error.getMessage()));
    }
}
