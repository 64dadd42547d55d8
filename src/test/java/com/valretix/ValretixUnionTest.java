/*
 * Drives the union layer end to end. startUnion brings up the host activity, and the test waits
 * for the SDK before asking union position "11990" for an interstitial and "11991" for a rewarded
 * video. It then plays the user through each shown ad. The Recorder lists show each ad reporting
 * its lifecycle and loading again after it closes.
 */
package com.valretix;

import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.elvatix.adunion.AdUnionInterstitial;
import com.elvatix.adunion.AdUnionVideo;
import com.elvatix.adunion.UnionTestSupport;
import com.elvatix.adunion.UnionTestSupport.Recorder;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.xy.sdk.c;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The union's platform "2" positions (11990 interstitial, 11991 video) are served by MGAds. */
@RunWith(RobolectricTestRunner.class)
public class ValretixUnionTest {

    @Test
    public void unionInterstitialAndVideoAreServedByMGAds() throws Exception {
        AppActivity activity = UnionTestSupport.startUnion();
        waitFor(ValreTixAdSDK::isSdkReady);

        // Positions are created only after isSdkReady holds.
        Recorder interstitial = new Recorder();
        AdUnionInterstitial ad = new AdUnionInterstitial(activity, "11990", interstitial);
        // No load call is made: constructing the position starts the load, and the test only waits
        // for "loaded".
        waitFor(() -> interstitial.events.contains("loaded"));
        ad.show();
        // c.shown stays null until the show has reached the network class; the click and close are
        // played on that object.
        waitFor(() -> c.shown != null);
        c.shown.userClick();
        c.shown.userClose();
        waitFor(() -> interstitial.events.size() == 4);
        // The trailing "loaded" follows "closed", so after a close the position has fetched its
        // next ad. The interstitial list has no "show" entry.
        assertEquals(asList("loaded", "clicked", "closed", "loaded"), interstitial.events);

        Recorder video = new Recorder();
        AdUnionVideo rewarded = new AdUnionVideo(activity, "11991", video);
        waitFor(rewarded::isReady);
        rewarded.show();
        waitFor(() -> KsRewardVideoAd.shown != null);
        KsRewardVideoAd.shown.userClick();
        KsRewardVideoAd.shown.userClose();
        // The video list has six entries, adding "show" and "complete", even though the test only
        // clicked and closed.
        waitFor(() -> video.events.size() == 6);
        assertEquals(asList("loaded", "show", "clicked", "complete", "closed", "loaded"), video.events);
    }
}
