/*
 * Checks for a bundled asset by opening it and closing it at once.
 */
package com.valretix.ads.checker.checker;

import android.content.Context;

import java.io.InputStream;

public class PackageChecker {
    /** True when the app's assets hold a file of that name. */
    public static boolean isAssetsFileExist(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            in.close();
            return true;
        } catch (Exception e) {
            // Any failure to open returns false, not only a missing file.
            return false;
        }
    }
}
