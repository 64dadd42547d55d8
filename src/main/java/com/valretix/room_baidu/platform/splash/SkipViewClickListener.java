/*
 * Treats a skip-view click as a dismissal by calling the splash's
 * BaiduSplashAdListener.onAdDismissed directly. Until show has created that listener, clicks only
 * log.
 */
package com.valretix.room_baidu.platform.splash;

import android.view.View;

import com.valretix.common.utils.LogUtil;

class SkipViewClickListener implements View.OnClickListener {
    final SetSkipViewTask hostTask;

    SkipViewClickListener(SetSkipViewTask hostTask) {
        this.hostTask = hostTask;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(BaiduSplash.TAG, "Splash skip view is on clicked.");
        if (hostTask.splash.mBaiduSplashListener != null) {
            hostTask.splash.mBaiduSplashListener.onAdDismissed();
        }
    }
}
