// Stand-in for one Kuaishou native ad (ad service, not rebuilt): its material; registered views
// answer the show, and a click on one of them the click.
package com.kwad.sdk.export.i;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.nativead.KsImage;

import java.util.Collections;
import java.util.List;

public class KsNativeAd {
    private final long posId;

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public int getMaterialType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(stub.AdMaterial.url("kuaishou") + "/image"));
    }

    public int getInteractionType() {
        return 1;
    }

    public Bitmap getSdkLogo() {
        return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    public String getAdDescription() {
        return "Kuaishou native ad for " + posId;
    }

    public String getActionDescription() {
        return "Kuaishou ad " + posId;
    }

    /**
     * onAdShow is posted at once on registration, not when the ad becomes visible; clickViews must
     * not be null here.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
        }
        IAdRequestManager.MAIN.post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
