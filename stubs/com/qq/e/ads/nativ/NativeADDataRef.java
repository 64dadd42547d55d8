// Stand-in for one GDT (old API) native ad (ad service, not rebuilt): its material, and the
// exposure and click the showing page reports back.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {
    private final String posId;
    private final String url;

    NativeADDataRef(String posId) {
        this.posId = posId;
        this.url = stub.AdMaterial.url("gdt");
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "GDT native ad for " + posId;
    }

    public String getIconUrl() {
        return url + "/icon";
    }

    public String getImgUrl() {
        return url + "/image";
    }

    public int getAPPScore() {
        return 4;
    }

    public boolean isAPP() {
        return true;
    }

    /**
     * Does nothing here; the real GDT ad reports this exposure to its network.
     */
    public void onExposured(View view) {
    }

    public void onClicked(View view) {
    }
}
