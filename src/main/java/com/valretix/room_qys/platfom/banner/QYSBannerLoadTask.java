/*
 * Runs on the UI thread to init the QYS controller, report and mark loading, then build and load
 * the ad. The ad is stored on the banner for the show task.
 */
package com.valretix.room_qys.platfom.banner;

import android.app.Activity;

import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.quys.libs.open.QYBannerAd;

class QYSBannerLoadTask implements Runnable {

    final QYSBanner banner;
    final Activity activity;

    QYSBannerLoadTask(QYSBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void run() {
        QYSController.getInstance().init(activity, banner.getThirdAppKey());
        banner.reportEvent("03");
        banner.refreshLifeCycle(10);
        // The block id needs at least two comma-separated parts: "a,b" gives "a" and "b", and with
        // no comma arr[1] throws.
        String[] arr = banner.getThirdBlockId().split(",");
        banner.ad = new QYBannerAd(activity, arr[0], arr[1], new QYSBannerListener(this), !banner.isShowCloseButton(), banner.mBannerWidth, banner.mBannerHeight);
        banner.ad.loadAd();
    }
}
