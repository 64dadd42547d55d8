/*
 * Runnable that QYSVideo.preload posts to the UI thread. It makes sure the SDK is initialized,
 * splits the block id string into two ids, creates a reward video ad with a listener built from
 * this task, stores the ad on the owning QYSVideo and starts the load.
 */
package com.valretix.room_qys.platfom.video;

import android.app.Activity;

import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.quys.libs.open.QYRewardVideoAd;

class LoadTask implements Runnable {
    final QYSVideo video;
    final Activity activity;
    final String appKey;
    final String blockIds;

    LoadTask(QYSVideo video, Activity activity, String appKey, String blockIds) {
        this.video = video;
        this.activity = activity;
        this.appKey = appKey;
        this.blockIds = blockIds;
    }

    @Override
    public void run() {
        QYSController.getInstance().init(activity, appKey); // 初始化
        // At least two comma-separated parts are required: "a,b" gives ids "a" and "b", a string
        // without a comma throws ArrayIndexOutOfBoundsException on the next line, and any parts
        // after the second are ignored.
        String[] idArray = blockIds.split(",");
        video.ad = new QYRewardVideoAd(activity, idArray[0], idArray[1], new QYSRewardVideoListener(this));
        video.ad.loadAd();
    }
}
