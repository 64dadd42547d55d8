/*
 * Keeps one process-wide controller that configures the Oneway SDK and checks by reflection
 * whether the SDK classes are packaged. init() runs under the instance lock and never calls the
 * callback directly. It posts one of three notifier Runnables to a main-looper Handler, so the
 * callback always runs later on the main thread, even when init() is called from the main thread.
 * isInitOK decides between configuring the SDK and the already-done path.
 */
package com.valretix.room_oneway.platform.thirdparty;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valretix.core.helper.ReflectHelper;
import com.valretix.platform.core.InitCallback;

import mobi.oneway.export.Ad.OnewaySdk;

/**
 * OneWay平台控制器
 */
public final class OnewayController {

    private static final String CLASS_NAME_SDK = "mobi.oneway.export.Ad.OnewaySdk";
    private static final String CLASS_NAME_VIDEO = "mobi.oneway.export.Ad.OWRewardedAd";
    private static final String CLASS_NAME_VIDEO_INTERSTITIAL = "mobi.oneway.export.Ad.OWInterstitialAd";

    /**
     * getInstance() uses double-checked locking, which needs this field to be volatile so that no
     * thread sees a half-built controller.
     */
    private static volatile OnewayController INSTANCE;

    private static volatile boolean sdkIncluded = false;

    private Handler mMainHandler;

    private volatile boolean isInitOK = false;

    private OnewayController() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @brief 获取本类单例对象
     */
    public static OnewayController getInstance() {
        if (INSTANCE == null) {
            synchronized (OnewayController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OnewayController();
                }
            }
        }


        return INSTANCE;
    }

    /**
     * 检查第三方SDK是否被包含进来
     *
     * @return true:已包含,false:未包含
     */
    public static boolean isSDKIncluded() {
        // Only a true result is cached. A false result repeats all three class lookups on every
        // call.
        if (!sdkIncluded) {
            synchronized (OnewayController.class) {
                if (!sdkIncluded) {
                    sdkIncluded = ReflectHelper.classExists(CLASS_NAME_SDK) &&
                            ReflectHelper.classExists(CLASS_NAME_VIDEO) &&
                            ReflectHelper.classExists(CLASS_NAME_VIDEO_INTERSTITIAL);
                }
            }
        }
        return sdkIncluded;
    }

    /**
     * 初始化Oneway SDK
     *
     * @param applicationContext Application Context对象
     * @param appKey             Application Id
     */
    public synchronized void init(Context applicationContext, String appKey, InitCallback initCallback) {
        if (!isInitOK) {
            // The flag is set before configuring and cleared in the catch, so a failed attempt
            // lets the next init() try again.
            isInitOK = true;
            try {
                OnewaySdk.configure(applicationContext, appKey);

                OnewaySdk.setDebugMode(false);

                mMainHandler.post(new InitSuccessNotifier(this, initCallback));

            } catch (Throwable tr) {
                isInitOK = false;

                mMainHandler.post(new InitFailureNotifier(this, initCallback, tr));

            }
        } else {
            mMainHandler.post(new AlreadyInitNotifier(this, initCallback));
        }
    }

}
