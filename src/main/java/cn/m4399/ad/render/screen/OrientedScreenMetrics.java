/*
 * Sizes an ad to the whole display along the requested orientation, whichever way the device is
 * currently rotated.
 */
package cn.m4399.ad.render.screen;

import cn.m4399.ad.core.AdSizer;

public class OrientedScreenMetrics extends AdSizer {
    private final boolean landscape;

    public OrientedScreenMetrics(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public float getAdHeight() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080x1920 display gives height 1080 and width 1920 when landscape, and width
        // 1080 and height 1920 otherwise.
        return landscape ? Math.min(width, height) : Math.max(width, height);
    }

    @Override
    public float getAdWidth() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        return landscape ? Math.max(width, height) : Math.min(width, height);
    }
}
