/*
 * Contract for starting one ad SDK with a context and platform data.
 */
package com.elvatix.adunion.init;

import android.content.Context;

import com.elvatix.adunion.core.model.PlatformData;

/**
 * 初始化接口
 */
public interface SdkInitializer {

    void initialize(Context context, PlatformData data);
}
