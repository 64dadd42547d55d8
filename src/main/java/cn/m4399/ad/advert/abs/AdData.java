/*
 * Base for a filled material's data: subclasses add their own payload, while the url, width and
 * height stay fixed once built.
 */
package cn.m4399.ad.advert.abs;

/**
 * What a filled material holds: its resource url and size.
 */
public abstract class AdData {
    public final String url;
    public final int width;
    public final int height;

    protected AdData(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
