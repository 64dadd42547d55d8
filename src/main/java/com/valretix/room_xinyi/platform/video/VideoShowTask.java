/*
 * Runnable that XinYiVideo.show posts to the UI thread. It checks only that mVideo exists, not the
 * status code. When mVideo is null it sets status 4 and reports a play failure for the block id it
 * was built with.
 */
package com.valretix.room_xinyi.platform.video;

import com.valretix.common.utils.LogUtil;
import com.xy.sdk.c;

class VideoShowTask implements Runnable {


    final XinYiVideo video;
    final String blockId;

    VideoShowTask(XinYiVideo video, String blockId) {
        this.video = video;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        c mVideo = video.mVideo;
        if (null != mVideo ) {
            mVideo.d();
            video.reportEvent("14");
        } else {
            LogUtil.e("ValretixAds_XinYiVideo", "Unknown error : Controller is null or status code != " + "STATUS_CODE_READY");
            video.mStatusCode = 4;
            if (video.mVideoEventListener != null) {
                video.mVideoEventListener.onPlayFailed(blockId);
            }
        }
    }
}
