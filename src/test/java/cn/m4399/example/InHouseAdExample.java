/*
 * Runs the whole rewarded-video flow once and prints each step. The SDK is initialised through
 * MobileAds.Initializer with a media key and the Always preload policy. A video is then loaded for
 * one unit, shown from a plain activity, played out on the main looper and closed, and the logged
 * tracking requests are printed. Each step waits on the one before: show needs the loaded flag,
 * the video screen is built from the intent that show started, and tracking requests arrive only
 * after playback and close.
 */
package cn.m4399.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.m4399.InHouse;
import cn.m4399.ad.R;
import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdCallbacks;
import cn.m4399.ad.api.AdMedia;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.MobileAds;
import cn.m4399.ad.api.RewardedVideoAd;
import cn.m4399.ad.api.RewardedVideoListener;
import cn.m4399.ad.api.VideoAdPreloadPolicy;
import cn.m4399.ad.control.ui.VideoPortActivityAlias;
import stub.StubServer;

/**
 * The in-house ad SDK as a game uses it, hosted by Robolectric against the local stand-in server:
 * start the SDK, load a rewarded video, show it, watch it to the end and close it.
 * Run: mvn -q test -Dtest=InHouseAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class InHouseAdExample {
    /**
     * Prefixes output so the example's lines stand out in the test log.
     */
    private static void say(String line) {
        System.out.println("[example] " + line);
    }

    @Test
    public void run() throws Exception {
        InHouse.reset(); // material, unit-id and tracking hosts -> the local stand-in

        // 1. Start the SDK with the app key (and preloading on).
        new MobileAds.Initializer(InHouse.app())
                .setOptions(new MobileAds.Setting().setDebuggable(false).setShowNetworkWarning(false).c(false)
                        .setPreloadPolicy(VideoAdPreloadPolicy.Always))
                .setMedia(new AdMedia().setType(AdMedia.Type.App).setKey("my-app-key"))
                .setRequest(new AdRequest())
                .init();
        say("initialised");

        // 2. Load a rewarded video for an ad unit.
        final RewardedVideoAd video = RewardedVideoAd.create();
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads. The error callback only logs, so a failed load surfaces as a waitFor timeout.
        final boolean[] loaded = {false};
        video.load(new AbsRewardedVideoAd.Prototype().withUnitId("v-apk"), new AdCallbacks.LoadCallback() {
            @Override
            public void onLoaded(InterstitialAd2 ad) {
                loaded[0] = true;
                say("loaded " + ad);
            }

            @Override
            public void onError(String message) {
                say("load failed: " + message);
            }
        });
        InHouse.waitFor(() -> loaded[0]);

        // 3. Show it from the game's activity; the listener hears show, reward, click and close.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        video.show(game, new RewardedVideoListener() {
            @Override public void shown() { say("shown"); }
            @Override public void rewarded() { say("reward due"); }
            @Override public void clicked() { say("clicked"); }
            @Override public void closed() { say("closed"); }
            @Override public void failed(String message) { say("error: " + message); }
        });
        // Robolectric records started activities without launching them, so the test builds
        // VideoPortActivityAlias from the intent that show started.
        Activity screen = Robolectric.buildActivity(VideoPortActivityAlias.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // the player watches it to the end
        // Close is clicked on the video screen only after the playback time has passed.
        screen.findViewById(R.id.m4399ad_id_view_close_ad).performClick();

        // At least four tracking requests are awaited before printing.
        InHouse.waitFor(() -> StubServer.seen("/m4399/track/").size() >= 4);
        for (String request : StubServer.seen("/m4399/track/")) {
            say("tracked " + request);
        }
    }
}
