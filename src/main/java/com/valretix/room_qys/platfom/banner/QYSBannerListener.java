/*
 * Each callback reaches the banner through the load task that built this listener. Ready, show and
 * close report an event and move the lifecycle, a click reports an event plus a click, and an
 * error only moves the lifecycle.
 */
package com.valretix.room_qys.platfom.banner;

import com.quys.libs.open.QYBannerListener;

/**
 * Maps the SDK's banner callbacks to the banner's reports and lifecycle.
 */
class QYSBannerListener implements QYBannerListener {

    final QYSBannerLoadTask loadTask;

    QYSBannerListener(QYSBannerLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onAdReady() {
        loadTask.banner.reportEvent("04");
        loadTask.banner.refreshLifeCycle(11);
    }

    @Override
    public void onAdError(int code, String message) {
        // For example, code 3 with message "x" becomes "[errCode=3, errMsg=x]".
        loadTask.banner.refreshLifeCycle(12, "[errCode=" + code + ", errMsg=" + message + "]");
    }

    @Override
    public void onAdShow() {
        loadTask.banner.reportEvent("05");
        loadTask.banner.refreshLifeCycle(13);
    }

    @Override
    public void onAdClick() {
        loadTask.banner.reportEvent("06");
        loadTask.banner.reportClick();
    }

    @Override
    public void onAdClose() {
        loadTask.banner.reportEvent("07");
        loadTask.banner.refreshLifeCycle(16);
    }
}
