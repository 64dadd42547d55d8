/*
 * Maps the Uniplay banner callbacks onto the banner's lifecycle and events. A click reports event
 * 06 and then calls reportClick. A load success goes to a(Object), which uses
 * banner.preloadCompleted to tell the first load from later ones. A failure goes to a(String). The
 * activity is kept so that its content root can be reached, since the container sits there until
 * the first ad arrives.
 */
package com.valretix.room_uniplay.platform.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.valretix.common.utils.LogUtil;
import com.uniplay.adsdk.AdBannerListener;

/**
 * The first successful load ends preload and sets status 11; every later success counts as a
 * display.
 */
class UniplayBannerAdListener implements AdBannerListener {

    final UniplayBanner banner;
    final Activity activity;

    UniplayBannerAdListener(UniplayBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        // Runs on every click, regardless of the preload state; event 06 is reported before
        // reportClick.
        banner.reportEvent("06");
        banner.reportClick();
    }

    /**
     * Nothing here ever resets preloadCompleted, so only the first success in the listener's life
     * takes the preload branch.
     */
    @Override
    public void a(Object ad) {

        // 是否处于预加载的流程
        if (!banner.preloadCompleted) {
            // The flag is set first, so later calls take the display branch even if removal below
            // fails.
            banner.preloadCompleted = true;
            try {
                ViewGroup rootView =
                        activity.findViewById(android.R.id.content);
                // A view can have only one parent, so the container is taken off the activity root
                // once the first ad arrives.
                rootView.removeView(banner.mAdContainer);
            } catch (Throwable e) {
                // The failure is only logged, and the status still moves to 11.
                LogUtil.e("ValretixAds_UniplayBanner", "Failed to remove BannerView form activity root view.");
            }
            banner.refreshLifeCycle(11);
            // Event 04 is reported after status 11 is set, and only on this first success.
            banner.reportEvent("04");
        } else {
            // The container's size is logged before events are reported, showing its size at the
            // moment the later ad arrived.
            LogUtil.i("ValretixAds_UniplayBanner", "BannerContainer Width : " + banner.mAdContainer.getWidth());
            LogUtil.i("ValretixAds_UniplayBanner", "BannerContainer Height : " + banner.mAdContainer.getHeight());
            LogUtil.d("ValretixAds_UniplayBanner", "Load ad success.");
            // Each later load, such as a refresh, reports event 05 and sets status 13.
            banner.reportEvent("05");
            banner.refreshLifeCycle(13);
        }
    }

    /**
     * A failure that comes before any success leaves preloadCompleted false, so the next success
     * still takes the preload branch.
     */
    @Override
    public void a(String reason) {
        LogUtil.d("ValretixAds_UniplayBanner", "Load ad failure: " + reason);
        // Failure sets status 12 in both preload and refresh; preloadCompleted is left unchanged.
        banner.refreshLifeCycle(12);
    }
}
