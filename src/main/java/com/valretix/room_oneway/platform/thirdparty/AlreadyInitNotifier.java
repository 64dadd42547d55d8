/*
 * Runnable posted by the controller when the SDK is already configured. On run it calls success()
 * on the callback, and does nothing if the callback is null.
 */
package com.valretix.room_oneway.platform.thirdparty;

import com.valretix.platform.core.InitCallback;

class AlreadyInitNotifier implements Runnable {

    final OnewayController controller;
    final InitCallback initCallback;

    AlreadyInitNotifier(OnewayController controller, InitCallback initCallback) {
        this.controller = controller;
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        if (initCallback != null) {
            initCallback.success();
        }
    }
}
