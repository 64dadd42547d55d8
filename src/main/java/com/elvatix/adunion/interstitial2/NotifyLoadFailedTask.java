/*
 * Carries the failure message captured when the event arose and passes it to the dispatcher's
 * current listener, if any, when it runs.
 */
package com.elvatix.adunion.interstitial2;

class NotifyLoadFailedTask implements Runnable {
    final InterstitialDispatcher dispatcher;
    final String message;

    NotifyLoadFailedTask(InterstitialDispatcher dispatcher, String message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        if (dispatcher.listener != null) {
            dispatcher.listener.onInterstitialLoadFailed(message);
        }
    }
}
