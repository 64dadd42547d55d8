package com.elvatix.adunion.config;

import com.elvatix.adunion.core.model.AdPositionMeta;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.sdk.SdkInfo;

/**
 * Config广告平台的配置信息，从接口获取
 */

public class ConfigManager {
    /** The config host; tests and local runs point it at the stand-in server. */
    public static String configHost = System.getProperty("adunion.configHost", "https://union.example");

    /**
     * @param accessKey 聚合后台发布应用自动生成的access key
     *                  Network config and pos info initialization
     * @param listener  {@link OnAuInitListener}
     */
    public static void init(String accessKey, OnAuInitListener listener) {
        //save the appId
        SdkInfo.setAppId(accessKey);
        // The access key is also stored as the app id used in every stat report.
        ConfigRequester.requestConfig(accessKey, listener);
    }

    public static AdPositionMeta getAdPositionMeta(String adType, String auPositionId) {
        // Checks memory first, then falls back to the persisted position cache.
        return AdPositionStore.getMeta(adType, auPositionId);
    }

    public static PlatformData getPlatformData(String platformId) {
        // Null for platforms absent from the last loaded config.
        return AdPositionStore.getPlatformData(platformId);
    }
}
