/*
 * Drives AdsManager's static banner, interstitial and rewarded-video calls under Robolectric. It
 * checks the script calls sent back through Cocos2dxJavascriptJavaBridge.evaluated and where the
 * banner sits in the view tree. setUp resets AdsManager's statics and the "11979" video ad, then
 * starts the union with UnionTestSupport. It waits for ValreTixAdSDK to be ready and only then
 * empties the call list. Ads load and answer later, so each step waits on a condition with waitFor
 * before asserting.
 */
package org.cocos2dx.javascript.ads;

import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatix.adunion.UnionTestSupport;
import com.elvatix.adunion.rewardvideo.VideoAdManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.valretix.ValreTixAdSDK;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The game's ad calls, as the script makes them, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The list is static and shared by every test, and holds the strings in the order AdsManager
     * sent them; asserting on its toString compares the whole sequence, order included.
     */
    static final List<String> JS = Cocos2dxJavascriptJavaBridge.evaluated;
    AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // AdsManager keeps its ads and the pending-show flag in static fields; clearing them gives
        // each test a start with nothing loaded and no show waiting.
        AdsManager.adUnionBanner = null;
        AdsManager.bannerView = null;
        AdsManager.adUnionInterstitial = null;
        AdsManager.videoAd = null;
        AdsManager.needShowAd = false;
        VideoAdManager.getInstance().release("11979");
        activity = UnionTestSupport.startUnion();
        waitFor(ValreTixAdSDK::isSdkReady);
        JS.clear();
    }

    @Test
    public void bannerShowsAtTheBottomReportsClicksHidesAndReloadsAfterClose() throws Exception {
        AdsManager.preloadBanner_4399();
        waitFor(() -> AdsManager.bannerView != null);
        AdsManager.showBanner_4399("menu");
        AdsManager.showBanner_4399("menu");
        ViewGroup banner = (ViewGroup) AdsManager.bannerView;
        assertSame(activity.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner's first child is a box. Clicking the box's first child as the ad must give
        // exactly one onClickBanner. Clicking its last child further down must detach this banner
        // and bring in a new one.
        ViewGroup box = (ViewGroup) banner.getChildAt(0);
        box.getChildAt(0).performClick();
        waitFor(() -> !JS.isEmpty());
        assertEquals("[cc.Mgr.admob.onClickBanner();]", JS.toString());
        AdsManager.hideBanner_4399();
        assertNull(banner.getParent());
        AdsManager.showBanner_4399("menu");
        box.getChildAt(box.getChildCount() - 1).performClick();
        waitFor(() -> AdsManager.bannerView != null && AdsManager.bannerView != banner);
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialClosesBackToTheGameAndShowsAgain() throws Exception {
        AdsManager.debug_flag = true;
        AdsManager.preloadInterstitial_4399();
        // Two rounds show that after a close a new interstitial loads and can be shown again.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> JS.contains("cc.Mgr.admob.reportEvent(\"ad_did_receive\", \"interstitial\");"));
            JS.clear();
            AdsManager.showInterstitial_4399("level_end");
            waitFor(() -> UnifiedInterstitialAD.shown != null);
            UnifiedInterstitialAD.shown.userClose();
            waitFor(() -> JS.contains("cc.Mgr.admob.openRemoveAdBundle_interstitial();"));
            // Only the first three calls are compared, since later ones may already follow the
            // close.
            assertEquals("[cc.Mgr.admob.reportEvent(\"ad_did_dismiss_screen\", \"interstitial\", \"level_end\", \"4399\");, "
                    + "cc.Mgr.admob.closeAdHandler();, cc.Mgr.admob.openRemoveAdBundle_interstitial();]", JS.subList(0, 3).toString());
        }
        AdsManager.debug_flag = false;
    }

    @Test
    public void rewardedVideoAskedBeforeItLoadedPlaysWhenItArrives() throws Exception {
        RewardVideoAD.shown = null;
        AdsManager.preloadRewarded_4399();
        // The show is asked for before the load can finish. errorMessage(6) comes at once, then
        // clearNeedShowTimer and the "revive" present report when the ad arrives, and
        // closeAdHandler only after userClose.
        AdsManager.showRewardedVideoAd_4399("revive");
        waitFor(() -> JS.contains("cc.Mgr.admob.getRewardFromVideo();"));
        RewardVideoAD.shown.userClose();
        waitFor(() -> JS.contains("cc.Mgr.admob.closeAdHandler();"));
        assertEquals("[cc.Mgr.admob.errorMessage(6);, cc.Mgr.admob.clearNeedShowTimer();, "
                + "cc.Mgr.admob.reportEvent(\"ad_did_present\", \"rewarded\", \"revive\", \"4399\");, "
                + "cc.Mgr.admob.getRewardFromVideo();, cc.Mgr.admob.closeAdHandler();]", JS.toString());
        // endWaiting: a show asked for while nothing is ready, then given up, does not play on the next load.
        JS.clear();
        // Clears the video ad in both AdsManager and VideoAdManager so the second half starts a
        // new load with nothing shown.
        RewardVideoAD.shown = null;
        AdsManager.videoAd = null;
        VideoAdManager.getInstance().release("11979");
        AdsManager.preloadRewarded_4399();
        AdsManager.showRewardedVideoAd_4399("revive");
        AdsManager.endWaiting();
        waitFor(() -> AdsManager.videoAd.isReady());
        assertEquals("[cc.Mgr.admob.errorMessage(6);]", JS.toString());
        assertNull(RewardVideoAD.shown);
    }
}
