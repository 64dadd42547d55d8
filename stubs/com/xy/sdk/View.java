// Stand-in for XinYi's banner view (ad service, not rebuilt): a(posId) loads and shows the ad (onLoaded, c() rendered, d() impression; a(Exception) while c.noFill), a click answers onClicked, userClose closes it (onClosed), a() releases it.
package com.xy.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class View extends TextView {
    /** The banner on screen, for whoever plays the user. */
    public static View shown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final VideoController videoController = new VideoController();
    private q listener;

    public View(Context context) {
        super(context);
        setText("XinYi banner");
        setBackgroundColor(Color.CYAN);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked();
            }
        });
    }

    public void setListener(q listener) {
        this.listener = listener;
    }

    public void setSize(s size) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** Loads and shows the ad of the position. */
    public void a(String posId) {
        final boolean fill = !c.noFill;
        shown = this;
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (!fill) {
                listener.a(new Exception("no ad"));
                return;
            }
            listener.onLoaded();
            listener.c();
            listener.d();
        });
    }

    /** Releases the view. */
    public void a() {
        listener = null;
    }

    public void userClose() {
        shown = null;
        MAIN.post(() -> {
            if (listener != null) {
                listener.onClosed();
            }
        });
    }
}
