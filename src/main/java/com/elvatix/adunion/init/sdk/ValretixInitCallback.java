/*
 * Receives the ValreTixAdSDK init outcome and logs either success or the failure message at info
 * level under the LEDOU tag, holding a reference to the initializer that created it.
 */
package com.elvatix.adunion.init.sdk;

import lib.internal.common.util.Logger;

import com.valretix.ValreTixAdSDK;

/**
 * InitCallback
 */
class ValretixInitCallback implements ValreTixAdSDK.InitCallback {

    final LedouSdkInitializer owner;

    ValretixInitCallback(LedouSdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        Logger.info("LEDOU", "onSuccess");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.info("LEDOU", "ledou sdk init failed..." + throwable.getMessage());
    }
}
