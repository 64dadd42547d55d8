package com.valretix.openapi;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.quys.libs.open.QYSplashAd;
import com.valretix.ValreTixAdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MGSplashAdTest {
    /**
     * Rebuilt in setUp for each test; container is the activity's content and where the splash
     * draws, and skip is the view handed to the SDK as its skip button.
     */
    Activity activity;
    FrameLayout container;
    TextView skip;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        skip = new TextView(activity);
        activity.setContentView(container);
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    /**
     * Records callbacks as strings in arrival order; ticks are only counted, so the events list
     * stays comparable whatever the countdown length.
     */
    static class Rec implements MGSplashAd.SplashCallback {
        final List<String> events = new ArrayList<>();
        int ticks;

        @Override public void onTick(long millisUntilFinished) { ticks++; }
        @Override public void onReady() { events.add("ready"); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onClose() { events.add("close"); }
        @Override public void onFailed(int code, String message) { events.add("failed " + code + " " + message); }
    }

    private Rec run(String blockId, ViewGroup where, long seconds) {
        Rec rec = new Rec();
        // Cleared first so getChildAt(0) later finds this run's ad view, not one left by an
        // earlier block.
        container.removeAllViews();
        MGAds.creator().splashObtain(activity, blockId, where, skip, rec).loadAndShow();
        // The looper is paused, so nothing posted with a delay runs until time is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return rec;
    }

    @Test
    public void everySplashRoomShowsTicksTakesAClickAndCloses() {
        for (String id : new String[]{"spl_baidu", "spl_gdt", "spl_qys", "spl_xinyi"}) {
            Rec rec = run(id, container, 1);
            if (id.equals("spl_xinyi")) {
                com.xy.sdk.c.shown.userClick();
            } else {
                container.getChildAt(0).performClick();
            }
            // Lets the countdown run out so the close arrives; five ticks in all are expected.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(id, "[ready, show, click, close]", rec.events.toString());
            assertEquals(id, 5, rec.ticks);
        }
        // A skip ends the splash at once.
        Rec rec = run("spl_baidu", container, 1);
        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ready, show, close]", rec.events.toString());
    }

    @Test
    public void failuresFallThroughThenReachTheCallback() {
        // GDT has no block id (10002), so Baidu serves.
        assertEquals("[ready, show]", run("spl_fallthrough", container, 1).events.toString());
        // QYS says ready before it fetches; when it then has no fill, XinYi serves and the app hears ready once.
        QYSplashAd.noFill = true;
        assertEquals("[ready, show]", run("spl_qys_xinyi", container, 1).events.toString());
        // Static switch: reset at once or every later QYS run would get no fill.
        QYSplashAd.noFill = false;
        SplashAD.noFill = true;
        // With GDT empty and nothing after it for this block, the failure reaches the app as code
        // 3.
        assertEquals("[failed 3 no ad]", run("spl_gdt", container, 1).events.toString());
        SplashAD.noFill = false;
        assertEquals("[failed 1 no splash supplier for block none]", run("none", container, 1).events.toString());
        // A null container is refused with code -1 before any supplier is asked.
        assertEquals("[failed -1 activity\u3001container and blockId params won'n be null]", run("spl_gdt", null, 1).events.toString());
    }
}
