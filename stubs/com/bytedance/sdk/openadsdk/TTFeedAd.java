// Stand-in for one Pangle feed ad (ad service, not rebuilt): a TTNativeAd with a logo and modes.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String codeId) {
        super(codeId);
    }

    /**
     * The logo is a blank 20×20 bitmap here rather than Pangle's logo image.
     */
    public Bitmap getAdLogo() {
        return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    /** 3: browser (landing page). */
    public int getInteractionType() {
        return 3;
    }

    /** 3: large image. */
    public int getImageMode() {
        return 3;
    }
}
