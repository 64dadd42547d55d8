// Stand-in for Quys's SDK entry (ad service, not rebuilt): init, which needs no work here.
package com.quys.libs;

import android.app.Application;

public class QYSdk {
    public static void init(Application application, String key) {
    }
}
