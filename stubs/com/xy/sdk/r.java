// Stand-in for XinYi's SDK entry (ad service, not rebuilt; the SDK's names are one letter): a(Context) starts it.
package com.xy.sdk;

import android.content.Context;

public class r {
    public static void a(Context context) {
    }
}
