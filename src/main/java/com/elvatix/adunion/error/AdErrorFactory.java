package com.elvatix.adunion.error;

/**
 * Builds the messages the union hands to its listeners.
 */
public final class AdErrorFactory {

    /** An SDK class (or a platform) that is not available. */
    public static String create(String what) {
        return what + " is not available, please add the SDK";
    }

    public static String create(String adType, String msg) {
        return "[" + adType + "] " + msg;
    }

    public static String create(String adType, int code, String msg) {
        return "[" + adType + "] code=" + code + ", msg=" + msg;
    }

    public static String createError(String what) {
        return create(what);
    }

    public static String createError(String adType, String msg) {
        return create(adType, msg);
    }

    public static String createError(String adType, int code, String msg) {
        return create(adType, code, msg);
    }

    public static String getErrorMessage(String platformId) {
        return "unsupported platform " + platformId;
    }
}
