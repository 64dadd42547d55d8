/*
 * Logs the missing-ad error and, if an interact callback is set, reports render failure 1003 to
 * it; render posts this to the main thread when the instance holds no SDK ad.
 */
package com.valretix.room_toutiao.platform.nativead;

import com.valretix.common.utils.LogUtil;

class NullAdRunnable implements Runnable {

    final ExpressTTNativeAdInstance owner;

    NullAdRunnable(ExpressTTNativeAdInstance owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LogUtil.e("ValretixAds_ExpressTTNativeAdInstance", "[TouTiao] express native ad is null.");
        if(owner.interactCallback != null){
            owner.interactCallback.onRenderFailed(1003,"[TouTiao] express native ad is null.");
        }
    }

}
