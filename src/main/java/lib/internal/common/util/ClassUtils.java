/*
 * Checks whether an optional class can be loaded before any code that needs it runs.
 */
package lib.internal.common.util;

/**
 * Guards calls into optional network SDKs.
 */
public final class ClassUtils {

    /** True when the named class cannot be loaded, i.e. the SDK is not in the app. */
    public static boolean isMissing(String className) {
        try {
            // Class.forName also initialises the class, so its static setup runs at the first
            // check; any Throwable counts as missing.
            Class.forName(className);
            return false;
        } catch (Throwable e) {
            return true;
        }
    }
}
