package cn.m4399.ad.api;

/**
 * A loaded ad as the load callback {@link c.a_2} hands it over; every {@link InterstitialAd2} is one.
 */
public interface g {
}
