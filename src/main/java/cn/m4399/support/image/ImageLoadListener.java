/*
 * An ImageLoader that shares HttpClient's request queue and bitmap cache, so HttpClient.init must
 * run before one is constructed.
 */
package cn.m4399.support.image;

import com.android.volley.toolbox.ImageLoader;

import cn.m4399.support.network.HttpClient;

/**
 * An image loader over the SDK's shared queue and memory cache; subclasses may rework the
 * bitmap in onGetImageSuccess before it is shown.
 */
public class ImageLoadListener extends ImageLoader {
    public ImageLoadListener() {
        super(HttpClient.getRequestQueue(), HttpClient.getImageCache());
    }
}
