/*
 * Reads the app's label from its application info through the package manager and returns it as a
 * String.
 */
package union.common.base.util;

import android.content.Context;

public final class AppUtils {

    /** The app's label, as the launcher shows it. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
