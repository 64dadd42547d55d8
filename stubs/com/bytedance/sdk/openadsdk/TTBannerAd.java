// Stand-in for Pangle's plain banner (ad service, not rebuilt): its view answers onAdShow when put on screen and onAdClick when clicked; the user closes it through the dislike choice with userClose.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class TTBannerAd {
    /** The banner on screen, for whoever plays the user. */
    public static TTBannerAd shown;
    private final TextView view;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTBannerAd(Context context) {
        view = new TextView(context);
        view.setText("Pangle banner");
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, 4);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown = TTBannerAd.this;
                TTAdNative.MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(view, 4);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    /**
     * The interval is ignored in this stub, unlike Pangle, whose banner carousel switches at that
     * interval.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void userClose() {
        shown = null;
        if (dislike != null) {
            TTAdNative.MAIN.post(() -> dislike.onSelected(0, "close"));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
