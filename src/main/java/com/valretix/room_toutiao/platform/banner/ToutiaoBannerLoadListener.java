/*
 * Receives the result of loadBannerAd for ToutiaoBannerLoadTask. On error it logs, with an extra
 * log for code 40018, and reports 12. On success it stores the ad, reports event 04 and sets
 * status 11, which allows show. There is no render step, so status 11 is set directly here.
 */
package com.valretix.room_toutiao.platform.banner;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valretix.common.utils.LogUtil;

class ToutiaoBannerLoadListener implements TTAdNative.BannerAdListener {

    final ToutiaoBannerLoadTask loadTask;

    ToutiaoBannerLoadListener(ToutiaoBannerLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onError(int errorCode, String msg) {
        if(errorCode == 40018){
            Log.e("tag_valretix","TT: The package names do not match."+msg);
        }
        LogUtil.w(ToutiaoBanner.TAG, "#onError, errorCode " + errorCode + ", msg " + msg);
        loadTask.banner.refreshLifeCycle(12, msg);
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ad) {
        LogUtil.d(ToutiaoBanner.TAG, "#onBannerAdLoad");
        // The ad is stored before status 11 so show()'s null check passes once the status is set.
        loadTask.banner.mTTBannerAd = ad;
        loadTask.banner.reportEvent("04");
        loadTask.banner.refreshLifeCycle(11);
    }
}
