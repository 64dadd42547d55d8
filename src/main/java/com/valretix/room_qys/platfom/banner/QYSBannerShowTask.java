/*
 * Reports a show, clears the container so the banner is its only child, then shows the ad the load
 * task stored.
 */
package com.valretix.room_qys.platfom.banner;

import android.view.ViewGroup;

class QYSBannerShowTask implements Runnable {

    final QYSBanner banner;
    final ViewGroup group;

    QYSBannerShowTask(QYSBanner banner, ViewGroup group) {
        this.banner = banner;
        this.group = group;
    }

    @Override
    public void run() {
        banner.reportEvent("14");
        group.removeAllViews();
        banner.ad.showAd(group);
    }
}
