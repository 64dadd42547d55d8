// Stand-in for XinYi's video info holder (ad service, not rebuilt).
package com.xy.sdk;

public class t {
    public static class a_2 {
    }
}
