/*
 * Static wrapper over android.util.Log that writes under one tag set by init. Methods differ only
 * in their gate: some always log, some need the loggable flag, and some compare against a level
 * chosen at init. Each message is formatted with Locale.US and prefixed with the thread id and a
 * short caller name from the stack trace.
 */
package cn.m4399.support;

import android.util.Log;

import java.util.Locale;

/**
 * Logging utils.
 */
public class Logger {
    private static String tag;
    private static boolean loggable;
    private static int level;

    /**
     * loggable is true when the system log property for the tag allows VERBOSE or when debug mode
     * is on.
     */
    static void init(String sdkName, boolean isDebug) {
        tag = sdkName;
        loggable = Log.isLoggable(tag, Log.VERBOSE) || SdkContext.isDebugMode();
        updateLevel(isDebug);
    }

    private static void updateLevel(boolean isDebug) {
        // The Android constants are VERBOSE 2, DEBUG 3 and INFO 4. Debug builds get DEBUG, others
        // get VERBOSE if loggable, else INFO.
        level = isDebug ? Log.DEBUG : (loggable ? Log.VERBOSE : Log.INFO);
    }

    public static boolean isLoggable() {
        return loggable;
    }

    private static String buildMessage(String format, Object... args) {
        // With null args the format string is used as the message without formatting.
        if (args != null) {
            format = String.format(Locale.US, format, args);
        }
        final StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";
        for (int i = 2; i < trace.length; i++) {
            // Try to find the caller to outside of the Logger.
            if (!trace[i].getClass().equals(Logger.class)) {
                String callingClass = trace[i].getClassName();
                // Strips the package and then outer-class prefixes, so "a.b.Outer$Inner" becomes
                // "Inner".
                callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
                caller = callingClass + "." + trace[i].getMethodName();
                break;
            }
        }

        return String.format(Locale.US, "[%d] %s: %s",
                Thread.currentThread().getId(), caller, format);
    }

    public static void infoIfEnabled(String format, Object... args) {
        // Logs only when level is DEBUG or VERBOSE. The INFO level of a non-debug, non-loggable
        // setup suppresses it.
        if (Log.DEBUG >= level) {
            Log.i(tag, buildMessage(format, args));
        }
    }

    public static void info(String format, Object... args) {
        Log.i(tag, buildMessage(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(tag, buildMessage(format, args));
    }

    public static void wtf(Object o) {
        if (Log.DEBUG >= level) {
            final String str = o == null ? "null" : o.toString();
            Log.wtf(tag, buildMessage("%s", str));
        }
    }

    public static void wtfObject(Object o) {
        if (loggable) {
            final String str = o == null ? "null" : o.toString();
            Log.wtf(tag, buildMessage("%s", str));
        }
    }

    public static void wtfIfLoggable(String format, Object... args) {
        if (loggable) {
            Log.wtf(tag, buildMessage(format, args));
        }
    }

    public static void wtfAlways(String format, Object... args) {
        Log.wtf(tag, buildMessage(format, args));
    }
}
