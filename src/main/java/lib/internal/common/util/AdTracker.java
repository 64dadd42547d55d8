/*
 * Two Log.i helpers that write how a rotation went, under the caller's tag and with the position
 * in its toString form.
 */
package lib.internal.common.util;

import android.util.Log;

import com.elvatix.adunion.core.model.AdPosition;

/**
 * Logs how a rotation over an aggregate position's networks goes.
 */
public final class AdTracker {

    public static void logLoaded(String tag, AdPosition position) {
        Log.i(tag, "loaded: " + position);
    }

    public static void logRetry(String tag, int failCount, int index, AdPosition position, String msg) {
        // Example: failCount 2, index 1 and msg "timeout" give "failed 2 at index 1: <position>,
        // timeout".
        Log.i(tag, "failed " + failCount + " at index " + index + ": " + position + ", " + msg);
    }
}
