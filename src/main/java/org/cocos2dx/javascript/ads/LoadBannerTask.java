/*
 * On first run, creates the banner object with its placement id and a listener; every run then
 * asks it to load.
 */
package org.cocos2dx.javascript.ads;

import com.elvatix.adunion.AdUnionBanner;

final class LoadBannerTask implements Runnable {
    @Override
    public void run() {
        if (AdsManager.adUnionBanner == null) {
            AdsManager.adUnionBanner = new AdUnionBanner(AdsManager.curActivity, "11981", new BannerAdListener(this));
        }

        AdsManager.adUnionBanner.loadAd();
    }
}
