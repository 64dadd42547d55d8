/*
 * Posts work to the main thread through a single Handler that is bound to the main looper and
 * created when the class loads.
 */
package lib.internal.common.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Runs the task later on the main thread. */
    public static void post(Runnable task) {
        HANDLER.post(task);
    }
}
