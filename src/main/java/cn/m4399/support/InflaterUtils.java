/*
 * Gives a LayoutInflater bound to the app context rather than to an activity.
 */
package cn.m4399.support;

import android.view.LayoutInflater;

public class InflaterUtils {
    public static LayoutInflater getInflater() {
        return LayoutInflater.from(SdkContext.getAppContext());
    }
}
