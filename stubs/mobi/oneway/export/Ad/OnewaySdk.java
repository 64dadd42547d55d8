// Stand-in for Oneway's SDK entry (ad service, not rebuilt): configure and debug mode, which need no work here.
package mobi.oneway.export.Ad;

import android.content.Context;

public class OnewaySdk {
    public static void configure(Context context, String appKey) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
