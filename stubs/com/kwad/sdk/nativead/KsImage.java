// Stand-in for a Kuaishou ad image (ad service, not rebuilt).
package com.kwad.sdk.nativead;

public class KsImage {
    private final String url;

    public KsImage(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return url != null;
    }

    public String getImageUrl() {
        return url;
    }
}
