/*
 * Gives a user-facing name for the context's application, taken from its label as loaded through
 * the package manager, or its package name when no label comes back.
 */
package com.valretix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class PackageUtil {

    /** The app's label, or its package name when it has none. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : context.getPackageName();
    }
}
