/*
 * Reacts to window events of the banner container. Attachment is only logged. Detachment closes
 * the ad through the banner held by the owning show task, which clears the view and reports a
 * close. Focus changes are ignored.
 */
package com.valretix.room_uniplay.platform.banner;

import com.valretix.common.utils.LogUtil;
import com.valretix.platform.banner.IWindowStatusListener;

class BannerWindowListener implements IWindowStatusListener {

    final BannerShowTask task;

    BannerWindowListener(BannerShowTask task) {
        this.task = task;
    }

    @Override
    public void onAttachToWindow() {
        LogUtil.i("ValretixAds_UniplayBanner", "The banner ad view is attached to window.");
    }

    @Override
    public void onDetachFromWindow() {
        LogUtil.i("ValretixAds_UniplayBanner", "The banner ad view is detached from window: " + task.banner.mBannerView);
        task.banner.closeBannerAd();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
