/*
 * Keeps, for each ad type, a table from channel key to adapter class name, built once by letting
 * every channel factory add its entries. It then turns a supplier's channel key into an adapter
 * instance by reflection. Walk goes through a block's supplier list in order and returns the next
 * adapter that exists and passes a Usable test. It can also keep adapters per channel key across
 * walks. All lookups share the cached tables, which the class lock in channels guards.
 */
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
import java.util.List;
import java.util.Map;

/**
 * Asks the channel factories which adapter class serves a channel key for an ad type ("Video",
 * "Interstitial", "Banner", "Splash", "Template", "NativeV2", "Feed") and creates it. A named
 * class that is not in the build is skipped (null).
 */
public final class ChannelLoader {

    private static final String TAG = "ValretixAds_ChannelLoader";
    /**
     * One table per ad type, filled on the first request and kept from then on.
     */
    private static final Map<String, Map<String, String>> sChannels = new HashMap<>();

    /**
     * synchronized, so two threads asking for the same new type build its table only once. The
     * returned map is the cached one, so changing it changes every later lookup.
     */
    public static synchronized Map<String, String> channels(String adType) {
        Map<String, String> map = sChannels.get(adType);
        if (map == null) {
            map = new HashMap<>();
            // Factories run in this order, so when two register the same channel key the later
            // one's class name wins (HashMap.put replaces).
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
            // Class.forName loads and initialises the class; a missing class throws
            // ClassNotFoundException or NoClassDefFoundError, both caught below.
            Class<?> c = Class.forName(className);
            Object o;
            // Only NoSuchMethodException falls back to the no-arg constructor; a constructor that
            // throws goes to the outer catch.
            try {
                o = c.getConstructor(SupplierBlockInfo.class).newInstance(info);
            } catch (NoSuchMethodException e) {
                o = c.getConstructor().newInstance();
            }
            // A class of the wrong base type yields null rather than a ClassCastException.
            return base.isInstance(o) ? base.cast(o) : null;
        } catch (Throwable e) {
            LogUtil.w(TAG, "skip " + className + ": " + e);
            return null;
        }
    }

    /** Whether an adapter can load here (its SDK is in the build, and so on). */
    public interface Usable<T> {
        boolean test(T adapter);
    }

    /**
     * A block's suppliers walked in order: next() gives the adapter of the next supplier that has one
     * and whose adapter is usable, or null when none is left. With keep, each channel key's adapter
     * is created once and used again on later walks.
     */
    public static final class Walk<T> {
        private final String mAdType;
        private final Class<? extends T> mBase;
        private final Map<String, T> mKept;
        private final Usable<? super T> mUsable;
        /** The index of the supplier to try next. */
        public int index;
        /** The supplier tried last: after next() gave an adapter, that adapter's. */
        public SupplierBlockInfo info;

        public Walk(String adType, Class<? extends T> base, boolean keep, Usable<? super T> usable) {
            mAdType = adType;
            mBase = base;
            // Null when not keeping, which turns off the cache lookups in next.
            mKept = keep ? new HashMap<String, T>() : null;
            mUsable = usable;
        }

        /**
         * Continues from index, so a second call resumes after the supplier it last returned; set
         * index to 0 to walk again.
         */
        public T next(List<SupplierBlockInfo> suppliers) {
            while (index < suppliers.size()) {
                // index moves past each supplier before it is tried, so one that yields no adapter
                // is not tried again in this walk. info is left at the last supplier tried, even
                // when next returns null.
                info = suppliers.get(index++);
                T p = mKept == null ? null : mKept.get(info.getChannelKey());
                if (p == null) {
                    p = create(mAdType, info, mBase);
                    // Only created adapters are kept, so a key whose class failed to load is tried
                    // again on each later walk. Two suppliers with the same channel key share one
                    // kept adapter.
                    if (p != null && mKept != null) {
                        mKept.put(info.getChannelKey(), p);
                    }
                }
                // An unusable adapter stays kept but is skipped. Example: with suppliers A, B, C
                // and A unusable, next returns B's adapter with index 2 and info B, and the
                // following call looks at C.
                if (p != null && mUsable.test(p)) {
                    return p;
                }
            }
            return null;
        }
    }
}
