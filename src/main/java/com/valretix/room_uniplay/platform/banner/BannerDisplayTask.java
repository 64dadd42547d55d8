/*
 * A Runnable that puts a loaded banner on screen: it reports event 14, then moves the banner's
 * container out of its current parent into the host's view group.
 */
package com.valretix.room_uniplay.platform.banner;

import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the loaded banner's container into the host's view group and makes it visible; the view
 * fetches its ad again once it is on screen.
 */
class BannerDisplayTask implements Runnable {

    final UniplayBanner banner;
    final ViewGroup parentView;

    BannerDisplayTask(UniplayBanner banner, ViewGroup parentView) {
        this.banner = banner;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        banner.reportEvent("14");
        // A view can have only one parent and addView throws otherwise, so the container is
        // detached from its current parent first.
        if (banner.mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.mAdContainer.getParent()).removeView(banner.mAdContainer);
        }
        // Whatever the host had in the group is cleared, so the group ends up holding only the
        // banner.
        parentView.removeAllViews();
        banner.mAdContainer.setVisibility(View.VISIBLE);
        parentView.addView(banner.mAdContainer);
    }
}
