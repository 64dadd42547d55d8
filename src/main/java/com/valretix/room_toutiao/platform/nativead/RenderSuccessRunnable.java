/*
 * Tells the owner instance's interact callback, if set, that rendering succeeded; run on the main
 * thread.
 */
package com.valretix.room_toutiao.platform.nativead;

class RenderSuccessRunnable implements Runnable {

    final ExpressInteractionListener owner;

    RenderSuccessRunnable(ExpressInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.owner.interactCallback != null){
            owner.owner.interactCallback.onRender();
        }
    }
}
