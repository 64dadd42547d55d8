// Stand-in for Pangle's TTAdConstant (ad service, not rebuilt): the constants the code compares with.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
