// Stand-in for one Pangle self-rendered ad (ad service, not rebuilt): its material; registered
// views answer the show, and clicks on them the click (creative views: the creative click).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    final String codeId;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public TTImage getIcon() {
        return new TTImage(stub.AdMaterial.url("toutiao") + "/icon");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(stub.AdMaterial.url("toutiao") + "/image"));
    }

    public String getTitle() {
        return "Pangle ad " + codeId;
    }

    public String getDescription() {
        return "Pangle native ad for " + codeId;
    }

    /**
     * onAdShow is posted as soon as views are registered, unlike Pangle, which reports the show
     * only when the ad is actually seen on screen.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
            }
        }
        TTAdNative.MAIN.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
