/*
 * Forwards a click to the owning instance's interact callback when run on the main thread; a
 * missing callback makes it do nothing.
 */
package com.valretix.room_toutiao.platform.nativead;

class ClickRunnable implements Runnable {

    final ExpressInteractionListener owner;

    ClickRunnable(ExpressInteractionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.owner.interactCallback!=null){
            owner.owner.interactCallback.onClick();
        }
    }
}
