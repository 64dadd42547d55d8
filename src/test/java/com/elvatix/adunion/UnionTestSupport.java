/*
 * Shared helpers for the union tests. startUnion points the config and stat hosts at StubServer,
 * clears its request log and the networks' noFill flags, launches AppActivity and waits for a
 * network init. waitFor polls a condition while draining the main looper, and stats counts logged
 * stat requests by query fragments. The request log is static, so tests call startUnion before
 * counting to see only their own requests.
 */
package com.elvatix.adunion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.stat.StatReporter;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Starts the program against the stand-in server and records what the union reports. */
public class UnionTestSupport {

    /** Launches AppActivity (which starts the union) and waits until the config is in. */
    public static AppActivity startUnion() throws Exception {
        // Hosts are set before the activity starts, so the first config and stat requests go to
        // the stub.
        String base = StubServer.start();
        ConfigManager.configHost = base + "/union";
        StatReporter.statHost = base + "/union";
        // Cleared before the launch so a test's counts include only its own requests.
        StubServer.requests.clear();
        // Cleared so the wait below sees this launch's init, not one left from an earlier test.
        MIntegralSDK.initialized = null;
        UnifiedInterstitialAD.noFill = MTGInterstitialVideoHandler.noFill = TTAdNative.noFill = RewardVideoAD.noFill = false;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitFor(() -> MIntegralSDK.initialized != null);
        return activity;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit, measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper each round runs the callbacks posted there; the sleep gives
            // background threads time to finish network work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One final idle flushes whatever the last step posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stat requests whose query holds every part given. */
    public static int stats(String... parts) {
        // A request counts when its text contains every part, so with no parts every stat request
        // counts. Parts are substring matches, so channel=1 also matches channel=10.
        int n = 0;
        for (String r : StubServer.seen("/union/mobile_union/media.log?")) {
            boolean all = true;
            for (String p : parts) {
                all &= r.contains(p);
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    /**
     * Implements both listener kinds so one recorder serves interstitials and videos. Loaded,
     * failed, clicked and closed produce the same text from either kind.
     */
    public static class Recorder implements OnAuInterstitialAdListener, OnAuVideoAdListener {
        public final List<String> events = new ArrayList<>();

        @Override public void onInterstitialLoaded() { events.add("loaded"); }
        @Override public void onInterstitialLoadFailed(String message) { events.add("failed:" + message); }
        @Override public void onInterstitialClicked() { events.add("clicked"); }
        @Override public void onInterstitialClosed() { events.add("closed"); }
        @Override public void onVideoAdLoaded() { events.add("loaded"); }
        @Override public void onVideoAdFailed(String message) { events.add("failed:" + message); }
        @Override public void onVideoAdShow() { events.add("show"); }
        @Override public void onVideoAdClicked() { events.add("clicked"); }
        @Override public void onVideoAdComplete() { events.add("complete"); }
        @Override public void onVideoAdClosed() { events.add("closed"); }
    }
}
