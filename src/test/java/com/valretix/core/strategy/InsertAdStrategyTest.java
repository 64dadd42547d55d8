/*
 * Tests the interstitial fallback chain and the reuse of a kept network adapter. Each test first
 * inits the SDK with "mg_demo". tearDown clears the static c.noFill switch, which would otherwise
 * make later tests see no fill. The first test walks block "int_fallthrough" to a success through
 * c and then to a total failure. The second preloads one SigmobInterstitialV2 twice with different
 * network blocks and checks which one is shown.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGInterstitialAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.valretix.room_sigmob.platform.interstitial.SigmobInterstitialV2;
import com.xy.sdk.c;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InsertAdStrategyTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The init callback is null; these tests only need the SDK ready, not to hear about it.
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    @After
    public void tearDown() {
        c.noFill = false;
    }

    /** int_fallthrough: Kuaishou (no interstitial class in the build), Baidu (no app key), XinYi. */
    @Test
    public void aMissingOrFailingNetworkHandsOverToTheNext() {
        MGRecorder rec = new MGRecorder();
        MGInterstitialAd ad = MGAds.creator().interstitialObtain(activity, "int_fallthrough", rec);
        ad.load();
        MGRecorder.idle();
        // A single "loaded" reaches the caller; failures of the earlier networks in the chain are
        // not reported.
        assertEquals("[loaded]", rec.events.toString());
        ad.show();
        MGRecorder.idle();
        // The show reached class c, so the network that served the block is the last one in the
        // chain.
        assertNotNull(c.shown);
        c.shown.userClose();
        MGRecorder.idle();
        assertEquals("[loaded, show, close]", rec.events.toString());

        // When the last network fails too, the caller hears its error.
        c.noFill = true;
        // With noFill set, every network in the chain fails on this second load.
        ad.load();
        MGRecorder.idle();
        // The caller gets INTERNAL_ERROR's ordinal and the text "no ad".
        assertEquals("loadFailed " + ValretixAdsError.INTERNAL_ERROR.ordinal() + " no ad", rec.last());
        ad.show();
        MGRecorder.idle();
        // A failed load leaves nothing to show, so show reports SHOW_ERROR with the block id in
        // its message.
        assertEquals("showFailed " + ValretixAdsError.SHOW_ERROR.ordinal() + " no ad ready for int_fallthrough", rec.last());
    }

    /** A kept adapter asked for another network block loads and shows that block. */
    @Test
    public void aKeptAdapterLoadsTheBlockItIsGiven() {
        // The listener ignores every event; the result is read from WindRewardedVideoAd.shown
        // instead.
        InterstitialAdEventListener listener = new InterstitialAdEventListener() {
            @Override public void onCacheReady(String ourBlockId) { }
            @Override public void onAdShow(String ourBlockId, String platformName) { }
            @Override public void onAdClick(String ourBlockId) { }
            @Override public void onAdClose(String ourBlockId) { }
            @Override public void onAdFailed(String ourBlockId, ValretixAdsError error, String message) { }
        };
        SigmobInterstitialV2 sigmob = new SigmobInterstitialV2();
        sigmob.preload(activity, "sm_key", "sm_int_a", "sm_app", "int_sigmob2", listener);
        MGRecorder.idle();
        // Same adapter and same our-block id "int_sigmob2", but network block "sm_int_b" this
        // time.
        sigmob.preload(activity, "sm_key", "sm_int_b", "sm_app", "int_sigmob2", listener);
        MGRecorder.idle();
        sigmob.show(activity, "sm_app", "int_sigmob2");
        MGRecorder.idle();
        // WindRewardedVideoAd.shown holds the network block id that was shown, so "sm_int_b"
        // proves the second preload replaced the first.
        assertEquals("sm_int_b", WindRewardedVideoAd.shown);
    }
}
