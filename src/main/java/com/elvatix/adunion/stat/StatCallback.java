package com.elvatix.adunion.stat;

import com.elvatix.library.network.volley.VolleyError;

import vendor.common.base.net.HttpCallback;
import vendor.common.base.util.Logger;

final class StatCallback extends HttpCallback<String> {

    @Override
    public void onFailed(VolleyError httpError) {
        // Stat failures are only logged and never retried; a null error is dropped.
        if (httpError == null) {
            return;
        }

        Logger.d("STAT", httpError.getMessage());
    }

    @Override
    public void onResponse(String ret) {
        // The response body is only logged.
        Logger.d("STAT", ret);
    }
}
