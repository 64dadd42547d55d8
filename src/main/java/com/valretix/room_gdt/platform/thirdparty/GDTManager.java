/*
 * Starts the GDT SDK with the application context and app id; synchronized so concurrent callers
 * run initWith one at a time.
 */
package com.valretix.room_gdt.platform.thirdparty;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

/** GDT SDK start, once per process. */
public final class GDTManager {

    private static boolean sInit = false;

    public static synchronized void init(Context appContext, String appId) {
        if (!sInit) {
            // sInit takes initWith's result, so a failed start is tried again on the next call.
            sInit = GDTADManager.getInstance().initWith(appContext, appId);
        }
    }
}
