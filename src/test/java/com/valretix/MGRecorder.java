/*
 * Collects every interstitial and video callback as a short string in the public events list, so a
 * test can check a whole sequence with one toString() assertion. Tests call idle() after each
 * action so that anything posted to the main thread has run before they compare.
 */
package com.valretix;

import android.os.Looper;

import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.MGVideoAd;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Records what an MGAds callback hears, in order. */
public class MGRecorder implements MGInterstitialAd.InterstitialCallback, MGVideoAd.VideoCallback {
    public final List<String> events = new ArrayList<>();

    public static void idle() {
        // Runs the tasks already queued on the Robolectric main looper. Every test here calls it
        // between an action and the assertion that reads its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public String last() {
        // An empty list gives null rather than throwing, so a check made before any callback fails
        // as a plain mismatch.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override public void onLoaded() { events.add("loaded"); }
    @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed " + code + " " + msg); }
    @Override public void onShow() { events.add("show"); }
    @Override public void onShowFailed(int code, String msg) { events.add("showFailed " + code + " " + msg); }
    @Override public void onClick() { events.add("click"); }
    @Override public void onClose() { events.add("close"); }
    /**
     * Writes the same "loadFailed" text as onLoadFailed, so interstitial and video load failures
     * read alike in one list.
     */
    @Override public void onLoadedFailed(int code, String msg) { events.add("loadFailed " + code + " " + msg); }
    @Override public void onPlay() { events.add("play"); }
    @Override public void onPlayFailed(int code, String msg) { events.add("playFailed " + code + " " + msg); }
    @Override public void onReward(boolean rewarded) { events.add("reward " + rewarded); }
}
