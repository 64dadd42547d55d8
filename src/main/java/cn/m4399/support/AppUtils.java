/*
 * Package lookups through the app context's PackageManager, mapping a package that is not
 * installed to null, plus the SDK version taken from AdManager.
 */
package cn.m4399.support;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * Null when the package is not installed.
     */
    public static ApplicationInfo getApplicationInfo(String pkg) {
        try {
            // Flags 0 ask for only the basic fields, with no extra data such as activities or
            // signatures.
            return SdkContext.getAppContext().getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(String pkg) {
        try {
            return SdkContext.getAppContext().getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The same value as AdManager.getVersion, reachable from the support code.
     */
    public static String getSdkVersion() {
        return cn.m4399.ad.core.AdManager.getVersion();
    }
}
