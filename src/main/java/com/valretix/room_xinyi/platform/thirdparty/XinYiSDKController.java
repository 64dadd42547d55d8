/*
 * Keeps one process-wide controller built from the first context passed in; later getInstance
 * calls ignore their argument. init() calls r.a with that context only while the static sInit flag
 * is false. Both load tasks call getInstance(...).init() on the UI thread before creating an ad
 * object.
 */
package com.valretix.room_xinyi.platform.thirdparty;

import android.annotation.SuppressLint;
import android.content.Context;

import com.xy.sdk.r;

public class XinYiSDKController {

    private Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static XinYiSDKController mController;
    private static boolean sInit = false;

    private XinYiSDKController(Context context) {
        mContext = context;
    }

    public static XinYiSDKController getInstance(Context context) {
        if (null == mController) {
            synchronized (XinYiSDKController.class) {
                if (mController == null) {
                    mController = new XinYiSDKController(context);
                }
            }
        }
        return mController;
    }

    public void init() {
        if (!sInit) {
            synchronized (this) {
                sInit = true;
                r.a(mContext);
            }
        }
    }
}
