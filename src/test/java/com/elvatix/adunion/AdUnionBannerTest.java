/*
 * Checks banner and splash positions against the union config served by StubServer. A load for an
 * unknown position fails and a known one delivers a view; clicks on that view's first and last
 * child report clicked and closed, along with matching stat requests. The splash part shows a
 * position in a fresh container, clicks it, and advances the main looper past its display time.
 * Rec implements both listeners and writes every callback into one list, so event order across
 * calls can be asserted.
 */
package com.elvatix.adunion;

import static com.elvatix.adunion.UnionTestSupport.stats;
import static com.elvatix.adunion.UnionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.listener.OnAuBannerAdListener;
import com.elvatix.adunion.listener.OnAuSplashAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.splash.SplashAdLoader;
import com.valretix.ValreTixAdSDK;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdUnionBannerTest {

    /**
     * Both listener kinds share the events list. Failed messages from either keep their text after
     * the "failed:" prefix.
     */
    static class Rec implements OnAuBannerAdListener, OnAuSplashAdListener {
        final List<String> events = new ArrayList<>();
        View view;

        @Override public void onBannerLoaded(View view) { this.view = view; events.add("loaded"); }
        @Override public void onBannerFailed(String message) { events.add("failed:" + message); }
        @Override public void onBannerClicked() { events.add("clicked"); }
        @Override public void onBannerClosed() { events.add("closed"); }
        @Override public void onSplashExposure() { events.add("exposure"); }
        @Override public void onSplashLoadFailed(String errorMsg) { events.add("failed:" + errorMsg); }
        @Override public void onSplashClicked() { events.add("clicked"); }
        @Override public void onSplashDismissed() { events.add("dismissed"); }
    }

    @Test
    public void bannerAndSplashPositionsAreServedByMGAds() throws Exception {
        AppActivity activity = UnionTestSupport.startUnion();
        // Loads wait until ValreTixAdSDK reports ready, since startUnion only waits for
        // MIntegralSDK's init.
        waitFor(ValreTixAdSDK::isSdkReady);
        Rec rec = new Rec();
        new AdUnionBanner(activity, "none", rec).loadAd();
        AdUnionBanner banner = new AdUnionBanner(activity, "11981", rec);
        banner.loadAd();
        // Both results arrive asynchronously: nothing is recorded right after loadAd, and the
        // failure for none and the load of 11981 come later.
        assertTrue(rec.events.isEmpty());
        waitFor(() -> rec.events.size() == 2);
        // The delivered view has no parent. The test adds it and idles the looper so it is laid
        // out before its children are clicked.
        assertNull(rec.view.getParent());
        activity.addContentView(rec.view, new FrameLayout.LayoutParams(-1, -2));
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the inner box is clicked as the ad and the last child as its close
        // control.
        ViewGroup box = (ViewGroup) ((ViewGroup) rec.view).getChildAt(0);
        box.getChildAt(0).performClick();
        box.getChildAt(box.getChildCount() - 1).performClick();
        // Waiting on the click stat rather than the listener keeps the stat assertions below from
        // racing the report requests.
        waitFor(() -> stats("source=click") == 1);
        assertEquals("[failed:Can not load ad,please check the posId is correct, loaded, clicked, closed]", rec.events.toString());
        assertEquals(1, stats("adType=1", "channel=2", "posId=11981", "cPosId=ban_baidu", "source=req"));
        assertEquals(1, stats("adType=1", "channel=2", "source=show"));

        Rec splash = new Rec();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // The splash position is read from the stored config by AdInfoKeys.SPLASH and id 11982.
        new SplashAdLoader(ConfigManager.getAdPositionMeta(AdInfoKeys.SPLASH, "11982")).show(activity, container, splash);
        waitFor(() -> splash.events.contains("exposure"));
        container.getChildAt(0).performClick();
        // Six seconds on the main looper is expected to run past the splash's display time, so it
        // dismisses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[exposure, clicked, dismissed]", splash.events.toString());
        // The splash request stat can post after the callbacks, so the test waits for it instead
        // of asserting at once.
        waitFor(() -> stats("adType=2", "channel=2", "cPosId=spl_gdt", "source=req") == 1);
    }
}
