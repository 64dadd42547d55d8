/*
 * Turns interstitial callbacks into script calls sent through AdsManager.curActivity.send2Js. Each
 * call is a formatted cc.Mgr.admob function. Reports carry the event name and the ad type. For a
 * click or a close they also carry AdsManager.currentIntertitialFeature and a fixed fourth
 * argument. interstitialTask is stored at construction.
 */
package org.cocos2dx.javascript.ads;

import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * Receives interstitial callbacks. Load results are reported only with debug_flag set, while a
 * close always notifies the script.
 */
class InterstitialAdListener implements OnAuInterstitialAdListener {
    final PreloadInterstitialTask interstitialTask;

    InterstitialAdListener(PreloadInterstitialTask task) {
        interstitialTask = task;
    }

    @Override
    public void onInterstitialClicked() {
        if(AdsManager.debug_flag == true)
        {
            // Unless debug_flag is set, a click sends nothing to the script.
            String func =
                    String.format(
                            "cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");",
                            "ad_will_leave_application", "interstitial", AdsManager.currentIntertitialFeature, "4399");
            AdsManager.curActivity.send2Js(func);
        }
    }

    @Override
    public void onInterstitialClosed() {
        if(AdsManager.debug_flag) {
            String func =
                    String.format(
                            "cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");",
                            "ad_did_dismiss_screen", "interstitial", AdsManager.currentIntertitialFeature, "4399");
            AdsManager.curActivity.send2Js(func);
        }

        // Sent on every close, whatever debug_flag is. closeAdHandler goes out before the
        // remove-ad bundle call.
        String func1 =
                String.format(
                        "cc.Mgr.admob.closeAdHandler();");
        AdsManager.curActivity.send2Js(func1);

        String func2 =
            String.format(
                    "cc.Mgr.admob.openRemoveAdBundle_interstitial();");
        AdsManager.curActivity.send2Js(func2);
    }

    @Override
    public void onInterstitialLoadFailed(String code) {
        // The failure is only reported; no retry is started here.
        if(AdsManager.debug_flag) {
            String func =
                    String.format(
                            "cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_load_failed", "interstitial");
            AdsManager.curActivity.send2Js(func);
        }
    }

    @Override
    public void onInterstitialLoaded() {
        // A successful load is only reported; the ad is not shown from here.
        if(AdsManager.debug_flag) {
            String func =
                    String.format(
                            "cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_did_receive", "interstitial");
            AdsManager.curActivity.send2Js(func);
        }
    }
}
