package org.cocos2dx.javascript.ads;

import android.view.Gravity;

final class ShowBannerTask implements Runnable {

    final String feature;

    ShowBannerTask(String featureIn)
    {
        feature = featureIn;
    }

    @Override
    public void run() {
        // Does nothing while no banner is loaded or it is already shown, and the reported feature
        // is left unchanged then.
        if (AdsManager.bannerView != null && AdsManager.bannerView.getParent() == null) {
            AdsManager.params.gravity = Gravity.BOTTOM | Gravity.CENTER;

            AdsManager.curActivity.addContentView(AdsManager.bannerView, AdsManager.params);
            AdsManager.currentBannerFeature = feature;
        }
    }
}
