/*
 * Shows self-rendered interstitials for the GDT and Pangle blocks against the stub server and
 * checks the page, the fetched material and the callback order. show loads a block, polls until
 * the asynchronous load reports, shows it and digs the ad view out of the fragment the SDK adds
 * under the tag valretix_interstitial. close presses the view described as close and expects that
 * fragment to be gone. The GDT case needs its HTML template zip on disk before loading.
 */
package com.valretix.platform.interstitial;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valretix.MGRecorder;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsConfig;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stub.AdMaterial;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfRenderedInterstitialTest {

    /** Loads and shows the block's interstitial; returns the page's ad view. */
    private ViewGroup show(Activity activity, MGRecorder rec, String blockId) throws Exception {
        MGInterstitialAd ad = MGAds.creator().interstitialObtain(activity, blockId, rec);
        ad.load();
        // Loading goes over the network to the stub server, so this waits at most 50 × 50 ms = 2.5
        // s for the first event, running the main looper on each pass.
        for (int i = 0; i < 50 && rec.events.isEmpty(); i++) {
            Thread.sleep(50);
            MGRecorder.idle();
        }
        assertEquals(blockId, "[loaded]", rec.events.toString());
        ad.show();
        MGRecorder.idle();
        Fragment page = activity.getFragmentManager().findFragmentByTag("valretix_interstitial");
        // The fragment's root holds the ad view as its first child, beside the close button that
        // close() looks for.
        return (ViewGroup) ((ViewGroup) page.getView()).getChildAt(0);
    }

    private void close(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getFragmentManager().findFragmentByTag("valretix_interstitial").getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // String.valueOf turns a missing description into the text null, so views without one
            // are skipped.
            if ("close".contentEquals(String.valueOf(v.getContentDescription()))) {
                v.performClick();
            }
        }
        MGRecorder.idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("valretix_interstitial"));
    }

    @Test
    public void gdtAndPangleSelfRenderedInterstitialsShowClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(RuntimeEnvironment.getApplication(), "mg_demo", null);
        // Material such as the GDT image is fetched from the stub server, where seen() can check
        // it.
        AdMaterial.base = StubServer.start() + "/material";
        // The GDT_YS template zip, as if downloaded before.
        new File(ValretixAdsConfig.AD_HTML_ROOT_PATH).mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ValretixAdsConfig.AD_HTML_ROOT_PATH + "gdt_ys_tpl.zip"))) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html><body>ad</body></html>".getBytes("UTF-8"));
        }

        MGRecorder rec = new MGRecorder();
        ViewGroup page = show(activity, rec, "int_gdt_ys");
        assertTrue(page.getChildAt(0) instanceof WebView);
        // The page is the template's index.html under gdt_ys_tpl, with the ad's title passed in
        // the query.
        assertTrue(shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl().contains("gdt_ys_tpl/index.html?title=GDT"));
        assertTrue(StubServer.seen("/material/gdt/image").size() > 0);
        page.performClick();
        close(activity);
        assertEquals("[loaded, show, click, close]", rec.events.toString());

        // A fresh recorder so the Pangle block's events are checked on their own, in the same
        // activity.
        rec = new MGRecorder();
        page = show(activity, rec, "int_toutiao_ys");
        page.performClick();
        MGRecorder.idle();
        close(activity);
        assertEquals("[loaded, show, click, close]", rec.events.toString());
    }
}
