/*
 * Checks every interstitial network block through MGInterstitialAd: load, isValid, show, the
 * user's click and close, and isValid false afterwards. Around those runs, ReportHelper.REPORT_URL
 * points at a local StubServer so the test can check that event reports for "int_xinyi" arrived;
 * the URL is then reset. A second test checks show before load and a null activity.
 */
package com.valretix.openapi;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.quys.libs.open.QYInterstitialAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;
import com.valretix.adutil.network.ReportHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MGInterstitialAdTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
    }

    /** The user's side of each network's shown ad: click, then close. */
    interface User {
        /**
         * Each network exposes its shown ad through a different class, so play takes the user's
         * click-and-close as a lambda.
         */
        void clickAndClose();
    }

    private void play(String blockId, User user) {
        MGRecorder rec = new MGRecorder();
        MGInterstitialAd ad = MGAds.creator().interstitialObtain(activity, blockId, rec);
        ad.load();
        MGRecorder.idle();
        assertEquals(blockId, "[loaded]", rec.events.toString());
        assertTrue(blockId, ad.isValid());
        ad.show();
        MGRecorder.idle();
        user.clickAndClose();
        MGRecorder.idle();
        assertEquals(blockId, "[loaded, show, click, close]", rec.events.toString());
        // After the close, the ad is no longer valid and needs a new load.
        assertFalse(blockId, ad.isValid());
    }

    @Test
    public void everyInterstitialRoomLoadsShowsAndReportsClickAndClose() throws Exception {
        // The report URL is set before any run, so every block's events go to the stub.
        ReportHelper.REPORT_URL = StubServer.start() + "/valretix/report";
        play("int_baidu", () -> { com.baidu.mobads.InterstitialAd.shown.userClick(); com.baidu.mobads.InterstitialAd.shown.userClose(); });
        play("int_gdt", () -> { UnifiedInterstitialAD.shown.userClick(); UnifiedInterstitialAD.shown.userClose(); });
        play("int_qys", () -> { QYInterstitialAd.shown.userClick(); QYInterstitialAd.shown.userClose(); });
        // The sigmob blocks are driven through sharedInstance() rather than a shown field.
        play("int_sigmob", () -> { WindFullScreenVideoAd.sharedInstance().userClick(); WindFullScreenVideoAd.sharedInstance().userClose(); });
        play("int_sigmob2", () -> { WindRewardedVideoAd.sharedInstance().userClick(); WindRewardedVideoAd.sharedInstance().userClose(); });
        play("int_toutiao", () -> { TTInteractionAd.shown.userClick(); TTInteractionAd.shown.userClose(); });
        play("int_toutiao2", () -> { TTNativeExpressAd.shown.userClick(); TTNativeExpressAd.shown.userClose(); });
        play("int_toutiao_cy", () -> { TTFullScreenVideoAd.shown.userClick(); TTFullScreenVideoAd.shown.userClose(); });
        play("int_uniplay", () -> { com.uniplay.adsdk.InterstitialAd.shown.userClick(); com.uniplay.adsdk.InterstitialAd.shown.userClose(); });
        play("int_xinyi", () -> { com.xy.sdk.c.shown.userClick(); com.xy.sdk.c.shown.userClose(); });
        // The rooms' events reach the report server: the XinYi close ("07") among them.
        for (int i = 0; i < 50 && StubServer.seen("blockId=int_xinyi").size() < 5; i++) {
            // The loop waits at most 50 times 100 ms, about 5 s, for five requests carrying
            // "blockId=int_xinyi", and goes on as soon as they are there.
            Thread.sleep(100);
        }
        assertFalse(StubServer.seen("dspId=XinYi&dspVersion=2.2.0").isEmpty());
        // The expected query is built with ReportHelper.OAID as it stands when the check runs.
        assertFalse(StubServer.seen("blockId=int_xinyi").toString(), StubServer.seen("blockId=int_xinyi&dspId=XinYi&dspVersion=2.2.0&oaid=" + ReportHelper.OAID + "&pkg=org.cocos2dx.javascript&eventType=07").isEmpty());
        // Clearing the static URL keeps later tests from reporting to this stub.
        ReportHelper.REPORT_URL = "";
    }

    @Test
    public void showBeforeLoadAndAMissingActivityAreRefused() {
        MGRecorder rec = new MGRecorder();
        MGInterstitialAd ad = MGAds.creator().interstitialObtain(activity, "int_baidu", rec);
        // show before load fails with 1020, and the null-activity load fails with -1; both land in
        // one recorder in call order.
        ad.show();
        MGAds.creator().interstitialObtain(null, "int_baidu", rec).load();
        MGRecorder.idle();
        assertEquals("[showFailed 1020 please call load() first, loadFailed -1 activity and blockId won'n be null]", rec.events.toString());
    }
}
