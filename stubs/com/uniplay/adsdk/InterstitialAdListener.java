// Stand-in for Uniplay's interstitial listener (ad service, not rebuilt): a() ready, a(String) failed, b() shown, c() closed.
package com.uniplay.adsdk;

public interface InterstitialAdListener {
    void a();

    void a(String message);

    void onInterstitialAdClick();

    void b();

    void c();
}
