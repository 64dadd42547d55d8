package com.valretix.openapi;

import android.app.Activity;

import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.quys.libs.open.QYRewardVideoAd;
import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.oneway.export.Ad.OWRewardedAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MGVideoAdTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    private void play(String blockId, Runnable clickAndClose, String expected) {
        MGRecorder rec = new MGRecorder();
        MGVideoAd ad = MGAds.creator().videoObtain(activity, blockId, rec);
        ad.load();
        // Callbacks are posted, so the looper is run before the events are read.
        MGRecorder.idle();
        assertEquals(blockId, "[loaded]", rec.events.toString());
        assertTrue(blockId, ad.isValid());
        ad.show();
        MGRecorder.idle();
        clickAndClose.run();
        MGRecorder.idle();
        assertEquals(blockId, expected, rec.events.toString());
        assertFalse(blockId, ad.isValid());
    }

    @Test
    public void everyVideoRoomLoadsPlaysRewardsAndCloses() {
        play("vid_kuaishou", () -> { KsRewardVideoAd.shown.userClick(); KsRewardVideoAd.shown.userClose(); },
                "[loaded, play, click, reward true, close]");
        play("vid_qys", () -> { QYRewardVideoAd.shown.userClick(); QYRewardVideoAd.shown.userClose(); },
                "[loaded, play, click, reward true, close]");
        play("vid_xinyi", () -> { com.xy.sdk.c.shown.userClick(); com.xy.sdk.c.shown.userClose(); },
                "[loaded, play, click, reward true, close]");
        // Oneway's listener has no start or click event: the close carries the reward.
        play("vid_oneway", OWRewardedAd::userClose, "[loaded, reward true, close]");
    }

    @Test
    public void showWithoutALoadIsRefused() {
        MGRecorder rec = new MGRecorder();
        // show with no load before it: the refusal arrives through the callback as code 1020, not
        // as an exception.
        MGAds.creator().videoObtain(activity, "vid_kuaishou", rec).show();
        MGRecorder.idle();
        assertEquals("[playFailed 1020 please call load() first]", rec.events.toString());
    }
}
