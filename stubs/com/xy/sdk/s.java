// Stand-in for XinYi's size value (ad service, not rebuilt): built from width and height in pixels.
package com.xy.sdk;

public class s {
    public s(int width, int height) {
    }
}
