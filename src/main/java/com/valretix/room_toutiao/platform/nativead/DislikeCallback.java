/*
 * Handles a dislike choice for an express ad. It detaches the ad view from its parent, reports
 * event 6 to the listener, then posts a close notice that reaches the instance's interact callback
 * on the main thread.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final ExpressTTNativeAdInstance owner;
    final AdEventListener listener;

    DislikeCallback(ExpressTTNativeAdInstance owner, AdEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSelected(int position, String value) {
        View view = owner.nativeExpressAd.getExpressAdView();
        // The parent check skips a view that was never attached; the view is removed before the
        // close runnable is even posted.
        if (view != null && view.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        if (listener != null) {
            listener.onEvent(new AdEvent(6));
        }
        MainThreadScheduler.post(new CloseRunnable(this));
    }

    /**
     * Cancelling leaves the ad in place and reports nothing.
     */
    @Override
    public void onCancel() {

    }
}
