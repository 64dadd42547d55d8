/*
 * Shared base state for the public ad objects. Because the activity is held through a
 * WeakReference, an ad object does not keep its activity alive, and subclasses must expect get()
 * to return null. alreadyCallLoad starts false for each instance.
 */
package com.valretix.openapi.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Common state of the public ads: the host activity (weakly held), our block id, the caller's
 * callback and whether load() was called.
 */
public abstract class BaseAd<C> {
    protected WeakReference<Activity> mActivity;
    public String mMediaBlockId;
    public C mCallback;
    protected boolean alreadyCallLoad = false;

    public BaseAd(Activity activity, String blockId, C callback) {
        mActivity = new WeakReference<>(activity);
        mMediaBlockId = blockId;
        mCallback = callback;
    }
}
