/*
 * Carries the init outcome to the app: success, or a failure with its message.
 */
package com.elvatix.adunion.listener;

/**
 * Result of ConfigManager.init.
 */
public interface OnAuInitListener {

    void onSucceed();

    void onFailed(String message);
}
