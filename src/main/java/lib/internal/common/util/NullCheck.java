/*
 * One helper that tells whether a reference is non-null.
 */
package lib.internal.common.util;

public final class NullCheck {

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
