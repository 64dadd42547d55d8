// Stand-in for one Kuaishou feed (express) ad (ad service, not rebuilt): its view answers the show
// once attached, a click on it the click; userDislike() plays the user's dislike.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class KsFeedAd {
    /** The ad last put on screen, for whoever plays the user. */
    public static KsFeedAd shown;
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Sound settings are ignored; the view here is plain text, not a video.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public View getFeedView(Context context) {
        TextView view = new TextView(context);
        view.setText("Kuaishou feed ad " + posId);
        view.setBackgroundColor(Color.rgb(255, 120, 0));
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                shown = KsFeedAd.this;
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public void userDislike() {
        if (listener != null) {
            listener.onDislikeClicked();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
