// Stand-in for Uniplay's banner view (ad service, not rebuilt): fetches an ad each time it is attached to a window (a(Object), or a(String) while noFill), and answers onAdClick when clicked.
package com.uniplay.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    private AdBannerListener listener;

    public AdView(Activity activity, int type, String appKey) {
        super(activity);
        setText("Uniplay banner");
        setBackgroundColor(Color.MAGENTA);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setAdListener(AdBannerListener listener) {
        this.listener = listener;
    }

    public void setCLoseBtnBig() {
    }

    public void setRefreshInterval(int seconds) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final boolean fill = !noFill;
        post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.a(this);
            } else {
                listener.a("no ad");
            }
        });
    }
}
