/*
 * Holds the process-wide application context, which FeedAdStrategy falls back on when it was given
 * no context.
 */
package com.valretix.core;

import android.annotation.SuppressLint;
import android.content.Context;

public class ClientProperties {
    /** Application context, set by ValreTixAdSDK.init. */
    @SuppressLint("StaticFieldLeak")
    public static Context sApplicationContext;
}
