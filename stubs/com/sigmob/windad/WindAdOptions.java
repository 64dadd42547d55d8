// Stand-in for Sigmob's start options (ad service, not rebuilt): built from the app id and key.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey) {
    }
}
