/*
 * Holds the shared settings of one kind of ad (unit id, close mode, whether it may be preloaded,
 * and the request) and turns loaded material into a showable ad through the abstract incubate.
 * Each with* setter changes this instance and returns it, so calls can be chained, and subclasses
 * may narrow the return type. transform resolves the provider lazily from the stored request, and
 * takes the manager's current request the first time none has been set.
 */
package cn.m4399.ad.advert;

import androidx.annotation.NonNull;

import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.api.AdCloseMode;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.AdBuilder;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.model.material.AdMaterial;
import cn.m4399.ad.model.provider.AdProvider;

import java.io.Serializable;

/**
 * Prototype from which an {@link InterstitialAd2} is incubated with its material.
 */
public abstract class AdArchetype implements AdBuilder, Serializable {
    /**
     * Transient, so a deserialized archetype starts without a request and transform has to fetch
     * it again from the manager.
     */
    private transient AdRequest request;
    private String mAdUnitId;

    protected AdCloseMode mAdCloseMode = AdCloseMode.Manual;
    private boolean mPreloadable = true;

    public AdCloseMode getAdCloseMode() {
        return mAdCloseMode;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public abstract InterstitialAd2 incubate(final AdMaterial material);

    public boolean preloadable() {
        return mPreloadable;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdArchetype{" +
                ", mAdUnitId='" + mAdUnitId + '\'' +
                ", mAdCloseMode=" + mAdCloseMode +
                '}';
    }

    public AdProvider transform() {
        if (null == request) {
            request = AdManager.getInstance().getRequest();
        }

        return request.getProvider();
    }

    public AdBuilder withCloseMode(AdCloseMode mode) {
        mAdCloseMode = mode;
        return this;
    }

    public AdBuilder withPreloadable(boolean preloadable) {
        mPreloadable = preloadable;
        return this;
    }

    public AdBuilder withRequest(AdRequest request) {
        this.request = request;
        return this;
    }

    public AdBuilder withUnitId(String unitId) {
        mAdUnitId = unitId;
        return this;
    }

}
