/*
 * Thin wrappers over android.util.Log. The one-argument forms log under the fixed tag ValretixAds,
 * and the two-argument forms log under the caller's tag. Only the info level has no one-argument
 * form.
 */
package com.valretix.common.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "ValretixAds";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
