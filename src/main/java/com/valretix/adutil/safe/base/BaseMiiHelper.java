/*
 * A base whose subclasses do the lookup and report through mListener, which stays null until
 * setAppIdsUpdate is called.
 */
package com.valretix.adutil.safe.base;

import android.content.Context;

/** Reads the device ids through one device-id SDK; the result goes to the AppIdsUpdater. */
public abstract class BaseMiiHelper {
    protected AppIdsUpdater mListener;

    public abstract void init(Context context);

    public abstract void getDeviceIds(Context context);

    public void setAppIdsUpdate(AppIdsUpdater listener) {
        mListener = listener;
    }
}
