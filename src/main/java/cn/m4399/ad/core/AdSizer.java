/*
 * Fits a video material into an ad area whose size subclasses supply, keeping the video's aspect
 * ratio. fitRect passes the video dimensions to calcRect, which first tries matching the ad width,
 * then the ad height. It returns an AdRect carrying both the ad size and the chosen material size
 * as truncated ints.
 */
package cn.m4399.ad.core;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import cn.m4399.ad.model.material.VideoMaterial;
import cn.m4399.support.Logger;
import cn.m4399.support.ResourceUtils;

public abstract class AdSizer {
    protected abstract float getAdWidth();

    protected abstract float getAdHeight();

    protected static Resources getResources() {
        return ResourceUtils.getResources();
    }

    private AdRect calcRect(int videoWidth, int videoHeight) {
        float adWidth = getAdWidth();
        float adHeight = getAdHeight();
        // width: height
        float imgRatio = 1f * videoWidth / videoHeight;

        Logger.wtfIfLoggable("%s, %s, %s, %s, %s",
                adWidth, adHeight, videoWidth, videoHeight, imgRatio);
        // Fit the width, compute the height from image ratio.
        float fitHeight = adWidth / imgRatio;
        // E.g. for an ad of 300x200 and a video of 1280x720, the ratio is about 1.78 and fitHeight
        // is 168.75. That is under 200, so the material becomes 300x168.
        if (fitHeight - adHeight < 1e-07) {
            return new AdRect(adWidth, adHeight, adWidth, fitHeight);
        }

        // Fit the height, compute the width from image ratio.
        float fitWidth = imgRatio * adHeight;
        // E.g. for a video of 720x1280 in 300x200, fitHeight of 533 is too tall, but fitWidth of
        // 0.5625*200 = 112.5 fits, giving 112x200.
        if (fitWidth - adWidth < 1e-07) {
            return new AdRect(adWidth, adHeight, fitWidth, adHeight);
        }

        // Fall back to the material's own size
        return new AdRect(adWidth, adHeight, videoWidth, videoHeight);
    }

    // Rect info for ad view
    public class AdRect {
        public final int adWidth;
        public final int adHeight;
        public final int materialWidth;
        public final int materialHeight;

        public AdRect(float adWidth, float adHeight, float remoteWidth, float remoteHeight) {
            // Casting truncates toward zero, so 168.75 becomes 168.
            this.adWidth = (int) adWidth;
            this.adHeight = (int) adHeight;
            this.materialWidth = (int) remoteWidth;
            this.materialHeight = (int) remoteHeight;
        }

        @NonNull
        @Override
        public String toString() {
            return "AdRect{" +
                    "adWidth=" + adWidth +
                    ", adHeight=" + adHeight +
                    ", materialWidth=" + materialWidth +
                    ", materialHeight=" + materialHeight +
                    '}';
        }
    }

    public AdRect fitRect(VideoMaterial material) {
        return calcRect(material.getVideoWidth(), material.getVideoHeight());
    }
}
