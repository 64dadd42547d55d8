/*
 * Shows the video when it is ready; otherwise it passes 6 to the script's errorMessage and sets
 * needShowAd, so the next load callback can show it.
 */
package org.cocos2dx.javascript.ads;

final class ShowRewardedVideoTask implements Runnable {

    @Override
    public void run() {
        if (AdsManager.videoAd.isReady()) {
            AdsManager.videoAd.show();
        } else
        {
            String func = String.format("cc.Mgr.admob.errorMessage(6);");
            AdsManager.curActivity.send2Js(func);

            AdsManager.needShowAd = true;
        }
    }
}
