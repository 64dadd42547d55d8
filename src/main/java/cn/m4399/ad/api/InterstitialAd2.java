/*
 * Contract for a loaded ad: show it in an activity with a listener, or dismiss it.
 */
package cn.m4399.ad.api;

import android.app.Activity;

/**
 * A loaded ad that can be shown once.
 */
public interface InterstitialAd2 {
    void show2(Activity activity, AdListener listener);

    void dismiss();
}
