/*
 * Builds log messages; for example, "appKey" gives "appKey is empty".
 */
package com.valretix.platform.core;

public final class LogMsgConstants {

    public static String getParameterEmptyLogger(String paramName) {
        return paramName + " is empty";
    }
}
