/*
 * Union rewarded video events for the app, from load and failure through show, click, completion
 * and close.
 */
package com.elvatix.adunion.listener;

public interface OnAuVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdFailed(String message);

    void onVideoAdShow();

    void onVideoAdClicked();

    void onVideoAdComplete();

    void onVideoAdClosed();
}
