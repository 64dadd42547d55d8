/*
 * Runs on the UI thread to place the rendered express view into the caller's container. With no
 * rendered view it reports 14 and stops. Otherwise it attaches the dislike callback if the
 * activity is still alive. It resets the show filter so this display's show event is reported,
 * then replaces the container's contents with the view filling it.
 */
package com.valretix.room_toutiao.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.common.utils.LogUtil;

class Toutiao2ShowTask implements Runnable {

    final Toutiao2Banner banner;
    final ViewGroup group;

    Toutiao2ShowTask(Toutiao2Banner banner, ViewGroup group) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public void run() {
        if (banner.mBannerView == null) {
            LogUtil.w(Toutiao2Banner.TAG, "AD is ready, but view is null");
            banner.refreshLifeCycle(14, "AD is ready, but view is null");
            return;
        }
        // If the activity has been collected, no dislike callback is attached for this display.
        if (banner.mActivityRef != null && banner.mActivityRef.get() != null) {
            banner.mTTNativeBannerAd.setDislikeCallback(banner.mActivityRef.get(), new Toutiao2DislikeCallback(this));
        }
        banner.reportEvent("14");
        // Clearing lets this display report a show again for a request id that was already seen.
        banner.showEventFilter.clear();
        // Old children are removed first so the container holds only this banner.
        group.removeAllViews();
        group.setVisibility(View.VISIBLE);
        group.addView(banner.mBannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
