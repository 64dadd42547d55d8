/*
 * Builds the banner's SDK view and a hidden container on the main thread, then attaches the
 * container to the activity's content root. It writes straight into the banner's package-visible
 * fields, so it relies on load having created the ad listener first. A BannerWindowListener wired
 * to the container later tears the ad down when the container leaves the window.
 */
package com.valretix.room_uniplay.platform.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.platform.banner.BAVContainer;
import com.uniplay.adsdk.AdView;

class BannerShowTask implements Runnable {

    final UniplayBanner banner;
    final Activity activity;

    BannerShowTask(UniplayBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 初始化广告视图
        banner.mBannerView = new AdView(activity, 4, banner.getThirdAppKey());
        banner.mBannerView.setAdListener(banner.mAdListener);
        banner.mBannerView.setCLoseBtnBig();
        // getRealInterval clamps the configured interval to 5 to 120 seconds.
        banner.mBannerView.setRefreshInterval(banner.getRealInterval());
        banner.mAdContainer = new BAVContainer(activity);
        // The container starts invisible even though it is attached to the content root below.
        banner.mAdContainer.setVisibility(View.INVISIBLE);
        banner.mAdContainer.addView(banner.mBannerView);
        banner.mAdContainer.setWindowStatusListener(new BannerWindowListener(this));
        // 将广告容器添加到Activity的根视图中
        ViewGroup rootView =
                activity.findViewById(android.R.id.content);
        rootView.addView(banner.mAdContainer);
    }
}
