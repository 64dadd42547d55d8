package com.valretix.openapi.ad;

class SplashCloseTask implements Runnable {
    final MGSplashImpl.SplashAdListener2 owner;

    SplashCloseTask(MGSplashImpl.SplashAdListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Delivers nothing if the callback was cleared before the task ran.
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onClose();
        }
    }
}
