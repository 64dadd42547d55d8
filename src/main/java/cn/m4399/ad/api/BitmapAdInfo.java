/*
 * Image material data that adds the decoded bitmap to the url and size kept by AdData.
 */
package cn.m4399.ad.api;

import android.graphics.Bitmap;

import cn.m4399.ad.advert.abs.AdData;

public class BitmapAdInfo extends AdData {
    public final Bitmap bitmap;

    public BitmapAdInfo(String url, int width, int height, Bitmap bitmap) {
        super(url, width, height);
        this.bitmap = bitmap;
    }
}
