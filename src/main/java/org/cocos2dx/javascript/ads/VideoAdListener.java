/*
 * Turns rewarded-video SDK callbacks into JavaScript strings sent through curActivity.send2Js.
 * Close and completion always notify the script and show always reports ad_did_present, while the
 * other events go out only when debug_flag is set. onVideoAdLoaded also finishes a show that
 * ShowRewardedVideoTask put off through needShowAd.
 */
package org.cocos2dx.javascript.ads;

import com.elvatix.adunion.listener.OnAuVideoAdListener;

class VideoAdListener implements OnAuVideoAdListener {

    final PreloadVideoTask preloadTask;

    VideoAdListener(PreloadVideoTask task) {
        preloadTask = task;
    }

    @Override
    public void onVideoAdClicked() {

    }

    @Override
    public void onVideoAdClosed() {
        String func =
            String.format(
                    "cc.Mgr.admob.closeAdHandler();");
        AdsManager.curActivity.send2Js(func);

        if(AdsManager.debug_flag) {
            // The four %s slots become event, ad type, feature and network; with feature "shop"
            // the string is cc.Mgr.admob.reportEvent("ad_did_dismiss", "rewarded", "shop",
            // "4399");.
            String func1 = String.format("cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");", "ad_did_dismiss", "rewarded", AdsManager.currentRewardedFeature, "4399");
            AdsManager.curActivity.send2Js(func1);
        }
    }

    @Override
    public void onVideoAdComplete() {
        // Sent on every completion, whether or not a close callback follows, so the script grants
        // the reward here.
        String func1 = String.format("cc.Mgr.admob.getRewardFromVideo();");
        AdsManager.curActivity.send2Js(func1);

        if(AdsManager.debug_flag) {
            String func2 = String.format("cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");", "ad_did_earn_reward", "rewarded", AdsManager.currentRewardedFeature, "4399");
            AdsManager.curActivity.send2Js(func2);
        }
    }

    @Override
    public void onVideoAdFailed(String errorMsg) {
        if(AdsManager.debug_flag) {
            // Load failures report only two arguments, because no feature is tied to a load.
            String func =
                    String.format("cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_load_failed", "rewarded");
            AdsManager.curActivity.send2Js(func);
        }
    }

    @Override
    public void onVideoAdLoaded() {
        if(AdsManager.debug_flag) {
            String func = String.format("cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_did_receive", "rewarded");
            AdsManager.curActivity.send2Js(func);
        }

        // Runs only when a show request was put off; without this branch the later load would not
        // show anything.
        if(AdsManager.needShowAd)
        {
            // The timer clear and the flag reset run even if the video is still not ready, so a
            // put-off request is dropped after one load callback.
            if(AdsManager.videoAd.isReady())
                AdsManager.videoAd.show();
            String func = String.format("cc.Mgr.admob.clearNeedShowTimer();");
            AdsManager.curActivity.send2Js(func);

            AdsManager.needShowAd = false;
        }
    }

    @Override
    public void onVideoAdShow() {
        // Unlike the other reports, this one is sent whether or not debug_flag is set.
        String func = String.format("cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");", "ad_did_present", "rewarded", AdsManager.currentRewardedFeature, "4399");
        AdsManager.curActivity.send2Js(func);
    }
}
