/*
 * Keeps the last builder, callback and loaded ad, so load, show and loadNext can be called
 * separately. load passes the request to the material loader and stores the ad it delivers, and
 * show hands that ad out once.
 */
package cn.m4399.ad.api;

import android.app.Activity;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.model.material.AdLoader;
import cn.m4399.support.ResUtils;

/**
 * A rewarded-video handle: load(builder, callback) loads, show(activity, listener) shows what
 * was loaded (or, once a load has started, an ad the player loads itself), loadNext() loads the
 * next one with the same builder.
 */
public class RewardedVideoAd {
    private AdBuilder builder;
    private AdCallbacks.LoadCallback callback;
    private InterstitialAd2 ad;

    public static RewardedVideoAd create() {
        return new RewardedVideoAd();
    }

    public void load(AdBuilder builder, final AdCallbacks.LoadCallback callback) {
        this.builder = builder;
        this.callback = callback;
        // The wrapping callback stores the ad before forwarding it, so a show that follows
        // onLoaded finds it; errors pass straight through.
        new AdLoader().request(builder, new AdCallbacks.LoadCallback() {
            @Override
            public void onLoaded(InterstitialAd2 loaded) {
                ad = loaded;
                callback.onLoaded(loaded);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        }, false);
    }

    public void show(Activity activity, RewardedVideoListener listener) {
        InterstitialAd2 shown = ad;
        // The slot is cleared before use, so each loaded ad is shown at most once; a second show
        // with no new load goes to the fallback below.
        ad = null;
        // The fallback needs the builder to be an AdArchetype. With a plain AdBuilder, or before
        // any load, the listener gets the no-material error instead.
        if (shown == null && builder instanceof AdArchetype) {
            // A load has started but not delivered: the player loads an ad on the spot.
            shown = ((AdArchetype) builder).incubate(null);
        }
        if (shown == null) {
            listener.onError(ResUtils.getString(R.string.m4399ad_error_no_ad_material));
        } else {
            shown.show2(activity, listener);
        }
    }

    public void loadNext() {
        // Reuses the builder and callback of the last load; if no load has run yet, both are null.
        load(builder, callback);
    }
}
