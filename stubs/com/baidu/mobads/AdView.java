// Stand-in for Baidu's banner view (ad service, not rebuilt): loads when first attached to a window (onAdReady, or onAdFailed while noFill), answers onAdShow when attached again on screen, and onAdClick when clicked.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends TextView {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    private AdViewListener listener;
    private boolean loaded;

    /**
     * Does nothing here, whereas Baidu's SDK keeps the app id for its requests.
     */
    public static void setAppSid(Context context, String appId) {
    }

    public AdView(Context context, AdSize size, String blockId) {
        super(context);
        setText("Baidu banner");
        setBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(new JSONObject());
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final boolean fill = !noFill;
        post(() -> {
            if (listener == null) {
                return;
            }
            if (!loaded) {
                loaded = fill;
                if (fill) {
                    listener.onAdReady(this);
                } else {
                    listener.onAdFailed("no ad");
                }
            } else if (isShown()) {
                listener.onAdShow(new JSONObject());
            }
        });
    }
}
