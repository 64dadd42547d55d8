/*
 * Delivers a render failure on the main thread, passing the SDK code and message captured at
 * posting time to the owner instance's interact callback, if one is set.
 */
package com.valretix.room_toutiao.platform.nativead;

class RenderFailedRunnable implements Runnable {

    final ExpressInteractionListener owner;
    final int code;
    final String message;

    RenderFailedRunnable(ExpressInteractionListener owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if(owner.owner.interactCallback != null){
            owner.owner.interactCallback.onRenderFailed(code,message);
        }
    }
}
