/*
 * Material data for a timed resource: AdData's url and size, plus the play length in milliseconds.
 */
package cn.m4399.ad.api;

import cn.m4399.ad.advert.abs.AdData;

public class ResourceAdInfo extends AdData {
    public final int durationMs;

    public ResourceAdInfo(String url, int width, int height, int durationMs) {
        super(url, width, height);
        this.durationMs = durationMs;
    }
}
