// Stand-in for Quys's SDK entry (ad service, not rebuilt): keeps the app key it is started with.
package com.quys.libs;

import android.app.Application;

public class QYSdk {
    /** The key of the last init, for whoever checks the start. */
    public static String appKey;

    public static void init(Application application, String key) {
        appKey = key;
    }
}
