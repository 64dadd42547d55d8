/*
 * A mutable static holder for one path shared across the SDK.
 */
package com.valretix;

public class ValretixAdsConfig {
    /** Directory (ending with "/") for downloaded ad templates; set by ValreTixAdSDK.init. */
    public static String AD_HTML_ROOT_PATH = "";
}
