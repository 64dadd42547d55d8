package cn.m4399.support.videoplay;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * First frames grabbed by VideoMetaRetriever, by video url. Reading never touches the network.
 */
public final class VideoFrames {
    private static final Map<String, Bitmap> frames = new ConcurrentHashMap<>();

    private VideoFrames() {
    }

    static void put(String url, Bitmap frame) {
        if (url != null && frame != null) {
            frames.put(url, frame);
        }
    }

    public static Bitmap getFirstFrame(String url) {
        return url == null ? null : frames.get(url);
    }
}
