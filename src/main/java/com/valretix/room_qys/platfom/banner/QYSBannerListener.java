package com.valretix.room_qys.platfom.banner;

import com.quys.libs.open.QYBannerListener;

/**
 * Overrides nothing; it only keeps the load task that created it.
 */
class QYSBannerListener implements QYBannerListener {

    final QYSBannerLoadTask loadTask;

    QYSBannerListener(QYSBannerLoadTask loadTask) {
        this.loadTask = loadTask;
    }

}
