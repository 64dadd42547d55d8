/*
 * Receives the outcome of one tracking request and only logs its URL, result and success flag when
 * logging is enabled, with no retry or other follow-up.
 */
package cn.m4399.ad.model.track;

import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResultCallback;
import cn.m4399.support.network.TrackingResponse;

final class TrackingCallback implements ResultCallback<TrackingResponse> {
    final String url;

    TrackingCallback(String url) {
        this.url = url;
    }

    @Override
    public void onResult(Result<TrackingResponse> result) {
        final boolean success = result.isSuccess();
        Logger.wtfIfLoggable("%s, %s, notify success?: %s", url, result, success);
    }
}
