/*
 * Builds the config URL from the host, the access key, the package name and the SDK version, then
 * sends a GET whose reply ConfigCallback handles.
 */
package com.elvatix.adunion.config;

import com.elvatix.adunion.listener.OnAuInitListener;
import com.elvatix.adunion.sdk.SdkInfo;

import vendor.common.base.net.HttpClient;

/**
 * request the config info
 */
class ConfigRequester {

    public static void requestConfig(String accessKey, OnAuInitListener listener) {

        // The package name is an empty string when SdkInfo has no context yet.
        String url = String.format(ConfigManager.configHost + "/service/sdk/config/home?app_id=%s&pkg=%s&ver=%s", accessKey, SdkInfo.getPackageName(), SdkInfo.getVersion());
        HttpClient.getInstance().get(url, new ConfigCallback(listener));//请求，详见volley
    }
}
