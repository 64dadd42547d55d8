/*
 * Maps the platform ids "1" to "5" to platform names and lists those ids for config parsing.
 */
package com.elvatix.adunion.platform;

/**
 * define all platform names
 */
public final class PlatformIds {

    /**
     * 返回对应SDK id，对应的SDK名称
     */
    public static final String platformName(String platFormId) {
        if ("1".equals(platFormId)) {
            return "GDT";
        } else if ("2".equals(platFormId)) {
            return "LE_DOU";
        } else if ("3".equals(platFormId)) {
            return "MTG";
        } else if ("4".equals(platFormId)) {
            return "MEDIA_4399";
        } else if ("5".equals(platFormId)) {
            return "TOUTIAO";
        }

        // Any other id, including null, falls through to here, because "1".equals(null) is false.
        return "other";
    }

    public static final String[] getPlatformIds() {
        // A new array is built on each call, so a caller that changes it does not affect later
        // calls.
        return new String[]{"1", "2", "3", "4", "5"};
    }

}
