// Stand-in for Sigmob's full-screen video (ad service, not rebuilt): loadAd answers preload and load success (a load error while noFill), show plays at once (start, end); the user clicks and closes it with userClick/userClose.
package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindFullScreenVideoAd {
    /** Set by whoever plays the network: loads answer "no ad". */
    public static boolean noFill;
    /** The placement on screen (null when none), for whoever plays the user. */
    public static String shown;
    private static final WindFullScreenVideoAd INSTANCE = new WindFullScreenVideoAd();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindFullScreenAdRequest request) {
        final boolean fill = !noFill;
        final String id = request.placementId;
        MAIN.post(() -> {
            if (fill) {
                ready.add(id);
                listener.onFullScreenVideoAdPreLoadSuccess(id);
                listener.onFullScreenVideoAdLoadSuccess(id);
            } else {
                listener.onFullScreenVideoAdLoadError(new WindAdError(500, "no ad"), id);
            }
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindFullScreenAdRequest request) {
        final String id = request.placementId;
        ready.remove(id);
        shown = id;
        // Start and end arrive in one post here, with no playing time between them, unlike a real
        // video.
        MAIN.post(() -> {
            listener.onFullScreenVideoAdPlayStart(id);
            listener.onFullScreenVideoAdPlayEnd(id);
        });
    }

    public void userClick() {
        final String id = shown;
        MAIN.post(() -> listener.onFullScreenVideoAdClicked(id));
    }

    public void userClose() {
        final String id = shown;
        shown = null;
        MAIN.post(() -> listener.onFullScreenVideoAdClosed(id));
    }
}
