/*
 * Turns the config server's HTTP reply into a call on the init listener. A reply with code 10000
 * loads its "data" object into AdPositionStore and then reports success. Any other code, a
 * transport error or unparseable JSON reports failure with a message instead. The listener may be
 * null, and every branch checks for that.
 */
package com.elvatix.adunion.config;

import com.elvatix.adunion.listener.OnAuInitListener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import vendor.common.base.net.HttpCallback;

final class ConfigCallback extends HttpCallback<String> {
    final OnAuInitListener listener;

    ConfigCallback(OnAuInitListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailed(VolleyError httpError) {
        //some unknown error
        if (listener != null) {
            listener.onFailed(httpError.getMessage());
        }
    }

    @Override
    public void onResponse(String response) {
        String message;
        int code;
        JSONObject data;

        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when "code" is absent, so a reply without a code is treated as a
            // failure.
            code = json.optInt("code");
            message = json.optString("message");
            data = json.optJSONObject("data");

            // Only code 10000 counts as success; any other value passes the server's message to
            // onFailed.
            if (code != 10000) {
                //error
                if (listener != null) {
                    listener.onFailed(message);
                }
            } else {
                //no error, loading ad positions info
                AdPositionStore.loadConfig(data);
                //the callback
                if (listener != null) {
                    // Comes after loadConfig, so the listener sees the position and platform data
                    // already stored.
                    listener.onSucceed();
                }
            }
        } catch (JSONException ex) {
            //parser failed
            if (listener != null) {
                // Malformed JSON reaches the listener with this fixed text rather than the
                // parser's message.
                listener.onFailed("SDK init failed");
            }
        }
    }
}
