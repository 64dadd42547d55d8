// Stand-in for the MIIT/MSA device-id SDK 1.0.13 (OAID, not rebuilt): its native-library entry.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static boolean loaded;

    public static void InitEntry(Context context) {
        loaded = true;
    }
}
