// Stand-in for XinYi's ad listener (ad service, not rebuilt): onLoaded, a(Exception) load error, a(int,String) show error, a() impression failed, b() left app, c() rendered, d() impression finished, e() opened, onClicked, onClosed.
package com.xy.sdk;

public interface q {
    void onLoaded();

    void a(Exception e);

    void a(int code, String message);

    void a();

    void b();

    void c();

    void d();

    void e();

    void onClicked();

    void onClosed();
}
