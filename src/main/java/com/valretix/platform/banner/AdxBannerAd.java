/*
 * A package-private base that adds a banner view and a loading flag to BaseBannerPlatform.
 */
package com.valretix.platform.banner;

import android.view.View;

/**
 * The in-house ADX banner's state as AdxBannerAdListener drives it.
 */
abstract class AdxBannerAd extends BaseBannerPlatform {
    View mBannerView;
    boolean isInLoadingProcess;
}
