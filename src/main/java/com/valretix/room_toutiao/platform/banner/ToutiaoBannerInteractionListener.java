/*
 * Receives click and show callbacks for a displayed TTBannerAd. Each click reports event 06 and
 * reportClick. Show is reported through event 05 and lifecycle 13 at most once per display, using
 * the banner's isShow flag.
 */
package com.valretix.room_toutiao.platform.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valretix.common.utils.LogUtil;

class ToutiaoBannerInteractionListener implements TTBannerAd.AdInteractionListener {

    final ToutiaoBannerShowTask showTask;

    ToutiaoBannerInteractionListener(ToutiaoBannerShowTask showTask) {
        this.showTask = showTask;
    }

    @Override
    public void onAdClicked(View view, int type) {
        LogUtil.d(ToutiaoBanner.TAG, "onAdClicked, type is " + type);
        showTask.banner.reportEvent("06");
        showTask.banner.reportClick();
    }

    @Override
    public void onAdShow(View view, int type) {
        LogUtil.d(ToutiaoBanner.TAG, "onAdShow, type is " + type);
        // Example: three onAdShow calls in one display report once; the next show task resets
        // isShow, so the first call after that reports again.
        if (!showTask.banner.isShow) {
            showTask.banner.reportEvent("05");
            showTask.banner.isShow = true;
            showTask.banner.refreshLifeCycle(13);
        }
    }
}
