// Stand-in for XinYi's size value (ad service, not rebuilt): width and height in pixels.
package com.xy.sdk;

public class s {
    public final int width;
    public final int height;

    public s(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
