/*
 * Wraps a call to showAd on the given GDT2Interstitial with the stored activity, so the call can
 * run wherever a Runnable is accepted.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;

class ShowAdRunnable implements Runnable {

    final GDT2Interstitial interstitial;
    final Activity activity;

    ShowAdRunnable(GDT2Interstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void run() {
        interstitial.showAd(activity);
    }
}
