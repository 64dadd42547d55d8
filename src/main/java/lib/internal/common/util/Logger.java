/*
 * Thin wrappers over android.util.Log at info level and error level.
 */
package lib.internal.common.util;

import android.util.Log;

/**
 * The union's log.
 */
public final class Logger {

    public static void info(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
