/*
 * Runnable posted by the controller after the SDK is configured without error. On run it calls the
 * callback's success(), and skips a null callback.
 */
package com.valretix.room_oneway.platform.thirdparty;

import com.valretix.platform.core.InitCallback;

class InitSuccessNotifier implements Runnable {

    final OnewayController controller;
    final InitCallback initCallback;

    InitSuccessNotifier(OnewayController controller, InitCallback initCallback) {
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
