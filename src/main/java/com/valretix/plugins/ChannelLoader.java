package com.valretix.plugins;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.factory.BaiduChannelFactory;
import com.valretix.factory.GDTChannelFactory;
import com.valretix.factory.KuaishouChannelFactory;
import com.valretix.factory.OnewayChannelFactory;
import com.valretix.factory.QYSChannelFactory;
import com.valretix.factory.SigmobChannelFactory;
import com.valretix.factory.ToutiaoChannelFactory;
import com.valretix.factory.UniplayChannelFactory;
import com.valretix.factory.XinYiChannelFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the channel factories which adapter class serves a channel key for an ad type ("Video",
 * "Interstitial", "Banner", "Splash", "Template", "NativeV2", "Feed") and creates it. A named
 * class that is not in the build is skipped (null).
 */
public final class ChannelLoader {

    private static final String TAG = "ValretixAds_ChannelLoader";
    private static final Map<String, Map<String, String>> sChannels = new HashMap<>();

    public static synchronized Map<String, String> channels(String adType) {
        Map<String, String> map = sChannels.get(adType);
        if (map == null) {
            map = new HashMap<>();
            BaiduChannelFactory.injectTo(adType, map);
            GDTChannelFactory.injectTo(adType, map);
            KuaishouChannelFactory.injectTo(adType, map);
            OnewayChannelFactory.injectTo(adType, map);
            QYSChannelFactory.injectTo(adType, map);
            SigmobChannelFactory.injectTo(adType, map);
            ToutiaoChannelFactory.injectTo(adType, map);
            UniplayChannelFactory.injectTo(adType, map);
            XinYiChannelFactory.injectTo(adType, map);
            sChannels.put(adType, map);
        }
        return map;
    }

    /**
     * A new adapter of the given base type for info's channel key: through its (SupplierBlockInfo)
     * constructor when it has one, else its no-arg constructor. Null when none is registered or
     * its class cannot be loaded.
     */
    public static <T> T create(String adType, SupplierBlockInfo info, Class<T> base) {
        String className = channels(adType).get(info.getChannelKey());
        if (className == null) {
            LogUtil.w(TAG, "no " + adType + " channel for key " + info.getChannelKey());
            return null;
        }
        try {
            Class<?> c = Class.forName(className);
            Object o;
            try {
                o = c.getConstructor(SupplierBlockInfo.class).newInstance(info);
            } catch (NoSuchMethodException e) {
                o = c.getConstructor().newInstance();
            }
            return base.isInstance(o) ? base.cast(o) : null;
        } catch (Throwable e) {
            LogUtil.w(TAG, "skip " + className + ": " + e);
            return null;
        }
    }
}
