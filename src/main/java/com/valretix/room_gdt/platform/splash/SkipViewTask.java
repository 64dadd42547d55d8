/*
 * Gives the host's skip view a click listener that calls the same SplashListener.onADDismissed the
 * SDK calls, so the status guard there lets one dismissal through whichever path fires first.
 */
package com.valretix.room_gdt.platform.splash;

import android.view.View;

/**
 * A click on the host's skip view ends the splash the way the ad's own dismissal does.
 */
class SkipViewTask implements Runnable {
    final GDTSplash splash;
    final View skipView;

    SkipViewTask(GDTSplash splash, View skipView) {
        this.splash = splash;
        this.skipView = skipView;
    }

    @Override
    public void run() {
        // With a null skip view no listener is set, and the splash ends only through the SDK's own
        // dismissal callback.
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    splash.adListener.onADDismissed();
                }
            });
        }
    }
}
