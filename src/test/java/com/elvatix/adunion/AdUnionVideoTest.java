/*
 * Tests reward-video positions through AdUnionVideo. A show before the ad is ready reports a
 * failure; a ready ad plays, completes, is clicked and closed, and the close triggers the next
 * load. The second test makes one network no-fill after another and checks that the ad moves to
 * the next in the configured order. Both tests release position 11979 and clear the networks'
 * static shown handles first, so earlier runs cannot satisfy their waits.
 */
package com.elvatix.adunion;

import static com.elvatix.adunion.UnionTestSupport.stats;
import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elvatix.adunion.UnionTestSupport.Recorder;
import com.elvatix.adunion.rewardvideo.RewardVideoAd;
import com.elvatix.adunion.rewardvideo.VideoAdManager;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnionVideoTest {

    @Test
    public void loadsShowsRewardsClosesAndReloads() throws Exception {
        VideoAdManager.getInstance().release("11979");
        RewardVideoAD.shown = null;
        AppActivity activity = UnionTestSupport.startUnion();
        new RewardVideoAd(null).show(activity); // before any load: no listener to tell, and no crash
        Recorder listener = new Recorder();
        AdUnionVideo video = new AdUnionVideo(activity, "11979", listener);
        // The constructor starts the load. Until it arrives isReady is false and show reports the
        // not-ready failure.
        assertFalse(video.isReady());
        video.show();
        waitFor(video::isReady);
        video.show();
        waitFor(() -> listener.events.contains("complete"));
        RewardVideoAD shown = RewardVideoAD.shown;
        shown.userClick();
        // Close is expected to reload, giving the second loaded event and the second request stat.
        // No video_not_complete stat is expected because complete fired first.
        shown.userClose();
        waitFor(() -> video.isReady() && stats("source=req") == 2 && stats("source=click") == 1);
        assertEquals(asList("failed:AD not ready now!", "loaded", "show", "complete", "clicked", "closed", "loaded"),
                listener.events);
        assertEquals(2, stats("adType=5", "channel=1", "posId=11979", "source=req"));
        assertEquals(1, stats("channel=1", "cPosId=6000000000000001", "source=show"));
        assertEquals(0, stats("source=video_not_complete"));
    }

    /** 11979 after GDT: Mintegral, then Pangle once Mintegral fails too. */
    @Test
    public void aFailingNetworkHandsTheVideoToTheNext() throws Exception {
        VideoAdManager.getInstance().release("11979");
        MTGRewardVideoHandler.shown = null;
        TTRewardVideoAd.shown = null;
        AppActivity activity = UnionTestSupport.startUnion();
        // Set after startUnion, which clears the flag, so the first load skips channel 1 and goes
        // to the next network.
        RewardVideoAD.noFill = true;
        AdUnionVideo video = new AdUnionVideo(activity, "11979", new Recorder());
        waitFor(video::isReady);
        video.show();
        waitFor(() -> MTGRewardVideoHandler.shown != null);
        // Making the current network no-fill before close means the reload after close fails there
        // and moves on.
        MTGRewardVideoHandler.noFill = true;
        MTGRewardVideoHandler.shown.userClose();
        waitFor(() -> stats("channel=5", "source=req") == 1 && video.isReady());
        video.show();
        waitFor(() -> TTRewardVideoAd.shown != null);
        // Reset here because startUnion does not clear this flag.
        MTGRewardVideoHandler.noFill = false;
    }
}
