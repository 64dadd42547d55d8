/*
 * Relays banner callbacks between the union SDK and the script through AdsManager's shared state.
 * When AdsManager.debug_flag is set, load, fail and click events are reported to cc.Mgr.admob. A
 * click always calls onClickBanner. A close or a failure clears AdsManager.bannerView and asks for
 * another banner through preloadBanner_4399.
 */
package org.cocos2dx.javascript.ads;

import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.OnAuBannerAdListener;

/**
 * Receives banner callbacks. It only records the loaded view; displaying it is left to
 * ShowBannerTask.
 */
class BannerAdListener implements OnAuBannerAdListener {

    final LoadBannerTask loadTask;

    BannerAdListener(LoadBannerTask task) {
        loadTask = task;
    }

    @Override
    public void onBannerClicked() {
        if(AdsManager.debug_flag == true)
        {
            // The report carries AdsManager.currentBannerFeature as it stands at the moment of the
            // click.
            String func2 =
                String.format(
                    "cc.Mgr.admob.reportEvent(\"%s\", \"%s\", \"%s\", \"%s\");", "ad_did_leave_application", "banner", AdsManager.currentBannerFeature, "4399");
            AdsManager.curActivity.send2Js(func2);
        }

        // onClickBanner goes out on every click, whether debug_flag is set or not.
        String func =
            String.format(
                    "cc.Mgr.admob.onClickBanner();");
        AdsManager.curActivity.send2Js(func);
    }

    @Override
    public void onBannerClosed() {
        // Detaches the view before dropping it so nothing keeps showing a closed banner. A new
        // banner is then requested.
        if (AdsManager.bannerView != null && AdsManager.bannerView.getParent() != null) {
            ViewGroup parent = (ViewGroup) AdsManager.bannerView.getParent();
            parent.removeView(AdsManager.bannerView);
        }
        AdsManager.bannerView = null;
        AdsManager.preloadBanner_4399();
    }

    @Override
    public void onBannerFailed(String code) {
        if(AdsManager.debug_flag == true)
        {
            String func =
                    String.format(
                        "cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_load_failed", "banner");
            AdsManager.curActivity.send2Js(func);
        }

        // Clearing the view makes ShowBannerTask do nothing until a reload succeeds.
        AdsManager.bannerView = null;
        // Each failure requests a new banner right away, so every failed load leads straight to
        // another request.
        AdsManager.preloadBanner_4399();
    }

    @Override
    public void onBannerLoaded(View view) {
        if(AdsManager.debug_flag == true)
        {
            String func =
                String.format(
                    "cc.Mgr.admob.reportEvent(\"%s\", \"%s\");", "ad_did_receive", "banner");
            AdsManager.curActivity.send2Js(func);
        }

        // Only stored; nothing appears on screen until showBanner_4399 runs.
        AdsManager.bannerView = view;
    }
}
