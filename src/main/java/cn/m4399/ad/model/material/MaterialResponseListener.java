/*
 * Converts a material server's JSON answer into a Result of MaterialResponse, logging the URL,
 * request body and response.
 */
package cn.m4399.ad.model.material;

import cn.m4399.ad.model.provider.MaterialResponse;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;

import com.android.volley.Response;

import org.json.JSONObject;

class MaterialResponseListener implements Response.Listener<JSONObject> {
    final String url;
    final JSONObject request;
    final ResultCallback callback;

    MaterialResponseListener(String url, JSONObject request,
                             ResultCallback callback) {
        this.url = url;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        Result<MaterialResponse> result;

        Logger.wtfIfLoggable("%s, %s, ", url, request);
        Logger.wtfIfLoggable("%s", response);
        // A missing code becomes 199 and a missing message an empty string; both are copied into
        // the result whether or not it succeeds.
        int code = response.optInt("code", 199);
        String msg = response.optString("message", "");

        MaterialResponse material = new MaterialResponse();
        // MaterialResponse.verify with 200 decides success; only then is the response parsed and
        // attached, and a failed result carries no data.
        if (material.verify(200, response)) {
            material.parse(response);
            result = new Result<>(code, true, msg, material);
        } else {
            result = new Result<>(code, false, msg);
        }

        callback.onResult(result);
    }
}
