// Stand-in for Uniplay's banner listener (ad service, not rebuilt): onAdClick, a(Object) ad received, a(String) failure.
package com.uniplay.adsdk;

public interface AdBannerListener {
    void onAdClick();

    void a(Object ad);

    void a(String reason);
}
