// Stand-in for Baidu's template-feed loader (ad service, not rebuilt): a load answers one ad for
// the block (onNativeFail while BaiduNative.noFill), later, on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final String blockId;

    public BaiduNativeManager(Context context, String blockId) {
        this.blockId = blockId;
    }

    /**
     * The parameters are ignored and nothing goes over the network here, unlike Baidu's SDK, which
     * fills from its servers.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        final boolean fill = !BaiduNative.noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    listener.onNativeLoad(Collections.singletonList(new NativeResponse(stub.AdMaterial.url("baidu"), blockId)));
                } else {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeFail(NativeErrorCode code);

        void onNativeLoad(List<NativeResponse> ads);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
