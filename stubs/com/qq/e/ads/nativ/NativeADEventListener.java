// Stand-in for GDT's unified native ad events (ad service, not rebuilt).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADError(AdError error);

    void onADExposed();

    void onADClicked();

    void onADStatusChanged();
}
