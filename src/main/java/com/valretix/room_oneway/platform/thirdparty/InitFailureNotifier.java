/*
 * Runnable posted by the controller when configuring the SDK throws. On run it hands that
 * Throwable to the callback's fail(), and skips a null callback.
 */
package com.valretix.room_oneway.platform.thirdparty;

import com.valretix.platform.core.InitCallback;

class InitFailureNotifier implements Runnable {

    final OnewayController controller;
    final InitCallback initCallback;
    final Throwable tr;

    InitFailureNotifier(OnewayController controller, InitCallback initCallback, Throwable tr) {
        this.controller = controller;
        this.initCallback = initCallback;
        this.tr = tr;
    }

    @Override
    public void run() {
        if (initCallback != null) {
            initCallback.fail(tr);
        }
    }
}
