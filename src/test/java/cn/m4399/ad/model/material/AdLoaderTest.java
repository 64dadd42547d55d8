/*
 * Exercises AdLoader and the rewarded-video handle against StubServer. It covers a filled load
 * with its video size and the app key sent to the server, the order in which a request is refused,
 * the cool-down between repeated requests for one unit, an empty response, and preload slots that
 * answer a load before the network does. Recorder keeps the last ad or error delivered to a load
 * callback. The request helper passes a Prototype for a unit to a fresh AdLoader. InHouse.reset
 * runs before every test, and init is called inside each test so the first check can see the
 * uninitialised SDK.
 */
package cn.m4399.ad.model.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.m4399.InHouse;
import cn.m4399.ad.R;
import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdCallbacks;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.RewardedVideoAd;
import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    /**
     * Holds only the latest result, since a later callback overwrites an earlier one. Both fields
     * stay null until a callback arrives.
     */
    static class Recorder implements AdCallbacks.LoadCallback {
        InterstitialAd2 ad;
        String error;

        @Override
        public void onLoaded(InterstitialAd2 ad) {
            this.ad = ad;
        }

        @Override
        public void onError(String message) {
            error = message;
        }
    }

    @Before
    public void setUp() throws Exception {
        InHouse.reset();
    }

    private static Recorder request(String unit) {
        Recorder r = new Recorder();
        new AdLoader().request(new AbsRewardedVideoAd.Prototype().withUnitId(unit), r, false);
        return r;
    }

    private static String text(int res) {
        return InHouse.app().getString(res);
    }

    @Test
    public void theHandleLoadsAFilledRewardedVideo() throws Exception {
        InHouse.init(InHouse.KEY);
        final InterstitialAd2[] loaded = new InterstitialAd2[1];
        // The error callback throws AssertionError, so a failed load surfaces as that failure
        // instead of leaving loaded empty until the wait times out.
        RewardedVideoAd.create().load(new AbsRewardedVideoAd.Prototype().withUnitId("v-apk").withRequest(new AdRequest()), new AdCallbacks.LoadCallback() {
            @Override
            public void onLoaded(InterstitialAd2 ad) {
                loaded[0] = ad;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        InHouse.waitFor(() -> loaded[0] != null);

        VideoMaterial video = ((AbsRewardedVideoAd) loaded[0]).getVideoMaterial();
        assertEquals(1280, video.getVideoWidth());
        assertEquals(720, video.getVideoHeight());
        // The first logged request for that unit must carry the app key as a JSON field.
        assertTrue(StubServer.seen("/m4399/material?unit=v-apk").get(0).contains("\"appKey\":\"" + InHouse.KEY + "\""));
    }

    @Test
    public void validationOrderCoolDownAndMissingMaterial() throws Exception {
        assertEquals("Unknown error", request("").error); // code 16: no resources before init
        InHouse.init(InHouse.KEY);
        ConnectivityManager cm = (ConnectivityManager) InHouse.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the next two checks show that an empty unit id is reported
        // before the missing network, and that a real unit id reaches the network check.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(text(R.string.m4399ad_error_ad_unit_null), request("").error);
        assertEquals(text(R.string.m4399ad_error_no_network), request("v-apk").error);
        // The saved NetworkInfo must be restored before the cool-down checks, which have to pass
        // the network check.
        shadowOf(cm).setActiveNetworkInfo(network);

        Recorder first = request("v-apk");
        // No immediate error means the first request went out. The second one for the same unit,
        // made right after, is refused as still cooling down.
        assertEquals(null, first.error);
        assertEquals(text(R.string.m4399ad_error_request_not_cool_down), request("v-apk").error);
        // Unit none is expected to get a response without material, so its error arrives
        // asynchronously.
        final Recorder none = request("none");
        InHouse.waitFor(() -> none.error != null);
        assertEquals(text(R.string.m4399ad_error_no_ad_material), none.error);
    }

    @Test
    public void preloadSlotsServeTheNextLoad() throws Exception {
        InHouse.init(InHouse.KEY);
        // Init is expected to preload v-pre. The test waits for the slot to exist, then for it to
        // offer and for its video URL to be ready.
        InHouse.waitFor(() -> AdPreloader.slots.get("v-pre") != null);
        final AdPreloader.PreloadSlot slot = AdPreloader.slots.get("v-pre");
        InHouse.waitFor(() -> slot.isOffering() && VideoPreloader.isReady("http://video.m4399.example/v-pre.mp4"));

        Recorder hit = request("v-pre");
        assertNotNull(hit.ad); // served from the cache, before any answer from the server
        // Serving the cached ad sends the slot back to LOADING while it refills; the next wait
        // sees it offering again.
        assertEquals(AdPreloader.PreloadState.LOADING, slot.state);
        InHouse.waitFor(() -> slot.isOffering());
        request("v"); // another unit, whose id is only a part of the slot's
        // Slots are looked up by the full unit id, so requesting v leaves the v-pre slot
        // untouched.
        assertEquals(AdPreloader.PreloadState.OFFERING, slot.state);

        // A preload for a unit without material enters LOADING at once and is expected to drop to
        // EMPTY when the response arrives.
        AdPreloader.preload(new AbsRewardedVideoAd.Prototype().withUnitId("none"));
        final AdPreloader.PreloadSlot failing = AdPreloader.slots.get("none");
        assertEquals(AdPreloader.PreloadState.LOADING, failing.state);
        InHouse.waitFor(() -> failing.state == AdPreloader.PreloadState.EMPTY);
    }
}
