/*
 * Runs on the UI thread to place the loaded banner view into the caller's container. A null view
 * reports 14 and stops. Otherwise it resets isShow, reports event 14 and sets the slide interval.
 * It then attaches fresh interaction and dislike listeners tied to this task and its container,
 * and replaces the container's contents with the view.
 */
package com.valretix.room_toutiao.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.common.utils.LogUtil;

class ToutiaoBannerShowTask implements Runnable {

    final ToutiaoBanner banner;
    final ViewGroup group;

    ToutiaoBannerShowTask(ToutiaoBanner banner, ViewGroup group) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public void run() {
        View view = banner.mTTBannerAd.getBannerView();
        if (view == null) {
            LogUtil.w(ToutiaoBanner.TAG, "AD is ready, but view is null");
            banner.refreshLifeCycle(14, "AD is ready, but view is null");
            return;
        }
        // Reset before the view is added so the first onAdShow of this display is reported.
        banner.isShow = false;
        banner.reportEvent("14");
        banner.mTTBannerAd.setSlideIntervalTime(banner.getRealInterval());
        // The listeners hold this task, so dislike acts on this display's container; each show
        // replaces both listeners.
        banner.mTTBannerAd.setBannerInteractionListener(new ToutiaoBannerInteractionListener(this));
        banner.mTTBannerAd.setShowDislikeIcon(new ToutiaoBannerDislikeCallback(this));
        // Old children are removed first so the container holds only this banner.
        group.removeAllViews();
        group.setVisibility(View.VISIBLE);
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
