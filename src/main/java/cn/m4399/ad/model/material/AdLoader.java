/*
 * Loads one interstitial ad. A request is checked against a per-unit cool-down and against SDK,
 * ad-unit and network checks, then served from the preload cache or fetched from the server
 * through MaterialProvider with an AdLoadCallback. The pending archetype and callback sit in
 * package fields that AdLoadCallback reads when the answer arrives and clears through reset. The
 * cool-down record is static, so every loader shares it.
 */
package cn.m4399.ad.model.material;

import android.text.TextUtils;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.api.AdBuilder;
import cn.m4399.ad.api.AdCallbacks.LoadCallback;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.core.AdManager;
import cn.m4399.ad.model.provider.MaterialProvider;
import cn.m4399.support.ContextUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.Result;
import cn.m4399.support.ResUtils;

public class AdLoader {
    AdArchetype archetype;
    LoadCallback callback;

    /**
     * The last request that passed validation in request(); only request() sets it, so the other
     * two entry points neither check nor move the cool-down.
     */
    private static LatestRequest latest;

    private static final class LatestRequest {
        private final String adUnitId;
        private final long requestedAt;

        LatestRequest(String adUnitId) {
            this.adUnitId = adUnitId;
            this.requestedAt = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "LatestAd{" +
                    "mLatestAdUnitId='" + adUnitId + '\'' +
                    ", mLatestRequestAt=" + (System.currentTimeMillis() - requestedAt) +
                    '}';
        }
    }

    /**
     * True when no request is recorded, the unit differs, or at least 2000 ms have passed. For
     * unit A recorded at t, a second request for A at t+1500 is refused, while one at t+2000 or
     * one for unit B goes on.
     */
    private boolean isCoolDownPassed(String adUnitId) {
        return latest == null || !latest.adUnitId.equals(adUnitId) ||
                System.currentTimeMillis() - latest.requestedAt >= 2000;
    }

    /**
     * Checks, in order, SDK initialisation (code 16), a non-empty ad unit id (15) and network
     * availability (199), and returns the first failure.
     */
    private Result<Void> validate(String adUnitId) {
        if (!AdManager.getInstance().isInitialized()) {
            return new Result<>(16, false, R.string.m4399ad_error_not_initialed);
        } else if (TextUtils.isEmpty(adUnitId)) {
            return new Result<>(15, false, R.string.m4399ad_error_ad_unit_null);
        } else if (!ContextUtils.isNetworkAvailable()) {
            return new Result<>(199, false, R.string.m4399ad_error_no_network);
        }
        return Result.OK;
    }

    /**
     * Relies on archetype and callback being set first, since AdLoadCallback reads them from this
     * loader when the answer arrives.
     */
    private void loadAd() {
        // 请求广告
        new MaterialProvider().requestMaterial(archetype.transform(), archetype, new AdLoadCallback(this));
    }

    public void reset() {
        archetype = null;
        callback = null;
    }

    /**
     * With forPreloaded true, only a ready preloaded ad is returned and a miss is reported as an
     * error; otherwise a miss falls back to a server load. The cool-down check runs before
     * validation, and callback is called directly on every branch, so it must not be null.
     */
    public void request(AdBuilder builder, LoadCallback callback,
                        boolean forPreloaded) {
        final AdArchetype archetype = (AdArchetype) builder;
        if (!isCoolDownPassed(archetype.getAdUnitId())) {
            final String msg = ResUtils.getString(R.string.m4399ad_error_request_not_cool_down, new Object[0]);
            callback.onError(msg);
            return;
        }

        Result<Void> result = validate(archetype.getAdUnitId());
        if (result.isSuccess()) {
            InterstitialAd2 ad = AdPreloader.findPreloaded(archetype);
            // Recorded only after validation passes, so rejected requests don't start a cool-down.
            latest = new LatestRequest(archetype.getAdUnitId());

            Logger.wtfIfLoggable("=========> Having valid Preloaded ad %s? %s",
                    archetype.getAdUnitId(), ad != null);
            // forPreloaded 时只返回预加载成功的广告
            if (ad != null) {
                callback.onLoaded(ad);
            } else if (!forPreloaded) {
                this.callback = callback;
                this.archetype = archetype;
                loadAd();
            } else {
                final String msg = ResUtils.getString(R.string.m4399ad_error_no_preloaded_ad, new Object[0]);
                callback.onError(msg);
            }
        } else {
            callback.onError(result.getMessage());
        }
    }

    /**
     * Validates, then loads from the server without looking in the preload cache.
     */
    public void requestWithoutCache(AdBuilder builder, LoadCallback callback) {
        Result<Void> result = validate(((AdArchetype) builder).getAdUnitId());
        if (!result.isSuccess()) {
            callback.onError(result.getMessage());
            return;
        }
        this.callback = callback;
        this.archetype = (AdArchetype) builder;
        loadAd();
    }

    /**
     * Like request with forPreloaded false, but without the cool-down check or record.
     */
    public void requestPreloaded(AdBuilder builder, LoadCallback callback) {
        AdArchetype archetype = (AdArchetype) builder;
        Result<Void> result = validate(archetype.getAdUnitId());
        if (!result.isSuccess()) {
            callback.onError(result.getMessage());
            return;
        }
        InterstitialAd2 ad = AdPreloader.findPreloaded(archetype);

        Logger.wtfIfLoggable("=========> Having valid Preloaded ad %s? %s",
                archetype.getAdUnitId(), ad != null);
        if (ad != null) {
            callback.onLoaded(ad);
        } else {
            this.callback = callback;
            this.archetype = archetype;
            loadAd();
        }
    }
}
