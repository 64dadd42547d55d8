/*
 * Timer callback that rewrites the skip view's label with the seconds left on each tick, and
 * dismisses the splash through its listener when the count ends.
 */
package com.valretix.room_baidu.platform.splash;

import android.widget.TextView;

import com.valretix.core.helper.WorkCountDownTimer;

/**
 * Shows the seconds left on a text skip view and ends the splash when the time is up, as a skip
 * click does.
 */
class SkipCountDownCallback implements WorkCountDownTimer.Callback {
    final BaiduSplash splash;

    SkipCountDownCallback(BaiduSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Only a TextView skip view shows the count; any other view is left untouched. Adding 999
        // rounds up, e.g. 4001 ms shows 5, 4000 ms shows 4 and 1 ms shows 1.
        if (splash.mSkipView instanceof TextView) {
            ((TextView) splash.mSkipView).setText("跳过 " + ((millisUntilFinished + 999) / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (splash.mBaiduSplashListener != null) {
            splash.mBaiduSplashListener.onAdDismissed();
        }
    }
}
