/*
 * Starts each supported ad SDK from a map of platform data keyed by platform id, using the factory
 * singleton to find an initializer and running it with the shared SDK context.
 */
package com.elvatix.adunion.init;

import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.sdk.SdkInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class InitDispatcher {

    private static List<String> supportedIds = Arrays.asList("2", "3", "4", "5");

    public static void initAll(Map<String, PlatformData> platforms) {
        for (String platformId : platforms.keySet()) {
            if (supportedIds.contains(platformId)) {
                PlatformData data = platforms.get(platformId);
                SdkInitializer initializer = InitializeFactory.getInstance().getInitializer(data);
                // A null initializer means the factory could not create one and has already logged
                // the error.
                if (initializer != null) {
                    initializer.initialize(SdkInfo.getContext(), data);
                }
            }
        }
    }
}
