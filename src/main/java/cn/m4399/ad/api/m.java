package cn.m4399.ad.api;

import android.app.Activity;

import cn.m4399.ad.R;
import cn.m4399.ad.advert.AdArchetype;
import cn.m4399.ad.model.material.AdLoader;
import cn.m4399.support.ResUtils;

/**
 * A rewarded-video handle: a(builder, callback) loads, a(activity, listener) shows what was
 * loaded (or, once a load has started, an ad the player loads itself), b() loads the next one with
 * the same builder.
 */
public class m {
    private AdBuilder builder;
    private AdCallbacks.LoadCallback callback;
    private InterstitialAd2 ad;

    public static m a() {
        return new m();
    }

    public void a(AdBuilder builder, final AdCallbacks.LoadCallback callback) {
        this.builder = builder;
        this.callback = callback;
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

    public void a(Activity activity, k listener) {
        InterstitialAd2 shown = ad;
        ad = null;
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

    public void b() {
        a(builder, callback);
    }
}
