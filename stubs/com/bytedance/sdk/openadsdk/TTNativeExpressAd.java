// Stand-in for Pangle's TTNativeExpressAd (ad service, not rebuilt): render answers onRenderSuccess, showInteractionExpressAd shows it; the user clicks and closes with userClick/userClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    /** The interstitial or banner on screen, for whoever plays the user. */
    public static TTNativeExpressAd shown;
    private final View view;
    private ExpressAdInteractionListener listener;

    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
        // Put on screen (a banner), it answers onAdShow; clicked, onAdClicked.
        view.setOnClickListener(v -> userClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown = TTNativeExpressAd.this;
                TTAdNative.MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, getInteractionType());
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public java.util.Map<String, Object> getMediaExtraInfo() {
        return java.util.Collections.<String, Object>singletonMap("request_id", "tt" + System.identityHashCode(this));
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Render always succeeds at a fixed 300×300 unless renderFail is set, unlike Pangle, whose
     * size follows the requested express size.
     */
    public void render() {
        if (renderFail) {
            TTAdNative.MAIN.post(() -> listener.onRenderFail(view, "render failed", 107));
            return;
        }
        TTAdNative.MAIN.post(() -> listener.onRenderSuccess(view, 300, 300));
    }

    /** Set by whoever plays the network: renders answer onRenderFail. */
    public static boolean renderFail;

    /** 3: large image. */
    public int getImageMode() {
        return 3;
    }

    /**
     * The video listener, interrupt setting, download listener and destroy are all ignored here,
     * so no video or download events ever arrive.
     */
    public void setVideoAdListener(ExpressVideoAdListener videoListener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public interface ExpressVideoAdListener {
        void onClickRetry();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();
    }

    public void showInteractionExpressAd(Activity activity) {
        shown = this;
        TTAdNative.MAIN.post(() -> listener.onAdShow(view, getInteractionType()));
    }

    public void destroy() {
    }

    public void userClick() {
        TTAdNative.MAIN.post(() -> listener.onAdClicked(view, getInteractionType()));
    }

    public void userClose() {
        shown = null;
        if (dislike != null) {
            TTAdNative.MAIN.post(() -> dislike.onSelected(0, "close"));
        }
        if (listener instanceof AdInteractionListener) {
            TTAdNative.MAIN.post(((AdInteractionListener) listener)::onAdDismiss);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
