/*
 * Creates the InterstitialPlatform implementation for an ad position by mapping its platform name
 * to a class name through a fixed table, then handing that name with the position's union key to
 * the inherited instantiate. Failures are logged and yield null, which InterstitialPositionAd
 * reports as a load failure. Creation goes through the lazily built singleton.
 */
package com.elvatix.adunion.interstitial;

import lib.internal.common.util.Logger;

import com.elvatix.adunion.interstitial2.GdtInterstitial;
import com.elvatix.adunion.interstitial2.MintegralInterstitial;
import com.elvatix.adunion.interstitial2.ValretixInterstitial;
import com.elvatix.adunion.interstitial2.ToutiaoInterstitial;
import com.elvatix.adunion.strategy.BaseFactory;
import com.elvatix.adunion.core.model.AdPosition;

import java.util.HashMap;
import java.util.Map;

/**
 * 插屏的工厂类
 */
public class InterstitialFactory extends BaseFactory<InterstitialPlatform> {

    private static final String TAG = "";
    // 平台编号 -> 插屏实现类名
    private static Map<String, String> platformClasses = new HashMap<>();

    static {
        // Only ids 1, 2, 3 and 5 have entries, and any other platform name, such as 4, maps to a
        // null class name.
        platformClasses.put("1", GdtInterstitial.class.getName());
        platformClasses.put("2", ValretixInterstitial.class.getName());
        platformClasses.put("3", MintegralInterstitial.class.getName());
        platformClasses.put("5", ToutiaoInterstitial.class.getName());
    }

    private InterstitialFactory() {
    }

    public static InterstitialFactory getInstance() {
        return InterstitialFactoryHolder.instance;
    }

    private static class InterstitialFactoryHolder {

        public static final InterstitialFactory instance = new InterstitialFactory();
    }

    public InterstitialPlatform create(AdPosition position) {
        InterstitialPlatform target = null;
        try {
            String className = platformClasses.get(position.platformName);
            target = instantiate(position.getUnionKey(), className, InterstitialPlatform.class);
            Logger.info(TAG, "interstitial ad instantiate success");
        } catch (Exception e) {
            Logger.error(TAG, "interstitial ad instantiate failed," + e.getMessage());
        }
        return target;
    }
}
