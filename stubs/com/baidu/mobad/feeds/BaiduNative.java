// Stand-in for Baidu's native loader (ad service, not rebuilt): a request answers two ads for the
// block (onNativeFail while noFill), later, on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    /** Set by whoever plays the network: requests answer "no ad". */
    public static boolean noFill;
    private final String blockId;
    private final FeedLpCloseListener listener;

    public BaiduNative(Context context, String blockId, FeedLpCloseListener listener) {
        this.blockId = blockId;
        this.listener = listener;
    }

    public void setCacheVideoOnlyWifi(boolean wifiOnly) {
    }

    /**
     * The parameters are not used here and the answer is built locally, whereas Baidu's SDK sends
     * the request to its servers and fills from their reply.
     */
    public void makeRequest(RequestParameters parameters) {
        final boolean fill = !noFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fill) {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    NativeResponse r = new NativeResponse(stub.AdMaterial.url("baidu"), blockId);
                    r.loaderListener = listener;
                    ads.add(r);
                }
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface FeedLpCloseListener {
        void onAdClick(NativeResponse response);

        void onLpClosed();

        void onNativeFail(NativeErrorCode code);

        void onNativeLoad(List<NativeResponse> ads);
    }
}
