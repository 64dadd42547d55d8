/*
 * Logs stat replies and errors under the "STAT" tag and does nothing else with them.
 */
package com.elvatix.adunion.stat;

import com.android.volley.VolleyError;

import vendor.common.base.net.HttpCallback;
import lib.internal.common.util.Logger;

final class StatCallback extends HttpCallback<String> {

    @Override
    public void onFailed(VolleyError httpError) {
        // A null error is ignored rather than logged.
        if (httpError == null) {
            return;
        }

        Logger.info("STAT", httpError.getMessage());
    }

    @Override
    public void onResponse(String response) {
        Logger.info("STAT", response);
    }
}
