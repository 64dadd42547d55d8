/*
 * Returns the app context's Resources; SdkContext must be set up first.
 */
package cn.m4399.support;

import android.content.res.Resources;

public class ResourceUtils {
    public static Resources getResources() {
        return SdkContext.getAppContext().getResources();
    }
}
