/*
 * Creates the interstitial object with its placement id and listener on first run only, and makes
 * no separate load call.
 */
package org.cocos2dx.javascript.ads;

import com.elvatix.adunion.AdUnionInterstitial;

final class PreloadInterstitialTask implements Runnable {
    @Override
    public void run() {
        if (AdsManager.adUnionInterstitial == null) {
            AdsManager.adUnionInterstitial = new AdUnionInterstitial(AdsManager.curActivity, "11980", new InterstitialAdListener(this));
        }
    }
}
