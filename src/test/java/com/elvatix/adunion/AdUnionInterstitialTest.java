/*
 * Tests interstitial failover for position 11980: networks are tried in the configured order, and
 * one that reports no fill passes the load to the next. The network classes expose static noFill
 * flags and a static shown handle, which the tests set or read. Stat queries count each network's
 * request, show and click by channel number.
 */
package com.elvatix.adunion;

import static com.elvatix.adunion.UnionTestSupport.stats;
import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvatix.adunion.UnionTestSupport.Recorder;
import com.elvatix.adunion.interstitial.InterstitialAdManager;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnionInterstitialTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Releasing the cached position and clearing shown stops a load or show from an earlier
        // test from satisfying this one. startUnion then resets the noFill flags.
        InterstitialAdManager.getInstance().release("11980");
        TTNativeExpressAd.shown = null;
        activity = UnionTestSupport.startUnion();
    }

    @Test
    public void failsOverToTheNextNetworksThenShowsClicksClosesAndReloads() throws Exception {
        // Channels 1 and 3 report no fill, so the load should land on channel 5.
        UnifiedInterstitialAD.noFill = MTGInterstitialVideoHandler.noFill = true;
        Recorder listener = new Recorder();
        AdUnionInterstitial ad = new AdUnionInterstitial(activity, "11980", listener);
        waitFor(() -> listener.events.contains("loaded"));
        ad.show();
        waitFor(() -> TTNativeExpressAd.shown != null);
        TTNativeExpressAd shown = TTNativeExpressAd.shown;
        // Simulated user click and close. Closing is expected to start a reload, which gives the
        // second loaded event and the fourth request stat.
        shown.userClick();
        shown.userClose();
        // Four requests: channels 1 and 3 once each, and channel 5 twice, because the reload after
        // close starts at the network that last filled.
        waitFor(() -> listener.events.size() == 4 && stats("source=req") == 4
                && stats("source=show") + stats("source=click") == 2);
        assertEquals(asList("loaded", "clicked", "closed", "loaded"), listener.events);
        assertEquals(1, stats("adType=3", "channel=1", "posId=11980", "source=req"));
        assertEquals(1, stats("adType=3", "channel=3", "posId=11980", "source=req"));
        assertEquals(2, stats("channel=5", "source=req"));
        assertEquals(1, stats("appId=elvatix-demo-key", "channel=5", "cPosId=945000001", "source=show"));
        assertEquals(1, stats("channel=5", "source=click"));
    }

    @Test
    public void reportsFailureOnlyAfterEveryNetworkAndWrapsAroundOnTheNextLoad() throws Exception {
        // All three networks report no fill, so a single failure is reported only after three
        // requests.
        UnifiedInterstitialAD.noFill = MTGInterstitialVideoHandler.noFill = TTAdNative.noFill = true;
        Recorder first = new Recorder();
        new AdUnionInterstitial(activity, "11980", first);
        waitFor(() -> !first.events.isEmpty() && stats("source=req") == 3);
        assertEquals(asList("failed:[Interstitial] code=20001, msg=no ad"), first.events);

        // The rotation stays on the last network; the next load fails there once and wraps to the first.
        UnifiedInterstitialAD.noFill = false;
        Recorder second = new Recorder();
        new AdUnionInterstitial(activity, "11980", second);
        // Two more requests: channel 5 again, where the rotation stopped, then channel 1, which
        // now fills.
        waitFor(() -> !second.events.isEmpty() && stats("source=req") == 5);
        assertEquals(asList("loaded"), second.events);
        assertEquals(2, stats("channel=5", "source=req"));
        assertEquals(2, stats("channel=1", "source=req"));
        assertEquals(1, stats("channel=3", "source=req"));
    }
}
