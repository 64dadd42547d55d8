// Stand-in for Kuaishou's ad request scene (ad service, not rebuilt): position id, count and size.
package com.kwad.sdk.protocol.model;

public class AdScene {
    public final long posId;
    public int adNum = 1;
    public int width;
    public int height;

    public AdScene(long posId) {
        this.posId = posId;
    }
}
