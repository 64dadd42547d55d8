/*
 * Runnable that reports an express ad load without an activity as onLoadFailed with code -1 and a
 * fixed message, if a callback exists.
 */
package com.valretix.openapi.ad;

class ExpressLoadNoActivityTask
        implements Runnable {

    final MGExpressAdImpl owner;

    ExpressLoadNoActivityTask(MGExpressAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
        }
    }

}
