// Stand-in for one Baidu native ad (ad service, not rebuilt): its material; a registered view
// answers its exposure and, when clicked, the click (also to the loader's listener).
package com.baidu.mobad.feeds;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeResponse {
    public enum MaterialType {NORMAL, VIDEO, HTML}

    private final String url;
    private final String blockId;
    BaiduNative.FeedLpCloseListener loaderListener;
    private AdInteractionListener interactionListener;

    NativeResponse(String materialBase, String blockId) {
        this.url = materialBase;
        this.blockId = blockId;
    }

    public String getTitle() {
        return "Baidu ad " + blockId;
    }

    public String getDesc() {
        return "Baidu native ad for " + blockId;
    }

    public String getImageUrl() {
        return url + "/image";
    }

    public String getIconUrl() {
        return url + "/icon";
    }

    public List<String> getMultiPicUrls() {
        return Arrays.asList(url + "/image", url + "/icon");
    }

    public boolean isDownloadApp() {
        return false;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    /**
     * Empty here, whereas Baidu's SDK reports the impression.
     */
    public void recordImpression(View view) {
    }

    /**
     * Only calls the listeners here; Baidu's SDK also opens the ad's landing page or download.
     */
    public void handleClick(View view) {
        if (loaderListener != null) {
            loaderListener.onAdClick(this);
        }
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        interactionListener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposed();
            }
        });
    }

    public interface AdInteractionListener {
        void onADExposed();

        void onAdClick();
    }
}
