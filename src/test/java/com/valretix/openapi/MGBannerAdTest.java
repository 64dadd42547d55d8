/*
 * Tests banners from each network block through MGBannerAd. Each run loads, shows into a host
 * FrameLayout, clicks, closes and destroys, and expects exactly loaded, show, click, close. Each
 * network's click and close are played differently, either by clicking a view found under the host
 * or through a static shown field. A second test covers show before load, falling through to the
 * next network, no fill, an unknown block and a null activity.
 */
package com.valretix.openapi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quys.libs.open.QYBannerAd;
import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;

import org.junit.Before;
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
public class MGBannerAdTest {
    Activity activity;
    FrameLayout host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        // The host is the activity's content view, so banners shown into it are attached to a
        // window.
        activity.setContentView(host);
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    /** Records the banner callback (its own close is spelled onCLose). */
    static class Rec extends MGRecorder implements MGBannerAd.BannerAdCallback {
        /**
         * Rec keeps MGRecorder's events list and formats and maps the banner's own close method to
         * "close", so banner sequences read like the others.
         */
        @Override public void onCLose() { events.add("close"); }
    }

    /** The shown view of the given class inside the host. */
    static <T extends View> T find(View v, Class<T> type) {
        // Searches depth-first from v in child order and returns the first view of the type, or
        // null when none exists; for example, find(host, TextView.class) returns the first
        // TextView anywhere under host.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void play(String blockId, Runnable click, Runnable close) {
        Rec rec = new Rec();
        // Each banner is requested at 640 by 100.
        MGBannerAd ad = MGAds.creator().bannerObtain(activity, new AdSlot(blockId, 1, new AdSlot.ADSize(640, 100)), rec);
        ad.load();
        MGRecorder.idle();
        // The block id is the assertion message, so a failure names the block that broke.
        assertEquals(blockId, "[loaded]", rec.events.toString());
        assertTrue(blockId, ad.isValid());
        ad.show(host);
        MGRecorder.idle();
        assertEquals(blockId, "[loaded, show]", rec.events.toString());
        click.run();
        MGRecorder.idle();
        close.run();
        MGRecorder.idle();
        assertEquals(blockId, "[loaded, show, click, close]", rec.events.toString());
        // destroy ends each run before the next block reuses the same host.
        ad.destroy();
    }

    @Test
    public void everyBannerRoomLoadsShowsAndReportsClickAndClose() {
        play("ban_baidu", () -> find(host, com.baidu.mobads.AdView.class).performClick(),
                () -> {
                    // For "ban_baidu" the close is the last child of the BAVContainer, clicked
                    // directly.
                    ViewGroup box = find(host, com.valretix.platform.banner.BAVContainer.class);
                    box.getChildAt(box.getChildCount() - 1).performClick();
                });
        play("ban_qys", () -> find(host, android.widget.TextView.class).performClick(), () -> QYBannerAd.shown.userClose());
        play("ban_toutiao", () -> TTBannerAd.shown.getBannerView().performClick(), () -> TTBannerAd.shown.userClose());
        play("ban_toutiao2", () -> TTNativeExpressAd.shown.userClick(), () -> TTNativeExpressAd.shown.userClose());
        // For "ban_uniplay" nothing is clicked to close: removing the banner from the host is
        // expected to produce "close".
        play("ban_uniplay", () -> find(host, com.uniplay.adsdk.AdView.class).performClick(), () -> host.removeAllViews());
        play("ban_xinyi", () -> com.xy.sdk.View.shown.performClick(), () -> com.xy.sdk.View.shown.userClose());
        // Showing XinYi again leaves one container in the host, not two.
        Rec rec = new Rec();
        MGBannerAd ad = MGAds.creator().bannerObtain(activity, new AdSlot("ban_xinyi", 1, null), rec);
        ad.load();
        MGRecorder.idle();
        ad.show(host);
        // show is called twice in a row before the looper runs.
        ad.show(host);
        MGRecorder.idle();
        // The second show does not leave a second container in the host.
        assertEquals(1, host.getChildCount());
    }

    @Test
    public void aFailingRoomFallsThroughAndFailuresReachTheCallback() {
        Rec rec = new Rec();
        MGBannerAd ad = MGAds.creator().bannerObtain(activity, new AdSlot("ban_fallthrough", 1, null), rec);
        // show before any load fails with code 14; the load after it still succeeds, so both
        // events sit in one list.
        ad.show(host);
        MGRecorder.idle();
        // Baidu has no app key (12), so QYS serves the block.
        ad.load();
        // The load that follows falls through to the next network, which serves the block.
        MGRecorder.idle();
        assertEquals("[showFailed 14 AD is no ready, but call show(), loaded]", rec.events.toString());

        // The static no-fill switch is turned off again before the assertion, so it cannot leak
        // into other tests.
        TTAdNative.noFill = true;
        List<String> all = new ArrayList<>();
        for (String id : new String[]{"ban_toutiao", "nobody"}) {
            Rec r = new Rec();
            MGAds.creator().bannerObtain(activity, new AdSlot(id, 1, null), r).load();
            MGRecorder.idle();
            all.addAll(r.events);
        }
        TTAdNative.noFill = false;
        // "ban_toutiao" with no fill reports code 12 and "no ad"; "nobody" has no supplier and
        // reports the same code with its block id in the message.
        assertEquals("[loadFailed 12 no ad, loadFailed 12 no banner supplier for block nobody]", all.toString());
        Rec r = new Rec();
        // A null activity is refused with -1 before any network is asked.
        MGAds.creator().bannerObtain(null, new AdSlot("ban_qys", 1, null), r).load();
        MGRecorder.idle();
        assertEquals("[loadFailed -1 activity and blockId won'n be null]", r.events.toString());
        // A banner that was never loaded is not valid; r is reused because no callback is
        // expected.
        assertFalse(MGAds.creator().bannerObtain(activity, new AdSlot("ban_qys", 1, null), r).isValid());
    }
}
