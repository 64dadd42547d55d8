/*
 * Forwards an ad show to the owning instance's interact callback when run on the main thread, if
 * one is set.
 */
package com.valretix.room_toutiao.platform.nativead;

class ShowRunnable implements Runnable {

    final ExpressInteractionListener owner;

    ShowRunnable(ExpressInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.owner.interactCallback!=null){
            owner.owner.interactCallback.onShow();
        }
    }

}
