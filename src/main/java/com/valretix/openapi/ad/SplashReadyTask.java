package com.valretix.openapi.ad;

class SplashReadyTask implements Runnable {
    final MGSplashImpl.SplashAdListener2 owner;

    SplashReadyTask(MGSplashImpl.SplashAdListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A callback cleared before this task runs receives nothing.
        if (owner.adImpl.mCallback != null) {
            owner.adImpl.mCallback.onReady();
        }
    }
}
