// Stand-in for Oneway's SDK entry (ad service, not rebuilt): keeps the app key it is configured with.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    /** The key of the last configure, for whoever checks the start. */
    public static String publishId;

    public static void configure(Context context, String appKey) {
        publishId = appKey;
    }

    public static void setDebugMode(boolean debug) {
    }
}
