/*
 * Walks through the public MGAds API the way a host app would, printing each callback with a
 * "[MGAds]" prefix. It covers SDK init, an interstitial, a rewarded video, a fixed native ad, an
 * express ad and a feed ad. Nothing is asserted; the printed lines are the whole output. Each
 * action is followed by idle() so that posted callbacks run before the next step reads their
 * results. The user's clicks and closes are played either through static shown fields on the
 * network classes or by performClick on views.
 */
package com.valretix.example;

import android.app.Activity;
import android.os.Looper;

import com.valretix.ValreTixAdSDK;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.MGVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * MGAds in a host app: start the SDK, then an interstitial (XinYi) and a rewarded video (Kuaishou)
 * from the shipped block table, with the stand-in networks playing the user.
 * Run: mvn -q test -Dtest=MGAdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class MGAdsExample {

    static void say(String s) {
        System.out.println("[MGAds] " + s);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Init comes before any ad is obtained; ValreTixAdSDKTest shows that loads made while the
        // SDK is not ready fail with code -1.
        ValreTixAdSDK.init(activity, "mg_demo", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { say("SDK ready: " + ValreTixAdSDK.isSdkReady()); }
            @Override public void onError(Throwable t) { say("SDK init failed: " + t); }
        });

        MGInterstitialAd interstitial = MGAds.creator().interstitialObtain(activity, "int_xinyi",
                new MGInterstitialAd.InterstitialCallback() {
                    @Override public void onLoaded() { say("interstitial loaded"); }
                    @Override public void onLoadFailed(int code, String msg) { say("interstitial load failed " + code + " " + msg); }
                    @Override public void onShow() { say("interstitial shown"); }
                    @Override public void onShowFailed(int code, String msg) { say("interstitial show failed " + code + " " + msg); }
                    @Override public void onClick() { say("interstitial clicked"); }
                    @Override public void onClose() { say("interstitial closed"); }
                });
        interstitial.load();
        idle();
        // isValid is read only after idle(), so it reflects the finished load.
        say("interstitial valid: " + interstitial.isValid());
        interstitial.show();
        idle();
        // The interstitial show left its network object in com.xy.sdk.c.shown; the click and close
        // are played on it here.
        com.xy.sdk.c.shown.userClick();
        com.xy.sdk.c.shown.userClose();
        idle();

        MGVideoAd video = MGAds.creator().videoObtain(activity, "vid_kuaishou", new MGVideoAd.VideoCallback() {
            @Override public void onLoaded() { say("video loaded"); }
            @Override public void onLoadedFailed(int code, String msg) { say("video load failed " + code + " " + msg); }
            @Override public void onPlay() { say("video playing"); }
            @Override public void onPlayFailed(int code, String msg) { say("video play failed " + code + " " + msg); }
            @Override public void onClick() { say("video clicked"); }
            @Override public void onReward(boolean rewarded) { say("video reward: " + rewarded); }
            @Override public void onClose() { say("video closed"); }
        });
        // This first show comes before any load, so its outcome is printed through the callback;
        // the load and show that follow make the real play.
        video.show();
        idle();
        video.load();
        idle();
        video.show();
        idle();
        // Only a close is played for the video, with no click.
        com.kwad.sdk.export.i.KsRewardVideoAd.shown.userClose();
        idle();

        // A fixed native ad (Pangle): the app renders the material and binds its views.
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // The native load callback copies the items into natives, which the binding below reads
        // after idle().
        final java.util.List<com.valretix.ads.api.NativeData> natives = new java.util.ArrayList<>();
        MGAds.creator().nativeObtain(activity, new com.valretix.ads.api.AdSlot("nat_toutiao", 1, null),
                new com.valretix.openapi.MGNativeAd.NativeAdLoadCallback() {
                    // list.get(0) expects at least one item whenever onLoaded is called.
                    @Override public void onLoaded(java.util.List<com.valretix.ads.api.NativeData> list) { say("native loaded: " + list.get(0).getTitle()); natives.addAll(list); }
                    @Override public void onLoadFailed(int code, String msg) { say("native load failed " + code + " " + msg); }
                }).load();
        idle();
        // The app builds its own views from the loaded data; only the container and the views
        // listed at bind time are handed to the ad.
        com.valretix.ads.widget.NativeAdContainer container = new com.valretix.ads.widget.NativeAdContainer(activity);
        android.widget.TextView title = new android.widget.TextView(activity);
        title.setText(natives.get(0).getTitle());
        container.addView(title);
        content.addView(container);
        // The title is the one click view, and the third argument is null; the interaction
        // callback prints show, click or error.
        natives.get(0).bindAdToView(container, java.util.Collections.<android.view.View>singletonList(title), null,
                new com.valretix.openapi.MGNativeAd.NativeAdInteractCallback() {
                    @Override public void onClick() { say("native clicked"); }
                    @Override public void onShow() { say("native shown"); }
                    @Override public void onError(com.valretix.ads.api.AdError e) { say("native error " + e); }
                });
        idle();
        // Clicking the registered title view is what raises the native click callback.
        title.performClick();
        idle();

        // An express ad (Kuaishou): the network renders the view, the app places it.
        final java.util.List<com.valretix.ads.api.ExpressNativeAdData> express = new java.util.ArrayList<>();
        MGAds.creator().expressObtain(activity, new com.valretix.ads.api.AdSlot("exp_kuaishou", 1, null),
                new com.valretix.openapi.MGExpressAd.ExpressAdLoadCallback() {
                    @Override public void onLoaded(java.util.List<com.valretix.ads.api.ExpressNativeAdData> list) { say("express loaded: " + list.size()); express.addAll(list); }
                    @Override public void onLoadFailed(int code, String msg) { say("express load failed " + code + " " + msg); }
                }).load();
        idle();
        // The listener is set before render() so it hears render's outcome.
        express.get(0).setNativeAdInteractionListener(new com.valretix.openapi.MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onClick() { say("express clicked"); }
            @Override public void onShow() { say("express shown"); }
            @Override public void onClose() { say("express closed"); }
            @Override public void onRender() { say("express rendered"); }
            @Override public void onRenderFailed(int code, String msg) { say("express render failed " + code); }
        });
        express.get(0).render();
        // The express view is read after render() and placed into the content by the app itself.
        content.addView(express.get(0).getExpressNativeAdView());
        idle();
        express.get(0).getExpressNativeAdView().performClick();
        // userDislike on KsFeedAd.shown plays the user dismissing the ad; MGNativeAdsTest expects
        // an express close from it.
        com.kwad.sdk.export.i.KsFeedAd.shown.userDislike();
        idle();

        // A feed ad (Baidu): the app registers its container; the network fills and tracks it.
        final java.util.List<com.valretix.ads.api.MGFeedData> feeds = new java.util.ArrayList<>();
        // The feed params carry the block id and the two sizes 600 and 300.
        MGAds.creator().feedObtain(activity, new com.valretix.ads.api.FeedAdParams("feed_baidu", 600, 300),
                new com.valretix.openapi.MGFeedAd.FeedADLoadCallback() {
                    @Override public void onLoaded(java.util.List<com.valretix.ads.api.MGFeedData> list) { say("feed loaded: " + list.get(0).getTitle()); feeds.addAll(list); }
                    @Override public void onLoadFailed(int code, String msg) { say("feed load failed " + code + " " + msg); }
                }).load();
        idle();
        android.widget.FrameLayout feedBox = new android.widget.FrameLayout(activity);
        content.addView(feedBox);
        // registerView gets the content as parent, feedBox as the container the network fills, two
        // null view lists and a click Runnable; clicking feedBox then prints "feed clicked".
        feeds.get(0).registerView(content, feedBox, null, null, () -> say("feed clicked"));
        idle();
        feedBox.performClick();
        idle();
    }
}
