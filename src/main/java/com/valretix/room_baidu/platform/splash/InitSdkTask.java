/*
 * Runnable that starts the Baidu SDK with the stored activity and app key when run.
 * BaiDuSDKController keeps only the first app id of the process, so runs after the first leave
 * that id unchanged.
 */
package com.valretix.room_baidu.platform.splash;

import android.app.Activity;

import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

/**
 * Initialises the Baidu SDK on the main thread when preload is called from another thread.
 */
class InitSdkTask implements Runnable {
    final BaiduSplash splash;
    final Activity activity;
    final String appKey;

    InitSdkTask(BaiduSplash splash, Activity activity, String appKey) {
        this.splash = splash;
        this.activity = activity;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(activity, appKey);
    }
}
