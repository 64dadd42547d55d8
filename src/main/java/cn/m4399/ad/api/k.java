package cn.m4399.ad.api;

/**
 * The rewarded-video listener under its short names: a() clicked, a(String) failed, b() closed,
 * c() shown, d() completed (reward due), f() the other completion call; the SDK never calls e().
 */
public class k extends VideoAdListener {
    public void a() {
    }

    public void a(String message) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    @Override
    public final void onClick() {
        a();
    }

    @Override
    public final void onError(String message) {
        a(message);
    }

    @Override
    public final void onClose() {
        b();
    }

    @Override
    public final void onShow() {
        c();
    }

    @Override
    public final void onReward() {
        d();
    }

    @Override
    public final void onComplete() {
        f();
    }
}
