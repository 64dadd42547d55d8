/*
 * Registers and unregisters activity lifecycle callbacks on an activity's application, and reports
 * an error string resource to an ad listener or, failing that, as a toast or a log entry.
 * ActivityLifecycleAdapter gives empty bodies for five callbacks, so subclasses must still
 * implement the resumed and paused ones.
 */
package cn.m4399.ad.control.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.m4399.ad.api.AdListener;
import cn.m4399.support.Logger;
import cn.m4399.support.ResUtils;
import cn.m4399.support.SdkContext;

/**
 * Helpers for activity lifecycle callbacks and error reporting.
 */
public class AdUiHelper {
    /**
     * Does nothing for a null activity. Callbacks registered on the application fire for every
     * activity of the app, so they stay active until unregisterLifecycle is called with the same
     * instance.
     */
    static void registerLifecycle(Activity activity, ActivityLifecycleAdapter callbacks) {
        if (activity != null) {
            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
        }
    }

    static void unregisterLifecycle(Activity activity, ActivityLifecycleAdapter callbacks) {
        if (activity != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }

    /**
     * The listener takes priority: with a non-null callback the resource id is resolved to text
     * and passed to onError, and no toast appears. Without a callback the id is toasted through
     * the app context, and if that context is null the failure is only logged.
     */
    public static void showError(AdListener callback, int hit) {
        if (callback != null) {
            callback.onError(ResUtils.getString(hit, new Object[0]));
            return;
        }

        if (SdkContext.getAppContext() != null) {
            Toast.makeText(SdkContext.getAppContext(), hit, Toast.LENGTH_SHORT).show();
        } else {
            Logger.error("Unknown error, but not listener and toast invalid");
        }
    }
}
