/*
 * Reports the active network's type name, which AdProvider sends as the network field.
 */
package cn.m4399.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * The active network's type name (e.g. "WIFI", "MOBILE"), or "NONE".
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) SdkContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and having no active network both end up as NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
