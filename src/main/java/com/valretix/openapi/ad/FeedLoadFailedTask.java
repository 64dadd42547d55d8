/*
 * Runnable that keeps a feed load error code and message. It forwards them to the feed owner's
 * onLoadFailed callback, reached through the listener, and is skipped without a callback.
 */
package com.valretix.openapi.ad;

class FeedLoadFailedTask
        implements Runnable {

    final MGFeedAdImpl.FeedListener listener;
    final int code;
    final String message;
    FeedLoadFailedTask(MGFeedAdImpl.FeedListener listener, int errorCode, String message) {
        this.listener = listener;
        this.code = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener.owner.mCallback != null) {
            listener.owner.mCallback.onLoadFailed(code, message);
        }
    }
}
