/*
 * Shows the interstitial, so PreloadInterstitialTask must have run first to create it.
 */
package org.cocos2dx.javascript.ads;

final class ShowInterstitialTask implements Runnable {
    @Override
    public void run() {
        AdsManager.adUnionInterstitial.show();
    }
}
