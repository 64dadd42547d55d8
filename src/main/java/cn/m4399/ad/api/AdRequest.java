/*
 * Wraps one AdProvider, made with the request and returned as the same object every time, which
 * builds the device and app JSON.
 */
package cn.m4399.ad.api;

import cn.m4399.ad.model.provider.AdProvider;

/**
 * The parameters sent with each material request.
 */
public class AdRequest {
    private final AdProvider provider = new AdProvider();

    public AdProvider getProvider() {
        return provider;
    }
}
