/*
 * A process-wide map from our block id to its latest native material; synchronized access lets
 * different threads share it.
 */
package com.valretix.adutil;

import com.valretix.adutil.parser.NativeAdBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded native material of each of our blocks, until it is shown.
 */
public class NativeCacheManager {
    private static final NativeCacheManager sInstance = new NativeCacheManager();
    private final Map<String, NativeAdBean> mBeans = new HashMap<>();

    public static NativeCacheManager getInstance() {
        return sInstance;
    }

    /**
     * A second put for the same block replaces the earlier bean.
     */
    public synchronized void putNativeBean(String ourBlockId, NativeAdBean bean) {
        mBeans.put(ourBlockId, bean);
    }

    /**
     * Null when nothing was stored for the block; this class never removes entries.
     */
    public synchronized NativeAdBean getNativeBean(String ourBlockId) {
        return mBeans.get(ourBlockId);
    }
}
