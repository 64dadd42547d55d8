/*
 * Takes the banner view out of its parent but keeps the object, so a later show task can add the
 * same view again.
 */
package org.cocos2dx.javascript.ads;

import android.view.ViewGroup;

final class HideBannerTask implements Runnable {
    @Override
    public void run() {
        if (AdsManager.bannerView != null && AdsManager.bannerView.getParent() != null) {
            ViewGroup parent = (ViewGroup) AdsManager.bannerView.getParent();
            parent.removeView(AdsManager.bannerView);
        }
        //  不销毁
    }
}
