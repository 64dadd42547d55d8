/*
 * Static front for the AdUnion ad objects: each public method posts a Runnable task onto the UI
 * thread of curActivity, and those tasks and the SDK listeners share the static fields below. The
 * preload calls must come first, because each show task works on the object that its preload task
 * creates. needShowAd lets the next load callback finish a rewarded show that found no video
 * ready.
 */
package org.cocos2dx.javascript.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.elvatix.adunion.AdUnionBanner;
import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.AdUnionVideo;

import org.cocos2dx.javascript.AppActivity;

public class AdsManager {
    /**
     * Must be set before any method here is called, since every method posts through it.
     */
    public static AppActivity curActivity;

    static AdUnionBanner adUnionBanner;
    static AdUnionInterstitial adUnionInterstitial;
    static AdUnionVideo videoAd;
    static View bannerView;

    static String currentBannerFeature;
    static String currentIntertitialFeature;
    static String currentRewardedFeature;

    static FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Gates most of the reportEvent messages that VideoAdListener sends.
     */
    static boolean debug_flag = false;

    /**
     * ShowRewardedVideoTask sets it when no video is ready; endWaiting or
     * VideoAdListener.onVideoAdLoaded clears it.
     */
    static boolean needShowAd = false;

    public static void showBanner_4399(String codePosition) {
        curActivity.runOnUiThread(new ShowBannerTask(codePosition));
    }

    public static void preloadBanner_4399() {
        curActivity.runOnUiThread(new LoadBannerTask());
    }

    public static void hideBanner_4399() {
        curActivity.runOnUiThread(new HideBannerTask());
    }

    public static void preloadInterstitial_4399() {
        curActivity.runOnUiThread(new PreloadInterstitialTask());
    }

    public static void showInterstitial_4399(String codePosition) {
        currentIntertitialFeature = codePosition;
        curActivity.runOnUiThread(new ShowInterstitialTask());
    }

    public static void preloadRewarded_4399() {
        curActivity.runOnUiThread(new PreloadVideoTask());
    }

    public static void showRewardedVideoAd_4399(String codePosition) {
        currentRewardedFeature = codePosition;
        curActivity.runOnUiThread(new ShowRewardedVideoTask());
    }

    public static void endWaiting()
    {
        needShowAd = false;
    }
}
