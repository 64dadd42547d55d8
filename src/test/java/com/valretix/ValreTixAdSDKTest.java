/*
 * Checks that init with an app id missing from the block table leaves the SDK not ready. In that
 * state interstitial and video loads fail with code -1. A later init with "mg_demo" then makes it
 * ready. One Result serves both init calls, so its list also shows that the first call reported an
 * error and the second a success.
 */
package com.valretix;

import android.app.Activity;

import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.MGVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValreTixAdSDKTest {

    static class Result implements ValreTixAdSDK.InitCallback {
        /**
         * Records each init outcome by kind only; the Throwable is dropped, so the assertion
         * depends on order and not on the message.
         */
        final List<String> seen = new ArrayList<>();
        @Override public void onSuccess() { seen.add("success"); }
        @Override public void onError(Throwable t) { seen.add("error"); }
    }

    @Test
    public void initReadsTheBlockTableAndGuardsEveryAdUntilReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Result result = new Result();
        // An app id the data file does not know leaves the SDK not ready.
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "unknown_app", result);
        assertFalse(ValreTixAdSDK.isSdkReady());
        MGRecorder rec = new MGRecorder();
        MGInterstitialAd interstitial = MGAds.creator().interstitialObtain(activity, "int_baidu", rec);
        MGVideoAd video = MGAds.creator().videoObtain(activity, "vid_kuaishou", rec);
        interstitial.load();
        video.load();
        MGRecorder.idle();
        // Both failures reach the same recorder, and their texts are identical because
        // onLoadFailed and onLoadedFailed format alike.
        assertEquals("[loadFailed -1 did nor init ValreTix sdk, loadFailed -1 did nor init ValreTix sdk]", rec.events.toString());
        // A load refused this way leaves the interstitial not valid.
        assertFalse(interstitial.isValid());

        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", result);
        assertTrue(ValreTixAdSDK.isSdkReady());
        // "error" before "success" shows that each init call reported exactly once, in call order.
        assertEquals("[error, success]", result.seen.toString());
    }
}
