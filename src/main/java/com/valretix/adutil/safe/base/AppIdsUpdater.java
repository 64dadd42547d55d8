/*
 * Receives the ids once a device-id lookup has gathered them.
 */
package com.valretix.adutil.safe.base;

public interface AppIdsUpdater {
    void onCatch(APPIDS appids);
}
