/*
 * Runs on the main thread to make the splash's skip view end the ad through SkipViewClickListener,
 * which reaches the splash via this task.
 */
package com.valretix.room_baidu.platform.splash;

import android.view.View;

class SetSkipViewTask implements Runnable {

    final BaiduSplash splash;

    final View skipView;

    SetSkipViewTask(BaiduSplash splash, View skipView) {
        this.splash = splash;
        this.skipView = skipView;
    }

    @Override
    public void run() {
        skipView.setOnClickListener(new SkipViewClickListener(this));
    }
}
