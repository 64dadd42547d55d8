/*
 * SplashDriver.Run implements this. It maps failure codes through toError and dismissal states to
 * FinishState by ordinal.
 */
package com.valretix.listener;

/**
 * What a splash platform reports to the splash driver; codes and states are the rooms' ints.
 */
public interface SplashAdListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, int state);

    void onAdsFailure(String blockId, int code, String message);
}
