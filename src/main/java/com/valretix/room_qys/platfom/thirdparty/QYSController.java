/*
 * Runs the QYSdk initialization at most once per process through a lazily created singleton. init
 * checks a volatile flag, checks it again under a class-level lock, and passes the application
 * context and app key to the SDK only the first time through. Any later call, even with a
 * different key, does nothing.
 */
package com.valretix.room_qys.platfom.thirdparty;

import android.app.Activity;
import android.util.Log;

import com.quys.libs.QYSdk;

public class QYSController {

    /**
     * Volatile so that a thread on the unlocked first check sees the write another thread made
     * inside the lock.
     */
    private volatile boolean isInit = false;

    private static final class SingletonHolder {
        private static final QYSController instance = new QYSController();
    }

    private QYSController() {
    }

    public static final QYSController getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Activity activity, String appKey) {
        if (!isInit) {
            synchronized (QYSController.class) {
                if (!isInit) {
                    Log.d("xxxx", "init: " + appKey);
                    QYSdk.init(activity.getApplication(), appKey);
                    isInit = true;
                }
            }
        }
    }

}
