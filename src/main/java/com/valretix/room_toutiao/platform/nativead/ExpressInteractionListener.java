/*
 * Bridges SDK interaction callbacks of one express ad to two consumers: the AdEventListener, told
 * at once on this thread for show and click, and the owner instance's interact callback, reached
 * through runnables posted to the main thread. Render success and failure go only to the interact
 * callback.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;

class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final ExpressTTNativeAdInstance owner;
    final AdEventListener listener;

    ExpressInteractionListener(ExpressTTNativeAdInstance owner, AdEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onAdClicked(View view, int type) {
        LogUtil.v(String.format("ExpressTTNativeAdInstance#onAdClicked: %s, %d", view, type));
        if (listener != null) {
            // Event 5 is sent before the click runnable is posted, so the listener sees the click
            // before the interact callback does.
            listener.onEvent(new AdEvent(5));
        }
        MainThreadScheduler.post(new ClickRunnable(this));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onAdShow(View view, int type) {
        LogUtil.v(String.format("ExpressTTNativeAdInstance#onAdShow: %s, %d", view, type));
        if (listener != null) {
            // Event 4 likewise precedes the show notice on the main thread.
            listener.onEvent(new AdEvent(4));
        }
        MainThreadScheduler.post(new ShowRunnable(this));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onRenderFail(View view, String msg, int code) {
        LogUtil.v(String.format("ExpressTTNativeAdInstance#onRenderFail: %s, %s, %d", view, msg, code));
        // The SDK's code and message are carried unchanged into onRenderFailed.
        MainThreadScheduler.post(new RenderFailedRunnable(this, code, msg));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.v(String.format("ExpressTTNativeAdInstance#onRenderSuccess: %s, %f, %f", view, width, height));
        // The rendered width and height are only logged; the callback receives no size.
        MainThreadScheduler.post(new RenderSuccessRunnable(this));
    }
}
