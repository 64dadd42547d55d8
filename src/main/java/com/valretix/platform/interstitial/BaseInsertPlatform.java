/*
 * Base for interstitial adapters: subclasses preload with the supplier's keys, report through an
 * InterstitialAdEventListener, then show. The two protected guards let preload and show stop early
 * on bad input. Each guard reports the failure to the listener itself, so the caller only has to
 * return.
 */
package com.valretix.platform.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.listener.InterstitialAdEventListener;

/**
 * Base of the interstitial rooms. InsertAdStrategy sets thirdPartyBlockId and platformPriceLevel
 * before preload. Status codes: 0 idle, 1 loading, 2 ready, 3 shown or closed, 4 failed.
 */
public abstract class BaseInsertPlatform {

    public String thirdPartyBlockId;
    public int platformPriceLevel;

    public abstract int getStatusCode(String ourBlockId);

    public abstract boolean isSDKIncluded();

    /**
     * Defaults to true; a subclass may override it to opt out.
     */
    public boolean isSupported() {
        return true;
    }

    public abstract void preload(Activity activity, String appKey, String blockId, String extra,
                                 String ourBlockId, InterstitialAdEventListener listener);

    public abstract void show(Activity activity, String extra, String ourBlockId);

    /**
     * Indexed by which; slot 0 is never read, because which must be above 0.
     */
    private static final String[] PARAM_NAMES = {"", "appKey", "ourBlockId", "blockId", "appSecret"};

    /**
     * True when value is empty; then the listener hears CONFIG_ERROR. which: 1 appKey,
     * 2 ourBlockId, 3 third-party blockId, 4 appSecret.
     */
    protected boolean checkStringEmpty(InterstitialAdEventListener listener, String ourBlockId, int which, String value) {
        // TextUtils.isEmpty treats null and "" alike, so both count as empty.
        if (!TextUtils.isEmpty(value)) {
            return false;
        }
        if (listener != null) {
            // For example, which 3 with an empty value reports "blockId is empty"; which 0 or 5
            // reports "param is empty".
            String name = which > 0 && which < PARAM_NAMES.length ? PARAM_NAMES[which] : "param";
            listener.onAdFailed(ourBlockId, ValretixAdsError.CONFIG_ERROR, name + " is empty");
        }
        return true;
    }

    /** True when activity is null; then the listener hears INVALID_ARGUMENT. */
    protected boolean isActivityNull(InterstitialAdEventListener listener, String ourBlockId, Activity activity) {
        if (activity != null) {
            return false;
        }
        if (listener != null) {
            listener.onAdFailed(ourBlockId, ValretixAdsError.INVALID_ARGUMENT, "activity is null");
        }
        return true;
    }
}
