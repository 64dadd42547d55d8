/*
 * Starts an OAID lookup through the DevicesSafeHelper singleton only when it reports support,
 * passing an OaidListener that stores whatever identifiers come back. Any exception is printed and
 * logged, then swallowed, so callers never see a failure.
 */
package com.valretix.env;

import android.content.Context;

import com.valretix.adutil.safe.DevicesSafeHelper;
import com.valretix.common.utils.LogUtil;

/**
 * 设备信息获取类
 */
public class Device {

    private static final String TAG = "tag_valretixDevice";

    public static void getDeviceIds(Context context) {
        try {
            if (DevicesSafeHelper.getInstance().isSupport(context)) {
                DevicesSafeHelper.getInstance().getIds(context, new OaidListener());
            } else {
                LogUtil.d(TAG, "unsupport to get oaid");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "get OAID failed: " + e.getMessage());
        }
    }
}
