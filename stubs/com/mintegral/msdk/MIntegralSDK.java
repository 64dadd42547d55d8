// Stand-in for Mintegral's SDK entry (ad service, not rebuilt): keeps the app id and key it is initialised with.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    /** The configuration of the last init, for whoever checks the start. */
    public static Map<String, String> initialized;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * The map is only stored here, with no SDK start.
     */
    public void init(Map<String, String> config, Context context) {
        initialized = config;
    }
}
