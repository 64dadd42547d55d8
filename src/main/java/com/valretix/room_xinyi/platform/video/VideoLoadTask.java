/*
 * Runnable that XinYiVideo.preload posts to the UI thread. It makes sure the shared SDK controller
 * is initialised, builds mVideo for the block id with a second argument of 0 (the splash task
 * passes 1), registers the listener, then calls c().
 */
package com.valretix.room_xinyi.platform.video;

import android.app.Activity;

import com.valretix.common.utils.LogUtil;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.F;
import com.xy.sdk.c;
import com.xy.sdk.q;

class VideoLoadTask implements Runnable {
    final XinYiVideo video;
    final Activity activity;
    final String blockId;

    VideoLoadTask(XinYiVideo video, Activity activity, String blockId) {
        this.video = video;
        this.activity = activity;
        this.blockId = blockId;
    }

    @Override
    public void run() {
        XinYiSDKController controller = XinYiSDKController.getInstance(activity.getApplicationContext());
        controller.init();
        video.mVideo = new c(blockId, 0);
        video.mProxyListener = video.new VideoProxyListener();
        // The casts choose between the two a overloads, because the one VideoProxyListener
        // implements both q and F.
        video.mVideo.a((q) video.mProxyListener);
        video.mVideo.a((F) video.mProxyListener);
        LogUtil.d("ValretixAds_XinYiVideo", "start to load");
        video.mVideo.c();
    }
}
