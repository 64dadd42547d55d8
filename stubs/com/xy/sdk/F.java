// Stand-in for XinYi's video listener (ad service, not rebuilt): a(t.a_2) loaded, onVideoStart, f() playing, g() interrupted, h() completed, onVideoError.
package com.xy.sdk;

public interface F {
    void a(t.a_2 info);

    void a(double value1, double value2);

    void a(double value, boolean flag);

    void onVideoStart();

    void f();

    void onVideoPause();

    void g();

    void h();

    void onVideoError();
}
