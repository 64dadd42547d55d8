/*
 * Runnable that reports an express ad load made before the SDK was ready as onLoadFailed with code
 * -1, when a callback exists.
 */
package com.valretix.openapi.ad;

class ExpressSdkNotReadyLoadTask
        implements Runnable {

    final MGExpressAdImpl owner;

    ExpressSdkNotReadyLoadTask(MGExpressAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
        }
    }

}
