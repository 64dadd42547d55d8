/*
 * Runs the banner's load step on the UI thread. It starts the shared SDK controller, then sizes
 * the banner. It reports 03 and lifecycle 10 before sizing, and 04 and lifecycle 11 after.
 */
package com.valretix.room_xinyi.platform.banner;

import android.app.Activity;
import android.content.Context;

import com.valretix.common.utils.ScreenUtil;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;

class BannerInitRunnable implements Runnable {

    final XinYiBanner banner;

    final Activity activity;

    BannerInitRunnable(XinYiBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }


    @Override
    public void run() {
        //Init SDK
        XinYiSDKController.getInstance(activity.getApplicationContext()).init();

        banner.reportEvent("03");
        banner.refreshLifeCycle(10);


        Context context = activity.getApplicationContext();

        // Width is the full screen width, and height is width divided by 6.4, which keeps 640:100.
        // A 1080-pixel screen gives 168.75, truncated to 168.
        banner.mBannerWidth = ScreenUtil.getScreenWidth(context);
        //640 * 100
        banner.mBannerHeight = (int) (banner.mBannerWidth / 6.4f);

        banner.reportEvent("04");
        banner.refreshLifeCycle(11);
    }
}
