/*
 * Runnable posted by QYSVideo.show that reports "14" and then plays the ad LoadTask stored.
 */
package com.valretix.room_qys.platfom.video;

class ShowTask implements Runnable {
    final QYSVideo video;

    ShowTask(QYSVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        video.reportEvent("14");
        video.ad.showAd();
    }
}
