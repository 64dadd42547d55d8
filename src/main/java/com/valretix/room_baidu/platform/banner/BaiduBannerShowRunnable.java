/*
 * Places a loaded Baidu banner into the host's container on the main thread, reading and writing
 * the banner's package-visible fields directly. It marks the banner as showing, moves the banner's
 * container only when it sits somewhere else, and re-adds the banner view when that view has been
 * detached.
 */
package com.valretix.room_baidu.platform.banner;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.common.utils.ScreenUtil;

/**
 * Run on the main thread by show(): moves the loaded banner's container from the activity root
 * into the host's container, sized width x 3/20 width, and makes it visible.
 */
class BaiduBannerShowRunnable implements Runnable {
    final BaiduBanner banner;
    final ViewGroup container;

    BaiduBannerShowRunnable(BaiduBanner banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public void run() {
        banner.inShowingProcess = true;
        banner.firstShowAd = false;
        banner.mAdContainer.setVisibility(View.VISIBLE);
        // Moving is skipped when the container already holds the ad, so a repeated show keeps its
        // size and the container's other children are not cleared.
        if (banner.mAdContainer.getParent() != container) {
            if (banner.mAdContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) banner.mAdContainer.getParent()).removeView(banner.mAdContainer);
            }
            container.removeAllViews();
            // Before layout the container's width is 0, so the screen width is used instead;
            // getBannerHeight then derives the height from whichever width was chosen.
            int width = container.getWidth() > 0 ? container.getWidth() : ScreenUtil.getScreenWidth(container.getContext());
            container.addView(banner.mAdContainer, new ViewGroup.LayoutParams(width, banner.getBannerHeight(width)));
        }
        // onAdReady emptied the container, the banner view included.
        if (banner.mBannerView.getParent() == null) {
            banner.mAdContainer.addView(banner.mBannerView);
        }
    }
}
