/*
 * Maps an AdPosition's platformName to an adapter class name and has BaseFactory instantiate it
 * under the position's union key. The class table is filled once when the class loads. A single
 * factory instance is shared through a holder class that creates it on first use.
 */
package com.elvatix.adunion.rewardvideo;

import com.elvatix.adunion.strategy.BaseFactory;
import com.elvatix.adunion.core.model.AdPosition;

import java.util.HashMap;
import java.util.Map;

import lib.internal.common.util.Logger;

public class VideoAdFactory extends BaseFactory<VideoPlatformAdapter> {
    private static final String TAG = "d";

    private static Map<String, String> classNames = new HashMap<>();

    static {
        classNames.put("2", ValretixVideoAd.class.getName());
        classNames.put("3", MintegralVideoAd.class.getName());
        classNames.put("1", GdtVideoAd.class.getName());
        classNames.put("4", M4399VideoAd.class.getName());
        classNames.put("5", TouTiaoVideoAd.class.getName());
    }

    private VideoAdFactory() {}

    public static VideoAdFactory getInstance() {
        return VideoAdFactory.SingletonHolder.INSTANCE;
    }

    /**
     * Any exception from the lookup or from instantiation is logged and null is returned, so
     * callers must check the result before use.
     */
    public VideoPlatformAdapter createVideoAd(AdPosition position) {
        VideoPlatformAdapter videoAd = null;
        try {
            String platformClz = classNames.get(position.platformName);
            videoAd = instantiate(position.getUnionKey(), platformClz, VideoPlatformAdapter.class);
            Logger.info(TAG, "video ad instantiate success");
        } catch (Exception ex) {
            Logger.error(TAG, "video ad instantiate failed," + ex.getMessage());
        }
        return videoAd;
    }

    private static class SingletonHolder {
        public static final VideoAdFactory INSTANCE = new VideoAdFactory();
    }

}
