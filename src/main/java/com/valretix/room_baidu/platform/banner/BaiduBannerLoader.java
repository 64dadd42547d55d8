/*
 * Runs on the main thread to prepare one banner load. It initializes the Baidu SDK and replaces
 * any earlier AdView with a new one for the block id. It makes sure a BAVContainer is attached to
 * the current activity's content view, then adds the AdView to it while the container stays
 * hidden. The container's close button leads to closeBannerAd().
 */
package com.valretix.room_baidu.platform.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.valretix.platform.banner.BAVContainer;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

class BaiduBannerLoader implements Runnable{
    final BaiduBanner banner;
    final Activity activity;

    BaiduBannerLoader(BaiduBanner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaiDuSDKController.getInstance().init(activity, banner.getThirdAppKey());

        // Reset for every load, so the listener's next ready event sets status 11 again.
        banner.inPreloadProcess = true;
        // A view from an earlier load is taken down before it is replaced.
        if (banner.mBannerView != null) {
            banner.mAdContainer.removeView(banner.mBannerView);
            banner.mBannerView.destroy();
        }
        banner.mBannerView = new AdView(activity, AdSize.Banner, banner.getThirdBlockId());
        banner.mBannerView.setListener(banner.mAdListener);
        if (banner.mAdContainer == null) {
              banner.mAdContainer = new BAVContainer(activity);
        }

        // First load: remember the activity and attach the container to its content view.
        if(banner.curActivity == null){
            banner.curActivity = new WeakReference<>(activity);
            ((ViewGroup)activity.findViewById(android.R.id.content)).addView(banner.mAdContainer);
        }

        if (banner.curActivity != null) {
            Activity currentAttachedAct = banner.curActivity.get();
            // When the remembered activity differs, or was collected so get() returns null, a new
            // container is built for this activity and attached to its content view.
            if(currentAttachedAct != activity){
                banner.mAdContainer = new BAVContainer(activity);
                banner.curActivity = new WeakReference<Activity>(activity);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner.mAdContainer);
            }
        }

        banner.mAdContainer.setOnCloseListener(new ContainerCloseListener(this));
        banner.mAdContainer.setShowCloseBtn(banner.isShowCloseButton());
        // The container stays invisible while the ad loads; making it visible is left to the show
        // step.
        banner.mAdContainer.setVisibility(View.INVISIBLE);
        banner.mAdContainer.addView(banner.mBannerView);

        banner.firstShowAd = true;
    }
}
