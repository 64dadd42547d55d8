/*
 * Creates the rewarded video object once; any later run finds it already set and does nothing.
 */
package org.cocos2dx.javascript.ads;

import com.elvatix.adunion.AdUnionVideo;

final class PreloadVideoTask implements Runnable {
    @Override
    public void run() {
        if (AdsManager.videoAd == null) {
            AdsManager.videoAd = new AdUnionVideo(AdsManager.curActivity, "11979", new VideoAdListener(this));
        }
    }
}
