/*
 * Sends work to the main thread through one shared Handler bound to the main looper. post and
 * postDelayed always queue the task, while runOnUiThread runs it inline when it is already on the
 * main thread, so its task may run before the call returns.
 */
package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadScheduler {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** Always posts, even from the main thread. */
    public static void post(Runnable task) {
        sHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        sHandler.postDelayed(task, delayMs);
    }

    /** Runs at once on the main thread, otherwise posts. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sHandler.post(task);
        }
    }
}
