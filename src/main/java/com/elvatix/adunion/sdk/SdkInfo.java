/*
 * Holds static SDK state. The context must be set before getPackageName returns a real name, and
 * the app id is set by ConfigManager.init and read when stats are reported.
 */
package com.elvatix.adunion.sdk;

import android.content.Context;

/**
 * provide the sdk info
 */
public class SdkInfo {

    private static Context context;
    private static String appId;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setAppId(String appId) {
        SdkInfo.appId = appId;
    }

    public static String getPackageName() {
        // Gives an empty string instead of throwing when no context has been set.
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersion() {
        return "1.2.7";
    }

    public static String getAppId() {
        return appId;
    }
}
