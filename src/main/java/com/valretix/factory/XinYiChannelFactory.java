package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ad type names to XinYi channel keys and the adapter class names registered for them
 * (from the adapters' @IChannel annotations).
 */
public class XinYiChannelFactory {

    private static final Map<String, List<ChannelInfo>> sPlatform = new HashMap<String, List<ChannelInfo>>();

    private static void add(String type, String key, String className) {
        List<ChannelInfo> list = sPlatform.get(type);
        if (list == null) {
            list = new ArrayList<>();
            sPlatform.put(type, list);
        }
        list.add(new ChannelInfo(key, className));
    }

    static {
        add("Banner", "XinYi", "com.valretix.room_xinyi.platform.banner.XinYiBanner");
        add("Interstitial", "XinYi", "com.valretix.room_xinyi.platform.interstitial.XinYiInterstitial");
        add("Splash", "XinYi", "com.valretix.room_xinyi.platform.splash.XinYiSplash");
        add("Video", "XinYi", "com.valretix.room_xinyi.platform.video.XinYiVideo");
    }

    /**
     * Puts channel key -> adapter class name for the ad type into the target map.
     */
    public static void injectTo(String type, Map l) {
        List<ChannelInfo> list = sPlatform.get(type);
        if (null == l || null == list) {
            return;
        }
        for (ChannelInfo channel : list) {
            l.put(channel.getKey(), channel.getQualifiedClassName());
        }
    }
}
