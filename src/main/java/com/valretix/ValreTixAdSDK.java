/*
 * Starts the MGAds SDK in one synchronous call. It checks the arguments, stores the application
 * context, reads the device ids, sets the template folder, loads the supplier config for the app
 * id, and only then marks itself ready. Any throwable along the way clears the ready flag and goes
 * to onError instead of being thrown.
 */
package com.valretix;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierConfig;

/**
 * MGAds entry: init(context, appId, callback) reads the app's block table and marks the SDK ready.
 */
public class ValreTixAdSDK {

    /**
     * Volatile, so a caller of isSdkReady on another thread sees the result of the latest init.
     */
    private static volatile boolean sReady = false;

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    /**
     * How a splash ended; the ordinal is the int state the splash rooms report (0 closed, 2 shown
     * before it was ready).
     */
    public enum FinishState {
        CLOSED, SKIPPED, NOT_READY
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static void init(Context context, String appId, InitCallback callback) {
        try {
            if (context == null || TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("context and appId must not be empty");
            }
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ClientProperties.sApplicationContext = app;
            com.valretix.env.Device.getDeviceIds(app);
            ValretixAdsConfig.AD_HTML_ROOT_PATH = app.getFilesDir().getAbsolutePath() + "/valretix_html/";
            SupplierConfig.load(appId);
            sReady = true;
        } catch (Throwable t) {
            sReady = false;
            LogUtil.e("ValreTixAdSDK", "init failed: " + t);
            if (callback != null) {
                callback.onError(t);
            }
            return;
        }
        LogUtil.i("ValreTixAdSDK", "init success: " + appId);
        // onSuccess runs outside the try, so an exception it throws reaches the caller rather than
        // onError.
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
