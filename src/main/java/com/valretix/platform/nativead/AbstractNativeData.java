/*
 * Base for native ad data: it holds the interaction callback and offers static helpers. Each call*
 * helper wraps a callback in a runnable and hands it to runOnUiThread, so callbacks run on the
 * main thread. checkRemoveGDTView unwraps a GDT NativeAdContainer found as a group's first child,
 * found by class name at runtime, so without that SDK nothing is changed.
 */
package com.valretix.platform.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.NativeData;
import com.valretix.common.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;

public abstract class AbstractNativeData implements NativeData {

    private static final String CLASS_NAME_GDT_AD_CONTAINER = "com.qq.e.ads.nativ.widget.NativeAdContainer";

    /**
     * Shared by every instance and bound to the main looper, so runnables posted to it run on the
     * UI thread.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());


    MGNativeAd.NativeAdInteractCallback mInteractListener;



    /**
     * Replaces a GDT {@code NativeAdContainer} at the first child of the view group with its own first child.
     * @param viewGroup The parent view group which want to add ad view.
     * @return
     * true if success, otherwise false.
     */
    protected static boolean checkRemoveGDTView(ViewGroup viewGroup) {

        try {
            View child = viewGroup.getChildAt(0);
            if (isGDTADContainer(child)) {

                LogUtil.d("子视图是GDTADContainer, 需要移除...");
                View childOfParent = ((ViewGroup)child).getChildAt(0);
                ((ViewGroup)child).removeAllViews();

                // childOfParent was detached from the container just above, which addView needs,
                // since a view that still has a parent cannot be added. The group is then emptied,
                // so that child is its only child.
                viewGroup.removeAllViews();
                viewGroup.addView(childOfParent);
            }
            // Also true when nothing was changed, such as an empty group, where getChildAt(0)
            // gives null and the GDT check fails.
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return
     * true if the view is exactly a GDT {@code NativeAdContainer}, otherwise false.
     */
    protected static boolean isGDTADContainer(View view) {
        Class<?> gdtClass = null;

        try {
            // Looked up by name on every call; if the class is not on the classpath the exception
            // is printed and the result is false.
            gdtClass = Class.forName(CLASS_NAME_GDT_AD_CONTAINER);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (gdtClass != null && view != null) {
            // Compares classes exactly, so a subclass of the container does not match.
            return gdtClass.equals(view.getClass());
        }
        return false;
    }

    protected static void runOnUiThread(Runnable r) {
        // Runs at once when already on the main thread, so the callback is not delayed; from other
        // threads it is posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }


    public static void callClickAdCallback(final MGNativeAd.NativeAdInteractCallback clickCallback) {
        runOnUiThread(new ClickAdCallbackRunnable(clickCallback));
    }

    public static void callShowAdCallback(final MGNativeAd.NativeAdInteractCallback showCallback) {
        runOnUiThread(new ShowAdCallbackRunnable(showCallback));
    }

    public static void callErrorCallback(final MGNativeAd.NativeAdInteractCallback errorCallback,
            final AdError error) {
        runOnUiThread(new ErrorCallbackRunnable(errorCallback, error));
    }

    public void setInteractListener(MGNativeAd.NativeAdInteractCallback interactListener) {
        mInteractListener = interactListener;
    }
}
